// Stand-in for the YouTube Android Player API's YouTubeIntents: whether a video can be played here.
// The YouTube app is not needed: the stand-in player in this package plays in the app.
package com.google.android.youtube.player;

import android.content.Context;

public final class YouTubeIntents {
    private YouTubeIntents() {
    }

    public static boolean canResolvePlayVideoIntent(Context context) {
        return true;
    }
}
