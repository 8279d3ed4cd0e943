/*
 * Call that adds no parameters and keeps the base result class, so callers get a plain NXToyResult
 * and the session is left unchanged.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 유료 구글 계정 연결 리퀘스트.
 */
public class NXToyLinkPaidGoogleAccount extends NXToyRequest {

    public NXToyLinkPaidGoogleAccount(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
