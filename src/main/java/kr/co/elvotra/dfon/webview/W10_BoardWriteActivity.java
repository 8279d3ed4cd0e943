/*
 * Hosts the board post editor as a web page in a WebView, under a header showing the title from
 * the intent. onCreate configures the WebView and exposes W11_BoardWriteAppInterface to the page
 * as DnfApp. It then installs a WebViewClient for errors, fonts and external links, and loads the
 * linkUrl extra; if that URL is external, it hands it to another app and finishes instead. Image
 * picking goes out through startImagePick under request code 700. onActivityResult passes the
 * chosen image's URI to W12_BoardImageUploadHelper together with this activity's WebView.
 */
package kr.co.elvotra.dfon.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.error.FontLoader;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

public class W10_BoardWriteActivity extends BaseActivity {

    final String LOG_TAG = getClass().getSimpleName();

    /**
     * The WebView the editor page runs in; the upload helper is given this same instance.
     */
    public WebView myWebView;
    public WebAppInterface webAppInterface;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri ImageCaptureUri;
        switch (requestCode) {
            // 700 is the request code startImagePick uses, so this branch handles the image
            // picker's answer.
            case 700:

                // A canceled pick shows a cancellation toast and stops; other non-OK result codes
                // fall through to break without action.
                if (resultCode == RESULT_CANCELED) {
                    setToastMessge("사용자 요청으로 취소 하였습니다.");
                    return;
                }

                if (resultCode == RESULT_OK && data != null) {
                    if (data != null && resultCode == RESULT_OK) {
                        // For a gallery pick, the result's data URI points at the chosen image.
                        ImageCaptureUri = data.getData();
                    } else {
                        ImageCaptureUri = null;
                    }

                    String pth = ImageCaptureUri.toString();
                    // The helper is looked up for this activity and WebView and handed the URI
                    // through updateContent.
                    W12_BoardImageUploadHelper.getInstance(W10_BoardWriteActivity.this, myWebView).updateContent(ImageCaptureUri);
                }
                break;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog is created and hidden at once; it must exist before the bridge is
        // built below, because W11_BoardWriteAppInterface copies customProgressDialog in its
        // constructor.
        customProgressDialog = new LoadingDialog(this);
        customProgressDialog.dismiss();
        setContentView(R.layout.w01_board_write_activity);
        // The action bar is hidden; the layout's own header and exit button take its place.
        getSupportActionBar().hide();
        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;

        // Both extras are set by W02_DFWebAppInterface.dnfBoardModify; getStringExtra returns null
        // for an extra a caller did not set.
        String url = getIntent().getStringExtra("linkUrl");
        String title = getIntent().getStringExtra("title");

        TextView header = (TextView) findViewById(R.id.boardWriteTitle);
        header.setTypeface(FontLoader.lightTypeface, Typeface.NORMAL);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        header.setText(title);

        LinearLayout exitButton = (LinearLayout) findViewById(R.id.boardWriteActivityExit);
        // The exit button finishes without setting a result, so the caller receives the default
        // canceled result.
        exitButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              finish();
                                          }
                                      });

        myWebView = (WebView) findViewById(R.id.writeWebView);
        // Single-column layout, overview mode and a wide viewport fit the page to the screen
        // width, and zoom is switched off.
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myWebView.getSettings().setLoadsImagesAutomatically(true);

        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setBlockNetworkImage(false);

        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setAllowContentAccess(true);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(false);
        // An initial scale of 0 leaves the WebView at its default scale, and text zoom is held at
        // 100 percent.
        myWebView.setInitialScale(0);

        myWebView.getSettings().setTextZoom(100);
        myWebView.requestFocus();
        myWebView.setFocusableInTouchMode(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Back on key down walks the page history first and only leaves the activity once there is
        // nothing to go back to; returning true keeps the key from being handled again.
        myWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View currentView, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    switch(keyCode)
                    {
                        case KeyEvent.KEYCODE_BACK:

                            if (myWebView.canGoBack()) {
                                myWebView.goBack();
                            } else {
                                onBackPressed();
                            }
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });

        boolean isAndroidSDK19 = Build.VERSION.SDK_INT >= 19;
        // Remote debugging of web contents is turned on only for debuggable builds on API 19 or
        // later, where the call exists.
        if(isAndroidSDK19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            WebView.setWebContentsDebuggingEnabled(isAndroidSDK19);
        }
        webAppInterface = new W11_BoardWriteAppInterface(this, myWebView);
        // The page reaches the bridge as window.DnfApp; only methods marked @JavascriptInterface
        // can be called from it.
        myWebView.addJavascriptInterface(webAppInterface, "DnfApp");
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // After every page load, a temporary image file with a fixed name in the external
                // storage root is removed if it is there.
                File f = new File(Environment.getExternalStorageDirectory() + "/dfapp_temp.png");
                if (f.exists()) {
                    f.delete();
                }
            }

            // Serves the bundled font for asset:// requests
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String requestedUrl) {

                if (requestedUrl.startsWith("asset://") && requestedUrl.substring(8).endsWith("fonts/NanumBarunGothic.ttf")) {
                    try {
                        InputStream is = getAssets().open("fonts/NanumBarunGothic.ttf");
                        // From Lollipop on, the response can carry a status and headers, so a
                        // wildcard Access-Control-Allow-Origin lets the page use the font across
                        // origins; older versions get a plain response without headers.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Access-Control-Allow-Origin", "*");
                            return new WebResourceResponse("font/ttf", "UTF-8", 200, "OK", headers, is);
                        } else {
                            return new WebResourceResponse("font/ttf", "UTF-8", is);
                        }
                    } catch (IOException ignore) {
                        ignore.printStackTrace();

                    }
                }
                return super.shouldInterceptRequest(view, requestedUrl);
            }

            // Older-style error callback, where any error replaces the page with the bundled error
            // page. On API 23 and later the WebView calls the request-based overload below
            // instead, and because that override does not call super, this one is not reached
            // there.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("file:///android_asset/html/receivedError.html");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
                new ActivityMessageDialog(W10_BoardWriteActivity.this, ErrorCode2.NETWORK_NOT_FOUND.message);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures show the error page, so a failing image or script
                // leaves the current page in place.
                if (request.isForMainFrame()) {
                    webView.loadUrl("file:///android_asset/html/receivedError.html");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // URLs that AppUtils counts as external open in another app via ACTION_VIEW, and
                // returning true stops the WebView from loading them; returning false lets the
                // WebView load the URL itself.
                if (AppUtils.isExternalUrl(url)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                    return true;
                }
                return false;
            }
        });

        // The same check runs on the starting URL: an external one opens outside the app and this
        // activity finishes before anything is loaded.
        if (url != null && AppUtils.isExternalUrl(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            finish();
            return;
        }
        myWebView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard when leaving the screen; the focus check avoids asking for a
        // window token when no view has focus.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void startImagePick() {
        // Opens the system picker over external images; the picker's answer returns to
        // onActivityResult under request code 700.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 700);
    }
}
