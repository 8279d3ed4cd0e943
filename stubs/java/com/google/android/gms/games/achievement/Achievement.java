// Stand-in for Google Play Games' Achievement: one achievement and the player's progress on it.
package com.google.android.gms.games.achievement;

public interface Achievement {
    int TYPE_INCREMENTAL = 1;

    String getAchievementId();

    String getName();

    int getType();

    int getState();

    int getCurrentSteps();

    int getTotalSteps();
}
