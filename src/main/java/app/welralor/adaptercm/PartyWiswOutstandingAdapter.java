/*
 * Binds party-wise outstanding rows, each showing a client name, invoice count, total amount and
 * remaining amount, and reports taps back through the onSelectParty callback. A tap on the row
 * sends the client id with action "click" and a Point left at 0,0. A tap on the invoice-count area
 * sends "moreinfo" with that area's top-left screen coordinates. Both listeners find their item
 * through the position tag set at bind time.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.entitiesCRM.OutstandingEntity;

import java.util.ArrayList;

public class PartyWiswOutstandingAdapter extends RecyclerView.Adapter<PartyWiswOutstandingAdapter.PartyWiseOSViewHolder> {

    private Context context;
    private ArrayList<OutstandingEntity.PartyWiseOutstanding.Data> arr;
    private onSelectParty onselectParty;

    public PartyWiswOutstandingAdapter(Context context, ArrayList<OutstandingEntity.PartyWiseOutstanding.Data> arr, onSelectParty onselectParty) {
        this.context = context;
        this.arr = arr;
        this.onselectParty = onselectParty;
    }

    @Override
    public PartyWiseOSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_outstanding_party_wise, parent, false);

        return new PartyWiseOSViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartyWiseOSViewHolder holder, int position) {
        OutstandingEntity.PartyWiseOutstanding.Data obj = arr.get(position);

        holder.cv_ospw_txt_partyname.setText(obj.clientname);
        // String.valueOf makes sure setText receives text; if these fields are ints, setText(int)
        // would look them up as string resource ids.
        holder.cv_ospw_txt_noofinvoice.setText(String.valueOf(obj.noofinvoice));
        holder.cv_ospw_txt_total_amount.setText(String.valueOf(obj.totalamount));
        holder.cv_ospw_txt_remaining_amount.setText(String.valueOf(obj.remainingamount));
        // The position goes into the tag so the listener reads the item this view shows after
        // recycling, not the one it was first bound to.
        holder.cv_opsw_ll_parent.setTag(R.string.POSITION, position);
        holder.cv_opsw_ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v;
                int nPosition = (int) ll.getTag(R.string.POSITION);
                OutstandingEntity.PartyWiseOutstanding.Data obj = arr.get(nPosition);
                // A new Point has x and y of 0, so row clicks carry no screen position.
                Point position = new Point();
                onselectParty.onSelection(obj.clientid, "click", position);
            }
        });

        holder.cv_ospw_ll_noofproduct.setTag(R.string.POSITION, position);
        holder.cv_ospw_ll_noofproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v;
                int nPosition = (int) ll.getTag(R.string.POSITION);
                OutstandingEntity.PartyWiseOutstanding.Data obj = arr.get(nPosition);
                // getLocationOnScreen fills the array with the view's left and top edges in screen
                // pixels, for example [40, 820], which become position.x 40 and position.y 820.
                int[] location = new int[2];
                ll.getLocationOnScreen(location);
                Point position = new Point();
                position.x = location[0];
                position.y = location[1];
                onselectParty.onSelection(obj.clientid, "moreinfo", position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class PartyWiseOSViewHolder extends RecyclerView.ViewHolder {

        private TextView cv_ospw_txt_partyname, cv_ospw_txt_noofinvoice, cv_ospw_txt_total_amount, cv_ospw_txt_remaining_amount;
        private ImageView cv_ospw_img_noofproduct;
        private LinearLayout cv_opsw_ll_parent, cv_ospw_ll_noofproduct;

        public PartyWiseOSViewHolder(View itemView) {
            super(itemView);

            cv_ospw_txt_partyname = itemView.findViewById(R.id.cv_ospw_txt_partyname);
            cv_ospw_txt_noofinvoice = itemView.findViewById(R.id.cv_ospw_txt_noofinvoice);
            cv_ospw_txt_total_amount = itemView.findViewById(R.id.cv_ospw_txt_total_amount);
            cv_ospw_txt_remaining_amount = itemView.findViewById(R.id.cv_ospw_txt_remaining_amount);
            cv_opsw_ll_parent = itemView.findViewById(R.id.cv_opsw_ll_parent);
            cv_ospw_ll_noofproduct = itemView.findViewById(R.id.cv_ospw_ll_noofproduct);
            cv_ospw_img_noofproduct = itemView.findViewById(R.id.cv_ospw_img_noofproduct);
        }
    }

    /**
     * Id receives the client id, and action is "click" or "moreinfo" depending on which of the two
     * areas was tapped.
     */
    public interface onSelectParty {
        public void onSelection(int Id, String action, Point position);
    }
}
