package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Settings;

/**
 * Checks whether an email can still sign up: 0 means free, 29004 already registered. Needs no
 * session.
 */
public class NXOneIdSignUpEnableRequest extends NXOneIdRequest {

	private String email;

	public NXOneIdSignUpEnableRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.signUpEnable, session);
	}

	@Override
	public boolean onPreExec() {
		Settings.initialize(context);

		setHttpMethod(HttpMethod.POST);
		addParam("client_id", Settings.getClientId());
		addParam("email", email);
		return true;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
