/*
 * Requests the banner list for one group code. setGroupCode stores the code, onPreExec adds it as
 * the groupCode parameter, and the reply is parsed as NXToyBannerListResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyBannerListResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 배너 정보 요청 리퀘스트.
 *
 */
public class NXToyGetBannerListRequest extends NXToyRequest {
    private int groupCode;

    public NXToyGetBannerListRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

	@Override
    protected Class getResultClass() {
        return NXToyBannerListResult.class;
    }

    @Override
	public boolean onPreExec() {
        // If setGroupCode was never called, the int default of 0 is added.
        addParam("groupCode", this.groupCode);

        return true;
    }

    /**
     * 배너 그룹 코드 설정.
     *
     * @param groupCode
     */
    public void setGroupCode(int groupCode) {
        this.groupCode = groupCode;
    }

}
