/*
 * A GET with no parameters, authorized only by the session's access token as a Bearer header; Gson
 * parses the reply into NXNetGetProfileNameResult.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetProfileNameResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

/**
 * Reads the signed-in user's number and profile name with the session's access token.
 */
public class NXNetGetProfileNameRequest extends NXNetRequest {

  public NXNetGetProfileNameRequest(Context context, NXNetSession nxNetSession) {
    super(context, NXNetRequestType.getProfilename, nxNetSession);
  }

  @Override
  public NXNetResult makeResult(String response) {
    return new Gson().fromJson(response, NXNetGetProfileNameResult.class);
  }

  @Override
  public boolean onPreExec() {
    setHttpMethod(HttpMethod.GET);
    // The token is read at preparation time, so the session must hold it before execution.
    addHeader("Authorization", "Bearer " + nxNetSession.getAccessToken());
    return true;
  }
}
