/*
 * Shows order lines with item name, rate, quantity and amount, an optional order date and client
 * name, and an item image loaded through Glide. The type string passed in decides which parts
 * show. For "P" or "O", the date row, unit price and amount are hidden when a holder is built; for
 * any other type they are shown. The holder constructor reads the type from the static Type field,
 * so onCreateViewHolder writes the adapter's own type there right before each holder is created.
 * Rows without an item image load a logo whose name is kept in shared preferences.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entitiesCRM.OrderDetailListCRMEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class OrderDetailCRMAdapter extends RecyclerView.Adapter<OrderDetailCRMAdapter.OrderDetailViewHolder> {

    /**
     * Static so the static holder can read it in its constructor. Each adapter sets it to its own
     * type just before creating a holder.
     */
    private static String Type;
    /**
     * Per-instance copy of the type. It restores the static Type before each holder is created and
     * decides the date row's visibility on bind.
     */
    private String adapterType;
    private Context context;
    Double amt=0.0d;
    private TextView txt_total_amount;
    private ArrayList<OrderDetailListCRMEntity.Data> arr;

    public OrderDetailCRMAdapter(Context context, TextView txt_total_amount,
                                 ArrayList<OrderDetailListCRMEntity.Data> arr, String type) {
        this.context = context;
        this.txt_total_amount = txt_total_amount;
        this.arr = arr;
        this.adapterType = type;
        Type = type;
    }

    @NonNull
    @Override
    public OrderDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_crm_order_detail_list, parent, false);
        // Reset here because another adapter constructed later would otherwise have left its own
        // type in the shared static field.
        Type = adapterType;
        return new OrderDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailViewHolder holder, int position) {

        final OrderDetailListCRMEntity.Data data = arr.get(position);

        holder.txt_ProductName.setText(data.itemname);
        holder.txt_UnitPrice.setText(data.orderrate);
        holder.txt_Qty.setText(data.orderqty);
        holder.txt_ProductPrice.setText(data.orderamount);

        // A null or empty order date hides the date text, since TextUtils.isEmpty treats both the
        // same.
        if (!TextUtils.isEmpty(data.orderdate)) {
            holder.txt_OrderDate.setText(data.orderdate);
            holder.txt_OrderDate.setVisibility(View.VISIBLE);
        } else {
            holder.txt_OrderDate.setVisibility(View.GONE);
        }

        // The client name line is likewise shown only when the name is non-empty.
        if (!TextUtils.isEmpty(data.clientname)) {
            holder.txt_ClientName.setText(data.clientname);
            holder.txt_ClientName.setVisibility(View.VISIBLE);
        } else {
            holder.txt_ClientName.setVisibility(View.GONE);
        }

        // The row holding the date is also decided here. For "P" or "O" it stays hidden even when
        // a date exists; for other types it is shown only when a date exists.
        if (!TextUtils.isEmpty(data.orderdate)) {
            holder.txt_OrderDate.setText(data.orderdate);
            holder.rl_OrderDate.setVisibility(adapterType.equalsIgnoreCase("P")
                    || adapterType.equalsIgnoreCase("O") ? View.GONE : View.VISIBLE);
        } else {
            holder.rl_OrderDate.setVisibility(View.GONE);
        }


        // SharedPrefManager is created on each bind, only to read the logo name for the fallback
        // image.
        final SharedPrefManager sp = new SharedPrefManager(context);
        // Items with an image URL load it directly. Others load WebAPIConstants.ICON_URL followed
        // by the SP_Logo value from shared preferences. Both requests show the launcher icon as a
        // placeholder and use DiskCacheStrategy.ALL for disk caching.
        if (!Smart.isStringNullOrEmpty(data.itemimage)) {
            Glide.with(context)
                    .load(data.itemimage)
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.ivProductImage);
        } else {
            Glide.with(context)
                    .load(WebAPIConstants.ICON_URL + sp.GetSPDataString("SP_Logo", ""))
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.ivProductImage);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Visibility of the date row, unit price and amount is fixed once per holder, because it is
     * set in the constructor and not again on bind.
     */
    public static class OrderDetailViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivProductImage;
        private TextView txt_ProductName, txt_UnitPrice, txt_Qty, txt_ProductPrice, txt_OrderDate;
        private TextView txt_ClientName;
        private LinearLayout rl_OrderDate;
        private LinearLayout ll_UnitPrice, ll_Amount;

        public OrderDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            ivProductImage = (ImageView) itemView.findViewById(R.id.list_product_ivProductImage);
            txt_ClientName = (TextView) itemView.findViewById(R.id.list_product_txt_ClientName);
            txt_ProductName = (TextView) itemView.findViewById(R.id.list_product_txt_ProductName);
            txt_UnitPrice = (TextView) itemView.findViewById(R.id.row_product_txt_UnitPrice);
            txt_Qty = (TextView) itemView.findViewById(R.id.row_product_txt_Qty);
            txt_ProductPrice = (TextView) itemView.findViewById(R.id.row_product_txt_ProductPrice);
            txt_OrderDate = (TextView) itemView.findViewById(R.id.row_product_txt_OrderDate);
            rl_OrderDate = (LinearLayout) itemView.findViewById(R.id.row_product_rl_OrderDate);
            ll_UnitPrice = (LinearLayout) itemView.findViewById(R.id.row_product_ll_UnitPrice);
            ll_Amount = (LinearLayout) itemView.findViewById(R.id.row_product_ll_Amount);

            // Type is set from the adapter's constructor argument by onCreateViewHolder. A null
            // type would throw here, and the comparison ignores case, so "p" acts like "P".
            if (Type.equalsIgnoreCase("P")) {
                rl_OrderDate.setVisibility(View.GONE);
                ll_UnitPrice.setVisibility(View.GONE);
                ll_Amount.setVisibility(View.GONE);
            } else if (Type.equalsIgnoreCase("O")) {
                rl_OrderDate.setVisibility(View.GONE);
                ll_UnitPrice.setVisibility(View.GONE);
                ll_Amount.setVisibility(View.GONE);
            } else {
                rl_OrderDate.setVisibility(View.VISIBLE);
                ll_UnitPrice.setVisibility(View.VISIBLE);
                ll_Amount.setVisibility(View.VISIBLE);
            }
        }
    }
}
