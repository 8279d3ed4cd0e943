/*
 * Back-key handler for RootExitDialog that mirrors BackPressClickListener: it dismisses, then
 * calls the activity's onBackPressed.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackPressKeyListener implements DialogInterface.OnKeyListener {
	final RootExitDialog owner;
	BackPressKeyListener(RootExitDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the key-up of an uncanceled back press acts, so the activity's back handling runs
		// once per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.dialog.dismiss();
			owner.activity.onBackPressed();
		}
		return result;
		
	}

}
