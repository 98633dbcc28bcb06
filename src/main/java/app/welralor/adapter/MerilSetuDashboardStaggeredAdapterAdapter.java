/*
 * Feeds a RecyclerView of trending YouTube videos whose cards cycle through three layouts by
 * position. onCreateViewHolder sizes each card from the screen metrics. onBindViewHolder then
 * resizes the inner card, sets the title and description, and starts an asynchronous YouTube
 * thumbnail load. Taps on the thumbnail or on the play button pass the extracted video id to the
 * OnVideoTapListner supplied at construction. Each holder keeps its current thumbnail loader so
 * that a recycled holder can release it before a new load starts.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.YouTubeHelper;
import app.welralor.entities.MerilSetuDashboardEntity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.ArrayList;

public class MerilSetuDashboardStaggeredAdapterAdapter extends RecyclerView.Adapter<MerilSetuDashboardStaggeredAdapterAdapter.TrendingVideosHolder> {

    private Context context;
    /**
     * Scratch sizes in pixels, shared by every holder. onCreateViewHolder and onBindViewHolder
     * overwrite them on each call, so they hold only the values from the latest call.
     */
    private int width, height, first_video_height;
    private ArrayList<MerilSetuDashboardEntity.Data.VideosSection.SubData> videoList;
    private OnVideoTapListner videoTapListner;

    public MerilSetuDashboardStaggeredAdapterAdapter(Context context, ArrayList<MerilSetuDashboardEntity.Data.VideosSection.SubData> videoList, OnVideoTapListner videoTapListner) {
        this.context = context;
        this.videoList = videoList;
        this.videoTapListner = videoTapListner;
    }

    @Override
    public int getItemViewType(int position) {
        // Yields 0, 1, 2, 0, 1, 2…, so positions 0, 3 and 6 use the full-width layout and the two
        // positions after each use the smaller cards.
        return position % 3;
    }

    @Override
    public TrendingVideosHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The context is cast to Activity to read the window's display metrics. The adapter must
        // therefore be built with an Activity context, or this cast throws.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        width = displayMetrics.widthPixels / 3;
        height = displayMetrics.heightPixels / 5;
        // On a 1920 px tall screen, (int)(1920 / 4.2) gives 457 px for the full-width card of view
        // type 0.
        first_video_height = (int) (displayMetrics.heightPixels / 4.2);

        // View type 0 keeps this first inflation with MATCH_PARENT width. Types 1 and 2 replace
        // the view below, so this inflation is not used for them.
        View view = LayoutInflater.from(context).inflate(R.layout.card_trending_video_1, viewGroup, false);

        ViewGroup.MarginLayoutParams lp_parent1 = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                first_video_height
        );
        // Resource dimensions come back as float pixels and are truncated to int here.
        lp_parent1.leftMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_10dp);
        lp_parent1.rightMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_10dp);
        lp_parent1.topMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
        view.setLayoutParams(lp_parent1);

        // Type 1 cards get a fixed size. On a 1080 × 1920 screen that is (int)(1080 / 2.5) = 432
        // px wide and 1920 / 4 = 480 px tall.
        if (viewType == 1) {
            width = (int) (displayMetrics.widthPixels / 2.5);
            height = displayMetrics.heightPixels / 4;
            view = LayoutInflater.from(context).inflate(R.layout.card_trending_video_2, viewGroup, false);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    width,
                    height
            );
            lp.leftMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            lp.topMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_3dp);

            view.setLayoutParams(lp);
        } else if (viewType == 2) {
            // Type 2 uses the same size and margins as type 1; only the inflated layout differs.
            width = (int) (displayMetrics.widthPixels / 2.5);
            height = displayMetrics.heightPixels / 4;
            view = LayoutInflater.from(context).inflate(R.layout.card_trending_video_3, viewGroup, false);

            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    width,
                    height
            );
            lp.leftMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            lp.topMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_5dp);
            lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.reg_dimen_3dp);
            view.setLayoutParams(lp);
        }

        // The holder looks up its child views by id, so every layout variant must contain the same
        // ids.
        TrendingVideosHolder holder = new TrendingVideosHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TrendingVideosHolder holder, int i) {

        // With an empty list, getItemCount is 0 and bind is not called. The check only protects
        // the get below.
        if (videoList.size() > 0) {
            MerilSetuDashboardEntity.Data.VideosSection.SubData video = videoList.get(i);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // These sizes replace the ones set in onCreateViewHolder. They apply to the inner
            // card, not to the root view whose size was set at creation.
            width = displayMetrics.widthPixels / 4;
            height = displayMetrics.heightPixels / 6;
            first_video_height = (int) (displayMetrics.heightPixels / 5.5);

            if (video != null) {
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) holder.ll_cv_yb_trending_video.getLayoutParams();
                // The margins are raw pixels, not dp, so they look smaller on denser screens.
                margin.setMargins(8, 8, 8, 8);
                holder.ll_cv_yb_trending_video.requestLayout();


                ViewGroup.MarginLayoutParams lp_parent = (ViewGroup.MarginLayoutParams) holder.cv_yb_trending_video.getLayoutParams();
                // On a 1920 px tall screen, position 0 gets (int)(1920 / 5.5) = 349 px and every
                // other position gets 1920 / 6 = 320 px. The height is set on both branches, so a
                // recycled card never keeps a stale height.
                if (i == 0) {
                    lp_parent.height = first_video_height;
                } else {
                    lp_parent.height = height;
                }
                holder.cv_yb_trending_video.requestLayout();

                // Initialization is asynchronous. Title and description are set here, before the
                // thumbnail loads.
                holder.txt_trending_video_title.setText(video.getHeadertext());
                holder.txt_trending_video_desc.setText(video.getDescription());
                // A recycled holder may still own a loader from its previous item. Releasing it
                // first keeps the earlier load from finishing into this view.
                if (holder.thumbnailLoader != null) {
                    holder.thumbnailLoader.release();
                    holder.thumbnailLoader = null;
                }
                // initialize returns at once, and the listener fires later. By then the holder may
                // already be bound to another item, which is why loader ownership is checked in
                // the callbacks.
                holder.yb_trending_video.initialize(context.getString(R.string.google_maps_key), new YouTubeThumbnailView.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                        // The holder records the loader so that the next bind of this holder can
                        // release it.
                        holder.thumbnailLoader = youTubeThumbnailLoader;
                        LogUtils.printVerbose("youTubeThumbnailView", YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                        // The stored URL is reduced to a bare video id before it is handed to the
                        // loader.
                        youTubeThumbnailLoader.setVideo(YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                        youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                            @Override
                            public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String s) {
                                // The card container, frame and thumbnail are made visible only
                                // once an image has arrived.
                                holder.ll_cv_yb_trending_video.setVisibility(View.VISIBLE);
                                holder.video_frame.setVisibility(View.VISIBLE);
                                youTubeThumbnailView.setVisibility(View.VISIBLE);

                                // The loader is released as soon as the image is drawn. The holder
                                // field is cleared only if it still points to this loader, so a
                                // newer loader set by a later bind is left intact.
                                youTubeThumbnailLoader.release();
                                if (holder.thumbnailLoader == youTubeThumbnailLoader) {
                                    holder.thumbnailLoader = null;
                                }
                            }

                            @Override
                            public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {
                                LogUtils.printVerbose("youTubeThumbnailView", "Youtube Thumbnail Error");
                                // On error the loader is released in the same way, but the views
                                // keep whatever visibility they had.
                                youTubeThumbnailLoader.release();
                                if (holder.thumbnailLoader == youTubeThumbnailLoader) {
                                    holder.thumbnailLoader = null;
                                }
                            }
                        });
                    }

                    @Override
                    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {
                        // Failure is only logged, so the card keeps its text with no thumbnail.
                        LogUtils.printVerbose("youTubeThumbnailView", "Youtube Initialization Failure");
                    }
                });

                // The thumbnail and the play button each trigger the same animation and report the
                // same video id.
                holder.yb_trending_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.onclick_animation));
                        videoTapListner.OnVideoTap(YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                    }
                });

                // The listener is called without a null check, so the constructor needs a non-null
                // OnVideoTapListner for taps to work.
                holder.iv_youtube_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.onclick_animation));
                        videoTapListner.OnVideoTap(YouTubeHelper.extractVideoIdFromUrl(video.getUrl()));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, read live. Changes to the list take effect only after
        // the owner notifies the adapter.
        return videoList.size();
    }

    public class TrendingVideosHolder extends RecyclerView.ViewHolder {
        public YouTubeThumbnailView yb_trending_video;
        public CardView cv_yb_trending_video;
        public TextView txt_trending_video_title, txt_trending_video_desc;
        private ImageButton iv_youtube_view;
        private LinearLayout ll_cv_yb_trending_video;
        private FrameLayout video_frame;
        /**
         * This loader is owned by the holder. It stays null while no load is in flight, and bind
         * and the load callbacks clear it.
         */
        private YouTubeThumbnailLoader thumbnailLoader;

        public TrendingVideosHolder(@NonNull View v) {
            super(v);
            yb_trending_video = v.findViewById(R.id.yb_trending_video);
            video_frame = v.findViewById(R.id.video_frame);
            cv_yb_trending_video = v.findViewById(R.id.cv_yb_trending_video);
            txt_trending_video_title = v.findViewById(R.id.txt_trending_video_title);
            txt_trending_video_desc = v.findViewById(R.id.txt_trending_video_desc);
            ll_cv_yb_trending_video = v.findViewById(R.id.ll_cv_yb_trending_video);
            iv_youtube_view = v.findViewById(R.id.iv_youtube_view);
        }
    }

    /**
     * Receives the bare YouTube video id, not the full URL.
     */
    public interface OnVideoTapListner {
        void OnVideoTap(String videoId);
    }
}
