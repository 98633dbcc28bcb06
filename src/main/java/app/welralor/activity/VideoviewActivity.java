/*
 * Plays one video full screen from the URI passed in the VIDEOURL extra, showing its file name as
 * the toolbar title. onCreate reads the extra and binds the views. It then creates the ExoPlayer,
 * attaches it to the PlayerView, prepares an extractor-based source and starts playback. The
 * activity listens to its own player, so a spinner shows while buffering and hides once ready. The
 * player field is the shared state: pause and resume act on it only while it is non-null, and
 * onDestroy releases and clears it.
 */
package app.welralor.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoviewActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * Stays null when the intent has no extras; setUp then leaves the player without a source.
     */
    private String videoUri;
    private PlayerView videoFullScreenPlayer;
    /**
     * Created once in initializePlayer and nulled in releasePlayer, so every helper checks it
     * before use.
     */
    private SimpleExoPlayer player;
    private Runnable mRunnable;
    private Handler mHandler;
    private ProgressBar spinnerVideoDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        init();
        UIComponent();
    }

    /**
     * Must run before UIComponent so that videoUri is already set when setUp checks it.
     */
    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back_arrow);
        if (getIntent().getExtras() != null) {
            videoUri = getIntent().getStringExtra("VIDEOURL");
            // The title is the text after the last slash, e.g. "/videos/clip.mp4" gives
            // "clip.mp4". With no slash, lastIndexOf returns -1, so the whole string is used. When
            // extras exist, the VIDEOURL extra is expected to be present, since substring is
            // called on it directly.
            String title = videoUri.substring(videoUri.lastIndexOf('/') + 1, videoUri.length());
            SpannableString s = new SpannableString(title);
            s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Show the video file name in white as the action bar title
            getSupportActionBar().setTitle(s);
        }
    }

    private void UIComponent() {
        videoFullScreenPlayer = findViewById(R.id.videoFullScreenPlayer);
        spinnerVideoDetails = findViewById(R.id.spinnerVideoDetails);
        setUp();
    }

    /**
     * The player is created and attached even without a URI; only a non-null URI is parsed and
     * prepared.
     */
    private void setUp() {
        initializePlayer();
        if (videoUri == null) {
            return;
        }
        Uri uri = Uri.parse(videoUri);
        buildMediaSource(uri);
    }

    /**
     * The null check means a repeated call keeps the existing player instead of building a second
     * one.
     */
    private void initializePlayer() {
        if (player == null) {
            // Buffer limits are in milliseconds: 10 * 300 = 3000 minimum, 50 * 100 = 5000 maximum,
            // 10 * 150 = 1500 buffered before playback starts, and 50 * 100 = 5000 after a
            // rebuffer. The final true lets these time limits take priority over the byte target.
            DefaultLoadControl loadControl = new DefaultLoadControl(
                    new DefaultAllocator(true, 16),
                    10 * 300,
                    50 * 100,
                    10 * 150,
                    50 * 100,
                    DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES,
                    true);
            // 1. Create a default TrackSelector
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            // 2. Create the player
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
            videoFullScreenPlayer.setPlayer(player);
        }
    }

    /**
     * Builds a progressive extractor source over a default data source whose user agent includes
     * the app name, so network, file and content URIs load through the same path. prepare followed
     * by playWhenReady starts playback as soon as enough is buffered. The listener is added last
     * and drives the spinner from then on.
     */
    private void buildMediaSource(Uri mUri) {
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        // Create a default DataSourceFactory.
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), defaultBandwidthMeter);
        ExtractorMediaSource videoSource =
                new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);

        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        player.addListener(this);
    }

    /**
     * Releasing frees decoders and buffers. Nulling the field makes pausePlayer and resumePlayer
     * skip the dead player and lets initializePlayer build a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Only clears playWhenReady, so the loaded media and position are kept for a later resume.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * Playback pauses whenever the activity leaves the foreground. The handler callback is removed
     * only when mRunnable is set.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Resume is tied to onRestart, which follows onStop. A pause that never reached onStop, such
     * as one caused by a partial overlay, is not undone here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        resumePlayer();
    }

    /**
     * Player resources are released when the activity is destroyed, after the super call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The up arrow set in init behaves exactly like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This and the other empty listener callbacks have no handling; only onPlayerStateChanged
     * reacts to the player.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Shows the spinner while buffering and hides it once ready. The idle and ended states leave
     * it as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:

                break;
            case ExoPlayer.STATE_BUFFERING:
                spinnerVideoDetails.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_READY:
                spinnerVideoDetails.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_ENDED:

                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
