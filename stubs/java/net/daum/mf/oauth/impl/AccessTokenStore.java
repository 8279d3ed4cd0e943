// Stand-in for Daum's mobile OAuth AccessTokenStore: keeps a client's access token in
// SharedPreferences. Built with the login's callback address, it takes the access_token given
// there and keeps it; built without, it reads the kept one.
package net.daum.mf.oauth.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public final class AccessTokenStore {
    private final String clientId;
    private String accessToken;

    public AccessTokenStore(Context context, String clientId) {
        this.clientId = clientId;
        this.accessToken = prefs(context).getString(clientId, null);
    }

    public AccessTokenStore(Context context, String clientId, Uri callbackUri) {
        this.clientId = clientId;
        this.accessToken = callbackUri.getQueryParameter("access_token");
        prefs(context).edit().putString(clientId, accessToken).commit();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void removeToken(Context context) {
        accessToken = null;
        prefs(context).edit().remove(clientId).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("net.daum.mf.oauth", Context.MODE_PRIVATE);
    }
}
