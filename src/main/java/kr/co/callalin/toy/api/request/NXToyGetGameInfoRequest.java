/*
 * Sends only the base fields and parses the reply as NXToyGameInfoResult; the listener gets that
 * type even when the call fails.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyGameInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 게임 정보 요청 리퀘스트.
 */
public class NXToyGetGameInfoRequest extends NXToyRequest {

    public NXToyGetGameInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyGameInfoResult.class;
    }
}
