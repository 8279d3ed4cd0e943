package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdCreateSessionResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * Asks for a session token with the app's client id and secret. The caller stores the returned
 * access_token as the session token.
 */
public class NXOneIdCreateSessionRequest extends NXOneIdRequest {

	public NXOneIdCreateSessionRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.createSession, session);
	}

	@Override
	public NXOneIdResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXOneIdCreateSessionResult.class);
	}

	@Override
	public boolean onPreExec() {
		Settings.initialize(context);

		setHttpMethod(HttpMethod.POST);
		addParam("client_id", Settings.getClientId());
		addParam("client_secret", Settings.getClientSecret());
		return true;
	}
}
