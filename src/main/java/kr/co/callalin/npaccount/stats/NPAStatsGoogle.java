/*
 * Reports statistics to Google Analytics, keeping one Tracker wrapper per tracking id in a static
 * map that all three factories share under the NPAStats.class lock. getStats(id) only looks an id
 * up, getStats(context, id) creates and registers one on a miss, and getDefaultStats reads the id
 * from the GoogleAnalyticsID manifest meta-data. Each send first stamps the stored user id on the
 * tracker as &uid. E-commerce takes two calls in order: sendEcommerceItem stores a Product and
 * sets the currency, then sendEcommerceTransaction attaches that Product to a purchase action and
 * sends it as a screen view.
 */
package kr.co.callalin.npaccount.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

public class NPAStatsGoogle implements NPAStats {

    // Static

    public static Map<String, NPAStatsGoogle> trackers;

    public static NPAStats getStats(String tracker_id) {
        synchronized (NPAStats.class){
            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }
            // Returns null for an id never registered through a context-taking factory; this
            // overload never creates a tracker.
            NPAStatsGoogle tracker = trackers.get(tracker_id);
            return tracker;
        }
    }

    public static NPAStats getStats(Context context, String tracker_id) {
        synchronized (NPAStats.class){
            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }
            NPAStatsGoogle tracker = trackers.get(tracker_id);
            if (tracker == null) {
                // 기존에 등록된 tracker_id 가 없는 경우
                tracker = new NPAStatsGoogle(context, tracker_id);
                trackers.put(tracker_id, tracker);
            }
            return tracker;
        }
    }

    /**
     * 기본 Google Analytics 추적기 리턴<br>
     * Manifest application <meta-data /> 항목중<br>
     * GoogleAnalyticsID 항목이 없으면 null 리턴
     * @param context Application Context
     * @return 생성된 NPAStats 객체
     */
    public static NPAStatsGoogle getDefaultStats(Context context) {
        NPAStatsGoogle nlg = null;
        synchronized (NPAStats.class){
            if (trackers == null) {
                trackers = new HashMap<String, NPAStatsGoogle>();
            }
            try {
                ApplicationInfo app;
                app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = app.metaData;
                // No bundle or no GoogleAnalyticsID entry leaves nlg null, so null is returned; a
                // lookup failure prints the stack trace and also returns null.
                String tracker_id = bundle == null ? null : bundle.getString("GoogleAnalyticsID");
                if (tracker_id != null) {
                    // The map is shared with getStats(context, id), so one id yields the same
                    // wrapper whichever factory asks for it.
                    nlg = trackers.get(tracker_id);
                    if (nlg == null) {
                        // 기존에 등록된 tracker_id 가 없는 경우
                        nlg = new NPAStatsGoogle(context, tracker_id);
                        trackers.put(tracker_id, nlg);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return nlg;
        }
    }

    // Data
    private Tracker tracker;
    private String userid;
    public Product savedProduct;
    private Context context;

    // Constructor
    private NPAStatsGoogle(Context context, String tracker_id) {
        this.context = context;
        // 새 tracker 생성
        tracker = GoogleAnalytics.getInstance(context).newTracker(tracker_id);
        // Set log level.
        GoogleAnalytics.getInstance(context).getLogger().setLogLevel(Logger.LogLevel.INFO);
    }

    @Override
    public void setUserID(String userid) {
        this.userid = userid;
    }

    public void startSession() {
    }

    public void endSession() {
    }

    @Override
    public void sendEcommerceItem(String transactionId, String category, String itemSKU, String itemName, Double price, Long quantity, String currencyCode) {
        // Nothing is sent here. The Product waits in savedProduct for sendEcommerceTransaction,
        // and a later call replaces it, so one transaction carries one item. A null quantity
        // throws NullPointerException when unboxed.
        tracker.set("&uid", userid);
        savedProduct = new Product()
                .setName(category)
                .setId(itemSKU)
                .setCategory(itemName)
                .setPrice(price)
                .setQuantity(quantity.intValue());
        // &cu is the currency field; it stays on the tracker and applies to the hits sent after
        // it.
        tracker.set("&cu", currencyCode);
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String storeName, Double total, Double tax,
                                         Double shipping, String currencyCode) {
        tracker.set("&uid", userid);
        ProductAction productAction = new ProductAction("purchase")
                .setTransactionId(transactionId)
                .setTransactionAffiliation(storeName)
                .setTransactionRevenue(total)
                .setTransactionTax(tax)
                .setTransactionShipping(shipping);

        // The purchase travels on a screen view hit named transaction, and that screen name stays
        // set on the tracker afterwards.
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(savedProduct)
                .setProductAction(productAction);
        tracker.setScreenName("transaction");
        tracker.send(builder.build());
    }

    @Override
    public void sendEvent(String category, String action, String label, String valueStr) {
        tracker.set("&uid", userid);
        // A null or non-numeric valueStr makes parseLong throw, and the catch sends the same event
        // with value 0: "42" sends 42, while "4.2" or null sends 0.
        long value = 0;
        try {
            value = Long.parseLong(valueStr);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(value)
                    .build());
        } catch (Exception e) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .setValue(0L)
                    .build());
        }

    }

    @Override
    public void sendScreen(String screenName) {
        tracker.set("&uid", userid);
        // The screen name is set on the tracker itself, not on the hit, so it stays in place after
        // this call.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
	public void setOptout(boolean flag) {
        // Opt-out applies to the shared GoogleAnalytics instance, so it covers every tracker in
        // the map, not only this one.
        GoogleAnalytics.getInstance(context).setAppOptOut(flag);
	}
}
