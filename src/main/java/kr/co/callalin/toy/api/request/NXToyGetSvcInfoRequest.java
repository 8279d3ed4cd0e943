/*
 * Sends only the base fields and parses the reply as NXToyServiceInfoResult; the listener gets
 * that type even when the call fails.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyServiceInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 서비스 정보 요청 리퀘스트.
 */
public class NXToyGetSvcInfoRequest extends NXToyRequest {

    public NXToyGetSvcInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyServiceInfoResult.class;
    }
}
