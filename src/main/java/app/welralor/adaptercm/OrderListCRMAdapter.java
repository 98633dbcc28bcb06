/*
 * Feeds a RecyclerView of CRM orders, inflating one card per OrderListCRMEntity.Data and binding
 * the customer, amounts, date, status and an expandable option panel. Rows differ by whether the
 * order is online: local rows get their own card colour and a date parsed from milliseconds, and
 * they are deleted straight from the local TabOrderList table, while online actions go to the
 * OnClickOrderCart callback. The Type string ("U", "P" or "O") and the server URL decide which
 * panel buttons and labels exist, and user permissions can hide the payment and delivery buttons.
 * Only one option panel is open at a time, tracked through mExpandedPosition and the static panel
 * reference.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.CartHelper;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.activity.CartActivity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.entities.OrderListVo;
import app.welralor.entitiesCRM.OrderListCRMEntity;
import app.welralor.interfaces.WebAPIConstants;

import java.util.ArrayList;

public class OrderListCRMAdapter extends RecyclerView.Adapter<OrderListCRMAdapter.ViewHolder> implements DialogInterface.OnClickListener, View.OnClickListener {

    /**
     * Scratch holder for resolving the theme's selectableItemBackground in the constructor; its
     * resource id is then copied into mBackground.
     */
    private final TypedValue mTypedValue = new TypedValue();
    /**
     * Adapter position whose option panel is open, or -1 when none is; kept so a recycled row
     * re-binds with the right panel state while scrolling.
     */
    int mExpandedPosition = -1;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private ArrayList<OrderListCRMEntity.Data> mOrderList;
    private int mBackground;
    private OnClickOrderCart onClickOrderCart;
    private OnClickEditOrder onClickEditOrder;
    /**
     * Read once in the constructor from shared preferences with "false" as the default, and
     * compared case-insensitively with "true" to decide whether the order-taker line shows.
     */
    private String IsAdmin;
    private String Type;
    /**
     * Holds the open row's ll_panel so that a click on another row can hide it before opening its
     * own.
     */
    private static LinearLayout panel;

    /**
     * The list is kept by reference, so removals made by the delete dialog also change the
     * caller's list.
     */
    public OrderListCRMAdapter(Context mContext, FragmentManager mFragmentManager, ArrayList<OrderListCRMEntity.Data> mOrderList,
                               OnClickOrderCart onClickOrderCart, OnClickEditOrder onClickEditOrder, String Type) {
        this.mContext = mContext;
        this.mFragmentManager = mFragmentManager;
        this.mOrderList = mOrderList;
        // The true flag follows attribute references, so resourceId ends up holding the final
        // drawable id.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.onClickOrderCart = onClickOrderCart;
        this.onClickEditOrder = onClickEditOrder;
        IsAdmin = new SharedPrefManager(mContext).GetSPDataString("SP_IsAdmin", "false");
        this.Type = Type;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView gets the parent's layout
        // params and adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_crm_order_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The delete dialog captures this item directly, while the other listeners read the
        // position back from a view tag.
        final OrderListCRMEntity.Data orderListVo = mOrderList.get(position);

        holder.mtvCustomerId.setText(orderListVo.customerid);
        holder.mtvCustomerName.setText(orderListVo.customername);
        holder.mtvCustomerName.setSelected(true);
        holder.mtvOderDate.setText(orderListVo.orderdate);
        // The raw amount string is passed into the R.string.rs format, so currency layout comes
        // from that resource.
        holder.mtvOderPrice.setText(String.format(mContext.getString(R.string.rs), orderListVo.amount));
        holder.mtvOderStatus.setText(orderListVo.orderstatus);
        holder.mtvOderRemaining.setText(String.format(mContext.getString(R.string.rs), orderListVo.remainingamount));
        if (IsAdmin.equalsIgnoreCase("true")) {
            holder.mtvOderTakenBy.setText("Order Taken By : " + orderListVo.ordertakenby);
            holder.mtvOderTakenBy.setVisibility(View.VISIBLE);
        } else {
            holder.mtvOderTakenBy.setVisibility(View.GONE);
        }

        // Online orders carry a date string that ConvertDateFormat reformats; local ones store
        // milliseconds as text, so Long.parseLong needs a numeric string there and throws
        // NumberFormatException otherwise. Only online rows show the status panel.
        if (orderListVo.isonline) {
            holder.mtvOderDate.setText(DateTimeUtils.ConvertDateFormat(mContext, orderListVo.orderdate));
            holder.mllRowContainer.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            holder.llOderStatusPanel.setVisibility(View.VISIBLE);
        } else {
            holder.mllRowContainer.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ServiceCallBackColor));
            holder.mtvOderDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(mContext, Long.parseLong(orderListVo.orderdate)));
            holder.llOderStatusPanel.setVisibility(View.GONE);
        }

        // The signature icon shows only when the order has a non-empty url; tapping it opens that
        // image through the shared onClick.
        if (!Smart.isStringNullOrEmpty(orderListVo.url)) {
            holder.mivSigntuare.setVisibility(View.VISIBLE);
        } else {
            holder.mivSigntuare.setVisibility(View.GONE);
        }

        // Tagging the position lets the listener find the item this view currently shows, even
        // after the view is recycled for another row.
        holder.list_order_iv_attachment.setTag(R.string.POSITION, position);

        // The attachment icon needs a document list that is non-null and non-empty; both null and
        // empty hide it.
        if (orderListVo.getArr_docurl_list() != null) {
            if (orderListVo.getArr_docurl_list().size() > 0) {
                holder.list_order_iv_attachment.setVisibility(View.VISIBLE);
            } else {
                holder.list_order_iv_attachment.setVisibility(View.GONE);
            }
        } else {
            holder.list_order_iv_attachment.setVisibility(View.GONE);
        }

        // Reads the position from the tag rather than from the bound variable, so the callback
        // always gets the item from this view's latest bind.
        holder.list_order_iv_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageView img = (ImageView) v;
                int nPosition = (int) img.getTag(R.string.POSITION);
                OrderListCRMEntity.Data obj = mOrderList.get(nPosition);
                onClickEditOrder.OnAttachment(obj);
            }
        });

        // Asks for confirmation. On Yes, an online order goes to OnOrderClick with type "D" for
        // the host to handle. A local order is removed from the list and from TabOrderList by
        // customer id and order id, and then the whole list is redrawn.
        holder.mivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(mContext.getString(R.string.app_name) + " Order");
                builder.setMessage("Are you sure you want to delete " + orderListVo.customername + " orders?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (orderListVo.isonline) {
                            onClickOrderCart.OnOrderClick(orderListVo.customerid, orderListVo.orderid, orderListVo.amount
                                    , orderListVo.remainingamount, "D");
                        } else {
                            // Removal is by object rather than by index, so the first element
                            // equal to this item goes even if positions shifted after earlier
                            // removals.
                            mOrderList.remove(orderListVo);
                            Smart.Delete("customer_id='" + orderListVo.customerid + "' and _id='" + orderListVo.orderid + "'", TabOrderList.class);
                            notifyDataSetChanged();
                        }

                    }
                });

                // A null listener on No just lets the dialog close.
                builder.setNegativeButton("No", null);

                builder.show();

            }
        });

        // When the server URL contains this marker, the delete icon, price and status panel are
        // hidden on every row, which overrides the online check above. Otherwise delete shows only
        // for status id 1 or 7.
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray")) {
            holder.mivDelete.setVisibility(View.GONE);
            holder.mtvOderPrice.setVisibility(View.GONE);
            holder.llOderStatusPanel.setVisibility(View.GONE);
        } else {
            if (orderListVo.orderstatusid.equals("1") || orderListVo.orderstatusid.equals("7")) {
                holder.mivDelete.setVisibility(View.VISIBLE);
            } else {
                holder.mivDelete.setVisibility(View.GONE);
            }
        }

        // Delivery needs status id 3, Type "U" and a URL without the marker; for example, status 3
        // with Type "O" keeps it hidden.
        if (orderListVo.orderstatusid.equals("3") && Type.equalsIgnoreCase("U") && !WebAPIConstants.MAIN_URL.toLowerCase().contains("sonal")) {
            holder.ll_panel_delivery.setVisibility(View.VISIBLE);
        } else {
            holder.ll_panel_delivery.setVisibility(View.GONE);
        }


        // On status this is the opposite of the delete rule: status 1 or 7 hides it, and any other
        // status shows it when Type is "U" and the URL lacks the marker. Example: status 3 with
        // Type "U" shows both delivery and payment.
        if (!orderListVo.orderstatusid.equals("1") && !orderListVo.orderstatusid.equals("7") && Type.equalsIgnoreCase("U") && !WebAPIConstants.MAIN_URL.toLowerCase().contains("sonal")) {
            holder.ll_panel_receive_payment.setVisibility(View.VISIBLE);
        } else {
            holder.ll_panel_receive_payment.setVisibility(View.GONE);
        }

        // The label format depends on Type: prescription for "P", POB for "O", and order
        // otherwise. A null order id hides the text, but INVISIBLE keeps the space it takes up.
        if (orderListVo.orderid != null) {
            holder.mtvCustomerOrderId.setVisibility(View.VISIBLE);
            if (Type.equalsIgnoreCase("P")) {
                holder.mtvCustomerOrderId.setText(String.format(mContext.getResources().getString(R.string.prescription_id), orderListVo.orderid));
            } else if (Type.equalsIgnoreCase("O")) {
                holder.mtvCustomerOrderId.setText(String.format(mContext.getResources().getString(R.string.pob_id), orderListVo.orderid));
            } else {
                holder.mtvCustomerOrderId.setText(String.format(mContext.getResources().getString(R.string.order_id), orderListVo.orderid));
            }

        } else {
            holder.mtvCustomerOrderId.setVisibility(View.INVISIBLE);
            holder.mtvCustomerOrderId.setText(null);
        }

        // panel is static, so it is shared by every instance of this adapter. Binding the expanded
        // row makes that row's panel the one a later click collapses.
        if (position == mExpandedPosition) {
            panel = holder.ll_panel;
        }

        // Every bind sets the panel state explicitly, because a recycled holder may still show the
        // panel from its previous row.
        if (mExpandedPosition == position) {

            holder.ll_panel.setVisibility(View.VISIBLE);

        } else {
            holder.ll_panel.setVisibility(View.GONE);
        }

        holder.mllRowContainer.setTag(R.string.POSITION, position);

        // Example: tapping row 2 while nothing is open shows its panel, stores it in panel and
        // sets mExpandedPosition to 2. Tapping row 5 then hides row 2's panel and opens row 5's.
        // Tapping row 5 again hides it and resets the position to -1.
        holder.mllRowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CardView cv = (CardView) v;

                // This local variable shadows the bind parameter, so the position from the latest
                // bind wins.
                int position = (int) cv.getTag(R.string.POSITION);

                // Skipping this row's own panel keeps it from being hidden here before the toggle
                // below reads its visibility.
                if (panel != null && panel != holder.ll_panel) {
                    panel.setVisibility(View.GONE);
                }

                if (holder.ll_panel.getVisibility() == View.VISIBLE) {
                    holder.ll_panel.setVisibility(View.GONE);
                    mExpandedPosition = -1;
                } else {
                    holder.ll_panel.setVisibility(View.VISIBLE);

                    //for store the currently open panel
                    panel = holder.ll_panel;

                    //for remember the currently open panel while scrooling
                    mExpandedPosition = position;
                }

            }
        });

        // These permission checks run after the status rules, so they can only hide the buttons
        // and never show them.
        if (!Smart.CheckUserPermission("OrderCollection", "IsAdd")) {
            holder.ll_panel_receive_payment.setVisibility(View.GONE);
        }

        if (!Smart.CheckUserPermission("OrderDelivery", "IsAdd")) {
            holder.ll_panel_delivery.setVisibility(View.GONE);
        }

        // All four panel buttons and the signature icon share this adapter's onClick, which tells
        // them apart by view id and finds the item by the position tag.
        holder.ll_panel_order_edit.setTag(R.string.POSITION, position);
        holder.ll_panel_order_edit.setOnClickListener(this);
        holder.ll_panel_receive_payment.setTag(R.string.POSITION, position);
        holder.ll_panel_receive_payment.setOnClickListener(this);
        holder.ll_panel_delivery.setTag(R.string.POSITION, position);
        holder.ll_panel_delivery.setOnClickListener(this);
        holder.ll_panel_order_detail.setTag(R.string.POSITION, position);
        holder.ll_panel_order_detail.setOnClickListener(this);
        holder.mivSigntuare.setTag(R.string.POSITION, position);
        holder.mivSigntuare.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so a local delete shrinks the count before the redraw that
        // follows it.
        return mOrderList.size();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    /**
     * Looks up the card's views once per inflated view. The edit button's visibility and the
     * detail caption are set only here, from Type and the server URL. Payment and delivery
     * visibility set here is overwritten on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CardView mllRowContainer;
        private final TextView mtvCustomerOrderId;
        private final ImageView mivDelete, mivSigntuare;
        private final ImageView list_order_iv_attachment;
        private final TextView order_txt_panel_order_detail;
        private TextView mtvCustomerId, mtvCustomerName, mtvOderDate, mtvOderPrice, mtvOderStatus, mtvOderRemaining, mtvOderTakenBy;
        private LinearLayout ll_panel, ll_panel_receive_payment, ll_panel_delivery, ll_panel_order_detail, ll_panel_order_edit, llOderStatusPanel;

        ViewHolder(View itemView) {
            super(itemView);

            mllRowContainer = (CardView) itemView.findViewById(R.id.row_order_cvRowContainer);
            mtvCustomerId = (TextView) itemView.findViewById(R.id.row_order_tvCustomerId);
            mtvCustomerName = (TextView) itemView.findViewById(R.id.row_order_tvCustomerName);
            mtvOderTakenBy = (TextView) itemView.findViewById(R.id.row_order_tvOderTakenBy);
            mtvCustomerOrderId = (TextView) itemView.findViewById(R.id.row_order_tvCustomerOrderId);
            mtvOderDate = (TextView) itemView.findViewById(R.id.row_order_tvOderDate);
            mivDelete = (ImageView) itemView.findViewById(R.id.list_order_ivDelete);
            mivSigntuare = (ImageView) itemView.findViewById(R.id.list_order_ivSigntuare);
            mtvOderPrice = (TextView) itemView.findViewById(R.id.row_order_tvOderPrice);
            mtvOderStatus = (TextView) itemView.findViewById(R.id.row_order_tvOderStatus);
            mtvOderRemaining = (TextView) itemView.findViewById(R.id.row_order_tvOderRemaining);
            ll_panel = (LinearLayout) itemView.findViewById(R.id.order_ll_option_panel);
            ll_panel_receive_payment = (LinearLayout) itemView.findViewById(R.id.order_ll_panel_receive_payment);
            ll_panel_delivery = (LinearLayout) itemView.findViewById(R.id.order_ll_panel_delivery);
            ll_panel_order_detail = (LinearLayout) itemView.findViewById(R.id.order_ll_panel_order_detail);
            order_txt_panel_order_detail = (TextView) itemView.findViewById(R.id.order_txt_panel_order_detail);
            ll_panel_order_edit = (LinearLayout) itemView.findViewById(R.id.order_ll_panel_order_edit);
            llOderStatusPanel = (LinearLayout) itemView.findViewById(R.id.row_order_llOderStatusPanel);
            list_order_iv_attachment = (ImageView) itemView.findViewById(R.id.list_order_iv_attachment);

            // With Type "U", edit shows only when the user has the OrderDetails edit permission
            // and the server URL contains one marker; a different marker hides edit, payment and
            // delivery. Any other Type hides all three.
            if (Type.equalsIgnoreCase("U")) {

                boolean CheckOrderEdit = Smart.CheckUserPermission("OrderDetails", "IsEdit");

                if (CheckOrderEdit) {
                    if (WebAPIConstants.MAIN_URL.toLowerCase().contains("sumy")) {
                        ll_panel_order_edit.setVisibility(View.VISIBLE);
                    } else {
                        ll_panel_order_edit.setVisibility(View.GONE);
                    }
                } else {
                    ll_panel_order_edit.setVisibility(View.GONE);
                }

                if (WebAPIConstants.MAIN_URL.toLowerCase().contains("sonal")) {
                    ll_panel_order_edit.setVisibility(View.GONE);
                    ll_panel_receive_payment.setVisibility(View.GONE);
                    ll_panel_delivery.setVisibility(View.GONE);
                }
            } else {
                ll_panel_order_edit.setVisibility(View.GONE);
                ll_panel_receive_payment.setVisibility(View.GONE);
                ll_panel_delivery.setVisibility(View.GONE);
            }

            if (Type.equalsIgnoreCase("P")) {
                order_txt_panel_order_detail.setText("Prescription Detail");
            } else if (Type.equalsIgnoreCase("O")) {
                order_txt_panel_order_detail.setText("POB Detail");
            } else {
                order_txt_panel_order_detail.setText("Order Detail");
            }

        }
    }

    /**
     * Dispatches by view id; each case reads the position tag from the latest bind and looks the
     * item up in the current list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_ll_panel_order_edit:

                LinearLayout ll_edit = (LinearLayout) view;

                int order_ll_panel_order_edit_Position = (int) ll_edit.getTag(R.string.POSITION);

                OrderListCRMEntity.Data obj = mOrderList.get(order_ll_panel_order_edit_Position);

                onClickEditOrder.OnEdit(obj);
                break;
            // Payment and delivery forward the order's ids and amounts to OnOrderClick with type
            // "Payment" or "DELIVERY".
            case R.id.order_ll_panel_receive_payment:

                LinearLayout ll_receive_payment = (LinearLayout) view;

                int order_ll_panel_receive_paymentPosition = (int) ll_receive_payment.getTag(R.string.POSITION);

                OrderListCRMEntity.Data obj_order_ll_panel_receive_payment = mOrderList.get(order_ll_panel_receive_paymentPosition);

                onClickOrderCart.OnOrderClick(obj_order_ll_panel_receive_payment.customerid, obj_order_ll_panel_receive_payment.orderid, obj_order_ll_panel_receive_payment.amount
                        , obj_order_ll_panel_receive_payment.remainingamount, "Payment");
                break;
            case R.id.order_ll_panel_delivery:

                LinearLayout ll_panel_delivery = (LinearLayout) view;

                int Delivery_position = (int) ll_panel_delivery.getTag(R.string.POSITION);

                OrderListCRMEntity.Data obj_order_ll_panel_delivery = mOrderList.get(Delivery_position);

                onClickOrderCart.OnOrderClick(obj_order_ll_panel_delivery.customerid, obj_order_ll_panel_delivery.orderid, obj_order_ll_panel_delivery.amount
                        , obj_order_ll_panel_delivery.remainingamount, "DELIVERY");

                break;
            case R.id.order_ll_panel_order_detail:
                LinearLayout ll_panel_order_detail = (LinearLayout) view;

                int order_ll_panel_order_detailPosition = (int) ll_panel_order_detail.getTag(R.string.POSITION);

                OrderListCRMEntity.Data obj_order_ll_panel_order_detail = mOrderList.get(order_ll_panel_order_detailPosition);

                // Orders without an id, or not online, open from local storage: the matching
                // TabOrderList row is loaded by _id and CartActivity starts with its details, and
                // nothing opens if no row is found. Online orders with an id go to OnOrderClick
                // with type "Order".
                if (TextUtils.isEmpty(obj_order_ll_panel_order_detail.orderid) || !obj_order_ll_panel_order_detail.isonline) {
                    // The cart is cleared before the lookup, so it is emptied even when no local
                    // row turns up.
                    CartHelper.getCart().clear();

                    ArrayList<OrderListVo> orderListVo = Smart.getAllOrders
                            (Smart.SelectWithCursorResponse("_id ='" + obj_order_ll_panel_order_detail.orderid + "'", TabOrderList.class));

                    if (orderListVo == null || orderListVo.isEmpty()) {
                        break;
                    }

                    Intent intent = new Intent(mContext, CartActivity.class);
                    intent.putExtra("order_id", obj_order_ll_panel_order_detail.orderid);
                    intent.putExtra("customer_name", obj_order_ll_panel_order_detail.customername);
                    intent.putExtra("distributor_customer_map_id", obj_order_ll_panel_order_detail.customerid);
                    // get(0) is reached only when the local query returned at least one row.
                    intent.putExtra("server_order_id", orderListVo.get(0).getServer_order_id());
                    intent.putExtra("is_sync", orderListVo.get(0).is_sync());
                    intent.putExtra("customer_type", orderListVo.get(0).getType());
                    intent.putExtra("title", "Order Detail");
                    // These fixed extras open the cart as a check-in order in mode "I" with
                    // check-in id "0".
                    intent.putExtra("customer_checked_in_id", "0");
                    intent.putExtra("order_type", "checkin");
                    intent.putExtra("order_mode", "I");
                    mContext.startActivity(intent);
                } else {
                    onClickOrderCart.OnOrderClick(obj_order_ll_panel_order_detail.customerid, obj_order_ll_panel_order_detail.orderid, obj_order_ll_panel_order_detail.amount
                            , obj_order_ll_panel_order_detail.remainingamount, "Order");
                }
                break;
            case R.id.list_order_ivSigntuare:
                ImageView list_order_ivSigntuare = (ImageView) view;

                int list_order_ivSigntuarePosition = (int) list_order_ivSigntuare.getTag(R.string.POSITION);

                OrderListCRMEntity.Data obj_list_order_iv_signature = mOrderList.get(list_order_ivSigntuarePosition);

                Intent intent = new Intent(mContext, ShowImageActivity.class);
                // ServerIP is put in front of the stored url to form the file path that
                // ShowImageActivity displays.
                intent.putExtra("FilePath", WebAPIConstants.ServerIP + obj_list_order_iv_signature.url);
                intent.putExtra("FileName", "Signature");
                mContext.startActivity(intent);

                break;
        }
    }

    /**
     * Implemented by the host; the last argument names the action, which is "D", "Payment",
     * "DELIVERY" or "Order".
     */
    public interface OnClickOrderCart {
        void OnOrderClick(String customerid, String orderid, String AmountTemp, String RemainingAmount, String Type);
    }

    /**
     * OnEdit receives the item behind the edit button, and OnAttachment the item behind the
     * attachment icon.
     */
    public interface OnClickEditOrder {
        void OnEdit(OrderListCRMEntity.Data obj_order_ll_panel_receive_payment);

        void OnAttachment(OrderListCRMEntity.Data obj);
    }
}
