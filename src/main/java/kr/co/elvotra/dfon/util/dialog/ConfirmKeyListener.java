/*
 * Back-key handler for ConfirmDialog. A completed back press reports true to a non-null callback,
 * the same value the buttons send, and then closes the dialog.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ConfirmKeyListener implements DialogInterface.OnKeyListener {
	final ConfirmDialog owner;
	ConfirmKeyListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Key-down and canceled presses are ignored, so the callback fires once per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			if(owner.callback != null){
				owner.callback.callback(true);
			}
			owner.dialog.dismiss();
		}
		return result;
	}
}
