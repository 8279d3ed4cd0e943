/*
 * Terms-agreement call with no parameters of its own: only the base session and platform fields
 * are sent, and the reply is parsed as NXToyAgreeTermResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyAgreeTermResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 약관 동의 리퀘스트.
 */
public class NXToyAgreeTermsRequest extends NXToyRequest {

    public NXToyAgreeTermsRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyAgreeTermResult.class;
    }
}
