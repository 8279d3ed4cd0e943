/*
 * Sends only the base session and platform fields and parses the reply as NXToyOffPushResult for
 * the listener, errors included.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyOffPushResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 푸시 권한 해제 로그 전송 리퀘스트.
 */
public class NXToyOffPushRequest extends NXToyRequest {

    public NXToyOffPushRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyOffPushResult.class;
    }
}
