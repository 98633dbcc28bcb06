/*
 * Shows filter categories as a tappable list in which at most one row, the one at row_index, is
 * highlighted white and the rest grey. The hosting Context must implement
 * OnClickTaskModuleCategoryList. A tap records the new row, rebinds every row so only that row
 * stays highlighted, and reports the chosen entry through OnTaskModuleCategorySelect. Each bind of
 * the highlighted row also calls OnTaskModuleCategorySearchViewVisibility with that entry's
 * search-box flag, so the host hears it on the first bind and again on every rebind.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.TaskModuleCategoryFilterEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TaskModuleCategoryFilterAdapter extends RecyclerView.Adapter<TaskModuleCategoryFilterAdapter.TaskModuleCategoryFilterHolder> {

    private final Context mContext;
    private final ArrayList<TaskModuleCategoryFilterEntity.Data> arr_category_list;
    /**
     * Position of the highlighted row; because it starts at 0, the first row is highlighted and
     * its search-box callback fires before any tap.
     */
    private int row_index = 0;

    public TaskModuleCategoryFilterAdapter(Context mContext, ArrayList<TaskModuleCategoryFilterEntity.Data> arr_category_list) {
        this.mContext = mContext;
        this.arr_category_list = arr_category_list;
        try {
            // The listener is the Context itself, so an adapter built with a Context that does not
            // implement the interface fails here with a ClassCastException instead of on the first
            // tap.
            onClickTaskModuleCategoryList = (OnClickTaskModuleCategoryList) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnClickTaskModuleCategoryList interface");
        }
    }

    @NonNull
    @Override
    public TaskModuleCategoryFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.card_task_module_category_filter, parent, false);
        return new TaskModuleCategoryFilterHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskModuleCategoryFilterHolder holder, int position) {
        final TaskModuleCategoryFilterEntity.Data data = arr_category_list.get(position);
        // The bound position is stored on the view under the R.string.POSITION key, so the click
        // handler reads the position of the row's current binding even after recycling.
        holder.txt_task_module_category_filter_name.setTag(R.string.POSITION, position);
        holder.txt_task_module_category_filter_name.setText(data.getDisplayname());

        holder.txt_task_module_category_filter_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int lastIndex = (int) ((TextView) v).getTag(R.string.POSITION);

                row_index = lastIndex;
                // Rebinding all rows is what moves the white background: ChangeBackgroundColor
                // repaints the previously highlighted row grey.
                notifyDataSetChanged();

                TaskModuleCategoryFilterEntity.Data data = arr_category_list.get(lastIndex);
                onClickTaskModuleCategoryList.OnTaskModuleCategorySelect(data);
            }
        });

        // The circle indicator appears only when the category has at least one filter value; for
        // example, one value gives VISIBLE and none gives GONE.
        if (data.getFilterValues().size() > 0) {
            holder.civ_task_module_category_filter.setVisibility(View.VISIBLE);
        } else {
            holder.civ_task_module_category_filter.setVisibility(View.GONE);
        }

        ChangeBackgroundColor(position, holder, data);
    }

    private void ChangeBackgroundColor(int position, TaskModuleCategoryFilterHolder holder, final TaskModuleCategoryFilterEntity.Data data) {
        // Besides painting, this branch tells the host the search-box visibility, so the callback
        // repeats every time the highlighted row is bound, not only on taps.
        if (row_index == position) {
            holder.cl_task_module_category_filter_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            onClickTaskModuleCategoryList.OnTaskModuleCategorySearchViewVisibility(data, data.isSearchboxvisible());
        } else {
            holder.cl_task_module_category_filter_view.setBackgroundColor(mContext.getResources().getColor(R.color.Grey_Light_Background));
        }
    }

    @Override
    public int getItemCount() {
        return arr_category_list.size();
    }

    public class TaskModuleCategoryFilterHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout cl_task_module_category_filter_view;
        private TextView txt_task_module_category_filter_name;
        private CircleImageView civ_task_module_category_filter;

        public TaskModuleCategoryFilterHolder(@NonNull View itemView) {
            super(itemView);
            cl_task_module_category_filter_view = (ConstraintLayout) itemView.findViewById(R.id.cl_task_module_category_filter_view);
            txt_task_module_category_filter_name = (TextView) itemView.findViewById(R.id.txt_task_module_category_filter_name);
            civ_task_module_category_filter = (CircleImageView) itemView.findViewById(R.id.civ_task_module_category_filter);
        }
    }

    // Interface
    private OnClickTaskModuleCategoryList onClickTaskModuleCategoryList;

    public interface OnClickTaskModuleCategoryList {
        void OnTaskModuleCategorySelect(TaskModuleCategoryFilterEntity.Data data);

        void OnTaskModuleCategorySearchViewVisibility(TaskModuleCategoryFilterEntity.Data data, boolean SearchBoxVisibility);
    }
}
