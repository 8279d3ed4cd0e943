/*
 * Forwards its arguments to NXToyRequest and overrides getResultClass, so the result maker builds
 * an NXToyValidateMGTokenResult, with requestTag set to the request type's code.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyValidateMGTokenResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 게임 접속용 토큰 확인 리퀘스트.
 */
public class NXToyValidateMGTokenRequest extends NXToyRequest {

    public NXToyValidateMGTokenRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyValidateMGTokenResult.class;
    }
}
