/*
 * Feeds the checklist dialog's RecyclerView. Each row shows an item's display text as a checkbox
 * label, an optional second line, and the item's value member. Ticking a row sets the item's
 * checked flag and adds or removes the item in a map shared with the dialog, which reads that map
 * when the user confirms. In voice mode, a list with exactly one item gets that item ticked
 * automatically as it binds.
 */
package app.welralor.PopUp;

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

import app.welralor.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PopUpCheckListWithSearchAdapter extends RecyclerView.Adapter<PopUpCheckListWithSearchAdapter.PopupCheckListWithSearchViewHolder> {
    private Context context;
    private ArrayList<PopUpKeyValue> arr;
    /**
     * The same map instance the dialog holds; entries are keyed by value member.
     */
    private HashMap<String, String> hm;
    private Boolean isVoiceEnable;

    public PopUpCheckListWithSearchAdapter(Context context, ArrayList<PopUpKeyValue> arr, HashMap<String, String> hm, Boolean isVoiceEnable) {
        this.context = context;
        this.arr = arr;
        this.hm = hm;
        this.isVoiceEnable = isVoiceEnable;
    }

    @Override
    public PopupCheckListWithSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.card_popup_checklist_with_search, parent, false);
        PopupCheckListWithSearchViewHolder vh = new PopupCheckListWithSearchViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(PopupCheckListWithSearchViewHolder holder, int position) {
        final PopUpKeyValue  popup_model = arr.get(position);
        holder.chk_box_popup_list_with_search.setText(popup_model.getDisplayMember());

        // The second line shows only when DisplayMember2 is non-empty. The else branch clears
        // recycled rows so that text from an earlier item is not left behind.
        if (!TextUtils.isEmpty(popup_model.getDisplayMember2())) {
            holder.txt_popup_list_with_search_value.setText(popup_model.getDisplayMember2());
            holder.txt_popup_list_with_search_value.setVisibility(View.VISIBLE);
        }
        else {
            holder.txt_popup_list_with_search_value.setText("");
            holder.txt_popup_list_with_search_value.setVisibility(View.GONE);
        }
        holder.txt_popup_list_with_search.setText(popup_model.getValueMember());
        // The position is stored on the checkbox before setChecked. A listener left on a recycled
        // view from an earlier bind therefore reads the current position if setChecked fires it.
        holder.chk_box_popup_list_with_search.setTag(R.string.KEY_POPUP_CHECKBOX, position);
        // Unboxes the item's Boolean, so each item needs IsChecked set.
        holder.chk_box_popup_list_with_search.setChecked(popup_model.getChecked());

        // A null IsDisabled leaves the checkbox enabled.
        if (popup_model.getDisabled() != null) {
            if(popup_model.getDisabled())
                holder.chk_box_popup_list_with_search.setEnabled(false);
            else
                holder.chk_box_popup_list_with_search.setEnabled(true);
        }
        else
            holder.chk_box_popup_list_with_search.setEnabled(true);

        // The listener looks the item up by the tagged position at click time, so it updates
        // whichever item the row holds now. Checking sets the item's flag and puts its
        // value/display pair in the map; unchecking removes it by value, so the same value never
        // appears twice.
        holder.chk_box_popup_list_with_search.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                CheckBox chk = (CheckBox) buttonView;
                int pos = (int) chk.getTag(R.string.KEY_POPUP_CHECKBOX);
                PopUpKeyValue model = arr.get(pos);
                model.setChecked(buttonView.isChecked());

                if (isChecked) {
                    hm.remove(model.getValueMember());
                    hm.put(model.getValueMember(), model.getDisplayMember());
                } else
                    hm.remove(model.getValueMember());
            }
        });

        // Runs after the listener is attached, so the listener adds the lone item to the shared
        // map. If the item was already checked, setChecked causes no change and the listener does
        // not fire.
        if (isVoiceEnable && arr.size() == 1)
            holder.chk_box_popup_list_with_search.setChecked(true);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Caches the row's views, which are looked up once for each inflated row.
     */
    static class  PopupCheckListWithSearchViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        protected LinearLayout ll_popup_list_with_search;
        protected CheckBox chk_box_popup_list_with_search;
        protected TextView txt_popup_list_with_search, txt_popup_list_with_search_value;

        public PopupCheckListWithSearchViewHolder(View itemView) {
            super(itemView);

            ll_popup_list_with_search = (LinearLayout) itemView.findViewById(R.id.ll_popup_list_with_search);
            chk_box_popup_list_with_search = (CheckBox) itemView.findViewById(R.id.chk_box_popup_list_with_search);
            txt_popup_list_with_search = (TextView) itemView.findViewById(R.id.txt_popup_list_with_search);
            txt_popup_list_with_search_value = (TextView) itemView.findViewById(R.id.txt_popup_list_with_search_value);
        }
    }
}
