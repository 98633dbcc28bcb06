/*
 * Renders a single-choice list of PopUpKeyValue rows, each showing its display member and, when
 * present, a second line. Each row container stores its position as a tag, and a tap reads that
 * tag back and passes the item's display member, value member and attached object to the
 * PopUpSelectedItem given at construction.
 */
package app.melvavan.effezzientordermodulelibrary.OrderModulePopUp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;

import java.util.ArrayList;

public class PopUpListWithSearchAdapter extends RecyclerView.Adapter<PopUpListWithSearchAdapter.PopupListWithSearchViewHolder> {

    private Context context;
    private ArrayList<PopUpKeyValue> arr;
    /**
     * Receives each row tap; the dialog supplies one that forwards the result and dismisses.
     */
    private PopUpSelectedItem popUpSelectedItem;

    public PopUpListWithSearchAdapter(Context myDataset, ArrayList<PopUpKeyValue> Dataset, PopUpSelectedItem Dataset1) {
        context = myDataset;
        arr = Dataset;
        popUpSelectedItem = Dataset1;
    }

    /**
     * Implemented by the owner of the list to learn which item was tapped.
     */
    public interface PopUpSelectedItem {
        void onPopUpItemSelection(String title, String value,Object obj);
    }

    @Override
    public PopupListWithSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(context).inflate(R.layout.card_popup_list_with_search_order_module, parent, false);
        return new PopupListWithSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopupListWithSearchViewHolder holder, int position) {

        final PopUpKeyValue pc = arr.get(position);

        holder.txt_popup_list_with_search_value.setText(pc.getDisplayMember());
        if (!TextUtils.isEmpty(pc.getDisplayMember2())){
            // The second line shows only when it has text; otherwise it is hidden, since a
            // recycled row could still hold an earlier item's text.
            holder.txt_popup_list_with_search_value2.setText(pc.getDisplayMember2());
            holder.txt_popup_list_with_search_value2.setVisibility(View.VISIBLE);
        }else
            holder.txt_popup_list_with_search_value2.setVisibility(View.GONE);

        // Stores the position on the container so the shared click handler can find the item.
        holder.ll_popup_list_with_search.setTag(R.string.KEY_POPUP_LIST, position);

        holder.ll_popup_list_with_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tag, not the captured parameter, so the position is whatever this row
                // was last bound to.
                int pos = (Integer) ((LinearLayout) v).getTag(R.string.KEY_POPUP_LIST);
                PopUpKeyValue pc = arr.get(pos);
                popUpSelectedItem.onPopUpItemSelection(pc.getDisplayMember(), pc.getValueMember(),pc.getObj());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class PopupListWithSearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_popup_list_with_search;
        TextView txt_popup_list_with_search_value;
        TextView txt_popup_list_with_search_value2;

        public PopupListWithSearchViewHolder(View itemView) {
            super(itemView);
            ll_popup_list_with_search = itemView.findViewById(R.id.ll_popup_list_with_search);
            txt_popup_list_with_search_value = itemView.findViewById(R.id.txt_popup_list_with_search_value);
            txt_popup_list_with_search_value2 = itemView.findViewById(R.id.txt_popup_list_with_search_value2);
        }
    }
}
