/*
 * Adds the mobile country and network codes, set through setMcc and setMnc, as request parameters;
 * the reply is parsed as NXToyEnterResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEnterRequest extends NXToyRequest {
	private int mcc;
	private int mnc;
	
	public NXToyEnterRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}
	
	@Override
	protected Class getResultClass() {
		return NXToyEnterResult.class;
	}

	@Override
	public boolean onPreExec() {
		// Unset codes default to 0 and are still added; this method never rejects the request.
		addParam("mnc", mnc);
		addParam("mcc", mcc);
		
		return true;
	}

	public void setMcc(int mcc) {
		this.mcc = mcc;
	}

	public void setMnc(int mnc) {
		this.mnc = mnc;
	}
	
}
