/*
 * Binds one card per department to show its filled, not-filled and total counts, and forwards a
 * tap on a card to the hosting context. The context passed to the constructor is also the click
 * listener, so it must implement OnDepartmentClickListener. Each click reports the department's id
 * as a string, its name, the fixed tag "departmentwise", the type of the first element of
 * arr_data, and the date the adapter was built with.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DepartmentWiseAttendanceCountEntity;

import java.util.ArrayList;

public class DepartmentWiseAttendanceCountAdapter extends RecyclerView.Adapter<DepartmentWiseAttendanceCountAdapter.DepartmentWiseAttendanceCountViewHolder> {
    private Context context;
    /**
     * One card per element; getItemCount returns this list's size.
     */
    private ArrayList<DepartmentWiseAttendanceCountEntity.Data.SummaryList.Details> arr;
    /**
     * Only element 0 is read, for its type, when a card is tapped, so the list must hold at least
     * one element by then or get(0) throws.
     */
    private ArrayList<DepartmentWiseAttendanceCountEntity.Data> arr_data;
    private DepartmentWiseAttendanceCountAdapter.OnDepartmentClickListener onDepartmentClickListener;
    /**
     * Passed along unchanged with every click, so all cards from one adapter report the same date.
     */
    private String selectedDate;

    public DepartmentWiseAttendanceCountAdapter(Context context, ArrayList<DepartmentWiseAttendanceCountEntity.Data.SummaryList.Details> arr, ArrayList<DepartmentWiseAttendanceCountEntity.Data> arr_data, String selectedDate) {
        this.context = context;
        this.arr = arr;
        this.arr_data = arr_data;
        this.selectedDate = selectedDate;
        // The cast runs at construction, so a context that does not implement
        // OnDepartmentClickListener throws ClassCastException before any row is bound.
        this.onDepartmentClickListener = (DepartmentWiseAttendanceCountAdapter.OnDepartmentClickListener) context;
    }

    @NonNull
    @Override
    public DepartmentWiseAttendanceCountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_departmentwise_attendance_count, parent, false);
        return new DepartmentWiseAttendanceCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentWiseAttendanceCountViewHolder holder, int position) {
        DepartmentWiseAttendanceCountEntity.Data.SummaryList.Details dace = arr.get(position);

        holder.dac_card_txt_dept_name.setText(dace.getDepartmentname());
        // Filled is written to the present-count view and not-filled to the absent-count view;
        // getters return numbers, so String.valueOf turns them into text.
        holder.dac_card_txt_present_count.setText(String.valueOf(dace.getFilled()));
        holder.dac_card_txt_absent_count.setText(String.valueOf(dace.getNotfilled()));
        holder.dac_card_txt_total_count.setText(String.valueOf(dace.getTotal()));

        holder.dac_card_ll_dept_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is set on every bind and captures this bind's dace, so a recycled
                // card always reports the row it currently shows.
                onDepartmentClickListener.onDepartmentClick(String.valueOf(dace.getDepartmentid()),
                        dace.getDepartmentname(), "departmentwise", arr_data.get(0).getType(), selectedDate);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class DepartmentWiseAttendanceCountViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dac_card_ll_dept_count;
        TextView dac_card_txt_dept_name;
        TextView dac_card_txt_present_count;
        TextView dac_card_txt_absent_count;
        TextView dac_card_txt_total_count;

        public DepartmentWiseAttendanceCountViewHolder(@NonNull View view) {
            super(view);

            dac_card_ll_dept_count = view.findViewById(R.id.dac_card_ll_dept_count);
            dac_card_txt_dept_name = view.findViewById(R.id.dac_card_txt_dept_name);
            dac_card_txt_present_count = view.findViewById(R.id.dac_card_txt_present_count);
            dac_card_txt_absent_count = view.findViewById(R.id.dac_card_txt_absent_count);
            dac_card_txt_total_count = view.findViewById(R.id.dac_card_txt_total_count);
        }
    }

    public interface OnDepartmentClickListener {
        /**
         * The argument order is id, name, the fixed "departmentwise" tag, the summary type from
         * arr_data, then the date.
         */
        void onDepartmentClick(String id, String name, String type, String summaryType, String selectedDate);
    }
}
