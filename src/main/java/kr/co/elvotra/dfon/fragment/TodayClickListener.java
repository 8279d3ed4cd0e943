/*
 * Click handler for an entry of the Today_df contents on the home screen. It logs an analytics
 * event with the current title text plus a fixed suffix as the category and the entry title as the
 * action, then opens the entry's URL.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Today_df.Contents;
import kr.co.elvotra.dfon.util.AppUtils;

final class TodayClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final Contents contents;

    TodayClickListener(HomeFragment owner, Contents contents) {
        this.owner = owner;
        this.contents = contents;
    }

    @Override
    public final void onClick(View v) {
        owner.mainActivity.mTracker
                .send(new EventBuilder().setCategory(owner.mainActivity.appTitleText.getText()
                        .toString() + "_오늘의던파").setAction(contents.getTitle()).build());
        // External URLs get an empty title, while all other URLs open under a fixed section title.
        if (AppUtils.isExternalUrl(contents.getUrl())) {
            owner.mainActivity.setTitleAndOpen("", contents.getUrl());
        } else {
            owner.mainActivity.setTitleAndOpen("오늘의던파", contents.getUrl());
        }
    }

}
