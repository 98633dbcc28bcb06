/*
 * Plays one YouTube video in a screen with no title bar, taking its id from the VIDEOID intent
 * extra. onCreate reads the id, finds the player view and starts initialising it, and the video
 * loads only once the player reports success.
 */
package app.welralor.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import app.welralor.R;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubePlayerActivity extends YouTubeBaseActivity {
    private YouTubePlayerView youTubePlayerView;
    private static final String TAG = "YoutubePlayerActivity";
    private String videoID = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock applies only below Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Window features have to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_youtube_player);
        init();
        UIComponent();
    }

    private void init() {
        // Without extras videoID stays empty, and that empty id is what loadVideo receives.
        if(getIntent().getExtras()!=null){
            videoID = getIntent().getExtras().getString("VIDEOID");
        }
    }

    private void UIComponent() {
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        initializeYoutubePlayer();
    }

    private void initializeYoutubePlayer(){
        // The developer key is read from the string resource google_maps_key.
        youTubePlayerView.initialize(getResources().getString(R.string.google_maps_key),
                new YouTubePlayer.OnInitializedListener() {

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                        YouTubePlayer youTubePlayer, boolean b) {

                        /**
                         * loadVideo plays the video automatically without user interaction,
                         * whereas cueVideo would wait for the user to start it
                         */
                        if (!b){
                            // b is true when the player was restored from an earlier state and
                            // resumes on its own, so the style is set and the video loaded only on
                            // a fresh start.
                            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                            youTubePlayer.loadVideo(videoID);
                        }


                    }

                    // A failed initialisation shows nothing beyond the empty player view.
                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                        YouTubeInitializationResult youTubeInitializationResult) {
                    }
                });
    }
}
