/*
 * Lists the items under one scheduler title: each row shows a name, a start-to-end time and a
 * colour swatch, and items whose status id is 10 or 11 are struck through. Tapping a row hands its
 * TitleWiseData to the context, which must implement OnCalendarActivityClick because the
 * constructor casts it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.SchedulerEntity;

import java.util.ArrayList;

public class CalendarDetailAdapter extends RecyclerView.Adapter<CalendarDetailAdapter.CalendarViewHolder> {
    private Context context;
    private ArrayList<SchedulerEntity.Data.SchdularData.TitleWiseData> arr;
    private OnCalendarActivityClick onCalendarActivityClick;

    public CalendarDetailAdapter(Context context, ArrayList<SchedulerEntity.Data.SchdularData.TitleWiseData> arr) {
        this.context = context;
        this.arr = arr;

        // The cast runs when the adapter is built. A context that does not implement the interface
        // makes the constructor throw a ClassCastException carrying this message.
        if (onCalendarActivityClick == null) {
            try {
                onCalendarActivityClick = (OnCalendarActivityClick) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement " +
                        "OnCalendarActivityClick interface");
            }
        }
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_schedule, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        SchedulerEntity.Data.SchdularData.TitleWiseData titleWiseData = arr.get(position);
        holder.txt_sch_task_name.setText(titleWiseData.getActivityname());

        // getStatusid must be non-null. The strike flag is added with OR or removed with AND NOT,
        // so other paint flags are kept and a recycled row loses a stale strike. For example,
        // status "11" sets the flag and "3" clears it.
        if (titleWiseData.getStatusid().equalsIgnoreCase("10") ||
                titleWiseData.getStatusid().equalsIgnoreCase("11")) {
            holder.txt_sch_task_name.setPaintFlags(holder.txt_sch_task_name.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txt_sch_task_time.setPaintFlags(holder.txt_sch_task_time.getPaintFlags() |
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.txt_sch_task_name.setPaintFlags(holder.txt_sch_task_name.getPaintFlags() &
                    (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.txt_sch_task_time.setPaintFlags(holder.txt_sch_task_time.getPaintFlags() &
                    (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // The start and end values are joined with " to " as they stand, with no formatting.
        holder.txt_sch_task_time.setText(titleWiseData.getActivitystarttime() + " to " +
                titleWiseData.getActivityendtime());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // getActivitycolor must return a valid colour string.
        holder.img_sch_task_color.setBackgroundColor(Color.parseColor(titleWiseData.getActivitycolor()));

        // The position is stored as a tag and read back on tap. A reused holder therefore reports
        // the position of its latest bind.
        holder.ll_sch_parent.setTag(R.string.POSITION, position);
        holder.ll_sch_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds an Integer set above. The LinearLayout cast matches ll_sch_parent,
                // the only view given this listener.
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                onCalendarActivityClick.onClick(arr.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    class CalendarViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_sch_parent;
        private TextView txt_sch_task_name;
        private TextView txt_sch_task_time;
        private ImageView img_sch_task_color;

        CalendarViewHolder(View itemView) {
            super(itemView);

            ll_sch_parent = itemView.findViewById(R.id.ll_sch_parent);
            txt_sch_task_name = itemView.findViewById(R.id.txt_sch_task_name);
            txt_sch_task_time = itemView.findViewById(R.id.txt_sch_task_time);
            img_sch_task_color = itemView.findViewById(R.id.img_sch_task_color);
        }
    }

    public interface OnCalendarActivityClick {
        void onClick(SchedulerEntity.Data.SchdularData.TitleWiseData data);
    }

}
