/*
 * Binds BoardModel items to cartoon list rows for B00_DFMainActivity. add keeps a private copy of
 * each item beside the ArrayAdapter's own list, and getView reads that copy by position, inflating
 * a row only when no recycled view is offered. Each tappable row gets a CartoonClickListener that
 * reaches back through the activity and fragment fields to log the tap and open the item.
 */
package kr.co.elvotra.dfon.board;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;

/**
 * Cartoon list rows, laid out like the UCC rows: thumbnail, title, author name and comment
 * summary. Blinded entries are shown without click or highlight.
 */
public final class CartoonListAdapter extends ArrayAdapter {

    protected final String tag = getClass().getSimpleName();

    /**
     * Package-visible so CartoonClickListener can reach the tracker, title view and openFragment.
     */
    B00_DFMainActivity activity;
    Fragment fragment;

    private ArrayList<BoardModel> items = new ArrayList<>();
    private int layoutRes = 0;


    public CartoonListAdapter(B00_DFMainActivity activity, Fragment fragment) {

        // getView is overridden, so rows come from layoutRes.
        super(activity, R.layout.b521_ucc_list_row);

        this.activity = activity;
        this.layoutRes = R.layout.b521_ucc_list_row;
        this.fragment = fragment;
    }


    @Override
    public final void add(Object object) {

        // An object that is not a BoardModel throws ClassCastException here, before either list
        // changes.
        BoardModel item = (BoardModel) object;

        // Both lists receive each item in the same order, so getView's lookup in items matches the
        // adapter's positions.
        super.add(item);
        items.add(item);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // create
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row's root layout params from XML are not applied.
            row = inflater.inflate(layoutRes, null);
        }


        // data
        BoardModel item = items.get(position);

        LinearLayout layout = (LinearLayout) row.findViewById(R.id.uccListRowLayout);
        ImageView image = (ImageView) row.findViewById(R.id.uccListImage);
        // The thumbnail is fetched from an absolute URL, resized to 250 by 120 and center-cropped;
        // the placeholder fills the view until it arrives.
        Glide.with(activity).load(AppUtils.toAbsoluteUrl(item.getImage())).override(250, 120).centerCrop()
                .placeholder(R.drawable.thum_df_short).crossFade().into(image);

        TextView title = (TextView) row.findViewById(R.id.uccListTitle);
        // Fonts and sizes are set on every bind: 12dp title, 10.5dp name and 10dp summary.
        title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        title.setText(item.getHtmlTitle());

        TextView name = (TextView) row.findViewById(R.id.uccListAnchorName);
        name.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
        name.setText(item.getCharacName());

        TextView info = (TextView) row.findViewById(R.id.uccListInfo);
        info.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        info.setText(AppUtils.buildCommentSummary(item.getCreateAt(), item.getView(), item.getComment()));

        // click listener; a recycled row may still carry another item's listener and background.
        if (!item.isBlinded()) {
            // A fresh listener per bind ties the tap to this position's item, not to the item a
            // recycled row showed before.
            row.setOnClickListener(new CartoonClickListener(this, item));
            layout.setBackgroundResource(R.drawable.select_bg);
        } else {
            row.setOnClickListener(null);
            layout.setBackgroundColor(Color.TRANSPARENT);
        }


        return row;
    }// get view


}
