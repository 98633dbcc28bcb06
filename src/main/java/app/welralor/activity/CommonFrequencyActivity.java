/*
 * Lets the user build a recurrence rule and hands it back to the calling screen as a result
 * Intent. A frequency spinner filled from a local table decides which panels are shown. Weekday,
 * weekday-number and month-date choices come from checklist popups: each option list is fetched
 * from the server on the first tap, cached in a field, and turned into removable chips by
 * onDoneClick. The end-schedule radio group and the occurrence counter feed the end fields. When
 * the Done card is tapped, CollectData fills the result fields for the chosen unit ID, and onClick
 * puts them in a Bundle, sets RESULT_OK and goes back.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.adapter.PopUpWithCheckListRecyclerViewAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFrequencyUnitMaster;
import app.welralor.entities.GetFrequencyDateEntity;
import app.welralor.entities.GetFrequencyWeekDayEntity;
import app.welralor.entities.GetWeekDayNumberEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The activity is its own listener for the spinners, clicks, touches, popup answers and web
 * replies. Each handler is therefore one method that switches on a view ID, a popup mode or a
 * reply key, and a new view or request needs a matching case in that method.
 */
public class CommonFrequencyActivity extends AppCompatActivity implements Spinner.OnItemSelectedListener, View.OnClickListener, View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse {
    private static final String TAG = "CommonFrequencyActivity";

    /**
     * Context handed to every helper, adapter, popup and web call; it is this activity instance.
     */
    private Activity CurrentActivity = CommonFrequencyActivity.this;

    /**
     * Preference reader built in init; both IDs are read through it with "0" when the key is
     * absent.
     */
    private SharedPrefManager spm;
    private String UserId, CompanyId;

    /**
     * Assigned from Smart.GetGSON each time OnResponse parses a reply, so it stays null until the
     * first reply arrives.
     */
    private Gson gson;

    /**
     * Layout views found in UIComponent. onItemSelected and the end-schedule listener switch their
     * visibility so that only the panels for the current choices show.
     */
    private ConstraintLayout cl_occurrences, cl_occurrences_left;
    private LinearLayout ll_weekday, ll_weekday_sub, ll_month_option, ll_month_date_selection, ll_month_date_selection_sub,ll_month_weekday,ll_day_selection,ll_month_type,ll_month_weekday_sub,ll_weekday_number_sub,ll_spnr_frequency;
    private LinearLayout ll_recurs_every_month,ll_weekday_recurs_every_month, ll_recurs_every_month_sub, ll_recurs_every_week, ll_weekday_recurs_every_week,ll_recurs_every_week_sub,ll_end_schedule,ll_rg_end_schedule,ll_edt_end_schedule_datetime,ll_event_frequency;

    private RadioGroup rg_end_schedule;
    private RadioButton rb_none, rb_after, rb_on;

    /**
     * The two recurrence fields are read as raw text by CollectData. The end-date field gets its
     * text from the date picker in onClick.
     */
    private CustomEditText edt_recurs_every_week,edt_recurs_every_month,edt_end_schedule_datetime,edt_weekday_number,edt_weekday_selection;
    private CustomTextView txt_recurs_every_month_title, txt_month_option,txt_month_date_selection_title, txt_recurs_every_week_title, txt_event_end_schedule_title,txt_event_frequency_title,txt_weekday_title,txt_month_weekday_title,txt_weekday_number_title;
    /**
     * The minus and plus images step occurrences_value, and txt_occurrences_value shows the count.
     * CollectData reads RepeatFor back from this text, not from the int.
     */
    private ImageView iv_occurrences_minus, iv_occurrences_plus;
    private CustomTextView txt_occurrences_value;

    /**
     * Chip lists showing the current selections, one per selector. Each gets its own Flexbox
     * layout manager in UIComponent.
     */
    private RecyclerView rv_weekday,rv_month_weekday_number,rv_month_weekday,rv_month_date;

    private Spinner spnr_weekday,spnr_frequency,spnr_month_type;

    /**
     * Rebuilt from the selected lists after every popup answer and every chip removal, instead of
     * being told about the change.
     */
    private PopUpWithCheckListRecyclerViewAdapter weekDayListAdapter,monthlyWeekDayNumberListAdapter,monthlyWeekDayListAdapter,monthDateListAdapter;

    /**
     * Server option lists, empty until the matching reply arrives. A non-empty list means its
     * popup can open without a request. The weekday list feeds both the weekly and the monthly
     * weekday popups.
     */
    private ArrayList<GetWeekDayNumberEntity.Data> weekDayNumberDataArrayList;
    private ArrayList<GetFrequencyDateEntity.Data> frequencyDateDataArrayList;
    private ArrayList<GetFrequencyWeekDayEntity.Data> frequencyWeekDayDataArrayList;

    /**
     * Rows shown in the latest popup of each kind, rebuilt from the server lists each time a popup
     * opens. onDoneClick looks up display names for the chosen IDs here.
     */
    private ArrayList<PopUpKeyValue> weekDayArrayList, monthlyWeekDayArrayList,monthlyWeekDayNumberArrayList,monthlyDateArrayList;
    /**
     * Current selections, one per popup. They pre-check popup rows, back the chip lists, and are
     * shortened by the chip click listeners.
     */
    private ArrayList<PopUpKeyValue> selected_weekDayArrayList,selected_monthlyWeekDayArrayList,selected_monthlyWeekDayNumberArrayList,selected_month_DateArrayList;

    private CardView cv_done;
    /**
     * Chip tap listeners created in UIComponent. Each rebuilt adapter is given the same listener,
     * so chips stay removable after every rebuild.
     */
    private PopUpWithCheckListRecyclerViewAdapter.onItemClick weekDayListClickListner,monthlyWeekDayListClickListner,monthlyWeekDayListNumberClickListner,monthDateClickListner;

    /**
     * Spinner adapters that map a position to display text and ID; onItemSelected reads both.
     */
    private KeyValueSpinner adapter_spnr_frequency,adapter_spnr_month_option;

    /**
     * Holds the last end date picked; only the date picker callback writes it.
     */
    private Calendar cal;

    /**
     * Mode strings that route onDoneClick. Each one is also the fragment tag passed to show() for
     * its popup.
     */
    public final String POPUP_WITH_WEEKDAY = "POPUP_WITH_WEEKDAY";
    public final String POPUP_WITH_MONTHLY_WEEKDAY = "POPUP_WITH_MONTHLY_WEEKDAY";
    public final String POPUP_WITH_MONTHLY_WEEKDAY_NUMBER = "POPUP_WITH_MONTHLY_WEEKDAY_NUMBER";
    public final String POPUP_WITH_MONTH_DATE = "POPUP_WITH_MONTH_DATE";

    /**
     * Result fields. CollectData fills them for the chosen unit ID, and onClick copies eight of
     * them into the returned Bundle. FrequencyUnitID and FrequencyUnit come from the spinner in
     * onItemSelected, and EndScheduleChoice comes from the radio listener.
     */
    private String FrequencyInterval = "";
    private String FrequencyUnitID = "";
    private String FrequencyUnit = "";
    private String RepeatFor = "";
    private String FrequencyDay = "";
    /**
     * Becomes endNever, endAfter or endOn once a radio is checked and stays "" until then, unless
     * CollectData forces endNever for unit ID 1.
     */
    private String EndScheduleChoice = "";
    private String ReminderFreq = "";
    private String RecursEvery = "";
    private String WeekDayNumber = "";
    private String FrequencyDate = "";
    /**
     * Display text and ID of the month-type spinner choice. ID "1" shows the date selector; any
     * other ID shows the weekday rows.
     */
    private String SelectedMonthType="";
    /**
     * Comma-joined value members of each list's selection, set by its popup's Done and again when
     * a chip is removed. CollectData copies them into the returned fields.
     */
    private String SelectedWeekDaysID="";
    private String SelectedMonthDays="";
    private String SelectedMonthlyWeekDaysID="";
    private String SelectedWeekDayNumners="";
    private String SelectedMonthTypeId="";
    /**
     * Text of the picked end date, copied from the field after formatting.
     */
    private String End_DateTime="";

    /**
     * Occurrence count behind the counter; the touch handler keeps it within 0 to 99.
     */
    private int occurrences_value=0;

    /**
     * The layout is set first so the lookups in UIComponent find their views. The toolbar is
     * installed with setSupportActionBar before getSupportActionBar is asked for it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_frequency);

        // back button on the action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init runs first so that the preference reader exists before the views are wired.
        init();

        UIComponent();
    }

    /**
     * Reads the values under SP_UserID and SP_CompanyID from shared preferences, with "0" when a
     * key is missing.
     */
    private void init() {

        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");

    }

    /**
     * Finds every view, creates all lists empty, attaches layout managers and listeners, then
     * fills both spinners. The lists are created before the spinner adapters are set, so no
     * handler reads a null list, and the chip listeners exist before onDoneClick builds any
     * adapter with them.
     */
    private void UIComponent() {
        rg_end_schedule = findViewById(R.id.rg_end_schedule);

        iv_occurrences_minus = findViewById(R.id.iv_occurrences_minus);
        iv_occurrences_plus = findViewById(R.id.iv_occurrences_plus);

        cl_occurrences = findViewById(R.id.cl_occurrences);
        cl_occurrences_left = findViewById(R.id.cl_occurrences_left);

        rb_none = findViewById(R.id.rb_none);
        rb_after = findViewById(R.id.rb_after);
        rb_on = findViewById(R.id.rb_on);

        edt_recurs_every_month = findViewById(R.id.edt_recurs_every_month);
        edt_recurs_every_week = findViewById(R.id.edt_recurs_every_week);
        edt_end_schedule_datetime = findViewById(R.id.edt_end_schedule_datetime);

        txt_event_frequency_title = findViewById(R.id.txt_event_frequency_title);
        txt_recurs_every_month_title = findViewById(R.id.txt_recurs_every_month_title);
        txt_month_option = findViewById(R.id.txt_month_option);
        txt_month_weekday_title = findViewById(R.id.txt_month_weekday_title);
        txt_weekday_number_title = findViewById(R.id.txt_weekday_number_title);
        txt_weekday_title = findViewById(R.id.txt_weekday_title);
        txt_recurs_every_week_title = findViewById(R.id.txt_recurs_every_week_title);
        txt_event_end_schedule_title = findViewById(R.id.txt_event_end_schedule_title);
        txt_occurrences_value = findViewById(R.id.txt_occurrences_value);
        txt_month_date_selection_title=findViewById(R.id.txt_month_date_selection_title);

        ll_event_frequency=findViewById(R.id.ll_event_frequency);
        ll_spnr_frequency = findViewById(R.id.ll_spnr_frequency);
        ll_weekday_recurs_every_month = findViewById(R.id.ll_weekday_recurs_every_month);
        ll_recurs_every_month=findViewById(R.id.ll_recurs_every_month);
        ll_recurs_every_month_sub = findViewById(R.id.ll_recurs_every_month_sub);
        ll_month_option=findViewById(R.id.ll_month_option);
        ll_month_type=findViewById(R.id.ll_month_type);

        ll_month_weekday=findViewById(R.id.ll_month_weekday);
        ll_month_weekday_sub = findViewById(R.id.ll_month_weekday_sub);
        ll_day_selection = findViewById(R.id.ll_day_selection);
        ll_weekday_number_sub=findViewById(R.id.ll_weekday_number_sub);
        ll_month_date_selection=findViewById(R.id.ll_month_date_selection);
        ll_weekday_recurs_every_week = findViewById(R.id.ll_weekday_recurs_every_week);
        ll_month_date_selection_sub = findViewById(R.id.ll_month_date_selection_sub);

        ll_weekday = findViewById(R.id.ll_weekday);
        ll_weekday_sub = findViewById(R.id.ll_weekday_sub);
        ll_recurs_every_week=findViewById(R.id.ll_recurs_every_week);
        ll_recurs_every_week_sub = findViewById(R.id.ll_recurs_every_week_sub);
        ll_end_schedule=findViewById(R.id.ll_end_schedule);
        ll_rg_end_schedule = findViewById(R.id.ll_rg_end_schedule);
        ll_edt_end_schedule_datetime = findViewById(R.id.ll_edt_end_schedule_datetime);

        spnr_frequency = findViewById(R.id.spnr_frequency);
        spnr_month_type=findViewById(R.id.spnr_month_type);

        // Created empty here so the size checks in the touch handler and in the popup loaders
        // never meet null.
        weekDayArrayList = new ArrayList<>();
        monthlyWeekDayArrayList = new ArrayList<>();
        monthlyWeekDayNumberArrayList = new ArrayList<>();
        monthlyDateArrayList = new ArrayList<>();

        selected_weekDayArrayList = new ArrayList<>();
        selected_monthlyWeekDayArrayList = new ArrayList<>();
        selected_monthlyWeekDayNumberArrayList = new ArrayList<>();
        selected_month_DateArrayList = new ArrayList<>();

        // An empty server list means no successful reply yet; the touch handler then fetches
        // instead of opening a popup.
        weekDayNumberDataArrayList = new ArrayList<>();
        frequencyDateDataArrayList = new ArrayList<>();
        frequencyWeekDayDataArrayList = new ArrayList<>();
        // Registered before LoadSpinnerFrequency and LoadSpinnerMonthType set the adapters at the
        // end of this method.
        spnr_frequency.setOnItemSelectedListener(this);
        spnr_month_type.setOnItemSelectedListener(this);

        rv_weekday = findViewById(R.id.rv_weekday);
        rv_month_weekday = findViewById(R.id.rv_month_weekday);
        rv_month_weekday_number = findViewById(R.id.rv_month_weekday_number);
        rv_month_date=findViewById(R.id.rv_month_date);

        cv_done = findViewById(R.id.cv_done);

        // Calendar at the current time; the date picker callback overwrites its date.
        cal = Calendar.getInstance();

        // Row direction with wrapping lets chips flow onto new lines. Each RecyclerView gets its
        // own manager because a LayoutManager can be attached to only one RecyclerView at a time.
        FlexboxLayoutManager flManager = new FlexboxLayoutManager(CurrentActivity);
        flManager.setFlexDirection(FlexDirection.ROW);
        flManager.setFlexWrap(FlexWrap.WRAP);

        rv_weekday.setLayoutManager(flManager);

        FlexboxLayoutManager flManagerMonth = new FlexboxLayoutManager(CurrentActivity);
        flManagerMonth.setFlexDirection(FlexDirection.ROW);
        flManagerMonth.setFlexWrap(FlexWrap.WRAP);

        rv_month_weekday.setLayoutManager(flManagerMonth);


        FlexboxLayoutManager flManagerNumber = new FlexboxLayoutManager(CurrentActivity);
        flManagerNumber.setFlexDirection(FlexDirection.ROW);
        flManagerNumber.setFlexWrap(FlexWrap.WRAP);

        rv_month_weekday_number.setLayoutManager(flManagerNumber);


        FlexboxLayoutManager flManagerMonthDate = new FlexboxLayoutManager(CurrentActivity);
        flManagerMonthDate.setFlexDirection(FlexDirection.ROW);
        flManagerMonthDate.setFlexWrap(FlexWrap.WRAP);

        rv_month_date.setLayoutManager(flManagerMonthDate);

        // The selectors and counter buttons respond through onTouch rather than click listeners.
        // onTouch returns false, so the views still get their normal touch handling.
        ll_weekday_sub.setOnTouchListener(this);
        ll_month_weekday_sub.setOnTouchListener(this);
        ll_weekday_number_sub.setOnTouchListener(this);
        ll_month_date_selection_sub.setOnTouchListener(this);
        iv_occurrences_plus.setOnTouchListener(this);
        iv_occurrences_minus.setOnTouchListener(this);
        // The end-date field and the Done card use click listeners, which are handled in onClick.
        edt_end_schedule_datetime.setOnClickListener(this);

        cv_done.setOnClickListener(this);

        // Maps the checked button's position inside the group to the end-schedule code: 0 is
        // endNever, 1 is endAfter, 2 is endOn. The mapping depends on the child order in the
        // layout. indexOfChild gives -1 for a view that is not a direct child, and that matches no
        // case. The listener set further down replaces this one and stores the same codes.
        rg_end_schedule.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = rg_end_schedule.findViewById(checkedId);
            int radioId = rg_end_schedule.indexOfChild(radioButton);

            switch (radioId) {
                case 0:
                    EndScheduleChoice ="endNever";
                    break;
                case 1:
                    EndScheduleChoice ="endAfter";
                    break;
                case 2:
                    EndScheduleChoice ="endOn";
                    break;
            }
        });

        // Chip tap handler for the weekly weekday list. It drops the tapped value from the
        // selection and from the IDs returned, and rebuilds the adapter over the shortened list.
        // A tap is ignored when the selection is already empty or the tapped value member is "".
        weekDayListClickListner = (keyValueEntity, pos) -> {

            if (selected_weekDayArrayList.size() > 0) {
                int ind = 0;

                if (!keyValueEntity.getValueMember().equalsIgnoreCase("")) {

                    // Scans every entry and keeps the index of the last one whose value matches,
                    // ignoring case, so when a value appears twice the later copy is removed.
                    for (PopUpKeyValue obj : selected_weekDayArrayList) {

                        if (obj.getValueMember().equalsIgnoreCase(keyValueEntity.getValueMember())) {
                            ind = selected_weekDayArrayList.indexOf(obj);
                        }
                    }

                    // Removes by index, then rebuilds the ID string from what is left. For
                    // example, with "1", "3" and "5" selected and "3" tapped, SelectedWeekDaysID
                    // becomes "1,5".
                    selected_weekDayArrayList.remove(ind);
                    SelectedWeekDaysID = "";
                    for (PopUpKeyValue obj : selected_weekDayArrayList) {
                        SelectedWeekDaysID = SelectedWeekDaysID.isEmpty() ? obj.getValueMember() : SelectedWeekDaysID + "," + obj.getValueMember();
                    }
                    // A new adapter over the same list carries this same listener, so the
                    // remaining chips stay removable.
                    weekDayListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_weekDayArrayList, weekDayListClickListner);
                    rv_weekday.setAdapter(weekDayListAdapter);
                }

            }
        };

        // Same removal for the monthly weekday chips. It rewrites SelectedMonthlyWeekDaysID, which
        // CollectData returns as FrequencyDay for unit ID 16.
        monthlyWeekDayListClickListner = (keyValueEntity, pos) -> {

            if (selected_monthlyWeekDayArrayList.size() > 0) {
                int ind = 0;

                if (!keyValueEntity.getValueMember().equalsIgnoreCase("")) {

                    for (PopUpKeyValue obj : selected_monthlyWeekDayArrayList) {

                        if (obj.getValueMember().equalsIgnoreCase(keyValueEntity.getValueMember())) {
                            ind = selected_monthlyWeekDayArrayList.indexOf(obj);
                        }
                    }

                    selected_monthlyWeekDayArrayList.remove(ind);
                    SelectedMonthlyWeekDaysID = "";
                    for (PopUpKeyValue obj : selected_monthlyWeekDayArrayList) {
                        SelectedMonthlyWeekDaysID = SelectedMonthlyWeekDaysID.isEmpty() ? obj.getValueMember() : SelectedMonthlyWeekDaysID + "," + obj.getValueMember();
                    }
                    monthlyWeekDayListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_monthlyWeekDayArrayList, monthlyWeekDayListClickListner);
                    rv_month_weekday.setAdapter(monthlyWeekDayListAdapter);
                }

            }
        };

        // Same removal for the weekday-number chips. SelectedWeekDayNumners, rebuilt here, is
        // returned as WeekDayNumber for unit ID 16.
        monthlyWeekDayListNumberClickListner = (keyValueEntity, pos) -> {

            if (selected_monthlyWeekDayNumberArrayList.size() > 0) {
                int ind = 0;

                if (!keyValueEntity.getValueMember().equalsIgnoreCase("")) {

                    for (PopUpKeyValue obj : selected_monthlyWeekDayNumberArrayList) {

                        if (obj.getValueMember().equalsIgnoreCase(keyValueEntity.getValueMember())) {
                            ind = selected_monthlyWeekDayNumberArrayList.indexOf(obj);
                        }
                    }

                    selected_monthlyWeekDayNumberArrayList.remove(ind);
                    SelectedWeekDayNumners = "";
                    for (PopUpKeyValue obj : selected_monthlyWeekDayNumberArrayList) {
                        SelectedWeekDayNumners = SelectedWeekDayNumners.isEmpty() ? obj.getValueMember() : SelectedWeekDayNumners + "," + obj.getValueMember();
                    }
                    monthlyWeekDayNumberListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_monthlyWeekDayNumberArrayList, monthlyWeekDayListNumberClickListner);
                    rv_month_weekday_number.setAdapter(monthlyWeekDayNumberListAdapter);
                }

            }
        };


        // Same removal for the month-date chips. SelectedMonthDays, rebuilt here, is returned as
        // FrequencyDate for unit ID 16.
        monthDateClickListner = (keyValueEntity, pos) -> {

            if (selected_month_DateArrayList.size() > 0) {
                int ind = 0;

                if (!keyValueEntity.getValueMember().equalsIgnoreCase("")) {

                    for (PopUpKeyValue obj : selected_month_DateArrayList) {

                        if (obj.getValueMember().equalsIgnoreCase(keyValueEntity.getValueMember())) {
                            ind = selected_month_DateArrayList.indexOf(obj);
                        }
                    }

                    selected_month_DateArrayList.remove(ind);
                    SelectedMonthDays = "";
                    for (PopUpKeyValue obj : selected_month_DateArrayList) {
                        SelectedMonthDays = SelectedMonthDays.isEmpty() ? obj.getValueMember() : SelectedMonthDays + "," + obj.getValueMember();
                    }
                    monthDateListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_month_DateArrayList, monthDateClickListner);
                    rv_month_date.setAdapter(monthDateListAdapter);
                }

            }
        };


        // Switches the detail row for the end choice: 0 hides both, 1 shows the occurrence
        // counter, 2 shows the end-date field. It uses the same child-order mapping as the
        // listener above, which it replaces, so it also stores the end-schedule code.
        rg_end_schedule.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = rg_end_schedule.findViewById(checkedId);
            int radioId = rg_end_schedule.indexOfChild(radioButton);

            switch (radioId) {
                case 0:
                    EndScheduleChoice ="endNever";
                    cl_occurrences.setVisibility(View.GONE);
                    ll_edt_end_schedule_datetime.setVisibility(View.GONE);
                    break;
                case 1:
                    EndScheduleChoice ="endAfter";
                    cl_occurrences.setVisibility(View.VISIBLE);
                    ll_edt_end_schedule_datetime.setVisibility(View.GONE);
                    break;
                case 2:
                    EndScheduleChoice ="endOn";
                    cl_occurrences.setVisibility(View.GONE);
                    ll_edt_end_schedule_datetime.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Fills the frequency spinner from the local table and the month-type spinner from two
        // fixed entries.
        LoadSpinnerFrequency();
        LoadSpinnerMonthType();

    }

    /**
     * Posts an empty JSON object ("{}") as the body. The key GET_WEEKDAY_NUMBER_CODE is what OnResponse switches on
     * to parse this reply as GetWeekDayNumberEntity. If an IOException occurs, it is only printed,
     * and no popup opens.
     */
    private void GetWeekDayNumber() {

        Map<String, String> params = new HashMap<>();
        // An empty map gives the body "{}", so the request carries no fields.
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // DeviceType=Android is part of the path, not a query string. The reply comes back
            // through OnResponse, which caches the rows and opens the popup.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetWeekDayNumber/DeviceType=Android", body, WebURLCode.GET_WEEKDAY_NUMBER_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same request pattern with key GET_FREQUENCY_DATE_CODE. OnResponse parses the reply as GetFrequencyDateEntity
     * and then opens the month-date popup.
     */
    private void GetFrequencyDate() {

        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // Until this reply arrives, frequencyDateDataArrayList stays empty, so another tap on
            // the selector sends another request.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetFrequencyDate/DeviceType=Android", body, WebURLCode.GET_FREQUENCY_DATE_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request pattern with key GET_FREQUENCY_WEEKDAY_MASTER_CODE. The weekly weekday popup and the monthly weekday popup
     * both read the list this call fills, so one successful fetch serves both.
     */
    private void GetFrequencyWeekDayMaster() {

        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // A reply to this request fills the list shared by both weekday selectors, so after it
            // neither selector needs to fetch again.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/Event/GetFrequencyWeekDayMaster/DeviceType=Android", body, WebURLCode.GET_FREQUENCY_WEEKDAY_MASTER_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds popup rows from the cached server weekdays, with the weekday text as display and its
     * ID as value. Rows already selected are pre-checked, then the popup is shown. Nothing happens
     * while the cache is empty.
     */
    private void LoadPopUpWeekday() {

        if (frequencyWeekDayDataArrayList.size() > 0) {
            // A fresh list each time, so checked flags from an earlier popup do not carry over.
            // onDoneClick later maps the chosen IDs back to names through this list.
            weekDayArrayList = new ArrayList<>();
            for (GetFrequencyWeekDayEntity.Data obj : frequencyWeekDayDataArrayList) {
                weekDayArrayList.add(new PopUpKeyValue(obj.getFrequencyweekday(), String.valueOf(obj.getFrequencyweekdayid()),false));
            }
            // A row is checked when its value equals a selected value, ignoring case. For example,
            // with the selection {"2"} and rows "1", "2" and "3", only row "2" is checked.
            if (selected_weekDayArrayList != null && selected_weekDayArrayList.size() > 0) {
                for (PopUpKeyValue objKV : selected_weekDayArrayList) {
                    for (int x = 0; x < weekDayArrayList.size(); x++) {
                        if (objKV.getValueMember().equalsIgnoreCase(String.valueOf(weekDayArrayList.get(x).getValueMember()))) {
                            weekDayArrayList.get(x).setChecked(true);
                        }
                    }
                }
            }

            // Shown under the tag POPUP_WITH_WEEKDAY, the same string onDoneClick matches for this
            // list.
            PopUpCheckListWithSearch obj_PopUpCheckList_With_Search = PopUpCheckListWithSearch.newInstance(weekDayArrayList, "Weekday");
            // Cancelable, so dismissing without Done leaves the selection unchanged, because only
            // onDoneClick and the chip listeners modify it.
            obj_PopUpCheckList_With_Search.setCancelable(true);
            obj_PopUpCheckList_With_Search.show(getFragmentManager(), POPUP_WITH_WEEKDAY);

        }

    }

    /**
     * Same build for month dates: the date text is the display, its ID is the value, and the popup
     * opens only when the cache is non-empty.
     */
    private void LoadPopUpMonthDate() {

        if (frequencyDateDataArrayList.size() > 0) {
            monthlyDateArrayList = new ArrayList<>();
            for (GetFrequencyDateEntity.Data obj : frequencyDateDataArrayList) {
                monthlyDateArrayList.add(new PopUpKeyValue(obj.getFrequencydate(), String.valueOf(obj.getFrequencydateid()),false));
            }
            if (selected_month_DateArrayList != null && selected_month_DateArrayList.size() > 0) {
                for (PopUpKeyValue objKV : selected_month_DateArrayList) {
                    for (int x = 0; x < monthlyDateArrayList.size(); x++) {
                        if (objKV.getValueMember().equalsIgnoreCase(String.valueOf(monthlyDateArrayList.get(x).getValueMember()))) {
                            monthlyDateArrayList.get(x).setChecked(true);
                        }
                    }
                }
            }

            PopUpCheckListWithSearch obj_PopUpCheckList_With_Search = PopUpCheckListWithSearch.newInstance(monthlyDateArrayList, "Month Date");
            obj_PopUpCheckList_With_Search.setCancelable(true);
            obj_PopUpCheckList_With_Search.show(getFragmentManager(), POPUP_WITH_MONTH_DATE);
        }

    }

    /**
     * Builds weekday-number rows without a size check of its own. Both callers check that
     * weekDayNumberDataArrayList is non-empty before calling it.
     */
    private void LoadPopUpMonthlyWeekdayNumber() {

        monthlyWeekDayNumberArrayList = new ArrayList<>();

        for (GetWeekDayNumberEntity.Data obj : weekDayNumberDataArrayList) {
            monthlyWeekDayNumberArrayList.add(new PopUpKeyValue(obj.getWeekdaynumber(), String.valueOf(obj.getWeekdaynumberid()),false));
        }
        if (selected_monthlyWeekDayNumberArrayList != null && selected_monthlyWeekDayNumberArrayList.size() > 0) {
            for (PopUpKeyValue objKV : selected_monthlyWeekDayNumberArrayList) {
                for (int x = 0; x < monthlyWeekDayNumberArrayList.size(); x++) {
                    if (objKV.getValueMember().equalsIgnoreCase(String.valueOf(monthlyWeekDayNumberArrayList.get(x).getValueMember()))) {
                        monthlyWeekDayNumberArrayList.get(x).setChecked(true);
                    }
                }
            }
        }

        PopUpCheckListWithSearch obj_PopUpCheckList_With_Search = PopUpCheckListWithSearch.newInstance(monthlyWeekDayNumberArrayList, "Monthly WeekDay Number");
        obj_PopUpCheckList_With_Search.setCancelable(true);
        obj_PopUpCheckList_With_Search.show(getFragmentManager(), POPUP_WITH_MONTHLY_WEEKDAY_NUMBER);
    }

    /**
     * Monthly counterpart of LoadPopUpWeekday over the same cached weekday list. Its checks come
     * from selected_monthlyWeekDayArrayList, so weekly and monthly picks are kept apart.
     */
    private void LoadPopUpMonthlyWeekday() {

        monthlyWeekDayArrayList = new ArrayList<>();

        for (GetFrequencyWeekDayEntity.Data obj : frequencyWeekDayDataArrayList) {
            monthlyWeekDayArrayList.add(new PopUpKeyValue(obj.getFrequencyweekday(), String.valueOf(obj.getFrequencyweekdayid()),false));
        }
        if (selected_monthlyWeekDayArrayList != null && selected_monthlyWeekDayArrayList.size() > 0) {
            for (PopUpKeyValue objKV : selected_monthlyWeekDayArrayList) {
                for (int x = 0; x < monthlyWeekDayArrayList.size(); x++) {
                    if (objKV.getValueMember().equalsIgnoreCase(String.valueOf(monthlyWeekDayArrayList.get(x).getValueMember()))) {
                        monthlyWeekDayArrayList.get(x).setChecked(true);
                    }
                }
            }
        }

        PopUpCheckListWithSearch obj_PopUpCheckList_With_Search = PopUpCheckListWithSearch.newInstance(monthlyWeekDayArrayList, "Monthly Weekday");
        obj_PopUpCheckList_With_Search.setCancelable(true);
        obj_PopUpCheckList_With_Search.show(getFragmentManager(), POPUP_WITH_MONTHLY_WEEKDAY);
    }


    /**
     * Reads the TabFrequencyUnitMaster rows through Smart.Select with the condition 1=1, which is
     * true for every row. Each row becomes a unit name with its unit ID, and the spinner keeps the
     * order in which the rows are returned.
     */
    private void LoadSpinnerFrequency() {

        ArrayList<KeyValueEntity> arrayList = new ArrayList<>();

        ArrayList<TabFrequencyUnitMaster> obj_TBL = Smart.Select("1=1", TabFrequencyUnitMaster.class);

        for (int x = 0; x < obj_TBL.size(); x++) {
            // The ID stored here is the string onItemSelected and CollectData compare with "1",
            // "4", "8" and "16".
            arrayList.add(new KeyValueEntity(obj_TBL.get(x).FrequencyUnit, obj_TBL.get(x).FrequencyUnitID));
        }
        adapter_spnr_frequency = new KeyValueSpinner(CurrentActivity, arrayList);
        spnr_frequency.setAdapter(adapter_spnr_frequency);
    }

    /**
     * Two fixed options. onItemSelected tests their IDs "1" and "2", and only "1" gets its own
     * branch.
     */
    private void LoadSpinnerMonthType() {

        ArrayList<KeyValueEntity> arrayList = new ArrayList<>();

        arrayList.add(new KeyValueEntity("Month Date", "1"));
        arrayList.add(new KeyValueEntity("Week Day", "2"));

        adapter_spnr_month_option = new KeyValueSpinner(CurrentActivity, arrayList);
        spnr_month_type.setAdapter(adapter_spnr_month_option);
    }

    /**
     * Reads the display text and ID for the chosen position, then shows the panels that unit ID
     * needs. ID 1 hides the end schedule and both recurrence panels; 4 shows only the end
     * schedule; 8 also shows the week panel; 16 shows the month panel instead. Any other ID leaves
     * visibility as it was, but the Done card is still shown.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {

        switch (spinner.getId()) {

            case R.id.spnr_frequency:
                spnr_frequency.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);

                FrequencyUnit =adapter_spnr_frequency.GetDisplayMember(position);
                FrequencyUnitID = adapter_spnr_frequency.getIdFromIndex(position);
                // The Done card appears with the first unit choice, and nothing here hides it
                // again.
                cv_done.setVisibility(View.VISIBLE);

                if (FrequencyUnitID.equalsIgnoreCase("1")) {
                    ll_end_schedule.setVisibility(View.GONE);
                    ll_weekday_recurs_every_month.setVisibility(View.GONE);
                    ll_weekday_recurs_every_week.setVisibility(View.GONE);
                    //if daily selected
                } else if (FrequencyUnitID.equalsIgnoreCase("4")) {
                    ll_end_schedule.setVisibility(View.VISIBLE);
                    ll_weekday_recurs_every_month.setVisibility(View.GONE);
                    ll_weekday_recurs_every_week.setVisibility(View.GONE);
                    //if weekly selected
                } else if (FrequencyUnitID.equalsIgnoreCase("8")) {
                    ll_end_schedule.setVisibility(View.VISIBLE);
                    ll_weekday_recurs_every_week.setVisibility(View.VISIBLE);
                    ll_weekday_recurs_every_month.setVisibility(View.GONE);
                    //if monthly selected
                } else if (FrequencyUnitID.equalsIgnoreCase("16")) {
                    ll_end_schedule.setVisibility(View.VISIBLE);
                    ll_weekday_recurs_every_week.setVisibility(View.GONE);
                    ll_weekday_recurs_every_month.setVisibility(View.VISIBLE);
                }
                break;

            // ID "1" shows the month-date selector alone; any other ID shows the weekday and
            // day-selection rows and hides the dates. Switching hides rows but keeps their
            // selections, and CollectData returns all three month strings for unit ID 16 whichever
            // type is shown.
            case R.id.spnr_month_type:
                spnr_month_type.removeAllViews();
                Smart.hideSoftKeyboard(CurrentActivity);

                SelectedMonthType = adapter_spnr_month_option.GetDisplayMember(position);
                SelectedMonthTypeId = adapter_spnr_month_option.getIdFromIndex(position);

                if(SelectedMonthTypeId.equalsIgnoreCase("1")){
                    ll_month_weekday.setVisibility(View.GONE);
                    ll_day_selection.setVisibility(View.GONE);
                    ll_month_date_selection.setVisibility(View.VISIBLE);
                }
                else {
                    ll_month_weekday.setVisibility(View.VISIBLE);
                    ll_day_selection.setVisibility(View.VISIBLE);
                    ll_month_date_selection.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Handles the end-date field and the Done card; other views use onTouch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_end_schedule_datetime:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // A new picker is made on each tap. Its listener writes the date into cal, formats
                // it with DateTimeUtils using "-" between the parts, and copies the shown text
                // into End_DateTime.
                WelralorDatePickerDialog edp = new WelralorDatePickerDialog();
                edp.setMinDate(false);
                edp.PickerDialog(CurrentActivity, getSupportFragmentManager());
                edp.setmDateListener((year, month, day) -> {
                    cal.set(year, month, day);
                    edt_end_schedule_datetime.setText(DateTimeUtils.FormatDateDDMMYYYY(day, month, year, "-"));

                    End_DateTime = edt_end_schedule_datetime.getText().toString();

                });
                break;

            case R.id.cv_done: {
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                Intent returnIntent = new Intent();
                Bundle cartBundle = new Bundle();
                // CollectData has to run before the putString calls, because it sets the fields
                // they read for the current unit ID.
                CollectData();

                cartBundle.putString("FrequencyInterval", FrequencyInterval);
                cartBundle.putString("FrequencyDate", FrequencyDate);
                cartBundle.putString("WeekDayNumber", WeekDayNumber);
                cartBundle.putString("FrequencyDay", FrequencyDay);
                cartBundle.putString("RecursEvery", RecursEvery);
                cartBundle.putString("EndScheduleChoice", EndScheduleChoice);
                cartBundle.putString("RepeatFor", RepeatFor);
                cartBundle.putString("FrequencyUnitID", FrequencyUnitID);

                returnIntent.putExtras(cartBundle);
                // setResult comes before onBackPressed, which finishes the activity, so the caller
                // receives RESULT_OK with the Bundle. With no unit picked, FrequencyUnitID is ""
                // and matches no case in CollectData, so the Bundle carries whatever the fields
                // already held.
                setResult(RESULT_OK, returnIntent);

                onBackPressed();
            }
            break;
        }
    }

    /**
     * Turns a popup answer into a selection. valueMembers holds the chosen IDs joined by commas,
     * and displayMembers holds their names. The mode picks which selection is rebuilt: the raw ID
     * string is stored in the matching selected-ID field, then the chip list and its adapter are
     * rebuilt.
     */
    @Override
    public void onDoneClick(String displayMembers, String valueMembers, String PopUpMode) {

        if (PopUpMode.equalsIgnoreCase(POPUP_WITH_WEEKDAY)) {

            // A non-empty selection is replaced by a new list, and the old list stays behind the
            // previous adapter until the new adapter is set below.
            if (selected_weekDayArrayList.size() > 0) {
                selected_weekDayArrayList = new ArrayList<>();
            }

            // Stored as received, so its order is the popup's order, which can differ from the
            // chip order built below.
            SelectedWeekDaysID=valueMembers;
            // An empty answer leaves the selection empty and the ID field "".
            if (valueMembers.length() > 0) {
                // With several IDs, each row of the latest popup list whose value is among them is
                // added, in row order. For example, with rows (1,A), (2,B), (3,C) and valueMembers
                // "3,1", the chips are A then C, while SelectedWeekDaysID stays "3,1".
                if (valueMembers.contains(",")) {
                    String str[] = valueMembers.split(",");

                    if (weekDayArrayList.size() > 0) {
                        for (PopUpKeyValue obj_PKV : weekDayArrayList) {
                            for (String s : str) {
                                if (s.equalsIgnoreCase(String.valueOf(obj_PKV.getValueMember()))) {
                                    selected_weekDayArrayList.add(new PopUpKeyValue(obj_PKV.getDisplayMember(), String.valueOf(obj_PKV.getValueMember())));
                                }
                            }
                        }
                    }
                } else {
                    // With a single ID, the pair from the popup is used directly, without a lookup
                    // in the row list.
                    selected_weekDayArrayList.add(new PopUpKeyValue(displayMembers, valueMembers));
                }
            }
            // The adapter is rebuilt with weekDayListClickListner, so tapping a chip removes it
            // through that listener.
            weekDayListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_weekDayArrayList, weekDayListClickListner);
            rv_weekday.setAdapter(weekDayListAdapter);

        } else if (PopUpMode.equalsIgnoreCase(POPUP_WITH_MONTHLY_WEEKDAY)) {

            // Same steps for the monthly weekday answer, matched against monthlyWeekDayArrayList.
            if (selected_monthlyWeekDayArrayList.size() > 0) {
                selected_monthlyWeekDayArrayList = new ArrayList<>();
            }

            SelectedMonthlyWeekDaysID=valueMembers;
            if (valueMembers.length() > 0) {
                if (valueMembers.contains(",")) {
                    String str[] = valueMembers.split(",");

                    if (monthlyWeekDayArrayList.size() > 0) {
                        for (PopUpKeyValue obj_PKV : monthlyWeekDayArrayList) {
                            for (String s : str) {
                                if (s.equalsIgnoreCase(String.valueOf(obj_PKV.getValueMember()))) {
                                    selected_monthlyWeekDayArrayList.add(new PopUpKeyValue(obj_PKV.getDisplayMember(), String.valueOf(obj_PKV.getValueMember())));
                                }
                            }
                        }
                    }
                } else {
                    selected_monthlyWeekDayArrayList.add(new PopUpKeyValue(displayMembers, valueMembers));
                }
            }
            monthlyWeekDayListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_monthlyWeekDayArrayList, monthlyWeekDayListClickListner);
            rv_month_weekday.setAdapter(monthlyWeekDayListAdapter);

        } else if (PopUpMode.equalsIgnoreCase(POPUP_WITH_MONTHLY_WEEKDAY_NUMBER)) {

            // Same steps for the weekday-number answer, matched against
            // monthlyWeekDayNumberArrayList.
            if (selected_monthlyWeekDayNumberArrayList.size() > 0) {
                selected_monthlyWeekDayNumberArrayList = new ArrayList<>();
            }

            SelectedWeekDayNumners=valueMembers;
            if (valueMembers.length() > 0) {
                if (valueMembers.contains(",")) {
                    String str[] = valueMembers.split(",");

                    if (monthlyWeekDayNumberArrayList.size() > 0) {
                        for (PopUpKeyValue obj_PKV : monthlyWeekDayNumberArrayList) {
                            for (String s : str) {
                                if (s.equalsIgnoreCase(String.valueOf(obj_PKV.getValueMember()))) {
                                    selected_monthlyWeekDayNumberArrayList.add(new PopUpKeyValue(obj_PKV.getDisplayMember(), String.valueOf(obj_PKV.getValueMember())));
                                }
                            }
                        }
                    }
                } else {
                    selected_monthlyWeekDayNumberArrayList.add(new PopUpKeyValue(displayMembers, valueMembers));
                }
            }
            monthlyWeekDayNumberListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_monthlyWeekDayNumberArrayList, monthlyWeekDayListNumberClickListner);
            rv_month_weekday_number.setAdapter(monthlyWeekDayNumberListAdapter);

        } else if (PopUpMode.equalsIgnoreCase(POPUP_WITH_MONTH_DATE)) {

            // Same steps for the month-date answer, matched against monthlyDateArrayList; the
            // resulting adapter is set on rv_month_date.
            if (selected_month_DateArrayList.size() > 0) {
                selected_month_DateArrayList = new ArrayList<>();
            }

            SelectedMonthDays=valueMembers;
            if (valueMembers.length() > 0) {
                if (valueMembers.contains(",")) {
                    String str[] = valueMembers.split(",");

                    if (monthlyDateArrayList.size() > 0) {
                        for (PopUpKeyValue obj_PKV : monthlyDateArrayList) {
                            for (String s : str) {
                                if (s.equalsIgnoreCase(String.valueOf(obj_PKV.getValueMember()))) {
                                    selected_month_DateArrayList.add(new PopUpKeyValue(obj_PKV.getDisplayMember(), String.valueOf(obj_PKV.getValueMember())));
                                }
                            }
                        }
                    }
                } else {
                    selected_month_DateArrayList.add(new PopUpKeyValue(displayMembers, valueMembers));
                }
            }
            monthlyWeekDayListAdapter = new PopUpWithCheckListRecyclerViewAdapter(CurrentActivity, selected_month_DateArrayList, monthDateClickListner);
            rv_month_date.setAdapter(monthlyWeekDayListAdapter);

        }

    }

    /**
     * Routes touches by view ID. The counter buttons step the count, and each selector opens its
     * popup from the cache or fetches the list first. It returns false, so the touch is not
     * consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.iv_occurrences_minus:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Stops at 0: at 0 the count stays 0, though the text is still rewritten.
                if (occurrences_value != 0) {
                    occurrences_value--;
                }
                txt_occurrences_value.setText(String.valueOf(occurrences_value));

                break;

            case R.id.iv_occurrences_plus:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Stops at 99: from 98 one tap gives 99, and further taps leave it at 99.
                if (occurrences_value != 99) {
                    occurrences_value++;
                }
                txt_occurrences_value.setText(String.valueOf(occurrences_value));

                break;

            // load month dates from the server on first use, then show the popup
            case R.id.ll_month_date_selection_sub:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                if (frequencyDateDataArrayList.size() > 0) {
                    LoadPopUpMonthDate();
                } else {
                    GetFrequencyDate();
                }
                break;

            case R.id.ll_month_weekday_sub:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Shares frequencyWeekDayDataArrayList with the weekly selector. When a fetch
                // starts here, OnResponse picks the popup from FrequencyUnitID, so the monthly
                // popup opens only when the unit is not "8".
                if (frequencyWeekDayDataArrayList.size() > 0) {
                    LoadPopUpMonthlyWeekday();
                } else {
                    GetFrequencyWeekDayMaster();
                }
                break;

            case R.id.ll_weekday_number_sub:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // An empty weekday-number cache triggers GetWeekDayNumber, whose reply opens the
                // popup.
                if (weekDayNumberDataArrayList.size() > 0) {
                    LoadPopUpMonthlyWeekdayNumber();
                } else {
                    GetWeekDayNumber();
                }
                break;

            case R.id.ll_weekday_sub:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Once either weekday selector has filled the cache, both selectors open their
                // popups directly.
                if (frequencyWeekDayDataArrayList.size() > 0) {
                    LoadPopUpWeekday();
                } else {
                    GetFrequencyWeekDayMaster();
                }
                break;
        }

        return false;
    }


    /**
     * WebService calls this with the reply key in response_string and the body in strJSON. Each
     * case parses the body with Gson, then posts the cache update, the popup and any error toast
     * to the UI thread, since these touch views and the fields the touch handler reads.
     */
    @Override
    public void OnResponse(String response_string, String actionkey, String strJSON) {
        switch (response_string) {

            case WebURLCode.GET_WEEKDAY_NUMBER_CODE:
                GetWeekDayNumberEntity obj_GetWeekDayNumberEntity;
                gson = Smart.GetGSON();
                obj_GetWeekDayNumberEntity = gson.fromJson(strJSON, GetWeekDayNumberEntity.class);

                try {
                    runOnUiThread(() -> {
                        // A true status with rows replaces the cache and opens the popup. A true
                        // status with no rows, or a false status, shows errordata.message and
                        // leaves the cache empty, so the next tap fetches again.
                        if (obj_GetWeekDayNumberEntity.isStatuscode()) {
                            if (obj_GetWeekDayNumberEntity.getArrayList().size() > 0) {
                                weekDayNumberDataArrayList = new ArrayList<>();
                                weekDayNumberDataArrayList.addAll(obj_GetWeekDayNumberEntity.getArrayList());
                                if (weekDayNumberDataArrayList.size() > 0) {
                                    LoadPopUpMonthlyWeekdayNumber();
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, obj_GetWeekDayNumberEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, obj_GetWeekDayNumberEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_FREQUENCY_DATE_CODE:

                GetFrequencyDateEntity obj_GetFrequencyDateEntity;
                gson = Smart.GetGSON();
                obj_GetFrequencyDateEntity = gson.fromJson(strJSON, GetFrequencyDateEntity.class);
                try {
                    runOnUiThread(() -> {
                        // Same handling for month dates: the rows go into
                        // frequencyDateDataArrayList, and LoadPopUpMonthDate shows them.
                        if (obj_GetFrequencyDateEntity.isStatuscode()) {
                            if (obj_GetFrequencyDateEntity.getArrayList().size() > 0) {
                                frequencyDateDataArrayList = new ArrayList<>();
                                frequencyDateDataArrayList.addAll(obj_GetFrequencyDateEntity.getArrayList());
                                if (frequencyDateDataArrayList.size() > 0) {
                                    LoadPopUpMonthDate();
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, obj_GetFrequencyDateEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, obj_GetFrequencyDateEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.GET_FREQUENCY_WEEKDAY_MASTER_CODE:

                GetFrequencyWeekDayEntity obj_GetFrequencyWeekDayEntity;
                gson = Smart.GetGSON();
                obj_GetFrequencyWeekDayEntity = gson.fromJson(strJSON, GetFrequencyWeekDayEntity.class);
                try {
                    runOnUiThread(() -> {
                        // Same handling for weekdays; which of the two popups opens is decided
                        // below.
                        if (obj_GetFrequencyWeekDayEntity.isStatuscode()) {
                            if (obj_GetFrequencyWeekDayEntity.getArrayList().size() > 0) {
                                frequencyWeekDayDataArrayList = new ArrayList<>();
                                frequencyWeekDayDataArrayList.addAll(obj_GetFrequencyWeekDayEntity.getArrayList());
                                // The weekly and the monthly weekday selectors both fetch this list, so the
                                // popup of the frequency chosen (8 weekly, else monthly) is opened.
                                if (frequencyWeekDayDataArrayList.size() > 0) {
                                    if (FrequencyUnitID.equalsIgnoreCase("8")) {
                                        LoadPopUpWeekday();
                                    } else {
                                        LoadPopUpMonthlyWeekday();
                                    }
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, obj_GetFrequencyWeekDayEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, obj_GetFrequencyWeekDayEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Fills the result fields from the current state for the selected unit ID. Every case sets
     * FrequencyInterval, FrequencyDate, WeekDayNumber, FrequencyDay, RecursEvery and RepeatFor,
     * and only case "1" also sets EndScheduleChoice. An ID outside the four cases changes nothing.
     */
    private void CollectData() {
        switch (FrequencyUnitID) {
            // for never selected
            case "1":
                FrequencyInterval = "";
                FrequencyDate = "";
                WeekDayNumber = "";
                FrequencyDay = "";
                RecursEvery="1";
                // Overrides any radio choice with endNever for this unit.
                EndScheduleChoice="endNever";
                // RepeatFor is the counter text, so it reflects the last minus or plus tap even
                // when the end choice is not endAfter.
                RepeatFor = txt_occurrences_value.getText().toString();
                break;
            // for Daily selected
            case "4":
                FrequencyInterval = "";
                FrequencyDate = "";
                WeekDayNumber = "";
                FrequencyDay = "";
                // EndScheduleChoice is kept from the radio group here, and RecursEvery is fixed at
                // "1".
                RecursEvery="1";
                RepeatFor = txt_occurrences_value.getText().toString();
                break;
                // for Weekly selected
            case "8":
                // FrequencyInterval receives the comma-joined IDs of the weekdays selected.
                // RecursEvery is the raw field text and may be empty.
                FrequencyInterval =SelectedWeekDaysID ;
                FrequencyDate = "";
                WeekDayNumber = "";
                FrequencyDay = "";
                RecursEvery=edt_recurs_every_week.getText().toString();
                RepeatFor = txt_occurrences_value.getText().toString();
                break;
                // for Monthly selected
            case "16":
                FrequencyInterval = "";
                // The three month strings are the comma-joined IDs from their selectors, or ""
                // when nothing is picked. For example, month dates with IDs "5" and "20" give
                // FrequencyDate "5,20". RecursEvery is the raw month field text.
                FrequencyDate = SelectedMonthDays;
                WeekDayNumber = SelectedWeekDayNumners;
                FrequencyDay = SelectedMonthlyWeekDaysID;
                RecursEvery=edt_recurs_every_month.getText().toString();
                RepeatFor = txt_occurrences_value.getText().toString();
                break;
        }
    }

}
