package app.welralor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * The filter strip of the image editor: one entry per PhotoFilter; a tap hands that filter to the
 * FilterListener.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.FilterViewHolder> {

    public interface FilterListener {
        void onFilterSelected(PhotoFilter photoFilter);
    }

    private final FilterListener mFilterListener;
    private final PhotoFilter[] mFilters = PhotoFilter.values();

    public FilterViewAdapter(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false);
        // The strip scrolls sideways, so each entry is only as wide as its name.
        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        final PhotoFilter filter = mFilters[position];
        // GRAY_SCALE is shown as "GRAY SCALE".
        holder.txt_filter_view_name.setText(filter.name().replace('_', ' '));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFilterListener.onFilterSelected(filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilters.length;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_filter_view_name;

        FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_filter_view_name = itemView.findViewById(R.id.txt_filter_view_name);
        }
    }
}
