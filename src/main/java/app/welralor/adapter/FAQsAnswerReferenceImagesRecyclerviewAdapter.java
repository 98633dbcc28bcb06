package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.FAQsAnswerEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Reference images of one FAQ answer, each with its label. A tap hands the image's web path to
 * OnImageClickListner, which opens the viewer.
 */
public class FAQsAnswerReferenceImagesRecyclerviewAdapter extends RecyclerView.Adapter<FAQsAnswerReferenceImagesRecyclerviewAdapter.ReferenceImageHolder> {

    private final Context context;
    private final ArrayList<FAQsAnswerEntity.Data.ImageList> imageList;
    private final OnImageClickListner imageClickListner;

    public interface OnImageClickListner {
        void onImageClick(String FilePath);
    }

    /**
     * The list is kept by reference; the caller appends to it and calls notifyDataSetChanged.
     */
    public FAQsAnswerReferenceImagesRecyclerviewAdapter(Context context, ArrayList<FAQsAnswerEntity.Data.ImageList> imageList, OnImageClickListner imageClickListner) {
        this.context = context;
        this.imageList = imageList;
        this.imageClickListner = imageClickListner;
    }

    @NonNull
    @Override
    public ReferenceImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_faqs_reference_image, parent, false);
        return new ReferenceImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReferenceImageHolder holder, int position) {
        final FAQsAnswerEntity.Data.ImageList image = imageList.get(position);
        holder.txt_faqs_reference_image_label.setText(image.getImagelabel());
        Glide.with(context).load(image.getImagepathweb())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.logo_eff)
                        .error(R.drawable.logo_eff)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.iv_faqs_reference_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageClickListner.onImageClick(image.getImagepathweb());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class ReferenceImageHolder extends RecyclerView.ViewHolder {
        ImageView iv_faqs_reference_image;
        TextView txt_faqs_reference_image_label;

        public ReferenceImageHolder(View itemView) {
            super(itemView);
            iv_faqs_reference_image = (ImageView) itemView.findViewById(R.id.iv_faqs_reference_image);
            txt_faqs_reference_image_label = (TextView) itemView.findViewById(R.id.txt_faqs_reference_image_label);
        }
    }
}
