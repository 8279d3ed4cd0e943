/*
 * Renders UCC board rows. Each add stores the post both in the base ArrayAdapter and in the
 * parallel items list, and getView reads items by position. A row shows a Glide thumbnail, the
 * HTML title, the author name coloured by admin status and a summary of date, views and comments.
 * Only non-blinded rows become clickable, through UccItemClickListener.
 */
package kr.co.elvotra.dfon.board2;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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

public final class UccListAdapter extends ArrayAdapter {

	protected final String tag = this.getClass().getSimpleName();
			
	/**
	 * Package-visible so UccItemClickListener can hand the whole list to openFragmentWithList.
	 * Only add writes to it, keeping it in step with the base adapter.
	 */
	List<BoardModel> items = new ArrayList<>();

	B00_DFMainActivity mainActivity;
	private int layoutId;
	Fragment fragment;
	
	public UccListAdapter(B00_DFMainActivity activity, Fragment fragment) {
		// The row layout is fixed here, not passed in, and is reused by getView for inflation.
		super(activity, R.layout.b521_ucc_list_row);
		this.mainActivity = activity;
		this.layoutId = R.layout.b521_ucc_list_row;
		this.fragment = fragment;
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#add(java.lang.Object)
	 */
	@Override
	public void add(Object object) {
		// The cast runs first, so a non-BoardModel throws before either list is touched.
		BoardModel boardEntity = (BoardModel) object;
		super.add(object);

        items.add(boardEntity);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is given and inflates a new one only when convertView
		// is null.
		View row = convertView; 
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutId, null);
		}

		BoardModel boardEntity = null;
		boardEntity = items.get(position);

		LinearLayout layout = (LinearLayout) row.findViewById(R.id.uccListRowLayout);

        // Thumbnail is made absolute, resized to 250 by 120 and centre-cropped, with a placeholder
        // until it loads.
        String url = AppUtils.toAbsoluteUrl(boardEntity.getImage());
        Glide.with(mainActivity)
                .load(url)
                .override(250, 120)
                .centerCrop()
                .placeholder(R.drawable.thum_df_short)
                .crossFade()
                .into((ImageView) row.findViewById(R.id.uccListImage));

		TextView textView = (TextView) row.findViewById(R.id.uccListTitle);
		textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
		textView.setText(boardEntity.getHtmlTitle());

		textView = (TextView) row.findViewById(R.id.uccListAnchorName);
		// Both branches set a colour, so recycled rows never carry over the previous author's
		// colour.
		if (boardEntity.isAdmin()) {
			textView.setTextColor(ContextCompat.getColor(mainActivity, R.color.df0059dd));
		} else {
			textView.setTextColor(ContextCompat.getColor(mainActivity, R.color.df888888));
		}
		textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5F);
		textView.setText(boardEntity.getCharacName());

		textView = (TextView) row.findViewById(R.id.uccListInfo);
		textView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);

		// One summary line is built by AppUtils from the creation time, view count and comment
		// count.
		textView.setText(AppUtils.buildCommentSummary(
                boardEntity.getCreateAt(),
                boardEntity.getView(),
                boardEntity.getComment()
        ));

        // Both branches reset the listener and background because rows are recycled. The listener
        // captures this position for openFragmentWithList.
        if (!boardEntity.isBlinded()) {
            row.setOnClickListener(new UccItemClickListener(this, boardEntity, position));

            layout.setBackgroundResource(R.drawable.select_bg);
        } else {
            row.setOnClickListener(null);
            layout.setBackgroundColor(0);
        }

		return row;
	}
}
