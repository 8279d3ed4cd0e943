/*
 * Relays the answer from the confirm dialog opened by HomeContentsCallback. A true result runs
 * loadContents again on the owning HomeFragment, and a false result does nothing.
 */
package kr.co.elvotra.dfon.fragment;

import kr.co.elvotra.dfon.util.BooleanCallback;

final class LandingDialogCallback implements BooleanCallback {

    final HomeContentsCallback parent;

    LandingDialogCallback(HomeContentsCallback parent) {
        this.parent = parent;
    }


    @Override
    public final void callback(boolean dialogResult) {
        if(dialogResult){
            parent.fragment.loadContents();
        }
    }

}
