/*
 * Shows one person's task counts by status, each card holding a status label and a button with its
 * count. All rows share the person id given to the constructor. Tapping a count button opens
 * MTCTaskListByStatusActivity with that id as a string and the row's status text as extras.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.MTCTaskListByStatusActivity;
import app.welralor.entities.MonthlyTaskCountEntity;

import com.rey.material.widget.Button;

import java.util.ArrayList;

public class MonthlyTaskCountStatusAdapter extends RecyclerView.Adapter<MonthlyTaskCountStatusAdapter.MonthlyTaskCountStatusViewHolder> {

    private Context context;
    private ArrayList<MonthlyTaskCountEntity.Data.StatusData> arr;
    /**
     * A boxed Integer. toString is called on it at tap time, so it must not be null by then.
     */
    private Integer personId;

    public MonthlyTaskCountStatusAdapter(Context context, ArrayList<MonthlyTaskCountEntity.Data.StatusData> arr,
                                         Integer personId) {

        this.context = context;
        this.arr = arr;
        this.personId = personId;
    }

    @NonNull
    @Override
    public MonthlyTaskCountStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_monthly_task_count_status, parent, false);
        return new MonthlyTaskCountStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthlyTaskCountStatusViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture it.
        final MonthlyTaskCountEntity.Data.StatusData mtce_status_data = arr.get(position);

        holder.card_mtcs_txt_status.setText(mtce_status_data.getStatus());

        // String.valueOf gives setText text, so the count is not taken as a resource id.
        holder.card_mtcs_btn_count.setText(String.valueOf(mtce_status_data.getCount()));
        holder.card_mtcs_btn_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MTCTaskListByStatusActivity.class);
                // The id is sent as a String extra, matching how MonthlyTaskCountAdapter passes
                // it.
                intent.putExtra("personid", personId.toString());
                intent.putExtra("status", mtce_status_data.getStatus());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class MonthlyTaskCountStatusViewHolder extends RecyclerView.ViewHolder {

        TextView card_mtcs_txt_status;
        Button card_mtcs_btn_count;

        public MonthlyTaskCountStatusViewHolder(@NonNull View itemView) {
            super(itemView);

            card_mtcs_txt_status = itemView.findViewById(R.id.card_mtcs_txt_status);
            // The view with id card_mtcs_txt_count must be a com.rey.material Button, or this
            // assignment throws ClassCastException.
            card_mtcs_btn_count = itemView.findViewById(R.id.card_mtcs_txt_count);

        }
    }

}
