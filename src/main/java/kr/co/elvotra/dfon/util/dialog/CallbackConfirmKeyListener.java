/*
 * Back-key handler for CallbackConfirmDialog that treats a completed back press as a refusal: it
 * reports false, then dismisses.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CallbackConfirmKeyListener implements DialogInterface.OnKeyListener {
	final CallbackConfirmDialog owner;
	CallbackConfirmKeyListener(CallbackConfirmDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Key-down and canceled presses pass through untouched, so the callback fires at most once
		// per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.callback.callback(false);
			owner.dialog.dismiss();
		}
		return result;
	}
}
