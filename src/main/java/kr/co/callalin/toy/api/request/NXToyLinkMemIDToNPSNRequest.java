/*
 * Links a member ID of a given member type to an NPSN. set stores both values, and onPreExec adds
 * them as the memID and memType parameters.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 회원 ID를 NPSN에 연결하는 리퀘스트.
 *
 */
public class NXToyLinkMemIDToNPSNRequest extends NXToyRequest {

    private String memID = null;
    private int memType;

    public NXToyLinkMemIDToNPSNRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }


    @Override
	public boolean onPreExec() {
        // Returns true even if set was never called, in which case it passes a null memID and a
        // memType of 0.
        addParam("memID", this.memID);
        addParam("memType", this.memType);
        return true;
    }

    /**
     * 연결할 계정 정보 설정.
     *
     * @param memID
     * @param memType
     */
    public void set(String memID, int memType) {
        this.memID = memID;
        this.memType = memType;
    }


}
