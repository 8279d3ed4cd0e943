/*
 * Holds the list of board categories, each pairing an int categoryId with a title. Both levels are
 * read-only, and getList returns null if no list was assigned.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

// 게시판의 카테고리
@SuppressWarnings("unused")
public class CategoryModel
{
    ArrayList<Category> list;

    public ArrayList<Category> getList()
    {
        return list;
    }

    public static class Category
    {
        int categoryId;
        String title;

        public int getCategoryId()
        {
            return categoryId;
        }

        public String getTitle()
        {
            return title;
        }
    }
}
