/*
 * Plays one YouTube video whose id comes from the intent extra video_key. The id is read in
 * onCreate before the player is initialized, because the success callback loads that key. A failed
 * initialization is ignored, so the screen then stays without a video.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.info.itwizz.msceiaexamapplications.R;

public class YoutubePlayer extends YouTubeBaseActivity {

    private YouTubePlayerView youTubePlayerView;
    private String videoKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_activity);
        // Get videoID from previous activity
        videoKey = getIntent().getStringExtra("video_key");
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        initializeYoutubePlayer();
    }

    public void initializeYoutubePlayer() {
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // When the player restores its own state, it keeps that state instead of reloading
                // the video.
                if (!wasRestored) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(videoKey);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity, and the extra finish() call repeats
        // that.
        finish();
    }
}
