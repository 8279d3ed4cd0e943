/*
 * Positive-button handler for ActivityMessageDialog that only closes the dialog, reaching it
 * through the owner's dialog field.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class ActivityMessageClickListener implements DialogInterface.OnClickListener {
	final ActivityMessageDialog owner;
	ActivityMessageClickListener(ActivityMessageDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dialog.dismiss();
	}
}
