package kr.co.callalin.npaccount.stats;

import android.app.Activity;

import java.util.Map;

import kr.co.callalin.mdev.log.NXLog;

/**
 * The SDK's action log: each call into the SDK is written to NXLog with the service id that
 * loggingStart gave.
 */
public class NPMapWrapper {

    private static String serviceId;

    public static void loggingStart(Activity activity, String serviceId) {
        NPMapWrapper.serviceId = serviceId;
        NXLog.debug("NPMap logging start : " + serviceId + " " + activity.getClass().getSimpleName());
    }

    public static void action(String name, String data) {
        NXLog.debug("NPMap [" + serviceId + "] " + name + " : " + data);
    }

    public static void action(String name, Map<String, String> data) {
        action(name, String.valueOf(data));
    }
}
