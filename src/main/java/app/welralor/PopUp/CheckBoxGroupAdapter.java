/*
 * Shows a list of PopUpKeyValue items as checkbox rows in a RecyclerView. The checkbox text is the
 * display member, one TextView shows the value member, and a second TextView shows the extra
 * display member only when it is not empty. Toggling a box writes the new state into the item in
 * the list this adapter was given, then reports display, value and state to the callback. The list
 * is held by reference, so the caller sees check states directly and must notify the adapter after
 * changing its contents.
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

public class CheckBoxGroupAdapter extends RecyclerView.Adapter<CheckBoxGroupAdapter.PopupCheckListWithSearchViewHolder> {

    private Context context;
    private ArrayList<PopUpKeyValue> arr;
    private onCheckChangeListner onCheckChangeListner;

    /**
     * Every toggle calls the callback without a null check, so it must not be null.
     */
    public CheckBoxGroupAdapter(Context context, ArrayList<PopUpKeyValue> arr, onCheckChangeListner onCheckChangeListner) {
        this.context = context;
        this.arr = arr;
        this.onCheckChangeListner = onCheckChangeListner;
    }

    @NonNull
    @Override
    public PopupCheckListWithSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.card_popup_checklist_with_search, parent, false);
        return new PopupCheckListWithSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopupCheckListWithSearchViewHolder holder, int position) {
        PopUpKeyValue temp = arr.get(position);
        holder.chk_box_popup_list_with_search.setText(temp.getDisplayMember());
        // TextUtils.isEmpty is true for both null and "". In that case the extra line is cleared
        // and hidden, so a recycled row does not keep the previous item's text.
        if (!TextUtils.isEmpty(temp.getDisplayMember2())) {
            holder.txt_popup_list_with_search_value.setText(temp.getDisplayMember2());
            holder.txt_popup_list_with_search_value.setVisibility(View.VISIBLE);
        } else {
            holder.txt_popup_list_with_search_value.setText("");
            holder.txt_popup_list_with_search_value.setVisibility(View.GONE);
        }
        holder.txt_popup_list_with_search.setText(temp.getValueMember());
        // The tag is set before setChecked. The listener from the previous bind is removed first,
        // so setChecked on a recycled checkbox does not update the item or report onChange.
        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(null);
        holder.chk_box_popup_list_with_search.setTag(R.string.KEY_POPUP_CHECKBOX, position);
        holder.chk_box_popup_list_with_search.setChecked(arr.get(position).getChecked());
        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag set at this row's latest bind, so it names the
                // item this row currently shows.
                int checkboxpositin = (int) ((CheckBox) buttonView).getTag(R.string.KEY_POPUP_CHECKBOX);
                PopUpKeyValue temp = arr.get(checkboxpositin);
                temp.setChecked(buttonView.isChecked());
                onCheckChangeListner.onChange(temp.getDisplayMember(), temp.getValueMember(), buttonView.isChecked());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Receives display, value and new state, but no position.
     */
    public interface onCheckChangeListner {
        void onChange(String display, String value, Boolean isChecked);
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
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
