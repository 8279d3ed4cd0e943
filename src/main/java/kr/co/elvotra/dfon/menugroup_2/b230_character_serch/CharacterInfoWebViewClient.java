/*
 * Drives the character info WebView. It shows the activity's progress dialog while a page loads
 * and swaps a failed main page for a bundled error page. It refuses pages with SSL errors, serves
 * one font file from app assets, and hands external links to other apps.
 */
package kr.co.elvotra.dfon.menugroup_2.b230_character_serch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

final class CharacterInfoWebViewClient extends WebViewClient {
	final B234_CharacterInfoAllActivity activity;

	CharacterInfoWebViewClient(B234_CharacterInfoAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
		activity.customProgressDialog.dismiss();
	}

	@Override
	public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
		super.onPageStarted(webview, url, favicon);
		activity.customProgressDialog.show();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// History is cleared first so that back navigation does not return to the page that
		// failed.
		view.clearHistory();
		view.loadUrl("file:///android_asset/html/receivedError.html");
	}

	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		// Failures of images, scripts and other subresources are ignored; only a failed main
		// document is replaced.
		if (!request.isForMainFrame()) {
			return;
		}
		System.out.println(error.toString());
		view.clearHistory();
		view.loadUrl("file:///android_asset/html/receivedError.html");
	}

	@Override
	public final void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops the load, so no page with a certificate error is shown; the
		// user gets a network message instead.
		handler.cancel();
		new ActivityMessageDialog(activity, ErrorCode2.NETWORK_NOT_FOUND.message);
	}

	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		if (url.startsWith("asset://") &&
				url.substring(8).endsWith("fonts/NanumBarunGothic.ttf")) {
			try {
				InputStream stream = activity.getAssets().open("fonts/NanumBarunGothic.ttf");
				// From API 21 the response can carry a status and headers; the wildcard CORS
				// header lets pages of any origin use the font.
				if (Build.VERSION.SDK_INT >= 21) {
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Access-Control-Allow-Origin", "*");
					return new WebResourceResponse("font/ttf", "UTF-8", 200, "OK", headers, stream);
				} else {
					return new WebResourceResponse("font/ttf", "UTF-8", stream);
				}
			} catch (IOException ioex) {
				// If the asset cannot be opened, the request falls through to the default handling
				// below.
				ioex.printStackTrace();
			}
		}

		return super.shouldInterceptRequest(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		if (AppUtils.isExternalUrl(url)) {
			// 외부 url 로딩
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			activity.startActivity(i);
			// Returning true stops the WebView from loading an external URL itself; other URLs
			// return false and load in place.
			result = true;
		}
		return result;
	}
}
