/*
 * Positive-button handler for ReloadDialog. It dismisses, then calls appLoddingReload on the
 * owning BaseActivity.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener{
	final ReloadDialog owner;
	ReloadClickListener(ReloadDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dialog.dismiss();
		owner.activity.appLoddingReload();
	}
}
