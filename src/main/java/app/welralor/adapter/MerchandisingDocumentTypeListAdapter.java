/*
 * Lists a requisition's document types as rows showing the type name and, when a document path
 * exists, its image loaded from the server with Glide. onBindViewHolder uses the document path to
 * decide whether to show the image and the expand icon, and it tags both the row and the icon with
 * the row index. A tap on the row reports the type name and id. A tap on the expand icon reports
 * the full image address and the type name.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.MerchandiseRequisitionDocumentTypeAndItemsEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MerchandisingDocumentTypeListAdapter extends RecyclerView.Adapter<MerchandisingDocumentTypeListAdapter.MerchandisingDocumentTypeListViewHolder> {
    private Context context;
    private ArrayList<MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes> arr_document_type;
    private OnDocumentClickListener onDocumentClickListener;
    /**
     * Compared case-insensitively with "I" when loading an image; either value leads to the same
     * Glide request below.
     */
    private String Mode;

    public MerchandisingDocumentTypeListAdapter(Context context,
                                                ArrayList<MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes> arr_document_type,
                                                OnDocumentClickListener onDocumentClickListener,String Mode) {
        this.context = context;
        this.arr_document_type = arr_document_type;
        this.onDocumentClickListener = onDocumentClickListener;
        this.Mode = Mode;
    }

    @NonNull
    @Override
    public MerchandisingDocumentTypeListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewMerchandisingDocumentTypeList = LayoutInflater.from(context).inflate(R.layout.card_merchandise_document_type_list,parent,false);

        return new MerchandisingDocumentTypeListViewHolder(viewMerchandisingDocumentTypeList);
    }

    @Override
    public void onBindViewHolder(@NonNull MerchandisingDocumentTypeListViewHolder holder, int position) {

        MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes documentTypes = arr_document_type.get(position);

        holder.card_mdtl_txt_document_type.setText(documentTypes.getDocumenttypename());

        // Smart.isStringNullOrEmpty decides whether a document path is present. Without one, the
        // expand icon is hidden and only the camera placeholder is shown.
        if(!Smart.isStringNullOrEmpty(documentTypes.getDocumentpath()))
        {
            holder.card_mdtl_img_expand.setVisibility(View.VISIBLE);

            if (Mode.equalsIgnoreCase("I")) {
                // The stored path is appended to WebAPIConstants.ServerIP to form the request
                // address, and the image is center-cropped. The camera drawable shows while
                // loading, and the ALL strategy caches both the fetched data and the transformed
                // result on disk.
                Glide.with(context).load(WebAPIConstants.ServerIP + documentTypes.getDocumentpath())
                        .apply(new RequestOptions().centerCrop())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_camera_black_padded)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.card_mdtl_img_document_image);
            } else {
                Glide.with(context).load(WebAPIConstants.ServerIP + documentTypes.getDocumentpath())
                        .apply(new RequestOptions().centerCrop())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_camera_black_padded)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.card_mdtl_img_document_image);
            }
        }
        else
        {
            // Hiding the icon also keeps its click handler from firing, since a GONE view receives
            // no touches.
            holder.card_mdtl_img_expand.setVisibility(View.GONE);
            // A request is still made into the image view so Glide replaces whatever this recycled
            // row loaded for an earlier record, with the camera placeholder set for it.
            Glide.with(context).load("")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_camera_black_padded)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.card_mdtl_img_document_image);
        }

        // Each click handler reads the index back at click time and looks the record up in
        // arr_document_type. That index must still be valid in the list when the tap happens.
        holder.card_mdtl_rl_parent.setTag(R.string.POSITION,position);
        holder.card_mdtl_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)((RelativeLayout)v).getTag(R.string.POSITION);
                MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes documentTypes = arr_document_type.get(position);

                // Only the type name and id are reported on a row tap; the document path is not
                // passed.
                onDocumentClickListener.onDocumentClick(documentTypes.getDocumenttypename(),documentTypes.getDocumenttypeid());
            }
        });

        holder.card_mdtl_img_expand.setTag(R.string.POSITION,position);
        holder.card_mdtl_img_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)((ImageView)v).getTag(R.string.POSITION);
                MerchandiseRequisitionDocumentTypeAndItemsEntity.Data.DocumentTypes documentTypes = arr_document_type.get(position);

                // Builds the same address used for loading, the server base plus the stored path,
                // rather than handing over the bare path.
                onDocumentClickListener.onDocumentExpandClick(WebAPIConstants.ServerIP + documentTypes.getDocumentpath(),
                        documentTypes.getDocumenttypename());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_document_type.size();
    }

    /**
     * Looks up the four row views once per inflated row, so binds reuse them.
     */
    class MerchandisingDocumentTypeListViewHolder extends RecyclerView.ViewHolder{

        CustomTextView card_mdtl_txt_document_type;
        ImageView card_mdtl_img_document_image,card_mdtl_img_expand;
        RelativeLayout card_mdtl_rl_parent;

        MerchandisingDocumentTypeListViewHolder(View viewMerchandisingDocumentTypeList){
            super(viewMerchandisingDocumentTypeList);

            card_mdtl_txt_document_type = viewMerchandisingDocumentTypeList.findViewById(R.id.card_mdtl_txt_document_type);
            card_mdtl_img_document_image = viewMerchandisingDocumentTypeList.findViewById(R.id.card_mdtl_img_document_image);
            card_mdtl_img_expand = viewMerchandisingDocumentTypeList.findViewById(R.id.card_mdtl_img_expand);
            card_mdtl_rl_parent = viewMerchandisingDocumentTypeList.findViewById(R.id.card_mdtl_rl_parent);
        }
    }

    /**
     * onDocumentClick fires for taps on the row, and onDocumentExpandClick only for the expand
     * icon, which is visible only when a document path is present.
     */
    public interface OnDocumentClickListener{
        void onDocumentClick(String DocumentTypeName,Integer DocumentTypeId);
        void onDocumentExpandClick(String Image,String DocumentTypeName);
    }
}
