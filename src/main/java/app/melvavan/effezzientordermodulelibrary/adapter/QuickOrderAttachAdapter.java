/*
 * Shows attachment thumbnails for a quick order, where an entry whose file name is "Add" is drawn
 * as a camera button instead of an image. A single click listener, the adapter itself, serves all
 * rows: bind stores each row's position as a view tag and onClick reads it back to look up the
 * entry. Taps are reported to the hosting context, which must implement OnAddQuickOrderAttach or
 * construction throws a ClassCastException.
 */
package app.melvavan.effezzientordermodulelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.melvavan.effezzientordermodulelibrary.R;
import app.melvavan.effezzientordermodulelibrary.common.Smart;
import app.melvavan.effezzientordermodulelibrary.entities.InstantTaskUploadDocumentModelClass;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class QuickOrderAttachAdapter extends RecyclerView.Adapter<QuickOrderAttachAdapter.QuickOrderAttachHolder> implements View.OnClickListener {

    private final Context mContext;
    private OnAddQuickOrderAttach onAddQuickOrderAttach;
    private final ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> product_img_list;

    public QuickOrderAttachAdapter(Context mContext, ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> product_img_list) {
        this.mContext = mContext;
        this.product_img_list = product_img_list;
        try {
            onAddQuickOrderAttach = (OnAddQuickOrderAttach) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnAddQuickOrderAttach interface");
        }
    }

    @NonNull
    @Override
    public QuickOrderAttachHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_quick_order_img_list, parent, false);
        return new QuickOrderAttachHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickOrderAttachAdapter.QuickOrderAttachHolder holder, int position) {
        InstantTaskUploadDocumentModelClass.fileDatas attach_files = product_img_list.get(position);
        // The position is stored under the R.string.POSITION key so the one shared onClick can
        // tell which row was tapped.
        holder.img_quick_attach_img.setTag(R.string.POSITION, position);

        // The comparison is exact and case-sensitive, so only a file name of exactly "Add" shows
        // the camera icon.
        if (attach_files.getFileName().equals("Add")) {
            holder.img_quick_attach_img.setImageResource(R.drawable.ic_action_camera);
        } else {
            // Entries with an image path are loaded through Glide with default options; an empty
            // or null path falls back to the thumbnail drawable.
            if (!Smart.isStringNullOrEmpty(attach_files.getImagepath())) {
                Glide.with(mContext).load(attach_files.getImagepath()).apply(new RequestOptions()).into(holder.img_quick_attach_img);
            } else {
                holder.img_quick_attach_img.setImageResource(R.drawable.ic_action_thumb_img);
            }
        }
        holder.img_quick_attach_img.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return product_img_list.size();
    }

    @Override
    public void onClick(View view) {
        // Only the attachment image view is handled; the tag set in bind gives the position, so
        // both the "Add" entry and real images go to the same callback, and the host can tell them
        // apart by the file name.
        if (view.getId() == R.id.img_quick_attach_img) {
            int pos = (int) ((ImageView) view).getTag(R.string.POSITION);
            InstantTaskUploadDocumentModelClass.fileDatas data = product_img_list.get(pos);
            onAddQuickOrderAttach.OnAddQuickOrderImage(data, pos);
        }
    }


    public class QuickOrderAttachHolder extends RecyclerView.ViewHolder {
        private ImageView img_quick_attach_img;

        public QuickOrderAttachHolder(@NonNull View itemView) {
            super(itemView);
            img_quick_attach_img = itemView.findViewById(R.id.img_quick_attach_img);
        }
    }

    public interface OnAddQuickOrderAttach {
        void OnAddQuickOrderImage(InstantTaskUploadDocumentModelClass.fileDatas imageData, int position);
    }

}
