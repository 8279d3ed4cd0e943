package kr.co.elvotra.dfon.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

public class W20_DFWebViewActivity extends BaseActivity {
    final String LOG_TAG = getClass().getSimpleName();
    public WebView myWebView;
    public WebAppInterface webAppInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customProgressDialog = new LoadingDialog(this);
        // The loading dialog is created but dismissed at once, so the screen starts without a
        // spinner.
        customProgressDialog.dismiss();
        this.setContentView(R.layout.w02_df_web_view_activity);

        getSupportActionBar().hide();

        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;

        this.decorView = getWindow().getDecorView();
        // Starts from the decor view's current flags and ORs in more per API level, so existing
        // flags are kept. On API 19 and up one more flag bit is added.
        this.uiOption = getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 14) {
            uiOption |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            uiOption |= 0x00001000;
        }

        String url = this.getIntent().getStringExtra("linkUrl");
        this.getIntent().getStringExtra("title");

        LinearLayout titleBack = (LinearLayout) findViewById(R.id.singWebViewActivityExitLayout);
        // 뒤로가기
        titleBack.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        myWebView = (WebView) findViewById(R.id.singWebView);
        myWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setLoadWithOverviewMode(true); // 컨텐츠의 비율에 맞추어 로딩
        myWebView.getSettings().setUseWideViewPort(true); // wide viewport setting
        myWebView.getSettings().setBlockNetworkImage(false);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 웹뷰에서 자바스크립트실행가능
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setAllowFileAccess(false);
        myWebView.getSettings().setAllowContentAccess(true);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(false);
        // Zero lets the WebView choose its own initial scale, shaped by the wide-viewport and
        // overview settings above.
        myWebView.setInitialScale(0); // 기본 배율
        myWebView.getSettings().setTextZoom(100); // 글자 크기 배율 100
        myWebView.requestFocus();
        myWebView.setFocusableInTouchMode(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        myWebView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                boolean result = true; // 소비하는 경우 true, 소비 안하는 경우 false 반환

                // Only key-down events reach the switch. For any other action result stays true,
                // so key-up events of every key are consumed as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {

                        case KeyEvent.KEYCODE_BACK: { // 백키 눌렀을 때
                            // Back first walks the page history. Only when no history is left does
                            // it fall through to the activity's onBackPressed.
                            if (myWebView.canGoBack()) {
                                myWebView.goBack();
                            } else {
                                onBackPressed();
                            }
                            break;
                        }
                        default:
                            result = false; // 백키 외의 누름은 소비하지 않고 넘김
                    }
                }

                return result;
            }
        });

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // The platform calls this older variant before API 23, and it covers every failed
            // load, so any error replaces the page with the bundled error page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
                view.loadUrl("file:///android_asset/html/receivedError.html");

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
                // From API 23 this variant is used. Failed subresources such as a missing image
                // are ignored, and only a failed main document shows the error page.
                if (request.isForMainFrame()) {
                    view.loadUrl("file:///android_asset/html/receivedError.html");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page with the certificate error instead of proceeding,
                // and the user sees the network error message.
                handler.cancel();
                new ActivityMessageDialog(W20_DFWebViewActivity.this,
                    ErrorCode2.NETWORK_NOT_FOUND.message);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // asset:// 폰트 요청은 앱 에셋에서 응답
                String assetloader = "asset://";
                if (url.startsWith(assetloader)
                    && url.substring(assetloader.length()).endsWith("fonts/NanumBarunGothic.ttf")) {
                    try {
                        InputStream is = getAssets()
                            .open("fonts/NanumBarunGothic.ttf");
                        // The constructor that takes a status and headers exists only from
                        // Lollipop. So the CORS header that lets pages of any origin use the font
                        // is sent only there; older versions get the font without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            final Map<String, String> corsHeaders = new HashMap<String, String>();
                            corsHeaders.put("Access-Control-Allow-Origin", "*");
                            return new WebResourceResponse("font/ttf", "UTF-8", 200, "OK",
                                corsHeaders, is);
                        } else {
                            return new WebResourceResponse("font/ttf", "UTF-8", is);
                        }
                    } catch (IOException e) {
                        // If the asset can't be opened, the request falls to the default handling
                        // below. That returns null and lets the WebView load the URL itself.
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading a link already handed to another
                // app through ACTION_VIEW. Returning false lets the WebView load it in place.
                if (AppUtils.isExternalUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);

                    return true;
                }

                return false;
            }
        });

        // Javascript 디버깅 유틸리티 > Chrome DevTools
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
            && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The external check runs before the bridge is added. An external start URL is opened
        // elsewhere and this activity closes without loading anything, while a null url skips the
        // check.
        if (url != null && AppUtils.isExternalUrl(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
            finish();
            return;
        }

        // Bridging: DnfApp
        webAppInterface = new W02_DFWebAppInterface(this, myWebView);
        // The bridge is registered before loadUrl so the first page already sees DnfApp. Only
        // methods marked @JavascriptInterface are callable from script.
        myWebView.addJavascriptInterface(webAppInterface, "DnfApp");

        // 웹뷰에서 자바스크립트실행가능
        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.loadUrl(url);

    }

    // 화면을 벗어날 때 키보드 숨김
    @Override
    public void onPause() {
        super.onPause();
        // getCurrentFocus is null when no view holds focus. Otherwise the keyboard is hidden using
        // the focused view's window token.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private View decorView;
    private int uiOption;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplying on every focus gain restores full-screen mode after the system has cleared
        // the flags, for example when the user brings up the system bars or another window took
        // focus.
        if (hasFocus) {
            this.decorView.setSystemUiVisibility(uiOption);
        }
    }
}
