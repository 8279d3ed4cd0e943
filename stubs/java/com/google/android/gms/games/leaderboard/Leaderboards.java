// Stand-in for Google Play Games' Leaderboards calls. No Google account is signed in here, so a
// Games client never connects and each call fails as on an unconnected client.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public final class Leaderboards {

    public interface SubmitScoreResult extends Result {
    }

    public interface LoadPlayerScoreResult extends Result {
        LeaderboardScore getScore();
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        throw notConnected();
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        throw notConnected();
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        throw notConnected();
    }

    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
        throw notConnected();
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected: no Play Games account here");
    }
}
