/*
 * Positive-button handler for CallbackConfirmDialog. It reports true to the stored callback, which
 * must be non-null because it is called without a check, then dismisses.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class CallbackConfirmClickListener implements DialogInterface.OnClickListener {
	final CallbackConfirmDialog owner;
	CallbackConfirmClickListener(CallbackConfirmDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.callback.callback(true);
		owner.dialog.dismiss();
	}
}
