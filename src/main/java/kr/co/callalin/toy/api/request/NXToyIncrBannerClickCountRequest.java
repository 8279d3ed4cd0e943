package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyBannerClickResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 배너 클릭 수 증가 리퀘스트.
 *
 */
public class NXToyIncrBannerClickCountRequest extends NXToyRequest {
    private String groupCode;
    private int sn;
    private int landType;

    public NXToyIncrBannerClickCountRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyBannerClickResult.class;
    }

    @Override
    public boolean onPreExec() {
        addParam("groupCode", this.groupCode);
        addParam("sn", this.sn);
        addParam("landType", this.landType);

        return true;
    }

    /**
     * 클릭된 배너 정보 설정.
     *
     * @param groupCode 배너 그룹 코드
     * @param sn 배너 번호
     * @param landType 클릭으로 실행된 동작
     */
    public void set(String groupCode, int sn, int landType) {
        this.groupCode = groupCode;
        this.sn = sn;
        this.landType = landType;
    }
}
