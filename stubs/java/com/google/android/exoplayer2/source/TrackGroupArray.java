// Stand-in for ExoPlayer 2's TrackGroupArray (the served versions lack the API the code uses): named in listener calls only.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
