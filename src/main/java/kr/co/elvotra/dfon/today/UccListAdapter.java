/*
 * Backs list rows with a cropped thumbnail, a title, the getCharacName text and a date, views and
 * comments summary; CartoonFragment uses it as its first list adapter. Entries come in through
 * add, which skips some repeats and mirrors each kept entry into items. getView reads from items,
 * and UccClickListener passes that same list on when a row is opened.
 */
package kr.co.elvotra.dfon.today;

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
import java.util.List;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;

public final class UccListAdapter extends ArrayAdapter<BoardModel> {
    protected final String tag = this.getClass().getSimpleName();
    B00_DFMainActivity activity;
    private int layoutResId;
    Fragment fragment;

    /**
     * Package-visible because UccClickListener hands this list to openFragmentWithList; add keeps
     * it in step with the base adapter's contents.
     */
    List<BoardModel> items = new ArrayList<BoardModel>();

    public UccListAdapter(B00_DFMainActivity activity, Fragment fragment) {
        super(activity, R.layout.b521_ucc_list_row);
        this.activity = activity;
        layoutResId = R.layout.b521_ucc_list_row;
        this.fragment = fragment;
    }

    @Override
    public final void add(BoardModel entry) {
        // Skip entries that are already among the last five items
        boolean flag = false;
        // The duplicate check applies only past six items and only over the last five post
        // numbers; at size 10, indexes 5 to 9 are compared. Shorter lists accept every entry.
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
        // A row is inflated only when none is recycled; all fields below are rebound either way.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, null);
        }

        BoardModel list1 = items.get(position);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.uccListRowLayout);
        ImageView userThumb = (ImageView) convertView.findViewById(R.id.uccListImage);
        String imageUrl = AppUtils.toAbsoluteUrl(list1.getImage());
        // The load is started for every row, with no empty-address branch, and into() replaces any
        // load still pending on the recycled view.
        Glide.with(activity).load(imageUrl).override(250, 120).centerCrop().placeholder(R.drawable.thum_df_short).crossFade().into(userThumb);

        TextView title = (TextView) convertView.findViewById(R.id.uccListTitle);
        title.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        title.setText(list1.getHtmlTitle());

        TextView anchor = (TextView) convertView.findViewById(R.id.uccListAnchorName);
        anchor.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        anchor.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
        anchor.setText(list1.getCharacName());

        TextView listInfo = (TextView) convertView.findViewById(R.id.uccListInfo);
        listInfo.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        listInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        listInfo.setText(AppUtils.buildCommentSummary(list1.getCreateAt(),
                list1.getView(), list1.getComment()));

        // Blinded rows lose both the click listener and the selection background. Both are set on
        // every bind because a recycled row may have held an unblinded post.
        if (!list1.isBlinded()) {
            convertView.setOnClickListener(new UccClickListener(this, list1, position));
            layout.setBackgroundResource(R.drawable.select_bg);
        } else {
            convertView.setOnClickListener(null);
            layout.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
