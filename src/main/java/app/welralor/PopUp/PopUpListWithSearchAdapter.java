/*
 * Binds PopUpKeyValue items to rows inflated from card_popup_list_with_search and passes a tapped
 * row's display member, value member and object to a PopUpSelectedItem. The first display member
 * is always shown, and the second and third appear only when they are non-empty. The adapter keeps
 * the list it is given rather than copying it, so whoever creates the adapter owns that list.
 */
package app.welralor.PopUp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import java.util.ArrayList;

public class PopUpListWithSearchAdapter extends RecyclerView.Adapter<PopUpListWithSearchAdapter.PopupListWithSearchViewHolder> {
    private Context context;
    private ArrayList<PopUpKeyValue> arr;
    private PopUpSelectedItem popUpSelectedItem;

    public interface PopUpSelectedItem {
        /**
         * Called once per tap with the item's display member, its value member and the object from
         * getObj().
         */
        void onPopUpItemSelection(String displayValue, String selectedValue, Object selectedObject);
    }

    public PopUpListWithSearchAdapter(Context context, ArrayList<PopUpKeyValue> arr, PopUpSelectedItem popUpSelectedItem) {
        this.context = context;
        // Kept by reference. Both popups build a new adapter for each filter result instead of
        // changing this list.
        this.arr = arr;
        this.popUpSelectedItem = popUpSelectedItem;
    }

    /**
     * Holds the row container and its three text views, each looked up once per inflated row.
     */
    static class PopupListWithSearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_popup_list_with_search;
        TextView txt_popup_list_with_search_value, txt_popup_list_with_search_value2, txt_popup_list_with_search_value3;

        public PopupListWithSearchViewHolder(View popupListWithSearchView) {
            super(popupListWithSearchView);
            ll_popup_list_with_search = popupListWithSearchView.findViewById(R.id.ll_popup_list_with_search);
            txt_popup_list_with_search_value = popupListWithSearchView.findViewById(R.id.txt_popup_list_with_search_value);
            txt_popup_list_with_search_value2 = popupListWithSearchView.findViewById(R.id.txt_popup_list_with_search_value2);
            txt_popup_list_with_search_value3 = popupListWithSearchView.findViewById(R.id.txt_popup_list_with_search_value3);

        }
    }

    @Override
    public PopupListWithSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View popupListWithSearchView = LayoutInflater.from(context)
                .inflate(R.layout.card_popup_list_with_search, parent, false);
        PopupListWithSearchViewHolder vh = new PopupListWithSearchViewHolder(popupListWithSearchView);
        return vh;
    }

    @Override
    public void onBindViewHolder(PopupListWithSearchViewHolder holder, int position) {
        PopUpKeyValue popUpKeyValue = arr.get(position);
        holder.txt_popup_list_with_search_value.setText(popUpKeyValue.getDisplayMember());

        // Recycled rows keep their previous visibility, so both branches set it explicitly.
        // Without the GONE branch, a row reused from an item that had a second value would still
        // show that value for an item without one.
        if (!TextUtils.isEmpty(popUpKeyValue.getDisplayMember2())) {
            holder.txt_popup_list_with_search_value2.setText(popUpKeyValue.getDisplayMember2());
            holder.txt_popup_list_with_search_value2.setVisibility(View.VISIBLE);
        } else {
            holder.txt_popup_list_with_search_value2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(popUpKeyValue.getDisplayMember3())) {
            holder.txt_popup_list_with_search_value3.setText(popUpKeyValue.getDisplayMember3());
            holder.txt_popup_list_with_search_value3.setVisibility(View.VISIBLE);
        } else {
            holder.txt_popup_list_with_search_value3.setVisibility(View.GONE);
        }
        // Stores the bound position on the row as a tag under KEY_POPUP_LIST. The click handler
        // reads it back when tapped and uses it to pick the item from arr.
        holder.ll_popup_list_with_search.setTag(R.string.KEY_POPUP_LIST, position);
        holder.ll_popup_list_with_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position1 = (int) ((LinearLayout) v).getTag(R.string.KEY_POPUP_LIST);
                PopUpKeyValue popUpKeyValue1 = arr.get(position1);
                popUpSelectedItem.onPopUpItemSelection(popUpKeyValue1.getDisplayMember(), popUpKeyValue1.getValueMember(), popUpKeyValue1.getObj());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }
}
