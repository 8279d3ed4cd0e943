/*
 * Holds the auction search shortcut entries as AuctionItemViewModel items.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

/////////////////////////////////////////
// 경매장 검색시에 활용될 단축 검색 정보
@SuppressWarnings("unused")
public class AuctionShotCutItemViewModel
{
    ArrayList<AuctionItemViewModel> items;

    public ArrayList<AuctionItemViewModel> getItems()
    {
        // Lazily creates an empty list, so callers never get null and can add to the returned
        // list, which is the stored one.
        if (items == null)
        {
            items = new ArrayList<>();
        }
        return items;
    }
}
