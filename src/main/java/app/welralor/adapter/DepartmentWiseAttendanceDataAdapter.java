/*
 * Shows one card per date summary, each with a date header above a nested two-column grid of
 * department counts. For each date the nested DepartmentWiseAttendanceCountAdapter gets that
 * summary's department details, the whole arr_data list and that summary's date. As a result, a
 * department tap reports the date of the card the department sits in.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DepartmentWiseAttendanceCountEntity;

import java.util.ArrayList;

public class DepartmentWiseAttendanceDataAdapter extends RecyclerView.Adapter<DepartmentWiseAttendanceDataAdapter.DepartmentWiseAttendanceDataViewHolder> {
    private Context context;
    private ArrayList<DepartmentWiseAttendanceCountEntity.Data.SummaryList> arr_data_sl;
    private ArrayList<DepartmentWiseAttendanceCountEntity.Data> arr_data;
    /**
     * Not set by the constructor; each bind overwrites it with the date of the row being bound,
     * just before handing it to the nested adapter.
     */
    private String selectedDate;

    public DepartmentWiseAttendanceDataAdapter(Context context, ArrayList<DepartmentWiseAttendanceCountEntity.Data.SummaryList> arr_data_sl, ArrayList<DepartmentWiseAttendanceCountEntity.Data> arr_data) {
        this.context = context;
        this.arr_data_sl = arr_data_sl;
        this.arr_data = arr_data;
    }

    @NonNull
    @Override
    public DepartmentWiseAttendanceDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_departmentwise_attendance_data, parent, false);
        return new DepartmentWiseAttendanceDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentWiseAttendanceDataViewHolder holder, int position) {
        DepartmentWiseAttendanceCountEntity.Data.SummaryList arr_sl = arr_data_sl.get(position);

        holder.dwad_main_txt_date.setText(arr_sl.getDate());
        selectedDate = arr_sl.getDate();

        // A new layout manager and adapter are set on every bind, so a recycled nested list is
        // rebuilt for the current date; a span of 2 puts two department cards side by side.
        holder.dwad_rv_attendance_count.setLayoutManager(new GridLayoutManager(context, 2));
        holder.dwad_rv_attendance_count.setHasFixedSize(true);

        // The nested adapter takes this row's date as its own fixed value, so later binds that
        // change selectedDate do not affect grids already built.
        DepartmentWiseAttendanceCountAdapter departmentwiseAttendanceCountAdapter =
                new DepartmentWiseAttendanceCountAdapter(context, arr_sl.getArr_details(), arr_data, selectedDate);
        holder.dwad_rv_attendance_count.setAdapter(departmentwiseAttendanceCountAdapter);
    }

    @Override
    public int getItemCount() {
        return arr_data_sl.size();
    }

    public class DepartmentWiseAttendanceDataViewHolder extends RecyclerView.ViewHolder {
        TextView dwad_main_txt_date;
        RecyclerView dwad_rv_attendance_count;

        public DepartmentWiseAttendanceDataViewHolder(@NonNull View view) {
            super(view);

            dwad_main_txt_date = view.findViewById(R.id.dwad_main_txt_date);
            dwad_rv_attendance_count = view.findViewById(R.id.dwad_rv_attendance_count);
        }
    }
}
