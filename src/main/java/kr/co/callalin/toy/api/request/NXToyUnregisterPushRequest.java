/*
 * Adds no behavior to NXToyRequest: the constructor only forwards its arguments, and the base
 * class's result class is kept.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 푸시 등록 해제 리퀘스트.
 */
public class NXToyUnregisterPushRequest extends NXToyRequest {

    public NXToyUnregisterPushRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
