/*
 * Shows a list of image paths or URLs, one image per row, loaded through Glide. The launcher icon
 * is shown while loading and on error, and every decoded form is cached on disk. It has no click
 * handling, so the list only displays images. The row layout is the same single-image layout the
 * image strip adapter uses.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ItemCreationSingleItemRecyclerviewAdapter extends RecyclerView.Adapter<ItemCreationSingleItemRecyclerviewAdapter.SelectionHolder> {

    private ArrayList<String> imageList;
    private Context context;

    public ItemCreationSingleItemRecyclerviewAdapter(ArrayList<String> imageList, Context context) {
        this.imageList = imageList;
        this.context = context;
    }

    @NonNull
    @Override
    public SelectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_creation_single_selection_rv, parent, false);
        return new SelectionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionHolder holder, int position) {

        // Each path string is passed straight to Glide. An unloadable entry shows the launcher
        // icon instead of an empty view.
        Glide.with(context).load(imageList.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.iv_single_selection);

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class SelectionHolder extends RecyclerView.ViewHolder {

        private ImageView iv_single_selection;

        public SelectionHolder(View view) {
            super(view);

            iv_single_selection = view.findViewById(R.id.iv_single_selection);
        }
    }
}
