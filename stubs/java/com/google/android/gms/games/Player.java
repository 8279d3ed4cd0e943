// Stand-in for Google Play Games' Player: a player's name, pictures and last game together.
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getName();

    Uri getIconImageUri();

    Uri getHiResImageUri();

    long getLastPlayedWithTimestamp();
}
