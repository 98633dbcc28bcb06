// Stand-in for ExoPlayer 2's TrackSelection (the served versions lack TrackSelection.Factory).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
