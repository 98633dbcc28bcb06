// Stand-in for ExoPlayer 2's TrackSelector (the served versions lack the API the code uses).
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
