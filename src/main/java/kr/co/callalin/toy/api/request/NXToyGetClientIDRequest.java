/*
 * Sends only the base fields and parses the reply as NXToyClientIDResult; the listener gets that
 * type even for errors, and the session is not touched.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyClientIDResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * ClientID 요청 리퀘스트.
 */
public class NXToyGetClientIDRequest extends NXToyRequest {

    public NXToyGetClientIDRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyClientIDResult.class;
    }
}
