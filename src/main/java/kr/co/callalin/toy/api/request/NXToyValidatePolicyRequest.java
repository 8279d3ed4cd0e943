/*
 * The constructor only forwards to NXToyRequest. getResultClass selects NXToyValidatePolicyResult,
 * the class whose field names the reply JSON is read into.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 정책 확인 리퀘스트.
 */
public class NXToyValidatePolicyRequest extends NXToyRequest {

    public NXToyValidatePolicyRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyValidatePolicyResult.class;
    }
}
