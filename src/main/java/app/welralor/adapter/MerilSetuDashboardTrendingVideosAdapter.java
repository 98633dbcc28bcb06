/*
 * Shows trending videos as a list of embedded YouTube players, all built from the same card
 * layout. Each holder sets its card height from the screen height when it is created. Each bind
 * starts an asynchronous player initialization that cues the item's video once it succeeds.
 * Nothing in this adapter reacts to taps.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.MerilSetuDashboardEntity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

public class MerilSetuDashboardTrendingVideosAdapter extends RecyclerView.Adapter<MerilSetuDashboardTrendingVideosAdapter.TrendingVideosHolder> {

    private Context context;
    /**
     * The width and height fields are written by every holder constructor, so they hold the sizes
     * from the most recent holder created.
     */
    private int width, height;
    private ArrayList<MerilSetuDashboardEntity.Data.VideosSection.SubData> videoList;

    public MerilSetuDashboardTrendingVideosAdapter(Context context, ArrayList<MerilSetuDashboardEntity.Data.VideosSection.SubData> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public TrendingVideosHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_trending_video_1, viewGroup, false);
        TrendingVideosHolder holder = new TrendingVideosHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TrendingVideosHolder holder, int i) {
        // This check only protects the get below, since bind is not called for an empty list.
        if (videoList.size() > 0) {
            MerilSetuDashboardEntity.Data.VideosSection.SubData video = videoList.get(i);
            // Initialization is asynchronous. The listener captures this item, so the cue uses the
            // video that was bound when initialize was called.
            holder.yb_trending_video.initialize(context.getString(R.string.google_maps_key), new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                    // The stored URL string is passed to cueVideo unchanged, whereas the staggered
                    // adapter reduces the URL to a bare id. cueVideo loads the video without
                    // starting playback.
                    youTubePlayer.cueVideo(video.getUrl());
                }

                // A failure is ignored, so the player stays empty.
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class TrendingVideosHolder extends RecyclerView.ViewHolder {
        public YouTubePlayerView yb_trending_video;
        public CardView cv_yb_trending_video;

        public TrendingVideosHolder(@NonNull View v) {
            super(v);
            // The context is cast to Activity to read the display metrics, so the adapter needs an
            // Activity context.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels / 4;
            // On a 1920 px tall screen each card is 1920 / 8 = 240 px tall. The width is computed
            // but not applied here.
            height = displayMetrics.heightPixels / 8;

            yb_trending_video = v.findViewById(R.id.yb_trending_video);

            cv_yb_trending_video = v.findViewById(R.id.cv_yb_trending_video);

            ViewGroup.LayoutParams parentParems = cv_yb_trending_video.getLayoutParams();
            // The card's existing layout params are changed in place before the view is first laid
            // out, so the new height applies from its first layout.
            parentParems.height = height;
        }
    }
}
