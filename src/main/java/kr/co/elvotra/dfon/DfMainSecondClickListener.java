/*
 * Does the same as DfMainClickListener: every click calls B00_DFMainActivity.requestAccountLock on
 * the owner's activity, whatever view was clicked.
 */
package kr.co.elvotra.dfon;

import android.view.View;

final class DfMainSecondClickListener implements View.OnClickListener {
    final UserInfoCallback owner;

    DfMainSecondClickListener(UserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        B00_DFMainActivity.requestAccountLock(owner.activity);
    }
}
