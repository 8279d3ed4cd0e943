/*
 * Adds the Naver login plugin only when the Naver SDK class can be loaded. If the SDK is missing,
 * or building the plugin throws an Exception, it logs the problem and leaves the manager's
 * naverChannel null, so callers must check for null.
 */
package kr.co.elvotra.dfon.util;

import kr.co.callalin.android.sns.naver.NPNaverChannel;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

final class NaverSetupTask
        implements Runnable {

    final NexonToyManager manager;

    NaverSetupTask( NexonToyManager manager ){
        this.manager = manager;
    }

    @Override
    public final void run() {
        try {
            // Probing for the SDK class first sends an absent SDK into the ClassNotFoundException
            // branch before any Naver object is built.
            Class.forName( "com.nhn.android.naverlogin.OAuthLogin" );
            manager.naverChannel = new NPNaverChannel( manager.context );
            manager.authManager.addAuthPlugin( manager.naverChannel );
            NPMapWrapper.action("createNaver", "");
        } catch (ClassNotFoundException e) {
            NXLog.debug( "naver sdk not found" );
            manager.naverChannel = null;
        } catch (Exception e) {
            NXLog.debug( e.toString() );
            manager.naverChannel = null;
        }
    }
}
