/*
 * Shows distributors awaiting approval as cards with the name and first address line, and puts a
 * check image on rows that appear in selectedList. Tapping a row's detail image opens
 * CustomerProfileActivity for that distributor. The adapter never changes either list itself; it
 * only reads them when it binds, so any change to the selection has to come from the caller, which
 * then refreshes the adapter.
 */
package app.welralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.entities.DistributorApprovalEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class DistributorListApprovalAdapter extends RecyclerView.Adapter<DistributorListApprovalAdapter.DistributorListApprovalViewHolder> {
    private Context context;
    /**
     * Public, and the same list object the caller passed in, so the caller can read or replace its
     * rows directly.
     */
    public ArrayList<DistributorApprovalEntity> arr;
    /**
     * Rows counted as selected; the membership test uses contains, which relies on
     * DistributorApprovalEntity.equals, and that falls back to identity unless the class overrides
     * it.
     */
    public ArrayList<DistributorApprovalEntity> selectedList;

    public DistributorListApprovalAdapter(Context context, ArrayList<DistributorApprovalEntity> arr, ArrayList<DistributorApprovalEntity> selectedList) {
        this.context = context;
        this.arr = arr;
        this.selectedList = selectedList;
    }

    @NonNull
    @Override
    public DistributorListApprovalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_distributor_list_approval, parent, false);
        return new DistributorListApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DistributorListApprovalViewHolder holder, int position) {
        DistributorApprovalEntity distributorApprovalEntity = arr.get(position);

        holder.cdla_tvDistributorName.setText(distributorApprovalEntity.getDistributorName());
        holder.cdla_tvDistributorAddress.setText(distributorApprovalEntity.getAddressLine1());

        holder.cdla_lldistributorlist.setTag(R.string.POSITION, position);

        // The position stored here is read back in the listener, so the detail tap always opens
        // the row this view is currently bound to.
        holder.cdla_img_dist_detail.setTag(R.string.POSITION, position);

        holder.cdla_img_dist_detail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The cast to ImageView matches the view the listener is attached to.
                int position = (int) ((ImageView) view).getTag(R.string.POSITION);
                DistributorApprovalEntity distributorApprovalEntity = arr.get(position);

                // Passes the distributor id, the name under Constants.DISTRIBUTOR_NAME, and
                // "redirect_to" set to "U" to the profile screen. The adapter's context is used to
                // start it.
                Intent intent = new Intent(context, CustomerProfileActivity.class);
                intent.putExtra("distributorid", distributorApprovalEntity.getDistributorID());
                intent.putExtra(Constants.DISTRIBUTOR_NAME, distributorApprovalEntity.getDistributorName());
                intent.putExtra("redirect_to", "U");
                context.startActivity(intent);
            }
        });

        // Both branches set visibility, so a recycled holder never keeps the check mark left by
        // its previous row.
        if (selectedList.contains(arr.get(position))) {
            holder.img_checked_unchecked.setVisibility(View.VISIBLE);
        } else {
            holder.img_checked_unchecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    /**
     * Static, and holds direct references to the row's views, so binding does no lookups.
     */
    static class DistributorListApprovalViewHolder extends RecyclerView.ViewHolder {

        CardView cdla_cv_distributor;
        LinearLayout cdla_lldistributorlist;
        TextView cdla_tvDistributorName, cdla_tvDistributorAddress;
        ImageView cdla_img_dist_detail, img_checked_unchecked;

        public DistributorListApprovalViewHolder(View view) {
            super(view);

            cdla_cv_distributor = view.findViewById(R.id.cdla_cv_distributor);
            cdla_lldistributorlist = view.findViewById(R.id.cdla_lldistributorlist);
            cdla_tvDistributorName = view.findViewById(R.id.cdla_tvDistributorName);
            cdla_tvDistributorAddress = view.findViewById(R.id.cdla_tvDistributorAddress);
            img_checked_unchecked = view.findViewById(R.id.img_checked_unchecked);
            cdla_img_dist_detail = view.findViewById(R.id.cdla_img_dist_detail);
        }
    }
}
