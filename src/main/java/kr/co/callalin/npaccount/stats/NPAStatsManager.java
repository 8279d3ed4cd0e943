/*
 * Forwards each NPAStats call to every registered backend, such as the AppsFlyer and Google
 * trackers, in the order they were added. getInstance creates one process-wide manager under a
 * class lock. addStats registers backends and clearStats drops them all. A call made while none is
 * registered does nothing.
 */
package kr.co.callalin.npaccount.stats;

import java.util.ArrayList;

public class NPAStatsManager implements NPAStats {

    /**
     * Read and written only inside the NPAStatsManager.class lock in getInstance.
     */
    private static NPAStatsManager instance;
    /**
     * Duplicates are kept, so a backend added twice reports each call twice; a null entry throws
     * on the next forwarded call.
     */
    private ArrayList<NPAStats> list = new ArrayList<NPAStats>();

    public static NPAStatsManager getInstance() {
        synchronized (NPAStatsManager.class) {
            if (instance == null) {
                instance = new NPAStatsManager();
            }
            return instance;
        }
    }

    public void addStats(NPAStats stats) {
        list.add(stats);
    }

    public void clearStats() {
        list.clear();
    }

    @Override
    public void endSession() {
        // An exception from one backend ends the loop, so backends added after it miss that call.
        for(NPAStats stats : list) {
            stats.endSession();
        }
    }

    @Override
    public void sendEcommerceItem(String transactionId, String category, String itemSKU, String itemName, Double price, Long quantity, String currencyCode) {
        for(NPAStats stats : list) {
            // Arguments pass by position, so each backend reads the second to fourth strings by
            // its own parameter order.
            stats.sendEcommerceItem(transactionId, category, itemSKU, itemName, price, quantity, currencyCode);
        }
    }

    @Override
    public void sendEcommerceTransaction(String transactionId, String storeName, Double total, Double tax, Double shipping, String currencyCode) {
        for(NPAStats stats : list) {
            stats.sendEcommerceTransaction(transactionId, storeName, total, tax, shipping, currencyCode);
        }
    }

    @Override
    public void sendEvent(String category, String action, String label, String value) {
        for(NPAStats stats : list) {
            stats.sendEvent(category, action, label, value);
        }
    }

    @Override
    public void sendScreen(String screenName) {
        for(NPAStats stats : list) {
            stats.sendScreen(screenName);
        }
    }

    @Override
    public void setUserID(String userid) {
        for(NPAStats stats : list) {
            stats.setUserID(userid);
        }
    }

    @Override
    public void startSession() {
        for(NPAStats stats : list) {
            stats.startSession();
        }
    }

    @Override
    public void setOptout(boolean flag) {
        for (NPAStats stats : list) {
            stats.setOptout(flag);
        }
    }
}
