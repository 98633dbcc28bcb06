package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.viewpager.widget.ViewPager;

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
import app.welralor.activity.CallCountReportActivity;
import app.welralor.activity.ChangePasswordActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DeviationReportActivity;
import app.welralor.activity.DisplayCheckInDataActivity;
import app.welralor.activity.FeedbackActivity;
import app.welralor.activity.NewTravelExpenseListActivity;
import app.welralor.activity.SubmitDataActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TimeSummaryReportActivity;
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
    public void passwordChangeWithAWrongOldPasswordIsRefused() throws Exception {
        ChangePasswordActivity screen = open("ChangePassword", ChangePasswordActivity.class);
        ((TextView) screen.findViewById(R.id.edt_change_password_old)).setText("asha@123"); // hers is Asha@123
        ((TextView) screen.findViewById(R.id.edt_change_password_new)).setText("Asha@2027");
        ((TextView) screen.findViewById(R.id.edt_change_password_confirm)).setText("Asha@2027");
        screen.findViewById(R.id.btn_change_password_submit).performClick();
        Host.waitFor(() -> "The old password is wrong.".equals(Host.toastText()));
        assertEquals("The old password is wrong.", Host.toastText());
        assertFalse(screen.isFinishing());
        assertNotNull(Host.signIn("asha", "Asha@123"));
    }

    @Test
    public void expenseRequestDeletedLeavesTheMonthsList() throws Exception {
        NewTravelExpenseListActivity screen = open("TravelExpenseNew", NewTravelExpenseListActivity.class);
        screen.onDateSet(2026, 2);
        RecyclerView list = screen.findViewById(R.id.rv_new_travel_expense_list);
        awaitRows(list, 2);
        boundRow(list, 0).findViewById(R.id.txt_travel_expense_option_menu).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete_expense));
        Host.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(screen.getString(R.string.Delete_Alert)) != null);
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(screen.getString(R.string.Delete_Alert));
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> rows(list) == 1);
        assertEquals(screen.getString(R.string.EXPENSE_DELETE_SUCCESS), Host.toastText());

        NewTravelExpenseListActivity again = open("TravelExpenseNew", NewTravelExpenseListActivity.class);
        again.onDateSet(2026, 2);
        awaitRows(again.findViewById(R.id.rv_new_travel_expense_list), 1);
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
    public void callCountReportCountsTheCallsOfItsRangeAndCachesThem() throws Exception {
        CallCountReportActivity screen = open("CallCountRpt", CallCountReportActivity.class);
        // The dates as the picker writes them: of Asha's two calls only the open one of today starts in the range.
        java.util.Calendar day = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat picked = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
        day.add(java.util.Calendar.DATE, -1);
        ((TextView) screen.findViewById(R.id.edt_report_start_date)).setText(picked.format(day.getTime()));
        day.add(java.util.Calendar.DATE, 30);
        ((TextView) screen.findViewById(R.id.edt_report_end_date)).setText(picked.format(day.getTime()));
        tap(screen.findViewById(R.id.ll_btn_reports));
        RecyclerView list = screen.findViewById(R.id.rv_call_count_report);
        awaitRows(list, 1);
        View asha = boundRow(list, 0);
        assertEquals("Asha Mehta", ((TextView) asha.findViewById(R.id.txt_card_ccr_engg_name)).getText().toString());
        assertEquals("1", ((TextView) asha.findViewById(R.id.txt_card_ccr_allocated)).getText().toString());
        assertEquals("1", ((TextView) asha.findViewById(R.id.txt_card_ccr_pending)).getText().toString());
        assertEquals("0", ((TextView) asha.findViewById(R.id.txt_card_ccr_completed)).getText().toString());
        assertEquals(1, Select.from(TabCallDetailSummary.class).fetch().size());
    }

    @Test
    public void timeSummaryReportListsTheHoursOfItsRangeWithAnEntryJustSaved() throws Exception {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, new Intent(dashboard, TaskActivity.class).putExtra("ID", "1").putExtra("taskpagetype", "T")).setup().get();
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(3);
        Host.waitFor(() -> task.findViewById(R.id.rv_task_time) != null && ((RecyclerView) task.findViewById(R.id.rv_task_time)).getAdapter() != null);
        ((TextView) task.findViewById(R.id.edt_task_time_Date)).setText("02-12-2026");
        ((TextView) task.findViewById(R.id.edt_task_time_hr)).setText("2");
        ((TextView) task.findViewById(R.id.edt_task_time_min)).setText("15");
        ((TextView) task.findViewById(R.id.edt_task_time_remark)).setText("Collected the signed order");
        task.findViewById(R.id.btn_task_time_save).performClick();
        Host.waitFor(() -> rows(task.findViewById(R.id.rv_task_time)) == 3);

        TimeSummaryReportActivity screen = open("TimeSummaryRpt", TimeSummaryReportActivity.class);
        screen.onPopUpListDoneClick("Asha Mehta", "101", "POPUP_PERSON");
        ((TextView) screen.findViewById(R.id.tplaa_edt_start_date)).setText("02-12-2026");
        ((TextView) screen.findViewById(R.id.tplaa_edt_end_date)).setText("31-12-2026");
        tap(screen.findViewById(R.id.tplaa_ll_btn_reports));
        RecyclerView list = screen.findViewById(R.id.tsr_rv);
        Host.waitFor(() -> rows(list) > 0);
        // The day's header, then the entry; her entry of 1 December is before the range.
        assertEquals(java.util.Arrays.asList("2026-12-02", "Visit Shree Traders for the new price list", "2026-12-02", "2.15", "Collected the signed order", "Task", "T"), Host.rowTexts(list));
    }

    @Test
    public void deviationReportListsThePersonsDeviationsOfTheRangeAndNoneOfAnEmptyOne() throws Exception {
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
        // A range without deviations empties the list.
        ((TextView) screen.findViewById(R.id.tplaa_edt_start_date)).setText("01-04-2026");
        ((TextView) screen.findViewById(R.id.tplaa_edt_end_date)).setText("30-04-2026");
        tap(screen.findViewById(R.id.tplaa_ll_btn_reports));
        Host.waitFor(() -> "No Data Found.".equals(Host.toastText()));
        assertEquals(0, rows(list));
    }

    @Test
    public void workPerformanceReportCountsTheYearsVisitsByTypeWithOnesJustSubmitted() throws Exception {
        java.text.SimpleDateFormat when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        java.util.Calendar lastYear = java.util.Calendar.getInstance();
        lastYear.add(java.util.Calendar.YEAR, -1);
        for (java.util.Date day : new java.util.Date[]{new java.util.Date(), lastYear.getTime()}) {
            // An offline customer visit as the check-in screen keeps it (the visit type's id as its place).
            new TabEmployeeCheckIn(when.format(day), "1", "1", "", "", "0", "0", "Counter talk", "101", "0", "Shree Traders", "", "Surat",
                    "1", "0", "asha", "Customer Visit", "", "Shree Traders", "0", "0", "0", "").save();
        }
        SubmitDataActivity submit = open("Submit Offline Entry", SubmitDataActivity.class);
        submit.findViewById(R.id.cv_submit_checkindata).performClick();
        DisplayCheckInDataActivity sending = Robolectric.buildActivity(DisplayCheckInDataActivity.class, shadowOf(submit).getNextStartedActivity()).setup().get();
        sending.findViewById(R.id.da_btn_SubmitCheckinData).performClick();
        Host.waitFor(sending::isFinishing);

        WorkingPerfomanceReportActivity screen = open("WorkPerformanceRpt", WorkingPerfomanceReportActivity.class);
        RecyclerView list = screen.findViewById(R.id.wpr_rv);
        awaitRows(list, 8); // the months' names, the six visit types of the check-in menu, the totals
        // The third column is this month: this year's visit counts, last year's doesn't.
        assertEquals("Customer Visit", ((TextView) boundRow(list, 1).findViewById(R.id.wpr_card_txt_type)).getText().toString());
        assertEquals("1", ((TextView) boundRow(list, 1).findViewById(R.id.wpr_card_txt_month3)).getText().toString());
        assertEquals("0", ((TextView) boundRow(list, 2).findViewById(R.id.wpr_card_txt_month3)).getText().toString());
        // The totals row adds up the types' rows (her leaves kept among the check-ins among them).
        int types = 0;
        for (int row = 1; row <= 6; row++) {
            types += Integer.parseInt(((TextView) boundRow(list, row).findViewById(R.id.wpr_card_txt_month3)).getText().toString());
        }
        assertEquals(String.valueOf(types), ((TextView) boundRow(list, 7).findViewById(R.id.wpr_card_txt_month3)).getText().toString());
        // Her last tour plan is the one kept for tomorrow.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(tomorrow.getTime()),
                ((TextView) screen.findViewById(R.id.wpr_tour_plan_submission)).getText().toString());
    }
}
