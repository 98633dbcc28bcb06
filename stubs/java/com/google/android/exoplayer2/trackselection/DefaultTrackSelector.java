// Stand-in for ExoPlayer 2's DefaultTrackSelector (the served versions lack the API the code uses): the platform player picks the track.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
