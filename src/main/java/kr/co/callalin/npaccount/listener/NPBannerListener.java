package kr.co.callalin.npaccount.listener;

import android.app.Activity;

import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Callbacks of NXBannerManager.showBanner.
 */
public interface NPBannerListener {
    /**
     * A banner whose landing is left to the app was tapped; landInfo is the banner's value.
     */
    void onBannerClick(Activity activity, String landInfo);

    void onDismissBanner();

    /**
     * The banner list could not be shown: the server error, 90001 (no banners) or 90002 (all
     * hidden for today).
     */
    void onFailed(NXToyResult result);
}
