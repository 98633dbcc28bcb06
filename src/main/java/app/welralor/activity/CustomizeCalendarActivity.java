/*
 * Shows one person's day of planned visits, tasks, leads and other activities on a WeekView
 * calendar, and routes taps on it to check-in, editing or creation screens. onCreate reads user
 * and company settings plus launch extras, then sets the calendar up for one of three modes
 * (check-in, planner, scheduler) given by the VIEW_AS extra. Moving to a new first visible day
 * posts a one-day schedule request; the asynchronous reply is turned into WeekViewEvent objects
 * held in the events field, which onMonthChange filters for the view. Taps on events and on empty
 * slots first store the slot in startTime and endTime, then pass through RedirectTo and
 * ShowPopUpNewExisting, which read those fields to launch the matching screen or dialog. Results
 * come back through onActivityResult and onDialogResult, which refetch the schedule for the tour
 * plan date or today, while callbacks meant for open dialogs are forwarded to them.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.TourPlanListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.dialog.BriefTourPlanningDialog;
import app.welralor.dialog.InstantLeadDialog;
import app.welralor.dialog.InstantTaskDialog;
import app.welralor.entities.CheckInOutRedirectEntity;
import app.welralor.entities.DistributorCustomerMapEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.entities.SchedulerEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.scheduler.MonthLoader;
import app.welralor.scheduler.WeekView;
import app.welralor.scheduler.WeekViewEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CustomizeCalendarActivity extends AppCompatActivity implements WeekView.EventClickListener, WeekView.AddEventClickListener,
        MonthLoader.MonthChangeListener, WebService.WSResponse, WebService.WSResponseWithExtra, PopUpListWithSearch.PopUpListDialogClickListener
        , PopUpCheckListWithSearch.DialogClickListener, BriefTourPlanningDialog.OnAddPlanningListener, DialogFragmentResultable.DialogCallback
        , CustomDrawableEditText.DrawableClickListener {

    /**
     * Tag given to the visit-type list popup; onPopUpListDoneClick uses it to tell that popup's
     * selection apart from other popups that report through the same callback.
     */
    private static final String POPUP_VISIT_TYPE = "popup_visit_type";
    /**
     * Tag checked in onPopUpListDoneClick for a New/Existing choice: a value of new opens the
     * creation screen for the key, and any other value opens the brief tour planning dialog.
     */
    private static final String POPUP_NEW_EXISTING = "popup_new_existing";
    private static final String TAG = "CustomizeCalendarActivity";

    /**
     * Request code for CheckInOutActivity, started from an event tap in check-in mode and from the
     * official work menu item; a RESULT_OK reply closes this screen with RESULT_OK as well.
     */
    private static final int REQUEST_CHECK_IN_OUT = 103;
    private WeekView mWeekView;
    /**
     * The time slot currently being acted on. onAddEventClicked and the edit confirmation set
     * these before RedirectTo runs, and RedirectTo, ShowPopUpNewExisting and the New/Existing
     * handlers read them, so those paths must not start before a slot has been stored.
     */
    private Calendar startTime, endTime;
    /**
     * UserId is the signed-in user and PersonId the person whose schedule is shown; when they
     * differ the screen is in reportee view and onEventClick refuses every edit.
     */
    private String UserId, CompanyId, UName, ViewAs, TourPlanDate, PersonId, CompanyStartTime, CompanyEndTime, TaskName, assignee_id;
    /**
     * Planned state and city, first taken from the launch extras (ids only) and then replaced by
     * the ids and names of each non-empty schedule reply; they are passed on to the customer tour
     * plan and unplanned visit screens.
     */
    private String PlannedStateId, PlannedStateName, PlannedCityId, PlannedCityName;
    /**
     * Read from the City Wise Planning extra, false when absent; while false, events with a task
     * type id of 0 (city or area rows) can't be opened for editing.
     */
    private boolean CityWisePlanning;
    private SharedPrefManagerSetting spms;
    private BriefTourPlanningDialog briefTourPlanningDialog;
    private InstantLeadDialog instantLeadDialog;
    private InstantTaskDialog itd;
    /**
     * Request code shared by the dialogs shown for a result here (brief tour planning and instant
     * lead); a RESULT_OK return refreshes the calendar.
     */
    final private int DIALOG_RESULT = 1111;
    /**
     * Request code shared by the creation and edit screens started from RedirectTo and
     * ShowPopUpNewExisting; a RESULT_OK reply refreshes the calendar.
     */
    final private int ACTIVITY_RESULT = 1112;
    private Activity CurrentActivity = this;
    /**
     * Request code for the unplanned visit list; a RESULT_OK reply closes this screen with
     * RESULT_OK.
     */
    private static final int REQUEST_UNPLANNED_VISIT = 105;
    private ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> outputfile_multiple_image = new ArrayList<>();
    /**
     * Events of the last schedule reply. SetCalendarData swaps in a new list and onMonthChange
     * filters it by month, so the view sees only what the latest reply produced.
     */
    private List<WeekViewEvent> events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_calendar);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run before UIComponent, which parses the company hours and branches on the
        // ViewAs value that init loads.
        init();
        UIComponent();
    }

    /**
     * Loads session values from shared preferences and launch extras into fields. Company start
     * and end hours default to 0 and 24, so with nothing stored the calendar spans the whole day;
     * stored values must be whole-number hour strings because UIComponent parses them with
     * Integer.parseInt.
     */
    private void init() {
        SharedPrefManager spm = new SharedPrefManager(CurrentActivity);
        spms = new SharedPrefManagerSetting(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");
        UName = spm.GetSPDataString("SP_Uname", "0");
        CompanyStartTime = spm.GetSPDataString("SP_COMPANY_START_TIME", "0");
        CompanyEndTime = spm.GetSPDataString("SP_COMPANY_END_TIME", "24");
        TaskName = "";
        assignee_id = "";
        events = new ArrayList<>();
        // Without extras ViewAs stays null, and UIComponent, onEventClick and the menu all call
        // methods on it, so the launching intent must supply VIEW_AS.
        if (getIntent().getExtras() != null) {
            ViewAs = getIntent().getExtras().getString(Constants.VIEW_AS);
            PlannedStateId = getIntent().getExtras().getString(Constants.StateId);
            PlannedCityId = getIntent().getExtras().getString(Constants.CityId);
            TourPlanDate = getIntent().getExtras().getString(Constants.TourPlanDate);
            PersonId = getIntent().getExtras().getString("personid");
            CityWisePlanning = getIntent().getExtras().getBoolean("City Wise Planning");
        }
        // A missing or empty personid means the user is viewing their own schedule, so PersonId
        // falls back to the signed-in user id.
        if (Smart.isStringNullOrEmpty(PersonId)) {
            PersonId = spm.GetSPDataString("SP_UserID", "0");
        }

        // Both start at the current time, so they are never null even before a slot has been
        // tapped.
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
    }

    /**
     * Configures the calendar for the mode. Check-in and planner modes lock horizontal scrolling;
     * planner and scheduler modes also register onAddEventClicked so empty slots can be tapped,
     * while check-in mode can only open existing events. The view then jumps to the tour plan
     * date, or today, and scrolls to the hour held by that Calendar.
     */
    private void UIComponent() {
        mWeekView = (WeekView) findViewById(R.id.customize_calendar_weekView);
        mWeekView.setMinTime(Integer.parseInt(CompanyStartTime));
        mWeekView.setMaxTime(Integer.parseInt(CompanyEndTime));
        mWeekView.setMonthChangeListener(this);
        mWeekView.setOnEventClickListener(CustomizeCalendarActivity.this);
        mWeekView.setShowNowLine(true);
        if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_CHECKIN)) {
            mWeekView.setAllowHorizontalScroll(false);
            setTitle("Check In");
        } else if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_PLANNER)) {
            mWeekView.setAllowHorizontalScroll(false);
            mWeekView.setAddEventClickListener(this);
            setTitle("Planner");
        } else if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_SCHEDULER)) {
            mWeekView.setAllowHorizontalScroll(true);
            mWeekView.setAddEventClickListener(this);
            setTitle("Scheduler");
        }

        Calendar cal = Calendar.getInstance();
        if (Smart.isStringNullOrEmpty(TourPlanDate)) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd"));
        }
        mWeekView.goToDate(cal);
        mWeekView.goToHour(cal.get(Calendar.HOUR_OF_DAY));
        // Each change of the first visible day triggers a one-day fetch for that day, so scrolling
        // is one of the two ways data is loaded; the date picker in the menu is the other.
        mWeekView.setScrollListener(new WeekView.ScrollListener() {
            @Override
            public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {
                // Argument order matters: UserId goes into the method's first parameter (the
                // requesting user) and PersonId into the viewed person.
                GetSchedularDataFromServer(UserId, PersonId, DateTimeUtils.ConvertMiliSecondsToDate(newFirstVisibleDay.getTimeInMillis(), "yyyy-MM-dd"));
            }
        });
        if (!Smart.isStringNullOrEmpty(PersonId) && !PersonId.equals(UserId)) {
            mWeekView.setmAllowEditingForReportees(true);
        }

    }

    /**
     * Checks whether the event starts or ends in the given year and month.
     *
     * @param event The event to check.
     * @param year  The year.
     * @param month The month, 1-based.
     * @return Whether the event falls in that month.
     */
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        // Calendar.MONTH is zero-based, hence month - 1: for month 3 an event matches when its
        // Calendar.MONTH is 2. An event from 31 January to 1 February matches both month 1 and
        // month 2, while an event running from January to March is not returned for February,
        // since only its start and end months are checked.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }

    /**
     * Routes a tap on an existing event; any change is allowed only on the user's own schedule.
     * Check-in mode opens check-in for today's customer or call events, K events open time entry
     * within the allowed back-dating window, and other events ask for confirmation and then go
     * through RedirectTo with the event's identifier.
     */
    @Override
    public void onEventClick(final WeekViewEvent event, RectF eventRect) {
        LogUtils.printVerbose(TAG, "TaskTypeId---" + event.getTaskTypeId());
        if (Smart.isStringNullOrEmpty(PersonId) || PersonId.equals(UserId)) {
            if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_CHECKIN)) {
                // Check-in is allowed only when the visible day, compared as yyyy-MM-dd strings,
                // equals today; horizontal scrolling is off in this mode, so the first visible day
                // is the day on screen.
                if (DateTimeUtils.ConvertMiliSecondsToDate(mWeekView.getFirstVisibleDay().getTimeInMillis(), "yyyy-MM-dd").equals(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"))) {
                    // A task type id of 0 or less marks city or area rows, which carry no customer
                    // to check in against.
                    if (!(event.getTaskTypeId() > 0)) {
                        CustomToast.makeText(CurrentActivity, "You can not mark CheckIn against City Or Area.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        return;
                    }
                    // The online check-in flag defaults to true when it was never stored.
                    Boolean isOnlineCheckIn = new SharedPrefManagerSetting(CurrentActivity).GetSPDataBoolean("SP_IsCheckInOnline", true);
                    Intent CheckInOut = new Intent(CurrentActivity, CheckInOutActivity.class);
                    // A task type name of c (any case) checks in against a customer; every other
                    // name is treated as a check-in from a call. The event's data object carries
                    // the customer details built in SetCalendarData.
                    CheckInOutRedirectEntity checkInOutRedirect = new CheckInOutRedirectEntity(event.getData().getDistributortypeid(), null,
                            Constants.CheckIn, "0", isOnlineCheckIn, event.getTaskTypeName().equalsIgnoreCase("c") ? Constants.CheckInAgainstCustomer : Constants.CheckInFromCall,
                            event.getData());
                    CheckInOut.putExtra("check_in_out_redirection_object", checkInOutRedirect);
                    startActivityForResult(CheckInOut, REQUEST_CHECK_IN_OUT);
                } else
                    CustomToast.makeText(CurrentActivity, "You can mark check in & out in Today's date only.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            } else if (event.getTaskTypeName().equalsIgnoreCase("K")) {
                // Earliest allowed date for time entry: TodaysDateMilisecond() minus
                // TimeEntryDuration days. With a duration of 3 that is today's value minus 3 ×
                // 86,400,000 = 259,200,000 ms, and the tour plan date must be strictly later, so
                // three days back is refused while two days back passes. The check uses
                // TourPlanDate, not the event's own date.
                long firstDate = DateTimeUtils.TodaysDateMilisecond() - TimeUnit.MILLISECONDS.convert(Integer.parseInt((new SharedPrefManager(CurrentActivity)).GetSPDataString("TimeEntryDuration", "0")), TimeUnit.DAYS);
                LogUtils.printVerbose(TAG, DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd") + "----" + firstDate);
                if (DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd") > firstDate) {
                    Intent kraTimeEntryIntent = new Intent(CurrentActivity, MultipleTimeEntryActivity.class);
                    // The event's own start time is sent, so the time entry screen opens on the
                    // event's day.
                    kraTimeEntryIntent.putExtra("start_date", event.getStartTime().getTimeInMillis());
                    startActivity(kraTimeEntryIntent);
                } else {
                    CustomToast.makeText(CurrentActivity, "You can't do entry entry in back dated as per per your organization.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
            } else {
                // Inside the outer check this holds unless PersonId is empty, which falls to the
                // refusal below.
                if (PersonId.equals(UserId)) {
                    // Without city-wise planning, rows with task type id 0 (city or area planning)
                    // are read-only.
                    if (!CityWisePlanning && event.getTaskTypeId() == 0) {
                        CustomToast.makeText(CurrentActivity, "Now you can't edit City/Area wise planning.", Toast.LENGTH_SHORT, CustomToast.INFO).show();
                        return;
                    }
                    // Request code 1001 only identifies this yes/no dialog to its listener; it is
                    // unrelated to the onActivityResult code of the same value.
                    Smart.showYesNoDialog(CurrentActivity, "Edit"
                            , "Do you want to edit - \n" + event.getName() + "?", "Edit", "Cancel", true, 1001, new YesNoAlertDialogListener() {
                                @Override
                                public void onYesNoDialogButtonClicked(int requestCode, int actionCode) {
                                    // actionCode 1 is handled as confirmation. The event's start
                                    // and end replace the stored slot before RedirectTo reads
                                    // them, and a non-empty identifier sends RedirectTo down its
                                    // edit path.
                                    if (actionCode == 1) {
                                        startTime = event.getStartTime();
                                        endTime = event.getEndTime();
                                        RedirectTo(event.getIdentifier(), event.getTaskTypeName(), "", event.isAllDay());
                                    }
                                }
                            }, getSupportFragmentManager());
                } else {
                    CustomToast.makeText(CurrentActivity, "You can't edit planning of other person.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
            }
        } else {
            CustomToast.makeText(CurrentActivity, "You Can't Create/Edit Tour Plan For Reportees.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
    }

    /**
     * Registered only in planner and scheduler modes. The tapped slot is stored first because
     * VisitOptions leads, through the popup callback, to RedirectTo, which reads it.
     */
    @Override
    public void onAddEventClicked(Calendar startTime, Calendar endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        VisitOptions();
    }

    /**
     * Returns the events of the latest reply that fall in the requested month, building a new list
     * on each call without fetching anything. Before the first reply, or after an empty one, the
     * list is empty.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        LogUtils.printVerbose("matchedEvents.Size", String.valueOf(matchedEvents.size()));

        return matchedEvents;
    }

    /**
     * Posts a one-day schedule request: start and end date are both the given yyyy-MM-dd date. The
     * parameter named PersonId shadows the field and receives the requesting user, while
     * view_person_id is the person whose day is shown. The date also travels as the request's
     * extra value so the reply handler knows which day to show; exceptions raised while posting
     * are printed and the calendar stays as it was.
     */
    private void GetSchedularDataFromServer(String PersonId, String view_person_id, String date) {
        // The request id travels as the string "286", and OnResponse switches on GetScheduler_URL_CODE, which has that value.
        // Both must change together.
        final int CustomerWise = 286;
        Map<String, String> params = new HashMap<>();
        params.put("personidforscheduleview", view_person_id);
        params.put("personid", PersonId);
        params.put("startdate", date);
        params.put("enddate", date);
        // All values are strings, so the body is a flat JSON object of four string fields.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody dataAPI = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/IphoneGetSchedularData", dataAPI, String.valueOf(CustomerWise), date);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies without an extra value go to whichever dialogs exist; when both are open each
     * receives every reply, so each dialog must ignore request ids it did not send.
     */
    @Override
    public void OnResponse(String RequestId, String status, String response) {
        if (instantLeadDialog != null)
            instantLeadDialog.OnResponse(RequestId, status, response);
        if (briefTourPlanningDialog != null)
            briefTourPlanningDialog.OnResponse(RequestId, status, response);
    }

    /**
     * Rebuilds events from a schedule reply and moves the view to the requested day. Each title
     * group holds entries in getTitlewisedata, and every entry becomes one WeekViewEvent whose
     * start and end are built from a date plus a time string parsed as yyyy-MM-dd HH:mm:ss.
     */
    private void SetCalendarData(ArrayList<SchedulerEntity.Data.SchdularData> schdularData, String date) {
        events = new ArrayList<>();
        for (int i = 0; i < schdularData.size(); i++) {
            for (int j = 0; j < schdularData.get(i).getTitlewisedata().size(); j++) {
                Calendar start = Calendar.getInstance();
                // Entries of type k take their date from GetTodaysDateForAPIRequest combined with
                // their own times, instead of their activity date; all other entries use their
                // activity date.
                if (schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid().equalsIgnoreCase("k")) {
                    start.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(DateTimeUtils.GetTodaysDateForAPIRequest(CurrentActivity) + " " + schdularData.get(i).getTitlewisedata().get(j).getActivitystarttime(), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    start.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(schdularData.get(i).getTitlewisedata().get(j).getActivityDate() + " " + schdularData.get(i).getTitlewisedata().get(j).getActivitystarttime(), "yyyy-MM-dd HH:mm:ss"));
                }

                // The clone gives end its own Calendar, so setting it leaves start untouched; the
                // clone's time is then fully overwritten.
                Calendar end = (Calendar) start.clone();
                if (schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid().equalsIgnoreCase("k")) {
                    end.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(DateTimeUtils.GetTodaysDateForAPIRequest(CurrentActivity) + " " + schdularData.get(i).getTitlewisedata().get(j).getActivityendtime(), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    end.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(schdularData.get(i).getTitlewisedata().get(j).getActivityDate() + " " + schdularData.get(i).getTitlewisedata().get(j).getActivityendtime(), "yyyy-MM-dd HH:mm:ss"));
                }

                LogUtils.printVerbose(TAG, "Activity_Type----" + schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid());
                // Customer details packed into the event so check-in can use them. An empty
                // distributor type id becomes 0 before parsing; a non-numeric one throws
                // NumberFormatException.
                DistributorCustomerMapEntity.Data objData = new DistributorCustomerMapEntity.Data(
                        schdularData.get(i).getTitlewisedata().get(j).getActivityname()
                        , schdularData.get(i).getTitlewisedata().get(j).getChannelid()
                        , Integer.parseInt(Smart.isStringNullOrEmpty(schdularData.get(i).getTitlewisedata().get(j).getDistributortypeid()) ? "0" : schdularData.get(i).getTitlewisedata().get(j).getDistributortypeid())
                        , schdularData.get(i).getTitlewisedata().get(j).getDistributorid()
                        , schdularData.get(i).getTitlewisedata().get(j).getOwnercontactno()
                        , schdularData.get(i).getTitlewisedata().get(j).getOwneremailid()
                        , schdularData.get(i).getTitlewisedata().get(j).getAddressline1()
                        , schdularData.get(i).getTitlewisedata().get(j).getIsapproved()
                        , schdularData.get(i).getTitlewisedata().get(j).getChannelname()
                        , schdularData.get(i).getTitlewisedata().get(j).getLatitude()
                        , schdularData.get(i).getTitlewisedata().get(j).getLongitude()
                        , schdularData.get(i).getTitlewisedata().get(j).getBeatid()
                        , schdularData.get(i).getTitlewisedata().get(j).getBeatname()
                        , 0, ""
                        , schdularData.get(i).getTitlewisedata().get(j).getDistributortype()
                        , schdularData.get(i).getTitlewisedata().get(j).getCheckinstatus()
                        , schdularData.get(i).getTitlewisedata().get(j).getTourplanvisitobjective()
                        , schdularData.get(i).getTitlewisedata().get(j).getTourplancustomerid()
                        , schdularData.get(i).getTitlewisedata().get(j).getArr_customer());
                // C and P entries are identified by their tour plan customer id and all others by
                // their activity id; this identifier is what onEventClick hands to RedirectTo as
                // the edit id. An entry is all-day when its group title, with spaces removed,
                // equals AllDay ignoring case, so All Day and allday both qualify.
                WeekViewEvent event = new WeekViewEvent(
                        schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid().equalsIgnoreCase("C") || schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid().equalsIgnoreCase("P") ? schdularData.get(i).getTitlewisedata().get(j).getTourplancustomerid() : schdularData.get(i).getTitlewisedata().get(j).getActivityid(),
                        schdularData.get(i).getTitlewisedata().get(j).getActivityname(),
                        "",
                        start,
                        end,
                        schdularData.get(i).getTitle().replace(" ", "").equalsIgnoreCase("AllDay"),
                        null,
                        Smart.isStringNullOrEmpty(schdularData.get(i).getTitlewisedata().get(j).getDistributortypeid()) ? 0 : Long.parseLong(schdularData.get(i).getTitlewisedata().get(j).getDistributortypeid()),
                        schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid(),
                        schdularData.get(i).getTitlewisedata().get(j).getCheckinstatus(),
                        schdularData.get(i).getTitlewisedata().get(j).getActivityid(),
                        objData);
                int colorId;
                String ActivityType = schdularData.get(i).getTitlewisedata().get(j).getActivitytypeid();
                // Colour is chosen by activity type in this order: K KRA, T or ST task, E event, S
                // call, L lead, LA dull red, P tour plan; any other type, C included, gets the
                // available hours colour.
                colorId =
                        ActivityType.equalsIgnoreCase("K") ?
                        R.color.KRAColor :
                                ActivityType.equalsIgnoreCase("T") || ActivityType.equalsIgnoreCase("ST") ?
                        R.color.TaskColor : ActivityType.equalsIgnoreCase("E") ?
                        R.color.EventColor : ActivityType.equalsIgnoreCase("S") ?
                        R.color.CallColor : ActivityType.equalsIgnoreCase("L") ?
                        R.color.LeadColor : ActivityType.equalsIgnoreCase("LA") ?
                        R.color.Red_dull : ActivityType.equalsIgnoreCase("P") ?
                        R.color.TourPlanColor : R.color.AvailableHoursColor;
                event.setColor(getResources().getColor(colorId));
                events.add(event);
            }
        }
        LogUtils.printVerbose("Event_SIZE--", "" + events.size());
        // The view is notified only after the whole list is built, and events already refers to
        // the new list that onMonthChange reads.
        mWeekView.notifyDatasetChanged();
        Calendar cal = Calendar.getInstance();
        // The day comes from the request's extra value, converted with the app's date-format
        // helpers, so the view lands on the fetched day whether the fetch came from scrolling or
        // from the date picker.
        cal.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, DateTimeUtils.ConvertDateFormat(CurrentActivity, date)));
        mWeekView.goToDate(cal);
        cal = Calendar.getInstance();
        // Scrolls to the hour of the current time, not to the first event.
        mWeekView.goToHour(cal.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Offers the visit types that can be planned on an empty slot. The local query keeps types not
     * shown in the check-in menu and with an empty Issystem, and leaves out KRA, Event, SubTask
     * and LeadActivity.
     */
    private void VisitOptions() {
        String where = "ShowInCheckInMenu  = 'False' and Issystem='' and VisitTypeName<>'KRA'and VisitTypeName<>'Event' and VisitTypeName<>'SubTask' and VisitTypeName<>'LeadActivity'";
        ArrayList<TabVisitTypeMaster> al = Smart.SelectDistinct(where, "Srno", "VisitTypeId", TabVisitTypeMaster.class);
        ArrayList<PopUpKeyValue> dataList = new ArrayList<>();
        // Field Visit always comes first with key 0; its name, not its key, is what later selects
        // the customer tour plan path in RedirectTo.
        dataList.add(0, new PopUpKeyValue("Field Visit", "0", false));
        if (al.size() > 0) {
            for (int i = 0; i < al.size(); i++) {
                dataList.add(new PopUpKeyValue(al.get(i).VisitTypeName, al.get(i).VisitTypeId, false));
            }
        }
        // The selection returns through onPopUpListDoneClick with the POPUP_VISIT_TYPE tag; this
        // popup uses the framework fragment manager, while the other dialogs here use the support
        // one.
        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(dataList, "");
        popUpListWithSearch.setCancelable(true);
        popUpListWithSearch.show(getFragmentManager(), POPUP_VISIT_TYPE);
    }

    @Override
    public void onPopUpListDoneClick(String value, String key, String tag) {
        if (tag.equalsIgnoreCase(POPUP_VISIT_TYPE)) {
            LogUtils.printVerbose(TAG, value);
            RedirectTo("", value, key, false);
        }

        if (briefTourPlanningDialog != null)
            briefTourPlanningDialog.onPopUpListDoneClick(value, key, tag);

        if (tag.equalsIgnoreCase(POPUP_NEW_EXISTING)) {

            if (value.equalsIgnoreCase("new")) {
                // Here the key, not the value, is taken as the task type, and the empty id means a
                // new record.
                ShowPopUpNewExisting("", key);
            } else {
                // Unlike the Existing choice in RedirectTo, this opens the dialog with show rather
                // than showForResult with DIALOG_RESULT.
                briefTourPlanningDialog = BriefTourPlanningDialog.newInstance(startTime.getTimeInMillis(), endTime.getTimeInMillis(), null, TourPlanDate, key);
                briefTourPlanningDialog.setCancelable(false);
                briefTourPlanningDialog.setFragmentManager(getSupportFragmentManager());
                briefTourPlanningDialog.show(getFragmentManager(), "briefTourPlanningDialog");
            }
        }
    }

    @Override
    public void onDoneClick(String value, String key, String tag) {
        if (itd != null)
            itd.onDoneClick(value, key, tag);
    }

    /**
     * Routes results by request code. The refresh date is the tour plan date, or now when none was
     * given, not the currently visible day. Codes 100, 1212 and 1313 are handed on to the instant
     * lead dialog and itd, so they must not collide with the codes used here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Calendar cal = Calendar.getInstance();
        if (Smart.isStringNullOrEmpty(TourPlanDate)) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd"));
        }
        if (requestCode == 100) {
            // instantLeadDialog is used without a null check, so code 100 must only come back
            // while that dialog exists; the same holds for itd with 1212 and 1313.
            instantLeadDialog.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1212 || requestCode == 1313) {
            itd.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == ACTIVITY_RESULT) {
            // In planner mode a successful change flags the tour plan list for a sync through its
            // static flag before the refetch.
            if (resultCode == RESULT_OK) {
                if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_PLANNER)) {
                    TourPlanListActivity.NEED_SYNC_TP = true;
                }
                GetSchedularDataFromServer(UserId, PersonId, DateTimeUtils.ConvertMiliSecondsToDate(cal.getTimeInMillis(), "yyyy-MM-dd"));
            }
        } else if (requestCode == DIALOG_RESULT) {
            if (resultCode == RESULT_OK) {
                if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_PLANNER)) {
                    TourPlanListActivity.NEED_SYNC_TP = true;
                }
                GetSchedularDataFromServer(UserId, PersonId, DateTimeUtils.ConvertMiliSecondsToDate(cal.getTimeInMillis(), "yyyy-MM-dd"));
            }
        } else if (requestCode == REQUEST_CHECK_IN_OUT) {
            // A completed check-in ends this screen and passes RESULT_OK to its caller. A
            // cancelled one refetches only when the check-in screen set
            // GET_NEW_CUSTOMER_LIST_IF_CANCELLED in its extras.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
            if (resultCode == RESULT_CANCELED && data != null && data.getExtras() != null) {
                if (data.getExtras().getBoolean(Constants.GET_NEW_CUSTOMER_LIST_IF_CANCELLED)) {
                    GetSchedularDataFromServer(UserId, PersonId, DateTimeUtils.ConvertMiliSecondsToDate(cal.getTimeInMillis(), "yyyy-MM-dd"));
                }
            }
        }  else if (requestCode == REQUEST_UNPLANNED_VISIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Forwards permission results so that a request made while the instant lead dialog is open
     * reaches it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (instantLeadDialog != null)
            instantLeadDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Picks the screen for a task type. Field Visit, C and P open the customer tour plan screen,
     * with id 0 for a new plan. For other types an empty id means create: the add right is checked
     * and a New/Existing choice is shown. A non-empty id means edit: the edit right is checked and
     * ShowPopUpNewExisting is called directly. startTime and endTime must already hold the slot.
     */
    private void RedirectTo(String id, String TaskType, String key, Boolean isallday) {
        if (TaskType.equalsIgnoreCase("Field Visit") || TaskType.equalsIgnoreCase("C") || TaskType.equalsIgnoreCase("P")) {
            Intent intent = new Intent(CurrentActivity, CustomerWiseTourPlanActivity.class);
            intent.putExtra("TourPlanDetailId", Smart.isStringNullOrEmpty(id) ? "0" : id);
            // The tour plan date extra is sent here as the slot start in milliseconds, while this
            // screen itself receives it as a yyyy-MM-dd string.
            intent.putExtra(Constants.TourPlanDate, startTime.getTimeInMillis());
            intent.putExtra("start_date", startTime.getTimeInMillis());
            intent.putExtra("end_date", endTime.getTimeInMillis());
            intent.putExtra("isallday", isallday);
            intent.putExtra(Constants.StateId, PlannedStateId);
            intent.putExtra(Constants.CityId, PlannedCityId);
            startActivityForResult(intent, ACTIVITY_RESULT);
        } else {
            if (Smart.isStringNullOrEmpty(id)) {
                // Two permission codes are tried and either grants add rights. The first maps S to
                // C; the second takes the first letter, mapping any type starting with S to C.
                // Task checks Task then T; Service Call checks Service Call then C; S checks C
                // twice. TaskType must be non-empty, since substring(0, 1) throws on an empty
                // string.
                if (Smart.CheckUserPermission(CurrentActivity, "IsAdd", TaskType.equals("S") ? "C" : TaskType)
                        || Smart.CheckUserPermission(CurrentActivity, "IsAdd", !TaskType.substring(0, 1).equalsIgnoreCase("S") ? TaskType.substring(0, 1) : "C")) {
                    LogUtils.printVerbose(TAG, "TaskType--------" + TaskType);
                    String[] options = {"New", "Existing"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
                    builder.setCancelable(true);
                    // The listener captures TaskType and key, so both parameters must stay
                    // effectively final in this method.
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            switch (item) {
                                case 0:
                                    // New: open the creation screen for this type with an empty
                                    // id.
                                    ShowPopUpNewExisting("", TaskType);
                                    break;
                                case 1:
                                    // Existing: pick from existing records in the brief tour
                                    // planning dialog for this slot, with key as the visit type
                                    // id; its result comes back under DIALOG_RESULT.
                                    briefTourPlanningDialog = BriefTourPlanningDialog.newInstance(startTime.getTimeInMillis(), endTime.getTimeInMillis(), null, TourPlanDate, key);
                                    briefTourPlanningDialog.setCancelable(false);
                                    briefTourPlanningDialog.setFragmentManager(getSupportFragmentManager());
                                    briefTourPlanningDialog.showForResult(CurrentActivity, DIALOG_RESULT);
                                    break;
                            }
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    CustomToast.makeText(CurrentActivity, "Please Contact Administrator. \n You have No Rights for Insert " + TaskType + " !!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                LogUtils.printVerbose(TAG, "TaskType-****-" + TaskType);

                // Edit rights use the same S-to-C mapping as the first add check, without the
                // first-letter fallback.
                if (Smart.CheckUserPermission(CurrentActivity, "IsEdit", !TaskType.equalsIgnoreCase("S") ? TaskType : "C")) {
                    ShowPopUpNewExisting(id, TaskType);
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Contact Administrator. \n You have No Rights for Edit " + TaskType + " !!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                }
            }
        }
    }

    /**
     * Opens the create or edit screen for a task type, accepting long and short names (Task/T,
     * SubTask/ST, Lead/L, LA, Service Call/S); an empty id means create. Every branch except
     * Service Call needs a network connection and shows the offline message otherwise, and a type
     * matching no branch does nothing.
     */
    private void ShowPopUpNewExisting(String id, String TaskType) {
        if (TaskType.equalsIgnoreCase("Task") || TaskType.equalsIgnoreCase("T")) {
            if (Smart.isNetworkAvailable(CurrentActivity)) {
                // The instant task path, on by default, applies only to new tasks: it passes the
                // slot as formatted dates and hh:mm a times and then finishes this screen, so no
                // result returns here and the calendar is not refreshed.
                if (spms.GetSPDataBoolean("SP_PLANNING_SHOW_INSTANT_TASK", true) && Smart.isStringNullOrEmpty(id)) {
                    Intent intent = new Intent(CurrentActivity, TaskActivity.class);
                    intent.putExtra("ID", "");
                    intent.putExtra("TaskName", TaskName);
                    intent.putExtra("start_date", DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, startTime.getTimeInMillis()));
                    intent.putExtra("start_time", DateTimeUtils.ConvertMiliSecondsToTime(startTime.getTimeInMillis(), "hh:mm a"));
                    intent.putExtra("end_date", DateTimeUtils.ConvertMiliSecondsToDate(CurrentActivity, endTime.getTimeInMillis()));
                    intent.putExtra("end_time", DateTimeUtils.ConvertMiliSecondsToTime(endTime.getTimeInMillis(), "hh:mm a"));
                    intent.putExtra("instantview", true);
                    intent.putExtra("taskpagetype", "T");
                    startActivity(intent);
                    finish();
                } else {
                    // Without the instant path a new task opens TaskActivity and an existing one
                    // TaskV2Activity, both under ACTIVITY_RESULT.
                    if (Smart.isStringNullOrEmpty(id)) {
                        Intent intent = new Intent(CurrentActivity, TaskActivity.class);
                        intent.putExtra("ID", "");
                        intent.putExtra("TaskName", Smart.isStringNullOrEmpty(TaskName) ? "" : TaskName);
                        startActivityForResult(intent, ACTIVITY_RESULT);
                    } else {
                        Intent intent = new Intent(CurrentActivity, TaskV2Activity.class);
                        intent.putExtra("ID", id);
                        intent.putExtra("taskpagetype", "T");
                        startActivityForResult(intent, ACTIVITY_RESULT);
                    }
                }
            } else
                CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        } else if (TaskType.equalsIgnoreCase("SubTask") || TaskType.equalsIgnoreCase("ST")) {
            if (Smart.isNetworkAvailable(CurrentActivity)) {
                Intent intent = new Intent(CurrentActivity, TaskV2Activity.class);
                intent.putExtra("ID", Smart.isStringNullOrEmpty(id) ? "" : id);
                // Sub-tasks open with parent task id 0, whether new or existing.
                intent.putExtra("ParentTaskID", 0);
                intent.putExtra("taskpagetype", "ST");
                startActivityForResult(intent, ACTIVITY_RESULT);
            } else
                CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        } else if (TaskType.equalsIgnoreCase("Lead") || TaskType.equalsIgnoreCase("L")) {

            if (Smart.isNetworkAvailable(CurrentActivity)) {
                // The instant lead dialog is offered only for a new lead on a slot dated today,
                // compared as yyyy-MM-dd strings, and only while its preference (default true) is
                // on; otherwise the full lead screen opens with the slot times.
                if (DateTimeUtils.ConvertMiliSecondsToDate(startTime.getTimeInMillis(), "yyyy-MM-dd").equals(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"))) {
                    Boolean isShowInstantLead = spms.GetSPDataBoolean("SP_PLANNING_SHOW_INSTANT_LEAD", true);
                    if (isShowInstantLead && Smart.isStringNullOrEmpty(id)) {
                        instantLeadDialog = InstantLeadDialog.newInstance(assignee_id);
                        instantLeadDialog.setCancelable(false);
                        instantLeadDialog.showForResult(CurrentActivity, DIALOG_RESULT);
                    } else {
                        Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                        // The record id goes under the extra key "0", as for the service call
                        // screen below.
                        intent.putExtra("0", Smart.isStringNullOrEmpty(id) ? "" : id);
                        intent.putExtra("leadtype", "Lead");
                        intent.putExtra("start_date", startTime.getTimeInMillis());
                        intent.putExtra("end_date", endTime.getTimeInMillis());
                        intent.putExtra(Constants.LEAD_STATUS, "");
                        startActivityForResult(intent, ACTIVITY_RESULT);
                    }
                } else {
                    Intent intent = new Intent(CurrentActivity, LeadActivity.class);
                    intent.putExtra("0", Smart.isStringNullOrEmpty(id) ? "" : id);
                    intent.putExtra("leadtype", "Lead");
                    intent.putExtra("start_date", startTime.getTimeInMillis());
                    intent.putExtra("end_date", endTime.getTimeInMillis());
                    intent.putExtra(Constants.LEAD_STATUS, "");
                    startActivityForResult(intent, ACTIVITY_RESULT);
                }
            } else
                CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

        } else if (TaskType.equalsIgnoreCase("LA")) {
            if (Smart.isNetworkAvailable(CurrentActivity)) {
                // Lead activities can only be opened, not created: an empty id does nothing, and
                // the screen starts without a result, so no refresh follows.
                if (!Smart.isStringNullOrEmpty(id)) {
                    Intent intent = new Intent(CurrentActivity, LeadActivityActivity.class);
                    intent.putExtra("0", id);
                    intent.putExtra("LeadName", TaskType);
                    startActivity(intent);
                }
            } else
                CustomToast.makeText(CurrentActivity, getString(R.string.RESTRICTED_OFFLINE), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

        } else if (TaskType.replace(" ", "").equalsIgnoreCase("ServiceCall") || TaskType.equalsIgnoreCase("S")) {
            // The slot must start strictly after the millisecond value of today's yyyy-MM-dd date;
            // a slot at exactly that value is refused like any earlier one.
            if (startTime.getTimeInMillis() > DateTimeUtils.ConvertDateToMiliSeconds(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"), "yyyy-MM-dd")) {
                Intent intent = new Intent(CurrentActivity, ServiceCallActivity.class);
                intent.putExtra("0", Smart.isStringNullOrEmpty(id) ? "" : id);
                intent.putExtra("start_date", startTime.getTimeInMillis());
                intent.putExtra("instantview", false);
                intent.putExtra("service_call_type", "service_call");
                startActivityForResult(intent, ACTIVITY_RESULT);
            }
            else
                CustomToast.makeText(CurrentActivity, "You can't create Service Call in past date.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * On RESULT_OK, dialog results refresh the calendar for the tour plan date or today, whatever
     * the request code; in planner mode the tour plan list is also flagged for sync.
     */
    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        Calendar cal = Calendar.getInstance();
        if (Smart.isStringNullOrEmpty(TourPlanDate)) {
            cal.setTimeInMillis(System.currentTimeMillis());
        } else {
            cal.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd"));
        }
        if (resultCode == RESULT_OK) {
            if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_PLANNER)) {
                TourPlanListActivity.NEED_SYNC_TP = true;
            }
            GetSchedularDataFromServer(UserId, PersonId, DateTimeUtils.ConvertMiliSecondsToDate(cal.getTimeInMillis(), "yyyy-MM-dd"));
        }
    }

    /**
     * A menu is inflated only in check-in mode; the other modes show just the up button. The
     * distributor item is always hidden, and the customer item is hidden when the base URL
     * contains a fixed substring; onOptionsItemSelected repeats that check before acting.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (ViewAs.equals(Constants.VIEW_AS_CHECKIN)) {
            getMenuInflater().inflate(R.menu.menu_beat_plan_list, menu);
            if (WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage"))
                menu.findItem(R.id.action_create_new_customer).setVisible(false);
            menu.findItem(R.id.action_create_new_distributor).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case breaks out to super.onOptionsItemSelected, whose result is returned for every
        // item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_create_new_customer:
                if (!WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage")) {
                    Intent custIntent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                    custIntent.putExtra("redirect_to", "I");
                    custIntent.putExtra("distributorid", "0");
                    custIntent.putExtra(Constants.DISTRIBUTOR_NAME, "");
                    custIntent.putExtra("TypeData", "Customer");
                    // The result codes 1001 and 1004 used for customer profiles match no branch in
                    // onActivityResult, so creating a customer or distributor does not refresh the
                    // calendar.
                    startActivityForResult(custIntent, 1001);
                }else {
                    CustomToast.makeText(CurrentActivity, "You can't create new customer.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.action_create_new_distributor:
                if (!WebAPIConstants.MAIN_URL.toLowerCase().contains("compuage")) {
                    Intent custIntent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                    custIntent.putExtra("redirect_to", "I");
                    custIntent.putExtra("distributorid", "0");
                    custIntent.putExtra(Constants.DISTRIBUTOR_NAME, "");
                    custIntent.putExtra("TypeData", "Stockist");
                    startActivityForResult(custIntent, 1004);
                } else {
                    CustomToast.makeText(CurrentActivity, "You can't create new distributor.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.action_offcial_work:
                // Looks up the local visit type for non-customer work under any of five names and
                // uses the first row's id, 0 when empty; check-in then opens online against that
                // visit type with no customer record.
                ArrayList<TabVisitTypeMaster> al = Smart.SelectDistinct("VisitTypeName = 'NoWork' or VisitTypeName = 'No Work' or VisitTypeName = 'Other Work' or VisitTypeName = 'Official Work' or VisitTypeName = 'Office Work'", "VisitTypeId", "VisitTypeId", TabVisitTypeMaster.class);
                if (al.size() > 0) {
                    Intent CheckInOut = new Intent(CurrentActivity, CheckInOutActivity.class);
                    CheckInOutRedirectEntity checkInOutRedirect = new CheckInOutRedirectEntity(
                            TextUtils.isEmpty(al.get(0).VisitTypeId) ? 0 : Integer.parseInt(al.get(0).VisitTypeId), null,
                            Constants.CheckIn, "0", true, Constants.CheckInAgainstCustomer, null);
                    CheckInOut.putExtra("check_in_out_redirection_object", checkInOutRedirect);
                    startActivityForResult(CheckInOut, REQUEST_CHECK_IN_OUT);
                } else {
                    CustomToast.makeText(CurrentActivity, "No Master Found. Contact Your Administrator.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.action_planned:
                // Removes every non-null support fragment; commit() is asynchronous, so the
                // removals take effect after the loop and the list being indexed does not shrink
                // during it.
                if (getSupportFragmentManager().getFragments().size() > 0) {
                    for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                        Fragment frag = getSupportFragmentManager().getFragments().get(i);
                        if (frag != null) {
                            getSupportFragmentManager().beginTransaction().remove(frag).commit();
                        }
                    }
                }
                break;
            case R.id.action_select_date:
                WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                // The picked date is turned from display format into the API date format and
                // fetched; the reply then moves the view to that day.
                datePickerDialog.setMinDate(false);
                datePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                datePickerDialog.setmDateListener(new WelralorDatePickerDialog.DateListener() {
                    @Override
                    public void onDateSetListener(int year, int month, int day) {
                        GetSchedularDataFromServer(UserId, PersonId, DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, DateTimeUtils.DisplayDateFormat(CurrentActivity, day, month, year)));
                    }
                });
                break;
            case R.id.action_unplanned:
                // Passes the planned state and city from the latest non-empty schedule reply, or
                // the launch extra ids if none came; the names stay null until such a reply.
                Intent intent = new Intent(CurrentActivity, CustomerBeatPlanListActivity.class);
                intent.putExtra(Constants.StateId, PlannedStateId);
                intent.putExtra(Constants.StateName, PlannedStateName);
                intent.putExtra(Constants.CityId, PlannedCityId);
                intent.putExtra(Constants.CityName, PlannedCityName);
                intent.putExtra(Constants.FROM, "fromunplannedvisit");
                startActivityForResult(intent, REQUEST_UNPLANNED_VISIT);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving in planner mode always flags the tour plan list for a sync, even when nothing
        // changed.
        if (ViewAs.equalsIgnoreCase(Constants.VIEW_AS_PLANNER)) {
            TourPlanListActivity.NEED_SYNC_TP = true;
        }
        super.onBackPressed();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the mode and tour plan date are saved; events are not, so a recreated screen shows
        // no events until a new schedule reply arrives.
        super.onSaveInstanceState(outState);
        outState.putString("ViewAs", ViewAs);
        outState.putString("TourPlanDate", TourPlanDate);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already read the same values from the launch intent, so
        // the restored values matter only to code that runs later.
        ViewAs = savedInstanceState.getString("ViewAs");
        TourPlanDate = savedInstanceState.getString("TourPlanDate");
    }

    @Override
    public void OnAdd(String Identifier, String tourPlanVisitObjective, String TourStartDateTime, String TourPlanDetailId, String TourEndDateTime, String tourplanremark, String TaskTypeName) {

    }

    /**
     * Handles replies that carry an extra value; for the schedule request that value is the
     * yyyy-MM-dd date sent by GetSchedularDataFromServer.
     */
    @Override
    public void OnResponse(String RequestId, String Extra, String status, String response) {
        // GetScheduler_URL_CODE is the schedule fetch from GetSchedularDataFromServer. Every other request id goes
        // to the lead dialog.
        switch (RequestId) {
            case WebURLCode.GetScheduler_URL_CODE:
                try {
                    if (status == "Success" && response.length() > 0) {
                        // The JSON is parsed before posting to the UI thread, so a parse failure
                        // is caught below and leaves the calendar unchanged.
                        final SchedulerEntity schedulerEntity = Smart.GetGSON().fromJson(response, SchedulerEntity.class);
                        // SetCalendarData updates the WeekView, so that work runs on the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (schedulerEntity.statuscode) {
                                    // The events are replaced even for an empty day, so an entry
                                    // deleted since goes away. An empty day leaves the planned
                                    // state and city values unchanged.
                                    SetCalendarData(schedulerEntity.getObjData().getArr_data(), Extra);
                                    if (schedulerEntity.getObjData().getArr_data().size() > 0) {
                                        // The planned state and city lists are flattened into id
                                        // and name strings by the adapter helpers.
                                        PlannedStateId = TourPlanListAdapter.GetIDFromIDNameArrayListToString(schedulerEntity.getObjData().getArr_plannedstate());
                                        PlannedStateName = TourPlanListAdapter.GetNameFromIDNameArrayListToString(schedulerEntity.getObjData().getArr_plannedstate());
                                        PlannedCityId = TourPlanListAdapter.GetIDFromIDNameArrayListToString(schedulerEntity.getObjData().getArr_plannedcity());
                                        PlannedCityName = TourPlanListAdapter.GetNameFromIDNameArrayListToString(schedulerEntity.getObjData().getArr_plannedcity());
                                    }
                                } else {
                                    // A failed status code shows the server's error message and
                                    // keeps the old events.
                                    CustomToast.makeText(CurrentActivity, schedulerEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (instantLeadDialog != null)
                    instantLeadDialog.OnResponse(RequestId, Extra, status, response);
                break;
        }
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
        // Drawable taps inside edit fields reach this activity and are passed to the instant lead
        // dialog when one exists.
        if (instantLeadDialog != null)
            instantLeadDialog.onClick(target, editText);
    }
}
