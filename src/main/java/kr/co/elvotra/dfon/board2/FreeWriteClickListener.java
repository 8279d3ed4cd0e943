/*
 * Handles the free board write button. It sends an analytics event with the screen title as
 * category and "글쓰기" as action. It then asks AppUtils to open the write flow with the
 * WRITE_ALLFREE resource, the "allfree" type and the currently selected board id, which is -1
 * until a category has been selected.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class FreeWriteClickListener implements View.OnClickListener {

    private final FreeBoardFragment owner;

    FreeWriteClickListener (FreeBoardFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(owner.activity.appTitleText.getText().toString())
                .setAction("글쓰기")
                .build());
        AppUtils.requestBoardWrite(owner.activity, owner.getResources().getString(R.string.WRITE_ALLFREE), "allfree", owner.selectedBoardId);
    }
}
