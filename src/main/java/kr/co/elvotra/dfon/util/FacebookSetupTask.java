/*
 * Creates the manager's NPFacebook, registers it with the auth manager as a login plugin, and
 * reports the creation through NPMapWrapper; the manager hands it to runOnUiThread when no
 * Facebook object exists yet.
 */
package kr.co.elvotra.dfon.util;

import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.npaccount.stats.NPMapWrapper;

final class FacebookSetupTask
        implements Runnable {

    final NexonToyManager manager;

    FacebookSetupTask( NexonToyManager manager ){
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.facebook = new NPFacebook( manager.context );
        manager.authManager.addAuthPlugin( manager.facebook );
        NPMapWrapper.action("createFacebook", "");
    }
}
