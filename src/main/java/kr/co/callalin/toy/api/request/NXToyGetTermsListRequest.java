/*
 * Requests the list of terms for a given method string. setTermsMethod stores it, onPreExec adds
 * it under the parameter name method, and the reply is parsed as NXToyTermsListResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyTermsListResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 이용 약관 목록 요청 리퀘스트.
 *
 */
public class NXToyGetTermsListRequest extends NXToyRequest {

    private String termsMethod;

    public NXToyGetTermsListRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }


    @Override
    protected Class getResultClass() {
        return NXToyTermsListResult.class;
    }

    @Override
	public boolean onPreExec() {
        // The field is named termsMethod but the parameter key is method; a null value is passed
        // through.
        addParam("method", this.termsMethod);

        return true;
    }

    /**
     * 약관 목록 조회에 필요한 method 파라미터 설정.
     *
     * @param termsMethod
     */
    public void setTermsMethod(String termsMethod) {
        this.termsMethod = termsMethod;
    }

}
