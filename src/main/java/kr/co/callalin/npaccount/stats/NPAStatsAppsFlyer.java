/*
 * Reports statistics through the AppsFlyer SDK's static methods, behind the shared NPAStats
 * interface. getDefaultStats builds one process-wide instance the first time the application
 * manifest meta-data holds an AppsFlyerKey entry. Building it registers the user id and key with
 * the SDK and sends an initial tracking call. Each reporting method returns early when no key is
 * held, then turns its arguments into an AppsFlyer event name and value string.
 */
package kr.co.callalin.npaccount.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;

public class NPAStatsAppsFlyer implements NPAStats {

    // Data
    private Context context;
    private String devkey = null;
    private String userid;
    /**
     * Double-checked singleton; volatile, so a thread that sees a non-null reference outside the
     * lock also sees the instance's fields fully written.
     */
    private static volatile NPAStatsAppsFlyer instance = null;

    // Constructor
    private NPAStatsAppsFlyer(Context context, String userid, String devkey) {
        this.context = context;
        this.userid = userid;
        this.devkey = devkey;

        // The SDK is configured globally, so these calls run only the first time getDefaultStats
        // succeeds; user id and key are set before sendTracking reports the launch.
        AppsFlyerLib.setAppUserId(userid);
        AppsFlyerLib.setAppsFlyerKey(devkey);
        AppsFlyerLib.sendTracking(context);
    }

    /**
     * 기본 AppsFlyer 추적기 리턴<br>
     * Manifest application <meta-data /> 항목중<br>
     * AppsFlyerKey 항목이 없으면 null 리턴
     * @param context Application Context
     * @param userid 유저 아이디
     * @return 생성된 NPAStatsAppsFlyer 객체
     */
    public static NPAStatsAppsFlyer getDefaultStats(Context context, String userid) {
        // Once built, later calls return the cached instance and ignore their context and userid
        // arguments, so the first user id stays the one given to the SDK.
        if ( instance == null ) {
            synchronized ( NPAStatsAppsFlyer.class ) {
                if ( instance == null ) {
                    try {
                        ApplicationInfo app = context.getPackageManager()
                                .getApplicationInfo(context.getPackageName(),
                                        PackageManager.GET_META_DATA);
                        Bundle bundle = app.metaData;
                        if (bundle == null) {
                            // A missing meta-data bundle, a missing key or an unknown package
                            // returns null and leaves instance unset, so the next call tries
                            // again.
                            return null;
                        }
                        String devkey = bundle.getString("AppsFlyerKey");
                        if (devkey == null) {
                            return null;
                        }
                        instance = new NPAStatsAppsFlyer(context, userid, devkey);
                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void endSession() {
        if (devkey == null) {
            return;
        }
    }

    @Override
    public void sendEcommerceItem(String transactionId, String itemName, String itemSKU,
                                  String category, Double price, Long quantity,
                                  String currencyCode) {
        if (devkey == null) {
            return;
        }

        // Only the currency code and the price reach AppsFlyer, under the fixed event name
        // purchase; the price goes as text, so 1200.0 becomes "1200.0" and a null price becomes
        // "null".
        AppsFlyerLib.setCurrencyCode(currencyCode);
        AppsFlyerLib.sendTrackingWithEvent(context, "purchase", String.valueOf(price));
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String affiliation, Double revenue,
                                         Double tax, Double shipping, String currencyCode) {
        if (devkey == null) {
            return;
        }
    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        if (devkey == null) {
            return;
        }
        if (category == null) category = "";
        if (action == null) action = "";
        // Category and action are joined with no separator, and null parts count as empty:
        // ("shop", "buy", "item", "3") gives name shopbuy and value "item 3", while a null value
        // sends the label alone.
        String eventName = category + action;
        String eventValue;
        if (value == null) {
            eventValue = label;
        } else {
            eventValue = label + " " + value;
        }
        AppsFlyerLib.sendTrackingWithEvent(context, eventName, eventValue);
    }

    @Override
    public void sendScreen(String screenName) {
        if (devkey == null) {
            return;
        }
        AppsFlyerLib.sendTrackingWithEvent(context, "screen", screenName);
    }

    @Override
    public void setUserID(String userid) {
        if (devkey == null) {
            return;
        }
        // Only the stored field changes; no SDK call is made, so AppsFlyer keeps the id registered
        // in the constructor.
        this.userid = userid;
    }

    @Override
    public void startSession() {
        if (devkey == null) {
            return;
        }
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    @Override
    public void setOptout(boolean flag) {
        if (devkey == null) {
            return;
        }

        // The flag goes straight to the SDK, where true turns off device tracking for the whole
        // process.
        AppsFlyerLib.setDeviceTrackingDisabled(flag);
    }
}
