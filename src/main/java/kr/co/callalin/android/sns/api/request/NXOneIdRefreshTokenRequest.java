/*
 * The request reads the refresh token from the session when it is prepared. After the reply is
 * parsed as NXOneIdSignInResult, onPostExec writes the new tokens back into the same session
 * object before handing the result on.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.api.result.NXOneIdSignInResult;

/**
 * Trades the session's refresh token for new tokens. On success they replace the old ones and the
 * session is persisted, so a retried request reads them.
 */
public class NXOneIdRefreshTokenRequest extends NXOneIdRequest {

	public NXOneIdRefreshTokenRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.refreshToken, session);
	}

	@Override
	public NXOneIdResult makeResult(String resultString) {
		return new Gson().fromJson(resultString, NXOneIdSignInResult.class);
	}

	@Override
	public void onPostExec(NXOneIdResult result) {
		// A failure reply carries no tokens, and the instanceof check guards the cast below.
		if (result.error_code == 0 && result instanceof NXOneIdSignInResult) {
			NXOneIdSignInResult tokenResult = (NXOneIdSignInResult) result;
			session.setAccessToken(tokenResult.access_token);
			session.setRefreshToken(tokenResult.refresh_token);
			// Persisting here keeps the stored JSON and the in-memory session in step before any
			// listener runs.
			NXOneIdSessionManager.getInstance(context).setSession(session);
		}
		// Runs after the session update, so whatever the base class notifies already sees the new
		// tokens.
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		Settings.initialize(context);

		setHttpMethod(HttpMethod.POST);
		addParam("client_id", Settings.getClientId());
		addParam("client_secret", Settings.getClientSecret());
		addParam("grant_type", "refresh_token");
		// The current refresh token is sent as it stands in the session when the request is
		// prepared.
		addParam("refresh_token", session.getRefreshToken());
		return true;
	}
}
