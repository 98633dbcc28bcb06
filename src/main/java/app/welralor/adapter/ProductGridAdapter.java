/*
 * Shows a product catalogue in a RecyclerView, either as grid cards or as editable quick-buy rows,
 * depending on isListType. Every bind first reconciles the row's DatabaseProductVo with the shared
 * cart from CartHelper, so rows reflect what is already ordered. Grid cards open a QuickBuyDialog,
 * or a documents screen when the host is MarketingMaterialActivity. Quick-buy rows edit unit,
 * quantity, price and discount in place, and on each editor action they write the cart_* fields
 * back onto the product and re-add it to the cart. Unit, tax and unit-value lists are looked up in
 * sparse arrays keyed by the integer product id, and animateTo morphs the list toward a new one by
 * removals, additions and moves.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.CartModel.Cart;
import app.welralor.CartModel.CartHelper;
import app.welralor.CartModel.Saleable;
import app.welralor.R;
import app.welralor.activity.CategoryProductActivity;
import app.welralor.activity.MarketingMaterialActivity;
import app.welralor.activity.ProductDocumentActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EditboxInputFilterMinMax;
import app.welralor.controls.spinnerview.NiceSpinner;
import app.welralor.dialog.QuickBuyDialog;
import app.welralor.entities.DatabaseProductVo;
import app.welralor.entities.ProductUnitsEntity;
import app.welralor.entities.UnitOfMeasure;
import app.welralor.entities.productTaxes;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        QuickBuyDialog.OnDoneDialogClick, Filterable {
    /**
     * Used only as the tag for verbose log lines.
     */
    private static final String TAG = ProductGridAdapter.class.getName();
    /**
     * Scratch holder reused to resolve the theme attribute in the constructors; only its
     * resourceId is kept.
     */
    private final TypedValue mTypedValue = new TypedValue();
    /**
     * Backing list; adapter positions index it directly, and animateTo and its helpers edit it in
     * place.
     */
    private ArrayList<DatabaseProductVo> mProducts;
    /**
     * Resource id of the theme's selectableItemBackground, read out of mTypedValue.
     */
    private int mBackground;
    private FragmentManager mFragmentManager;
    /**
     * Reassigned on every bind to the tax list of the product being bound; it is null when the
     * array has no entry for that id.
     */
    private ArrayList<productTaxes> taxs;
    /**
     * Units of the list row bound most recently; each list bind overwrites it, so listeners must
     * not read this field later.
     */
    private ArrayList<UnitOfMeasure> units;
    /**
     * Each of these three sparse arrays is keyed by Integer.parseInt(getProductid()), so product
     * ids must be numeric strings.
     */
    private SparseArray<ArrayList<UnitOfMeasure>> unitOfMeasureSparseArray;
    private SparseArray<ArrayList<productTaxes>> productTaxesparseArray;
    private SparseArray<ArrayList<ProductUnitsEntity>> productUnitsSparseArray;
    /**
     * View type codes returned by getItemViewType: 0 selects the grid card layout and 1 selects
     * the quick-buy row.
     */
    private int GRID = 0, LIST = 1;
    private Context mContext;
    /**
     * Applies to every position at once; there is no per-item mix of layouts.
     */
    private boolean isListType;
    /**
     * Passed through unchanged to QuickBuyDialog.
     */
    private String CustomerId;
    /**
     * Picks the order button label in GridViewHolder ("P", "O" or any other value).
     */
    private String mCustomerType;
    /**
     * Passed through to QuickBuyDialog as its last argument.
     */
    private String is_Customer_HasSameState;

    /**
     * This shorter form leaves mCustomerType and is_Customer_HasSameState null and does not store
     * its final argument.
     */
    public ProductGridAdapter(Context context,FragmentManager fragmentManager,ArrayList<DatabaseProductVo> products,
                              SparseArray<ArrayList<UnitOfMeasure>> unitOfMeasureSparseArray, SparseArray<ArrayList<productTaxes>> productTaxesparseArray,
                              SparseArray<ArrayList<ProductUnitsEntity>> productUnitsSparseArray,boolean isListType,String mCustomerId,
                              String unused){

        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mProducts = products;
        // resolveRefs is true, so resourceId holds the final drawable or resource, not an
        // intermediate attribute reference.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.isListType = isListType;
        this.unitOfMeasureSparseArray = unitOfMeasureSparseArray;
        this.productUnitsSparseArray = productUnitsSparseArray;
        this.productTaxesparseArray = productTaxesparseArray;
        this.CustomerId = mCustomerId;

    }

    /**
     * Full form; it stores the customer type and the same-state flag that grid cards and
     * QuickBuyDialog read.
     */
    public ProductGridAdapter(Context context,FragmentManager fragmentManager,ArrayList<DatabaseProductVo> products,
                              SparseArray<ArrayList<UnitOfMeasure>> unitOfMeasureSparseArray, SparseArray<ArrayList<productTaxes>> productTaxesparseArray,
                              SparseArray<ArrayList<ProductUnitsEntity>> productUnitsSparseArray,boolean isListType,String mCustomerId,
                              String mCustomerType,String is_Customer_HasSameState){

        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mProducts = products;
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground,
                mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.isListType = isListType;
        this.unitOfMeasureSparseArray = unitOfMeasureSparseArray;
        this.productUnitsSparseArray = productUnitsSparseArray;
        this.productTaxesparseArray = productTaxesparseArray;
        this.CustomerId = mCustomerId;
        this.mCustomerType = mCustomerType;
        this.is_Customer_HasSameState=is_Customer_HasSameState;

    }

    /**
     * Any viewType other than GRID gets the quick-buy layout. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        if (viewType == GRID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_product_list, parent, false);
            return new GridViewHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.row_quick_buy_list, parent, false);
            return new ListViewHolder(view);
        }
    }

    /**
     * The result depends only on isListType, so changeViewType must rebind everything for a switch
     * to take effect.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isListType) {
            return GRID;
        } else {

            return LIST;
        }

    }

    /**
     * Syncs the product with the cart before drawing, because the cart can change outside this
     * adapter (for example through QuickBuyDialog).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final DatabaseProductVo mProductSync = mProducts.get(position);
        Cart cart = CartHelper.getCart();
        // The cart's products are looked up by the numeric product id; a non-numeric id throws
        // NumberFormatException here.
        Saleable saleable=cart.getProducts().get(Integer.parseInt(mProducts.get(position).getProductid()));

        if (saleable != null && saleable != null) {

            // A null cart quantity counts as 0, so nothing is copied. For example, a cart entry
            // with quantity "3" copies qty 3, units, total, unit price and taxes onto this
            // product.
            String cart_product_qty=saleable.getProduct().getCart_product_qty();
            int qty=0;
            if(cart_product_qty !=null)
            qty=Integer.parseInt(saleable.getProduct().getCart_product_qty());
            LogUtils.printVerbose(TAG,"qty:-"+position+"-----"+qty);
            if (saleable.getProduct() != null && qty>0){
                mProductSync.setCart_product_qty(cart_product_qty);
                mProductSync.setCart_units(saleable.getProduct().getCart_units());
                mProductSync.setCart_product_price(saleable.getProduct().getCart_product_price());
                mProductSync.setCart_unit_price(saleable.getProduct().getCart_unit_price());
                mProductSync.setProductproductTaxes(saleable.getProduct().getProductproductTaxes());
            }

        }

            // A product that is not in the cart but still carries a positive quantity has its cart
            // fields cleared, so the row shows as not ordered. A stored "0" is left as it is.
            if (saleable == null && mProductSync.getCart_product_qty() != null) {
                int qty = Integer.parseInt(mProductSync.getCart_product_qty());
                if (qty > 0) {
                    mProductSync.setCart_units(null);
                    mProductSync.setCart_product_price(null);
                    mProductSync.setCart_unit_price(null);
                    mProductSync.setCart_product_qty(null);
                }
            }

        // Holder type mirrors getItemViewType, so the cast matches the layout inflated for this
        // position.
        if (holder instanceof GridViewHolder) {
            loadGridViewItem(mProductSync, (GridViewHolder) holder, position);
        } else {
            loadListViewItem(mProductSync, (ListViewHolder) holder, position);
        }

    }

    /**
     * Fills one quick-buy row: its label, quantity, image and then the pricing widgets through
     * setProductValues.
     */
    private void loadListViewItem(DatabaseProductVo mProductSync, ListViewHolder mHolder, int position) {

        // When MAIN_URL contains either of the two fixed markers, the discount panel and unit
        // price are hidden for every row.
        if (WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans") || WebAPIConstants.MAIN_URL.toLowerCase().contains("arkray")) {
            mHolder.mllDiscountPanel.setVisibility(View.GONE);
            mHolder.mtvUnitPrice.setVisibility(View.GONE);
        }

        // This provisional label is replaced by the richer name built below.
        mHolder.mtvProductName.setText(mProductSync.getProductname() + " " + mProductSync.getItemmakename() + " " + mProductSync.getItemmodelname());

        StringBuilder value = new StringBuilder();
        // Set to an empty list first, then replaced by the lookup (possibly null) when the tax
        // array exists.
        taxs = new ArrayList<>();
        if (productTaxesparseArray != null) {
            taxs = productTaxesparseArray.get(Integer.parseInt(mProductSync.getProductid()));
        }

        // Joins the non-empty unit values with commas and drops the trailing comma. For example,
        // values "500ml" and "1L" give "500ml,1L," and then "500ml,1L".
        if (productUnitsSparseArray != null) {
            ArrayList<ProductUnitsEntity> productUnitsSparseArray1 = productUnitsSparseArray.get(Integer.parseInt(mProductSync.getProductid()));
            ArrayList<ProductUnitsEntity> sortedArr = new ArrayList<>();
            if (productUnitsSparseArray1 != null) {
                for (ProductUnitsEntity unit : productUnitsSparseArray1) {
                    if (!Smart.isStringNullOrEmpty(unit.getValue())) {
                        value.append(unit.getValue());
                        value.append(",");
                    }
                }
                // The trim runs only when something was appended, so an empty builder is never
                // cut.
                if (!Smart.isStringNullOrEmpty(value.toString())) {
                    value = new StringBuilder(value.substring(0, value.length() - 1));
                }
            }

        }

        // Label lines are: the name, the company code only when SP_SHOW_PRODUCT_CODE_IN_ORDER is
        // true, the make on a new line, "-model" joined to whatever line precedes it, then the
        // unit values. For example, name "Soap", make "A", model "B" gives "Soap\nA-B".
        StringBuilder productDisplayName = new StringBuilder(mProductSync.getProductname().trim());
        if (new SharedPrefManagerSetting(mContext).GetSPDataBoolean("SP_SHOW_PRODUCT_CODE_IN_ORDER", false)) {
            if (!Smart.isStringNullOrEmpty(mProductSync.getCompanyproductcode())) {
                productDisplayName.append("\n");
                productDisplayName.append(mProductSync.getCompanyproductcode().trim());
            }
        }
        if(!Smart.isStringNullOrEmpty(mProductSync.getItemmakename()) ) {
            productDisplayName.append("\n");
            productDisplayName.append(mProductSync.getItemmakename().trim());
        }
        if(!Smart.isStringNullOrEmpty(mProductSync.getItemmodelname())) {
            productDisplayName.append("-");
            productDisplayName.append(mProductSync.getItemmodelname().trim());
        }
        if(!Smart.isStringNullOrEmpty(value.toString().toString())) {
            productDisplayName.append("\n");
            productDisplayName.append(value.toString().toString().trim());
        }
        mHolder.mtvProductName.setText(productDisplayName.toString());
        // The selected state is what a TextView with marquee ellipsizing needs before it scrolls.
        mHolder.mtvProductName.setSelected(true);

        // A positive cart quantity is shown with the cursor at its end. Otherwise the field is
        // cleared, because a recycled row may still hold another product's quantity.
        if (mProductSync.getCart_product_qty() != null && Integer.parseInt(mProductSync.getCart_product_qty().trim()) > 0) {
            mHolder.metQty.setText(mProductSync.getCart_product_qty());
            mHolder.metQty.setSelection(mHolder.metQty.getText().length());
        } else
            mHolder.metQty.setText(null);

        // A product without its own image shows the logo URL built from ICON_URL and the stored
        // SP_Logo, with the launcher icon as placeholder.
        if (!Smart.isStringNullOrEmpty(mProductSync.getProductimage())) {
            Glide.with(mContext).load(mProductSync.getProductimage())
                    .into(mHolder.mProductImage);

        } else {
            // to set logo if product does not have it
            SharedPrefManager mSharedPrefLogin = new SharedPrefManager(mContext);
            String url = WebAPIConstants.ICON_URL + mSharedPrefLogin.GetSPDataString("SP_Logo", "");
            Glide.with(mContext).load(url).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(mHolder.mProductImage);
        }


        // Must run after the label and quantity are set, since its handlers read the quantity
        // field.
        setProductValues(mHolder, mProductSync);

    }


    /**
     * Chooses the row's unit, derives the unit price and total, sets the discount input limits,
     * and attaches the unit-change and editing listeners.
     */
    private void setProductValues(final ListViewHolder mHolder, final DatabaseProductVo productSyncVo) {

        units = new ArrayList<>();
        // unitOfMeasureSparseArray must be non-null here; unlike the tax and unit-value arrays it
        // is used without a null check.
        units = unitOfMeasureSparseArray.get(Integer.parseInt(productSyncVo.getProductid()));
        // Spinner position of the product's current cart unit; it stays 0 when no unit id matches.
        int index = 0;
        try {

            final ArrayList<String> unitList = new ArrayList<>();

            if (units != null) {
                int productUnitPos = 0;
                // Unit ids are compared case-insensitively with cart_units, and the last match
                // wins. For example, units [id "1", id "2"] with cart_units "2" give index 1.
                for (UnitOfMeasure unitOfMeasure : units) {
                    unitList.add(unitOfMeasure.getUnitName());
                    if (unitOfMeasure.getUnitId().equalsIgnoreCase(productSyncVo.getCart_units()))
                        index = productUnitPos;
                    productUnitPos++;
                }

                mHolder.mspUnit.attachDataSource(unitList);
                // With a single unit, position 0 is forced whatever the match loop found.
                if (units.size() == 1)
                    mHolder.mspUnit.setSelectedIndex(0);
                else {
                    mHolder.mspUnit.setSelectedIndex(index);
                }
            } else {
                // A product with no unit entry gets a one-unit list built from the fixed values
                // shown, and the spinner shows one item, so the rest of the method can index units
                // safely.
                units = new ArrayList<>();
                units.add(new UnitOfMeasure("1", "Pcs.", "1"));
                unitList.add("Pcs");
                mHolder.mspUnit.attachDataSource(unitList);
                mHolder.mspUnit.setSelectedIndex(index);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

            // Shows the piece count of the chosen unit.
            mHolder.mtvNoOfPieces.setText(units.get(index).getNooFPieces());

            // The unit price is derived only when none is stored, so a price already edited or
            // taken from the cart survives rebinds.
            if (productSyncVo.getCart_unit_price() == null)
                productSyncVo.setCart_unit_price(Smart.unitPriceCalculater(units.get(index).getNooFPieces(),productSyncVo));

            mHolder.mtvUnitPrice
                    .setText(productSyncVo.getCart_unit_price());
            // The single-piece list price is kept as a string tag on the field.
            mHolder.mtvUnitPrice
                    .setTag(R.string.cart_unit_price,productSyncVo.getPrice().toString());
            // Null discount values clear these fields, which stops a recycled row from showing
            // another product's discounts.
            mHolder.mtvDiscPer.setText(productSyncVo.getCart_discount_per());
            mHolder.mtvDiscAmt.setText(productSyncVo.getCart_discount_amt());
            // The total is computed only when none is cached and the quantity is positive. It uses
            // the unit price now in the field, so the order of the two steps above matters.
            if (productSyncVo.getCart_product_price() == null && productSyncVo.getCart_product_qty() != null && Integer.parseInt(productSyncVo.getCart_product_qty()) > 0)
                productSyncVo.setCart_product_price(Smart.productPricecalculater(units.get(index).getNooFPieces(), productSyncVo.getCart_product_qty(), new BigDecimal(mHolder.mtvUnitPrice
                        .getText().toString())));

            // A known total is shown in the highlight colour; otherwise the row shows "0.0" in
            // black.
            if (productSyncVo.getCart_product_price() != null) {
                mHolder.mtvProductTotalPrice.setText(productSyncVo.getCart_product_price());
                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));
            } else {
                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                mHolder.mtvProductTotalPrice.setText("0.0");
            }

            // Writes the displayed unit back so later cart writes and rebinds use the same unit as
            // the spinner.
            productSyncVo.setCart_units(units
                    .get(index).getUnitId());

            // Limits the discount percentage input to between 0.0 and 99.9999.
            mHolder.mtvDiscPer.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, 99.9999, 4)});
            // The discount amount's ceiling is the unit price minus 0.0001, so the discounted
            // price stays above zero. For example, a unit price of 120 allows up to 119.9999.
            mHolder.mtvDiscAmt.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(mHolder.mtvUnitPrice
                    .getText().toString())-0.0001
                    , 4)});


            // Local snapshot of this row's units; the units field is overwritten by the next bind,
            // so the listener must not read it.
            final ArrayList<UnitOfMeasure> rowUnits = units;
            // On a unit change, the listener refreshes pieces, unit price, discount limit and, for
            // a positive quantity, the total and cart unit; it then re-adds the product to the
            // cart.
            mHolder.mspUnit
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {

                            LogUtils.printVerbose(TAG, "Units:--" + position + "---" + rowUnits.get(position).getUnitName());
                            mHolder.mtvNoOfPieces.setText(rowUnits.get(position).getNooFPieces());

                            // The price is re-derived from the new unit's piece count; discount
                            // fields are not recomputed here.
                            productSyncVo.setCart_unit_price(Smart.unitPriceCalculater(rowUnits.get(position).getNooFPieces(),productSyncVo));
                            mHolder.mtvUnitPrice.setText(productSyncVo
                                    .getCart_unit_price());
                           String qty = mHolder.metQty
                                    .getText().toString().trim();

                            mHolder.mtvDiscAmt.setFilters(new InputFilter[]{new EditboxInputFilterMinMax(0.0, Double.parseDouble(mHolder.mtvUnitPrice
                                    .getText().toString())-0.0001
                                    , 4)});

                            // An empty or zero quantity leaves the previous total and cart unit
                            // untouched.
                            if (qty != null && qty.length() > 0) {
                                if (Integer.parseInt

                                        (qty) > 0) {

                                    productSyncVo.setCart_product_price(Smart.productPricecalculater(rowUnits.get(position).getNooFPieces(), qty,
                                                    new BigDecimal(mHolder.mtvUnitPrice
                                                            .getText().toString())));
                                    mHolder.mtvProductTotalPrice.setText(String.format(mContext.getResources()
                                                    .getString(R.string.rs),
                                            productSyncVo.getCart_product_price()));
                                    mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));
                                    productSyncVo.setCart_units(rowUnits.get(position)
                                            .getUnitId());
                                }

                            }
                            // The cart is updated on every selection, including when no quantity
                            // is entered.
                            Cart cart = CartHelper.getCart();
                            cart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            // Attaches the editing handlers with the same units list the spinner was filled from,
            // so spinner indices map onto it.
            setProductQty(units, mHolder, productSyncVo);

    }

    /**
     * Attaches one editor-action handler each to quantity, unit price, discount percent and
     * discount amount, plus a focus check on the price. Each handler recomputes the values, stores
     * them on the product, re-adds it to the cart, and clears all six cart fields when the
     * quantity is below 1. They return true, so the action counts as consumed.
     */
    private void setProductQty(final ArrayList<UnitOfMeasure> unitOfMeasures, final ListViewHolder mHolder,
                               final DatabaseProductVo productSyncVo) {

        mHolder.metQty
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // Runs on a hardware Enter key event or on the keyboard's Done action.
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            String qty = mHolder.metQty
                                    .getText().toString().trim();
                            // Empty inputs are read as "0" so the numeric parsing below has a
                            // value.
                            if (qty.length() == 0)
                                qty = "0";
                            String unitprice = mHolder.mtvUnitPrice
                                    .getText().toString().trim();
                            if (unitprice.length() == 0)
                                unitprice = "0";
                            // Price floor: the row's unit price must be at least sellerprice. For
                            // example, with sellerprice "90" a price of 85 is refused, focus moves
                            // to the price field and a toast appears, and neither product nor cart
                            // changes.
                            if (Double.parseDouble(unitprice) >= Double.parseDouble(productSyncVo.getSellerprice())) {
                                // A positive quantity stores quantity, total and unit price; zero
                                // only resets the total display.
                                if (Integer.parseInt(qty) > 0) {
                                    productSyncVo.setCart_product_qty(qty);
                                    // The total comes from the selected unit's piece count, the
                                    // quantity and the price in the field, through
                                    // Smart.productPricecalculater.
                                    productSyncVo.setCart_product_price(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                            .getNooFPieces(), qty, new BigDecimal(mHolder.mtvUnitPrice.getText().toString())));
                                    productSyncVo.setCart_unit_price(mHolder.mtvUnitPrice.getText().toString());

                                    mHolder.mtvProductTotalPrice.setText(productSyncVo.getCart_product_price());
                                    mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));

                                } else {
                                    mHolder.mtvProductTotalPrice.setText("0.0");
                                    mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                                }
                                // The cart is written before the cart fields are cleared for a
                                // quantity below 1.
                                Cart cart = CartHelper.getCart();
                                cart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                                // Empty input was already turned into "0", so this check passes,
                                // and a zero quantity clears the product's cart state.
                                if (qty.length() > 0) {
                                    if (Integer.parseInt(qty) < 1) {
                                        productSyncVo.setCart_units(null);
                                        productSyncVo.setCart_product_price(null);
                                        productSyncVo.setCart_unit_price(null);
                                        productSyncVo.setCart_product_qty(null);
                                        productSyncVo.setCart_discount_per(null);
                                        productSyncVo.setCart_discount_amt(null);
                                    }
                                }
                                // Dropping focus ends editing of the quantity field.
                                mHolder.metQty.clearFocus();

                            } else {

                                mHolder.mtvUnitPrice.requestFocus();
                                CustomToast.makeText(mContext, "You Can't Enter Price Less Then " + productSyncVo.getSellerprice(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                        return true;
                    }
                });
        // Price edits check the same floor and recompute the total, then recompute both discount
        // fields against the unit's list price.
        mHolder.mtvUnitPrice
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                            String qty = mHolder.metQty
                                    .getText().toString().trim();
                            if (qty.length() == 0)
                                qty = "0";
                            String unitprice = mHolder.mtvUnitPrice
                                    .getText().toString().trim();
                            if (unitprice.length() == 0)
                                unitprice = "0";

                            // A zero or empty price shows a "0.0" total and stores nothing on the
                            // product, but the discount fields are still recomputed below.
                            if (Double.parseDouble(unitprice) > 0) {

                                // A valid price stores quantity, total and price together, so the
                                // product never holds a total from a price other than its own.
                                if (Double.parseDouble(unitprice) >= Double.parseDouble(productSyncVo.getSellerprice())) {
                                    productSyncVo.setCart_product_qty(qty);
                                    productSyncVo.setCart_product_price(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                            .getNooFPieces(), qty, new BigDecimal(unitprice)));
                                    productSyncVo.setCart_unit_price(unitprice);
                                    mHolder.mtvProductTotalPrice.setText(productSyncVo.getCart_product_price());
                                    mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));
                                } else {

                                    mHolder.mtvUnitPrice.requestFocus();

                                    CustomToast.makeText(mContext, "You Can't Enter Price Less Then " + productSyncVo.getSellerprice(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }


                            } else {
                                mHolder.mtvProductTotalPrice.setText("0.0");
                                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                            }
                            // The selected unit's list price (the piece price times its number
                            // of pieces) is the baseline for the discount; for example, a box of
                            // 12 at 100 lists at 1200, and an entered price of 1080 gives a
                            // discount amount of 120.
                            String unitPrice = Smart.unitPriceCalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                    .getNooFPieces(), productSyncVo);
                            // The discount fields are rewritten even when the entered price was
                            // refused by the floor check above.
                            String discper = Smart.discountAfterChangeInUnitPriceCalculater(new BigDecimal
                                    (unitprice), new BigDecimal(unitPrice));
                            mHolder.mtvDiscPer.setText(discper);

                            mHolder.mtvDiscAmt.setText(String.valueOf((new BigDecimal
                                    (unitPrice).subtract(new BigDecimal(unitprice)))));

                            if (unitprice.length() == 0)
                                mHolder.mtvUnitPrice.setText("0");
                            Cart cart = CartHelper.getCart();
                            cart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                            // As in the quantity handler, a quantity below 1 wipes the product's
                            // cart fields after the cart write.
                            if (qty.length() > 0) {
                                if (Integer.parseInt(qty) < 1) {
                                    productSyncVo.setCart_units(null);
                                    productSyncVo.setCart_product_price(null);
                                    productSyncVo.setCart_unit_price(null);
                                    productSyncVo.setCart_product_qty(null);
                                    productSyncVo.setCart_discount_per(null);
                                    productSyncVo.setCart_discount_amt(null);
                                }
                            }
                            mHolder.metQty.clearFocus();
                        }
                        return true;
                    }
                });
        // Derives the unit price from a percentage applied to the unit's list price.
        mHolder.mtvDiscPer
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                            String discper = mHolder.mtvDiscPer.getText().toString().trim();
                            // Empty percentage is treated as "0.0", which restores the list price
                            // below.
                            if (discper.length() == 0)
                                discper = "0.0";
                            String qty = mHolder.metQty
                                    .getText().toString();
                            if (TextUtils.isEmpty(qty)) {
                                qty = "0";
                            }
                            // The list price is recomputed rather than read from the field, so
                            // repeated discounts apply to the undiscounted price instead of
                            // compounding.
                            String unitprice = Smart.unitPriceCalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                    .getNooFPieces(),productSyncVo);
                            if (TextUtils.isEmpty(unitprice)) {
                                unitprice = "0";
                            }

                            // The amount is the list price minus the discounted price. For
                            // example, a list price of 200 that Smart turns into 180 at 10% shows
                            // an amount of 20.
                            if (Double.parseDouble(discper) > 0) {

                                mHolder.mtvUnitPrice.setText(Smart.unitPriceAfterDiscountCalculater(new BigDecimal
                                        (unitprice), new BigDecimal(discper)));
                                mHolder.mtvDiscAmt.setText(String.valueOf((new BigDecimal
                                        (unitprice).subtract(new BigDecimal(mHolder.mtvUnitPrice.getText().toString())))));

                            } else {
                                // Zero percent restores the list price and resets the amount.
                                mHolder.mtvUnitPrice.setText(unitprice);
                                mHolder.mtvDiscAmt.setText("0.0");
                            }
                            // Product and cart fields are stored only for a positive resulting
                            // price. This handler makes no sellerprice comparison.
                            if (Double.parseDouble(mHolder.mtvUnitPrice
                                    .getText().toString()) > 0) {
                                mHolder.mtvProductTotalPrice.setText(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                        .getNooFPieces(), qty, new BigDecimal(mHolder.mtvUnitPrice.getText().toString())));
                                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));
                                productSyncVo.setCart_product_qty(qty);
                                productSyncVo.setCart_product_price(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                        .getNooFPieces(), qty, new BigDecimal(mHolder.mtvUnitPrice.getText().toString())));
                                productSyncVo.setCart_unit_price(mHolder.mtvUnitPrice.getText().toString());
                                productSyncVo.setCart_discount_per(mHolder.mtvDiscPer.getText().toString());
                                productSyncVo.setCart_discount_amt(mHolder.mtvDiscAmt.getText().toString());
                            } else {

                                mHolder.mtvProductTotalPrice.setText("0.0");
                                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                            }
                            // Same cart write and below-1 reset as the other handlers.
                            Cart cart = CartHelper.getCart();
                            cart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                            if (qty.length() > 0) {
                                if (Integer.parseInt(qty) < 1) {
                                    productSyncVo.setCart_units(null);
                                    productSyncVo.setCart_product_price(null);
                                    productSyncVo.setCart_unit_price(null);
                                    productSyncVo.setCart_product_qty(null);
                                    productSyncVo.setCart_discount_per(null);
                                    productSyncVo.setCart_discount_amt(null);
                                }
                            }
                            // Dropping focus ends editing of the percentage field.
                            mHolder.mtvDiscPer.clearFocus();
                        }
                        return true;
                    }
                });

        // Derives the price and percentage from a discount amount subtracted from the unit's list
        // price.
        mHolder.mtvDiscAmt
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                            String discAmt = mHolder.mtvDiscAmt.getText().toString().trim();
                            if (discAmt.length() == 0)
                                discAmt = "0";

                            // The percentage field's prior text is only a fallback; it is replaced
                            // whenever the amount is positive.
                            String discper = mHolder.mtvDiscPer
                                    .getText().toString();
                            if (discper.length() == 0)
                                discper = "0";

                            String qty = mHolder.metQty
                                    .getText().toString();
                            if (TextUtils.isEmpty(qty)) {
                                qty = "0";
                            }
                            String unitprice = Smart.unitPriceCalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                    .getNooFPieces(),productSyncVo);
                            if (TextUtils.isEmpty(unitprice)) {
                                unitprice = "0";
                            }

                            // A positive amount gives price = list minus amount. For example, a
                            // list price of 200 and an amount of 30 give 170, and the percentage
                            // is then derived from 170 and 200.
                            if (Double.parseDouble(discAmt) > 0) {

                                BigDecimal discountedPrice = new BigDecimal
                                        (unitprice).subtract(new BigDecimal(discAmt));

                                discper = Smart.discountAfterChangeInUnitPriceCalculater(discountedPrice, new BigDecimal(unitprice));
                                mHolder.mtvDiscPer.setText(discper);
                                mHolder.mtvUnitPrice.setText(String.valueOf(discountedPrice));

                                productSyncVo.setCart_product_qty(qty);
                                productSyncVo.setCart_product_price(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                        .getNooFPieces(), qty, new BigDecimal(mHolder.mtvUnitPrice.getText().toString())));
                                productSyncVo.setCart_unit_price(mHolder.mtvUnitPrice.getText().toString());
                                productSyncVo.setCart_discount_per(mHolder.mtvDiscPer.getText().toString());
                                productSyncVo.setCart_discount_amt(mHolder.mtvDiscAmt.getText().toString());
                            } else {
                                // A zero amount resets the percentage, restores the list price and
                                // stores that price and total; the amount field keeps what was
                                // typed.
                                mHolder.mtvDiscPer.setText("0.0");
                                mHolder.mtvUnitPrice.setText(unitprice);
                                productSyncVo.setCart_product_price(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                        .getNooFPieces(), qty, new BigDecimal(unitprice)));
                                productSyncVo.setCart_unit_price(unitprice);
                                productSyncVo.setCart_discount_per(mHolder.mtvDiscPer.getText().toString());
                                productSyncVo.setCart_discount_amt(mHolder.mtvDiscAmt.getText().toString());
                            }
                            // The shown total uses whatever price the field now holds, positive or
                            // not.
                            if (Double.parseDouble(mHolder.mtvUnitPrice
                                    .getText().toString()) > 0) {
                                mHolder.mtvProductTotalPrice.setText(Smart.productPricecalculater(unitOfMeasures.get(mHolder.mspUnit.getSelectedIndex())
                                        .getNooFPieces(), qty, new BigDecimal(mHolder.mtvUnitPrice.getText().toString())));
                                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));

                            } else {

                                mHolder.mtvProductTotalPrice.setText("0.0");
                                mHolder.mtvProductTotalPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                            }
                            // Same cart write and below-1 reset as the other handlers.
                            Cart cart = CartHelper.getCart();
                            cart.add(productSyncVo, Integer.parseInt(productSyncVo.getProductid()));
                            if (qty.length() > 0) {
                                if (Integer.parseInt(qty) < 1) {
                                    productSyncVo.setCart_units(null);
                                    productSyncVo.setCart_product_price(null);
                                    productSyncVo.setCart_unit_price(null);
                                    productSyncVo.setCart_product_qty(null);
                                    productSyncVo.setCart_discount_per(null);
                                    productSyncVo.setCart_discount_amt(null);
                                }
                            }
                            // Dropping focus ends editing of the amount field.
                            mHolder.mtvDiscAmt.clearFocus();
                        }
                        return true;
                    }
                });
        // On leaving a non-empty price field, a price below sellerprice only raises a toast; the
        // typed value stays in the field.
        mHolder.mtvUnitPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !TextUtils.isEmpty(mHolder.mtvUnitPrice.getText().toString().trim()))
                    if (Double.parseDouble(productSyncVo.getSellerprice()) > Double.parseDouble(mHolder.mtvUnitPrice
                            .getText().toString().trim())) {
                        CustomToast.makeText(mContext, "You Can't Enter Price Less Then " + productSyncVo.getSellerprice(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
            }
        });



    }


    /**
     * Fills one grid card: label, price, MRP, ordered highlight and image, and sets the order
     * button to open the documents screen or QuickBuyDialog.
     */
    private void loadGridViewItem(final DatabaseProductVo item, final GridViewHolder mHolder, final int position) {
        // Keeps the product name on the holder.
        mHolder.mBoundString = item.getProductname();
        // Provisional label; it is overwritten by the built display name further down.
        mHolder.mTextView.setText(item.getProductname().trim()+"-"+item.getCompanyproductcode()+" "+item.getItemmakename()+" "+item.getItemmodelname());

        // Builds the same comma-joined unit value line as the list row.
        StringBuilder value = new StringBuilder();
        taxs = new ArrayList<>();
        if (productTaxesparseArray != null) {
            taxs = productTaxesparseArray.get(Integer.parseInt(item.getProductid()));
        }
        if (productUnitsSparseArray != null) {
            ArrayList<ProductUnitsEntity> productUnitsSparseArray1 = productUnitsSparseArray.get(Integer.parseInt(item.getProductid()));
            if (productUnitsSparseArray1 != null) {
                for (ProductUnitsEntity unit : productUnitsSparseArray1) {
                    if (!Smart.isStringNullOrEmpty(unit.getValue())) {
                        value.append(unit.getValue());
                        value.append(",");
                    }
                }
                if (!Smart.isStringNullOrEmpty(value.toString())) {
                    value = new StringBuilder(value.substring(0, value.length() - 1));
                }
            }

        }

        // Label lines follow the same rules as the quick-buy row.
        StringBuilder productDisplayName = new StringBuilder(item.getProductname().trim());
        if (new SharedPrefManagerSetting(mContext).GetSPDataBoolean("SP_SHOW_PRODUCT_CODE_IN_ORDER", false)) {
            if (!Smart.isStringNullOrEmpty(item.getCompanyproductcode())) {
                productDisplayName.append("\n");
                productDisplayName.append(item.getCompanyproductcode().trim());
            }
        }
        if(!Smart.isStringNullOrEmpty(item.getItemmakename()) ) {
            productDisplayName.append("\n");
            productDisplayName.append(item.getItemmakename().trim());
        }
        if(!Smart.isStringNullOrEmpty(item.getItemmodelname())) {
            productDisplayName.append("-");
            productDisplayName.append(item.getItemmodelname().trim());
        }
        if(!Smart.isStringNullOrEmpty(value.toString())) {
            productDisplayName.append("\n");
            productDisplayName.append(value.toString().trim());
        }
        mHolder.mTextView.setText(productDisplayName.toString());
        // The price is formatted through the R.string.rs pattern; a null price shows "Price: N/A".
        if (item.getPrice() != null) {

            mHolder.mtvProductPrice.setText(String.format(mContext.getResources()
                    .getString(R.string.rs), item.getPrice()));
        } else
            mHolder.mtvProductPrice.setText("Price: N/A");


        // MRP text is always set; whether it shows at all was decided in GridViewHolder.
        if (!Smart.isStringNullOrEmpty(item.getMaximumprice())) {

            mHolder.mtvMaximumPrice.setText("MRP: " +
                    String.format(mContext.getResources()
                    .getString(R.string.rs), item.getMaximumprice()));
        } else
            mHolder.mtvMaximumPrice.setText("MRP: N/A");

        // Name and price take the highlight colour while the product has a positive cart quantity,
        // and revert to black otherwise, because cards are recycled.
        String cart_product_qty=item.getCart_product_qty();
        if (cart_product_qty != null && Integer.parseInt(cart_product_qty.trim()) > 0) {
            mHolder.mtvProductPrice.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));
            mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.product_product_price_bg));
        } else {
            mHolder.mtvProductPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        LogUtils.printVerbose(TAG, "ITEM_IMAGE_URL" + "-->>" + item.getProductimage());
        // A product without its own image falls back to the logo URL with the launcher
        // placeholder, as in the list row.
        if (!Smart.isStringNullOrEmpty(item.getProductimage())) {
            Glide.with(mContext).load(item.getProductimage())
                    .into(mHolder.mImageView);
        } else {
            // to set logo if product does not have it
            SharedPrefManager mSharedPrefLogin = new SharedPrefManager(mContext);
            String url = WebAPIConstants.ICON_URL + mSharedPrefLogin.GetSPDataString("SP_Logo", "");
            Glide.with(mContext).load(url).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(mHolder.mImageView);
        }

        // The host is recognised by comparing simple class names. DatabaseProductVo goes into the
        // Intent as an extra, so it must be a type putExtra accepts.
        mHolder.mbtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext.getClass().getSimpleName().equalsIgnoreCase(MarketingMaterialActivity.class
                        .getSimpleName())) {
                    Intent intent = new Intent(mContext, ProductDocumentActivity.class);
                    intent.putExtra("product", item);
                    mContext.startActivity(intent);
                } else {
                    // Any dialog already shown under the "dialog" tag is removed first, so only
                    // one quick-buy dialog is open.
                    Smart.removeAlreadyAddedFragmentDialog(mFragmentManager, "dialog");
                    // The tax list is passed as null when there is no tax array at all, while the
                    // unit lookup assumes its array is present.
                    QuickBuyDialog mQuickBuyDialog = QuickBuyDialog.newInstance(position, item, unitOfMeasureSparseArray.get(Integer.parseInt(item.getProductid())),
                            productTaxesparseArray == null ? null : productTaxesparseArray.get(Integer.parseInt(item.getProductid())), CustomerId, true,is_Customer_HasSameState);

                    // Registers this adapter so onDoneDialogClick refreshes the grid when the
                    // dialog finishes.
                    mQuickBuyDialog.setOnDoneOnClick(ProductGridAdapter.this);
                    mQuickBuyDialog.show(mFragmentManager,
                            "dialog");
                }

            }
        });
    }



    /**
     * Count always follows the current mProducts list.
     */
    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Every item's view type changes, so a full rebind is needed to inflate the other layout.
     */
    public void changeViewType(boolean isLIstType) {
        this.isListType = isLIstType;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying; the caller must trigger a refresh afterwards.
     */
    public void setProduct(ArrayList<DatabaseProductVo> mProducts) {
        this.mProducts = mProducts;
    }

    /**
     * Rebinding every row re-runs the cart sync in onBindViewHolder. The host must be a
     * CategoryProductActivity, or the cast throws ClassCastException; the argument is not used.
     */
    @Override
    public void onDoneDialogClick(int ok) {

        notifyDataSetChanged();
        ((CategoryProductActivity) mContext).invalidateOptionsMenu();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * An inner class, so the constructor can read mContext and mCustomerType from the adapter.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mImageView;
        public final TextView mTextView;
        public String mBoundString;
        private LinearLayout mLlContainer;
        private Button mbtnOrder;
        private  TextView mtvProductPrice,mtvMaximumPrice;

        public GridViewHolder(View view) {
            super(view);
            mView = view;
            mLlContainer = (LinearLayout) mView.findViewById(R.id.rpl_llMainContainer);
            mImageView = (ImageView) view.findViewById(R.id.list_product_ivProductImage);
            mTextView = (TextView) view.findViewById(R.id.list_product_tvProductName);
            mtvProductPrice = (TextView) view.findViewById(R.id.row_product_tvProductPrice);
            mtvMaximumPrice = (TextView) view.findViewById(R.id.row_product_tvMaximumPrice);
            // MRP shows when SP_SHOW_MRP_IN_ORDER is set or MAIN_URL contains a fixed marker;
            // otherwise it is removed from layout.
            if (new SharedPrefManagerSetting(mContext).GetSPDataBoolean("SP_SHOW_MRP_IN_ORDER", false) || WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans")) {
                mtvMaximumPrice.setVisibility(View.VISIBLE);
            } else {
                mtvMaximumPrice.setVisibility(View.GONE);
            }
            mbtnOrder = (Button) view.findViewById(R.id.list_product_btnOrder);

            // The label follows the host first, then the customer type: documents hide the price,
            // "P" and "O" also hide it, and any other value shows "Order". mCustomerType must be
            // non-null unless the host is MarketingMaterialActivity.
            if(mContext.getClass().getSimpleName().equalsIgnoreCase(MarketingMaterialActivity.class
                    .getSimpleName())){
                mtvProductPrice.setVisibility(View.GONE);
                mbtnOrder.setText("Documents");
            }
            else if(mCustomerType.equalsIgnoreCase("P")){
                mtvProductPrice.setVisibility(View.GONE);
                mbtnOrder.setText("Prescription");
            }
            else if(mCustomerType.equalsIgnoreCase("O")){
                mtvProductPrice.setVisibility(View.GONE);
                mbtnOrder.setText("POB");
            }else{
                mbtnOrder.setText("Order");
            }
        }

    }

    /**
     * Order matters: removing first leaves only survivors, additions then insert at target
     * indices, and moves put items in order. For example, [A,B,C] toward [C,A,D] gives [A,C], then
     * [A,C,D], then a move of A from 0 to 1 yields [C,A,D]. Matching uses
     * DatabaseProductVo.equals.
     */
    public void animateTo(List<DatabaseProductVo> prod_models) {
        applyAndAnimateRemovals(prod_models);
        applyAndAnimateAdditions(prod_models);
        applyAndAnimateMovedItems(prod_models);
    }

    /**
     * Walking backwards keeps the indices of unvisited items valid as items are removed.
     */
    private void applyAndAnimateRemovals(List<DatabaseProductVo> prod_models) {
        for (int i = mProducts.size() - 1; i >= 0; i--) {
            final DatabaseProductVo model = mProducts.get(i);
            if (!prod_models.contains(model)) {
                removeItem(i);
            }
        }
    }

    /**
     * Each missing model is inserted at its index in the target list.
     */
    private void applyAndAnimateAdditions(List<DatabaseProductVo> prod_models) {
        for (int i = 0, count = prod_models.size(); i < count; i++) {
            final DatabaseProductVo model = prod_models.get(i);
            if (!mProducts.contains(model)) {
                addItem(i, model);
            }
        }
    }

    /**
     * Walks the target from its end and moves any model whose current index differs from its
     * target index.
     */
    private void applyAndAnimateMovedItems(List<DatabaseProductVo> prod_models) {
        for (int toPosition = prod_models.size() - 1; toPosition >= 0; toPosition--) {
            final DatabaseProductVo model = prod_models.get(toPosition);
            final int fromPosition = mProducts.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Each of these helpers edits mProducts and sends the matching fine-grained notification, so
     * RecyclerView animates just that change.
     */
    public DatabaseProductVo removeItem(int position) {
        final DatabaseProductVo model = mProducts.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    /**
     * Inserts a model and reports that single insertion.
     */
    public void addItem(int position, DatabaseProductVo model) {
        mProducts.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * Remove-then-add at toPosition matches the semantics RecyclerView expects for
     * notifyItemMoved.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final DatabaseProductVo model = mProducts.remove(fromPosition);
        mProducts.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Holds the quick-buy row widgets; the unit price and both discount fields are editable
     * EditTexts despite their mtv prefix.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mLlContainer;
        private ImageView mProductImage;
        private TextView mtvProductName, mtvNoOfPieces, mtvProductTotalPrice;
        private NiceSpinner mspUnit;
        private EditText metQty, mtvUnitPrice, mtvDiscPer, mtvDiscAmt;
        private Button mbtnBuy;
        private LinearLayout mllDiscountPanel;

        public ListViewHolder(View view) {
            super(view);

            mLlContainer = (LinearLayout) view.findViewById(R.id.row_quick_buy_llMainContainer);
            mProductImage = (ImageView) view.findViewById(R.id.row_quick_buy_ivProductImage);
            mtvProductName = (TextView) view.findViewById(R.id.row_quick_buy_tvProductName);
            mtvNoOfPieces = (TextView) view.findViewById(R.id.row_quick_buy_tvNoOfPieces);
            mtvDiscPer = (EditText) view.findViewById(R.id.row_quick_buy_etDisc_percentage);
            mtvDiscAmt = (EditText) view.findViewById(R.id.row_quick_buy_etDisc_amount);
            mtvUnitPrice = (EditText) view.findViewById(R.id.row_quick_buy_tvUnitPrice);
            mtvProductTotalPrice = (TextView) view.findViewById(R.id.row_quick_buy_tvAmount);
            mspUnit = (NiceSpinner) view.findViewById(R.id.row_quick_buy_spUnit);
            metQty = (EditText) view.findViewById(R.id.row_quick_buy_etQty);
            mbtnBuy = (Button) view.findViewById(R.id.row_quick_buy_btnAdd);
            mllDiscountPanel = (LinearLayout) view.findViewById(R.id.row_quick_buy_llDiscountPanel);
        }
    }
}
