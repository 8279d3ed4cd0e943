// Stand-in for Google Play Games' PlayerStats: figures about how the player plays and spends.
package com.google.android.gms.games.stats;

public interface PlayerStats {
    float getAverageSessionLength();

    float getChurnProbability();

    int getDaysSinceLastPlayed();

    float getHighSpenderProbability();

    int getNumberOfPurchases();

    int getNumberOfSessions();

    float getSessionPercentile();

    float getSpendPercentile();

    float getSpendProbability();

    float getTotalSpendNext28Days();
}
