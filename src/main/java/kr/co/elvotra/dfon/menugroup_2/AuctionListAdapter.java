/*
 * Adapter for the auction result list, where each row shows the item's upgrade name in its rarity
 * colour and the time left until it expires. Auctions are held both in the base ArrayAdapter and
 * in the public items list, which getView and the click listener read by position. add and
 * addAuction write to both, so the two stay the same length.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.Auction;
import kr.co.elvotra.dfon.util.AppUtils;

/**
 * 경매장 결과 리스트 어뎁터
 */
public final class AuctionListAdapter extends ArrayAdapter {
    protected final String className = getClass().getSimpleName();

    private int layoutResId;
    private Activity activity;

    /**
     * Filled through addAuction in step with the base adapter's own list, which supplies the row
     * count.
     */
    public List<Auction> items = new ArrayList<>();

    public AuctionListAdapter(Activity activity) {
        super(activity, R.layout.b150_my_auction_serch_list_row);
        this.activity = activity;
        this.layoutResId = R.layout.b150_my_auction_serch_list_row;
    }

    public final void addAuction(Auction item) {
        super.add(item);
        items.add(item);
    }

    @Override
    public final void add(Object item) {
        // Routes the base-class add through addAuction so both lists receive the item; a
        // non-Auction argument fails the cast with ClassCastException.
        addAuction((Auction) item);
    }

    @Override
    public final View getView(int position, final View convertView, ViewGroup parent) {
        View view = convertView;

        // Inflates a new row only when no recycled one is passed in; a recycled row has every
        // field overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(layoutResId, null);
        }

        Auction item = items.get(position);
        TextView itemNameTv = (TextView) view.findViewById(R.id.myAuctionItemName);

        itemNameTv.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        itemNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);
        itemNameTv.setText(item.getUpgradeItemName());

        // Item Name Color
        // The rarity color must be a form Color.parseColor accepts, such as "#RRGGBB". Otherwise
        // it throws IllegalArgumentException.
        itemNameTv.setTextColor(Color.parseColor(item.getItemRarityColor()));

        TextView expireTimeTv = (TextView) view.findViewById(R.id.myAuctionItemExpireTime);

        expireTimeTv.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        expireTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.25F);
        // The row text is the hours between the auction's server time and its expiry, as formatted
        // by AppUtils.
        expireTimeTv.setText(AppUtils.formatHoursBetween(item.getServerTime(), item.getExpireTime()));

        return view;
    }
}
