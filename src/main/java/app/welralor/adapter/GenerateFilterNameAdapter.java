/*
 * Shows the filter types as a tappable list and reports which one was chosen. Each row displays a
 * TabFilter's FilterType. A tap records that row in selectedPosition, refreshes every row so only
 * it carries the accent background, and then passes its FilterType and FilterControl to the
 * onFilterClick callback. Since selectedPosition starts at -1, no row is highlighted before the
 * first tap.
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
import app.welralor.databasemanager.TabFilter;

import java.util.ArrayList;

public class GenerateFilterNameAdapter extends RecyclerView.Adapter<GenerateFilterNameAdapter.NameViewHolder> {
    private ArrayList<TabFilter> arr;
    private Context context;
    private onFilterClick onfilterclick;
    // The row tapped last; only that row is highlighted.
    private int selectedPosition = -1;

    public interface onFilterClick {

        void onClick(String filterType, String filterControl);
    }

    public GenerateFilterNameAdapter(Context context, ArrayList<TabFilter> arr, onFilterClick onfilterclick) {
        this.context = context;
        this.arr = arr;
        this.onfilterclick = onfilterclick;
    }

    @NonNull
    @Override
    public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.card_filter_name_count,parent,false);
        NameViewHolder holder = new NameViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NameViewHolder holder, int position) {

        TabFilter filter = arr.get(position);

        holder.txt_filter_name.setText(filter.FilterType);
        // A background of 0 clears the resource, which matters because holders are reused; without
        // it a recycled row could keep the accent colour.
        holder.ll_filter_priority.setBackgroundResource(position == selectedPosition ? R.color.colorAccent : 0);

        // The click handler reads the position from this tag rather than the bind argument, which
        // its own local of the same name shadows.
        holder.ll_filter_priority.setTag(R.string.POSITION,position);

        holder.ll_filter_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout ll = (LinearLayout) v;
                int position = (int)ll.getTag(R.string.POSITION);
                TabFilter filter = arr.get(position);
                // The tapped row is highlighted, and the one tapped before loses its highlight,
                // before the callback runs. With a payload each row is rebound in its own holder,
                // so the count shown in it stays.
                selectedPosition = position;
                // Covers every row, because the previous selection is not kept separately and
                // could be at any position.
                notifyItemRangeChanged(0, getItemCount(), "selection");
               onfilterclick.onClick(filter.FilterType,filter.FilterControl);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class NameViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_filter_priority;
        /**
         * txt_filter_count is looked up here but never set by this adapter's bind.
         */
        private TextView txt_filter_name,txt_filter_count;
        public NameViewHolder(View itemView) {
            super(itemView);

            ll_filter_priority = itemView.findViewById(R.id.ll_filter_priority);
            txt_filter_name = itemView.findViewById(R.id.txt_filter_name);
            txt_filter_count = itemView.findViewById(R.id.txt_filter_count);
        }
    }
}
