/*
 * Back-key handler for FinishDialog. On a completed back press it dismisses and then finishes the
 * activity, just as the button does.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class FinishKeyListener implements DialogInterface.OnKeyListener {
	final FinishDialog owner;
	FinishKeyListener(FinishDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Key-down is left unhandled, so finish runs once, on release.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.dialog.dismiss();
			owner.activity.finish();
		}
		return result;
		
	}
}
