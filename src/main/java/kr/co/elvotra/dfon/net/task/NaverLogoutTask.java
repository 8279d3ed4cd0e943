/*
 * Logs out of the Naver OAuth login on a background thread by calling logout with the activity on
 * the OAuthLogin singleton, which is kept in a static field.
 */
package kr.co.elvotra.dfon.net.task;

import android.os.AsyncTask;

import com.nhn.android.naverlogin.OAuthLogin;

import kr.co.elvotra.dfon.B00_DFMainActivity;
import kr.co.elvotra.dfon.net.ResultCallback2;

public final class NaverLogoutTask extends AsyncTask<Object, Void, Object>{
	private final String tag = getClass().getSimpleName();
	
	private B00_DFMainActivity activity;
	private ResultCallback2 callback;
	
	private static OAuthLogin oauthLogin;
	
	public NaverLogoutTask(B00_DFMainActivity activity, ResultCallback2 callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		oauthLogin = OAuthLogin.getInstance();
		oauthLogin.logout(activity);
		return true;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Passes null rather than a map, so callbacks used here must accept a null argument.
		callback.callback(null);
	}
	
}
