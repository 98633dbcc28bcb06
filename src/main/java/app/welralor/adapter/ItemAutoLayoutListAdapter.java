/*
 * Shows catalog items as rows with a cover image, an optional "add more images" link and a nested
 * horizontal strip of product images. Every tap on a cover, a link or a strip image goes to the
 * single onItemClick callback. The type argument tells the cases apart: COVER_PAGE for the cover
 * and ADD_MULTIPLE_IMAGES for the link or strip. The item, its position and an image index go
 * along with it.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.CatalogIteamEntity;
import app.welralor.interfaces.Constants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ItemAutoLayoutListAdapter extends RecyclerView.Adapter<ItemAutoLayoutListAdapter.AutoLayoutHolder> {


    private ArrayList<CatalogIteamEntity> itemList;
    private Context context;
    private onItemClick itemClick;
    /**
     * Reassigned on every bind. Each strip adapter keeps the callback it was built with, so each
     * strip still reports its own row.
     */
    private ItemAutoLayoutImageRecyclerviewAdapter.OnImageClick onImageClick;
    private final int ATTACHMENT_LIST = 1112;

    public ItemAutoLayoutListAdapter(ArrayList<CatalogIteamEntity> itemList, Context context, onItemClick itemClick) {
        this.itemList = itemList;
        this.context = context;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public AutoLayoutHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_list_auto_layout, parent, false);
        return new AutoLayoutHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AutoLayoutHolder holder, final int position) {

        final CatalogIteamEntity entity = itemList.get(position);

        // Wraps a strip tap so the outer callback receives the row's item and position plus the
        // tapped image's index, with type ADD_MULTIPLE_IMAGES.
        onImageClick = (path, position1) -> itemClick.onClick(itemList.get(position), position, position1, Constants.ADD_MULTIPLE_IMAGES);


        // A strip adapter is set only when the item already has product images. With none, this
        // bind clears the adapter of rv_product_images.
        if (entity.getProductImageList().size() > 0) {
            // Hidden here and decided again further down, which determines the link's final
            // visibility.
            holder.txt_add_more_images_link.setVisibility(View.GONE);
            ItemAutoLayoutImageRecyclerviewAdapter itemAutoLayoutRecyclerviewAdapter = new ItemAutoLayoutImageRecyclerviewAdapter(entity.getProductImageList(), context, onImageClick);
            holder.rv_product_images.setAdapter(itemAutoLayoutRecyclerviewAdapter);
        } else {
            holder.rv_product_images.setAdapter(null);
        }


        // A cover path that is null or empty falls back to the bundled simple_cover drawable. Both
        // loads cache every form on disk.
        if (!Smart.isStringNullOrEmpty(entity.getCoverImage())) {
            Glide.with(context).load(entity.getCoverImage())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_item_cover_image);

        } else {
            Glide.with(context).load(R.drawable.simple_cover)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.iv_item_cover_image);
        }

        holder.iv_item_cover_image.setOnClickListener((View view) -> {
            // A cover tap always reports image index 0 with type COVER_PAGE.
            itemClick.onClick(itemList.get(position), position, 0, Constants.COVER_PAGE);
        });


        // The link appears only when a cover exists and there are no product images. For example,
        // a cover with 0 images shows the link; a cover with 2 images hides it and shows the
        // strip; no cover hides it.
        if ((!Smart.isStringNullOrEmpty(entity.getCoverImage())) && entity.getProductImageList().size() == 0) {
            holder.txt_add_more_images_link.setVisibility(View.VISIBLE);

            holder.txt_add_more_images_link.setOnClickListener((View view) -> {
                // A link tap reports index 0 with ADD_MULTIPLE_IMAGES, the same type a strip tap
                // uses.
                itemClick.onClick(itemList.get(position), position, 0, Constants.ADD_MULTIPLE_IMAGES);
            });
        } else {
            holder.txt_add_more_images_link.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class AutoLayoutHolder extends RecyclerView.ViewHolder {

        private ImageView iv_item_cover_image;
        private EditText txt_item_code, txt_item_name, txt_item_rate;
        private RecyclerView rv_product_images;
        private LinearLayout ll_item_cover_image;
        private TextView txt_add_more_images_link;
        private LinearLayoutManager manager;

        public AutoLayoutHolder(View itemView) {
            super(itemView);

            iv_item_cover_image = itemView.findViewById(R.id.iv_upload_item);
            txt_item_code = itemView.findViewById(R.id.txt_item_code);
            txt_item_name = itemView.findViewById(R.id.txt_item_name);
            txt_item_rate = itemView.findViewById(R.id.txt_item_rate);
            rv_product_images = itemView.findViewById(R.id.rv_item_images);
            txt_add_more_images_link = itemView.findViewById(R.id.txt_add_more_images_link);
            // The nested list gets its horizontal layout manager once, when the holder is created,
            // so each bind only swaps its adapter.
            manager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            rv_product_images.setLayoutManager(manager);
        }
    }

    /**
     * Single callback for every tap in a row; type and imagePosition identify what was tapped.
     */
    public interface onItemClick {

        void onClick(CatalogIteamEntity item, int position, int imagePosition, String type);
    }


}
