/*
 * Supplies the device and locale details for NXToyPlatformInfo. It answers from the owning
 * manager's locale manager and UUID and from Android settings and build info. NexonToyManager
 * installs it as the default platform info.
 */
package kr.co.elvotra.dfon.util;

import android.os.Build;
import android.provider.Settings;

import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;

final class ToyPlatformInfo
        extends NXToyPlatformInfo {

    final NexonToyManager manager;

    ToyPlatformInfo( NexonToyManager manager ){
        this.manager = manager;
    }

    @Override
    public final NXLocale.LOCALE getLocale() {
        // Looks the locale up again from its code on every call, so the answer follows later
        // setLocale changes.
        return NXLocale.getLocaleCode( manager.localeManager.getLocale().getLocaleCode() );
    }

    @Override
    public final NXLocale.COUNTRY getCountry() {
        // Looks the country up again from its code on every call, the same way.
        return NXLocale.getCountryCode( manager.localeManager.getCountry().getCountryCode() );
    }

    @Override
    public final String getUuid() {
        // Uses the manager's lock-guarded UUID, which is created and saved on first use.
        return manager.getUuid();
    }

    @Override
    public final String getUuid2() {
        // The second id is the device's ANDROID_ID setting, which does not depend on the stored
        // UUID.
        return Settings.Secure.getString( manager.context.getContentResolver(), Settings.Secure.ANDROID_ID );
    }

    @Override
    public final String getOS() {
        // Fixed one-letter OS code returned for every device.
        return "A";
    }

    @Override
    public final String getModel() {
        return Build.MODEL;
    }
}
