/*
 * Resolves an NPSN from login credentials and, on success, keeps those credentials in the session
 * together with the returned NPSN. The caller must call set first: loginType starts at -1, so
 * without set, or with a negative type, onPreExec returns false and reports error 10005 to any
 * listener. The uuid is captured in the constructor, and uuid2 is read when the parameters are
 * built.
 */
package kr.co.callalin.toy.api.request;

import java.util.HashMap;
import java.util.Map;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 넥슨 sn 관련 리퀘스트
 *
 */
public class NXToyGetNpsnRequest extends NXToyRequest {
    public static final String kUserID = "userID";
    public static final String kPasswd = "passwd";
    public static final String kUUID = "uuid";
    public static final String kUUID2 = "uuid2";
    public static final String kMemType = "memType";

    private String id = null;
    private String pw = null;
    private String uuid = null;
    private int loginType = -1;

    public NXToyGetNpsnRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);

        this.uuid = this.tools.getPlatformInfo().getUuid();
    }

    @Override
    protected Class getResultClass() {
        return NXToyNpsnResult.class;
    }

    @Override
    public void onPostExec(NXToyResult result) {
        if (result.errorCode == 0) {
            //successful login - set login information


            NXToyNpsnResult npsnResult = (NXToyNpsnResult)result;
            Map<String, Object> loginInfo = new HashMap<String, Object>();
            loginInfo.put("id", id);
            loginInfo.put("pw", pw);
            loginInfo.put("loginType", loginType);

            // Stores the map together with the NPSN taken from the result, which is cast to
            // NXToyNpsnResult as getResultClass names, before the base handling runs.
            this.toySession.setTempUserLoginInfoForNpsn(npsnResult.result.npsn, loginInfo);

        }
        super.onPostExec(result);
    }

    @Override
	public boolean onPreExec() {
        boolean bResult = false;

        if (this.id != null && this.pw != null && this.loginType >= 0) {
            // With loginType 9999 the userID parameter is left out, while password, uuid, memType
            // and uuid2 are still added.
            if ( loginType != 9999 ) {
                addParam(kUserID, this.id);
            }

            String loginPW = this.pw;
            if (loginType == 1 && this.id.contains("@")) {
                try {
                    loginPW = NXCrypto.encodeHmacSha256ToHexString("NexonUser", loginPW);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            addParam(kPasswd, loginPW);
            addParam(kUUID, this.uuid);
            addParam(kMemType, this.loginType);
            addParam(kUUID2, this.tools.getPlatformInfo().getUuid2());

            bResult = true;
        }

        if(!bResult) {
            if (this.listener != null) {
                NXToyResult errResult = this.tools.getResultMaker().makeBaseResult(this.getResultClass());
                errResult.errorCode = 10005;
                errResult.errorDetail = "ID or password error";
                this.listener.onComplete(errResult);
            }
        }
        

        return bResult;
    }

    /**
     * 계정 정보 설정.
     * 이 메소드를 이용해서 로그인할 계정 정보를 설정한다.
     *
     * @param id
     * @param pw
     * @param loginType 로그인 타입
     */
    public void set(String id, String pw, int loginType) {
        this.id = id;
        this.pw = pw;
        this.loginType = loginType;
    }


}
