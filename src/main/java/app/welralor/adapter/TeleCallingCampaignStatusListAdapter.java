/*
 * Lists every status entry of one campaign as rows of name, count and time; the campaign is chosen
 * by its index in the shared campaign list. The statuses are not copied: onBindViewHolder and
 * getItemCount both read arr_campaign_list.get(sposition).getStatusdata() each time, so the rows
 * follow that list's current contents. TeleCallingCampaignListAdapter creates one of these for
 * each bound card and attaches it to the card's nested RecyclerView.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.GetTeleCallingCampiegnWiseEntity.Data;
import app.welralor.entities.GetTeleCallingCampiegnWiseEntity.Data.StatusData;

import java.util.ArrayList;

public class TeleCallingCampaignStatusListAdapter extends RecyclerView.Adapter<TeleCallingCampaignStatusListAdapter.TeleCallingCampaignStatusListHolder> {
    private final Context mContext;
    private final ArrayList<Data> arr_campaign_list;
    /**
     * Index in arr_campaign_list of the campaign whose statuses are shown. It is fixed for the
     * adapter's lifetime, so it must stay a valid index into that list.
     */
    private final int sposition;

    public TeleCallingCampaignStatusListAdapter(Context mContext, ArrayList<Data> arr_campaign_list, int sposition) {
        this.mContext = mContext;
        this.arr_campaign_list = arr_campaign_list;
        this.sposition = sposition;
    }

    @Override
    public TeleCallingCampaignStatusListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.card_telecalling_campaign_status_list, parent, false);
        return new TeleCallingCampaignStatusListHolder(v);
    }

    @Override
    public void onBindViewHolder(TeleCallingCampaignStatusListHolder holder, int position) {
        Data data = arr_campaign_list.get(sposition);
        // Here position indexes the status list, not the campaigns; for example, sposition 2 with
        // position 0 shows the first status of the third campaign.
        StatusData statusData = data.getStatusdata().get(position);

        holder.txt_telecalling_campaign_status_list_name.setText(statusData.getStatusname());
        holder.txt_telecalling_campaign_status_list_count.setText(statusData.getStatuscount());
        holder.txt_telecalling_campaign_status_list_time.setText(statusData.getStatustime());

    }

    @Override
    public int getItemCount() {
        // The row count is the chosen campaign's number of statuses, so an empty status list gives
        // an empty nested list.
        return arr_campaign_list.get(sposition).getStatusdata().size();
    }

    public class TeleCallingCampaignStatusListHolder extends RecyclerView.ViewHolder {
        private TextView txt_telecalling_campaign_status_list_name;
        private TextView txt_telecalling_campaign_status_list_count;
        private TextView txt_telecalling_campaign_status_list_time;

        public TeleCallingCampaignStatusListHolder(View itemView) {
            super(itemView);
            txt_telecalling_campaign_status_list_name = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_status_list_name);
            txt_telecalling_campaign_status_list_count = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_status_list_count);
            txt_telecalling_campaign_status_list_time = (TextView) itemView.findViewById(R.id.txt_telecalling_campaign_status_list_time);
        }
    }
}
