/*
 * Shows telecalling campaigns as cards with a title and a count, plus a status section that
 * switches between the first status entry and a nested list of all statuses. Every bind resets the
 * card to the collapsed state, with the first status in fixed text views and the nested
 * RecyclerView hidden. The nested list is filled by a TeleCallingCampaignStatusListAdapter, which
 * gets the whole campaign list plus this row's position. It uses the LinearLayoutManager that each
 * holder sets up once. The more/less control appears only when a campaign has two or more
 * statuses, and tapping it swaps which of the two views is visible.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.controls.InterceptTouchConstraintLayout;
import app.welralor.entities.GetTeleCallingCampiegnWiseEntity.Data;

import java.util.ArrayList;

public class TeleCallingCampaignListAdapter extends RecyclerView.Adapter<TeleCallingCampaignListAdapter.TeleCallingCampaignListHolder> {
    private final ArrayList<Data> arr_camapaign_list;
    private Context mContext;

    public TeleCallingCampaignListAdapter(Context mContext, ArrayList<Data> arr_camapaign_list) {
        this.mContext = mContext;
        this.arr_camapaign_list = arr_camapaign_list;
    }

    @Override
    public TeleCallingCampaignListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.card_telecalling_campaign_list, parent, false);
        return new TeleCallingCampaignListHolder(v);
    }

    @Override
    public void onBindViewHolder(TeleCallingCampaignListHolder holder, int position) {
        final Data data = arr_camapaign_list.get(position);
        holder.txt_telecalling_campaign_title.setText(data.getTitle());
        holder.txt_telecalling_campaign_count.setText(data.getCount());

        // The first status fills the collapsed line; when the status list is empty, this block is
        // skipped.
        if (data.getStatusdata().size() > 0) {
            holder.txt_telecalling_campaign_status_list_name.setText(data.getStatusdata().get(0).getStatusname());
            holder.txt_telecalling_campaign_status_list_count.setText(data.getStatusdata().get(0).getStatuscount());
            holder.txt_telecalling_campaign_status_list_time.setText(data.getStatusdata().get(0).getStatustime());
        }
        // The toggle matters only with at least two statuses. For example, a size of 1 shows the
        // single status in the collapsed line and hides the control, while a size of 3 shows the
        // control so the nested list can reveal all three.
        if (data.getStatusdata().size() > 1) {
            holder.cl_telecalling_campaign_view_more_less.setVisibility(View.VISIBLE);
            // The position is stored on the control for the click handler to read back.
            holder.cl_telecalling_campaign_view_more_less.setTag(R.string.POSITION, position);
        } else {
            holder.cl_telecalling_campaign_view_more_less.setVisibility(View.GONE);
        }

        // Each bind starts collapsed, with the single-status line visible and the nested list
        // hidden, because a recycled holder may have been expanded for another campaign.
        holder.cl_telecalling_campaign_status_list.setVisibility(View.VISIBLE);
        holder.rv_telecalling_campaign_status.setVisibility(View.GONE);
        // Each bind creates a fresh nested adapter that reads its rows through this position, so
        // it lists the statuses of the campaign bound here.
        TeleCallingCampaignStatusListAdapter telecallingCampaignStatusListAdapter = new TeleCallingCampaignStatusListAdapter(mContext, arr_camapaign_list, position);
        holder.rv_telecalling_campaign_status.setAdapter(telecallingCampaignStatusListAdapter);

        holder.cl_telecalling_campaign_view_more_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) (((InterceptTouchConstraintLayout) view).getTag(R.string.POSITION));

                // The visibility of the more and less indicators records the current state. When
                // "more" is visible the card is collapsed, so it expands by hiding the single line
                // and showing the full list. When "less" is visible the card is expanded, so the
                // steps are reversed. If neither indicator is visible, nothing changes.
                if (holder.cl_telecalling_campaign_view_more.getVisibility() == View.VISIBLE) {
                    holder.cl_telecalling_campaign_view_more.setVisibility(View.GONE);
                    holder.cl_telecalling_campaign_view_less.setVisibility(View.VISIBLE);
                    holder.cl_telecalling_campaign_status_list.setVisibility(View.GONE);
                    holder.rv_telecalling_campaign_status.setVisibility(View.VISIBLE);

                } else if (holder.cl_telecalling_campaign_view_less.getVisibility() == View.VISIBLE) {
                    holder.cl_telecalling_campaign_view_less.setVisibility(View.GONE);
                    holder.cl_telecalling_campaign_view_more.setVisibility(View.VISIBLE);
                    holder.rv_telecalling_campaign_status.setVisibility(View.GONE);
                    holder.cl_telecalling_campaign_status_list.setVisibility(View.VISIBLE);
                }

                Data data = arr_camapaign_list.get(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_camapaign_list.size();
    }

    public class TeleCallingCampaignListHolder extends RecyclerView.ViewHolder {
        private TextView txt_telecalling_campaign_title;
        private TextView txt_telecalling_campaign_count;
        private TextView txt_telecalling_campaign_status_list_name;
        private TextView txt_telecalling_campaign_status_list_count;
        private TextView txt_telecalling_campaign_status_list_time;
        private RecyclerView rv_telecalling_campaign_status;
        private InterceptTouchConstraintLayout cl_telecalling_campaign_view_more_less;
        private ConstraintLayout cl_telecalling_campaign_view_more;
        private ConstraintLayout cl_telecalling_campaign_view_less;
        private ConstraintLayout cl_telecalling_campaign_status_list;
        private CardView cv_telecalling_campaign;
        private View view_telecalling_campaign_view;

        public TeleCallingCampaignListHolder(View itemView) {
            super(itemView);
            txt_telecalling_campaign_title = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_title);
            txt_telecalling_campaign_count = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_count);
            txt_telecalling_campaign_status_list_name = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_status_list_name);
            txt_telecalling_campaign_status_list_count = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_status_list_count);
            txt_telecalling_campaign_status_list_time = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_status_list_time);
            rv_telecalling_campaign_status = (RecyclerView) itemView.findViewById(R.id.rv_telecalling_campaign_status);
            // The layout manager is set once per holder because a nested RecyclerView needs one
            // before it can lay out rows; only the adapter is replaced on each bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_telecalling_campaign_status.setLayoutManager(linearLayoutManager);
            cl_telecalling_campaign_view_more_less = (InterceptTouchConstraintLayout) itemView.findViewById(R.id.cl_telecalling_campaign_view_more_less);
            cl_telecalling_campaign_view_more = (ConstraintLayout) itemView.findViewById(R.id.cl_telecalling_campaign_view_more);
            cl_telecalling_campaign_view_less = (ConstraintLayout) itemView.findViewById(R.id.cl_telecalling_campaign_view_less);
            cl_telecalling_campaign_status_list = (ConstraintLayout) itemView.findViewById(R.id.cl_telecalling_campaign_status_list);
            cv_telecalling_campaign = (CardView) itemView.findViewById(R.id.cv_telecalling_campaign);
            view_telecalling_campaign_view = itemView.findViewById(R.id.view_telecalling_campaign_view);
        }
    }
}
