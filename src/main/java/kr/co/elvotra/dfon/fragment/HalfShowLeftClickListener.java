/*
 * Handles a tap on the left half of a half-show page. It logs an analytics event under the
 * adapter's category with the set's first title as the action, then opens the first link.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.CastUccDoubleSet;
import kr.co.elvotra.dfon.util.AppUtils;

final class HalfShowLeftClickListener implements View.OnClickListener {
    final HalfShowPagerAdapter owner;
    final CastUccDoubleSet set;

    HalfShowLeftClickListener(HalfShowPagerAdapter owner, CastUccDoubleSet set) {
        this.owner = owner;
        this.set = set;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.mTracker
                .send(new EventBuilder().setCategory("홈_" + owner.category).setAction(set.getTitle1())
                        .build());
        // External links open with an empty title, and any other link opens titled with the
        // adapter's category.
        if (AppUtils.isExternalUrl(set.getLink1())) {
            owner.activity.setTitleAndOpen("", set.getLink1());
        } else {
            owner.activity.setTitleAndOpen(owner.category, set.getLink1());
        }
    }

}
