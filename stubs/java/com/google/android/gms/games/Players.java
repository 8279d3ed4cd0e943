// Stand-in for Google Play Games' Players calls. No Google account is signed in here, so a Games
// client never connects and each call fails as on an unconnected client.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Players {

    public Player getCurrentPlayer(GoogleApiClient client) {
        throw notConnected();
    }

    public String getCurrentPlayerId(GoogleApiClient client) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected: no Play Games account here");
    }
}
