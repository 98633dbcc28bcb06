// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (the served versions lack the API the code uses): the platform player measures nothing here.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
