/*
 * Lists precaution sections, with each row showing a section name above a horizontal list of that
 * section's items. onBindViewHolder sets the header and builds a new
 * MerilSetuDashboardPrecautionDetailSubDataListAdapter for the row's items. The holder constructor
 * attaches the horizontal layout manager once. The context must be an Activity, because the holder
 * casts it to read the display size.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.MerilSetuDashboardDetailEntity.Data;

import java.util.ArrayList;

public class MerilSetuDashboardPrecautionDetailListAdapter extends RecyclerView.Adapter<MerilSetuDashboardPrecautionDetailListAdapter.PrecautionDetailHolder> {
    private Context context;
    private ArrayList<Data> precautionDetailList;

    private int width;
    private int height;

    /**
     * The list is held, not copied; getItemCount and onBindViewHolder read it directly.
     */
    public MerilSetuDashboardPrecautionDetailListAdapter(Context context, ArrayList<Data> precautionDetailList) {
        this.context = context;
        this.precautionDetailList = precautionDetailList;
    }

    @Override
    public PrecautionDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.card_precautions_detail,
                        parent, false);
        return new PrecautionDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(PrecautionDetailHolder holder, int position) {
        // Binding is skipped entirely for an empty list, and getItemCount also returns 0 then.
        if (precautionDetailList.size() > 0) {
            Data precautionDetail = precautionDetailList.get(position);
            holder.txt_precaution_detail_header.setText(precautionDetail.getSectionname());

            // The section data list must be non-null. When it is empty, the nested list's
            // adapter is cleared.
            if (precautionDetail.getSectiondataArrayList().size() > 0) {

                // A fresh nested adapter is created on every bind, so a recycled row never keeps
                // the previous section's items.
                MerilSetuDashboardPrecautionDetailSubDataListAdapter precautionDetailListAdapter = new MerilSetuDashboardPrecautionDetailSubDataListAdapter(context, precautionDetail.getSectiondataArrayList());
                holder.rv_precautions_detail_list.setAdapter(precautionDetailListAdapter);
            } else {
                holder.rv_precautions_detail_list.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return precautionDetailList.size();
    }

    public class PrecautionDetailHolder extends RecyclerView.ViewHolder {
        public RecyclerView rv_precautions_detail_list;
        private CustomTextView txt_precaution_detail_header;

        public PrecautionDetailHolder(View itemView) {
            super(itemView);
            // Each new holder recomputes the adapter's shared width and height fields from the
            // display, as a quarter of the width and a tenth of the height: 270 by 192 pixels on a
            // 1080 by 1920 display.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            width = (displayMetrics.widthPixels / 4);
            height = displayMetrics.heightPixels / 10;
            rv_precautions_detail_list = (RecyclerView) itemView.findViewById(R.id.rv_precautions_detail_list);
            txt_precaution_detail_header = (CustomTextView) itemView.findViewById(R.id.txt_precaution_detail_header);
            // The horizontal layout manager is attached once per holder, so rebinding only swaps
            // the adapter.
            rv_precautions_detail_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        }
    }
}
