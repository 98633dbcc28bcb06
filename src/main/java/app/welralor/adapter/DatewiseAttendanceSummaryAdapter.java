/*
 * Shows one card per date with present, absent and total counts, and expands the chosen date's
 * card into a nested list of per-person attendance. Two lists run in parallel: arr_count gives
 * each card its date and counts, arr gives the per-person details at the same position, and the
 * size of arr_count sets the row count. The selectedDate field is the shared state. The card whose
 * date matches it, ignoring case, is expanded and highlighted, and a tap on another card moves the
 * selection and rebinds every row. Every tap also reports the card's position to the context
 * through OnClickListenerForScroll.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DatewiseAttendanceSummaryEntity;
import app.welralor.entities.TempAttendanceCountEntity;

import java.util.ArrayList;

public class DatewiseAttendanceSummaryAdapter extends RecyclerView.Adapter<DatewiseAttendanceSummaryAdapter.DatewiseAttendanceSummaryViewHolder> {

    private Context context;
    private ArrayList<DatewiseAttendanceSummaryEntity.Data> arr;
    private ArrayList<TempAttendanceCountEntity> arr_count;
    private String selectedDate;
    /**
     * Not used here directly; it is passed on to each nested DASPersonwiseDetailsAdapter.
     */
    private DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner;
    private OnClickListenerForScroll onClickListenerForScroll;

    public DatewiseAttendanceSummaryAdapter(Context context, ArrayList<DatewiseAttendanceSummaryEntity.Data> arr, ArrayList<TempAttendanceCountEntity> arr_count,
                                            String selectedDate, DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner) {

        this.context = context;
        this.arr = arr;
        this.arr_count = arr_count;
        this.selectedDate = selectedDate;
        this.onLocationPinClickListner = onLocationPinClickListner;
        // Cast without a check, so a context that does not implement OnClickListenerForScroll
        // throws ClassCastException at construction.
        this.onClickListenerForScroll = (OnClickListenerForScroll) context;
    }

    @Override
    public DatewiseAttendanceSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_datewise_attendance_count, parent, false);
        return new DatewiseAttendanceSummaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatewiseAttendanceSummaryViewHolder holder, int position) {
        TempAttendanceCountEntity tace = arr_count.get(position);
        holder.card_dac_txt_date.setText(tace.getDate());
        holder.card_dac_txt_present_count.setText(String.valueOf(tace.getPresentCount()));
        holder.card_dac_txt_absent_count.setText(String.valueOf(tace.getAbsentCount()));
        holder.card_dac_txt_total_count.setText(String.valueOf(tace.getTotalCount()));

        // A new layout manager and nested adapter are built on every bind, so the nested list
        // shows this row's entry from arr even after the holder is recycled.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.card_dac_rv_personwise_attendance.setLayoutManager(linearLayoutManager);

        // arr must have an entry at every position that arr_count has, or get throws
        // IndexOutOfBoundsException.
        DASPersonwiseDetailsAdapter dasPersonwiseDetailsAdapter = new DASPersonwiseDetailsAdapter(context, arr.get(position).getArr_attendance_detail(), onLocationPinClickListner);
        holder.card_dac_rv_personwise_attendance.setAdapter(dasPersonwiseDetailsAdapter);

        // selectedDate must be non-null because equalsIgnoreCase is called on it; a null date from
        // the entity simply compares unequal.
        if (selectedDate.equalsIgnoreCase(tace.getDate())) {
            holder.card_dac_ll_rv_parent.setVisibility(View.VISIBLE);
            holder.card_dac_ll_counts.setBackgroundColor(context.getResources().getColor(R.color.blue_focused));
        } else {
            holder.card_dac_ll_rv_parent.setVisibility(View.GONE);
            holder.card_dac_ll_counts.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.card_dac_cv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the selected date toggles its details; tapping another date selects it
                if (selectedDate.equalsIgnoreCase(tace.getDate())) {
                    // This toggle changes only the view. selectedDate stays the same, so the next
                    // rebind shows the card expanded again.
                    if (holder.card_dac_ll_rv_parent.getVisibility() == View.VISIBLE) {
                        holder.card_dac_ll_rv_parent.setVisibility(View.GONE);
                    } else {
                        holder.card_dac_ll_rv_parent.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Example: with dates in rows 0 and 1 and row 1 selected, tapping row 0 sets
                    // selectedDate to row 0's date, and the full rebind expands and highlights row
                    // 0 while it collapses row 1 and turns it white.
                    selectedDate = tace.getDate();
                    notifyDataSetChanged();
                }
                // Reports the position captured when the row was bound, not the holder's current
                // adapter position.
                onClickListenerForScroll.OnClickForScroll(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_count.size();
    }

    public interface OnClickListenerForScroll {
        void OnClickForScroll(Integer position);
    }

    public class DatewiseAttendanceSummaryViewHolder extends RecyclerView.ViewHolder {
        TextView card_dac_txt_date, card_dac_txt_present_count, card_dac_txt_absent_count, card_dac_txt_total_count;
        RecyclerView card_dac_rv_personwise_attendance;
        CardView card_dac_cv_parent;
        LinearLayout card_dac_ll_rv_parent, card_dac_ll_counts;

        public DatewiseAttendanceSummaryViewHolder(View itemView) {
            super(itemView);

            card_dac_txt_date = itemView.findViewById(R.id.card_dac_txt_date);
            card_dac_txt_present_count = itemView.findViewById(R.id.card_dac_txt_present_count);
            card_dac_txt_absent_count = itemView.findViewById(R.id.card_dac_txt_absent_count);
            card_dac_txt_total_count = itemView.findViewById(R.id.card_dac_txt_total_count);
            card_dac_rv_personwise_attendance = itemView.findViewById(R.id.card_dac_rv_personwise_attendance);
            card_dac_cv_parent = itemView.findViewById(R.id.card_dac_cv_parent);
            card_dac_ll_rv_parent = itemView.findViewById(R.id.card_dac_ll_rv_parent);
            card_dac_ll_counts = itemView.findViewById(R.id.card_dac_ll_counts);
        }
    }

}
