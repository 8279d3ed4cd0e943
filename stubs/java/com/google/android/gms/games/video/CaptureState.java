// Stand-in for Google Play Games' CaptureState: whether the screen-capture overlay is up.
package com.google.android.gms.games.video;

public interface CaptureState {
    boolean isOverlayVisible();
}
