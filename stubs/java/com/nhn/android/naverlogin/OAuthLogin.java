// Stand-in for the Naver login SDK's OAuthLogin (Naver's sign-in service is not here). init keeps
// the client's data; a login issues a fresh random access and refresh token, kept in
// SharedPreferences until logout; refreshAccessToken issues a new access token for a kept refresh
// token. A failed call leaves its error code, whose code string is also the error text.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.nhn.android.naverlogin.data.OAuthErrorCode;

import java.util.UUID;

public final class OAuthLogin {
    private static final long TOKEN_LIFETIME_SECONDS = 3600;
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private String clientId;
    private String clientSecret;
    private String clientName;
    private OAuthErrorCode lastError = OAuthErrorCode.NONE;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.clientName = clientName;
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        boolean success;
        synchronized (this) {
            success = clientReady();
            if (success) {
                prefs(activity).edit()
                        .putString("refresh_token", newToken())
                        .commit();
                issueAccessToken(activity);
            }
        }
        handler.run(success);
    }

    /** Returns the new access token, or null when there is no refresh token to use. */
    public synchronized String refreshAccessToken(Context context) {
        if (!clientReady()) {
            return null;
        }
        if (getRefreshToken(context) == null) {
            lastError = OAuthErrorCode.SERVER_ERROR_INVALID_REQUEST;
            return null;
        }
        return issueAccessToken(context);
    }

    public synchronized void logout(Context context) {
        prefs(context).edit().clear().commit();
        lastError = OAuthErrorCode.NONE;
    }

    public String getAccessToken(Context context) {
        return prefs(context).getString("access_token", null);
    }

    public String getRefreshToken(Context context) {
        return prefs(context).getString("refresh_token", null);
    }

    /** Seconds since the epoch; 0 with no token. */
    public long getExpiresAt(Context context) {
        return prefs(context).getLong("expires_at", 0);
    }

    public String getTokenType(Context context) {
        return prefs(context).getString("token_type", null);
    }

    public synchronized OAuthErrorCode getLastErrorCode(Context context) {
        return lastError;
    }

    public synchronized String getLastErrorDesc(Context context) {
        return lastError.getCode();
    }

    private boolean clientReady() {
        if (isEmpty(clientId)) {
            lastError = OAuthErrorCode.CLIENT_ERROR_NO_CLIENTID;
        } else if (isEmpty(clientSecret)) {
            lastError = OAuthErrorCode.CLIENT_ERROR_NO_CLIENTSECRET;
        } else if (isEmpty(clientName)) {
            lastError = OAuthErrorCode.CLIENT_ERROR_NO_CLIENTNAME;
        } else {
            return true;
        }
        return false;
    }

    private String issueAccessToken(Context context) {
        String accessToken = newToken();
        prefs(context).edit()
                .putString("access_token", accessToken)
                .putString("token_type", "bearer")
                .putLong("expires_at", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS)
                .commit();
        lastError = OAuthErrorCode.NONE;
        return accessToken;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.nhn.android.naverlogin", Context.MODE_PRIVATE);
    }
}
