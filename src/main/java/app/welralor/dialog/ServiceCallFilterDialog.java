/*
 * Collects filter values for a list of service calls and returns them to the host activity through
 * ServiceCallSearchFilterDialogListener. The current filter arrives through newInstance arguments
 * and is shown in the fields: dates are kept year-first in the arguments and callback but
 * displayed day-first. Touches on the fields open a date picker, a single-choice allocation popup,
 * or check-list popups for status and engineer or dealer. Results come back through onDoneClick or
 * onPopUpListDoneClick and are matched by the tag each popup was shown with. Apply sends the
 * collected values and Clear sends an all-empty filter; both close the dialog.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabCallStatusMaster;
import app.welralor.databasemanager.TabEngineerDealerMaster;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

/**
 * Every interactive control, including the Apply and Clear cards, is handled in onTouch; no click
 * listeners are set.
 */
public class ServiceCallFilterDialog extends DialogFragment implements PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, View.OnTouchListener {
    /**
     * Used only for the date pickers; when setFragmentManager was not called (as in a dialog the
     * system re-created), the activity's support fragment manager is used. The popups are shown
     * through the activity's own manager instead.
     */
    public FragmentManager fragmentManager;
    /**
     * Apply and Clear are CardViews, reached through touch events only.
     */
    private CardView cv_scf_apply, cv_scf_clear;
    private EditText edt_scf_allocation, edt_scf_complain_no, edt_scf_cust_name_no, edt_scf_start_date, edt_scf_end_date, edt_scf_engg_name, edt_scf_status;
    private CheckBox chk_scf_show_completed_task;
    /**
     * Start with the argument values. status_id and engg_id are replaced by check-list results,
     * and allocation_id by the allocation popup. custname, complainnum, sdate and edate are used
     * only to prefill fields; Apply reads the fields' current text instead.
     */
    private String allocation_id, engg_id, status_id, custname, complainnum, statusname, enggname, sdate, edate;
    /**
     * Tags passed to show and compared, ignoring case, in the two result callbacks; the two
     * date-picker tags are not used by the shown code.
     */
    private final String popup_status = "status", popup_engg = "engg", popup_allocation = "allocation", datepicker_tag_start = "datepicker_tag_start", datepicker_tag_end = "datepicker_tag_end";

    public ServiceCallFilterDialog() {
    }

    /**
     * start_date and end_date are expected in yyyy-MM-dd, the pattern UIComponent converts from.
     * Any value may be null; the view setup treats null and empty alike.
     */
    public static ServiceCallFilterDialog newInstance(String complainnumber, String cust_name, String statusid, String status, String allocationid, String engineerid, String engineername, String start_date, String end_date) {
        ServiceCallFilterDialog fragment = new ServiceCallFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putString("complainnumber", complainnumber);
        bundle.putString(Constants.CUSTOMER_NAME, cust_name);
        bundle.putString("statusid", statusid);
        bundle.putString("Status", status);
        bundle.putString("allocationid", allocationid);
        bundle.putString("engineerid", engineerid);
        bundle.putString("EngineerName", engineername);
        bundle.putString("start_date", start_date);
        bundle.putString("end_date", end_date);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Can be called any time before a date field is tapped, because the picker reads this field at
     * touch time; onViewCreated fills it only when it is still null.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without attaching; the dialog framework adds the returned view itself.
        View view = inflater.inflate(R.layout.service_call_filter, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The cast requires the host to be a FragmentActivity.
        if (fragmentManager == null) fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        // These empty defaults are overwritten at once by argument values, which can be null. That
        // is why later checks use isStringNullOrEmpty rather than plain comparisons.
        status_id = "";
        engg_id = "";
        statusname = getArguments().getString("Status");
        status_id = getArguments().getString("statusid");
        allocation_id = getArguments().getString("allocationid");
        engg_id = getArguments().getString("engineerid");
        enggname = getArguments().getString("EngineerName");
        custname = getArguments().getString(Constants.CUSTOMER_NAME);
        complainnum = getArguments().getString("complainnumber");
        sdate = getArguments().getString("start_date");
        edate = getArguments().getString("end_date");
        // After this, allocation_id holds either the argument value or "1", so the equals calls in
        // UIComponent and onTouch have a value to compare against.
        allocation_id = Smart.isStringNullOrEmpty(allocation_id) ? "1" : allocation_id;
        UIComponent(view);
    }

    private void UIComponent(View view) {
        edt_scf_complain_no = view.findViewById(R.id.edt_scf_complain_no);
        edt_scf_cust_name_no = view.findViewById(R.id.edt_scf_cust_name_no);
        edt_scf_start_date = view.findViewById(R.id.edt_scf_start_date);
        edt_scf_end_date = view.findViewById(R.id.edt_scf_end_date);
        edt_scf_engg_name = view.findViewById(R.id.edt_scf_engg_name);
        edt_scf_allocation = view.findViewById(R.id.edt_scf_allocation);
        edt_scf_status = view.findViewById(R.id.edt_scf_status);
        cv_scf_apply = view.findViewById(R.id.cv_scf_apply);
        cv_scf_clear = view.findViewById(R.id.cv_scf_clear);
        chk_scf_show_completed_task = view.findViewById(R.id.chk_scf_show_completed_task);

        edt_scf_start_date.setOnTouchListener(this);
        edt_scf_end_date.setOnTouchListener(this);
        edt_scf_status.setOnTouchListener(this);
        edt_scf_allocation.setOnTouchListener(this);
        edt_scf_engg_name.setOnTouchListener(this);
        cv_scf_apply.setOnTouchListener(this);
        cv_scf_clear.setOnTouchListener(this);


        edt_scf_complain_no.setText(complainnum);
        edt_scf_cust_name_no.setText(custname);

        // Converts the stored year-first date into the day-first form the date fields display.
        // Apply converts it back.
        if (!Smart.isStringNullOrEmpty(sdate)) {
            edt_scf_start_date.setText(DateTimeUtils.ConvertDateFormat(sdate, "yyyy-MM-dd", "dd/MM/yyyy"));
        }
        if (!Smart.isStringNullOrEmpty(edate)) {
            edt_scf_end_date.setText(DateTimeUtils.ConvertDateFormat(edate, "yyyy-MM-dd", "dd/MM/yyyy"));
        }

        // The status text is shown only when both its id and its name arrived. A name without an
        // id would make Apply send a name with an empty id.
        if (!Smart.isStringNullOrEmpty(status_id) && !Smart.isStringNullOrEmpty(statusname)) {
            edt_scf_status.setText(statusname);
        }
        // "1" shows as Internal and any other value as External, matching the ids "1" and "2"
        // offered in the allocation popup.
        if (allocation_id.equals("1")) {
            edt_scf_allocation.setText("Internal");
        } else {
            edt_scf_allocation.setText("External");
        }
        if (!Smart.isStringNullOrEmpty(engg_id) && !Smart.isStringNullOrEmpty(enggname)) {
            edt_scf_engg_name.setText(enggname);
        }
    }

    /**
     * Receives results from both check-list popups. The status and engineer fields' text is later
     * split on commas to pre-check entries, so a multi-choice name is expected as a
     * comma-separated list.
     */
    @Override
    public void onDoneClick(String name, String id, String tag) {
        if (tag.equalsIgnoreCase(popup_status)) {
            status_id = id;
            edt_scf_status.setText(name);
        }
        if (tag.equalsIgnoreCase(popup_engg)) {
            engg_id = id;
            edt_scf_engg_name.setText(name);
        }
    }

    /**
     * Only the allocation popup uses the single-choice list; any other tag is ignored.
     */
    @Override
    public void onPopUpListDoneClick(String name, String id, String tag) {
        if (tag.equalsIgnoreCase(popup_allocation)) {
            allocation_id = id;
            edt_scf_allocation.setText(name);
        }
    }

    /**
     * The host activity must implement this; Apply and Clear both cast getActivity() to it.
     */
    public interface ServiceCallSearchFilterDialogListener {
        void onSearch(String StatusID, String StatusName, String AllocationID, String EngineerID, String EngineerName, String CustomerName, String StartDate, String EndDate, String ComplainNumber, Boolean Show_Close_Task);
    }

    /**
     * Acts on ACTION_DOWN and returns true for each handled view. This consumes the touch, so the
     * EditText's own handling does not run; any other view or action falls through to false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.edt_scf_start_date:
                        // A new picker is created on each touch and tied to the start field
                        // through setDateControlView. It is shown through fragmentManager, not the
                        // activity's framework manager used by the popups.
                        WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                        datePickerDialog.setMinDate(false);
                        datePickerDialog.PickerDialog(getActivity(), fragmentManager);
                        datePickerDialog.setDateControlView(edt_scf_start_date);
                        return true;

                    case R.id.edt_scf_end_date:
                        WelralorDatePickerDialog datePickerDialog1 = new WelralorDatePickerDialog();
                        datePickerDialog1.setMinDate(false);
                        datePickerDialog1.PickerDialog(getActivity(), fragmentManager);
                        datePickerDialog1.setDateControlView(edt_scf_end_date);
                        return true;

                    case R.id.edt_scf_allocation:
                        // A fixed two-entry list; its ids "1" and "2" are the values the
                        // equals("1") checks test.
                        ArrayList<PopUpKeyValue> AllocationArrayList = new ArrayList<>();
                        AllocationArrayList.add(new PopUpKeyValue("Internal", "1"));
                        AllocationArrayList.add(new PopUpKeyValue("External", "2"));
                        PopUpListWithSearch AllocationdialogFrag = PopUpListWithSearch.newInstance(AllocationArrayList, "Allocation");
                        AllocationdialogFrag.setCancelable(true);
                        AllocationdialogFrag.show(getActivity().getFragmentManager(), popup_allocation);
                        return true;

                    case R.id.edt_scf_engg_name:
                        // Allocation "1" lists rows coded E or ED, and any other allocation lists
                        // rows coded D or ED. Rows with EDId '0' are left out in both cases, so a
                        // row coded ED appears in either list.
                        if (allocation_id.equals("1")) {
                            edt_scf_engg_name.setHint("Engineer");
                            LoadEngineerOrDealer("EDCode in ('E','ED') and EDId <> '0' ");
                        } else {
                            edt_scf_engg_name.setHint("Dealer");
                            LoadEngineerOrDealer("EDCode in ('D','ED') and EDId <> '0' ");
                        }
                        return true;

                    case R.id.edt_scf_status:
                        // Pre-checks statuses already named in the field. Its text is split on
                        // commas and each part is compared, ignoring case, with every Status name.
                        // This works because arrayList is built in the same order as
                        // arrayList_status, so index i refers to the same row in both; for
                        // example, the text "A,B" checks the rows named A and B.
                        String[] selected_stat = null;
                        if (edt_scf_status.length() > 0) {
                            selected_stat = edt_scf_status.getText().toString().split(",");
                        }
                        ArrayList<TabCallStatusMaster> arrayList_status = Smart.Select("1=1", TabCallStatusMaster.class);
                        ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
                        Boolean selected = false;
                        for (int i = 0; i < arrayList_status.size(); i++) {
                            arrayList.add(new PopUpKeyValue(arrayList_status.get(i).Status, arrayList_status.get(i).StatusID, selected));
                        }
                        if (selected_stat != null && selected_stat.length > 0) {
                            for (int k = 0; k < selected_stat.length; k++) {
                                for (int i = 0; i < arrayList_status.size(); i++) {
                                    if (selected_stat[k].equalsIgnoreCase(arrayList_status.get(i).Status))
                                        arrayList.get(i).setChecked(true);
                                }
                            }
                        }
                        PopUpCheckListWithSearch popUpListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList);
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(getActivity().getFragmentManager(), popup_status);
                        return true;

                    // Null or empty ids become "". Both dates are converted back from dd/MM/yyyy
                    // to yyyy-MM-dd, and an empty date field sends "". The checkbox state is sent
                    // as the last argument.
                    case R.id.cv_scf_apply:
                        ((ServiceCallSearchFilterDialogListener) getActivity()).onSearch(Smart.isStringNullOrEmpty(status_id) ? "" : status_id,
                                edt_scf_status.getText().toString().trim(),
                                Smart.isStringNullOrEmpty(allocation_id) ? "" : allocation_id,
                                Smart.isStringNullOrEmpty(engg_id) ? "" : engg_id,
                                edt_scf_engg_name.getText().toString(),
                                edt_scf_cust_name_no.getText().toString().trim(),
                                TextUtils.isEmpty(edt_scf_start_date.getText().toString().trim()) ? "" : DateTimeUtils.ConvertDateFormat(edt_scf_start_date.getText().toString().trim(), "dd/MM/yyyy", "yyyy-MM-dd"),
                                !TextUtils.isEmpty(edt_scf_end_date.getText().toString().trim()) ? DateTimeUtils.ConvertDateFormat((edt_scf_end_date.getText().toString().trim()), "dd/MM/yyyy", "yyyy-MM-dd") : "",
                                edt_scf_complain_no.getText().toString().trim(),
                                chk_scf_show_completed_task.isChecked()
                        );
                        getDialog().dismiss();
                        return true;

                    // Sends an empty filter and false without resetting the fields. The host
                    // receives the cleared values because the dialog closes immediately.
                    case R.id.cv_scf_clear:
                        ((ServiceCallSearchFilterDialogListener) getActivity()).onSearch(
                                "", "", "", "", "", "", "", "", "", false);
                        getDialog().dismiss();
                        return true;
                }
        }
        return false;
    }

    /**
     * Uses the same pre-check pattern as the status popup, comparing the names in the engineer
     * field with each row's Name. Filter is passed straight to Smart.Select as the row condition.
     */
    private void LoadEngineerOrDealer(String Filter) {
        String[] selected_eng = null;
        if (edt_scf_engg_name.length() > 0) {
            selected_eng = edt_scf_engg_name.getText().toString().split(",");
        }
        ArrayList<TabEngineerDealerMaster> arrayList_engg = Smart.Select(Filter, TabEngineerDealerMaster.class);
        ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
        for (int i = 0; i < arrayList_engg.size(); i++) {
            arrayList.add(new PopUpKeyValue(arrayList_engg.get(i).Name, arrayList_engg.get(i).Id, false));
        }
        if (selected_eng != null && selected_eng.length > 0) {
            for (int k = 0; k < selected_eng.length; k++) {
                for (int i = 0; i < arrayList_engg.size(); i++) {
                    if (selected_eng[k].equalsIgnoreCase(arrayList_engg.get(i).Name))
                        arrayList.get(i).setChecked(true);
                }
            }
        }
        PopUpCheckListWithSearch popUpListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList);
        popUpListWithSearch.setCancelable(true);
        popUpListWithSearch.show(getActivity().getFragmentManager(), popup_engg);
    }
}
