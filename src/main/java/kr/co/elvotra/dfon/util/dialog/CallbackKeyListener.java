/*
 * Back-key handler tied to ConfirmDialog2 that closes the owner's dialog on a completed back
 * press.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CallbackKeyListener implements DialogInterface.OnKeyListener{
	final ConfirmDialog2 owner;
	CallbackKeyListener(ConfirmDialog2 owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// The dialog closes here without any call to the owner's callback.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.dialog.dismiss();
		}
		return result;
	}
}
