/*
 * Binds each cart line and its product data into a card in a RecyclerView, showing brand,
 * category, name, prices, discount, quantity and cover image. Shared-preference keys decide which
 * price, discount and piece-count views show and what the quantity labels say; these are read when
 * each holder is built. A read-only flag, fixed at construction, hides the footer and quantity
 * controls and skips all click wiring. In editable mode, taps on the card, remove, move-to-list
 * and the plus/minus buttons go to the onItemClick callback, and the plus/minus handlers work out
 * the new quantity and design count from the SP_ORDER_FLOW preference. The adapter never changes
 * cartList itself, so callers must update the list and refresh.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleCartDataEntity;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderModuleCartProductListAdapter extends RecyclerView.Adapter<OrderModuleCartProductListAdapter.CartHolder> {

    /**
     * Used to inflate rows, read string resources and preferences, and start Glide loads. The
     * holder constructor casts it to Activity, so it must be an Activity.
     */
    private Context context;
    /**
     * The caller's list is held as given. Positions index straight into it, and getItemCount
     * returns its size.
     */
    private ArrayList<OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails> cartList;
    private OrderModuleCartProductListAdapter.onItemClick onItemClick;
    /**
     * Set once in the constructor. In the holder it hides the footer and quantity controls, and in
     * bind it decides whether listeners are attached or the quantity label is filled.
     */
    private boolean is_ReadOnly;

    private int width, height;

    public OrderModuleCartProductListAdapter(Context context, ArrayList<OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails> cartList, onItemClick onItemClick, boolean is_ReadOnly) {
        this.context = context;
        this.cartList = cartList;
        this.onItemClick = onItemClick;
        this.is_ReadOnly = is_ReadOnly;
    }

    /**
     * The adapter calls these only in editable mode. In read-only mode none of them is ever
     * invoked.
     */
    public interface onItemClick {
        void onItemClick(OrderModuleNewProductListEntity.Data productData, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartDetails, int position);

        void onRemoveProduct(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartDetails, int position);

        void onAddToWishList(OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartDetails, int position);

        /**
         * qty is the new quantity cut to an int. designQty is the text of a BigDecimal design
         * count, such as "4.0" or "18".
         */
        void onModifiedQty(int qty, String designQty, OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartDetails);
    }

    @NonNull
    @Override
    public CartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_cart_product_list, parent, false);
        return new CartHolder(view);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull CartHolder holder, int position) {
        if (cartList.size() > 0) {
            // Bind makes the brand INVISIBLE and the discount GONE, and some of these states are
            // never undone. Marking the holder non-recyclable stops a row carrying those states
            // into another position.
            holder.setIsRecyclable(false);
            OrderModuleCartDataEntity.Data.CartDetails.CounterWiseDetails cartDetails = cartList.get(position);
            if (cartDetails != null) {
                // Any exception here, such as a null productData, is only printed, and the row
                // keeps whatever was set before it.
                try {
                    OrderModuleNewProductListEntity.Data productData = cartDetails.getProductDetails();

                    // Brand Name
                    if (Smart.isStringNullOrEmpty(productData.getBrandname())) {
                        // INVISIBLE keeps the brand's space in the layout. Nothing in this method
                        // makes it visible again.
                        holder.txt_brand_name.setVisibility(View.INVISIBLE);
                        holder.txt_brand_name.setText("");
                    } else {
                        holder.txt_brand_name.setText(productData.getBrandname());
                    }

                    // Category Name
                    if (Smart.isStringNullOrEmpty(productData.getCategoryname())) {
                        holder.txt_category_name.setText("");
                    } else {
                        holder.txt_category_name.setText(productData.getCategoryname());
                    }

                    // Item Name
                    holder.txt_product_name.setText(productData.getItemname());

                    // Quantity Value
                    holder.txt_qty_value.setText(String.valueOf(cartDetails.getFullCatalogQty()));

                    // Catalogue prices are shown only when catalogue details are present;
                    // otherwise the single price fields are cleared.
                    if (productData.isIscatalogue() && productData.getCataloguedetail() != null) {
                        //Individual Item Price
                        if (Smart.isStringNullOrEmptyOrZero(String.valueOf(productData.getCataloguedetail().getSinglepcsprice()))) {
                            holder.txt_single_price_title.setText("");
                            holder.txt_single_price_value.setText("");
                        } else {
                            holder.txt_single_price_title.setText(context.getString(R.string.single_price));
                            holder.txt_single_price_value.setText(String.format(context.getResources().getString(R.string.rs), String.valueOf(productData.getCataloguedetail().getSinglepcsprice())));
                        }

                        //Individual Item Discount
                        if (Smart.isStringNullOrEmptyOrZero(String.valueOf(productData.getCataloguedetail().getSinglepcsdiscount()))) {
                            holder.txt_single_price_discount.setText("");
                        } else {
                            holder.txt_single_price_discount.setText(productData.getCataloguedetail().getSinglepcsdiscount() + "% off");
                        }
                    } else {
                        holder.txt_single_price_title.setText("");
                        holder.txt_single_price_value.setText("");
                        holder.txt_single_price_discount.setText("");
                    }

                    //Selling Price
                    holder.txt_selling_price_value.setText(cartDetails.getSellingPrice() + "/-");

                    //Original Price
                    holder.txt_original_price_value.setText(cartDetails.getOriginalPrice() + "/-");

                    //Per Item Discount
                    if (!Smart.isStringNullOrEmptyOrZero(cartDetails.getDiscountPerc() + "")) {
                        // A nonzero discount makes the view visible when it starts out GONE,
                        // unless the show-discount preference hides it.
                        if (holder.txt_per_item_discount.getVisibility() == View.GONE && new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_DISCOUNT", true)) {
                            holder.txt_per_item_discount.setVisibility(View.VISIBLE);
                        }
                        holder.txt_per_item_discount.setText(cartDetails.getDiscountPerc() + "% off");
                    } else if (!Smart.isStringNullOrEmptyOrZero(cartDetails.getDiscountAmount() + "")) {
                        if (holder.txt_per_item_discount.getVisibility() == View.GONE && new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_DISCOUNT", true)) {
                            holder.txt_per_item_discount.setVisibility(View.VISIBLE);
                        }
                        // The amount is shown as-is, with no suffix.
                        holder.txt_per_item_discount.setText(cartDetails.getDiscountAmount() + "");
                    } else {
                        holder.txt_per_item_discount.setText("");
                        holder.txt_per_item_discount.setVisibility(View.GONE);
                    }

                    // MRP
                    holder.txt_original_price.setText(String.valueOf(productData.getMrp()));

                    //Image
                    Glide.with(context)
                            .load(productData.getCoverimage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_no_image_available)
                                    .error(R.drawable.ic_no_image_available)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.iv_product);

                    // Each listener captures this bind's position and cartDetails. They stay as
                    // captured until the row is bound again, so callers should refresh after
                    // changing the list.
                    if (!is_ReadOnly) {
                        holder.cv_main.setOnClickListener(view -> {
                            onItemClick.onItemClick(productData, cartDetails, position);
                        });

                        holder.txt_remove_product.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemClick.onRemoveProduct(cartDetails, position);
                            }
                        });

                        holder.txt_move_to_list.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemClick.onAddToWishList(cartDetails, position);
                            }
                        });

                        holder.iv_qty_plus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BigDecimal qtyValue = BigDecimal.ZERO;
                                BigDecimal noOfDesgin = BigDecimal.valueOf(0.0);
                                // In the NORMAL flow, which is the default when the key is unset,
                                // the design count equals the new quantity. For example, a
                                // quantity of 3 sends qty 4 and designQty "4.0".
                                if (new SharedPrefManager(context).GetSPDataString("SP_ORDER_FLOW", "NORMAL").equalsIgnoreCase("NORMAL")) {
                                    qtyValue = BigDecimal.valueOf(cartDetails.getQuantity()).add(BigDecimal.valueOf(1.0));
                                    noOfDesgin = qtyValue;
                                } else {
                                    // In any other flow, the quantity is the full catalogue
                                    // quantity plus one, and the design count is the line quantity
                                    // plus noofdesigns. For example, a full quantity of 2, a line
                                    // quantity of 12 and 6 designs send qty 3 and designs 18.
                                    // Without catalogue details the design count stays 0.0.
                                    qtyValue = cartDetails.getFullCatalogQty().add(BigDecimal.valueOf(1.0));
                                    if (cartDetails.getProductDetails().getCataloguedetail() != null) {
                                        noOfDesgin = BigDecimal.valueOf(cartList.get(position).getQuantity()).add(new BigDecimal(cartDetails.getProductDetails().getCataloguedetail().getNoofdesigns()));
                                    }
                                }
                                // intValue drops any fraction of the BigDecimal quantity.
                                onItemClick.onModifiedQty(qtyValue.intValue(), String.valueOf(noOfDesgin), cartDetails);
                            }
                        });

                        holder.iv_qty_minus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BigDecimal qtyValue = BigDecimal.ZERO;
                                BigDecimal noOfDesgin = BigDecimal.valueOf(0.0);
                                // In the NORMAL flow a quantity of 1 becomes 0, which leads to
                                // removal below.
                                if (new SharedPrefManager(context).GetSPDataString("SP_ORDER_FLOW", "NORMAL").equalsIgnoreCase("NORMAL")) {
                                    qtyValue = BigDecimal.valueOf(cartDetails.getQuantity()).subtract(BigDecimal.valueOf(1.0));
                                    noOfDesgin = qtyValue;
                                } else {
                                    // In the catalogue flow, a line quantity below noofdesigns
                                    // shows a warning toast and sends nothing. Otherwise the
                                    // design count is the quantity minus noofdesigns. For example,
                                    // 12 with 6 designs gives 6, while 4 with 6 designs only shows
                                    // the toast.
                                    qtyValue = cartDetails.getFullCatalogQty().subtract(BigDecimal.valueOf(1.0));
                                    if (cartDetails.getProductDetails().getCataloguedetail() != null) {
                                        if (BigDecimal.valueOf(cartList.get(position).getQuantity()).compareTo(new BigDecimal(cartDetails.getProductDetails().getCataloguedetail().getNoofdesigns())) < 0) {
                                            CustomToast.makeText(context, "You can't Enter Quantity less then NoOfDesign.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                                            return;
                                        }
                                        noOfDesgin = BigDecimal.valueOf(cartList.get(position).getQuantity()).subtract(new BigDecimal(cartDetails.getProductDetails().getCataloguedetail().getNoofdesigns()));
                                    }
                                }

                                // compareTo ignores scale, so 0.0 counts as zero and the line is
                                // removed. Negative results still go to onModifiedQty.
                                if (qtyValue.compareTo(BigDecimal.ZERO) == 0) {
                                    onItemClick.onRemoveProduct(cartDetails, position);
                                } else {
                                    onItemClick.onModifiedQty(qtyValue.intValue(), String.valueOf(noOfDesgin), cartDetails);
                                }
                            }
                        });
                    } else {
                        // Read-only rows have no quantity controls, so the quantity goes into the
                        // label instead.
                        holder.txt_qty_lbl_value.setText(cartDetails.getQuantity() + "");
                    }

                    // When catalogue details have a positive design count, the label row shows the
                    // line quantity and design count, overriding the read-only text above. Without
                    // catalogue details, the row is hidden when editable and shown with the
                    // quantity when read-only.
                    if (productData.getCataloguedetail() != null) {
                        if (productData.getCataloguedetail().getNoofdesigns() > 0) {
                            holder.txt_qty_lbl_value.setText(String.valueOf(cartList.get(position).getQuantity()));
                            holder.txt_nop_lbl_value.setText(productData.getCataloguedetail().getNoofdesigns() + "");
                            holder.ll_qty_lbl_values.setVisibility(View.VISIBLE);
                        } else {
                            holder.ll_qty_lbl_values.setVisibility(View.GONE);
                        }
                    } else {
                        if (!is_ReadOnly) {
                            holder.ll_qty_lbl_values.setVisibility(View.GONE);
                            holder.ll_qty_lbl_values.setVisibility(View.GONE);
                        } else {
                            holder.ll_qty_lbl_values.setVisibility(View.VISIBLE);
                            holder.txt_qty_lbl_value.setText(cartDetails.getQuantity() + "");
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the row may be left partly filled.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return cartList.size();
    }

    /**
     * As an inner class, it reads the adapter's context and is_ReadOnly and writes the adapter's
     * width field.
     */
    public class CartHolder extends RecyclerView.ViewHolder {

        private ImageView iv_product;
        private CardView cv_main;
        private ConstraintLayout cl_parent;
        private LinearLayout ll_parent, ll_qty, ll_footer, ll_qty_lbl_values, ll_nop_lbl_values, ll_full_price;
        private TextView txt_brand_name, txt_product_name, txt_category_name, txt_original_price,
                txt_selling_price_value, txt_original_price_value, txt_per_item_discount, txt_single_price_title,
                txt_single_price_value, txt_single_price_discount, txt_qty_lbl_value, txt_qty_lbl, txt_nop_lbl_value, txt_nop_lbl,
                txt_remove_product, txt_move_to_list;
        private ImageView iv_qty_minus, iv_qty_plus;
        private TextView txt_qty_value;

        public CartHolder(@NonNull View itemView) {
            super(itemView);

            iv_product = itemView.findViewById(R.id.iv_cover_product);
            cv_main = itemView.findViewById(R.id.cv_main);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            ll_qty = itemView.findViewById(R.id.ll_qty);
            ll_footer = itemView.findViewById(R.id.ll_footer);
            ll_qty_lbl_values = itemView.findViewById(R.id.ll_qty_lbl_values);
            ll_nop_lbl_values = itemView.findViewById(R.id.ll_nop_lbl_values);
            ll_full_price = itemView.findViewById(R.id.ll_full_price);
            txt_brand_name = itemView.findViewById(R.id.txt_brand_name);
            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_category_name = itemView.findViewById(R.id.txt_category_name);
            txt_original_price = itemView.findViewById(R.id.txt_original_price);
            txt_selling_price_value = itemView.findViewById(R.id.txt_selling_price_value);
            txt_original_price_value = itemView.findViewById(R.id.txt_original_price_value);
            txt_per_item_discount = itemView.findViewById(R.id.txt_per_item_discount);
            txt_single_price_title = itemView.findViewById(R.id.txt_single_price_title);
            txt_single_price_value = itemView.findViewById(R.id.txt_single_price_value);
            txt_single_price_discount = itemView.findViewById(R.id.txt_single_price_discount);
            txt_qty_lbl_value = itemView.findViewById(R.id.txt_qty_lbl_value);
            txt_qty_lbl = itemView.findViewById(R.id.txt_qty_lbl);
            txt_nop_lbl_value = itemView.findViewById(R.id.txt_nop_lbl_value);
            txt_nop_lbl = itemView.findViewById(R.id.txt_nop_lbl);
            txt_remove_product = itemView.findViewById(R.id.txt_remove_product);
            txt_move_to_list = itemView.findViewById(R.id.txt_move_to_list);
            iv_qty_minus = itemView.findViewById(R.id.iv_qty_minus);
            iv_qty_plus = itemView.findViewById(R.id.iv_qty_plus);
            txt_qty_value = itemView.findViewById(R.id.txt_qty_value);

            // Screen size comes through the Activity's window manager. The image height is a
            // quarter of the screen height minus the action bar height. For example, 2000 px with
            // a 150 px action bar gives 350 px.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = (displayMetrics.widthPixels / 2);
            iv_product.getLayoutParams().height = displayMetrics.heightPixels / 4 - Smart.getActionbarHeight(context);

            // Read-only rows hide the footer with remove and move-to-list, and the plus/minus
            // quantity row.
            if (is_ReadOnly) {
                ll_footer.setVisibility(View.GONE);
                ll_qty.setVisibility(View.GONE);
            } else {
                ll_footer.setVisibility(View.VISIBLE);
                ll_qty.setVisibility(View.VISIBLE);
            }

            // Show MRP, QTY, Dicount Setting from Shared preference
            txt_original_price.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_MRP", true) ? View.VISIBLE : View.GONE);
            txt_original_price_value.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_MRP", true) ? View.VISIBLE : View.GONE);
            ll_full_price.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_MRP", true) ? View.VISIBLE : View.GONE);
            // Piece counts are hidden unless the preference is set. MRP and discount default to
            // shown.
            ll_nop_lbl_values.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_NOP", false) ? View.VISIBLE : View.GONE);
            // This is only the starting state. Bind later sets the discount GONE when there is
            // none, and shows it again only while this preference is true.
            txt_per_item_discount.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_DISCOUNT", true) ? View.VISIBLE : View.GONE);
            // Labels come from preferences, falling back to "Qty:" and "No of Pieces:".
            txt_qty_lbl.setText(new SharedPrefManager(context).GetSPDataString("SP_ORDER_MODULE_LABEL_CART_QTY", "Qty:"));
            txt_nop_lbl.setText(new SharedPrefManager(context).GetSPDataString("SP_ORDER_MODULE_LABEL_NOP", "No of Pieces:"));
        }
    }
}
