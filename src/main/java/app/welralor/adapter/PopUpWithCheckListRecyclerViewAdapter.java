/*
 * Lists PopUpKeyValue entries, each with its display text and a remove icon. A tap on the icon is
 * reported through onItemClick.removeUser with the entry and its bound position. The adapter never
 * changes valueList itself, so the receiver decides what removal does.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;

import java.util.ArrayList;

public class PopUpWithCheckListRecyclerViewAdapter extends RecyclerView.Adapter<PopUpWithCheckListRecyclerViewAdapter.RecyclerViewHolder> {

    private Context context;
    private ArrayList<PopUpKeyValue> valueList;
    private PopUpWithCheckListRecyclerViewAdapter.onItemClick onItemClick;

    public PopUpWithCheckListRecyclerViewAdapter(Context context, ArrayList<PopUpKeyValue> valueList, onItemClick onItemClick) {
        this.context = context;
        this.valueList = valueList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_popup_checklist_value, parent, false);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {

        if (valueList != null && valueList.size() > 0) {

            PopUpKeyValue popUpKeyValue = valueList.get(position);
            if (!popUpKeyValue.getDisplayMember().equalsIgnoreCase("")) {

                holder.txt_checklist_value.setText(popUpKeyValue.getDisplayMember());
            }
            // The lambda captures this bind's entry and position. Each rebind of a recycled row
            // sets a new listener in place of the old one.
            holder.iv_remove_value.setOnClickListener(view -> {

                onItemClick.removeUser(popUpKeyValue, position);

            });

        }
    }



    @Override
    public int getItemCount() {
        return valueList.size();
    }

    /**
     * Holds the remove icon and the value text found in card_popup_checklist_value.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_remove_value;
        private TextView txt_checklist_value;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_remove_value = itemView.findViewById(R.id.iv_remove_value);
            txt_checklist_value = itemView.findViewById(R.id.txt_checklist_value);
        }
    }

    /**
     * Implemented by the owner of the list. The position is the one the row had when it was last
     * bound.
     */
    public interface onItemClick {
        void removeUser(PopUpKeyValue popUpKeyValue, int position);
    }
}
