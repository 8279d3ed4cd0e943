/*
 * Holds ten public fields with no behaviour of their own: the probabilities, percentiles, session
 * length and spend are floats, and the counts are ints, all zero until set.
 */
package kr.co.callalin.android.sns;

/**
 * Player statistics as NPGoogleGame serializes them into KEY_PLAYER_STATS.
 */
public class NPGooglePlayerStats {
    public float averageSessionLength;
    public float churnProbability;
    public int daysSinceLastPlayed;
    public float highSpenderProbability;
    public int numberOfPurchases;
    public int numberOfSessions;
    public float sessionPercentile;
    public float spendPercentile;
    public float spendProbability;
    public float totalSpendNext28Days;
}
