/*
 * Holds one chat room entry as two matching groups of character fields: an unprefixed group for
 * one side and a receive_-prefixed group for the other side, each with its own server value.
 * Fields are package-private and exposed only through getters, so outside this package an instance
 * is read-only.
 */
package kr.co.elvotra.dfon.message.data;

////////////////////////////
// 채팅방 리스트의 데이터 모델
public class RoomDataModel
{
    String charac_grow_type;
    String charac_job;
    String charac_job_image;
    /**
     * Primitive int, so a level that was never set reads as 0 rather than null, unlike the String
     * fields.
     */
    int charac_level;
    String charac_name;
    String charac_no;
    /**
     * Each receive_ field mirrors the unprefixed field of the same name and type, so the two sides
     * can be read the same way.
     */
    String receive_charac_grow_type;
    String receive_charac_job;
    String receive_charac_job_image;
    int receive_charac_level;
    String receive_charac_name;
    String receive_charac_no;
    String receive_server;
    String server;

    public String getCharac_grow_type()
    {
        return charac_grow_type;
    }

    public String getCharac_job()
    {
        return charac_job;
    }

    public String getCharac_job_image()
    {
        return charac_job_image;
    }

    public int getCharac_level()
    {
        return charac_level;
    }

    public String getCharac_name()
    {
        return charac_name;
    }

    public String getCharac_no()
    {
        return charac_no;
    }

    public String getReceive_charac_grow_type()
    {
        return receive_charac_grow_type;
    }

    public String getReceive_charac_job()
    {
        return receive_charac_job;
    }

    public String getReceive_charac_job_image()
    {
        return receive_charac_job_image;
    }

    public int getReceive_charac_level()
    {
        return receive_charac_level;
    }

    public String getReceive_charac_name()
    {
        return receive_charac_name;
    }

    public String getReceive_charac_no()
    {
        return receive_charac_no;
    }

    public String getReceive_server()
    {
        return receive_server;
    }

    public String getServer()
    {
        return server;
    }
}
