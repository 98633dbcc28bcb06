/*
 * Binds distributor rows to cards that show the name and first address line, and reports taps
 * through a DistributorClick callback together with a status code: "CI", "U", "MERCH", "ASSETS" or
 * "DSTKL". Tapping a card either reports "CI" at once or toggles that card's option panel,
 * depending on the mode string and the main URL. At most one panel is open at a time, tracked in
 * mExpandedPosition, and every toggle rebinds the whole list. Each clickable view stores its
 * adapter position as a tag under R.string.POSITION, and each listener reads that tag to find its
 * row in arr.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap.TabDistributorMap;
import app.welralor.interfaces.WebAPIConstants;

import java.util.ArrayList;

public class DistributorListAdapter extends RecyclerView.Adapter<DistributorListAdapter.DistributorListViewHolder>
{
    private Context context;
    /**
     * The caller's list is kept, not copied, so any later change to it must be followed by a
     * notify call before it shows.
     */
    private ArrayList<TabDistributorMap> arr;
    private DistributorClick distributorClick;
    /**
     * Compared with "Order" on every card tap, so it must not be null: calling equals on null
     * throws a NullPointerException.
     */
    private String mCheckInOutOrder;
    /**
     * Adapter position of the one row whose option panel is open, or -1 when none is open. For
     * example, it starts at -1, tapping row 3 sets it to 3, and tapping row 3 again puts it back
     * to -1.
     */
    private int mExpandedPosition = -1;

    public  DistributorListAdapter(Context context, ArrayList<TabDistributorMap> arr, DistributorClick distributorClick, String CheckInOutOrder)
    {
        this.context        = context;
        this.arr            = arr;
        this.distributorClick  = distributorClick;

        this.mCheckInOutOrder = CheckInOutOrder;
    }

    @NonNull
    @Override
    public DistributorListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.card_distributor_list, parent, false);
        return new DistributorListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistributorListViewHolder holder, int position)
    {
        TabDistributorMap entity = arr.get(position);

        holder.chl_tvDistributorName.setText(entity.getDistributorName());
        holder.chl_tvDistributorAddress.setText(entity.getAddressline1());

        // The tag is set again on every bind so that a recycled holder's listener reads this row's
        // position, not the position it was first bound with.
        holder.chl_lldistributorlist.setTag(R.string.POSITION, position);

        // Worked out once per bind and captured by the card listener below, so a tap toggles
        // against the state this row was drawn with.
        final boolean isExpanded = (position == mExpandedPosition);
        holder.chl_ll_distributorlist_option_panel.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // Keeps the card's activated state in step with the panel's visibility.
        holder.chl_lldistributorlist.setActivated(isExpanded);

        holder.chl_lldistributorlist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The position comes from the tag rather than the bind parameter, so the lookup
                // uses whatever row this view was last bound to.
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                TabDistributorMap entity = arr.get(position);

                // In "Order" mode, or when the lowercased main URL contains a particular
                // substring, the card acts like the check-in button and no panel opens.
                if(mCheckInOutOrder.equals("Order") || WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage"))
                {
                    distributorClick.onClick(entity.getDistributorID(), entity.getDistributorName(), entity.getDistributorTypeID(), "CI", entity);
                }
                else
                {
                    // Tapping the open row closes it, and tapping any other row moves the open
                    // panel there. notifyDataSetChanged rebinds every row so the previously open
                    // panel is hidden as well.
                    mExpandedPosition = isExpanded ? -1 : position;
                    notifyDataSetChanged();
                }
            }
        });

        holder.chl_ll_distributorlist_panel_checkin.setTag(R.string.POSITION, position);
        holder.chl_ll_distributorlist_panel_checkin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                TabDistributorMap entity = arr.get(position);
                distributorClick.onClick(entity.getDistributorID(), entity.getDistributorName(),entity.getDistributorTypeID(), "CI", entity);

            }
        });

        // Made visible on each bind, unlike the other panels below, whose visibility is set only
        // once in the holder.
        holder.chl_ll_distributorlist_panel_edit.setVisibility(View.VISIBLE);
        holder.chl_ll_distributorlist_panel_edit.setTag(R.string.POSITION, position);
        holder.chl_ll_distributorlist_panel_edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                TabDistributorMap entity = arr.get(position);
                distributorClick.onClick(entity.getDistributorID(), entity.getDistributorName(), entity.getDistributorTypeID(),"U", entity);
            }
        });
        // The merchandise, asset and stock-list buttons follow the same pattern and differ only in
        // the status code they pass to the callback.
        holder.chl_ll_distributorlist_panel_merchandise.setTag(R.string.POSITION, position);
        holder.chl_ll_distributorlist_panel_merchandise.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                TabDistributorMap entity = arr.get(position);
                distributorClick.onClick(entity.getDistributorID(), entity.getDistributorName(), entity.getDistributorTypeID(), "MERCH", entity);
            }
        });
        holder.chl_ll_distributorlist_panel_asset.setTag(R.string.POSITION, position);
        holder.chl_ll_distributorlist_panel_asset.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                TabDistributorMap entity = arr.get(position);
                distributorClick.onClick(entity.getDistributorID(), entity.getDistributorName(), entity.getDistributorTypeID(), "ASSETS", entity);
            }
        });

        holder.chl_ll_distributorlist_panel_stocklist.setTag(R.string.POSITION, position);
        holder.chl_ll_distributorlist_panel_stocklist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int position = (int) ((LinearLayout) view).getTag(R.string.POSITION);
                TabDistributorMap entity = arr.get(position);
                distributorClick.onClick(entity.getDistributorID(), entity.getDistributorName(), entity.getDistributorTypeID(), "DSTKL", entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read straight from the shared list, so the count always matches the list as it stands
        // now.
        return arr.size();
    }

    static class DistributorListViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout chl_lldistributorlist,chl_ll_distributorlist_option_panel, chl_ll_distributorlist_panel_checkin, chl_ll_distributorlist_panel_edit, chl_ll_distributorlist_panel_asset, chl_ll_distributorlist_panel_merchandise, chl_ll_distributorlist_panel_stocklist;
        private TextView chl_tvDistributorName, chl_tvDistributorAddress;
        private ImageView chl_ivDistributor, chl_ivDistributorAddress;


        public DistributorListViewHolder(View view)
        {
            super(view);

            chl_lldistributorlist           = view.findViewById(R.id.chl_lldistributorlist);
            chl_ll_distributorlist_option_panel          = view.findViewById(R.id.chl_ll_distributorlist_option_panel);
            chl_ll_distributorlist_panel_checkin        = view.findViewById(R.id.chl_ll_distributorlist_panel_checkin);
            chl_ll_distributorlist_panel_edit        = view.findViewById(R.id.chl_ll_distributorlist_panel_edit);
            chl_ll_distributorlist_panel_asset        = view.findViewById(R.id.chl_ll_distributorlist_panel_asset);
            chl_ll_distributorlist_panel_merchandise        = view.findViewById(R.id.chl_ll_distributorlist_panel_merchandise);
            chl_ll_distributorlist_panel_stocklist        = view.findViewById(R.id.chl_ll_distributorlist_panel_stocklist);
            chl_tvDistributorName       = view.findViewById(R.id.chl_tvDistributorName);
            chl_tvDistributorAddress    = view.findViewById(R.id.chl_tvDistributorAddress);
            chl_ivDistributor           = view.findViewById(R.id.chl_ivDistributor);
            chl_ivDistributorAddress    = view.findViewById(R.id.chl_ivDistributorAddress);

            // Decided once, when the holder is created, not on each bind: unless the lowercased
            // main URL contains this substring, the asset, merchandise and stock-list buttons stay
            // hidden for the life of the holder.
            if (!WebAPIConstants.MAIN_URL.toLowerCase().contains("rajhans")) {
                chl_ll_distributorlist_panel_asset.setVisibility(View.GONE);
                chl_ll_distributorlist_panel_merchandise.setVisibility(View.GONE);
                chl_ll_distributorlist_panel_stocklist.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Implemented by the screen that creates this adapter. StatusID tells which control was
     * tapped, and the same row entity is passed along with its id, name and type id.
     */
    public interface DistributorClick {
        void onClick(String DistributorID, String DistributorName, String DistributorTypeID, String StatusID, TabDistributorMap entity);
    }
}
