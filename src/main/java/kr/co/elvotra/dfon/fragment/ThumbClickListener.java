/*
 * Opens a thumbnail's link through the adapter's activity, with an empty title for external links
 * and the adapter's category otherwise. Unlike the half click listeners, it sends no analytics
 * event.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import kr.co.elvotra.dfon.util.AppUtils;

final class ThumbClickListener implements View.OnClickListener {
    final HalfShowPagerAdapter owner;
    final String link;

    ThumbClickListener(HalfShowPagerAdapter owner, String link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isExternalUrl(link)) {
            owner.activity.setTitleAndOpen("", link);
        } else {
            owner.activity.setTitleAndOpen(owner.category, link);
        }
    }

}
