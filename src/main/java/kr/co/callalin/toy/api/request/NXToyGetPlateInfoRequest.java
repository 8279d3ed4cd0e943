/*
 * Requests application information for one group number. setGroup stores the number, onPreExec
 * adds it as the group parameter, and the reply is parsed as NXToyPlateInfoResult.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyPlateInfoResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 넥슨 어플리케이션 정보 요청 리퀘스트
 */
public class NXToyGetPlateInfoRequest extends NXToyRequest{
	private int group;

	public NXToyGetPlateInfoRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
		super(session, requestType, requestTools);
	}
	
	@Override
    protected Class getResultClass() {
        return NXToyPlateInfoResult.class;
    }
	
	@Override
	public boolean onPreExec() {
		// There is no validation; an unset group is added as 0.
		this.addParam("group", this.group);

		return true;
	}	
	
	public void setGroup(int group) {
		this.group = group;
	}
	
}
