package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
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

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

import io.nlopez.smartlocation.geocoding.providers.AndroidGeocodingProvider;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Host;
import app.welralor.HostFusedLocationClient;
import app.welralor.HostGeocoder;
import app.welralor.HostGoogleApiClient;
import app.welralor.HostPlayServices;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activity.AttendanceReportActivity;
import app.welralor.activity.ConfirmImageUploadActivity;
import app.welralor.activity.CheckInActivity;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.CreateCustomer;
import app.welralor.activity.CustomerWiseTourPlanActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.CustomerAssetListActivity;
import app.welralor.activity.CustomerBeatPlanListActivity;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.activity.CustomerAssetVerificationActivity;
import app.welralor.activity.DARActivity;
import app.welralor.activity.DARListActivity;
import app.welralor.activity.DARSummaryCountDatewiseActivity;
import app.welralor.activity.DARSummaryListActivity;
import app.welralor.activity.DailyCheckInActivity;
import app.welralor.activity.DailySalesActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.DatewiseAttendanceSummaryActivity;
import app.welralor.activity.DepartmentWiseAttendanceCountActivity;
import app.welralor.activity.DistributorListActivity;
import app.welralor.activity.DistributorStockListActivity;
import app.welralor.activity.LeaveModListActivity;
import app.welralor.activity.MarketingMaterialActivity;
import app.welralor.activity.MerchandisingFormActivity;
import app.welralor.activity.ModuleReportConfigurationActivity;
import app.welralor.activity.NewMapActivity;
import app.welralor.activity.PriceListActivity;
import app.welralor.activity.PromotorDailyWorkActivity;
import app.welralor.activity.ProductDocumentActivity;
import app.welralor.activity.SummaryReportActivity;
import app.welralor.activity.TargetVsActualActivity;
import app.welralor.activity.TaskModuleFilterActivity;
import app.welralor.activity.TourPlanListActivity;
import app.welralor.activity.VisitActivity;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.Location.LocationService;
import app.welralor.receiver.AlarmReceiver;
import app.welralor.common.Smart;
import app.welralor.entities.DistributorUploadImageEntity;
import app.welralor.entities.TaskModuleCategoryFilterEntity;
import app.welralor.interfaces.Constants;
import app.welralor.scheduler.WeekViewEvent;
import stubserver.StubServer;

/** The field jobs of the drawer: tour plan, DAR calendar and the attendance and DAR reports. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35, shadows = {HostFusedLocationClient.class, HostGoogleApiClient.class, HostGoogleApiClient.FusedLocationApi.class,
        HostGoogleApiClient.SettingsApi.class, HostGeocoder.class}, instrumentedPackages = {"com.google.android.gms.location",
        "com.google.android.gms.common.api.internal", "com.google.android.gms.internal.location"})
public class FieldJobsTest {

    /** One port for the class: the app's Retrofit client keeps the first base address it is given. */
    private static final int PORT = freePort();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        System.setProperty("welralor.port", String.valueOf(PORT));
        server = Host.start();
        // A device keeps this setting ("0" unless mock locations are allowed); the host has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, "0");
        // A device takes its time from the network unless the user turns that off.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @After
    public void stopServer() throws InterruptedException {
        // An answer still on its way reaches its screen (and closes its progress) before the server stops.
        Host.waitFor(() -> {
            android.app.Dialog progress = CustomProgress.customProgress == null ? null : ReflectionHelpers.getField(CustomProgress.customProgress, "mDialog");
            return progress == null || !progress.isShowing();
        });
        server.stop();
    }

    @Test
    public void tourPlanDayIsPlannedCityWiseAndSaved() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        TourPlanListActivity screen = Robolectric.buildActivity(TourPlanListActivity.class, Host.openMenu(dashboard, "TourPlan")).setup().get();
        Calendar today = Calendar.getInstance();
        screen.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        tap(screen.findViewById(R.id.atpl_btn_report), MotionEvent.ACTION_DOWN);
        RecyclerView list = screen.findViewById(R.id.atpl_rv_tour_plan_list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.ctpl_cv_tour_plan).performClick();
        CustomerWiseTourPlanActivity day = Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The pickers report the user's choices: Gujarat, Surat and the visit's objective.
        day.onPopUpListDoneClick("Gujarat", "1", "state");
        day.onPopUpListDoneClick("Surat", "1", "city");
        day.onDoneClick("Order Booking", "1", "multiple_visit_objective");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        assertEquals("Please Enter Remarks.", Host.toastText());
        ((TextView) day.findViewById(R.id.cwtp_etRemarks)).setText("Cover Adajan retailers");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(day::isFinishing);
        assertEquals("Tour Plan Saved Successfully.", Host.toastText());
    }

    @Test
    public void retailVisitIsCheckedInAndOutThroughTheDarMenu() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        DistributorListActivity customers = openDistributorVisit(dashboard);
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_checkin).performClick();
        standAt(customers, 21.1600, 72.8400);
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, shadowOf(customers).getNextStartedActivity()).setup().get();
        assertEquals("Desai Mart", ((TextView) checkIn.findViewById(R.id.aci_atvCustomer)).getText().toString());
        tap(checkIn.findViewById(R.id.aci_mactVisitTypeObj), MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        assertTrue(checkIn.getFragmentManager().findFragmentByTag("Visit Type Objective") != null);
        checkIn.onPopUpListDoneClick("Stock Check", "3", "Visit Type Objective");
        ((TextView) checkIn.findViewById(R.id.aci_etRemark)).setText("Counted the shelf");
        checkIn.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(checkIn::isFinishing);
        assertEquals("Checked In Successfully!!", Host.toastText());
        // Checked in, the DAR menu opens the check-out of the open visit.
        Intent intent = Host.openMenu(dashboard, "DAR");
        assertEquals(CheckInOutActivity.class.getName(), intent.getComponent().getClassName());
        CheckInOutActivity checkOut = Robolectric.buildActivity(CheckInOutActivity.class, intent).setup().get();
        checkOut.findViewById(R.id.aci_tvLblCheckIn).performClick();
        assertEquals("Please Enter Remarks.", Host.toastText());
        ((TextView) checkOut.findViewById(R.id.aci_etRemark)).setText("Order promised for next week");
        checkOut.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(checkOut::isFinishing);
        assertEquals("Check Out Done!!", Host.toastText());
        assertEquals(CustomizeCalendarActivity.class.getName(), Host.openMenu(dashboard, "DAR").getComponent().getClassName());
        // Her DAR of the day, opened by a finger on her name, lists the visit under its distributor and its retailer.
        java.util.List<String> rows = darRowsOfAsha(dashboard);
        assertTrue(rows.toString(), java.util.Collections.indexOfSubList(rows, java.util.Arrays.asList("Retail Visit", "0 KM", "Mehta Distributors", "Desai Mart")) >= 0);
    }

    /** Asha's DAR of the day, opened from the DAR report by a finger on her name: its rows' texts. */
    private static java.util.List<String> darRowsOfAsha(DashboardActivity dashboard) throws Exception {
        DARSummaryCountDatewiseActivity counts = openDarCounts(dashboard);
        RecyclerView people = counts.findViewById(R.id.dar_scd_rv_datewise_checkin_count);
        Host.waitFor(() -> people.getAdapter() != null);
        Host.tap(counts.getWindow().getDecorView(), "Asha Mehta");
        DARListActivity dar = Robolectric.buildActivity(DARListActivity.class, Host.started(counts, DARListActivity.class)).setup().get();
        RecyclerView visits = dar.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> visits.getAdapter() != null);
        return Host.rowTexts(visits);
    }

    @Test
    public void retailerAddedAtCheckInIsSavedAndOffered() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"));
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_checkin).performClick();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, shadowOf(customers).getNextStartedActivity()).setup().get();
        tap(checkIn.findViewById(R.id.aci_atvCustomer), MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment retailers = (android.app.DialogFragment) checkIn.getFragmentManager().findFragmentByTag("popup");
        retailers.getDialog().findViewById(R.id.btn_search_popup_add_new).performClick();
        CreateCustomer create = Robolectric.buildActivity(CreateCustomer.class, shadowOf(checkIn).getNextStartedActivity()).setup().get();
        assertEquals("Mehta Distributors", ((TextView) create.findViewById(R.id.acc_txt_distributor_name)).getText().toString());
        create.findViewById(R.id.acc_btn_save).performClick();
        assertEquals("Please Enter Customer Name.", Host.toastText());
        ((TextView) create.findViewById(R.id.acc_edt_customer_name)).setText("Joshi Provisions");
        ((TextView) create.findViewById(R.id.acc_edt_mobile_no)).setText("9800000005");
        create.findViewById(R.id.acc_btn_save).performClick();
        Host.waitFor(create::isFinishing);
        assertEquals("Customer Added Successfully", Host.toastText());
        // The check-in screen offers the new retailer at once, under the id the server gave.
        java.util.List<TabDistributorCustomerMap.TabCustomerMap> added = Smart.Select("CustomerName='Joshi Provisions' and Distributorid='503'", TabDistributorCustomerMap.TabCustomerMap.class);
        assertEquals("3", added.get(0).DistributorCustomerID);
    }

    @Test
    public void darCalendarChecksInAtTodaysPlannedCustomer() throws Exception {
        CheckInOutActivity screen = openTodaysPlannedVisit(Host.signIn("asha", "Asha@123"));
        assertEquals("501", screen.getIntent().getStringExtra(Constants.DistributorId));
        checkIn(screen, "Showed the new bottles");
        assertEquals("Checked In Successfully!!", Host.toastText());
        assertEquals(1, Smart.Select("Remarks='Showed the new bottles' and CheckedinPlace='1'", TabEmployeeCheckIn.class).size());
    }

    /** The DAR calendar's visit planned today at Shree Traders, opened for its check-in. */
    private static CheckInOutActivity openTodaysPlannedVisit(DashboardActivity dashboard) throws Exception {
        Intent intent = Host.openMenu(dashboard, "DAR");
        CustomizeCalendarActivity calendar = Robolectric.buildActivity(CustomizeCalendarActivity.class, intent).setup().get();
        Calendar today = Calendar.getInstance();
        View day = calendar.findViewById(R.id.customize_calendar_weekView);
        // The window draws the day as a device does; the day view then asks for its schedule.
        day.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888)));
        Host.waitFor(() -> !calendar.onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1).isEmpty());
        WeekViewEvent visit = null;
        for (WeekViewEvent event : calendar.onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)) {
            visit = "Shree Traders".equals(event.getName()) ? event : visit;
        }
        // The day view reports the tapped event to the screen.
        calendar.onEventClick(visit, null);
        return Robolectric.buildActivity(CheckInOutActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
    }

    /** Checks in on the screen's first option with that remark, the phone's location turned off. */
    private static void checkIn(CheckInOutActivity screen, String remark) throws InterruptedException {
        RecyclerView options = screen.findViewById(R.id.aci_rvRadioButton);
        Host.waitFor(() -> options.getChildCount() > 0);
        ((RadioButton) options.getChildAt(0).findViewById(R.id.crb_rbCommon)).setChecked(true);
        ((TextView) screen.findViewById(R.id.aci_etRemark)).setText(remark);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(screen::isFinishing);
    }

    @Test
    public void dayInOutShowsTheMonthAndOffersDayInToday() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // Day In / Day Out is one of her home buttons (a favourite, so in no drawer): a finger on its name.
        Host.tap(dashboard.getWindow().getDecorView(), "Day In / Day Out");
        Intent opened = Host.started(dashboard, DayInOutActivity.class);
        DayInOutActivity screen = Robolectric.buildActivity(DayInOutActivity.class, opened).setup().get();
        SharedPrefManagerSetting settings = new SharedPrefManagerSetting(screen);
        Calendar today = Calendar.getInstance();
        String day = today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        // The month's list selects today, whose entry has no day in yet.
        Host.waitFor(() -> day.equals(settings.GetSPDataString("SP_DAY_IN_OUT_DATE", "")));
        assertEquals(Constants.MARK_DAY_IN, settings.GetSPDataString("SP_DAY_IN_OUT", ""));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dic_day_in).getVisibility());

        // A finger on "Next month" shows the next month's heading and days, a second goes on, and
        // "Previous month" comes back: each month's list selects its day once it has come.
        FlexibleCalendarView grid = screen.findViewById(R.id.dic_calendar);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int move : new int[] {1, 1, -1}) {
            month.add(Calendar.MONTH, move);
            Host.tap(screen.getWindow().getDecorView(), move > 0 ? "Next month" : "Previous month");
            Host.waitFor(() -> grid.getSelectedDateItem().getMonth() == month.get(Calendar.MONTH));
            assertEquals(month.getDisplayName(Calendar.MONTH, Calendar.LONG, java.util.Locale.ENGLISH) + " " + month.get(Calendar.YEAR),
                    ((TextView) screen.findViewById(R.id.month_text_view)).getText().toString());
        }
        // The grid's last cell, a day of the month after, is blank, and a finger on it changes nothing on the screen.
        TextView after = (TextView) ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(6);
        assertEquals("", after.getText().toString());
        java.util.List<String> shown = Host.texts(screen.getWindow().getDecorView());
        Host.tap(screen.getWindow().getDecorView(), after);
        assertEquals(shown, Host.texts(screen.getWindow().getDecorView()));
    }

    @Test
    public void dayInIsMarkedWhereThePhoneStandsAndShownInTheMonth() throws Exception {
        DayInOutActivity screen = markDayIn(Host.signIn("asha", "Asha@123"));
        TextView dayInTime = screen.findViewById(R.id.dic_txt_day_in);
        assertEquals(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy"), dayInTime.getText().toString().substring(0, 11));
        assertEquals("Day Out", ((Button) screen.findViewById(R.id.dic_day_in)).getText().toString());
    }

    /** The attendance menu's Day In, marked at Ring Road, Surat; the screen once it shows the time kept. */
    private static DayInOutActivity markDayIn(DashboardActivity dashboard) throws Exception {
        Intent intent = Host.openMenu(dashboard, "Attendance");
        Location here = standAt(dashboard, 21.1702, 72.8311);
        HostGeocoder.know(21.1702, 72.8311, "Ring Road, Surat");
        DayInOutActivity screen = Robolectric.buildActivity(DayInOutActivity.class, intent).setup().get();
        // The fix reaches the screen, which asks smartlocation's geocoding service to name the place. A
        // device parcels the service's intent as it is sent; the host here hands over the intent itself,
        // whose request the provider empties after sending, so the service gets the request as sent.
        Host.waitFor(() -> geocoding(screen) != null);
        java.util.HashMap<Location, Integer> request = new java.util.HashMap<>(java.util.Collections.singletonMap(here, 1));
        Intent geocode = geocoding(screen).putExtra("reverse", request);
        Robolectric.buildIntentService(AndroidGeocodingProvider.AndroidGeocodingService.class, geocode).create().handleIntent();
        Button dayIn = screen.findViewById(R.id.dic_day_in);
        // The finger waits for the month's days too (their spinner gone): a tap before they are in only asks for them again.
        Host.waitFor(() -> "Day In".contentEquals(dayIn.getText()) && dayIn.isEnabled() && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        dayIn.performClick();
        Host.waitFor(() -> ((TextView) screen.findViewById(R.id.dic_txt_day_in)).length() > 0);
        return screen;
    }

    /** The device's last fix is here, and the user lets the app use the location. */
    private static Location standAt(Activity activity, double latitude, double longitude) {
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return here;
    }

    /** The request smartlocation's provider sent to its geocoding service. */
    private static Intent geocoding(Activity activity) {
        for (Intent started : shadowOf(activity.getApplication()).getAllStartedServices()) {
            if (AndroidGeocodingProvider.AndroidGeocodingService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void distributorVisitListsTheCustomersAndVerifiesAnAsset() throws Exception {
        CustomerAssetListActivity assets = assetListOfTheFirstCustomer();
        RecyclerView list = assets.findViewById(R.id.fca_rvAssetList);
        assertEquals(2, list.getAdapter().getItemCount());
        CustomerAssetVerificationActivity verify = verificationOfTheFirstAsset(assets);
        ((CompoundButton) verify.findViewById(R.id.acav_scBarcodeComplience)).setChecked(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The scanner reads the cooler's label.
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "VC300-0011"));
        verify.findViewById(R.id.acav_tvLblAssetSubmit).performClick();
        Host.waitFor(() -> "Asset Verified Successfully.".equals(Host.toastText()));
        assertEquals("Asset Verified Successfully.", Host.toastText());
        assertEquals("Verified", firstAssetsVerificationShownAgain(assets));
    }

    @Test
    public void anAssetsDetailShownAgainAfterThePhoneIsTurnedOpensItsVerification() throws Exception {
        org.robolectric.android.controller.ActivityController<CustomerAssetListActivity> screen = assetListScreenOfTheFirstCustomer();
        detailOfTheFirstAsset(screen.get());
        // Turned, the screen is made again, and its detail dialog with it.
        screen.recreate();
        CustomerAssetListActivity turned = screen.get();
        Host.waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ((androidx.fragment.app.DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("dialog")).getView().findViewById(R.id.fcadi_llAssertVerification).performClick();
        assertEquals(CustomerAssetVerificationActivity.class.getName(), Host.started(turned, CustomerAssetVerificationActivity.class).getComponent().getClassName());
    }

    @Test
    public void distributorStockCountIsSavedAndShownAgain() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"));
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_stocklist).performClick();
        Intent stockList = shadowOf(customers).getNextStartedActivity();
        DistributorStockListActivity stock = Robolectric.buildActivity(DistributorStockListActivity.class, stockList).setup().get();
        RecyclerView lines = stock.findViewById(R.id.rv_distributor_stock_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The bottles are sold out: nothing left on the shelf.
        TextView left = find(lines, TextView.class, v -> v.getId() == R.id.card_dist_stock_edt_item_current_qty);
        left.setText("0");
        left.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(stock).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(() -> "Saved Successfully....".equals(Host.toastText()));
        DistributorStockListActivity again = Robolectric.buildActivity(DistributorStockListActivity.class, stockList).setup().get();
        RecyclerView after = again.findViewById(R.id.rv_distributor_stock_list);
        Host.waitFor(() -> after.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("60", ((TextView) find(after, View.class, v -> v.getId() == R.id.card_dist_stock_edt_item_sold_qty)).getText().toString());
    }

    @Test
    public void lastOrdersOfAStockItemAreTheVisitedCustomersOrdersOfIt() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"), "Customer Visit");
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_stocklist).performClick();
        DistributorStockListActivity stock = Robolectric.buildActivity(DistributorStockListActivity.class, shadowOf(customers).getNextStartedActivity()).setup().get();
        RecyclerView lines = stock.findViewById(R.id.rv_distributor_stock_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(lines, View.class, v -> v.getId() == R.id.card_dist_stock_btn_ProductLastPrice).performClick();
        Host.waitFor(() -> stock.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView orders = ((androidx.fragment.app.DialogFragment) stock.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().findViewById(R.id.dsl_ft_ihd_rv);
        // Shree Traders' two orders of the bottles: 5 for 1100 and 1 for 220 (Patel Stores' order is of another item).
        assertEquals(2, orders.getAdapter().getItemCount());
        assertTrue(Host.rowTexts(orders).containsAll(java.util.Arrays.asList("5", "1100", "1", "220")));
    }

    @Test
    public void expiryDatesOfTheCountedStockAreSavedWithItAndShownAgain() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"));
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_stocklist).performClick();
        Intent stockList = shadowOf(customers).getNextStartedActivity();
        DistributorStockListActivity stock = Robolectric.buildActivity(DistributorStockListActivity.class, stockList).setup().get();
        RecyclerView lines = stock.findViewById(R.id.rv_distributor_stock_list);
        Host.waitFor(() -> lines.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView left = find(lines, TextView.class, v -> v.getId() == R.id.card_dist_stock_edt_item_current_qty);
        left.setText("2");
        left.onEditorAction(EditorInfo.IME_ACTION_DONE);
        find(lines, View.class, v -> v.getId() == R.id.card_dist_stock_btn_item_expirydate).performClick();
        Intent dates = shadowOf(stock).getNextStartedActivity();
        app.welralor.activity.ExpiryDateActivity expiry = Robolectric.buildActivity(app.welralor.activity.ExpiryDateActivity.class, dates).setup().get();
        RecyclerView rows = expiry.findViewById(R.id.expd_rv_expiry_date_edit);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, rows.getAdapter().getItemCount());
        find(rows, View.class, v -> v.getId() == R.id.card_exp_txt_date).performClick();
        Host.waitFor(() -> expiry.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ((androidx.fragment.app.DialogFragment) expiry.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        picker.updateDate(2027, 5, 30);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String picked = ((TextView) find(rows, View.class, v -> v.getId() == R.id.card_exp_txt_date)).getText().toString();
        expiry.findViewById(R.id.expd_btn_save_dates).performClick();
        shadowOf(stock).receiveResult(dates, shadowOf(expiry).getResultCode(), shadowOf(expiry).getResultIntent());
        shadowOf(stock).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(() -> "Saved Successfully....".equals(Host.toastText()));
        DistributorStockListActivity again = Robolectric.buildActivity(DistributorStockListActivity.class, stockList).setup().get();
        RecyclerView after = again.findViewById(R.id.rv_distributor_stock_list);
        Host.waitFor(() -> after.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(after, View.class, v -> v.getId() == R.id.card_dist_stock_btn_item_expirydate).performClick();
        app.welralor.activity.ExpiryDateActivity shown = Robolectric.buildActivity(app.welralor.activity.ExpiryDateActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(picked, ((TextView) find(shown.findViewById(R.id.expd_rv_expiry_date_edit), View.class, v -> v.getId() == R.id.card_exp_txt_date)).getText().toString());
        assertTrue(picked, picked.contains("2027"));
    }

    @Test
    public void customerProfileShowsTheServersDetailsAndSavesAChange() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"));
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_edit).performClick();
        Intent edit = shadowOf(customers).getNextStartedActivity();
        // The device knows where it stands, and the user lets the app use it.
        shadowOf(customers.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.1650);
        here.setLongitude(72.8450);
        shadowOf((LocationManager) customers.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        CustomerProfileActivity profile = Robolectric.buildActivity(CustomerProfileActivity.class, edit).setup().get();
        TextView contact = profile.findViewById(R.id.fcd_EtDistributorContactNo);
        Host.waitFor(() -> "9800000003".contentEquals(contact.getText()));
        assertEquals("9800000003", contact.getText().toString());
        assertEquals("Mehta Distributors", ((TextView) profile.findViewById(R.id.fcd_EtDistributorName)).getText().toString());
        // The form configuration names the fields and leaves the ones this customer lacks optional.
        assertEquals("GST No", ((TextView) profile.findViewById(R.id.fcd_itvLblDistributorGSTNo)).getText().toString());
        String kind = ((TextView) profile.findViewById(R.id.fcd_txtDistributorType)).getText().toString();
        contact.setText("9800000013");
        profile.findViewById(R.id.fcd_tvLblSave).performClick();
        Host.waitFor(profile::isFinishing);
        assertEquals("Customer Added Successfully", Host.toastText());
        Intent again = shadowOf(profile).getNextStartedActivity();
        assertEquals("503", again.getStringExtra("distributorid"));
        CustomerProfileActivity saved = Robolectric.buildActivity(CustomerProfileActivity.class, again).setup().get();
        TextView savedContact = saved.findViewById(R.id.fcd_EtDistributorContactNo);
        Host.waitFor(() -> "9800000013".contentEquals(savedContact.getText()));
        assertEquals("9800000013", savedContact.getText().toString());
        // The type the form showed is kept through the save.
        assertEquals(kind, ((TextView) saved.findViewById(R.id.fcd_txtDistributorType)).getText().toString());

        // The merchandise form opened after the Edit asks its own questions.
        CustomerProfileActivity merchandise = merchandiseOfTheFirstCustomer();
        RecyclerView records = merchandise.findViewById(R.id.frg_ml_merchandise_list_rv);
        Host.waitFor(() -> records.getAdapter() != null);
        Host.tap(merchandise.getWindow().getDecorView(), "Shelf display");
        MerchandisingFormActivity form = Robolectric.buildActivity(MerchandisingFormActivity.class, shadowOf(merchandise).getNextStartedActivity()).setup().get();
        RecyclerView questions = form.findViewById(R.id.dynamic_form_questions_rv);
        Host.waitFor(() -> find(questions, TextView.class, v -> v.getId() == R.id.dynamic_quest_editbox) != null);
        assertTrue(find(questions, TextView.class, v -> v.getId() == R.id.dynamic_quest_editbox) != null);
    }

    @Test
    public void activationEntrySavesTheDaysCountsAndOpensItsSales() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        CustomerBeatPlanListActivity customers = Robolectric.buildActivity(CustomerBeatPlanListActivity.class, Host.openMenu(dashboard, "Activations")).setup().get();
        customers.findViewById(R.id.fcbpl_txtDistributorFilter).performClick();
        RecyclerView list = customers.findViewById(R.id.acbpl_rv_customer_list);
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.card_cust_beat_plan_parent).performClick();
        Intent work = shadowOf(customers).getNextStartedActivity();
        PromotorDailyWorkActivity entry = Robolectric.buildActivity(PromotorDailyWorkActivity.class, work).setup().get();
        // The pickers list the server's activation types and promoters; the user picks one of each.
        entry.findViewById(R.id.fvcl_activation_type).performClick();
        Host.waitFor(() -> entry.getFragmentManager().findFragmentByTag("popup_activity") != null);
        entry.onPopUpListDoneClick("In-store demo", "1", "popup_activity");
        entry.findViewById(R.id.fvcl_promoter_name).performClick();
        Host.waitFor(() -> entry.getFragmentManager().findFragmentByTag("popup_promoter") != null);
        entry.onPopUpListDoneClick("Neha Desai", "104", "popup_promoter");
        ((TextView) entry.findViewById(R.id.fvcl_select_date).findViewById(R.id.card_ui_select_picker)).setText(DateTimeUtils.GetTodaysDate(entry));
        ((TextView) entry.findViewById(R.id.fvcl_tot_visit).findViewById(R.id.card_ui_edt_box)).setText("15");
        ((TextView) entry.findViewById(R.id.fvcl_customer_bought_product).findViewById(R.id.card_ui_edt_box)).setText("6");
        entry.findViewById(R.id.fvcl_btn_submit).performClick();
        Host.waitFor(entry::isFinishing);
        assertEquals("Data Updated", Host.toastText());
        DailySalesActivity sales = Robolectric.buildActivity(DailySalesActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertEquals("2", sales.getIntent().getStringExtra("DailyPromotionId"));
        RecyclerView lines = sales.findViewById(R.id.rv_daily_sales);
        Host.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0);
        assertEquals(3, lines.getAdapter().getItemCount());
        // Two of the first product sold at 220.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) lines.getChildAt(0).findViewById(R.id.edt_price)).setText("220");
        ((TextView) lines.getChildAt(0).findViewById(R.id.edt_qty)).setText("2");
        shadowOf(sales).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(sales::isFinishing);
        assertEquals("Data Saved Successfully.", Host.toastText());
        // The day's activation report lists the entry beside the kept one, with its customer, type and promoter,
        // and each one's total sale from its kept sales lines.
        PromotorDailyWorkActivity report = Robolectric.buildActivity(PromotorDailyWorkActivity.class, Host.openMenu(dashboard, "ActivationRpt")).setup().get();
        RecyclerView promotions = report.findViewById(R.id.rv_comp_list);
        Host.waitFor(() -> promotions.getAdapter() != null && promotions.getAdapter().getItemCount() == 2);
        java.util.List<String> listed = Host.rowTexts(promotions);
        assertEquals(listed.toString(), 2, java.util.Collections.frequency(listed, "Shree Traders"));
        assertEquals(listed.toString(), 2, java.util.Collections.frequency(listed, "In-store demo"));
        assertTrue(listed.toString(), listed.contains("Neha Desai"));
        assertTrue(listed.toString(), listed.containsAll(java.util.Arrays.asList("3860", "440")));

        // The kept promotion's sales reopened from the report: the first line changed to nine at 220, the
        // Lunch Boxes left as they were keep their 2100.
        Host.tap(report.getWindow().getDecorView(), "3860");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Host.tap(report.getWindow().getDecorView(), "Daily Sales");
        DailySalesActivity reopened = Robolectric.buildActivity(DailySalesActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView kept = reopened.findViewById(R.id.rv_daily_sales);
        Host.waitFor(() -> kept.getAdapter() != null && kept.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) kept.getChildAt(0).findViewById(R.id.edt_price)).setText("220");
        ((TextView) kept.getChildAt(0).findViewById(R.id.edt_qty)).setText("9");
        shadowOf(reopened).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(reopened::isFinishing);
        PromotorDailyWorkActivity after = Robolectric.buildActivity(PromotorDailyWorkActivity.class, Host.openMenu(dashboard, "ActivationRpt")).setup().get();
        RecyclerView totals = after.findViewById(R.id.rv_comp_list);
        Host.waitFor(() -> totals.getAdapter() != null && totals.getAdapter().getItemCount() == 2);
        assertTrue(Host.rowTexts(totals).toString(), Host.rowTexts(totals).containsAll(java.util.Arrays.asList("4080", "440")));
    }

    /** The visitors of the day's promotion, opened from the activation report's list of the day. */
    private static RecyclerView visitorsOfTheDaysActivation(PromotorDailyWorkActivity report) throws Exception {
        RecyclerView promotions = report.findViewById(R.id.rv_comp_list);
        Host.waitFor(() -> promotions.getAdapter() != null && promotions.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(promotions, View.class, v -> v.getId() == R.id.ll_visited_promotor).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return report.findViewById(R.id.fvcl_rv_customer_list);
    }

    /** Saves the visitor form shown, with the activation type picked from the server's list. */
    private static void saveVisitor(PromotorDailyWorkActivity report, String answer) throws Exception {
        report.findViewById(R.id.facp_txt_activity).performClick();
        Host.waitFor(() -> report.getFragmentManager().findFragmentByTag("popup_activity") != null);
        report.onPopUpListDoneClick("In-store demo", "1", "popup_activity");
        report.findViewById(R.id.facp_btn_save).performClick();
        Host.waitFor(() -> answer.equals(Host.toastText()));
        assertEquals(answer, Host.toastText());
    }

    /** From the promotion opened back to the day's promotions, read again from the server. */
    private static void backToTheDaysActivations(PromotorDailyWorkActivity report) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The promotion as it was opened, each of its two visitors listed once (Delete, Edit and three values).
        assertEquals(10, Host.rowTexts(report.findViewById(R.id.fvcl_rv_customer_list)).size());
        report.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void visitorAddedToTheDaysActivationIsListedInIt() throws Exception {
        PromotorDailyWorkActivity report = Robolectric.buildActivity(PromotorDailyWorkActivity.class, Host.openMenu(Host.signIn("asha", "Asha@123"), "ActivationRpt")).setup().get();
        visitorsOfTheDaysActivation(report);
        report.findViewById(R.id.fvcl_fab_Add).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) report.findViewById(R.id.facp_edt_customer_name)).setText("Sunil Rao");
        ((TextView) report.findViewById(R.id.facp_edt_contact_no)).setText("9800000023");
        // The visitor joins the person's promotion of the form's day: yesterday has none.
        TextView day = report.findViewById(R.id.facp_txt_date);
        String today = day.getText().toString();
        day.setText(DateTimeUtils.GetTodaysDate("dd-MM-yyyy", -1));
        saveVisitor(report, "No activation is kept for this day.");
        day.setText(today);
        saveVisitor(report, "Customer Added Successfully");
        backToTheDaysActivations(report);
        RecyclerView visitors = visitorsOfTheDaysActivation(report);
        assertEquals(3, visitors.getAdapter().getItemCount());
        assertTrue(Host.rowTexts(visitors).containsAll(java.util.Arrays.asList("Kiran Shah", "Meena Joshi", "Sunil Rao", "9800000023")));
    }

    @Test
    public void visitorChangedInTheDaysActivationShowsTheChange() throws Exception {
        PromotorDailyWorkActivity report = Robolectric.buildActivity(PromotorDailyWorkActivity.class, Host.openMenu(Host.signIn("asha", "Asha@123"), "ActivationRpt")).setup().get();
        find(visitorsOfTheDaysActivation(report), View.class, v -> v.getId() == R.id.iv_edit).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView contact = report.findViewById(R.id.facp_edt_contact_no);
        Host.waitFor(() -> "In-store demo".contentEquals(((TextView) report.findViewById(R.id.facp_txt_activity)).getText()));
        assertEquals("9800000021", contact.getText().toString());
        contact.setText("9800000031");
        saveVisitor(report, "Customer Updated Successfully");
        backToTheDaysActivations(report);
        RecyclerView visitors = visitorsOfTheDaysActivation(report);
        assertEquals(2, visitors.getAdapter().getItemCount());
        assertTrue(Host.rowTexts(visitors).containsAll(java.util.Arrays.asList("Kiran Shah", "9800000031")));
        assertFalse(Host.rowTexts(visitors).contains("9800000021"));
    }

    @Test
    public void visitorDeletedFromTheDaysActivationLeavesItsOtherVisitors() throws Exception {
        PromotorDailyWorkActivity report = Robolectric.buildActivity(PromotorDailyWorkActivity.class, Host.openMenu(Host.signIn("asha", "Asha@123"), "ActivationRpt")).setup().get();
        RecyclerView visitors = visitorsOfTheDaysActivation(report);
        assertEquals(2, visitors.getAdapter().getItemCount());
        find(visitors, View.class, v -> v.getId() == R.id.iv_delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Daily Promotion Detail Successfully Deleted".equals(Host.toastText()));
        // The promotion is read again from the server: the other visitor is still kept in it.
        Host.waitFor(() -> visitors.getAdapter().getItemCount() == 1);
        assertTrue(Host.rowTexts(visitors).contains("Meena Joshi"));
        assertFalse(Host.rowTexts(visitors).contains("Kiran Shah"));
    }

    /** The customer profile that the first visited customer's merchandise button opens. */
    private static CustomerProfileActivity merchandiseOfTheFirstCustomer() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"));
        find(customers.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_merchandise).performClick();
        shadowOf(customers.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        CustomerProfileActivity profile = Robolectric.buildActivity(CustomerProfileActivity.class, shadowOf(customers).getNextStartedActivity()).setup().get();
        return profile;
    }

    @Test
    public void merchandiseOfTheCustomerListsItsRecordsAndOpensOne() throws Exception {
        CustomerProfileActivity profile = merchandiseOfTheFirstCustomer();
        RecyclerView list = profile.findViewById(R.id.frg_ml_merchandise_list_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.card_ml_card_parent).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("merchandiseid"));
        MerchandisingFormActivity form = Robolectric.buildActivity(MerchandisingFormActivity.class, open).setup().get();
        TextView type = form.findViewById(R.id.content_mf_edt_merchandise_type);
        Host.waitFor(() -> "Shelf display".contentEquals(type.getText()));
        assertEquals("Shelf display", type.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void merchandiseAddedWithItsFormIsSavedListedAndReopenedWithItsAnswers() throws Exception {
        CustomerProfileActivity profile = merchandiseOfTheFirstCustomer();
        RecyclerView list = profile.findViewById(R.id.frg_ml_merchandise_list_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        profile.findViewById(R.id.fab_add_merchandise).performClick();
        Intent add = shadowOf(profile).getNextStartedActivity();
        MerchandisingFormActivity form = Robolectric.buildActivity(MerchandisingFormActivity.class, add).setup().get();
        RecyclerView questions = form.findViewById(R.id.dynamic_form_questions_rv);
        Host.waitFor(() -> questions.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A new record's form has nothing kept to show: its type is still to be picked.
        TextView type = form.findViewById(R.id.content_mf_edt_merchandise_type);
        assertEquals("", type.getText().toString());
        assertTrue(type.isEnabled());
        form.findViewById(R.id.content_mf_edt_merchandise_type).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> form.getFragmentManager().findFragmentByTag("merchandise_list") != null);
        form.onPopUpListDoneClick("Floor stand", "3", "merchandise_list");
        Host.waitFor(() -> find(questions, TextView.class, v -> v.getId() == R.id.dynamic_quest_editbox) != null);
        find(questions, TextView.class, v -> v.getId() == R.id.dynamic_quest_editbox).setText("12");
        shadowOf(form).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(form::isFinishing);
        assertEquals("Data Saved Successfully.", Host.toastText());
        shadowOf(profile).receiveResult(add, shadowOf(form).getResultCode(), null);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(Host.rowTexts(list).contains("Floor stand"));
        // Reopened, the new record's form shows the answer kept for it.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(2));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.card_ml_card_parent).performClick();
        MerchandisingFormActivity again = Robolectric.buildActivity(MerchandisingFormActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView kept = again.findViewById(R.id.dynamic_form_questions_rv);
        Host.waitFor(() -> kept.getAdapter() != null && find(kept, TextView.class, v -> v.getId() == R.id.dynamic_quest_editbox) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("12", find(kept, TextView.class, v -> v.getId() == R.id.dynamic_quest_editbox).getText().toString());
    }

    /** The requisition list of Shree Traders, opened from the visit-action sheet after a check-in there, once its list has come. */
    private static app.welralor.activity.MerchandiseRequisitionListActivity openRequisitions() throws Exception {
        DashboardActivity signedIn = Host.signIn("asha", "Asha@123");
        // What a check-in at Shree Traders leaves; the visit-action sheet then opens from DAR.
        SharedPrefManagerSetting setting = new SharedPrefManagerSetting(signedIn);
        setting.SetSPDataString("SP_CheckInOut", Constants.CheckIn);
        setting.SetSPDataInt("SP_VisitTypeId", 5);
        setting.SetSPDataString("SP_DistributorId", "501");
        setting.SetSPDataString("SP_DistributorName", "Shree Traders");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, signedIn.getIntent()).setup().get();
        app.welralor.utilities.StartActivityForMenuCode menu = new app.welralor.utilities.StartActivityForMenuCode(dashboard);
        java.util.List<app.welralor.entities.DashboardNewMenuListEntity.MenuDetail> entries = new java.util.ArrayList<>(menu.GetDashboardButtonList());
        for (app.welralor.entities.DashboardNewMenuListEntity group : menu.GetMenuList()) entries.addAll(group.getArr_menudetail());
        for (app.welralor.entities.DashboardNewMenuListEntity.MenuDetail entry : entries) {
            if ("DAR".equals(entry.getMenucode())) menu.StartActivity(entry, dashboard.getSupportFragmentManager());
        }
        Host.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("documents_bottom_sheet_dialog_fragment") != null);
        // The requisition entry is one the sheet offers on the rajhans and sumy servers only.
        app.welralor.controls.commonbottomsheet.CommonBottomSheetDialog.OnTypeChangeListner sheet = ReflectionHelpers.getField(
                dashboard.getSupportFragmentManager().findFragmentByTag("documents_bottom_sheet_dialog_fragment"), "onTypeChangeListner");
        sheet.onTypeChanged(new app.welralor.PopUp.PopUpKeyValue("Requisition", "5"));
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        app.welralor.activity.MerchandiseRequisitionListActivity requisitions = Robolectric.buildActivity(app.welralor.activity.MerchandiseRequisitionListActivity.class, open).setup().get();
        RecyclerView list = requisitions.findViewById(R.id.rv_requisition_list);
        Host.waitFor(() -> list.getAdapter() != null);
        return requisitions;
    }

    @Test
    public void requisitionOfTheVisitedCustomerIsListedAndItsQuantityChanged() throws Exception {
        app.welralor.activity.MerchandiseRequisitionListActivity requisitions = openRequisitions();
        RecyclerView list = requisitions.findViewById(R.id.rv_requisition_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Host.rowTexts(list).contains("Visi Cooler 300 L"));
        Intent edit = editOfTheFirstRequisition(requisitions);
        app.welralor.activity.MerchandiseRequisitionFormActivity form = requisitionForm(edit);
        RecyclerView items = form.findViewById(R.id.content_arf_rv_requisition_type_list);
        assertEquals("6 Months", ((TextView) form.findViewById(R.id.content_arf_edt_rent_month)).getText().toString());
        find(items, TextView.class, v -> v.getId() == R.id.card_mrtl_edt_qty).setText("2");
        saveRequisition(form);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        app.welralor.activity.MerchandiseRequisitionFormActivity again = requisitionForm(edit);
        RecyclerView after = again.findViewById(R.id.content_arf_rv_requisition_type_list);
        assertEquals("2", find(after, TextView.class, v -> v.getId() == R.id.card_mrtl_edt_qty).getText().toString());
        assertEquals("Visi Cooler 300 L", find(after, TextView.class, v -> v.getId() == R.id.card_mrtl_txt_itemname).getText().toString());
    }

    @Test
    public void newRequisitionIsSavedBeforeItsPhotosAndListed() throws Exception {
        app.welralor.activity.MerchandiseRequisitionListActivity requisitions = openRequisitions();
        RecyclerView list = requisitions.findViewById(R.id.rv_requisition_list);
        shadowOf(requisitions).clickMenuItem(R.id.menu_add_requisition);
        Intent add = shadowOf(requisitions).getNextStartedActivity();
        app.welralor.activity.MerchandiseRequisitionFormActivity form = Robolectric.buildActivity(app.welralor.activity.MerchandiseRequisitionFormActivity.class, add).setup().get();
        // Photos are taken once the requisition has an id, so the first save has none to upload.
        View photos = form.findViewById(R.id.content_arf_rl_requisition_image);
        assertEquals(View.GONE, photos.getVisibility());
        tap(form.findViewById(R.id.content_arf_edt_requisition_type), MotionEvent.ACTION_UP);
        Host.waitFor(() -> form.getFragmentManager().findFragmentByTag("requisition_type_list") != null);
        form.onPopUpListDoneClick("Display rack", "2", "requisition_type_list");
        RecyclerView items = form.findViewById(R.id.content_arf_rv_requisition_type_list);
        Host.waitFor(() -> items.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(items, TextView.class, v -> v.getId() == R.id.card_mrtl_edt_qty).setText("3");
        tap(form.findViewById(R.id.content_arf_edt_service_type), MotionEvent.ACTION_UP);
        Host.waitFor(() -> form.getFragmentManager().findFragmentByTag("service_type_list") != null);
        form.onPopUpListDoneClick("Free", "1", "service_type_list");
        saveRequisition(form);
        shadowOf(requisitions).receiveResult(add, shadowOf(form).getResultCode(), null);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(Host.rowTexts(list).contains("Wire Rack 4 Shelf"));
    }

    @Test
    public void clientAddedFromAServiceCallIsSavedAndOfferedThere() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        app.welralor.activity.ServiceCallListActivity calls = Robolectric.buildActivity(app.welralor.activity.ServiceCallListActivity.class, Host.openMenu(dashboard, "CallEntry")).setup().get();
        calls.findViewById(R.id.fab_create_call).performClick();
        app.welralor.activity.ServiceCallActivity call = Robolectric.buildActivity(app.welralor.activity.ServiceCallActivity.class, shadowOf(calls).getNextStartedActivityForResult().intent).setup().get();
        call.findViewById(R.id.ausc_btn_add_client).performClick();
        app.welralor.activity.ClientMasterActivity client = Robolectric.buildActivity(app.welralor.activity.ClientMasterActivity.class, shadowOf(call).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        client.findViewById(R.id.cm_txt_save).performClick();
        assertEquals("Please Enter Client Name.", Host.toastText());
        ((TextView) client.findViewById(R.id.cm_edt_org_name)).setText("Patel Stores");
        ((TextView) client.findViewById(R.id.cm_edt_contact_person)).setText("Ramesh Patel");
        ((TextView) client.findViewById(R.id.cm_edt_address)).setText("Station Road, Navsari");
        ((TextView) client.findViewById(R.id.cm_edt_org_contact_number)).setText("9800000007");
        ((TextView) client.findViewById(R.id.cm_edt_org_email)).setText("patel@stores.example");
        client.findViewById(R.id.cm_txt_customer_type).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(client.getFragmentManager().findFragmentByTag("customertype") != null);
        client.onPopUpListDoneClick("Retail Visit", "5", "customertype");
        client.findViewById(R.id.cm_txt_save).performClick();
        Host.waitFor(client::isFinishing);
        assertEquals("Client Save Successfully", Host.toastText());
        // Back on the service call, the new client is found by its name.
        ((TextView) call.findViewById(R.id.ausc_edt_client)).setText("Patel");
        Host.waitFor(() -> call.getFragmentManager().findFragmentByTag(app.welralor.fragments.AddUpdateServiceCall.POPUP_CLIENT) != null);
        RecyclerView offered = call.getFragmentManager().findFragmentByTag(app.welralor.fragments.AddUpdateServiceCall.POPUP_CLIENT).getView().findViewById(R.id.rv_popup_list_with_search);
        assertTrue(Host.rowTexts(offered).contains("Patel Stores"));
    }

    @Test
    public void stockTakenAtACustomerIsCountedAgainAndShownInItsStockLevel() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // No menu code or caller starts the stock taking; it opens as a caller would open it.
        app.welralor.activity.StockTakingDistributorListActivity taken = Robolectric.buildActivity(app.welralor.activity.StockTakingDistributorListActivity.class,
                new Intent(dashboard, app.welralor.activity.StockTakingDistributorListActivity.class)).setup().get();
        RecyclerView customers = taken.findViewById(R.id.rv_stock_taking_distributor);
        Host.waitFor(() -> customers.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(customers, View.class, v -> v.getId() == R.id.cl_distributor_list_for_stock_taken).performClick();
        app.welralor.activity.DistributorWiseStockListActivity level = Robolectric.buildActivity(app.welralor.activity.DistributorWiseStockListActivity.class, shadowOf(taken).getNextStartedActivity()).setup().get();
        RecyclerView products = level.findViewById(R.id.rv_distributor_wise_stock_list);
        Host.waitFor(() -> products.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(products, View.class, v -> v.getId() == R.id.cl_distributor_list_for_stock_list).performClick();
        Intent count = shadowOf(level).getNextStartedActivity();
        app.welralor.activity.StockTakingEntryActivity entry = Robolectric.buildActivity(app.welralor.activity.StockTakingEntryActivity.class, count).setup().get();
        RecyclerView params = entry.findViewById(R.id.rv_stock_taking_entry);
        Host.waitFor(() -> params.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Five more bottles sold than counted before; the closing stock follows the server's formula.
        View sold = find(params, View.class, v -> v.findViewById(R.id.txt_product_wise_distributor_stock_entry_name) != null
                && "Sold".contentEquals(((TextView) v.findViewById(R.id.txt_product_wise_distributor_stock_entry_name)).getText()));
        ((TextView) sold.findViewById(R.id.edt_product_wise_distributor_stock_entry_value)).setText("30");
        shadowOf(entry).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(entry::isFinishing);
        assertEquals("Data Saved Successfully.", Host.toastText());
        shadowOf(level).receiveResult(count, shadowOf(entry).getResultCode(), null);
        Host.waitFor(() -> Host.texts(products).contains("30"));
        java.util.List<String> shown = Host.texts(products);
        assertTrue(shown.toString(), shown.contains("Sold") && !shown.contains("25") && !shown.contains("35"));
    }

    @Test
    public void currentStockOfACustomerIsListedAndSearchedByItem() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // Nothing starts this screen; it opens with the extras its code reads.
        Intent open = new Intent(dashboard, app.welralor.activity.DistributorCurrentStockActivity.class).putExtra("DistributorID", "501")
                .putExtra(Constants.DISTRIBUTOR_NAME, "Shree Traders");
        app.welralor.activity.DistributorCurrentStockActivity stock = Robolectric.buildActivity(app.welralor.activity.DistributorCurrentStockActivity.class, open).setup().get();
        RecyclerView items = stock.findViewById(R.id.distributor_current_stock_list_rv);
        Host.waitFor(() -> items.getAdapter() != null);
        assertEquals("[Steel Bottle 750 ml, 36, Lunch Box 3 Tier, 17]", Host.rowTexts(items).toString());
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) shadowOf(stock).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("LUNCH", false);
        assertEquals("[Lunch Box 3 Tier, 17]", Host.rowTexts(items).toString());
    }

    /** The visit types' "Create New" opens a new customer's profile; the customer saved reopens under the id the server gave. */
    @Test
    public void customerCreatedFromTheVisitTypesIsSavedAndReopened() throws Exception {
        VisitActivity types = visitTypes(Host.signIn("asha", "Asha@123"), "Create New");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent create = shadowOf(types).getNextStartedActivity();
        assertEquals("0", create.getStringExtra("distributorid"));
        standAt(types, 21.1650, 72.8450);
        CustomerProfileActivity profile = Robolectric.buildActivity(CustomerProfileActivity.class, create).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        profile.findViewById(R.id.fcd_tvLblSave).performClick();
        assertEquals("Please Enter Customer Name.", Host.toastText());
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorName)).setText("Parekh Traders");
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorContactNo)).setText("9877788899");
        profile.onPopUpListDoneClick("Retail Visit", "5", "popup_type");
        profile.onPopUpListDoneClick("Retail", "1", "popup_channel");
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorAddress1)).setText("Station Road, Surat");
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorPincode)).setText("395003");
        profile.findViewById(R.id.fcd_tvLblSave).performClick();
        Host.waitFor(profile::isFinishing);
        assertEquals("Customer Added Successfully", Host.toastText());
        Intent again = shadowOf(profile).getNextStartedActivity();
        assertEquals("504", again.getStringExtra("distributorid"));
        CustomerProfileActivity saved = Robolectric.buildActivity(CustomerProfileActivity.class, again).setup().get();
        TextView margin = saved.findViewById(R.id.fcd_EtDistributorMargin);
        Host.waitFor(() -> "0.0".contentEquals(margin.getText()));
        assertEquals("Parekh Traders", ((TextView) saved.findViewById(R.id.fcd_EtDistributorName)).getText().toString());
        assertEquals("Retail Visit", ((TextView) saved.findViewById(R.id.fcd_txtDistributorType)).getText().toString());
        assertEquals("Retail", ((TextView) saved.findViewById(R.id.fcd_txtDistributorChannel)).getText().toString());
        assertEquals("0.0", margin.getText().toString());
    }

    /** The visit types' "Create New", Distributor: its type picked from the pop-up by a finger, the distributor saved reopens with it,
     * a Distributor Visit checks in there at a retailer added there with the type's objective picked by a finger, and the DAR row names both. */
    @Test
    public void distributorCreatedFromTheVisitTypesIsSavedAndCheckedInWithItsObjective() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        VisitActivity types = visitTypes(dashboard, "Create New");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        standAt(types, 21.1650, 72.8450);
        CustomerProfileActivity profile = Robolectric.buildActivity(CustomerProfileActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorName)).setText("Vapi Steel Depot");
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorContactNo)).setText("9825011223");
        Host.tap(profile.getWindow().getDecorView(), "Customer Type");
        android.app.DialogFragment kinds = (android.app.DialogFragment) profile.getFragmentManager().findFragmentByTag("popup_type");
        Host.tap(kinds.getDialog().getWindow().getDecorView(), "Distributor Visit");
        assertEquals("Distributor Visit", ((TextView) profile.findViewById(R.id.fcd_txtDistributorType)).getText().toString());
        profile.onPopUpListDoneClick("Retail", "1", "popup_channel");
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorAddress1)).setText("GIDC, Vapi");
        ((TextView) profile.findViewById(R.id.fcd_EtDistributorPincode)).setText("396195");
        profile.findViewById(R.id.fcd_tvLblSave).performClick();
        Host.waitFor(profile::isFinishing);
        assertEquals("Customer Added Successfully", Host.toastText());
        CustomerProfileActivity saved = Robolectric.buildActivity(CustomerProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        TextView type = saved.findViewById(R.id.fcd_txtDistributorType);
        Host.waitFor(() -> type.length() > 0);
        assertEquals("Vapi Steel Depot", ((TextView) saved.findViewById(R.id.fcd_EtDistributorName)).getText().toString());
        assertEquals("Distributor Visit", type.getText().toString());
        // Its Distributor Visit: the distributor's retailer is added from the retailer pop-up's Add New, then picked there.
        DistributorListActivity distributors = openDistributorVisit(dashboard, "Distributor Visit");
        find(distributors.findViewById(R.id.adl_rv_distributor_list), View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_checkin).performClick();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, shadowOf(distributors).getNextStartedActivity()).setup().get();
        tap(checkIn.findViewById(R.id.aci_atvCustomer), MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        Host.tap(((android.app.DialogFragment) checkIn.getFragmentManager().findFragmentByTag("popup")).getDialog().getWindow().getDecorView(), "Add New");
        CreateCustomer create = Robolectric.buildActivity(CreateCustomer.class, shadowOf(checkIn).getNextStartedActivity()).setup().get();
        ((TextView) create.findViewById(R.id.acc_edt_customer_name)).setText("Rathod Vasan Bhandar");
        ((TextView) create.findViewById(R.id.acc_edt_mobile_no)).setText("9712233445");
        create.findViewById(R.id.acc_btn_save).performClick();
        Host.waitFor(create::isFinishing);
        tap(checkIn.findViewById(R.id.aci_atvCustomer), MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        Host.tap(((android.app.DialogFragment) checkIn.getFragmentManager().findFragmentByTag("popup")).getDialog().getWindow().getDecorView(), "Rathod Vasan Bhandar");
        // The objective pop-up offers the Distributor Visit's own objective.
        tap(checkIn.findViewById(R.id.aci_mactVisitTypeObj), MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper();
        Host.tap(((android.app.DialogFragment) checkIn.getFragmentManager().findFragmentByTag("Visit Type Objective")).getDialog().getWindow().getDecorView(), "Stock Review");
        ((TextView) checkIn.findViewById(R.id.aci_etRemark)).setText("Rathod to take 2 cartons of flasks");
        checkIn.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(checkIn::isFinishing);
        assertEquals("Checked In Successfully!!", Host.toastText());
        assertEquals(1, Smart.Select("Remarks='Rathod to take 2 cartons of flasks' and CheckedinPlace='9'", TabEmployeeCheckIn.class).size());
        // Her DAR of the day lists the visit under the distributor saved here and its retailer.
        java.util.List<String> rows = darRowsOfAsha(dashboard);
        assertTrue(rows.toString(), java.util.Collections.indexOfSubList(rows, java.util.Arrays.asList("Distributor Visit", "0 KM", "Vapi Steel Depot", "Rathod Vasan Bhandar")) >= 0);
    }

    /** A visit reminder (push type RC) opens the visit types; the retail visit lists its customers. */
    private static DistributorListActivity openDistributorVisit(DashboardActivity dashboard) throws Exception {
        return openDistributorVisit(dashboard, "Retail Visit");
    }

    /** The customers of one visit type, opened from the visit reminder, with the first one's panel open. */
    private static DistributorListActivity openDistributorVisit(DashboardActivity dashboard, String visitType) throws Exception {
        VisitActivity types = visitTypes(dashboard, visitType);
        DistributorListActivity customers = Robolectric.buildActivity(DistributorListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        RecyclerView cards = customers.findViewById(R.id.adl_rv_distributor_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(cards, View.class, v -> v.getId() == R.id.chl_lldistributorlist).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return customers;
    }

    /** The visit types a visit reminder (push type RC) opens, with this one tapped. */
    private static VisitActivity visitTypes(DashboardActivity dashboard, String visitType) throws Exception {
        VisitActivity types = Host.visitReminder(dashboard);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(types.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.va_cvVisitType
                && visitType.contentEquals(((TextView) v.findViewById(R.id.va_txtVisitTypeName)).getText())).performClick();
        return types;
    }

    @Test
    public void leaveApplicationShowsTheBalancesAndAppliesTheLeave() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Intent intent = Host.openMenu(dashboard, "LeaveApplication");
        assertEquals(CheckInOutActivity.class.getName(), intent.getComponent().getClassName());
        CheckInOutActivity screen = Robolectric.buildActivity(CheckInOutActivity.class, intent).setup().get();
        assertEquals("Leave Application", screen.getTitle().toString());
        RecyclerView balances = screen.findViewById(R.id.aci_rvBalanceLeaveList);
        Host.waitFor(() -> balances.getAdapter() != null);
        // Each leave type's allotment, the leave days kept of it and what is left.
        assertEquals(java.util.Arrays.asList("Casual Leave", "Total", "12", "Used", "1", "Available", "11", "Sick Leave", "Total", "6", "Used", "1", "Available", "5"), Host.rowTexts(balances));
        // The check-out's controls are not offered with a leave.
        for (int checkOutOnly : new int[]{R.id.aci_chkOrder, R.id.aci_btnSampleProduct_clear, R.id.aci_btnSampleProduct_add, R.id.aci_switchIsVisitObjectiveMet}) {
            assertFalse(screen.findViewById(checkOutOnly).isShown());
        }
        RecyclerView options = screen.findViewById(R.id.aci_rvRadioButton);
        ((RadioButton) options.getChildAt(0).findViewById(R.id.crb_rbCommon)).setChecked(true);
        ((TextView) screen.findViewById(R.id.aci_etRemark)).setText("Family function at Vadodara");
        // Applied from home with the phone's location turned off: no position is asked for.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(screen::isFinishing);
        assertEquals("Leave Applied Successfully!!", Host.toastText());
        java.util.List<TabEmployeeCheckIn> saved = Smart.Select("Remarks='Family function at Vadodara'", TabEmployeeCheckIn.class);
        assertEquals(1, saved.size());
        assertEquals("5", saved.get(0).ServerCheckinID);
        // The leave applied lowers the balance the screen shows next.
        CheckInOutActivity again = Robolectric.buildActivity(CheckInOutActivity.class, Host.openMenu(dashboard, "LeaveApplication")).setup().get();
        RecyclerView kept = again.findViewById(R.id.aci_rvBalanceLeaveList);
        Host.waitFor(() -> kept.getAdapter() != null);
        assertEquals(java.util.Arrays.asList("Casual Leave", "Total", "12", "Used", "2", "Available", "10", "Sick Leave", "Total", "6", "Used", "1", "Available", "5"), Host.rowTexts(kept));
    }

    @Test
    public void darReportOpensTheDepartmentsPeopleAndAPersonsDar() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        String dayIn = ((TextView) markDayIn(dashboard).findViewById(R.id.dic_txt_day_in)).getText().toString().substring(12);
        DARSummaryCountDatewiseActivity counts = openDarCounts(dashboard);
        RecyclerView days = counts.findViewById(R.id.dar_scd_rv_datewise_checkin_count);
        Host.waitFor(() -> days.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", ((TextView) find(days, View.class, v -> v.getId() == R.id.card_dscd_call_txt_count)).getText().toString());
        find(days, View.class, v -> v.getId() == R.id.card_dspd_rl_person_parent).performClick();
        Intent darList = shadowOf(counts).getNextStartedActivity();
        assertEquals("101", darList.getStringExtra("personid"));
        DARListActivity dar = Robolectric.buildActivity(DARListActivity.class, darList).setup().get();
        RecyclerView activities = dar.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> activities.getAdapter() != null);
        assertEquals(2, activities.getAdapter().getItemCount());
        // Her Day In of the day, and no Day Out yet.
        assertEquals(dayIn, ((TextView) dar.findViewById(R.id.dar_txt_day_in)).getText().toString());
        assertEquals("-", ((TextView) dar.findViewById(R.id.dar_txt_day_out)).getText().toString());
        assertEquals(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy"), ((TextView) dar.findViewById(R.id.dar_txt_date)).getText().toString());
    }

    /** DAR report menu, then the Sales count of today: the department's DAR counts screen. */
    private static DARSummaryCountDatewiseActivity openDarCounts(DashboardActivity dashboard) throws Exception {
        Intent intent = Host.openMenu(dashboard, "DARRpt");
        assertEquals(DARSummaryListActivity.class.getName(), intent.getComponent().getClassName());
        DARSummaryListActivity screen = Robolectric.buildActivity(DARSummaryListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.dar_sl_rv_summary_list);
        Host.waitFor(() -> list.getAdapter() != null);
        // The last seven days, today first.
        assertEquals(7, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.card_dar_details_ll_parent).performClick();
        return Robolectric.buildActivity(DARSummaryCountDatewiseActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void darSummaryReportCountsEachPersonsActivities() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // Nothing starts the summary report; it opens on today for everyone: Asha's DAR day has two
        // visits and she took two orders today, Ravi one order.
        assertEquals(java.util.Arrays.asList("Asha Mehta", "4", "Ravi Patel", "1"), namesAndCounts(summaryReportOfToday()));
        // A check-in made through the app counts at once, and her DAR of the day lists it after the DAR day's two visits.
        checkIn(openTodaysPlannedVisit(dashboard), "Took the bottle order");
        SummaryReportActivity report = summaryReportOfToday();
        assertEquals(java.util.Arrays.asList("Asha Mehta", "5", "Ravi Patel", "1"), namesAndCounts(report));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(report.findViewById(R.id.rv_summary_report), View.class, v -> v.getId() == R.id.cv_mwasd_parent).performClick();
        DARActivity dar = Robolectric.buildActivity(DARActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView visits = dar.findViewById(R.id.dar_rv_list);
        Host.waitFor(() -> visits.getAdapter() != null);
        assertEquals(3, visits.getAdapter().getItemCount());
        // The visit type and option checked in with, at the time the phone keeps for the check-in
        // (each row's texts open with its distance box, which lies under the swiped card).
        java.util.List<TabEmployeeCheckIn> kept = Smart.Select("Remarks='Took the bottle order'", TabEmployeeCheckIn.class);
        assertEquals(java.util.Arrays.asList("Customer Visit", "0 KM", "Customer", "", "", DateTimeUtils.ConvertDateFormat(kept.get(0).CheckinDatetime, "yyyy-MM-dd HH:mm:ss", "hh:mm a")),
                Host.rowTexts(visits).subList(24, 30));
    }

    @Test
    public void darReportPersonWiseCountsEachPersonsCheckInsOnEachDayPicked() throws Exception {
        DARSummaryCountDatewiseActivity counts = openDarCounts(Host.signIn("asha", "Asha@123"));
        RecyclerView rows = counts.findViewById(R.id.dar_scd_rv_datewise_checkin_count);
        Host.waitFor(() -> rows.getAdapter() != null);
        // The filter dialog reports the person-wise view of yesterday and today.
        counts.onApplyClick(DateTimeUtils.GetTodaysDate("dd-MMM-yyyy", -1), DateTimeUtils.GetTodaysDate("dd-MMM-yyyy"), "", "personwise", new java.util.ArrayList<>());
        Host.waitFor(() -> rows.getAdapter() instanceof app.welralor.adapter.DARSummaryCountPersonwiseAdapter);
        // Asha's DAR day today holds her two visits; Ravi has none.
        assertEquals(java.util.Arrays.asList("Asha Mehta", "2", "Ravi Patel", "0"), Host.rowTexts(rows));
        // Each person's days are the two picked, today first.
        RecyclerView.ViewHolder asha = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(asha, 0);
        assertEquals(java.util.Arrays.asList(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"), DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -1)),
                Host.rowTexts(asha.itemView.findViewById(R.id.card_dscp_rv_datewise_detail)));
    }

    /** The DAR summary report as it opens, its people listed. */
    private static SummaryReportActivity summaryReportOfToday() throws InterruptedException {
        SummaryReportActivity report = Robolectric.buildActivity(SummaryReportActivity.class).setup().get();
        RecyclerView people = report.findViewById(R.id.rv_summary_report);
        Host.waitFor(() -> people.getAdapter() != null);
        return report;
    }

    /** The names and activity counts the DAR summary report shows. */
    private static java.util.List<String> namesAndCounts(SummaryReportActivity report) {
        return Host.rowTexts(report.findViewById(R.id.rv_summary_report)).stream().filter(t -> !t.isEmpty()).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void darReportConfigurationSavesWhichActivitiesShow() throws Exception {
        DARSummaryCountDatewiseActivity counts = openDarCounts(Host.signIn("asha", "Asha@123"));
        shadowOf(counts).clickMenuItem(R.id.menu_configuration);
        Intent configure = shadowOf(counts).getNextStartedActivity();
        ModuleReportConfigurationActivity config = Robolectric.buildActivity(ModuleReportConfigurationActivity.class, configure).setup().get();
        RecyclerView rows = config.findViewById(R.id.mc_rv_configuration_list);
        Host.waitFor(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CheckBox task = (CheckBox) rows.getChildAt(2).findViewById(R.id.mrc_checkbox_configuration);
        assertFalse(task.isChecked());
        task.performClick();
        shadowOf(config).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(config::isFinishing);
        ModuleReportConfigurationActivity again = Robolectric.buildActivity(ModuleReportConfigurationActivity.class, configure).setup().get();
        RecyclerView saved = again.findViewById(R.id.mc_rv_configuration_list);
        Host.waitFor(() -> saved.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((CheckBox) saved.getChildAt(2).findViewById(R.id.mrc_checkbox_configuration)).isChecked());
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.common", shadows = {HostPlayServices.class, HostFusedLocationClient.Settings.class})
    public void dailyCheckInReportShowsThePersonsAutoCheckInsOfTheDate() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // The location alarm goes off twice as she moves from Ring Road to Adajan.
        autoCheckInAt(dashboard, 21.1702, 72.8311, "Ring Road, Surat", 1);
        autoCheckInAt(dashboard, 21.1959, 72.7933, "Adajan, Surat", 2);
        Intent intent = Host.openMenu(dashboard, "DailyCheckInRpt");
        assertEquals(DailyCheckInActivity.class.getName(), intent.getComponent().getClassName());
        DailyCheckInActivity screen = Robolectric.buildActivity(DailyCheckInActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.edt_report_start_date)).setText(DateTimeUtils.GetTodaysDate(screen));
        tap(screen.findViewById(R.id.ll_btn_reports), MotionEvent.ACTION_UP);
        RecyclerView list = screen.findViewById(R.id.dci_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        // Each leg from the place kept before (the day's first where it stands), with its kilometres.
        java.util.List<String> rows = Host.rowTexts(list);
        assertEquals(java.util.Arrays.asList("Ring Road, Surat,", "Ring Road, Surat,", "0.0"), rows.subList(2, 5));
        assertEquals(java.util.Arrays.asList("Ring Road, Surat,", "Adajan, Surat,", "4.9"), rows.subList(7, 10));
        // The day before has no auto check-ins: its no-data line shows in place of the list.
        ((TextView) screen.findViewById(R.id.edt_report_start_date)).setText(DateTimeUtils.GetTodayOrFutureOrPastDate(screen, -1));
        tap(screen.findViewById(R.id.ll_btn_reports), MotionEvent.ACTION_UP);
        TextView noData = screen.findViewById(R.id.dci_txt_no_data_found);
        Host.waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No data found", noData.getText().toString());
    }

    /** The half-hourly location alarm goes off where the phone stands; the service it starts posts the fix as an auto check-in. */
    private void autoCheckInAt(DashboardActivity dashboard, double latitude, double longitude, String place, int kept) throws Exception {
        standAt(dashboard, latitude, longitude);
        HostGeocoder.know(latitude, longitude, place);
        dashboard.sendBroadcast(new Intent(dashboard, AlarmReceiver.class).putExtra(Constants.AlarmType, Constants.TrackLocation));
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(dashboard.getApplication()).getNextStartedService();
        while (!LocationService.class.getName().equals(service.getComponent().getClassName())) service = shadowOf(dashboard.getApplication()).getNextStartedService();
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        java.util.Map<String, com.google.gson.JsonArray> collections = ReflectionHelpers.getField(server, "collections");
        Host.waitFor(() -> collections.containsKey("employeeautocheckins") && collections.get("employeeautocheckins").size() == kept);
    }

    @Test
    public void attendanceReportOpensTheDepartmentsDaysAndTheDayInPlace() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        String dayIn = ((TextView) markDayIn(dashboard).findViewById(R.id.dic_txt_day_in)).getText().toString().substring(12);
        Intent intent = Host.openMenu(dashboard, "AttendanceEntryRpt");
        assertEquals(DepartmentWiseAttendanceCountActivity.class.getName(), intent.getComponent().getClassName());
        DepartmentWiseAttendanceCountActivity screen = Robolectric.buildActivity(DepartmentWiseAttendanceCountActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.dac_rv_attendance_data);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Her Day In counts her present today: one of Sales' two.
        assertEquals(java.util.Arrays.asList("Sales", "Present", "1", "Absent", "1", "Total", "2"), departmentsOfDay(screen, 0).subList(0, 7));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.dac_card_ll_dept_count).performClick();
        Intent datewise = shadowOf(screen).getNextStartedActivity();
        assertEquals("1", datewise.getStringExtra("departmentId"));
        DatewiseAttendanceSummaryActivity days = Robolectric.buildActivity(DatewiseAttendanceSummaryActivity.class, datewise).setup().get();
        RecyclerView dayList = days.findViewById(R.id.content_das_rv_attendance_summary);
        Host.waitFor(() -> dayList.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1", ((TextView) find(dayList, View.class, v -> v.getId() == R.id.card_dac_txt_present_count)).getText().toString());
        // The day lists them as the count does: Asha present at her Day In, Ravi absent.
        assertEquals(java.util.Arrays.asList("Asha Mehta", "P", dayIn, "", "Ravi Patel", "A", "", ""),
                Host.rowTexts(find(dayList, RecyclerView.class, v -> v.getId() == R.id.card_dac_rv_personwise_attendance)));
        find(dayList, View.class, v -> v.getId() == R.id.card_pad_rl_dayin_datetime).performClick();
        Intent map = shadowOf(days).getNextStartedActivity();
        assertEquals("Ring Road, Surat", map.getStringExtra(Constants.PLACE_NAME));
        Robolectric.buildActivity(NewMapActivity.class, map).setup();
    }

    @Test
    public void attendanceReportShowsTheDepartmentPersonWise() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        DepartmentWiseAttendanceCountActivity screen = Robolectric.buildActivity(DepartmentWiseAttendanceCountActivity.class, Host.openMenu(dashboard, "AttendanceEntryRpt")).setup().get();
        RecyclerView list = screen.findViewById(R.id.dac_rv_attendance_data);
        Host.waitFor(() -> list.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.dac_card_ll_dept_count).performClick();
        DatewiseAttendanceSummaryActivity days = Robolectric.buildActivity(DatewiseAttendanceSummaryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = days.findViewById(R.id.content_das_rv_attendance_summary);
        Host.waitFor(() -> rows.getAdapter() != null);
        // The filter dialog reports the person-wise view of today for everyone in the department.
        String today = DateTimeUtils.GetTodaysDate("dd-MMM-yyyy");
        days.onApplyClick(today, today, "", "personwise", new java.util.ArrayList<>());
        Host.waitFor(() -> Host.rowTexts(rows).contains("Ravi Patel"));
        // Present, absent and total of each of the department's people: no Day In is kept today.
        assertEquals(java.util.Arrays.asList("Present", "0", "Absent", "1", "Total", "1", "Asha Mehta", "Present", "0", "Absent", "1", "Total", "1", "Ravi Patel"),
                Host.rowTexts(rows));
    }

    @Test
    public void attendanceCountListsEachDayOfTheRangePicked() throws Exception {
        DepartmentWiseAttendanceCountActivity screen = attendanceCounts(Host.signIn("asha", "Asha@123"));
        // The range picker's start is set two days back; its end stays today.
        shadowOf(screen).clickMenuItem(R.id.action_calendar);
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment picker = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -2);
        find(picker.getDialog().getWindow().getDecorView(), android.widget.DatePicker.class, p -> true)
                .updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        ((android.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView days = screen.findViewById(R.id.dac_rv_attendance_data);
        Host.waitFor(() -> days.getAdapter().getItemCount() == 3);
        assertEquals(java.util.Arrays.asList(DateTimeUtils.GetTodaysDate("yyyy-MM-dd"), DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -1),
                DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -2)), Host.rowTexts(days));
        // No day in is kept on those days: both of Sales are absent, and Service has nobody.
        assertEquals(java.util.Arrays.asList("Sales", "Present", "0", "Absent", "2", "Total", "2", "Service", "Present", "0", "Absent", "0", "Total", "0"), departmentsOfDay(screen, 2));
    }

    /** The attendance report of the menu, with its counts of today. */
    private static DepartmentWiseAttendanceCountActivity attendanceCounts(DashboardActivity dashboard) throws InterruptedException {
        DepartmentWiseAttendanceCountActivity screen = Robolectric.buildActivity(DepartmentWiseAttendanceCountActivity.class, Host.openMenu(dashboard, "AttendanceEntryRpt")).setup().get();
        RecyclerView days = screen.findViewById(R.id.dac_rv_attendance_data);
        Host.waitFor(() -> days.getAdapter() != null);
        return screen;
    }

    /** Each department's name and its present, absent and total counts on the screen's day at that row. */
    private static java.util.List<String> departmentsOfDay(DepartmentWiseAttendanceCountActivity screen, int row) {
        RecyclerView days = screen.findViewById(R.id.dac_rv_attendance_data);
        RecyclerView.ViewHolder day = days.getAdapter().createViewHolder(days, days.getAdapter().getItemViewType(row));
        days.getAdapter().bindViewHolder(day, row);
        return Host.rowTexts(day.itemView.findViewById(R.id.dwad_rv_attendance_count));
    }

    @Test
    public void dailyAttendanceReportShowsThePickedPersonsDay() throws Exception {
        String dayIn = ((TextView) markDayIn(Host.signIn("asha", "Asha@123")).findViewById(R.id.dic_txt_day_in)).getText().toString().substring(12);
        // Nothing starts the attendance report; it opens on today.
        AttendanceReportActivity report = Robolectric.buildActivity(AttendanceReportActivity.class).setup().get();
        report.findViewById(R.id.car_ll_btn_reports).performClick();
        assertEquals("Please Select Person.", Host.toastText());
        // The person picker reports the choice.
        report.onDoneClick("Asha Mehta", "101", "popup_person");
        report.findViewById(R.id.car_ll_btn_reports).performClick();
        RecyclerView rows = report.findViewById(R.id.car_rv);
        Host.waitFor(() -> rows.getAdapter() != null);
        // Her employee code, department and the time of the Day In she marked.
        assertEquals(java.util.Arrays.asList("Asha Mehta  [EMP101]", "Sales", dayIn, ""), Host.rowTexts(rows));
    }

    @Test
    public void leaveListShowsThePersonsBalanceAndLeaves() throws Exception {
        LeaveModListActivity leaves = leaveListOfAsha();
        RecyclerView history = leaves.findViewById(R.id.rv_leave_history_list);
        java.util.List<String> rows = Host.rowTexts(history);
        assertTrue(rows.toString(), rows.contains("Casual Leave") && rows.contains("Pending") && rows.contains("Sick Leave"));
        java.util.List<String> counts = Host.rowTexts(leaves.findViewById(R.id.rv_leave_count_list));
        // The allotments and the two leave days kept in the ninety days either side of today.
        assertTrue(counts.toString(), counts.contains("18.0") && counts.contains("2.0") && counts.contains("16.0"));
    }

    @Test
    public void leaveListColoursEachStatusOnItsOwn() throws Exception {
        LeaveModListActivity leaves = leaveListOfAsha();
        RecyclerView history = leaves.findViewById(R.id.rv_leave_history_list);
        View screen = leaves.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        java.util.Map<String, Integer> colours = new java.util.HashMap<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView status = history.getChildAt(i).findViewById(R.id.txt_leave_history_status);
            colours.put(status.getText().toString(), ((android.graphics.drawable.GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        }
        assertEquals(android.graphics.Color.parseColor("#F9A825"), (int) colours.get("Pending"));
        assertEquals(android.graphics.Color.parseColor("#2E7D32"), (int) colours.get("Approved"));
    }


    @Test
    public void leaveListOfARangeWithoutLeavesShowsNoneOfTheEarlierRows() throws Exception {
        LeaveModListActivity leaves = leaveListOfAsha();
        RecyclerView history = leaves.findViewById(R.id.rv_leave_history_list);
        assertTrue(history.getAdapter().getItemCount() > 0);
        // Today alone, the range picker's own start and end: her leaves are a week ahead and twenty days back.
        shadowOf(leaves).clickMenuItem(R.id.action_calendar);
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment picker = (android.app.DialogFragment) leaves.getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((android.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> Host.rowTexts(leaves.findViewById(R.id.rv_leave_count_list)).contains("0.0"));
        assertTrue(Host.rowTexts(leaves.findViewById(R.id.rv_leave_count_list)).containsAll(java.util.Arrays.asList("18.0", "0.0")));
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /** Asha's leave list, opened as the leave approval's list action opens it for her, once her leaves are listed. */
    private static LeaveModListActivity leaveListOfAsha() throws Exception {
        Host.signIn("asha", "Asha@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveModListActivity.class).putExtra(Constants.USERID, "101");
        LeaveModListActivity leaves = Robolectric.buildActivity(LeaveModListActivity.class, intent).setup().get();
        RecyclerView history = leaves.findViewById(R.id.rv_leave_history_list);
        Host.waitFor(() -> history.getAdapter() != null);
        return leaves;
    }
    @Test
    public void marketingMaterialGridOpensTheProductsDocuments() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Intent intent = Host.openMenu(dashboard, "MarketingMaterial");
        MarketingMaterialActivity screen = Robolectric.buildActivity(MarketingMaterialActivity.class, intent).setup().get();
        ((TabLayout) screen.findViewById(R.id.activity_product_tabCategory)).getTabAt(1).select();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Button documents = find(screen.getWindow().getDecorView(), Button.class, b -> "Documents".contentEquals(b.getText()));
        documents.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        ProductDocumentActivity docs = Robolectric.buildActivity(ProductDocumentActivity.class, opened).setup().get();
        assertEquals("Steel Bottle 750 ml", ((TextView) docs.findViewById(R.id.txt_product_document_name)).getText().toString());
        RecyclerView list = docs.findViewById(R.id.rv_product_document_list);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // A finger on a document's name downloads it and opens it; its card then offers Share.
        View page = docs.getWindow().getDecorView();
        Host.tap(page, "Steel Bottle 750 ml brochure.pdf");
        Host.started(docs, Intent.ACTION_VIEW);
        java.io.File kept = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Marketing Material/Steel Bottle 750 ml brochure.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(kept.toPath())).startsWith("%PDF"));
        Host.tap(page, "Share");
        Intent chooser = Host.started(docs, Intent.ACTION_CHOOSER);
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void aListedProductsUnitPriceCanBeClearedAndLeft() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        MarketingMaterialActivity screen = Robolectric.buildActivity(MarketingMaterialActivity.class, Host.openMenu(dashboard, "MarketingMaterial")).setup().get();
        ((TabLayout) screen.findViewById(R.id.activity_product_tabCategory)).getTabAt(1).select();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View grid = screen.findViewById(R.id.ac_ivGridView);
        (grid.getVisibility() == View.VISIBLE ? grid : screen.findViewById(R.id.ac_ivListView)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.EditText price = find(screen.getWindow().getDecorView(), android.widget.EditText.class, e -> e.getId() == R.id.row_quick_buy_tvUnitPrice);
        View row = price;
        while (row.findViewById(R.id.row_quick_buy_etQty) == null) row = (View) row.getParent();
        price.requestFocus();
        price.setText("");
        // Leaving the emptied price for the quantity of the same row.
        row.findViewById(R.id.row_quick_buy_etQty).requestFocus();
        assertFalse(price.hasFocus());
        assertEquals("", price.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's 1080 x 1920 px, where the filter's finger taps land
    public void priceListFilterOffersTheServersValuesAndListsTheChosenCategory() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class, Host.openMenu(dashboard, "PriceList")).setup().get();
        RecyclerView list = prices.findViewById(R.id.cpl_rv_price_list);
        Host.waitFor(() -> list.getAdapter() != null);
        prices.findViewById(R.id.fab_price_list).performClick();
        Intent toFilter = shadowOf(prices).getNextStartedActivity();
        TaskModuleFilterActivity filter = Robolectric.buildActivity(TaskModuleFilterActivity.class, toFilter).setup().get();
        RecyclerView values = filter.findViewById(R.id.rv_task_module_filter_subcategory);
        Host.waitFor(() -> values.getAdapter() != null);
        assertEquals(2, values.getAdapter().getItemCount());
        // Apply is pressed by finger: the category and value lists leave it room on the phone's screen.
        Host.tap(filter.getWindow().getDecorView(), "Apply");
        assertEquals(filter.getString(R.string.filter_empty_error), Host.toastText());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(values, View.class, v -> v.getId() == R.id.cl_task_module_subcategory_filter_multi).performClick();
        Host.tap(filter.getWindow().getDecorView(), "Apply");
        assertTrue(filter.isFinishing());
        java.util.List<?> chosen = (java.util.List<?>) shadowOf(filter).getResultIntent().getBundleExtra("FILTERBUNDLE").getSerializable("FILTER");
        assertEquals("Bottles", ((TaskModuleCategoryFilterEntity.Data.SelectedValues) chosen.get(0)).getName());
        // Applied, the list holds the chosen category's prices in place of all the prices.
        shadowOf(prices).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Host.waitFor(() -> list.getAdapter().getItemCount() != 2);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Steel Bottle 750 ml", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cpp_txt_item_name)).getText().toString());
    }

    @Test
    public void targetVsActualBarOpensTheCategoryBreakUp() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Host.placeOrder(dashboard);   // 3 Steel Bottles at 220 for Shree Traders
        TargetVsActualActivity target = Robolectric.buildActivity(TargetVsActualActivity.class, Host.openMenu(dashboard, "TargetActual")).setup().get();
        BarChart chart = target.findViewById(R.id.tva_bar_graph_sales_person_value);
        Host.waitFor(() -> chart.getData() != null);
        // The chart reports the tapped bar to its listener, the screen.
        target.onValueSelected(chart.getData().getDataSetByIndex(0).getEntryForIndex(0), null);
        BarChart detail = target.findViewById(R.id.tva_bar_graph_detail_value);
        Host.waitFor(() -> detail.getData() != null);
        // Each category's actual amount is the month's orders of it, as the bar's (the bottles' kept 1100 and the 660 placed).
        assertEquals("[0: 1760, 1: 840]", actuals(detail));
        // Customer-wise: Shree Traders' target against its orders of the month.
        ((CompoundButton) target.findViewById(R.id.tva_switchCustomerCategoryWise)).setChecked(true);
        Host.waitFor(() -> detail.getData() != null && actuals(detail).equals("[0: 1760]"));
        assertEquals("[0: 1760]", actuals(detail));
    }

    /** The detail chart's actual bars (its second set). */
    private static String actuals(BarChart detail) {
        java.util.List<String> bars = new java.util.ArrayList<>();
        for (int i = 0; i < detail.getData().getDataSetByIndex(1).getEntryCount(); i++) bars.add(detail.getData().getDataSetByIndex(1).getEntryForIndex(i).toString());
        return bars.toString();
    }

    /** The first view of the type under root that the test accepts, depth first. */
    static <T extends View> T find(View root, Class<T> type, java.util.function.Predicate<T> test) {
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

    private static void tap(android.view.View view, int action) {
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

    @Test
    public void distributorPictureConfirmedIsUploadedAndKeptUnderTheNameReturned() throws Exception {
        Host.signIn("asha", "Asha@123");
        // The customer profile's merchandise tab starts the screen with the picture it took.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "shelf.jpg");
        java.nio.file.Files.write(picture.toPath(), "shelf picture".getBytes());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ConfirmImageUploadActivity.class).putExtra("arr_data",
                new DistributorUploadImageEntity("11", "3", "Shelf", picture.getName(), picture.getAbsolutePath(), "101", "1", 0.0, 0.0, "Surat"));
        ConfirmImageUploadActivity confirm = Robolectric.buildActivity(ConfirmImageUploadActivity.class, start).setup().get();
        confirm.findViewById(R.id.fab_upload_image).performClick();
        Host.waitFor(confirm::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        String kept = shadowOf(confirm).getResultIntent().getStringExtra("documentpath");
        try (java.io.InputStream in = new java.net.URL("http://" + server.address() + "/Uploads/" + kept).openStream()) {
            assertEquals("shelf picture", new String(in.readAllBytes()));
        }
    }

    @Test
    public void assetScanCancelledLeavesTheAssetNotVerified() throws Exception {
        CustomerAssetListActivity assets = assetListOfTheFirstCustomer();
        CustomerAssetVerificationActivity verify = verificationOfTheFirstAsset(assets);
        CompoundButton compliance = verify.findViewById(R.id.acav_scBarcodeComplience);
        Host.tap(verify.getWindow().getDecorView(), compliance);
        assertTrue(compliance.isChecked());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The scan is cancelled: nothing was read, so Submit asks for the verification first.
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
        assertFalse(compliance.isChecked());
        Host.tap(verify.getWindow().getDecorView(), verify.findViewById(R.id.acav_tvLblAssetSubmit));
        assertEquals("Verification is not done yet. Please Verify first.", Host.toastText());
        assertEquals("Not Verify", firstAssetsVerificationShownAgain(assets));
    }

    /** The asset list of the distributor visit's first customer, opened from its card, once its list has come. */
    private static CustomerAssetListActivity assetListOfTheFirstCustomer() throws Exception {
        return assetListScreenOfTheFirstCustomer().get();
    }

    /** The same, as the screen the system runs (and makes again when the phone is turned). */
    private static org.robolectric.android.controller.ActivityController<CustomerAssetListActivity> assetListScreenOfTheFirstCustomer() throws Exception {
        DistributorListActivity customers = openDistributorVisit(Host.signIn("asha", "Asha@123"));
        RecyclerView cards = customers.findViewById(R.id.adl_rv_distributor_list);
        find(cards, View.class, v -> v.getId() == R.id.chl_ll_distributorlist_panel_asset).performClick();
        org.robolectric.android.controller.ActivityController<CustomerAssetListActivity> screen = Robolectric.buildActivity(CustomerAssetListActivity.class, shadowOf(customers).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.fca_rvAssetList);
        Host.waitFor(() -> list.getAdapter() != null);
        return screen;
    }

    /** The verification screen of the list's first asset, opened through its detail dialog, the camera allowed. */
    private static CustomerAssetVerificationActivity verificationOfTheFirstAsset(CustomerAssetListActivity assets) {
        detailOfTheFirstAsset(assets).getView().findViewById(R.id.fcadi_llAssertVerification).performClick();
        CustomerAssetVerificationActivity verify = Robolectric.buildActivity(CustomerAssetVerificationActivity.class, shadowOf(assets).getNextStartedActivity()).setup().get();
        shadowOf(verify.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        return verify;
    }

    /** The detail dialog of the list's first asset, opened by its row's verification. */
    private static androidx.fragment.app.DialogFragment detailOfTheFirstAsset(CustomerAssetListActivity assets) {
        RecyclerView list = assets.findViewById(R.id.fca_rvAssetList);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.fcai_llAssertVerification).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (androidx.fragment.app.DialogFragment) assets.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** The first asset's verification as the asset list, opened again, shows it. */
    private static String firstAssetsVerificationShownAgain(CustomerAssetListActivity assets) throws InterruptedException {
        CustomerAssetListActivity again = Robolectric.buildActivity(CustomerAssetListActivity.class, assets.getIntent()).setup().get();
        RecyclerView after = again.findViewById(R.id.fca_rvAssetList);
        Host.waitFor(() -> after.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ((TextView) find(after, View.class, v -> v.getId() == R.id.fcai_tvAssetVerification)).getText().toString();
    }

    @Test
    public void requisitionsRentUntickedIsSavedWithoutRent() throws Exception {
        Intent edit = editOfTheFirstRequisition(openRequisitions());
        app.welralor.activity.MerchandiseRequisitionFormActivity form = requisitionForm(edit);
        CheckBox rent = form.findViewById(R.id.content_arf_chk_rent);
        assertTrue(rent.isChecked()); // 6 Months
        Host.tap(form.getWindow().getDecorView(), rent);
        assertFalse(rent.isChecked());
        saveRequisition(form);
        app.welralor.activity.MerchandiseRequisitionFormActivity again = requisitionForm(edit);
        assertFalse(((CheckBox) again.findViewById(R.id.content_arf_chk_rent)).isChecked());
    }

    /** The edit of the list's first requisition, as a finger on its card starts it. */
    private static Intent editOfTheFirstRequisition(app.welralor.activity.MerchandiseRequisitionListActivity requisitions) {
        RecyclerView list = requisitions.findViewById(R.id.rv_requisition_list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(list, View.class, v -> v.getId() == R.id.card_mrl_ll_parent).performClick();
        return shadowOf(requisitions).getNextStartedActivity();
    }

    /** The requisition form opened with this intent, once its item list has come. */
    private static app.welralor.activity.MerchandiseRequisitionFormActivity requisitionForm(Intent edit) throws InterruptedException {
        app.welralor.activity.MerchandiseRequisitionFormActivity form = Robolectric.buildActivity(app.welralor.activity.MerchandiseRequisitionFormActivity.class, edit).setup().get();
        RecyclerView items = form.findViewById(R.id.content_arf_rv_requisition_type_list);
        Host.waitFor(() -> items.getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return form;
    }

    /** The requisition form saved, once it says so and asks for the request's images. */
    private static void saveRequisition(app.welralor.activity.MerchandiseRequisitionFormActivity form) throws InterruptedException {
        shadowOf(form).clickMenuItem(R.id.menu_feedback_Save);
        String saved = "Request Saved Successfully. Now please add images to send it for approval.";
        Host.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag(saved) != null);
    }
}
