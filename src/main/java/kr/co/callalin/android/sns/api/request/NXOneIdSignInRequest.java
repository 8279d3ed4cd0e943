/*
 * Signs in with email and password at the mobile sign-in endpoint, using the current session token
 * as authorization. After setting email and password, callers run exec or execAsync. onPreExec
 * builds the POST form from Settings client credentials plus the fixed scope and response type.
 * makeResult parses the reply as a sign-in result. On error_code 0, onPostExec writes the access
 * token, refresh token and user id into the session and stores it through the session manager. It
 * then lets the base class notify the listener.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.Settings;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.api.result.NXOneIdSignInResult;

public class NXOneIdSignInRequest extends NXOneIdRequest{
	
	private String password;
	private String email;
	
	
	public NXOneIdSignInRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.signin, session);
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
		
		NXOneIdSignInResult signInResult = (NXOneIdSignInResult) result;
		
		if (signInResult.error_code == 0) {
			// Gives the returned tokens a session to be stored in when the request was built with
			// a null session.
			if (session == null) {
				session = new NXOneIdSession();
			}

			session.setAccessToken(signInResult.access_token);
			session.setRefreshToken(signInResult.refresh_token);
			session.setUserId(signInResult.user_id);
			
		
			// The singleton keeps the context it was first created with, whatever context this
			// request holds.
			NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(context);
			sessionManager.setSession(session);
			sessionManager.save();
		}
		
		super.onPostExec(result);
	}

	@Override
	public boolean onPreExec() {
		
		// Settings must be initialized before the client id and secret are read below.
		Settings.initialize(context);		
		
		setHttpMethod(HttpMethod.POST);
		// The session must be non-null here, or this line throws NullPointerException before any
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
