/*
 * Has the same shape as the profile-name request: a GET with only a Bearer header built from the
 * session's access token. Gson parses the reply into NXNetGetUserIdResult, filling user_id and
 * user_no.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetUserIdResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * Reads the signed-in user's id and number with the session's access token.
 */
public class NXNetGetUserIdRequest extends NXNetRequest {

  public NXNetGetUserIdRequest(Context context, NXNetSession nxNetSession) {
    super(context, NXNetRequestType.getUserId, nxNetSession);
  }

  @Override
  public NXNetResult makeResult(String response) {
    return new Gson().fromJson(response, NXNetGetUserIdResult.class);
  }

  @Override
  public boolean onPreExec() {
    setHttpMethod(HttpMethod.GET);
    addHeader("Authorization", "Bearer " + nxNetSession.getAccessToken());
    return true;
  }
}
