/*
 * Lists people with their pending approval totals, each card showing the name, the count and a
 * profile picture. When the Smart check accepts the profile image value, Glide loads it, using a
 * drawable built from the person's name as both placeholder and error image. Otherwise that name
 * drawable is set directly, so every row gets an image. Tapping a card reads the row position from
 * the card's tag and passes the item to the Context, which the constructor casts to
 * OnModuleDetailClickListener.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.ModuleWiseApprovalSummaryDetailEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ModuleWiseApprovalSummaryDetailAdapter extends RecyclerView.Adapter<ModuleWiseApprovalSummaryDetailAdapter.ModuleWiseApprovalSummaryDetailViewHolder> {

    private Context context;
    private ArrayList<ModuleWiseApprovalSummaryDetailEntity.Data> arr;
    private OnModuleDetailClickListener onModuleDetailClickListener;

    public ModuleWiseApprovalSummaryDetailAdapter(Context context, ArrayList<ModuleWiseApprovalSummaryDetailEntity.Data> arr) {
        this.context = context;
        this.arr = arr;
        // A Context that does not implement OnModuleDetailClickListener throws ClassCastException
        // here, at construction.
        onModuleDetailClickListener = (OnModuleDetailClickListener) context;
    }

    @NonNull
    @Override
    public ModuleWiseApprovalSummaryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_module_wise_approval_summay_detail, parent, false);
        return new ModuleWiseApprovalSummaryDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleWiseApprovalSummaryDetailViewHolder holder, int position) {

        ModuleWiseApprovalSummaryDetailEntity.Data data = arr.get(position);

        holder.cv_mwasd_person_name.setText(data.getPersonname());

        // Converted with String.valueOf so setText receives text, not a value it could read as a
        // resource id.
        holder.cv_mwasd_approval_count.setText(String.valueOf(data.getPendingtotal()));

        // Rewritten on each bind, so after recycling the tag holds the card's current row, which
        // the click handler uses to look up the item.
        holder.cv_mwasd_parent.setTag(R.string.POSITION, position);
        holder.cv_mwasd_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((CardView) v).getTag(R.string.POSITION);
                // Looked up at tap time, so the item reflects the list as it is when the card is
                // tapped.
                ModuleWiseApprovalSummaryDetailEntity.Data data = arr.get(pos);
                onModuleDetailClickListener.onClick(data);
            }
        });

        // Both branches set an image, so a recycled row never keeps the previous person's picture.
        if (!Smart.isStringNullOrEmpty(data.getProfileimage())) {

            // The same name-based drawable shows while the image loads and replaces it if loading
            // fails. DiskCacheStrategy.ALL lets Glide cache both the fetched data and the decoded
            // result on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(Smart.CreateNameDrawable(data.getPersonname(), 20, 40, 40))
                    .error(Smart.CreateNameDrawable(data.getPersonname(), 20, 40, 40))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            // Glide ties the request to the context's lifecycle. Calling into() on a recycled
            // ImageView replaces any request still pending for that view.
            Glide.with(context)
                    .load(data.getProfileimage())
                    .apply(requestOptions)
                    .into(holder.cv_mwasd_profileimage);

        } else
            holder.cv_mwasd_profileimage.setImageDrawable(Smart.CreateNameDrawable(data.getPersonname(), 20, 40, 40));

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    class ModuleWiseApprovalSummaryDetailViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_mwasd_parent;
        private ImageView cv_mwasd_profileimage;
        private TextView cv_mwasd_person_name;
        private TextView cv_mwasd_approval_count;

        ModuleWiseApprovalSummaryDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_mwasd_parent = itemView.findViewById(R.id.cv_mwasd_parent);
            cv_mwasd_profileimage = itemView.findViewById(R.id.cv_mwasd_profileimage);
            cv_mwasd_person_name = itemView.findViewById(R.id.cv_mwasd_person_name);
            cv_mwasd_approval_count = itemView.findViewById(R.id.cv_mwasd_approval_count);
        }
    }

    /**
     * Implemented by the Context given to the constructor, which receives the tapped person's
     * data.
     */
    public interface OnModuleDetailClickListener {
        void onClick(ModuleWiseApprovalSummaryDetailEntity.Data data);
    }

}
