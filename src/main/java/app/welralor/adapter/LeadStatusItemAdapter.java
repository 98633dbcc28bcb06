/*
 * Binds one editable row per item of a lead, showing the item name, quantity, rate and total as
 * two-decimal text plus a status spinner and a reason field. The row's status decides whether the
 * reason field offers a lost reason or a hold date, and which of spinner and reason field are
 * enabled; a lead that is won or lost as a whole disables both. The host Context must implement
 * OnSelectLeadStatusItem, and this adapter, as the one touch and selection listener for all rows,
 * forwards reason taps and user status changes to it with the row position kept in view tags.
 */
package app.welralor.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.entities.GetLeadStatusDataEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class LeadStatusItemAdapter extends RecyclerView.Adapter<LeadStatusItemAdapter.LeadStatusItemHolder> implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    private final Context mContext;
    private final ArrayList<GetLeadStatusDataEntity.Data.Item> arr_item_list;
    /**
     * Entries of every row's spinner; the forwarded status is an index into this list.
     */
    private final ArrayList<String> arr_lead_status_list;
    /**
     * Indexed like the item list and consulted only for won or lost rows, where true means the
     * status is locked and, for lost, the reason too.
     */
    private final ArrayList<Boolean> arr_old_status_list;
    /**
     * Lead-wide status; won or lost overrides each row and disables its controls.
     */
    private final String leadstatus;
    private OnSelectLeadStatusItem onSelectLeadStatusItem;
    /**
     * Single spinner adapter over arr_lead_status_list, reused by all rows.
     */
    private ArrayAdapter statusAdapter;

    public LeadStatusItemAdapter(Context context, ArrayList<GetLeadStatusDataEntity.Data.Item> arr_item_list, ArrayList<String> arr_lead_status_list, ArrayList<Boolean> arr_old_status_list, String leadstatus) {
        this.mContext = context;
        this.arr_item_list = arr_item_list;
        this.arr_lead_status_list = arr_lead_status_list;
        this.arr_old_status_list = arr_old_status_list;
        this.leadstatus = leadstatus;

        // Construction throws a ClassCastException with its own message when the Context lacks the
        // callback interface, so the adapter has to be given the host Activity's Context.
        try {
            onSelectLeadStatusItem = (OnSelectLeadStatusItem) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnSelectLeadStatusItem interface");
        }
        statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arr_lead_status_list);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    @NonNull
    @Override
    public LeadStatusItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.card_status_item_view, parent, false);
        LeadStatusItemHolder LeadStatusItemHolder = new LeadStatusItemHolder(view);
        return LeadStatusItemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadStatusItemHolder holder, int position) {
        GetLeadStatusDataEntity.Data.Item item = arr_item_list.get(position);

        // Kept on the views since one listener handles all rows; reset on each bind because a
        // recycled holder moves to new positions.
        holder.edt_status_item_status_reason.setTag(R.string.POSITION, position);
        holder.spinner_status_item_status.setTag(R.string.POSITION, position);

        // Used as they stand for an empty status, and also for a non-empty status outside the five
        // branches, in which case the reason field's text and hint are left as they were.
        boolean isSpinnerEnable = true, isStatusReasonEnable = false;

        if (!Smart.isStringNullOrEmpty(item.getCategorystatus())) {
            if (item.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                isStatusReasonEnable = false;
                holder.edt_status_item_status_reason.setText("");
                holder.edt_status_item_status_reason.setHint("");

                // Only reached for a won row, so the old-status list must hold an entry at this
                // position whenever a row is won or lost.
                if (arr_old_status_list.get(position)) {
                    isSpinnerEnable = false;
                } else {
                    isSpinnerEnable = true;
                }

            } else if (item.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
                isStatusReasonEnable = true;
                holder.edt_status_item_status_reason.setHint(mContext.getString(R.string.SelectReason));
                holder.edt_status_item_status_reason.setText(item.getReasonname());

                if (arr_old_status_list.get(position)) {
                    isSpinnerEnable = false;
                    isStatusReasonEnable = false;
                } else {
                    isSpinnerEnable = true;
                }

            } else if (item.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)) {
                isSpinnerEnable = true;
                isStatusReasonEnable = false;
                holder.edt_status_item_status_reason.setText("");
                holder.edt_status_item_status_reason.setHint("");

            } else if (item.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_NOT_INTERESTED)) {
                isSpinnerEnable = true;
                isStatusReasonEnable = false;
                holder.edt_status_item_status_reason.setText("");
                holder.edt_status_item_status_reason.setHint("");

            } else if (item.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                isSpinnerEnable = true;
                isStatusReasonEnable = true;
                holder.edt_status_item_status_reason.setHint(mContext.getString(R.string.SelectDate));
                // A stored yyyy-MM-dd hold date is displayed as dd/MM/yyyy; without a date the
                // field is cleared so a reused holder shows nothing stale.
                if (!Smart.isStringNullOrEmpty(item.getHolddate()))
                    holder.edt_status_item_status_reason.setText(DateTimeUtils.ConvertDateFormat(item.getHolddate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                else
                    holder.edt_status_item_status_reason.setText("");
            }

        } else {
            isSpinnerEnable = true;
            isStatusReasonEnable = false;
            holder.edt_status_item_status_reason.setText("");
            holder.edt_status_item_status_reason.setHint("");
        }

        // Applied after the per-status choice, so a won or lost lead disables both controls
        // whatever the row's status allowed.
        boolean isLeadClosed = !Smart.isStringNullOrEmpty(leadstatus) && (leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST));
        holder.edt_status_item_status_reason.setEnabled(isStatusReasonEnable && !isLeadClosed);
        holder.spinner_status_item_status.setEnabled(isSpinnerEnable && !isLeadClosed);

        holder.txt_status_item_name.setText(item.getItemname());
        // Quantity, rate and total are each turned into a Double and formatted with the shared
        // TWO_DOTS pattern.
        holder.edt_status_item_qty.setText(String.format(Constants.TWO_DOTS, Double.valueOf(item.getQty())));
        holder.edt_status_item_price.setText(String.format(Constants.TWO_DOTS, Double.valueOf(item.getRate())));
        holder.edt_status_item_total.setText(String.format(Constants.TWO_DOTS, Double.valueOf(item.getTotalestimation())));

        //If user click on date field manually do not allow to enter
        holder.edt_status_item_status_reason.setInputType(InputType.TYPE_NULL);

        // Taps go to onTouch, which hands the row position to the host; the field takes no typed
        // input.
        holder.edt_status_item_status_reason.setOnTouchListener(this);
        holder.spinner_status_item_status.setAdapter(statusAdapter);

        // Remains 0 for an empty status or one missing from the list; with several
        // case-insensitive matches the last wins. Example: list Active, Won, Lost and status
        // "LOST" select 2.
        int selectedPostion = 0;
        if (!Smart.isStringNullOrEmpty(item.getCategorystatus())) {
            for (int i = 0; i < arr_lead_status_list.size(); i++) {
                if (item.getCategorystatus().equalsIgnoreCase(arr_lead_status_list.get(i))) {
                    selectedPostion = i;
                }
            }
        }

        // The index the row shows, set before setSelection so the callbacks caused by binding are
        // swallowed and not forwarded as a user change.
        holder.spinner_status_item_status.setTag(R.string.INITIAL_SELECTION, selectedPostion);
        holder.spinner_status_item_status.setSelection(selectedPostion);
        // Registered only after the tag and setSelection, so a callback fired for the bound index
        // equals the tag and is not forwarded.
        holder.spinner_status_item_status.setOnItemSelectedListener(this);
    }

    @Override
    public int getItemCount() {
        return arr_item_list.size();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only ACTION_UP counts, giving one callback per tap; returning false leaves the EditText
        // to handle the touch as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (view.getId() == R.id.edt_status_item_status_reason) {

                int position = (int) ((EditText) view).getTag(R.string.POSITION);

                onSelectLeadStatusItem.OnClickLeadItemReason(position, mContext);
            }

        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.spinner_status_item_status) {
            Spinner spinner = (Spinner) parent;
            // Only a pick of another index than the row shows is forwarded, however many callbacks
            // a bind causes. A forwarded pick becomes the index the row shows.
            int shownPosition = (int) spinner.getTag(R.string.INITIAL_SELECTION);
            // Example: a row bound at 1 where the user picks 0 forwards (0, row) and stores 0, so
            // a repeated callback for 0 is dropped and a later pick of 1 is forwarded again.
            if (position != shownPosition) {
                int spinner_position = (int) spinner.getTag(R.string.POSITION);
                onSelectLeadStatusItem.OnClickLeadItemStatus(position, spinner_position);
                spinner.setTag(R.string.INITIAL_SELECTION, position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public interface OnSelectLeadStatusItem {
        /**
         * Receives the row position of the tapped reason field and the adapter's Context.
         */
        void OnClickLeadItemReason(int position, Context mContext);

        /**
         * pos is the chosen index into the status list; row_position is the item row whose spinner
         * changed.
         */
        void OnClickLeadItemStatus(int pos, int row_position);
    }

    /**
     * Inner so it can read leadstatus; on a won or lost lead it passes the row layout to
     * Smart.EnableDisableAllFields with false once, when the holder is created, which stays
     * correct on reuse because leadstatus is final.
     */
    public class LeadStatusItemHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_status_item_view;
        private final TextView txt_status_item_name;
        private final EditText edt_status_item_qty;
        private final EditText edt_status_item_price;
        private final EditText edt_status_item_total;
        private final Spinner spinner_status_item_status;
        private final EditText edt_status_item_status_reason;

        public LeadStatusItemHolder(@NonNull View itemView) {
            super(itemView);
            cl_status_item_view = (ConstraintLayout) itemView.findViewById(R.id.cl_status_item_view);
            txt_status_item_name = (TextView) itemView.findViewById(R.id.txt_status_item_name);
            edt_status_item_qty = (EditText) itemView.findViewById(R.id.edt_status_item_qty);
            edt_status_item_price = (EditText) itemView.findViewById(R.id.edt_status_item_price);
            edt_status_item_total = (EditText) itemView.findViewById(R.id.edt_status_item_total);
            spinner_status_item_status = (Spinner) itemView.findViewById(R.id.spinner_status_item_status);
            edt_status_item_status_reason = (EditText) itemView.findViewById(R.id.edt_status_item_status_reason);

            if (!Smart.isStringNullOrEmpty(leadstatus)) {
                if (leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))
                    Smart.EnableDisableAllFields(cl_status_item_view, false);
            }
        }
    }
}
