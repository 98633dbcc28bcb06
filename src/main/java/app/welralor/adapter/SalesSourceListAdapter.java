/*
 * Shows sales source types in a RecyclerView, with one card per type holding its source name, its
 * reference text, and edit and delete buttons. The adapter holds the caller's list by reference
 * and uses it for binding, counting and click lookups, so the caller must notify the adapter after
 * each change. Taps are forwarded with the tapped row's item to the hosting Activity through
 * OnSalesSourceClick.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetSalesSourceTypeDataEntity;

import java.util.ArrayList;

public class SalesSourceListAdapter extends RecyclerView.Adapter<SalesSourceListAdapter.SalesSourceListHolder> {

    private final Context mContext;

    private final ArrayList<GetSalesSourceTypeDataEntity.Data> arr_sales_source_data;
    private OnSalesSourceClick onSalesSourceClick;

    /**
     * The listener can only come from the context and cannot be set any other way. When the
     * context is not an Activity implementing OnSalesSourceClick, this fails at once with a
     * ClassCastException.
     */
    public SalesSourceListAdapter(Context mContext, ArrayList<GetSalesSourceTypeDataEntity.Data> arr_sales_source_data) {
        this.mContext = mContext;
        this.arr_sales_source_data = arr_sales_source_data;
        try {
            onSalesSourceClick = (OnSalesSourceClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnSalesSourceClick interface");
        }
    }

    @Override
    public SalesSourceListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_sales_source_list, parent, false);
        return new SalesSourceListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SalesSourceListHolder holder, final int position) {
        final GetSalesSourceTypeDataEntity.Data item = arr_sales_source_data.get(position);

        holder.txt_sales_source_name.setText(item.getSourcename());
        holder.txt_sales_source_member_refrerenced.setText(item.getIsreference());

        // Each bind overwrites the position tag on both buttons, so a card reused for another row
        // resolves taps to that new row. For example, a card moved from row 0 to row 5 reads 5.
        holder.iv_sales_source_edit.setTag(R.string.POSITION, position);
        holder.iv_sales_source_delete.setTag(R.string.POSITION, position);
        holder.iv_sales_source_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view tag rather than the bound parameter, so the
                // handler matches whichever row the card was last bound to.
                int i = (int) ((ImageView)v).getTag(R.string.POSITION);
                GetSalesSourceTypeDataEntity.Data data = arr_sales_source_data.get(i);
                onSalesSourceClick.OnSalesSourceEdit(data);
            }
        });
        holder.iv_sales_source_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) ((ImageView)v).getTag(R.string.POSITION);
                GetSalesSourceTypeDataEntity.Data data = arr_sales_source_data.get(i);
                onSalesSourceClick.OnSalesSourceDelete(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list size, so an empty list shows no cards.
        return arr_sales_source_data.size();
    }

    /**
     * The hosting Activity decides what edit and delete do; the adapter only supplies the item.
     */
    public interface OnSalesSourceClick {
        void OnSalesSourceEdit(GetSalesSourceTypeDataEntity.Data item);

        void OnSalesSourceDelete(GetSalesSourceTypeDataEntity.Data item);
    }

    public class SalesSourceListHolder extends RecyclerView.ViewHolder {

        private TextView txt_sales_source_name, txt_sales_source_member_phone, txt_sales_source_member_email, txt_sales_source_member_address, txt_sales_source_member_refrerenced;
        private ImageView iv_sales_source_edit, iv_sales_source_delete;

        /**
         * Only the name, the reference text and the two buttons are looked up from
         * card_sales_source_list.
         */
        public SalesSourceListHolder(View itemView) {
            super(itemView);
            txt_sales_source_name = (TextView) itemView.findViewById(R.id.txt_sales_source_name);
            txt_sales_source_member_refrerenced = (TextView) itemView.findViewById(R.id.txt_sales_source_member_refrerenced);

            iv_sales_source_edit = (ImageView) itemView.findViewById(R.id.iv_sales_source_edit);
            iv_sales_source_delete = (ImageView) itemView.findViewById(R.id.iv_sales_source_delete);
        }
    }
}
