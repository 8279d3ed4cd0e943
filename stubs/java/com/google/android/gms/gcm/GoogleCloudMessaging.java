// Stand-in for Google Play services' GoogleCloudMessaging: registers for push, giving this
// install's InstanceID token for the sender.
package com.google.android.gms.gcm;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public final class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String senderId) throws IOException {
        return InstanceID.getInstance(context).getToken(senderId, INSTANCE_ID_SCOPE, null);
    }
}
