/*
 * Runs the same activity-result login and npsn flow as the email plugin, but with loginType 6, its
 * own request codes and its own preference key. It also has calls built on the session held by the
 * NXOneIdSessionManager singleton. getUserInfo goes through getNXOneIdUserInfo, which on an
 * expired access token runs refreshToken and then repeats the lookup. getAccessToken reads the
 * token from that session. logout clears the preference, reports success, then asks the server to
 * expire the token and removes the stored session only if that succeeds.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdExpireTokenRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdGetUserInfoRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdRefreshTokenRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdGetUserInfoResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;
import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class NXOneId extends NXAuthPlugin {
    public static String SERVICE_NAME = "nxoneid";
    /**
     * These differ from NXEmail's request codes, so each requestCode maps to one plugin and one
     * action.
     */
    public static final int REQ_EMAIL_LOGIN = 38947;
    public static final int REQ_EMAIL_SIGNUP = 38948;
    public static final int REQ_GET_NPSN_CODE = 38946;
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
     * Holds the last successful login JSON; isConnect reads it and logout resets it to "".
     */
    private static final String NPSNS_PREF_NXONEID = "nxoneid";


    /**
     * getNXOneIdUserInfo checks NXOneIdRequest.CODE_NXONEID_EXPIRE_ACCESS_TOKEN, not any of these constants.
     */
    public static final int CODE_NXONEID_INVAILD_ACCESS_TOKEN = 20015;
    public static final int CODE_NXONEID_INVAILD_REFRESH_TOKEN = 20017;
    public static final int CODE_NXONEID_NOT_REGISTERED = 29003;

    private NXAuthListener loginListener;
    public NXOneId(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public boolean isConnected() {
        // Constant false; isConnect gives the preference-based answer through a callback.
        return false;
    }

    @Override
    public void login(final Activity activity, NXAuthListener loginListener) {
        this.loginListener = loginListener;

        Intent intent = new Intent(activity, NPEmailLoginCheckActivity.class);
        // Only loginType separates this launch from NXEmail.login; the result comes back under
        // REQ_EMAIL_LOGIN and must be forwarded to onActivityResult.
        intent.putExtra("loginType", 6);
        intent.putExtra("toySession", extraData);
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
                getEditor().putString(NPSNS_PREF_NXONEID, value).commit();
            }
            resultParam.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
            resultParam.putString(KEY_TOY_RESULT, value);
            listener.onResult(loginResult.errorCode, loginResult.errorDetail,resultParam);
        }
        else{
            // Null bundle when the activity returned no intent or no "result" extra.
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
        intent.putExtra("loginType", 6);
        intent.putExtra("mode", "getNpsn");
        // The reply comes back under REQ_GET_NPSN_CODE, and onActivityResult hands it to
        // processGetNpsn.
        activity.startActivityForResult(intent, REQ_GET_NPSN_CODE);
    }

    @Override
    public void getFriends(Context activity, boolean isAlways, NXAuthFriendsListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, null, false,null);
    }


    @Override
    public void logout(Context context, NXAuthListener callback) {
        // The preference is cleared and the callback gets 0 before any network call, so the caller
        // sees logout as finished whatever the expire request below returns.
        getEditor().putString(NPSNS_PREF_NXONEID, "").commit();
        if(callback != null){
            callback.onResult(0, null, null);
        }
        final NXOneIdSessionManager instance = NXOneIdSessionManager.getInstance(context);

        NXOneIdExpireTokenRequest request = new NXOneIdExpireTokenRequest(context, instance.getSession());
        request.setListener(new NXOneIdRequestListener() {
            @Override
            public void onComplete(NXOneIdResult result) {
                // The local session is removed only on error_code 0; for any other code remove is
                // not called here, so getAccessToken can still return the old token.
                if (result.error_code == 0) {
                    instance.remove();
                }
            }
        });
        request.execAsync();
    }

    @Override
    public void getUserInfo(final Context context, final NXAuthListener listener) {
        getNXOneIdUserInfo(context, new NXOneIdRequestListener() {
            @Override
            public void onComplete(NXOneIdResult result) {
                // Success gives code 0, message "" and a bundle with KEY_EMAIL and KEY_ID; failure
                // passes error_code and error_description with a null bundle.
                if (result.error_code == 0) {
                    NXOneIdGetUserInfoResult data = (NXOneIdGetUserInfoResult) result;
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_EMAIL", data.email);
                    bundle.putString("KEY_ID", data.user_id);

                    if (listener != null) {
                        listener.onResult(0, "", bundle);
                    }
                } else {
                    if (listener != null) {
                        listener.onResult(result.error_code, result.error_description, null);
                    }
                }
            }
        });
    }

    @Override
    public void isConnect(Context activity, NXAuthListener callback) {
        // An unset key or one cleared by logout gives 90400; any stored login JSON gives 0.
        if(NXStringUtil.isNull(getPref().getString(NPSNS_PREF_NXONEID, ""))){
            callback.onResult(90400,null,null);
        }
        else{
            callback.onResult(0,null,null);
        }
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener callback) {
        final NXOneIdSessionManager instance = NXOneIdSessionManager.getInstance(context);
        Bundle data = new Bundle();
        // Returns whatever token the session manager holds now, without checking expiry or
        // refreshing; the code is always 0 and the secret always empty.
        data.putString("KEY_ACCESSTOKEN", instance.getSession().getAccessToken());
        data.putString("KEY_SECRETTOKEN","");
        callback.onResult(0, null, data);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,  NXAuthListener callback) {

        NXLog.debug("OnActivityResult " + resultCode);
        // Returns false only for a null callback; a non-cancel result with an unmatched
        // requestCode reports nothing but still returns true.
        if(callback == null){
            return false;
        }

        // Activity.RESULT_CANCELED is reported as CODE_USER_CANCEL, with the serialized
        // result under KEY_TOY_RESULT.
        if(resultCode == Activity.RESULT_CANCELED){ // 사용자 종료
            NXToyResult result = new NXToyResult();
            result.errorCode = CODE_USER_CANCEL;
            result.errorDetail = "user canceled";
            Bundle dd = new Bundle();
            dd.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));
            callback.onResult(CODE_USER_CANCEL, null, dd);
        }
        else{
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
     * Passes the raw npsn JSON and the returned session string back, using the parsed errorCode
     * and errorDetail as the callback code and message.
     */
    private void processGetNpsn(Intent data, NXAuthListener callback) {
        Bundle result = new Bundle();
        String resultData = data.getStringExtra("result");
        NXToyNpsnResult npsnResult = NXJsonUtil.fromObject(resultData, NXToyNpsnResult.class);
        result.putString(KEY_TOY_RESULT, resultData);
        result.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
        callback.onResult(npsnResult.errorCode,npsnResult.errorDetail,result);
    }

    /**
     * Example: the lookup returns CODE_NXONEID_EXPIRE_ACCESS_TOKEN, then refreshToken runs; if it
     * returns 0 this method runs again with the same listener, and if it returns any other code,
     * that refresh result reaches the listener instead of a lookup result.
     */
    public void getNXOneIdUserInfo(final Context context, final NXOneIdRequestListener listener) {
        final NXOneIdSessionManager instance = NXOneIdSessionManager.getInstance(context);
        // The session is fetched on every call, so the retry after a refresh builds its request
        // from the session as it is at that time.
        NXOneIdGetUserInfoRequest request = new NXOneIdGetUserInfoRequest(context, instance.getSession());
        request.setListener(new NXOneIdRequestListener() {
            @Override
            public void onComplete(NXOneIdResult result) {
                // 액세스 토큰 만료 시 토큰 갱신 후 재조회
                if (result.error_code == NXOneIdRequest.CODE_NXONEID_EXPIRE_ACCESS_TOKEN) {
                    refreshToken(context, new NXOneIdRequestListener() {
                        @Override
                        public void onComplete(NXOneIdResult result) {
                            if (result.error_code == 0) {
                                getNXOneIdUserInfo(context, listener);
                            } else {
                                listener.onComplete(result);
                            }
                        }
                    });
                } else {
                    listener.onComplete(result);
                }
            }
        });
        request.execAsync();
    }

    /**
     * Passes the refresh result to the listener unchanged; getNXOneIdUserInfo treats only
     * error_code 0 as a successful refresh.
     */
    public void refreshToken(final Context context, final NXOneIdRequestListener listener) {
        final NXOneIdSessionManager instance = NXOneIdSessionManager.getInstance(context);
        NXOneIdRefreshTokenRequest request = new NXOneIdRefreshTokenRequest(context, instance.getSession());
        request.setListener(new NXOneIdRequestListener() {
            @Override
            public void onComplete(NXOneIdResult result) {
                listener.onComplete(result);
            }
        });
        request.execAsync();
    }
}
