/*
 * Builds the form-encoded POST that exchanges a ticket for a token. onPreExec fills ticket,
 * product_id and secret_key from the NXNetInfo given through setNxNetInfo, and makeResult parses
 * the reply JSON with Gson into NXNetGetTokenResult. setNxNetInfo has to be called before exec,
 * because onPreExec reads all three values from it.
 */
package kr.co.callalin.android.sns.nxnet.api.request;

import android.content.Context;

import com.google.gson.Gson;

import kr.co.callalin.android.sns.nxnet.NXNetInfo;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetGetTokenResult;
import kr.co.callalin.android.sns.nxnet.api.result.NXNetResult;
import kr.co.callalin.android.sns.nxnet.session.NXNetSession;

public class NXNetGetTokenRequest extends NXNetRequest {

  private NXNetInfo nxNetInfo;

  public NXNetGetTokenRequest(Context context, NXNetSession nxNetSession) {
    super(context, NXNetRequestType.getToken, nxNetSession);
  }

  @Override
  public NXNetResult makeResult(String response) {
    Gson gson = new Gson();
    // Reached for 200 bodies, and for failure bodies that carry no error object; a Gson exception
    // is caught by the base class and reported as CODE_PARSE_ERR2.
    NXNetGetTokenResult nxNetGetTokenResult = gson.fromJson(response, NXNetGetTokenResult.class);

    return nxNetGetTokenResult;
  }

  @Override
  public void onPostExec(NXNetResult result) {
    super.onPostExec(result);
  }

  @Override
  public boolean onPreExec() {
    setHttpMethod(HttpMethod.POST);
    addParam("ticket", nxNetInfo.getTicket());
    addParam("product_id", nxNetInfo.getProductId());
    addParam("secret_key", nxNetInfo.getSecretKey());
    return true;
  }

  public void setNxNetInfo(NXNetInfo nxNetInfo) {
    this.nxNetInfo = nxNetInfo;
  }
}
