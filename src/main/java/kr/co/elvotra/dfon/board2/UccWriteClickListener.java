/*
 * Handles the UCC write button. It asks AppUtils to open the write flow with the WRITE_UCC
 * resource, the "ucc" type and the selected category id. That id is -1 before any selection and 0
 * when the full list is chosen.
 */
package kr.co.elvotra.dfon.board2;

import android.view.View;

import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.util.AppUtils;

final class UccWriteClickListener implements View.OnClickListener {

    private final UccFragment owner;

    UccWriteClickListener(UccFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.requestBoardWrite(owner.activity, owner.getResources().getString(R.string.WRITE_UCC), "ucc", owner.selectedCategoryId);
    }
}
