/*
 * Shows a list of reference entries in a RecyclerView, with one card per entry holding its
 * reference name and edit and delete image buttons. The adapter keeps the caller's list by
 * reference and reads it on every bind, count and click, so the caller must notify the adapter
 * after changing that list. Taps are not handled here: each button looks up its entry and passes
 * it to the hosting Activity through OnSalesSourceDetailClick.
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
import app.welralor.entities.LeadSaleSourceNameEntity;

import java.util.ArrayList;

public class SalesSourceDetailListAdapter extends RecyclerView.Adapter<SalesSourceDetailListAdapter.SalesSourceDetailListHolder> {

    private Context mContext;

    private final ArrayList<LeadSaleSourceNameEntity.ReferenceData> arr_sales_source_detail_data;
    private OnSalesSourceDetailClick onSalesSourceDetailClick;

    /**
     * The context also serves as the click listener, so it must be the Activity that implements
     * OnSalesSourceDetailClick. An application context or any other context fails here with a
     * ClassCastException that carries a clearer message.
     */
    public SalesSourceDetailListAdapter(Context mContext, ArrayList<LeadSaleSourceNameEntity.ReferenceData> arr_sales_source_detail_data) {
        this.mContext = mContext;
        this.arr_sales_source_detail_data = arr_sales_source_detail_data;
        try {
            onSalesSourceDetailClick = (OnSalesSourceDetailClick) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnSalesSourceDetailClick interface");
        }
    }

    @Override
    public SalesSourceDetailListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the card take the parent's layout params without attaching it,
        // because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_sales_source_details_list, parent, false);
        return new SalesSourceDetailListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SalesSourceDetailListHolder holder, final int position) {
        final LeadSaleSourceNameEntity.ReferenceData item = arr_sales_source_detail_data.get(position);

        holder.txt_sales_source_details_name.setText(item.referencename);
        holder.txt_sales_source_details_name.setText(item.referencename);
        // The position is stored on both buttons under the R.string.POSITION key and is rewritten
        // on each bind, so a recycled card always points at the row it now shows. For a card bound
        // at position 3, a tap reads 3 and hands over entry 3.
        holder.iv_sales_source_details_edit.setTag(R.string.POSITION, position);
        holder.iv_sales_source_details_delete.setTag(R.string.POSITION, position);
        holder.iv_sales_source_details_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was stored as a boxed Integer, so the cast unboxes it. The handler reads
                // the position saved at the last bind instead of capturing one.
                int i = (int) ((ImageView)v).getTag(R.string.POSITION);
                LeadSaleSourceNameEntity.ReferenceData data = arr_sales_source_detail_data.get(i);
                onSalesSourceDetailClick.OnSalesSourceDetailEdit(data);
            }
        });

        holder.iv_sales_source_details_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) ((ImageView)v).getTag(R.string.POSITION);
                LeadSaleSourceNameEntity.ReferenceData data = arr_sales_source_detail_data.get(i);
                onSalesSourceDetailClick.OnSalesSourceDetailDelete(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_sales_source_detail_data.size();
    }

    /**
     * Implemented by the hosting Activity. Each method receives the list's own element, so changes
     * the Activity makes to it appear after the row is bound again.
     */
    public interface OnSalesSourceDetailClick {
        void OnSalesSourceDetailEdit(LeadSaleSourceNameEntity.ReferenceData item);

        void OnSalesSourceDetailDelete(LeadSaleSourceNameEntity.ReferenceData item);
    }

    public class SalesSourceDetailListHolder extends RecyclerView.ViewHolder {

        private TextView txt_sales_source_details_name, txt_sales_source_details_member_phone, txt_sales_source_details_member_email, txt_sales_source_details_member_address;
        private ImageView iv_sales_source_details_edit, iv_sales_source_details_delete;

        /**
         * Only the name text and the two buttons are looked up, so card_sales_source_details_list
         * must contain these ids for binding to find them.
         */
        public SalesSourceDetailListHolder(View itemView) {
            super(itemView);
            txt_sales_source_details_name = (TextView) itemView.findViewById(R.id.txt_sales_source_details_name);

            iv_sales_source_details_edit = (ImageView) itemView.findViewById(R.id.iv_sales_source_details_edit);
            iv_sales_source_details_delete = (ImageView) itemView.findViewById(R.id.iv_sales_source_details_delete);
        }
    }
}
