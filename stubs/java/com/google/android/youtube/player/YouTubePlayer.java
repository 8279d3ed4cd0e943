// Stand-in for the YouTube Android Player API's YouTubePlayer: keeps the video it is told to load
// and where to start, and tells its state listener that the video is loading, loaded and started.
// No video is fetched or drawn.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    /** What hands out players: a YouTubePlayerView. */
    public interface Provider {
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public enum ErrorReason {
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    private PlayerStateChangeListener stateChangeListener;
    private boolean fullscreen;
    private String videoId;
    private int startTimeMillis;

    YouTubePlayer() {
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public void loadVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.startTimeMillis = timeMillis;
        if (stateChangeListener != null) {
            stateChangeListener.onLoading();
            stateChangeListener.onLoaded(videoId);
            stateChangeListener.onVideoStarted();
        }
    }
}
