/*
 * Fetches the account's member info on a background thread and, when a refresh token is held, a
 * second response carrying lock flags, merging both into one model. onPreExecute shows the
 * optional dialog. doInBackground runs both requests in order on one shared result map.
 * onPostExecute hands that map to the callback, with the model under "data", and then dismisses
 * the dialog.
 */
package kr.co.elvotra.dfon.net.account;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.auth.AuthTokens;
import kr.co.elvotra.dfon.model.AccountInfoModel;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 계정 정보 조회
 */

public final class AccountInfoTask extends AsyncTask<Void, Void, Boolean> {
	private final String tag = getClass().getSimpleName();

	/**
	 * Handed to each JsonRequest this task makes and then, whole, to the callback, so the callback
	 * may also see entries those requests add.
	 */
	private HashMap<String, Object> result = new HashMap<String, Object>(); 

	private BaseActivity context;
	private ResultCallback2 callback;
	private LoadingDialog dialog;

	public AccountInfoTask(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	protected final Boolean doInBackground(Void ... params) {
		String url = context.getResources().getString(R.string.ACCOUNT_INFO);

		/**
		 * 멤버정보 조회
		 */
		JsonRequest jRequest = new JsonRequest(context, result, url);
		String response = jRequest.requestJson();
		// Gson yields null for an empty response; "data" then ends up null and no lock merge
		// happens.
		AccountInfoModel member = new Gson().fromJson(response, AccountInfoModel.class);
		
		// 회원 인증 정보 확인
		if (AuthTokens.refreshToken != null) {
			/**
			 * 계정 잠금정보 (로그인한 사용자만 가능)
			 */
			url = context.getResources().getString(R.string.ACCOUNT_LOCK_STATUS);
			// Lock status is requested only while AuthTokens.refreshToken is set. Otherwise "data"
			// holds the member info without the lock fields.
			jRequest = new JsonRequest(context, result, url);
			response = jRequest.requestJson();
			AccountInfoModel lock = new Gson().fromJson(response, AccountInfoModel.class);
			// Only the two lock flags are copied over; every other field of member comes from the
			// first response.
			if (member != null && lock != null) {
				member.setLock(lock.getLock());
				member.setMobile_lock(lock.getMobile_lock());
			}
		}
				
		result.put("data", member);
		
		return true;
	}
	
	
	@Override
	protected final void onPostExecute(Boolean result) {
		// The Boolean parameter, always true here, shadows the field, hence this.result.
		callback.callback(this.result);
		if (dialog != null) 
			dialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (dialog != null) 
			dialog.show();
	}

}
