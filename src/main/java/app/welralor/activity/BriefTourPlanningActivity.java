/*
 * Shows the planned visits passed in by the launching screen on a week calendar, lets the user
 * add, edit or remove them, and hands the edited list back when Done is pressed. init turns the
 * "planned_visit" extra into calendar events, UIComponent sets up the week view and opens it on
 * the plan date, and onMonthChange gives the view the events for each month it asks about. Two
 * parallel lists are kept: arr_planned_visit is what gets returned, and events is what gets drawn.
 * Every add, edit and remove changes both, followed by a redraw. Popup and web-service callbacks
 * are passed on to the open BriefTourPlanningDialog, which reports the saved entry back through
 * OnAdd.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.dialog.BriefTourPlanningDialog;
import app.welralor.entities.TourPlannedVisitEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.scheduler.MonthLoader;
import app.welralor.scheduler.WeekView;
import app.welralor.scheduler.WeekViewEvent;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BriefTourPlanningActivity extends AppCompatActivity implements
        WeekView.EventClickListener, WebService.WSResponse, WeekView.AddEventClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener, BriefTourPlanningDialog.OnAddPlanningListener,
        MonthLoader.MonthChangeListener {

    private static final String TAG = "BriefTourPlanningActivity";
    private Activity CurrentActivity = this;
    /**
     * Read from the intent extras and parsed in UIComponent as "yyyy-MM-dd", a different format
     * from the "yyyy/MM/dd HH:mm" used for visit times.
     */
    private String TourPlanDate;

    private WeekView mWeekView;
    /**
     * The drawn events. They must stay in step with arr_planned_visit, because onMonthChange only
     * reads this list.
     */
    private List<WeekViewEvent> events;

    private ConstraintLayout parentView;
    private BriefTourPlanningDialog briefTourPlanningDialog;
    /**
     * The list returned to the caller under "planned_visit" when Done is pressed.
     */
    private ArrayList<TourPlannedVisitEntity.PlannedVisitList> arr_planned_visit;

    /**
     * Hours of the day kept as strings and parsed with Integer.parseInt to bound the week view.
     * When nothing is stored, the defaults "0" and "24" show the whole day.
     */
    private String CompanyStartTime, CompanyEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brief_tour_planning);

//      setup toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // init must run before UIComponent, because UIComponent parses CompanyStartTime,
        // CompanyEndTime and TourPlanDate.
        init();

        UIComponent();

    }

    private void init() {

        SharedPrefManager spman = new SharedPrefManager(CurrentActivity);
        CompanyStartTime = spman.GetSPDataString("SP_COMPANY_START_TIME", "0");
        CompanyEndTime = spman.GetSPDataString("SP_COMPANY_END_TIME", "24");

        events = new ArrayList<>();

        if (getIntent().getExtras() != null) {

            arr_planned_visit = getIntent().getExtras().getParcelableArrayList("planned_visit");
            TourPlanDate = getIntent().getExtras().getString(Constants.TourPlanDate);
            LogUtils.printVerbose(TAG, "PlannedVisitSize init----" + arr_planned_visit.size());
            for (int i = 0; i < arr_planned_visit.size(); i++) {

                Calendar startTime = Calendar.getInstance();
                startTime.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(arr_planned_visit.get(i).StartTime, "yyyy/MM/dd HH:mm"));
                // The end calendar is cloned from the start so it keeps the same calendar
                // settings, then its time is overwritten with the visit's own end millis.
                Calendar endTime = (Calendar) startTime.clone();
                endTime.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(arr_planned_visit.get(i).EndTime, "yyyy/MM/dd HH:mm"));

                WeekViewEvent event = new WeekViewEvent(String.valueOf(arr_planned_visit.get(i).TaskId), arr_planned_visit.get(i).TaskName, "", startTime, endTime, false, null, Long.parseLong(arr_planned_visit.get(i).TaskTypeId), arr_planned_visit.get(i).TaskType, false);
                // colour by the first letter of the task type
                String taskType = String.valueOf(arr_planned_visit.get(i).TaskType.charAt(0));
                // The first letter of TaskType picks the colour, so TaskType must not be empty
                // when charAt(0) reads it. For example, "Call" gives 'C', which maps to CallColor,
                // and any letter other than K, T, E, C or L falls through to AvailableHoursColor.
                int color = (taskType.equalsIgnoreCase("K")) ? R.color.KRAColor :
                        (taskType.equalsIgnoreCase("T")) ? R.color.TaskColor :
                                (taskType.equalsIgnoreCase("E")) ? R.color.EventColor :
                                        (taskType.equalsIgnoreCase("C")) ? R.color.CallColor :
                                                (taskType.equalsIgnoreCase("L")) ? R.color.LeadColor : R.color.AvailableHoursColor;
                // Turns the colour resource id into the ARGB int the event stores.
                event.setColor(getResources().getColor(color));

                events.add(event);
            }
        } else
            arr_planned_visit = new ArrayList<>();
    }

    private void UIComponent() {

        parentView = findViewById(R.id.parent_brieftourplan);

        // Get a reference for the week view in the layout.
        mWeekView = findViewById(R.id.brieftourplan_weekView);

//        set time ranges
        mWeekView.setMinTime(Integer.parseInt(CompanyStartTime));
        // Both bounds are whole hours; for example, start "9" and end "18" limit the grid to those
        // hours.
        mWeekView.setMaxTime(Integer.parseInt(CompanyEndTime));

        // Set an action when an empty time slot is clicked.
        mWeekView.setAddEventClickListener(this);

        // Set Monthchangelister.
        mWeekView.setMonthChangeListener(this);

        // Set Eventclicklistener.
        mWeekView.setOnEventClickListener(this);

        // Set to display the now line.
        mWeekView.setShowNowLine(true);

        Calendar myCal = Calendar.getInstance();
        // Opens the calendar on the tour plan date instead of today.
        myCal.setTimeInMillis(DateTimeUtils.ConvertDateToMiliSeconds(TourPlanDate, "yyyy-MM-dd"));
        // Set the first visible day in the week view.
        mWeekView.goToDate(myCal);
    }

    // month is 1-based, Calendar.MONTH is 0-based
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        // An event belongs to a month if either its start or its end falls in it. Because && binds
        // tighter than ||, each side checks a year and a month together. A visit from 31 Jan 23:00
        // to 1 Feb 01:00 is therefore returned for both month 1 and month 2.
        return event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1 || event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1;
    }

    @Override
    public void onPopUpListDoneClick(String Id, String Code, String Name) {

        // The instanceof test is also false while no dialog has been opened, so such a callback is
        // dropped.
        if (briefTourPlanningDialog instanceof PopUpListWithSearch.PopUpListDialogClickListener)
            briefTourPlanningDialog.onPopUpListDoneClick(Id, Code, Name);
    }

    @Override
    public void OnResponse(String ServiceName, String ResponseFrom, String ErrorMessage) {

        // Same forwarding as above, so a web-service response reaches the dialog that made the
        // request.
        if (briefTourPlanningDialog instanceof WebService.WSResponse)
            briefTourPlanningDialog.OnResponse(ServiceName, ResponseFrom, ErrorMessage);
    }


    /**
     * Called by the dialog with both times as "yyyy/MM/dd HH:mm". Mode "U" first removes the old
     * entry from both lists, then the same add path runs as for a new entry.
     */
    @Override
    public void OnAdd(String startTime, String endTime, String PrimaryId, String taskName, String taskTypeId, String taskTypeName, String mode) {

        LogUtils.printVerbose(TAG, "Test stime - " + startTime);
        LogUtils.printVerbose(TAG, "Test etime - " + endTime);

        Calendar stime = Calendar.getInstance();
        stime.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(startTime, "yyyy/MM/dd HH:mm"));
        Calendar etime = (Calendar) stime.clone();
        etime.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(endTime, "yyyy/MM/dd HH:mm"));

        if (mode.equals("U")) {
            // Removal works by building lookup objects from the ids, so it depends on the equals
            // methods of PlannedVisitList and WeekViewEvent matching these objects against the
            // stored ones.
            arr_planned_visit.remove(new TourPlannedVisitEntity.PlannedVisitList(PrimaryId, taskTypeId));
            WeekViewEvent olEevnt = new WeekViewEvent(PrimaryId, taskName, "", stime, etime, false, null, Long.parseLong(taskTypeId), taskTypeName, false);
            events.remove(olEevnt);
        }
        // Every mode ends by appending to both lists, and the colour comes from the same
        // first-letter rule that init uses.
        arr_planned_visit.add(new TourPlannedVisitEntity.PlannedVisitList(PrimaryId, taskName, taskTypeId, taskTypeName, startTime, endTime));
        WeekViewEvent event = new WeekViewEvent(PrimaryId, taskName, "", stime, etime, false, null, Long.parseLong(taskTypeId), taskTypeName, false);
        String strtaskType = String.valueOf(taskTypeName.charAt(0));
        int color = (strtaskType.equalsIgnoreCase("K")) ? R.color.KRAColor :
                (strtaskType.equalsIgnoreCase("T")) ? R.color.TaskColor :
                        (strtaskType.equalsIgnoreCase("E")) ? R.color.EventColor :
                                (strtaskType.equalsIgnoreCase("C")) ? R.color.CallColor :
                                        (strtaskType.equalsIgnoreCase("L")) ? R.color.LeadColor : R.color.AvailableHoursColor;
        event.setColor(getResources().getColor(color));

        events.add(event);

        // Redraws the view so it picks up the changed events list through onMonthChange.
        mWeekView.notifyDatasetChanged();
    }

    @Override
    public void onAddEventClicked(final Calendar startTime, final Calendar endTime) {

        // Passing null instead of an event opens the dialog for a new entry in the tapped slot.
        // The dialog is kept in the field so forwarded callbacks can reach it.
        briefTourPlanningDialog = BriefTourPlanningDialog.newInstance(startTime.getTimeInMillis(), endTime.getTimeInMillis(), null, TourPlanDate, "");
        briefTourPlanningDialog.setCancelable(false);
        briefTourPlanningDialog.setFragmentManager(getSupportFragmentManager());
        briefTourPlanningDialog.show(getFragmentManager(), "briefTourPlanningDialog");
    }

    /**
     * Receives the year and a 1-based month, which eventMatches turns into Calendar's 0-based
     * month.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

        List<WeekViewEvent> matchedEvents = new ArrayList<WeekViewEvent>();
        for (WeekViewEvent event : events) {
            if (eventMatches(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    @Override
    public void onEventClick(final WeekViewEvent event, RectF eventRect) {

        long milliSeconds = event.getStartTime().getTimeInMillis();
        String evDay = DateTimeUtils.ConvertMiliSecondsToDate(milliSeconds, "yyyy/MM/dd");
        String todayDate = DateTimeUtils.GetTodaysDate("yyyy/MM/dd");
        // Compares the event's day with today, both as "yyyy/MM/dd" strings.
        String compare = DateTimeUtils.IsDateBeforeAfter(evDay, todayDate, "yyyy/MM/dd");

        // Only a result of "after" unlocks editing; every other result shows the snackbar instead.
        if (compare.equalsIgnoreCase("after")) {

            Smart.showYesNoDialog(CurrentActivity, event.getTaskTypeName(), event.getName(), "Edit", "Remove", true, 1001, new YesNoAlertDialogListener() {

                @Override
                public void onYesNoDialogButtonClicked(int reqcode, int whichbtn) {

                    // 1 = Edit
                    if (whichbtn == 1) {
                        // Passing the tapped event opens the same dialog prefilled for editing.
                        briefTourPlanningDialog = BriefTourPlanningDialog.newInstance(event.getStartTime().getTimeInMillis(), event.getEndTime().getTimeInMillis(), event, TourPlanDate, "");
                        briefTourPlanningDialog.setCancelable(false);
                        briefTourPlanningDialog.setFragmentManager(getSupportFragmentManager());
                        briefTourPlanningDialog.show(getFragmentManager(), "briefTourPlanningDialog");
                    }

                    // 2 = Remove
                    if (whichbtn == 2) {
                        // Removes the entry from both lists. The planned visit is matched by its
                        // id and task type id, both rebuilt as strings from the event.
                        events.remove(event);
                        arr_planned_visit.remove(new TourPlannedVisitEntity.PlannedVisitList(String.valueOf(event.getId()), String.valueOf(event.getTaskTypeId())));
                        mWeekView.notifyDatasetChanged();
                    }

                }
            }, getSupportFragmentManager());

        } else {

            Snackbar snackbar = Snackbar.make(parentView, "You can't edit or delete old" + " planning.", Snackbar.LENGTH_LONG);
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_done, menu);
        // Adds the Done action, which is handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_done) {

            Intent returnIntent = new Intent();
            // Returns the whole edited list under the same key it was read from in init.
            returnIntent.putExtra("planned_visit", arr_planned_visit);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Going back discards all edits, because only the Done action sends the list back.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
