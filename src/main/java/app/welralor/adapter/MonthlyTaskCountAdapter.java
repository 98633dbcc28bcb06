/*
 * Shows one card per person with their name and a nested RecyclerView of task counts per status.
 * Each bind builds a fresh MonthlyTaskCountStatusAdapter from the person's status list and id. The
 * nested list uses a wrapping row Flexbox layout manager that is set once, when the view holder is
 * created. Tapping the name area starts WorktypeBasedPieChartActivity, passing the person id as a
 * string and the person's name as extras.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.WorktypeBasedPieChartActivity;
import app.welralor.entities.MonthlyTaskCountEntity;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

public class MonthlyTaskCountAdapter extends RecyclerView.Adapter<MonthlyTaskCountAdapter.MonthlyTaskCountViewHolder> {

    private Context context;
    private ArrayList<MonthlyTaskCountEntity.Data> arr;

    public MonthlyTaskCountAdapter(Context context, ArrayList<MonthlyTaskCountEntity.Data> arr
    ) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public MonthlyTaskCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_monthly_task_count, parent, false);
        return new MonthlyTaskCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthlyTaskCountViewHolder holder, int position) {

        MonthlyTaskCountEntity.Data mtce = arr.get(position);

        holder.wd_txt_person_name.setText(mtce.getPersonname());

        holder.wd_rl_name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorktypeBasedPieChartActivity.class);
                // toString requires getPersonid to be non-null, and it stores the id as a String
                // extra rather than a number.
                intent.putExtra("personid", mtce.getPersonid().toString());
                intent.putExtra("personname", mtce.getPersonname());
                context.startActivity(intent);
            }
        });

        // Replaces whatever adapter the recycled nested list held before, so its status cards
        // always belong to the person bound in this row.
        MonthlyTaskCountStatusAdapter adapter = new MonthlyTaskCountStatusAdapter(context,
                mtce.getArr_status(),mtce.getPersonid());
        holder.mtc_card_rv_status_data.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * An inner class, so the constructor can use the outer adapter's context to build the layout
     * manager.
     */
    public class MonthlyTaskCountViewHolder extends RecyclerView.ViewHolder {

        TextView wd_txt_person_name;
        RecyclerView mtc_card_rv_status_data;
        LinearLayout wd_rl_name_layout;

        public MonthlyTaskCountViewHolder(@NonNull View itemView) {
            super(itemView);

            wd_txt_person_name = itemView.findViewById(R.id.wd_txt_person_name);
            mtc_card_rv_status_data = itemView.findViewById(R.id.mtc_card_rv_status_data);

            wd_rl_name_layout = itemView.findViewById(R.id.wd_rl_name_layout);

            // Set up here rather than in onBindViewHolder, so each nested RecyclerView gets
            // exactly one layout manager. ROW with WRAP lays the status cards out left to right
            // and starts a new line when the width runs out.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setFlexWrap(FlexWrap.WRAP);

            mtc_card_rv_status_data.setLayoutManager(layoutManager);

        }
    }

}
