/*
 * Positive-button handler for FinishDialog. It dismisses first, so the dialog window is gone, then
 * finishes the owning activity.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
	final FinishDialog owner;
	FinishClickListener(FinishDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dialog.dismiss();
		owner.activity.finish();
	}
}
