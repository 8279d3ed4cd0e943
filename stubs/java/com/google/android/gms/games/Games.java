// Stand-in for Google Play Games' Games: the Games service to build a GoogleApiClient with, and its
// calls. The service needs a signed-in Google account and none is here, so a client with it never
// connects (SIGN_IN_REQUIRED) and each call fails as on an unconnected client.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.stats.Stats;
import com.google.android.gms.games.video.Videos;

public final class Games {
    public static final Api API = new Api("Games.API", true);
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final Players Players = new Players();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();
    public static final Stats Stats = new Stats();
    public static final Videos Videos = new Videos();

    private Games() {
    }

    public static String getCurrentAccountName(GoogleApiClient client) {
        throw notConnected();
    }

    public static String getAppId(GoogleApiClient client) {
        throw notConnected();
    }

    public static PendingResult<Status> signOut(GoogleApiClient client) {
        throw notConnected();
    }

    public static void setViewForPopups(GoogleApiClient client, View view) {
        throw notConnected();
    }

    private static IllegalStateException notConnected() {
        return new IllegalStateException("GoogleApiClient is not connected: no Play Games account here");
    }
}
