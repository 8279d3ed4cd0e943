/*
 * Requests promotion data for a placement ID. setPlacementId stores the ID, getPlacementId reads
 * it back, onPreExec adds it as the placementId parameter, and the reply is parsed as
 * NXToyPromotionResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPromotionResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 프로모션 정보 요청 리퀘스트.
 *
 */
public class NXToyGetPromotionRequest extends NXToyRequest {
    private String placementId;

    public NXToyGetPromotionRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    public String getPlacementId() {
        return placementId;
    }

    @Override
    protected Class getResultClass() {
        return NXToyPromotionResult.class;
    }

    @Override
    public boolean onPreExec() {
        // A null placementId is passed through, and the method still returns true.
        addParam("placementId", placementId);

        return true;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
