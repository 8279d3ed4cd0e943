/*
 * Forwards the result of a password-reset request to the caller's listener, passing the server
 * error code and description with the empty bundle created in findPassword.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

class FindPasswordListener implements NXOneIdRequestListener {
    final NXOneIdManager manager;
    final NXToyEmailListener listener;
    final Bundle bundle;

    FindPasswordListener(NXOneIdManager nXOneIdManager, NXToyEmailListener nXToyEmailListener, Bundle bundle) {
        this.manager = nXOneIdManager;
        this.listener = nXToyEmailListener;
        this.bundle = bundle;
    }

    public void onComplete(NXOneIdResult nxOneIdResult) {
        // There is no success branch, so code 0 passes through unchanged.
        this.listener.onComplete(nxOneIdResult.error_code, nxOneIdResult.error_description, this.bundle);
    }
}
