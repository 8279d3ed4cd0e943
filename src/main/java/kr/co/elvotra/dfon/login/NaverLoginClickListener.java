/*
 * Starts the OAuth login from the button, using the activity's shared static oAuthLogin and its
 * naverLoginHandler as the callback. If no network is connected, it shows a message dialog
 * instead.
 */
package kr.co.elvotra.dfon.login;

import android.view.View;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class NaverLoginClickListener implements View.OnClickListener {
	
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;

	NaverLoginClickListener(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}
	public final void onClick(View view)
    {
        if(AppUtils.isNetworkConnected(kr.co.elvotra.dfon.login.L00_LoginActivity.context))
        {
        	kr.co.elvotra.dfon.login.L00_LoginActivity.oAuthLogin.startOauthLoginActivity(activity, activity.naverLoginHandler);
        } else
        {
            // Without a network the OAuth flow is never started, and the dialog carries the
            // NETWORK_NOT_FOUND message.
            new ActivityMessageDialog(activity, ErrorCode2.NETWORK_NOT_FOUND.message);
        }
    }
}
