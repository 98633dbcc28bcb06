/*
 * Shows the user's meetings in a week-style calendar and lets the user schedule new ones. Meetings
 * for one visit date are fetched from the web service, converted into WeekViewEvent objects in
 * OnResponse and cached in events, which onMonthChange filters whenever WeekView asks for a month.
 * The first fetch happens either in UIComponent or in setUserVisibleHint, depending on whether the
 * fragment became visible before or after it was resumed. Choosing a date from the menu changes
 * VisitDate and fetches again. A RESULT_OK return from the meeting or event screens refetches for
 * the same date. Tapping an empty slot opens the meeting screen with that slot's times.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.activity.EventModuleActivity;
import app.welralor.activity.MeetingUsersListActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.entities.MeetingListDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.scheduler.MonthLoader;
import app.welralor.scheduler.WeekView;
import app.welralor.scheduler.WeekViewEvent;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class MerilSetuCustomizeCalendarFragment extends Fragment implements WeekView.AddEventClickListener, WeekView.EventClickListener, MonthLoader.MonthChangeListener, WebService.WSResponse, WelralorDatePickerDialog.DateListener, View.OnClickListener {

    private static final String TAG = MerilSetuCustomizeCalendarFragment.class.getSimpleName();
    /**
     * Set in onAttach, which runs before onCreateView, so it is available for inflation,
     * preferences and web requests.
     */
    private Activity CurrentActivity;
    private WeekView weekView;
    private LinearLayout ll_schedule_meeting;
    private CustomTextView txt_schedule_meeting;
    private ImageView iv_schedule_meeting;
    private SharedPrefManager spm;
    /**
     * VisitDate holds a date string in yyyy-MM-dd form and is sent as "visitdate". It stays empty
     * until one of the load paths sets it.
     */
    private String UserId, CompanyId, VisitDate = "";
    /**
     * This is the cache that onMonthChange reads. It is replaced wholesale on each successful
     * response.
     */
    private List<WeekViewEvent> events;
    private Gson gson;
    /**
     * Both request codes lead to the same refetch in onActivityResult.
     */
    private static final int REQUEST_ADD_MEETING = 100, REQUEST_ADD_EVENT = 101;
    private Calendar cal;
    /**
     * Created only on the two load paths; onDateSetListener reuses it to format the picked date.
     */
    private SimpleDateFormat df;

    /**
     * These flags record visibility changes that arrive before the view exists, so UIComponent can
     * tell whether it should do the first load itself.
     */
    private boolean fragmentResume = false, fragmentVisible = false, fragmentOnCreated = false;

    public MerilSetuCustomizeCalendarFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(CurrentActivity).inflate(R.layout.fragment_meril_setu_customize_calendar, container, false);
        init();
        UIComponent(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked, and the date-picker action
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            CurrentActivity = (Activity) context;
        }
    }

    private void init() {

        spm = new SharedPrefManager(CurrentActivity);
        // Both ids default to "0" here when missing from preferences. Only UserId goes into the
        // request, as "personid".
        UserId = spm.GetSPDataString("SP_UserID", "0");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "0");
    }

    private void UIComponent(View view) {
        weekView = view.findViewById(R.id.merilsetu_calendar_weekView);
        ll_schedule_meeting = view.findViewById(R.id.ll_schedule_meeting);
        txt_schedule_meeting = view.findViewById(R.id.txt_schedule_meeting);
        iv_schedule_meeting = view.findViewById(R.id.iv_schedule_meeting);
        // The list starts empty, so onMonthChange returns no events before the first response
        // arrives.
        events = new ArrayList<WeekViewEvent>();

        weekView.setAddEventClickListener(MerilSetuCustomizeCalendarFragment.this);
        weekView.setMonthChangeListener(MerilSetuCustomizeCalendarFragment.this);
        weekView.setOnEventClickListener(MerilSetuCustomizeCalendarFragment.this);
        weekView.setShowNowLine(true);
        weekView.setmAllowPastEnteries(true);

        ll_schedule_meeting.setOnClickListener(this);
        txt_schedule_meeting.setOnClickListener(this);
        iv_schedule_meeting.setOnClickListener(this);

        // This branch runs when setUserVisibleHint saw the fragment become visible before it was
        // resumed. The fetch is deferred to here because weekView did not exist yet.
        if (fragmentResume == false && fragmentVisible) {
            df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            cal = Calendar.getInstance();
            weekView.goToDate(cal);
            // Besides jumping to today, this scrolls the view to the current hour of the day.
            weekView.goToHour(cal.get(Calendar.HOUR_OF_DAY));
            VisitDate = df.format(cal.getTime());
            LogUtils.printVerbose("VisitDate", VisitDate);
            MeetingListForSchedular();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            cal = Calendar.getInstance();
            weekView.goToDate(cal);
            VisitDate = df.format(Calendar.getInstance().getTime());
            LogUtils.printVerbose("VisitDate", VisitDate);

            MeetingListForSchedular();

        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    private void MeetingListForSchedular() {

        // The body holds only "personid" (the user id) and "visitdate" (VisitDate), so the server
        // decides which meetings belong to that date.
        Map<String, String> jsonObj = new HashMap<>();
        jsonObj.put("personid", UserId);
        jsonObj.put("visitdate", VisitDate);
        JSONObject jsonObject = new JSONObject(jsonObj);
        RequestBody JSON_DATA = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        // Must match the MEETINGLIST_FOR_SCHEDULAR_CODE case in OnResponse.
        String OTHER_API_REQUEST_CODE = WebURLCode.MEETINGLIST_FOR_SCHEDULAR_CODE;
        try {
            // The reply comes back through OnResponse under MEETINGLIST_FOR_SCHEDULAR_CODE. An
            // IOException here is only printed.
            WebService.FetchDataProgressDialog(CurrentActivity,
                    WebAPIConstants.MAIN_URL + "/MerilSetuApp/MeetingListForSchedular/DeviceType=Android",
                    JSON_DATA, OTHER_API_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Taps on existing events are received but trigger no action.
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {

    }

    @Override
    public void onAddEventClicked(final Calendar startTime, final Calendar endTime) {
        // Start and end of the tapped slot are passed as epoch milliseconds. A RESULT_OK return
        // refetches through onActivityResult.
        Intent meetingintent = new Intent(CurrentActivity, MeetingUsersListActivity.class);
        meetingintent.putExtra("start_date", startTime.getTimeInMillis());
        meetingintent.putExtra("end_date", endTime.getTimeInMillis());
        startActivityForResult(meetingintent, REQUEST_ADD_MEETING);
    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {

        // Events that start or end in the requested month.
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
     * month arrives 1-based while Calendar.MONTH is 0-based, hence month - 1. For example,
     * newMonth 3 is compared against Calendar.MONTH 2. An event that only spans a month, starting
     * before it and ending after it, matches neither test.
     */
    private boolean eventMatches(WeekViewEvent event, int year, int month) {
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the menu that holds action_select_date, which onOptionsItemSelected handles.
        CurrentActivity.getMenuInflater().inflate(R.menu.menu_datepicker, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Home delegates to the activity's back handling. The date action opens the picker and
            // registers this fragment, so the chosen date reaches onDateSetListener.
            case android.R.id.home:
                CurrentActivity.onBackPressed();
                break;
            case R.id.action_select_date:
                WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                datePickerDialog.setMinDate(false);
                datePickerDialog.PickerDialog(CurrentActivity, getFragmentManager());
                datePickerDialog.setmDateListener(this);
                break;
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens refetch for the current VisitDate rather than the date of the new entry.
        if ((requestCode == REQUEST_ADD_MEETING || requestCode == REQUEST_ADD_EVENT) && resultCode == Activity.RESULT_OK) {
            MeetingListForSchedular();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Message, final String jsonData) {

        // Only the meeting-list code is handled; every other code falls to the empty default.
        switch (RequestCode) {
            case WebURLCode.MEETINGLIST_FOR_SCHEDULAR_CODE:
                gson = Smart.GetGSON();
                // JSON is parsed on the calling thread, and only the list rebuild and the view
                // update run on the UI thread.
                final MeetingListDataEntity mMeetingListDataEntity = gson.fromJson(jsonData, MeetingListDataEntity.class);
                try {
                    CurrentActivity.runOnUiThread(() -> {
                        if (mMeetingListDataEntity.statuscode) {
                            // A successful reply discards all previously cached events, even when
                            // its data list is empty.
                            events = new ArrayList<WeekViewEvent>();

                            if (mMeetingListDataEntity.getDataArrayList().size() > 0) {

                                for (MeetingListDataEntity.Data mData : mMeetingListDataEntity.getDataArrayList()) {

                                    try {
                                        // Each participant's name is followed by a comma, so
                                        // participants A and B give the title "A,B,".
                                        StringBuilder name = new StringBuilder();
                                        if (mData.getMeetingwithdata().size() > 0) {
                                            for (MeetingListDataEntity.Data.Meetingwithdata mMeetingwithdata : mData.getMeetingwithdata()) {
                                                name.append(mMeetingwithdata.getPersonname());
                                                name.append(",");
                                            }
                                        }

                                        final Calendar startTime = Calendar.getInstance();
                                        // The visit date and the start time are joined with a
                                        // space and parsed with a 12-hour pattern that expects an
                                        // AM/PM marker, e.g. a time part like "09:30 AM". If
                                        // either time fails to parse, only that meeting is
                                        // skipped.
                                        startTime.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(mData.getVisitdate() + " " + mData.getVisitstarttime(), "yyyy-MM-dd hh:mm a"));
                                        final Calendar endTime = Calendar.getInstance();
                                        endTime.setTimeInMillis(DateTimeUtils.ConvertDateTimeToLong(mData.getVisitdate() + " " + mData.getVisitendtime(), "yyyy-MM-dd hh:mm a"));
                                        // The event id is the meeting id as a string, and the raw
                                        // data object is attached to the event.
                                        WeekViewEvent event = new WeekViewEvent(String.valueOf(mData.getMeetingid()), name.toString(), startTime, endTime, false, mData);
                                        events.add(event);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                            weekView.notifyDatasetChanged();
                        } else {
                            // A false statuscode keeps the previous events on the calendar and
                            // shows the server's error message.
                            CustomToast.makeText(CurrentActivity, mMeetingListDataEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onDateSetListener(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is passed straight to Calendar.set, which treats it as 0-based. Hour and minute
        // keep the current time, and df then formats the date into VisitDate for the refetch.
        calendar.set(year, month, day);
        weekView.goToDate(calendar);
        VisitDate = df.format(calendar.getTime());
        MeetingListForSchedular();
    }

    @Override
    public void onClick(View view) {
        // The icon and the text share one action: play the click animation, then open the event
        // screen under REQUEST_ADD_EVENT.
        switch (view.getId()) {
            case R.id.iv_schedule_meeting:
            case R.id.txt_schedule_meeting:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                Intent intent = new Intent(CurrentActivity, EventModuleActivity.class);
                startActivityForResult(intent, REQUEST_ADD_EVENT);
                break;
        }

    }
}
