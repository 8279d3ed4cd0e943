/*
 * Holds a title string and a nowSelect flag, each with a getter and a setter and no validation.
 */
package kr.co.elvotra.dfon.model;

///////////////////////////////////////////////
// 아이템 슬롯에 들어가야할 정보에 대한 모델
@SuppressWarnings("unused")
public class SettingTitleModel
{
    String title;
    /**
     * Defaults to false until setNowSelect is called.
     */
    boolean nowSelect;

    public String getTitle()
    {
        return title;
    }

    public boolean isNowSelect()
    {
        return nowSelect;
    }


    public void setNowSelect(boolean nowSelect)
    {
        this.nowSelect = nowSelect;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
