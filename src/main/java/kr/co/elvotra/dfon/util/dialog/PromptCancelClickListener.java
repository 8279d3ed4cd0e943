/*
 * Negative-button handler for PromptDialog that closes the dialog and sends nothing to the
 * WebView.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;

final class PromptCancelClickListener implements DialogInterface.OnClickListener {
	final PromptDialog owner;
	PromptCancelClickListener(PromptDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.dialog.dismiss();
	}
}
