package kr.co.callalin.android.sns;

/**
 * One achievement as NPGoogleGame serializes it into KEY_ACH_LIST.
 */
public class NPGoogleGameAchievement {
    public String achievementID;
    public String name;
    public int type;
    public int state;
    public int currentSteps;
    public int totalSteps;
}
