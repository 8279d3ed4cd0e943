/*
 * Ends the e-mail sign-in chain by turning the whole toy login result into JSON and handing it,
 * with the error code and text, to the caller's listener.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class LoginToyListener implements NXToyRequestListener {
    final NXOneIdManager manager;
    final Bundle bundle;
    final NXToyEmailListener listener;

    LoginToyListener(NXOneIdManager manager, Bundle bundle, NXToyEmailListener nXToyEmailListener) {
        this.manager = manager;
        this.bundle = bundle;
        this.listener = nXToyEmailListener;
    }

    public void onComplete(NXToyResult nXToyResult) {
        String jsonString = NXJsonUtil.toJsonString(nXToyResult);
        // The JSON is stored whatever the error code is, so the caller receives the raw result
        // even when the login fails.
        bundle.putString("key_result_data", jsonString);
        listener.onComplete(nXToyResult.errorCode, nXToyResult.errorText, bundle);
    }
}
