/*
 * Shows trending YouTube videos in three alternating card styles and reports a tap as a video id
 * through OnVideoTapListner. onCreateViewHolder picks the card layout and size from the view type
 * that getItemViewType derives from the position. onBindViewHolder fills the title and
 * description, resizes the inner card, starts loading the thumbnail and sets up both tap targets.
 * The width and height fields are scratch values shared by both methods and recomputed on every
 * call. The context must be an Activity, because both methods cast it to read the display size.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.YouTubeHelper;
import app.welralor.entities.MerilSetuDashboardDetailEntity.Data;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class MerilSetuDashboardAllTrendingVideosAdapter extends RecyclerView.Adapter<MerilSetuDashboardAllTrendingVideosAdapter.AllTrendingVideosHolder> {
    private Context context;
    private OnVideoTapListner onVideoTapListner;
    private ArrayList<Data.Sectiondata> allVideoList;

    /**
     * Pixel sizes overwritten at the start of each create and bind call; each call reads only what
     * it set itself, so no value carries over between calls.
     */
    private int width;
    private int height;
    /**
     * Height of the full-width card used for view type 0, a quarter of the screen height.
     */
    private int first_video_height;

    /**
     * Receives the id that YouTubeHelper extracts from the item's url, not the url itself.
     */
    public interface OnVideoTapListner {
        void OnVideoTap(String videoId);
    }

    /**
     * The list is held, not copied, so the caller's later changes to it are what getItemCount and
     * onBindViewHolder see.
     */
    public MerilSetuDashboardAllTrendingVideosAdapter(Context context, ArrayList<Data.Sectiondata> allVideoList, OnVideoTapListner onVideoTapListner) {
        this.context = context;
        this.allVideoList = allVideoList;
        this.onVideoTapListner = onVideoTapListner;
    }

    // Three card layouts are used in turn
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 1, 2, 3 and 4 give types 0, 1, 2, 0 and 1.
        return position % 3;
    }

    @Override
    public AllTrendingVideosHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Card size and margins are recomputed from the current display metrics each time a holder
        // is created; on a 1080 by 1920 display, type 0 gets a full-width card 480 pixels high.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        width = displayMetrics.widthPixels / 3;
        height = displayMetrics.heightPixels / 4;
        first_video_height = displayMetrics.heightPixels / 4;
        // The first card layout is inflated and sized for every view type; types 1 and 2 then
        // replace both the view and its params below, so only type 0 keeps this one.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.card_trending_video_1,
                        parent, false);

        ViewGroup.MarginLayoutParams layoutParams =
                new ViewGroup.MarginLayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, first_video_height);
        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_10dp);
        layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_10dp);
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
        view.setLayoutParams(layoutParams);
        // Types 1 and 2 differ only in the layout they inflate: both get a fixed size of the
        // screen width / 2.5 by a quarter of its height, 432 by 480 pixels on a 1080 by 1920
        // display, with 5dp sides and a 3dp bottom margin.
        if (viewType == 1) {
            width = (int) (displayMetrics.widthPixels / 2.5);
            height = displayMetrics.heightPixels / 4;

            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.card_trending_video_2,
                            parent, false);

            ViewGroup.MarginLayoutParams layoutParams1 =
                    new ViewGroup.MarginLayoutParams
                            (width, height);
            layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            layoutParams1.topMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            layoutParams1.bottomMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_3dp);
            view.setLayoutParams(layoutParams1);

        } else if (viewType == 2) {
            width = (int) (displayMetrics.widthPixels / 2.5);
            height = displayMetrics.heightPixels / 4;

            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.card_trending_video_3,
                            parent, false);

            ViewGroup.MarginLayoutParams layoutParams1 =
                    new ViewGroup.MarginLayoutParams
                            (width, height);
            layoutParams1.leftMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            layoutParams1.rightMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            layoutParams1.topMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            layoutParams1.bottomMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_3dp);
            view.setLayoutParams(layoutParams1);

        }

        // All three layouts share one holder class, so each must contain the ids the holder looks
        // up.
        return new AllTrendingVideosHolder(view);
    }

    @Override
    public void onBindViewHolder(AllTrendingVideosHolder holder, int position) {

        if (allVideoList.size() > 0) {
            final Data.Sectiondata video = allVideoList.get(position);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            // Bind sizes the inner card view, which is separate from the item size set at
            // creation; on a 1920-pixel-high display, 1920 / 5.5 truncates to 349 pixels.
            width = (displayMetrics.widthPixels / 4);
            height = (int) (displayMetrics.heightPixels / 5.5);

        
            // A null entry leaves the holder as it was, so a recycled holder keeps the previous
            // item's texts and tap listeners.
            if (video != null) {

                // The parent of this layout must supply margin params or the cast fails;
                // setMargins takes raw pixels, so the 8-pixel gap is not scaled by screen density.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.ll_cv_yb_trending_video.getLayoutParams();
                params.setMargins(8, 8, 8, 8);
                holder.ll_cv_yb_trending_video.requestLayout();

                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) holder.cv_yb_trending_video.getLayoutParams();
                layoutParams1.height = height;
                holder.cv_yb_trending_video.requestLayout();


                // Initialization is asynchronous and runs again on every bind. The thumbnail is
                // filled only in its callbacks.
                holder.yb_trending_video.setTag(video);
                holder.txt_trending_video_title.setText(video.getHeadertext());
                holder.txt_trending_video_desc.setText(video.getDescription());
                holder.yb_trending_video.initialize(context.getString(R.string.google_maps_key), new YouTubeThumbnailView.OnInitializedListener() {

                    @Override
                    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {

                        // The tag was set to this item at bind; if the holder has since been
                        // rebound to another item, the loader is released and nothing is drawn, so
                        // a slow callback cannot show the wrong thumbnail.
                        if (youTubeThumbnailView.getTag() != video) {
                            youTubeThumbnailLoader.release();
                            return;
                        }
                       LogUtils.printVerbose("youTubeThumbnailView", YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                        // setVideo starts the fetch for the extracted id, and the listener
                        // registered next receives the result; every path through that listener
                        // releases the loader.
                        youTubeThumbnailLoader.setVideo(YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                        youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                            @Override
                            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                                // The title and description are also set at bind time, so they
                                // are shown after an error or an initialization failure too.
                                if (youTubeThumbnailView.getTag() != video) {
                                    youTubeThumbnailLoader.release();
                                    return;
                                }
                                // The container, frame and thumbnail are made visible only once a
                                // thumbnail for the current item has loaded.
                                holder.ll_cv_yb_trending_video.setVisibility(View.VISIBLE);
                                holder.video_frame.setVisibility(View.VISIBLE);
                                youTubeThumbnailView.setVisibility(View.VISIBLE);
                                holder.txt_trending_video_title.setText(video.getHeadertext());
                                holder.txt_trending_video_desc.setText(video.getDescription());

                                // The loader serves a single thumbnail, so each bind needs its own
                                // initialization.
                                youTubeThumbnailLoader.release();
                            }

                            @Override
                            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                                LogUtils.printVerbose("youTubeThumbnailView", "Youtube Thumbnail Error");
                                // On error the views keep whatever visibility they already had.
                                youTubeThumbnailLoader.release();
                            }
                        });
                    }

                    @Override
                    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                        // Nothing beyond logging happens here; the thumbnail view is left
                        // unchanged.
                        LogUtils.printVerbose("youTubeThumbnailView", "Youtube Initialization Failure");
                    }
                });

                // The thumbnail and the play button report the same id, and each tap first plays
                // the click animation on the tapped view; the listener passed to the constructor
                // must be non-null.
                holder.yb_trending_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.onclick_animation);
                        view.startAnimation(anim);
                        onVideoTapListner.OnVideoTap(YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                    }
                });
                holder.iv_youtube_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Animation anim = AnimationUtils.loadAnimation(context, R.anim.onclick_animation);
                        view.startAnimation(anim);
                        onVideoTapListner.OnVideoTap(YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, in which case no rows are bound.
        return allVideoList.size();
    }

    /**
     * One holder serves all three card layouts; an id missing from a layout leaves its field null.
     */
    public class AllTrendingVideosHolder extends RecyclerView.ViewHolder {
        public YouTubeThumbnailView yb_trending_video;
        public CardView cv_yb_trending_video;
        private FrameLayout video_frame;
        public TextView txt_trending_video_title, txt_trending_video_desc;
        private LinearLayout ll_cv_yb_trending_video;
        private ImageButton iv_youtube_view;

        public AllTrendingVideosHolder(View itemView) {
            super(itemView);
            yb_trending_video = (YouTubeThumbnailView) itemView.findViewById(R.id.yb_trending_video);
            cv_yb_trending_video = (CardView) itemView.findViewById(R.id.cv_yb_trending_video);
            video_frame = (FrameLayout) itemView.findViewById(R.id.video_frame);
            txt_trending_video_title = (TextView) itemView.findViewById(R.id.txt_trending_video_title);
            txt_trending_video_desc = (TextView) itemView.findViewById(R.id.txt_trending_video_desc);
            ll_cv_yb_trending_video = (LinearLayout) itemView.findViewById(R.id.ll_cv_yb_trending_video);
            iv_youtube_view = (ImageButton) itemView.findViewById(R.id.iv_youtube_view);

        }
    }
}
