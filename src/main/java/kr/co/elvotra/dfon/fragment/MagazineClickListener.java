/*
 * Click handler for a magazine entry on the home screen. It logs an analytics event whose category
 * is the current title text plus a fixed suffix and whose action is the magazine title, then opens
 * the magazine link under a fixed section title.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Magazine;

final class MagazineClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final Magazine magazine;

    MagazineClickListener(HomeFragment owner, Magazine magazine) {
        this.owner = owner;
        this.magazine = magazine;
    }

    @Override
    public final void onClick(View v) {
        owner.mainActivity.mTracker
                .send(new EventBuilder().setCategory(owner.mainActivity.appTitleText.getText()
                        .toString() + "_던파매거진").setAction(magazine.getTitle()).build());
        owner.mainActivity.setTitleAndOpen("던파매거진", magazine.getLink());
    }

}
