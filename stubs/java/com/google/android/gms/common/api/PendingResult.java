// Stand-in for Google Play services' PendingResult: the result of a call, handed to the callback
// that is set on it. Calls here finish at once, so the callback runs when it is set.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
