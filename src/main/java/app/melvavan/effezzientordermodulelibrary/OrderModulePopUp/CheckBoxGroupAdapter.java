/*
 * Binds a list of PopUpKeyValue items to checkbox rows, each showing the display text, the value
 * text, and a second line only when it is present. When a checkbox is toggled, the new state is
 * written back into the item and the item's display member, value member and state are passed to
 * onCheckChangeListner. Each binding stores the row's position as a tag on the checkbox, and the
 * listener reads that tag to find the item to update.
 */
package app.melvavan.effezzientordermodulelibrary.OrderModulePopUp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;

import java.util.ArrayList;

public class CheckBoxGroupAdapter extends RecyclerView.Adapter<CheckBoxGroupAdapter.PopupCheckListWithSearchViewHolder> {
    /**
     * The constructor keeps the caller's list reference, so setChecked in the listener changes the
     * caller's own items.
     */
    private ArrayList<PopUpKeyValue> arr;
    private Context context;

    public CheckBoxGroupAdapter(Context context, ArrayList<PopUpKeyValue> arrayList, onCheckChangeListner onCheckChangeListner) {
        this.context = context;
        this.arr = arrayList;
        this.onCheckChangeListner= onCheckChangeListner;
    }

    /**
     * onChange fires only for changes made after a row is bound, meaning user taps or later
     * setChecked calls, and never for the state set during binding.
     */
    public interface onCheckChangeListner{
        void onChange(String DisplayMember,String ValueMember,Boolean isChecked);
    }

    private onCheckChangeListner onCheckChangeListner;

    @NonNull
    @Override
    public PopupCheckListWithSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_popup_checklist_with_search_order_module, parent, false);
        return new PopupCheckListWithSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckBoxGroupAdapter.PopupCheckListWithSearchViewHolder holder, final int position) {
        final PopUpKeyValue keyValue = arr.get(position);
        holder.chk_box_popup_list_with_search.setText(keyValue.getDisplayMember());

        // TextUtils.isEmpty covers both null and "", so either one hides the second line.
        if (!TextUtils.isEmpty(keyValue.getDisplayMember2())) {
            holder.txt_popup_list_with_search_value.setText(keyValue.getDisplayMember2());
            holder.txt_popup_list_with_search_value.setVisibility(View.VISIBLE);
        }
        else {
            // Recycled rows may still hold the previous item's text and visibility, so both are
            // reset here.
            holder.txt_popup_list_with_search_value.setText("");
            holder.txt_popup_list_with_search_value.setVisibility(View.GONE);
        }
        holder.txt_popup_list_with_search.setText(keyValue.getValueMember());
        // The position is stored on the view and read back inside the listener at toggle time.
        holder.chk_box_popup_list_with_search.setTag(R.string.KEY_POPUP_CHECKBOX, position);
        // This runs before the new listener is set, while the tag already holds the new position.
        // The listener left from the row's earlier binding is cleared first so setting this item's
        // own state is not reported through onChange.
        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(null);
        holder.chk_box_popup_list_with_search.setChecked(keyValue.getChecked());


        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                int getPosition = (Integer) buttonView.getTag(R.string.KEY_POPUP_CHECKBOX);
                PopUpKeyValue keyValue = arr.get(getPosition);

                // The state is stored in the item so the row shows the correct check state when it
                // scrolls out and is bound again.
                keyValue.setChecked(buttonView.isChecked());

                onCheckChangeListner.onChange(keyValue.getDisplayMember(),keyValue.getValueMember(),buttonView.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
    /**
     * Each view is looked up once, when the row is inflated, and reused for every later binding of
     * that row.
     */
    static class PopupCheckListWithSearchViewHolder extends RecyclerView.ViewHolder {
        private CheckBox chk_box_popup_list_with_search;
        private TextView txt_popup_list_with_search, txt_popup_list_with_search_value;

        public PopupCheckListWithSearchViewHolder(View itemView) {
            super(itemView);

            chk_box_popup_list_with_search = (CheckBox) itemView.findViewById(R.id.chk_box_popup_list_with_search);
            txt_popup_list_with_search = (TextView) itemView.findViewById(R.id.txt_popup_list_with_search);
            txt_popup_list_with_search_value = (TextView) itemView.findViewById(R.id.txt_popup_list_with_search_value);
        }
    }

}
