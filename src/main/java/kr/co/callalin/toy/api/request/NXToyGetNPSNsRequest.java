/*
 * Requests NPSNs for a list of member IDs of one member type, and adds the session's service ID as
 * a number alongside them; the reply is parsed as NXToyNPSNsResult.
 */
package kr.co.callalin.toy.api.request;

import java.util.List;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNPSNsResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyGetNPSNsRequest extends NXToyRequest {
    private int memType;
    private List<String> ids;


    public NXToyGetNPSNsRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }
	
	@Override
    protected Class getResultClass() {
        return NXToyNPSNsResult.class;
    }

    @Override
	public boolean onPreExec() {
        // Integer.parseInt throws NumberFormatException when the session service ID is null or not
        // a decimal integer, so onPreExec does not return normally in that case.
        addParam("svcID", Integer.parseInt(this.toySession.getServiceId()));
        addParam("memType", this.memType);
        addParam("memIDs", ids);

        return true;
    }

    public void set(int memType, List<String> ids) {
        this.memType = memType;
        this.ids = ids;
    }

}
