/*
 * Shows a web page inside the main activity and links it to the app. newInstance puts the URL in
 * the arguments and stores the activity, list adapter, items and position in plain fields.
 * onCreateView configures the WebView and installs a client that handles load errors, SSL
 * failures, a bundled font and external links. It also installs a chrome client that passes file
 * picking to the activity, registers a DnfApp bridge built from those fields, and loads the URL.
 * File chooser callbacks are stored on the activity, which starts the picker with request code
 * 1000.
 */
package kr.co.elvotra.dfon.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.BoardModels.BoardModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.dialog.ActivityMessageDialog;

/**
 * 메인 화면 안의 웹뷰. 게시글 상세 등 웹 페이지를 열고, 목록에서 열린 경우 그 목록과 위치를
 * 브릿지(DnfApp)에 넘긴다.
 */
public final class W00_DFWebViewFragment extends Fragment {

    public WebView myWebView;
    B00_DFMainActivity activity;
    // 목록에서 열렸을 때만 채워진다 (삭제 시 목록에서 제거).
    ArrayAdapter<BoardModel> listAdapter;
    List<BoardModel> listAdapterItems;
    /**
     * Defaults to -1, the same value the one-argument newInstance passes when the page is not
     * opened from a list.
     */
    int point = -1;

    public static W00_DFWebViewFragment newInstance(B00_DFMainActivity activity, String linkUrl) {
        // Without a list, the bridge gets a null adapter and items and position -1.
        return newInstance(activity, linkUrl, null, null, -1);
    }

    public static W00_DFWebViewFragment newInstance(B00_DFMainActivity activity, String linkUrl, ArrayAdapter<BoardModel> listAdapter, List<BoardModel> listAdapterItems, int point) {
        W00_DFWebViewFragment fragment = new W00_DFWebViewFragment();
        Bundle bundle = new Bundle();
        // Only the URL goes into the Bundle. The activity, adapter, items and point are set on the
        // instance directly.
        bundle.putString("linkUrl", linkUrl);
        fragment.setArguments(bundle);
        fragment.activity = activity;
        fragment.listAdapter = listAdapter;
        fragment.listAdapterItems = listAdapterItems;
        fragment.point = point;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.w00_df_web_view_fragment, container, false);
        // Reassigns activity from the host so the field matches the attached activity. The cast
        // requires the host to be a B00_DFMainActivity.
        activity = (B00_DFMainActivity) getActivity();

        myWebView = (WebView) rootView.findViewById(R.id.dfWebView);
        myWebView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setLoadWithOverviewMode(true); // 컨텐츠의 비율에 맞추어 로딩
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 웹뷰에서 자바스크립트실행가능
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        // Turns off file system access. Asset URLs such as the error page below still load.
        myWebView.getSettings().setAllowFileAccess(false);
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.getSettings().setTextZoom(100); // 글자 크기 배율 100

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older callback runs for any failing URL and replaces the page with the
                // bundled error page.
                view.loadUrl("file:///android_asset/html/receivedError.html");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures replace the page, so a failed image or script inside a
                // page leaves that page on screen.
                if (request.isForMainFrame()) {
                    view.loadUrl("file:///android_asset/html/receivedError.html");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling rejects the certificate and stops the load. A dialog is then created
                // with the network-not-found message.
                handler.cancel();
                new ActivityMessageDialog(activity, ErrorCode2.NETWORK_NOT_FOUND.message);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // asset:// 폰트 요청은 앱 에셋에서 응답
                String assetloader = "asset://";
                if (url.startsWith(assetloader) && url.substring(assetloader.length()).endsWith("fonts/NanumBarunGothic.ttf")) {
                    try {
                        InputStream is = activity.getAssets().open("fonts/NanumBarunGothic.ttf");
                        final Map<String, String> corsHeaders = new HashMap<String, String>();
                        corsHeaders.put("Access-Control-Allow-Origin", "*");
                        return new WebResourceResponse("font/ttf", "UTF-8", 200, "OK", corsHeaders, is);
                    } catch (IOException e) {
                        // If the asset cannot be opened, the request falls through to the default
                        // handling below.
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that AppUtils.isExternalUrl accepts go to another app through ACTION_VIEW,
                // and returning true stops the WebView. Returning false lets the WebView load
                // every other URL itself.
                if (AppUtils.isExternalUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

        // 파일 선택: 결과는 B00_DFMainActivity.onActivityResult(1000)에서 돌려준다.
        myWebView.setWebChromeClient(new WebChromeClient() {
            // Android 4.1+ (숨은 API)
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Stores the single-Uri callback on the activity for the result and limits the
                // picker to images.
                activity.fileCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1000);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Any pending array callback is answered with null before being replaced, which
                // ends the page's earlier chooser.
                if (activity.fileCallbackArray != null) {
                    activity.fileCallbackArray.onReceiveValue(null);
                }
                activity.fileCallbackArray = filePathCallback;
                activity.startActivityForResult(fileChooserParams.createIntent(), 1000);
                // Returning true tells the WebView that the app is handling this chooser.
                return true;
            }
        });

        // Bridging: DnfApp
        myWebView.addJavascriptInterface(new W02_DFWebAppInterface(activity, myWebView, listAdapter, listAdapterItems, point), "DnfApp");

        // Loads last, after the clients and the bridge are installed, so the first page already
        // has DnfApp and the error handling.
        myWebView.loadUrl(getArguments().getString("linkUrl"));

        return rootView;
    }
}
