/*
 * Player state listener whose callbacks are all empty, so loading, playback, ads, errors and the
 * end of the video cause no reaction in the app; Y01_YouTubeShowPage registers it on the
 * initialized player.
 */
package kr.co.elvotra.dfon.util.youtube;

import com.google.android.youtube.player.YouTubePlayer;

public final class YouTubePlayerStateListener implements YouTubePlayer.PlayerStateChangeListener {
    YouTubePlayer player;
    public YouTubePlayerStateListener(YouTubePlayer p){
        player = p;
    }

    @Override
    public final void onAdStarted() {

    }
    @Override
    public final void onError(YouTubePlayer.ErrorReason errorReason) {

    }
    @Override
    public final void onLoaded(String videoId) {

    }
    @Override
    public final void onLoading() {

    }
    @Override
    public final void onVideoEnded() {

    }
    @Override
    public final void onVideoStarted() {

    }

}
