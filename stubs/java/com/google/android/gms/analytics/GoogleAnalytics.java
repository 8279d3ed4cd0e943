// Stand-in for Google Analytics' GoogleAnalytics: hands out trackers and holds the app-wide
// opt-out. Nothing is sent anywhere; the trackers keep their hits.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    boolean appOptOut;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public Logger getLogger() {
        return logger;
    }

    /** While opted out, trackers drop what they are sent. */
    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }
}
