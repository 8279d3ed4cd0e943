/*
 * Requests member information, optionally with a third-party token and an advertising ID. Before
 * the base post-processing runs, it fills the result's npsn and npToken from the session; the
 * reply is parsed as NXToyUserInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 회원 정보 요청 리퀘스트.
 *
 */
public class NXToyGetUserInfoRequest extends NXToyRequest {
	private String thirdPartyToken;
    private String advertisingId;

	public NXToyGetUserInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}

	@Override
	protected Class getResultClass() {
		return NXToyUserInfoResult.class;
	}

	@Override
	protected void onPostExec(NXToyResult result){
		NXToyUserInfoResult userInfoResult = (NXToyUserInfoResult)result;
		// These values come from the session rather than the server reply, and they are written
		// whatever the error code is.
		userInfoResult.result.npsn = this.toySession.getNpsn();
		userInfoResult.result.npToken = this.toySession.getNptoken();

		super.onPostExec(userInfoResult);
	}
	
	@Override
	public boolean onPreExec() {
		
		if(this.thirdPartyToken != null) {
			addParam("memToken", this.thirdPartyToken);
		}

        // A null advertising ID is replaced by an empty string in the field itself, so adid is
        // always added.
        if (this.advertisingId == null){
            this.advertisingId = "";
        }
        addParam("adid", this.advertisingId);

		return true;
	}
	
	public void setThirdPartyToken(String token) {
		this.thirdPartyToken = token;
	}

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }
}
