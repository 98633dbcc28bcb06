/*
 * Binds a list of per-person DAR summaries to cards. Each card shows the person's name, a profile
 * picture loaded with Glide, and a nested horizontal list of that person's activity counts. The
 * date given at construction is shared by every row. It is passed to each nested adapter, and it
 * is also passed to the caller's OnPersonClickListener together with the tapped summary. Taps on a
 * row's parent layout are the only route back to the caller.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.controls.CustomTextView;
import app.welralor.entities.DARSummaryCountDatewiseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DARSummaryPersonwiseDetailAdapter extends RecyclerView.Adapter<DARSummaryPersonwiseDetailAdapter.DARSummaryPersonwiseDetailViewHolder>{
    private Context context;
    /**
     * Held as given, with no copy: getItemCount and onBindViewHolder read this list directly, so
     * the caller must notify the adapter after changing it.
     */
    private ArrayList<DARSummaryCountDatewiseEntity.Data.DARSummary> arr_dar_summary_list;
    /**
     * One date for the whole list, and never changed after construction; every row and every click
     * reports this same value.
     */
    private String selectedDate;
    private OnPersonClickListener onPersonClickListener;

    public DARSummaryPersonwiseDetailAdapter(Context context, ArrayList<DARSummaryCountDatewiseEntity.Data.DARSummary> arr_dar_summary_list, String selectedDate, OnPersonClickListener onPersonClickListener) {
        this.context = context;
        this.arr_dar_summary_list = arr_dar_summary_list;
        this.selectedDate = selectedDate;
        this.onPersonClickListener = onPersonClickListener;
    }

    @NonNull
    @Override
    public DARSummaryPersonwiseDetailAdapter.DARSummaryPersonwiseDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_personwise_detail,parent,false);
        return new DARSummaryPersonwiseDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryPersonwiseDetailAdapter.DARSummaryPersonwiseDetailViewHolder holder, int position) {
        // This row object is captured by the click listener below. Because the listener is set
        // again on every bind, a recycled holder always reports the item it currently shows.
        DARSummaryCountDatewiseEntity.Data.DARSummary darsd = arr_dar_summary_list.get(position);
        holder.card_dspd_txt_person_name.setText(darsd.getEmployeename());
        Glide.with(context)
                .load(darsd.getProfileimageurl())
                .apply(new RequestOptions()
                .placeholder(Smart.CreateNameDrawable(darsd.getEmployeename(), 18, 40, 40))
                .error(Smart.CreateNameDrawable(darsd.getEmployeename(), 18, 40, 40)))
                .into(holder.card_dspd_img_person);

         // A new listener replaces the old one on each bind, so nothing from a previous row stays
         // attached to a recycled card.
         holder.card_dspd_rl_person_parent.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 onPersonClickListener.onPersonClick(darsd, selectedDate);
             }
         });

        // A fresh layout manager and nested adapter are created on every bind. This rebuilds the
        // inner list from the current row's activity list rather than reusing the previous row's
        // adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.card_dspd_rv_activity_count.setLayoutManager(linearLayoutManager);

        DARSummaryPersonwiseActivityDetailAdapter darSummaryPersonwiseActivityDetailAdapter = new DARSummaryPersonwiseActivityDetailAdapter(context, darsd.getArr_activity_list(),darsd, selectedDate);
        holder.card_dspd_rv_activity_count.setAdapter(darSummaryPersonwiseActivityDetailAdapter);
        darSummaryPersonwiseActivityDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the list, which must be non-null.
        return arr_dar_summary_list.size();
    }

    public class DARSummaryPersonwiseDetailViewHolder extends RecyclerView.ViewHolder{
        CircleImageView card_dspd_img_person;
        CustomTextView card_dspd_txt_person_name;
        RecyclerView card_dspd_rv_activity_count;
        RelativeLayout card_dspd_rl_person_parent;
        public DARSummaryPersonwiseDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            card_dspd_img_person = (CircleImageView) itemView.findViewById(R.id.card_dspd_img_person);
            card_dspd_txt_person_name = (CustomTextView) itemView.findViewById(R.id.card_dspd_txt_person_name);
            card_dspd_rv_activity_count = (RecyclerView) itemView.findViewById(R.id.card_dspd_rv_activity_count);
            card_dspd_rl_person_parent = (RelativeLayout) itemView.findViewById(R.id.card_dspd_rl_person_parent);
        }
    }

    /**
     * Implemented by the caller. It receives the tapped person's summary and the adapter's shared
     * date.
     */
    public interface OnPersonClickListener{
        void onPersonClick(DARSummaryCountDatewiseEntity.Data.DARSummary darSummary, String selectedDate);
    }
}
