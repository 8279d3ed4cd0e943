/*
 * Backs list rows that show a post title, a summary of date, views and comments, and an optional
 * wide thumbnail. Posts come in through add, which skips some repeats and mirrors each kept post
 * into items. getView reads rows from items, and only posts that are not blinded get a
 * MagazineClickListener.
 */
package kr.co.elvotra.dfon.today;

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
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.StringUtils;

public final class MagazineListAdapter extends ArrayAdapter<BoardModel> {
    protected final String tag = this.getClass().getSimpleName();
    B00_DFMainActivity activity;
    private int layoutResId;
    Fragment fragment;

    /**
     * getView reads rows from here, not from the base adapter, so add must keep this list and the
     * base adapter the same length.
     */
    private List<BoardModel> items = new ArrayList<BoardModel>();

    public MagazineListAdapter(B00_DFMainActivity activity, Fragment fragment) {
        super(activity, R.layout.b421_magazine_list_row);
        this.activity = activity;
        layoutResId = R.layout.b421_magazine_list_row;
        this.fragment = fragment;
    }

    @Override
    public final void add(BoardModel entry) {
        // Skip entries that are already among the last five items
        boolean flag = false;
        // Repeats are checked only once more than six items are held, and only against the last
        // five: with 7 items, i runs 2 to 6. Up to six items every entry is added, even one with a
        // post number already present.
        if (items.size() > 6) {
            for (int i = (items.size() - 5); i < items.size(); i++) {
                int no = items.get(i).getNo();
                if (entry.getNo() == no) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                super.add(entry);
                items.add(entry);
            }
        } else {
            super.add(entry);
            items.add(entry);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // No recycled row means one is inflated; otherwise each field below is reset, because the
        // row may still show another post.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, null);
        }

        BoardModel list1 = items.get(position);
        TextView listTitle = (TextView) convertView.findViewById(R.id.magazineListTitle);
        listTitle.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        listTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        listTitle.setText(list1.getHtmlTitle());

        TextView listInfo = (TextView) convertView.findViewById(R.id.magazineListInfo);
        listInfo.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        listInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        listInfo.setText(AppUtils.buildCommentSummary(list1.getCreateAt(),
                list1.getView(), list1.getComment()));

        ImageView thumb = (ImageView) convertView.findViewById(R.id.magazineListImage);
        thumb.setVisibility(View.VISIBLE);

        // With no image address, the pending Glide load is cleared and the image removed, so a
        // recycled row does not keep the previous post's thumbnail.
        String imageUrl = AppUtils.toAbsoluteUrl(list1.getImage());
        if (StringUtils.isNotEmpty(imageUrl)) {
            Glide.with(activity).load(imageUrl).override(350, 130).fitCenter().placeholder(R.drawable.thum_df_long).crossFade().into(thumb);
        } else {
            Glide.clear(thumb);
            thumb.setImageDrawable(null);
        }

        // The listener is cleared for blinded posts, so a recycled row cannot keep opening an
        // earlier post.
        if (!list1.isBlinded()) {
            convertView.setOnClickListener(new MagazineClickListener(this, list1));
        } else {
            convertView.setOnClickListener(null);
        }
        return convertView;
    }
}
