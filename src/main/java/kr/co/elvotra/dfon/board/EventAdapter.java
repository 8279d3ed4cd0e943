/*
 * Adapts board items into event-list rows. Each row shows an HTML title, a start-to-end date range
 * and an optional banner image loaded with Glide. Tapping a row hands its item to an
 * EventClickListener, which opens the item's address in the owning fragment. Items are held both
 * in the ArrayAdapter base and in a private list, and getView reads only the private list, so add
 * is the path that keeps the two aligned by position.
 */
package kr.co.elvotra.dfon.board;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class EventAdapter extends ArrayAdapter {

    protected final String tag = getClass().getSimpleName();

    /**
     * Package-visible so that EventClickListener can reach the tracker, the title text and
     * openFragment through the adapter.
     */
    B00_DFMainActivity activity;
    Fragment fragment;

    /**
     * Read by position in getView; its indexes match the base adapter's only while every addition
     * goes through add.
     */
    private ArrayList<BoardModel> items = new ArrayList<>();
    private int layoutRes = 0;


    public EventAdapter(B00_DFMainActivity activity, Fragment fragment) {

        super(activity, R.layout.b331_event_row);

        this.activity = activity;
        this.layoutRes = R.layout.b331_event_row;
        this.fragment = fragment;
    }


    /**
     * Casts to BoardModel, so an object of any other type throws ClassCastException before either
     * list changes.
     */
    @Override
    public final void add(Object object) {

        BoardModel item = (BoardModel) object;

        super.add(item);
        items.add(item);
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        // create
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled convertView skips this inflation and keeps the previous row's views;
            // every one of them is overwritten below, so no stale text survives.
            row = inflater.inflate(layoutRes, null);
        }


        // data
        BoardModel item = this.items.get(position);

        // find content view
        TextView title = (TextView) row.findViewById(R.id.eventListTitle);
        TextView date = (TextView) row.findViewById(R.id.eventListDate);

        // font
        title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);

        title.setText(item.getHtmlTitle());

        date.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);

        date.setText(AppUtils.safeString(item.getStartAt()) + " ~ " + AppUtils.safeString(item.getEndAt()));

        ImageView image = (ImageView) row.findViewById(R.id.eventListImage);

        String imageUrl = AppUtils.safeString(item.getImage());

        // An empty address hides the image with INVISIBLE, which keeps its space in the row; the
        // VISIBLE branch is needed because a recycled row may arrive with its image hidden.
        if (StringUtils.isNotEmpty(imageUrl)) {

            Glide.with(activity)
                    .load(imageUrl)
                    .override(350, 130)
                    .fitCenter()
                    .placeholder(R.drawable.thum_df_long)
                    .crossFade()
                    .into(image);

            image.setVisibility(View.VISIBLE);
        } else {

            image.setVisibility(View.INVISIBLE);
        }


        // click listener
        row.setOnClickListener(new EventClickListener(this, item));


        // Each bind sets a new listener tied to this position's item, which replaces any listener
        // left on a recycled row.
        return row;
    }// get view


}
