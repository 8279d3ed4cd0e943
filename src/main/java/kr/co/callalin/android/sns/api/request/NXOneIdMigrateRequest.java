/*
 * Exchanges an email and password for tokens at the migrate endpoint, authenticated by the current
 * session token. Callers set email and password, then call exec or execAsync. onPreExec fills the
 * POST form with Settings client credentials and the fixed scope "email" and response_type
 * "token". makeResult parses replies as sign-in results. On error_code 0, onPostExec copies the
 * access token, refresh token and user id into the session and persists it through the session
 * manager, before the base class notifies the listener.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.api.result.NXOneIdSignInResult;

public class NXOneIdMigrateRequest extends NXOneIdRequest{
	
	private String password;
	private String email;
	
	
	public NXOneIdMigrateRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.migrate, session);
	}

	public String getEmail() {
		return email;
	}

	public String getPassword() {
		return password;
	}

	@Override
	public NXOneIdResult makeResult(String resultString) {		
		return new Gson().fromJson(resultString, NXOneIdSignInResult.class);
	}
	
	@Override
	public void onPostExec(NXOneIdResult result) {
		
		// Locally built failures, such as network errors or empty bodies, are plain NXOneIdResult
		// objects. They skip the session update and go straight to the listener.
		NXOneIdSignInResult signInResult = result instanceof NXOneIdSignInResult
				? (NXOneIdSignInResult) result : null;
		
		if (signInResult != null && signInResult.error_code == 0) {
			// Covers a request constructed with a null session, so the returned tokens still have
			// a session to land in.
			if (session == null) {
				session = new NXOneIdSession();
			}

			session.setAccessToken(signInResult.access_token);
			session.setRefreshToken(signInResult.refresh_token);
			session.setUserId(signInResult.user_id);
			
			NXOneIdSessionManager sessionManager = NXOneIdSessionManager
					.getInstance(context);
			sessionManager.setSession(session);
			sessionManager.save();
		}
		
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		
		// Settings must be initialized before the client id and secret below are read.
		Settings.initialize(context);		
		
		setHttpMethod(HttpMethod.POST);
		// Requires a non-null session. Otherwise this line throws NullPointerException before any
		// request is sent.
		addHeader("Authorization", "Session "+session.sessionToken);
		
		addParam("client_id", Settings.getClientId());
		addParam("client_secret", Settings.getClientSecret());
		addParam("scope", "email");
		addParam("response_type", "token");		
		addParam("email", email);
		addParam("password", password);
		
		return true;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	
}
