/*
 * Shows one expandable card per person, with the person's name, a count and a profile photo, and
 * nests a list of that person's dated summaries inside each card. Tapping a card's parent layout
 * opens it and closes whichever card was open before. This works through one stored position and a
 * full rebind. Each bind builds a new DARSummaryDatewiseDetailAdapter for the person's summaries
 * and passes down the date-click listener, name and id, so a tapped date can report which person
 * it belongs to. The person list and the count list are read at the same index, so they must line
 * up entry for entry.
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
import app.welralor.entities.DARSummaryCountPersonwiseEntity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DARSummaryCountPersonwiseAdapter extends RecyclerView.Adapter<DARSummaryCountPersonwiseAdapter.DARSummaryCountPersonwiseViewHolder> {

    private ArrayList<DARSummaryCountPersonwiseEntity.Data> arr_dar_data;
    private DARSummaryDatewiseDetailAdapter.OnDateClickListener onDateClickListener;
    /**
     * Count for the person at the same index in arr_dar_data. getItemCount reads this list's size,
     * and each bind calls arr_dar_data.get(position), so arr_dar_data needs at least as many
     * entries as this list.
     */
    private ArrayList<Integer> arr_dar_count;
    private Context context;

    public DARSummaryCountPersonwiseAdapter(Context context, ArrayList<DARSummaryCountPersonwiseEntity.Data> arr_dar_data, ArrayList<Integer> arr_dar_count, DARSummaryDatewiseDetailAdapter.OnDateClickListener onDateClickListener) {
        this.context = context;
        this.arr_dar_data = arr_dar_data;
        this.arr_dar_count = arr_dar_count;
        this.onDateClickListener = onDateClickListener;
    }

    /**
     * Position of the one open card, or -1 when every card is closed. Because it is a single
     * value, at most one card can be open at a time.
     */
    private int mExpandedPosition = -1;

    @NonNull
    @Override
    public DARSummaryCountPersonwiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_dar_summary_count_personwise, parent, false);
        DARSummaryCountPersonwiseViewHolder holder = new DARSummaryCountPersonwiseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARSummaryCountPersonwiseViewHolder holder, final int position) {
        final DARSummaryCountPersonwiseEntity.Data data = arr_dar_data.get(position);
        holder.card_dscp_txt_name.setText(data.getPersoname());
        holder.card_dscp_call_txt_count.setText(String.valueOf(arr_dar_count.get(position)));

        // Each nested RecyclerView needs its own layout manager, because one manager cannot be
        // shared between lists, so a new vertical one is set on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.card_dscp_rv_datewise_detail.setLayoutManager(linearLayoutManager);

        // Loads the profile image into the round view. While it loads, and if it fails, a drawable
        // made from the person's name is shown. DiskCacheStrategy.ALL keeps both the fetched image
        // and the resized image on disk.
        Glide.with(context)
                .load(data.getProfileimageurl())
                .apply(new RequestOptions()
                        .placeholder(Smart.CreateNameDrawable(data.getPersoname(),18,40,40))
                        .error(Smart.CreateNameDrawable(data.getPersoname(),18,40,40))
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.card_dscp_img_person);

        // A new child adapter is made on every bind and fed this person's summaries. The listener,
        // name and id go with it, so a date tap knows which person it came from.
        final DARSummaryDatewiseDetailAdapter darSummaryDatewiseDetailAdapter = new DARSummaryDatewiseDetailAdapter(context,
                arr_dar_data.get(position).getArr_summary(), onDateClickListener, data.getPersoname(), data.getPersonid());
        holder.card_dscp_rv_datewise_detail.setAdapter(darSummaryDatewiseDetailAdapter);
        darSummaryDatewiseDetailAdapter.notifyDataSetChanged();

        // Example: with card 2 open, binding card 2 gives true and its nested list is shown. Every
        // other card gets false and its nested list is set to GONE.
        final boolean isExpanded = position == mExpandedPosition;
        holder.card_dscp_rv_datewise_detail.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // Stores the position on the layout under a resource-id key, which View.setTag requires
        // when a key is given.
        holder.card_dscp_rl_parent.setTag(R.string.POSITION, position);
        // Activated follows the open state, so a background or color selector keyed on the
        // activated state can draw the open card differently.
        holder.card_dscp_rl_parent.setActivated(isExpanded);
        holder.card_dscp_rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the isExpanded and position values captured at bind time. Tapping open card
                // 2 resets the value to -1, and tapping card 4 sets it to 4. notifyDataSetChanged
                // then rebinds every card, which hides the card that was open before.
                mExpandedPosition = isExpanded ? -1 : position;
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return arr_dar_count.size();
    }

    public class DARSummaryCountPersonwiseViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout card_dscp_rl_parent;
        CustomTextView card_dscp_txt_name;
        CustomTextView card_dscp_call_txt_count;
        RecyclerView card_dscp_rv_datewise_detail;
        CircleImageView card_dscp_img_person;

        public DARSummaryCountPersonwiseViewHolder(View itemView) {
            super(itemView);

            card_dscp_rl_parent = itemView.findViewById(R.id.card_dscp_rl_parent);
            card_dscp_txt_name = itemView.findViewById(R.id.card_dscp_txt_name);
            card_dscp_call_txt_count = itemView.findViewById(R.id.card_dscp_call_txt_count);
            card_dscp_rv_datewise_detail = itemView.findViewById(R.id.card_dscp_rv_datewise_detail);
            card_dscp_img_person = itemView.findViewById(R.id.card_dscp_img_person);
        }
    }

}
