// Stand-in for Google Analytics' Tracker: keeps the values set on it and every hit it is sent,
// each hit joined with those values. Nothing leaves the device.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> values = new HashMap<String, String>();
    private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public synchronized void send(Map<String, String> hit) {
        if (analytics.appOptOut) {
            return;
        }
        Map<String, String> sent = new HashMap<String, String>(values);
        sent.putAll(hit);
        sentHits.add(sent);
    }
}
