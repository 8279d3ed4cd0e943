/*
 * Sends only the base session and platform fields and parses the reply as
 * NXToyCreateMGTokenResult; unlike the token reissue call, it stores nothing in the session.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 게임 접속용 토큰 발급 리퀘스트.
 */
public class NXToyCreateMGTokenRequest extends NXToyRequest {

    public NXToyCreateMGTokenRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyCreateMGTokenResult.class;
    }
}
