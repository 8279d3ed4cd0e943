package kr.co.callalin.android.sns.nxnet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.callalin.android.sns.nxnet.NXNexonNet;
import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.mdev.log.NXLog;

/**
 * Nexon.net sign-in page in a web view. When the page redirects to the product's redirect uri,
 * its "ticket" parameter goes into bundle, errorCode becomes 0 and the dialog closes. Closing it
 * any other way leaves errorCode at CODE_NXNET_USER_CANCELED.
 */
public class NXNetAuthDialog extends Dialog {
	/**
	 * Same placeholder host as NXNetRequestType; the sign-in page path follows it.
	 */
	private static final String AUTH_URL = "https://api.service.example/auth/signin";

	public int errorCode = NXNexonNet.CODE_NXNET_USER_CANCELED;
	public String errorDetail = "user canceled";
	public Bundle bundle = new Bundle();

	public NXNetAuthDialog(Activity activity, final NXNetInfo nxNetInfo) {
		super(activity, android.R.style.Theme_NoTitleBar);
		setOwnerActivity(activity);

		WebView webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith(nxNetInfo.getRedirectUri())) {
					return false;
				}
				String ticket = Uri.parse(url).getQueryParameter(NXNexonNet.CODE_TICKET);
				NXLog.debug("NXMP SDK : Nexon.net ticket " + (ticket != null ? "received" : "null"));
				if (ticket != null) {
					errorCode = 0;
					errorDetail = "";
					bundle.putString(NXNexonNet.CODE_TICKET, ticket);
				}
				dismiss();
				return true;
			}
		});
		setContentView(webView);
		webView.loadUrl(AUTH_URL + "?product_id=" + Uri.encode(nxNetInfo.getProductId())
				+ "&redirect_uri=" + Uri.encode(nxNetInfo.getRedirectUri()));
	}
}
