/*
 * Call that adds no parameters and keeps the base result class, so callers get a plain NXToyResult
 * and the session stays as it is.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 탈퇴 회원 복구 리퀘스트.
 */
public class NXToyRecoverUserRequest extends NXToyRequest {

    public NXToyRecoverUserRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
