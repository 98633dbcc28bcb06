/*
 * Lists timeline entries grouped by date. Each row shows an entry's date, reformatted from
 * dd-MM-yyyy to dd-MMM-yy, above a nested vertical list whose rows TimeLineViewAdapter draws from
 * that same entry. Rows with more than three items start collapsed to three, and a more/less
 * control swaps in a new child adapter to expand or collapse them. The sticky-header methods treat
 * an entry with no timeline items as a header, so the header decoration can walk back from any
 * position to the nearest such entry and bind the date into it. The full list and the context are
 * passed to every child adapter created here.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.controls.NotificationTitleItem;
import app.welralor.entities.GetTimeLineViewEntity;

import java.util.ArrayList;

public class TimeLineDateAdapter extends RecyclerView.Adapter<TimeLineDateAdapter.TimeLineDateHolder> implements NotificationTitleItem.StickyHeaderInterface
{
    private Context context;
    private final ArrayList<GetTimeLineViewEntity.Data> arr_time_line_list;
    private TextView txt_sticky_date;
    /**
     * Scratch flag passed to each new TimeLineViewAdapter. It is set on every bind and every click
     * just before it is used, so it carries no meaning between rows.
     */
    private boolean isSized = false;

    public TimeLineDateAdapter(Context context, ArrayList<GetTimeLineViewEntity.Data> arr_time_line_list)
    {
        this.context = context;
        this.arr_time_line_list = arr_time_line_list;
    }

    @NonNull
    @Override
    public TimeLineDateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_time_line_date, parent, false);
        return new TimeLineDateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TimeLineDateHolder holder, final int position)
    {
        GetTimeLineViewEntity.Data data = arr_time_line_list.get(position);
        holder.txt_sticky_date.setText(DateTimeUtils.ConvertDateFormat(data.getDate(), "dd-MM-yyyy", "dd-MMM-yy"));

        // Collapse rule: more than three items shows the control. Example: 5 items gives moreCount
        // 5 - 3 = 2, the text "+ 2 More", and a child adapter limited to three rows. Exactly 3
        // items hides the control and lists all three.
        if (arr_time_line_list.get(position).getArr_timeline_data().size() > 3)
        {
            isSized = true;
            holder.cl_timeline_view_more_less.setVisibility(View.VISIBLE);

            int moreCount = arr_time_line_list.get(position).getArr_timeline_data().size() - 3;
            holder.txt_timeline_view_more.setText("+ " + String.valueOf(moreCount) + " More");
            holder.txt_timeline_view_more.setVisibility(View.VISIBLE);
            holder.txt_timeline_view_less.setVisibility(View.GONE);

            TimeLineViewAdapter adapter = new TimeLineViewAdapter(context, arr_time_line_list, position, isSized);
            holder.rv_sticky_date_list.setAdapter(adapter);
        }
        else
        {
            isSized = false;
            holder.cl_timeline_view_more_less.setVisibility(View.GONE);
            TimeLineViewAdapter adapter = new TimeLineViewAdapter(context, arr_time_line_list, position, isSized);
            holder.rv_sticky_date_list.setAdapter(adapter);
        }

        // The row position is stored on the control itself, so the click handler reads it from the
        // clicked view. Each bind of a long entry resets the label to More, so a rebound or
        // recycled row starts collapsed.
        holder.cl_timeline_view_more_less.setTag(R.string.POSITION, position);
        holder.cl_timeline_view_more_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ConstraintLayout cl = (ConstraintLayout) view;
                int tagPosition = (int) cl.getTag(R.string.POSITION);

                // The visible label gives the current state. More visible means collapsed, so the
                // click expands by giving a new child adapter the full count; Less visible means
                // expanded, so it goes back to three rows. A fresh adapter is set each time rather
                // than the old one being changed.
                if (holder.txt_timeline_view_more.getVisibility() == View.VISIBLE)
                {
                    holder.txt_timeline_view_more.setVisibility(View.GONE);
                    holder.txt_timeline_view_less.setVisibility(View.VISIBLE);

                    //Show full data
                    isSized = false;

                    TimeLineViewAdapter adapter = new TimeLineViewAdapter(context, arr_time_line_list, tagPosition, isSized);
                    holder.rv_sticky_date_list.setAdapter(adapter);
                }
                else if (holder.txt_timeline_view_less.getVisibility() == View.VISIBLE)
                {
                    holder.txt_timeline_view_more.setVisibility(View.VISIBLE);
                    holder.txt_timeline_view_less.setVisibility(View.GONE);

                    //Show less data
                    isSized = true;

                    TimeLineViewAdapter adapter = new TimeLineViewAdapter(context, arr_time_line_list, tagPosition, isSized);
                    holder.rv_sticky_date_list.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return arr_time_line_list.size();
    }

    /**
     * Walks back from itemPosition, including itemPosition itself, to the first entry that
     * isHeader accepts. Example: entry 0 has no items and entries 1 and 2 have items; item 2
     * checks 2, then 1, then 0, and returns 0. When no entry down to 0 is a header, the result is
     * also 0.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition)
    {
        int headerPosition = 0;

        do
        {
            if (this.isHeader(itemPosition))
            {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        }while (itemPosition >= 0);

        return headerPosition;
    }

    /**
     * Entries with items get the date card layout, and empty entries get the timeline row layout.
     */
    @Override
    public int getHeaderLayout(int headerPosition)
    {
        if (arr_time_line_list.get(headerPosition).getArr_timeline_data().size() > 0)
        {
            return R.layout.card_time_line_date;
        }
        else
            return R.layout.card_time_line_view;
    }

    /**
     * Fills the header's date from the entry at position, using the same formats as
     * onBindViewHolder. It also hides the header's more/less control so that only the date shows.
     */
    @Override
    public void bindHeaderData(View header, int headerPosition, int position)
    {
        txt_sticky_date = (TextView) header.findViewById(R.id.txt_sticky_date);
        txt_sticky_date.setText(DateTimeUtils.ConvertDateFormat(arr_time_line_list.get(position).getDate(), "dd-MM-yyyy", "dd-MMM-yy"));
        ConstraintLayout cl_timeline_view_more_less = (ConstraintLayout) header.findViewById(R.id.cl_timeline_view_more_less);
        cl_timeline_view_more_less.setVisibility(View.GONE);
    }

    /**
     * An entry counts as a header only when its timeline item list is empty. That list must be
     * non-null for this check.
     */
    @Override
    public boolean isHeader(int itemPosition)
    {
        if (arr_time_line_list.get(itemPosition).getArr_timeline_data().size() == 0)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Holds the views of one date card. As an inner class it reads the adapter's context. The
     * more/less control starts hidden, the nested list gets its vertical layout manager once here
     * rather than on each bind, and both labels are drawn in the accent color and underlined.
     */
    public class TimeLineDateHolder extends RecyclerView.ViewHolder
    {
        private TextView txt_sticky_date;
        private RecyclerView rv_sticky_date_list;

        private ConstraintLayout cl_timeline_view_more_less;

        private TextView txt_timeline_view_more;
        private TextView txt_timeline_view_less;

        public TimeLineDateHolder(@NonNull View itemView)
        {
            super(itemView);

            txt_sticky_date = (TextView) itemView.findViewById(R.id.txt_sticky_date);

            rv_sticky_date_list = (RecyclerView) itemView.findViewById(R.id.rv_sticky_date_list);

            cl_timeline_view_more_less = (ConstraintLayout) itemView.findViewById(R.id.cl_timeline_view_more_less);
            cl_timeline_view_more_less.setVisibility(View.GONE);

            rv_sticky_date_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            txt_timeline_view_more = itemView.findViewById(R.id.txt_timeline_view_more);
            txt_timeline_view_more.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txt_timeline_view_more.setPaintFlags(txt_timeline_view_more.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            txt_timeline_view_less = itemView.findViewById(R.id.txt_timeline_view_less);
            txt_timeline_view_less.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            txt_timeline_view_less.setPaintFlags(txt_timeline_view_less.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
