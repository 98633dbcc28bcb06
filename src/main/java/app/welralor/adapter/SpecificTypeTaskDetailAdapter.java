/*
 * Shows one card per task type and expands only the card whose position equals taskTypeIndex. That
 * card gets a nested vertical list of the type's specific entries, built by an
 * STTDDetailDataAdapter that shares dashboardAction. Every other card hides its nested list. An
 * index outside the list, such as -1, leaves all cards collapsed.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.SpecificTypeTaskListEntity;

import java.util.ArrayList;

public class SpecificTypeTaskDetailAdapter extends RecyclerView.Adapter<SpecificTypeTaskDetailAdapter.SpecificTypeTaskDetailViewHolder> {

    private Context context;
    private ArrayList<SpecificTypeTaskListEntity.Data> arr;
    /**
     * Boxed index of the card to expand; the comparison with position unboxes it, so it must not
     * be null.
     */
    private Integer taskTypeIndex;
    /**
     * Passed unchanged to each nested STTDDetailDataAdapter.
     */
    private STTDDetailDataAdapter.DashboardAction dashboardAction;

    public SpecificTypeTaskDetailAdapter(Context context, ArrayList<SpecificTypeTaskListEntity.Data> arr, Integer taskTypeIndex, STTDDetailDataAdapter.DashboardAction dashboardAction) {
        this.context = context;
        this.arr = arr;
        this.taskTypeIndex = taskTypeIndex;
        this.dashboardAction = dashboardAction;
    }

    @NonNull
    @Override
    public SpecificTypeTaskDetailAdapter.SpecificTypeTaskDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_specific_type_task_detail, parent, false);
        SpecificTypeTaskDetailViewHolder vH = new SpecificTypeTaskDetailViewHolder(v);
        return vH;
    }

    @Override
    public void onBindViewHolder(@NonNull SpecificTypeTaskDetailViewHolder holder, int position) {
        SpecificTypeTaskListEntity.Data d = arr.get(position);
        // A fresh manager for each bind, because a LayoutManager can be attached to only one
        // RecyclerView; one shared instance across rows would be rejected.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        if (position == taskTypeIndex) {
            holder.rv_sttd_card_detail.setHasFixedSize(false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rv_sttd_card_detail.setLayoutManager(layoutManager);
            holder.rv_sttd_card_detail.setNestedScrollingEnabled(true);
            // Built from the entry at taskTypeIndex, which here equals position, using that
            // entry's specific types and type code.
            STTDDetailDataAdapter adapter = new STTDDetailDataAdapter(context, arr.get(taskTypeIndex).getArr_specific_types(), arr.get(taskTypeIndex).getTypecode(), dashboardAction);
            holder.rv_sttd_card_detail.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            holder.rv_sttd_card_detail.setVisibility(View.VISIBLE);
        } else {
            // Collapsing works by hiding the nested list; the recycled holder's nested
            // RecyclerView keeps any adapter it was given earlier.
            layoutManager.removeAllViews();
            holder.rv_sttd_card_detail.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class SpecificTypeTaskDetailViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_sttd_card_detail;

        public SpecificTypeTaskDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_sttd_card_detail = itemView.findViewById(R.id.rv_sttd_card_detail);
        }
    }
}
