/*
 * Shows one auction item's details as a list of rows, each pairing a type label with an info text,
 * for an ArrayAdapter-backed list. Items enter through addItem or add, which store them both in
 * ArrayAdapter's own storage and in the public items list that getView reads from. A row whose
 * type equals the fixed label checked in getView gets its info text in the rareColor passed to the
 * constructor. Every other row gets its original text colors back.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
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
import kr.co.elvotra.dfon.model.AuctionItemViewModel;

public final class AuctionItemAdapter extends ArrayAdapter {

    protected final String tag = getClass().getSimpleName();
    private Activity activity;
    private int rowLayoutRes;

    /**
     * getView indexes this list rather than ArrayAdapter's storage, so items must arrive through
     * addItem or add to stay aligned with the count ArrayAdapter reports.
     */
    public List<AuctionItemViewModel> items = new ArrayList<AuctionItemViewModel>();
    private String rareColor;

    public AuctionItemAdapter(Activity activity, String rareColor) {
        super(activity, R.layout.b143_auction_serch_result_item_row);
        this.activity = activity;
        this.rowLayoutRes = R.layout.b143_auction_serch_result_item_row;
        this.rareColor = rareColor;
    }

    public void addItem(AuctionItemViewModel item) {
        super.add(item);
        items.add(item);
    }

    /**
     * Routes every generic add through addItem so both lists grow together; an argument that is
     * not an AuctionItemViewModel throws ClassCastException.
     */
    @Override
    public void add(Object object) {
        addItem((AuctionItemViewModel) object);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // Recycled rows are reused as they are; a new row is inflated only when the list has none
        // to hand back.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(rowLayoutRes, null);
        }

        AuctionItemViewModel item = items.get(position);

        TextView titleText = (TextView) row.findViewById(R.id.auctionItemType);
        titleText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
        titleText.setText(item.getType());

        TextView infoText = (TextView) row.findViewById(R.id.auctionItemInfo);
        infoText.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10.5f);
        infoText.setText(item.getInto());
        // The first time a view is seen, its layout-defined colors are kept in its tag before any
        // recolor. A recycled row that showed the special type can then be restored when it later
        // shows another type.
        if (infoText.getTag() == null) {
            infoText.setTag(infoText.getTextColors());
        }

        if("레어리티".equals( item.getType())) {
            // Color.parseColor throws IllegalArgumentException if rareColor is not a parsable
            // color string.
            infoText.setTextColor(Color.parseColor(rareColor));
        } else {
            infoText.setTextColor((ColorStateList) infoText.getTag());
        }

        return row;
    }
}
