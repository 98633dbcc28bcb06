/*
 * Shows a row of precaution images, each loaded by Glide from WebAPIConstants.ICON_URL plus the
 * item's image path. The holder constructor sizes the image from the display, and onBindViewHolder
 * only starts the image request. The context must be an Activity, since the holder casts it to
 * read the display size.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.MerilSetuDashboardEntity.Data.PreacationsSection;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MerilSetuDashboardPrecautionListAdapter extends RecyclerView.Adapter<MerilSetuDashboardPrecautionListAdapter.PrecautionHolder> {
    private Context context;
    private ArrayList<PreacationsSection.SubData> precautionList;

    private int width;
    private int height;

    /**
     * The list is held, not copied, so the caller's later changes are what getItemCount and
     * binding see.
     */
    public MerilSetuDashboardPrecautionListAdapter(Context context, ArrayList<PreacationsSection.SubData> precautionList) {
        this.context = context;
        this.precautionList = precautionList;
    }

    @Override
    public PrecautionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.card_precautions,
                        parent, false);
        return new PrecautionHolder(view);
    }

    @Override
    public void onBindViewHolder(PrecautionHolder holder, int position) {
        // Binding is skipped for an empty list.
        if (precautionList.size() > 0) {
            PreacationsSection.SubData precaution = precautionList.get(position);
            // Unlike the detail cards, this request caches both the downloaded source and the
            // resized result on disk, so scrolling back to an image reuses it without a new
            // download; the logo shows while loading and on failure.
            Glide
                    .with(context)
                    .load(WebAPIConstants.ICON_URL + precaution.getImagepath())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.logo_eff)
                            .error(R.drawable.logo_eff)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .into(holder.iv_precaution);
        }
    }

    @Override
    public int getItemCount() {
        return precautionList.size();
    }

    public class PrecautionHolder extends RecyclerView.ViewHolder {
        public ImageView iv_precaution;

        public PrecautionHolder(View itemView) {
            super(itemView);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            // Each holder fixes the image to a fifth of the screen width by an eleventh of its
            // height; on a 1080 by 1920 display that is 216 by 174 pixels, since 1920 / 11
            // truncates from 174.5.
            width = (displayMetrics.widthPixels / 5);
            height = displayMetrics.heightPixels / 11;
            iv_precaution = (ImageView) itemView.findViewById(R.id.iv_precaution);

            iv_precaution
                    .getLayoutParams().width = width;
            iv_precaution
                    .getLayoutParams().height = height;
        }
    }
}
