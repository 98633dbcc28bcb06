// Stand-in for ExoPlayer 2's BandwidthMeter (the served versions lack the API the code uses).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
