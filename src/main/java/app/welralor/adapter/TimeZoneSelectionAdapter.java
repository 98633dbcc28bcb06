/*
 * Shows a list of time zones, each with an alias, display name, standard name and a radio button,
 * and lets one be checked at a time. Checked state is loaded from each entity's selected flag on
 * bind. The adapter keeps the one checked button in lastChecked so that a new check can uncheck
 * it. When the user checks a row, the registered listener receives that row's entity.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetTimeZoneMasterEntity;

import java.util.ArrayList;

public class TimeZoneSelectionAdapter extends RecyclerView.Adapter<TimeZoneSelectionAdapter.TimeZoneViewHolder>
{
    private Context context;
    private ArrayList<GetTimeZoneMasterEntity.Data> arrayList;
    private OnTimeZoneSelectionListener onTimeZoneSelectionListener;

    public TimeZoneSelectionAdapter(Context context, ArrayList<GetTimeZoneMasterEntity.Data> arrayList, OnTimeZoneSelectionListener onTimeZoneSelectionListener)
    {
        this.context = context;
        this.arrayList = arrayList;
        this.onTimeZoneSelectionListener = onTimeZoneSelectionListener;
    }

    @NonNull
    @Override
    public TimeZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_time_zone, parent, false);
        return new TimeZoneViewHolder(view);
    }

    /**
     * These fields belong to this adapter instance and are dropped with it when the adapter is
     * replaced.
     */
    private RadioButton lastChecked = null;
    private int lastCheckedPos = 0;

    @Override
    public void onBindViewHolder(@NonNull final TimeZoneViewHolder holder, final int position)
    {
        final GetTimeZoneMasterEntity.Data data = arrayList.get(position);

        holder.txt_timezone.setText(data.getAlias());
        holder.txt_display_name.setText(data.getDisplayname());
        holder.txt_standard_time.setText(data.getStandardname());

        // The row index goes on the radio button so the change listener can find the entity. It is
        // rewritten on each bind, so a recycled button always carries the row it currently shows.
        holder.rdb_select.setTag(position);

        // For row 0, a button that is already checked when bound is taken as lastChecked before
        // the selected flag is applied below.
        if (position == 0)
        {
            if (holder.rdb_select.isChecked())
            {
                lastChecked = holder.rdb_select;
                lastCheckedPos = 0;
            }
        }

        // The listener is removed before setChecked so that binding a row does not call
        // onTimeZoneClick. Every row gets the listener again afterwards.
        holder.rdb_select.setOnCheckedChangeListener(null);
        if (data.isIsselected())
        {
            holder.rdb_select.setChecked(data.isIsselected());
            lastChecked = holder.rdb_select;
            lastCheckedPos = position;
        }
        else
        {
            holder.rdb_select.setChecked(data.isIsselected());
            // When a recycled button that was tracked as checked now shows an unselected entity,
            // the reference is dropped. A later check then does not uncheck a row the button no
            // longer shows.
            if (lastChecked == holder.rdb_select)
            {
                lastChecked = null;
            }
        }

            holder.rdb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    RadioButton checked_rb = (RadioButton) buttonView;
                    int pos = (int) checked_rb.getTag();

                    // Unchecking the previous button runs that button's own listener with
                    // isChecked false, which sets lastChecked to null. The next line then stores
                    // the new button, so this order leaves lastChecked pointing at the newly
                    // checked row.
                    if (checked_rb.isChecked())
                    {
                        if (lastChecked != null)
                        {
                            lastChecked.setChecked(false);
                        }
                        lastChecked = checked_rb;
                        lastCheckedPos = pos;

                        // The entity is looked up by the tag rather than the captured bind
                        // position, so it matches the row the button currently shows.
                        GetTimeZoneMasterEntity.Data data = arrayList.get(pos);
                        onTimeZoneSelectionListener.onTimeZoneClick(data);
                    }
                    else
                    {
                        lastChecked = null;
                    }
                }
            });
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    static class TimeZoneViewHolder extends RecyclerView.ViewHolder
    {
        private ConstraintLayout cl_parent;
        private TextView txt_timezone;
        private TextView txt_display_name;
        private TextView txt_standard_time;
        private RadioButton rdb_select;

        public TimeZoneViewHolder(@NonNull View itemView)
        {
            super(itemView);

            cl_parent = itemView.findViewById(R.id.card_time_zone_cl);
            txt_timezone = itemView.findViewById(R.id.card_time_zone_txt_timezone);
            txt_display_name = itemView.findViewById(R.id.card_time_zone_txt_display_name);
            txt_standard_time = itemView.findViewById(R.id.card_time_zone_txt_standard_time);

            rdb_select = itemView.findViewById(R.id.card_time_zone_rdb);
        }
    }

    /**
     * Receives the entity of each row the user checks. Unchecking a row does not call it.
     */
    public interface OnTimeZoneSelectionListener
    {
        void onTimeZoneClick(GetTimeZoneMasterEntity.Data data);
    }
}
