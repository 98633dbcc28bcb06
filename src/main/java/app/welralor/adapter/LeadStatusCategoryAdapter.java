/*
 * Binds one editable row per category of a lead, with name, subcategory, a formatted estimate, a
 * status spinner and a reason field that serves as a reason or date chooser depending on the row's
 * status. Each row's status chooses the reason field's hint and text and which of the two controls
 * are enabled, and a won or lost status on the whole lead disables both. The host Context must
 * implement OnSelectLeadStatusCategory. Taps on the reason field and user changes of the spinner
 * are passed to it with the row position read back from view tags, and this adapter itself is the
 * shared listener for every row.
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

public class LeadStatusCategoryAdapter extends RecyclerView.Adapter<LeadStatusCategoryAdapter.LeadStatusCategoryHolder> implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    private final Context mContext;
    private final ArrayList<GetLeadStatusDataEntity.Data.CategorygrList> arr_categorygrlist;
    /**
     * Status names shown by each spinner; the index a user picks in this list is what gets
     * forwarded.
     */
    private final ArrayList<String> arr_lead_status_list;
    /**
     * Parallel to the category list by position and read only for won or lost rows, where true
     * locks the spinner and, for lost, the reason field too.
     */
    private final ArrayList<Boolean> arr_old_status_list;
    /**
     * Status of the whole lead; won or lost disables each row's controls regardless of the row's
     * own status.
     */
    private final String leadstatus;
    private OnSelectLeadStatusCategory onSelectLeadStatusCategory;
    /**
     * One adapter built over arr_lead_status_list and shared by all rows' spinners.
     */
    private ArrayAdapter<String> statusAdapter;

    public LeadStatusCategoryAdapter(Context context, ArrayList<GetLeadStatusDataEntity.Data.CategorygrList> arr_categorygrlist, ArrayList<String> arr_lead_status_list, ArrayList<Boolean> arr_old_status_list, String leadstatus) {
        this.mContext = context;
        this.arr_categorygrlist = arr_categorygrlist;
        this.arr_lead_status_list = arr_lead_status_list;
        this.arr_old_status_list = arr_old_status_list;
        this.leadstatus = leadstatus;

        // Fails at construction with a ClassCastException if the Context passed in does not
        // implement the callback interface, so the adapter must be created with the host
        // Activity's Context.
        try {
            onSelectLeadStatusCategory = (OnSelectLeadStatusCategory) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Activity must implement OnSelectLeadStatusCategory interface");
        }
        statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arr_lead_status_list);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public LeadStatusCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(this.mContext).inflate(R.layout.card_status_category_view, parent, false);
        LeadStatusCategoryHolder LeadStatusCategoryHolder = new LeadStatusCategoryHolder(view);
        return LeadStatusCategoryHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadStatusCategoryHolder holder, int position) {
        GetLeadStatusDataEntity.Data.CategorygrList categorygrList = arr_categorygrlist.get(position);

        // Positions are stored on the views because one listener serves all rows; they are
        // rewritten on each bind since holders are recycled across positions.
        holder.edt_status_category_status_reason.setTag(R.string.POSITION, position);
        holder.spinner_status_category_status.setTag(R.string.POSITION, position);

        // Defaults for an empty status. A non-empty status that matches none of the five branches
        // also keeps them, without touching the reason field's text or hint.
        boolean isSpinnerEnable = true, isStatusReasonEnable = false;

        if (!Smart.isStringNullOrEmpty(categorygrList.getCategorystatus())) {
            if (categorygrList.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                isStatusReasonEnable = false;
                holder.edt_status_category_status_reason.setText("");
                holder.edt_status_category_status_reason.setHint("");

                if (arr_old_status_list.get(position)) {
                    isSpinnerEnable = false;
                } else {
                    isSpinnerEnable = true;
                }

            } else if (categorygrList.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
                isStatusReasonEnable = true;
                holder.edt_status_category_status_reason.setHint(mContext.getString(R.string.SelectReason));
                holder.edt_status_category_status_reason.setText(categorygrList.getReasonname());

                if (arr_old_status_list.get(position)) {
                    isSpinnerEnable = false;
                    isStatusReasonEnable = false;
                } else {
                    isSpinnerEnable = true;
                }

            } else if (categorygrList.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)) {
                isSpinnerEnable = true;
                isStatusReasonEnable = false;
                holder.edt_status_category_status_reason.setText("");
                holder.edt_status_category_status_reason.setHint("");

            } else if (categorygrList.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_NOT_INTERESTED)) {
                isSpinnerEnable = true;
                isStatusReasonEnable = false;
                holder.edt_status_category_status_reason.setText("");
                holder.edt_status_category_status_reason.setHint("");

            } else if (categorygrList.getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                isSpinnerEnable = true;
                isStatusReasonEnable = true;
                holder.edt_status_category_status_reason.setHint(mContext.getString(R.string.SelectDate));
                // Hold dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy; an empty date
                // clears the field so a recycled row does not show another row's value.
                if (!Smart.isStringNullOrEmpty(categorygrList.getHolddate()))
                    holder.edt_status_category_status_reason.setText(DateTimeUtils.ConvertDateFormat(categorygrList.getHolddate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                else
                    holder.edt_status_category_status_reason.setText("");
            }

        } else {
            isSpinnerEnable = true;
            isStatusReasonEnable = false;
            holder.edt_status_category_status_reason.setText("");
            holder.edt_status_category_status_reason.setHint("");
        }

        // Computed after the per-status flags so it overrides them: on a won or lost lead both
        // controls end disabled even where the row's status enabled them.
        boolean isLeadClosed = !Smart.isStringNullOrEmpty(leadstatus) && (leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST));
        holder.edt_status_category_status_reason.setEnabled(isStatusReasonEnable && !isLeadClosed);
        holder.spinner_status_category_status.setEnabled(isSpinnerEnable && !isLeadClosed);

        holder.txt_status_category_name.setText(categorygrList.getCategoryname());
        holder.edt_status_category_subcategory.setText(categorygrList.getSubcategoryname());
        // The estimate is turned into a Double and formatted with the shared TWO_DOTS pattern.
        holder.edt_status_category_price.setText(String.format(Constants.TWO_DOTS, Double.valueOf(categorygrList.getCategoryestimation())));

        //If user click on date field manually do not allow to enter
        holder.edt_status_category_status_reason.setInputType(InputType.TYPE_NULL);

        // Taps are handled in onTouch, which reports the row to the host instead of letting the
        // field be typed into.
        holder.edt_status_category_status_reason.setOnTouchListener(this);
        holder.spinner_status_category_status.setAdapter(statusAdapter);

        // Stays 0 when the status is empty or not in the list; the loop keeps the last
        // case-insensitive match. Example: a list Active, Won, Lost with status "won" gives 1.
        int selectedPostion = 0;

        if (!Smart.isStringNullOrEmpty(categorygrList.getCategorystatus())) {
            for (int i = 0; i < arr_lead_status_list.size(); i++) {
                if (categorygrList.getCategorystatus().equalsIgnoreCase(arr_lead_status_list.get(i))) {
                    selectedPostion = i;
                }
            }
        }

        // The index the row shows, set before setSelection so the callbacks caused by binding are
        // swallowed and not reported as a user change.
        holder.spinner_status_category_status.setTag(R.string.INITIAL_SELECTION, selectedPostion);
        holder.spinner_status_category_status.setSelection(selectedPostion);
        // Attached after the tag and setSelection, so a callback fired for the bound index matches
        // the tag and is dropped in onItemSelected.
        holder.spinner_status_category_status.setOnItemSelectedListener(this);

    }

    @Override
    public int getItemCount() {
        return arr_categorygrlist.size();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Acts on ACTION_UP only, so one tap yields one callback, and returns false so the
        // EditText still processes the touch itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (view.getId() == R.id.edt_status_category_status_reason) {

                int position = (int) ((EditText) view).getTag(R.string.POSITION);

                onSelectLeadStatusCategory.OnClickLeadCategoryReason(position, mContext);
            }

        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.spinner_status_category_status) {
            Spinner spinner = (Spinner) parent;
            // Only a pick of another index than the row shows is forwarded, however many callbacks
            // a bind causes. A forwarded pick becomes the index the row shows.
            int shownPosition = (int) spinner.getTag(R.string.INITIAL_SELECTION);
            // Example: a row bound at index 0 where the user picks 2 forwards (2, row) and the tag
            // becomes 2, so a repeated callback for 2 is ignored while a later pick of 0 is
            // forwarded again.
            if (position != shownPosition) {
                int spinner_position = (int) spinner.getTag(R.string.POSITION);
                onSelectLeadStatusCategory.OnClickLeadCategoryStatus(position, spinner_position);
                spinner.setTag(R.string.INITIAL_SELECTION, position);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Inner, not static, so it can read leadstatus; when the lead is won or lost it calls
     * Smart.EnableDisableAllFields with false on the row layout once, at creation, which still
     * matches on reuse since leadstatus is final.
     */
    public class LeadStatusCategoryHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout cl_status_category_view;
        private TextView txt_status_category_name;
        private EditText edt_status_category_subcategory;
        private EditText edt_status_category_price;
        private Spinner spinner_status_category_status;
        private EditText edt_status_category_status_reason;

        public LeadStatusCategoryHolder(@NonNull View itemView) {
            super(itemView);
            cl_status_category_view = (ConstraintLayout) itemView.findViewById(R.id.cl_status_category_view);
            txt_status_category_name = (TextView) itemView.findViewById(R.id.txt_status_category_name);
            edt_status_category_subcategory = (EditText) itemView.findViewById(R.id.edt_status_category_subcategory);
            edt_status_category_price = (EditText) itemView.findViewById(R.id.edt_status_category_price);
            spinner_status_category_status = (Spinner) itemView.findViewById(R.id.spinner_status_category_status);
            edt_status_category_status_reason = (EditText) itemView.findViewById(R.id.edt_status_category_status_reason);

            if (!Smart.isStringNullOrEmpty(leadstatus)) {
                if (leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))
                    Smart.EnableDisableAllFields(cl_status_category_view, false);
            }
        }
    }

    public interface OnSelectLeadStatusCategory {
        /**
         * Receives the row position of the tapped reason field together with the adapter's
         * Context.
         */
        void OnClickLeadCategoryReason(int position, Context mContext);

        /**
         * pos is the picked index into the status list, row_position the category row the spinner
         * belongs to.
         */
        void OnClickLeadCategoryStatus(int pos, int row_position);
    }
}
