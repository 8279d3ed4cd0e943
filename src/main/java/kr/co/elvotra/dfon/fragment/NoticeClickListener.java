/*
 * Click handler for a notice entry on the home screen. It logs an analytics event whose category
 * is the current title text plus a fixed suffix and whose action is the notice title, then opens
 * the notice link under a fixed section title.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Notice;

final class NoticeClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final Notice notice;

    NoticeClickListener(HomeFragment owner, Notice notice) {
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public final void onClick(View v) {
        owner.mainActivity.mTracker
                .send(new EventBuilder().setCategory(owner.mainActivity.appTitleText.getText()
                        .toString() + "_공지사항").setAction(notice.getTitle()).build());
        owner.mainActivity.setTitleAndOpen("공지사항", notice.getLink());
    }
}
