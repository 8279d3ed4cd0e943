/*
 * Plays one YouTube video full screen, taking the video and its start offset from the launching
 * intent. onCreate finds the player view. Each onStart initializes the view with this activity as
 * listener and stores the intent's KEY_YOUTUBE_URL and youTubeLinkTime extras.
 * onInitializationSuccess then loads that video unless the player restored its own state. A
 * recoverable failure shows the library's error dialog under request code 1, and onActivityResult
 * retries initialization when that code comes back.
 */
package kr.co.elvotra.dfon.util.youtube;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import kr.co.elvotra.dfon.R;

public class Y01_YouTubeShowPage  extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayerView playerView;
    private String videoUrl;
    private int startTime;
    private final String logTag = getClass().getSimpleName();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Retry initialization after the recovery dialog returns
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.y01_youtube_show);
        playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            // Failures the user cannot recover from only get a long toast saying video playback
            // has a problem.
            Toast.makeText(this, "동영상 재생에 문제가 있습니다.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player has resumed its saved state, so loading again is
        // skipped; nothing loads when no video was supplied.
        if(!wasRestored && videoUrl != null){

            player.setFullscreen(true);

            player.setPlayerStateChangeListener(new YouTubePlayerStateListener(player));

            String logTagTime = "!";
            logTagTime  = startTime + logTagTime;
            // loadVideo treats the stored string as the video ID and startTime as the start offset
            // in milliseconds; a missing youTubeLinkTime reads as 0, the beginning.
            player.loadVideo(videoUrl,startTime);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        if(playerView != null) {
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
            Bundle extras = getIntent().getExtras();
            // videoUrl and startTime are set after initialize() returns; onInitializationSuccess
            // reads them, so it loads a video only if it runs after this assignment.
            if (extras.getString("KEY_YOUTUBE_URL") != null) {
                videoUrl = extras.getString("KEY_YOUTUBE_URL");
                startTime = extras.getInt("youTubeLinkTime");
            }
        }
    }
}
