/*
 * Collects a task name, start and end date and time, an all-day flag, a description, assignees and
 * attachments, then posts them as a form to the server's SaveTaskData endpoint. newInstance packs
 * preset values into the arguments, onViewCreated reads them back, and UIComponent fills the
 * fields, rounding the default start time when no start date was given. Touching the read-only
 * date, time and assignee fields opens pickers and a searchable checklist, whose choices are
 * written back into the fields and into assignee_id. Saving runs SaveAction and then SaveTask; its
 * network callback returns to the UI thread to report the outcome, set the result and open the
 * attachment screen with the new task id. A voice path chains recognised speech, spoken prompts
 * and further recognition to ask about assignees and then confirm the save.
 */
package app.welralor.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.activity.CommonAttachmentActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.interfaces.WebAPIConstants;

import com.rey.material.widget.CheckBox;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog used to create an instant task and save it to the server,
 * with optional attachments and voice input.
 */
public class InstantTaskDialog extends DialogFragmentResultable implements PopUpCheckListWithSearch.DialogClickListener, View.OnTouchListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextToSpeech.OnInitListener {
    public static final int REQ_CODE_SPEECH_INPUT = 5001;
    private static final String TAG = "InstantTaskDialog";
    /**
     * Request code for the attachment screen opened from the attachment button. Its result
     * replaces attachment_list in onActivityResult.
     */
    private static final int ITATTACHMENT_LIST = 1005;
    public static final int WRITE_TASK_NAME = 1002; // Request code usede while returning data
    public static final int WRITE_DESC = 1003; // Request code usede while returning data
    public static final int SEARCH_ASSIGNEE = 1001; // Request code usede while returning data
    /**
     * Step codes passed to speakOut. They choose which recognition request follows the spoken
     * prompt and are not themselves sent to startActivityForResult.
     */
    public static final int REQUEST_CODE_SAVE_TASK = 3;
    public static final int REQUEST_CODE_ASSIGNED_TO = 2;
    /**
     * Request codes for the yes/no voice answers. onActivityResult treats "yes", "yup" or "yeah",
     * in any letter case, as agreement.
     */
    public static final int REQUEST_CODE_CONFIRM_SAVE_TASK = 221;
    public static final int REQUEST_CODE_CONFIRMATION_ADD_ASSIGNEES = 222;
    /**
     * Fragment tag given to the assignee popup. onDoneClick matches it to tell this popup's result
     * apart from any other.
     */
    private final String popup_assignto = "assignto";
    /**
     * Must be set through setFragmentManager before any date or time field is touched, because
     * every picker is shown with it.
     */
    public FragmentManager fragmentManager;
    /**
     * Comma-separated PersonID values of the chosen assignees, preset from the arguments or
     * replaced by onDoneClick. When it is empty, SaveAction sends the owner UserId as the
     * assignee.
     */
    private String assignee_id = "";
    // controls
    private ImageView img_it_save, img_it_attachment, img_it_bottom_sheet, imageView_close;
    private LinearLayout ll_it_bottom_panel;
    /**
     * Tracks whether the extra-details panel is expanded. The bottom-sheet button flips it
     * together with the panel's visibility and icon.
     */
    private Boolean bottomsheet = false;
    private EditText edt_it_Start_Date, edt_it_Start_Time, edt_it_End_Date, edt_it_End_Time, edt_it_assigned_to;
    private CustomEditText edt_it_desc;
    private CustomEditText edt_it_task_name;
    private CheckBox chk_it_alldaytask;
    /**
     * Preset start and end in epoch milliseconds from the arguments. A start of zero or less makes
     * the dialog use today's date and a rounded current time instead.
     */
    private long startDate;
    /**
     * Files to upload after the task is created. The list the attachment screen returns replaces
     * it, and on success it is forwarded together with the new task id.
     */
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> attachment_list;
    private long endDate;
    private String taskName;
    private ProgressDialog progressDialog;
    private String CompanyId, UserId;
    /**
     * Written on the network thread in onResponse and read afterwards in the UI-thread runnable
     * that onResponse posts.
     */
    private String DisplayMessage;
    /**
     * Loaded once in UIComponent. Its order matches array_assignee_list index for index, which
     * onTouch relies on to tick the names already chosen.
     */
    private ArrayList<TabPersonWithGroupMaster> tabPersonMasters;
    private ArrayList<PopUpKeyValue> array_assignee_list;
    /**
     * Kept so that SEARCH_ASSIGNEE results can be forwarded to the popup once it has been shown.
     */
    private PopUpCheckListWithSearch itd;
    private String[] id;
    /**
     * Rounded default start hour and minute computed in UIComponent, reused when the all-day box
     * is cleared.
     */
    private int hour;
    private int minute;
    /**
     * Created in onViewCreated and shut down in onDestroyView.
     */
    private TextToSpeech tts;

    public InstantTaskDialog() {
        // Empty constructor required for DialogFragment
    }

    /**
     * Packs the presets into the argument bundle under the keys that onViewCreated reads, so the
     * key strings in both places must stay identical. Zero dates lead to the rounded current time,
     * and a null file list becomes an empty list. A null or empty assignID makes the owner the
     * assignee.
     */
    public static InstantTaskDialog newInstance(String TaskName, String assignID, String UserName, String UserId, String CompanyId, long startDate, long endDate, ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> filepath) {
        InstantTaskDialog frag = new InstantTaskDialog();
        Bundle args = new Bundle();
        args.putString("TaskName", TaskName);
        args.putString("assigneeid", assignID);
        args.putString("UserName", UserName);
        args.putString("UserId", UserId);
        args.putString("CompanyId", CompanyId);
        args.putLong("start_date", startDate);
        args.putLong("end_date", endDate);
        args.putParcelableArrayList("FilePath", filepath);
        frag.setArguments(args);
        return frag;
    }

    // Fragment manager used to show the date and time pickers
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * The no-title feature is requested here, before the inflated layout becomes the dialog
     * content, because Window.requestFeature has to run before any content is added.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Remove dialog title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //Replace dialog view with this layout xml
        View view = inflater.inflate(R.layout.instanttask, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize data using argument
        UserId = getArguments().getString("UserId");
        CompanyId = getArguments().getString("CompanyId");
        startDate = getArguments().getLong("start_date");
        endDate = getArguments().getLong("end_date");
        taskName = getArguments().getString("TaskName");
        assignee_id = getArguments().getString("assigneeid");
        attachment_list = getArguments().getParcelableArrayList("FilePath");
        // A missing FilePath argument becomes an empty list, so the size checks and the attachment
        // screen receive a non-null list.
        if (attachment_list == null) attachment_list = new ArrayList<>();

        //Transparent dialog
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Setup textToSpeech object
        tts = new TextToSpeech(getActivity(), this);
        // Language and pitch apply to the prompts spoken by speakOut in the voice flow.
        tts.setLanguage(Locale.getDefault());
        tts.setPitch(1.2f);

        //UI component initialization
        UIComponent(view);
    }

    /**
     * This method is used to initialize ui component
     * controls are as follow
     * <p/>
     * img_it_bottom_sheet   -  Used to expand bottom layout
     * img_it_save   -  Used to save task
     * img_it_attachment   -  Used to open attachment window
     * imageView_close   -  Action perform on close button click and goes to parent page
     * ll_it_bottom_panel   -  Layout contain additional details of task
     * edt_it_Start_Date   -  Edittext for start date
     * edt_it_Start_Time   -  Edittext for start time
     * edt_it_End_Date   -  Edittext for End date
     * edt_it_End_Time   -  Edittext  for End time
     * edt_it_desc   -  Edittext text task description
     * edt_it_task_name   -  Edittext for task name
     * chk_it_alldaytask   -  Checkbox for all day task
     *
     * @param view parent UI component
     */
    private void UIComponent(View view) {
        // Looks up every control, fills the dates and times, wires the listeners and builds the
        // assignee choices. It runs once from onViewCreated after the arguments are read, because
        // it depends on taskName, startDate, endDate and assignee_id.
        img_it_bottom_sheet = (ImageView) view.findViewById(R.id.img_it_bottom_sheet);
        img_it_save = (ImageView) view.findViewById(R.id.img_it_save);
        img_it_attachment = (ImageView) view.findViewById(R.id.img_it_attachment);
        imageView_close = (ImageView) view.findViewById(R.id.imageView_close);
        ll_it_bottom_panel = (LinearLayout) view.findViewById(R.id.ll_it_bottom_panel);
        edt_it_Start_Date = (EditText) view.findViewById(R.id.edt_it_Start_Date);
        edt_it_Start_Time = (EditText) view.findViewById(R.id.edt_it_Start_Time);
        edt_it_End_Date = (EditText) view.findViewById(R.id.edt_it_End_Date);
        edt_it_End_Time = (EditText) view.findViewById(R.id.edt_it_End_Time);
        edt_it_desc = (CustomEditText) view.findViewById(R.id.edt_it_desc);
        edt_it_desc.setActivity(getActivity());
        // The EDIT_TEXT_TAG values are the request codes under which onActivityResult routes
        // recognised speech into the description or the task name.
        edt_it_desc.setTag(R.string.EDIT_TEXT_TAG, WRITE_DESC);
        edt_it_task_name = (CustomEditText) view.findViewById(R.id.edt_it_task_name);
        edt_it_task_name.setActivity(getActivity());
        edt_it_task_name.setTag(R.string.EDIT_TEXT_TAG, WRITE_TASK_NAME);
        edt_it_task_name.setSelection(edt_it_task_name.getText().toString().length());
        // Only a non-empty preset name replaces the text that comes from the layout.
        if (!Smart.isStringNullOrEmpty(taskName))
            edt_it_task_name.setText(taskName);
        edt_it_assigned_to = (EditText) view.findViewById(R.id.edt_it_assigned_to);
        chk_it_alldaytask = (CheckBox) view.findViewById(R.id.chk_it_alldaytask);
        chk_it_alldaytask.setOnCheckedChangeListener(this);
        ll_it_bottom_panel.setVisibility(View.GONE);

        // Both calendars start at the current time. With a preset start they move to the preset
        // start and end; otherwise both the start and end dates are today.
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        if (startDate > 0) {
            //If start and end dates were passed in
            beginTime.setTimeInMillis(startDate);
            endTime.setTimeInMillis(endDate);
            edt_it_Start_Time.setText(DateTimeUtils.ConvertMiliSecondsToDate(startDate, "hh:mm a"));
            edt_it_End_Time.setText(DateTimeUtils.ConvertMiliSecondsToDate(endDate, "hh:mm a"));
        } else {
            //nearest 15 minute time
            minute = beginTime.get(Calendar.MINUTE);
            hour = beginTime.get(Calendar.HOUR_OF_DAY);
            // Rounds up to the next quarter hour, and an exact quarter also moves on. For example,
            // 10:07 becomes 10:15 and 10:15 becomes 10:30. 10:50 becomes 11:00 by setting minute
            // to 0 and adding one to the hour.
            if (minute < 15) {
                minute = 15;
            } else if (minute >= 15 && minute < 30) {
                minute = 30;
            } else if (minute >= 30 && minute < 45) {
                minute = 45;
            } else {
                minute = 0;
                hour += 1;
            }
            // set start time
            edt_it_Start_Time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));
            // The default end is ten minutes after the rounded start. Because the minute here is
            // 0, 15, 30 or 45, the end minute is 10, 25, 40 or 55 in the same hour, so 11:00 gives
            // 11:10.
            edt_it_End_Time.setText(DateTimeUtils.Time12HoursFormat(hour + 0, minute + 10));
        }
        edt_it_Start_Date.setText(DateTimeUtils.FormatDate(beginTime.get(Calendar.DAY_OF_MONTH), beginTime.get(Calendar.MONTH) + 1, beginTime.get(Calendar.YEAR)));
        edt_it_End_Date.setText(DateTimeUtils.FormatDate(endTime.get(Calendar.DAY_OF_MONTH), endTime.get(Calendar.MONTH) + 1, endTime.get(Calendar.YEAR)));
        // The initial start date is stored as a tag and later used as the earliest date the start
        // picker allows. Picking a new start date therefore does not move this lower bound.
        edt_it_Start_Date.setTag(R.string.START_DATE, DateTimeUtils.FormatDate(beginTime.get(Calendar.DAY_OF_MONTH), beginTime.get(Calendar.MONTH) + 1, beginTime.get(Calendar.YEAR)));
        // TYPE_NULL keeps the soft keyboard from opening on these fields. Their values change only
        // through the pickers and the popup opened in onTouch.
        edt_it_Start_Date.setInputType(InputType.TYPE_NULL);
        edt_it_End_Date.setInputType(InputType.TYPE_NULL);
        edt_it_Start_Time.setInputType(InputType.TYPE_NULL);
        edt_it_End_Time.setInputType(InputType.TYPE_NULL);
        edt_it_assigned_to.setInputType(InputType.TYPE_NULL);
        edt_it_Start_Date.setOnTouchListener(this);
        edt_it_End_Date.setOnTouchListener(this);
        edt_it_Start_Time.setOnTouchListener(this);
        edt_it_End_Time.setOnTouchListener(this);
        edt_it_assigned_to.setOnTouchListener(this);
        img_it_save.setOnClickListener(this);
        img_it_attachment.setOnClickListener(this);
        img_it_bottom_sheet.setOnClickListener(this);
        imageView_close.setOnClickListener(this);

        //=============================Assignee list genetration=========================================
        tabPersonMasters = (ArrayList<TabPersonWithGroupMaster>) Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
        array_assignee_list = new ArrayList<>();
        array_assignee_list.clear();
        for (int i = 0; i < tabPersonMasters.size(); i++) {
            array_assignee_list.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
        }
        // A preset assignee id is shown by name when it matches a PersonID. An id with no match
        // leaves the field empty, but it stays in assignee_id and is still sent on save.
        if (!Smart.isStringNullOrEmpty(assignee_id)) {
            for (int i = 0; i < array_assignee_list.size(); i++) {
                String pid = array_assignee_list.get(i).getValueMember();
                if (assignee_id.equals(pid)) {
                    edt_it_assigned_to.setText(array_assignee_list.get(i).getDisplayMember());
                }
            }
        }
        //=================================================================================================
    }

    @Override
    public void onClick(View view) {
        // Dispatches the four clickable images; any other view falls through with no action.
        switch (view.getId()) {
            case R.id.img_it_save:
                SaveAction();
                break;
            case R.id.img_it_attachment:
                // The attachment screen receives the current list and returns the edited list
                // under the same key, which onActivityResult handles as ITATTACHMENT_LIST.
                Intent attachment = new Intent(getActivity(), CommonAttachmentActivity.class);
                attachment.putParcelableArrayListExtra("AttachmentList", attachment_list);
                startActivityForResult(attachment, ITATTACHMENT_LIST);
                break;
            case R.id.imageView_close:
                getDialog().dismiss();
                // Closing reports RESULT_CANCELED to the parent through setResult, while a
                // successful save reports RESULT_OK.
                setResult(Activity.RESULT_CANCELED);
                break;
            case R.id.img_it_bottom_sheet:
                // Expands or collapses the extra-details panel and swaps the show-more or
                // show-less icon to match.
                if (!bottomsheet) {
                    ll_it_bottom_panel.setVisibility(View.VISIBLE);
                    img_it_bottom_sheet.setImageResource(R.drawable.show_less);
                    bottomsheet = true;
                } else {
                    ll_it_bottom_panel.setVisibility(View.GONE);
                    img_it_bottom_sheet.setImageResource(R.drawable.show_more);
                    bottomsheet = false;
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // All-day fixes the times at 08:00 AM to 09:00 PM and locks the time fields. Clearing it
        // unlocks them and restores the dialog's default times, not any time picked earlier.
        switch (compoundButton.getId()) {
            case R.id.chk_it_alldaytask:
                if (chk_it_alldaytask.isChecked()) {
                    edt_it_Start_Time.setEnabled(false);
                    edt_it_End_Time.setEnabled(false);
                    edt_it_Start_Time.setText("08:00 AM");
                    edt_it_End_Time.setText("09:00 PM");
                } else {
                    edt_it_Start_Time.setEnabled(true);
                    edt_it_End_Time.setEnabled(true);
                    // The restored defaults come from the preset milliseconds when these were
                    // given, and otherwise from the rounded hour and minute saved by UIComponent.
                    if (startDate > 0) {
                        edt_it_Start_Time.setText(DateTimeUtils.ConvertMiliSecondsToDate(startDate, "hh:mm a"));
                        edt_it_End_Time.setText(DateTimeUtils.ConvertMiliSecondsToDate(endDate, "hh:mm a"));
                    } else {
                        edt_it_Start_Time.setText(DateTimeUtils.Time12HoursFormat(hour, minute));
                        edt_it_End_Time.setText(DateTimeUtils.Time12HoursFormat(hour + 0, minute + 10));
                    }
                }
                break;
        }
    }

    /**
     * Save action : If form is validated using Validate method
     * savetask method is invoke that is used to upload data to server
     */
    private void SaveAction() {
        // The spinner is shown before validation, so each failing branch below dismisses it
        // itself. On the network path the SaveTask callbacks dismiss it instead.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        String Message = "";
        if (Validate()) {
            if (Smart.isInternetAvailable(getActivity())) {
                img_it_save.setEnabled(false);//disable button while the task is saving
                // Dates are converted from the field text to year-month-day form with / as
                // separator, while times are sent as displayed in 12-hour form. An empty
                // assignee_id falls back to the owner UserId.
                SaveTask(getDialog(), edt_it_task_name.getText().toString(), DateTimeUtils.ConvertDateToYYYYMMDD(edt_it_Start_Date.getText().toString(), "/"), edt_it_Start_Time.getText().toString(), DateTimeUtils.ConvertDateToYYYYMMDD(edt_it_End_Date.getText().toString(), "/"), edt_it_End_Time.getText().toString(), edt_it_desc.getText().toString(), UserId, CompanyId, Smart.isStringNullOrEmpty(assignee_id) ? UserId : assignee_id);
            } else {
                Message = this.getString(R.string.NO_ACTIVE_INTERNET_CONNECTION);
                img_it_save.setEnabled(true);
                progressDialog.dismiss();
                Smart.ShowErrorMessageBox(this.getActivity(), "", Message);
            }
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Validate form for all compulsory fields
     *
     * @return boolean to indicate completeness of form
     */
    private boolean Validate() {
        // A name made only of spaces fails as well as an empty one, because the trimmed text is
        // compared against the empty string.
        if (edt_it_task_name.getText().toString().length() == 0 || edt_it_task_name.getText().toString().trim().equalsIgnoreCase("")) {
            CustomToast.makeText(getActivity(), "Please Enter Task Name.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        return true;
    }

    /**
     * Used to upload data from mobile to server through api call. Used as follow
     *
     * @param dialog         Incoming dialog object used to dismiss after task save
     * @param TaskName       Incoming task name
     * @param TaskStartDate  Incoming task start date
     * @param Time           Incoming task start time
     * @param TaskEndDate    Incoming task end data
     * @param TaskEndTime    Incoming task end time
     * @param desc           Incoming task description
     * @param UserId         Incoming task owner id
     * @param COMPANYID      Incoming task company id
     * @param NotificationTo Incoming task assignee ids
     */
    public void SaveTask(final Dialog dialog, String TaskName, String TaskStartDate, String Time, String TaskEndDate, String TaskEndTime, final String desc, String UserId, String COMPANYID, String NotificationTo) {
        // Builds the form from the parameters and fixed values, posts it asynchronously and
        // handles each outcome on the UI thread. The branches below re-enable the save button and
        // dismiss the spinner, so a failed save can be retried.
        LogUtils.printVerbose("TAG", TaskName + "--" + TaskStartDate + "--" + Time + "--" + TaskEndDate + "--" + TaskEndTime + "---UserId--" + UserId + "AssignedTo---" + NotificationTo);
        String url = WebAPIConstants.MAIN_URL + "SaveTaskData";
        // Accept and Content-Type are sent as ordinary form fields. Status, priority, estimated
        // hours, recurrence and reminder fields are constants. Only the name, assignees, owner,
        // dates, times, description, company, user id and the all-day flag vary between saves.
        FormBody body = new FormBody.Builder()
                .add("Accept", "application/json")
                .add("Content-Type", "application/json")
                .add("p_strTaskName", TaskName + "")
                .add("pstrTaskAssignee", NotificationTo + "")
                .add("p_strEventReminderType", "")
                .add("p_strTaskOwner", UserId + "")
                .add("p_strTaskStartDate", TaskStartDate + "")
                .add("p_strTaskEndDate", TaskEndDate + "")
                .add("p_strTaskProject", "")
                .add("p_strTaskModule", "")
                .add("p_strTaskClient", "")
                .add("p_strTaskMilestone", "")
                .add("pstrStatusID", 4 + "")
                .add("pstrPriorityID", 2 + "")
                .add("pstrDescription", desc + "")
                .add("txtEstimatedHours", "01.00" + "")
                .add("p_strEventReminder", "")
                .add("p_strEventRemindervalue", "")
                .add("pstrTaskEndTime", TaskEndTime + "")
                .add("pstrTaskTime", Time + "")
                .add("strNeedReminder", "false")
                .add("strReminderType", "No Reminder")
                .add("Percent", "0")
                .add("time", "")
                .add("COMPANYID", "" + COMPANYID)
                .add("freqdata", 4 + "")
                .add("strReoccurEvery", 1 + "")
                .add("pstrAllDay", String.valueOf(chk_it_alldaytask.isChecked()))
                .add("strReminderChoice", "TaskTime")
                .add("IncludeClient", "false")
                .add("IsForClientReminder", "false")
                .add("UserId", UserId + "")
                .add("strPagemode", "insert")
                .build();
        LogUtils.printVerbose(TAG, WebService.BodyToString(body));
        try {
            // OkHttp calls onFailure and onResponse off the main thread, so each branch moves its
            // view and toast work onto the UI thread through runOnUiThread.
            WebService.post(url, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Reached when no response arrives at all, for example on a timeout or a lost
                    // connection. The user sees the timeout message and can save again.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.printVerbose("OnFailure--->", "Resposnse Failed!!!----" + url);
                            CustomToast.makeText(getActivity(), getActivity().getString(R.string.SERVER_ERROR_TIMEOUT), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            img_it_save.setEnabled(true);
                            progressDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read once into a string. Both the JSON parse and the raw
                        // substring checks below work on this string.
                        final String responseFromServer = response.body().string();
                        LogUtils.printVerbose("AddTask---", responseFromServer);
                        try {
                            JSONObject jsnobject = new JSONObject(responseFromServer);

                            // The branch depends on whether the raw text contains "message"
                            // anywhere, not on the parsed keys. If it does, the server's message
                            // is later shown as an error; otherwise the Value field is taken as
                            // the new task id or as a failure marker.
                            if (responseFromServer.contains("message")) {
                                DisplayMessage = jsnobject.getString("message");
                                LogUtils.printVerbose("AddTaskMessage--->", DisplayMessage);
                            } else {
                                DisplayMessage = jsnobject.getString("Value");
                                LogUtils.printVerbose("AddTaskValue--->", DisplayMessage);
                            }

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    // An empty message or Value counts as failure and is only
                                    // logged.
                                    if (DisplayMessage.length() > 0) {
                                        if (responseFromServer.contains("message")) {
                                            Smart.ShowErrorMessageBox(getActivity(), "Instant Task", DisplayMessage);
                                            progressDialog.dismiss();
                                        } else if (Integer.parseInt(DisplayMessage) > 0) {
                                            CustomToast.makeText(getActivity(), "Task Added Succcessfully!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                            progressDialog.dismiss();
                                            img_it_save.setEnabled(true);
                                            InstantTaskDialog.this.setResult(Activity.RESULT_OK);//Set result when success for parent window
                                            // Strips every non-digit from the raw response, so
                                            // {"Value":"123"} gives "123", which becomes the id
                                            // passed to the attachment screen.
                                            String id = responseFromServer.replaceAll("\\D+", ""); // Get only numeric data from string
                                            //checking if attachment is available or not
                                            if (attachment_list != null && attachment_list.size() > 0) {
                                                Intent attachment = new Intent(getActivity(), CommonAttachmentActivity.class);
                                                Bundle bundle = new Bundle();
                                                attachment.putParcelableArrayListExtra("AttachmentList", attachment_list);
                                                attachment.putExtras(bundle);
                                                attachment.putExtra("ID", id);
                                                startActivity(attachment);
                                            }
                                            dialog.dismiss();
                                        } else {
                                            img_it_save.setEnabled(true);
                                            progressDialog.dismiss();
                                            Smart.ShowErrorMessageBox(getActivity(), "Failed", "");
                                        }
                                    } else {
                                        img_it_save.setEnabled(true);
                                        progressDialog.dismiss();
                                        LogUtils.printVerbose("AddTask", "Task Added Failed!!!");
                                    }
                                    // Runs after every branch of this runnable, so the save button
                                    // is enabled again even after a server message.
                                    img_it_save.setEnabled(true);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    img_it_save.setEnabled(true);
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        // A response with a non-success status shows the response-failed message.
                        LogUtils.printVerbose("AddTask--->", "Resposnse Failed!!!");
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                img_it_save.setEnabled(true);
                                CustomToast.makeText(getActivity(), getActivity().getString(R.string.RESPONSE_FAILED), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            // Covers an IOException thrown by WebService.post itself. The UI is reset in the same
            // way as for the other failures.
            e.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    img_it_save.setEnabled(true);
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDoneClick(String m_strDisplayList, String m_strValueList, String TAG) {
        // Only the assignee popup's tag is handled here. assignee_id takes the comma-separated
        // value list exactly as given, even when it is empty.
        if (TAG.equalsIgnoreCase(popup_assignto)) {
            assignee_id = m_strValueList;
            if (m_strValueList.length() > 0) {
                String[] id;
                ArrayList<TabPersonWithGroupMaster> tabPersonMasters;
                // With several ids, the names are read back from the database in one query and
                // joined with commas, and the trailing comma is then cut off. A single id uses the
                // popup's display text directly. The local list shadows the field, so the field
                // keeps its original order for onTouch.
                if (m_strValueList.contains(",")) {
                    id = m_strValueList.split(",");
                    tabPersonMasters = (ArrayList<TabPersonWithGroupMaster>) Smart.Select("PersonID in (" + m_strValueList + ")", TabPersonWithGroupMaster.class);
                    if (tabPersonMasters.size() > 0) {
                        String displayname = "";
                        for (int j = 0; j < tabPersonMasters.size(); j++) {
                            displayname += tabPersonMasters.get(j).Name + ",";
                        }
                        if (displayname.length() > 0) {
                            displayname = displayname.substring(0, (displayname.length() - 1));
                        }
                        edt_it_assigned_to.setText(displayname);
                    }
                } else {
                    edt_it_assigned_to.setText(m_strDisplayList);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP opens a picker, so one tap opens one dialog. Returning true consumes the
        // event, while other views or actions return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.edt_it_Start_Date:
                    // The field text is split into day, month and year. The month is lowered by
                    // one because the picker counts months from zero, and the chosen date is
                    // written back with monthOfYear + 1.
                    final String[] parts = DateTimeUtils.DateSeperator(edt_it_Start_Date.getText().toString()).split(Smart.DateSeperator);
                    final CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                    datePickerDialog.setTitle("Select Start Date");
                    datePickerDialog.setmSelctedDate(Integer.parseInt(parts[0]));
                    datePickerDialog.setmSelectedMonth(Integer.parseInt(parts[1]) - 1);
                    datePickerDialog.setmSelectedYear(Integer.parseInt(parts[2]));
                    // The earliest start the picker allows is the start date the dialog opened
                    // with, read from the START_DATE tag.
                    datePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds((String) edt_it_Start_Date.getTag(R.string.START_DATE), "dd/MM/yyyy"));
                    datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edt_it_Start_Date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year));
                            // Choosing a start date also moves the end date to the same day, so
                            // both dates begin equal after a new start is picked.
                            edt_it_End_Date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year));
                        }
                    });
                    datePickerDialog.show(fragmentManager, "datepicker_tag_end");
                    return true;
                case R.id.edt_it_Start_Time:
                    // The 12-hour text is converted to 24-hour form and split at the colon into an
                    // hour and a minute, which preset the picker.
                    final String[] startTimeParts = DateTimeUtils.ConvertTimeTo24Hour(edt_it_Start_Time.getText().toString()).split(":");
                    final CustomTimePickerDialog timePickerDialog = new CustomTimePickerDialog();
                    timePickerDialog.setTitle("Select Start Time");
                    timePickerDialog.setmHour(Integer.parseInt(startTimeParts[0]));
                    timePickerDialog.setmMin(Integer.parseInt(startTimeParts[1]));
                    timePickerDialog.show(fragmentManager, "timepicker_tag_start");
                    timePickerDialog.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            edt_it_Start_Time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                            // The end time is set ten minutes after the chosen start, carrying
                            // into the next hour when needed. For example, 14:20 gives 14:30 and
                            // 14:55 gives 15:05.
                            if (minute < 50) {
                                edt_it_End_Time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute + 10));
                            } else {
                                edt_it_End_Time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay + 1, minute - 50));
                            }
                        }
                    });
                    return true;
                case R.id.edt_it_End_Date:
                    // The end date is parsed the same way as the start date: day, then month
                    // lowered by one for the zero-based picker, then year.
                    final String[] parts_end = DateTimeUtils.DateSeperator(edt_it_End_Date.getText().toString()).split(Smart.DateSeperator);
                    final CustomDatePickerDialog datePickerDialogEndDate = new CustomDatePickerDialog();
                    datePickerDialogEndDate.setTitle("Select Due Date");
                    datePickerDialogEndDate.setmSelctedDate(Integer.parseInt(parts_end[0]));
                    datePickerDialogEndDate.setmSelectedMonth(Integer.parseInt(parts_end[1]) - 1);
                    datePickerDialogEndDate.setmSelectedYear(Integer.parseInt(parts_end[2]));
                    datePickerDialogEndDate.show(fragmentManager, "datepicker_tag_end");
                    // The earliest end date is the current end date plus the TimeEntryDuration
                    // days from shared preferences, which defaults to "0". With a stored value of
                    // 2, the minimum is the end date plus 2 × 86,400,000 ms, that is, two days
                    // later.
                    datePickerDialogEndDate.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_it_End_Date.getText().toString(), "dd/MM/yyyy") + TimeUnit.MILLISECONDS.convert(Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS));
                    datePickerDialogEndDate.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edt_it_End_Date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year));
                        }
                    });
                    return true;
                case R.id.edt_it_End_Time:
                    // Only the end time changes here; unlike the start-time picker, no other field
                    // is adjusted.
                    final String[] endTimeParts = DateTimeUtils.ConvertTimeTo24Hour(edt_it_End_Time.getText().toString()).split(":");
                    final CustomTimePickerDialog endTimePickerDialogTime = new CustomTimePickerDialog();
                    endTimePickerDialogTime.setTitle("Select Due Time");
                    endTimePickerDialogTime.setmHour(Integer.parseInt(endTimeParts[0]));
                    endTimePickerDialogTime.setmMin(Integer.parseInt(endTimeParts[1]));
                    endTimePickerDialogTime.show(fragmentManager, "timepicker_tag_end");
                    endTimePickerDialogTime.setonTimeSetListener(new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            edt_it_End_Time.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                        }
                    });
                    return true;
                case R.id.edt_it_assigned_to:
                    // Before the checklist opens, each name in the field ticks the entry at the
                    // same index as the matching person in tabPersonMasters, matched
                    // case-insensitively. The names are split on commas, which matches how
                    // onDoneClick joins them without spaces.
                    String[] assigneeid = null;
                    if (edt_it_assigned_to.length() > 0) {
                        assigneeid = edt_it_assigned_to.getText().toString().split(",");
                    }
                    if (assigneeid != null && assigneeid.length > 0) {
                        for (int i = 0; i < assigneeid.length; i++) {
                            for (int j = 0; j < tabPersonMasters.size(); j++) {
                                if (assigneeid[i].equalsIgnoreCase(tabPersonMasters.get(j).Name)) {
                                    array_assignee_list.get(j).setChecked(true);
                                }
                            }
                        }
                    }
                    itd = PopUpCheckListWithSearch.newInstance(array_assignee_list, "");
                    itd.setCancelable(true);
                    // The checklist is shown through the activity's platform FragmentManager under
                    // the popup_assignto tag that onDoneClick checks.
                    itd.show(getActivity().getFragmentManager(), popup_assignto);
                    return true;

            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. result holds the recognised phrases
        // and is read only in the speech cases, where its first entry is taken as what the user
        // said.
        if (resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            switch (requestCode) {
                // Once the name has been dictated, the voice flow goes on to ask about assignees.
                case WRITE_TASK_NAME:
                    edt_it_task_name.setText(result.get(0));
                    edt_it_task_name.setSelection(edt_it_task_name.getText().toString().length());
                    speakOut(REQUEST_CODE_ASSIGNED_TO, "Do you want to add assignees ?");
                    break;
                case WRITE_DESC:
                    edt_it_desc.setText(result.get(0));
                    edt_it_desc.setSelection(edt_it_desc.getText().toString().length());
                    break;
                // Forwarded unchanged to the assignee popup when one has been shown.
                case SEARCH_ASSIGNEE:
                    if (itd != null)
                        itd.onActivityResult(requestCode, resultCode, data);
                    break;
                // The attachment screen returns its edited list, which replaces attachment_list
                // for the next save.
                case ITATTACHMENT_LIST:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        attachment_list = bundle.getParcelableArrayList("AttachmentList");
                    }
                    break;
                case REQUEST_CODE_CONFIRM_SAVE_TASK:// Related to confirmation for Save Task
                    if (result.get(0).equalsIgnoreCase("yes") || result.get(0).equalsIgnoreCase("yup") || result.get(0).equalsIgnoreCase("yeah")) {
                        SaveAction();
                    }
                    break;
                // A yes opens the assignee checklist by simulating a tap on the field. Any other
                // answer moves on to asking whether to save the task.
                case REQUEST_CODE_CONFIRMATION_ADD_ASSIGNEES:// Related to confirmation for Add Assignee
                    if (result.get(0).equalsIgnoreCase("yes") || result.get(0).equalsIgnoreCase("yup") || result.get(0).equalsIgnoreCase("yeah")) {
                        Smart.InvokeTouchEvent(edt_it_assigned_to, MotionEvent.ACTION_UP);
                    } else {
                        speakOut(REQUEST_CODE_SAVE_TASK, "Do you want to save task?");
                    }
                    break;
            }
        }
    }

    /**
     * Speak text and listen user's command
     *
     * @param FROM_WHAT_REQUESTCODE step that decides which prompt follows the speech
     * @param str                   text to speak
     */
    private void speakOut(final int FROM_WHAT_REQUESTCODE, String str) {
        // Speaks the prompt with the overload that suits the API level, then registers a listener
        // whose onDone starts speech recognition for the next question. A code other than the two
        // step codes ends the flow after speaking.
        if (Build.VERSION.SDK_INT >= 21) {
            ttsGreater21(str);
        } else {
            ttsUnder20(str);
        }
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // REQUEST_CODE_ASSIGNED_TO leads to the add-assignees question and
                // REQUEST_CODE_SAVE_TASK to the save confirmation. Each answer comes back to
                // onActivityResult under the request code passed to invokeMic.
                switch (FROM_WHAT_REQUESTCODE) {
                    case REQUEST_CODE_ASSIGNED_TO:
                        invokeMic(REQUEST_CODE_CONFIRMATION_ADD_ASSIGNEES, getString(R.string.speech_prompt_add_assignees));
                        break;
                    case REQUEST_CODE_SAVE_TASK:
                        invokeMic(REQUEST_CODE_CONFIRM_SAVE_TASK, getString(R.string.speech_prompt_save_task));
                        break;
                }
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        // An utterance id is needed for the progress listener to receive onDone, which drives the
        // next voice step.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void ttsGreater21(String text) {
        // On API 21 and later the id is passed as a parameter, and the fragment's hash code serves
        // as that id.
        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    /**
     * Starts the platform speech recogniser for free-form speech in the device locale, showing the
     * given prompt. The answer returns to onActivityResult under the request code passed in,
     * whatever this parameter's name suggests. A device without a recogniser shows a toast
     * instead.
     */
    public void invokeMic(int REQUEST_CODE_CONFIRM_SAVE_TASK, String speech_prompt) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hin-IND");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, speech_prompt);
        try {
            startActivityForResult(intent, REQUEST_CODE_CONFIRM_SAVE_TASK);
        } catch (ActivityNotFoundException a) {
            CustomToast.makeText(getActivity(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the speech engine created in onViewCreated when the view goes away.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroyView();
    }

    @Override
    public void onInit(int i) {

    }

}
