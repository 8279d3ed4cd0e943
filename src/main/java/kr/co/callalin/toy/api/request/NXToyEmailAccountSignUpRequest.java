/*
 * Signs up an email account and, on success, stores the returned credentials in the shared
 * session. The caller must call set with an ID and a password before execution; otherwise
 * onPreExec rejects the request and reports error 10005 through the listener. The device uuid is
 * captured when the object is built, while uuid2 is read only when the parameters are added.
 * onPostExec updates the session before it delegates to the base class, so the session state is
 * already in place when the base handling runs.
 */
package kr.co.callalin.toy.api.request;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 계정 가입 용 리퀘스트
 *
 */
public class NXToyEmailAccountSignUpRequest extends NXToyRequest {
    public static final String kUserID = "userID";
    public static final String kPasswd = "passwd";
    public static final String kUUID = "uuid";
    public static final String kUUID2 = "uuid2";
    public static final String kMemType = "memType";

    private String userID = null;
    private String passwd = null;
    private String uuid = null;


    public NXToyEmailAccountSignUpRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);

        // Captured once here, so a later change to the platform uuid does not reach this request.
        this.uuid = this.tools.getPlatformInfo().getUuid();
    }




    @Override
	protected Class getResultClass() {
        return NXToyLoginResult.class;
    }
	
    @Override
    public void onPostExec(NXToyResult result) {
        // On error code 0 the result is cast to NXToyLoginResult, the class that getResultClass
        // names. npSN, npToken and umKey are copied into the session, along with type 4 and the
        // submitted userID as the account ID.
        if (result.errorCode == 0) {
            NXToyLoginResult.ResultSet resultSet = ((NXToyLoginResult)result).result;
        	
            this.toySession.setNpsn(resultSet.npSN);
            this.toySession.setNPToken(resultSet.npToken);
            this.toySession.setUMKey(resultSet.umKey);

            this.toySession.setType(4);
            this.toySession.setAccountId(userID);

        }
        
        // For error codes 1202 and 1301, the submitted ID, the password and loginType 4 are kept
        // in the session as temporary login info. Every other code, including 0, stores nothing
        // here.
        switch(result.errorCode) {
			case 1202:
			case 1301:
				Map<String, Object> loginInfo = new HashMap<String, Object>();
				loginInfo.put("id", userID);
				loginInfo.put("pw", passwd);
				loginInfo.put("loginType", 4);

				this.toySession.setTempUserLoginInfo(loginInfo);
				break;
		}
        
        super.onPostExec(result);

    }

    @Override
	public boolean onPreExec() {
        boolean result = false;

        if (this.userID != null && this.passwd != null) {
            addParam(kUserID, this.userID);
            addParam(kPasswd, this.passwd);
            addParam(kUUID, this.uuid);
            addParam(kUUID2, this.tools.getPlatformInfo().getUuid2());

            result = true;
        }
        else {
            if (this.listener != null) {
                // The error result is built from the same result class as a server reply, so the
                // listener always receives a NXToyLoginResult. Its errorText is an empty string.
                NXToyResult errResult = this.tools.getResultMaker().makeBaseResult(this.getResultClass());
                errResult.errorCode = 10005;
                errResult.errorText = "";
                errResult.errorDetail = "ID or password error";
                
                this.listener.onComplete(errResult);
            }
        }

        return result;
    }

    /**
     * 계정 가입 정보 설정.
     * 이 메소드를 이용해서 가입할 계정 정보를 설정한다.
     *
     * @param id
     * @param pw
     */
    public void set(String id, String pw) {
        this.userID = id;
        this.passwd = pw;
    }


}
