package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.welralor.Host;
import app.welralor.HostFusedLocationClient;
import app.welralor.HostGeocoder;
import app.welralor.HostGoogleApiClient;
import app.welralor.HostTestRunner;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.CustomerWiseTourPlanActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.DARListActivity;
import app.welralor.activity.DARSummaryCountDatewiseActivity;
import app.welralor.activity.DARSummaryListActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.TourPlanListActivity;
import app.welralor.activity.VisitActivity;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.welralor.scheduler.WeekViewEvent;
import stubserver.StubServer;

/** The day plan's lists (customers to visit, their last calls, colleagues, vendors, a plan reopened) and a DAR visit's kilometres. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35, shadows = {HostFusedLocationClient.class, HostGoogleApiClient.class, HostGoogleApiClient.FusedLocationApi.class,
        HostGoogleApiClient.SettingsApi.class, HostGeocoder.class}, instrumentedPackages = {"com.google.android.gms.location",
        "com.google.android.gms.common.api.internal", "com.google.android.gms.internal.location"})
public class DayPlanJobsTest {

    /** One port for the class: the app's Retrofit client keeps the first base address it is given. */
    private static final int PORT = freePort();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("welralor.port", String.valueOf(PORT));
        server = Host.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @After
    public void stopServer() throws InterruptedException {
        Host.waitFor(() -> {
            android.app.Dialog progress = CustomProgress.customProgress == null ? null : ReflectionHelpers.getField(CustomProgress.customProgress, "mDialog");
            return progress == null || !progress.isShowing();
        });
        server.stop();
    }

    @Test
    public void kilometresTypedIntoADarVisitAreKept() throws Exception {
        Intent darList = openPersonsDar(Host.signIn("asha", "Asha@123"));
        DARListActivity dar = Robolectric.buildActivity(DARListActivity.class, darList).setup().get();
        RecyclerView visits = dar.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> visits.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        visits.getChildAt(0).findViewById(R.id.card_dar_rl_km_display).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) visits.getChildAt(0).findViewById(R.id.card_dar_et_distance)).setText("6.5");
        visits.getChildAt(0).findViewById(R.id.card_dar_img_save_km).performClick();
        Host.waitFor(() -> "Kilometers Saved Successfully.".equals(Host.toastText()));
        // The DAR asked again shows the kept distance.
        DARListActivity again = Robolectric.buildActivity(DARListActivity.class, darList).setup().get();
        RecyclerView kept = again.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> kept.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("6.5 KM", ((TextView) kept.getChildAt(0).findViewById(R.id.card_dar_txt_km)).getText().toString());
    }

    /** (DARListNewAdapter 231-235) A distance that is only a decimal point is refused with a message. */
    @Test
    public void aDarDistanceOfOnlyADecimalPointIsRefused() throws Exception {
        DARListActivity dar = Robolectric.buildActivity(DARListActivity.class, openPersonsDar(Host.signIn("asha", "Asha@123"))).setup().get();
        RecyclerView visits = dar.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> visits.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        visits.getChildAt(0).findViewById(R.id.card_dar_rl_km_display).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) visits.getChildAt(0).findViewById(R.id.card_dar_et_distance)).setText(".");
        visits.getChildAt(0).findViewById(R.id.card_dar_img_save_km).performClick();
        assertEquals("Please enter a valid number of kilometers.", Host.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's 1080 x 1920 px, the screen the finger's layout takes
    public void distanceTypedByAFingerIntoACheckInsDarRowIsKept() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Host.retailVisitAtDesaiMart(dashboard);
        CheckInOutActivity checkOut = Robolectric.buildActivity(CheckInOutActivity.class, Host.openMenu(dashboard, "DAR")).setup().get();
        ((TextView) checkOut.findViewById(R.id.aci_etRemark)).setText("Desai to reorder 48 bottles");
        checkOut.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(checkOut::isFinishing);
        Intent darList = openPersonsDar(dashboard);
        DARListActivity dar = Robolectric.buildActivity(DARListActivity.class, darList).setup().get();
        RecyclerView visits = dar.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> visits.getAdapter() != null);
        // A finger on the distance of the check-in's row, after the DAR day's two visits, shows its km box.
        visits.scrollToPosition(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.tap(dar.getWindow().getDecorView(), visits.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_dar_txt_km));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) find(visits, View.class, v -> v.getId() == R.id.card_dar_et_distance && v.isShown())).setText("3.5");
        Host.tap(dar.getWindow().getDecorView(), "Save");
        Host.waitFor(() -> "Kilometers Saved Successfully.".equals(Host.toastText()));
        DARListActivity again = Robolectric.buildActivity(DARListActivity.class, darList).setup().get();
        RecyclerView kept = again.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> kept.getAdapter() != null);
        java.util.List<String> rows = Host.rowTexts(kept);
        assertTrue(rows.toString(), java.util.Collections.indexOfSubList(rows, java.util.Arrays.asList("Retail Visit", "3.5 KM", "Mehta Distributors", "Desai Mart")) >= 0);
    }

    @Test
    public void dayPlanOffersCustomersToVisitTheirLastCallsAColleagueAndVendors() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        CustomerWiseTourPlanActivity day = openDay(dashboard, Calendar.getInstance());
        day.findViewById(R.id.cwtp_btn_need_to_visit).performClick();
        // The person's customers not checked in, with their addresses.
        RecyclerView customers = popupList(day, "selectvisit");
        assertEquals(java.util.Arrays.asList("Shree Traders", "Ring Road, Surat", "", "Patel Stores", "CG Road, Ahmedabad", "", "Desai Mart", "Udhna Road, Surat", ""), Host.rowTexts(customers));
        customers.getChildAt(0).findViewById(R.id.ll_popup_list_with_search).performClick();
        assertEquals("Shree Traders", ((TextView) day.findViewById(R.id.cwtp_edtSelectVisit)).getText().toString());
        // The info icon shows the customer's visits in the DAR: the day, the visitor and how each ended.
        day.findViewById(R.id.cwtp_imgSelectInfo).performClick();
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View calls = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Host.waitFor(() -> ((RecyclerView) calls.findViewById(R.id.popup_cwoi_rv)).getChildCount() > 0);
        assertEquals(java.util.Arrays.asList("Asha Mehta", "Order booked"), Host.texts(((RecyclerView) calls.findViewById(R.id.popup_cwoi_rv)).getChildAt(0)));
        assertEquals(app.welralor.DateTimeControls.DateTimeUtils.GetTodaysDate("dd-MM-yyyy"), ((TextView) calls.findViewById(R.id.popup_cwoi_txt)).getText().toString());
        // Ravi has a plan today, so he may join; a vendor is found by its first letters.
        day.onDoneClick("Ravi Patel", "102", "jointy_visit");
        Host.waitFor(() -> !((android.app.ProgressDialog) ReflectionHelpers.getField(day, "progressDialog")).isShowing());
        AutoCompleteTextView vendor = day.findViewById(R.id.cwtp_edtJointVisitWithVendor);
        vendor.setText("Aqu");
        Host.waitFor(() -> vendor.getAdapter() != null && vendor.getAdapter().getCount() == 2);
        vendor.setText("Aqua Point Services");
        day.onDoneClick("Order Booking", "1", "multiple_visit_objective");
        ((TextView) day.findViewById(R.id.cwtp_etRemarks)).setText("Take the festive order");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(day::isFinishing);
        assertEquals("Tour Plan Saved Successfully.", Host.toastText());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void retailVisitCheckedInIsAmongItsCustomersCallsInTheDayPlan() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // A visit reminder's Retail Visit at Mehta Distributors checks in at its retailer Desai Mart.
        Host.retailVisitAtDesaiMart(dashboard);
        // Today's day plan offers Desai Mart, whose calls list that check-in, by Asha, today.
        CustomerWiseTourPlanActivity day = openDay(dashboard, Calendar.getInstance());
        day.findViewById(R.id.cwtp_btn_need_to_visit).performClick();
        RecyclerView customers = popupList(day, "selectvisit");
        RecyclerView.Adapter offered = customers.getAdapter();
        RecyclerView.ViewHolder desai = offered.createViewHolder(customers, 0);
        offered.bindViewHolder(desai, 2);
        assertEquals("Desai Mart", Host.texts(desai.itemView).get(0));
        desai.itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
        day.findViewById(R.id.cwtp_imgSelectInfo).performClick();
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View calls = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rows = calls.findViewById(R.id.popup_cwoi_rv);
        Host.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Asha Mehta", Host.texts(rows.getChildAt(0)).get(0));
        assertEquals(DateTimeUtils.GetTodaysDate("dd-MM-yyyy"), ((TextView) calls.findViewById(R.id.popup_cwoi_txt)).getText().toString());
    }

    @Test
    public void aColleagueWithoutAPlanThatDayCantJoinTheVisit() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Calendar march9 = Calendar.getInstance();
        march9.set(2026, Calendar.MARCH, 9);
        CustomerWiseTourPlanActivity day = openDay(dashboard, march9);
        day.onDoneClick("Ravi Patel", "102", "jointy_visit");
        Host.waitFor(() -> !((android.app.ProgressDialog) ReflectionHelpers.getField(day, "progressDialog")).isShowing());
        day.onDoneClick("Order Booking", "1", "multiple_visit_objective");
        ((TextView) day.findViewById(R.id.cwtp_etRemarks)).setText("Joint visit to Adajan");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        assertEquals("The colleague chosen for the joint visit has no tour plan on this day.", Host.toastText());
        assertTrue(!day.isFinishing());
    }

    @Test
    public void aTourPlanDayWhoseRefusedColleagueIsTakenOffGoesToTheServer() throws Exception {
        Host.signIn("asha", "Asha@123");
        // A new plan of 9 March, opened as the person's monthly tour plan list opens a day.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), app.welralor.activity.TourPlanActivity.class)
                .putExtra(app.welralor.interfaces.Constants.TourPlanDate, "2026-03-09").putExtra(app.welralor.interfaces.Constants.TourPlanId, "0");
        app.welralor.activity.TourPlanActivity plan = Robolectric.buildActivity(app.welralor.activity.TourPlanActivity.class, open).setup().get();
        // Ravi has no plan that day and is refused; the joint visit pop-up then reports nobody ticked.
        plan.onDoneClick("Ravi Patel", "102", "jointy_visit");
        android.app.ProgressDialog check = ReflectionHelpers.getField(plan, "progressDialog");
        Host.waitFor(() -> !check.isShowing());
        plan.onDoneClick("", "", "jointy_visit");
        plan.onDoneClick("Order Booking", "1", "visit_objective");
        // A work place of her city (Surat); another city picked then empties it, as it is no area of that city.
        TextView workPlace = plan.findViewById(R.id.tp_edtWorkPlace);
        Host.tap(plan.getWindow().getDecorView(), workPlace);
        choose(plan, "area", "Adajan");
        assertEquals("Adajan", workPlace.getText().toString());
        Host.tap(plan.getWindow().getDecorView(), (View) plan.findViewById(R.id.tp_edtBaseTown));
        choose(plan, "city", "Surat", "Ahmedabad");
        assertEquals("Ahmedabad", ((TextView) plan.findViewById(R.id.tp_edtBaseTown)).getText().toString());
        assertEquals("", workPlace.getText().toString());
        ((TextView) plan.findViewById(R.id.tp_etRemarks)).setText("Adajan retailers");
        plan.findViewById(R.id.tp_tvLblSubmit).performClick();
        assertTrue(!"The colleague chosen for the joint visit has no tour plan on this day.".equals(Host.toastText()));
        // The plan is sent: its save shows a wait of its own.
        android.app.ProgressDialog save = ReflectionHelpers.getField(plan, "progressDialog");
        assertTrue(save != check);
        Host.waitFor(() -> !save.isShowing());
    }

    @Test
    public void plannedCustomerVisitReopensFromTheDayPlanner() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        CustomizeCalendarActivity planner = openPlanner(dashboard, Host.openMenu(dashboard, "Scheduler"));
        planner.onEventClick(event(planner, "Shree Traders"), null);
        ShadowLooper.idleMainLooper();
        // The planner asks whether to edit the visit; "Edit" opens its plan.
        android.app.Dialog ask = ((androidx.fragment.app.DialogFragment) planner.getSupportFragmentManager().findFragmentByTag("Do you want to edit - \nShree Traders?")).getDialog();
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(planner).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("TourPlanDetailId"));
        CustomerWiseTourPlanActivity day = Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, open).setup().get();
        TextView remark = day.findViewById(R.id.cwtp_etRemarks);
        Host.waitFor(() -> remark.length() > 0);
        assertEquals("Take the new bottle order", remark.getText().toString());
        assertEquals("Shree Traders", ((TextView) day.findViewById(R.id.cwtp_edtSelectVisit)).getText().toString());
        assertEquals("Order Booking,Payment Collection", ((TextView) day.findViewById(R.id.cwtp_edtVisitObjective)).getText().toString());
        assertEquals("Adajan", ((TextView) day.findViewById(R.id.cwtp_edtWorkPlace)).getText().toString());
        assertEquals("Surat", ((TextView) day.findViewById(R.id.cwtp_edtBaseTown)).getText().toString());
    }

    @Test
    public void customerVisitPlannedInTheDayPlannerShowsThere() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        CustomizeCalendarActivity planner = openPlanner(dashboard, Host.openMenu(dashboard, "Scheduler"));
        CustomerWiseTourPlanActivity day = planVisitAt(planner, 16);
        day.findViewById(R.id.cwtp_btn_need_to_visit).performClick();
        RecyclerView customers = popupList(day, "selectvisit");
        // The planner plans in the day's planned city (Surat): its customers still to visit are offered.
        assertEquals(java.util.Arrays.asList("Shree Traders", "Ring Road, Surat", "", "Desai Mart", "Udhna Road, Surat", ""), Host.rowTexts(customers));
        customers.getChildAt(0).findViewById(R.id.ll_popup_list_with_search).performClick();
        day.onDoneClick("Payment Collection", "2", "multiple_visit_objective");
        ((TextView) day.findViewById(R.id.cwtp_etRemarks)).setText("Collect the March dues");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(day::isFinishing);
        shadowOf(planner).receiveResult(day.getIntent(), shadowOf(day).getResultCode(), shadowOf(day).getResultIntent());
        // The planner asks the day again; the visit planned is there at its hour, beside the one kept.
        Host.waitFor(() -> visitsAt(planner, "Shree Traders").size() == 2);
        assertEquals(java.util.Arrays.asList(11, 16), visitsAt(planner, "Shree Traders"));
    }

    @Test
    public void aDayPlannerVisitWithoutAVisitTypeAsksForItAndNeedsNoObjective() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        CustomizeCalendarActivity planner = openPlanner(dashboard, Host.openMenu(dashboard, "Scheduler"));
        CustomerWiseTourPlanActivity day = planVisitAt(planner, 17);
        // A lead found by typing its name brings no visit type with it.
        ((TextView) day.findViewById(R.id.cwtp_edtSelectVisit)).setText("Ring");
        popupList(day, "selectvisit").getChildAt(0).findViewById(R.id.ll_popup_list_with_search).performClick();
        ((TextView) day.findViewById(R.id.cwtp_etRemarks)).setText("Measure the showroom");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        assertEquals("Please Select Visit Type.", Host.toastText());
        assertTrue(!day.isFinishing());
        // With its visit type picked the visit is saved, no objective asked for.
        Host.tap(day.getWindow().getDecorView(), (View) day.findViewById(R.id.cwtp_edtVisitType));
        popupList(day, "visittype");
        Host.tap(((DialogFragment) day.getFragmentManager().findFragmentByTag("visittype")).getDialog().getWindow().getDecorView(), "Retail Visit");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(day::isFinishing);
        assertEquals("Tour Plan Saved Successfully.", Host.toastText());
    }

    /** The day view reports the tapped free hour today; the planner offers what to plan in it, and its first choice opens the day's plan. */
    private static CustomerWiseTourPlanActivity planVisitAt(CustomizeCalendarActivity planner, int hour) throws Exception {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        planner.onAddEventClicked(start, end);
        popupList(planner, "popup_visit_type").getChildAt(0).findViewById(R.id.ll_popup_list_with_search).performClick();
        return Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, shadowOf(planner).getNextStartedActivity()).setup().get();
    }

    @Test
    public void dayPlannerOfAnotherDayPlansInTheCityOfThatDaysTourPlan() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        app.welralor.activity.CalendarActivity calendar = Robolectric.buildActivity(app.welralor.activity.CalendarActivity.class, Host.openMenu(dashboard, "Scheduler")).setup().get();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        android.widget.CalendarView days = calendar.findViewById(R.id.calendar_view);
        android.widget.CalendarView.OnDateChangeListener pick = ReflectionHelpers.getField(ReflectionHelpers.getField(days, "mDelegate"), "mOnDateChangeListener");
        pick.onSelectedDayChange(days, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        calendar.findViewById(R.id.fab_calendar_add).performClick();
        CustomizeCalendarActivity planner = Robolectric.buildActivity(CustomizeCalendarActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        planner.findViewById(R.id.customize_calendar_weekView).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        // The day's schedule (nothing planned at an hour tomorrow) comes while its progress dialog shows.
        Host.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Calendar start = (Calendar) tomorrow.clone();
        start.set(Calendar.HOUR_OF_DAY, 16);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        planner.onAddEventClicked(start, end);
        popupList(planner, "popup_visit_type").getChildAt(0).findViewById(R.id.ll_popup_list_with_search).performClick();
        // Her kept plan for tomorrow is in Ahmedabad (today's in Surat).
        assertEquals("2", shadowOf(planner).getNextStartedActivity().getStringExtra(app.welralor.interfaces.Constants.CityId));
    }

    @Test
    public void cityWiseDayPlanSavedShowsOnItsDayInTheMonthsList() throws Exception {
        org.robolectric.android.controller.ActivityController<TourPlanListActivity> month = openThisMonth(Host.signIn("asha", "Asha@123"));
        RecyclerView list = month.get().findViewById(R.id.atpl_rv_tour_plan_list);
        // Today's kept plan: Surat's Adajan, for orders.
        Calendar today = Calendar.getInstance();
        assertEquals(java.util.Arrays.asList("", "Order Booking", "", "Surat - Gujarat", "Adajan", "Asha Mehta"), Host.texts(dayRow(list, today.get(Calendar.DAY_OF_MONTH))).subList(2, 8));
        CustomerWiseTourPlanActivity city = planDay(month, today.get(Calendar.DAY_OF_MONTH));
        city.onPopUpListDoneClick("Ahmedabad", "2", "city");
        city.onDoneClick("Ravi Patel", "102", "jointy_visit");
        Host.waitFor(() -> !((android.app.ProgressDialog) ReflectionHelpers.getField(city, "progressDialog")).isShowing());
        city.onDoneClick("Payment Collection", "2", "multiple_visit_objective");
        ((TextView) city.findViewById(R.id.cwtp_etRemarks)).setText("Collect from the Ahmedabad dealers with Ravi");
        city.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(city::isFinishing);
        // Back on the month's list, today's entry holds the day plan saved beside the kept one.
        month.resume();
        Host.waitFor(() -> Host.rowTexts(list).contains("Ravi Patel"));
        assertEquals(java.util.Arrays.asList(String.format(java.util.Locale.US, "%02d", today.get(Calendar.DAY_OF_MONTH)),
                new java.text.SimpleDateFormat("EEE", java.util.Locale.US).format(today.getTime()), "", "Order Booking,Payment Collection",
                "Ravi Patel", "Surat,Ahmedabad - Gujarat", "Adajan", "Asha Mehta"), Host.texts(dayRow(list, today.get(Calendar.DAY_OF_MONTH))).subList(0, 8));
    }

    @Test
    public void leaveSavedForADayShowsItsLeaveTypeOnTheDay() throws Exception {
        org.robolectric.android.controller.ActivityController<TourPlanListActivity> month = openThisMonth(Host.signIn("asha", "Asha@123"));
        RecyclerView list = month.get().findViewById(R.id.atpl_rv_tour_plan_list);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        CustomerWiseTourPlanActivity leave = planDay(month, today);
        leave.findViewById(R.id.cwtp_chkLeave).performClick();
        ((com.rey.material.widget.Spinner) leave.findViewById(R.id.cwtp_spLeaveType)).setSelection(1);
        ((TextView) leave.findViewById(R.id.cwtp_etRemarks)).setText("Cousin's wedding");
        leave.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(leave::isFinishing);
        month.resume();
        Host.waitFor(() -> Host.rowTexts(list).contains("Casual Leave"));
        assertEquals("Casual Leave", Host.texts(dayRow(list, today)).get(3));
    }

    @Test
    public void unplannedDayOfTheMonthIsPlannedFromItsEmptyCard() throws Exception {
        org.robolectric.android.controller.ActivityController<TourPlanListActivity> month = openThisMonth(Host.signIn("asha", "Asha@123"));
        RecyclerView list = month.get().findViewById(R.id.atpl_rv_tour_plan_list);
        Calendar today = Calendar.getInstance();
        // Every day of the month is listed; the kept plans are today's and tomorrow's.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getItemCount());
        int free = today.get(Calendar.DAY_OF_MONTH) > 2 ? 1 : 28;
        // The free day's card is there, empty (no objective, colleague, town or place) to be planned.
        assertEquals(java.util.Arrays.asList("", "", "", " - ", "", ""), Host.texts(dayRow(list, free)).subList(2, 8));
        CustomerWiseTourPlanActivity city = planDay(month, free);
        city.onPopUpListDoneClick("Gujarat", "1", "state");
        city.onPopUpListDoneClick("Ahmedabad", "2", "city");
        city.onDoneClick("Payment Collection", "2", "multiple_visit_objective");
        ((TextView) city.findViewById(R.id.cwtp_etRemarks)).setText("Collect from the Ahmedabad dealers");
        city.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(city::isFinishing);
        month.resume();
        Host.waitFor(() -> Host.rowTexts(list).contains("Ahmedabad - Gujarat"));
        assertEquals(java.util.Arrays.asList("Payment Collection", "", "Ahmedabad - Gujarat"), Host.texts(dayRow(list, free)).subList(3, 6));
    }

    @Test
    public void aFreeDayPlannedMovesTheTourPlanOnToTheNextFreeDayEndingThatDay() throws Exception {
        openThisMonth(Host.signIn("asha", "Asha@123"));
        Calendar free = Calendar.getInstance();
        free.set(Calendar.DAY_OF_MONTH, free.get(Calendar.DAY_OF_MONTH) > 3 ? 1 : 25);
        java.text.SimpleDateFormat api = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), app.welralor.activity.TourPlanActivity.class)
                .putExtra(app.welralor.interfaces.Constants.TourPlanDate, api.format(free.getTime())).putExtra(app.welralor.interfaces.Constants.TourPlanId, "0");
        app.welralor.activity.TourPlanActivity plan = Robolectric.buildActivity(app.welralor.activity.TourPlanActivity.class, open).setup().get();
        plan.onDoneClick("Order Booking", "1", "visit_objective");
        ((TextView) plan.findViewById(R.id.tp_etRemarks)).setText("Adajan retailers");
        plan.findViewById(R.id.tp_tvLblSubmit).performClick();
        // Saved, the form moves on to the month's next free day, which it also ends on.
        free.add(Calendar.DAY_OF_MONTH, 1);
        String next = DateTimeUtils.ConvertDateFormat(plan, api.format(free.getTime()));
        TextView visitDate = plan.findViewById(R.id.tp_tvVisitDate);
        Host.waitFor(() -> next.equals(visitDate.getText().toString()));
        assertEquals(next, visitDate.getText().toString());
        assertEquals(next, ((TextView) plan.findViewById(R.id.tp_tvEndDate)).getText().toString());
    }

    /** Tour plan menu and this month's list, with its plans shown. */
    private static org.robolectric.android.controller.ActivityController<TourPlanListActivity> openThisMonth(DashboardActivity dashboard) throws Exception {
        org.robolectric.android.controller.ActivityController<TourPlanListActivity> month =
                Robolectric.buildActivity(TourPlanListActivity.class, Host.openMenu(dashboard, "TourPlan")).setup();
        Calendar today = Calendar.getInstance();
        month.get().onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        tap(month.get().findViewById(R.id.atpl_btn_report), MotionEvent.ACTION_DOWN);
        RecyclerView list = month.get().findViewById(R.id.atpl_rv_tour_plan_list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return month;
    }

    /** The list's card of the day tapped: its city-wise plan, the list left paused behind it. */
    private static CustomerWiseTourPlanActivity planDay(org.robolectric.android.controller.ActivityController<TourPlanListActivity> month, int day) {
        dayRow(month.get().findViewById(R.id.atpl_rv_tour_plan_list), day).findViewById(R.id.ctpl_cv_tour_plan).performClick();
        Intent plan = shadowOf(month.get()).getNextStartedActivity();
        month.pause();
        return Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, plan).setup().get();
    }

    /** The month list's row of the day (1-31), bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View dayRow(RecyclerView list, int day) {
        RecyclerView.Adapter adapter = list.getAdapter();
        String dd = String.format(java.util.Locale.US, "%02d", day);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView shown = holder.itemView.findViewById(R.id.ctpl_txt_day_of_month);
            if (dd.equals(shown.getText().toString())) return holder.itemView;
        }
        return null;
    }

    /** DAR report menu, the Sales count of today, then Asha's row: the intent of her DAR. */
    private static Intent openPersonsDar(DashboardActivity dashboard) throws Exception {
        DARSummaryListActivity screen = Robolectric.buildActivity(DARSummaryListActivity.class, Host.openMenu(dashboard, "DARRpt")).setup().get();
        RecyclerView list = screen.findViewById(R.id.dar_sl_rv_summary_list);
        Host.waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.card_dar_details_ll_parent).performClick();
        DARSummaryCountDatewiseActivity counts = Robolectric.buildActivity(DARSummaryCountDatewiseActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView days = counts.findViewById(R.id.dar_scd_rv_datewise_checkin_count);
        Host.waitFor(() -> days.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(days, View.class, v -> v.getId() == R.id.card_dspd_rl_person_parent).performClick();
        return shadowOf(counts).getNextStartedActivity();
    }

    /** Tour plan menu, the month of the date, then its first day: that day's plan. */
    private static CustomerWiseTourPlanActivity openDay(DashboardActivity dashboard, Calendar date) throws Exception {
        TourPlanListActivity screen = Robolectric.buildActivity(TourPlanListActivity.class, Host.openMenu(dashboard, "TourPlan")).setup().get();
        screen.onDateSet(date.get(Calendar.YEAR), date.get(Calendar.MONTH));
        tap(screen.findViewById(R.id.atpl_btn_report), MotionEvent.ACTION_DOWN);
        RecyclerView list = screen.findViewById(R.id.atpl_rv_tour_plan_list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The date's card: today's plan in this month, the 9th's in March 2026.
        dayRow(list, date.get(Calendar.DAY_OF_MONTH)).findViewById(R.id.ctpl_cv_tour_plan).performClick();
        return Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** A scheduler's day planner for today, with the day's schedule drawn. */
    private static CustomizeCalendarActivity openPlanner(DashboardActivity dashboard, Intent scheduler) throws Exception {
        app.welralor.activity.CalendarActivity calendar = Robolectric.buildActivity(app.welralor.activity.CalendarActivity.class, scheduler).setup().get();
        calendar.findViewById(R.id.fab_calendar_add).performClick();
        CustomizeCalendarActivity planner = Robolectric.buildActivity(CustomizeCalendarActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        Calendar today = Calendar.getInstance();
        planner.findViewById(R.id.customize_calendar_weekView).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        Host.waitFor(() -> !planner.onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1).isEmpty());
        return planner;
    }

    private static WeekViewEvent event(CustomizeCalendarActivity planner, String name) {
        Calendar today = Calendar.getInstance();
        WeekViewEvent found = null;
        for (WeekViewEvent event : planner.onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)) {
            found = name.equals(event.getName()) ? event : found;
        }
        return found;
    }

    /** The hours at which the planner shows visits of that name today. */
    private static java.util.List<Integer> visitsAt(CustomizeCalendarActivity planner, String name) {
        Calendar today = Calendar.getInstance();
        java.util.List<Integer> hours = new java.util.ArrayList<>();
        for (WeekViewEvent event : planner.onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)) {
            if (name.equals(event.getName())) hours.add(event.getStartTime().get(Calendar.HOUR_OF_DAY));
        }
        return hours;
    }

    /** The list of the popup the screen shows under that tag, once it is there. */
    private static RecyclerView popupList(android.app.Activity activity, String tag) throws InterruptedException {
        Host.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return activity.getFragmentManager().findFragmentByTag(tag) != null;
        });
        DialogFragment popup = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        RecyclerView list = popup.getDialog().findViewById(R.id.rv_popup_list_with_search);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return list;
    }

    /** Taps these rows of the check list popup the screen shows under that tag (ticking or unticking each), then its Done. */
    private static void choose(android.app.Activity activity, String tag, String... rows) throws InterruptedException {
        popupList(activity, tag);
        View popup = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        for (String row : rows) {
            Host.tap(popup, row);
        }
        Host.tap(popup, "Done");
    }

    private static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    private static int freePort() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
