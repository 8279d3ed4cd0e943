/*
 * On each click, hands the message text of ErrorCode2.DISABLE_LOCK to setToastMessge on the
 * owner's activity; the clicked view plays no part.
 */
package kr.co.elvotra.dfon;

import android.view.View;

import kr.co.elvotra.dfon.error.ErrorCode2;

final class ToastClickListener implements View.OnClickListener {
    final UserInfoCallback owner;

    ToastClickListener(UserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.setToastMessge(ErrorCode2.DISABLE_LOCK.message);
    }
}
