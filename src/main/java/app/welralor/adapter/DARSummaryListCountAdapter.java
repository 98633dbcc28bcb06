/*
 * Shows one card per date in a summary list. Each card holds the date and a two-column grid of
 * per-person detail cards built by DARSummaryListDetailAdapter. The type string and the
 * count-click listener are not used here. They are passed unchanged into each child adapter
 * together with the card's date, so a tap deep in the grid reports the type, the date and the
 * details together.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DARSummaryCountEntity;

import java.util.ArrayList;

public class DARSummaryListCountAdapter extends RecyclerView.Adapter<DARSummaryListCountAdapter.DARSummaryListCountViewHolder> {

    private ArrayList<DARSummaryCountEntity.Data.SummaryList> arr_summary_list;
    private DARSummaryListDetailAdapter.OnCountClickListner onCountClickListner;
    private String type;
    private Context context;

    public DARSummaryListCountAdapter(Context context, ArrayList<DARSummaryCountEntity.Data.SummaryList> arr_summary_list, DARSummaryListDetailAdapter.OnCountClickListner onCountClickListner, String type) {
        this.context = context;
        this.arr_summary_list = arr_summary_list;
        this.onCountClickListner = onCountClickListner;
        this.type = type;
    }

    @NonNull
    @Override
    public DARSummaryListCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_list_count, parent, false);
        DARSummaryListCountViewHolder holder = new DARSummaryListCountViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryListCountViewHolder holder, int position) {

        final DARSummaryCountEntity.Data.SummaryList summary_list = arr_summary_list.get(position);
        holder.card_dar_sl_txt_date.setText(summary_list.getDate());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.card_dar_sl_rv_summary_details.setLayoutManager(linearLayoutManager);
        // This grid manager replaces the vertical one set just above, so the detail cards end up
        // two per row. For example, five entries fill three rows, with the last row holding one
        // card.
        holder.card_dar_sl_rv_summary_details.setLayoutManager(new GridLayoutManager(holder.card_dar_sl_rv_summary_details.getContext(), 2));

        // A new child adapter is made on every bind and given this date's details, the type, the
        // date and the listener. arr_summary_list.get(position) is the same item as summary_list.
        DARSummaryListDetailAdapter darSummaryListDetailAdapter = new DARSummaryListDetailAdapter(context, arr_summary_list.get(position).getArr_Details(), type, summary_list.getDate(), onCountClickListner);
        holder.card_dar_sl_rv_summary_details.setAdapter(darSummaryListDetailAdapter);
        darSummaryListDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arr_summary_list.size();
    }

    /**
     * Holds the date label and the nested grid of detail cards.
     */
    public class DARSummaryListCountViewHolder extends RecyclerView.ViewHolder {

        TextView card_dar_sl_txt_date;
        RecyclerView card_dar_sl_rv_summary_details;

        public DARSummaryListCountViewHolder(View itemView) {
            super(itemView);
            card_dar_sl_txt_date = itemView.findViewById(R.id.card_dar_sl_txt_date);
            card_dar_sl_rv_summary_details = itemView.findViewById(R.id.card_dar_sl_rv_summary_details);
        }
    }
}
