/*
 * Looks up country information from a SIM's mcc and mnc. set stores both codes, onPreExec adds
 * them as parameters, and the reply is parsed as NXToyCountryResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyCountryResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 국가 정보 요청 리퀘스트.
 *
 */
public class NXToyGetCountryRequest extends NXToyRequest {
    private int mcc;
    private int mnc;


    public NXToyGetCountryRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
	
	@Override
    protected Class getResultClass() {
        return NXToyCountryResult.class;
    }

    @Override
	public boolean onPreExec() {
        // Both codes are added unconditionally with no range check, so an unset request passes 0
        // for each.
        addParam("mcc", this.mcc);
        addParam("mnc", this.mnc);

        return true;
    }

    /**
     * 국가 정보가 요구되는 SIM 정보 설정.
     *
     * @param mcc
     * @param mnc
     */
    public void set(int mcc, int mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }


}
