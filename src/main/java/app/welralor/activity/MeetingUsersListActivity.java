/*
 * Builds a list of meeting attendees for one visit date and saves it to the server. A person is
 * either picked from an autocomplete list filled by debounced server searches or typed in by hand.
 * Each add is validated and appended to selectedUserArrayList, which the RecyclerView shows and
 * from which entries can be deleted after a confirmation. The meeting start comes from the
 * "start_date" extra, the end defaults to 15 minutes later, and both can be changed in a range
 * time picker. Server replies come back through OnResponse, keyed by request code, and a
 * successful save returns RESULT_OK with the date.
 */
package app.welralor.activity;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.MeetingUserListAdapter;
import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.MeetingUsersEntity;
import app.welralor.entities.SaveMeetingModalClass;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mcsoft.timerangepickerdialog.RangeTimePickerDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own listener for card clicks, web service replies, autocomplete picks, touches on
 * the time field and time range selection, so each callback works on the fields below.
 */
public class MeetingUsersListActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, AdapterView.OnItemClickListener, View.OnTouchListener, RangeTimePickerDialog.ISelectedTime {


    private static final String TAG = MeetingUsersListActivity.class.getSimpleName();
    /* Instance Variables */
    private Activity CurrentActivity = this;
    /**
     * Reassigned from Smart.GetGSON() on every reply in OnResponse; SaveMeetingData builds its own
     * local Gson instead.
     */
    private Gson gson;
    private SharedPrefManager spm;

    /**
     * Both are read from shared preferences with "0" as the fallback. UserId is sent as the search
     * personid and parsed with Integer.parseInt when saving, so a non-numeric stored value makes
     * the save throw.
     */
    private String UserId, CompanyId;
    /**
     * Seeded from VisitDate in UIComponent and read only to set the picker's initial clocks;
     * onSelectedTime updates the int fields, not these.
     */
    private Calendar start_calendar, end_calendar;
    private ConstraintLayout cl_users_toggle_layout;
    private LinearLayout ll_search_user, ll_user_contact_number, ll_meeting_time, ll_manual_user_name, ll_bottom_action;
    private RadioGroup radio_group_toggle_users;
    private RadioButton rb_meril_user, rb_other_user;
    private EditText edt_meeting_time, edt_contact_number, edt_manual_user_name;
    private AutoCompleteTextView auto_complete_search_user;
    private AutoCompleteTextViewAdapter adapter_meeting_userlist;
    private RecyclerView rv_meeting_user_list;
    private CardView cv_add_user, cv_save_users, cv_cancel_user;
    /**
     * Suggestion entries for the autocomplete, rebuilt from scratch on each non-empty search
     * reply.
     */
    private ArrayList<KeyValueEntity> meetingUsersList;
    /**
     * The same list instance is handed to MeetingUserListAdapter, so every add or remove must be
     * followed by notifyDataSetChanged or a new adapter.
     */
    private ArrayList<MeetingUsersEntity.Data> selectedUserArrayList;
    /**
     * Set by onItemClick and read by the add button; it keeps the last pick until another item is
     * chosen.
     */
    private MeetingUsersEntity.Data selectedUserObj;
    /**
     * Search gate: a non-empty search result sets it false, and only a field shorter than 1
     * character, after the debounce delay, sets it true again.
     */
    private boolean FetchUsers = true;
    /**
     * "0" means no pick; Validation treats null, empty or zero as no user selected. ClearData does
     * not reset it.
     */
    private String selectedUserId = "0";
    /* Other Variables */
    private MeetingUserListAdapter.onItemClick userClickListner;
    private MeetingUserListAdapter meetingUserListAdapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Hours are in 24-hour form, as Calendar.HOUR_OF_DAY and the picker give them. MeetingID stays
     * 0 in this class, and scrollValue is the running total of vertical scroll.
     */
    private int starthr, startmin, endhr, endmin, MeetingID = 0, scrollValue;
    private SimpleDateFormat df;
    /**
     * Epoch milliseconds of the visit; Bundle.getLong gives 0 when the extra is absent.
     */
    private long VisitDate;
    /* Instance Variables */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_list_pop_up);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first, because UIComponent seeds the calendars from VisitDate.
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");
        // df is built here and not read in this class.
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // Without extras VisitDate stays 0, so the calendars start at the epoch in the local time
        // zone.
        if (getIntent().getExtras() != null) {
            VisitDate = getIntent().getExtras().getLong("start_date");
        }

    }

    private void UIComponent() {

        //Finding Views
        cl_users_toggle_layout = findViewById(R.id.cl_users_toggle_layout);
        radio_group_toggle_users = findViewById(R.id.radio_group_toggle_users);
        rb_meril_user = findViewById(R.id.rb_meril_user);
        rb_other_user = findViewById(R.id.rb_other_user);
        ll_search_user = findViewById(R.id.ll_search_user);
        ll_user_contact_number = findViewById(R.id.ll_user_contact_number);
        ll_meeting_time = findViewById(R.id.ll_meeting_time);
        ll_manual_user_name = findViewById(R.id.ll_manual_user_name);
        ll_bottom_action = findViewById(R.id.ll_bottom_action);
        edt_meeting_time = findViewById(R.id.edt_meeting_time);
        edt_manual_user_name = findViewById(R.id.edt_manual_user_name);
        edt_contact_number = findViewById(R.id.edt_contact_number);
        auto_complete_search_user = findViewById(R.id.auto_complete_search_user);
        rv_meeting_user_list = findViewById(R.id.rv_meeting_user_list);
        cv_add_user = findViewById(R.id.cv_add_user);
        cv_save_users = findViewById(R.id.cv_save_users);
        cv_cancel_user = findViewById(R.id.cv_cancel_user);
        //Initialize
        meetingUsersList = new ArrayList<>();
        selectedUserArrayList = new ArrayList<>();

        //Events
        edt_meeting_time.setOnTouchListener(this);
        cv_add_user.setOnClickListener(this);
        cv_save_users.setOnClickListener(this);
        cv_cancel_user.setOnClickListener(this);
        auto_complete_search_user.setOnItemClickListener(this);


        //Views Properties
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_meeting_user_list.setLayoutManager(layoutManager);

        // Both calendars start at the visit instant, and the end then moves 15 minutes later.
        // Calendar.add carries the overflow into the hour, so a 10:50 start gives an 11:05 end.
        start_calendar = Calendar.getInstance();
        end_calendar = Calendar.getInstance();
        try {
            start_calendar.setTimeInMillis(VisitDate);
            end_calendar.setTimeInMillis(VisitDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        end_calendar.add((Calendar.MINUTE), 15);
        startmin = start_calendar.get(Calendar.MINUTE);
        starthr = start_calendar.get(Calendar.HOUR_OF_DAY);

        endmin = end_calendar.get(Calendar.MINUTE);
        endhr = end_calendar.get(Calendar.HOUR_OF_DAY);

        // Shows the default range with the same formatting that onSelectedTime uses, so the field
        // looks the same before and after a pick.
        edt_meeting_time.setText(DateTimeUtils.Time12HoursFormat(starthr, startmin) + " To " + DateTimeUtils.Time12HoursFormat(endhr, endmin));
        // Only onScrolled does work here. It hides the bottom action bar once the summed dy passes
        // 10 and shows it again when the total drops back. Scrolling down 30 and then up 25 leaves
        // 5, so the bar reappears.
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                LogUtils.printVerbose(TAG, " Vertical Scrolling : " + position);
                scrollValue = scrollValue + dy;
                if (scrollValue > 10) {
                    ll_bottom_action.setVisibility(View.GONE);

                } else {
                    ll_bottom_action.setVisibility(View.VISIBLE);
                }
            }
        };


        // Switches on the checked button's position among the group's children rather than on its
        // id. Index 0 shows the search field and index 1 shows the manual name field.
        radio_group_toggle_users.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = radio_group_toggle_users.findViewById(checkedId);
            int index = radio_group_toggle_users.indexOfChild(radioButton);
            switch (index) {
                case 0: // first button
                    ll_search_user.setVisibility(View.VISIBLE);
                    ll_manual_user_name.setVisibility(View.GONE);
                    break;
                case 1: // secondbutton
                    ll_search_user.setVisibility(View.GONE);
                    ll_manual_user_name.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Delete asks for confirmation, then removes the clicked entry (or else the one with the
        // matching PersonID) and rebuilds the adapter over the same list.
        userClickListner = (filtermodal, Action) -> {
            if (Action.equalsIgnoreCase(getString(R.string.action_delete))) {
                // Only which == 1 goes on to delete; any other answer leaves the list unchanged.
                Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.Delete_Alert), "Yes", "No", false, 1001, (dialogId, which) -> {
                    if (which == 1) {
                        int item = 0;
                        // An identity match stops the loop. Otherwise the last entry with an equal
                        // PersonID is taken, and every manual entry has PersonID 0.
                        for (int i = 0; i < selectedUserArrayList.size(); i++) {
                            MeetingUsersEntity.Data data = selectedUserArrayList.get(i);
                            if (data == filtermodal) {
                                item = i;
                                break;
                            }
                            if (data.getPersonID() == filtermodal.getPersonID()) {
                                item = i;
                            }
                        }
                        selectedUserArrayList.remove(item);
                        // A fresh adapter is set over the same list after removal, instead of
                        // notifying the old one.
                        meetingUserListAdapter = new MeetingUserListAdapter(CurrentActivity, selectedUserArrayList, userClickListner);
                        rv_meeting_user_list.setAdapter(meetingUserListAdapter);
                    }
                }, getSupportFragmentManager());
            }
        };

        // Debounces searches. Each text change cancels the pending Timer and schedules a new one,
        // so a search runs 1000 ms after the last change.
        auto_complete_search_user.addTextChangedListener(new TextWatcher() {
            private final long DELAY = 1000; // milliseconds
            private Timer timer = new Timer();

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    timer.cancel();
                    timer = new Timer();
                    // TimerTask runs on the Timer's background thread, hence runOnUiThread before
                    // touching fields or starting the request.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(() -> {
                                // A search needs at least 2 characters. After typing "ab" and
                                // pausing for a second, "ab" is sent. A single character matches
                                // neither branch and does nothing.
                                if (s.length() > 1 && FetchUsers) {
                                    // When a dropdown pick writes its name back into the field,
                                    // FetchUsers is already false, so that text change starts no
                                    // new search.
                                    GetUserList(s.toString());
                                }
                                // Clearing the field, including through ClearData, re-arms
                                // searching once the delay passes.
                                if (s.length() < 1) {
                                    FetchUsers = true;
                                }
                            });
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

        });
        // The listener is attached only after it and the list's layout manager are set up.
        rv_meeting_user_list.addOnScrollListener(scrollListener);

    }

    private void ClearData() {
        // Undoes the locked, dimmed state that onItemClick applies when the picked user already
        // has a contact number.
        edt_contact_number.setEnabled(true);
        edt_contact_number.setAlpha(1f);
        edt_contact_number.setText("");
        edt_manual_user_name.setText("");
        // Clearing this text goes through the TextWatcher, which later sets FetchUsers back to
        // true.
        auto_complete_search_user.setText("");
    }

    /**
     * Sends the search text with the current user's id; the reply arrives in OnResponse under
     * GET_USERLIST_CODE.
     */
    private void GetUserList(String SearchString) {
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("searchstring", SearchString);
        // The body is a flat JSON object with two string fields, personid and searchstring.
        JSONObject jsonObject = new JSONObject(params);
        //Convert JsonObject to String
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/MerilSetuApp/GetUserList/DeviceType=Android", body, WebURLCode.GET_USERLIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void SaveMeetingData() {
        // serializeNulls writes null fields as JSON null instead of dropping them; pretty printing
        // only changes layout.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        ArrayList<SaveMeetingModalClass.MeetingWithData> usersArraylist = new ArrayList<>();

        for (MeetingUsersEntity.Data data : selectedUserArrayList) {
            // Only PersonID, name and contact number of each attendee are sent; code, user name
            // and email stay local.
            usersArraylist.add(new SaveMeetingModalClass.MeetingWithData(data.getPersonID(), data.getEmpName(), data.getContactNo()));
        }

        // The visit date goes through DateTimeUtils for the API format, while the times go as
        // 12-hour strings built from the current hour and minute fields.
        String MeetingDate = DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, VisitDate);
        SaveMeetingModalClass saveMeetingModalClass = new SaveMeetingModalClass(
                MeetingID,
                Integer.parseInt(UserId),
                MeetingDate,
                DateTimeUtils.Time12HoursFormat(starthr, startmin),
                DateTimeUtils.Time12HoursFormat(endhr, endmin),
                usersArraylist
        );

        //Convert ModalData to JsonObject
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveMeetingModalClass));
        try {
            // The reply arrives in OnResponse under SAVE_MEETING_DATA_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/MerilSetuApp/SaveMeetingData/DeviceType=Android", body, WebURLCode.SAVE_MEETING_DATA_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error toast shows. If neither
     * radio button is checked, only the contact checks apply.
     */
    private boolean Validation() {
        if (rb_meril_user.isChecked() && Smart.isStringNullOrEmptyOrZero(selectedUserId)) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_USER), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        if (rb_other_user.isChecked() && Smart.isStringNullOrEmpty(edt_manual_user_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_USERNAME), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_contact_number.getText().toString())) {
            CustomToast.makeText(CurrentActivity, getString(R.string.ERROR_CONTACT_NO), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        // Only length is checked here, so "98765" fails and any text of 10 or more characters
        // passes.
        if (edt_contact_number.getText().toString().length() < 10) {
            CustomToast.makeText(CurrentActivity, getString(R.string.VALIDATION_CONTACT_NO), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_add_user:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                if (Validation()) {
                    // The duplicate check covers only searched users, by comparing the selected id
                    // with each entry's PersonID as a string. Manual entries can repeat.
                    boolean UserExists = false;
                    if (rb_meril_user.isChecked()) {
                        for (MeetingUsersEntity.Data data : selectedUserArrayList) {
                            if (selectedUserId.equalsIgnoreCase(String.valueOf(data.getPersonID()))) {
                                UserExists = true;
                            }
                        }
                    }
                    if (UserExists) {
                        CustomToast.makeText(CurrentActivity, getString(R.string.Duplicate_User_Error), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    } else {
                        if (rb_meril_user.isChecked()) {
                            // The picked user's stored contact number wins. The typed number is
                            // used only when the stored one is empty, which is also when the field
                            // was left editable.
                            selectedUserArrayList.add(new MeetingUsersEntity.Data(Integer.parseInt(selectedUserId), selectedUserObj.getEmpName(), selectedUserObj.getEmpCode(), selectedUserObj.getUserName(), Smart.isStringNullOrEmpty(selectedUserObj.getContactNo()) ? edt_contact_number.getText().toString() : selectedUserObj.getContactNo(), selectedUserObj.getEmail()));
                        }
                        if (rb_other_user.isChecked()) {
                            // Manual attendees get PersonID 0, code "0", the typed name as both
                            // name and user name, and an empty email.
                            selectedUserArrayList.add(new MeetingUsersEntity.Data(0, edt_manual_user_name.getText().toString(), "0", edt_manual_user_name.getText().toString(), edt_contact_number.getText().toString(), ""));
                        }
                        if (selectedUserArrayList.size() > 0) {
                            ll_bottom_action.setVisibility(View.VISIBLE);
                            // The adapter is created on the first add. Later adds only notify it,
                            // because it already holds the same list.
                            if (meetingUserListAdapter == null) {
                                meetingUserListAdapter = new MeetingUserListAdapter(CurrentActivity, selectedUserArrayList, userClickListner);
                                rv_meeting_user_list.setAdapter(meetingUserListAdapter);
                            } else {
                                meetingUserListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Reached only when neither radio button was checked and the list was
                            // still empty.
                            ll_bottom_action.setVisibility(View.GONE);
                        }
                        ClearData();
                    }
                }
                break;
            case R.id.cv_save_users:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Saving needs at least one attendee; the empty case stays on screen with an
                // error.
                if (selectedUserArrayList.size() > 0) {
                    SaveMeetingData();
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.User_Not_Found), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;

            case R.id.cv_cancel_user:

                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Leaves without setResult, so the caller receives the default RESULT_CANCELED.
                onBackPressed();
                break;
        }
    }

    @Override
    public void OnResponse(String APIName, String url_header, String response) {
        // Parsing runs on the calling thread, and only the UI work is posted with runOnUiThread.
        switch (APIName) {
            case WebURLCode.GET_USERLIST_CODE: {
                final MeetingUsersEntity meetingUsersEntity = (gson = Smart.GetGSON()).fromJson(response, MeetingUsersEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (meetingUsersEntity.statuscode) {
                            // An empty result changes nothing and leaves FetchUsers true, so the
                            // next typing pause searches again.
                            if (meetingUsersEntity.getArrayList().size() > 0) {
                                FetchUsers = false;
                                meetingUsersList = new ArrayList<>();
                                for (MeetingUsersEntity.Data data : meetingUsersEntity.getArrayList()) {
                                    // Each suggestion carries the display name, the PersonID as a
                                    // string, and the full record that onItemClick later takes
                                    // back out.
                                    meetingUsersList.add(new KeyValueEntity(data.getEmpName(), String.valueOf(data.getPersonID()), data));
                                }
                                // A new adapter replaces the old one on each reply, so the earlier
                                // suggestions are dropped.
                                adapter_meeting_userlist = new AutoCompleteTextViewAdapter(CurrentActivity, R.layout.chips_adapter, meetingUsersList);
                                auto_complete_search_user.setAdapter(adapter_meeting_userlist);
                                auto_complete_search_user.showDropDown();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, meetingUsersEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            break;
            case WebURLCode.SAVE_MEETING_DATA_CODE: {
                BaseEntity baseEntity = (gson = Smart.GetGSON()).fromJson(response, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        // On success the visit date is returned as the "Date" extra, with
                        // RESULT_OK set before closing so the caller gets it.
                        if (baseEntity.statuscode) {
                            CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("Date", VisitDate);
                            setResult(Activity.RESULT_OK, resultIntent);
                            onBackPressed();
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both lookups use the field's current text, which the autocomplete has already replaced
        // with the chosen item's name, not the click position.
        selectedUserId = adapter_meeting_userlist.getItemValue(auto_complete_search_user.getText().toString());
        selectedUserObj = (MeetingUsersEntity.Data) adapter_meeting_userlist.getItemObject(auto_complete_search_user.getText().toString());
        Smart.hideSoftKeyboard(CurrentActivity);
        // Clears any earlier number first, so a pick without a stored contact never keeps the
        // previous user's number.
        edt_contact_number.setText("");
        if (!Smart.isStringNullOrEmpty(selectedUserObj.getContactNo())) {
            edt_contact_number.setText(selectedUserObj.getContactNo());
            // A stored number is shown, disabled and dimmed so it can't be edited; otherwise the
            // field stays open for typing.
            edt_contact_number.setEnabled(false);
            edt_contact_number.setAlpha(0.5f);
        } else {
            edt_contact_number.setEnabled(true);
            edt_contact_number.setAlpha(1f);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only when the finger lifts. Returning true consumes the event, so the field opens
        // the picker instead of taking focus for typing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_meeting_time:
                    RangeTimePickerDialog PickerDialog = new RangeTimePickerDialog();
                    PickerDialog.newInstance();
                    // The picker opens at the calendar values, which still hold the times seeded
                    // from VisitDate.
                    PickerDialog.setInitialStartClock(start_calendar.get(Calendar.HOUR_OF_DAY), start_calendar.get(Calendar.MINUTE));
                    PickerDialog.setInitialEndClock(end_calendar.get(Calendar.HOUR_OF_DAY), end_calendar.get(Calendar.MINUTE));
                    PickerDialog.setRadiusDialog(8);
                    // The picker shows 12-hour clocks, yet it reports 24-hour values to
                    // onSelectedTime.
                    PickerDialog.setIs24HourView(false);
                    PickerDialog.setColorTextButton(R.color.colorPrimaryDark);
                    PickerDialog.show(getFragmentManager(), "TIMEPICKERDIALOG");
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onSelectedTime(int starthr, int startmin, int endhr, int endmin) {

        // These fields are what SaveMeetingData sends; the calendars are left unchanged.
        this.starthr = starthr;
        this.startmin = startmin;
        this.endhr = endhr;
        this.endmin = endmin;
        edt_meeting_time.setText(DateTimeUtils.Time12HoursFormat(starthr, startmin) + " To " + DateTimeUtils.Time12HoursFormat(endhr, endmin));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
