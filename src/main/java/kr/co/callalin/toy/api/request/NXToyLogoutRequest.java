/*
 * Logout call that adds no parameters and keeps the base result class; it clears nothing from the
 * session itself.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 로그아웃 리퀘스트.
 */
public class NXToyLogoutRequest extends NXToyRequest {

    public NXToyLogoutRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
