/*
 * Sends only the base session and platform fields and parses the reply as
 * NXToyCustomerServiceInfoResult for the listener, leaving the session as it is.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCustomerServiceInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 고객센터 정보 요청 리퀘스트.
 */
public class NXToyGetCustomerServiceInfoRequest extends NXToyRequest {

    public NXToyGetCustomerServiceInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyCustomerServiceInfoResult.class;
    }
}
