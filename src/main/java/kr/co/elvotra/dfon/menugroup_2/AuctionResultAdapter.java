/*
 * Renders auction search results as rows holding a job image, the upgraded item name in its rarity
 * color, and a unit price. Auctions enter through addAuction or add, which write both
 * ArrayAdapter's storage and the public items list that getView and AuctionResultItemClickListener
 * index. Each auction's listBGcolor flag, which the click listener sets, decides whether a row
 * gets the flat visited background or the selectable one.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.Auction;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

/**
 * 경매장 검색 결과 목록
 */
public final class AuctionResultAdapter extends ArrayAdapter {
    protected final String tag = getClass().getSimpleName();

    private Activity activity;
    private int rowLayoutRes;

    /**
     * getView and the click listener both index this list by position, so it must stay in step
     * with ArrayAdapter's count; only addAuction and add keep the two aligned.
     */
    public List<Auction> items = new ArrayList<Auction>();

    public AuctionResultAdapter(Activity activity) {
        super(activity, R.layout.b142_auction_serch_list_row);
        this.activity = activity;
        this.rowLayoutRes = R.layout.b142_auction_serch_list_row;
    }

    public void addAuction(Auction item) {
        super.add(item);
        items.add(item);
    }

    /**
     * Forces every generic add through addAuction; a non-Auction argument throws
     * ClassCastException.
     */
    @Override
    public void add(Object object) {
        addAuction((Auction) object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowLayoutRes, null);
        }

        Auction item = items.get(position);
        ImageView jobImage = (ImageView) row.findViewById(R.id.auctionItemJabImage);
        // The image path is made absolute before loading; when the result is empty, the image view
        // is hidden instead of loaded.
        String jobImageString = AppUtils.toAbsoluteUrl(item.getItemJobImage());
        if(StringUtils.isNotEmpty(jobImageString)) {
            // Glide loads asynchronously, center-crops, shows the placeholder drawable until the
            // image arrives, and cross-fades it in.
            Glide.with(activity).load(jobImageString).centerCrop().placeholder(R.drawable.thum_chracter).crossFade().into(jobImage);
            jobImage.setVisibility(View.VISIBLE);
        } else {
            jobImage.setVisibility(View.GONE);
        }

        TextView itemNameText = (TextView) row.findViewById(R.id.auctionItemName);
        itemNameText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        itemNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
        itemNameText.setText(item.getUpgradeItemName());
        // The rarity color string must be something Color.parseColor accepts, such as "#RRGGBB",
        // or this line throws IllegalArgumentException.
        itemNameText.setTextColor(Color.parseColor(item.getItemRarityColor()));

        TextView itemUnitPriceText = (TextView) row.findViewById(R.id.auctionItemPrice);
        itemUnitPriceText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        itemUnitPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10.5f);
        itemUnitPriceText.setText(item.getUnitPriceString());

        // Both branches set a background, so a recycled row never keeps the previous auction's
        // look; an auction clicked earlier shows #fafafa, while others get the selector drawable.
        if(item.isListBGcolor()) {
            row.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            row.setBackgroundResource(R.drawable.select_bg);
        }
        return row;
    }

}
