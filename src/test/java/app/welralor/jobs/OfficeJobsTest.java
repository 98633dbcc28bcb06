package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.query.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activity.AppGalleryActivity;
import app.welralor.activity.ApprovalSummaryActivity;
import app.welralor.activity.CallCountReportActivity;
import app.welralor.activity.ChangePasswordActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DeviationReportActivity;
import app.welralor.activity.DisplayCheckInDataActivity;
import app.welralor.activity.FeedbackActivity;
import app.welralor.activity.NewTravelExpenseListActivity;
import app.welralor.activity.PromotorDailyWorkActivity;
import app.welralor.activity.SpareApprovalListActivity;
import app.welralor.activity.SubmitDataActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activity.TimeSummaryReportActivity;
import app.welralor.activity.TravelExpenseListActivity;
import app.welralor.activity.WorkingPerfomanceReportActivity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabCallDetailSummary;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.databasemanager.TabUserPermissionMaster;
import app.welralor.entities.DashboardNewMenuListEntity;
import app.welralor.utilities.StartActivityForMenuCode;
import stubserver.StubServer;

/** The office jobs of the drawer, each opened from its menu code and driven through its own views. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class OfficeJobsTest {

    private StubServer server;
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws Exception {
        server = Host.start();
        dashboard = Host.signIn("asha", "Asha@123");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private <T extends Activity> T open(String menuCode, Class<T> screen) throws Exception {
        Intent intent = Host.openMenu(dashboard, menuCode);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a menu code the seeded rights don't list, through the same StartActivity as the drawer. */
    private void tapUnlisted(String menuCode) {
        new StartActivityForMenuCode(dashboard).StartActivity(new DashboardNewMenuListEntity.MenuDetail(
                99, menuCode, true, true, true, true, 99, true, true, menuCode, "", false), dashboard.getSupportFragmentManager());
        Robolectric.flushForegroundThreadScheduler();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void awaitRows(RecyclerView list, int count) throws InterruptedException {
        Host.waitFor(() -> rows(list) >= count);
        assertEquals(count, rows(list));
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static boolean text(View root, String wanted) {
        if (root instanceof TextView) {
            return wanted.contentEquals(((TextView) root).getText());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (text(((android.view.ViewGroup) root).getChildAt(i), wanted)) return true;
            }
        }
        return false;
    }

    @Test
    public void travelExpenseListsTheMonthPicked() throws Exception {
        TravelExpenseListActivity screen = open("TravelExp", TravelExpenseListActivity.class);
        screen.onDateSet(2026, 2);
        awaitRows(screen.findViewById(R.id.atel_rv_travel_expense_list), 2);
    }

    @Test
    public void newTravelExpenseListsTheMonthPicked() throws Exception {
        NewTravelExpenseListActivity screen = open("TravelExpenseNew", NewTravelExpenseListActivity.class);
        screen.onDateSet(2026, 2);
        awaitRows(screen.findViewById(R.id.rv_new_travel_expense_list), 2);
    }

    @Test
    public void approvalsListPendingCountsPerModule() throws Exception {
        ApprovalSummaryActivity screen = open("Appr", ApprovalSummaryActivity.class);
        awaitRows(screen.findViewById(R.id.rv_module_wise_approval_summary), 2);
    }

    @Test
    public void spareApprovalFilterOpensTheListOfPendingSpares() throws Exception {
        SpareApprovalListActivity filter = open("SpareAppr", SpareApprovalListActivity.class);
        filter.findViewById(R.id.btn_spare_filter_apply).performClick();
        Intent list = shadowOf(filter).getNextStartedActivity();
        assertEquals(SpareApprovalListActivity.class.getName(), list.getComponent().getClassName());
        SpareApprovalListActivity screen = Robolectric.buildActivity(SpareApprovalListActivity.class, list).setup().get();
        awaitRows(screen.findViewById(R.id.rv_spare_approval_list), 1);
    }

    @Test
    public void feedbackIsPostedAndShowsInTheList() throws Exception {
        FeedbackActivity screen = open("FeedBack", FeedbackActivity.class);
        awaitRows(screen.findViewById(R.id.rv_feedback_data), 1);
        com.rey.material.widget.Spinner forWhom = screen.findViewById(R.id.sp_feedback_for);
        KeyValueSpinner persons = (KeyValueSpinner) forWhom.getAdapter();
        for (int i = 0; i < persons.getCount(); i++) {
            if ("102".equals(persons.getIdFromIndex(i))) screen.onItemSelected(forWhom, null, i, i);
        }
        com.rey.material.widget.Spinner type = screen.findViewById(R.id.sp_feedback_type);
        screen.onItemSelected(type, null, 2, 2);
        ((TextView) screen.findViewById(R.id.edt_feedback_comments)).setText("Please add a stock report");
        shadowOf(screen).clickMenuItem(R.id.menu_feedback_Save);
        Dialog saving = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> !saving.isShowing());

        FeedbackActivity again = open("FeedBack", FeedbackActivity.class);
        RecyclerView list = again.findViewById(R.id.rv_feedback_data);
        awaitRows(list, 2);
        View posted = boundRow(list, 1);
        assertTrue(text(posted, "Please add a stock report"));
        assertTrue(text(posted, "Ravi Patel"));
        assertTrue(text(posted, "Suggestion"));
    }

    @Test
    public void appGalleryListsDocumentTypesAndDocuments() throws Exception {
        AppGalleryActivity screen = open("AppGallery", AppGalleryActivity.class);
        awaitRows(screen.findViewById(R.id.rv_app_gallery_type), 1);
        awaitRows(screen.findViewById(R.id.rv_app_gallery_list), 1);
    }

    @Test
    public void changedPasswordWorksAtTheNextLogin() throws Exception {
        ChangePasswordActivity screen = open("ChangePassword", ChangePasswordActivity.class);
        ((TextView) screen.findViewById(R.id.edt_change_password_old)).setText("Asha@123");
        ((TextView) screen.findViewById(R.id.edt_change_password_new)).setText("Asha@2027");
        ((TextView) screen.findViewById(R.id.edt_change_password_confirm)).setText("Asha@2027");
        screen.findViewById(R.id.btn_change_password_submit).performClick();
        Host.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Asha@2027", new SharedPrefManager(screen).GetSPDataString("SP_Pwd", ""));

        assertNotNull(Host.signIn("asha", "Asha@2027"));
    }

    @Test
    public void submitOfflineEntryCountsUnsentCheckInsAndOpensThem() throws Exception {
        TabEmployeeCheckIn checkIn = new TabEmployeeCheckIn();
        checkIn.UserId = "101";
        checkIn.CheckinDatetime = "2026-03-04 10:00:00";
        checkIn.PlaceName = "Shree Traders";
        checkIn.IsSync = "0";
        checkIn.save();
        SubmitDataActivity screen = open("Submit Offline Entry", SubmitDataActivity.class);
        assertEquals("1", ((TextView) screen.findViewById(R.id.txt_submit_checkin_counter)).getText().toString());
        screen.findViewById(R.id.cv_submit_checkindata).performClick();
        assertEquals(DisplayCheckInDataActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void masterSyncRefillsTheLocalTables() throws Exception {
        Smart.Delete("1=1", TabStateMaster.class);
        tapUnlisted("MasterSync");
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SynchronizationActivity.class.getName(), intent.getComponent().getClassName());
        SynchronizationActivity sync = Robolectric.buildActivity(SynchronizationActivity.class, intent).setup().get();
        Host.waitFor(sync::isFinishing);
        assertTrue(sync.isFinishing());
        assertTrue(Select.from(TabStateMaster.class).fetch().size() > 0);
    }

    @Test
    public void logOutClearsTheSessionAndTables() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        tapUnlisted("LogOut");
        DialogFragment ask = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Are you sure you want to log out?");
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robolectric.flushForegroundThreadScheduler();
        assertTrue(dashboard.isFinishing());
        assertEquals("", new SharedPrefManager(dashboard).GetSPDataString("SP_UserID", ""));
        assertEquals(0, Select.from(TabUserPermissionMaster.class).fetch().size());
    }

    @Test
    public void callCountReportListsCountsAndCachesTheCalls() throws Exception {
        CallCountReportActivity screen = open("CallCountRpt", CallCountReportActivity.class);
        tap(screen.findViewById(R.id.ll_btn_reports));
        awaitRows(screen.findViewById(R.id.rv_call_count_report), 1);
        assertEquals(1, Select.from(TabCallDetailSummary.class).fetch().size());
    }

    @Test
    public void timeSummaryReportListsThePersonsHours() throws Exception {
        TimeSummaryReportActivity screen = open("TimeSummaryRpt", TimeSummaryReportActivity.class);
        screen.onPopUpListDoneClick("Asha Mehta", "101", "POPUP_PERSON");
        tap(screen.findViewById(R.id.tplaa_ll_btn_reports));
        RecyclerView list = screen.findViewById(R.id.tsr_rv);
        Host.waitFor(() -> rows(list) > 0);
        assertTrue(rows(list) >= 2);
    }

    @Test
    public void deviationReportListsThePersonsDeviationsOfTheRange() throws Exception {
        DeviationReportActivity screen = open("DeviationRpt", DeviationReportActivity.class);
        screen.onPopUpListDoneClick("Asha Mehta", "101", "POPUP_PERSON");
        ((TextView) screen.findViewById(R.id.tplaa_edt_start_date)).setText("11-03-2026");
        ((TextView) screen.findViewById(R.id.tplaa_edt_end_date)).setText("10-03-2026");
        tap(screen.findViewById(R.id.tplaa_ll_btn_reports));
        assertEquals("End Date Should Be Greater Than Start Date.", Host.toastText());
        ((TextView) screen.findViewById(R.id.tplaa_edt_start_date)).setText("01-03-2026");
        tap(screen.findViewById(R.id.tplaa_ll_btn_reports));
        RecyclerView list = screen.findViewById(R.id.rv_deviation_rpt);
        awaitRows(list, 1);
        assertTrue(text(boundRow(list, 0), "2026-03-04"));
    }

    @Test
    public void workPerformanceReportListsTheYear() throws Exception {
        WorkingPerfomanceReportActivity screen = open("WorkPerformanceRpt", WorkingPerfomanceReportActivity.class);
        awaitRows(screen.findViewById(R.id.wpr_rv), 4);
    }

    @Test
    public void activationReportListsTheDaysPromotions() throws Exception {
        PromotorDailyWorkActivity screen = open("ActivationRpt", PromotorDailyWorkActivity.class);
        awaitRows(screen.findViewById(R.id.rv_comp_list), 1);
    }
}
