/*
 * Shows a horizontal strip of image slots. A null or empty path shows a plus icon, a real path is
 * loaded with Glide, and each tap is reported to OnImageClick with the path and index.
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
import app.welralor.common.Smart;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ItemAutoLayoutImageRecyclerviewAdapter extends RecyclerView.Adapter<ItemAutoLayoutImageRecyclerviewAdapter.AutoLayoutRecyclerViewHolder> {

    private ArrayList<String> imageList;
    private Context context;
    private OnImageClick onImageClick;

    public ItemAutoLayoutImageRecyclerviewAdapter(ArrayList<String> imageList, Context context, OnImageClick onImageClick) {
        this.imageList = imageList;
        this.context = context;
        this.onImageClick = onImageClick;
    }

    @NonNull
    @Override
    public AutoLayoutRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_item_creation_single_selection_rv, parent, false);
        return new AutoLayoutRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AutoLayoutRecyclerViewHolder holder, final int position) {


        // A null or empty entry is drawn as a centred plus icon rather than an image.
        if (Smart.isStringNullOrEmpty(imageList.get(position))) {
            // The scale type is set on both branches because holders are recycled. Without that,
            // an image slot could keep CENTER from an earlier empty slot, or a plus slot could
            // keep CENTER_CROP.
            holder.iv_single_selection.setScaleType(ImageView.ScaleType.CENTER);

            holder.iv_single_selection.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_plus_square));

        } else {
            holder.iv_single_selection.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(imageList.get(position)).into(holder.iv_single_selection);
        }

        holder.iv_single_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the slot's path, which may be empty for a plus slot, along with the
                // position captured at bind.
                onImageClick.onClick(imageList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class AutoLayoutRecyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_single_selection;

        public AutoLayoutRecyclerViewHolder(View view) {
            super(view);

            iv_single_selection = view.findViewById(R.id.iv_single_selection);
        }
    }

    /**
     * Lets the owner tell a plus-slot tap from an image tap by the path it receives.
     */
    public interface OnImageClick {

        void onClick(String path, int position);
    }
}
