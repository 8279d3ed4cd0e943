/*
 * Validates an email and nexonName pair and, when both are present, adds them as request
 * parameters; the reply is parsed as NXToyNXKEncryptResult. A missing value makes onPreExec return
 * false and, if a listener is set, report error 10005 with a detail that names the missing field.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNXKEncryptResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEncryptForJoinNXKWithGPlus extends NXToyRequest {
	private static final String kEmail = "email";
	private static final String kNexonName = "nexonName";

	private String email;
	private String nexonName;
	private String birthDay;
	
	public NXToyEncryptForJoinNXKWithGPlus(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

	@Override
	protected Class getResultClass() {
		return NXToyNXKEncryptResult.class;
	}

	@Override
	public boolean onPreExec() {
		boolean bResult = false;
		
		// Email is checked first, so when both values are missing only the email error is
		// reported.
		if(NXStringUtil.isNull(email)){
			if (this.listener != null) {
                NXToyResult errResult = this.tools.getResultMaker().makeBaseResult(this.getResultClass());
                errResult.errorCode = 10005;
                errResult.errorDetail = "Need email information";
                this.listener.onComplete(errResult);
            }
		}else{
			// The email parameter is added before the nickname check, but the method still returns
			// false when nexonName is null or empty.
			addParam(kEmail, email);
			
			if(null!=nexonName && !"".equals(nexonName)){
				addParam(kNexonName, nexonName);
				bResult = true;
			}else {
				if (this.listener != null) {
	                NXToyResult errResult = this.tools.getResultMaker().makeBaseResult(this.getResultClass());
	                errResult.errorCode = 10005;
	                errResult.errorDetail = "Need nickname information";
	                this.listener.onComplete(errResult);
	            }
			}
		}
		
		return bResult;
	}
	
	public void set(String email, String nexonName){
		this.email = email;
		this.nexonName = nexonName;
	}
}
