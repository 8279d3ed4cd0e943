/*
 * Holds one page of board posts: a result flag and a list of BoardModel entries, each a post with
 * its author name, counters, icon flags, timestamps and content fields. Every field is read-only
 * through getters. getHtmlTitle is the only derived value: it parses the stored title as HTML with
 * Android's Html.fromHtml into styled text.
 */
package kr.co.elvotra.dfon.model;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

//////////////////////////
// 게시판 글들에 대한 데이터 모델
@SuppressWarnings("unused")
public class BoardModels
{
    ArrayList<BoardModel> list;
    /**
     * Stays false unless a true value is supplied, so a response that leaves it out reads as
     * false.
     */
    boolean result = false;

    public ArrayList<BoardModel> getList()
    {
        return list;
    }

    public boolean isResult()
    {
        return result;
    }

    /**
     * One post. The admin, blinded and icon booleans default to false, and the int counters
     * default to 0 when they are not supplied.
     */
    public static class BoardModel
    {
        boolean admin;
        boolean blinded;
        String characName;
        int comment;
        String contents;
        long createAt;
        String embed;
        long endAt;
        String image;
        /**
         * imageIcon, movieIcon and newIcon are independent flags, and any combination of them can
         * be true at once.
         */
        boolean imageIcon;
        boolean movieIcon;
        boolean newIcon;
        int no;
        int recommends;
        long startAt;
        String title;
        String uri;
        int view;

        public String getCharacName()
        {
            return characName;
        }

        public int getComment()
        {
            return comment;
        }

        public String getContents()
        {
            return contents;
        }

        public long getCreateAt()
        {
            return createAt;
        }

        public String getEmbed()
        {
            return embed;
        }

        public long getEndAt()
        {
            return endAt;
        }

        /**
         * Parses the title again on every call: tags such as <b> become style spans and entities
         * such as &amp; are decoded. The raw markup is still available from getTitle.
         */
        public Spanned getHtmlTitle()
        {
            return Html.fromHtml(title);
        }

        public String getImage()
        {
            return image;
        }

        public int getNo()
        {
            return no;
        }

        public int getRecommends()
        {
            return recommends;
        }

        public long getStartAt()
        {
            return startAt;
        }

        public String getTitle()
        {
            return title;
        }

        public String getUri()
        {
            return uri;
        }

        public int getView()
        {
            return view;
        }

        public boolean isAdmin()
        {
            return admin;
        }

        public boolean isBlinded()
        {
            return blinded;
        }

        public boolean isImageIcon()
        {
            return imageIcon;
        }

        public boolean isMovieIcon()
        {
            return movieIcon;
        }

        public boolean isNewIcon()
        {
            return newIcon;
        }
    }
}
