package app.melvavan.effezzientordermodulelibrary.common;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;

/**
 * Holder of one card of the staggered product grid (grid_item_card_1/2/3), each of which has an
 * image with the id product_image.
 */
public class StaggeredProductCardViewHolder extends RecyclerView.ViewHolder {

    public ImageView productImage;

    public StaggeredProductCardViewHolder(@NonNull View itemView) {
        super(itemView);
        productImage = itemView.findViewById(R.id.product_image);
    }
}
