/*
 * Click handler for a developer note entry on the home screen. It logs an analytics event whose
 * category is the current title text plus a fixed suffix and whose action is the note title, then
 * opens the note link under a fixed section title.
 */
package kr.co.elvotra.dfon.fragment;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders.EventBuilder;

import kr.co.elvotra.dfon.model.HomeContentsModel.Dev_note;

final class DevNoteClickListener implements View.OnClickListener {
    final HomeFragment owner;
    final Dev_note devNote;

    DevNoteClickListener(HomeFragment owner, Dev_note devNote) {
        this.owner = owner;
        this.devNote = devNote;
    }

    @Override
    public final void onClick(View v) {
        owner.mainActivity.mTracker
                .send(new EventBuilder().setCategory(owner.mainActivity.appTitleText.getText()
                        .toString() + "_개발자노트").setAction(devNote.getTitle()).build());
        owner.mainActivity.setTitleAndOpen("개발자노트", devNote.getLink());
    }

}
