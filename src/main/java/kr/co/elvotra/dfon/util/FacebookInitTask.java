/*
 * Restores a Facebook login: it creates the manager's NPFacebook and, if that reports a
 * connection, marks SNS type 101 enabled in the session manager.
 */
package kr.co.elvotra.dfon.util;

import kr.co.callalin.android.sns.facebook.NPFacebook;

final class FacebookInitTask
        implements Runnable {

    final NexonToyManager manager;

    FacebookInitTask( NexonToyManager manager ){
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.facebook = new NPFacebook( manager.context );
        if( manager.facebook.isConnected() ) {
            manager.sessionManager.setSnsEnable( 101, true);
        }
    }
}
