// Stand-in for ExoPlayer 2's DefaultAllocator (the served versions lack the API the code uses): the platform player allocates its own buffers.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
