/*
 * Login call. set stores the credentials, and onPreExec checks them and adds the id, the password
 * (hashed for ids containing @), the device ids and the member type. On success onPostExec copies
 * the returned npSN, npToken and umKey into the shared session before the listener hears of it. A
 * setup that fails the check never reaches the network.
 */
package kr.co.callalin.toy.api.request;

import kr.co.callalin.mdev.crypt.NXCrypto;
import kr.co.callalin.toy.api.request.tools.NXToyRequestTools;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 로그인 리퀘스트.
 *
 */
public class NXToyLoginRequest extends NXToyRequest {
    /**
     * Parameter names in the JSON body.
     */
    public static final String kUserID = "userID";
    public static final String kPasswd = "passwd";
    public static final String kUUID = "uuid";
    public static final String kUUID2 = "uuid2";
    public static final String kMemType = "memType";

    private String id = null;
    private String pw = null;
    /**
     * -1 means not set; onPreExec refuses to send until set gives a type of 0 or more.
     */
    private int loginType = -1;

    public NXToyLoginRequest(NXToySession session, NXToyRequestType requestType, NXToyRequestTools requestTools) {
        super(session, requestType, requestTools);
    }

    @Override
    protected Class getResultClass() {
        return NXToyLoginResult.class;
    }

    @Override
    public void onPostExec(NXToyResult result) {
        // On success the session takes the new npSN, npToken and umKey and the login type.
        if (result.errorCode == 0) {
            NXToyLoginResult.ResultSet resultSet = ((NXToyLoginResult) result).result;

            this.toySession.setNpsn(resultSet.npSN);
            this.toySession.setNPToken(resultSet.npToken);
            this.toySession.setUMKey(resultSet.umKey);
            // The type comes from set, not from the reply.
            this.toySession.setType(loginType);
        }
        // The session is updated first, so the listener reads the new values.
        super.onPostExec(result);
    }

    @Override
    public boolean onPreExec() {
        boolean bResult = false;

        // All three must be set: a null id or password, or a negative type, fails with 10005 and
        // sends nothing.
        if (this.id != null && this.pw != null && this.loginType >= 0) {
            // As for GetNPSN, loginType 1 with an id containing "@" sends the password's
            // HMAC-SHA256 hex string. If hashing throws, the raw password is sent.
            String loginPW = this.pw;
            if (loginType == 1 && this.id.contains("@")) {
                try {
                    loginPW = NXCrypto.encodeHmacSha256ToHexString("NexonUser", loginPW);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            addParam(kUserID, this.id);
            addParam(kPasswd, loginPW);
            // These keys match the base body's uuid fields, and params win on a clash, so these
            // values are the ones sent.
            addParam(kUUID, this.tools.getPlatformInfo().getUuid());
            addParam(kUUID2, this.tools.getPlatformInfo().getUuid2());
            addParam(kMemType, this.loginType);

            bResult = true;
        }
        else if (this.listener != null) {
            // Built from getResultClass, so the listener can cast it like a real reply. It goes to
            // the listener directly, not through the base finish step, so it runs on the calling
            // thread without a requestTag or localized text.
            NXToyResult errResult = this.tools.getResultMaker().makeBaseResult(this.getResultClass());
            errResult.errorCode = 10005;
            errResult.errorDetail = "ID or password error";
            this.listener.onComplete(errResult);
        }

        return bResult;
    }

    /**
     * 로그인할 계정 정보 설정.
     *
     * @param id
     * @param pw 비밀번호 또는 토큰
     * @param loginType 로그인 타입
     */
    public void set(String id, String pw, int loginType) {
        this.id = id;
        this.pw = pw;
        this.loginType = loginType;
    }
}
