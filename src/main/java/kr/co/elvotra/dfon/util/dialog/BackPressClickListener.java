/*
 * Positive-button handler for RootExitDialog. It closes the dialog first, then hands control to
 * the activity's onBackPressed.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class BackPressClickListener implements DialogInterface.OnClickListener {
	final RootExitDialog owner;
	BackPressClickListener(RootExitDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dialog.dismiss();
		owner.activity.onBackPressed();
	}
}
