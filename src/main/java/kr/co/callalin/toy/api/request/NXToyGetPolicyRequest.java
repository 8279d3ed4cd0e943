/*
 * Fetches policy information for a SIM's mcc and mnc and a policy type; the reply is parsed as
 * NXToyPolicyResult. setType accepts any string, and the four TYPE_POLICY_ constants hold the type
 * names this class defines.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPolicyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 정책 정보 요청 리퀘스트.
 *
 */
public class NXToyGetPolicyRequest extends NXToyRequest {
    public static final String TYPE_POLICY_PURCHASE = "purchase";
    public static final String TYPE_POLICY_SIGNUP = "signup";
    public static final String TYPE_POLICY_SIGNIN = "signin";
    public static final String TYPE_POLICY_TERMS = "terms";

	private int mcc;
	private int mnc;
	private String type;
	
	public NXToyGetPolicyRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}

    @Override
    protected Class getResultClass() {
        return NXToyPolicyResult.class;
    }

    @Override
    public boolean onPreExec() {
        // All three values are added without checks: unset codes are 0 and an unset type is null.
        addParam("mnc", this.mnc);
        addParam("mcc", this.mcc);
        addParam("type", this.type);

        return true;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setType(String type) {
        this.type = type;
    }
}
