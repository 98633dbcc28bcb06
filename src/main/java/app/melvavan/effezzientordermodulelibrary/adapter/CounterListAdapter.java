/*
 * Shows a list of counters as cards in a RecyclerView, each with its name, in and out times and
 * cart quantity, design count and amount, and tells the hosting Activity which counter was tapped.
 * The constructor casts the Context to OnCounterListClick, so the adapter works only when created
 * with a Context that implements it. On each bind the card whose counter id matches the value read
 * through SharedPrefManager for SP_COUNTER_ID is tinted light green. The row's position is stored
 * as a view tag so the shared click handler can find the item again.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.GetCounterListEntity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class CounterListAdapter extends RecyclerView.Adapter<CounterListAdapter.CounterListHolder> {

    private final Context mContext;
    private final ArrayList<GetCounterListEntity.Data> arr_counter_list;
    private OnCounterListClick onCounterListClick;

    public CounterListAdapter(Context context, ArrayList<GetCounterListEntity.Data> arr) {
        mContext = context;
        arr_counter_list = arr;
        // The cast is checked at construction rather than at the first tap; a Context that does
        // not implement OnCounterListClick makes the constructor throw ClassCastException with a
        // clearer message.
        try {
            onCounterListClick = (OnCounterListClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement onCounterListClick interface");
        }
    }

    @NonNull
    @Override
    public CounterListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.card_counter_list_view, parent, false);
        return new CounterListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CounterListHolder holder, int position) {
        GetCounterListEntity.Data dataListBeans = arr_counter_list.get(position);

        holder.txt_counter_name.setText(dataListBeans.getCountername());


        holder.txt_counter_intime.setText(dataListBeans.getIntime());
        holder.txt_counter_outtime.setText(dataListBeans.getOuttime());
        // The cart figures are formatted with %s, so a value of 12 shows as "Qty : 12" whatever
        // its type.
        holder.txt_counter_cart_qty.setText(String.format("Qty : %s", dataListBeans.getCartitem()));
        holder.txt_counter_cart_noofdesign.setText(String.format("No Of Design : %s", dataListBeans.getCartnoofdesign()));
        holder.txt_counter_cart_amount.setText(String.format("Amount : %s", dataListBeans.getCartamount()));


        // Visibility is set in both branches because holders are recycled: a row without an in
        // time must hide the view even if an earlier row showed it.
        if (!Smart.isStringNullOrEmpty(dataListBeans.getIntime())) {
            holder.txt_counter_intime.setVisibility(View.VISIBLE);
            holder.txt_counter_intime.setText(dataListBeans.getIntime());
        } else {
            holder.txt_counter_intime.setVisibility(View.GONE);
        }
        if (!Smart.isStringNullOrEmpty(dataListBeans.getOuttime())) {
            holder.txt_counter_outtime.setVisibility(View.VISIBLE);
            holder.txt_counter_outtime.setText(dataListBeans.getOuttime());
        } else {
            holder.txt_counter_outtime.setVisibility(View.GONE);
        }

        // Only the counter whose id equals the int that SharedPrefManager returns for
        // SP_COUNTER_ID (with 0 passed alongside the key) is highlighted. Every other row is set
        // back to transparent so a recycled card does not keep the green.
        if (new SharedPrefManager(mContext).GetSPDataInt("SP_COUNTER_ID", 0) == dataListBeans.getCounterid()) {
            holder.card_counter_list.setBackgroundColor(mContext.getResources().getColor(R.color.LightGreenColor));
        } else {
            holder.card_counter_list.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        // The bind-time position is kept as a tag under the R.string.POSITION key. The click
        // handler reads it back and looks the item up in the list at tap time.
        holder.constraint_counter_list_parent.setTag(R.string.POSITION, position);
        holder.constraint_counter_list_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((ConstraintLayout) v).getTag(R.string.POSITION);
                GetCounterListEntity.Data data = arr_counter_list.get(pos);
                onCounterListClick.OnSelectItemList(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_counter_list.size();
    }

    public class CounterListHolder extends RecyclerView.ViewHolder {
        private final TextView txt_counter_name, txt_counter_intime, txt_counter_outtime;
        private final TextView txt_counter_cart_qty, txt_counter_cart_noofdesign, txt_counter_cart_amount;
        private FloatingActionButton fab_counter_list;
        private ConstraintLayout constraint_counter_list_parent;
        private MaterialCardView card_counter_list;

        public CounterListHolder(@NonNull View itemView) {
            super(itemView);
            txt_counter_name = itemView.findViewById(R.id.txt_counter_name);

            txt_counter_intime = itemView.findViewById(R.id.txt_counter_intime);
            txt_counter_outtime = itemView.findViewById(R.id.txt_counter_outtime);
            fab_counter_list = itemView.findViewById(R.id.fab_counter_list);
            constraint_counter_list_parent = itemView.findViewById(R.id.constraint_counter_list_parent);
            card_counter_list = itemView.findViewById(R.id.card_counter_list);
            txt_counter_cart_qty = itemView.findViewById(R.id.txt_counter_cart_qty);
            txt_counter_cart_noofdesign = itemView.findViewById(R.id.txt_counter_cart_noofdesign);
            txt_counter_cart_amount = itemView.findViewById(R.id.txt_counter_cart_amount);
        }
    }

    /**
     * Implemented by the Context given to the constructor; OnSelectItemList receives the tapped
     * row's data object.
     */
    public interface OnCounterListClick {
        public void OnSelectItemList(GetCounterListEntity.Data data);
    }
}
