/*
 * Sends only the base fields and parses the reply as NXToyMigrationResult; nothing in the session
 * is changed by this request.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyMigrationResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 계정 이관 리퀘스트.
 */
public class NXToyMigrationRequest extends NXToyRequest {

    public NXToyMigrationRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyMigrationResult.class;
    }
}
