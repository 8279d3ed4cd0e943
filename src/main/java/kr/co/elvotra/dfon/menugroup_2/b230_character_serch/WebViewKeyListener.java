/*
 * Makes the back key step back through the WebView's history, and leave the activity only when
 * there is no earlier page.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

final class WebViewKeyListener implements View.OnKeyListener {
	final B234_CharacterInfoAllActivity activity;
	final WebView webView;

	WebViewKeyListener(B234_CharacterInfoAllActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					activity.onBackPressed();
				}
				// The back key-down is consumed in both branches, so the default back handling
				// does not run a second time.
				return true;
			}
			return false;
		}
		// Every other event, including each key up, is passed on.
		return false;
	}
}
