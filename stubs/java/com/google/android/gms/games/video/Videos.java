// Stand-in for Google Play Games' Videos (screen capture) calls. No Google account is signed in
// here, so a Games client never connects and each call fails as on an unconnected client.
package com.google.android.gms.games.video;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public final class Videos {

    public interface CaptureStateResult extends Result {
        CaptureState getCaptureState();
    }

    public PendingResult<CaptureStateResult> getCaptureState(GoogleApiClient client) {
        throw notConnected();
    }

    public Intent getCaptureOverlayIntent(GoogleApiClient client) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected: no Play Games account here");
    }
}
