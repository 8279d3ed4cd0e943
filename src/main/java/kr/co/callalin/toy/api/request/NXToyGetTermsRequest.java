/*
 * Requests terms text, optionally for one term ID, with the reply parsed as NXToyTermResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyTermResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 이용 약관 요청 리퀘스트.
 *
 */
public class NXToyGetTermsRequest extends NXToyRequest {

    /**
     * A value of 0 means that no ID was chosen; onPreExec relies on this.
     */
    private int termID = 0;

    public NXToyGetTermsRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }


    @Override
    protected Class getResultClass() {
        return NXToyTermResult.class;
    }

    @Override
	public boolean onPreExec() {
        // A termID of 0, the default, leaves the parameter out entirely, so setTermID(0) behaves
        // the same as never calling setTermID. Any other value, negative ones included, is added.
        if (this.termID != 0) {
            addParam("termID", this.termID);
        }

        return true;
    }

    /**
     * 약관 조회에 필요한 termID 설정.
     *
     * @param termID
     */
    public void setTermID(int termID) {
        this.termID = termID;
    }

}
