/*
 * Runs a login and a serial-number lookup through separate activities and tracks connection state
 * with one preference entry. login and queryNpsn both start NPLoginActivity with extraData under
 * "toySession" (queryNpsn also adds mode "getNpsn"), using REQ_NXCOM_CODE and REQ_GET_NPSN_CODE.
 * The host activity must pass its results to onActivityResult, which routes them by request code
 * to processNexonComLoginProcess or processGetNpsn. A successful login stores the raw result JSON
 * under "nxcom". isConnect and getUserInfo report 0 when that entry is non-empty and 90400
 * otherwise, and logout overwrites it with an empty string.
 */
package com.callalin.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import com.callalin.android.ui.NPGetNexonSNActivity;
import com.callalin.android.ui.NPLoginActivity;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXNexonCom extends NXAuthPlugin {
	/**
	 * Not final, so getServiceName returns whatever this holds at call time.
	 */
	public static String SERVICE_NAME = "nexon";

	/**
	 * Bundle keys under which results reach the listener.
	 */
	public static final String KEY_TOY_SESSION = "toysession";
	public static final String KEY_TOY_RESULT = "toyresult";
	public static final String KEY_NPSN = "nspn";
	
	private static final int CODE_NX_UNKNOWN_ERR = 90900;
	private static final int CODE_NX_NOT_CONNECT = 90901;
	
	/**
	 * 0x9813 is 38931 and 0x9820 is 38944; onActivityResult routes only these two values.
	 */
	public static final int REQ_NXCOM_CODE = 0x9813;
	public static final int REQ_GET_NPSN_CODE = 0x9820;
	
	/**
	 * Preference key for the last successful login result JSON; an empty value is read as not
	 * connected.
	 */
	private static final String NPSNS_PREF_NXCOM = "nxcom";
	
	private NXAuthListener loginListener;

	public NXNexonCom(Context packageContext) {
		super(packageContext);
	}
	
	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public void login(Activity activity, NXAuthListener listener) {
		loginListener = listener;
		
		Intent intent = new Intent(activity, NPLoginActivity.class);
		
		intent.putExtra("toySession", extraData);
		activity.startActivityForResult(intent, REQ_NXCOM_CODE);
	}

	@Override
	public void logout(Context packageContext, NXAuthListener listener) {
		Editor editor = getEditor();
		// An empty string is the same value isConnect uses as its default for this key.
		String npsn = "";

		editor.putString(NPSNS_PREF_NXCOM, npsn);
		// commit writes synchronously, so the cleared state is saved before the listener hears
		// about it.
		editor.commit();
		
		if (listener != null) {
			listener.onResult(0, null, null);
		}
	}

	@Override
	public void getUserInfo(Context packageContext, NXAuthListener listener) {
		// Only the connection status is forwarded; isConnect passes a null bundle in both
		// branches, so no user data is returned.
		isConnect(packageContext, new NXAuthListener() { 
			@Override
			public void onResult(int statusCode, String message, Bundle data) {
				listener.onResult(statusCode, message, data);
			}
		});
	}

	@Override
	public void getFriends(Context packageContext, boolean retReg, NXAuthFriendsListener listener) {
		//친구 데이터는 토이에서 받아오지 않음
		listener.onResult(CODE_NOT_SUPPORT, null, false, null);
	}

	@Override
	public void getAccessToken(Context packageContext, NXAuthListener listener) {

		// Both tokens are empty strings, yet the status is 0.
		Bundle bundle = new Bundle();

		bundle.putString("KEY_ACCESSTOKEN", "");
		bundle.putString("KEY_SECRETTOKEN", "");

		listener.onResult(0, null, bundle);

	}

	/**
	 * Returns true when the result was consumed. A cancel is checked before the request code, so a
	 * cancel for any request code is reported as CODE_USER_CANCEL and consumed. With a null
	 * listener nothing is handled and false is returned.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, NXAuthListener listener) {
		NXLog.debug("OnActivityResult " + resultCode);
		if(listener != null)
		{
			if(resultCode == Activity.RESULT_CANCELED)
			{
				NXToyResult canceledResult = new NXToyResult();
				canceledResult.errorCode = CODE_USER_CANCEL;
				canceledResult.errorDetail = "user canceled";
				
				Bundle bundle = new Bundle();
				bundle.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(canceledResult));
				listener.onResult(CODE_USER_CANCEL, null, bundle);
				
				return true;
			} 			
			// Reached only for non-cancel results; a request code from getNexonSN that matches
			// neither constant falls through to return false.
			switch (requestCode) {
			case REQ_NXCOM_CODE:
				processNexonComLoginProcess(data, listener);
				return true;
			case REQ_GET_NPSN_CODE:
				processGetNpsn(data, listener);
				return true;
			default:

			}
		}
		
		
		return false;
	}
	
	@Override
	public void isConnect(Context packageContext, NXAuthListener listener) {
		// The empty default makes a never-written key count as not connected.
		String nxcom = this.getPref().getString(NPSNS_PREF_NXCOM, "");
		if (NXStringUtil.isNull(nxcom)) {
			listener.onResult(90400, null, null);
		} else {
			listener.onResult(0, null, null);
		}
	}

	@Override
	public boolean isConnected() {
		return false;
	}
	
	private void processNexonComLoginProcess(Intent data, NXAuthListener listener) {
		// A missing intent or "result" extra is reported as CODE_NX_UNKNOWN_ERR (90900) with no
		// bundle.
		if (data == null || !data.hasExtra("result")) {
			listener.onResult(CODE_NX_UNKNOWN_ERR, "return data is null", null);
			return;
		}

		String resultStr = data.getStringExtra("result");
		NXToyLoginResult result = NXJsonUtil.fromObject(resultStr, NXToyLoginResult.class);

		Bundle bundle = new Bundle();
		
		// Only errorCode 0 is persisted; a failed login leaves any earlier stored result in place.
		if(result.errorCode == 0)
		{
			Editor editor = getEditor();
			
			String nxcom = resultStr;
			editor.putString(NPSNS_PREF_NXCOM, nxcom);
			editor.commit();

		}
		// The bundle is sent on both success and failure, with the parsed errorCode and
		// errorDetail as status and message.
		bundle.putString(KEY_TOY_SESSION, data.getStringExtra("toysession"));
		bundle.putString(KEY_TOY_RESULT, resultStr);
		listener.onResult(result.errorCode, result.errorDetail, bundle);
	}
	
	/**
	 * Unlike a login result, an NPSN result is passed on without being saved to preferences.
	 */
	private void processGetNpsn(Intent data, NXAuthListener listener) {
		
		Bundle bundle = new Bundle();
		
		
		String resultStr = data.getStringExtra("result");
		NXToyNpsnResult result = NXJsonUtil.fromObject(resultStr, NXToyNpsnResult.class);
		
		bundle.putString(KEY_TOY_RESULT, resultStr);
		bundle.putString(KEY_TOY_SESSION, data.getStringExtra("toysession"));
		
		listener.onResult(result.errorCode, result.errorDetail, bundle);
	}
	
	/**
	 *  NexonSN를 조회한다. 조회되었을 경우 onActivityResult에서 처리된다.
	 */
	public void getNexonSN(Activity activity, int reqNpSnCode)
	{
		// The request code is the caller's; onActivityResult routes the result only if it equals
		// one of the two constants.
		Intent intent = new Intent(activity, NPGetNexonSNActivity.class);
		
		intent.putExtra("toySession", extraData);
		activity.startActivityForResult(intent, reqNpSnCode);
	}
	
	/**
	 * Opens the login activity in NPSN query mode; the result arrives in onActivityResult.
	 */
	public void queryNpsn(Activity activity)
	{
		Intent intent = new Intent(activity, NPLoginActivity.class);
		
		intent.putExtra("toySession", extraData);
		intent.putExtra("mode", "getNpsn");
		activity.startActivityForResult(intent, REQ_GET_NPSN_CODE);
	}
}
