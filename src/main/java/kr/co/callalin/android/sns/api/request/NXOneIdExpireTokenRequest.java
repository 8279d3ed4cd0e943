/*
 * Builds a POST form from the app's client id and secret plus the session's access token; only
 * onPreExec is overridden, so the reply goes through the inherited makeResult and onPostExec.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Settings;

/**
 * Revokes the session's access token on the server.
 */
public class NXOneIdExpireTokenRequest extends NXOneIdRequest {

	public NXOneIdExpireTokenRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.expireToken, session);
	}

	@Override
	public boolean onPreExec() {
		Settings.initialize(context);

		setHttpMethod(HttpMethod.POST);
		addParam("client_id", Settings.getClientId());
		addParam("client_secret", Settings.getClientSecret());
		// Read from the session when the request is prepared, so the token to revoke must be set
		// on the session before the request runs.
		addParam("access_token", session.getAccessToken());
		return true;
	}
}
