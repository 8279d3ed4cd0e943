/*
 * Shows the provisions screen: onCreate loads the page named by the CASUE string resource into the
 * web view at once, so it is ready whenever the detail text reveals it, and hands agree, close and
 * toggle to listener classes that receive this activity.
 */
package kr.co.elvotra.dfon.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.DfonApplication;
import kr.co.elvotra.dfon.R;

/**
 * 약관 동의 화면. 상세보기로 약관 웹뷰를 열고 닫으며, 동의하면 결과 1로 끝난다.
 */
public class L20_ProvisionsActivity extends BaseActivity {

    View webViewLayout;
    TextView detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l20_provisions_activity);

        getSupportActionBar().hide();

        // Inherited fields, filled from the application as on the login screen.
        privateMessageService = ((DfonApplication) getApplication()).messageService;
        mTracker = ((DfonApplication) getApplication()).tracker;

        // 약관 웹뷰는 상세보기를 누를 때까지 숨겨져 있다
        webViewLayout = findViewById(R.id.provisionsWebViewLayout);
        detailView = (TextView) findViewById(R.id.provisionsDetail);
        detailView.setOnClickListener(new ProvisionsToggleListener(this));

        WebView webView = (WebView) findViewById(R.id.provisionsWebView);
        // A plain WebViewClient keeps link taps inside this web view rather than passing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getResources().getString(R.string.CASUE));

        findViewById(R.id.provisionsAgree).setOnClickListener(new ProvisionsAgreeListener(this));
        findViewById(R.id.provisionsClose).setOnClickListener(new ProvisionsCloseListener(this));
    }
}
