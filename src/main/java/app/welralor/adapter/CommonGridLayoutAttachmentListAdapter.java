/*
 * Displays attachments as a grid of fixed-size image tiles and turns taps into action requests for
 * the caller. Each KeyValueEntity is one tile. An empty display member makes it an add tile with a
 * dotted border and an add icon; otherwise the value member is loaded as an image with Glide and a
 * remove button is shown. Tile size comes from screen metrics read in every holder's constructor
 * and kept in the adapter's width and height fields. All taps go to one OnModifyListner, passing
 * the entity's value and display members, its position and a resource action string that tells
 * media, add and delete apart.
 */
package app.welralor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.Smart;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/*---------------------------------------------------------------------------------------------------------------------
Module          : Load Common Layout
---------------------------------------------------------------------------------------------------------------------*/

public class CommonGridLayoutAttachmentListAdapter extends RecyclerView.Adapter<CommonGridLayoutAttachmentListAdapter.AttachmentHolder>
{
    private Context context;
    private ArrayList<KeyValueEntity> attachmentList = new ArrayList<>();
    private CommonGridLayoutAttachmentListAdapter.OnModifyListner modifyListner;
    /**
     * Shared by all holders and recomputed from the display each time a holder is built, so every
     * tile gets the same size.
     */
    private int width;
    private int height;

    /*----------------------------------------------------------------------------------------------------------------------
    Method                  : CommonGridLayoutAttachmentListAdapter Constructor
    Method Type             : Non Static
     Arguments              : Context context, ArrayList < KeyValueEntity > attachmentList, OnModifyListner modifyListner
    ---------------------------------------------------------------------------------------------------------------------*/
    public CommonGridLayoutAttachmentListAdapter(Context context,
                                          ArrayList<KeyValueEntity> attachmentList,
                                          CommonGridLayoutAttachmentListAdapter.OnModifyListner modifyListner)
    {
        this.context = context;
        this.attachmentList = attachmentList;
        this.modifyListner = modifyListner;
    }

    /*----------------------------------------------------------------------------------------------------------------------
    Method                  : AttachmentHolder Constructor
    Method Type             : Non Static
    Arguments               : Take View
    ---------------------------------------------------------------------------------------------------------------------*/
    public class AttachmentHolder extends RecyclerView.ViewHolder
    {
        public ImageView iv_attachment;
        public ImageView iv_remove_attachment;
        /**
         * Background the layout gave the image, saved before any binding changes it. A recycled
         * holder that showed the dotted add tile can then be restored.
         */
        private Drawable defaultBackground;

        public AttachmentHolder(View view)
        {
            super(view);

            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Integer division truncates, so a 1080 by 1920 pixel display gives tiles 270 wide and
            // 192 high.
            width = metrics.widthPixels / 4;
            height = metrics.heightPixels / 10;

            iv_attachment = (ImageView) view.findViewById(R.id.iv_attachment);
            iv_remove_attachment = (ImageView) view.findViewById(R.id.iv_remove_attachment);
            defaultBackground = iv_attachment.getBackground();
            // Overrides whatever size the layout declared, so each tile is a quarter of the screen
            // wide and a tenth of it high.
            iv_attachment.getLayoutParams().width = width;
            iv_attachment.getLayoutParams().height = height;

        }
    }

    /*----------------------------------------------------------------------------------------------------------------------
    Method                  : onCreateViewHolder
    Method Type             : Non Static
    Arguments               : Take ViewGroup parent, and return AttachmentHolder
    ---------------------------------------------------------------------------------------------------------------------*/
    @Override
    public CommonGridLayoutAttachmentListAdapter.AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.card_common_gridlayout_attachment, parent, false);

        return new CommonGridLayoutAttachmentListAdapter.AttachmentHolder(view);
    }

    /*----------------------------------------------------------------------------------------------------------------------
    Method                  : onBindViewHolder
    Method Type             : Non Static
    Arguments               : Take AttachmentHolder holder, int position
    ---------------------------------------------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(AttachmentHolder holder, int position)
    {
        // Binding only happens when the list has entries; position then indexes attachmentList
        // directly.
        if (attachmentList.size() > 0)
        {
            final KeyValueEntity valueEntity = attachmentList.get(position);
            // An empty or null display member marks the placeholder tile for adding a new
            // attachment. That tile has no image to load and nothing to remove.
            if (Smart.isStringNullOrEmpty(valueEntity.getDisplayMember()))
            {
                holder.iv_attachment.setBackground(context.getResources().getDrawable(R.drawable.background_border_black_dotted));
                holder.iv_attachment.setImageResource(R.drawable.ic_action_add_multiple);
                holder.iv_attachment.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.iv_remove_attachment.setVisibility(View.GONE);
            }
            else
            {

                // Both branches set the background, scale type and remove visibility, because a
                // recycled holder keeps whatever the previous item left on it.
                holder.iv_attachment.setBackground(holder.defaultBackground);
                holder.iv_remove_attachment.setVisibility(View.VISIBLE);
                holder.iv_attachment.setScaleType(ImageView.ScaleType.CENTER);
                // The value member is the image source. The placeholder drawable shows while
                // loading, and the same drawable replaces a failed load. DiskCacheStrategy.ALL
                // keeps both the source and the transformed image on disk.
                Glide.with(context).load(valueEntity.getValueMember()).apply(new RequestOptions()
                        .placeholder(R.drawable.logo_eff)
                        .error(R.drawable.logo_eff)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.iv_attachment);
            }

            holder.iv_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action string decides what the caller does. A tile with a display member
                    // asks to view media, and the add tile asks to add.
                    if (!Smart.isStringNullOrEmpty(valueEntity.getDisplayMember()))
                    {
                        modifyListner.OnModification(
                                valueEntity.getValueMember(),
                                valueEntity.getDisplayMember(),
                                position,
                                context.getString(R.string.action_media));
                    }
                    else
                    {
                        modifyListner.OnModification(
                                valueEntity.getValueMember(),
                                valueEntity.getDisplayMember(),
                                position,
                                context.getString(R.string.action_add));
                    }
                }
            });


            // The remove button is visible only on tiles that have a display member, so delete is
            // sent only for real attachments.
            holder.iv_remove_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyListner.OnModification(
                            valueEntity.getValueMember(),
                            valueEntity.getDisplayMember(),
                            position,
                            context.getString(R.string.action_delete));
                }
            });

        }
    }

    /*----------------------------------------------------------------------------------------------------------------------
    Method                  : getItemCount
    Method Type             : Non Static
    Arguments               : Take Nothing, and return total_size
    ---------------------------------------------------------------------------------------------------------------------*/
    @Override
    public int getItemCount()
    {
        return attachmentList.size();
    }

    /*----------------------------------------------------------------------------------------------------------------------
    Interface               : OnModifyListner
    Arguments               : Interface Method
    ---------------------------------------------------------------------------------------------------------------------*/
    public interface OnModifyListner
    {
        /**
         * uri receives the entity's value member and imagename its display member. action is one
         * of the localized action_media, action_add or action_delete strings, so callers must
         * compare against those same resources.
         */
        void OnModification(String uri, String imagename, int position, String action);
    }
}
