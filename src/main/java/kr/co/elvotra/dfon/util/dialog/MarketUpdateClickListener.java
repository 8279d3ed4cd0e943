/*
 * Handles the update button of MarketUpdateDialog. It reads the owner's dialog and activity,
 * dismisses the dialog, opens the store page for the package and then finishes the activity.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketUpdateClickListener implements DialogInterface.OnClickListener {
	final MarketUpdateDialog owner;
	MarketUpdateClickListener(MarketUpdateDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Opens the store page for this package, then leaves the app.
		owner.dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + owner.activity.getPackageName()));
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
}
