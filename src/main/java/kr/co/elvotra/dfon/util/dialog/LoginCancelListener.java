/*
 * Negative-button handler for LoginRequiredDialog that only dismisses the owner's dialog, leaving
 * the user where they were without starting login.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {
    final LoginRequiredDialog owner;
    LoginCancelListener(LoginRequiredDialog dialog){
        owner = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.dialog.dismiss();
    }
}
