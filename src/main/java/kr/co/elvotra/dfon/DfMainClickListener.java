/*
 * On any click, calls B00_DFMainActivity.requestAccountLock with the activity held by the given
 * UserInfoCallback; the clicked view is ignored.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class DfMainClickListener implements View.OnClickListener {
    final UserInfoCallback owner;

    DfMainClickListener(UserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        B00_DFMainActivity.requestAccountLock(owner.activity);
    }
}
