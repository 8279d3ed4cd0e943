/*
 * Handles the enter request's result. When the result and its payload are present, it copies the
 * service settings, the maintenance debug flag, the ending banner, the base plate and the country
 * into the manager's common preferences. Whether or not anything was saved, it then reports a new
 * NXToyResult to the wrapped listener.
 */
package kr.co.elvotra.dfon.util;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyEnterResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.model.NXToyMaintenance;
import kr.co.callalin.toy.listener.NPListener;

public final class EnterRequestListener
        implements NXToyRequestListener {

    final NexonToyManager manager;
    final NPListener listener;

    public EnterRequestListener( NexonToyManager manager, NPListener listener ){
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onComplete( NXToyResult result ) {
        NXToyEnterResult enterResult = (NXToyEnterResult) result;
        if(enterResult != null && enterResult.result != null){
            NPMapWrapper.action("saveToyBaseInfo", "");
            if( enterResult.result.service != null ) {
                manager.commonPrefs.setServiceTitle(enterResult.result.service.title);
                manager.commonPrefs.setLoginUIType(enterResult.result.service.loginUIType);
                manager.commonPrefs.setNxkATL(enterResult.result.service.nxkATL);
                manager.commonPrefs.setServiceClientId(enterResult.result.service.clientId);
                manager.commonPrefs.setUseMemberships( NXJsonUtil.toJsonString(enterResult.result.service.useMemberships));
                // NexonNet info is pushed only for a global session, and only when the NexonNet
                // plugin exists and the response carries memberships info.
                if(manager.sessionManager.getSession().isGlobal() && manager.nexonNet != null && enterResult.result.service.useMembershipsInfo != null){
                    manager.nexonNet.setNXNetInfo(enterResult.result.service.useMembershipsInfo);
                }

            }

            if( enterResult.result.maintenance != null ) {

                for (NXToyMaintenance maintenance : enterResult.result.maintenance) {
                    // Only an entry with emrType 2 and emrPass 1 turns debug mode on. The flag is
                    // saved before enableDebugLogging runs, because that method reads it back from
                    // the preferences singleton to decide whether to install ToyLogger.
                    if( maintenance.emrType == 2 ) {
                        if( maintenance.emrPass == 1 ) {
                            manager.commonPrefs.setIsDebugMode( true );
                            NexonToyManager.enableDebugLogging();
                        }
                    }
                }
            }
            if(enterResult.result.endBanner != null){
                manager.commonPrefs.setEndingBanner( NXJsonUtil.toJsonString( enterResult.result.endBanner ) );
            }
            if(enterResult.result.basePlate != null){
                // The base plate is stored under the current locale's code, so each locale keeps
                // its own slot; setLocale clears the slot for the locale it switches to.
                manager.commonPrefs.setBasePlate(manager.localeManager.getLocale().getLocaleCode(), NXJsonUtil.toJsonString(enterResult.result.basePlate));
            }
            // The country is copied only while the init-country flag is still empty, as on the
            // first saved response. The flag is then overwritten every time, so later responses do
            // not change the stored country.
            if( manager.commonPrefs.getInitCountryFlag().equals("") ) {
                manager.commonPrefs.setCountry( enterResult.result.country );
            }
            manager.commonPrefs.setInitCountryFlag( enterResult.result.country );
        }
        // The listener gets a new default result rather than the enter result, so callers learn
        // only that the request finished, not its data.
        NXToyResult enterSuccessResult = new NXToyResult();
        this.listener.onResult( enterSuccessResult );
    }
}
