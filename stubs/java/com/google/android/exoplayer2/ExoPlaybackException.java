// Stand-in for ExoPlayer 2's ExoPlaybackException (the served versions lack the API the code uses).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    private static final long serialVersionUID = 1L;

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
