/*
 * Positive-button handler for LoginRequiredDialog: starts the login activity through the owning
 * activity with request code 100, so the outcome returns to that activity's onActivityResult, then
 * dismisses the dialog.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import kr.co.elvotra.dfon.login.L00_LoginActivity;

final class LoginConfirmListener implements DialogInterface.OnClickListener {
    final LoginRequiredDialog owner;
    LoginConfirmListener(LoginRequiredDialog dialog){
        owner = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        Intent intent = new Intent(owner.activity.getApplicationContext(), L00_LoginActivity.class);
        owner.activity.startActivityForResult(intent, 100);
        owner.dialog.dismiss();

    }
}
