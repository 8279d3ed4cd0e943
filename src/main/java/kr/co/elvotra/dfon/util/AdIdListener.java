/*
 * Receives the advertising-id lookup result and stores the id in the common preferences of the
 * manager reached through its AdIdTask.
 */
package kr.co.elvotra.dfon.util;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyAdIdResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

final class AdIdListener
        implements NPListener {

    final AdIdTask task;

    AdIdListener( AdIdTask task ){
        this.task = task;
    }

    @Override
    public final void onResult( NXToyResult result ) {
        NXToyAdIdResult adIdResult = (NXToyAdIdResult) result;
        NXLog.debug( "result : " + adIdResult.toString() );

        // Starts empty, so an error code other than 0, or an id that NXStringUtil.isNotNull
        // rejects, still overwrites any earlier stored id with an empty string.
        String adId = "";

        if( adIdResult.errorCode == 0 && NXStringUtil.isNotNull( adIdResult.result.adId ) )
            adId = adIdResult.result.adId;
        task.manager.commonPrefs.setAdvertisingId( adId );
    }
}
