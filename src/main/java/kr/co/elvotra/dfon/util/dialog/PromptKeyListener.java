/*
 * Back-key handler for PromptDialog that closes the dialog without sending the input.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PromptKeyListener implements DialogInterface.OnKeyListener {
	final PromptDialog owner;
	PromptKeyListener(PromptDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// There is no action check, so the first key-down already dismisses and every back event
		// is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			owner.dialog.dismiss();
		}
		return result;
	}
	
}
