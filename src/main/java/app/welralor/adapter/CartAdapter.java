/*
 * Shows cart products from a SparseArray as RecyclerView rows with name, quantity, unit name, unit
 * price and tax-inclusive total, plus an image loaded through Glide. Rows are addressed by index
 * with valueAt, so row order follows the array's key order rather than the keys themselves.
 * Editing goes through QuickBuyDialog, which calls back onDoneDialogClick, while swipe and drag
 * arrive through the ItemTouchHelperAdapter methods and act on the same SparseArray and the
 * OnCartEditListener. The customer type, fixed at construction, decides which price views each
 * holder hides.
 */
package app.welralor.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.ProductNotFoundException;
import app.welralor.CartModel.Saleable;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.dialog.QuickBuyDialog;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.interfaces.ItemTouchHelperAdapter;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> implements QuickBuyDialog.OnDoneDialogClick, ItemTouchHelperAdapter {

    private Context mContext;
    /**
     * Cart entries; binding and swaps use index positions via valueAt, while onDoneDialogClick
     * looks an entry up by key with get.
     */
    private SparseArray<Saleable> mProducts;
    private final String mOrderId;
    private final String mCustomerType;
    private OnCartEditListener mCartEditListener;
    private FragmentManager mFragmentManager;
    private int mBackground;
    private final TypedValue mTypedValue = new TypedValue();
    /**
     * Unit choices per product, keyed by the product id parsed to an int.
     */
    private SparseArray<ArrayList<UnitOfMeasure>> mUniArrayListSparseArray;
    private boolean isEditAllow;
    private LinearLayout mllDiscPanel;
    private ImageView mbtnEditOrder;

    public CartAdapter(Context context, FragmentManager supportFragmentManager, SparseArray<Saleable> products, OnCartEditListener cartEditListener, String orderId, SparseArray<ArrayList<UnitOfMeasure>> uniArrayListSparseArray, boolean isEditAllow, LinearLayout llDiscPanel, ImageView btnEditOrder, String customerType) {
        mContext = context;
        mFragmentManager = supportFragmentManager;
        mProducts = products;
        mCartEditListener = cartEditListener;
        mOrderId = orderId;
        // Resolves the theme's selectableItemBackground to a drawable resource id, kept in
        // mBackground.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        mUniArrayListSparseArray = uniArrayListSparseArray;
        this.isEditAllow = isEditAllow;
        mllDiscPanel = llDiscPanel;
        mbtnEditOrder = btnEditOrder;
        mCustomerType = customerType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cart_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position is an index into the SparseArray, not a key; with keys 5 and 9, position 1
        // reads the entry under key 9.
        final DatabaseProductVo productSyncVo = mProducts.valueAt(position).getProduct();
        holder.mBoundString = productSyncVo.getProductname();
        holder.mProductName.setText(productSyncVo.getProductname());
        holder.mProductName.setSelected(true);
        String qty = productSyncVo.getCart_product_qty();
        ArrayList<UnitOfMeasure> list;
        // A ProductNotFoundException stops filling the text fields but is swallowed, so the edit
        // icon and image below are still set up.
        try {
            if (qty != null && qty.trim().length() > 0) {
                holder.mtvQty.setText(qty);
            } else {
                holder.mtvQty.setText("--");
            }
            if (productSyncVo.getCart_units() != null && productSyncVo.getCart_units().trim().length() > 0) {
                // The unit name is resolved once and cached on the product: the unit list for this
                // product id is scanned for a case-insensitive unitId match, the last match
                // winning if ids repeat. With no list for the product, the name defaults to
                // "Pcs.". If the list has no match, the name stays null and is looked up again on
                // the next bind.
                if (productSyncVo.getCart_units_name() == null) {
                    list = mUniArrayListSparseArray.get(Integer.parseInt(productSyncVo.getProductId()));
                    if (list != null) {
                        for (UnitOfMeasure unitOfMeasure : list) {
                            if (unitOfMeasure.getUnitId().equalsIgnoreCase(productSyncVo.getCart_units())) {
                                productSyncVo.setCart_units_name(unitOfMeasure.getUnitName());
                            }
                        }
                    } else {
                        list = new ArrayList<UnitOfMeasure>();
                        list.add(new UnitOfMeasure("1", "Pcs.", "1"));
                        productSyncVo.setCart_units_name(list.get(0).getUnitName());
                    }
                }
                holder.mtvUnit.setText(productSyncVo.getCart_units_name());
            } else {
                holder.mtvUnit.setText("--");
            }
            if (productSyncVo.getCart_unit_price() != null && productSyncVo.getCart_unit_price().trim().length() > 0) {
                // R.string.rs is a format string filled with the price, or with "N/A" when the
                // price is null or blank; the total below follows the same rule.
                holder.mtvUnitPrice.setText(String.format(mContext.getResources().getString(R.string.rs), productSyncVo.getCart_unit_price()));
            } else {
                holder.mtvUnitPrice.setText(String.format(mContext.getResources().getString(R.string.rs), "N/A"));
            }

            if (productSyncVo.getCart_total_included_tax_amt() != null && productSyncVo.getCart_total_included_tax_amt().trim().length() > 0) {
                holder.mtvProductPrice.setText(String.format(mContext.getResources().getString(R.string.rs), productSyncVo.getCart_total_included_tax_amt()));
            } else {
                holder.mtvProductPrice.setText(String.format(mContext.getResources().getString(R.string.rs), "N/A"));
            }
        } catch (ProductNotFoundException e) {
        }
        // isEditAllow is fixed for the adapter, so every row either opens the edit dialog or has
        // its icon hidden.
        if (isEditAllow) {
            holder.mIvEditCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Smart.removeAlreadyAddedFragmentDialog(mFragmentManager, "dialog");
                    // The dialog gets the row position and the unit list for this product, and
                    // reports back through onDoneDialogClick on this adapter; the product id must
                    // parse as an int or the tap throws.
                    QuickBuyDialog dialog = QuickBuyDialog.newInstance(position, productSyncVo, mUniArrayListSparseArray.get(Integer.parseInt(productSyncVo.getProductid())), true);
                    dialog.setOnDoneOnClick(CartAdapter.this);
                    dialog.show(mFragmentManager, "dialog");
                }
            });
        } else {
            holder.mIvEditCart.setVisibility(View.GONE);
        }
        // Without a product image URL, the logo name stored under SP_Logo is appended to ICON_URL
        // and loaded with the launcher icon as placeholder and full disk caching.
        if (!Smart.isStringNullOrEmpty(productSyncVo.getProductimage())) {
            Glide.with(mContext)
                    .load(productSyncVo.getProductimage())
                    .into(holder.mProductImage);
        } else {
            SharedPrefManager mSharedPrefManager = new SharedPrefManager(mContext);
            RequestOptions options = RequestOptions.placeholderOf(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext)
                    .load(WebAPIConstants.ICON_URL + mSharedPrefManager.GetSPDataString("SP_Logo", ""))
                    .apply(options)
                    .into(holder.mProductImage);
        }
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @Override
    public void onDoneDialogClick(int productPosition) {
        mProducts.get(productPosition).getProduct().setCart_units_name(null);
        mCartEditListener.onActionCartPriceUpdate();
        notifyDataSetChanged();
        if (getItemCount() < 1) {
            mCartEditListener.onActionDeleteAllHistory();
        }
    }

    @Override
    public void onItemDismiss(final int position) {
        // The listener receives the dismissed item's id and removes that entry from the cart,
        // which is this same SparseArray. Removing the last row also reports delete-all.
        mCartEditListener.onActionDeleteOneHistory(mProducts.valueAt(position).getProduct().getProductId());
        // notifyItemRemoved comes after the listener call so the adapter count is already one
        // lower when the removal animates; the discount check then runs over the remaining
        // entries.
        notifyItemRemoved(position);
        DiscountPanel();
        if (mProducts.size() == 0) {
            mCartEditListener.onActionDeleteAllHistory();
        }
    }

    @Override
    public void onNotifyDataSetChange() {
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A move is done as adjacent swaps: moving from 1 to 3 swaps 1 with 2, then 2 with 3, so
        // the moved item lands at 3 and the two between shift up by one. Keys stay where they are;
        // only the values change slots.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                swapProducts(i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                swapProducts(i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    // SparseArray is not a List, so the values at both indexes are exchanged directly
    private void swapProducts(int first, int second) {
        Saleable temp = mProducts.valueAt(first);
        mProducts.setValueAt(first, mProducts.valueAt(second));
        mProducts.setValueAt(second, temp);
    }

    /**
     * Inner rather than static because its setup reads mCustomerType and calls the adapter's
     * DiscountPanel.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mProductImage;
        public final TextView mProductName;
        public String mBoundString;
        private final TextView mtvQty;
        private final TextView mtvUnit;
        private final TextView mtvUnitPrice;
        private final TextView mtvProductPrice;
        private final LinearLayout mLlContainer;
        private ImageView mIvEditCart;
        private final TextView mtvUnitPriceLabel;
        private final TextView mtvAmountlabel;
        private final LinearLayout mllUnitPricePanel;
        private final LinearLayout mllQtyAmountLabel;
        private final LinearLayout mllQtyAmountValue;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mLlContainer = (LinearLayout) view.findViewById(R.id.rpl_llMainContainer);
            mProductImage = (ImageView) view.findViewById(R.id.list_product_ivProductImage);
            mProductName = (TextView) view.findViewById(R.id.list_product_tvProductName);
            mtvQty = (TextView) view.findViewById(R.id.row_product_tvQty);
            mtvUnit = (TextView) view.findViewById(R.id.row_product_tvUnit);
            mIvEditCart = (ImageView) view.findViewById(R.id.list_edit_order);

            mtvUnitPrice = (TextView) view.findViewById(R.id.row_product_tvUnitPrice);
            mtvProductPrice = (TextView) view.findViewById(R.id.row_product_tvProductPrice);
            mtvUnitPriceLabel = (TextView) view.findViewById(R.id.row_product_tvUnitPriceLabel);
            mtvAmountlabel = (TextView) view.findViewById(R.id.row_product_tvAmountlabel);
            mllUnitPricePanel = (LinearLayout) view.findViewById(R.id.row_product_llUnitPricePanel);
            mllQtyAmountLabel = (LinearLayout) view.findViewById(R.id.row_product_llQtyAmountLabel);
            mllQtyAmountValue = (LinearLayout) view.findViewById(R.id.row_product_llQtyAmountValue);
            // Customer type "P" hides the unit price panel, amount label, unit price and total;
            // "O" hides the same except the panel; any other value shows all four. Matching
            // ignores case.
            if (mCustomerType.equalsIgnoreCase("P")) {
                mllUnitPricePanel.setVisibility(View.GONE);
                mtvAmountlabel.setVisibility(View.GONE);
                mtvUnitPrice.setVisibility(View.GONE);
                mtvProductPrice.setVisibility(View.GONE);
            } else if (mCustomerType.equalsIgnoreCase("O")) {
                mtvAmountlabel.setVisibility(View.GONE);
                mtvUnitPrice.setVisibility(View.GONE);
                mtvUnitPrice.setVisibility(View.GONE);
                mtvProductPrice.setVisibility(View.GONE);
            } else {
                mllUnitPricePanel.setVisibility(View.VISIBLE);
                mtvUnitPrice.setVisibility(View.VISIBLE);
                mtvAmountlabel.setVisibility(View.VISIBLE);
                mtvProductPrice.setVisibility(View.VISIBLE);
            }
            // The discount check runs once for every holder created, not on each bind.
            DiscountPanel();
        }
    }

    /**
     * With an order id, the saved TabCart rows of that order are read and each disc_in_per is
     * parsed; without one, each in-memory product's cart discount percentage is parsed. Null or
     * empty values count as 0.0, while other non-numeric text throws NumberFormatException.
     */
    private void DiscountPanel() {
        if (mOrderId != null && mOrderId.trim().length() > 0) {
            // The order id is escaped before it is placed in the where clause.
            ArrayList<TabCart> arrayList = Smart.Select("order_id='" + escapeSql(mOrderId) + "'", TabCart.class);
            for (int i = 0; i < arrayList.size(); i++) {
                if (Double.parseDouble(Smart.isStringNullOrEmpty(arrayList.get(i).getDisc_in_per()) ? "0.0" : arrayList.get(i).getDisc_in_per()) > 0) {
                }
            }
        } else {
            for (int i = 0; i < mProducts.size(); i++) {
                DatabaseProductVo databaseProductVo = mProducts.valueAt(i).getProduct();
                if (Double.parseDouble(Smart.isStringNullOrEmpty(databaseProductVo.getCart_discount_per()) ? "0.0" : databaseProductVo.getCart_discount_per()) > 0) {
                }
            }
        }
    }

    /**
     * Removes the TabCart rows matching both the order id and the product id, each escaped first.
     */
    private void deleteOrderCart(String orderId, String productId) {
        Smart.Delete("order_id='" + escapeSql(orderId) + "' and product_id ='" + escapeSql(productId) + "'", TabCart.class);
    }

    // Doubles single quotes so a value cannot end the SQL string literal
    private static String escapeSql(String value) {
        // For example a'b becomes a''b; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Callbacks for cart changes: a price update after a dialog edit, removal of one product by id
     * after a swipe, and delete-all once no rows remain.
     */
    public interface OnCartEditListener {
        void onActionCartPriceUpdate();

        void onActionDeleteOneHistory(String productid);

        void onActionDeleteAllHistory();
    }
}
