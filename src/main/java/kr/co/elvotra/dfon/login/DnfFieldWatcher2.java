/*
 * Watches a DNF input field and, once its text has changed, asks
 * L00_LoginActivity.updateSendButton to re-evaluate dnfSendButton against dfNickNameEdit and
 * dfPasswordEdit. The other two callbacks are empty.
 */
package kr.co.elvotra.dfon.login;

import android.text.Editable;

final class DnfFieldWatcher2 implements android.text.TextWatcher {
  
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;
	
	DnfFieldWatcher2(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
		this.activity = loginactivity;
	}

	public final void afterTextChanged(Editable editable)
    {
        L00_LoginActivity.updateSendButton(activity.dnfSendButton, activity.dfNickNameEdit, activity.dfPasswordEdit);
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }


}
