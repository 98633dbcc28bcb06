// Stand-in for ExoPlayer 2's DefaultLoadControl (the served versions lack the API the code uses): the platform buffers.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {

    public static final int DEFAULT_TARGET_BUFFER_BYTES = -1;

    public DefaultLoadControl(DefaultAllocator allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferMs,
                              int bufferForPlaybackMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds) {
    }
}
