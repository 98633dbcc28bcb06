/*
 * Shows each PopUpKeyValue as a checkbox row with its display text, an optional second line and
 * its value text, and keeps the caller's HashMap in step with which boxes are checked. The map is
 * passed in by reference, so the caller reads selections directly from it without any callback.
 * Each checkbox carries its row position as a tag, and the change listener uses that tag to find
 * the item, update its checked flag and add or remove its map entry. With the voice flag on and a
 * single-item list, binding checks that item automatically.
 */
package app.melvavan.effezzientordermodulelibrary.OrderModulePopUp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PopUpCheckListWithSearchAdapter extends RecyclerView.Adapter<PopUpCheckListWithSearchAdapter.PopupCheckListWithSearchViewHolder> {

    private Context context;
    private ArrayList<PopUpKeyValue> arr;
    /**
     * Map shared with the caller, holding one entry per checked item: value member as key, display
     * member as value.
     */
    private HashMap<String, String> hm;
    /**
     * Unboxed at bind time, so it must not be null.
     */
    private Boolean isVoiceEnable;

    public PopUpCheckListWithSearchAdapter(Context myDataset, ArrayList<PopUpKeyValue> Dataset, HashMap<String, String> Dataset1, Boolean isVoiceEnable) {
        context = myDataset;
        arr = Dataset;
        hm = Dataset1;
        this.isVoiceEnable = isVoiceEnable;
    }

    @Override
    public PopupCheckListWithSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context).inflate(R.layout.card_popup_checklist_with_search_order_module, parent, false);
        return new PopupCheckListWithSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopupCheckListWithSearchViewHolder holder, final int position) {

        final PopUpKeyValue pc = arr.get(position);

        holder.chk_box_popup_list_with_search.setText(pc.getDisplayMember());
        if (!TextUtils.isEmpty(pc.getDisplayMember2())) {
            holder.txt_popup_list_with_search_value.setText(pc.getDisplayMember2());
            holder.txt_popup_list_with_search_value.setVisibility(View.VISIBLE);
        } else {
            holder.txt_popup_list_with_search_value.setText("");
            holder.txt_popup_list_with_search_value.setVisibility(View.GONE);
        }
        // The value member goes in a separate text view, shown alongside the checkbox label.
        holder.txt_popup_list_with_search.setText(pc.getValueMember());

        // Tag is set before setChecked so that any listener fired during binding already reads
        // this row's position.
        holder.chk_box_popup_list_with_search.setTag(R.string.KEY_POPUP_CHECKBOX, position);
        // Restores the item's saved state onto a possibly recycled row; getChecked is unboxed, so
        // bound items need a non-null checked flag.
        holder.chk_box_popup_list_with_search.setChecked(pc.getChecked());

        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Position comes from the tag rather than the captured bind position, so it
                // follows the row's most recent bind.
                int pos = (Integer) ((CheckBox) buttonView).getTag(R.string.KEY_POPUP_CHECKBOX);
                PopUpKeyValue pc = arr.get(pos);
                pc.setChecked(buttonView.isChecked());
                if (isChecked) {
                    hm.remove(pc.getValueMember());
                    // After this the map holds exactly one entry for this value member, mapped to
                    // its display text.
                    hm.put(pc.getValueMember(), pc.getDisplayMember());
                } else
                    hm.remove(pc.getValueMember());
            }
        });

        // Goes through the listener above, so the single item is also marked checked and added to
        // the map.
        if (isVoiceEnable && arr.size() == 1)
            holder.chk_box_popup_list_with_search.setChecked(true);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class PopupCheckListWithSearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_popup_list_with_search;
        CheckBox chk_box_popup_list_with_search;
        TextView txt_popup_list_with_search;
        TextView txt_popup_list_with_search_value;

        public PopupCheckListWithSearchViewHolder(View itemView) {
            super(itemView);
            ll_popup_list_with_search = itemView.findViewById(R.id.ll_popup_list_with_search);
            chk_box_popup_list_with_search = itemView.findViewById(R.id.chk_box_popup_list_with_search);
            txt_popup_list_with_search = itemView.findViewById(R.id.txt_popup_list_with_search);
            txt_popup_list_with_search_value = itemView.findViewById(R.id.txt_popup_list_with_search_value);
        }
    }
}
