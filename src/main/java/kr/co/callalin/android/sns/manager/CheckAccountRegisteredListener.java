/*
 * Turns the reply to an e-mail sign-up availability request into an NXToyEmailListener callback,
 * reporting either success with a registered flag in the bundle or the server's error.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.android.sns.api.request.NXOneIdRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.api.result.NXOneIdResult;

class CheckAccountRegisteredListener implements NXOneIdRequestListener {
    final NXOneIdManager manager;
    final Bundle bundle;
    final NXToyEmailListener listener;

    CheckAccountRegisteredListener(NXOneIdManager manager, Bundle bundle, NXToyEmailListener listener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = listener;
    }

    public void onComplete(NXOneIdResult nxOneIdResult) {
        int i = 0;
        String str = "";
        // Codes 0 and CODE_NXONEID_REGISTERED both reach the listener as code 0 with an empty
        // message, differing only in the flag. Any other code is passed on with its description,
        // and the bundle then carries no flag.
        if (nxOneIdResult.error_code == 0) {
            this.bundle.putBoolean("key_account_registered", false);
        } else if (nxOneIdResult.error_code == NXOneIdRequest.CODE_NXONEID_REGISTERED) {
            // 29004: the e-mail is already registered
            this.bundle.putBoolean("key_account_registered", true);
        } else {
            int i2 = nxOneIdResult.error_code;
            str = nxOneIdResult.error_description;
            i = i2;
        }
        this.listener.onComplete(i, str, this.bundle);
    }
}
