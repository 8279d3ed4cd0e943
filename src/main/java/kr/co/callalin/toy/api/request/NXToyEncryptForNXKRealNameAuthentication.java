/*
 * Sends only the base fields and parses the reply as NXToyNXKEncryptResult; nothing is stored in
 * the session, so callers must read what they need from the result.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 실명 인증용 암호화 리퀘스트.
 */
public class NXToyEncryptForNXKRealNameAuthentication extends NXToyRequest {

    public NXToyEncryptForNXKRealNameAuthentication(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyNXKEncryptResult.class;
    }
}
