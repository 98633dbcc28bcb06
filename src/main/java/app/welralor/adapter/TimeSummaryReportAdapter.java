/*
 * Lists time summary report rows, each with task name, date, total, remark and type text, plus a
 * colored circle and a letter taken from the type. The circle color is chosen by the first letter
 * of the type, matched without regard to case. Tapping a task name shows a warning toast with the
 * row's position.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.CustomToast;
import app.welralor.entities.TimeSummaryReportEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TimeSummaryReportAdapter extends RecyclerView.Adapter<TimeSummaryReportAdapter.TimeSummaryReportViewHolder>
{
    private Context context;
    private ArrayList<TimeSummaryReportEntity> arr;

    public TimeSummaryReportAdapter(Context context, ArrayList<TimeSummaryReportEntity> arr)
    {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public TimeSummaryReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_time_summary_report, parent, false);
        return new TimeSummaryReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeSummaryReportViewHolder holder, final int position)
    {
        TimeSummaryReportEntity data = arr.get(position);

        holder.ctsr_txt_task_name.setText(data.TaskName);
        holder.ctsr_txt_date.setText(data.TaskDate);
        holder.ctsr_txt_total_hr.setText(data.Total);
        holder.ctsr_txt_remark.setText(data.Remark);
        holder.ctsr_txt_type.setText(data.Type);

        // The toast shows the position captured when this row was bound, which is the value passed
        // to onBindViewHolder.
        holder.ctsr_txt_task_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                CustomToast.makeText(context, "Position =" + position, Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            }
        });

        // Only the first character of Type is used, and Type must not be null. Example: "Task"
        // gives "T", the task color and the letter T. "lead" gives "l", which matches L without
        // regard to case. An empty Type gives an empty letter and the available-hours color, and
        // so does any letter not listed.
        String type = data.Type.length() > 0 ? data.Type.substring(0, 1) : "";
        int colorId = type.equalsIgnoreCase("K") ? R.color.KRAColor :
                type.equalsIgnoreCase("T") ? R.color.TaskColor :
                        type.equalsIgnoreCase("E") ? R.color.EventColor :
                                type.equalsIgnoreCase("C") ? R.color.CallColor :
                                        type.equalsIgnoreCase("L") ? R.color.LeadColor :
                                                R.color.AvailableHoursColor;

        // The color resource id is set as the image, so the circle is filled with that color.
        holder.ctsr_img_task_type.setImageResource(colorId);
        holder.ctsr_txt_task_type.setText(type);
    }

    @Override
    public int getItemCount()
    {
        return arr.size();
    }

    /**
     * Static holder that finds each view once. The adapter reads its package-private fields
     * directly.
     */
    static class TimeSummaryReportViewHolder extends RecyclerView.ViewHolder
    {
        TextView ctsr_txt_task_name, ctsr_txt_date, ctsr_txt_total_hr, ctsr_txt_remark, ctsr_txt_type;
        CircleImageView ctsr_img_task_type;
        TextView ctsr_txt_task_type;

        public TimeSummaryReportViewHolder(@NonNull View itemView)
        {
            super(itemView);

            ctsr_txt_task_name = itemView.findViewById(R.id.ctsr_txt_task_name);
            ctsr_txt_date = itemView.findViewById(R.id.ctsr_txt_date);
            ctsr_txt_total_hr = itemView.findViewById(R.id.ctsr_txt_total_hr);
            ctsr_txt_remark = itemView.findViewById(R.id.ctsr_txt_remark);

            ctsr_txt_type = itemView.findViewById(R.id.ctsr_txt_type);
            ctsr_img_task_type = itemView.findViewById(R.id.ctsr_img_task_type);
            ctsr_txt_task_type = itemView.findViewById(R.id.ctsr_txt_task_type);
        }
    }
}
