/*
 * Holds a list of entries, each grouping three linked items with a title, thumbnail, url and
 * referer apiece under one openDate. The fields are read-only through getters; the only derived
 * value is getOpenDateDote, which rewrites the date with dots.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

import kr.co.elvotra.dfon.util.StringUtils;

@SuppressWarnings("unused")
public class BoardToDayDfModels
{
    ArrayList<BoardToDayDfModel> list;

    public ArrayList<BoardToDayDfModel> getList()
    {
        return list;
    }

    /**
     * Stores its three items as first, second and third field sets rather than as a list, so each
     * entry always has exactly three slots, any of which may be null.
     */
    public static class BoardToDayDfModel
    {
        String firstReferer;
        String firstThumb;
        String firstTitle;
        String firstUrl;
        /**
         * Kept raw: getOpenDate returns it with its hyphens unchanged.
         */
        String openDate;
        String secondReferer;
        String secondThumb;
        String secondTitle;
        String secondUrl;
        String thirdReferer;
        String thirdThumb;
        String thirdTitle;
        String thirdUrl;

        public String getFirstReferer()
        {
            return firstReferer;
        }

        public String getFirstThumb()
        {
            return firstThumb;
        }

        public String getFirstTitle()
        {
            return firstTitle;
        }

        public String getFirstUrl()
        {
            return firstUrl;
        }

        public String getOpenDate()
        {
            return openDate;
        }

        public String getOpenDateDote()
        {
            // Replaces every hyphen, so text laid out as YYYY-MM-DD becomes YYYY.MM.DD. If
            // StringUtils.isNotEmpty rejects openDate, the method returns "" instead, so replace
            // never runs on null.
            return StringUtils.isNotEmpty(openDate) ? openDate.replace("-", ".") : "";
        }

        public String getSecondReferer()
        {
            return secondReferer;
        }

        public String getSecondThumb()
        {
            return secondThumb;
        }

        public String getSecondTitle()
        {
            return secondTitle;
        }

        public String getSecondUrl()
        {
            return secondUrl;
        }

        public String getThirdReferer()
        {
            return thirdReferer;
        }

        public String getThirdThumb()
        {
            return thirdThumb;
        }

        public String getThirdTitle()
        {
            return thirdTitle;
        }

        public String getThirdUrl()
        {
            return thirdUrl;
        }
    }
}
