/*
 * Pairs a type string with an into string, both readable and writable through plain getters and
 * setters with no validation; AuctionShotCutItemViewModel uses it as the element type of its list.
 */
package kr.co.elvotra.dfon.model;

@SuppressWarnings("unused")
public class AuctionItemViewModel
{
    String into;
    String type;

    public String getInto()
    {
        return into;
    }

    public String getType()
    {
        return type;
    }

    public void setInto(String into)
    {
        this.into = into;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
