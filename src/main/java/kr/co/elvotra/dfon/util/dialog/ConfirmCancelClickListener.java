/*
 * Negative-button handler for ConfirmDialog. It passes true to the callback when one is set, then
 * dismisses.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	ConfirmCancelClickListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The two-argument ConfirmDialog constructor leaves callback null, so this check is
		// reached in practice.
		if(owner.callback != null){
			owner.callback.callback(true);
		}
		owner.dialog.dismiss();
	}
}
