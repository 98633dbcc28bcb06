// Stand-in for ExoPlayer 2's ExoPlayer (the served versions lack the API the code uses).
package com.google.android.exoplayer2;

public interface ExoPlayer extends Player {
}
