/*
 * Lists scheduler titles, each row showing a title and a nested vertical list of that title's
 * items drawn by CalendarDetailAdapter. A title with no items is collapsed rather than removed, so
 * adapter positions still match the list passed in.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.SchedulerEntity;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    private Context context;
    private ArrayList<SchedulerEntity.Data.SchdularData> arr;

    public CalendarAdapter(Context context, ArrayList<SchedulerEntity.Data.SchdularData> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.calendar_title_wise_data, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        SchedulerEntity.Data.SchdularData schdularData = arr.get(position);

        // getTitlewisedata must not be null, because its size is read directly. A title with zero
        // items takes the collapse branch.
        if (schdularData.getTitlewisedata().size() > 0) {
            setVisibility(holder.calendar_parent, true);

            holder.calendar_parent.setVisibility(View.VISIBLE);
            holder.txt_titlewisedata.setText(schdularData.getTitle());

            // A new detail adapter is built on each bind. Its constructor casts context to
            // OnCalendarActivityClick, so the context given here must implement that interface or
            // binding throws ClassCastException.
            CalendarDetailAdapter calendarDetailAdapter = new CalendarDetailAdapter(context, schdularData.getTitlewisedata());
            holder.recyclerview_detail.setAdapter(calendarDetailAdapter);
        } else {
            setVisibility(holder.calendar_parent, false);
        }
    }

    /**
     * Showing restores a WRAP_CONTENT height and MATCH_PARENT width; hiding sets GONE and zeroes
     * both sizes. Because both ways are handled, a recycled row that was collapsed grows back. The
     * cast requires the view's params to be RecyclerView.LayoutParams, meaning the view is the
     * row's root inside the RecyclerView.
     */
    public void setVisibility(ConstraintLayout constraintLayout, boolean isVisible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        if (isVisible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            constraintLayout.setVisibility(View.VISIBLE);
        } else {
            constraintLayout.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        // Setting the params again makes the changed sizes take effect in the next layout.
        constraintLayout.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * An inner class so it can use the adapter's context. The nested list's layout manager is set
     * once per holder, not on every bind.
     */
    class CalendarViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout calendar_parent;
        private TextView txt_titlewisedata;
        private RecyclerView recyclerview_detail;

        CalendarViewHolder(View itemView) {
            super(itemView);

            calendar_parent = itemView.findViewById(R.id.calendar_parent);
            txt_titlewisedata = itemView.findViewById(R.id.calendar_txt_titlewisedata);
            recyclerview_detail = itemView.findViewById(R.id.calendar_recyclerview_detail);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerview_detail.setLayoutManager(layoutManager);
        }
    }

}
