// Stand-in for Google Play Games' Achievements calls. No Google account is signed in here, so a
// Games client never connects and each call fails as on an unconnected client.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/**
 * Every call throws IllegalStateException without looking at the client, because a Games client
 * never connects here; Play services throws this only when the client is not connected.
 */
public final class Achievements {

    public interface LoadAchievementsResult extends Result {
        AchievementBuffer getAchievements();
    }

    public interface UpdateAchievementResult extends Result {
    }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        throw notConnected();
    }

    public void increment(GoogleApiClient client, String id, int numSteps) {
        throw notConnected();
    }

    public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
        throw notConnected();
    }

    public void setSteps(GoogleApiClient client, String id, int numSteps) {
        throw notConnected();
    }

    public PendingResult<UpdateAchievementResult> setStepsImmediate(GoogleApiClient client, String id, int numSteps) {
        throw notConnected();
    }

    public void unlock(GoogleApiClient client, String id) {
        throw notConnected();
    }

    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        throw notConnected();
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected: no Play Games account here");
    }
}
