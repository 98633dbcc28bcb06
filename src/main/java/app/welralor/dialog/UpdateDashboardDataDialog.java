/*
 * A dialog for editing one dashboard item in one of two modes, chosen by the option id. Option "2"
 * shows due date and time fields; any other value shows status and remark. newInstance stores the
 * item and the option id, and onViewCreated runs init and then UIComponent, which fills the fields
 * from the item. Tapping the status opens a searchable list of statuses for the item's task code,
 * and onPopUpListDoneClick writes the choice back. The date and time fields open pickers on
 * touch-up through the fragment manager given to setFragmentManager. Save writes the status back
 * into the item and passes it to the host activity, which must implement UpdateDashboardDetails.
 */
package app.welralor.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.entities.DashboardDataEntity;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateDashboardDataDialog extends DialogFragmentResultable implements
        View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, View.OnTouchListener {

    /**
     * Tag used to show the status popup; onPopUpListDoneClick compares the incoming tag against
     * it.
     */
    private final String POPUP_STATUS = "popup_status";
    /**
     * Used only to show the date and time pickers, so setFragmentManager must be called before the
     * user touches those fields.
     */
    private FragmentManager fragmentManager;
    private static final String TAG = "UpdateDashboardDataDialog";

    private TextView lbl_title, lbl_status, txt_status, txt_remark, lbl_due_date, lbl_due_time;
    private EditText edt_due_date, edt_due_time, edt_remark;
    private Button btn_save, btn_cancel;
    private DashboardDataEntity.Data dashboardDataEntity;
    /**
     * optionid selects the mode; status_id holds the key of the status currently shown and is sent
     * on save.
     */
    private String optionid, status_id;

    public static UpdateDashboardDataDialog newInstance(DashboardDataEntity.Data data, String optionId) {
        UpdateDashboardDataDialog fragment = new UpdateDashboardDataDialog();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        args.putString("option_id", optionId);
        fragment.setArguments(args);
        return fragment;
    }

    public UpdateDashboardDataDialog() {
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature has to run before any content is added to the window, which is why it
        // comes before the view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.update_dashboard_data_v2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window size is set after the view exists, giving a full-width dialog whose height
        // follows its content.
        getDialog().getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        init();
        UIComponent(view);
    }

    private void init() {
        if (getArguments() != null) {
            dashboardDataEntity = getArguments().getParcelable("data");
            optionid = getArguments().getString("option_id");
        }
        // Placeholder only; UIComponent always replaces it with the item's status id.
        status_id = "0";
    }

    private void UIComponent(View v) {
        lbl_title = v.findViewById(R.id.udd_lbl_title);

        lbl_status = v.findViewById(R.id.udd_lbl_status);
        txt_status = v.findViewById(R.id.udd_txt_status);
        txt_remark = v.findViewById(R.id.udd_txt_remark);
        lbl_due_date = v.findViewById(R.id.udd_lbl_due_date);
        edt_due_date = v.findViewById(R.id.udd_edt_due_date);
        lbl_due_time = v.findViewById(R.id.udd_lbl_due_time);
        edt_due_time = v.findViewById(R.id.udd_edt_due_time);
        edt_remark = v.findViewById(R.id.udd_edt_remark);
        btn_save = v.findViewById(R.id.udd_btn_save);
        btn_cancel = v.findViewById(R.id.udd_btn_cancel);

        // optionid must be non-null here. Mode "2" converts the stored end date from yyyy-MM-dd to
        // the display form dd-MM-yyyy.
        if (optionid.equals("2")) {
            lbl_title.setText(Constants.CHANGE_DUE_DATE);

            edt_due_date.setVisibility(View.VISIBLE);
            lbl_due_date.setVisibility(View.VISIBLE);
            edt_due_time.setVisibility(View.VISIBLE);
            lbl_due_time.setVisibility(View.VISIBLE);

            edt_due_date.setText(DateTimeUtils.ConvertDateFormat(dashboardDataEntity.getEnddate(), "yyyy-MM-dd", "dd-MM-yyyy"));
            edt_due_time.setText(DateTimeUtils.ConvertTimeFormat(getActivity(), dashboardDataEntity.getEndtime()));

            lbl_status.setVisibility(View.GONE);
            txt_status.setVisibility(View.GONE);
            txt_remark.setVisibility(View.GONE);
            edt_remark.setVisibility(View.GONE);
        } else {
            edt_due_date.setVisibility(View.GONE);
            lbl_due_date.setVisibility(View.GONE);
            edt_due_time.setVisibility(View.GONE);
            lbl_due_time.setVisibility(View.GONE);

            lbl_status.setVisibility(View.VISIBLE);
            txt_status.setVisibility(View.VISIBLE);
            txt_remark.setVisibility(View.VISIBLE);
            edt_remark.setVisibility(View.VISIBLE);
        }

        // For an overdue item, the regex captures the text inside the parentheses, so
        // "Overdue(Pending)" shows as "Pending"; each match overwrites the text, so the last
        // parenthesised group wins.
        if (dashboardDataEntity.getStatus().contains("Overdue(")) {
            String pattern = "\\(([^)]+)\\)";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(dashboardDataEntity.getStatus());
            while (m.find()) {
                LogUtils.printVerbose("TAG", m.group(1));
                txt_status.setText(m.group(1));
            }
            status_id = dashboardDataEntity.getStatusid();
        } else {
            txt_status.setText(dashboardDataEntity.getStatus());
            status_id = dashboardDataEntity.getStatusid();
        }
        // Task code "l" hides the remark in every mode; its status list is the fixed four-entry
        // list built in onClick.
        if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("l")) {
            txt_remark.setVisibility(View.GONE);
            edt_remark.setVisibility(View.GONE);
        }

        txt_status.setOnClickListener(this);

        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        edt_due_date.setOnTouchListener(this);
        edt_due_time.setOnTouchListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.udd_btn_save:
                UpdateDashboardDetails activity = (UpdateDashboardDetails) getActivity();
                // The "Overdue(...)" wrapper is put back, so the item keeps the form it was loaded
                // in: "Pending" becomes "Overdue(Pending)".
                if (dashboardDataEntity.getStatus().contains("Overdue(")) {
                    dashboardDataEntity.setStatus("Overdue(" + txt_status.getText().toString() + ")");
                } else {
                    dashboardDataEntity.setStatus(txt_status.getText().toString());
                }
                dashboardDataEntity.setStatusid(status_id);
                // The display values are converted back to storage formats, date dd-MM-yyyy to
                // yyyy-MM-dd and time "hh:mm a" to "HH:mm:ss", so "02:30 PM" is sent as
                // "14:30:00".
                if (optionid.equals("2")) {
                    activity.OnUpdateDate(dashboardDataEntity, optionid,
                            DateTimeUtils.ConvertDateFormat(edt_due_date.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"),
                            DateTimeUtils.ConvertDateFormat(edt_due_time.getText().toString(), "hh:mm a", "HH:mm:ss"));
                } else {
                    activity.OnUpdate(dashboardDataEntity, optionid, status_id, edt_remark.getText().toString());
                }
                break;
            case R.id.udd_btn_cancel:
                getDialog().dismiss();
                break;
            case R.id.udd_txt_status:
                ArrayList<PopUpKeyValue> list = new ArrayList<PopUpKeyValue>();

                // The where clause keeps only status rows flagged for this kind of task. The task
                // codes are distinct, so at most one assignment applies, and "la" and "e" share
                // the event flag. An unrecognised code keeps "1=1", which selects every row.
                String where = "1=1";
                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("la")
                        || dashboardDataEntity.getTaskcode().equalsIgnoreCase("e"))
                    where = "forevent=1";

                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("t"))
                    where = "fortask=1";

                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("st"))
                    where = "forsubtask=1";

                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("c"))
                    where = "forcall=1";

                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("id"))
                    where = "foridea=1";

                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("k"))
                    where = "forkra=1";

                ArrayList tabTaskStatusMasterArrayList = Smart.Select(where, TabTaskStatusMaster.class);

                // Each row becomes an unselected entry, labelled with its status text and keyed by
                // its status id as a string.
                for (int i = 0; i < tabTaskStatusMasterArrayList.size(); i++) {
                    list.add(new PopUpKeyValue(((TabTaskStatusMaster) tabTaskStatusMasterArrayList.get(i)).status, String.valueOf(((TabTaskStatusMaster) tabTaskStatusMasterArrayList.get(i)).statusid), false));
                }

                // Task code "l" discards the database rows and offers four fixed statuses, whose
                // keys are upper-case words rather than numeric ids.
                if (dashboardDataEntity.getTaskcode().equalsIgnoreCase("l")) {
                    list = new ArrayList<PopUpKeyValue>();
                    list.add(new PopUpKeyValue("Won", "WON", false));
                    list.add(new PopUpKeyValue("Lost", "LOST", false));
                    list.add(new PopUpKeyValue("Active", "ACTIVE", false));
                    list.add(new PopUpKeyValue("OnHold", "ONHOLD", false));
                }

                PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(list, "Status", "");
                popUpList.setCancelable(true);
                popUpList.show(getFragmentManager(), POPUP_STATUS);
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String data, String key, String Tag) {
        // Only the status popup is handled here: the label is shown, and the key becomes the
        // status_id that save sends.
        if (Tag.equals(POPUP_STATUS)) {
            txt_status.setText(data);
            status_id = key;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the touch-up opens a picker, and it returns true so the EditText does not also
        // handle that touch; all other events return false and are processed normally.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.udd_edt_due_date:
                    // The dd-MM-yyyy text gets slashes in place of dashes and is split by
                    // Smart.DateSeperator into day, month and year. The month is reduced by one
                    // because the picker counts months from zero, so month 3 becomes 2.
                    String selectedduedate = edt_due_date.getText().toString().replace("-", "/");
                    selectedduedate = DateTimeUtils.DateSeperator(selectedduedate) ;
                    String[] currentduedate = selectedduedate.split(Smart.DateSeperator);
                    final CustomDatePickerDialog dialogfragment = new CustomDatePickerDialog();
                    dialogfragment.setTitle("Select Due Date");
                    dialogfragment.setmSelctedDate(Integer.parseInt(currentduedate[0]));
                    dialogfragment.setmSelectedMonth(Integer.parseInt(currentduedate[1]) - 1);
                    dialogfragment.setmSelectedYear(Integer.parseInt(currentduedate[2]));
                    dialogfragment.show(fragmentManager,"datepicker_tag_end");


                    SharedPrefManager sp_manager = new SharedPrefManager(getActivity());
                    String days = sp_manager.GetSPDataString("TimeEntryDuration", "0");

                    // The earliest selectable date is the field's current date plus
                    // TimeEntryDuration days (default "0"); for example, 2 days adds 172,800,000
                    // ms.
                    dialogfragment.setMinDateLong((DateTimeUtils.ConvertDateToMiliSeconds(edt_due_date.getText().toString(), "dd-MM-yyyy")) + TimeUnit.MILLISECONDS.convert(Integer.parseInt(days), TimeUnit.DAYS));
                    dialogfragment.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {

                        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                            // The picker's zero-based month is shifted back by one, and slashes
                            // become dashes to match the dd-MM-yyyy form that save parses.
                            edt_due_date.setText(DateTimeUtils.FormatDate(selectedDay, selectedMonth + 1, selectedYear).replace("/", "-"));
                        }
                    });
                    return true;

                case R.id.udd_edt_due_time:
                    // The displayed time is converted to 24-hour form and split at ':', with the
                    // first part used as the hour and the second as the minute to seed the picker.
                    String selectedtime = DateTimeUtils.ConvertTimeTo24Hour(edt_due_time.getText().toString());
                    String[] currenttime = selectedtime.split(":");
                    final CustomTimePickerDialog timepickerDialog = new CustomTimePickerDialog();
                    timepickerDialog.setTitle("Select Due Time");
                    timepickerDialog.setmHour(Integer.parseInt(currenttime[0]));
                    timepickerDialog.setmMin(Integer.parseInt(currenttime[1]));
                    timepickerDialog.show(fragmentManager,"timepicker_tag_end");

                    timepickerDialog.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                            // Save parses this field with "hh:mm a", so the text written back must
                            // keep the 12-hour form.
                            edt_due_time.setText(DateTimeUtils.Time12HoursFormat(selectedHour, selectedMinute));
                        }
                    });
                    return true;

            }
        }
        return false;
    }

    /**
     * Implemented by the host activity: OnUpdate receives status and remark changes, and
     * OnUpdateDate receives the new due date and time in mode "2".
     */
    public interface UpdateDashboardDetails {
        void OnUpdate(DashboardDataEntity.Data data, String optionID, String statusID, String remark);

        void OnUpdateDate(DashboardDataEntity.Data data, String optionID, String newduedate, String newduetime);
    }


}
