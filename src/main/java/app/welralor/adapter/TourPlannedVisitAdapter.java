/*
 * Shows one planned visit per card: the first letter of its task type in a coloured circle, its
 * name, and a "start To end" time range. The delete button removes the row from the list passed in
 * by the caller, so the caller's list loses the row too, and the whole list is then redrawn.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.TourPlannedVisitEntity;

import com.rey.material.widget.Button;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TourPlannedVisitAdapter extends RecyclerView.Adapter<TourPlannedVisitAdapter.TourPlannedVisitViewHolder> {

    private Context context;
    private ArrayList<TourPlannedVisitEntity.PlannedVisitList> arr;

    public TourPlannedVisitAdapter(Context context, ArrayList<TourPlannedVisitEntity.PlannedVisitList> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public TourPlannedVisitViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_tour_planned_visit, viewGroup, false);
        return new TourPlannedVisitViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TourPlannedVisitViewHolder tourPlannedVisitViewHolder, int i) {
        final TourPlannedVisitEntity.PlannedVisitList obj = arr.get(i);

        // The task type must be non-empty, since its first character is read here and again just
        // below.
        tourPlannedVisitViewHolder.cv_txt_task_type.setText(String.valueOf(obj.getTaskType().charAt(0)));

        String val = String.valueOf(obj.getTaskType().charAt(0));
        // This colour is kept for any first letter not matched below; the matching ignores case,
        // so "kra" gives KRAColor.
        int background = R.color.AvailableHoursColor;

        if (val.equalsIgnoreCase("K")) {
            background = R.color.KRAColor;
        } else if (val.equalsIgnoreCase("T")) {
            background = R.color.TaskColor;
        } else if (val.equalsIgnoreCase("E")) {
            background = R.color.EventColor;
        } else if (val.equalsIgnoreCase("C")) {
            background = R.color.CallColor;
        } else if (val.equalsIgnoreCase("L")) {
            background = R.color.LeadColor;
        }

        // The chosen colour resource is set as the image of the circle view.
        tourPlannedVisitViewHolder.cv_img_task_type.setImageResource(background);

        tourPlannedVisitViewHolder.cv_txt_ctpv_visit_name.setText(obj.getTaskName());
        tourPlannedVisitViewHolder.cv_txt_ctpv_visit_time.setText(obj.getStartTime() + " To " + obj.getEndTime());
        // The row position is stored on the button so the shared listener knows which row to
        // remove.
        tourPlannedVisitViewHolder.cv_btn_ctpv_delete.setTag(R.string.POSITION, i);
        tourPlannedVisitViewHolder.cv_btn_ctpv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((Button) v).getTag(R.string.POSITION);
                // After a removal, the later rows move down by one index. notifyDataSetChanged
                // rebinds every row, which stores the new positions on the buttons before the next
                // tap.
                arr.remove(pos);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class TourPlannedVisitViewHolder extends RecyclerView.ViewHolder {
        private TextView cv_txt_ctpv_visit_name, cv_txt_ctpv_visit_time, cv_txt_task_type;
        private CircleImageView cv_img_task_type;
        private Button cv_btn_ctpv_delete;

        public TourPlannedVisitViewHolder(View v) {
            super(v);
            cv_img_task_type = (CircleImageView) v.findViewById(R.id.cv_img_task_type);
            cv_txt_ctpv_visit_name = (TextView) v.findViewById(R.id.cv_txt_ctpv_visit_name);
            cv_txt_ctpv_visit_time = (TextView) v.findViewById(R.id.cv_txt_ctpv_visit_time);
            cv_txt_task_type = (TextView) v.findViewById(R.id.cv_txt_task_type);
            cv_btn_ctpv_delete = (Button) v.findViewById(R.id.cv_btn_ctpv_delete);
        }
    }
}
