/*
 * Shows a grid of product images that Glide loads from the strings in the list. Cards cycle
 * through three layouts by position, so neighbouring cards use different layouts. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder loads the image into the
 * holder's productImage.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.StaggeredProductCardViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class StaggeredProductCardRecyclerViewAdapter extends RecyclerView.Adapter<StaggeredProductCardViewHolder> {

    private Context context;
    private ArrayList<String> productList;

    public StaggeredProductCardRecyclerViewAdapter(Context context, ArrayList<String> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 3 and 6 give type 0; positions 1 and 4 give type 1; positions 2 and 5 give
        // type 2.
        return position % 3;
    }

    @NonNull
    @Override
    public StaggeredProductCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0, and any value other than 1 or 2, uses grid_item_card_1.
        int resId = R.layout.grid_item_card_1;
        if (viewType == 1) {
            resId = R.layout.grid_item_card_2;
        } else if (viewType == 2) {
            resId = R.layout.grid_item_card_3;
        }

        View view = LayoutInflater.from(context).inflate(resId, parent, false);
        return new StaggeredProductCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StaggeredProductCardViewHolder holder, int position) {

        // An image loads only when the list exists and the position is in range. The launcher icon
        // shows while loading and on failure, and all results are cached on disk.
        if(productList != null && position < productList.size()) {
            Glide.with(context)
                    .load(productList.get(position))
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.productImage);
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

}
