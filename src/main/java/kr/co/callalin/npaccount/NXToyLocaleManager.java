package kr.co.callalin.npaccount;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;

/**
 * Process-wide holder of the SDK's locale and country, both kept in NPCommonPrefCtl. The SDK's
 * own texts are read in that locale, whatever the device's language.
 */
public class NXToyLocaleManager {

    private static volatile NXToyLocaleManager instance;

    private final Context applicationContext;
    private final NPCommonPrefCtl commonPrefCtl;

    private NXToyLocaleManager(Context context, NPCommonPrefCtl commonPrefCtl) {
        this.applicationContext = context.getApplicationContext();
        this.commonPrefCtl = commonPrefCtl;
    }

    /**
     * Only the first call's arguments are used; later calls return the same manager.
     */
    public static NXToyLocaleManager getInstance(Context context, NPCommonPrefCtl commonPrefCtl) {
        if (instance == null) {
            synchronized (NXToyLocaleManager.class) {
                if (instance == null) {
                    instance = new NXToyLocaleManager(context, commonPrefCtl);
                }
            }
        }
        return instance;
    }

    /**
     * Null until getInstance(Context, NPCommonPrefCtl) has run.
     */
    public static NXToyLocaleManager getInstance() {
        return instance;
    }

    public void setLocale(NXLocale.LOCALE locale) {
        commonPrefCtl.setLocale(locale.getLocaleCode());
    }

    /**
     * KO_KR until a locale is set.
     */
    public NXLocale.LOCALE getLocale() {
        return NXLocale.getLocaleCode(commonPrefCtl.getLocale());
    }

    /**
     * The country stored from the first enter response, Korea until then.
     */
    public NXLocale.COUNTRY getCountry() {
        return NXLocale.getCountryCode(commonPrefCtl.getCountry());
    }

    /**
     * The string resource in the SDK's locale, e.g. "ko_KR" reads the ko-rKR values.
     */
    public String getString(int resId) {
        String[] parts = getLocale().getLocaleCode().split("_");
        Configuration configuration = new Configuration(applicationContext.getResources().getConfiguration());
        configuration.setLocale(new Locale(parts[0], parts[1]));
        return applicationContext.createConfigurationContext(configuration).getString(resId);
    }
}
