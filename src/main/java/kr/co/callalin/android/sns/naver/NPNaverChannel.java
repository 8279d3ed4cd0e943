/*
 * Connection is judged only by whether NXStringUtil.isNotNull accepts the SDK's access token.
 * isConnect, getUserInfo and the login callback all derive their answers from that token. Login
 * opens the SDK's activity and on success chains into getAccessToken, which reports the token in a
 * Bundle under KEY_SNS_NAME, KEY_ACCESSTOKEN and KEY_SECRETTOKEN.
 */
package kr.co.callalin.android.sns.naver;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.util.NXStringUtil;

/**
 * Auth plugin "naverChannel" over the Naver login SDK. The SDK keeps the tokens; the app
 * initializes it with its client id before a login.
 */
public class NPNaverChannel extends NXAuthPlugin {
    public static String SERVICE_NAME = "naverChannel";

    public NPNaverChannel(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public boolean isConnected() {
        // Uses the application context held by the base plugin, so this can be asked without an
        // activity.
        return NXStringUtil.isNotNull(OAuthLogin.getInstance().getAccessToken(applicationContext));
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        // Connected is code 0 with no data; not connected is reported as CODE_NOT_SUPPORT rather
        // than as an error code.
        listener.onResult(isConnected() ? 0 : CODE_NOT_SUPPORT, null, null);
    }

    /**
     * Opens Naver's login screen. Success reports the new access token.
     */
    @Override
    public void login(final Activity activity, final NXAuthListener listener) {
        OAuthLogin.getInstance().startOauthLoginActivity(activity, new OAuthLoginHandler() {
            @Override
            public void run(boolean success) {
                if (success) {
                    // Reuses getAccessToken so a login reports the same Bundle as a direct token
                    // query; if the SDK still holds no token, the listener gets CODE_NOT_SUPPORT
                    // instead.
                    getAccessToken(activity, listener);
                } else {
                    // The SDK's last error description for this activity becomes the message.
                    listener.onResult(CODE_UNKNOWN_ERROR, OAuthLogin.getInstance().getLastErrorDesc(activity), null);
                }
            }
        });
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // The SDK's logout runs first, then code 0 is reported; the listener may be null here.
        OAuthLogin.getInstance().logout(context);
        if (listener != null) {
            listener.onResult(0, null, null);
        }
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        String accessToken = OAuthLogin.getInstance().getAccessToken(context);
        if (NXStringUtil.isNull(accessToken)) {
            listener.onResult(CODE_NOT_SUPPORT, "naver is not connected", null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SNS_NAME, SERVICE_NAME);
        bundle.putString(KEY_ACCESSTOKEN, accessToken);
        // Naver supplies no secret token, so the key is filled with an empty string and is always
        // present.
        bundle.putString(KEY_SECRETTOKEN, "");
        listener.onResult(0, null, bundle);
    }

    /**
     * Only relays the connection state, as NXNexonCom does; no profile is fetched.
     */
    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        isConnect(context, listener);
    }

    @Override
    public void getFriends(Context context, boolean hasNext, NXAuthFriendsListener listener) {
        // Friend lists are not supported, and hasNext false ends any paging.
        listener.onResult(CODE_NOT_SUPPORT, null, false, null);
    }
}
