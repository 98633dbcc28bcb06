package app.welralor.fragments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.controls.FormConfigurationUtility;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabProjectMaster;
import app.welralor.databasemanager.TabWorkTypeMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;
import java.util.ArrayList;

public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener,
        View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener,
        PopUpCheckListWithSearch.DialogClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener,
        WebService.WSResponse, WebService.WSResponseWithExtra,
        AddTagDialog.OnClickAddTagSave,
        TagMasterAddListAdapter.OnTagMasterLisClick,
        FileDownloadWithProgressBar.onDocumentDownload,
        DialogFragmentResultable.DialogCallback,
        CustomDrawableEditText.DrawableClickListener,
        TagMasterRemoveListAdapter.OnTagMasterLisClick,
        UploadDocument.OnUploadedSuccessfully{


    private EditText edt_at_reminder_before_counter;
    private CheckBox chk_at_is_individual_task;
    private LinearLayout ll_at_priority;
    private TextView txt_at_parent_task_name;
    public CustomEditText edt_at_task_name;
    private EditText edt_at_Start_date;
    private LinearLayout ll_at_record;
    private EditText edt_at_Start_time;
    private EditText edt_at_End_time;
    private EditText edt_at_End_date;
    private EditText edt_at_Set_Time;
    private RadioButton rdb_at_bfr_task_time;
    private EditText edt_at_reminder_via;
    private EditText edt_at_assignee;
    private EditText edt_at_task_owner;
    private RadioButton rdb_at_sp_task_time;
    private LinearLayout ll_at_chk_box;
    private ImageView img_cc_user;
    private LinearLayout ll_at_ccuser;
    private EditText edt_at_ccuser;
    private EditText edt_at_work_type;
    private EditText edt_at_sub_work_type;
    private CustomTextView lbl_at_project_client;
    private CustomTextView lbl_at_reminder;
    private CustomTextView lbl_at_type_of_work;
    private String prj_start_date, prj_end_date;
    private String milestone_start_date, milestone_end_date;
    private String reminder_opt_id, work_type_id;
    private String assignee_id;
    private String sub_work_type_id;
    private ArrayList<String> arr_added_time;
    private String TaskName;
    public String StartDate;
    public String EndDate;
    public String ProjectName;
    private String TaskType;
    private String[] id;
    private LinearLayout ll_at_status;
    private EditText edt_at_recurs;
    private LinearLayout ll_at_work_type;
    private LinearLayout ll_at_task_panel;
    private String DisplayDateFormat;
    private Activity activity;
    private String TaskID;
    private String milestone_id;
    private String project_id;
    private AutoCompleteTextViewAdapter adapter_actclient;
    private CustomDrawableEditText actv_at_client;
    private LinearLayout ll_at_project_client_panel;
    private CustomDrawableEditText edt_at_project;
    private CustomDrawableEditText edt_at_milestone;

    private EditText edt_at_estimate_hour;
    private EditText edt_at_estimate_minute;
    /**
     * Switches the form to the reduced sub-task layout. It hides the task, record, priority,
     * work-type, CC and project/client panels and shows the status panel. The parent's name is
     * shown only when TaskName is non-empty. StartDate and EndDate seed both the visible text and
     * the START_DATE/END_DATE tags, which the date pickers later read as range bounds.
     */
    private void SetToDoUIComponent() {
        if (!Smart.isStringNullOrEmpty(TaskName)) {
            txt_at_parent_task_name.setVisibility(View.VISIBLE);
            txt_at_parent_task_name.setText(TaskName);
        }
        ll_at_task_panel.setVisibility(View.GONE);
        ll_at_record.setVisibility(View.GONE);
        ll_at_chk_box.setVisibility(View.GONE);
        ll_at_priority.setVisibility(View.GONE);
        ll_at_work_type.setVisibility(View.GONE);
        chk_at_is_individual_task.setVisibility(View.GONE);
        img_cc_user.setVisibility(View.GONE);
        ll_at_ccuser.setVisibility(View.GONE);
        ll_at_project_client_panel.setVisibility(View.GONE);
        lbl_at_type_of_work.setVisibility(View.GONE);
        lbl_at_project_client.setVisibility(View.GONE);
        lbl_at_reminder.setVisibility(View.GONE);
        ll_at_status.setVisibility(View.VISIBLE);

        edt_at_Start_date.setText(StartDate);
        edt_at_End_date.setText(EndDate);

        // The tags hold the allowed range, not the displayed value. For a sub task this makes the
        // range the start and end dates passed in.
        edt_at_Start_date.setTag(R.string.START_DATE, StartDate);
        edt_at_End_date.setTag(R.string.END_DATE, EndDate);
        activity.setTitle("Sub Task");
    }

    /**
     * Checks run in a fixed order. The first failure shows a warning toast and returns false, so
     * only one message appears per attempt. Reordering the checks changes which message the user
     * sees first.
     */
    public boolean validate() {

        if (Smart.isStringNullOrEmpty(edt_at_task_name.getText().toString())) {
            CustomToast.makeText(activity, "Please Enter Task Name!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_task_name.requestFocus();
            return false;
        }
        else if (Smart.isStringNullOrEmpty(edt_at_Start_date.getText().toString())) {
            CustomToast.makeText(activity, "Please Select Start Date!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (Smart.isStringNullOrEmpty(edt_at_End_date.getText().toString())) {
            CustomToast.makeText(activity, "Please Select End Date!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_hour.getText().toString() == "" || edt_at_estimate_hour.length() == 0) {
            CustomToast.makeText(activity, "Please Enter Value in Estimate Hours!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_hour.getText().toString().length() > 0 && edt_at_estimate_minute.getText().toString().length() > 0 && Integer.parseInt(edt_at_estimate_hour.getText().toString()) == 0 && Integer.parseInt(edt_at_estimate_minute.getText().toString()) == 0){
            CustomToast.makeText(activity, "Please Enter Value in Estimate Hours & Time !!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_hour.getText().toString().length() > 0 && (Integer.parseInt(edt_at_estimate_hour.getText().toString()) > 999)){
            CustomToast.makeText(activity, "You Can't Enter Value More Then 999 in Estimate Hours!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_hour.requestFocus();
            return false;
        }
        else if (edt_at_estimate_minute.getText().toString().length() > 0 && Integer.parseInt(edt_at_estimate_minute.getText().toString()) > 59){
            CustomToast.makeText(activity, "You Can't Enter Value More Then 59 in Estimate Minutes!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_estimate_minute.requestFocus();
            return false;
        }
        else if ((Smart.isStringNullOrEmpty(project_id) ? 0 : Integer.parseInt(project_id)) > 0 && (Smart.isStringNullOrEmpty(assignee_id) || assignee_id.equals("0"))) {
            CustomToast.makeText(activity, "Since you are creating a project task"
                    + ", you need to select atleast one assignee!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }
        else if ((rdb_at_sp_task_time.isChecked() || rdb_at_bfr_task_time.isChecked()) && !reminder_opt_id.equals("3") && Smart.isStringNullOrEmpty(edt_at_reminder_via.getText().toString())) {
            CustomToast.makeText(activity, "Please Select Any Reminder Type!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_at_reminder_via.requestFocus();
            return false;
        }
        else if (!reminder_opt_id.equals("3") && rdb_at_sp_task_time.isChecked() && arr_added_time.size() == 0) {
            CustomToast.makeText(activity, "Please Add Time For Reminder!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (adapter_actclient != null && actv_at_client.getText().toString().length() > 0 &&
                adapter_actclient.getItemValue(actv_at_client.getText().toString()).equalsIgnoreCase("")) {
            CustomToast.makeText(activity, "Entered client does not belongs to Master. Please Verify!!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            actv_at_client.requestFocus();
            return false;
        } else if (FormConfigurationUtility.NeedToCheckValidation(edt_at_work_type) && Smart.isStringNullOrEmptyOrZero(work_type_id)) {
            CustomToast.makeText(activity, "Please Select Work Type!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (FormConfigurationUtility.NeedToCheckValidation(edt_at_sub_work_type) && Smart.isStringNullOrEmptyOrZero(sub_work_type_id)) {
            CustomToast.makeText(activity, "Please Select Sub Work Type!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Walks the whole view tree. Every view that is not an EditText, containers included, hides
     * the soft keyboard on touch. The listener returns false, so the touch still reaches the
     * view's own handlers.
     */
    private void setupUI(View view) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Smart.hideSoftKeyboard(activity);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // set focus event for estimate hours & time
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the hours field loses focus, a positive value resets minutes to "00", and an empty
        // field becomes "00". This runs before validate, so an untouched hours field reaches
        // validation as "00" rather than empty.
        if (v.getId() == R.id.edt_at_estimate_hour) {
            if (!hasFocus) {
                if (edt_at_estimate_hour.getText().toString().length() > 0){
                    if (Integer.parseInt(edt_at_estimate_hour.getText().toString()) > 0)
                        edt_at_estimate_minute.setText("00");
                }
                else
                    edt_at_estimate_hour.setText("00");
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ArrayList<PopUpKeyValue> tmp_lstkey = new ArrayList<PopUpKeyValue>();

        int action = event.getAction();

        // Dialogs open only on ACTION_UP, so one tap opens one dialog and not one on press and
        // another on release. Returning true consumes the event, so the EditText does not take
        // focus or show the keyboard. Ids not handled here return false and behave normally.
        if (action == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_at_Start_Time:
                    // ConvertTimeTo24Hour is expected to return "H:mm", and both parts are parsed
                    // as ints. The field must already hold a time, or the split or parse fails.
                    String[] startTimeArr = DateTimeUtils.ConvertTimeTo24Hour(edt_at_Start_time.getText().toString()).split(":");
                    CustomTimePickerDialog mStartTimePickerDialogFrag = new CustomTimePickerDialog();
                    mStartTimePickerDialogFrag.setTitle("Select Start Time");
                    mStartTimePickerDialogFrag.setmHour(Integer.parseInt(startTimeArr[0]));
                    mStartTimePickerDialogFrag.setmMin(Integer.parseInt(startTimeArr[1]));
                    mStartTimePickerDialogFrag.show(getFragmentManager(), "timepicker_start");
                    mStartTimePickerDialogFrag.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            edt_at_Start_time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));

                            // Only a new task (empty TaskID) gets a default end time, 10 minutes
                            // after the start. For example, 9:45 gives 9:55, and 9:55 rolls over
                            // to 10:05 (hour + 1, minute - 50). When editing, the existing end
                            // time is kept.
                            if (Smart.isStringNullOrEmpty(TaskID)) {
                                if (minute < 50)
                                    edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hour, minute + 10));
                                else
                                    edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hour + 1, minute - 50));
                            }

                        }
                    });
                    return true;
                case R.id.edt_at_End_Time:
                    String[] endTimeArr = DateTimeUtils.ConvertTimeTo24Hour(edt_at_End_time.getText().toString()).split(":");
                    CustomTimePickerDialog mEndTimePickerDialogFrag = new CustomTimePickerDialog();
                    mEndTimePickerDialogFrag.setTitle("Select Due Time");
                    mEndTimePickerDialogFrag.setmHour(Integer.parseInt(endTimeArr[0]));
                    mEndTimePickerDialogFrag.setmMin(Integer.parseInt(endTimeArr[1]));
                    mEndTimePickerDialogFrag.show(getFragmentManager(), "timepicker_end");
                    mEndTimePickerDialogFrag.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            edt_at_End_time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));
                        }
                    });
                    return true;
                case R.id.edt_at_Set_Time:
                    CustomTimePickerDialog mTimePickerDialogFrag = new CustomTimePickerDialog();
                    mTimePickerDialogFrag.show(getFragmentManager(), "timepicker_end");
                    mTimePickerDialogFrag.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            edt_at_Set_Time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));
                        }
                    });
                    return true;
                case R.id.edt_at_End_Date:
                    // Project bounds are written first and milestone bounds second. When both are
                    // present, the milestone range wins. When neither is present, the tags keep
                    // whatever was set before, such as the parent dates of a sub task.
                    if (!Smart.isStringNullOrEmpty(prj_start_date) && !Smart.isStringNullOrEmpty(prj_end_date)) {
                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_start_date));

                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_end_date));
                    }

                    if (!Smart.isStringNullOrEmpty(milestone_start_date) && !Smart.isStringNullOrEmpty(milestone_end_date)) {

                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_start_date));

                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_end_date));
                    }
                    final WelralorDatePickerDialog mDatePickerDialogEndDateFrag = new WelralorDatePickerDialog();
                    mDatePickerDialogEndDateFrag.setTitle("Select Due Date");
                    mDatePickerDialogEndDateFrag.setSelectedDate(DateTimeUtils.ConvertStringtoDate(edt_at_End_date.getText().toString(), DisplayDateFormat));
                    mDatePickerDialogEndDateFrag.setMinDateWithoutConfig(true);
                    // A sub task ("ST") or a task linked to a project or milestone may only pick a
                    // due date inside the bounds stored in the tags. Any other task is limited
                    // only from below, by the start date currently entered, so the due date cannot
                    // come before it.
                    if (TaskType.equals("ST")
                            || !Smart.isStringNullOrEmptyOrZero(project_id)
                            || !Smart.isStringNullOrEmptyOrZero(milestone_id)) {
                        mDatePickerDialogEndDateFrag.setMaxDate(true);
                        mDatePickerDialogEndDateFrag.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_Start_date.getTag(R.string.START_DATE), DisplayDateFormat));
                        mDatePickerDialogEndDateFrag.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_End_date.getTag(R.string.END_DATE), DisplayDateFormat));
                    }
                    else {
                        mDatePickerDialogEndDateFrag.setMinDateLong(
                                DateTimeUtils.ConvertDateToMiliSeconds(
                                        edt_at_Start_date.getText().toString(),
                                        DisplayDateFormat));
                    }
                    mDatePickerDialogEndDateFrag.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int year, int month, int day) {
                            edt_at_End_date.setText(DateTimeUtils.DisplayDateFormat(activity, day, month, year));
                        }
                    });
                    mDatePickerDialogEndDateFrag.PickerDialog(activity, getActivity().getSupportFragmentManager());
                    return true;
                case R.id.edt_at_Start_Date:

                    if (!Smart.isStringNullOrEmpty(prj_start_date) && !Smart.isStringNullOrEmpty(prj_end_date)) {
                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_start_date));
                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, prj_end_date));
                    }

                    if (!Smart.isStringNullOrEmpty(milestone_start_date) && !Smart.isStringNullOrEmpty(milestone_end_date)) {
                        edt_at_Start_date.setTag(R.string.START_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_start_date));
                        edt_at_End_date.setTag(R.string.END_DATE,
                                DateTimeUtils.ConvertDateFormat(activity, milestone_end_date));
                    }
                    final WelralorDatePickerDialog mDatePickerDialogStartDateFrag = new WelralorDatePickerDialog();
                    mDatePickerDialogStartDateFrag.setTitle("Select Start Date");
                    mDatePickerDialogStartDateFrag.setSelectedDate(DateTimeUtils.ConvertStringtoDate(edt_at_Start_date.getText().toString(), DisplayDateFormat));

                    // The lower bound comes from the START_DATE tag for every task type. The upper
                    // bound is added only for sub tasks and tasks linked to a project or
                    // milestone.
                    mDatePickerDialogStartDateFrag.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_Start_date.getTag(R.string.START_DATE), DisplayDateFormat));
                    if (TaskType.equals("ST")
                            || !Smart.isStringNullOrEmptyOrZero(project_id)
                            || !Smart.isStringNullOrEmptyOrZero(milestone_id)) {
                        mDatePickerDialogStartDateFrag.setMinDateWithoutConfig(true);
                        mDatePickerDialogStartDateFrag.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_Start_date.getTag(R.string.START_DATE), DisplayDateFormat));
                        mDatePickerDialogStartDateFrag.setMaxDate(true);
                        mDatePickerDialogStartDateFrag.setMaxDateWithoutConfig(true);
                        mDatePickerDialogStartDateFrag.setMaxDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_at_End_date.getTag(R.string.END_DATE), DisplayDateFormat));
                    }
                    mDatePickerDialogStartDateFrag.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                        @Override
                        public void onDateSetListener(int year, int month, int day) {
                            edt_at_Start_date.setText(DateTimeUtils.DisplayDateFormat(activity, day, month, year));
                            // For a new task, picking a start date also sets the due date to the
                            // same day. The user then only has to move the due date forward. When
                            // editing, the due date is left alone.
                            if (Smart.isStringNullOrEmpty(TaskID)) {
                                edt_at_End_date.setText(DateTimeUtils.DisplayDateFormat(activity, day, month, year));
                            }
                        }
                    });
                    mDatePickerDialogStartDateFrag.PickerDialog(activity, getActivity().getSupportFragmentManager());
                    return true;
                case R.id.edt_at_ccuser:
                    LoadCCMultipleSelection();
                    return true;
                case R.id.edt_at_recurs:
                    Smart.ShowNumberPicker(activity, edt_at_recurs, 100);
                    return true;
                case R.id.edt_at_assignee:
                    // Task type "T" allows several assignees. Every other type allows exactly one.
                    if (TaskType.equals("T")){
                        LoadPersonMultipleSelection();
                    }else{
                        LoadPersonSingleSelection();
                    }

                    return true;
                case R.id.edt_at_task_owner:
                    ArrayList<TabPersonMaster> arrUserMaster = Smart.Select("1=1", TabPersonMaster.class);

                    // The owner list comes from the local person table. When that table is empty,
                    // no dialog opens and the tap is still consumed.
                    if (arrUserMaster.size() > 0) {
                        ArrayList<PopUpKeyValue> counrtyList = new ArrayList<PopUpKeyValue>();
                        for (int i = 0; i < arrUserMaster.size(); i++) {
                            counrtyList.add(new PopUpKeyValue(arrUserMaster.get(i).Name, arrUserMaster.get(i).PersonID, false));
                        }
                        PopUpListWithSearch dialogfrag = PopUpListWithSearch.newInstance(counrtyList, "Select");

                        dialogfrag.setCancelable(true);
                        // The "TaskOwner" fragment tag is how the list-selection callback tells
                        // this dialog apart from the "WorkType" one. Both use PopUpListWithSearch.
                        dialogfrag.show(activity.getFragmentManager(), "TaskOwner");
                    }
                    return true;
                case R.id.edt_at_reminder_via:

                    CheckListReminderVia();

                    return true;
                case R.id.edt_at_reminder_before_counter:
                    Smart.ShowNumberPicker(activity, edt_at_reminder_before_counter, 59);
                    return true;
                case R.id.edt_at_work_type:
                    ArrayList<TabWorkTypeMaster> arrWorkType = Smart.Select("1=1", TabWorkTypeMaster.class);

                    ArrayList<PopUpKeyValue> arrTemplate = new ArrayList<PopUpKeyValue>();

                    for (int i = 0; i < arrWorkType.size(); i++) {
                        arrTemplate.add(new PopUpKeyValue(arrWorkType.get(i).ModuleName, arrWorkType.get(i).ModuleID, false));
                    }

                    PopUpListWithSearch dailogFragTemplate = PopUpListWithSearch.newInstance(arrTemplate, "Work Type");

                    dailogFragTemplate.setCancelable(true);
                    dailogFragTemplate.show(activity.getFragmentManager(), "WorkType");

                    return true;
                case R.id.edt_at_sub_work_type:
                    // Sub work types depend on the chosen work type. Without one, only a warning
                    // is shown.
                    if (!Smart.isStringNullOrEmpty(work_type_id))
                        GetSubWorkType(work_type_id);
                    else
                        CustomToast.makeText(getActivity(), "Please Select Work Type First.", 0, CustomToast.WARNING).show();

                    return true;
                case R.id.edt_at_milestone:
                    // Milestones are loaded only after a project is chosen. With no project
                    // selected, the tap does nothing but is still consumed.
                    if (!Smart.isStringNullOrEmptyOrZero(project_id)) {
                        LoadMilestoneData(project_id);
                    }

                    return true;
                case R.id.edt_at_project:

                    ArrayList<TabProjectMaster> arrProjectMaster = Smart.Select("1=1", TabProjectMaster.class);

                    if (arrProjectMaster.size() > 0) {
                        ArrayList<PopUpKeyValue> countryList = new ArrayList<PopUpKeyValue>();
                        for (int i = 0; i < arrProjectMaster.size(); i++) {
                            // Each entry carries its TabProjectMaster record. The object-based
                            // popup can then return the whole project, not just its id and name.
                            countryList.add(new PopUpKeyValue(arrProjectMaster.get(i).ProjectName, arrProjectMaster.get(i).ProjectID, false, arrProjectMaster.get(i)));
                        }
                        PopUpListWithSearchObject dialogfrag = PopUpListWithSearchObject.newInstance(countryList, "Select Project");
                        dialogfrag.setCancelable(true);
                        dialogfrag.show(activity.getFragmentManager(), "Project");
                    }
                    return true;
            }
        }
        return false;
    }
}
