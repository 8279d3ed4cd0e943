/*
 * Click handler tied to ConfirmDialog2. It reports false to the owner's callback and then
 * dismisses the owner's dialog.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class CallbackFalseClickListener implements DialogInterface.OnClickListener{
	final ConfirmDialog2 owner;
	CallbackFalseClickListener(ConfirmDialog2 owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.callback.callback(false);
		owner.dialog.dismiss();
	}
}
