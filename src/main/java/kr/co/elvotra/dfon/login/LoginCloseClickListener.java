/*
 * Closes the login screen. It first hides the keyboard for each of the four fields that is
 * focusable, then finishes the activity with result code -100.
 */
package kr.co.elvotra.dfon.login;

import android.view.View;

final class LoginCloseClickListener implements View.OnClickListener {

	final L00_LoginActivity activity;
	
	LoginCloseClickListener(L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}

    public final void onClick(View view)
    {
        if(activity.dfNickNameEdit.isFocusable())
            activity.hideKeyBoard(activity.dfNickNameEdit);
        if(activity.dfPasswordEdit.isFocusable())
            activity.hideKeyBoard(activity.dfPasswordEdit);
        if(activity.nexonNickNameEdit.isFocusable())
            activity.hideKeyBoard(activity.nexonNickNameEdit);
        if(activity.nexonPasswordEdit.isFocusable())
            activity.hideKeyBoard(activity.nexonPasswordEdit);
        // -100 is the same result code that TokenSaveCallback sets on failed authorization.
        activity.setResult(-100);
        activity.finish();
    }

}
