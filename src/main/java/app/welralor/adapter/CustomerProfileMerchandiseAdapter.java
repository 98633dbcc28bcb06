/*
 * Shows distributor images in a RecyclerView, each card with the picture, who took it and when,
 * and hands a tapped item to the callback. Binding picks the image source from the item's document
 * id and loads it through Glide with center crop and full disk caching. It also converts the
 * creation date to a readable format. The row position is stored as a tag on the card, and the
 * click listener reads it back.
 */
package app.welralor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.entities.DistributorImageListEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

public class CustomerProfileMerchandiseAdapter extends RecyclerView.Adapter<CustomerProfileMerchandiseAdapter.MerchandiseViewHolder> {

    private Context context;
    private ArrayList<DistributorImageListEntity.Data.Documents> arr;
    private OnDistributorImageClick onDistributorImageClick;

    /**
     * Pass a non-null callback, because every tap on a card calls it directly.
     */
    public CustomerProfileMerchandiseAdapter(Context context, ArrayList<DistributorImageListEntity.Data.Documents> arr, OnDistributorImageClick onDistributorImageClick) {
        this.context = context;
        this.arr = arr;
        this.onDistributorImageClick = onDistributorImageClick;
    }

    @NonNull
    @Override
    public MerchandiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_customer_profile_merchandise, parent, false);
        return new MerchandiseViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MerchandiseViewHolder holder, int position) {
        DistributorImageListEntity.Data.Documents documents = arr.get(position);
        // An id of 0 makes documentname be treated as a local file path. Any other id appends it
        // directly to ServerIP with no separator added, so for a name such as uploads/a.jpg the
        // resulting URL is correct only if one of the two supplies the slash.
        if (documents.getDocumentid() == 0) {
            Glide.with(context).load(new File(documents.getDocumentname())).apply(new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_merchandise_image);
        } else {
            Glide.with(context).load(WebAPIConstants.ServerIP + documents.getDocumentname()).apply(new RequestOptions().centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.img_merchandise_image);
        }

        holder.txt_merchandise_created_by.setText("Clicked By : " + documents.getCreatedbyname());
        // The stored date is expected in the pattern yyyy/MM/dd HH:mm:ss; the output shows day,
        // short month name, year and a 12-hour time with an AM or PM marker.
        holder.txt_merchandise_created_date.setText(DateTimeUtils.ConvertDateFormat(documents.getCreateddate(), "yyyy/MM/dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
        // The tag key must be a resource id, which View.setTag(int, Object) requires; the listener
        // reads the position back from the clicked card.
        holder.cv_merchandise_parent.setTag(R.string.POSITION, position);
        holder.cv_merchandise_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) ((CardView) view).getTag(R.string.POSITION);
                DistributorImageListEntity.Data.Documents documents = arr.get(position);
                onDistributorImageClick.OnImageClick(documents);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public static class MerchandiseViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_merchandise_parent;
        private ImageView img_merchandise_image;
        private TextView txt_merchandise_created_by, txt_merchandise_created_date;

        public MerchandiseViewHolder(View view) {
            super(view);

            cv_merchandise_parent = view.findViewById(R.id.cv_merchandise_parent);
            img_merchandise_image = view.findViewById(R.id.img_merchandise_image);
            txt_merchandise_created_by = view.findViewById(R.id.txt_merchandise_created_by);
            txt_merchandise_created_date = view.findViewById(R.id.txt_merchandise_created_date);
        }
    }

    /**
     * Implemented by the caller to receive the document of the tapped image card.
     */
    public interface OnDistributorImageClick {
        void OnImageClick(DistributorImageListEntity.Data.Documents documents);
    }

}
