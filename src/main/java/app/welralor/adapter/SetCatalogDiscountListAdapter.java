/*
 * Shows a list of set-catalog discounts, one row per entity, with its name plus the full-catalog
 * and single-piece discount percentage and amount. The constructor stores the caller's list by
 * reference, and getItemCount and onBindViewHolder read that same list, so changes to it appear
 * after a notify call. Each holder looks up its five text views once, and binding then only sets
 * their text.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.SetCatalogDiscontListEntity;

import java.util.ArrayList;

public class SetCatalogDiscountListAdapter extends RecyclerView.Adapter<SetCatalogDiscountListAdapter.DiscountListHolder> {
    private Context context;
    private ArrayList<SetCatalogDiscontListEntity> discontListEntities;

    public SetCatalogDiscountListAdapter(Context context, ArrayList<SetCatalogDiscontListEntity> discontListEntities) {
        this.context = context;
        this.discontListEntities = discontListEntities;
    }

    /**
     * Alternates view types by parity, for example position 4 gives 0 and position 5 gives 1.
     * RecyclerView pools holders by type, so even and odd rows are recycled separately.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    @NonNull
    @Override
    public DiscountListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the same light row layout for either view type, attached later by RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.row_set_catalog_discount_light, parent, false);
        DiscountListHolder holder = new DiscountListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountListHolder holder, int position) {
        // Skips binding, leaving whatever text the recycled holder had, when the list is null or
        // the position is past its end.
        if (discontListEntities != null && position < discontListEntities.size()) {
            SetCatalogDiscontListEntity entity = discontListEntities.get(position);
            // String.valueOf turns a null value into the text "null" instead of throwing.
            holder.txt_discount_name.setText(String.valueOf(entity.getDiscount_name()));
            holder.txt_full_cat_dis_per.setText(String.valueOf(entity.getFull_discount_percentage()));
            holder.txt_full_cat_dis_amt.setText(String.valueOf(entity.getFull_discount_amount()));
            holder.txt_single_piece_discount_per.setText(String.valueOf(entity.getSingle_piece_discount_percentage()));
            holder.txt_single_piece_discount_amt.setText(String.valueOf(entity.getSingle_piece_discount_amount()));
        }
    }

    @Override
    public int getItemCount() {
        return discontListEntities.size();
    }

    /**
     * Caches the row's text views so binding avoids a findViewById call for each row.
     */
    public class DiscountListHolder extends RecyclerView.ViewHolder {
        private TextView txt_discount_name, txt_full_cat_dis_per, txt_full_cat_dis_amt, txt_single_piece_discount_per, txt_single_piece_discount_amt;

        public DiscountListHolder(@NonNull View itemView) {
            super(itemView);
            txt_discount_name = itemView.findViewById(R.id.txt_discount_name_value);
            txt_full_cat_dis_per = itemView.findViewById(R.id.txt_full_cat_per_val);
            txt_full_cat_dis_amt = itemView.findViewById(R.id.txt_full_cat_amt_val);
            txt_single_piece_discount_per = itemView.findViewById(R.id.txt_single_piece_per_val);
            txt_single_piece_discount_amt = itemView.findViewById(R.id.txt_single_piece_amt_val);
        }
    }
}
