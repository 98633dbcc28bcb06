/*
 * Shows products as quick-buy rows, each with a name, a price label and a quantity field, and adds
 * a product to the cart from CartHelper when its Add button is pressed. Binding shows the stored
 * cart product price times the cart quantity, and colors rows that have a cart quantity in the
 * primary color. On Add, priceCalculator first rewrites the unit and total labels from the
 * product's BigDecimal price and the typed quantity, and saves the total in a field shared by all
 * rows. The click handler then copies that total onto the product, along with the unit price read
 * back from the label and the quantity. Finally it adds the product to the cart, keyed by its
 * numeric id.
 */
package app.welralor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.Cart;
import app.welralor.CartModel.CartHelper;
import app.welralor.CartModel.ProductNotFoundException;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.entities.DatabaseProductVo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Product detailsContainer adapter to display the details of the product along with the controls.
 * Also displays the calculated product price based on the qty and units.
 */

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private static final String TAG = "ProductListAdapter";

    private FragmentManager mFragmentManager;

    private Context mContext;
    private ArrayList<DatabaseProductVo> mProducts;

    /**
     * Shared by all rows: it holds the total from the latest priceCalculator call that had a
     * nonzero quantity. It is null until then, and is left unchanged when the quantity is empty or
     * "0".
     */
    private String mProductTotalPrice;

    private String mNoOfPieces;
    private Cart mCart;

    private ArrayList<String> mUnits;
    private BigDecimal mCartDisplayPrice;

    /**
     * Constructor to set the all the required
     * details needed to display product details.
     *
     * @param aContext         Context to give access to resources and theme
     * @param aFragmentManager Fragment manager of the host
     * @param aProducts        Product list which is used to display the details
     */
    public ProductListAdapter(final Context aContext, final FragmentManager aFragmentManager, final ArrayList<DatabaseProductVo> aProducts) {
        mContext = aContext;
        mFragmentManager = aFragmentManager;
        this.mProducts = aProducts;
        // mTypedValue is initialized at its declaration, which runs before this constructor body,
        // so it is non-null here; the resolved resource id is kept in mBackground.
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        // The cart instance is fetched once, and every Add button in this adapter writes to it.
        mCart = CartHelper.getCart();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quick_buy_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final DatabaseProductVo productSyncVo = mProducts.get(position);
        holder.mtvProductName.setText(productSyncVo.getProductname());

        if (productSyncVo.getCart_product_price() != null && productSyncVo.getCart_product_price().trim().length() > 0) {
            // e.g. a stored price "12.5" with quantity "4" shows the currency string followed by
            // "50.0". Whenever a price is stored, the quantity must parse as an int, or
            // Integer.parseInt throws NumberFormatException.
            holder.mtvProductPrice.setText(mContext.getResources().getString(R.string.rs) + "" + (Double.parseDouble(productSyncVo.getCart_product_price()) * Integer.parseInt(productSyncVo.getCart_product_qty())));
        } else {
            holder.mtvProductPrice.setText(mContext.getResources().getString(R.string.rs) + "" + "0.0");
        }

        // A non-blank cart quantity marks the row as in the cart: the quantity is shown, the caret
        // moves to its end and the row turns primary-colored.
        if (productSyncVo.getCart_product_qty() != null && !productSyncVo.getCart_product_qty().trim().equals("")) {
            int quantity = Integer.parseInt(productSyncVo.getCart_product_qty());
            LogUtils.printVerbose(TAG, "index:" + position + " qty:" + quantity);
            holder.metQty.setText(quantity + "");
            holder.metQty.setSelection(holder.metQty.getText().length());
            holder.mLlContainer.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.mLlContainer.setBackgroundColor(Color.WHITE);
            holder.metQty.setHint("0");
        }

        holder.mbtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This must run before the label is read below, because it writes the unit label
                // that supplies the unit price.
                priceCalculator(productSyncVo, holder);
                holder.metQty.setSelection(holder.metQty.getText().length());
                productSyncVo.setCart_product_price(mProductTotalPrice);
                // Only trimmed text that is non-empty and not exactly "0" reaches the cart; "00"
                // still passes.
                if (!holder.metQty.getText().toString().trim().equals("0"))
                    if (holder.metQty.getText().toString().trim().length() > 0 && !holder.metQty.getText().toString().trim().equals(""))
                        try {
                            // The unit price is the second space-separated token of the label,
                            // which priceCalculator writes as currency, space, value. So "<rs>
                            // 25.00" yields "25.00", provided the currency string has no space of
                            // its own.
                            productSyncVo.setCart_unit_price("" + (holder.mtvUnitPrice.getText().toString().split(" ")[1]));
                            productSyncVo.setCart_product_qty((holder.metQty.getText().toString().trim()));
                            // The product id must parse as an int; it is the cart key.
                            mCart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                        } catch (ConcurrentModificationException e) {
                            productSyncVo.setCart_unit_price("" + (holder.mtvUnitPrice.getText().toString().split(" ")[1]));
                            productSyncVo.setCart_product_qty((holder.metQty.getText().toString()));
                            mCart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                        } catch ( ProductNotFoundException e ) {
                            productSyncVo.setCart_unit_price("" + (holder.mtvUnitPrice.getText().toString().split(" ")[1]));
                            productSyncVo.setCart_product_qty((holder.metQty.getText().toString()));
                            mCart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                        }

                LogUtils.printVerbose(TAG, "Adding product: " + mCart.getTotalQuantity());
            }
        });


        // setUnitsValue has an empty body, so this call changes nothing.
        setUnitsValue(productSyncVo, holder);


    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLlContainer;
        private final SimpleDraweeView mProductImage;
        private final TextView mtvNoOfPieces;
        private final TextView mtvProductName;
        private final TextView mtvUnitPrice;
        private final TextView mtvProductPrice;
        private final NiceSpinner mspUnit;
        private final EditText metQty;
        private final Button mbtnBuy;

        public ViewHolder(final View itemView) {
            super(itemView);

            mLlContainer = itemView.findViewById(R.id.row_quick_buy_llMainContainer);
            mProductImage = itemView.findViewById(R.id.row_quick_buy_ivProductImage);
            mtvProductName = itemView.findViewById(R.id.row_quick_buy_tvProductName);
            mtvNoOfPieces = itemView.findViewById(R.id.row_quick_buy_tvNoOfPieces);
            mtvUnitPrice = itemView.findViewById(R.id.row_quick_buy_tvUnitPrice);
            mtvProductPrice = itemView.findViewById(R.id.row_quick_buy_tvAmount);
            mspUnit = itemView.findViewById(R.id.row_quick_buy_spUnit);
            metQty = itemView.findViewById(R.id.row_quick_buy_etQty);
            mbtnBuy = itemView.findViewById(R.id.row_quick_buy_btnAdd);
        }

    }

    /**
     * Writes the unit label as currency, space, price, and the total as price times quantity; e.g.
     * price 25.00 with quantity 3 gives 75.00. The quantity check trims the text, but BigDecimal
     * is built from the untrimmed text, so padded or non-numeric input throws
     * NumberFormatException.
     */
    private void priceCalculator(final DatabaseProductVo aProductSyncVo, final ViewHolder aHolder) {

        EditText editText = aHolder.metQty;
        LinearLayout linearLayout = aHolder.mLlContainer;
        TextView tvUnit = new TextView(mContext);
        TextView tvUnitAspose = aHolder.mtvUnitPrice;
        TextView productTotalPrice = aHolder.mtvProductPrice;

        if (!editText.getText().toString().trim().equals("0") && editText.getText().toString().trim().length() > 0) {
            if (linearLayout != null) {
                linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            if (tvUnit.getText().toString().equals("3")) {

                BigDecimal no_of_pcs = new BigDecimal(mNoOfPieces);
                // BigDecimal.divide without a scale throws ArithmeticException when the quotient
                // does not terminate, e.g. 10 divided by 3.
                BigDecimal unit = aProductSyncVo.getPrice().divide(no_of_pcs); // price /no. of pcs
                tvUnitAspose.setText(mContext.getResources().getString(R.string.rs) + " " + unit);

                BigDecimal total = unit.multiply(new BigDecimal(editText.getText().toString())); // unit * qty

                productTotalPrice.setText(total + mContext.getResources().getString(R.string.rs));

                mProductTotalPrice = total+"";

            } else {
                tvUnitAspose.setText(mContext.getResources().getString(R.string.rs) + " " + aProductSyncVo.getPrice());

                BigDecimal total = aProductSyncVo.getPrice().multiply(new BigDecimal(editText.getText().toString()));
                productTotalPrice.setText(total + " " + mContext.getResources().getString(R.string.rs));

                mProductTotalPrice=total+"";
            }
        }
        else {
            if (tvUnit.getText().toString().equals("3")) {

                BigDecimal no_of_pcs = new BigDecimal(mNoOfPieces);
                BigDecimal unit = aProductSyncVo.getPrice().divide(no_of_pcs); // price /no. of pcs
                tvUnitAspose.setText(mContext.getResources().getString(R.string.rs) + " " + unit);

            } else {
                tvUnitAspose.setText(mContext.getResources().getString(R.string.rs) + " " + aProductSyncVo.getPrice());
            }

            productTotalPrice.setText("0.0 " + mContext.getResources().getString(R.string.rs));

            if (linearLayout != null) {
                linearLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }

    private void setUnitsValue(DatabaseProductVo productSyncVo, ViewHolder aHolder) {
    }

    /**
     * Declared after the constructor but initialized before the constructor body runs, so the
     * resolveAttribute call has a target.
     */
    private final TypedValue mTypedValue = new TypedValue();
    private int mBackground;

}
