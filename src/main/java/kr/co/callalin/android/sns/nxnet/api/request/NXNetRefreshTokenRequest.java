/*
 * Builds the form-encoded POST that renews a session with a refresh grant. It sends the session's
 * refresh token with product_id and secret_key from NXNetInfo, and parses the reply into
 * NXNetRefreshTokenResult. It targets the same path as the ticket exchange, and only grant_type
 * and refresh_token set it apart. setNxNetInfo must be called before exec.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetRefreshTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

public class NXNetRefreshTokenRequest extends NXNetRequest {

  private NXNetInfo nxNetInfo;

  public NXNetRefreshTokenRequest(Context context, NXNetSession nxNetSession) {
    super(context, NXNetRequestType.refreshToken, nxNetSession);
  }

  @Override
  public NXNetResult makeResult(String response) {
    Gson gson = new Gson();
    NXNetRefreshTokenResult nxNetRefreshTokenResult = gson.fromJson(response, NXNetRefreshTokenResult.class);

    return nxNetRefreshTokenResult;
  }

  @Override
  public void onPostExec(NXNetResult result) {
    super.onPostExec(result);
  }

  @Override
  public boolean onPreExec() {
    setHttpMethod(HttpMethod.POST);
    addParam("grant_type", "refresh_token");
    // The session comes from the constructor through the base class, and its refresh token is read
    // when exec runs, including again on each retry.
    addParam("refresh_token", nxNetSession.getRefreshToken());
    addParam("product_id", nxNetInfo.getProductId());
    addParam("secret_key", nxNetInfo.getSecretKey());
    return true;
  }

  public void setNxNetInfo(NXNetInfo nxNetInfo) {
    this.nxNetInfo = nxNetInfo;
  }
}
