/*
 * Lists daily check-ins as cards. Each card shows the check-in time split into a clock part and an
 * AM/PM part, the source and destination place names, and a distance value, all read from public
 * fields of each entry.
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
import app.welralor.entities.DailyCheckInEntity;

import java.util.ArrayList;

public class DailyCheckInAdapter extends RecyclerView.Adapter<DailyCheckInAdapter.DCIViewHolder>{
    private Context context;
    private ArrayList<DailyCheckInEntity> arr;

    public DailyCheckInAdapter(Context context, ArrayList<DailyCheckInEntity> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public DCIViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_daily_check_in,parent,false);
        return new DCIViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DCIViewHolder holder, int position) {
        DailyCheckInEntity entity = arr.get(position);
        // Check-in time is split into the time part and the AM/PM part
        String[] time = entity.CheckinTime.split(" ");

        // CheckinTime must be non-null and contain a space. For example, "09:30 AM" becomes
        // "09:30" here and "AM" below. A value with no space leaves the array with one element,
        // and time[1] throws ArrayIndexOutOfBoundsException.
        holder.row_dar_txt_time.setText(time[0]);
        holder.row_dar_txt_ampm.setText(time[1]);
        // Source and destination place names are shown exactly as stored on the entry.
        holder.row_dci_txt_source.setText(entity.SPlaceName);
        holder.row_dci_txt_destination.setText(entity.DPlaceName);

        holder.row_dar_txt_distance.setText(entity.km);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Static, because the holder only keeps view references and needs nothing from the adapter
     * instance.
     */
    static class DCIViewHolder extends RecyclerView.ViewHolder{
        TextView row_dar_txt_time, row_dar_txt_ampm;
        TextView row_dci_txt_source, row_dci_txt_destination;
        TextView row_dar_txt_distance;
        public DCIViewHolder(@NonNull View itemView) {
            super(itemView);
            row_dar_txt_time = itemView.findViewById(R.id.row_dar_txt_time);
            row_dar_txt_ampm = itemView.findViewById(R.id.row_dar_txt_ampm);
            row_dci_txt_source = itemView.findViewById(R.id.row_dci_txt_source);
            row_dci_txt_destination = itemView.findViewById(R.id.row_dci_txt_destination);
            row_dar_txt_distance = itemView.findViewById(R.id.row_dar_txt_distance);
        }
    }
}
