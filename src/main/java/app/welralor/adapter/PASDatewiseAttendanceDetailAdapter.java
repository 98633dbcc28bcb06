/*
 * Shows one card per day of a person's attendance summary: date, status, day-in and day-out times,
 * and map pins that appear only when that side has both coordinates. Taps are forwarded to a
 * DASPersonwiseDetailsAdapter.OnLocationPinClickListner supplied by the caller. The day-in and
 * day-out areas send that side's latitude, longitude, time and place name. The card itself sends
 * the whole summary for that day.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.PersonwiseAttendanceSummaryEntity;

import java.util.ArrayList;

public class PASDatewiseAttendanceDetailAdapter extends RecyclerView.Adapter<PASDatewiseAttendanceDetailAdapter.PASDatewiseAttendanceDetailViewHolder> {
    private final Context context;
    private final ArrayList<PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary>  arr_summary;
    /**
     * Receives every tap from the cards; it must be non-null, because the click handlers call it
     * without a check.
     */
    private DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner;

    public PASDatewiseAttendanceDetailAdapter(Context context, ArrayList<PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary> arr_summary, DASPersonwiseDetailsAdapter.OnLocationPinClickListner onLocationPinClickListner) {
        this.context = context;
        this.arr_summary = arr_summary;
        this.onLocationPinClickListner = onLocationPinClickListner;
    }

    @Override
    public PASDatewiseAttendanceDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(context).inflate(R.layout.card_datewise_attendance_details,parent,false);
       return new PASDatewiseAttendanceDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PASDatewiseAttendanceDetailViewHolder holder, int position) {
        PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary pas_summary = arr_summary.get(position);
        holder.card_dad_txt_date.setText(pas_summary.getAttendancedate());
        holder.card_dad_txt_attendance.setText(pas_summary.getAttendanceStatus());
        // Only status "A", compared ignoring case, gives red. Any other value, such as "P" or "a "
        // with a trailing space, gives green.
        if(pas_summary.getAttendanceStatus().equalsIgnoreCase("A")){
            holder.card_rl_attendance_child.setBackgroundColor(Color.RED);
        }else{
            holder.card_rl_attendance_child.setBackgroundColor(Color.GREEN);
        }
        holder.card_dad_txt_dayin_datetime.setText(pas_summary.getDayindatetime());
        holder.card_dad_txt_dayout_datetime.setText(pas_summary.getDayoutdatetime());
        // A pin shows only when Smart.isStringNullOrEmpty reports both latitude and longitude as
        // present. If either coordinate is missing, the pin is set to GONE, which also frees its
        // space.
        if (!Smart.isStringNullOrEmpty(pas_summary.getDayinlattitude()) && !Smart.isStringNullOrEmpty(pas_summary.getDayinlongitude())) {
            holder.card_dad_img_dayin_pin.setVisibility(View.VISIBLE);
        } else {
            holder.card_dad_img_dayin_pin.setVisibility(View.GONE);
        }

        if (!Smart.isStringNullOrEmpty(pas_summary.getDayoutlattitude()) && !Smart.isStringNullOrEmpty(pas_summary.getDayoutlongitude())) {
            holder.card_dad_img_dayout_pin.setVisibility(View.VISIBLE);
        } else {
            holder.card_dad_img_dayout_pin.setVisibility(View.GONE);
        }
        // The time areas stay clickable even when their pin is hidden, so the listener can receive
        // empty coordinates.
        holder.card_dad_rl_dayin_datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The day-in and day-out taps use the same callback and differ only in which
                // fields they pass.
                onLocationPinClickListner.OnLocationPinClick(pas_summary.getDayinlattitude(),pas_summary.getDayinlongitude(),pas_summary.getDayindatetime(),pas_summary.getDayinplacename());
            }
        });
        holder.card_dad_rl_dayout_datetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLocationPinClickListner.OnLocationPinClick(pas_summary.getDayoutlattitude(),pas_summary.getDayoutlongitude(),pas_summary.getDayoutdatetime(),pas_summary.getDayoutplacename());
            }
        });
        // The position is stored on the card using the POSITION string resource id as a tag key,
        // and the card's click handler reads it back.
        holder.card_dad_ll_parent.setTag(R.string.POSITION,position);
        holder.card_dad_ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast expects the clicked view to be the LinearLayout tagged above. The index
                // is the position recorded at the last bind, and it is looked up again in
                // arr_summary at click time.
                int index = (int) ((LinearLayout)view).getTag(R.string.POSITION);
                PersonwiseAttendanceSummaryEntity.Data.AttendanceSummary pas_summary = arr_summary.get(index);
                onLocationPinClickListner.setOnNameClickListenerPAS(pas_summary);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_summary.size();
    }

    /**
     * Looks up every card view once per holder, so each bind only sets values and listeners.
     */
    public class PASDatewiseAttendanceDetailViewHolder extends RecyclerView.ViewHolder {

        private  TextView card_dad_txt_date;
        private TextView card_dad_txt_attendance;
        private TextView card_dad_txt_dayin_datetime;
        private TextView card_dad_txt_dayout_datetime;
        private LinearLayout card_dad_ll_parent;
        private ImageView card_dad_img_dayout_pin;
        private ImageView card_dad_img_dayin_pin;
        private RelativeLayout card_rl_attendance_child;
        private RelativeLayout card_dad_rl_dayin_datetime;
        private RelativeLayout card_dad_rl_dayout_datetime;

        public PASDatewiseAttendanceDetailViewHolder(View view) {
            super(view);
            card_dad_ll_parent = view.findViewById(R.id.card_dad_ll_parent);
            card_dad_txt_date = view.findViewById(R.id.card_dad_txt_date);
            card_dad_txt_attendance = view.findViewById(R.id.card_dad_txt_attendance);
            card_dad_txt_dayin_datetime = view.findViewById(R.id.card_dad_txt_dayin_datetime);
            card_dad_txt_dayout_datetime = view.findViewById(R.id.card_dad_txt_dayout_datetime);
            card_dad_img_dayin_pin = view.findViewById(R.id.card_dad_img_dayin_pin);
            card_dad_img_dayout_pin = view.findViewById(R.id.card_dad_img_dayout_pin);
            card_rl_attendance_child = view.findViewById(R.id.card_rl_attendance_child);
            card_dad_rl_dayin_datetime = view.findViewById(R.id.card_dad_rl_dayin_datetime);
            card_dad_rl_dayout_datetime = view.findViewById(R.id.card_dad_rl_dayout_datetime);

        }
    }
}
