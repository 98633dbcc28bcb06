/*
 * Screen for creating or editing one lead activity, chosen by the TYPE extra: "U" fills the form
 * from a passed LeadActivityEntity.Data record, and "I" takes a lead id and starts with default
 * times and status. Most fields are not typed into: a touch or click opens a date-time picker, a
 * single or multi-choice popup, the dependency dialog or a contact picker. Each callback writes
 * the chosen text back into its field and the matching id into shared string fields such as
 * type_id, statusId, stageId, assigneesId and the dependency values. The Save menu item runs
 * validate and then SaveAction, which posts a JSON map to the server; OnResponse reads the result
 * and finishes with RESULT_OK on success. init must run before UIComponent, because UIComponent
 * branches on type and fills the fields from the values init read out of the intent.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.RequestEntity.SaveCreateLeadActivityEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.dialog.LeadShowDependencyDialog;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.onegravity.contactpicker.ContactElement;
import com.onegravity.contactpicker.contact.Contact;
import com.onegravity.contactpicker.contact.ContactDescription;
import com.onegravity.contactpicker.contact.ContactSortOrder;
import com.onegravity.contactpicker.core.ContactPickerActivity;
import com.onegravity.contactpicker.group.Group;
import com.onegravity.contactpicker.picture.ContactPictureType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Acts as its own listener for field touches, single and multi-choice popup results, web
 * responses, the dependency field click and the dependency dialog's save, so every callback
 * arrives here and is routed by view id, popup tag or request code.
 */
public class CreateLeadActivity extends AppCompatActivity
        implements View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse, View.OnClickListener,
        LeadShowDependencyDialog.OnClickSaveDependency {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult;
     * PICK_MULTIPLE_CONTACTS is also the code handed to the permission dialog when contact access
     * is missing.
     */
    static final int PICK_CONTACT = 100;
    static final int PICK_MULTIPLE_CONTACTS = 101;
    private static final String TAG = CreateLeadActivity.class.getName();
    /**
     * This activity itself, used as the Context for dialogs, toasts, pickers and the web call.
     */
    private Activity CurrentActivity = CreateLeadActivity.this;
    private Calendar calendar;
    /**
     * Current hour and minute, filled only in create mode to build the default start and end text.
     */
    private int hr, min;
    private EditText edt_create_lead_start_date, edt_create_lead_end_date, edt_create_lead_assignees, edt_create_lead_activity_type, edt_create_lead_activity_status, edt_create_lead_dependency, edt_create_lead_lead_stage;
    private CustomDrawableEditText edt_create_lead_activity;
    private TextInputLayout til_create_lead_activity;
    /**
     * Tags passed to each popup's show call and compared case-insensitively in
     * onPopUpListDoneClick and onDoneClick to tell which list returned; the dependency and
     * predecessor tags are passed on to the dependency dialog.
     */
    private String popup_assignees = "assignees", Popup_Type = "activity_type", Popup_Status = "activity_status", Popup_Dependency = "dependency", Popup_Predecessor = "predecessor", Popup_Stage = "stage";
    private Date mStartdate, mEnddate;
    /**
     * State shared between init, the picker callbacks and SaveAction: type holds "U" for edit or
     * "I" for create, ActivityID stays "0" unless an edit record supplies one, and day_lag,
     * dependency_id, dependency_name, predecessor_id and predecessor_name are set only by
     * onSaveClick.
     */
    private String assigneesId, UserId, CompanyId, assName, type, ActivityID, LeadID, activity, Activityin, Statusin, MStart, MEnd, type_id, liststartDate, listendDate, statusId, dependency, stageId, depData, dependency_data, dependency_id, dependency_name, predecessor_id, predecessor_name, day_lag;
    /**
     * Semicolon-joined phone numbers appended to by populateContactList on each multiple-contact
     * pick.
     */
    private String contact_numbers = "";
    private List<Group> mGroups;
    private List<Contact> mContacts;
    private ArrayList<PopUpKeyValue> arrayListType, arrayListLead, arrayListsta, arrayListAss;
    private LeadShowDependencyDialog leadShowDependencyDialog;
    private int product = 0;
    /**
     * Holds at most the one record passed in edit mode; init reads only index 0.
     */
    private ArrayList<LeadActivityEntity.Data> arr_lead_data_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_lead);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Order matters: init must set type and the record values before UIComponent reads them.
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the back arrow, which onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Read from shared preferences with an empty-string default; UserId is the default
        // assignee in create mode, the fallback owner in SaveAction and the userid sent on save.
        this.UserId = new SharedPrefManager(CreateLeadActivity.this).GetSPDataString("SP_UserID", "");
        this.CompanyId = new SharedPrefManager(CreateLeadActivity.this).GetSPDataString("SP_CompanyID", "");
        // Default for create mode; the save request sends this as activityid, and edit mode
        // replaces it with the record's id.
        ActivityID = "0";
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString(Constants.TYPE);
            if (type.equals("U")) {
                // The record is added only when the extra is present, so a missing record leaves
                // the list empty and all the edit fields unset.
                LeadActivityEntity.Data data = getIntent().getParcelableExtra(Constants.LEAD_ACTIVITY_LIST);
                arr_lead_data_list.clear();
                if (data != null) {
                    arr_lead_data_list.add(data);
                }
                if (arr_lead_data_list != null) {
                    if (arr_lead_data_list.size() > 0) {
                        LeadID = arr_lead_data_list.get(0).getLeadid();
                        Activityin = arr_lead_data_list.get(0).getActivity();
                        ActivityID = arr_lead_data_list.get(0).getActivityid();
                        assName = arr_lead_data_list.get(0).getName();
                        assigneesId = arr_lead_data_list.get(0).getPersonid();
                        MStart = arr_lead_data_list.get(0).getStartdate();
                        // The server sends ISO-style timestamps; they are turned into the display
                        // pattern used by every field and parser here, for example a 14:30:00 time
                        // becomes "02:30 PM" after the day-month-year part.
                        MStart = DateTimeUtils.ConvertDateFormat(MStart, "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm a");
                        MEnd = arr_lead_data_list.get(0).getDuedate();
                        MEnd = DateTimeUtils.ConvertDateFormat(MEnd, "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy hh:mm a");
                        Statusin = arr_lead_data_list.get(0).getStatus();
                        statusId = arr_lead_data_list.get(0).getStatusid();
                        type_id = arr_lead_data_list.get(0).getActivitytypeid();
                        stageId = arr_lead_data_list.get(0).getLeadstage();
                        dependency_data = arr_lead_data_list.get(0).getDependencydata();
                    }
                }
                // Both modes read these extras; liststartDate later acts as the earliest start the
                // start picker allows.
                liststartDate = getIntent().getExtras().getString("start_date");
                listendDate = getIntent().getExtras().getString("end_date");
            } else if (type.equals("I")) {
                LeadID = getIntent().getExtras().getString("leadid");
                liststartDate = getIntent().getExtras().getString("start_date");
                listendDate = getIntent().getExtras().getString("end_date");
            }
            try {
                if (liststartDate != null) {
                    // The extra holds only a day ("dd-MM-yyyy"), so it is widened to the full
                    // display pattern before parsing; a parse failure only logs, leaving
                    // mStartdate null.
                    liststartDate = DateTimeUtils.ConvertDateFormat(liststartDate, "dd-MM-yyyy", "dd-MM-yyyy hh:mm a");
                    mStartdate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(liststartDate);
                }
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void UIComponent() {
        edt_create_lead_activity_type = (EditText) findViewById(R.id.edt_create_lead_activity_type);
        til_create_lead_activity = (TextInputLayout) findViewById(R.id.til_create_lead_activity);
        edt_create_lead_activity = (CustomDrawableEditText) findViewById(R.id.edt_create_lead_activity);
        // The activity field is made visible here, and validate requires activity text only while
        // this field is visible.
        til_create_lead_activity.setVisibility(View.VISIBLE);
        edt_create_lead_activity.setVisibility(View.VISIBLE);
        edt_create_lead_assignees = (EditText) findViewById(R.id.edt_create_lead_assignees);
        edt_create_lead_start_date = (EditText) findViewById(R.id.edt_create_lead_start_date);
        edt_create_lead_end_date = (EditText) findViewById(R.id.edt_create_lead_end_date);
        edt_create_lead_activity_status = (EditText) findViewById(R.id.edt_create_lead_activity_status);
        edt_create_lead_dependency = (EditText) findViewById(R.id.edt_create_lead_dependency);
        edt_create_lead_lead_stage = (EditText) findViewById(R.id.edt_create_lead_lead_stage);
        // Every picker field except dependency uses onTouch; dependency uses a click listener so
        // it goes through onClick and opens the dependency dialog.
        edt_create_lead_activity_type.setOnTouchListener(CreateLeadActivity.this);
        edt_create_lead_start_date.setOnTouchListener(CreateLeadActivity.this);
        edt_create_lead_end_date.setOnTouchListener(CreateLeadActivity.this);
        edt_create_lead_assignees.setOnTouchListener(CreateLeadActivity.this);
        edt_create_lead_activity_status.setOnTouchListener(CreateLeadActivity.this);
        edt_create_lead_dependency.setOnClickListener(CreateLeadActivity.this);
        edt_create_lead_lead_stage.setOnTouchListener(CreateLeadActivity.this);
        // Fixed activity types as display text and value id; ids "3" (meeting) and "4" (phone
        // call) add the contact-list icon and a text prefix to the activity field.
        this.arrayListType = new ArrayList<>();
        arrayListType.add(new PopUpKeyValue("New Activity", "0"));
        arrayListType.add(new PopUpKeyValue("Followup", "2"));
        arrayListType.add(new PopUpKeyValue("Meeting", "3"));
        arrayListType.add(new PopUpKeyValue("Phone Call", "4"));

        ArrayList<LeadStageData> data_stage;
        // Smart.Select takes a SQL-style condition string; "1=1" matches every stored lead stage
        // row.
        data_stage = Smart.Select("1=1", LeadStageData.class);

        arrayListLead = new ArrayList<>();
        // The stage list opens with a "Select" entry whose id is "0", ahead of the stored stages.
        arrayListLead.add(new PopUpKeyValue("Select", "0"));
        for (int i = 0; i < data_stage.size(); i++) {
            arrayListLead.add(new PopUpKeyValue(data_stage.get(i).stagename, data_stage.get(i).stageid));
        }

        // Only statuses flagged forevent=1 are offered; each starts unchecked.
        ArrayList<TabTaskStatusMaster> datas = Smart.Select("forevent=1", TabTaskStatusMaster.class);
        arrayListsta = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            arrayListsta.add(new PopUpKeyValue(datas.get(i).status, String.valueOf(datas.get(i).statusid), false));
        }

        // Every person except a row named "Select" becomes a checkable assignee item, value being
        // PersonID; onTouch ticks the ones already named in the field.
        ArrayList<TabPersonMaster> assignee = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
        arrayListAss = new ArrayList<>();
        for (int i = 0; i < assignee.size(); i++) {
            arrayListAss.add(new PopUpKeyValue(assignee.get(i).Name, assignee.get(i).PersonID, false));
        }

        // Edit mode copies the record's values into the fields; any other mode falls to the create
        // defaults below.
        if (type.equals("U")) {
            if (arr_lead_data_list != null) {
                if (arr_lead_data_list.size() > 0) {
                    edt_create_lead_start_date.setText(MStart);
                    edt_create_lead_end_date.setText(MEnd);
                    edt_create_lead_activity_status.setText(Statusin);
                    edt_create_lead_assignees.setText(assName);
                    edt_create_lead_dependency.setText(dependency_data);
                    // When the record already carries dependency text, the field is disabled so
                    // the dependency dialog cannot be reopened, and its text is kept black so it
                    // still reads clearly.
                    if (!Smart.isStringNullOrEmpty(dependency_data)) {
                        edt_create_lead_dependency.setEnabled(false);
                        edt_create_lead_dependency.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        edt_create_lead_dependency.setEnabled(true);
                    }
                    // Maps the stored type id back to its display name; an id not in the list
                    // leaves the type field empty.
                    for (int i = 0; i < arrayListType.size(); i++) {
                        String value = arrayListType.get(i).getValueMember();
                        if (type_id.equals(value)) {
                            edt_create_lead_activity_type.setText(arrayListType.get(i).getDisplayMember());
                        }
                    }
                    // Same lookup for the lead stage id against the stage list built above.
                    for (int i = 0; i < arrayListLead.size(); i++) {
                        String value = arrayListLead.get(i).getValueMember();
                        if (stageId.equals(value)) {
                            edt_create_lead_lead_stage.setText(arrayListLead.get(i).getDisplayMember());
                        }
                    }
                    // The right-hand contact icon appears only for meeting or call types, and the
                    // drawable click listener below reacts only to the RIGHT position.
                    if (type_id.equals("3") || (type_id.equals("4"))) {//MEETING || Call To
                        edt_create_lead_activity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_edit_grey, 0, R.drawable.ic_action_contact_list, 0);
                    } else {
                        edt_create_lead_activity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_edit_grey, 0, 0, 0);
                    }
                    edt_create_lead_activity.setText(Activityin);
                    // Selects the whole activity text when there is any, so typing replaces it.
                    if (!Smart.isStringNullOrEmpty(edt_create_lead_activity.getText().toString())) {
                        edt_create_lead_activity.setSelection(0, edt_create_lead_activity.getText().length());
                    }
                }
            }
        } else {
            // Create defaults: start is now and end is one hour later, status "Not Started" and
            // the assignee is the current user.
            calendar = Calendar.getInstance();
            min = calendar.get(Calendar.MINUTE);
            hr = calendar.get(Calendar.HOUR_OF_DAY);
            String startTime = DateTimeUtils.Time12HoursFormat(hr, min);
            String endTime = DateTimeUtils.Time12HoursFormat(hr + 1, min);
            String currentDate = DateTimeUtils.GetTodaysDate(CreateLeadActivity.this);
            String Model_currentDateStart = currentDate + " " + startTime;
            // The end text comes from milliseconds plus 3,600,000 (one hour), so the date moves
            // forward when the hour crosses midnight; 11:30 PM gives 12:30 AM on the next day.
            String Model_currentDateEnd = DateTimeUtils.ConvertMiliSecondsToDate(calendar.getTimeInMillis() + 3600000, "dd-MM-yyyy hh:mm a");
            edt_create_lead_start_date.setText(Model_currentDateStart);
            edt_create_lead_end_date.setText(Model_currentDateEnd);
            edt_create_lead_activity_status.setText("Not Started");
            edt_create_lead_activity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_edit_grey, 0, 0, 0);
            // Set together with the "Not Started" text so the saved status id matches what is
            // shown even if the status popup is never opened.
            statusId = "4";
            // Only fills the name; assigneesId stays unset, and SaveAction then falls back to
            // UserId.
            for (int i = 0; i < arrayListAss.size(); i++) {
                String value = arrayListAss.get(i).getValueMember();
                if (UserId.equals(value)) {
                    edt_create_lead_assignees.setText(arrayListAss.get(i).getDisplayMember());
                }
            }
        }
        // Tapping the right-hand icon opens a contact picker; the result arrives in
        // onActivityResult and rewrites the activity text.
        this.edt_create_lead_activity.setDrawableClickListener(new CustomDrawableEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target, EditText mEditView) {
                switch (target) {
                    case RIGHT:
                        // Without READ_CONTACTS a non-cancelable permission dialog is shown
                        // instead of any picker.
                        if (RunTimePermission.checkPermission(CurrentActivity, Manifest.permission.READ_CONTACTS)) {
                            if (!Smart.isStringNullOrEmpty(type_id)) {
                                // Meeting opens the multiple-contact picker with round badges,
                                // check-all and automatic sort; phone call opens the system
                                // single-contact picker; other type ids do nothing.
                                if (type_id.equals("3")) {//MEETING
                                    Intent Popup_Name = new Intent(CurrentActivity, ContactPickerActivity.class)
                                            .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                                            .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                                            .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                                            .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", 2)
                                            .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name());
                                    startActivityForResult(Popup_Name, PICK_MULTIPLE_CONTACTS);
                                } else if (type_id.equals("4")) {//Phone Call
                                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                                    startActivityForResult(contactPickerIntent, PICK_CONTACT);
                                }
                            }
                        } else {
                            PermissionDialog permissionDialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                            permissionDialog.setCancelable(false);
                            permissionDialog.showForResult(CurrentActivity, PICK_MULTIPLE_CONTACTS);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the matching picker on ACTION_UP only, and returns true for every event so the field's
     * own touch handling does not run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        Date minStartDate = null;
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_create_lead_start_date:
                    String Startdate = edt_create_lead_start_date.getText().toString();
                    Date maxStartDateP = null;
                    Date date = null;
                    try {
                        // The current start text becomes the picker's default, and liststartDate,
                        // when given and parseable, its earliest allowed value.
                        date = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(Startdate);
                        if (!Smart.isStringNullOrEmpty(liststartDate)) {
                            maxStartDateP = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(liststartDate);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // An empty start field opens the picker without a default date.
                    if (edt_create_lead_start_date.getText().toString().length() > 0) {
                        SingleDateAndTimePickerDialog.Builder builder = new SingleDateAndTimePickerDialog.Builder(CurrentActivity)
                                .defaultDate(date)
                                .mustBeOnFuture()
                                .mainColor(getResources().getColor(R.color.colorAccent))
                                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                    @Override
                                    public void onDisplayed(SingleDateAndTimePicker picker) {
                                    }
                                })
                                .title("Select")
                                .listener(new SingleDateAndTimePickerDialog.Listener() {
                                    @Override
                                    public void onDateSelected(Date date) {
                                        edt_create_lead_start_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(date.getTime(), "dd-MM-yyyy hh:mm a"));
                                        // In create mode the end date follows the start date by one hour
                                        if (type.equals("I")) {
                                            edt_create_lead_end_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(((date.getTime() + 3600000)), "dd-MM-yyyy hh:mm a"));
                                        }
                                    }
                                });
                        // The lower bound is applied only when liststartDate parsed, so without
                        // that extra only the future-only rule limits the choice.
                        if (maxStartDateP != null) {
                            builder.minDateRange(maxStartDateP);
                        }
                        builder.display();

                    } else {
                        new SingleDateAndTimePickerDialog.Builder(CurrentActivity)
                                .mustBeOnFuture()
                                .mainColor(getResources().getColor(R.color.colorAccent))
                                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                    @Override
                                    public void onDisplayed(SingleDateAndTimePicker picker) {
                                    }
                                })
                                .title("Select")
                                .listener(new SingleDateAndTimePickerDialog.Listener() {
                                    @Override
                                    public void onDateSelected(Date date) {
                                        edt_create_lead_start_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(date.getTime(), "dd-MM-yyyy hh:mm a"));
                                        // Same one-hour end rule as the branch above, for a picker
                                        // opened on an empty start field.
                                        if (type.equals("I")) {
                                            edt_create_lead_end_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(((date.getTime() + 3600000)), "dd-MM-yyyy hh:mm a"));
                                        }
                                    }
                                }).display();
                    }
                    break;
                case R.id.edt_create_lead_end_date:
                    // The end picker may not go below the current start text; if that text fails
                    // to parse, maxDate stays null.
                    String Startdatebe = edt_create_lead_start_date.getText().toString();
                    String Enddate = edt_create_lead_end_date.getText().toString();
                    Date maxDate = null;
                    try {
                        maxDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(Startdatebe);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // In edit mode the picker opens on the current end, or on the start when the
                    // end field is empty.
                    if (type.equals("U")) {
                        try {
                            maxDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(Startdatebe);
                            if (Smart.isStringNullOrEmpty(Enddate)) {
                                minStartDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(Startdatebe);
                            } else {
                                minStartDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH).parse(Enddate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        new SingleDateAndTimePickerDialog.Builder(CurrentActivity)
                                .mustBeOnFuture()
                                .mainColor(getResources().getColor(R.color.colorAccent))
                                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                    @Override
                                    public void onDisplayed(SingleDateAndTimePicker picker) {
                                    }
                                })
                                .title("Select")
                                .defaultDate(minStartDate)
                                .minDateRange(maxDate)
                                .listener(new SingleDateAndTimePickerDialog.Listener() {
                                    @Override
                                    public void onDateSelected(Date date) {
                                        edt_create_lead_end_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(date.getTime(), "dd-MM-yyyy hh:mm a"));
                                    }
                                }).display();

                    } else {
                        // In create mode the end picker opens without a default date, bounded
                        // below by the start.
                        new SingleDateAndTimePickerDialog.Builder(CurrentActivity)
                                .mustBeOnFuture()
                                .mainColor(getResources().getColor(R.color.colorAccent))
                                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                                    @Override
                                    public void onDisplayed(SingleDateAndTimePicker picker) {
                                    }
                                })
                                .title("Select")
                                .minDateRange(maxDate)
                                .listener(new SingleDateAndTimePickerDialog.Listener() {
                                    @Override
                                    public void onDateSelected(Date date) {
                                        edt_create_lead_end_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(date.getTime(), "dd-MM-yyyy hh:mm a"));
                                    }
                                }).display();
                    }

                    break;

                case R.id.edt_create_lead_assignees:
                    // Splits the field on commas and ticks every list item whose name matches a
                    // part case-insensitively, so the popup opens with the current assignees
                    // checked; for example "A,B" ticks the items named A and B.
                    String[] result = null;
                    if (arrayListAss != null) {
                        if (edt_create_lead_assignees.length() > 0) {
                            String str_name = edt_create_lead_assignees.getText().toString();
                            result = str_name.split(",");
                        }
                        if (result != null && result.length > 0) {
                            for (int bb = 0; bb < result.length; bb++) {
                                for (int k = 0; k < arrayListAss.size(); k++) {
                                    if (result[bb].equalsIgnoreCase((arrayListAss.get(k).getDisplayMember()))) {
                                        arrayListAss.get(k).setChecked(true);
                                    }
                                }
                            }
                        }
                    }
                    // The popup's result returns through onDoneClick with the popup_assignees tag.
                    PopUpCheckListWithSearch list = PopUpCheckListWithSearch.newInstance(arrayListAss, "Select Assignees");
                    list.setCancelable(true);
                    list.show(getFragmentManager(), popup_assignees);
                    break;

                case R.id.edt_create_lead_activity_type:

                    // Single-choice popups return through onPopUpListDoneClick, tagged so the
                    // callback knows which field to fill.
                    PopUpListWithSearch list_Activity_type = PopUpListWithSearch.newInstance(arrayListType, "Select Type");
                    list_Activity_type.setCancelable(true);
                    list_Activity_type.show(getFragmentManager(), Popup_Type);


                    break;
                case R.id.edt_create_lead_activity_status:
                    PopUpListWithSearch list_status = PopUpListWithSearch.newInstance(arrayListsta, "Select Status");
                    list_status.setCancelable(true);
                    list_status.show(getFragmentManager(), Popup_Status);

                    break;
                case R.id.edt_create_lead_lead_stage:
                    PopUpListWithSearch list_stage = PopUpListWithSearch.newInstance(arrayListLead, "Select Stage");
                    list_stage.setCancelable(true);
                    list_stage.show(getFragmentManager(), Popup_Stage);
                    break;
            }
        }
        return true;
    }

    @Override
    public void onPopUpListDoneClick(String Name, String ID, String Popup_Name) {
        if (Popup_Name.equalsIgnoreCase(Popup_Type)) {
            // An empty id is ignored, leaving the current type unchanged.
            if (ID.length() > 0) {

                // Choosing a type different from the current one clears the activity text;
                // choosing the same type keeps it.
                if (!Smart.isStringNullOrEmpty(type_id)) {
                    if (!(ID.equals(type_id))) {
                        edt_create_lead_activity.setText("");
                    }
                }
                type_id = ID;
                edt_create_lead_activity_type.setText(Name);

                // Meeting and call types prefill a text prefix and show the contact icon; other
                // types remove that icon.
                if (type_id.equals("3")) {//MEETING
                    edt_create_lead_activity.setText("Meeting With ");
                    edt_create_lead_activity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_edit_grey, 0, R.drawable.ic_action_contact_list, 0);
                } else if (type_id.equals("4")) {//Phone Call
                    edt_create_lead_activity.setText("Call To ");
                    edt_create_lead_activity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_edit_grey, 0, R.drawable.ic_action_contact_list, 0);
                } else {
                    edt_create_lead_activity.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_edit_grey, 0, 0, 0);
                }
            }
        } else if (Popup_Name.equalsIgnoreCase(Popup_Status)) {
            // Status and stage take the id and name as given, with no empty check.
            statusId = ID;
            edt_create_lead_activity_status.setText(Name);

        } else if (Popup_Name.equalsIgnoreCase(Popup_Stage)) {
            stageId = ID;
            edt_create_lead_lead_stage.setText(Name);

        } else if (Popup_Name.equalsIgnoreCase(Popup_Dependency)) {
            // Dependency and predecessor choices belong to the dependency dialog and are dropped
            // if no dialog has been opened.
            if (leadShowDependencyDialog != null) {
                leadShowDependencyDialog.onPopUpListDoneClick(Name, ID, Popup_Name);
            }
        } else if (Popup_Name.equalsIgnoreCase(Popup_Predecessor)) {
            if (leadShowDependencyDialog != null) {
                leadShowDependencyDialog.onPopUpListDoneClick(Name, ID, Popup_Name);
            }
        }
    }

    @Override
    public void onDoneClick(String Names, String ID, String Popup_Name) {
        if (Popup_Name.equalsIgnoreCase(popup_assignees)) {
            if (ID.length() > 0) {
                assigneesId = ID;
                // With several ids the names are looked up in one "PersonID in (...)" query and
                // joined with commas, so "5,9" can show "A,B"; the order follows the rows the
                // query returns.
                if (ID.contains(",")) {
                    ArrayList<TabPersonWithGroupMaster> assignee_names = Smart.Select("PersonID in (" + ID + ")", TabPersonWithGroupMaster.class);
                    if (assignee_names.size() > 0) {
                        String names = "";
                        for (int k = 0; k < assignee_names.size(); k++) {
                            names += assignee_names.get(k).Name + ",";
                        }
                        if (names.length() > 0) {
                            // Drops the trailing comma left by the join loop.
                            String assignee = names.substring(0, names.length() - 1);
                            edt_create_lead_assignees.setText(assignee);
                        }
                    }
                } else {
                    // A single id uses the name text the popup returned.
                    edt_create_lead_assignees.setText(Names);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu_feedback layout supplies the Save item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_feedback_Save:

                // Save runs only when validate passes; a failed check falls through to the
                // superclass call.
                if (validate()) {
                    SaveAction();
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in order; the first empty one gets a warning toast and focus, and the
     * method returns false; assignees and dependency are not checked.
     */
    private boolean validate() {
        if (Smart.isStringNullOrEmpty(edt_create_lead_activity_type.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Activity Type!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_create_lead_activity_type.requestFocus();
            return false;
        }
        // Activity text is required only while its field is visible.
        if (edt_create_lead_activity.getVisibility() == View.VISIBLE) {
            if (Smart.isStringNullOrEmpty(edt_create_lead_activity.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Activity!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                edt_create_lead_activity.requestFocus();
                return false;
            }
        }
        if (Smart.isStringNullOrEmpty(edt_create_lead_start_date.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Start Date!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_create_lead_start_date.requestFocus();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_create_lead_end_date.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter End Date!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_create_lead_end_date.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_create_lead_activity_status.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Activity Status!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_create_lead_activity_status.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_create_lead_lead_stage.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Lead Stage!!!", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            edt_create_lead_lead_stage.requestFocus();
            return false;
        }
        return true;

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        LogUtils.printVerbose("contactinfo:", "Here--" + reqCode + "--" + resultCode);

        // Single contact from the system picker: reads the contact id and whether it has a phone
        // number, then looks up its phone rows.
        if (reqCode == PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String contactId =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String str_has_phone_number = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // A contact without a phone number leaves the activity text unchanged.
                    if (str_has_phone_number.equalsIgnoreCase("1")) {
                        Cursor phones = getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
                                                + contactId, null,
                                        null);
                        // Uses the first phone row; "data1" is the column holding the number.
                        phones.moveToFirst();
                        String contactNumber = phones.getString(phones
                                .getColumnIndex("data1"));
                        phones.close();
                        String str_contact_name = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // Spaces and dashes are stripped from the number, so "12 34-56" is written
                        // as "Call To Name[123456]".
                        edt_create_lead_activity.setText("Call To " + str_contact_name + "[" + contactNumber.replace(" ", "").replace("-", "") + "]");
                    }
                }
            }
        } else if ((reqCode == PICK_MULTIPLE_CONTACTS) && (resultCode == Activity.RESULT_OK)) {
            mGroups = (List<Group>) data.getSerializableExtra("RESULT_GROUP_DATA");
            mContacts = (List<Contact>) data.getSerializableExtra("RESULT_CONTACT_DATA");
            populateContactList(mGroups, mContacts);

        }
    }

    /**
     * Writes the picked contacts into the activity text, one "name - phone" line each, and appends
     * each contact's getPhone(0) value to contact_numbers; any exception is caught and its message
     * appended to the builder.
     */
    private void populateContactList(List<Group> groups, List<Contact> contacts) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            if (groups != null && !groups.isEmpty()) {
                sb.append("GROUPS\n");
                for (Group group : groups) {
                    populateContact(sb, group, "");
                    for (Contact contact : group.getContacts()) {
                        populateContact(sb, contact, "    ");
                    }
                }
            }
            if (contacts != null && !contacts.isEmpty()) {
                sb.append("CONTACTS - \n");
                String spinnername = "";
                String contacts_str = "";
                for (Contact contact : contacts) {
                    LogUtils.printVerbose(TAG, "PhoneNo--" + contact.getPhone(2));
                    spinnername = spinnername + contact.getDisplayName() + ",";
                    // The shown line uses getPhone(2) while contact_numbers uses getPhone(0); two
                    // contacts give "Meeting with \nA - p1\nB - p2\n".
                    contacts_str = contacts_str + contact.getDisplayName() + " - " + contact.getPhone(2) + "\n";
                    contact_numbers = contact_numbers + contact.getPhone(0) + ";";
                    LogUtils.printVerbose("Multiple Contacts", "" + spinnername);
                }
                if (spinnername.length() > 0) {
                    edt_create_lead_activity.setText("Meeting with \n" + contacts_str);
                    // Removes the trailing semicolon left by the loop.
                    contact_numbers = contact_numbers.substring(0, contact_numbers.length() - 1);
                }
            }
        } catch (Exception e) {
            sb.append(e.getMessage());
        }
    }

    /**
     * Appends one indented display name and a newline; groups are written unindented and their
     * contacts with four spaces.
     */
    private void populateContact(SpannableStringBuilder sb, ContactElement contactElement, String padding) {
        String text = contactElement.getDisplayName();
        sb.append(padding);
        sb.append(text + "\n");
    }

    /**
     * May be called off the main thread, so UI work goes through runOnUiThread. SAVE_LEAD_ACTIVITY_URL_CODE matches the
     * id passed in SaveAction, and an empty response is ignored silently.
     */
    @Override
    public void OnResponse(String RequestID, String Error, String Response) {
        switch (RequestID) {
            case WebURLCode.SAVE_LEAD_ACTIVITY_URL_CODE:
                if (!Smart.isStringNullOrEmpty(Response)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A statuscode of true shows success, returns RESULT_OK to the caller
                            // and closes the screen; otherwise the server's error message is shown
                            // and the form stays open.
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                            if (baseEntity.statuscode) {//statuscode=true
                                CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_LEAD_ACTIVITY_LIST_URL_CODE:
                // List responses are passed on to the open dependency dialog and dropped if none
                // exists.
                if (leadShowDependencyDialog != null) {
                    leadShowDependencyDialog.OnResponse(RequestID, Error, Response);
                }
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_create_lead_dependency:
                // A new dialog is built on each click for the current lead and kept in a field, so
                // popup results and list responses can be routed to it.
                leadShowDependencyDialog = LeadShowDependencyDialog.newInstance(LeadID);
                leadShowDependencyDialog.show(getFragmentManager(), "LeadShowDependencyDialog");
                leadShowDependencyDialog.setCancelable(false);
                break;
        }

    }

    /**
     * Builds the save request from the field text and the stored ids and posts it; the answer
     * comes back to OnResponse under SAVE_LEAD_ACTIVITY_URL_CODE.
     */
    private void SaveAction() {
        String url = WebAPIConstants.MAIN_URL + "LeadActivity/SaveActivity/DeviceType=Android";
        // serializeNulls keeps keys whose value is null, so an unset id is sent as JSON null
        // rather than left out.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // Display text is turned into the server pattern, for example "02:30 PM" after the day
        // part becomes "14:30" after a year-month-day part.
        String enddate = DateTimeUtils.ConvertDateFormat(edt_create_lead_end_date.getText().toString(), "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm");
        String startdate = DateTimeUtils.ConvertDateFormat(edt_create_lead_start_date.getText().toString(), "dd-MM-yyyy hh:mm a", "yyyy-MM-dd HH:mm");
        activity = edt_create_lead_activity.getText().toString();
        // Without a popup choice the owner is the current user.
        if (Smart.isStringNullOrEmpty(assigneesId)) {
            assigneesId = UserId;
        }
        // An empty dependency field sends the string "[]"; otherwise one Dependency entry is built
        // from the values onSaveClick stored, and any still unset go out as nulls.
        if (Smart.isStringNullOrEmpty(edt_create_lead_dependency.getText().toString())) {
            dependency = "[]";
        } else {
            ArrayList<SaveCreateLeadActivityEntity.Dependency> dep_list = new ArrayList<>();
            SaveCreateLeadActivityEntity.Dependency dep = new SaveCreateLeadActivityEntity.Dependency(day_lag, predecessor_name, predecessor_id, dependency_id, LeadID, dependency_name);
            dep_list.add(dep);
            JsonArray dep_json_array = null;
            if (dep_list.size() > 0) {
                LogUtils.printVerbose(TAG, TAG + "--" + gson.toJson(dep_list));
                JsonElement je = JsonParser.parseString(gson.toJson(dep_list));
                dep_json_array = je.getAsJsonArray();
                LogUtils.printVerbose(TAG, TAG + "--" + dep_json_array.toString());
            }
            // Dependency holds JSON text, so when the map is serialized it becomes a quoted,
            // escaped string inside the request rather than a nested array.
            dependency = dep_json_array != null ? dep_json_array.toString() : "[]";
        }
        Map<String, Object> mapData = new HashMap<>();
        mapData.put("enddate", enddate);
        mapData.put("startdate", startdate);
        mapData.put("Dependency", dependency);
        mapData.put("activitytypeid", type_id);
        mapData.put("userid", UserId);
        mapData.put("ownerid", assigneesId);
        mapData.put("templatetid", "0");
        // mode carries "U" or "I", matching how init read the screen's mode.
        mapData.put("mode", type);
        mapData.put("activityname", activity);
        mapData.put("activityid", ActivityID);
        mapData.put("leadid", LeadID);
        mapData.put("leadstageid", stageId);
        mapData.put("statusid", statusId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapData));
        try {
            // Any exception from starting the request is only logged; no toast is shown and the
            // form stays open.
            WebService.FetchDataProgressDialog(CurrentActivity, url, body, WebURLCode.SAVE_LEAD_ACTIVITY_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveClick(String day_lags, String dependency, String dependency_ids, String dependency_name, String predecessor_ids, String predecessor_name) {
        this.day_lag = day_lags;
        this.dependency_id = dependency_ids;
        this.dependency_name = dependency_name;
        this.predecessor_id = predecessor_ids;
        this.predecessor_name = predecessor_name;
        if (day_lags.equals("0")) {
            edt_create_lead_dependency.setText(dependency);
        } else {
            edt_create_lead_dependency.setText(String.format("%s + %sD", dependency, day_lags));
        }

    }

}
