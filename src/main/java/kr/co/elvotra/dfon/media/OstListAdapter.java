/*
 * List adapter for OST posts. It keeps its own copy of added posts next to the ArrayAdapter's list
 * and binds each row from that copy. A row shows a Glide-loaded thumbnail from the post image
 * resolved to an absolute URL, the HTML title and the contents rendered from HTML. Each row also
 * gets an OstClickListener, which opens the post's YouTube video.
 */
package kr.co.elvotra.dfon.media;

import android.graphics.Typeface;
import android.text.Html;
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

public final class OstListAdapter extends ArrayAdapter {
	protected final String tag = this.getClass().getSimpleName();

	/**
	 * Package-visible so that OstClickListener can reach the tracker and open the video.
	 */
	B00_DFMainActivity activity;
	/**
	 * Filled by add in the same order as the superclass list; getView reads each row's post from
	 * here by position.
	 */
	private List<BoardModel> models = new ArrayList<>();
	private int rowLayout;

	public OstListAdapter(final B00_DFMainActivity activity) {
		super(activity, R.layout.b621_ost_list_row);

		this.activity = activity;

		rowLayout = R.layout.b621_ost_list_row;
	}

	@Override
	public void add(final Object object) {
		// Anything other than a BoardModel fails here with a ClassCastException.
		final BoardModel model = (BoardModel)object;
		super.add(model);

		models.add(model);
	}

	@Override
	public View getView(final int position, final View view, final ViewGroup parent) {
		View row = view;

		// A recycled row is rebound in full below, including a new click listener, because it may
		// have shown another post.
		if (row == null) {
			final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(rowLayout, null);
		}

		final BoardModel ostList = models.get(position);

		ImageView couponImageView = (ImageView) row.findViewById(R.id.couponImage);

		final String url_image = AppUtils.toAbsoluteUrl(ostList.getImage());

		// The thumbnail is resized to 250 by 120 pixels and centre-cropped. The placeholder shows
		// until the image loads and then fades to it. Glide ties the request to the activity's
		// lifecycle, and loading into a reused ImageView replaces that view's earlier request.
		Glide.with(activity)
				.load(url_image)
				.override(250, 120)
				.centerCrop()
				.placeholder(R.drawable.thum_df_short)
				.crossFade()
				.into(couponImageView);

		TextView ostTitleView = (TextView) row.findViewById(R.id.ostTitle);
		ostTitleView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		ostTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.f);
		ostTitleView.setText(ostList.getHtmlTitle());

		TextView ostInfoView = (TextView) row.findViewById(R.id.ostInfo);
		ostInfoView.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
		ostInfoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);
		// The contents are parsed as HTML, so tags in the post body show as styling rather than
		// raw markup.
		ostInfoView.setText(Html.fromHtml(ostList.getContents()));

		// A new listener is set on every bind so a reused row opens the post it now shows.
		row.setOnClickListener(new OstClickListener(this, ostList));

		return row;
	}
}
