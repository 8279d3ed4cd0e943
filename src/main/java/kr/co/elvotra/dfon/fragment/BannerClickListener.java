/*
 * Click handler for one page of the home banner pager, which reads the banner at its stored
 * position from the adapter's list when tapped.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Banner;

final class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The list is read at click time rather than at construction, so the link reflects the
        // adapter's list as it stands then. The event category is fixed.
        adapter.activity.mTracker.send(new EventBuilder().setCategory("홈_베너")
                .setAction(adapter.banners.get(position).getLink()).build());
        adapter.activity.openWebView(adapter.banners.get(position).getLink());
    }

}
