// Stand-in for Google Play services' GcmPubSub: keeps the topics this install is subscribed to,
// in SharedPreferences. A push token is needed to subscribe or unsubscribe.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class GcmPubSub {
    private final SharedPreferences prefs;

    private GcmPubSub(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.gcm.pubsub", Context.MODE_PRIVATE);
    }

    public static GcmPubSub getInstance(Context context) {
        return new GcmPubSub(context);
    }

    /**
     * extras is ignored and topic is not checked; Play services throws IllegalArgumentException
     * for a topic not of the form /topics/name, while here any string is stored.
     */
    public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        update(registrationToken, topic, true);
    }

    public void unsubscribe(String registrationToken, String topic) throws IOException {
        update(registrationToken, topic, false);
    }

    private void update(String registrationToken, String topic, boolean subscribe) throws IOException {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IOException("no registration token");
        }
        synchronized (GcmPubSub.class) {
            Set<String> topics = new HashSet<String>(prefs.getStringSet("topics", new HashSet<String>()));
            if (subscribe) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
            prefs.edit().putStringSet("topics", topics).commit();
        }
    }
}
