/*
 * Sends a POST with the client id and the email stored by setEmail.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.Settings;

/**
 * Asks the server to send a password reset to the email.
 */
public class NXOneIdFindPasswordRequest extends NXOneIdRequest {

	private String email;

	public NXOneIdFindPasswordRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.findPassword, session);
	}

	@Override
	public boolean onPreExec() {
		Settings.initialize(context);

		setHttpMethod(HttpMethod.POST);
		addParam("client_id", Settings.getClientId());
		// The field is read only here, so setEmail must be called before the request is executed.
		addParam("email", email);
		return true;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
