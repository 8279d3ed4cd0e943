/*
 * A POST with no body parameters, authorized by the session's access token as a Bearer header;
 * without a makeResult override the reply is parsed by the base request.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * Ends the server-side sign-in of the session's access token.
 */
public class NXNetLogoutRequest extends NXNetRequest {

  public NXNetLogoutRequest(Context context, NXNetSession nxNetSession) {
    super(context, NXNetRequestType.logout, nxNetSession);
  }

  @Override
  public boolean onPreExec() {
    setHttpMethod(HttpMethod.POST);
    addHeader("Authorization", "Bearer " + nxNetSession.getAccessToken());
    return true;
  }
}
