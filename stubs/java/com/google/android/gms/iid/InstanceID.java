// Stand-in for Google Play services' InstanceID: gives this install's push token. The token is
// made once, at random, and kept in SharedPreferences, so it stays the same until the app's data
// is cleared.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public final class InstanceID {
    private final Context context;

    private InstanceID(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /** One token per sender and scope. */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        synchronized (InstanceID.class) {
            SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
            String key = "token|" + authorizedEntity + "|" + scope;
            String token = prefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
