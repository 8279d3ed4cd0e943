package kr.co.callalin.npaccount.board;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.callalin.npaccount.stats.NPMapWrapper;

/**
 * Singleton that shows the SDK's web boards inside the app.
 */
public class NXBoardManager {

    private static volatile NXBoardManager instance;

    public static NXBoardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NXBoardManager.class) {
                if (instance == null) {
                    instance = new NXBoardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens url full screen over the activity, without a title bar. Links stay inside the view;
     * back closes it. Must be called on the UI thread.
     */
    public void showWebNotitle(Activity activity, String url) {
        NPMapWrapper.action("showWebNotitle", url);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        dialog.setContentView(webView);
        webView.loadUrl(url);
        dialog.show();
    }
}
