/*
 * Adds no parameters of its own; the reply is parsed as NXToyPutCouponResult, errors included, and
 * handed to the listener.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPutCouponResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 쿠폰 등록 리퀘스트.
 */
public class NXToyPutCouponRequest extends NXToyRequest {

    public NXToyPutCouponRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyPutCouponResult.class;
    }
}
