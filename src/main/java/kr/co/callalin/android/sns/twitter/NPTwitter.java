/*
 * Keeps a Twitter login as five preference keys written together by the six-argument constructor
 * and removed together by logout. Whether a login exists depends only on the stored access token:
 * isConnect, getAccessToken and getUserInfo answer from it and the other stored values, with no
 * network call. Friend lists are never supported.
 */
package kr.co.callalin.android.sns.twitter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.util.NXStringUtil;

/**
 * Auth plugin "twitter". It keeps the Twitter tokens in the plugins' shared preferences; the
 * six-argument constructor moves a login restored from the old "NPlay" preferences into them. The
 * app creates it only when twitter4j is on the class path, and this build carries no twitter4j,
 * so a new login answers CODE_NOT_SUPPORT.
 */
public class NPTwitter extends NXAuthPlugin {
    public static String SERVICE_NAME = "twitter";

    private static final String PREF_TOKEN = "twitter_token";
    private static final String PREF_SECRET_TOKEN = "twitter_secret_token";
    private static final String PREF_REQUEST_TOKEN = "twitter_request_token";
    private static final String PREF_REQUEST_SECRET_TOKEN = "twitter_request_secret_token";
    private static final String PREF_ID = "twitter_id";

    public NPTwitter(Context context) {
        super(context);
    }

    public NPTwitter(Context context, String oauthToken, String oauthSecretToken, String requestToken,
                     String requestSecretToken, String id) {
        super(context);
        // commit() writes synchronously, so isConnected sees the restored login as soon as the
        // constructor returns; an empty or null oauthToken leaves the plugin disconnected.
        getEditor().putString(PREF_TOKEN, oauthToken)
                .putString(PREF_SECRET_TOKEN, oauthSecretToken)
                .putString(PREF_REQUEST_TOKEN, requestToken)
                .putString(PREF_REQUEST_SECRET_TOKEN, requestSecretToken)
                .putString(PREF_ID, id)
                .commit();
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public boolean isConnected() {
        // Only the access token is checked, so a stored token with no secret or id still counts as
        // connected.
        return NXStringUtil.isNotNull(getPref().getString(PREF_TOKEN, ""));
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        // A missing login is reported as CODE_NOT_SUPPORT, not as a separate error code.
        listener.onResult(isConnected() ? 0 : CODE_NOT_SUPPORT, null, null);
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "twitter sdk not found", null);
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // All five keys are removed in one commit, so isConnected is false afterwards; this is the
        // only method here that accepts a null listener.
        getEditor().remove(PREF_TOKEN).remove(PREF_SECRET_TOKEN).remove(PREF_REQUEST_TOKEN)
                .remove(PREF_REQUEST_SECRET_TOKEN).remove(PREF_ID).commit();
        if (listener != null) {
            listener.onResult(0, null, null);
        }
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        if (!isConnected()) {
            listener.onResult(CODE_NOT_SUPPORT, null, null);
            return;
        }
        Bundle bundle = new Bundle();
        // A token stored without a secret is returned with an empty secret string.
        bundle.putString(KEY_ACCESSTOKEN, getPref().getString(PREF_TOKEN, ""));
        bundle.putString(KEY_SECRETTOKEN, getPref().getString(PREF_SECRET_TOKEN, ""));
        listener.onResult(0, null, bundle);
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        if (!isConnected()) {
            listener.onResult(CODE_NOT_SUPPORT, null, null);
            return;
        }
        Bundle bundle = new Bundle();
        // An id that was never stored comes back as the empty string.
        bundle.putString(KEY_ID, getPref().getString(PREF_ID, ""));
        listener.onResult(0, null, bundle);
    }

    @Override
    public void getFriends(Context context, boolean hasNext, NXAuthFriendsListener listener) {
        // hasNext is ignored; the answer is the same on every call.
        listener.onResult(CODE_NOT_SUPPORT, null, false, null);
    }
}
