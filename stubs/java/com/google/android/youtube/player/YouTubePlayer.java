// Stand-in for the YouTube Android Player API (not served here): the player the service would hand out.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    void loadVideo(String videoId);

    void cueVideo(String videoId);

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
