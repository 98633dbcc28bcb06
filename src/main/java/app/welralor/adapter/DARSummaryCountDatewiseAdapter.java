/*
 * Shows one row per date with that date's check-in count and a nested list of per-person entries
 * built by DARSummaryPersonwiseDetailAdapter, which forwards person taps to the caller's listener.
 * The row whose date equals selectedDate, ignoring case, is highlighted and expanded, and the
 * other rows are collapsed. Tapping the selected row toggles its nested list in place. Tapping
 * another row moves selectedDate to that date and rebinds every row.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.DARSummaryCountDatewiseEntity;

import java.util.ArrayList;

public class DARSummaryCountDatewiseAdapter extends RecyclerView.Adapter<DARSummaryCountDatewiseAdapter.DARSummaryCountDatewiseViewHolder> {

    private Context context;
    private ArrayList<DARSummaryCountDatewiseEntity.Data> arr_dar_data;
    /**
     * Counts that run parallel to arr_dar_data: the count at each index is shown for the date at
     * the same index. This list must therefore be at least as long as arr_dar_data.
     */
    private ArrayList<Integer> arr_checkin_count;
    /**
     * Date of the expanded row. It must not be null, since equalsIgnoreCase is called on it, and
     * only row taps change it.
     */
    private String selectedDate;
    private DARSummaryPersonwiseDetailAdapter.OnPersonClickListener onPersonClickListener;

    public DARSummaryCountDatewiseAdapter(Context context, ArrayList<DARSummaryCountDatewiseEntity.Data> arr_dar_data, ArrayList<Integer> arr_checkin_count, String selectedDate, DARSummaryPersonwiseDetailAdapter.OnPersonClickListener onPersonClickListener)
    {
        this.context = context;
        this.arr_dar_data = arr_dar_data;
        this.arr_checkin_count = arr_checkin_count;
        this.selectedDate = selectedDate;
        this.onPersonClickListener = onPersonClickListener;
    }

    @NonNull
    @Override
    public DARSummaryCountDatewiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_count_datewise,parent,false);
        return new DARSummaryCountDatewiseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DARSummaryCountDatewiseViewHolder holder, int position) {
        final DARSummaryCountDatewiseEntity.Data obj_dar_data = arr_dar_data.get(position);

        holder.card_dscd_txt_date.setText(obj_dar_data.getDate());
        holder.card_dscd_call_txt_count.setText(String.valueOf(arr_checkin_count.get(position)));

        // A new layout manager and child adapter are built on every bind, because a recycled
        // holder may have shown another date's entries.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.card_dscd_rv_personwise_detail.setLayoutManager(linearLayoutManager);

        // The child adapter also gets the row's date and the same person listener passed to this
        // adapter.
        DARSummaryPersonwiseDetailAdapter darSummaryPersonwiseDetailAdapter = new DARSummaryPersonwiseDetailAdapter(context,arr_dar_data.get(position).getArr_dar_summary(),obj_dar_data.getDate(),onPersonClickListener);
        holder.card_dscd_rv_personwise_detail.setAdapter(darSummaryPersonwiseDetailAdapter);
        darSummaryPersonwiseDetailAdapter.notifyDataSetChanged();

        // Selection is reapplied on each bind. A selected row that the user collapsed therefore
        // shows expanded again after any rebind.
        if(selectedDate.equalsIgnoreCase(obj_dar_data.getDate())){
            holder.card_dscd_rv_personwise_detail.setVisibility(View.VISIBLE);
            holder.card_dscd_rl_parent.setBackgroundColor(context.getResources().getColor(R.color.blue_focused));
        }else {
            holder.card_dscd_rv_personwise_detail.setVisibility(View.GONE);
            holder.card_dscd_rl_parent.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.card_dscd_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected date only toggles its nested list, with no rebind. Tapping
                // another date sets selectedDate to it, and notifyDataSetChanged then collapses
                // the old row and expands the new one.
                if(selectedDate.equalsIgnoreCase(obj_dar_data.getDate())){
                    if(holder.card_dscd_rv_personwise_detail.getVisibility() == View.VISIBLE){
                        holder.card_dscd_rv_personwise_detail.setVisibility(View.GONE);
                    }else{
                        holder.card_dscd_rv_personwise_detail.setVisibility(View.VISIBLE);
                    }
                }else{
                    selectedDate = obj_dar_data.getDate();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_dar_data.size();
    }

    /**
     * Holds the row's views, looked up once per holder and reused across binds.
     */
    public class DARSummaryCountDatewiseViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout card_dscd_rl_parent;
        CustomTextView card_dscd_txt_date,card_dscd_call_txt_count;
        RecyclerView card_dscd_rv_personwise_detail;

        public DARSummaryCountDatewiseViewHolder(@NonNull View itemView) {
            super(itemView);

            card_dscd_rl_parent = itemView.findViewById(R.id.card_dscd_rl_parent);
            card_dscd_txt_date = itemView.findViewById(R.id.card_dscd_txt_date);
            card_dscd_call_txt_count = itemView.findViewById(R.id.card_dscd_call_txt_count);

            card_dscd_rv_personwise_detail = itemView.findViewById(R.id.card_dscd_rv_personwise_detail);
        }
    }
}
