/*
 * Back-key handler for ActivityMessageDialog that closes the dialog on a completed back press.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ActivityMessageKeyListener implements DialogInterface.OnKeyListener{
	final ActivityMessageDialog owner;
	ActivityMessageKeyListener(ActivityMessageDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Acting only on the ACTION_UP of a press that was not canceled fires once per press;
		// returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.dialog.dismiss();
		}
		return result;
	}
}
