/*
 * Shows a list of KeyValueEntity items as rows, each with a title and optional image, edit and
 * delete icons. The four flags passed to the constructor apply to every row alike: they decide
 * which icons appear and which taps are wired. Taps go to the caller's OnItemClickListner along
 * with the entity's display member, value member and the entity itself. The adapter holds the
 * caller's list by reference, so a caller that changes it must notify the adapter before the next
 * layout.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.Smart;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class BottomSheetKeyValueDialogFragmentAdapter extends RecyclerView.Adapter<BottomSheetKeyValueDialogFragmentAdapter.KeyValueDialogFragmentHolder> {

    private Context context;
    private ArrayList<KeyValueEntity> keyValueEntities;
    private OnItemClickListner itemClickListner;
    /**
     * These flags are fixed at construction and read on every bind, so all rows show the same set
     * of controls.
     */
    private boolean is_Image_Available;
    private boolean is_Clickable;
    private boolean is_Deletable;
    private boolean is_Editable;
    /**
     * Only tested for null or empty. Together with is_Image_Available it decides whether the image
     * is loaded and tappable; the image itself comes from each entity's display member.
     */
    private String ImageURL;

    public BottomSheetKeyValueDialogFragmentAdapter(Context context, ArrayList<KeyValueEntity> keyValueEntities, OnItemClickListner itemClickListner, boolean is_Image_Available,
                                                    boolean is_Clickable, boolean is_Deletable, boolean is_Editable, String ImageURL) {

        this.context = context;
        this.keyValueEntities = keyValueEntities;
        this.itemClickListner = itemClickListner;
        this.is_Image_Available = is_Image_Available;
        this.is_Clickable = is_Clickable;
        this.is_Deletable = is_Deletable;
        this.is_Editable = is_Editable;
        this.ImageURL = ImageURL;
    }

    @Override
    public KeyValueDialogFragmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.card_bottom_sheet_key_value_list, parent, false);
        return new KeyValueDialogFragmentHolder(view);
    }

    @Override
    public void onBindViewHolder(KeyValueDialogFragmentHolder holder, int position) {
        // An empty list gives getItemCount zero, so no bind is requested; this guard only skips
        // work in that case.
        if (keyValueEntities.size() > 0) {
            final KeyValueEntity entity = keyValueEntities.get(position);//initialise itemdata

            // Visibility is set in both branches on each bind because holders are recycled, and a
            // reused row must drop the state of the item it showed before.
            if (is_Image_Available) {
                holder.cv_document_image.setVisibility(View.VISIBLE);
            } else {
                holder.cv_document_image.setVisibility(View.GONE);
            }

            if (is_Editable) {
                holder.iv_edit_item.setVisibility(View.VISIBLE);
            } else {
                holder.iv_edit_item.setVisibility(View.GONE);
            }

            if (entity != null) {
                // The image needs both the flag and a non-empty ImageURL. Glide loads the display
                // member, but only when the value member is non-empty. DiskCacheStrategy.ALL keeps
                // both source and transformed images on disk, so rebinding a row does not fetch
                // the image again.
                if (is_Image_Available && !Smart.isStringNullOrEmpty(ImageURL)) {
                    if (!Smart.isStringNullOrEmpty(entity.getValueMember())) {
                        Glide.with(context)
                                .load(entity.getDisplayMember())
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .into(holder.img_user_pic);
                    }
                    // The image tap passes only the display member, the same string handed to
                    // Glide.
                    holder.img_user_pic.setOnClickListener(view -> {
                        itemClickListner.OnViewImage(entity.getDisplayMember());
                    });
                }
                // The title is the file name taken from a display member that is a path, e.g.
                // "docs/q1.pdf" shows "q1.pdf"; one without a "/" (a phone number) shows as it is.
                String title = entity.getDisplayMember();
                holder.txt_key_value_list_title.setText(title != null && title.contains("/") ? URLUtil.guessFileName(title, null, null) : title);

                // Each tap plays onclick_animation on the tapped view and then calls the listener.
                // The title, edit and delete handlers differ only in which callback they call.
                if (is_Clickable) {
                    holder.txt_key_value_list_title.setOnClickListener(view -> {
                        Animation operaation = AnimationUtils.loadAnimation(context, R.anim.onclick_animation);
                        view.startAnimation(operaation);
                        itemClickListner.OnItemClick(entity.getDisplayMember(), entity.getValueMember(), entity);
                    });
                }
                if (is_Editable) {
                    holder.iv_edit_item.setOnClickListener(view -> {
                        Animation operaation = AnimationUtils.loadAnimation(context, R.anim.onclick_animation);
                        view.startAnimation(operaation);
                        itemClickListner.OnItemEdit(entity.getDisplayMember(), entity.getValueMember(), entity);
                    });
                }
                if (is_Deletable) {
                    // When the flag is set the delete icon is made visible; otherwise the else
                    // branch hides it, so a recycled row does not keep an icon from an earlier
                    // bind.
                    if (holder.iv_delete_item.getVisibility() == View.GONE) {
                        holder.iv_delete_item.setVisibility(View.VISIBLE);
                    }
                    holder.iv_delete_item.setOnClickListener(view -> {
                        Animation operaation = AnimationUtils.loadAnimation(context, R.anim.onclick_animation);
                        view.startAnimation(operaation);
                        itemClickListner.OnItemDelete(entity.getDisplayMember(), entity.getValueMember(), entity);
                    });
                } else {
                    holder.iv_delete_item.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * In each callback, key is the entity's display member, value is its value member, and object
     * is the bound KeyValueEntity.
     */
    public interface OnItemClickListner {
        void OnItemClick(String key, String value, Object object);

        void OnItemDelete(String key, String value, Object object);

        void OnItemEdit(String key, String value, Object object);

        void OnViewImage(String key);

    }

    @Override
    public int getItemCount() {
        // Reads the same live list that onBindViewHolder indexes, so the count and the binds stay
        // in step.
        return keyValueEntities.size();
    }

    /**
     * Finds the row's five views once per inflated row, so each bind only sets their content.
     */
    public static class KeyValueDialogFragmentHolder extends RecyclerView.ViewHolder {
        private TextView txt_key_value_list_title;
        private CardView cv_document_image;
        private ImageView img_user_pic, iv_delete_item, iv_edit_item;

        public KeyValueDialogFragmentHolder(View itemView) {
            super(itemView);

            txt_key_value_list_title = itemView.findViewById(R.id.txt_key_value_list_title);
            cv_document_image = itemView.findViewById(R.id.cv_document_image);
            img_user_pic = itemView.findViewById(R.id.img_user_pic);
            iv_delete_item = itemView.findViewById(R.id.iv_delete_item);
            iv_edit_item = itemView.findViewById(R.id.iv_edit_item);
        }
    }
}
