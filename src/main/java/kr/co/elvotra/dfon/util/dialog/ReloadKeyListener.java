/*
 * Back-key handler for ReloadDialog that repeats the button's sequence: dismiss, then
 * appLoddingReload.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ReloadKeyListener implements DialogInterface.OnKeyListener{
	final ReloadDialog owner;
	ReloadKeyListener(ReloadDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the release of an uncanceled back press acts, so the reload runs once per press.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.dialog.dismiss();
			owner.activity.appLoddingReload();
		}
		return result;
		
	}
}
