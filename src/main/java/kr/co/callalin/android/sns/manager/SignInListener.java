/*
 * Handles the e-mail sign-in result and picks the next step by mode: "getNpsn" leads to an NPSN
 * query and any other mode to a toy-service login. Both read the user id and access token from the
 * shared session. A failed sign-in ends the chain with the server's error code and description.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

class SignInListener implements NXOneIdRequestListener {
    final NXOneIdManager manager;
    final String mode;
    final NXOneIdSessionManager sessionManager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    SignInListener(NXOneIdManager manager, String str, NXOneIdSessionManager nXOneIdSessionManager, NXToyEmailListener nXToyEmailListener, Bundle bundle) {
        this.manager = manager;
        this.mode = str;
        this.sessionManager = nXOneIdSessionManager;
        this.listener = nXToyEmailListener;
        this.bundle = bundle;
    }

    public void onComplete(NXOneIdResult nxOneIdResult) {
        if (nxOneIdResult.error_code == 0) {
            // The constant comes first in equals, so a null mode takes the login branch instead of
            // throwing.
            if ("getNpsn".equals(this.mode)) {
                this.manager.queryNpsnByNXOneIdInfo(this.sessionManager.getSession().getUserId(), this.sessionManager.getSession().getAccessToken(), this.listener);
            } else {
                this.manager.loginToy(this.sessionManager.getSession().getUserId(), this.sessionManager.getSession().getAccessToken(), this.listener);
            }
        } else {
            // The bundle here is the empty one created in signInNXOneId.
            this.listener.onComplete(nxOneIdResult.error_code, nxOneIdResult.error_description, this.bundle);
        }
    }
}
