/*
 * Wraps a list of Auction rows; getAuctions returns the stored list, which is null if it was never
 * assigned.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

////////////////////////////
// 경매장 검색 결과 데이터
@SuppressWarnings("unused")
public class AuctionSerchResultModel
{
    ArrayList<Auction> auctions;

    public ArrayList<Auction> getAuctions()
    {
        return auctions;
    }
}
