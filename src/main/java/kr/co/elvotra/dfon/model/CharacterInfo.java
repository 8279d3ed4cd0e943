/*
 * Holds one character in a user's character list, with a getter and setter for most fields and a
 * composed summary line. getCharacFullInfo joins name, level and grow type into one string.
 * my_charac has a setter but no getter, so it can be written here but not read back through this
 * class.
 */
package kr.co.elvotra.dfon.model;

////////////////////////////////////
// 유저의 캐릭터 모델
@SuppressWarnings("unused")
public class CharacterInfo
{
    String avatar_image;
    String charac_grow_type;
    String charac_job;
    String charac_job_image;
    int charac_level;
    String charac_name;
    String charac_no;
    String charac_server;
    /**
     * Explicitly false, which is also the default; it changes only through
     * setCharac_server_visible.
     */
    boolean charac_server_visible = false;
    String id_hash;
    /**
     * Written only through setMy_charac; there is no getter for it here.
     */
    boolean my_charac;

    public String getAvatar_image()
    {
        return avatar_image;
    }

    public String getCharacFullInfo()
    {
        // String concatenation prints null fields as "null": name "A", level 60 and a null grow
        // type give "A / Lv.60 / null".
        return charac_name + " / Lv." + charac_level + " / " + charac_grow_type;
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

    public String getId_hash()
    {
        return id_hash;
    }

    public boolean isCharac_server_visible()
    {
        return charac_server_visible;
    }

    public void setAvatar_image(String avatar_image)
    {
        this.avatar_image = avatar_image;
    }

    public void setCharac_grow_type(String charac_grow_type)
    {
        this.charac_grow_type = charac_grow_type;
    }

    public void setCharac_job(String charac_job)
    {
        this.charac_job = charac_job;
    }

    public void setCharac_job_image(String charac_job_image)
    {
        this.charac_job_image = charac_job_image;
    }

    public void setCharac_level(int charac_level)
    {
        this.charac_level = charac_level;
    }

    public void setCharac_name(String charac_name)
    {
        this.charac_name = charac_name;
    }

    public void setCharac_no(String charac_no)
    {
        this.charac_no = charac_no;
    }

    public void setCharac_server(String charac_server)
    {
        this.charac_server = charac_server;
    }

    public void setCharac_server_visible(boolean charac_server_visible)
    {
        this.charac_server_visible = charac_server_visible;
    }

    public void setId_hash(String id_hash)
    {
        this.id_hash = id_hash;
    }

    public void setMy_charac(boolean my_charac)
    {
        this.my_charac = my_charac;
    }
}
