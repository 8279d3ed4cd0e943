package kr.co.callalin.npaccount.listener;

import android.app.Activity;

/**
 * Callbacks of NXBannerManager.showEndingBanner.
 */
public interface NPEndingBannerListener {
    void onBannerClick(Activity activity, String landInfo);

    /**
     * The user chose to quit the app from the ending banner.
     */
    void onExit(Activity activity);

    void onDismissBanner();
}
