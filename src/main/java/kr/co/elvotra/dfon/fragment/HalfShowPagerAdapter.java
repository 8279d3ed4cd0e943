/*
 * Supplies the pages of a half-show ViewPager, where each page shows up to two entries from one
 * CastUccDoubleSet side by side. For a position it inflates the page layout and fills the left
 * half from the set's first thumbnail, title and author. It fills the right half from the second
 * ones only when a second thumbnail exists. Thumbnails get a ThumbClickListener that opens the
 * link, while each half's container gets a left or right click listener that also logs an
 * analytics event. All of these listeners read this adapter's activity and category fields when
 * tapped.
 */
package kr.co.elvotra.dfon.fragment;

import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.model.HomeContentsModel.CastUccDoubleSet;
import kr.co.elvotra.dfon.util.AppUtils;

/***************************************************************************************************
 * 하프쇼 페이징 어댑터
 */
public final class HalfShowPagerAdapter extends PagerAdapter {
    private final String tag = getClass().getSimpleName();

    /**
     * Package-visible so the click listeners can reach the tracker and open links through it.
     */
    B00_DFMainActivity activity;
    private ArrayList<CastUccDoubleSet> doubleSets;
    /**
     * Used both as the analytics category suffix and as the page title for links that are not
     * external.
     */
    String category;

    public HalfShowPagerAdapter(B00_DFMainActivity activity, ArrayList<CastUccDoubleSet> doubleSets,
                                String category) {
        this.activity = activity;
        this.doubleSets = doubleSets;
        this.category = category;
    }

    /**
     * Converts the thumbnail path with AppUtils.toAbsoluteUrl before loading it center-cropped at
     * 250 by 120 pixels, then binds the link to the image itself.
     */
    private void loadThumbnail(ImageView imageView, String thumbnail, final String link) {
        String thumbUrl = AppUtils.toAbsoluteUrl(thumbnail);

        Glide.with(activity)
                .load(thumbUrl)
                .override(250, 120)
                .centerCrop()
                .placeholder(R.drawable.thum_df_short)
                .crossFade()
                .into(imageView);

        // Because the image has its own click listener, the image consumes a tap on it. The link
        // then opens without the half container's listener running, so no analytics event is sent.
        imageView.setOnClickListener(new ThumbClickListener(this, link));
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public final int getCount() {
        return doubleSets.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.b114_half_show_page, null, false);
        // 감싸는 컨테이너
        LinearLayout halfLayout1 = (LinearLayout) view.findViewById(R.id.halfLayout1);
        LinearLayout halfLayout2 = (LinearLayout) view.findViewById(R.id.halfLayout2);

        final CastUccDoubleSet set = doubleSets.get(position);

        ImageView homeHalfPageImage1 = (ImageView) view.findViewById(R.id.homeHalfPageImage1);
        loadThumbnail(homeHalfPageImage1, set.getThumbnail1(), set.getLink1());

        TextView homeHalfPageTitle1 = (TextView) view.findViewById(R.id.homeHalfPageTitle1);
        homeHalfPageTitle1.setText(set.getTitle1());
        // Title and author sizes are set here in dp, 13 and 10.5, overriding whatever the layout
        // declares.
        homeHalfPageTitle1.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        homeHalfPageTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

        TextView homeHalfPageName1 = (TextView) view.findViewById(R.id.homeHalfPageName1);
        homeHalfPageName1.setText(set.getAuthor1());
        homeHalfPageName1.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
        homeHalfPageName1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

        // 클릭 리스너
        halfLayout1.setOnClickListener(new HalfShowLeftClickListener(this, set));

        // 두 번째 썸네일이 없으면 오른쪽 영역을 숨김
        if (doubleSets.get(position).getThumbnail2() != null) {
            ImageView ivThumbRight = (ImageView) view.findViewById(R.id.homeHalfPageImage2);
            loadThumbnail(ivThumbRight, set.getThumbnail2(), set.getLink2());

            TextView homeHalfPageTitle2 = (TextView) view.findViewById(R.id.homeHalfPageTitle2);
            homeHalfPageTitle2.setText(set.getTitle2());
            homeHalfPageTitle2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            homeHalfPageTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);

            TextView homeHalfPageName2 = (TextView) view.findViewById(R.id.homeHalfPageName2);
            homeHalfPageName2.setText(set.getAuthor2());
            homeHalfPageName2.setTypeface(FontLoader.regularTypeface, Typeface.NORMAL);
            homeHalfPageName2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.5f);

            // 클릭 리스너
            halfLayout2.setOnClickListener(new HalfShowRightClickListener(this, set));
        } else {
            // INVISIBLE keeps the right half's space in the layout, unlike GONE, and leaves that
            // half without a click listener.
            halfLayout2.setVisibility(View.INVISIBLE);
        }

        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == (LinearLayout) object;
    }

    @Override
    public final Parcelable saveState() {
        return super.saveState();
    }

}
