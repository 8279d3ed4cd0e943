/*
 * Holds an account's profile together with one character's details, and turns two raw values into
 * display strings. getChannelingHan maps the channeling code to a Korean label, and
 * getCharac_grow_type replaces a rejected value with an empty string; the other getters return
 * fields as stored. Character fields, the avatar and both lock values have setters, while id,
 * id_hash, channeling and status can only be read.
 */
package kr.co.elvotra.dfon.model;

import kr.co.elvotra.dfon.util.StringUtils;

// 유저 및 캐릭터의 정보 데이터 모델
@SuppressWarnings("unused")
public class AccountInfoModel
{
    String avatar_image;
    String channeling;
    String charac_grow_type;
    String charac_job;
    String charac_job_image;
    int charac_level;
    String charac_name;
    String charac_no;
    String charac_server;
    String id;
    String id_hash;
    /**
     * Starts as an empty string, so getLock and getMobile_lock return "" rather than null until a
     * setter runs; passing null to either setter removes that default.
     */
    String lock = "";
    String mobile_lock = "";
    String status;

    public String getAvatar_image()
    {
        return avatar_image;
    }

    public String getChanneling()
    {
        return channeling;
    }

    public String getChannelingHan()
    {
        String returnString = "";

        // Switching on a null String throws NullPointerException, so null is first turned into "",
        // which matches no case.
        switch (channeling == null ? "" : channeling)
        {
            // Matching is exact and case-sensitive; any other code, such as a lower-case one,
            // falls through and returns the empty string set above.
            case "NEXON" :
                returnString = "넥슨";
                break;
            case "NAVER" :
                returnString = "네이버";
                break;
            case "DNF" :
                returnString = "던파";
                break;
        }

        return returnString;
    }

    public String getCharac_grow_type()
    {
        // Returns "" whenever StringUtils.isNotEmpty rejects the stored value, so callers can
        // concatenate or compare the result without a null check.
        return StringUtils.isNotEmpty(charac_grow_type) ? charac_grow_type : "";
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

    public String getId()
    {
        return id;
    }

    public String getId_hash()
    {
        return id_hash;
    }

    public String getLock()
    {
        return lock;
    }

    public String getMobile_lock()
    {
        return mobile_lock;
    }

    public String getStatus()
    {
        return status;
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

    public void setLock(String lock)
    {
        this.lock = lock;
    }

    public void setMobile_lock(String mobile_lock)
    {
        this.mobile_lock = mobile_lock;
    }
}
