// Stand-in for Google Play Games' Stats calls. No Google account is signed in here, so a Games
// client never connects and each call fails as on an unconnected client.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public final class Stats {

    public interface LoadPlayerStatsResult extends Result {
        PlayerStats getPlayerStats();
    }

    public PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
        throw new IllegalStateException("GoogleApiClient is not connected: no Play Games account here");
    }
}
