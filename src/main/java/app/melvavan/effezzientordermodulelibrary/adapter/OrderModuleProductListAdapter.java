/*
 * Binds a list of order-module products into cards. Each card shows brand, category, name,
 * catalogue single-piece pricing, full price, MRP, discount, a cover image and a wishlist toggle.
 * The caller's From string picks the screen mode: PRODUCTLIST and PRODUCTDETAIL control the
 * single-piece marker, PRODUCTDETAIL and CATALOGDATA hide the wishlist button, and PRODUCTDETAIL
 * also sizes each card to half the screen width. Several parts are shown or hidden by boolean
 * settings read through SharedPrefManager, each defaulting to true. Card taps and wishlist toggles
 * go back to the caller through onItemClick, carrying the row's Data object.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.SharedPrefManager;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;
import app.melvavan.effezzientordermodulelibrary.interfaces.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;

import java.util.ArrayList;

public class OrderModuleProductListAdapter extends RecyclerView.Adapter<OrderModuleProductListAdapter.ProductHolder> {

    /**
     * Receives both card taps and wishlist toggles for every row.
     */
    private onItemClick onItemClick;
    private ArrayList<OrderModuleNewProductListEntity.Data> productList;
    private Context context;
    /**
     * Must not be null, because equalsIgnoreCase is called on it during binding and in the holder
     * constructor, which has no try block.
     */
    private String From = "";
    /**
     * Written by each ProductHolder constructor as half the screen width in pixels, then read back
     * when sizing cards in PRODUCTDETAIL mode.
     */
    private int width;
    private int height;

    public interface onItemClick {
        /**
         * adapterPosition is the position captured when the row was bound.
         */
        void onItemClick(OrderModuleNewProductListEntity.Data object, int adapterPosition);

        /**
         * Key is "AddToWishlist" when the button is liked and "RemoveToWishlist" when it is
         * unliked.
         */
        void WishList(OrderModuleNewProductListEntity.Data object, String Key);
    }

    public OrderModuleProductListAdapter(Context context, ArrayList<OrderModuleNewProductListEntity.Data> productList,
                                         onItemClick onItemClick, String From) {
        this.context = context;
        this.productList = productList;
        this.onItemClick = onItemClick;
        this.From = From;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_om_product_list, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, final int position) {

        if (productList.size() > 0) {
            // Marks every bound holder as not recyclable, so each one is bound once and its
            // constructor's sizing and settings reads run for each new row.
            holder.setIsRecyclable(false);
            final OrderModuleNewProductListEntity.Data productData = productList.get(position);
            if (productData != null) {
                try {

                    if (Smart.isStringNullOrEmpty(productData.getBrandname())) {
                        holder.txt_brand_name.setVisibility(View.GONE);
                        holder.txt_brand_name.setText("");
                    } else {
                        holder.txt_brand_name.setText(productData.getBrandname());

                        // The brand line appears only when the brand is non-empty and
                        // SP_ORDER_MODULE_SHOW_BRAND is true.
                        boolean show_brand = new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_BRAND", true);
                        holder.txt_brand_name.setVisibility(show_brand ? View.VISIBLE : View.GONE);
                    }
                    if (Smart.isStringNullOrEmpty(productData.getCategoryname())) {
                        holder.txt_category_name.setVisibility(View.GONE);
                        holder.txt_category_name.setText("");
                    } else {
                        holder.txt_category_name.setText(productData.getCategoryname());
                    }
                    if (Smart.isStringNullOrEmpty(productData.getItemname())) {
                        holder.txt_product_name.setVisibility(View.GONE);
                        holder.txt_product_name.setText("");
                    } else {
                        holder.txt_product_name.setText(productData.getItemname());
                    }

                    // Catalogue pricing is filled only when the item is a catalogue and has
                    // catalogue details; otherwise the three single-price texts are cleared.
                    if (productData.isIscatalogue() && productData.getCataloguedetail() != null) {
                        // The single-piece marker is touched only in these two modes, and
                        // INVISIBLE keeps its space so the layout does not shift.
                        if (From.equalsIgnoreCase(Constants.PRODUCTLIST) || From.equalsIgnoreCase(Constants.PRODUCTDETAIL)) {
                            if (productData.getCataloguedetail().isSinglepcsavailable()) {
                                holder.ll_single_piece.setVisibility(View.VISIBLE);
                            } else {
                                holder.ll_single_piece.setVisibility(View.INVISIBLE);
                            }
                        }

                        // The price is turned into text and checked with
                        // isStringNullOrEmptyOrZero; for example, a price of 250 shows "250/-",
                        // while 0 leaves the row INVISIBLE with empty texts.
                        if (Smart.isStringNullOrEmptyOrZero(String.valueOf(productData.getCataloguedetail().getSinglepcsprice()))) {
                            holder.ll_single_price.setVisibility(View.INVISIBLE);
                            holder.txt_single_price_title.setText("");
                            holder.txt_single_price_value.setText("");
                        } else {
                            holder.ll_single_price.setVisibility(View.VISIBLE);
                            holder.txt_single_price_title.setText(context.getString(R.string.single_price));
                            holder.txt_single_price_value.setText(productData.getCataloguedetail().getSinglepcsprice() + "/-");
                        }

                        if (Smart.isStringNullOrEmptyOrZero(String.valueOf(productData.getCataloguedetail().getSinglepcsdiscount()))) {
                            holder.txt_single_price_discount.setText("");
                        } else {
                            // A discount of 10 shows as "10% off".
                            holder.txt_single_price_discount.setText(productData.getCataloguedetail().getSinglepcsdiscount() + "% off");
                        }
                    } else {
                        holder.txt_single_price_title.setText("");
                        holder.txt_single_price_value.setText("");
                        holder.txt_single_price_discount.setText("");
                    }

                    boolean show_single_price = new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_SINGLE_PCS_PRICE", true);
                    // Runs after the catalogue branch, so this setting decides the row's final
                    // visibility; with it true, a zero-price row becomes VISIBLE with empty texts.
                    holder.ll_single_price.setVisibility(show_single_price ? View.VISIBLE : View.GONE);

                    // An offer price of 499 shows "499/-" and a discount of 20 shows "20% off";
                    // MRP is shown without a suffix.
                    holder.txt_full_price_value.setText(productData.getOfferprice() + "/-");
                    holder.txt_full_price_discount.setText(productData.getDiscount() + "% off");
                    holder.txt_original_price.setText(String.valueOf(productData.getMrp()));
                    // The full-price block can appear only when the offer price is positive
                    // (signum() > 0) or MRP is positive, and then only if
                    // SP_ORDER_MODULE_SHOW_FULL_CATALOG_PRICE is true.
                    if ((productData.getOfferprice() != null && productData.getOfferprice().signum() > 0) || productData.getMrp() > 0) {
                        boolean show_catalog_price = new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_FULL_CATALOG_PRICE", true);
                        holder.ll_full_price.setVisibility(show_catalog_price ? View.VISIBLE : View.GONE);
                    } else {
                        holder.ll_full_price.setVisibility(View.GONE);
                    }

                    // Glide shows the same drawable while loading and on failure, and
                    // DiskCacheStrategy.ALL caches both the source data and the decoded image on
                    // disk.
                    Glide.with(context)
                            .load(productData.getCoverimage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_no_image_available)
                                    .error(R.drawable.ic_no_image_available)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.iv_product);


                    // The button starts from the item's stored wishlist flag; the listener then
                    // reports each user toggle with the matching Key.
                    holder.btn_wishlist.setLiked(productData.isIswishlisetd());
                    holder.btn_wishlist.setOnLikeListener(new OnLikeListener() {
                        @Override
                        public void liked(LikeButton likeButton) {
                            onItemClick.WishList(productData, "AddToWishlist");
                        }

                        @Override
                        public void unLiked(LikeButton likeButton) {
                            onItemClick.WishList(productData, "RemoveToWishlist");
                        }
                    });

                    // INVISIBLE rather than GONE, so the card layout keeps the button's space.
                    if (From.equalsIgnoreCase(Constants.PRODUCTDETAIL) ||
                            From.equalsIgnoreCase(Constants.CATALOGDATA)) {
                        holder.btn_wishlist.setVisibility(View.INVISIBLE);
                    } else {
                        holder.btn_wishlist.setVisibility(View.VISIBLE);
                    }

                    // The lambda captures the bind-time position and the Data object for this row.
                    holder.cl_parent.setOnClickListener(v -> onItemClick.onItemClick(productData,position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * A non-static inner class, because it reads the adapter's context, From and width fields.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {

        private ImageView iv_product;
        private ImageView iv_add_wishlist;
        private ConstraintLayout cl_parent;
        private LinearLayout ll_single_piece;

        private LinearLayout ll_full_price;
        private LinearLayout ll_single_price;

        private TextView txt_brand_name;
        private TextView txt_product_name;
        private TextView txt_category_name;
        private TextView txt_original_price;

        private TextView txt_full_price_value;
        private TextView txt_full_price_discount;

        private TextView txt_single_price_title;
        private TextView txt_single_price_value;
        private TextView txt_single_price_discount;
        private LikeButton btn_wishlist;


        public ProductHolder(@NonNull View itemView) {
            super(itemView);

            iv_product = itemView.findViewById(R.id.iv_cover_product);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            ll_single_piece = itemView.findViewById(R.id.ll_single_piece);
            ll_full_price = itemView.findViewById(R.id.ll_full_price);
            ll_single_price = itemView.findViewById(R.id.ll_single_price);
            txt_brand_name = itemView.findViewById(R.id.txt_brand_name);
            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_category_name = itemView.findViewById(R.id.txt_category_name);
            txt_original_price = itemView.findViewById(R.id.txt_original_price);
            txt_full_price_value = itemView.findViewById(R.id.txt_full_price_value);
            txt_full_price_discount = itemView.findViewById(R.id.txt_full_price_discount);
            txt_single_price_title = itemView.findViewById(R.id.txt_single_price_title);
            txt_single_price_value = itemView.findViewById(R.id.txt_single_price_value);
            txt_single_price_discount = itemView.findViewById(R.id.txt_single_price_discount);
            btn_wishlist = itemView.findViewById(R.id.btn_wishlist);

            // Cards on the product detail screen take half the screen width
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(metrics);
            // The cast above requires context to be an Activity. With a screen 1080 px wide, width
            // becomes 540, and in detail mode the image becomes 520 px wide.
            width = (metrics.widthPixels / 2);
            if (From.equalsIgnoreCase(Constants.PRODUCTDETAIL)) {
                ViewGroup.LayoutParams ivParams = iv_product.getLayoutParams();
                ivParams.width = width - 20;
                iv_product.setLayoutParams(ivParams);
                // This cast requires the card's layout params to be MarginLayoutParams; margins
                // are 5 px on each side.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) cl_parent.getLayoutParams();
                mlp.width = width;
                mlp.setMargins(5, 5, 5, 5);
                cl_parent.setLayoutParams(mlp);
                cl_parent.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                // The image height is a quarter of the screen height, so a 1920 px screen gives
                // 480 px.
                iv_product.getLayoutParams().height = metrics.heightPixels / 4;
            }

            // MRP and discount visibility are fixed once per holder from settings, not at each
            // bind.
            txt_original_price.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_MRP", true) ? View.VISIBLE : View.GONE);
            txt_full_price_discount.setVisibility(new SharedPrefManager(context).GetSPDataBoolean("SP_ORDER_MODULE_SHOW_DISCOUNT", true) ? View.VISIBLE : View.GONE);


            // Repeats the detail-mode sizing; because it runs last, the card ends with
            // WRAP_CONTENT height instead of MATCH_PARENT.
            if (From.equalsIgnoreCase(Constants.PRODUCTDETAIL)) {
                ViewGroup.LayoutParams ivParams = iv_product.getLayoutParams();
                ivParams.width = width - 20;
                iv_product.setLayoutParams(ivParams);
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) cl_parent.getLayoutParams();
                mlp.width = width;
                mlp.setMargins(5, 5, 5, 5);
                cl_parent.setLayoutParams(mlp);
                cl_parent.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                iv_product.getLayoutParams().height = metrics.heightPixels / 4;
            }

        }
    }
}
