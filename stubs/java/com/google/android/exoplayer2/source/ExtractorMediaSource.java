// Stand-in for ExoPlayer 2's ExtractorMediaSource (the served versions lack it): a media address and where to read it from.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource {

    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;

    private ExtractorMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    /** Points the player at this source. */
    public void prepareSource(Context context, MediaPlayer player) throws IOException {
        dataSourceFactory.createDataSource().open(context, player, uri);
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(dataSourceFactory, uri);
        }
    }
}
