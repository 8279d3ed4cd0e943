/*
 * Finishes L20_ProvisionsActivity with result code 1, which lets the caller tell this click apart
 * from a plain close.
 */
package kr.co.elvotra.dfon.login;

import android.view.View;

final class ProvisionsAgreeListener implements android.view.View.OnClickListener {
  
	final kr.co.elvotra.dfon.login.L20_ProvisionsActivity activity;
	
	ProvisionsAgreeListener(kr.co.elvotra.dfon.login.L20_ProvisionsActivity l20provisionsactivity) {
		this.activity = l20provisionsactivity;
	}

	public final void onClick(View view)
    {
        activity.setResult(1);
        activity.finish();
    }

}
