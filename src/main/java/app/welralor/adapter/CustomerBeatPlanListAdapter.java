/*
 * Lists the distributors mapped to a customer's beat plan, one card per entry, showing name,
 * distributor type, channel, beat and first address line. A tap on a card looks up the entry by
 * the position stored in the card's tag and hands it to the listener passed into the constructor.
 */
package app.welralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entities.DistributorCustomerMapEntity;

import java.util.ArrayList;

public class CustomerBeatPlanListAdapter extends RecyclerView.Adapter<CustomerBeatPlanListAdapter.BeatPlanViewHolder> {
private Context context;
private ArrayList<DistributorCustomerMapEntity.Data> arr;
private OnBeatPlanClickListner onBeatPlanClickListner;

/**
 * The listener is given explicitly rather than cast from the context, so the context is used only
 * to inflate the card layout.
 */
public CustomerBeatPlanListAdapter(Context context, ArrayList<DistributorCustomerMapEntity.Data> arr, OnBeatPlanClickListner onBeatPlanClickListner) {
        this.context = context;
        this.arr = arr;
        this.onBeatPlanClickListner = onBeatPlanClickListner;
        }

@NonNull
@Override
public BeatPlanViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_customer_beat_plan, parent, false);
        return new BeatPlanViewHolder(view);
        }

@Override
public void onBindViewHolder(@NonNull final BeatPlanViewHolder holder, final int position) {
        DistributorCustomerMapEntity.Data data = arr.get(position);

        holder.txt_name.setText(data.getDistributorname());
        holder.txt_dist_type.setText(data.getDistributortype());
        holder.txt_channel.setText(data.getChannelname());
        holder.txt_beat.setText(data.getBeatname());
        holder.txt_address.setText(data.getAddressline1());

        // The position is stored on the card itself and read back on click, so the listener
        // receives the entry the card was last bound to.
        holder.card_parent.setTag(R.string.POSITION, position);
        holder.card_parent.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
final int pos = (int) ((CardView) v).getTag(R.string.POSITION);
        onBeatPlanClickListner.onBeatPlanCustomerClick(arr.get(pos));
        }
        });
        }

@Override
public int getItemCount() {
        return arr.size();
        }

/**
 * Static, so it holds no reference to the adapter. It only caches the six views that
 * onBindViewHolder fills.
 */
static class BeatPlanViewHolder extends RecyclerView.ViewHolder {
    private CardView card_parent;
    private TextView txt_name, txt_dist_type, txt_channel, txt_beat, txt_address;

    BeatPlanViewHolder(@NonNull View itemView) {
        super(itemView);
        card_parent = itemView.findViewById(R.id.card_cust_beat_plan_parent);
        txt_name = itemView.findViewById(R.id.card_cust_beat_plan_txt_name);
        txt_dist_type = itemView.findViewById(R.id.card_cust_beat_plan_txt_dist_type);
        txt_channel = itemView.findViewById(R.id.card_cust_beat_plan_txt_channel);
        txt_beat = itemView.findViewById(R.id.card_cust_beat_plan_txt_beat);
        txt_address = itemView.findViewById(R.id.card_cust_beat_plan_txt_address);
    }
}

/**
 * Implemented by the caller and passed in directly. It receives the whole data object of the
 * tapped card.
 */
public interface OnBeatPlanClickListner {
    void onBeatPlanCustomerClick(DistributorCustomerMapEntity.Data data);
}


}
