/*
 * Draws the timeline items of one date entry, chosen by dposition from the shared list, as rows in
 * the nested list of a date card. When isSized is set it shows only the first three items;
 * otherwise it shows all of them. Each bind fills the type code and name, shows activity and
 * status only when they have text, and tints the status badge and the side bar from color strings
 * in the item.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetTimeLineViewEntity;

import java.util.ArrayList;

public class TimeLineViewAdapter extends RecyclerView.Adapter<TimeLineViewAdapter.TimeLineViewHolder>
{
    private final Context context;
    private final ArrayList<GetTimeLineViewEntity.Data> arr_time_line_list;
    /**
     * Index into the shared list of the entry whose items are shown. That entry is read again on
     * every bind and count, rather than its items being copied here.
     */
    private final int dposition;
    private final boolean isSized;

    public TimeLineViewAdapter(Context context, ArrayList<GetTimeLineViewEntity.Data> arr_time_line_list, int dposition, boolean isSized)
    {
        this.context = context;
        this.arr_time_line_list = arr_time_line_list;
        this.dposition = dposition;
        this.isSized = isSized;
    }

    @NonNull
    @Override
    public TimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_time_line_view, parent, false);
        return new TimeLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TimeLineViewHolder holder, final int position)
    {
        GetTimeLineViewEntity.Data.TimelineData data = arr_time_line_list.get(dposition).getArr_timeline_data().get(position);

        holder.txt_time_line_status_code.setText(data.getTimelinetypecode());
        holder.txt_time_line_name.setText(data.getTimelinedataname());

        if (!Smart.isStringNullOrEmpty(data.getTimelinelastactivity()))
        {
            holder.txt_time_line_activity.setVisibility(View.VISIBLE);
            holder.txt_time_line_activity.setText(data.getTimelinelastactivity());
        }
        else
        {
            holder.txt_time_line_activity.setVisibility(View.GONE);
        }

        if (!Smart.isStringNullOrEmpty(data.getTimelinestatus()))
        {
            holder.txt_time_line_status.setVisibility(View.VISIBLE);
            holder.txt_time_line_status.setText(data.getTimelinestatus());
        }
        else
        {
            holder.txt_time_line_status.setVisibility(View.GONE);
        }

        // mutate() gives this view its own drawable before it is recolored, so other views built
        // from the same drawable keep their color. The background must be a GradientDrawable.
        // Color.parseColor throws IllegalArgumentException on strings outside its formats, such as
        // #RRGGBB.
        if (!Smart.isStringNullOrEmpty(data.getTimelinestatuscolor()))
        {
            GradientDrawable drawable = (GradientDrawable) holder.txt_time_line_status.getBackground().mutate();
            drawable.setColor(Color.parseColor(data.getTimelinestatuscolor()));
            drawable.invalidateSelf();
        }

        if (!Smart.isStringNullOrEmpty(data.getTimelinecolorcode()))
        {
            holder.view_time_line.setBackgroundColor(Color.parseColor(data.getTimelinecolorcode()));
        }
    }

    @Override
    public int getItemCount()
    {
        // The collapsed count is a fixed 3, so isSized must only be set for entries with at least
        // three items. TimeLineDateAdapter sets it only for entries with more than three.
        if (isSized)
        {
            return 3;
        }
        else
            return arr_time_line_list.get(dposition).getArr_timeline_data().size();
    }

    public class TimeLineViewHolder extends RecyclerView.ViewHolder
    {
        private View view_time_line;

        private TextView txt_time_line_status_code;
        private TextView txt_time_line_name;
        private TextView txt_time_line_activity;
        private TextView txt_time_line_status;

        public TimeLineViewHolder(@NonNull View itemView)
        {
            super(itemView);

            view_time_line = itemView.findViewById(R.id.view_time_line);

            txt_time_line_status_code = (TextView) itemView.findViewById(R.id.txt_time_line_status_code);
            txt_time_line_name = (TextView) itemView.findViewById(R.id.txt_time_line_name);
            txt_time_line_activity = (TextView) itemView.findViewById(R.id.txt_time_line_activity);
            txt_time_line_status = (TextView) itemView.findViewById(R.id.txt_time_line_status);

            // Status starts hidden, and onBindViewHolder shows it when the item has status text.
            txt_time_line_status.setVisibility(View.GONE);
        }
    }
}
