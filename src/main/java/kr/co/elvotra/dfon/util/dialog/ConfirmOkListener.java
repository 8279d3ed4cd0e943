/*
 * Positive-button handler for ConfirmDialog2: reports true through the owner's callback and then
 * dismisses the owner's dialog, so the callback runs while the dialog is still showing.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class ConfirmOkListener implements DialogInterface.OnClickListener {
    final ConfirmDialog2 owner;
    ConfirmOkListener(ConfirmDialog2 dialog) {
        owner = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialog, int whichButton){
        owner.callback.callback(true);
        owner.dialog.dismiss();
    }
}
