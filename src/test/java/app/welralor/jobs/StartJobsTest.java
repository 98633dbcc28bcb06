package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.activity.CustomerBeatPlanListActivity;
import app.welralor.activity.CustomerProfileActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.DistributorListActivity;
import app.welralor.activity.IdeaActivity;
import app.welralor.activity.IdeaDashboardActivity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.activity.VisitActivity;
import app.welralor.activity.WorkingWindowCountActivity;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.ForeignVisitDARActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.activitymerilcrm.ReportsActivity;
import app.welralor.activitymerilcrm.ReportsViewerActivity;
import app.welralor.fragments.CustomerProfileMerchandiseFragment;
import app.welralor.fragments.AddUpdateServiceCall;
import app.welralor.fragments.DashboardData;
import app.welralor.fragments.DashboardDataV_2;
import app.welralor.fragments.IdeaAssigneeBottomSheet;
import app.welralor.fragmentsCRM.PartyWiseInvoiceListFragment;
import app.welralor.activity.DisplayCheckInDataActivity;
import app.welralor.activity.EmployeeProfileActivity;
import app.welralor.activity.ForgotPassowordActivity;
import app.welralor.activitymerilcrm.GroupWiseOrderDetailActivity;
import app.welralor.activity.LoginActivity;
import app.welralor.activity.MerilSetuDashboard;
import app.welralor.activity.RegistrationActivity;
import app.welralor.activity.ServiceCallActivity;
import app.welralor.activity.SettingActivity;
import app.welralor.activity.SpecificTypeTaskDetailActivity;
import app.welralor.activity.SubmitDataActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskListActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.activity.TrelloNotificationActivity;
import app.welralor.activity.SynchronizationActivity;
import app.welralor.activity.TimeZoneActivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabPersonWiseDashboardList;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.LeadDashboard;
import app.welralor.fragments.SalesAccuproDashboard;
import app.welralor.fragments.SalesReportAccuproDashboard;
import app.welralor.fragments.SalesReportDashboard;
import app.welralor.fragments.ServiceDashboard;
import stubserver.StubServer;

/** The start, session and dashboard jobs, each from where the program starts it. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class StartJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The toolbar's instant task form opened on that dashboard, the task's name typed in; the screen holding it. */
    private static app.welralor.utilities.InstantModulesActivity instantTask(DashboardActivity dashboard, String name) throws InterruptedException {
        shadowOf(dashboard).clickMenuItem(R.id.instanttask);
        app.welralor.utilities.InstantModulesActivity instant = next(dashboard, app.welralor.utilities.InstantModulesActivity.class);
        boundRow(instant.findViewById(R.id.rv_instant_modules), 0).findViewById(R.id.common_textview).performClick();
        Host.waitFor(() -> instantTaskForm(instant) != null);
        ((TextView) instantTaskForm(instant).findViewById(R.id.edt_it_task_name)).setText(name);
        return instant;
    }

    /** The instant task given to that person from its assignee picker, and saved. */
    private static void givenTo(app.welralor.utilities.InstantModulesActivity instant, String person) throws Exception {
        instantTaskForm(instant).findViewById(R.id.edt_it_assigned_to).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        tick(instant, "assignto", person);
        instantTaskForm(instant).findViewById(R.id.img_it_save).performClick();
        Host.waitFor(instant::isFinishing);
    }

    private static View instantTaskForm(app.welralor.utilities.InstantModulesActivity instant) {
        android.app.Fragment form = instant.getFragmentManager().findFragmentByTag(app.welralor.dialog.InstantTaskDialog.class.getName());
        return form == null ? null : form.getView();
    }

    /** The screen the activity started last, built from the intent it started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static SettingActivity settings(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.btn_db_nav_header_setting).performClick();
        return next(dashboard, SettingActivity.class);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private static boolean panelShown(String dashboardListId) {
        return com.meltetec.query.Select.from(TabPersonWiseDashboardList.class).where("dashboardlistid = ?", dashboardListId).fetch().get(0).status;
    }

    /** Taps the row with this text in an open PopUpListWithSearch with a finger, the list scrolled to it. */
    private static void pick(android.app.Fragment popup, String label) {
        RecyclerView list = popup.getView().findViewById(R.id.rv_popup_list_with_search);
        for (int i = 0; i < rows(list); i++) {
            if (label.contentEquals(((TextView) boundRow(list, i).findViewById(R.id.txt_popup_list_with_search_value)).getText())) {
                list.scrollToPosition(i);
                Host.tap(popup.getView().getRootView(), label);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Ticks the entry with this text in an open PopUpCheckListWithSearch and confirms it. */
    private static void tick(android.app.Fragment popup, String label) {
        RecyclerView list = popup.getView().findViewById(R.id.rv_popup_list_with_search);
        for (int i = 0; i < rows(list); i++) {
            CompoundButton box = boundRow(list, i).findViewById(R.id.chk_box_popup_list_with_search);
            if (label.contentEquals(box.getText())) box.setChecked(true);
        }
        popup.getView().findViewById(R.id.ll_popup_list_with_search_done).performClick();
    }

    /** Pages the dashboard's tabs until the one of this type is shown, and returns its view. */
    private static View tab(DashboardActivity dashboard, Class<? extends Fragment> type) throws InterruptedException {
        ViewPager pager = dashboard.findViewById(R.id.container);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            Host.waitFor(() -> true);
            for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint()) return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Waits for the chart's line with this text (the chart stand-in lists its values) and taps it. */
    private static void tapValue(View chart, String text) throws InterruptedException {
        Host.waitFor(() -> line(chart, text) != null);
        assertTrue("no value " + text, line(chart, text) != null);
        line(chart, text).performClick();
        Host.waitFor(() -> true);
    }

    private static View line(View root, String text) {
        if (root instanceof TextView) return text.contentEquals(((TextView) root).getText()) ? root : null;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = line(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens a screen the login form links to, as the link's tap starts it. */
    private static <T extends Activity> T fromLogin(int link, Class<T> screen) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        return next(login, screen);
    }

    private static ForgotPassowordActivity forgotPassword(String user) throws Exception {
        ForgotPassowordActivity screen = fromLogin(R.id.txtview_login_forget_pwd, ForgotPassowordActivity.class);
        CompoundButton domainSwitch = screen.findViewById(R.id.switch_login_domain_eff_user);
        domainSwitch.setChecked(true);
        domainSwitch.setChecked(false);
        type(screen, R.id.edt_domain_name, "demo.local");
        type(screen, R.id.edt_forget_pwd_uname, user);
        screen.findViewById(R.id.btn_forget_pwd_submit).performClick();
        return screen;
    }

    @Test
    public void forgotPasswordIsSentBeforeSignIn() throws Exception {
        forgotPassword("asha");
        Host.waitFor(() -> String.valueOf(Host.toastText()).startsWith("A new password"));
        assertEquals("A new password has been sent to the e-mail of asha.", Host.toastText());
    }

    @Test
    public void forgotPasswordForAnUnknownUserShowsTheServersError() throws Exception {
        forgotPassword("nobody");
        Host.waitFor(() -> "No Data Found".equals(Host.toastText()));
        assertEquals("No Data Found", Host.toastText());
    }

    @Test
    public void registrationIsSentBeforeSignIn() throws Exception {
        // The login form hides its register link; its tap still starts the form.
        RegistrationActivity screen = fromLogin(R.id.txt_login_register, RegistrationActivity.class);
        type(screen, R.id.edt_register_name, "Kiran Shah");
        type(screen, R.id.edt_register_mobile, "9876543210");
        type(screen, R.id.edt_register_username, "kiran");
        type(screen, R.id.edt_register_company, "Shah Traders");
        screen.findViewById(R.id.btn_register_register).performClick();
        Host.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("Registration", Host.toastText());
    }

    @Test
    public void registrationChecksTheFormBeforeSending() throws Exception {
        RegistrationActivity screen = fromLogin(R.id.txt_login_register, RegistrationActivity.class);
        screen.findViewById(R.id.btn_register_register).performClick();
        assertEquals("Please Enter Name!!!", alertMessage());
        type(screen, R.id.edt_register_name, "Kiran Shah");
        type(screen, R.id.edt_register_mobile, "98765");
        screen.findViewById(R.id.btn_register_register).performClick();
        assertEquals("Please Enter Valid Mobile Number!!!", alertMessage());
        type(screen, R.id.edt_register_mobile, "9876543210");
        type(screen, R.id.edt_register_username, "kiran");
        type(screen, R.id.edt_register_company, "Shah Traders");
        type(screen, R.id.edt_register_email, "kiran@shah");
        screen.findViewById(R.id.btn_register_register).performClick();
        assertEquals("Please Enter Valid Email!!!", alertMessage());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void faqsSecondCategoryListsItsQuestions() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // FAQsActivity is in the manifest, and no code of the project starts it.
        app.welralor.activity.FAQsActivity faqs = Robolectric.buildActivity(app.welralor.activity.FAQsActivity.class, new Intent(dashboard, app.welralor.activity.FAQsActivity.class)).setup().get();
        ViewPager pager = faqs.findViewById(R.id.FAQsViewpager);
        Host.waitFor(() -> pager.getAdapter() != null && faqs.getSupportFragmentManager().getFragments().size() == 2);
        RecyclerView first = faqs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.faqs_subcategory_recyclerview);
        Host.waitFor(() -> Host.rowTexts(first).contains("How do I mark my day in?"));
        Host.tap(faqs.getWindow().getDecorView(), "Orders");
        RecyclerView second = faqs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.faqs_subcategory_recyclerview);
        Host.waitFor(() -> Host.rowTexts(second).contains("How do I book an order for a customer?"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.rowTexts(second).contains("How do I book an order for a customer?"));
    }

    private static String alertMessage() {
        return ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void settingsPanelUntickedLeavesTheDashboardAndIsKeptByTheServer() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        int tabs = ((ViewPager) dashboard.findViewById(R.id.container)).getAdapter().getCount();
        SettingActivity screen = settings(dashboard);
        RecyclerView panels = screen.findViewById(R.id.ll_stng_rv_select_dashboard);
        int row = 0;
        while (!"My Tasks".contentEquals(((TextView) boundRow(panels, row).findViewById(R.id.cv_select_dashboard_txt_name)).getText())) row++;
        ((CompoundButton) boundRow(panels, row).findViewById(R.id.cv_select_dashboard_chk)).setChecked(false);
        Host.waitFor(() -> !panelShown("211"));
        assertEquals(false, panelShown("211"));
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ViewPager pages = dashboard.findViewById(R.id.container);
        assertEquals(tabs - 1, pages.getAdapter().getCount());
        // My Tasks was the second page; Sales Report takes its place and shows its own dashboard.
        assertEquals("Sales Report", pages.getAdapter().getPageTitle(1).toString());
        pages.setCurrentItem(1);
        Host.waitFor(() -> true);
        java.util.List<Class<?>> shown = new java.util.ArrayList<>();
        for (Fragment page : dashboard.getSupportFragmentManager().getFragments()) {
            if (page.isAdded() && !page.isDetached() && page.getView() != null && page.getView().getParent() == pages) shown.add(page.getClass());
        }
        assertTrue(shown.toString(), shown.contains(SalesReportDashboard.class));
        assertFalse(shown.toString(), shown.contains(DashboardDataV_2.class));

        Host.signIn("asha", "Asha@123");
        assertEquals(false, panelShown("211"));
    }

    @Test
    public void companySwitchSynchronisesAndReturnsToTheDashboard() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        new SharedPrefManager(dashboard).SetSPDataString("ChildCompany",
                "[{\"Name\":\"Demo Traders\",\"CompanyID\":\"1\"},{\"Name\":\"Demo Exports\",\"CompanyID\":\"7\"}]");
        SettingActivity screen = settings(dashboard);
        ((com.rey.material.widget.Spinner) screen.findViewById(R.id.sp_stng_change_companys)).setSelection(1);
        SynchronizationActivity sync = next(screen, SynchronizationActivity.class);
        Host.waitFor(() -> Host.startedLast(sync, DashboardActivity.class));
        assertEquals("7", new SharedPrefManager(sync).GetSPDataString("SP_CompanyID", ""));
        next(sync, DashboardActivity.class);
    }

    /** The sync after sign-in keeps the server's distributor rates on the phone. */
    @Test
    public void signInSyncKeepsTheDistributorRates() throws Exception {
        Host.signIn("asha", "Asha@123");
        java.util.List<app.welralor.databasemanager.TabDistributorProductMargin> rates = Smart.Select("1=1", app.welralor.databasemanager.TabDistributorProductMargin.class);
        assertEquals(1, rates.size());
        assertEquals(175.0, rates.get(0).rate, 0.001);
    }

    @Test
    public void timeZonePickedIsSavedAndShownInSettings() throws Exception {
        SettingActivity settings = settings(Host.signIn("asha", "Asha@123"));
        settings.findViewById(R.id.ll_stng_timzone).performClick();
        TimeZoneActivity screen = next(settings, TimeZoneActivity.class);
        RecyclerView zones = screen.findViewById(R.id.frg_time_zone_rv);
        Host.waitFor(() -> rows(zones) == 3);
        type(screen, R.id.frg_time_zone_edt_search_bar, "gmt");
        assertEquals(1, rows(zones));
        type(screen, R.id.frg_time_zone_edt_search_bar, "");
        assertEquals(3, rows(zones));
        ((CompoundButton) boundRow(zones, 1).findViewById(R.id.card_time_zone_rdb)).setChecked(true);
        Host.waitFor(() -> "Time Zone Updated Successfully.".equals(Host.toastText()));
        assertEquals("Arabian Standard Time", new SharedPrefManager(screen).GetSPDataString("SP_USER_TIME_ZONE", ""));

        screen.onBackPressed();
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("Arabian Standard Time", ((TextView) settings.findViewById(R.id.txt_stng_selected_timezone)).getText().toString());
    }

    @Test
    public void employeeProfileSaveIsShownWhenReopened() throws Exception {
        Intent intent = Host.openMenu(Host.signIn("asha", "Asha@123"), "SafetyDashboard");
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, intent).setup().get();
        safety.rl_employee_profile.performClick();
        Intent profileIntent = shadowOf(safety).getNextStartedActivity();
        EmployeeProfileActivity screen = Robolectric.buildActivity(EmployeeProfileActivity.class, profileIntent).setup().get();
        TextView email = screen.findViewById(R.id.edt_emp_profile_email_personal);
        Host.waitFor(() -> "Asha Mehta".contentEquals(((TextView) screen.findViewById(R.id.edt_emp_profile_name)).getText()));
        assertEquals("Surat Office", ((TextView) screen.findViewById(R.id.edt_emp_profile_location)).getText().toString());
        email.setText("asha.mehta@mail.example");
        View location = screen.findViewById(R.id.edt_emp_profile_location);
        ((TextView) location).setText("");
        screen.findViewById(R.id.cv_emp_profile_submit).performClick();
        assertEquals("Please Select Location", Host.toastText());
        location.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag("popup_location") != null);
        pick(screen.getFragmentManager().findFragmentByTag("popup_location"), "Ahmedabad Office");
        screen.findViewById(R.id.cv_emp_profile_submit).performClick();
        Host.waitFor(() -> "Data Update Successfully.".equals(Host.toastText()));

        EmployeeProfileActivity again = Robolectric.buildActivity(EmployeeProfileActivity.class, profileIntent).setup().get();
        TextView emailAgain = again.findViewById(R.id.edt_emp_profile_email_personal);
        Host.waitFor(() -> emailAgain.getText().length() > 0);
        assertEquals("asha.mehta@mail.example", emailAgain.getText().toString());
        assertEquals("Ahmedabad Office", ((TextView) again.findViewById(R.id.edt_emp_profile_location)).getText().toString());
        assertTrue(((CompoundButton) again.findViewById(R.id.rb_emp_profile_female)).isChecked());
    }

    @Test
    public void notificationsListTheTaskAnotherGaveAndOpenIt() throws Exception {
        // Asha gives Ravi two instant tasks from her toolbar (the form has her ticked already); the kept one she gave him is of 1 December 2026.
        DashboardActivity asha = Host.signIn("asha", "Asha@123");
        for (String name : new String[] {"Call the Vapi dealer", "Count the Dahej stock"}) {
            givenTo(instantTask(asha, name), "Ravi Patel");
        }

        DashboardActivity dashboard = Host.signIn("ravi", "Ravi@123");
        // A finger on the word the toolbar shows under the Notification picture.
        Host.tap(dashboard.getWindow().getDecorView(), "Notification");
        TrelloNotificationActivity screen = next(dashboard, TrelloNotificationActivity.class);
        RecyclerView groups = screen.findViewById(R.id.rv_trello_notification_list);
        // The newest first: Today above Earlier, and in Today the task given last on top.
        Host.waitFor(() -> rows(groups) == 2);
        View group = boundRow(groups, 0);
        assertEquals("Today", ((TextView) group.findViewById(R.id.txt_notification_title)).getText().toString());
        assertEquals("Earlier", ((TextView) boundRow(groups, 1).findViewById(R.id.txt_notification_title)).getText().toString());
        RecyclerView given = group.findViewById(R.id.rv_notification_task_list);
        assertEquals(2, rows(given));
        View row = boundRow(given, 0);
        assertEquals("Asha Mehta gave you a task: Count the Dahej stock",
                ((TextView) row.findViewById(R.id.txt_notification_message)).getText().toString());
        row.findViewById(R.id.icl_notification_view).performClick();
        TaskV2Activity task = next(screen, TaskV2Activity.class);
        TextView name = task.findViewById(R.id.edt_at_task_name);
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("Count the Dahej stock", name.getText().toString());
    }

    @Test
    public void sharedPhotoTaskListShowsTheServersTasksAndAddsToOne() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        java.util.ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> photos = new java.util.ArrayList<>();
        photos.add(new InstantTaskUploadDocumentModelClass.fileDatas("site.jpg", "", false, "", ""));
        TaskListActivity screen = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(dashboard, TaskListActivity.class).putParcelableArrayListExtra("FilePath", photos)).setup().get();
        RecyclerView tasks = screen.findViewById(R.id.rv_task_list);
        Host.waitFor(() -> rows(tasks) == 1);
        View row = boundRow(tasks, 0);
        assertEquals("Visit Shree Traders for the new price list", ((TextView) row.findViewById(R.id.tsk_txt_tasktitle)).getText().toString());
        row.findViewById(R.id.tsk_img_follow_task).performClick();
        Host.waitFor(() -> "You are now following this task.".equals(Host.toastText()));
        assertEquals("You are now following this task.", Host.toastText());
        row.findViewById(R.id.tsk_itcl_task_view).performClick();
        Host.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Do You Want to add Image In Task ?") != null);
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Do You Want to add Image In Task ?");
        ((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent task = Host.started(screen, TaskActivity.class);
        assertEquals("1", task.getStringExtra("ID"));
        assertEquals(1, task.getParcelableArrayListExtra("FilePath").size());
    }

    @Test
    public void taskListDeleteRemovesTheTaskFromTheServer() throws Exception {
        TaskListActivity screen = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(Host.signIn("asha", "Asha@123"), TaskListActivity.class)).setup().get();
        RecyclerView tasks = screen.findViewById(R.id.rv_task_list);
        Host.waitFor(() -> rows(tasks) == 1);
        boundRow(tasks, 0).findViewById(R.id.tsk_img_delete_task).performClick();
        Host.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Are you sure want to delete this task?") != null);
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Are you sure want to delete this task?");
        ((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> rows(tasks) == 0);
        assertEquals("Task Deleted Successfully.", Host.toastText());

        TaskListActivity again = Robolectric.buildActivity(TaskListActivity.class, screen.getIntent()).setup().get();
        Host.waitFor(() -> again.findViewById(R.id.txt_task_list_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(again.findViewById(R.id.rv_task_list)));
    }

    @Test
    public void offlineCheckInIsUploadedAndMarkedSent() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // An offline check-in as the check-in screen stores it (no coordinates, no check-out yet).
        TabEmployeeCheckIn checkIn = new TabEmployeeCheckIn("2026-12-01 10:00:00", "Customer", "1", "", "", "0", "0", "",
                "101", "0", "Shree Traders", "", "Surat", "1", "0", "asha", "Customer Visit", "", "Shree Traders", "0", "", "", "");
        checkIn.save();
        SubmitDataActivity submit = Robolectric.buildActivity(SubmitDataActivity.class, Host.openMenu(dashboard, "Submit Offline Entry")).setup().get();
        submit.findViewById(R.id.cv_submit_checkindata).performClick();
        DisplayCheckInDataActivity screen = next(submit, DisplayCheckInDataActivity.class);
        screen.findViewById(R.id.da_btn_SubmitCheckinData).performClick();
        Host.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(0, Smart.Select("IsSync=0", TabEmployeeCheckIn.class).size());
        assertEquals("0", ((TextView) submit.findViewById(R.id.txt_submit_checkin_counter)).getText().toString());
    }

    @Test
    public void salesReportTabOpensVisitPerformanceOnTheFirstTap() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // A retail visit checked in at Mehta Distributors' retailer.
        Host.retailVisitAtDesaiMart(dashboard);
        assertEquals("Checked In Successfully!!", Host.toastText());
        View tab = tab(dashboard, SalesReportDashboard.class);
        tab.findViewById(R.id.wpr_ll_vpr_expand).performClick();
        RecyclerView visits = tab.findViewById(R.id.wpr_rv_visit_performance);
        Host.waitFor(() -> rows(visits) == 1);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.wpr_ll_vpr).getVisibility());
        // Her customers by type: two distributors, one of them visited (Mehta, through its retailer).
        assertEquals("[Distributor, 2, 1, 1, 1]", Host.texts(boundRow(visits, 0)).toString());
        tapValue(tab.findViewById(R.id.chart_vpr), "Missed: 1");
    }

    @Test
    public void orderSummaryTabGoesFromCategoryToPersonToGroupDetail() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        View tab = tab(dashboard, SalesReportAccuproDashboard.class);
        // Today's bottles of asha and the one reporting to her; then hers; then her bottles' item group.
        tapValue(tab.findViewById(R.id.srad_piechart_category_wise_order), "Bottles: 6");
        tapValue(tab.findViewById(R.id.srad_piechart_person_wise_order), "Asha Mehta: 5");
        tapValue(tab.findViewById(R.id.srad_piechart_group_wise_order), "Bottles: 5");
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(GroupWiseOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail lists the line the slice counts: five bottles for 1100.
        GroupWiseOrderDetailActivity detail = Robolectric.buildActivity(GroupWiseOrderDetailActivity.class, intent).setup().get();
        RecyclerView lines = detail.findViewById(R.id.gwod_rv_order_list);
        Host.waitFor(() -> rows(lines) == 1);
        assertTrue(Host.rowTexts(lines).contains("Steel Bottle 750 ml"));
        assertEquals("1100.0", ((TextView) detail.findViewById(R.id.gwod_txt_TotalPrice)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void salesTabCardsOpenTheirScreensToAFingerOnTheirNames() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // On a phone each tab shows its whole name on one line, and a finger on "Sales" opens its tab.
        com.google.android.material.tabs.TabLayout strip = dashboard.findViewById(R.id.tabs);
        Host.tap(strip.getRootView(), "Sales");
        assertEquals("Sales", strip.getTabAt(strip.getSelectedTabPosition()).getText());
        for (int i = 0; i < strip.getTabCount(); i++) {
            TextView name = (TextView) line(strip, strip.getTabAt(i).getText().toString());
            assertEquals(name.getText() + " whole", "1 line, 0 cut", name.getLineCount() + " line, " + name.getLayout().getEllipsisCount(0) + " cut");
        }
        View tab = tab(dashboard, SalesAccuproDashboard.class);
        String[][] cards = {{"DAR", ForeignVisitDARActivity.class.getName()}, {"Day In / Day Out", DayInOutActivity.class.getName()},
                {"Check In", DARCRMActivity.class.getName()}, {"Order List", OrderListCRMActivity.class.getName()},
                {"Master Sync", SynchronizationActivity.class.getName()}};
        for (String[] card : cards) {
            Host.tap(tab.getRootView(), card[0]);
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(card[0], card[1], opened == null ? "nothing" : opened.getComponent().getClassName());
        }
    }

    @Test
    public void leadDashboardTabShowsItsSectionsAndFilters() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        View tab = tab(dashboard, LeadDashboard.class);
        // Each section opens, and loads, from a finger on its header's title.
        Host.tap(tab.getRootView(), "Leads By Day");
        tapValue(tab.findViewById(R.id.ld_bar_lead_by_day), "0: 1"); // her one lead, on its start day
        Host.tap(tab.getRootView(), "Top Active Leads");
        RecyclerView active = tab.findViewById(R.id.ld_rv_top_active_leads);
        Host.waitFor(() -> rows(active) == 1);
        assertEquals(1, rows(active));
        assertEquals("Shree Traders", ((TextView) boundRow(active, 0).findViewById(R.id.txt_cv_top_awl_client)).getText().toString());

        Host.tap(tab.getRootView(), "Department");
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag("popup_department") != null);
        assertTrue(dashboard.getFragmentManager().findFragmentByTag("popup_department") != null);
        Host.tap(tab.getRootView(), "Branch");
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag("popup_branch") != null);
        assertTrue(dashboard.getFragmentManager().findFragmentByTag("popup_branch") != null);
        Host.tap(tab.getRootView(), "User");
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag("popup_user") != null);

        // Another person picked: the sections opened after the search show his leads.
        tick(dashboard.getFragmentManager().findFragmentByTag("popup_user"), "Ravi Patel");
        tab.findViewById(R.id.fp_btnSearch).performClick();
        // The search hides the filter panel; a finger on the toolbar's Filter shows it again.
        assertEquals(View.GONE, tab.findViewById(R.id.lead_filter_panel).getVisibility());
        Host.tap(dashboard.getWindow().getDecorView(), "Filter");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lead_filter_panel).getVisibility());
        Host.tap(tab.getRootView(), "Top Active Leads");
        Host.waitFor(() -> rows(active) == 1 && "Patel Stores".contentEquals(((TextView) boundRow(active, 0).findViewById(R.id.txt_cv_top_awl_client)).getText()));
        assertEquals("Patel Stores", ((TextView) boundRow(active, 0).findViewById(R.id.txt_cv_top_awl_client)).getText().toString());
        assertEquals("120000", ((TextView) boundRow(active, 0).findViewById(R.id.txt_cv_top_awl_est_val)).getText().toString());
    }

    @Test
    public void leadDashboardSectionSearchedForADurationWithoutLeadsShowsNone() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        View tab = tab(dashboard, LeadDashboard.class);
        com.github.mikephil.charting.charts.BarChart byDay = tab.findViewById(R.id.ld_bar_lead_by_day);
        Host.tap(tab.getRootView(), "Leads By Day");
        tapValue(byDay, "0: 1");

        // Today alone: her lead started in January, so the section opened after the search has no bar.
        Host.tap(tab.getRootView(), "Duration");
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        android.app.DialogFragment picker = (android.app.DialogFragment) dashboard.getFragmentManager().findFragmentByTag("Datepickerdialog");
        ((android.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        tab.findViewById(R.id.fp_btnSearch).performClick();
        Host.tap(tab.getRootView(), "Leads By Day");
        Host.waitFor(() -> byDay.getData() == null);
        assertEquals(null, byDay.getData());
    }

    @Test
    public void serviceDashboardTabShowsCallsByDayTypeAndEngineer() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        View tab = tab(dashboard, ServiceDashboard.class);
        // Each section opens, and loads, from a finger on its header's title.
        Host.tap(tab.getRootView(), "Calls By Day");
        tapValue(tab.findViewById(R.id.scd_bar_call_by_day), "0: 1"); // today's call
        tapValue(tab.findViewById(R.id.scd_bar_call_by_day), "1: 1"); // the one of two days ago
        Host.tap(tab.getRootView(), "Engineer Wise Calls");
        tapValue(tab.findViewById(R.id.scd_pie_engineer_wise_calls), "Asha Mehta: 2");

        // A call saved today through the call screen joins today's bar when the section opens again.
        Intent toCall = new Intent(dashboard, ServiceCallActivity.class).putExtra("0", "").putExtra("start_date", 0L).putExtra("service_call_type", "service_call");
        ServiceCallActivity call = Robolectric.buildActivity(ServiceCallActivity.class, toCall).setup().get();
        ((TextView) call.findViewById(R.id.ausc_edt_client)).setText("Shree");
        Host.waitFor(() -> call.getFragmentManager().findFragmentByTag(AddUpdateServiceCall.POPUP_CLIENT) != null);
        pick(call.getFragmentManager().findFragmentByTag(AddUpdateServiceCall.POPUP_CLIENT), "Shree Traders");
        Host.waitFor(() -> call.getFragmentManager().findFragmentByTag(AddUpdateServiceCall.POPUP_PRODUCT) != null);
        pick(call.getFragmentManager().findFragmentByTag(AddUpdateServiceCall.POPUP_PRODUCT), "Water Purifier - WP-7781");
        ((TextView) call.findViewById(R.id.ausc_edt_complaint_title)).append("Filter leaking");
        ((TextView) call.findViewById(R.id.ausc_edt_reported_problem)).setText("Water drips under the unit");
        shadowOf(call).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Data Saved Successfully.".equals(Host.toastText()));
        Host.tap(tab.getRootView(), "Calls By Day");
        Host.tap(tab.getRootView(), "Calls By Day");
        tapValue(tab.findViewById(R.id.scd_bar_call_by_day), "0: 2");
        Host.tap(tab.getRootView(), "Calls By Type");
        tapValue(tab.findViewById(R.id.scd_bar_call_by_type), "0: 1"); // the seeded Installation
        tapValue(tab.findViewById(R.id.scd_bar_call_by_type), "1: 2"); // the seeded Complaint and the one saved
        // Its header closes its own chart again.
        Host.tap(tab.getRootView(), "Calls By Type");
        assertEquals(View.GONE, tab.findViewById(R.id.scd_bar_call_by_type).getVisibility());
    }

    @Test
    public void partyWiseOutstandingOpensTheTappedPartysInvoices() throws Exception {
        ReportsViewerActivity party = partyWiseOutstanding();
        RecyclerView parties = party.findViewById(R.id.frg_report_viewer_rv);
        // A finger on the row's invoice count: the pop-up of the party's ordered products by category.
        Host.tap(parties, "1");
        Host.waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView categories = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_cwop_rv_category);
        assertEquals(java.util.Arrays.asList("Bottles", "5"), Host.rowTexts(categories));
        RecyclerView invoices = invoices(party);
        assertEquals(1, rows(invoices));
        assertTrue(Host.rowTexts(invoices).contains("Shree Traders"));
    }

    @Test
    public void aReceivedAmountTypedPastTheInvoicesDueKeepsWhatFitsAndSavesThat() throws Exception {
        View invoice = boundRow(invoices(partyWiseOutstanding()), 0);
        TextView received = invoice.findViewById(R.id.cv_ddos_edt_order_received_amt);
        // Typed key by key: the fourth digit would take 2000 of the 1100 due, and is not kept.
        for (String digit : new String[]{"2", "0", "0", "0"}) received.append(digit);
        assertEquals("200", received.getText().toString());
        assertEquals("900.0/1100.0", ((TextView) invoice.findViewById(R.id.cv_ddos_txt_order_remaining_amt)).getText().toString());
        invoice.findViewById(R.id.cv_ddos_img_rec_pay_save).performClick();
        Host.waitFor(() -> "Payment Received Successfully.".equals(Host.toastText()));
        assertEquals("Payment Received Successfully.", Host.toastText());
        java.util.Map<String, com.google.gson.JsonArray> kept = org.robolectric.util.ReflectionHelpers.getField(server, "collections");
        com.google.gson.JsonObject paid = null;
        for (com.google.gson.JsonElement order : kept.get("salesorders")) {
            if ("9003".equals(order.getAsJsonObject().get("orderid").getAsString())) paid = order.getAsJsonObject();
        }
        assertEquals(900, paid.get("remainingamount").getAsDouble(), 0);
    }

    /** The party-wise outstanding report opened from the order collection reports, its one party listed; the screen showing it. */
    private static ReportsViewerActivity partyWiseOutstanding() throws InterruptedException {
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class, Host.openMenu(Host.signIn("asha", "Asha@123"), "OrderCollection")).setup().get();
        reports.findViewById(R.id.cr_txt_party_wise_os).performClick();
        ReportsViewerActivity party = Robolectric.buildActivity(ReportsViewerActivity.class, shadowOf(reports).getNextStartedActivity()).setup().visible().get();
        Host.waitFor(() -> rows(party.findViewById(R.id.frg_report_viewer_rv)) == 1);
        return party;
    }

    /** The listed party's invoices, opened from its row, once the one invoice is listed. */
    private static RecyclerView invoices(ReportsViewerActivity party) throws InterruptedException {
        boundRow(party.findViewById(R.id.frg_report_viewer_rv), 0).findViewById(R.id.cv_opsw_ll_parent).performClick();
        Host.waitFor(() -> party.getSupportFragmentManager().findFragmentByTag(PartyWiseInvoiceListFragment.class.getName()) != null);
        RecyclerView invoices = party.getSupportFragmentManager().findFragmentByTag(PartyWiseInvoiceListFragment.class.getName())
                .getView().findViewById(R.id.frg_report_viewer_rv);
        Host.waitFor(() -> rows(invoices) == 1);
        return invoices;
    }

    @Test
    public void safetyDashboardOpensThePrecautionsAndVideosInDetail() throws Exception {
        Intent intent = Host.openMenu(Host.signIn("asha", "Asha@123"), "SafetyDashboard");
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, intent).setup().get();
        Host.waitFor(() -> "Safe".contentEquals(((TextView) safety.findViewById(R.id.txt_safety_status)).getText()));
        safety.findViewById(R.id.txt_precaution_footer).performClick();
        RecyclerView precautions = safety.findViewById(R.id.rv_precautions_detail);
        Host.waitFor(() -> rows(precautions) == 2);
        assertEquals(View.VISIBLE, precautions.getVisibility());
        assertTrue(Host.rowTexts(precautions).contains("On the road"));
        safety.findViewById(R.id.txt_precaution_footer).performClick();
        assertEquals(View.GONE, precautions.getVisibility());
        safety.findViewById(R.id.txt_more_trending_videos).performClick();
        RecyclerView videos = safety.findViewById(R.id.rv_all_trending_videos_list);
        Host.waitFor(() -> rows(videos) == 1);
        assertTrue(Host.rowTexts(videos).contains("Safety videos"));
        safety.findViewById(R.id.txt_back_to_home).performClick();
        assertEquals(View.GONE, videos.getVisibility());
    }

    @Test
    public void ideaAssigneesAreListedFromTheDashboard() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(Host.signIn("asha", "Asha@123"), "IdeaDashboard")).setup().get();
        RecyclerView list = ideas.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> rows(list) == 2);
        boundRow(list, 0).findViewById(R.id.iv_idea_dashboard_list_user).performClick();
        Host.waitFor(() -> ideas.getSupportFragmentManager().findFragmentByTag("IdeaAssigneeBottomSheet") != null);
        IdeaAssigneeBottomSheet sheet = (IdeaAssigneeBottomSheet) ideas.getSupportFragmentManager().findFragmentByTag("IdeaAssigneeBottomSheet");
        RecyclerView assignees = sheet.getDialog().findViewById(R.id.rv_assignees);
        Host.waitFor(() -> rows(assignees) == 2);
        assertTrue(Host.rowTexts(assignees).containsAll(java.util.Arrays.asList("Asha Mehta", "Ravi Patel")));
    }

    @Test
    public void customersAreFilteredByABeatPickedFromTheServersBeats() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // A company that plans beats (the sync's allowbeatplan) shows the beat row.
        new SharedPrefManager(dashboard).SetSPDataBoolean("SP_SHOW_BEAT_PLAN_VIEW", true);
        CustomerBeatPlanListActivity customers = Robolectric.buildActivity(CustomerBeatPlanListActivity.class, Host.openMenu(dashboard, "OrderDetails")).setup().get();
        View beat = customers.findViewById(R.id.fcbpl_rvDistributorBeat);
        assertEquals(View.VISIBLE, beat.getVisibility());
        beat.performClick();
        Host.waitFor(() -> customers.getFragmentManager().findFragmentByTag("popup_beat") != null);
        pick(customers.getFragmentManager().findFragmentByTag("popup_beat"), "Ring Road");
        customers.findViewById(R.id.fcbpl_txtDistributorFilter).performClick();
        RecyclerView list = customers.findViewById(R.id.acbpl_rv_customer_list);
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, rows(list));
        assertTrue(Host.rowTexts(list).containsAll(java.util.Arrays.asList("Shree Traders", "Desai Mart")));
    }

    /** The first customer's card of the retail visit, opened from a visit reminder (push type RC). */
    private static View customerCard(DashboardActivity dashboard) throws InterruptedException {
        VisitActivity types = Host.visitReminder(dashboard);
        Host.waitFor(() -> line(types.getWindow().getDecorView(), "Retail Visit") != null);
        View retail = line(types.getWindow().getDecorView(), "Retail Visit");
        while (retail.getId() != R.id.va_cvVisitType) retail = (View) retail.getParent();
        retail.performClick();
        DistributorListActivity visit = Robolectric.buildActivity(DistributorListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        RecyclerView cards = visit.findViewById(R.id.adl_rv_distributor_list);
        Host.waitFor(() -> rows(cards) > 0);
        View card = boundRow(cards, 0);
        card.findViewById(R.id.chl_lldistributorlist).performClick();
        return card;
    }

    @Test
    public void outletImageTakenOfTheCustomerIsUploadedListedAndOpens() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        View card = customerCard(dashboard);
        card.findViewById(R.id.chl_ll_distributorlist_panel_merchandise).performClick();
        Activity visit = (Activity) card.getContext();
        CustomerProfileActivity profile = Robolectric.buildActivity(CustomerProfileActivity.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        ((ViewPager) profile.findViewById(R.id.pager)).setCurrentItem(1, false);
        Host.waitFor(() -> true);
        Fragment outlet = null;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerProfileMerchandiseFragment) outlet = f;
        }
        RecyclerView images = outlet.getView().findViewById(R.id.crm_cust_contact_person_list);
        Host.waitFor(() -> images.getAdapter() != null);
        assertEquals(0, rows(images));
        // A picture taken with the camera into the file the tab names, confirmed and uploaded.
        shadowOf(profile.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        outlet.getView().findViewById(R.id.fab_add_contact_person).performClick();
        Intent camera = shadowOf(profile).getNextStartedActivity();
        android.net.Uri shot = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File picture = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Document/" + shot.getLastPathSegment());
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[2048]);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toConfirm = shadowOf(profile).getNextStartedActivity();
        app.welralor.activity.ConfirmImageUploadActivity confirm = Robolectric.buildActivity(app.welralor.activity.ConfirmImageUploadActivity.class, toConfirm).setup().get();
        confirm.findViewById(R.id.fab_upload_image).performClick();
        Host.waitFor(confirm::isFinishing);
        shadowOf(profile).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // The tab asks again: the picture kept for the customer, by whom, and it opens from the server.
        Host.waitFor(() -> rows(images) == 1);
        assertTrue(Host.texts(boundRow(images, 0)).contains("Clicked By : Asha Mehta"));
        boundRow(images, 0).findViewById(R.id.cv_merchandise_parent).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(ShowImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://" + server.address() + "/" + open.getStringExtra("FileName"), open.getStringExtra("FilePath"));
        try (java.io.InputStream in = new java.net.URL(open.getStringExtra("FilePath")).openStream()) {
            assertEquals(2048, in.readAllBytes().length);
        }
    }

    /** Taps the picker row and picks the entry with this label in the popup it opens, which closes on the pick. */
    private static void choose(Activity screen, int row, String popup, String label) throws InterruptedException {
        screen.findViewById(row).performClick();
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(popup) != null);
        pick(screen.getFragmentManager().findFragmentByTag(popup), label);
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(popup) == null);
        assertTrue("the pop-up " + popup + " stays open after the pick", screen.getFragmentManager().findFragmentByTag(popup) == null);
    }

    private static java.util.List<String> popupEntries(Activity screen, int row, String popup) throws InterruptedException {
        screen.findViewById(row).performClick();
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(popup) != null);
        java.util.List<String> entries = Host.rowTexts(screen.getFragmentManager().findFragmentByTag(popup).getView().findViewById(R.id.rv_popup_list_with_search));
        screen.getFragmentManager().beginTransaction().remove(screen.getFragmentManager().findFragmentByTag(popup)).commitNow();
        return entries;
    }

    @Test
    @Config(shadows = {app.welralor.HostFusedLocationClient.class, app.welralor.HostGoogleApiClient.class, app.welralor.HostGoogleApiClient.FusedLocationApi.class,
            app.welralor.HostGoogleApiClient.SettingsApi.class, app.welralor.HostGeocoder.class}, instrumentedPackages = {"com.google.android.gms.location",
            "com.google.android.gms.common.api.internal", "com.google.android.gms.internal.location"})
    public void customerProfilePickersOfferTheServersListsAndTheChoicesAreKept() throws Exception {
        View card = customerCard(Host.signIn("asha", "Asha@123"));
        card.findViewById(R.id.chl_ll_distributorlist_panel_edit).performClick();
        Activity visit = (Activity) card.getContext();
        shadowOf(visit.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(21.1650);
        here.setLongitude(72.8450);
        shadowOf((android.location.LocationManager) visit.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        CustomerProfileActivity profile = Robolectric.buildActivity(CustomerProfileActivity.class, shadowOf(visit).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> "9800000003".contentEquals(((TextView) profile.findViewById(R.id.fcd_EtDistributorContactNo)).getText()));
        choose(profile, R.id.fcd_rvDistributorCategory, "popup_category", "Retail Outlet");
        choose(profile, R.id.fcd_rvDistributorSubCategory, "popup_sub_category", "Pharmacy");
        java.util.List<String> specialities = popupEntries(profile, R.id.fcd_rvDistributorSpeciality, "popup_speciality");
        assertTrue(specialities.contains("Baby bottles") && !specialities.contains("Steel bottles"));
        choose(profile, R.id.fcd_rvDistributorSubChannel, "popup_sub_channel", "General Trade");
        choose(profile, R.id.fcd_txtCompetitorName, "popup_competitor", "Coolex");
        java.util.List<String> coolers = popupEntries(profile, R.id.fcd_txtCompetitorVisiCoolerType, "popup_competitor_visi_cooler");
        assertTrue(coolers.contains("Coolex 300 L") && !coolers.contains("Single door"));
        assertTrue(popupEntries(profile, R.id.fcd_rvDistributor, "popup_distributor").containsAll(java.util.Arrays.asList("Shree Traders", "Mehta Distributors")));
        profile.findViewById(R.id.fcd_tvLblSave).performClick();
        Host.waitFor(profile::isFinishing);

        CustomerProfileActivity saved = Robolectric.buildActivity(CustomerProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        TextView category = saved.findViewById(R.id.fcd_txtDistributorCategory);
        Host.waitFor(() -> "Retail Outlet".contentEquals(category.getText()));
        assertEquals("Retail Outlet", category.getText().toString());
        assertEquals("Pharmacy", ((TextView) saved.findViewById(R.id.fcd_txtDistributorSubCategory)).getText().toString());
        assertEquals("General Trade", ((TextView) saved.findViewById(R.id.fcd_txtDistributorSubChannel)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp") // the window of Host.tap's size, so the row stays laid out between the press and the lift
    public void serviceCallHistoryListsACommentSavedOnItWhoseDocumentOpensFromItsRow() throws Exception {
        Activity calls = Robolectric.buildActivity(app.welralor.activity.ServiceCallListActivity.class,
                Host.openMenu(Host.signIn("asha", "Asha@123"), "CallEntry")).setup().get();
        RecyclerView list = calls.findViewById(R.id.rv_service_call_list);
        Host.waitFor(() -> rows(list) > 0);
        boundRow(list, 0).findViewById(R.id.cscl_ll_parent).performClick();
        app.welralor.activity.ServiceCallActivity call = Robolectric.buildActivity(app.welralor.activity.ServiceCallActivity.class,
                shadowOf(calls).getNextStartedActivity()).setup().get();
        ((ViewPager) call.findViewById(R.id.pager)).setCurrentItem(1, false);
        Host.waitFor(() -> true);
        View history = null;
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.welralor.fragments.TaskHistory) history = f.getView();
        }
        RecyclerView comments = history.findViewById(R.id.rv_history);
        View screen = call.getWindow().getDecorView();
        ((TextView) history.findViewById(R.id.edt_history_comment)).setText("Customer asked for a callback tomorrow");
        Host.tap(screen, "Attach document");
        Host.waitFor(() -> call.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        Host.tap(((androidx.fragment.app.DialogFragment) call.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().getWindow().getDecorView(), "Document");
        java.io.File report = new java.io.File(call.getFilesDir(), "membrane-report.pdf");
        java.nio.file.Files.write(report.toPath(), "%PDF-1.4 RO membrane replaced at Adajan".getBytes());
        Intent chooser = shadowOf(call).getNextStartedActivityForResult().intent;
        shadowOf(call).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(androidx.core.content.FileProvider.getUriForFile(call, "app.welralor.provider", report)));
        shadowOf(call).clearNextStartedActivities();
        TextView picked = history.findViewById(R.id.txt_history_file_name);
        Host.waitFor(() -> picked.getText().toString().endsWith(".pdf"));
        history.findViewById(R.id.btn_history_Save).performClick(); // the page's Save, as the toolbar has a Save of its own
        Host.waitFor(() -> Host.rowTexts(comments).contains("Customer asked for a callback tomorrow"));
        assertTrue(Host.rowTexts(comments).contains("Customer asked for a callback tomorrow"));

        Host.tap(screen, "Document"); // the comment's document picture
        Host.started(call, Intent.ACTION_VIEW);
        java.io.File[] copies = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Document").listFiles(java.io.File::isFile);
        assertEquals(1, copies.length);
        assertEquals("%PDF-1.4 RO membrane replaced at Adajan", new String(java.nio.file.Files.readAllBytes(copies[0].toPath())));
    }

    /** The picture of the gallery's first document, once the day's documents show. */
    private static View firstDocument(Activity gallery) throws InterruptedException {
        RecyclerView documents = gallery.findViewById(R.id.rv_app_gallery_list);
        Host.waitFor(() -> rows(documents) == 1);
        RecyclerView ofTheDay = boundRow(documents, 0).findViewById(R.id.rv_app_gallery_person_document_list);
        return boundRow(ofTheDay, 0).findViewById(R.id.iv_gallery_document);
    }

    @Test
    public void appGalleryDocumentOpensTheServersPicture() throws Exception {
        Activity gallery = Robolectric.buildActivity(app.welralor.activity.AppGalleryActivity.class,
                Host.openMenu(Host.signIn("asha", "Asha@123"), "AppGallery")).setup().get();
        View document = firstDocument(gallery);
        document.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Intent open = Host.started(gallery, ShowImageActivity.class);
        assertEquals(ShowImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://" + server.address() + "/Uploads/shop-front.jpg", open.getStringExtra("FilePath"));
        assertEquals("shop-front.jpg", open.getStringExtra("FileName"));
    }

    @Test
    public void appGalleryDocumentTappedWhileTheServerIsSlowLeavesTheScreenFree() throws Exception {
        Activity gallery = Robolectric.buildActivity(app.welralor.activity.AppGalleryActivity.class,
                Host.openMenu(Host.signIn("asha", "Asha@123"), "AppGallery")).setup().get();
        View document = firstDocument(gallery);
        // The server is busy for ten seconds, or until it is let go below.
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch letGo = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.atomic.AtomicBoolean stillBusy = new java.util.concurrent.atomic.AtomicBoolean(true);
        new Thread(() -> {
            synchronized (server) {
                busy.countDown();
                try {
                    letGo.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                stillBusy.set(false);
            }
        }).start();
        busy.await();
        document.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(stillBusy.get()); // the tap came back before the server answered
        letGo.countDown();
        assertEquals("shop-front.jpg", Host.started(gallery, ShowImageActivity.class).getStringExtra("FileName"));
    }

    @Test
    public void profilePicturePickedFromTheGalleryIsKeptByTheServer() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        dashboard.findViewById(R.id.img_db_nav_header_prof_pic).performClick();
        Host.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        RecyclerView tiles = ((androidx.fragment.app.DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"))
                .getDialog().findViewById(R.id.attachment_picker_rv);
        for (int i = 0; i < rows(tiles); i++) {
            View tile = boundRow(tiles, i);
            if (Host.texts(tile).contains("Gallery")) clickable(tile).performClick();
        }
        Intent gallery = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        java.io.File picture = new java.io.File(dashboard.getFilesDir(), "asha-face.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(dashboard).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(androidx.core.content.FileProvider.getUriForFile(dashboard, "app.welralor.provider", picture)));
        // The answer names the picture from the user's record as the server keeps it after the save.
        SharedPrefManager prefs = new SharedPrefManager(dashboard);
        Host.waitFor(() -> prefs.GetSPDataString("SP_Prof_Pic", "").endsWith(".png"));
        assertTrue(prefs.GetSPDataString("SP_Prof_Pic", "").startsWith("tmp/"));
        assertEquals("Profile Picture Updated Successfully!!", Host.toastText());
    }

    /** The innermost view with a click listener. */
    private static View clickable(View view) {
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View inner = clickable(((android.view.ViewGroup) view).getChildAt(i));
            if (inner != null) return inner;
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** Ticks the entry with this label in the open check list with this tag and confirms it. */
    private static void tick(Activity screen, String popup, String label) throws InterruptedException {
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(popup) != null);
        View list = screen.getFragmentManager().findFragmentByTag(popup).getView();
        RecyclerView rows = list.findViewById(R.id.rv_popup_list_with_search);
        for (int i = 0; i < rows(rows); i++) {
            CompoundButton box = boundRow(rows, i).findViewById(R.id.chk_box_popup_list_with_search);
            if (label.contentEquals(box.getText())) box.setChecked(true);
        }
        list.findViewById(R.id.ll_popup_list_with_search_done).performClick();
    }

    @Test
    public void taskAssigneeOutsideATeamProjectIsAddedToTheProjectsMembers() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, Host.openMenu(dashboard, "Task")).setup().get();
        Host.waitFor(() -> task.findViewById(R.id.edt_at_assignee) != null);
        task.findViewById(R.id.edt_at_assignee).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        tick(task, "Multiple_Assignee", "Ravi Patel");
        task.findViewById(R.id.edt_at_project).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> task.getFragmentManager().findFragmentByTag("Project") != null);
        pick(task.getFragmentManager().findFragmentByTag("Project"), "Store Launch");
        yes(task.getSupportFragmentManager(), " Below Persons are not in Project. Do you want to add it? \n Ravi Patel");
        Host.waitFor(() -> "Project members added successfully.".equals(Host.toastText()));
        assertEquals("Project members added successfully.", Host.toastText());
        assertTrue(((TextView) task.findViewById(R.id.edt_at_assignee)).getText().toString().contains("Ravi Patel"));

        TaskActivity next = Robolectric.buildActivity(TaskActivity.class, Host.openMenu(dashboard, "Task")).setup().get();
        Host.waitFor(() -> next.findViewById(R.id.edt_at_assignee) != null);
        next.findViewById(R.id.edt_at_assignee).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        tick(next, "Multiple_Assignee", "Ravi Patel");
        next.findViewById(R.id.edt_at_project).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> next.getFragmentManager().findFragmentByTag("Project") != null);
        pick(next.getFragmentManager().findFragmentByTag("Project"), "Store Launch");
        // The members the server now lists arrive while its progress dialog shows.
        Host.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertTrue(next.getSupportFragmentManager().findFragmentByTag(" Below Persons are not in Project. Do you want to add it? \n Ravi Patel") == null);
    }

    @Test
    public void ideaOpenedFromTheDashboardShowsItsRecordAndAnEditIsListed() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        RecyclerView list = ideas.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> rows(list) == 2);
        boundRow(list, 0).performClick();
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class, shadowOf(ideas).getNextStartedActivity()).setup().get();
        Host.waitFor(() -> idea.findViewById(R.id.edt_create_idea_type) != null
                && "Sales".contentEquals(((TextView) idea.findViewById(R.id.edt_create_idea_type)).getText()));
        TextView name = idea.findViewById(R.id.edt_create_idea);
        assertEquals("Weekly dealer meet", name.getText().toString());
        Host.waitFor(() -> ((TextView) idea.findViewById(R.id.edt_create_share_with)).getText().length() > 0);
        assertEquals("Asha Mehta,Ravi Patel", ((TextView) idea.findViewById(R.id.edt_create_share_with)).getText().toString());
        name.setText("Weekly dealer meet in Surat");
        shadowOf(idea).clickMenuItem(R.id.action_save);
        Host.waitFor(idea::isFinishing);
        assertEquals("Data Update Successfully.", Host.toastText());

        IdeaDashboardActivity again = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        RecyclerView after = again.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> rows(after) == 2);
        assertTrue(Host.rowTexts(after).contains("Weekly dealer meet in Surat"));
    }

    @Test
    public void workingWindowFilteredByADepartmentOfTheServersListsItsPeopleOnly() throws Exception {
        WorkingWindowCountActivity window = Robolectric.buildActivity(WorkingWindowCountActivity.class,
                Host.openMenu(Host.signIn("asha", "Asha@123"), "WorkingWindow")).setup().get();
        Host.waitFor(() -> window.findViewById(R.id.rv_work_dash_user_list) != null && rows(window.findViewById(R.id.rv_work_dash_user_list)) == 2);
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        window.findViewById(R.id.fab_working_window).performClick();
        Host.waitFor(() -> window.getFragmentManager().findFragmentByTag("WorkingWindowFilterDialog") != null);
        View filter = window.getFragmentManager().findFragmentByTag("WorkingWindowFilterDialog").getView();
        filter.findViewById(R.id.wwfd_edt_company).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> window.getFragmentManager().findFragmentByTag("popup_company") != null);
        pick(window.getFragmentManager().findFragmentByTag("popup_company"), "Demo Traders");
        filter.findViewById(R.id.wwfd_edt_department).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Host.waitFor(() -> window.getFragmentManager().findFragmentByTag("popup_department") != null);
        View departments = window.getFragmentManager().findFragmentByTag("popup_department").getView();
        RecyclerView list = departments.findViewById(R.id.rv_popup_list_with_search);
        assertEquals(2, rows(list));
        ((CompoundButton) boundRow(list, 1).findViewById(R.id.chk_box_popup_list_with_search)).setChecked(true);
        departments.findViewById(R.id.ll_popup_list_with_search_done).performClick();
        assertEquals("Service", ((TextView) filter.findViewById(R.id.wwfd_edt_department)).getText().toString());
        filter.findViewById(R.id.wwfd_btn_apply).performClick();
        Host.waitFor(() -> rows(people) == 0);
        assertEquals(0, rows(people));
    }

    @Test
    public void workingWindowFilterTakesTheCompanyPickedLastAndNoCompanyAsAll() throws Exception {
        WorkingWindowCountActivity window = Robolectric.buildActivity(WorkingWindowCountActivity.class,
                Host.openMenu(Host.signIn("asha", "Asha@123"), "WorkingWindow")).setup().get();
        Host.waitFor(() -> window.findViewById(R.id.rv_work_dash_user_list) != null && rows(window.findViewById(R.id.rv_work_dash_user_list)) == 2);
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        filterBy(window, null);
        assertEquals(2, rows(people));
        filterBy(window, "Demo Exports");
        Host.waitFor(() -> rows(people) == 0);
        assertEquals(0, rows(people));
        filterBy(window, "Demo Traders");
        Host.waitFor(() -> rows(people) == 2);
        assertEquals(2, rows(people));
    }

    /** Opens the working window's filter, picks this company (none where null) and applies it. */
    private static void filterBy(WorkingWindowCountActivity window, String company) throws InterruptedException {
        window.findViewById(R.id.fab_working_window).performClick();
        Host.waitFor(() -> window.getFragmentManager().findFragmentByTag("WorkingWindowFilterDialog") != null);
        View filter = window.getFragmentManager().findFragmentByTag("WorkingWindowFilterDialog").getView();
        if (company != null) {
            filter.findViewById(R.id.wwfd_edt_company).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
            Host.waitFor(() -> window.getFragmentManager().findFragmentByTag("popup_company") != null);
            pick(window.getFragmentManager().findFragmentByTag("popup_company"), company);
        }
        filter.findViewById(R.id.wwfd_btn_apply).performClick();
        Host.waitFor(() -> window.getFragmentManager().findFragmentByTag("WorkingWindowFilterDialog") == null);
    }

    /** The count shown on the first module tile (Task) of the person in this row of the working window. */
    private static String taskCount(RecyclerView people, int row) {
        RecyclerView modules = boundRow(people, row).findViewById(R.id.wwc_rv_module_types);
        return ((TextView) boundRow(modules, 0).findViewById(R.id.wd_txt_module_count)).getText().toString();
    }

    /** The global search screen (the drawer's GlobalSearch) after searching for this text. */
    private static View globalSearch(DashboardActivity dashboard, String text) throws InterruptedException {
        android.app.Activity search = Robolectric.buildActivity(app.welralor.activity.SingleDashboardActivity.class, Host.openMenu(dashboard, "GlobalSearch")).setup().get();
        TextView bar = search.findViewById(R.id.frg_tabbed_edt_search_bar);
        bar.requestFocus();
        bar.setText(text);
        bar.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return search.getWindow().getDecorView();
    }

    /** Taps Yes on the question the app asks through Smart.showYesNoDialog (tagged by its text). */
    private static void yes(androidx.fragment.app.FragmentManager fragments, String question) throws InterruptedException {
        Host.waitFor(() -> fragments.findFragmentByTag(question) != null);
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) fragments.findFragmentByTag(question);
        ((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void workingWindowRefreshesAPersonsCountsWhenTheirScreenReturns() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        WorkingWindowCountActivity window = Robolectric.buildActivity(WorkingWindowCountActivity.class, Host.openMenu(dashboard, "WorkingWindow")).setup().get();
        Host.waitFor(() -> window.findViewById(R.id.rv_work_dash_user_list) != null && rows(window.findViewById(R.id.rv_work_dash_user_list)) == 2);
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        assertEquals("1", taskCount(people, 1));
        boundRow(people, 1).findViewById(R.id.wwc_txt_unread_count).performClick();
        Intent open = shadowOf(window).getNextStartedActivityForResult().intent;
        Activity ravi = Robolectric.buildActivity(app.welralor.activity.WWNotificationListActivity.class, open).setup().get();
        // While Ravi's screen is open, his task is deleted from the dashboard's list.
        RecyclerView list = tab(dashboard, DashboardDataV_2.class).findViewById(R.id.frg_tabbed_rv);
        Host.waitFor(() -> rows(list) == 1);
        boundRow(list, 0).findViewById(R.id.ll_cddv2_panel_delete).performClick();
        yes(dashboard.getSupportFragmentManager(), "Are you sure you want to delete \nVisit Shree Traders for the new price list?");
        Host.waitFor(() -> rows(list) == 0);

        ravi.onBackPressed();
        shadowOf(window).receiveResult(open, Activity.RESULT_CANCELED, null);
        Host.waitFor(() -> "0".equals(taskCount(people, 1)));
        assertEquals("0", taskCount(people, 1));
        assertEquals("Ravi Patel", ((TextView) boundRow(people, 1).findViewById(R.id.wwc_txt_person_name)).getText().toString());
    }

    @Test
    public void dashboardRowStatusChangeIsKeptAndItsDeleteRemovesItFromTheServer() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        View tab = tab(dashboard, DashboardDataV_2.class);
        RecyclerView list = tab.findViewById(R.id.frg_tabbed_rv);
        Host.waitFor(() -> rows(list) == 1);
        // The later pages' spinner is not over the list once the first page is in.
        assertEquals(View.GONE, tab.findViewById(R.id.frg_tabbed_progress_bar).getVisibility());
        // A finger on the task's name on the dashboard opens its actions under it, then one on Status.
        Host.tap(dashboard.getWindow().getDecorView(), "Visit Shree Traders for the new price list");
        Host.tap(dashboard.getWindow().getDecorView(), "Status");
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag("UpdateDashboardDataDialog") != null);
        android.app.DialogFragment update = (android.app.DialogFragment) dashboard.getFragmentManager().findFragmentByTag("UpdateDashboardDataDialog");
        update.getDialog().findViewById(R.id.udd_txt_status).performClick();
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag("popup_status") != null);
        pick(dashboard.getFragmentManager().findFragmentByTag("popup_status"), "Completed");
        ((TextView) update.getDialog().findViewById(R.id.udd_edt_remark)).setText("Price list shared");
        update.getDialog().findViewById(R.id.udd_btn_save).performClick();
        Host.waitFor(() -> "Data Updated successfully!".equals(Host.toastText()));
        assertEquals("Data Updated successfully!", Host.toastText());

        View found = globalSearch(dashboard, "Shree");
        RecyclerView reopened = found.findViewById(R.id.frg_tabbed_rv);
        Host.waitFor(() -> rows(reopened) == 1);
        assertEquals("Completed", ((TextView) boundRow(reopened, 0).findViewById(R.id.txt_cddv2_taskstatus)).getText().toString());
        // Found by the search, the row opens its actions to a finger too, under the search bar.
        Host.tap(found, "Visit Shree Traders for the new price list");
        Host.tap(found, "Status");
        android.app.Activity search = (android.app.Activity) reopened.getContext();
        Host.waitFor(() -> search.getFragmentManager().findFragmentByTag("UpdateDashboardDataDialog") != null);
        assertTrue(search.getFragmentManager().findFragmentByTag("UpdateDashboardDataDialog") != null);

        boundRow(list, 0).findViewById(R.id.ll_cddv2_panel_delete).performClick();
        yes(dashboard.getSupportFragmentManager(), "Are you sure you want to delete \nVisit Shree Traders for the new price list?");
        Host.waitFor(() -> rows(list) == 0);
        assertEquals("Data Deleted successfully!", Host.toastText());
        View none = globalSearch(dashboard, "Shree");
        Host.waitFor(() -> none.findViewById(R.id.frg_tabbed_txt_no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.frg_tabbed_txt_no_data_found).getVisibility());
    }

    @Test
    public void anInstantTaskIsListedOnTheTaskTabUnderItsDayAndReopens() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        app.welralor.utilities.InstantModulesActivity instant = instantTask(dashboard, "Ring Dahej transporter about the truck");
        instantTaskForm(instant).findViewById(R.id.img_it_save).performClick();
        Host.waitFor(instant::isFinishing);

        RecyclerView list = tab(dashboard, DashboardDataV_2.class).findViewById(R.id.frg_tabbed_rv);
        Host.waitFor(() -> rows(list) == 2);
        // Laid out and drawn as a frame does, each row under the header of its day.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 4000, android.graphics.Bitmap.Config.ARGB_8888)));
        app.welralor.adapter.DashboardAdapterV_2 tasks = (app.welralor.adapter.DashboardAdapterV_2) list.getAdapter();
        int saved = "Ring Dahej transporter about the truck".contentEquals(((TextView) boundRow(list, 0).findViewById(R.id.txt_cddv2_taskname)).getText()) ? 0 : 1;
        assertEquals("Ring Dahej transporter about the truck", ((TextView) boundRow(list, saved).findViewById(R.id.txt_cddv2_taskname)).getText().toString());
        assertEquals("Today", tasks.getSectionHeader(saved).toString());

        boundRow(list, saved).findViewById(R.id.ll_cddv2_panel_edit).performClick();
        TaskV2Activity task = next(dashboard, TaskV2Activity.class);
        TextView name = task.findViewById(R.id.edt_at_task_name);
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("Ring Dahej transporter about the truck", name.getText().toString());
    }

    @Test
    public void theOlderDashboardListInflatesInTheDashboardAndShowsItsRefreshAndSearch() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        android.view.Menu toolbar = ((androidx.appcompat.widget.Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(toolbar.findItem(R.id.refresh).isVisible());

        DashboardData list = DashboardData.newInstance("211");
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(list.getView().findViewById(R.id.rv_frg_tab) instanceof RecyclerView);
        dashboard.invalidateOptionsMenu();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(toolbar.findItem(R.id.refresh).isVisible());
        assertTrue(toolbar.findItem(R.id.menu_search).isVisible());
    }

    @Test
    public void theOlderDashboardListOfDashboard215HidesItsCompletedRowsWhileTheSettingIsOff() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        DashboardData list = DashboardData.newInstance("215");
        list.setUserVisibleHint(true);
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rows = list.getView().findViewById(R.id.rv_frg_tab);
        Host.waitFor(() -> rows.getAdapter() != null);
        java.util.List<String> shown = Host.rowTexts(rows);
        assertTrue(shown.toString(), shown.contains("Call the Vapi dealer"));
        assertFalse(shown.toString(), shown.contains("Send the Surat price list"));
    }

    /** The service call masters the sign-in's sync fetched: the service filter screen offers each kind under its own name. */
    @Test
    public void serviceFiltersFromTheSignInSyncAreOfferedEachUnderItsOwnKind() throws Exception {
        Host.signIn("asha", "Asha@123");
        app.welralor.activity.GenerateFilterActivity filters = Robolectric.buildActivity(app.welralor.activity.GenerateFilterActivity.class).setup().get();
        Host.tap(filters.getWindow().getDecorView(), "Call Status");
        java.util.List<String> statuses = Host.rowTexts(filters.findViewById(R.id.rv_gen_filter_value));
        assertTrue(statuses.toString(), statuses.containsAll(java.util.Arrays.asList("Open", "Closed")));
        assertFalse(statuses.toString(), statuses.contains("Installation"));
    }
}
