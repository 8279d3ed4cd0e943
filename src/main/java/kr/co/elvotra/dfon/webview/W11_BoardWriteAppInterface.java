/*
 * JavaScript bridge for the board-write page in W10_BoardWriteActivity: one call opens the image
 * upload helper for the page's WebView, and the other reports the finished post and closes the
 * screen.
 */
package kr.co.elvotra.dfon.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

public class W11_BoardWriteAppInterface extends WebAppInterface {

    public W11_BoardWriteAppInterface(W10_BoardWriteActivity c, WebView webView) {
        super();
        this.activity = c;
        this.mWebView = webView;
        this.customProgressDialog = c.customProgressDialog;
    }

    @JavascriptInterface
    public void dnfAppImageUpload() {
        // The constructor only accepts W10_BoardWriteActivity, so this cast matches what was
        // stored.
        W10_BoardWriteActivity c = (W10_BoardWriteActivity) activity;
        W12_BoardImageUploadHelper.getInstance(c, mWebView).open();
    }

    @JavascriptInterface
    public void dnfBoardWriteFinish() {
        // setResult comes before finish so code 1201 reaches the caller's onActivityResult.
        activity.setResult(1201);
        // Bridge calls arrive off the UI thread, so the toast saying the post was registered and
        // the finish are posted to the main looper.
        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(activity.getApplicationContext(), "작성한 글이 등록되었습니다", Toast.LENGTH_LONG).show();

                activity.finish();
            }
        }, 0);
    }
}
