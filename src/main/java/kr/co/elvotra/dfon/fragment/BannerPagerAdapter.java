/*
 * Supplies the pages of the home banner ViewPager from a list of banners. Each page is an inflated
 * banner layout: Glide loads its image, and a tap goes to a BannerClickListener for that position.
 * The view itself is returned as the page key.
 */
package kr.co.elvotra.dfon.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.model.HomeContentsModel.Banner;

/***************************************************************************************************
 * 배너 뷰페이저 어댑터
 */

public final class BannerPagerAdapter extends PagerAdapter {
    private final String tag = getClass().getSimpleName();

    B00_DFMainActivity activity;
    ArrayList<Banner> banners;

    public BannerPagerAdapter(B00_DFMainActivity activity, ArrayList<Banner> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the inflated view itself, so removing it detaches
        // the page.
        container.removeView((FrameLayout) object);
    }

    @Override
    public final int getCount() {
        return banners.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, final int position) {
        // The view is inflated without a parent, so the addView below is its only attachment, and
        // the root is returned as the page key.
        View view = activity.getLayoutInflater().inflate(R.layout.b111_home_banner, null, false);
        ImageView homeBannerImage = (ImageView) view.findViewById(R.id.homeBannerImage);

        String bannerImgUrl = banners.get(position).getImage();

        // The image is requested at 700 by 260 pixels and fitted inside. A placeholder shows until
        // it loads, and the source data is cached on disk.
        Glide.with(activity)
                .load(bannerImgUrl)
                .override(700, 260)
                .fitCenter()
                .placeholder(R.drawable.thum_df_long)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(homeBannerImage);

        view.setOnClickListener(new BannerClickListener(this, position));

        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == (FrameLayout) object;
    }

    @Override
    public final Parcelable saveState() {
        return super.saveState();
    }


}
