// Stand-in for ExoPlayer 2's DefaultRenderersFactory (the served versions lack the API the code uses): the platform decodes.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
