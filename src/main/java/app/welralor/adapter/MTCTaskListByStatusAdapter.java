/*
 * Shows tasks as cards with ten fields each: name, start and end dates, status, assignee, owner,
 * estimated time, total hours, work type and client. The two dates are reformatted by formatDate
 * before display. Every other field is shown exactly as it comes from the entity. The adapter only
 * reads its list, so the row count is always the list's size.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.MTCTaskListByStatusEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MTCTaskListByStatusAdapter extends RecyclerView.Adapter<MTCTaskListByStatusAdapter.MTCTaskListByStatusViewHolder> {

    private Context context;
    private ArrayList<MTCTaskListByStatusEntity.Data> arr;

    public MTCTaskListByStatusAdapter(Context context, ArrayList<MTCTaskListByStatusEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public MTCTaskListByStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.card_mtc_task_list_by_status, parent, false);
        return new MTCTaskListByStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MTCTaskListByStatusViewHolder holder, int position) {

       // Only the start and end dates are transformed. Every other getter's text goes straight to
       // its view.
       MTCTaskListByStatusEntity.Data data=arr.get(position);

        holder.mtc_tlbs_txt_val_task_name.setText(data.getTaskname());
        holder.mtc_tlbs_txt_val_start_date.setText(formatDate(data.getStartdate()));
        holder.mtc_tlbs_txt_val_end_date.setText(formatDate(data.getEnddate()));
        holder.mtc_tlbs_txt_val_status.setText(data.getStatus());
        holder.mtc_tlbs_txt_val_assignee.setText(data.getAssignee());
        holder.mtc_tlbs_txt_val_ownername.setText(data.getOwnername());
        holder.mtc_tlbs_txt_val_est_time.setText(data.getEstimatedtime());
        holder.mtc_tlbs_txt_val_total_hours.setText(data.getTotalhours());
        holder.mtc_tlbs_txt_val_work_type.setText(data.getWorktypename());
        holder.mtc_tlbs_txt_val_client_name.setText(data.getClientname());

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Reformats a "MM/dd/yyyy HH:mm:ss" timestamp as "dd/MMM/yyyy". For example, "03/05/2024
     * 14:30:00" becomes "05/Mar/2024". Text that does not match the pattern, or is empty, is shown
     * as given. HH means a 24-hour clock with no AM/PM marker. The month name follows the default
     * locale.
     */
    public String formatDate(String date) {
        // A new formatter is created on each call instead of keeping one in a field;
        // SimpleDateFormat instances are not safe to share across threads. Parsing is lenient by
        // default, so out-of-range parts roll over instead of failing. For example, "13/01/2024
        // 00:00:00" reads as January 2025 and comes back as "01/Jan/2025".
        SimpleDateFormat stringToDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date1 = null;
        try {
            // parse(String) reads from the start of the text and ignores anything after a match.
            // For example, "03/05/2024 14:30:00 extra" still parses.
            date1 = stringToDate.parse(date);
        } catch (ParseException e) {
            // A parse failure is only logged here, and the text is returned as given.
            e.printStackTrace();
        }
        SimpleDateFormat dateToStringFormat = new SimpleDateFormat("dd/MMM/yyyy");
        // date1 stays null only when parsing failed, which is what makes the caller's original
        // text the fallback.
        return date1 == null ? date : dateToStringFormat.format(date1);
    }

    /**
     * Holds the ten value views of one task card, found once when the card is created.
     */
    public class MTCTaskListByStatusViewHolder extends RecyclerView.ViewHolder {

        TextView mtc_tlbs_txt_val_task_name, mtc_tlbs_txt_val_start_date,
                mtc_tlbs_txt_val_end_date, mtc_tlbs_txt_val_status,
                mtc_tlbs_txt_val_assignee, mtc_tlbs_txt_val_ownername,
                mtc_tlbs_txt_val_est_time, mtc_tlbs_txt_val_total_hours,
                mtc_tlbs_txt_val_work_type, mtc_tlbs_txt_val_client_name;

        public MTCTaskListByStatusViewHolder(@NonNull View itemView) {
            super(itemView);

            mtc_tlbs_txt_val_task_name = itemView.findViewById(R.id.mtc_tlbs_txt_val_task_name);
            mtc_tlbs_txt_val_start_date = itemView.findViewById(R.id.mtc_tlbs_txt_val_start_date);
            mtc_tlbs_txt_val_end_date = itemView.findViewById(R.id.mtc_tlbs_txt_val_end_date);
            mtc_tlbs_txt_val_status = itemView.findViewById(R.id.mtc_tlbs_txt_val_status);
            mtc_tlbs_txt_val_assignee = itemView.findViewById(R.id.mtc_tlbs_txt_val_assignee);
            mtc_tlbs_txt_val_ownername = itemView.findViewById(R.id.mtc_tlbs_txt_val_ownername);
            mtc_tlbs_txt_val_est_time = itemView.findViewById(R.id.mtc_tlbs_txt_val_est_time);
            mtc_tlbs_txt_val_total_hours = itemView.findViewById(R.id.mtc_tlbs_txt_val_total_hours);
            mtc_tlbs_txt_val_work_type = itemView.findViewById(R.id.mtc_tlbs_txt_val_work_type);
            mtc_tlbs_txt_val_client_name = itemView.findViewById(R.id.mtc_tlbs_txt_val_client_name);
        }
    }
}
