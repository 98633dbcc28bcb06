/*
 * Lists saved orders with customer id, name, order date, total and, when present, the server order
 * id. Tapping a row empties the shared cart and loads the products recorded for that order through
 * Smart.getAllProductsForOrderDetail. It then opens CartActivity with the order's ids and flags as
 * extras. Tapping the delete icon asks for confirmation, then removes the order from the shown
 * list and hands its ids to the DeleteOrderCart callback supplied by the caller.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.activity.CartActivity;
import app.welralor.common.Smart;
import app.welralor.entities.OrderListVo;

import com.meltetec.query.Select;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> implements DialogInterface.OnClickListener {
    private final TypedValue mTypedValue = new TypedValue();
    private Context mContext;
    private ArrayList<OrderListVo> mOrderList;
    private int mBackground;
    private DeleteOrderCart deleteOrderCart;

    public OrderListAdapter(Context context, FragmentManager supportFragmentManager, ArrayList<OrderListVo> mOrderList, DeleteOrderCart deleteCart) {

        this.mContext = context;
        this.mFragmentManager = supportFragmentManager;
        this.mOrderList = mOrderList;
        // Resolves the theme's selectableItemBackground attribute once and keeps its resource id
        // in mBackground.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        deleteOrderCart = deleteCart;
    }

    private FragmentManager mFragmentManager;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_order_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OrderListVo currentListItem = mOrderList.get(position);
        holder.mtvCustomerId.setText(currentListItem.getCustomer_Id());
        holder.mtvCustomerName.setText(currentListItem.getCustomer_Name());
        // On a TextView set to ellipsize as a marquee, setSelected(true) is what starts the
        // scrolling of long names.
        holder.mtvCustomerName.setSelected(true);
        // Long.parseLong throws NumberFormatException on null or non-numeric text, so each stored
        // order date must be a plain number string; it is then formatted with the dd-MM-yyyy
        // pattern.
        holder.mtvOderDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(Long.parseLong(currentListItem.getOrder_date()), "dd-MM-yyyy"));
        // The rs string resource is used as a format pattern, with the total price as its only
        // argument.
        holder.mtvOderPrice.setText(String.format(mContext.getString(R.string.rs), currentListItem.getTotal_price()));
        holder.mllRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps items from an earlier order out of the shared cart before
                // this order's products are loaded.
                CartHelper.getCart().clear();

                // Quotes are doubled so the order id stays a single SQL string literal
                String orderId = currentListItem.getId() == null ? "" : currentListItem.getId().replace("'", "''");
                // The left join attaches cart columns for this order. However, the where clause
                // requires tc.product_id to match, so only products that have a cart row for this
                // order come back. The cursor is handed to Smart and is not closed here.
                Smart.getAllProductsForOrderDetail(Select.columns("tpd.*,tc.product_price,tc.qty,tc.units,tc.units_price").
                        from(TabProductMaster.ProductData.class).as("tpd").leftJoin(TabCart.class).as("tc")
                        .on("tpd.productid = tc.product_id and tc.order_id = '" + orderId + "'")
                        .where("tpd.productid = tc.product_id").fetchCursor());

                Intent intent = new Intent(mContext, CartActivity.class);
                // Extras pass the unescaped order id and may carry a null server_order_id;
                // order_mode is "I" for every row opened from this list.
                intent.putExtra("order_id", currentListItem.getId());
                intent.putExtra("customer_name", currentListItem.getCustomer_Name());
                intent.putExtra("distributor_customer_map_id", currentListItem.getCustomer_Id());
                intent.putExtra("server_order_id", currentListItem.getServer_order_id());
                intent.putExtra("is_sync", currentListItem.is_sync());
                intent.putExtra("customer_type", currentListItem.getType());
                intent.putExtra("order_mode", "I");
                intent.putExtra("title", "Order Detail");

                mContext.startActivity(intent);
            }
        });

        holder.mivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getString(R.string.app_name)+" Order");
                builder.setMessage("Are you sure you want to delete "+currentListItem.getCustomer_Name()+" orders?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // List.remove(Object) drops the first element equal to this item. The
                        // whole list is then redrawn before the callback gets the customer id,
                        // local id and server id.
                        mOrderList.remove(currentListItem);
                        notifyDataSetChanged();
                        deleteOrderCart.OnClickOnDelete(currentListItem.getCustomer_Id(), currentListItem.getId(), currentListItem.getServer_order_id());
                    }
                });

                // A null listener makes No just dismiss the dialog.
                builder.setNegativeButton("No", null);

                builder.show();
            }
        });

        // Rows are recycled, so both branches reset the order-id view. INVISIBLE keeps the view's
        // space, so rows line up whether or not a server id exists.
        if(currentListItem.getServer_order_id() !=  null){
            holder.mtvCustomerOrderId.setVisibility(View.VISIBLE);
            holder.mtvCustomerOrderId.setText(String.format(mContext.getResources().getString(R.string.order_id), currentListItem.getServer_order_id()));
        }else{
            holder.mtvCustomerOrderId.setVisibility(View.INVISIBLE);
            holder.mtvCustomerOrderId.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mOrderList.size();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

    /**
     * Static holder that looks up each row view once, so binds do not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final CardView mllRowContainer;
        TextView mtvCustomerId;
        TextView mtvCustomerName;
        private final TextView mtvCustomerOrderId;
        TextView mtvOderDate;
        private final ImageView mivDelete;
        TextView mtvOderPrice;

        ViewHolder(View itemView) {
            super(itemView);
            mllRowContainer = (CardView) itemView.findViewById(R.id.row_order_cvRowContainer);
            mtvCustomerId = (TextView) itemView.findViewById(R.id.row_order_tvCustomerId);
            mtvCustomerName = (TextView) itemView.findViewById(R.id.row_order_tvCustomerName);
            mtvCustomerOrderId = (TextView) itemView.findViewById(R.id.row_order_tvCustomerOrderId);
            mtvOderDate = (TextView) itemView.findViewById(R.id.row_order_tvOderDate);
            mivDelete = (ImageView) itemView.findViewById(R.id.list_order_ivDelete);
            mtvOderPrice = (TextView) itemView.findViewById(R.id.row_order_tvOderPrice);
        }
    }

    /**
     * Implemented by the owner of the list to act on a confirmed delete; the first argument, named
     * position, receives the customer id.
     */
    public interface DeleteOrderCart {
        void OnClickOnDelete(String position, String id, String server_id);
    }

}
