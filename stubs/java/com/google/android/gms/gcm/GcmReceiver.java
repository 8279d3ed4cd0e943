// Stand-in for Google Play services' GcmReceiver: takes a pushed message (a
// com.google.android.c2dm.intent.RECEIVE broadcast) and starts the app's service that handles
// that action, a GcmListenerService, with the message's extras.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        Intent message = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(message, 0);
        if (services == null || services.isEmpty()) {
            return;
        }
        message.setClassName(context.getPackageName(), services.get(0).serviceInfo.name);
        if (intent.getExtras() != null) {
            message.putExtras(intent.getExtras());
        }
        context.startService(message);
    }
}
