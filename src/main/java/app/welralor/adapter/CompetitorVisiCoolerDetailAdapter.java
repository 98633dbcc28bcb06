/*
 * Lists competitor cooler entries, showing each competitor's name and cooler type with a remove
 * button. The adapter holds the caller's list itself, so a remove tap deletes the entry from that
 * list and redraws every row. Each row stores its position in the remove button's tag under
 * R.string.POSITION, and the click handler reads it back from there.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.SaveCompetitorVisiCoolerDetailEntity;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class CompetitorVisiCoolerDetailAdapter extends RecyclerView.Adapter<CompetitorVisiCoolerDetailAdapter.CompetitorVisiCoolerDetailViewHolder> {
    /**
     * Same list object the caller passed, so removals here change the caller's data too.
     */
    private ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr = new ArrayList<>();
    private Context context;

    public CompetitorVisiCoolerDetailAdapter(Context context,
                                             ArrayList<SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public CompetitorVisiCoolerDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.card_competitor_visi_cooler_detail, parent, false);
        return new CompetitorVisiCoolerDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CompetitorVisiCoolerDetailViewHolder holder, final int position) {

        final SaveCompetitorVisiCoolerDetailEntity.CompetitorVCCoolerDetail entity = arr.get(position);
        holder.txt_competitor_name.setText(entity.getCompetitorname());
        holder.txt_competitor_visi_cooler.setText(entity.getVccoolertype());
        // The position is tagged on the views so handlers read the row index from the clicked view
        // instead of from the captured parameter.
        holder.ll_parent.setTag(R.string.POSITION, position);
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.btn_remove.setTag(R.string.POSITION, position);
        holder.btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the tag set at bind time. notifyDataSetChanged rebinds every row after
                // each removal, so the tags are rewritten. For example, removing row 2 of 4 makes
                // the former row 3 tagged as 2.
                int position_current = (int) ((Button) v).getTag(R.string.POSITION);
                // The size check keeps remove from being called on an empty list.
                if (arr.size() > 0) {
                    arr.remove(position_current);
                    // A full refresh rather than a single-item removal notice, so every remaining
                    // row is rebound with its new position.
                    notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class CompetitorVisiCoolerDetailViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_parent;
        private TextView txt_competitor_name, txt_competitor_visi_cooler;
        private Button btn_remove;

        public CompetitorVisiCoolerDetailViewHolder(View itemView) {
            super(itemView);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.card_cvsd_ll_parent);
            btn_remove = (Button) itemView.findViewById(R.id.card_cvsd_btn_remove);
            txt_competitor_name = (TextView) itemView.findViewById(R.id.card_cvsd_txt_competitor_name);
            txt_competitor_visi_cooler = (TextView) itemView.findViewById(R.id.card_cvsd_txt_competitor_visi_cooler);
        }
    }
}
