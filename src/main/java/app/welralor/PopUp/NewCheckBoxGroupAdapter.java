/*
 * Works like CheckBoxGroupAdapter, but inflates its own row layout, colors the checkbox text
 * pure_white when checked and colorAccent when not, and also passes the row position to the
 * callback. Toggling a box writes the state into the item in the shared list, recolors the text,
 * then calls onChange with display, value, new state and position. The list is held by reference
 * and not copied, so the caller sees check states directly.
 */
package app.welralor.PopUp;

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

import app.welralor.R;

import java.util.ArrayList;

public class NewCheckBoxGroupAdapter extends RecyclerView.Adapter<NewCheckBoxGroupAdapter.PopupCheckListWithSearchViewHolder> {

    private Context context;
    private ArrayList<PopUpKeyValue> arr;
    private onCheckChangeListner onCheckChangeListner;

    /**
     * Every toggle calls the callback without a null check, so it must not be null.
     */
    public NewCheckBoxGroupAdapter(Context context, ArrayList<PopUpKeyValue> arr, onCheckChangeListner onCheckChangeListner) {
        this.context = context;
        this.arr = arr;
        this.onCheckChangeListner = onCheckChangeListner;
    }

    @NonNull
    @Override
    public PopupCheckListWithSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_new_popup_checklist_with_search, parent, false);
        return new PopupCheckListWithSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopupCheckListWithSearchViewHolder holder, int position) {
        PopUpKeyValue temp = arr.get(position);
        holder.chk_box_popup_list_with_search.setText(temp.getDisplayMember());
        // Null or empty extra text clears and hides the second line, so a recycled row shows
        // nothing from its previous item.
        if (!TextUtils.isEmpty(temp.getDisplayMember2())) {
            holder.txt_popup_list_with_search_value.setText(temp.getDisplayMember2());
            holder.txt_popup_list_with_search_value.setVisibility(View.VISIBLE);
        } else {
            holder.txt_popup_list_with_search_value.setText("");
            holder.txt_popup_list_with_search_value.setVisibility(View.GONE);
        }
        holder.txt_popup_list_with_search.setText(temp.getValueMember());
        // The listener from an earlier bind is removed before setChecked, so restoring this
        // item's state does not report a change.
        holder.chk_box_popup_list_with_search.setTag(R.string.KEY_POPUP_CHECKBOX, position);
        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(null);
        holder.chk_box_popup_list_with_search.setChecked(arr.get(position).getChecked());
        // The color follows the state just restored from the item, so a recycled row that was
        // checked for another item loses its white text here.
        if (holder.chk_box_popup_list_with_search.isChecked()) {
            holder.chk_box_popup_list_with_search.setTextColor(context.getResources().getColor(R.color.pure_white));
        } else {
            holder.chk_box_popup_list_with_search.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read from the tag rather than captured from this bind's position argument, so it
                // is the position set at this row's latest bind.
                int checkboxpositin = (int) ((CheckBox) buttonView).getTag(R.string.KEY_POPUP_CHECKBOX);
                PopUpKeyValue temp = arr.get(checkboxpositin);
                temp.setChecked(buttonView.isChecked());
                // Text color is set on bind from the item's state and here on each toggle.
                if (isChecked) {
                    holder.chk_box_popup_list_with_search.setTextColor(context.getResources().getColor(R.color.pure_white));
                } else {
                    holder.chk_box_popup_list_with_search.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
                // pos is that tag value; for example, toggling the row last bound at position 2
                // reports pos 2.
                onCheckChangeListner.onChange(temp.getDisplayMember(), temp.getValueMember(), buttonView.isChecked(), checkboxpositin);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Same as CheckBoxGroupAdapter's callback, plus the list position of the toggled item.
     */
    public interface onCheckChangeListner {
        void onChange(String display, String value, Boolean isChecked, int pos);
    }

    /**
     * Caches the three row views once per inflated layout.
     */
    static class PopupCheckListWithSearchViewHolder extends RecyclerView.ViewHolder {

        private CheckBox chk_box_popup_list_with_search;
        private TextView txt_popup_list_with_search, txt_popup_list_with_search_value;

        public PopupCheckListWithSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            chk_box_popup_list_with_search = (CheckBox) itemView.findViewById(R.id.chk_box_popup_list_with_search);
            txt_popup_list_with_search = (TextView) itemView.findViewById(R.id.txt_popup_list_with_search);
            txt_popup_list_with_search_value = (TextView) itemView.findViewById(R.id.txt_popup_list_with_search_value);
        }
    }
}
