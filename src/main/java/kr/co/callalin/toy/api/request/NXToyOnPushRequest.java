/*
 * Sends only the base session and platform fields and parses the reply as NXToyOnPushResult for
 * the listener, errors included.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyOnPushResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 푸시 권한 허용 로그 전송 리퀘스트.
 */
public class NXToyOnPushRequest extends NXToyRequest {

    public NXToyOnPushRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyOnPushResult.class;
    }
}
