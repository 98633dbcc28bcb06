/*
 * Shows attendance detail rows. Each card carries the person's name with employee code,
 * department, day-in and day-out times, and a round profile image. The image loads through Glide.
 * While it loads, or if it fails, a drawable that Smart.CreateNameDrawable generates from the name
 * stands in.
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
import app.welralor.common.Smart;
import app.welralor.entities.AttendanceReportEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AttendanceReportAdapter extends RecyclerView.Adapter<AttendanceReportAdapter.AttendanceViewHolder> {

    private Context context;
    private ArrayList<AttendanceReportEntity.Data.Detail> arr;

    public AttendanceReportAdapter(Context context, ArrayList<AttendanceReportEntity.Data.Detail> arr) {
        this.context = context;
        this.arr = arr;
    }

    public static class AttendanceViewHolder extends RecyclerView.ViewHolder{

        public CircleImageView car_img_person_icon;
        public TextView car_txt_name, car_txt_dept, car_txt_day_in, car_txt_day_out;
        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
            car_img_person_icon = (CircleImageView)itemView.findViewById(R.id.car_img_person_icon);
            car_txt_name = (TextView)itemView.findViewById(R.id.car_txt_name);
            car_txt_dept = (TextView)itemView.findViewById(R.id.car_txt_dept);
            car_txt_day_in = (TextView)itemView.findViewById(R.id.car_txt_day_in);
            car_txt_day_out = (TextView)itemView.findViewById(R.id.car_txt_day_out);
        }
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_attendance_report,parent,false);
        AttendanceViewHolder attendanceViewHolder = new AttendanceViewHolder(v);
        return attendanceViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int position) {
        AttendanceReportEntity.Data.Detail d = arr.get(position);
        // The name is followed by two spaces and the code in brackets; for example, name "X" and
        // empcode "101" give "X  [101]".
        holder.car_txt_name.setText(d.name +"  ["+d.empcode+"]");
        holder.car_txt_day_in.setText(d.dayindatetime);
        holder.car_txt_day_out.setText(d.dayoutdatetime);
        holder.car_txt_dept.setText(d.department);
        // DiskCacheStrategy.ALL stores both the downloaded and the resized image on disk, so
        // scrolling back to a row loads from cache. Placeholder and error use the same name
        // drawable, so a failed load looks the same as one still loading.
        Glide.with(context)
                .load(d.profileimage)
                .apply(new RequestOptions().
                        placeholder(Smart.CreateNameDrawable(d.name, 20,50,50)).
                        error(Smart.CreateNameDrawable(d.name, 20,50,50)).
                        diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.car_img_person_icon);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
