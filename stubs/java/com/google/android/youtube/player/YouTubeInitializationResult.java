// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could
// not start. The stand-in player always starts, so none is handed out.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube player: " + name())
                .setNeutralButton(android.R.string.ok, null).create();
    }
}
