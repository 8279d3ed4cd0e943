/*
 * Finishes L20_ProvisionsActivity without setting a result, so the caller receives the default
 * canceled result rather than 1.
 */
package kr.co.elvotra.dfon.login;

import android.view.View;

final class ProvisionsCloseListener implements android.view.View.OnClickListener {
  
	final kr.co.elvotra.dfon.login.L20_ProvisionsActivity activity;
	
	ProvisionsCloseListener(kr.co.elvotra.dfon.login.L20_ProvisionsActivity l20provisionsactivity) {
		this.activity = l20provisionsactivity;
	}
	public final void onClick(View view)
    {
        activity.finish();
    }

}
