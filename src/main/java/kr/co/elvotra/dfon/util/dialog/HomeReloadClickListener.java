/*
 * Positive-button handler for HomeReloadDialog. It dismisses the dialog, then calls
 * appClareAndHomeReload on the owning BaseActivity.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class HomeReloadClickListener implements DialogInterface.OnClickListener {
	final HomeReloadDialog owner;
	HomeReloadClickListener(HomeReloadDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dialog.dismiss();
		owner.activity.appClareAndHomeReload();
	}
}
