/*
 * Signs in to Daum with the OAuth 2.0 implicit flow (response_type=token) and keeps the resulting
 * token for the plugin callers. The constructor reads the client id from manifest meta-data and
 * opens an AccessTokenStore keyed by it. login starts NPDaumLoginWebActivity, whose redirect comes
 * back through the static handler into handleUrlScheme, which turns the callback fragment into an
 * error code or a newly stored token. getUserInfo sends the same authorize request from a
 * background thread with the WebView cookies, so no page is shown. getAccessToken, isConnect and
 * isConnected read the stored token, and logout removes it and every WebView cookie.
 */
package kr.co.callalin.android.daum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;

import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.impl.AccessTokenStore;
import net.daum.mf.oauth.impl.OAuthUtils;

public class NPDaum extends NXAuthPlugin
{
	/**
	 * Codes in the 90701–90710 range are passed to NXAuthListener.onResult; success is reported as
	 * 0 throughout this class.
	 */
	public static final int 	CODE_DAUM_INVALID_AUTH_REQUEST 				= 90701;
	public static final int 	CODE_DAUM_TOKEN_EXPIRED 					= 90702;
	public static final int 	CODE_DAUM_GET_TOKEN_FAILED 					= 90703;
	public static final int 	CODE_DAUM_NOT_CONNECTED 					= 90704;
	public static final int 	CODE_DAUM_UNAUTH_CLIENT 					= 90705;
	public static final int 	CODE_DAUM_ACCESS_DENIED 					= 90706;
	public static final int 	CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE 		= 90707;
	public static final int 	CODE_DAUM_INVALID_SCOPE 					= 90708;
	public static final int 	CODE_DAUM_UNKNOWN 							= 90709;
	public static final int 	CODE_DAUM_NETWORK_FAIL 						= 90710;
	public static String		SERVICE_NAME 								= "daum";

	/**
	 * Request code for startActivityForResult in login; the token does not come back in the
	 * activity result but through mDaumOAuthLoginHandler.
	 */
	public static final int 	REQ_DAUM_CODE 								= 38951;
	
	/**
	 * Shared with NPDaumLoginWebActivity, which posts the redirect Uri and a code to it from
	 * sendDaumChannelInfo; it stays null until an NPDaum has been constructed.
	 */
	public static NPDaumOAuthLoginHandler mDaumOAuthLoginHandler;
	
	/**
	 * AccessToken 저장소
	 */
	private AccessTokenStore accessTokenStore;
	/**
	 * Taken from the DAUM_OAUTH_CLIENT_ID meta-data and used for the authorize URL, the token
	 * store and the callback-scheme check.
	 */
	private String clientID;
	/**
	 * Set by login and read by the handler when the web login returns; it stays null until login
	 * has been called.
	 */
	NXAuthListener mLoginListener;
	
	/**
	 * Throws when the package lookup fails or the meta-data key is missing, so a constructed
	 * instance never has a null clientID.
	 */
	public NPDaum(Context context) throws Exception {
		super(context);
		// AndroidManifest.xml에서 client id 얻음
		try
		{
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			clientID = ai.metaData.getString("DAUM_OAUTH_CLIENT_ID");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			throw new Exception("Daum clientID CHECK!");
		}

		if ( clientID == null )
		{
			throw new Exception("Daum clientID CHECK!");
		}

		// Runs after clientID is set, because the token store is keyed by it.
		init(context);
	}
	
	/**
	 * 초기화
	 * 
	 * @param context
	 */
	private void init(Context context)
	{
		makeOAuthLoginHandler();
		accessTokenStore = new AccessTokenStore(context, clientID);
	}
	
	/**
	 * DaumOAuthLoginHandler 생성
	 */
	private void makeOAuthLoginHandler()
	{
		// The handler is static. login() makes it again, so it is bound to the NPDaum whose login
		// started last, and that instance's mLoginListener and clientID get the web login result.
		if(mDaumOAuthLoginHandler == null){
			mDaumOAuthLoginHandler = new NPDaumOAuthLoginHandler() {
				@Override
				public void run(int resultCode, Uri resultUri) {
					// The web activity sends 1 when the redirect has no error parameter.
					if(resultCode == 1){
						handleUrlScheme(resultUri, mLoginListener); // daum 로그인 성공
					}else{
						// Error redirects (code -1) still carry a Uri, so handleUrlScheme maps
						// their error parameter to a code.
						if(resultUri != null){
							handleUrlScheme(resultUri, mLoginListener);
						}else{
							// A -2 code with no Uri is reported as token expiry; other codes
							// without a Uri reach no listener.
							if(resultCode == -2){
								if(mLoginListener != null)
									mLoginListener.onResult(NPDaum.CODE_DAUM_TOKEN_EXPIRED, "daum token expired", null);
								}
							}
						}
					}
			};
		}
	}
	
	// 엑세스 토큰 얻기
	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		// The stored token goes out with a "Bearer " prefix, e.g. abc becomes "Bearer abc"; when
		// the token is empty or there is no store, CODE_DAUM_GET_TOKEN_FAILED is reported instead.
		String accessToken = "";
		if(accessTokenStore != null)
			accessToken = accessTokenStore.getAccessToken();
		
		if ( NXStringUtil.isNotNull(accessToken) )
		{
			Bundle result = new Bundle();
			result.putString("KEY_ACCESSTOKEN", "Bearer "+accessToken);

			listener.onResult(0, null, result);
		}
		else
		{
			listener.onResult(NPDaum.CODE_DAUM_GET_TOKEN_FAILED, null, null);
		}
	}

	@Override
	public void getFriends(Context context, boolean beFirst,
			NXAuthFriendsListener listener) {
		// No friends list is provided; this always reports CODE_NOT_SUPPORT with no list.
		listener.onResult(CODE_NOT_SUPPORT, null, false, null);
	}

	@Override
	public String getServiceName() {
		// SERVICE_NAME is static but not final, so this returns whatever value the field holds at
		// the time of the call.
		return SERVICE_NAME;
	}

	// 사용자 정보 얻기
	@Override
	public void getUserInfo(Context context, NXAuthListener listener) {
		try {
			// Builds the same authorize URL as login, but fetches it directly instead of showing a
			// page; the listener is then called from a background thread.
			String callbackUri = OAuthUtils.getAuthrizationCallbackUrl(clientID, null);
			String loginUrl = String.format("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=%s&redirect_uri=%s", clientID, URLEncoder.encode(callbackUri, "utf-8"));
			
			getProfile(loginUrl, listener);
		} catch (java.io.UnsupportedEncodingException e) {
			listener.onResult(NPDaum.CODE_DAUM_INVALID_AUTH_REQUEST, "invaild auth request", null);
		}
	}
	
	/**
	 * OAuth 인증을 통해 요청된 HttpURL에서 access-token을 조회하는 전송 메서드 정의
	 * 
	 * @param loginUrl
	 * @param listener
	 */
	private void getProfile(final String loginUrl, final NXAuthListener listener)
	{
		// Read on the calling thread and sent as the Cookie header, so the request carries the
		// session left by earlier WebView logins.
		final String cookie = CookieManager.getInstance().getCookie(".daum.net");
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					URL url = new URL(loginUrl);
					conn = (HttpURLConnection) url.openConnection();
					// Both the read and the connect timeout are 30 seconds.
					conn.setReadTimeout(30000);
					conn.setConnectTimeout(30000);
					conn.setRequestMethod("GET");
					conn.setRequestProperty("Cookie", cookie);
					
					conn.connect();
					int respCode = conn.getResponseCode();
					// After redirects are followed, getURL gives the last URL reached. A
					// logins.daum.net address means there is no session; any other URL has the
					// text after redirect_uri= parsed as the callback.
					if (respCode == HttpURLConnection.HTTP_OK) {
						URL resultUrl = conn.getURL();
						
						NXLog.debug("resultUrl:"+ resultUrl.getHost());
						if(resultUrl.toString().startsWith("https://logins.daum.net")){
							// resturl https://logins.daum.net ==> 회원로그인하주세요.이동
							listener.onResult(NPDaum.CODE_DAUM_TOKEN_EXPIRED, "daum token expired", null);
						}else{
							// call handleUrlScheme
							String [] s = resultUrl.toString().split("redirect_uri=");	
							// '#' becomes '?' so the fragment's pairs can be read as query
							// parameters; when redirect_uri= is absent, s[1] throws and the catch
							// reports CODE_DAUM_UNKNOWN.
							handleUrlScheme(Uri.parse(s[1].replace("#", "?")), listener);
						}
					}else{
						// Any status other than 200 is reported as a network failure.
						listener.onResult(NPDaum.CODE_DAUM_NETWORK_FAIL, "Request failed. Please check your network settings", null);
					}
				} catch (Exception e) {
					// Every exception, including URL parse failures, becomes CODE_DAUM_UNKNOWN
					// carrying its message.
					listener.onResult(NPDaum.CODE_DAUM_UNKNOWN, e.getMessage(), null);
				} finally {
					// The connection is released on both the success and the failure path.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	
	/**
	 * 리다이렉트된 {@link NPDaumLoginWebActivity}에서 getApplicationContext().getPackageName()://
	 * URL 전달시 사용되는 스키마 처리 메서드
	 *
	 * @param resultUri Uri
	 * @param listener NXAuthListener
	 */
	public void handleUrlScheme(Uri resultUri, NXAuthListener listener){
		// Only URIs whose scheme matches this client's callback scheme are accepted. Swapping '#'
		// for '?' makes the fragment readable, e.g. a callback ending in
		// #access_token=abc&expires_in=3600 gives getQueryParameter("access_token") = abc.
		Uri redirectUri = null;
		// Redirect URL 파라미터 확인(S)
		if(OAuthUtils.isAuthrizationCallbackUrl(resultUri.getScheme(), clientID, null)){
			redirectUri = Uri.parse(resultUri.toString().replace("#", "?"));
			String err = redirectUri.getQueryParameter("error");
			// These five error values have their own codes; any other value is reported as
			// CODE_DAUM_UNKNOWN.
			if(err != null){
				if(err.equals("invalid_request")){
					// invalid_request
					listener.onResult(NPDaum.CODE_DAUM_INVALID_AUTH_REQUEST, "", null);
				}else if(err.equals("unauthorized_client")){
					// unauthorized_client
					listener.onResult(NPDaum.CODE_DAUM_UNAUTH_CLIENT, "", null);
				}else if(err.equals("access_denied")){
					// access_denied
					listener.onResult(NPDaum.CODE_DAUM_ACCESS_DENIED, "", null);
				}else if(err.equals("unsupported_response_type")){
					// unsupported_response_type
					listener.onResult(NPDaum.CODE_DAUM_UNSUPPORTED_RESPONSE_TYPE, "", null);
				}else if(err.equals("invalid_scope")){
					// invalid_scope
					listener.onResult(NPDaum.CODE_DAUM_INVALID_SCOPE, "", null);
				}else{
					listener.onResult(NPDaum.CODE_DAUM_UNKNOWN, err, null);
				}
			}else{ //Redirect URL의 쿼리스트링으로부터 Access Token 저장
				// Replaces the field with a store built from the redirect, so later getAccessToken
				// and isConnected calls read this token; applicationContext is inherited from
				// NXAuthPlugin.
				accessTokenStore = new AccessTokenStore(applicationContext, clientID, redirectUri);
				Bundle bundle = new Bundle();
				bundle.putString("KEY_ID", "DAUM_CHANNEL_LOGIN");
				bundle.putString("KEY_ACCESSTOKEN", accessTokenStore.getAccessToken());
				listener.onResult(0, "", bundle);
				
			}
			// Redirect URL 파라미터 확인(E)
		}else{
			// Any URI with a foreign scheme is rejected without reading its parameters.
			listener.onResult(NPDaum.CODE_DAUM_INVALID_AUTH_REQUEST, "AuthrizationCallbackUrl invalid", null);
		}
	}

	// 연결 되었는지
	@Override
	public void isConnect(Context context, NXAuthListener listener) {
		// Same test as isConnected, reported through the listener: 0 when the token read is
		// non-null, otherwise CODE_DAUM_NOT_CONNECTED.
		String accessToken = "";
		if(accessTokenStore != null)
			accessToken = accessTokenStore.getAccessToken();
        
        if (accessToken != null) {
        	listener.onResult(0, null, null);
        } else {
        	listener.onResult(NPDaum.CODE_DAUM_NOT_CONNECTED, null, null);
        }
	}

	// 연결 되었는지 체크
	@Override
	public boolean isConnected() {
		// Synchronous form of isConnect; it tests the token for null only.
		String accessToken = "";
		if(accessTokenStore != null)
			accessToken = accessTokenStore.getAccessToken();
        
        if (accessToken != null) {
        	return true;
        } else {
        	return false;
        }
	}

	// 로그인
	@Override
	public void login(Activity activity, NXAuthListener listener) {
		// Stored first, because the result arrives later through the static handler, not through
		// this call. The handler is then bound to this instance.
		this.mLoginListener = listener;
		// Without this reset, the null check in makeOAuthLoginHandler would keep the handler built
		// by an earlier instance.
		mDaumOAuthLoginHandler = null;
		makeOAuthLoginHandler();
		try {
			String callbackUri = OAuthUtils.getAuthrizationCallbackUrl(clientID, null);
			String loginUrl = String.format("https://apis.daum.net/oauth2/authorize?response_type=token&client_id=%s&redirect_uri=%s", clientID, URLEncoder.encode(callbackUri, "utf-8"));
			
			// 다음 로그인을 위한 웹 액티비티를 시작한다.
			Intent intent = new Intent(activity, NPDaumLoginWebActivity.class);
	        // NPDaumLoginWebActivity reads both extras in onCreate; clientId lets it recognise the
	        // callback redirect.
	        intent.putExtra("authURL", loginUrl);
	        intent.putExtra("clientId", clientID);
	        activity.startActivityForResult(intent, NPDaum.REQ_DAUM_CODE);
		} catch (java.io.UnsupportedEncodingException e) {
			listener.onResult(NPDaum.CODE_DAUM_INVALID_AUTH_REQUEST, "invaild auth request", null);
		}
	}

	// 로그아웃
	@Override
	public void logout(Context context, NXAuthListener listener) {
		// 엑세스 토큰 삭제
		if ( accessTokenStore != null )
		{
			// Clears the stored token and then expires the library-wide authorization.
			accessTokenStore.removeToken(context);
			MobileOAuthLibrary.getInstance().expireAuthorization();
		}
		
		// 쿠키를 지워 로그인 인증정보를 제거한다.
		CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// Removing the cookies ends the web session, so neither the WebView nor getUserInfo's
		// request is still signed in.
		cookieManager.removeAllCookie();
		cookieSyncManager.sync();
		
		// The listener is optional here, unlike in the other callbacks.
		if ( listener != null )
		{
			listener.onResult(0, null, null);
		}
	}
}
