/*
 * Click handler for the home screen's act banner that logs an analytics event and then opens the
 * banner link.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Act_banner;

final class ActBannerClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final Act_banner actBanner;

    ActBannerClickListener(HomeFragment owner, Act_banner actBanner) {
        this.owner = owner;
        this.actBanner = actBanner;
    }

    @Override
    public final void onClick(View v) {
        // The event category is the main activity's current title text plus a fixed suffix, and
        // the action is the banner link itself.
        owner.mainActivity.mTracker
                .send(new EventBuilder().setCategory(owner.mainActivity.appTitleText.getText()
                        .toString() + "_대규모업데이트").setAction(actBanner.getLink()).build());
        // An empty title is passed here, so the opened page gets no section title.
        owner.mainActivity.setTitleAndOpen("", actBanner.getLink());
    }

}
