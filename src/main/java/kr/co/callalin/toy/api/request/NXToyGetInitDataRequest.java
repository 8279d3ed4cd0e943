/*
 * Sends only the base fields and parses the reply as NXToyInitDataResult; nothing is copied into
 * the session, so callers read the data from the result.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyInitDataResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 초기 데이터 요청 리퀘스트.
 */
public class NXToyGetInitDataRequest extends NXToyRequest {

    public NXToyGetInitDataRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyInitDataResult.class;
    }
}
