/*
 * Passes its arguments straight to NXToyRequest and overrides nothing, so sending and result
 * handling are left entirely to the base class.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 회원 ID와 NPSN의 연결을 끊는 리퀘스트.
 */
public class NXToyUnlinkMemIDToNPSNRequest extends NXToyRequest {

    public NXToyUnlinkMemIDToNPSNRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
}
