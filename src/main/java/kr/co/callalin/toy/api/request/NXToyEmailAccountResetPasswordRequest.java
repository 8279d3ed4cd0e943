/*
 * Builds the request that asks for a password-reset email for an account. setUserID stores the ID,
 * onPreExec adds it as the userID parameter, and the reply is parsed as
 * NXToyEmailAccountResetPasswordResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyEmailAccountResetPasswordResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 비밀번호 재설정 이메일 발송 리퀘스트
 *
 */
public class NXToyEmailAccountResetPasswordRequest extends NXToyRequest{
	private String userID;
	
	public NXToyEmailAccountResetPasswordRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}
	
	@Override
    protected Class getResultClass() {
        return NXToyEmailAccountResetPasswordResult.class;
    }
	
	@Override
	public boolean onPreExec() {
		// Always returns true, even when setUserID was never called and userID is still null.
		addParam("userID", userID);
		return true;
	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
}
