/*
 * Re-checks the DNF send button after each edit by passing that button and both DNF input fields
 * to the activity's static updateSendButton. The before-change and on-change callbacks do nothing.
 */
package kr.co.elvotra.dfon.login;

import android.text.Editable;

final class DnfFieldWatcher implements android.text.TextWatcher {
  
	final kr.co.elvotra.dfon.login.L00_LoginActivity activity;
	
	DnfFieldWatcher(kr.co.elvotra.dfon.login.L00_LoginActivity loginactivity) {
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
