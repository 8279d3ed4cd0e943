/*
 * Closes the given detail activity when the view it is attached to is clicked.
 */
package kr.co.elvotra.dfon.menugroup_2;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {

    final B243_AuctionSerchResultItemActivity activity;

    FinishActivityClickListener(B243_AuctionSerchResultItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
