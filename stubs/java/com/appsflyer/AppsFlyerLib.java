// Stand-in for the AppsFlyer SDK's AppsFlyerLib (ad attribution): keeps the settings it is given
// and the events it is asked to track. Nothing is sent.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AppsFlyerLib {
    private static String appUserId;
    private static String appsFlyerKey;
    private static String currencyCode;
    private static boolean deviceTrackingDisabled;
    /** Each tracked event as {name, value}; a plain launch is tracked with a null name. */
    private static final List<String[]> trackedEvents = new ArrayList<String[]>();

    private AppsFlyerLib() {
    }

    public static synchronized void setAppUserId(String id) {
        appUserId = id;
    }

    public static synchronized void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static synchronized void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public static synchronized void setDeviceTrackingDisabled(boolean disabled) {
        deviceTrackingDisabled = disabled;
    }

    public static synchronized void sendTracking(Context context) {
        trackedEvents.add(new String[] {null, null});
    }

    public static synchronized void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        trackedEvents.add(new String[] {eventName, eventValue});
    }
}
