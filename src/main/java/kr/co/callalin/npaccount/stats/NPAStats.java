/*
 * Contract each analytics back end implements: session start and end, e-commerce items and
 * transactions, events, screen views, the user id and the opt-out flag.
 */
package kr.co.callalin.npaccount.stats;

/**
 * One analytics back end. NPAStatsManager forwards every call to each registered one.
 */
public interface NPAStats {
    void startSession();

    void endSession();

    /**
     * Price and quantity are boxed Double and Long, so a caller can pass null for them.
     */
    void sendEcommerceItem(String transactionId, String category, String itemSKU, String itemName, Double price, Long quantity, String currencyCode);

    void sendEcommerceTransaction(String transactionId, String storeName, Double total, Double tax, Double shipping, String currencyCode);

    void sendEvent(String category, String action, String label, String value);

    void sendScreen(String screenName);

    void setUserID(String userid);

    void setOptout(boolean flag);
}
