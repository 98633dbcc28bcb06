/*
 * Shows one card per promoter visit entry with customer, promotion type, promoter name, total sale
 * and a visit count, and hands the tapped entry to the hosting Context. That Context must
 * implement onPromoterClick or construction fails. Each card carries its bound position as a tag,
 * and the click listener uses it to fetch the entry from the same list it was bound from.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.PromotorDailyEntity;

import java.util.ArrayList;

public class VisitpromotlistAdapter extends RecyclerView.Adapter<VisitpromotlistAdapter.VisitpromotlistHolder> {
    private final ArrayList<PromotorDailyEntity.Data> arr_visit_promot_list;
    private final Context context;
    private final onPromoterClick onPromoterClick;

    public VisitpromotlistAdapter(Context context, ArrayList<PromotorDailyEntity.Data> arr) {
        this.context = context;
        this.arr_visit_promot_list = arr;

        try {
            // A Context that does not implement onPromoterClick fails here with
            // ClassCastException, before any row is shown.
            onPromoterClick = (VisitpromotlistAdapter.onPromoterClick) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException("Calling Activity must implement VisitpromotlistAdapter interface");
        }
    }

    @Override
    public VisitpromotlistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.card_visited_promotor,parent,false);
        return new VisitpromotlistHolder(view);
    }

    @Override
    public void onBindViewHolder(VisitpromotlistHolder holder, int position) {
        PromotorDailyEntity.Data data=arr_visit_promot_list.get(position);
        holder.tv_promot_name.setText(data.getCustomer());
        // A null or empty visit count is shown as "0" rather than as blank text.
        holder.tv_promoter_nooftests.setText(Smart.isStringNullOrEmpty(data.getTotalcustomervisitedstore())?"0":data.getTotalcustomervisitedstore());
        holder.tv_promot_type.setText(data.getPromotiontype());
        holder.tv_promoter_name.setText(data.getPromotername());
        holder.tv_promoter_total_sale.setText(data.getTotalsale());
        // Storing the position on the view lets one listener shape serve every row: it reads back
        // the position instead of capturing the item.
        holder.ll_visited_promotor.setTag(R.string.POSITION, position);

        holder.ll_visited_promotor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearLayout = (LinearLayout) v;
                int pos = (Integer) linearLayout.getTag(R.string.POSITION);
                // The entry handed to the host is whatever sits at the tagged position in the list
                // at click time. For a tag of 2, that is arr_visit_promot_list.get(2) at the
                // moment of the tap.
                PromotorDailyEntity.Data data = arr_visit_promot_list.get(pos);
                onPromoterClick.OnPromoterSelect(data);
            }
        });
    }

    public interface onPromoterClick {
        void OnPromoterSelect(PromotorDailyEntity.Data data);
    }
    @Override
    public int getItemCount() {
        return arr_visit_promot_list.size();
    }

    /**
     * Looks up the card's layout and five text views once per inflated card.
     */
    class VisitpromotlistHolder extends RecyclerView.ViewHolder {
        private TextView tv_promot_type,tv_promoter_nooftests,tv_promoter_total_sale,tv_promot_name,tv_promoter_name;
        private LinearLayout ll_visited_promotor;

        VisitpromotlistHolder(View itemView) {
            super(itemView);
            ll_visited_promotor=(LinearLayout)itemView.findViewById(R.id.ll_visited_promotor);
            tv_promot_name=(TextView)itemView.findViewById(R.id.tv_promot_name);
            tv_promoter_nooftests=(TextView)itemView.findViewById(R.id.tv_promoter_nooftests);
            tv_promoter_total_sale=(TextView)itemView.findViewById(R.id.tv_promoter_total_sale);
            tv_promot_type=(TextView)itemView.findViewById(R.id.tv_promot_type);
            tv_promoter_name=(TextView)itemView.findViewById(R.id.tv_promoter_name);
        }
    }
}
