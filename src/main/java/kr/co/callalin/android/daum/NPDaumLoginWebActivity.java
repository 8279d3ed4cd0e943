/*
 * Shows the Daum login page in a WebView. onCreate loads the authorize URL passed by NPDaum.login,
 * shows a progress dialog while each page loads, and checks every navigation for the app's
 * callback scheme. When the callback arrives, the URI and a success or failure code go to NPDaum's
 * static handler through sendDaumChannelInfo, and the activity finishes with RESULT_OK in both
 * cases. Back presses step through the WebView history before closing and are ignored while the
 * dialog is showing.
 */
package kr.co.callalin.android.daum;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;


import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.elvotra.dfon.R;

public class NPDaumLoginWebActivity extends NPActivity{
	private String url;
	private String title;
	private WebView wv;
	private TextView tvTitle;
	/**
	 * Set on any load error and never cleared, so later page loads in this activity do not make
	 * the WebView visible.
	 */
	boolean webViewErrorFlag;
	private View loginLayout;
	String clientId;
	NXProgressDialog progressDialog;
	
	@Override
	public void onBackPressed() {
		// Back presses are ignored while a page is loading.
		if( progressDialog == null || progressDialog.isShowing() == false) {
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				super.onBackPressed();				
			}
		}

	}
	/**
	 * 닫기 버튼을 클릭했을 경우끝냄
	 *
	 * @param v View
	 */
	public void onCloseBtnClick(View v) {
		// Closing this way sends nothing to the handler, so the login listener gets no result.
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Both extras are put in by NPDaum.login.
		url = intent.getStringExtra("authURL");
		clientId = intent.getStringExtra("clientId");
		title = "Daum Login";
		setContentView(R.layout.login);
		tvTitle = (TextView) findViewById(R.id.tvWebtitle);
		loginLayout = findViewById(R.id.loginLayout);

		if (title != null || !"".equals(title)) 
			tvTitle.setText(title);

		wv = (WebView) findViewById(R.id.npcommon_webview);
		wv.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// The WebView is made visible only once a page has finished loading and no load
				// error has occurred.
				if(!webViewErrorFlag)
				{
					view.setVisibility(View.VISIBLE);	
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// No dialog is shown on an activity that is finishing; progressDialog is already
				// set because it is created before loadUrl.
				if( !isFinishing() ) {
					progressDialog.show();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				NXLog.error("errorCode " + errorCode + " description " + description + " url " + failingUrl);
				webViewErrorFlag = true;

				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
		      }

		      @Override
		      public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	  boolean b = true;
		        // The callback is recognised by the scheme prefix "daum-" followed by the client
		        // id; all other URLs load normally.
		        if ( url.startsWith("daum-" + clientId)) {
		        	Uri resultUri = Uri.parse(url.replace("#", "?"));
		        	String accessToken = resultUri.getQueryParameter("access_token");
		    		String expiresIn = resultUri.getQueryParameter("expires_in");
		    		String errorStr = resultUri.getQueryParameter("error");
		    		
		    		NXLog.info("access_token:" + (accessToken != null ? "received" : "null"));
		    		NXLog.info("expires_in:" + expiresIn);
		    		
		    		// 1 means no error parameter and -1 means an error; the handler in NPDaum
		    		// branches on these values.
		    		int resultCode = -1;
		    		if( errorStr != null) {
		    			resultCode = -1;
		    		} else {
		    			resultCode = 1;
		    		}
		    		// Returning true afterwards keeps the WebView from trying to load the
		    		// custom-scheme URL.
		    		sendDaumChannelInfo(resultUri, resultCode);
		        	// RESULT_OK is set for failed logins too; the outcome travels only through the
		        	// handler.
		        	setResult(RESULT_OK);
		        	finish();
		        } else {
		        	b = super.shouldOverrideUrlLoading(view, url);
		        }
		        return b;
		      }
		});
		wv.setWebChromeClient(new WebChromeClient());
		WebSettings ws = wv.getSettings();
		ws.setJavaScriptEnabled(true);  /** 자바스크립트 사용을 허용하도록 설정 */
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		// Created before loadUrl because onPageStarted calls show without a null check.
		progressDialog = new NXProgressDialog(this);
		wv.loadUrl(url);

	}
	
	/**
	 * 로그인 완료 후, 인증정보를 @link NPDaum.handleUrlScheme(Uri resultUri)에 전달한다.
	 * 전달 과정에서는 Uri 객체와 result Code를 담은 Message 객체를 전달한다.
	 * 
	 * @param resultUri	Daum 로그인 결과 Access Toke, 에러 코드 등이 담겨져 있는 URI 
	 * @param resultCode Daum 로그인 성공/실패 코드값
	 */
	public void sendDaumChannelInfo(Uri resultUri, int resultCode) {
		// With no handler, the result is dropped; the Message carries the code in what and the Uri
		// in obj.
		if(NPDaum.mDaumOAuthLoginHandler != null){
			Message msg = new Message();
			msg.obj = resultUri;
			msg.what = resultCode;
			NPDaum.mDaumOAuthLoginHandler.sendMessage(msg);
		}
	}
}
