/*
 * Models the home screen content as lists of banners, cartoons, cast and UCC posts, developer
 * notes, magazines and notices, plus a today block that holds its own entries. Every nested class
 * is a set of package-private string fields with getters only. No setters are shown, so values
 * come from whatever writes the fields directly. getCastDoubleSet is the only logic: it regroups a
 * CastUcc list into CastUccDoubleSet pairs so that two posts can be shown per page.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

// 홈 컨텐츠 데이터 모델
@SuppressWarnings("unused")
public class HomeContentsModel
{
    ArrayList<Act_banner> act_banner;
    ArrayList<Banner> banner;
    ArrayList<Cartoon> cartoon;
    /**
     * cast and ucc share the CastUcc type, so either list can be passed to getCastDoubleSet.
     */
    ArrayList<CastUcc> cast;
    ArrayList<Dev_note> dev_note;
    ArrayList<Magazine> magazine;
    ArrayList<Notice> notice;
    Today_df today_df;
    ArrayList<CastUcc> ucc;

    public ArrayList<Act_banner> getAct_banner()
    {
        return act_banner;
    }

    public ArrayList<Banner> getBanner()
    {
        return banner;
    }

    public ArrayList<Cartoon> getCartoon()
    {
        return cartoon;
    }

    public ArrayList<CastUcc> getCast()
    {
        return cast;
    }

    public ArrayList<Dev_note> getDev_note()
    {
        return dev_note;
    }

    public ArrayList<Magazine> getMagazine()
    {
        return magazine;
    }

    public ArrayList<Notice> getNotice()
    {
        return notice;
    }

    public Today_df getToday_df()
    {
        return today_df;
    }

    public ArrayList<CastUcc> getUcc()
    {
        return ucc;
    }

    /**
     * Pairs the items two by two for the half-show pages. A null list gives an empty list, and an
     * odd last item leaves the second half null.
     */
    public ArrayList<CastUccDoubleSet> getCastDoubleSet(ArrayList<CastUcc> items)
    {
        // A new list is built on every call, and nothing is kept in the model.
        ArrayList<CastUccDoubleSet> sets = new ArrayList<>();
        if (items == null) {
            return sets;
        }
        // Steps by two. Five items give sets for indices 0 and 1, 2 and 3, and 4 alone, so three
        // sets. A null element in the list throws NullPointerException inside set1 or set2.
        for (int i = 0; i < items.size(); i += 2) {
            CastUccDoubleSet set = new CastUccDoubleSet();
            set.set1(items.get(i));
            // The bound check stops the odd last index from reading past the end of the list.
            if (i + 1 < items.size()) {
                set.set2(items.get(i + 1));
            }
            sets.add(set);
        }
        return sets;
    }

    public static class Act_banner
    {
        String intro;
        String link;

        public String getIntro()
        {
            return intro;
        }

        public String getLink()
        {
            return link;
        }
    }

    public static class Banner
    {
        String image;
        String link;

        public String getImage()
        {
            return image;
        }

        public String getLink()
        {
            return link;
        }
    }

    public static class Cartoon
    {
        String link;
        String title;

        public String getLink()
        {
            return link;
        }

        public String getTitle()
        {
            return title;
        }
    }

    /**
     * One cast or UCC post of the home page.
     */
    public static class CastUcc
    {
        String author;
        String link;
        String thumbnail;
        String title;

        public String getAuthor()
        {
            return author;
        }

        public String getLink()
        {
            return link;
        }

        public String getThumbnail()
        {
            return thumbnail;
        }

        public String getTitle()
        {
            return title;
        }
    }

    /**
     * Two cast or UCC posts shown side by side on one page. Built by getCastDoubleSet, not parsed.
     */
    public static class CastUccDoubleSet
    {
        String author1;
        String author2;
        String link1;
        String link2;
        String thumbnail1;
        String thumbnail2;
        String title1;
        String title2;

        /**
         * Copies the item's four fields at call time, so reassigning a field on the CastUcc
         * afterwards does not change the set. set1 and set2 are package-private and are called
         * only from getCastDoubleSet in the shown code.
         */
        void set1(CastUcc item)
        {
            author1 = item.author;
            link1 = item.link;
            thumbnail1 = item.thumbnail;
            title1 = item.title;
        }

        void set2(CastUcc item)
        {
            author2 = item.author;
            link2 = item.link;
            thumbnail2 = item.thumbnail;
            title2 = item.title;
        }

        public String getAuthor1()
        {
            return author1;
        }

        public String getAuthor2()
        {
            return author2;
        }

        public String getLink1()
        {
            return link1;
        }

        public String getLink2()
        {
            return link2;
        }

        public String getThumbnail1()
        {
            return thumbnail1;
        }

        public String getThumbnail2()
        {
            return thumbnail2;
        }

        public String getTitle1()
        {
            return title1;
        }

        public String getTitle2()
        {
            return title2;
        }
    }

    public static class Dev_note
    {
        String link;
        String title;

        public String getLink()
        {
            return link;
        }

        public String getTitle()
        {
            return title;
        }
    }

    public static class Magazine
    {
        String link;
        String title;

        public String getLink()
        {
            return link;
        }

        public String getTitle()
        {
            return title;
        }
    }

    public static class Notice
    {
        String link;
        String title;

        public String getLink()
        {
            return link;
        }

        public String getTitle()
        {
            return title;
        }
    }

    /**
     * Nests its entries one level deeper than the other sections, so callers go through
     * getContents for the list.
     */
    public static class Today_df
    {
        ArrayList<Contents> contents;

        public ArrayList<Contents> getContents()
        {
            return contents;
        }

        public static class Contents
        {
            String referer;
            String summary;
            String thumbnail;
            String title;
            String url;

            public String getReferer()
            {
                return referer;
            }

            public String getSummary()
            {
                return summary;
            }

            public String getThumbnail()
            {
                return thumbnail;
            }

            public String getTitle()
            {
                return title;
            }

            public String getUrl()
            {
                return url;
            }
        }
    }
}
