// Stand-in for Google Play Games' LeaderboardScore: one player's entry on a leaderboard.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public interface LeaderboardScore {
    String getDisplayRank();

    String getDisplayScore();

    long getRank();

    long getRawScore();

    String getScoreHolderDisplayName();

    Player getScoreHolder();

    String getScoreTag();

    long getTimestampMillis();
}
