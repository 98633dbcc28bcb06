/*
 * Lists catalogue products as cards with name, offer price and cover image loaded by Glide.
 * Tapping a card sends the product, its position and the construction-time isSinglePcsAvailable
 * flag to onItemClick, while tapping the single-piece add-to-cart area calls AddToCart. That area
 * is shown only when the flag is true, and the single-piece price row only when the offer price
 * and MRP are both above zero.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.entities.OrderModuleNewProductListEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class OrderModuleCataLogProductListAdapter extends RecyclerView.Adapter<OrderModuleCataLogProductListAdapter.ProductHolder> {

    private Context context;
    private ArrayList<OrderModuleNewProductListEntity.Data> productList;
    private OrderModuleCataLogProductListAdapter.onItemClick onItemClick;
    /**
     * Set once in the constructor. It controls the add-to-cart area's visibility in each holder
     * and is passed as isCatelogSelection on card taps.
     */
    private boolean isSinglePcsAvailable;

    public OrderModuleCataLogProductListAdapter(Context context, ArrayList<OrderModuleNewProductListEntity.Data> productList, onItemClick onItemClick, boolean isSinglePcsAvailable) {
        this.context = context;
        this.productList = productList;
        this.onItemClick = onItemClick;
        this.isSinglePcsAvailable = isSinglePcsAvailable;
    }

    public interface onItemClick {
        /**
         * isCatelogSelection always receives the adapter's isSinglePcsAvailable, not a value from
         * the row.
         */
        void onItemClick(OrderModuleNewProductListEntity.Data productData, int position, boolean isCatelogSelection);

        void AddToCart(OrderModuleNewProductListEntity.Data productData);
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_catalog_product_list, parent, false);
        return new ProductHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // With an empty list getItemCount is zero, so this guard only matters if the list shrinks
        // between count and bind.
        if (productList.size() > 0) {
            OrderModuleNewProductListEntity.Data productData = productList.get(position);
            try {
                holder.txt_item_name.setText(productData.getItemname());

                // The offer price gets a "/-" suffix. For example, 499 shows as "499/-".
                holder.txt_single_pcs_price_value.setText(String.format("%s/-", productData.getOfferprice()));

                //Image
                Glide.with(context)
                        .load(productData.getCoverimage())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_no_image_available)
                                .error(R.drawable.ic_no_image_available)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(holder.iv_product);

                holder.ll_add_to_cart_single_pcs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick.AddToCart(productData);
                    }
                });

                // The lambda captures this bind's position, which stays fixed until the row is
                // bound again.
                holder.cv_main.setOnClickListener(view -> onItemClick.onItemClick(productData, position, isSinglePcsAvailable));

                // The null check comes first so doubleValue is never called on null. Both prices
                // must be positive for the row to show.
                if (productData.getOfferprice() != null && productData.getOfferprice().doubleValue() > 0 && productData.getMrp() > 0)
                    holder.ll_single_pcs_price.setVisibility(View.VISIBLE);
                else
                    holder.ll_single_pcs_price.setVisibility(View.GONE);
            } catch (Exception e) {
                // Errors are only printed, so a failing row may lack listeners or have stale
                // visibility.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * As an inner class, it reads the adapter's isSinglePcsAvailable when it is built.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {

        private ImageView iv_product;
        private CardView cv_main;
        private ConstraintLayout cl_parent;
        private LinearLayout ll_single_piece, ll_single_pcs_price, ll_add_to_cart_single_pcs;
        private TextView txt_item_name, txt_single_pcs_price_value;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);

            iv_product = itemView.findViewById(R.id.iv_cover_product);
            cv_main = itemView.findViewById(R.id.cv_main);
            cl_parent = itemView.findViewById(R.id.cl_parent);
            ll_single_piece = itemView.findViewById(R.id.ll_single_piece);
            ll_single_pcs_price = itemView.findViewById(R.id.ll_single_pcs_price);
            ll_add_to_cart_single_pcs = itemView.findViewById(R.id.ll_add_to_cart_single_pcs);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_single_pcs_price_value = itemView.findViewById(R.id.txt_single_pcs_price_value);

            // Fixed when the holder is created and never changed in bind, so every row follows the
            // same flag.
            ll_add_to_cart_single_pcs.setVisibility(isSinglePcsAvailable ? View.VISIBLE : View.GONE);
        }
    }
}
