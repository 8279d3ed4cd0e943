/*
 * Renews the access token by sending the stored access and refresh tokens and this device's id to
 * the auth endpoint. Tokens come from default shared preferences; without a refresh token or
 * device id, no request is made and a REFRESH_TOKEN_NOT_FOUND error is reported. The response is
 * parsed as an AccountAuthModel under "data" and, unless the request already set one, as an
 * ErrorModel under "error". Every normal return leaves an "error" entry for the callback; the
 * dialog must be non-null.
 */
package kr.co.elvotra.dfon.net.account;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import kr.co.elvotra.dfon.BaseActivity;
import kr.co.elvotra.dfon.R;
import kr.co.elvotra.dfon.net.ResultCallback2;
import kr.co.elvotra.dfon.error.ErrorCode2;
import kr.co.elvotra.dfon.model.AccountAuthModel;
import kr.co.elvotra.dfon.model.ErrorModel;
import kr.co.elvotra.dfon.util.AppUtils;
import kr.co.elvotra.dfon.util.LoadingDialog;

/**
 * 엑세스 토큰 갱신
 */
public final class RefreshTokenTask2 extends AsyncTask<Void, Void, Boolean> {
	private final String tag = getClass().getSimpleName();

	private HashMap<String, Object> result = new HashMap<String, Object>();

	private BaseActivity context;
	private LoadingDialog dialog;
	private ResultCallback2 callback;

	public RefreshTokenTask2(BaseActivity context, LoadingDialog dialog, ResultCallback2 callback) {
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	private Boolean refreshToken() {
		try {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			// A missing access token is allowed and sent as an empty value; only the refresh token
			// and the device id are required.
			String accessToken = sp.getString("ACCESS_TOKEN_KEY", null);
			String refreshToken = sp.getString("REFRESH_TOKEN_KEY", null);
			String deviceUuid = AppUtils.getDeviceUuid(context);

			if (refreshToken != null && deviceUuid != null) {
				// The tokens and the device id are URL-encoded as UTF-8 before they go into the query string.
				String accessEnc = accessToken != null ? URLEncoder.encode(accessToken, "UTF-8") : "";
				String refreshEnc = URLEncoder.encode(refreshToken, "UTF-8");
				String deviceEnc = URLEncoder.encode(deviceUuid, "UTF-8");
				String clientQuery = "client_id=YOUR_CLIENT_ID&client_secret="
						+ context.getResources().getString(R.string.CLIENT_SECRET);
				// The query carries grant_type, both tokens, device_id and the client credentials,
				// joined with &.
				String uri = context.getResources().getString(R.string.AUTH) + "?grant_type=REFRESH_CODE"
						+ "&access_token=" + accessEnc
						+ "&refresh_token=" + refreshEnc
						+ "&device_id=" + deviceEnc + "&" + clientQuery;

				JsonRequest jRequest = new JsonRequest(context, result, uri);
				String response = jRequest.requestJson();

				/**
				 * 토큰 생성 및 갱신
				 */
				AccountAuthModel error = new Gson().fromJson(response, AccountAuthModel.class);
				// The AccountAuthModel, held in a variable named error, goes under "data"; an
				// empty response makes it null.
				result.put("data", error);

				/**
				 * 에러
				 */
				ErrorModel errorModel = (ErrorModel) result.get("error");
				// An error already placed by the request wins. Otherwise the response's own error
				// fields are used, and an empty response falls back to a blank ErrorModel, so
				// "error" is never null on this branch.
				if (errorModel == null) {
					errorModel = new Gson().fromJson(response, ErrorModel.class);
					if (errorModel == null) {
						errorModel = new ErrorModel();
					}
				}
				result.put("error", errorModel);

			} else {
				ErrorModel errorModel = new ErrorModel();

				// 리프레쉬토큰 관련 정보가 없는 경우
				errorModel.setError(ErrorCode2.REFRESH_TOKEN_NOT_FOUND.code);
				errorModel.setError_description(ErrorCode2.REFRESH_TOKEN_NOT_FOUND.message);
				result.put("error", errorModel);
			}

		} catch (IOException e) {
			// URLEncoder's UnsupportedEncodingException is an IOException and is reported here as
			// an unknown IO error.
			ErrorModel errorModel = new ErrorModel();
			errorModel.setError(ErrorCode2.UNKNOWN_IOException.code);
			errorModel.setError_description(ErrorCode2.UNKNOWN_IOException.message);
			result.put("error", errorModel);
		}

		return true;
	}

	@Override
	protected final Boolean doInBackground(Void... params) {
		return refreshToken();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		callback.callback(this.result);
		dialog.dismiss();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		dialog.show();
	}

}
