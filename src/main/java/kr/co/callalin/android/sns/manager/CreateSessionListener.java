/*
 * Finishes the session-token step shared by signIn, signUp and queryNpsn. On success it stores the
 * new access token on the session held by NXOneIdSessionManager, then reports the outcome to the
 * next listener in the chain.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdCreateSessionResult;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

class CreateSessionListener implements NXOneIdRequestListener {
    final NXOneIdManager manager;
    final NXOneIdSessionManager sessionManager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    CreateSessionListener(NXOneIdManager manager, NXOneIdSessionManager nXOneIdSessionManager, NXToyEmailListener nXToyEmailListener, Bundle bundle) {
        this.manager = manager;
        this.sessionManager = nXOneIdSessionManager;
        this.listener = nXToyEmailListener;
        this.bundle = bundle;
    }

    public void onComplete(NXOneIdResult nxOneIdResult) {
        int i = 0;
        String str = "";
        if (nxOneIdResult.error_code == 0) {
            // The cast holds for create-session results. The token is stored before the listener
            // runs, so the sign-in step started from that listener can read it from the session
            // manager.
            this.sessionManager.getSession().setSessionToken(((NXOneIdCreateSessionResult) nxOneIdResult).access_token);
        } else {
            int i2 = nxOneIdResult.error_code;
            str = nxOneIdResult.error_description;
            i = i2;
        }
        // Code 0 and an empty message mean success; the bundle stays empty on both paths.
        this.listener.onComplete(i, str, this.bundle);
    }
}
