/*
 * Call that adds no parameters and keeps the base result class, so callers get a plain NXToyResult
 * and the session is left as it is.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 유료 구글 계정 확인 리퀘스트.
 */
public class NXToyCheckPaidGoogleAccountRequest extends NXToyRequest {

    public NXToyCheckPaidGoogleAccountRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
