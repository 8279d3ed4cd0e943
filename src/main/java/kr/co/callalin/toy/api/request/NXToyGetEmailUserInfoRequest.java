/*
 * Adds no parameters of its own; the reply is parsed as NXToyEmailUserInfoResult, errors included,
 * and handed to the listener without changing the session.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyEmailUserInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 이메일 계정 정보 요청 리퀘스트. 암호화 없이 보낸다.
 */
public class NXToyGetEmailUserInfoRequest extends NXToyRequest {

    public NXToyGetEmailUserInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyEmailUserInfoResult.class;
    }
}
