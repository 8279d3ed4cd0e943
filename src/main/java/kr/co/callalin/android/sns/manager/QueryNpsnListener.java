/*
 * Ends the NPSN query chain by reporting the toy result to the caller's listener, attaching its
 * JSON form only when the query succeeds.
 */
package kr.co.callalin.android.sns.manager;

import android.os.Bundle;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

class QueryNpsnListener implements NXToyRequestListener {
    final NXOneIdManager manager;
    final NXToyEmailListener listener;

    QueryNpsnListener(NXOneIdManager manager, NXToyEmailListener nXToyEmailListener) {
        this.manager = manager;
        this.listener = nXToyEmailListener;
    }

    public void onComplete(NXToyResult nXToyResult) {
        // On success the listener gets code 0, an empty message and the JSON under
        // "key_result_data". On failure it gets the error code and text with a new empty bundle.
        if (nXToyResult.errorCode == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("key_result_data", NXJsonUtil.toJsonString(nXToyResult));
            this.listener.onComplete(0, "", bundle);
            return;
        }
        this.listener.onComplete(nXToyResult.errorCode, nXToyResult.errorText, new Bundle());
    }
}
