/*
 * Represents one auction listing and formats its raw numbers into display text. Each price getter
 * builds a fresh NumberFormat for the default locale, so grouping separators follow the device
 * locale. The prices differ in what they show for zero: the average shows "-", the unit price
 * shows a fixed placeholder, and the instant price shows the formatted zero. The upgrade fields
 * feed three getters: a label that chooses between ability and upgrade, an item name prefixed with
 * the upgrade level, and a separate-upgrade text.
 */
package kr.co.elvotra.dfon.model;

import java.text.NumberFormat;

import kr.co.elvotra.dfon.util.StringUtils;

// 경매장 아이템 리스트용 데이터
@SuppressWarnings("deprecation")
public class Auction
{
    String abilityType;
    int abilityValue;
    String avatarAbility;
    int averagePrice;
    int count;
    long expireTime;
    int instantPrice;
    String itemJobImage;
    int itemLevel;
    String itemName;
    String itemRarity;
    String itemRarityColor;
    String itemType;
    String itemTypeDetail;
    String jewelSocket1;
    String jewelSocket2;
    String jewelSocket3;
    /**
     * Starts false and is the only field with a setter.
     */
    boolean listBGcolor = false;
    int seperateUpgrade;
    long serverTime;
    int unitPrice;
    int upgrade;

    public String getAbility_OR_InfoUpgrade()
    {
        String returnString = "";

        // The ability label wins over the upgrade label. With abilityType set, abilityValue 3 and
        // upgrade 10, only the ability text is returned; upgrade is used only when the ability
        // pair is incomplete, and if both are missing the result is "".
        if (StringUtils.isNotEmpty(abilityType) && abilityValue > 0)
        {
            returnString = "증폭" + " (" + abilityType + ")";
        } else if (upgrade > 0)
        {
            returnString = "강화";
        }

        return returnString;
    }

    public String getAvatarAbility()
    {
        return avatarAbility;
    }

    public String getAveragePriceString()
    {
        String returnString = "-";
        if (averagePrice > 0)
        {
            NumberFormat nf = NumberFormat.getInstance();
            // An int has at most 10 digits, so a limit of 20 never cuts any off; in an
            // English-style locale 1234567 becomes "1,234,567".
            nf.setMaximumIntegerDigits(20);
            returnString = nf.format(averagePrice);
            if (StringUtils.isEmpty(returnString))
            {
                returnString = "";
            }
        }

        return returnString;
    }

    public int getCount()
    {
        return count;
    }

    public long getExpireTime()
    {
        return expireTime;
    }

    public String getInstantPriceString()
    {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumIntegerDigits(20);

        // There is no positive check here, so 0 or a negative price is formatted as-is; for
        // example, 0 gives "0" rather than the "-" used for the average price.
        String returnString = nf.format(instantPrice);
        returnString = StringUtils.isEmpty(returnString) ? "" : returnString;
        return returnString;
    }

    public String getItemJobImage()
    {
        return itemJobImage;
    }

    public int getItemLevel()
    {
        return itemLevel;
    }

    public String getItemName()
    {
        return itemName;
    }

    public String getItemRarity()
    {
        return itemRarity;
    }

    public String getItemRarityColor()
    {
        return itemRarityColor;
    }

    public String getItemType()
    {
        return itemType;
    }

    public String getItemTypeDetail()
    {
        return itemTypeDetail;
    }

    public String getJewelSocket1()
    {
        return jewelSocket1;
    }

    public String getJewelSocket2()
    {
        return jewelSocket2;
    }

    public String getJewelSocket3()
    {
        return jewelSocket3;
    }

    public String getSeperateUpgradeString()
    {
        String returnString = null;

        // Returns null, not "", when seperateUpgrade is 0 or negative, so callers must null-check
        // before displaying; 5 gives "+5" followed by the suffix.
        if (seperateUpgrade > 0)
        {
            returnString = "+" + seperateUpgrade + " 재련";
        }

        return returnString;
    }

    public long getServerTime()
    {
        return serverTime;
    }

    public String getUnitPriceString()
    {
        // A unitPrice of zero or below keeps this fixed placeholder text instead of a number.
        String returnString = "경매 진행 중";
        if (unitPrice > 0)
        {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumIntegerDigits(20);
            returnString = nf.format(unitPrice);
            if (StringUtils.isEmpty(returnString))
            {
                returnString = "";
            }
        }

        return returnString;
    }

    public String getUpgradeItemName()
    {
        String returnString = itemName;

        // For example, upgrade 12 with itemName "X" gives "+12 X"; upgrade 0 returns itemName
        // unchanged, including when it is null.
        if (upgrade > 0)
        {
            returnString = "+" + upgrade + " " + itemName;
        }

        return returnString;
    }

    public boolean isListBGcolor()
    {
        return listBGcolor;
    }

    public void setListBGcolor(boolean listBGcolor)
    {
        this.listBGcolor = listBGcolor;
    }
}
