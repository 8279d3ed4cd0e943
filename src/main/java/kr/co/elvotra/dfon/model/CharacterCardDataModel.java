/*
 * Holds one character card: adventurer and guild names, avatar and job images, level, name, number
 * and server, plus two chat flags. Every field is package-private and exposed only through
 * getters, so outside this package the card is read-only.
 */
package kr.co.elvotra.dfon.model;

// 캐릭터 카드의 검색 결과 데이터 모델
@SuppressWarnings("unused")
public class CharacterCardDataModel
{
    String adventurer_name;
    String avatar_image;
    String charac_grow_type;
    String charac_job;
    String charac_job_image;
    /**
     * int, so a missing level reads as 0.
     */
    int charac_level;
    String charac_name;
    String charac_no;
    String charac_server;
    /**
     * chatting and chatting_receive are separate flags, each defaulting to false; this class never
     * combines them.
     */
    boolean chatting;
    boolean chatting_receive;
    String guild_name;

    public String getAdventurer_name()
    {
        return adventurer_name;
    }

    public String getAvatar_image()
    {
        return avatar_image;
    }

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

    public String getCharac_server()
    {
        return charac_server;
    }

    public String getGuild_name()
    {
        return guild_name;
    }

    public boolean isChatting()
    {
        return chatting;
    }

    public boolean isChatting_receive()
    {
        return chatting_receive;
    }
}
