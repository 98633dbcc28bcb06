/*
 * Shows filter values in a RecyclerView as radio-style single-choice rows or checkbox
 * multiple-choice rows. The mode is picked by comparing selectionType, ignoring case, with
 * Constants.SingleSelect. Tapping a row changes the selected flag on the Data objects in the
 * caller's list, sets the visible control and reports the item and its position through
 * OnItemSelectListner. It then calls notifyDataSetChanged, so every visible row is rebound from
 * the flags. selectionType is only set in the constructor, so both overrides always agree on the
 * holder class.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.controls.OrderModuleInterceptTouchConstraintLayout;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleFilterValuesEntity.Data;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;

import java.util.ArrayList;

public class OrderModuleFilterValuesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference. Selection flags are written straight into these objects, so the caller's
     * list reflects every tap.
     */
    private ArrayList<Data> filterItems;
    /**
     * Any value other than Constants.SingleSelect, ignoring case, gives the multiple-selection
     * layout. A null value throws NullPointerException when the first holder is created or bound.
     */
    private String selectionType;
    private int lastCheckedPosition = -1;

    private OnItemSelectListner itemSelectListner;

    public OrderModuleFilterValuesAdapter(Context context, ArrayList<Data> filterItems, String selectionType, OnItemSelectListner itemSelectListner) {
        this.context = context;
        this.filterItems = filterItems;
        this.selectionType = selectionType;
        this.itemSelectListner = itemSelectListner;
    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (selectionType.equalsIgnoreCase(Constants.SingleSelect)) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_om_filter_single_selection, parent, false);
            return new OrderModuleFilterSubCategorySingleSelectionViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.row_om_filter_multiple_selection, parent, false);
            return new OrderModuleFilterSubCategoryMultipleSelectionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listeners capture this item and the bind-time position. Each rebind installs a
        // new listener, which replaces the one a recycled holder had.
        final Data itemdata = filterItems.get(position);
        if (selectionType.equalsIgnoreCase(Constants.SingleSelect)) {
            final OrderModuleFilterSubCategorySingleSelectionViewHolder viewHolder = ((OrderModuleFilterSubCategorySingleSelectionViewHolder) holder);
            // The checked state comes from the model flag, not from the recycled view, so reused
            // rows never keep another item's check.
            viewHolder.rb_single_selection.setChecked(itemdata.isSelected());
            viewHolder.cl_rb_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the row that is already selected changes no flags and fires no
                    // callback; only the redraw runs. Example with A selected and B not: tapping B
                    // clears A, selects B and reports B with its position. Tapping B again reports
                    // nothing.
                    if (itemdata.isSelected() == false) {
                        // Clearing every flag first leaves at most one item selected after the
                        // tap.
                        for (Data item : filterItems) {
                            item.setSelected(false);
                        }
                        itemdata.setSelected(true);
                        viewHolder.rb_single_selection.setChecked(true);
                        itemSelectListner.onRadioButtonCheckUnCheked(itemdata, position);
                    }
                    // Rebinding all rows unchecks the radio button still shown on the previously
                    // selected row, because its flag was cleared above.
                    notifyDataSetChanged();
                }
            });
            viewHolder.txt_single_selection_title.setText(itemdata.getName());
            viewHolder.txt_single_selection_count.setText(String.valueOf(itemdata.getTotal()));
        } else {
            final OrderModuleFilterSubCategoryMultipleSelectionViewHolder selectionViewHolder = ((OrderModuleFilterSubCategoryMultipleSelectionViewHolder) holder);
            // Stores the bind-time position on the checkbox under the key R.string.POSITION.
            selectionViewHolder.checkbox_multiple_selection.setTag(R.string.POSITION, position);
            selectionViewHolder.checkbox_multiple_selection.setChecked(itemdata.isSelected());
            selectionViewHolder.txt_multiple_selection_title.setText(itemdata.getName());
            selectionViewHolder.txt_multiple_selection_count.setText(String.valueOf(itemdata.getTotal()));
            selectionViewHolder.cl_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this item's flag, so any number of items can be selected at once.
                    // The listener gets the new state: false when unchecking, true when checking.
                    if (itemdata.isSelected() == true) {
                        itemdata.setSelected(false);
                        selectionViewHolder.checkbox_multiple_selection.setChecked(false);
                        itemSelectListner.onItemCheckUnCheked(itemdata, position, false);
                    } else {
                        itemdata.setSelected(true);
                        selectionViewHolder.checkbox_multiple_selection.setChecked(true);
                        itemSelectListner.onItemCheckUnCheked(itemdata, position, true);
                    }
                    // Rebinds every row so all checkboxes match the flags again.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * onItemCheckUnCheked is used only in multiple mode and carries the new state.
     * onRadioButtonCheckUnCheked is used only in single mode, when an unselected row becomes the
     * choice.
     */
    public interface OnItemSelectListner {
        void onItemCheckUnCheked(Data item, int position, boolean isChecked);

        void onRadioButtonCheckUnCheked(Data item, int position);
    }

    /**
     * In single mode, clicks are taken on the cl_rb_parent layout, not on the radio button itself.
     */
    public class OrderModuleFilterSubCategorySingleSelectionViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rb_single_selection;
        private TextView txt_single_selection_title, txt_single_selection_count;
        private RadioGroup rb_single_selection_group;
        private OrderModuleInterceptTouchConstraintLayout cl_rb_parent;

        public OrderModuleFilterSubCategorySingleSelectionViewHolder(View itemView) {
            super(itemView);
            rb_single_selection = itemView.findViewById(R.id.rb_single_selection);
            cl_rb_parent = itemView.findViewById(R.id.cl_rb_parent);
            txt_single_selection_title = itemView.findViewById(R.id.txt_single_selection_title);
            txt_single_selection_count = itemView.findViewById(R.id.txt_single_selection_count);
        }
    }

    /**
     * In multiple mode, clicks are taken on cl_parent. The checkbox shows the state and carries
     * the position tag.
     */
    public class OrderModuleFilterSubCategoryMultipleSelectionViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox_multiple_selection;
        private TextView txt_multiple_selection_title, txt_multiple_selection_count;
        private OrderModuleInterceptTouchConstraintLayout cl_parent;

        public OrderModuleFilterSubCategoryMultipleSelectionViewHolder(View itemView) {
            super(itemView);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            checkbox_multiple_selection = itemView.findViewById(R.id.checkbox_multiple_selection);
            txt_multiple_selection_title = itemView.findViewById(R.id.txt_multiple_selection_title);
            txt_multiple_selection_count = itemView.findViewById(R.id.txt_multiple_selection_count);
        }
    }
}
