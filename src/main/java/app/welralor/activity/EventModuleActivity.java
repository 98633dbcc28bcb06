/*
 * Drives the screen that creates or edits one event: form values and selections are kept in
 * activity fields and posted as one JSON body to Event/SaveEvent. onCreate runs init, which reads
 * the user, the company and an optional event id, then UIComponent, which binds views, fills
 * new-event defaults and, for an existing id, requests the stored event so SetUpData can overwrite
 * those defaults. Typing in the location, customer, owner and client fields starts a one-second
 * debounced lookup whose pick-lists answer through onPopUpListDoneClick or onDoneClick. Server
 * replies reach the two OnResponse overloads by request code, repeat settings return through
 * onActivityResult, and Validation gates SaveEvent.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.EventAttendeesAdapter;
import app.welralor.adapter.EventContactPersonDetialAdapter;
import app.welralor.adapter.PopUpWithCheckListRecyclerViewAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.GetEventDataEntity;
import app.welralor.entities.SaveEventModalClass;
import app.welralor.entities.SingleValueListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, spinner picks, both kinds of web response and
 * both kinds of popup. Each callback therefore tells its cases apart by view id, request code or
 * popup tag.
 */
public class EventModuleActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, Spinner.OnItemSelectedListener, WebService.WSResponseWithExtra, View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = "EventModuleActivity";
    /**
     * Context handed to adapters, dialogs, toasts, the preference manager and every web call.
     */
    private Activity CurrentActivity = EventModuleActivity.this;
    private Toolbar toolbar;
    private Spinner spnr_reminder_time_type;
    private CardView cv_add_contact_person, cv_add_frequency;
    private RecyclerView rv_reminder_type, rv_event_attendees, rv_contact_person_detail;
    private AutoCompleteTextView autocomplete_customer_name, autocomplete_owner_name, autocomplete_client, autocomplete_contact_person, autocomplete_event_location;
    private LinearLayout ll_event_name, ll_event_owner_name, ll_client_name, ll_spnr_owner, ll_spnr_client, ll_event_customer_name, ll_spnr_customer_name, ll_event_contact_person, ll_autocomplete_contact_person
            , ll_event_location, ll_autocomplete_event_location, ll_estimate_time, ll_estimate_hr_min, ll_estimate_hr
            , ll_estimate_min, ll_event_desc, ll_edt_event_desc, ll_event_start_datetime, ll_event_end_datetime
            , ll_event_frequency, ll_spnr_frequency, ll_reminder_before, ll_reminder_hr, ll_reminder_time_type
            , ll_reminder_type, ll_rv_reminder_type, ll_rv_attendees;

    /**
     * onDoneClick tells the two check-list popups apart by comparing its tag with these strings,
     * the same ones passed to dialog.show when each popup opens.
     */
    public final String POPUP_WITH_REMINDER_TYPE = "POPUP_WITH_REMINDER_TYPE", POPUP_WITH_ATTENDEES = "POPUP_WITH_ATTENDEES";
    private CustomTextView txt_event_start_datetime_title, txt_event_end_datetime_title, txt_event_frequency_title, txt_reminder_before_title, txt_reminder_type_title, txt_client_name_title
            , txt_event_name_title, txt_event_customer_name_title, txt_event_contact_person_title, txt_event_location_title, txt_estimate_hr_title, txt_event_desc_title
            , txt_event_owner_name_title, txt_caption_attendees_head, txt_caption_internal_attendees_head, txt_caption_external_attendees_head;
    private CustomEditText edt_event_name, edt_estimate_hr, edt_estimate_min, edt_event_desc, edt_start_date, edt_end_date, edt_end_time, edt_start_time;
    /**
     * Request code for CommonFrequencyActivity. onActivityResult reads the repeat values only when
     * the result carries this code and RESULT_OK.
     */
    public final int INTENT_ADD_FREQUENCY = 1000;
    private CardView cv_submit;
    private CardView cv_event_top_detail;
    private CheckBox chk_is_allday_event;
    /**
     * The last five strings are fragment tags of the single-choice popups, compared in
     * onPopUpListDoneClick. START_TIME_TAG tags the start-time picker.
     */
    public final String START_TIME_TAG = "START_TIME_TAG", END_TIME_TAG = "END_TIME_TAG", Popup_Client = "Client", Popup_Owner = "Owner", Popup_Customer = "Customer", Popup_Contact_Person = "Contact_Person", Popup_Meeting_Room = "Meeting_Room";
    /**
     * Set by init from shared preferences with "0" as the fallback argument. UserId and CompanyId
     * go into every request, and SaveEvent parses both with Integer.parseInt.
     */
    private String UserId = "", CompanyId = "", Username = "";
    /**
     * FetchLocation, FetchCustomerName and FetchOwner gate the debounced lookups of their fields,
     * and a lookup runs only while its flag is true. A pick, some results and SetUpData set a flag
     * false. Only emptying the field sets it true again, so text edited after a pick starts no
     * lookup until the field is cleared.
     */
    private boolean FetchLocation = true, FetchCustomer = true, FetchContactPerson = true, FetchCustomerName = true,
            FetchOwner = true, FetchClient = true;
    /**
     * The flag that the client field's watcher reads. It follows the same rule as the flags above
     * and is turned false by a client pick or by SetUpData.
     */
    private boolean fetchClient = true;
    /**
     * Both start at the current time. cal_end_datetime is moved by the start-time picker and by
     * the end-date picker, and it seeds the end-time picker's first hour and minute.
     */
    private Calendar cal_start_datetime, cal_end_datetime;
    private SharedPrefManager spm;
    private Gson gson;
    private CustomEditText edt_reminder_value;
    /**
     * Selections sent by SaveEvent. The id fields start at "0", so
     * Integer.parseInt(selectedClientId) gets a number when no client is picked. FrequencyInterval
     * starts at "1" and the other repeat values at "0" or empty until CommonFrequencyActivity or
     * SetUpData replaces them. ReminderType and SelectedAttendees hold ids joined by commas.
     */
    private String selectedMeetingRoom = "", selectedCustomer = "", selectedCustomerID = "0",
            selectedContactPerson = "", selectedOwner = "", selectedOwnerId = "0", selectedClient = "", selectedClientId = "0", selectedReminderBeforeOptionId = "", selectedReminderTypeId = ""
            , Start_Date = "", End_Date = "", Start_Time = "", End_Time = "", Est_Hr = "0", Est_Min = "0", SelectedAttendees = "", ReminderFreq = "", ReminderType = "", ReminderValue = "", EndScheduleChoice = "", RepeatFor = "", RecursEvery = "", Latitude = "", Longitude = "", FrequencyInterval = "1", FrequencyDate = "0", WeekDayNumber = "0", FrequencyDay = "0", FrequencyUnitID = "0";
    /**
     * PopUpKeyValue lists behind the popups and chip rows. selected_arrayListReminderType and
     * selectedAttendeeList back the chips. The other lists hold the last set of choices offered in
     * a popup.
     */
    private ArrayList<PopUpKeyValue> meetingRoomList, customerList, eventOwnerList, arrayListReminderType, selected_arrayListReminderType, attendeeList, selectedAttendeeList;
    /**
     * contactPersonArrayList is sent with SaveEvent as the per-person rows.
     * manualContactPersonArrayList keeps only the rows added with cv_add_contact_person, so
     * onDoneClick can append them again after it rebuilds the list from attendee picks.
     */
    private ArrayList<SaveEventModalClass.AllAttendees> contactPersonArrayList, manualContactPersonArrayList;
    private PopUpWithCheckListRecyclerViewAdapter adapter_reminder_type;
    private KeyValueSpinner adapter_reminder_before_option;
    private AutoCompleteTextViewAdapter adapter_contact_person;
    private EventContactPersonDetialAdapter contactPersonDetialAdapter;
    private EventContactPersonDetialAdapter.onItemClick contactPersonClickListner;
    private EventAttendeesAdapter.onItemClick eventAttendeesClickListner;
    private ArrayList<KeyValueEntity> contactPersonList, arrayListReminderBeforeOption;
    private ProgressDialog progressDialog;
    private PopUpWithCheckListRecyclerViewAdapter.onItemClick remindertypeClickListner;
    private EventAttendeesAdapter eventAttendeesAdapter;
    /**
     * is_for_meril starts true, but UIComponent sets it false for every event. It decides whether
     * Validation and SaveEvent read the estimate, and which toast removeAttendee shows.
     */
    private boolean is_for_meril = true, id_Edit_Mode = false;
    /**
     * 0 until init reads an id from the intent. A value above zero makes the event load on start,
     * and the value goes into the save body either way.
     */
    private int EventID = 0;
    private GetEventDataEntity.Data EventData;

    /**
     * Mirrors chk_is_allday_event through the checkbox's change listener and is sent as the
     * all-day value in SaveEvent.
     */
    private boolean is_allday_event = false;
    /**
     * Every Timer that the search watchers create, kept so onDestroy can cancel those still
     * pending.
     */
    private final ArrayList<Timer> searchTimers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_module);
        //-- setting up toolbar --//
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first: UIComponent reads EventID to decide whether to load the event, and
        // its defaults use UserId and Username.
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");
        Username = spm.GetSPDataString("SP_Name", "0");
        // Bundle.getInt gives 0 when "eventid" is missing, so an intent without it opens an empty
        // form for a new event.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            EventID = bundle.getInt("eventid");
        }
    }

    /**
     * Fills the form from a fetched event. It runs only from response GET_EVENT_DATA_CODE, after UIComponent has
     * created the lists it adds to.
     */
    private void SetUpData(GetEventDataEntity.Data eventData) {
        // The server's id replaces the one from the intent and is the id that SaveEvent sends.
        EventID = eventData.getEventid();
        edt_event_name.setText(eventData.getEventname());
        // Both branches build a new list and drop the current-user chip that UIComponent added.
        // With no assignees, the attendee row keeps only the empty entry. Assignees 3 and 8 give
        // SelectedAttendees "3,8", since SelectedAttendees is still empty at this point.
        if (eventData.getAssigneeArrayList().size() > 0) {
            selectedAttendeeList = new ArrayList<>();
            for (GetEventDataEntity.Data.Assignee assignee : eventData.getAssigneeArrayList()) {
                selectedAttendeeList.add(new PopUpKeyValue(assignee.getAssigneename(), String.valueOf(assignee.getAssigneeid())));
                // The ids go out with a save, as the attendee popup would join them.
                SelectedAttendees = SelectedAttendees + (SelectedAttendees.length() > 0 ? "," : "") + assignee.getAssigneeid();
            }
            // The empty pair ends the chip list. The code that joins ids skips it, and
            // removeAttendee ignores it.
            selectedAttendeeList.add(new PopUpKeyValue("", ""));
            eventAttendeesAdapter = new EventAttendeesAdapter(CurrentActivity, selectedAttendeeList, eventAttendeesClickListner);
            rv_event_attendees.setAdapter(eventAttendeesAdapter);
        } else {
            selectedAttendeeList = new ArrayList<>();
            selectedAttendeeList.add(new PopUpKeyValue("", ""));
            eventAttendeesAdapter = new EventAttendeesAdapter(CurrentActivity, selectedAttendeeList, eventAttendeesClickListner);
            rv_event_attendees.setAdapter(eventAttendeesAdapter);
        }


        // As after a pick from a popup, the saved texts start no search.
        FetchLocation = false;
        autocomplete_event_location.setText(eventData.getLocation());
        Latitude = eventData.getLatitude();
        Longitude = eventData.getLongitude();
        // selectedOwnerId must be set before the attendee loop below, which compares each person
        // id with it to flag the owner's row.
        selectedOwnerId = String.valueOf(eventData.getEventownerid());
        selectedOwner = eventData.getEventownername();
        FetchOwner = false;
        autocomplete_owner_name.setText(eventData.getEventownername());
        selectedClientId = String.valueOf(eventData.getClientid());
        selectedClient = eventData.getClientname();
        fetchClient = false;
        autocomplete_client.setText(eventData.getClientname());
        // The estimate is read as hours and minutes split at the dot, the form that SaveEvent
        // writes: "2.30" fills 2 and 30. A value without a dot leaves index 1 out of range, and
        // the exception ends in the catch of the GET_EVENT_DATA_CODE handler.
        String[] splitEstimateTime = eventData.getEstimation().split("\\.");
        edt_estimate_hr.setText(splitEstimateTime[0]);
        edt_estimate_min.setText(splitEstimateTime[1]);
        edt_event_desc.setText(eventData.getEventdesc());
        // Dates and times are stored as the server sends them and shown unchanged in their fields.
        // cal_start_datetime and cal_end_datetime keep the values set in UIComponent.
        Start_Date = eventData.getStartdate();
        edt_start_date.setText(Start_Date);
        Start_Time = eventData.getStarttime();
        edt_start_time.setText(Start_Time);
        End_Date = eventData.getEnddate();
        edt_end_date.setText(End_Date);
        End_Time = eventData.getEndtime();
        edt_end_time.setText(End_Time);

        // The reminder spinner is reduced to one option, the saved reminder, built as
        // KeyValueEntity(reminderfreqvalue, reminderfreq).
        edt_reminder_value.setText(eventData.getRemindervalue());
        arrayListReminderBeforeOption = new ArrayList<>();
        arrayListReminderBeforeOption.add(new KeyValueEntity(eventData.getReminderfreqvalue(), eventData.getReminderfreq()));
        adapter_reminder_before_option = new KeyValueSpinner(CurrentActivity, arrayListReminderBeforeOption);
        spnr_reminder_time_type.removeAllViews();
        spnr_reminder_time_type.setAdapter(adapter_reminder_before_option);

        // Weekday ids 2 and 5 give "2,5,". Without entries, FrequencyInterval keeps its "1". With
        // entries whose ids are all skipped, it ends up empty.
        if (eventData.getFrequencyIntervalArrayList().size() > 0) {
            FrequencyInterval = "";
            for (GetEventDataEntity.Data.FrequencyInterval frequencyInterval : eventData.getFrequencyIntervalArrayList()) {
                // Ids that are empty or zero are skipped. Each kept id is appended with a trailing
                // comma to the ids gathered so far.
                if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(frequencyInterval.getFrequencyweekdayid()))) {
                    FrequencyInterval += frequencyInterval.getFrequencyweekdayid() + ",";
                }
            }
        }

        // Same scheme for date ids: 1 and 15 give "1,15,". With no entries, the default "0" stays.
        if (eventData.getFrequencyDateArrayList().size() > 0) {
            FrequencyDate = "";
            for (GetEventDataEntity.Data.FrequencyDate frequencyDate : eventData.getFrequencyDateArrayList()) {
                if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(frequencyDate.getFrequencydateid()))) {
                    FrequencyDate += frequencyDate.getFrequencydateid() + ",";
                }
            }
        }

        // Same scheme for week-day numbers, which replace the default "0".
        if (eventData.getWeekDayNumberArrayList().size() > 0) {
            WeekDayNumber = "";
            for (GetEventDataEntity.Data.WeekDayNumber weekDayNumber : eventData.getWeekDayNumberArrayList()) {
                if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(weekDayNumber.getWeekdaynumberid()))) {
                    WeekDayNumber += weekDayNumber.getWeekdaynumberid() + ",";
                }
            }
        }

        if (eventData.getWeekDayNumberArrayList().size() > 0) {
            WeekDayNumber = "";
            for (GetEventDataEntity.Data.WeekDayNumber weekDayNumber : eventData.getWeekDayNumberArrayList()) {
                if (!Smart.isStringNullOrEmptyOrZero(String.valueOf(weekDayNumber.getWeekdaynumberid()))) {
                    WeekDayNumber += weekDayNumber.getWeekdaynumberid() + ",";
                }
            }
        }


        if (selected_arrayListReminderType.size() > 0) {
            selected_arrayListReminderType = new ArrayList<>();
        }
        // Saved reminder types become chips. Their ids are joined without a trailing comma, so ids
        // 1 and 3 give "1,3". The join appends to whatever ReminderType held before.
        if (eventData.getReminderTypeArrayList().size() > 0) {
            for (GetEventDataEntity.Data.ReminderType reminderType : eventData.getReminderTypeArrayList()) {
                selected_arrayListReminderType.add(new PopUpKeyValue(reminderType.getRemindertypename(), String.valueOf(reminderType.getRemindertypeid())));
                ReminderType = ReminderType + (ReminderType.length() > 0 ? "," : "") + reminderType.getRemindertypeid();
            }
        }
        // The adapter is recreated even when there are no saved types, so the chip row shows
        // exactly the list built here.
        adapter_reminder_type = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_arrayListReminderType, remindertypeClickListner);
        rv_reminder_type.setAdapter(adapter_reminder_type);
        chk_is_allday_event.setChecked(eventData.isIsallday());
        //--Contact Person --//
        if (eventData.getAttendeesArrayList().size() > 0) {
            // The event's own rows replace the new-event default row of the current user.
            contactPersonArrayList = new ArrayList<>();
            for (GetEventDataEntity.Data.Attendees attendees : eventData.getAttendeesArrayList()) {
                // Only the row whose person id equals the owner's id is flagged as owner, which
                // exempts it from Validation's distance check. Every row keeps the mask and
                // distance stored with the event.
                if (selectedOwnerId.equalsIgnoreCase(String.valueOf(attendees.getPersonid()))) {
                    contactPersonArrayList.add(new SaveEventModalClass.AllAttendees(attendees.getThirdpartycustomername(), attendees.getName(),
                            "", String.valueOf(attendees.getPersonid()), attendees.isIsmaskwear(),
                            String.valueOf(attendees.getDistance()), true));
                } else {
                    contactPersonArrayList.add(new SaveEventModalClass.AllAttendees(attendees.getThirdpartycustomername(), attendees.getName(),
                            "", String.valueOf(attendees.getPersonid()), attendees.isIsmaskwear(),
                            String.valueOf(attendees.getDistance()), false));
                }


            }
            // Set only when the event has attendee rows. Otherwise the current-user row added by
            // UIComponent stays.
            contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
            rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
        }
    }

    /**
     * Binds every view, creates the lists the callbacks share, lays out the two chip rows and
     * starts the event load for an existing id. It then applies defaults, visibility and all
     * listeners. The item callbacks are created here, so no popup, chip or search works before
     * this runs.
     */
    private void UIComponent() {
        cv_event_top_detail = findViewById(R.id.cv_event_top_detail);
        spnr_reminder_time_type = (Spinner) findViewById(R.id.spnr_reminder_time_type);
        rv_reminder_type = (RecyclerView) findViewById(R.id.rv_reminder_type);
        autocomplete_customer_name = (AutoCompleteTextView) findViewById(R.id.autocomplete_customer_name);
        autocomplete_owner_name = (AutoCompleteTextView) findViewById(R.id.autocomplete_owner_name);
        autocomplete_client = (AutoCompleteTextView) findViewById(R.id.autocomplete_client);
        autocomplete_contact_person = (AutoCompleteTextView) findViewById(R.id.autocomplete_contact_person);
        autocomplete_event_location = (AutoCompleteTextView) findViewById(R.id.autocomplete_event_location);

        ll_event_name = (LinearLayout) findViewById(R.id.ll_event_name);
        ll_event_owner_name = (LinearLayout) findViewById(R.id.ll_event_owner_name);
        ll_client_name = (LinearLayout) findViewById(R.id.ll_client_name);
        ll_rv_attendees = (LinearLayout) findViewById(R.id.ll_rv_attendees);
        ll_spnr_owner = (LinearLayout) findViewById(R.id.ll_spnr_owner);
        ll_spnr_client = (LinearLayout) findViewById(R.id.ll_spnr_client);

        ll_event_customer_name = (LinearLayout) findViewById(R.id.ll_event_customer_name);
        ll_spnr_customer_name = (LinearLayout) findViewById(R.id.ll_spnr_customer_name);
        ll_autocomplete_contact_person = (LinearLayout) findViewById(R.id.ll_autocomplete_contact_person);
        ll_event_location = (LinearLayout) findViewById(R.id.ll_event_location);
        ll_autocomplete_event_location = (LinearLayout) findViewById(R.id.ll_autocomplete_event_location);
        ll_estimate_time = (LinearLayout) findViewById(R.id.ll_estimate_time);
        ll_estimate_hr_min = (LinearLayout) findViewById(R.id.ll_estimate_hr_min);
        ll_estimate_hr = (LinearLayout) findViewById(R.id.ll_estimate_hr);
        ll_event_desc = (LinearLayout) findViewById(R.id.ll_event_desc);
        ll_edt_event_desc = (LinearLayout) findViewById(R.id.ll_edt_event_desc);
        ll_event_start_datetime = (LinearLayout) findViewById(R.id.ll_event_start_datetime);
        ll_event_end_datetime = (LinearLayout) findViewById(R.id.ll_event_end_datetime);
        ll_event_frequency = (LinearLayout) findViewById(R.id.ll_event_frequency);
        ll_spnr_frequency = (LinearLayout) findViewById(R.id.ll_spnr_frequency);
        ll_reminder_before = (LinearLayout) findViewById(R.id.ll_reminder_before);
        ll_reminder_hr = (LinearLayout) findViewById(R.id.ll_reminder_hr);
        ll_reminder_time_type = (LinearLayout) findViewById(R.id.ll_reminder_time_type);
        ll_reminder_type = (LinearLayout) findViewById(R.id.ll_reminder_type);
        ll_rv_reminder_type = (LinearLayout) findViewById(R.id.ll_rv_reminder_type);

        txt_event_name_title = (CustomTextView) findViewById(R.id.txt_event_name_title);
        txt_event_owner_name_title = (CustomTextView) findViewById(R.id.txt_event_owner_name_title);
        txt_client_name_title = (CustomTextView) findViewById(R.id.txt_client_name_title);
        txt_caption_internal_attendees_head = (CustomTextView) findViewById(R.id.txt_caption_internal_attendees_head);
        txt_caption_external_attendees_head = (CustomTextView) findViewById(R.id.txt_caption_external_attendees_head);
        txt_event_customer_name_title = (CustomTextView) findViewById(R.id.txt_event_customer_name_title);
        txt_event_contact_person_title = (CustomTextView) findViewById(R.id.txt_event_contact_person_title);
        txt_event_location_title = (CustomTextView) findViewById(R.id.txt_event_location_title);
        txt_estimate_hr_title = (CustomTextView) findViewById(R.id.txt_estimate_hr_title);
        txt_event_desc_title = (CustomTextView) findViewById(R.id.txt_event_desc_title);
        txt_event_start_datetime_title = (CustomTextView) findViewById(R.id.txt_event_start_datetime_title);
        txt_event_end_datetime_title = (CustomTextView) findViewById(R.id.txt_event_end_datetime_title);
        txt_event_frequency_title = (CustomTextView) findViewById(R.id.txt_event_frequency_title);
        txt_reminder_before_title = (CustomTextView) findViewById(R.id.txt_reminder_before_title);
        txt_reminder_type_title = (CustomTextView) findViewById(R.id.txt_reminder_type_title);
        txt_caption_attendees_head = (CustomTextView) findViewById(R.id.txt_caption_attendees_head);

        cv_add_frequency = (CardView) findViewById(R.id.cv_add_frequency);
        edt_event_name = (CustomEditText) findViewById(R.id.edt_event_name);
        edt_estimate_hr = (CustomEditText) findViewById(R.id.edt_estimate_hr);
        edt_estimate_min = (CustomEditText) findViewById(R.id.edt_estimate_min);
        edt_event_desc = (CustomEditText) findViewById(R.id.edt_event_desc);
        edt_start_date = (CustomEditText) findViewById(R.id.edt_start_date);
        edt_end_date = (CustomEditText) findViewById(R.id.edt_end_date);
        edt_end_time = (CustomEditText) findViewById(R.id.edt_end_time);
        edt_start_time = (CustomEditText) findViewById(R.id.edt_start_time);
        edt_reminder_value = (CustomEditText) findViewById(R.id.edt_reminder_value);
        cv_submit = (CardView) findViewById(R.id.cv_submit);
        chk_is_allday_event = (CheckBox) findViewById(R.id.chk_is_allday_event);
        cv_add_contact_person = (CardView) findViewById(R.id.cv_add_contact_person);
        rv_event_attendees = (RecyclerView) findViewById(R.id.rv_event_attendees);
        rv_contact_person_detail = (RecyclerView) findViewById(R.id.rv_contact_person_detail);
        rv_contact_person_detail.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.VERTICAL, false));

        // These lists are created before any response can arrive. SetUpData reads
        // selected_arrayListReminderType, and removeAttendee reads contactPersonArrayList, without
        // creating them first.
        contactPersonArrayList = new ArrayList<>();
        selectedAttendeeList = new ArrayList<>();
        meetingRoomList = new ArrayList<>();
        customerList = new ArrayList<>();
        contactPersonList = new ArrayList<>();
        manualContactPersonArrayList = new ArrayList<>();
        eventOwnerList = new ArrayList<>();
        arrayListReminderBeforeOption = new ArrayList<>();
        arrayListReminderType = new ArrayList<>();
        selected_arrayListReminderType = new ArrayList<>();
        attendeeList = new ArrayList<>();

        // FlexboxLayoutManager with ROW direction and WRAP lays chips out left to right and starts
        // a new line when a row is full. The attendee row below uses the same setup.
        FlexboxLayoutManager layoutManager_reminderType = new FlexboxLayoutManager(CurrentActivity);
        layoutManager_reminderType.setFlexDirection(FlexDirection.ROW);
        layoutManager_reminderType.setFlexWrap(FlexWrap.WRAP);
        rv_reminder_type.setLayoutManager(layoutManager_reminderType);

        FlexboxLayoutManager layoutManager_eventAttendees = new FlexboxLayoutManager(CurrentActivity);
        layoutManager_eventAttendees.setFlexDirection(FlexDirection.ROW);
        layoutManager_eventAttendees.setFlexWrap(FlexWrap.WRAP);
        rv_event_attendees.setLayoutManager(layoutManager_eventAttendees);

        // An EventID above zero means an existing event. Its data is fetched with request GET_EVENT_DATA_CODE and
        // filled in by SetUpData when the response arrives, over the defaults below. The block
        // below applies to every event: the defaults, is_for_meril = false, the visible sections
        // and all listeners and item callbacks.
        if (EventID > 0) {
            GetEventData(EventID);
        }
        {
            // New events start with a reminder value of 5. SaveEvent sends it as the reminder
            // value until the number picker changes it.
            edt_reminder_value.setText("5");
            is_for_meril = false;
            chk_is_allday_event.setVisibility(View.VISIBLE);
            ll_estimate_time.setVisibility(View.VISIBLE);
            ll_event_desc.setVisibility(View.VISIBLE);
            ll_reminder_before.setVisibility(View.VISIBLE);
            ll_reminder_type.setVisibility(View.VISIBLE);
            ll_event_owner_name.setVisibility(View.VISIBLE);
            cv_add_frequency.setVisibility(View.VISIBLE);
            txt_caption_attendees_head.setVisibility(View.VISIBLE);
            txt_caption_internal_attendees_head.setVisibility(View.GONE);
            txt_caption_external_attendees_head.setVisibility(View.GONE);


            txt_event_location_title.setText("Event Location");

            // Fills the reminder-before spinner from the local frequency table. The listener set
            // next stores the chosen id in ReminderFreq.
            LoadReminderBeforeOption();
            spnr_reminder_time_type.setOnItemSelectedListener(this);
            edt_start_date.setOnClickListener(this);
            edt_start_time.setOnClickListener(this);
            edt_end_date.setOnClickListener(this);
            edt_end_time.setOnClickListener(this);
            cv_add_contact_person.setOnClickListener(this);
            edt_reminder_value.setOnClickListener(this);
            cv_submit.setOnClickListener(this);
            cv_add_frequency.setOnClickListener(this);
            ll_rv_reminder_type.setOnClickListener(this);
            chk_is_allday_event.setOnCheckedChangeListener((compoundButton, b) -> {
                is_allday_event = b;
            });


            // Runs when the hours field loses focus. Hours above zero reset the minutes to "00",
            // and an empty hours field becomes "00". Typing 2 and leaving gives 2 hours and 00
            // minutes; leaving 0 changes nothing.
            edt_estimate_hr.setOnFocusChangeListener((view, b) -> {
                if (!b) {
                    if (edt_estimate_hr.getText().toString().length() > 0) {
                        if (Integer.parseInt(edt_estimate_hr.getText().toString()) > 0) {
                            edt_estimate_min.setText("00");
                        }
                    } else {
                        edt_estimate_hr.setText("00");
                    }
                }

            });

            // A dropdown pick copies the field's text into selectedContactPerson. The dropdown is
            // filled by the contact-person branch of the second OnResponse overload.
            autocomplete_contact_person.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedContactPerson = autocomplete_contact_person.getText().toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Debounced client lookup: each change cancels the previous Timer through
            // newSearchTimer and schedules a new task one second later. Typing "ab", "abc" and
            // "abcd" quickly gives one GetClient call, for "abcd". A single letter starts none,
            // because the text must be longer than one character.
            autocomplete_client.addTextChangedListener(new TextWatcher() {
                private Timer timer = newSearchTimer(null);
                private final long DELAY = 1000; // Milliseconds

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        timer = newSearchTimer(timer);
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        // A TimerTask runs on the Timer's own thread, so the check
                                        // and the lookup are posted to the UI thread, where the
                                        // flags and views are also touched.
                                        runOnUiThread(() -> {
                                            if (s.length() > 1 && fetchClient) {
                                                GetClient(s.toString());
                                            }
                                            // Emptying the field turns lookups back on after a
                                            // pick. This also happens one second after the change.
                                            if (s.length() < 1) {
                                                fetchClient = true;
                                            }
                                        });
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Tapping a reminder chip removes the selected entry whose id matches the tapped one.
            // The last match wins, and the adapter is rebuilt from the shortened list. A tap on an
            // entry with an empty id changes nothing.
            remindertypeClickListner = (popUpKeyValue, position) -> {
                if (selected_arrayListReminderType.size() > 0) {
                    int removeIndex = 0;
                    if (!popUpKeyValue.getValueMember().equalsIgnoreCase("")) {
                        for (PopUpKeyValue pp : selected_arrayListReminderType) {
                            if (pp.getValueMember().equalsIgnoreCase(popUpKeyValue.getValueMember())) {
                                removeIndex = selected_arrayListReminderType.indexOf(pp);
                            }
                        }
                        selected_arrayListReminderType.remove(removeIndex);
                        adapter_reminder_type = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_arrayListReminderType, remindertypeClickListner);
                        rv_reminder_type.setAdapter(adapter_reminder_type);
                    }
                }
            };

            // Debounced meeting-room lookup, with the same timing and minimum length as the client
            // field. The answer comes back as GET_MEETING_ROOM_CODE.
            autocomplete_event_location.addTextChangedListener(new TextWatcher() {
                private Timer timer = newSearchTimer(null);
                private final long DELAY = 1000; // Milliseconds

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        timer = newSearchTimer(timer);
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(() -> {
                                            if (s.length() > 1 && FetchLocation) {
                                                GetMeetingRoom(s.toString());
                                            }
                                            if (s.length() < 1) {
                                                FetchLocation = true;
                                            }
                                        });
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Debounced customer lookup with type "customer". The answer comes back through the
            // overload that carries ExtraParam, which opens the customer pick-list.
            autocomplete_customer_name.addTextChangedListener(new TextWatcher() {
                private Timer timer = newSearchTimer(null);
                private final long DELAY = 1000; // Milliseconds

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        timer = newSearchTimer(timer);
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(() -> {
                                            if (s.length() > 1 && FetchCustomerName) {
                                                GetThirdPartyCustomerAndContactPerson(s.toString(), "customer");
                                            }
                                            if (s.length() < 1) {
                                                FetchCustomerName = true;
                                            }
                                        });
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The owner field's text only triggers the lookup. LoadEventOwner lists every locally
            // stored person and hands the typed text to the popup.
            autocomplete_owner_name.addTextChangedListener(new TextWatcher() {
                private Timer timer = newSearchTimer(null);
                private final long DELAY = 1000; // Milliseconds

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        timer = newSearchTimer(timer);
                        timer.schedule(
                                new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(() -> {
                                            if (s.length() > 1 && FetchOwner) {
                                                LoadEventOwner();
                                            }
                                            if (s.length() < 1) {
                                                FetchOwner = true;
                                            }
                                        });
                                    }
                                },
                                DELAY
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Keeps the per-person rows in step with edits made in the contact list. Each handler
            // finds the row by person id when Smart.isStringNullOrEmptyOrZero lets that id
            // through, and otherwise by name. The last matching row is changed and the adapter is
            // rebuilt.
            contactPersonClickListner = new EventContactPersonDetialAdapter.onItemClick() {

                @Override
                public void MaskChange(String peronId, String Name, boolean MaskWear, int position) {
                    int removeIndex = 0;
                    if (!Smart.isStringNullOrEmptyOrZero(peronId)) {
                        for (SaveEventModalClass.AllAttendees pp : contactPersonArrayList) {
                            if (pp.getPersonid().equalsIgnoreCase(peronId)) {
                                removeIndex = contactPersonArrayList.indexOf(pp);
                            }
                        }

                        // The row's mask flag takes the value the adapter reports, true or false.
                        if (MaskWear) {
                            contactPersonArrayList.get(removeIndex).setMaskWear(true);
                        } else {
                            contactPersonArrayList.get(removeIndex).setMaskWear(false);
                        }

                        contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
                        rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
                    } else if (!Smart.isStringNullOrEmptyOrZero(Name)) {
                        for (SaveEventModalClass.AllAttendees pp : contactPersonArrayList) {
                            if (pp.getName().equalsIgnoreCase(Name)) {
                                removeIndex = contactPersonArrayList.indexOf(pp);
                            }
                        }
                        if (MaskWear) {
                            contactPersonArrayList.get(removeIndex).setMaskWear(true);
                        } else {
                            contactPersonArrayList.get(removeIndex).setMaskWear(false);
                        }
                        contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
                        rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
                    }

                }

                @Override
                public void OnChangeDistance(String peronId, String Name, String distance, int position) {
                    int removeIndex = 0;
                    if (!Smart.isStringNullOrEmptyOrZero(peronId)) {
                        for (SaveEventModalClass.AllAttendees pp : contactPersonArrayList) {
                            if (pp.getPersonid().equalsIgnoreCase(peronId)) {
                                removeIndex = contactPersonArrayList.indexOf(pp);
                            }
                        }
                        // An empty distance is ignored and the row keeps its old value. Any other
                        // text is stored as given.
                        if (!Smart.isStringNullOrEmpty(distance)) {
                            contactPersonArrayList.get(removeIndex).setDistance(distance);
                            contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
                            rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
                        }
                    } else if (!Smart.isStringNullOrEmptyOrZero(Name)) {
                        for (SaveEventModalClass.AllAttendees pp : contactPersonArrayList) {
                            if (pp.getName().equalsIgnoreCase(Name)) {
                                removeIndex = contactPersonArrayList.indexOf(pp);
                            }
                        }
                        if (!Smart.isStringNullOrEmpty(distance)) {
                            contactPersonArrayList.get(removeIndex).setDistance(distance);
                            contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
                            rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
                        }
                    }
                }
            };


            // Handles taps on the attendee chips. A removal updates both the chip list and the
            // matching per-person row, and addAttendee opens the attendee popup.
            eventAttendeesClickListner = new EventAttendeesAdapter.onItemClick() {

                @Override
                public void removeAttendee(PopUpKeyValue popUpKeyValue, int position) {
                    // More than one entry is required, counting the trailing empty pair. The empty
                    // pair itself is never removed here.
                    if (selectedAttendeeList.size() > 1) {
                        if (!popUpKeyValue.getValueMember().equalsIgnoreCase("")) {
                            // The current user, matched by UserId, cannot be removed. Because
                            // UIComponent sets is_for_meril false, the event-owner toast is the
                            // one shown.
                            if (popUpKeyValue.getValueMember().equalsIgnoreCase(UserId)) {
                                if (is_for_meril) {
                                    CustomToast.makeText(CurrentActivity, "Sorry ! You can not remove meeting owner", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                } else {
                                    CustomToast.makeText(CurrentActivity, "Sorry ! You can not remove event owner", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            } else {
                                int removeIndex = 0;
                                for (PopUpKeyValue pp : selectedAttendeeList) {
                                    if (pp.getValueMember().equalsIgnoreCase(popUpKeyValue.getValueMember())) {
                                        removeIndex = selectedAttendeeList.indexOf(pp);
                                    }
                                }
                                selectedAttendeeList.remove(removeIndex);
                                // SelectedAttendees is rebuilt from the remaining chips, skipping
                                // empty ids: chips 4, 9 and the empty pair give "4,9".
                                SelectedAttendees = "";
                                for (PopUpKeyValue pp : selectedAttendeeList) {
                                    if (!Smart.isStringNullOrEmpty(pp.getValueMember())) {
                                        SelectedAttendees = SelectedAttendees + (SelectedAttendees.length() > 0 ? "," : "") + pp.getValueMember();
                                    }
                                }
                                // The per-person row with the same person id is removed too, so
                                // the save body no longer lists that person.
                                if (contactPersonArrayList.size() > 0) {
                                    removeIndex = 0;
                                    for (SaveEventModalClass.AllAttendees pp : contactPersonArrayList) {
                                        if (pp.getPersonid().equalsIgnoreCase(popUpKeyValue.getValueMember())) {
                                            removeIndex = contactPersonArrayList.indexOf(pp);
                                        }
                                    }
                                    contactPersonArrayList.remove(removeIndex);
                                    contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
                                    rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
                                }
                                eventAttendeesAdapter = new EventAttendeesAdapter(CurrentActivity, selectedAttendeeList, eventAttendeesClickListner);
                                rv_event_attendees.setAdapter(eventAttendeesAdapter);
                            }


                        }
                    }
                }

                @Override
                public void addAttendee(int position) {
                    LoadEventAttendees();
                }
            };

            // New-event defaults: the start is now and the end is one hour later. At 11:30 PM the
            // end becomes 12:30 AM with the next day's date, because Calendar.add rolls the date
            // forward.
            cal_start_datetime = Calendar.getInstance();
            cal_end_datetime = Calendar.getInstance();
            edt_start_date.setText(DateTimeUtils.GetTodaysDate("dd-MM-yyyy"));
            edt_start_time.setText(DateTimeUtils.GetTodaysDate("hh:mm a"));
            Start_Date = DateTimeUtils.ConvertDateFormat(edt_start_date.getText().toString(), "dd-mm-yyyy", "yyyy/mm/dd");
            Start_Time = edt_start_time.getText().toString();
            SimpleDateFormat format_date = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat format_time = new SimpleDateFormat("hh:mm a");
            cal_end_datetime.add(Calendar.HOUR, 1);
            edt_end_date.setText(format_date.format(cal_end_datetime.getTime()));
            edt_end_time.setText(format_time.format(cal_end_datetime.getTime()));
            End_Date = DateTimeUtils.ConvertDateFormat(edt_end_date.getText().toString(), "dd-mm-yyyy", "yyyy/mm/dd");
            End_Time = edt_end_time.getText().toString();

            // The current user starts as the only attendee, followed by the empty pair. The user
            // is also the only per-person row, with true as the last argument like the owner's row
            // in SetUpData, and distance "0".
            selectedAttendeeList.add(new PopUpKeyValue(Username, UserId, true));
            selectedAttendeeList.add(new PopUpKeyValue("", ""));
            eventAttendeesAdapter = new EventAttendeesAdapter(CurrentActivity, selectedAttendeeList, eventAttendeesClickListner);
            rv_event_attendees.setAdapter(eventAttendeesAdapter);
            contactPersonArrayList.add(new SaveEventModalClass.AllAttendees("", Username, "", UserId, false, "0", true));
            contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
            rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
        }
    }

    /**
     * Empties eight fields. On the client and location fields this also turns their lookups back
     * on one second later, through the watchers' empty-text branch.
     */
    private void clearData() {
        autocomplete_contact_person.setText("");
        autocomplete_client.setText("");
        autocomplete_event_location.setText("");
        edt_start_time.setText("");
        edt_start_date.setText("");
        edt_event_name.setText("");
        edt_estimate_hr.setText("");
        edt_estimate_min.setText("");
    }

    /**
     * Requests the stored event for personid, companyid and eventid. The reply reaches OnResponse
     * as GET_EVENT_DATA_CODE and goes to SetUpData.
     */
    private void GetEventData(int eventId) {
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("personid", UserId);
        jsonparams.put("companyid", CompanyId);
        jsonparams.put("eventid", String.valueOf(eventId));
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetEventData/DeviceType=Android", body, WebURLCode.GET_EVENT_DATA_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the owner choices from all TabPersonMaster rows, read with the always-true condition
     * "1=1", showing the name and using PersonID as the value. No rows means no popup. A pick
     * returns through onPopUpListDoneClick with tag Popup_Owner.
     */
    private void LoadEventOwner() {
        ArrayList<TabPersonMaster> list = Smart.Select("1=1", TabPersonMaster.class);
        if (list.size() > 0) {
            eventOwnerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                eventOwnerList.add(new PopUpKeyValue(list.get(i).Name, list.get(i).PersonID));
            }
            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(eventOwnerList, "", autocomplete_owner_name.getText().toString());
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), Popup_Owner);
        }
    }

    /**
     * Offers every stored person as an attendee, and the current user's entry gets true as the
     * fourth constructor argument. People already in selectedAttendeeList start checked, matched
     * by id, so the popup opens with the current selection.
     */
    private void LoadEventAttendees() {
        ArrayList<TabPersonMaster> list = Smart.Select("1=1", TabPersonMaster.class);
        if (list.size() > 0) {
            attendeeList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).PersonID.equalsIgnoreCase(UserId)) {
                    attendeeList.add(new PopUpKeyValue(list.get(i).Name, list.get(i).PersonID, false, true));
                } else {
                    attendeeList.add(new PopUpKeyValue(list.get(i).Name, list.get(i).PersonID, false, false));
                }
            }
            if (selectedAttendeeList != null && selectedAttendeeList.size() > 0) {
                for (PopUpKeyValue p1 : selectedAttendeeList) {
                    for (int i = 0; i < attendeeList.size(); i++) {
                        if (p1.getValueMember().equalsIgnoreCase(String.valueOf(attendeeList.get(i).getValueMember()))) {
                            attendeeList.get(i).setChecked(true);
                        }
                    }
                }
            }
            PopUpCheckListWithSearch dialog = PopUpCheckListWithSearch.newInstance(attendeeList, "Attendees");
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), POPUP_WITH_ATTENDEES);
        }
    }

    /**
     * Fills the reminder-before spinner from TabFrequencyIntervalMaster rows, each turned into
     * KeyValueEntity(Frequency, FrequencyCode).
     */
    private void LoadReminderBeforeOption() {
        ArrayList<TabFrequencyIntervalMaster> list = Smart.Select("1=1", TabFrequencyIntervalMaster.class);
        arrayListReminderBeforeOption = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayListReminderBeforeOption.add(new KeyValueEntity(list.get(i).Frequency, list.get(i).FrequencyCode));
        }
        adapter_reminder_before_option = new KeyValueSpinner(CurrentActivity, arrayListReminderBeforeOption);
        spnr_reminder_time_type.removeAllViews();
        spnr_reminder_time_type.setAdapter(adapter_reminder_before_option);
    }

    /**
     * Reminder types come from TabCommunicationMaster, leaving out rows whose CommunicationType is
     * 'Select'. Types already chosen start checked. The choice returns through onDoneClick with
     * tag POPUP_WITH_REMINDER_TYPE.
     */
    private void LoadReminderType() {
        ArrayList<TabCommunicationMaster> list = Smart.Select("CommunicationType <> 'Select'", TabCommunicationMaster.class);
        arrayListReminderType = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            arrayListReminderType.add(new PopUpKeyValue(list.get(i).CommunicationType, list.get(i).CommunicationTypeID, false));
        }
        if (selected_arrayListReminderType != null && selected_arrayListReminderType.size() > 0) {
            for (PopUpKeyValue p1 : selected_arrayListReminderType) {
                for (int i = 0; i < arrayListReminderType.size(); i++) {
                    if (p1.getValueMember().equalsIgnoreCase(String.valueOf(arrayListReminderType.get(i).getValueMember()))) {
                        arrayListReminderType.get(i).setChecked(true);
                    }
                }
            }
        }
        PopUpCheckListWithSearch dialog = PopUpCheckListWithSearch.newInstance(arrayListReminderType, "Reminder Type");
        dialog.setCancelable(true);
        dialog.show(getFragmentManager(), POPUP_WITH_REMINDER_TYPE);

    }


    /**
     * Sends the typed text as searchstring. Rooms come back as plain strings under
     * GET_MEETING_ROOM_CODE.
     */
    private void GetMeetingRoom(String str_to_search) {
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("personid", UserId);
        jsonparams.put("companyid", CompanyId);
        jsonparams.put("searchstring", str_to_search);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {

            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetMeetingRoom/DeviceType=Android", body, WebURLCode.GET_MEETING_ROOM_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * type is sent in the body and also passed as the extra argument, which returns as ExtraParam.
     * "customer" fills the customer pick-list, and "contactperson", sent after a customer pick,
     * fills the contact-person dropdown.
     */
    private void GetThirdPartyCustomerAndContactPerson(String str_to_search, String type) {
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("personid", UserId);
        jsonparams.put("companyid", CompanyId);
        jsonparams.put("type", type);
        jsonparams.put("searchstring", str_to_search);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetThirdPartyCustomerAndContactPerson/DeviceType=Android", body,
                    WebURLCode.GET_THIRD_PARTY_CUSTOMER_AND_CONTACT_PERSON, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other lookups, this body uses the keys CompanyId, searchtext and UserId.
     */
    private void GetClient(String str_to_search) {
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("CompanyId", CompanyId);
        jsonparams.put("searchtext", str_to_search);
        jsonparams.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // GetClient shows its own ProgressDialog because it calls FetchData, not
            // FetchDataProgressDialog. Every branch of response GET_CLIENT_URL_CODE must therefore dismiss
            // progressDialog.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the form in order and stops at the first failure with a toast: event name, location,
     * estimate, start, then the distance of each non-owner row. Passing also has a side effect: an
     * empty SelectedAttendees becomes UserId, so the save names the current user when no attendee
     * id is set.
     */
    private boolean Validation() {
        if (Smart.isStringNullOrEmpty(edt_event_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Event Name", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        if (Smart.isStringNullOrEmpty(autocomplete_event_location.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Meeting Room", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        // Fails only when both hours and minutes are empty or zero, so 0 hours and 30 minutes
        // passes.
        if (!is_for_meril) {
            if (Smart.isStringNullOrEmptyOrZero(edt_estimate_hr.getText().toString()) && Smart.isStringNullOrEmptyOrZero(edt_estimate_min.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Estimate Time", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                return false;
            }
        }

        // Fails only when both the start date and the start time are empty or zero.
        if (Smart.isStringNullOrEmptyOrZero(Start_Date) && Smart.isStringNullOrEmptyOrZero(Start_Time)) {
            CustomToast.makeText(CurrentActivity, "Please Select Start Date Time", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }


        // Rows not flagged as owner must have a distance other than "0". Attendee rows from the
        // popup and hand-added rows start at "0", so each needs OnChangeDistance before a save can
        // pass. A row named Guest with "0" stops the save with "Guest Distance is 0 !!".
        if (contactPersonArrayList.size() > 0) {
            for (SaveEventModalClass.AllAttendees attendees : contactPersonArrayList) {

                if (!attendees.isIs_Owner()) {
                    if (attendees.getDistance().equalsIgnoreCase("0")) {
                        if (attendees.getDistance().equalsIgnoreCase("0")) {
                            CustomToast.makeText(CurrentActivity, attendees.getName() + " Distance is 0 !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            return false;
                        }
                    }
                }

            }
        }

        if (Smart.isStringNullOrEmpty(SelectedAttendees)) {
            SelectedAttendees = UserId;
        }
        return true;
    }

    /**
     * Posts the whole form as one SaveEventModalClass body. The reply arrives as SAVE_EVENT_CODE.
     */
    private void SaveEvent() {
        // The estimate fields are read only when is_for_meril is false, which UIComponent sets for
        // every event. Otherwise Est_Hr and Est_Min keep "0" and the estimate is sent as "0.0".
        if (!is_for_meril) {
            Est_Hr = edt_estimate_hr.getText().toString();
            Est_Min = edt_estimate_min.getText().toString();
        }

        // serializeNulls keeps null fields in the JSON as null instead of dropping them, so a
        // repeat value left null by onActivityResult is still sent. Pretty printing only adds
        // whitespace.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        // A room picked from the popup wins over the field's text, and typed text is sent only
        // when nothing was picked. The estimate is joined as hours, a dot and minutes, so "2" and
        // "30" give "2.30", the form that SetUpData splits. A new event sends EventID 0.
        SaveEventModalClass eventModel = new SaveEventModalClass(Integer.parseInt(UserId), Integer.parseInt(CompanyId), EventID,
                edt_event_name.getText().toString(),
                (Smart.isStringNullOrEmpty(selectedMeetingRoom)) ? autocomplete_event_location.getText().toString() : selectedMeetingRoom, Latitude,
                Longitude, Start_Date, Start_Time
                , End_Date, End_Time, Est_Hr + "." + Est_Min, 4, selectedOwnerId, SelectedAttendees, Integer.parseInt(selectedClientId), edt_event_desc.getText().toString()
                , is_allday_event, FrequencyInterval, FrequencyDate, WeekDayNumber, FrequencyDay, FrequencyUnitID, RecursEvery, ReminderFreq, ReminderType, edt_reminder_value.getText().toString(), EndScheduleChoice, RepeatFor,
                contactPersonArrayList);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(eventModel));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/SaveEvent/DeviceType=Android", body, WebURLCode.SAVE_EVENT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches taps by view id. Each case first plays the onclick animation on the tapped view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_start_date:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                datePickerDialog.setMinDate(false);
                datePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());

                // The pick updates only the start field and Start_Date. The end date and time stay
                // as they are.
                datePickerDialog.setmDateListener((year, month, dayOfMonth) -> {
                    cal_start_datetime.set(year, month + 1, dayOfMonth);
                    edt_start_date.setText(DateTimeUtils.FormatDateDDMMYYYY(dayOfMonth, month + 1, year, "-"));
                    Start_Date = DateTimeUtils.ConvertDateFormat(edt_start_date.getText().toString(), "dd-mm-yyyy", "yyyy/mm/dd");

                });

                break;
            case R.id.edt_start_time:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                CustomTimePickerDialog customTimePickerDialog = new CustomTimePickerDialog();
                customTimePickerDialog.show(getSupportFragmentManager(), START_TIME_TAG);
                customTimePickerDialog.setonTimeSetListener((timePicker, i, i2) -> {
                    edt_start_time.setText(DateTimeUtils.Time12HoursFormat(i, i2));
                    Start_Time = edt_start_time.getText().toString();
                    // Picking a start time also sets the end date and time to one hour later with
                    // the same minutes. Hour 14 and minute 15 give Start_Time "02:15 PM" and an
                    // end at hour 15; hour 23 moves the end to the next day.
                    try {
                        // The end takes its date from the text of the start field. If that text
                        // does not parse, cal_end_datetime keeps its previous date.
                        cal_end_datetime.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(edt_start_date.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal_end_datetime.set(Calendar.HOUR_OF_DAY, i);
                    cal_end_datetime.set(Calendar.MINUTE, i2);
                    cal_end_datetime.add(Calendar.HOUR_OF_DAY, 1);
                    edt_end_date.setText(new SimpleDateFormat("dd-MM-yyyy").format(cal_end_datetime.getTime()));
                    edt_end_time.setText(new SimpleDateFormat("hh:mm a").format(cal_end_datetime.getTime()));
                    End_Date = DateTimeUtils.ConvertDateFormat(edt_end_date.getText().toString(), "dd-mm-yyyy", "yyyy/mm/dd");
                    End_Time = edt_end_time.getText().toString();
                });
                break;
            case R.id.edt_end_date:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                WelralorDatePickerDialog endDatePickerDialog = new WelralorDatePickerDialog();
                endDatePickerDialog.setMinDate(false);
                endDatePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                // Only the end date changes; End_Time and the end-time field keep their values.
                endDatePickerDialog.setmDateListener((year, month, dayOfMonth) -> {
                    cal_end_datetime.set(year, month + 1, dayOfMonth);
                    edt_end_date.setText(DateTimeUtils.FormatDateDDMMYYYY(dayOfMonth, month + 1, year, "-"));
                    End_Date = DateTimeUtils.ConvertDateFormat(edt_end_date.getText().toString(), "dd-mm-yyyy", "yyyy/mm/dd");

                });
                break;
            case R.id.edt_end_time:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // The picker opens at cal_end_datetime's hour and minute, in 12-hour mode because
                // the last argument is false. The pick sets End_Time and re-reads Start_Time from
                // its field.
                TimePickerDialog timePickerDialog = new TimePickerDialog(CurrentActivity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i2) {
                        edt_end_time.setText(DateTimeUtils.Time12HoursFormat(i, i2));
                        Start_Time = edt_start_time.getText().toString();
                        End_Time = DateTimeUtils.Time12HoursFormat(i, i2);
                    }
                }, cal_end_datetime.get(Calendar.HOUR_OF_DAY), cal_end_datetime.get(Calendar.MINUTE), false);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
                break;

            case R.id.edt_reminder_value:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                Smart.ShowNumberPicker(CurrentActivity, edt_reminder_value, 59);
                break;
            // A hand-entered contact needs both a customer name and a contact name. It is added to
            // both per-person lists with person id "0", no mask and distance "0", so Validation
            // will require a distance for it. The contact field is cleared, while the customer
            // field keeps its text.
            case R.id.cv_add_contact_person:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                if (!Smart.isStringNullOrEmpty(autocomplete_contact_person.getText().toString())) {
                    if (!Smart.isStringNullOrEmpty(autocomplete_customer_name.getText().toString())) {
                        manualContactPersonArrayList.add(new SaveEventModalClass.AllAttendees(autocomplete_customer_name.getText().toString(), autocomplete_contact_person.getText().toString(),
                                "", "0", false, "0", false));
                        contactPersonArrayList.add(new SaveEventModalClass.AllAttendees(autocomplete_customer_name.getText().toString(), autocomplete_contact_person.getText().toString(),
                                "", "0", false, "0", false));
                        contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
                        rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);

                        selectedCustomer = "";
                        selectedCustomerID = "";
                        selectedContactPerson = "";
                        autocomplete_contact_person.setText("");

                    } else {
                        CustomToast.makeText(CurrentActivity, "Please Enter Customer Name", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {

                    CustomToast.makeText(CurrentActivity, "Please Enter Contact Person Name", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.cv_submit:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // Nothing is sent unless Validation passes, and Validation may set
                // SelectedAttendees before the save reads it.
                if (Validation()) {
                    SaveEvent();
                }
                break;
            case R.id.ll_rv_reminder_type:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Reuses the reminder types loaded earlier and re-checks the chosen ones. The
                // local table is read only while that list is still empty.
                if (arrayListReminderType.size() > 0) {
                    if (selected_arrayListReminderType != null && selected_arrayListReminderType.size() > 0) {
                        for (PopUpKeyValue p1 : selected_arrayListReminderType) {
                            for (int i = 0; i < arrayListReminderType.size(); i++) {
                                if (p1.getValueMember().equalsIgnoreCase(String.valueOf(arrayListReminderType.get(i).getValueMember()))) {
                                    arrayListReminderType.get(i).setChecked(true);
                                }
                            }
                        }
                    }
                    PopUpCheckListWithSearch dialog = PopUpCheckListWithSearch.newInstance(arrayListReminderType, "Reminder Type");
                    dialog.setCancelable(true);
                    dialog.show(getFragmentManager(), POPUP_WITH_REMINDER_TYPE);
                } else {
                    LoadReminderType();
                }
                break;
            case R.id.cv_add_frequency:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // The repeat settings come back through onActivityResult under
                // INTENT_ADD_FREQUENCY.
                Intent addfrequency = new Intent(CurrentActivity, CommonFrequencyActivity.class);
                startActivityForResult(addfrequency, INTENT_ADD_FREQUENCY);
                break;
        }
    }

    /**
     * Handles replies to requests sent without an extra value. Parsing happens on the calling
     * thread, and UI work is posted with runOnUiThread.
     */
    @Override
    public void OnResponse(String ReqID, String Status, String ResponseString) {

        // ReqID matches the id passed with each request: GET_CLIENT_URL_CODE clients, GET_MEETING_ROOM_CODE meeting rooms, SAVE_EVENT_CODE
        // save, GET_EVENT_DATA_CODE event data. Request GET_THIRD_PARTY_CUSTOMER_AND_CONTACT_PERSON answers through the overload that carries
        // ExtraParam.
        switch (ReqID) {
            case WebURLCode.GET_CLIENT_URL_CODE:
                if (Status == "Success") {
                    try {
                        // Besides null, the literal text "null" counts as no reply and is shown in
                        // an error toast.
                        if (ResponseString != null && !ResponseString.equalsIgnoreCase("null")) {
                            if (ResponseString.length() > 0) {
                                // The clients sit in a JSON array under "Client". A missing key
                                // makes getString throw, and the catch closes the progress dialog.
                                JSONObject jsonObject = new JSONObject(ResponseString);
                                Gson gson = Smart.GetGSON();
                                String response_entity = jsonObject.getString("Client");
                                if (response_entity != null) {
                                    if (!response_entity.equalsIgnoreCase("null")) {
                                        ClientEntity[] client = gson.fromJson(response_entity, ClientEntity[].class);
                                        ArrayList arr_client = new ArrayList<ClientEntity>(Arrays.asList(client));
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                progressDialog.dismiss();
                                                if (arr_client.size() > 0) {
                                                    ArrayList<PopUpKeyValue> PopUpKeyValueList = new ArrayList<>();
                                                    for (int i = 0; i < arr_client.size(); i++) {

                                                        // Each client becomes a choice that shows its name,
                                                        // carries its address and uses ClientID as its
                                                        // value. A pick sets selectedClientId in
                                                        // onPopUpListDoneClick.
                                                        PopUpKeyValueList.add(new PopUpKeyValue(((ClientEntity) arr_client.get(i)).getClientName(), ((ClientEntity) arr_client.get(i)).getClientAddress(),
                                                                ((ClientEntity) arr_client.get(i)).getClientID(), false));
                                                    }

                                                    PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(PopUpKeyValueList, "", autocomplete_client.getText().toString());
                                                    dialog.setCancelable(true);
                                                    dialog.show(getFragmentManager(), Popup_Client);
                                                } else {
                                                    progressDialog.dismiss();
                                                    CustomToast.makeText(CurrentActivity, "No Such Client Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                }

                                            }
                                        });


                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToast.makeText(CurrentActivity, "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                progressDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(CurrentActivity, "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                            progressDialog.dismiss();
                                        }
                                    });
                                }

                            }
                            progressDialog.dismiss();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(CurrentActivity, ResponseString, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, ResponseString, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
                break;
            case WebURLCode.GET_MEETING_ROOM_CODE:
                gson = Smart.GetGSON();
                // The reply is parsed before switching to the UI thread, and it is read as a list
                // of room names.
                SingleValueListEntity meetingRoomListEntity = gson.fromJson(ResponseString, SingleValueListEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (meetingRoomListEntity.statuscode) {
                                if (meetingRoomListEntity.getArrayList().size() > 0) {
                                    // Results turn location lookups off until the field is
                                    // emptied, even when no room is picked.
                                    FetchLocation = false;
                                    meetingRoomList = new ArrayList<>();
                                    for (int i = 0; i < meetingRoomListEntity.getArrayList().size(); i++) {
                                        String str_meetingroom = meetingRoomListEntity.getArrayList().get(i);
                                        if (!Smart.isStringNullOrEmpty(str_meetingroom)) {
                                            // Blank names are skipped, and each room's name is
                                            // both shown and returned as its value. A list of only
                                            // blank names opens no popup.
                                            meetingRoomList.add(new PopUpKeyValue(str_meetingroom, str_meetingroom));
                                        }
                                    }
                                    if (meetingRoomList.size() > 0) {
                                        PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(meetingRoomList, "", autocomplete_event_location.getText().toString());
                                        dialog.setCancelable(true);
                                        dialog.show(getFragmentManager(), Popup_Meeting_Room);
                                    }


                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                });
                break;

            case WebURLCode.SAVE_EVENT_CODE:
                gson = Smart.GetGSON();
                BaseEntity baseEntity = gson.fromJson(ResponseString, BaseEntity.class);
                // A successful save closes the screen. Otherwise the server's error message is
                // shown.
                runOnUiThread(() -> {
                    try {
                        if (baseEntity.statuscode) {
                            // setResult comes before onBackPressed, which finishes the activity,
                            // so the caller receives RESULT_OK.
                            setResult(Activity.RESULT_OK);
                            onBackPressed();
                            CustomToast.makeText(CurrentActivity, "Event Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }

                    } catch (Exception ex) {
                        CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                });
                break;

            case WebURLCode.GET_EVENT_DATA_CODE:
                gson = Smart.GetGSON();
                GetEventDataEntity getEventDataEntity = gson.fromJson(ResponseString, GetEventDataEntity.class);
                runOnUiThread(() -> {
                    try {
                        if (getEventDataEntity.statuscode) {
                            // Only a successful reply that has data fills the form. The data is
                            // also kept in EventData.
                            if (getEventDataEntity.getData() != null) {
                                EventData = getEventDataEntity.getData();
                                SetUpData(EventData);
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, getEventDataEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }

                    } catch (Exception ex) {
                        CustomToast.makeText(CurrentActivity, getEventDataEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                    }
                });

                break;
        }
    }



    /**
     * Returns false, so a touch passed here is not consumed and the view handles it as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {

        }
        return false;
    }




    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        // ReminderFreq, which SaveEvent sends, and selectedReminderBeforeOptionId both take the id
        // at the picked position.
        switch (spinner.getId()) {
            case R.id.spnr_reminder_time_type:
                spnr_reminder_time_type.removeAllViews();
                ReminderFreq = adapter_reminder_before_option.getIdFromIndex(position);
                selectedReminderBeforeOptionId = adapter_reminder_before_option.getIdFromIndex(position);
                break;
        }

    }


    /**
     * Answers GetThirdPartyCustomerAndContactPerson. ExtraParam is the type sent with that
     * request, and it picks the branch.
     */
    @Override
    public void OnResponse(String ReqID, String ExtraParam, String Status, String ResponseString) {
        switch (ReqID) {
            case WebURLCode.GET_THIRD_PARTY_CUSTOMER_AND_CONTACT_PERSON:
                gson = Smart.GetGSON();
                SingleValueListEntity contactPersonEntity = gson.fromJson(ResponseString, SingleValueListEntity.class);
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (contactPersonEntity.statuscode) {
                                if (contactPersonEntity.getArrayList().size() > 0) {

                                    // A customer list turns further customer lookups off until the
                                    // field is emptied. It opens a pick-list whose names are also
                                    // the values, and a pick there starts the contact-person
                                    // request.
                                    if (ExtraParam.equalsIgnoreCase("customer")) {
                                        FetchCustomerName = false;
                                        customerList = new ArrayList<>();
                                        for (int i = 0; i < contactPersonEntity.getArrayList().size(); i++) {
                                            String str_customer = contactPersonEntity.getArrayList().get(i);
                                            if (!Smart.isStringNullOrEmpty(str_customer)) {
                                                customerList.add(new PopUpKeyValue(str_customer, str_customer));
                                            }
                                        }
                                        if (customerList.size() > 0) {
                                            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(customerList, "", autocomplete_customer_name.getText().toString());
                                            dialog.setCancelable(true);
                                            dialog.show(getFragmentManager(), Popup_Customer);
                                        }
                                    } else {
                                        // Contact names fill the autocomplete dropdown directly,
                                        // each with value "0", and the dropdown opens at once.
                                        // Blank names are skipped.
                                        FetchContactPerson = false;
                                        contactPersonList = new ArrayList<>();
                                        for (int i = 0; i < contactPersonEntity.getArrayList().size(); i++) {
                                            String str_contactperson = contactPersonEntity.getArrayList().get(i);
                                            if (!Smart.isStringNullOrEmpty(str_contactperson)) {
                                                contactPersonList.add(new KeyValueEntity(str_contactperson, "0"));
                                            }
                                        }
                                        if (contactPersonList.size() > 0) {
                                            adapter_contact_person = new AutoCompleteTextViewAdapter(CurrentActivity, R.layout.chips_adapter, contactPersonList);
                                            autocomplete_contact_person.setAdapter(adapter_contact_person);
                                            autocomplete_contact_person.showDropDown();
                                        }
                                    }
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, contactPersonEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    CustomToast.makeText(CurrentActivity, contactPersonEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }


                break;
        }

    }

    /**
     * Receives the check-list popup results. valueMember holds the checked ids, joined by commas
     * when several are checked, and tag says which popup answered.
     */
    @Override
    public void onDoneClick(String displayMember, String valueMember, String tag) {
        if (tag.equalsIgnoreCase(POPUP_WITH_REMINDER_TYPE)) {
            if (selected_arrayListReminderType.size() > 0) {
                selected_arrayListReminderType = new ArrayList<>();
            }
            // Several ids are matched against the offered types to recover the names, so the chips
            // follow the order of the offered list. A single id uses displayMember directly. In
            // both cases ReminderType takes valueMember as it is.
            if (valueMember.length() > 0) {
                ReminderType = valueMember;
                if (valueMember.contains(",")) {
                    String[] splitvalueMember = valueMember.split(",");
                    if (arrayListReminderType.size() > 0) {
                        for (PopUpKeyValue p1 : arrayListReminderType) {
                            for (String s2 : splitvalueMember) {
                                if (s2.equalsIgnoreCase(String.valueOf(p1.getValueMember()))) {
                                    selected_arrayListReminderType.add(new PopUpKeyValue(p1.getDisplayMember(), String.valueOf(p1.getValueMember())));
                                }
                            }
                        }
                    }
                } else {
                    ReminderType = valueMember;
                    selected_arrayListReminderType.add(new PopUpKeyValue(displayMember, valueMember));
                }

            }
            adapter_reminder_type = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_arrayListReminderType, remindertypeClickListner);
            rv_reminder_type.setAdapter(adapter_reminder_type);
        } else if (tag.equalsIgnoreCase(POPUP_WITH_ATTENDEES)) {
            if (selectedAttendeeList.size() > 0) {
                selectedAttendeeList = new ArrayList<>();
                SelectedAttendees = "";
            }
            // The per-person rows are recreated from the picks with no mask and distance "0", so
            // values entered earlier for those people are not carried over. Here the user's own
            // row is flagged as owner by UserId, not by selectedOwnerId.
            if (contactPersonArrayList.size() > 0) {
                contactPersonArrayList = new ArrayList<>();
            }
            if (valueMember.length() > 0) {


                if (valueMember.contains(",")) {
                    String[] splitvalueMember = valueMember.split(",");
                    if (attendeeList.size() > 0) {
                        for (PopUpKeyValue p1 : attendeeList) {
                            for (String s2 : splitvalueMember) {
                                if (s2.equalsIgnoreCase(String.valueOf(p1.getValueMember()))) {
                                    selectedAttendeeList.add(new PopUpKeyValue(p1.getDisplayMember(), String.valueOf(p1.getValueMember())));
                                    if (p1.getValueMember().equalsIgnoreCase(UserId)) {
                                        contactPersonArrayList.add(new SaveEventModalClass.AllAttendees("", p1.getDisplayMember(),
                                                "", String.valueOf(p1.getValueMember()), false, "0", true));
                                    } else {
                                        contactPersonArrayList.add(new SaveEventModalClass.AllAttendees("", p1.getDisplayMember(),
                                                "", String.valueOf(p1.getValueMember()), false, "0", false));
                                    }

                                }
                            }
                        }
                        // The empty pair is appended after the picks, in this branch only when
                        // attendeeList has entries.
                        selectedAttendeeList.add(new PopUpKeyValue("", ""));
                    }
                } else {
                    selectedAttendeeList.add(new PopUpKeyValue(displayMember, valueMember));
                    if (valueMember.equalsIgnoreCase(UserId)) {
                        contactPersonArrayList.add(new SaveEventModalClass.AllAttendees("", displayMember,
                                "", valueMember, false, "0", true));
                    } else {
                        contactPersonArrayList.add(new SaveEventModalClass.AllAttendees("", displayMember,
                                "", valueMember, false, "0", false));
                    }

                    selectedAttendeeList.add(new PopUpKeyValue("", ""));
                }
            } else {
                // Checking nobody leaves only the empty pair.
                selectedAttendeeList.add(new PopUpKeyValue("", ""));
            }


            // Hand-added contacts from manualContactPersonArrayList are appended after the picked
            // people, so a new attendee pick does not drop them.
            if (manualContactPersonArrayList.size() > 0) {
                contactPersonArrayList.addAll(manualContactPersonArrayList);
            }
            // The id string is built only when there are per-person rows. Ids 3 and 7 give "3,7,",
            // and the trailing comma is cut to leave "3,7". With rows but no ids, as when only
            // hand-added contacts remain, a toast asks for attendees.
            if (contactPersonArrayList != null && contactPersonArrayList.size() > 0) {
                if (selectedAttendeeList.size() > 0) {
                    for (int i = 0; i < selectedAttendeeList.size(); i++) {
                        if (!Smart.isStringNullOrEmpty(selectedAttendeeList.get(i).getValueMember())) {
                            SelectedAttendees = SelectedAttendees + selectedAttendeeList.get(i).getValueMember() + ",";
                        }
                    }
                }

                if (SelectedAttendees.length() > 0) {
                    if (SelectedAttendees.endsWith(",")) {
                        SelectedAttendees = SelectedAttendees.substring(0, SelectedAttendees.length() - 1);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Select Attendees", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            }
            if (selectedAttendeeList.size() > 0) {
                eventAttendeesAdapter = new EventAttendeesAdapter(CurrentActivity, selectedAttendeeList, eventAttendeesClickListner);
                rv_event_attendees.setAdapter(eventAttendeesAdapter);
            }
            contactPersonDetialAdapter = new EventContactPersonDetialAdapter(CurrentActivity, contactPersonArrayList, contactPersonClickListner);
            rv_contact_person_detail.setAdapter(contactPersonDetialAdapter);
        }
    }

    /**
     * Receives single-choice picks by popup tag. Each branch turns its field's lookup off before
     * setText, because setText fires the watcher and the task it schedules reads the flag one
     * second later. The cursor then moves to the end of the text.
     */
    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String tag) {
        if (tag.equalsIgnoreCase(Popup_Client)) {
            fetchClient = false;
            autocomplete_client.setText(displayMember);
            autocomplete_client.setSelection(autocomplete_client.length());
            // A client without an id is saved as client 0.
            if (!Smart.isStringNullOrEmpty(valueMember)) {
                selectedClientId = valueMember;
            } else {
                selectedClientId = "0";
            }

        } else if (tag.equalsIgnoreCase(Popup_Owner)) {
            FetchOwner = false;
            autocomplete_owner_name.setText(displayMember);
            autocomplete_owner_name.setSelection(autocomplete_owner_name.length());
            selectedOwnerId = valueMember;
        } else if (tag.equalsIgnoreCase(Popup_Customer)) {
            FetchCustomerName = false;
            autocomplete_customer_name.setText(displayMember);
            autocomplete_customer_name.setSelection(autocomplete_customer_name.length());
            selectedCustomerID = valueMember;
            // Picking a customer chains the contact-person lookup for that customer's name.
            GetThirdPartyCustomerAndContactPerson(displayMember, "contactperson");
        } else if (tag.equalsIgnoreCase(Popup_Contact_Person)) {
            FetchContactPerson = false;

            autocomplete_contact_person.setText(displayMember);
            autocomplete_contact_person.setSelection(autocomplete_contact_person.length());
            selectedContactPerson = valueMember;
        } else if (tag.equalsIgnoreCase(Popup_Meeting_Room)) {
            FetchLocation = false;
            autocomplete_event_location.setText(displayMember);
            autocomplete_event_location.setSelection(autocomplete_event_location.length());
            // The picked room is kept apart from the field's text, and SaveEvent prefers it.
            selectedMeetingRoom = valueMember;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Copies the repeat values returned by CommonFrequencyActivity. A key missing from the
        // extras gives null, which SaveEvent then sends as JSON null. Only EndScheduleChoice falls
        // back, to "endNever", when it is missing or empty.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_ADD_FREQUENCY) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    FrequencyInterval = bundle.getString("FrequencyInterval");
                    FrequencyDate = bundle.getString("FrequencyDate");
                    WeekDayNumber = bundle.getString("WeekDayNumber");
                    FrequencyDay = bundle.getString("FrequencyDay");
                    RecursEvery = bundle.getString("RecursEvery");
                    if (!Smart.isStringNullOrEmpty(bundle.getString("EndScheduleChoice"))) {
                        EndScheduleChoice = bundle.getString("EndScheduleChoice");
                    } else {
                        EndScheduleChoice = "endNever";
                    }
                    RepeatFor = bundle.getString("RepeatFor");
                    FrequencyUnitID = bundle.getString("FrequencyUnitID");
                    CustomToast.makeText(CurrentActivity, "Frequency Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                }
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back key, so the caller gets no RESULT_OK this way.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling each timer drops pending lookups and ends the timer threads, so no lookup
        // runs against the finished activity.
        for (Timer searchTimer : searchTimers) {
            searchTimer.cancel();
        }
        searchTimers.clear();
        super.onDestroy();
    }

    /**
     * Cancels and forgets the previous timer, whose pending task then never runs, and returns a
     * fresh one. A cancelled Timer cannot take new tasks, so each change needs a new Timer. The
     * list keeps every live timer for onDestroy.
     */
    private Timer newSearchTimer(Timer previous) {
        if (previous != null) {
            previous.cancel();
            searchTimers.remove(previous);
        }
        Timer searchTimer = new Timer();
        searchTimers.add(searchTimer);
        return searchTimer;
    }
}
