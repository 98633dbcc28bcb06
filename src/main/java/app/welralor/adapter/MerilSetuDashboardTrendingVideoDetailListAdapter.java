/*
 * Lists dashboard detail sections, each shown as a header over a nested two-column grid of videos.
 * For each section, bind builds a new MerilSetuDashboardAllTrendingVideosAdapter over that
 * section's entries. Video taps from the nested adapters are forwarded through one bridging
 * listener to the OnVideoTapListner passed to this adapter's constructor. Each holder sets up its
 * grid layout manager once, when it is created.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.MerilSetuDashboardDetailEntity;

import java.util.ArrayList;

public class MerilSetuDashboardTrendingVideoDetailListAdapter extends RecyclerView.Adapter<MerilSetuDashboardTrendingVideoDetailListAdapter.TrendingVideoDetailHolder> {

    private ArrayList<MerilSetuDashboardDetailEntity.Data> videoDetailList;
    private Context context;
    private int width, height;
    private OnVideoTapListner onVideoTapListner;
    /**
     * This bridge matches the nested adapter's own listener type. It is built once, so every
     * section shares the same instance.
     */
    MerilSetuDashboardAllTrendingVideosAdapter.OnVideoTapListner videoTapListner;


    public MerilSetuDashboardTrendingVideoDetailListAdapter(Context context, ArrayList<MerilSetuDashboardDetailEntity.Data> videoDetailList, OnVideoTapListner onVideoTapListner) {
        this.context = context;
        this.videoDetailList = videoDetailList;
        this.onVideoTapListner = onVideoTapListner;

        videoTapListner = new MerilSetuDashboardAllTrendingVideosAdapter.OnVideoTapListner() {
            @Override
            public void OnVideoTap(String videoId) {
                // Calls the listener given to the constructor. A null listener would only fail
                // when a video is tapped.
                onVideoTapListner.OnVideoTap(videoId);
            }
        };
    }

    @Override
    public TrendingVideoDetailHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_precautions_detail, viewGroup, false);
        TrendingVideoDetailHolder holder = new TrendingVideoDetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TrendingVideoDetailHolder trendingVideoDetailHolder, int i) {
        if (videoDetailList.size() > 0) {
            MerilSetuDashboardDetailEntity.Data detail = videoDetailList.get(i);

            // The header is always set before the nested list, so a recycled row never shows the
            // previous section's name.
            trendingVideoDetailHolder.txt_detail_header.setText(detail.getSectionname());


            // A section with an empty list gets no adapter, so a recycled row drops the nested
            // adapter of the section it showed before.
            if (detail.getSectiondataArrayList().size() > 0) {
                // A new nested adapter is made on every bind. Scrolling a row back into view
                // therefore rebuilds its grid from the section's current list.
                MerilSetuDashboardAllTrendingVideosAdapter adapter = new MerilSetuDashboardAllTrendingVideosAdapter(context, detail.getSectiondataArrayList(), videoTapListner);
                trendingVideoDetailHolder.rv_all_videos.setAdapter(adapter);

            } else {
                trendingVideoDetailHolder.rv_all_videos.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoDetailList.size();
    }


    public class TrendingVideoDetailHolder extends RecyclerView.ViewHolder {
        public RecyclerView rv_all_videos;
        private CustomTextView txt_detail_header;

        public TrendingVideoDetailHolder(@NonNull View v) {
            super(v);

            // The nested list uses the precautions layout ids, because the row is inflated from
            // card_precautions_detail.
            rv_all_videos = v.findViewById(R.id.rv_precautions_detail_list);

            txt_detail_header = v.findViewById(R.id.txt_precaution_detail_header);

            // The layout manager is created with the adapter's context. Creating it in the holder
            // means each row sets it once, however often the row is rebound.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 spans both columns, so a section with five videos shows one wide
                    // card followed by two rows of two.
                    return (position == 0) ? 2 : 1;
                }
            });

            rv_all_videos.setLayoutManager(layoutManager);
        }
    }

    public interface OnVideoTapListner {
        void OnVideoTap(String videoId);
    }
}
