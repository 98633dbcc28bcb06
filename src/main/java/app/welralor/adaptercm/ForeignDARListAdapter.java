/*
 * Lists visit records, one card each, with a 12-hour check-in time, AM/PM marker, client name and
 * contact number. Tapping a card toggles its action panel, but only for records whose issystem is
 * "0". A static field remembers the panel opened last, so opening another card's panel hides that
 * one first. Tapping a card's order area sends the record's fields with the action "Order" to the
 * onForiegnDARClick callback. The constructor also reads the company id from shared preferences
 * into a static field.
 */
package app.welralor.adaptercm;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.entities.ForeignVisitDAREntity;

import java.util.ArrayList;

public class ForeignDARListAdapter extends RecyclerView.Adapter<ForeignDARListAdapter.DARViewHolder> {

    private Context context;
    private ArrayList<ForeignVisitDAREntity.Data> arr;
    private onForiegnDARClick onforiegnDARClick;
    private static int lastPos;
    /**
     * Static, so it is shared by every instance of this adapter and outlives any one of them. It
     * points at the panel opened last, or is null.
     */
    private static LinearLayout ll;

    public interface onForiegnDARClick {
        void onClick(String customercheckinid, String customercheckinbranchid, String customerid, String customername, String checkoutlocationname, String customercheckinfromoffline, String customervisitobjective, String action);
    }

    /**
     * Static, so each new adapter overwrites the value read by the one before it.
     */
    private static String CompanyId;


    public ForeignDARListAdapter(Context context, ArrayList<ForeignVisitDAREntity.Data> arr, onForiegnDARClick onforiegnDARClick) {
        this.context = context;
        this.arr = arr;
        this.onforiegnDARClick = onforiegnDARClick;
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        // Falls back to "" when the preference key is absent.
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    @NonNull
    @Override
    public DARViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_foreign_dar_list, parent, false);
        DARViewHolder darViewHolder = new DARViewHolder(view);
        return darViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DARViewHolder holder, int position) {

        ForeignVisitDAREntity.Data data = arr.get(position);

        // The string is parsed with the "yyyy-MM-dd HH:mm" pattern and formatted three times. "hh"
        // is a two-digit 12-hour hour, so a time of 14:05 shows as "02:05" with the "a" marker, PM
        // in an English locale.
        String hour = (String) DateFormat.format("hh", DateTimeUtils.ConvertStringtoDate(data.checkindatetime, "yyyy-MM-dd HH:mm"));
        String minutes = (String) DateFormat.format("mm", DateTimeUtils.ConvertStringtoDate(data.checkindatetime, "yyyy-MM-dd HH:mm"));
        String ampm = (String) DateFormat.format("a", DateTimeUtils.ConvertStringtoDate(data.checkindatetime, "yyyy-MM-dd HH:mm"));

        holder.row_foreign_dar_txt_time.setText(hour + ":" + minutes);
        holder.row_foreign_dar_txt_ampm.setText(ampm);
        holder.row_foreign_dar_txt_customer.setText(data.clientname);
        holder.row_foreign_foreign_dar_txt_contact.setText(data.contactnum);

        // Binding always hides the panel, so a reused card never shows a panel opened for the row
        // it held before.
        holder.ll_action_panel.setVisibility(View.GONE);
        // If the static reference points at this reused panel, it no longer marks any row's open
        // panel, so it is dropped.
        if (ll == holder.ll_action_panel) {
            ll = null;
        }

        holder.ll_card_foreign_dar.setTag(R.string.POSITION, position);
        holder.ll_card_foreign_dar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) ((LinearLayout) v).getTag(R.string.POSITION);

                // Hides the panel opened earlier on another row before this row's panel is handled.
                if (ll != null && ll != holder.ll_action_panel) {
                    ll.setVisibility(View.GONE);
                }

                ForeignVisitDAREntity.Data data = arr.get(pos);

                // issystem must be non-null. Any value other than "0" leaves the tap with no
                // effect beyond hiding the other panel.
                if (data.issystem.equalsIgnoreCase("0")) {
                    // Closing here leaves ll pointing at this now hidden panel. Later taps only
                    // hide it again, and a rebind clears it.
                    if (holder.ll_action_panel.getVisibility() == View.VISIBLE) {
                        holder.ll_action_panel.setVisibility(View.GONE);
                    } else {
                        holder.ll_action_panel.setVisibility(View.VISIBLE);
                        ll = holder.ll_action_panel;
                    }
                }

            }
        });


        holder.rl_cv_foreign_dar_order.setTag(R.string.POSITION, position);
        holder.rl_cv_foreign_dar_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) ((RelativeLayout) v).getTag(R.string.POSITION);
                ForeignVisitDAREntity.Data data = arr.get(position);
                // The arguments map as follows: employeecheckinid as customercheckinid,
                // checkedinplace as the branch id, clientname for both the customer name and the
                // check-out location, issystem as the offline flag, and visittypename as the
                // objective.
                onforiegnDARClick.onClick(data.employeecheckinid, data.checkedinplace, data.customerid, data.clientname, data.clientname, data.issystem, data.visittypename, "Order");
            }
        });

    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    static class DARViewHolder extends RecyclerView.ViewHolder {

        TextView row_foreign_dar_txt_time,
                row_foreign_dar_txt_ampm,
                row_foreign_foreign_dar_txt_contact,
                row_foreign_dar_txt_customer;
        LinearLayout ll_card_foreign_dar, ll_action_panel;
        RelativeLayout rl_cv_foreign_dar_order;

        public DARViewHolder(@NonNull View itemView) {
            super(itemView);

            row_foreign_dar_txt_time = itemView.findViewById(R.id.row_foreign_dar_txt_time);
            row_foreign_dar_txt_ampm = itemView.findViewById(R.id.row_foreign_dar_txt_ampm);
            row_foreign_foreign_dar_txt_contact = itemView.findViewById(R.id.row_foreign_dar_txt_contact);
            row_foreign_dar_txt_customer = itemView.findViewById(R.id.row_foreign_dar_txt_customer);

            ll_card_foreign_dar = itemView.findViewById(R.id.ll_card_foreign_dar);
            ll_action_panel = itemView.findViewById(R.id.ll_card_foreign_dar_action_panel);
            rl_cv_foreign_dar_order = itemView.findViewById(R.id.rl_cv_foreign_dar_order);

            // Panels start hidden when a holder is created. After that, binding hides them and
            // taps change their visibility.
            ll_action_panel.setVisibility(View.GONE);
        }

    }

}
