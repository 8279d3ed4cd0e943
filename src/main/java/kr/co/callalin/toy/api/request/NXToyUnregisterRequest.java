/*
 * Forwards its arguments unchanged to NXToyRequest and keeps the base class's result class, so it
 * adds only a distinct type.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 서비스 탈퇴 리퀘스트.
 */
public class NXToyUnregisterRequest extends NXToyRequest {

    public NXToyUnregisterRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
