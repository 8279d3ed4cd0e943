/*
 * Unlike the POST requests beside it, this GET sends no form parameters and does not load
 * Settings: the access token alone, as a Bearer header, identifies the user.
 */
package kr.co.callalin.android.sns.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.Session.NXOneIdSession;
import kr.co.callalin.android.sns.api.result.NXOneIdGetUserInfoResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

/**
 * Reads the signed-in user's email and id with the session's access token. An expired token
 * answers 20016.
 */
public class NXOneIdGetUserInfoRequest extends NXOneIdRequest {

	public NXOneIdGetUserInfoRequest(Context context, NXOneIdSession session) {
		super(context, NXOneIdRequestType.getUserInfo, session);
	}

	@Override
	public NXOneIdResult makeResult(String resultString) {
		// Gson fills email and user_id by their JSON names next to the inherited error fields.
		return new Gson().fromJson(resultString, NXOneIdGetUserInfoResult.class);
	}

	@Override
	public boolean onPreExec() {
		setHttpMethod(HttpMethod.GET);
		// The token is read at preparation time, so the session must hold it before execution.
		addHeader("Authorization", "Bearer " + session.getAccessToken());
		return true;
	}
}
