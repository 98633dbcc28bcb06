/*
 * Shows the items of one precaution section as cards, each with a title, a description and an
 * image loaded by Glide. The holder constructor fixes the image height from the display size.
 * onBindViewHolder fills the texts and starts the image request for the item's url, prefixed with
 * WebAPIConstants.ICON_URL. The context must be an Activity for the display lookup, and the list
 * is held by reference rather than copied.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.MerilSetuDashboardDetailEntity.Data;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MerilSetuDashboardPrecautionDetailSubDataListAdapter extends RecyclerView.Adapter<MerilSetuDashboardPrecautionDetailSubDataListAdapter.DetailSubDataHolder> {
    private Context context;
    private ArrayList<Data.Sectiondata> detailSubDataList;

    private int width;
    private int height;

    public MerilSetuDashboardPrecautionDetailSubDataListAdapter(Context context, ArrayList<Data.Sectiondata> detailSubDataList) {
        this.context = context;
        this.detailSubDataList = detailSubDataList;
    }

    @Override
    public DetailSubDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.card_precautions_detail_subdata,
                        parent, false);
        return new DetailSubDataHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailSubDataHolder holder, int position) {
        // An empty list binds nothing, and a null entry leaves a recycled holder showing the
        // previous item's texts and image.
        if (detailSubDataList.size() > 0) {
            Data.Sectiondata detailSubData = detailSubDataList.get(position);
            if (detailSubData != null) {

                holder.txt_precaution_detail_subdata_title.setText(detailSubData.getHeadertext());
                holder.txt_precaution_detail_subdata_desc.setText(detailSubData.getDescription());

                // Glide shows the logo while loading and on failure, and a new request into the
                // same ImageView replaces any earlier one for it, so a late image from a previous
                // item does not land in a recycled card. The url is built by string concatenation,
                // so a null path becomes the text "null" in it.
                Glide
                        .with(context)
                        .load(WebAPIConstants.ICON_URL + detailSubData.getUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.logo_eff)
                                .error(R.drawable.logo_eff)
                        )
                        .into(holder.iv_precaution_subdata);
            }
        }
    }

    @Override
    public int getItemCount() {
        return detailSubDataList.size();
    }

    public class DetailSubDataHolder extends RecyclerView.ViewHolder {
        public ImageView iv_precaution_subdata;
        public CardView cv_precaution_image;
        private CustomTextView txt_precaution_detail_subdata_title, txt_precaution_detail_subdata_desc;

        public DetailSubDataHolder(View itemView) {
            super(itemView);
            // The image height is fixed once per holder at a sixth of the screen height, 320
            // pixels on a 1920-pixel-high display; the width is computed alongside as a quarter of
            // the screen width.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            width = (displayMetrics.widthPixels / 4);
            height = displayMetrics.heightPixels / 6;
            iv_precaution_subdata = (ImageView) itemView.findViewById(R.id.iv_precaution_subdata);
            cv_precaution_image = (CardView) itemView.findViewById(R.id.cv_precaution_image);
            txt_precaution_detail_subdata_title = (CustomTextView) itemView.findViewById(R.id.txt_precaution_detail_subdata_title);
            txt_precaution_detail_subdata_desc = (CustomTextView) itemView.findViewById(R.id.txt_precaution_detail_subdata_desc);

            // Writing the height into the existing params needs no requestLayout call, because the
            // view has not been laid out yet.
            iv_precaution_subdata
                    .getLayoutParams().height = height;
        }
    }
}
