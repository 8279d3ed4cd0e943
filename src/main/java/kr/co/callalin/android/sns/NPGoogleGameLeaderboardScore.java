package kr.co.callalin.android.sns;

/**
 * The current player's leaderboard score as NPGoogleGame serializes it into KEY_PLAYER_SCORE.
 */
public class NPGoogleGameLeaderboardScore {
    public String displayRank;
    public String displayScore;
    public long rank;
    public long rawScore;
    public String scoreHolderDisplayName;
    public String scoreHolderHiResImageUrl;
    public String scoreHolderIconImageUrl;
    public String scoreTag;
    public long timestampMillis;
}
