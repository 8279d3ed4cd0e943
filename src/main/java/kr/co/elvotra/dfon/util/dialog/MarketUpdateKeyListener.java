/*
 * Back-key handler for MarketUpdateDialog. On a completed back press it dismisses, opens the app's
 * store page and finishes the activity.
 */
package kr.co.elvotra.dfon.util.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

final class MarketUpdateKeyListener implements DialogInterface.OnKeyListener{
	final MarketUpdateDialog owner;
	MarketUpdateKeyListener(MarketUpdateDialog owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
			result = true;
			owner.dialog.dismiss();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + owner.activity.getPackageName()));
			owner.activity.startActivity(intent);
			owner.activity.finish();
		}
		return result;
	}
}
