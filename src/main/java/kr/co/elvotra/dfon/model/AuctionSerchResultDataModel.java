/*
 * Holds one auction search response: Auction rows, a counts total, a revision number and a
 * separate string list. Only list has a setter; getAuctions returns null if no rows were assigned,
 * and revision reads 0 until filled.
 */
package kr.co.elvotra.dfon.model;

import java.util.ArrayList;

@SuppressWarnings({"deprecation", "unused"})
public class AuctionSerchResultDataModel
{
    ArrayList<Auction> auctions;
    int counts;
    ArrayList<String> list;
    long revision = 0;

    public ArrayList<Auction> getAuctions()
    {
        return auctions;
    }

    public int getCounts()
    {
        return counts;
    }

    public ArrayList<String> getList()
    {
        return list;
    }

    public long getRevision()
    {
        return revision;
    }

    public void setList(ArrayList<String> list)
    {
        this.list = list;
    }
}
