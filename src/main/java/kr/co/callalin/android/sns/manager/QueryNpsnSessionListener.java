/*
 * Runs after the session token is created for an NPSN query. On code 0 it signs in with the stored
 * e-mail and password in "getNpsn" mode; otherwise it passes the failure straight to the caller.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

class QueryNpsnSessionListener implements NXToyEmailListener {
    final NXOneIdManager manager;
    final String id;
    final String password;
    final NXToyEmailListener listener;

    QueryNpsnSessionListener(NXOneIdManager manager, String str, String str2, NXToyEmailListener nXToyEmailListener) {
        this.manager = manager;
        this.id = str;
        this.password = str2;
        this.listener = nXToyEmailListener;
    }

    public void onComplete(int i, String str, Bundle bundle) {
        if (i == 0) {
            // The caller's listener is handed on, so the final NPSN result reaches it without
            // passing back through here.
            this.manager.signInNXOneId(this.id, this.password, "getNpsn", this.listener);
        } else {
            this.listener.onComplete(i, str, bundle);
        }
    }
}
