/*
 * Shows quick-order attachment thumbnails, where an entry named "Add" shows a camera icon and
 * other entries show their document or a placeholder. The adapter itself is the click listener for
 * every image: bind stores the row position as a tag, and onClick uses it to pass the entry to
 * OnAddQuickOrderAttach. The constructor requires the context to implement that interface.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.QuickOrderImageListEntity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class QuickOrderAttachAdapter extends RecyclerView.Adapter<QuickOrderAttachAdapter.QuickOrderAttachHolder> implements View.OnClickListener  {
    private final Context mContext;
    private final ArrayList<QuickOrderImageListEntity> arr_img_list;
    private OnAddQuickOrderAttach onAddQuickOrderAttach;

    public QuickOrderAttachAdapter(Context mContext, ArrayList<QuickOrderImageListEntity> arr_img_list) {
        this.mContext = mContext;
        this.arr_img_list = arr_img_list;
        try {
            onAddQuickOrderAttach = (OnAddQuickOrderAttach) mContext;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the interface the context must implement.
            throw new ClassCastException("Calling Activity must implement OnAddQuickOrderAttach interface");
        }
    }

    @NotNull
    @Override
    public QuickOrderAttachHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.card_quick_order_img_list, parent, false);
        return new QuickOrderAttachHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NotNull QuickOrderAttachHolder holder, int position) {
        QuickOrderImageListEntity quickOrderImageListEntity = arr_img_list.get(position);

        holder.img_quick_attach_img.setTag(R.string.POSITION, position);

        // The check is an exact, case-sensitive match on the image name.
        if (quickOrderImageListEntity.getImagename().equals("Add"))
            holder.img_quick_attach_img.setImageResource(R.drawable.ic_attachment_camera);
        else if (!Smart.isStringNullOrEmpty(quickOrderImageListEntity.getImagepath())) {
            // Entries with a path are drawn by Smart.ShowDocumentFromExtension, which gets both
            // the name and the path.
            Smart.ShowDocumentFromExtension(mContext, holder.img_quick_attach_img, quickOrderImageListEntity.getImagename(), quickOrderImageListEntity.getImagepath());
        } else {
            // An entry with no path shows the upload placeholder.
            holder.img_quick_attach_img.setImageResource(R.drawable.ic_img_upload);
        }

        // One listener serves every row; the position tag set above tells the rows apart.
        holder.img_quick_attach_img.setOnClickListener(this);

    }


    @Override
    public int getItemCount() {
        return arr_img_list.size();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_quick_attach_img) {
            int pos = (int) ((ImageView) v).getTag(R.string.POSITION);
            QuickOrderImageListEntity quickOrderImageListEntity = arr_img_list.get(pos);
            // The "Add" entry and ordinary images go through the same callback, so the receiver
            // must tell them apart by the entity.
            onAddQuickOrderAttach.OnAddQuickOrderImage(quickOrderImageListEntity);
        }
    }


    public class QuickOrderAttachHolder extends RecyclerView.ViewHolder {

        private ImageView img_quick_attach_img;

        public QuickOrderAttachHolder(View v) {
            super(v);
            img_quick_attach_img = v.findViewById(R.id.img_quick_attach_img);

        }
    }

    public interface OnAddQuickOrderAttach {
        void OnAddQuickOrderImage(QuickOrderImageListEntity entity);
    }
}
