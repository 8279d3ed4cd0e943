/*
 * Token reissue call with no parameters of its own. When the error code is zero, it stores the
 * returned npToken in the shared session, so later requests send the new token in their body.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCreateTokenResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 토큰 재발급 리퀘스트.
 *
 */
public class NXToyCreateTokenRequest extends NXToyRequest {

    public NXToyCreateTokenRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyCreateTokenResult.class;
    }

    @Override
    public void onPostExec(NXToyResult result) {
        // On success the session takes the new npToken, so saving the session keeps it.
        if (result.errorCode == 0) {
            // The cast holds because every result, errors included, is built from getResultClass.
            this.toySession.setNPToken(((NXToyCreateTokenResult) result).result.npToken);
        }
        // The parent runs after the token is stored, so the listener already sees the updated
        // session.
        super.onPostExec(result);
    }
}
