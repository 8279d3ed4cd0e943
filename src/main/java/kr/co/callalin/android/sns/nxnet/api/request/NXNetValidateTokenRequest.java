package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * Asks whether the session's access token is still valid. It shares "/auth/token" with getToken
 * and refreshToken and is told apart by its parameter.
 */
public class NXNetValidateTokenRequest extends NXNetRequest {

  public NXNetValidateTokenRequest(Context context, NXNetSession nxNetSession) {
    super(context, NXNetRequestType.validateToken, nxNetSession);
  }

  @Override
  public boolean onPreExec() {
    setHttpMethod(HttpMethod.POST);
    addParam("token", nxNetSession.getAccessToken());
    return true;
  }
}
