/*
 * Back-key handler for LoginRequiredDialog, which is not cancelable and so would otherwise ignore
 * the back key.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoginKeyListener implements DialogInterface.OnKeyListener {
    final LoginRequiredDialog owner;
    LoginKeyListener(LoginRequiredDialog dialog){
        owner = dialog;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event){
        boolean isHandled = false;
        // Acts on key release only and skips canceled events, so one press dismisses once;
        // returning true consumes the key, while other keys return false and keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            owner.dialog.dismiss();
            isHandled = true;
        }
        return isHandled;
    }
}
