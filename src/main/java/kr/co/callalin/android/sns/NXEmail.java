/*
 * Connects an email sign-in screen to the NXAuthPlugin callback API. login and queryNpsn start
 * NPEmailLoginCheckActivity for a result and pass the inherited extraData as the "toySession"
 * extra. The host activity must forward its onActivityResult here, and that method routes by
 * request code to processEmailLoginProcess or processGetNpsn, which report through the callback
 * given to that call. A successful login stores the raw result JSON under the "email" preference;
 * isConnect tests that preference and logout clears it. getUserInfo does not use the activity: it
 * queries the server directly with a session parsed from extraData.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyGetEmailUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyEmailUserInfoResult;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

public class NXEmail extends NXAuthPlugin {
    public static String SERVICE_NAME = "email";
    /**
     * These request codes do not overlap NXOneId's, so one requestCode value identifies both the
     * plugin and the action when both plugins' results pass through the same host activity.
     */
    public static final int REQ_EMAIL_LOGIN = 38941;
    public static final int REQ_EMAIL_SIGNUP = 38942;
    public static final int REQ_GET_NPSN_CODE = 38945;
    /**
     * 퀵로그인 닫기
     */
    public static final int RESULT_CLOSE = 1000;

    /**
     * 로그인 결과 전달 종류
     */
    public static final String KEY_TOY_RESULT = "toyresult";

    /**
     * 로그인 세션값 전달 키
     */
    public static final String KEY_TOY_SESSION = "toysession";
    /**
     * Preference key whose value is the last successful login JSON; an empty string here means not
     * connected to isConnect.
     */
    private static final String NPSNS_PREF_EMAIL = "email";

    private NXAuthListener loginListener;
    public NXEmail(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public boolean isConnected() {
        // Always false; the real connection state comes asynchronously from isConnect, which
        // checks the stored login JSON.
        return false;
    }

    @Override
    public void login(final Activity activity, NXAuthListener loginListener) {
        this.loginListener = loginListener;

        Intent intent = new Intent(activity, NPEmailLoginCheckActivity.class);
        // NXOneId launches the same activity with loginType 6, and the two login launches differ
        // only in this extra.
        intent.putExtra("loginType", 4);
        intent.putExtra("toySession", extraData);
        // The outcome arrives in the host activity with REQ_EMAIL_LOGIN and reaches this class
        // only when the host passes it to onActivityResult.
        activity.startActivityForResult(intent,REQ_EMAIL_LOGIN);
    }

    /**
     * 로그인 요청에 대한 결과값
     * @param data
     * @param listener
     */
    private void processEmailLoginProcess(final Intent data, NXAuthListener listener){
        if(data != null && data.hasExtra("result")){
            String value = data.getStringExtra("result");
            NXToyLoginResult loginResult = NXJsonUtil.fromObject(value, NXToyLoginResult.class);
            Bundle resultParam = new Bundle();

            // 로그인 중개 정보 저장
            if(loginResult.errorCode == 0){
                getEditor().putString(NPSNS_PREF_EMAIL, value).commit();
            }
            // The session string returned by the activity and the full result JSON go back even on
            // failure, so the caller can read errorDetail and the session either way.
            resultParam.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
            resultParam.putString(KEY_TOY_RESULT, value);
            listener.onResult(loginResult.errorCode, loginResult.errorDetail,resultParam);
        }
        else{
            // Reached when the activity finished without an intent or without a "result" extra;
            // the bundle is null in this case.
            listener.onResult(90402, "return data is null", null);
        }
    }

    /**
     * npsn 조회
     * @param activity
     */
    public void queryNpsn(Activity activity){
        Intent intent = new Intent(activity, NPEmailLoginCheckActivity.class);
        intent.putExtra("toySession", extraData);
        intent.putExtra("loginType", 4);
        // This is the login launch plus mode "getNpsn", sent under REQ_GET_NPSN_CODE so
        // onActivityResult routes the reply to processGetNpsn.
        intent.putExtra("mode", "getNpsn");
        activity.startActivityForResult(intent, REQ_GET_NPSN_CODE);
    }


    @Override
    public void getFriends(Context activity, boolean isAlways, NXAuthFriendsListener listener) {
        // Friends are not supported here; this always reports CODE_NOT_SUPPORT.
        listener.onResult(CODE_NOT_SUPPORT, null, false,null);
    }


    @Override
    public void logout(Context activity, NXAuthListener callback) {
        // The key is overwritten with "" rather than removed, which isConnect treats as not
        // connected; logout then reports code 0 synchronously.
        getEditor().putString(NPSNS_PREF_EMAIL, "").commit();
        if(callback != null){
            callback.onResult(0, null, null);
        }
    }

    @Override
    public void getUserInfo(final Context activity, final NXAuthListener callback) {
        // With no extraData a new default NXToySession is used instead of a parsed one.
        NXToySession session = NXStringUtil.isNotNull(extraData) ?
                NXJsonUtil.fromObject(extraData,NXToySession.class) :
                new NXToySession();
        NXToyGetEmailUserInfoRequest request = (NXToyGetEmailUserInfoRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetEmailUserInfo,session);
        assert request != null;
        request.setListener(new NXToyRequestListener() {
            @Override
            public void onComplete(NXToyResult result) {
                Bundle data = new Bundle();
                // On failure the bundle is still passed but empty, and the message is errorText,
                // while the activity-result paths pass errorDetail.
                if(result.errorCode == 0){
                    NXToyEmailUserInfoResult userInfo = (NXToyEmailUserInfoResult) result;
                    data.putString("KEY_ID", userInfo.extend.id);
                    data.putString("KEY_EMAIL", userInfo.email);
                }
                callback.onResult(result.errorCode, result.errorText, data);
            }
        });

        request.execAsync();
    }

    @Override
    public void isConnect(Context activity, NXAuthListener callback) {
        // getString defaults to "", so a key that was never set and one cleared by logout both
        // give 90400; any stored login JSON gives 0.
        if(NXStringUtil.isNull(getPref().getString(NPSNS_PREF_EMAIL, ""))){
            callback.onResult(90400,null,null);
        }
        else{
            callback.onResult(0,null,null);
        }
    }

    @Override
    public void getAccessToken(Context activity, NXAuthListener callback) {
        Bundle data = new Bundle();
        // Both tokens are always empty strings and the code is always 0.
        data.putString("KEY_ACCESSTOKEN", "");
        data.putString("KEY_SECRETTOKEN","");
        callback.onResult(0,null,data);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,  NXAuthListener callback) {

        NXLog.debug("OnActivityResult " + resultCode);
        // Without a callback nothing is reported and false is returned; every other path returns
        // true.
        if(callback == null){
            return false;
        }

        // Activity.RESULT_CANCELED is reported as CODE_USER_CANCEL, and the serialized
        // result is put under KEY_TOY_RESULT so callers read the same bundle key as on other
        // paths.
        if(resultCode == Activity.RESULT_CANCELED){ // 사용자 종료
            NXToyResult result = new NXToyResult();
            result.errorCode = CODE_USER_CANCEL;
            result.errorDetail = "user canceled";
            Bundle dd = new Bundle();
            dd.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));
            callback.onResult(CODE_USER_CANCEL, null, dd);
        }
        else{
            // A non-cancel result with any other requestCode makes no callback call but still
            // returns true.
            switch (requestCode){
                case REQ_EMAIL_LOGIN:
                    processEmailLoginProcess(data, callback);
                    break;
                case REQ_GET_NPSN_CODE:
                    processGetNpsn(data, callback);
                    break;
            }
        }
        return true;


    }

    /**
     * Reads NXToyNpsnResult JSON from the "result" extra; a missing intent or extra gives 90402.
     */
    private void processGetNpsn(Intent data, NXAuthListener callback) {
        if(data == null || !data.hasExtra("result")){
            callback.onResult(90402, "return data is null", null);
            return;
        }
        Bundle result = new Bundle();
        String resultData = data.getStringExtra("result");
        NXToyNpsnResult npsnResult = NXJsonUtil.fromObject(resultData, NXToyNpsnResult.class);
        result.putString(KEY_TOY_RESULT, resultData);
        result.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
        callback.onResult(npsnResult.errorCode,npsnResult.errorDetail,result);
    }
}
