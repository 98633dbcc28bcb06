/*
 * Fills a grid of per-person cards for one date. Each card shows the name, a filled/total count
 * and a round image drawn from the name. A tap on a card hands the entry, the list type and the
 * date to the OnCountClickListner supplied by DARSummaryListCountAdapter, which created this
 * adapter for one date card. The adapter keeps no state beyond the values it is given.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.DARSummaryCountEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DARSummaryListDetailAdapter extends RecyclerView.Adapter<DARSummaryListDetailAdapter.DARSummaryListDetailViewHolder> {

    private ArrayList<DARSummaryCountEntity.Data.SummaryList.Details> arr_summary_details;
    private OnCountClickListner onCountClickListner;
    /**
     * Date of the parent card. It is the same for every entry here and is only passed on with
     * clicks.
     */
    private String selectedDate;
    /**
     * Comes from the parent adapter and goes back unchanged with each click; this class never
     * reads it.
     */
    private String type;
    private Context context;

    public DARSummaryListDetailAdapter(Context context, ArrayList<DARSummaryCountEntity.Data.SummaryList.Details> arr_summary_details, String type, String selectedDate, OnCountClickListner onCountClickListner) {
        this.context = context;
        this.arr_summary_details = arr_summary_details;
        this.type = type;
        this.selectedDate = selectedDate;
        this.onCountClickListner = onCountClickListner;
    }

    @NonNull
    @Override
    public DARSummaryListDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_list_detail, parent, false);
        DARSummaryListDetailViewHolder holder = new DARSummaryListDetailViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryListDetailViewHolder holder, int position) {

        final DARSummaryCountEntity.Data.SummaryList.Details dar_details = arr_summary_details.get(position);

        holder.card_dar_details_txt_name.setText(dar_details.getName());
        // String concatenation builds the count text; for example, filled 3 and total 5 show as
        // "3/5".
        holder.card_dar_details_txt_count.setText(dar_details.getFilled() + "/" + dar_details.getTotal());

        // The image is always set from the name drawable; no remote photo is loaded for these
        // cards.
        holder.card_dar_details_img_person.setImageDrawable(Smart.CreateNameDrawable(dar_details.getName(), 18, 40, 40));
        holder.card_dar_details_ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the final dar_details captured at bind time, so a tap returns the entry
                // this card was last bound to.
                onCountClickListner.onCountClick(dar_details, type, selectedDate);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_summary_details.size();
    }

    public class DARSummaryListDetailViewHolder extends RecyclerView.ViewHolder {

        TextView card_dar_details_txt_name;
        TextView card_dar_details_txt_count;
        CircleImageView card_dar_details_img_person;
        LinearLayout card_dar_details_ll_parent;

        public DARSummaryListDetailViewHolder(View itemView) {
            super(itemView);

            card_dar_details_txt_name = itemView.findViewById(R.id.card_dar_details_txt_name);
            card_dar_details_txt_count = itemView.findViewById(R.id.card_dar_details_txt_count);
            card_dar_details_img_person = itemView.findViewById(R.id.card_dar_details_img_person);
            card_dar_details_ll_parent = itemView.findViewById(R.id.card_dar_details_ll_parent);
        }
    }

    /**
     * One callback serves every card in every date's grid; the type and date arguments tell the
     * receiver which grid the card came from.
     */
    public interface OnCountClickListner {
        public void onCountClick(DARSummaryCountEntity.Data.SummaryList.Details details, String type, String selectedDate);
    }
}
