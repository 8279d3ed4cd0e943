/*
 * Requests a serial number for an account by ID and password, using the device uuid captured at
 * construction. When the ID contains an @, onPreExec replaces the password with its HMAC-SHA256
 * hex digest under a fixed key before adding it; for any other ID the password is added as given.
 * A missing ID or password makes onPreExec return false and, if a listener is set, report error
 * 10005.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 넥슨 sn 관련 리퀘스트
 *
 */
public class NXToyGetNexonSNRequest extends NXToyRequest {
    public static final String kUserID = "userID";
    public static final String kPasswd = "passwd";
    public static final String kUUID = "uuid";

    private String id = null;
    private String pw = null;
    private String uuid = null;


    public NXToyGetNexonSNRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);

        this.uuid = this.tools.getPlatformInfo().getUuid();
    }




    @Override
	protected Class getResultClass() {
        return NXToyNexonSNResult.class;
    }

    @Override
    public void onPostExec(NXToyResult result) {
        // Adds nothing beyond the base handling.
        super.onPostExec(result);
    }

    @Override
	public boolean onPreExec() {
        boolean result = false;


        if (this.id != null && this.pw != null) {

            // The digest is stored back into pw, so the field no longer holds the value passed to
            // set. If hashing throws, the stack trace is printed and the original password is
            // added instead.
            if ( this.id.contains("@")) {
                try {
                    this.pw = NXCrypto.encodeHmacSha256ToHexString("NexonUser", this.pw);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            addParam(kUserID, this.id);
            addParam(kPasswd, this.pw);
            addParam(kUUID, this.uuid);

            result = true;
        }
        else {
            if (this.listener != null) {
                NXToyResult errResult = this.tools.getResultMaker().makeBaseResult(this.getResultClass());
                errResult.errorCode = 10005;
                errResult.errorDetail = "ID or password error";
                this.listener.onComplete(errResult);
            }
        }

        return result;
    }

    /**
     * 계정 정보 설정.
     * 이 메소드를 이용해서 로그인할 계정 정보를 설정한다.
     *
     * @param id
     * @param pw
     */
    public void set(String id, String pw) {
        this.id = id;
        this.pw = pw;
    }


}
