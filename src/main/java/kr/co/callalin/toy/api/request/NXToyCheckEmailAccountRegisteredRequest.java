/*
 * Builds the request that checks whether an email account ID is registered. The caller sets
 * userID, onPreExec copies it into the request parameters, and the reply is parsed as
 * NXToyCheckEmailAccountRegisteredResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCheckEmailAccountRegisteredResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 이메일 등록 체크 리퀘스트 
 *
 */
public class NXToyCheckEmailAccountRegisteredRequest extends NXToyRequest{
	private String userID;
	
	public NXToyCheckEmailAccountRegisteredRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}
	
	@Override
    protected Class getResultClass() {
        return NXToyCheckEmailAccountRegisteredResult.class;
    }
	
	@Override
	public boolean onPreExec() {
		// There is no null check here: an unset userID is passed to addParam as null, and the
		// method still returns true.
		addParam("userID", userID);
		return true;
	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
}
