/*
 * Starts the DNF id and password login when the button is clicked. The trimmed inputs are
 * validated first. If they pass, they go to a LoginTask whose reply is handled by
 * LoginResultCallback. If not, a toast is shown.
 */
package kr.co.elvotra.dfon.login;

import android.view.View;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.net.account.LoginTask;
import kr.co.elvotra.dfon.util.AppUtils;

final class LoginClickListener implements View.OnClickListener {
  
	final L00_LoginActivity activity;
	
	LoginClickListener(L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}
	public final void onClick(View view)
    {
        String name = activity.dfNickNameEdit.getText().toString().trim();
        String pw = activity.dfPasswordEdit.getText().toString().trim();
        // null when the input is valid, otherwise the message to show
        String checkString = AppUtils.validateLoginInput(name, pw);
        // The network check runs after validation and replaces its result, so with no connection
        // the network message is shown even when the input is also invalid.
        if(!AppUtils.isNetworkConnected(L00_LoginActivity.context))
            checkString = ErrorCode2.NETWORK_NOT_FOUND.message;
        if(checkString == null)
            (new LoginTask(activity, activity.progressDialog, new LoginResultCallback(this))).execute(new String[] {
                name, pw
            });
        else
            activity.setToastMessge(checkString);
    }

}
