package app.welralor.jobs;

import static app.welralor.Host.rowTexts;
import static app.welralor.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.AddFamilyMemberActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.dialog.BriefTourPlanningDialog;
import app.welralor.activity.DashboardActivity;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.welralor.activity.EnterOTPActivity;
import app.welralor.activity.MeetingUsersListActivity;
import app.welralor.activity.MerilSetuDashboard;
import app.welralor.activity.OTPVerificationActivity;
import app.welralor.activity.SelfAssessmentListActivity;
import app.welralor.activitymerilcrm.CustomerCRMActivity;
import app.welralor.activitymerilcrm.CustomerContactPersonActivity;
import app.welralor.activitymerilcrm.CustomerListCRMActivity;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.DAREntryCRMActivity;
import app.welralor.activitymerilcrm.WeekOffOthersActivity;
import app.welralor.activitymerilcrm.DistributorCRMActivity;
import app.welralor.activitymerilcrm.DayWiseTourExpenseActivity;
import app.welralor.activitymerilcrm.ForeignExchangeActivity;
import app.welralor.activitymerilcrm.ForeignVisitDARActivity;
import app.welralor.activitymerilcrm.ReloadRequestActivity;
import app.welralor.activitymerilcrm.TourCreationCRMActivity;
import app.welralor.activitymerilcrm.TourCreationListCRMActivity;
import app.welralor.fragmentsCRM.CRMDashboard;
import app.welralor.CRMDatabaseManager.TabAreaCRMMaster;
import app.welralor.CRMDatabaseManager.TabCancelVisitReasonCodeMaster;
import app.welralor.CRMDatabaseManager.TabContactPersonMaster;
import app.welralor.CRMDatabaseManager.TabCurrencyTypeMaster;
import app.welralor.CRMDatabaseManager.TabCustomerCRMMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.CRMDatabaseManager.TabForeignTourVisitData;
import app.welralor.CRMDatabaseManager.TabForexCardListMaster;
import app.welralor.SalesDatabaseManager.TabExpenseMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabTourPlanList;
import app.welralor.activitymerilcrm.SyncActivity;
import com.meltetec.query.Select;
import app.welralor.fragments.MerilSetuCustomizeCalendarFragment;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.scheduler.WeekView;
import app.melvavan.effezzientuploaddocument.activity.MultipleAttachmentActivity;
import app.melvavan.effezzientuploaddocument.common.Constants;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;
import stubserver.StubServer;

/**
 * The foreign tour cards of the CRM dashboard (tab 218), the safety dashboard's pages and the
 * screens they open, the OTP screens and the upload library's attachment screen.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class ForeignJobsTest {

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

    @Test
    public void familyAssessmentListsTheMembersAndANewMemberShowsAfterItIsSaved() throws Exception {
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        Fragment family = familyPageListingRohan(safety);
        RecyclerView members = family.getView().findViewById(R.id.rv_family_member_list);
        assertTrue(rowTexts(members).contains("Spouse"));

        family.getView().findViewById(R.id.cv_txt_add_member).performClick();
        Intent toAdd = shadowOf(safety).getNextStartedActivityForResult().intent;
        AddFamilyMemberActivity add = Robolectric.buildActivity(AddFamilyMemberActivity.class, toAdd).setup().get();
        add.findViewById(R.id.cv_save_member_data).performClick();
        assertEquals("Please Enter Member Name !!", Host.toastText());
        fillInASon(add, "Arjun Mehta", "9800000031", 2015, 5, 20);
        add.findViewById(R.id.cv_save_member_data).performClick();
        Host.waitFor(() -> "Saved successfully".equals(Host.toastText()));
        assertEquals("Saved successfully", Host.toastText());
        assertEquals(View.VISIBLE, add.findViewById(R.id.cv_ll_insurance_data).getVisibility());
        ((RadioGroup) question(add).findViewById(R.id.dynamic_quest_rdb_radiogroup)).check(2);
        add.findViewById(R.id.cv_submit).performClick();
        Host.waitFor(() -> "Saved successfully".equals(Host.toastText()));
        File photo = new File(add.getCacheDir(), "policy.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        add.onSelection("attachment_camera", photo.getAbsolutePath());
        EditText policy = add.findViewById(R.id.edt_insurance_number);
        policy.setText("POL-5521");
        add.findViewById(R.id.cv_save_insurance_data).performClick();
        Host.waitFor(() -> policy.getText().length() == 0);

        shadowOf(safety).receiveResult(toAdd, Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(members).contains("Arjun Mehta"));
        assertTrue(rowTexts(members).contains("Son"));
        RecyclerView.ViewHolder arjun = members.getAdapter().createViewHolder(members, members.getAdapter().getItemViewType(1));
        members.getAdapter().bindViewHolder(arjun, 1);
        assertTrue("the member is listed as male", texts(arjun.itemView).contains("Male"));
        assertTrue("the saved insurance shows under its member", rowTexts(arjun.itemView.findViewById(R.id.rv_member_insurance)).contains("POL-5521"));
        RecyclerView attachments = row(arjun.itemView.findViewById(R.id.rv_member_insurance), 0).findViewById(R.id.rv_insurance_attachment);
        assertEquals(java.util.Arrays.asList("policy.jpg"), rowTexts(attachments));
        row(attachments, 0).findViewById(R.id.txt_member_attachment_name).performClick();
        assertEquals("policy.jpg", shadowOf(safety).getNextStartedActivity().getStringExtra("FileName"));

        // Reopened, the member is male and his assessment shows the answer picked.
        arjun.itemView.findViewById(R.id.txt_edit_member).performClick();
        AddFamilyMemberActivity edit = Robolectric.buildActivity(AddFamilyMemberActivity.class, shadowOf(safety).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_member_male)).isChecked());
        assertEquals(2, ((RadioGroup) question(edit).findViewById(R.id.dynamic_quest_rdb_radiogroup)).getCheckedRadioButtonId());
    }

    @Test
    public void selfAssessmentAnswersAreSavedOnTheServer() throws Exception {
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        Fragment status = page(safety, "MerilSetuDashboard_Your_Status_Fragment");
        status.getView().findViewById(R.id.ll_self_assesment).performClick();
        Intent toForm = shadowOf(safety).getNextStartedActivityForResult().intent;
        SelfAssessmentListActivity form = Robolectric.buildActivity(SelfAssessmentListActivity.class, toForm).setup().get();
        RecyclerView groups = form.findViewById(R.id.rv_self_assessment_list);
        Host.waitFor(() -> groups.getChildCount() > 0);
        assertTrue(texts(groups).contains("Health check"));
        RadioGroup answers = groups.findViewById(R.id.radio_group_dynamic_answer);
        ((RadioButton) answers.getChildAt(1)).setChecked(true);
        groups.findViewById(R.id.cv_save_assessment).performClick();
        Host.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        java.util.Map<String, com.google.gson.JsonArray> kept = org.robolectric.util.ReflectionHelpers.getField(server, "collections");
        assertEquals("the answer picked is kept", "2", kept.get("dynamicformanswers").get(0).getAsJsonObject().get("answerid").getAsString());
    }

    @Test
    public void aMeetingBookedOnAnEmptySlotShowsInTheCalendar() throws Exception {
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        ((ViewPager) safety.findViewById(R.id.merilsetu_dashboard_pager)).setCurrentItem(3);
        MerilSetuCustomizeCalendarFragment meetings = (MerilSetuCustomizeCalendarFragment) page(safety, "MerilSetuCustomizeCalendarFragment");
        WeekView week = meetings.getView().findViewById(R.id.merilsetu_calendar_weekView);
        java.util.Calendar today = java.util.Calendar.getInstance();
        Host.waitFor(() -> meetingTitles(meetings, today).contains("Ravi Patel,"));
        assertEquals(java.util.Arrays.asList("Ravi Patel,"), meetingTitles(meetings, today));
        // The day opens at this hour: a finger first swipes it up to its last hours, clear of the seeded 10:00 meeting.
        float x = week.getWidth() - 5, y = week.getHeight() - 5;
        for (int swipe = 0; swipe < 12; swipe++) {
            long t = SystemClock.uptimeMillis();
            week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 4; step++) week.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE, x, y - step * (y - 40) / 4, 0));
            week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 40, 0));
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        long now = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent toUsers = shadowOf(safety).getNextStartedActivityForResult().intent;
        MeetingUsersListActivity users = Robolectric.buildActivity(MeetingUsersListActivity.class, toUsers).setup().get();
        users.findViewById(R.id.cv_save_users).performClick();
        assertEquals("User not found", Host.toastText());

        ((RadioButton) users.findViewById(R.id.rb_other_user)).setChecked(true);
        ((EditText) users.findViewById(R.id.edt_manual_user_name)).setText("Dr. Farah");
        ((EditText) users.findViewById(R.id.edt_contact_number)).setText("9800000041");
        users.findViewById(R.id.cv_add_user).performClick();
        users.findViewById(R.id.cv_save_users).performClick();
        Host.waitFor(users::isFinishing);
        assertEquals("Saved successfully", Host.toastText());

        shadowOf(safety).receiveResult(toUsers, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        Host.waitFor(() -> meetingTitles(meetings, today).size() == 2);
        assertEquals(java.util.Arrays.asList("Ravi Patel,", "Dr. Farah,"), meetingTitles(meetings, today));
    }

    /** The titles of the meetings the calendar shows in this day's month. */
    private static List<String> meetingTitles(MerilSetuCustomizeCalendarFragment meetings, java.util.Calendar day) {
        List<String> titles = new ArrayList<>();
        for (app.welralor.scheduler.WeekViewEvent e : meetings.onMonthChange(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1)) titles.add(e.getName());
        return titles;
    }

    @Test
    public void anOtpSentToTheTypedNumberIsCheckedOnTheNextScreen() throws Exception {
        // Nothing in the program starts OTPVerificationActivity (the README says so).
        OTPVerificationActivity verify = Robolectric.buildActivity(OTPVerificationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.edt_OTP_MobilNumber)).setText("9800000009");
        verify.findViewById(R.id.cv_send_otp).performClick();
        Intent toEnter = Host.started(verify, EnterOTPActivity.class);
        assertEquals("9800000009", toEnter.getStringExtra("otpmobilenumber"));
        assertEquals("4821", toEnter.getStringExtra("otpcode"));

        EnterOTPActivity enter = Robolectric.buildActivity(EnterOTPActivity.class, toEnter).setup().get();
        EditText otp = enter.findViewById(R.id.editTextOTP);
        otp.setText("1111");
        enter.findViewById(R.id.cv_submit_otp).performClick();
        assertEquals("Please enter a valid OTP.", Host.toastText());
        otp.setText("4821");
        enter.findViewById(R.id.cv_submit_otp).performClick();
        assertEquals("Success", Host.toastText());
    }

    @Test
    public void theOtpSentAgainIsTheOneTheNextScreenAccepts() throws Exception {
        OTPVerificationActivity verify = Robolectric.buildActivity(OTPVerificationActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.edt_OTP_MobilNumber)).setText("9800000009");
        verify.findViewById(R.id.cv_send_otp).performClick();
        EnterOTPActivity enter = Robolectric.buildActivity(EnterOTPActivity.class, Host.started(verify, EnterOTPActivity.class)).setup().get();
        enter.findViewById(R.id.txt_resend_otp).performClick();
        // The stand-in gives each code once, so the resent one is the next: it is typed and sent until the reply is in.
        EditText otp = enter.findViewById(R.id.editTextOTP);
        Host.waitFor(() -> {
            otp.setText("7305");
            enter.findViewById(R.id.cv_submit_otp).performClick();
            return "Success".equals(Host.toastText());
        });
        assertEquals("Success", Host.toastText());
    }

    @Test
    public void multipleAttachmentsUploadToTheOnPremiseServerTogether() throws Exception {
        // A library screen: no code of the project starts it, so it gets the extras a caller gives.
        MultipleAttachmentActivity screen = openMultipleAttachments();
        screen.findViewById(R.id.fab_attachment).performClick();
        Host.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        RecyclerView tiles = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().findViewById(R.id.attachment_picker_rv);
        tap(tiles, "Document");
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;

        File quote = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quote.pdf");
        try (FileOutputStream out = new FileOutputStream(quote)) {
            out.write("%PDF-1.4 quote".getBytes());
        }
        Intent picked = new Intent().setData(FileProvider.getUriForFile(screen, "app.welralor.provider", quote));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, picked);
        RecyclerView files = screen.findViewById(R.id.rv_multiple_attachment);
        assertTrue(rowTexts(files).contains("quote.pdf"));

        shadowOf(screen).clickMenuItem(R.id.action_save);
        Host.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<?> uploaded = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        ResponseEntity kept = (ResponseEntity) uploaded.get(0);
        assertEquals("quote.pdf", kept.getOriginalName());

        // The server keeps the file under the name it was sent with, so the app's download code
        // fetches it back from the path the upload reported.
        File back = new File(RuntimeEnvironment.getApplication().getFilesDir(), "back.pdf");
        new FileDownloadWithProgressBar(dashboard, WebAPIConstants.MAIN_URL + kept.getPath(), back.getPath()).run();
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("%PDF-1.4 quote", new String(java.nio.file.Files.readAllBytes(back.toPath())));
    }

    /** The multiple attachment screen with the extras a caller gives: several files of any type, for the On-Premise server. */
    private static MultipleAttachmentActivity openMultipleAttachments() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MultipleAttachmentActivity.class)
                .putExtra(Constants.USER_ID, "101").putExtra(Constants.SERVER_TYPE, "On-Premise")
                .putExtra(Constants.SERVER_URL, WebAPIConstants.MAIN_URL)
                .putExtra(Constants.ATTACHMENT_MIME_TYPE, "*/*").putExtra(Constants.ALLOW_MULTIPLE_DOCUMENTS, true);
        return Robolectric.buildActivity(MultipleAttachmentActivity.class, start).setup().get();
    }

    @Test
    public void savingTheAttachmentsBeforeAnyIsPickedKeepsTheScreenOpen() throws Exception {
        MultipleAttachmentActivity screen = openMultipleAttachments();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
    }

    /** This row of the list, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView rv, int i) {
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(i));
        rv.getAdapter().bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The first question of the member's assessment form, once the form has come. */
    private static View question(AddFamilyMemberActivity member) throws InterruptedException {
        RecyclerView groups = member.findViewById(R.id.dynamic_form_questions_rv);
        Host.waitFor(() -> groups.getAdapter() != null);
        return row(row(groups, 0).findViewById(R.id.rv_new_structured_question_list), 0);
    }

    /** Taps the row of the list that shows this text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void tap(RecyclerView rv, String label) throws InterruptedException {
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View target = clickable(holder.itemView, label);
            if (target != null) {
                target.performClick();
                Host.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** The innermost view with a click listener that shows this text. */
    private static View clickable(View view, String label) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = clickable(((ViewGroup) view).getChildAt(i), label);
            if (inner != null) {
                return inner;
            }
        }
        return view.hasOnClickListeners() && texts(view).contains(label) ? view : null;
    }

    @Test
    public void aNewForeignCustomerIsSavedWithItsPickedMastersAndFoundInTheList() throws Exception {
        CustomerListCRMActivity list = Robolectric.buildActivity(CustomerListCRMActivity.class, card(R.id.crm_cvCustomer)).setup().get();
        RecyclerView rows = list.findViewById(R.id.crm_cl_rv);
        Host.waitFor(() -> rowTexts(rows).contains("Harbour Clinic"));
        assertTrue("a distributor is not a customer", !rowTexts(rows).contains("Eastern Medical Supplies"));

        list.findViewById(R.id.fab_add_customer).performClick();
        CustomerCRMActivity add = Robolectric.buildActivity(CustomerCRMActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals("Please Enter Account Code.", Host.toastText());
        ((EditText) add.findViewById(R.id.crm_cust_edt_AccountCode)).setText("AC-77");
        ((EditText) add.findViewById(R.id.crm_cust_edt_Name)).setText("Marina Heart Centre");
        ((EditText) add.findViewById(R.id.crm_cust_edt_Address)).setText("Marina Walk");
        add.findViewById(R.id.crm_cust_rl_Category).performClick();
        pick(add, "popup_category", "Hospital");
        add.findViewById(R.id.crm_cust_rl_Country).performClick();
        pick(add, "popup_country", "United Arab Emirates");
        add.findViewById(R.id.crm_cust_rl_State).performClick();
        pick(add, "popup_state", "Dubai");
        add.findViewById(R.id.crm_cust_rl_City).performClick();
        pick(add, "popup_city", "Dubai");
        add.findViewById(R.id.crm_cust_rl_Stage).performClick();
        pick(add, "popup_stage", "Prospect");
        add.findViewById(R.id.crm_cust_rl_Divison).performClick();
        pick(add, "popup_divison", "Devices");
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.waitFor(add::isFinishing);
        assertEquals("Customer Saved Successfully.", Host.toastText());
        Intent reopened = shadowOf(add).getNextStartedActivity();
        assertEquals(CustomerCRMActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(!"0".equals(reopened.getStringExtra("customerid")));
        // Reopened, the saved customer shows what was picked, its unpicked optional ids kept as "".
        CustomerCRMActivity saved = Robolectric.buildActivity(CustomerCRMActivity.class, reopened).setup().get();
        EditText name = saved.findViewById(R.id.crm_cust_edt_Name);
        Host.waitFor(() -> "Marina Heart Centre".contentEquals(name.getText()));
        assertEquals("Devices", ((TextView) saved.findViewById(R.id.crm_cust_txt_Divison)).getText().toString());

        ((EditText) list.findViewById(R.id.crm_cl_edt_search)).setText("Marina");
        list.findViewById(R.id.crm_cl_btn_search).performClick();
        Host.waitFor(() -> rowTexts(rows).contains("Marina Heart Centre"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void theCustomersAskedForWithNoConnectionLeaveNoSpinnerOverTheList() throws Exception {
        Intent toList = card(R.id.crm_cvCustomer);
        offline();
        Robolectric.buildActivity(CustomerListCRMActivity.class, toList).setup();
        Host.waitFor(() -> "Connection error".equals(Host.toastText()));
        assertEquals("Connection error", Host.toastText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The phone's connection lost, as out of coverage. */
    private static void offline() {
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void aForeignDistributorIsDeletedFromTheList() throws Exception {
        CustomerListCRMActivity list = Robolectric.buildActivity(CustomerListCRMActivity.class, card(R.id.crm_cvDistributor)).setup().get();
        RecyclerView rows = list.findViewById(R.id.crm_cl_rv);
        Host.waitFor(() -> rowTexts(rows).contains("Eastern Medical Supplies"));
        tap(rows, "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Distributor Deleted Successfully.".equals(Host.toastText()));
        assertEquals(0, rows.getAdapter().getItemCount());

        Intent again = card(R.id.crm_cvDistributor);
        CustomerListCRMActivity reopened = Robolectric.buildActivity(CustomerListCRMActivity.class, again).setup().get();
        TextView none = reopened.findViewById(R.id.crm_cl_txt_no_data_found);
        // With no distributor left, the list gives way to the no-data text.
        Host.waitFor(() -> reopened.findViewById(R.id.crm_cl_rv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("No data found", none.getText().toString());
        assertTrue(rowTexts(reopened.findViewById(R.id.crm_cl_rv)).isEmpty());
    }

    @Test
    public void aDistributorOpenedWithNoConnectionLeavesNoSpinnerOverItsFormOrContacts() throws Exception {
        CustomerListCRMActivity list = Robolectric.buildActivity(CustomerListCRMActivity.class, card(R.id.crm_cvDistributor)).setup().get();
        RecyclerView rows = list.findViewById(R.id.crm_cl_rv);
        Host.waitFor(() -> rowTexts(rows).contains("Eastern Medical Supplies"));
        tap(rows, "Edit");
        Intent toDistributor = shadowOf(list).getNextStartedActivity();
        offline();
        DistributorCRMActivity distributor = Robolectric.buildActivity(DistributorCRMActivity.class, toDistributor).setup().get();
        ((ViewPager) distributor.findViewById(R.id.viewpager)).setCurrentItem(1);
        Host.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("Connection error", Host.toastText());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void foreignToursAreListedCreatedAndDeleted() throws Exception {
        TourCreationListCRMActivity tours = Robolectric.buildActivity(TourCreationListCRMActivity.class, card(R.id.crm_cvTourCreation)).setup().get();
        RecyclerView rows = tours.findViewById(R.id.crm_tc_rv_list);
        Host.waitFor(() -> rowTexts(rows).contains("Singapore Expo"));
        assertTrue(rowTexts(rows).contains("Gulf Tour"));

        tours.findViewById(R.id.fab_tour_creation).performClick();
        Intent toNew = shadowOf(tours).getNextStartedActivityForResult().intent;
        assertEquals("0", toNew.getStringExtra("foreigntourid"));
        TourCreationCRMActivity tour = Robolectric.buildActivity(TourCreationCRMActivity.class, toNew).setup().get();
        shadowOf(tour).clickMenuItem(R.id.action_save);
        assertEquals("Please Enter Tour Name.", Host.toastText());
        ((EditText) tour.findViewById(R.id.crm_tc_edt_name)).setText("Oman Tour");
        long now = SystemClock.uptimeMillis();
        tour.findViewById(R.id.crm_tc_edt_travellers).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pick(tour, "popup_traveller", "Ravi Patel");
        assertEquals("Ravi Patel", ((EditText) tour.findViewById(R.id.crm_tc_edt_travellers)).getText().toString());
        touch(tour.findViewById(R.id.crm_tc_ll_add_traveller_info));
        Host.waitFor(() -> tour.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        android.app.Dialog location = ((DialogFragment) tour.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog();
        touch(location.findViewById(R.id.crm_fti_rl_Traveller_name));
        pick(tour, "popup_Traveller", "Ravi Patel");
        touch(location.findViewById(R.id.crm_fti_rl_Country));
        pick(tour, "popup_country", "United Arab Emirates");
        touch(location.findViewById(R.id.crm_fti_rl_State));
        pick(tour, "popup_state", "Dubai");
        touch(location.findViewById(R.id.crm_fti_rl_City));
        pick(tour, "popup_city", "Dubai");
        // The area field lists the picked city's areas.
        touch(location.findViewById(R.id.crm_fti_rl_Area));
        pick(tour, "popup_area", "Deira");
        assertEquals("Deira", ((TextView) location.findViewById(R.id.crm_fti_txt_Area)).getText().toString());
        location.findViewById(R.id.crm_fti_ll_add_traveller_info).performClick();
        shadowOf(tour).clickMenuItem(R.id.action_save);
        Host.waitFor(tour::isFinishing);
        assertEquals("Saved Successfully.", Host.toastText());
        assertEquals(Activity.RESULT_OK, shadowOf(tour).getResultCode());

        shadowOf(tours).receiveResult(toNew, Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(rows).contains("Oman Tour"));
        assertTrue(rowTexts(rows).contains("1 Days"));
        // Reopened, the tour shows its traveller and location, and saves again.
        row(rows, 2).findViewById(R.id.ll_crm_panel_edit).performClick();
        TourCreationCRMActivity again = Robolectric.buildActivity(TourCreationCRMActivity.class, shadowOf(tours).getNextStartedActivityForResult().intent).setup().get();
        Host.waitFor(() -> "Ravi Patel".contentEquals(((EditText) again.findViewById(R.id.crm_tc_edt_travellers)).getText()));
        Host.waitFor(() -> rowTexts(again.findViewById(R.id.crm_tc_rv)).contains("United Arab Emirates"));
        assertTrue(rowTexts(again.findViewById(R.id.crm_tc_rv)).contains("Ravi Patel"));
        shadowOf(again).clickMenuItem(R.id.action_save);
        Host.waitFor(again::isFinishing);
        assertEquals("Saved Successfully.", Host.toastText());

        tap(rows, "Delete");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Tour Deleted Successfully.".equals(Host.toastText()));
        assertEquals("Tour Deleted Successfully.", Host.toastText());
        assertTrue(!rowTexts(rows).contains("Gulf Tour"));
    }

    @Test
    public void aDayWiseExpenseOfTheCurrentTourIsSavedAndTheToursExpensesListed() throws Exception {
        DayWiseTourExpenseActivity expense = expenseOfTheCurrentTour();
        assertEquals("United Arab Emirates", ((TextView) expense.findViewById(R.id.crm_dwtc_txt_country)).getText().toString());
        assertEquals("Dubai", ((TextView) expense.findViewById(R.id.crm_dwtc_txt_city)).getText().toString());
        shadowOf(expense).clickMenuItem(R.id.action_save);
        assertEquals("Please Select Expense Type!", Host.toastText());

        expense.findViewById(R.id.crm_dwtc_rl_expense_type).performClick();
        pick(expense, "popup_expense_type", "Food");
        expense.findViewById(R.id.crm_dwtc_rl_payment_mode).performClick();
        pick(expense, "popup_payment_type", "Cash");
        expense.findViewById(R.id.crm_dwtc_rl_currency_type).performClick();
        pick(expense, "popup_currency_type", "AED");
        ((EditText) expense.findViewById(R.id.crm_dwtc_edt_amount)).setText("45");
        shadowOf(expense).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Tour Expense Saved Successfully!!!".equals(Host.toastText()));
        assertEquals("Tour Expense Saved Successfully!!!", Host.toastText());
        assertEquals("", ((EditText) expense.findViewById(R.id.crm_dwtc_edt_amount)).getText().toString());

        expense.findViewById(R.id.crm_dwtc_img_expense_list).performClick();
        List<String> rows = sheetRows(expense);
        assertTrue(rows.contains("120"));
        assertEquals("the saved expense is listed with its type's name", "Food", rows.get(rows.indexOf("45") - 1));
    }

    @Test
    public void theCountriesAskedForAfterTheConnectionDropsLeaveNoSpinnerOverTheExpense() throws Exception {
        DayWiseTourExpenseActivity expense = expenseOfTheCurrentTour();
        offline();
        expense.findViewById(R.id.crm_dwtc_rl_country).performClick();
        Host.waitFor(() -> "Connection error".equals(Host.toastText()));
        assertEquals("Connection error", Host.toastText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The day-wise expense screen opened from its card, once it shows the current tour. */
    private DayWiseTourExpenseActivity expenseOfTheCurrentTour() throws InterruptedException {
        DayWiseTourExpenseActivity expense = Robolectric.buildActivity(DayWiseTourExpenseActivity.class, tourCard(R.id.crm_cvTourExpense)).setup().get();
        Host.waitFor(() -> "Gulf Tour".contentEquals(((TextView) expense.findViewById(R.id.crm_dwtc_txt_tour)).getText()));
        return expense;
    }

    @Test
    public void aForeignExchangeOfTheCurrentTourIsSavedAndTheExchangesListed() throws Exception {
        ForeignExchangeActivity exchange = exchangeOfTheCurrentTour();
        exchange.findViewById(R.id.crm_fe_rl_transaction_type).performClick();
        pick(exchange, "popup_transaction_type", "Exchange");
        side(exchange, R.id.crm_fe_ll_source_parent, "sourceExchangeDialog", "AED", "550");
        side(exchange, R.id.crm_fe_ll_target_parent, "targetExchangeDialog", "USD", "150");
        assertEquals("USD", ((TextView) exchange.findViewById(R.id.crm_fe_txt_target_currency_type)).getText().toString());
        ((EditText) exchange.findViewById(R.id.crm_fe_edt_remarks)).setText("Airport counter");
        shadowOf(exchange).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Tour Expense Saved Successfully!!!".equals(Host.toastText()));
        assertEquals("Tour Expense Saved Successfully!!!", Host.toastText());

        // The balances: each opening balance less the expenses kept, plus or minus the exchanges kept.
        exchange.findViewById(R.id.crm_fe_rl_balance).performClick();
        assertEquals(java.util.Arrays.asList("Cash", "AED", "1564.00", "", "Forex Card", "USD", "600.00", "4111-0001", "Cash", "USD", "150.00", ""), sheetRows(exchange));
        exchange.getSupportFragmentManager().beginTransaction().remove(exchange.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).commitNow();

        exchange.findViewById(R.id.crm_fe_img_exchange_list).performClick();
        List<String> rows = sheetRows(exchange);
        assertTrue(rows.contains("200"));
        assertEquals("USD to AED", rows.get(rows.indexOf("200") - 1));
        assertEquals("an exchange is listed by its currencies", "AED to USD", rows.get(rows.indexOf("550") - 1));

        // The cash currencies held, the dollars bought among them, are offered to exchange from.
        exchange.findViewById(R.id.crm_fe_ll_source_parent).performClick();
        Host.waitFor(() -> exchange.getFragmentManager().findFragmentByTag("sourceExchangeDialog") != null);
        touch(((android.app.DialogFragment) exchange.getFragmentManager().findFragmentByTag("sourceExchangeDialog")).getDialog().findViewById(R.id.dste_edt_currency));
        Host.waitFor(() -> exchange.getFragmentManager().findFragmentByTag("popup_currency_type") != null);
        android.app.DialogFragment held = (android.app.DialogFragment) exchange.getFragmentManager().findFragmentByTag("popup_currency_type");
        List<String> offered = rowTexts(held.getView().findViewById(R.id.rv_popup_list_with_search));
        offered.removeIf(String::isEmpty);
        assertEquals(java.util.Arrays.asList("AED", "USD"), offered);
    }

    @Test
    public void anExchangeOpenedFromTheListForEditingShowsItsAttachedDocument() throws Exception {
        ForeignExchangeActivity exchange = exchangeOfTheCurrentTour();
        exchange.findViewById(R.id.crm_fe_img_exchange_list).performClick();
        assertTrue(sheetRows(exchange).contains("200"));
        editFirstSheetRow(exchange);
        Host.waitFor(() -> "734".contentEquals(((TextView) exchange.findViewById(R.id.crm_fe_txt_target_amount)).getText()));
        assertEquals(java.util.Arrays.asList("Exchange receipt.pdf"), rowTexts(exchange.findViewById(R.id.crm_dwtx_rv_document)));
    }

    /** Taps Edit on the first row of the list sheet that the screen shows. */
    private static void editFirstSheetRow(androidx.appcompat.app.AppCompatActivity screen) {
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment").getView().findViewById(R.id.crm_ftwb_rv_list);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ll_crm_panel_edit).performClick();
    }

    /** The foreign exchange screen opened from its card, once it shows the current tour. */
    private ForeignExchangeActivity exchangeOfTheCurrentTour() throws InterruptedException {
        ForeignExchangeActivity exchange = Robolectric.buildActivity(ForeignExchangeActivity.class, tourCard(R.id.crm_cvForeignExchange)).setup().get();
        Host.waitFor(() -> "Gulf Tour".contentEquals(((TextView) exchange.findViewById(R.id.crm_fe_txt_tour)).getText()));
        return exchange;
    }

    /** Fills the source or target side of an exchange (in cash) through the dialog its card opens. */
    private static void side(ForeignExchangeActivity exchange, int card, String tag, String currency, String amount) throws Exception {
        exchangeLine(exchange, card, tag, "Cash", null, currency, amount);
    }

    /**
     * A finger on the opener, then the exchange line dialog (of this tag) it opens filled in: the payment mode, the Forex Card's
     * number when one is given, the currency and the amount, and added.
     */
    private static void exchangeLine(Activity screen, int opener, String tag, String payment, String card, String currency, String amount) throws Exception {
        screen.findViewById(opener).performClick();
        Host.waitFor(() -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        android.app.Dialog dialog = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag(tag)).getDialog();
        touch(dialog.findViewById(R.id.dste_edt_payment_mode));
        pick(screen, "popup_payment_type", payment);
        if (card != null) {
            touch(dialog.findViewById(R.id.dste_edt_card_number));
            pick(screen, "popup_forex_card_number", card);
        }
        touch(dialog.findViewById(R.id.dste_edt_currency));
        pick(screen, "popup_currency_type", currency);
        ((EditText) dialog.findViewById(R.id.dste_edt_amount)).setText(amount);
        touch(dialog.findViewById(R.id.dste_ll_add));
    }

    @Test
    public void aReloadRequestForTheCurrentTourIsSavedAndTheRequestsListed() throws Exception {
        ReloadRequestActivity reload = reloadOfTheCurrentTour();
        reload.findViewById(R.id.crm_rr_img_reload_list).performClick();
        assertTrue(sheetRows(reload).contains("USD 500"));

        shadowOf(reload).clickMenuItem(R.id.action_save);
        assertEquals("Please Select Payment Rerquired Date.", Host.toastText());
        reload.findViewById(R.id.crm_rr_rl_payment_required_date).performClick();
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DATE, 3);
        pickDate(reload, "datepicker", later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH));
        addReloadLine(reload, "AED", "300");
        RecyclerView rows = reload.findViewById(R.id.crm_rr_rv_reload);
        assertTrue(rowTexts(rows).containsAll(java.util.Arrays.asList("AED", "300")));
        shadowOf(reload).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Tour Expense Saved Successfully!!!".equals(Host.toastText()));
        assertEquals("Tour Expense Saved Successfully!!!", Host.toastText());

        reload.getSupportFragmentManager().beginTransaction().remove(reload.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).commitNow();
        reload.findViewById(R.id.crm_rr_img_reload_list).performClick();
        List<String> requests = sheetRows(reload);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertEquals(java.util.Arrays.asList("AED 300", "Pending"), requests.subList(requests.indexOf(today) + 1, requests.indexOf(today) + 3));
    }

    @Test
    public void theReloadLineLeftAfterADeleteShowsItsAmountAgain() throws Exception {
        ReloadRequestActivity reload = reloadOfTheCurrentTour();
        for (String[] line : new String[][]{{"AED", "300"}, {"AED", "120"}}) {
            addReloadLine(reload, line[0], line[1]);
        }
        RecyclerView rows = reload.findViewById(R.id.crm_rr_rv_reload);
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // The first line is opened to its edit/delete panel and deleted.
        rows.getChildAt(0).findViewById(R.id.cv_crr_ll_parent_foreground).performClick();
        rows.getChildAt(0).findViewById(R.id.cv_crr_rl_delete).performClick();
        String ask = "Do you want to delete this record?";
        Host.waitFor(() -> reload.getSupportFragmentManager().findFragmentByTag(ask) != null);
        ((androidx.appcompat.app.AlertDialog) ((DialogFragment) reload.getSupportFragmentManager().findFragmentByTag(ask)).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        View left = rows.getChildAt(0);
        assertEquals("120", ((TextView) left.findViewById(R.id.cv_crr_txt_amount)).getText().toString());
        assertEquals(View.VISIBLE, left.findViewById(R.id.cv_crr_ll_parent_foreground).getVisibility());
    }

    /** The reload request screen opened from its card, once it shows the current tour. */
    private ReloadRequestActivity reloadOfTheCurrentTour() throws InterruptedException {
        ReloadRequestActivity reload = Robolectric.buildActivity(ReloadRequestActivity.class, tourCard(R.id.crm_cvReloadRequest)).setup().get();
        Host.waitFor(() -> "Gulf Tour".contentEquals(((TextView) reload.findViewById(R.id.crm_rr_txt_tour)).getText()));
        return reload;
    }

    /** The reload request given a Forex Card line (card 4111-0001) of this currency and amount, added through its dialog. */
    private static void addReloadLine(ReloadRequestActivity reload, String currency, String amount) throws Exception {
        exchangeLine(reload, R.id.crm_rr_img_add_reload, "sourceExchangeDialog", "Forex Card", "4111-0001", currency, amount);
    }

    @Test
    public void aNewForeignDistributorIsSavedAndFoundInTheList() throws Exception {
        CustomerListCRMActivity list = Robolectric.buildActivity(CustomerListCRMActivity.class, card(R.id.crm_cvDistributor)).setup().get();
        list.findViewById(R.id.fab_add_customer).performClick();
        DistributorCRMActivity add = Robolectric.buildActivity(DistributorCRMActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(add).clickMenuItem(R.id.action_save);
        assertEquals("Please Enter Name.", Host.toastText());
        ((EditText) add.findViewById(R.id.crm_dist_edt_Name)).setText("Oasis Surgical");
        add.findViewById(R.id.crm_dist_rl_Country).performClick();
        pick(add, "popup_country", "United Arab Emirates");
        add.findViewById(R.id.crm_dist_rl_State).performClick();
        pick(add, "popup_state", "Dubai");
        ((EditText) add.findViewById(R.id.crm_dist_edt_Email)).setText("orders@oasis.example");
        ((EditText) add.findViewById(R.id.crm_dist_edt_Address)).setText("Port Road");
        ((EditText) add.findViewById(R.id.crm_dist_edt_ShippingAddress)).setText("Port Road");
        ((EditText) add.findViewById(R.id.crm_dist_edt_BillingAddress)).setText("Port Road");
        add.findViewById(R.id.crm_dist_rl_Status).performClick();
        pick(add, "popup_status", "Prospective");
        shadowOf(add).clickMenuItem(R.id.action_save);
        Host.waitFor(add::isFinishing);
        assertEquals("Distributor Saved Successfully.", Host.toastText());
        Intent reopened = shadowOf(add).getNextStartedActivity();
        assertEquals(DistributorCRMActivity.class.getName(), reopened.getComponent().getClassName());
        // Reopened without a type picked, it shows its name and status.
        DistributorCRMActivity saved = Robolectric.buildActivity(DistributorCRMActivity.class, reopened).setup().get();
        EditText name = saved.findViewById(R.id.crm_dist_edt_Name);
        Host.waitFor(() -> "Oasis Surgical".contentEquals(name.getText()));
        assertEquals("Prospective", ((TextView) saved.findViewById(R.id.crm_dist_txt_Status)).getText().toString());

        ((EditText) list.findViewById(R.id.crm_cl_edt_search)).setText("Oasis");
        list.findViewById(R.id.crm_cl_btn_search).performClick();
        RecyclerView rows = list.findViewById(R.id.crm_cl_rv);
        Host.waitFor(() -> rowTexts(rows).contains("Oasis Surgical"));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCustomersNewContactPersonIsListedAfterItIsSaved() throws Exception {
        CustomerListCRMActivity list = Robolectric.buildActivity(CustomerListCRMActivity.class, card(R.id.crm_cvCustomer)).setup().get();
        RecyclerView rows = list.findViewById(R.id.crm_cl_rv);
        Host.waitFor(() -> rowTexts(rows).contains("Harbour Clinic"));
        tap(rows, "Harbour Clinic");
        Intent toCustomer = shadowOf(list).getNextStartedActivity();
        assertEquals("501", toCustomer.getStringExtra("customerid"));
        CustomerCRMActivity customer = Robolectric.buildActivity(CustomerCRMActivity.class, toCustomer).setup().get();
        ((ViewPager) customer.findViewById(R.id.viewpager)).setCurrentItem(1);
        Fragment contacts = page(customer, "CustomerContactPersonListFragment");
        RecyclerView people = contacts.getView().findViewById(R.id.crm_cust_contact_person_list);
        Host.waitFor(() -> rowTexts(people).contains("Dr. Mehta"));

        contacts.getView().findViewById(R.id.fab_add_contact_person).performClick();
        Intent toAdd = shadowOf(customer).getNextStartedActivityForResult().intent;
        CustomerContactPersonActivity add = Robolectric.buildActivity(CustomerContactPersonActivity.class, toAdd).setup().get();
        add.findViewById(R.id.crm_cust_cp_txt_Save).performClick();
        assertEquals("Please Enter Contact Person Name.", Host.toastText());
        ((EditText) add.findViewById(R.id.crm_cust_cp_edt_contact_person)).setText("Dr. Farah");
        ((EditText) add.findViewById(R.id.crm_cust_cp_edt_cell)).setText("971500000001");
        add.findViewById(R.id.crm_cust_cp_txt_Save).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("Contact Person Saved Successfully.", Host.toastText());

        shadowOf(customer).receiveResult(toAdd, Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(people).contains("Dr. Farah"));
        assertTrue(rowTexts(people).contains("Dr. Farah"));
    }

    @Test
    public void checkInOnTheCurrentTourEntersAWeekOffWithItsPickedTypes() throws Exception {
        Intent toTour = tourCard(R.id.crm_cvCheckIn);
        assertEquals(DARCRMActivity.class.getName(), toTour.getComponent().getClassName());
        assertEquals("71", toTour.getStringExtra("foreigntourid"));
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, toTour).setup().get();
        View planned = tour.getSupportFragmentManager().getFragments().get(0).getView();
        planned.findViewById(R.id.crm_fpu_fab_weekoff).performClick();
        Intent toWeekOff = shadowOf(tour).getNextStartedActivityForResult().intent;
        WeekOffOthersActivity weekOff = Robolectric.buildActivity(WeekOffOthersActivity.class, toWeekOff).setup().get();
        saveAsAWeekOffByFlight(weekOff);

        // A week off on the day's unplanned list shows, and no check-in is offered that day.
        View unplanned = unplannedPageListingTheWeekOff();
        RecyclerView visits = unplanned.findViewById(R.id.crm_fpu_rv);
        assertTrue(rowTexts(visits).contains("Week Off"));
        assertEquals(View.GONE, unplanned.findViewById(R.id.crm_fpu_fab_menu).getVisibility());
    }

    @Test
    public void anotherDayPickedAfterTheWeekOffOffersCheckInAgain() throws Exception {
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, tourCard(R.id.crm_cvCheckIn)).setup().get();
        tour.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.crm_fpu_fab_weekoff).performClick();
        saveAsAWeekOffByFlight(Robolectric.buildActivity(WeekOffOthersActivity.class, shadowOf(tour).getNextStartedActivityForResult().intent).setup().get());
        View unplanned = unplannedPageListingTheWeekOff();
        View checkIn = unplanned.findViewById(R.id.crm_fpu_fab_menu);
        assertEquals(View.GONE, checkIn.getVisibility());

        DARCRMActivity again = (DARCRMActivity) unplanned.getContext();
        shadowOf(again).clickMenuItem(R.id.action_select_date);
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        pickDate(again, "datePicker", tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
        Host.waitFor(() -> checkIn.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
    }

    @Test
    public void aWeekOffWhoseFromDayIsPickedIsListedOnThatDay() throws Exception {
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, tourCard(R.id.crm_cvCheckIn)).setup().get();
        tour.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.crm_fpu_fab_weekoff).performClick();
        WeekOffOthersActivity weekOff = Robolectric.buildActivity(WeekOffOthersActivity.class, shadowOf(tour).getNextStartedActivityForResult().intent).setup().get();
        java.util.Calendar today = java.util.Calendar.getInstance();
        weekOff.findViewById(R.id.crm_woo_rl_From).performClick();
        pickDate(weekOff, "popup_from", today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        saveAsAWeekOffByFlight(weekOff);

        RecyclerView visits = unplannedPageListingTheWeekOff().findViewById(R.id.crm_fpu_rv);
        assertTrue(rowTexts(visits).toString(), rowTexts(visits).contains("Week Off"));
    }


    /** The week off form given the type Week Off and travel by Flight, and saved. */
    private static void saveAsAWeekOffByFlight(WeekOffOthersActivity weekOff) throws Exception {
        weekOff.findViewById(R.id.crm_woo_rl_Type).performClick();
        pick(weekOff, "popup_type", "Week Off");
        weekOff.findViewById(R.id.crm_woo_rl_Travel_Type).performClick();
        pick(weekOff, "popup_travel_type", "Flight");
        shadowOf(weekOff).clickMenuItem(R.id.action_save);
        Host.waitFor(weekOff::isFinishing);
        assertEquals("Visit Entry Saved Successfully.", Host.toastText());
    }

    /** The day's unplanned visits page of a new check-in screen, once it lists the week off. */
    private View unplannedPageListingTheWeekOff() throws Exception {
        DARCRMActivity again = Robolectric.buildActivity(DARCRMActivity.class, card(R.id.crm_cvCheckIn)).setup().get();
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        View unplanned = again.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView visits = unplanned.findViewById(R.id.crm_fpu_rv);
        Host.waitFor(() -> rowTexts(visits).contains("Week Off"));
        return unplanned;
    }
    @Test
    public void theMasterSyncFillsTheLocalTablesAndATourSyncKeepsItsCustomersAndVisits() throws Exception {
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, card(R.id.crm_cvMasterSync)).setup().get();
        sync.findViewById(R.id.sync_img_sync).performClick();
        View tourList = sync.findViewById(R.id.sync_ll_tour_list);
        Host.waitFor(() -> tourList.getVisibility() == View.VISIBLE);
        assertEquals("100%", ((TextView) sync.findViewById(R.id.sync_txt_progressPer)).getText().toString());
        assertTrue(!Select.from(TabStateMaster.class).fetch().isEmpty());
        assertTrue(!Select.from(TabExpenseMaster.class).fetch().isEmpty());
        assertEquals("Order Booking", Select.from(TabTourPlanList.class).fetch().get(0).VisitObjective);
        assertEquals(2, Select.from(TabCurrencyTypeMaster.class).fetch().size());
        assertEquals(2, Select.from(TabCancelVisitReasonCodeMaster.class).fetch().size());
        RecyclerView tours = sync.findViewById(R.id.sync_rv_tour_list);
        assertTrue(rowTexts(tours).contains("Gulf Tour"));

        RecyclerView.ViewHolder gulf = tours.getAdapter().createViewHolder(tours, 0);
        tours.getAdapter().bindViewHolder(gulf, 0);
        gulf.itemView.findViewById(R.id.card_ftlc_img_sync).performClick();
        TextView percent = gulf.itemView.findViewById(R.id.card_ftlc_txt_progressPer);
        Host.waitFor(() -> "100%".contentEquals(percent.getText()));
        assertEquals("100%", percent.getText().toString());
        assertEquals(2, Select.from(TabCustomerCRMMaster.TabCustomerMaster.class).fetch().size());
        assertEquals(3, Select.from(TabContactPersonMaster.class).fetch().size());
        assertEquals("Harbour Clinic", Select.from(TabForeignTourVisitData.TabForeignTourVisitList.class).fetch().get(0).foreigncustomername);
        assertEquals("Deira", Select.from(TabAreaCRMMaster.class).fetch().get(0).areaname);
        assertEquals("4111-0001", Select.from(TabForexCardListMaster.class).fetch().get(0).forexcardnumber);
    }

    @Test
    public void aPlannedVisitCancelledWithItsReasonIsNoLongerOpenToCheckIn() throws Exception {
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, tourCard(R.id.crm_cvCheckIn)).setup().get();
        RecyclerView.ViewHolder row = harbourClinicRow(tour);
        row.itemView.findViewById(R.id.crm_card_cftv_cancel_visit).performClick();
        Host.waitFor(() -> tour.getSupportFragmentManager().findFragmentByTag("cancelvisitdialog") != null);
        View cancel = ((DialogFragment) tour.getSupportFragmentManager().findFragmentByTag("cancelvisitdialog")).getView();
        cancel.findViewById(R.id.cancel_visit_rl_reason_code).performClick();
        pick(tour, "popup_reason_code", "Flight rescheduled");
        ((EditText) cancel.findViewById(R.id.cancel_visit_edt_remarks)).setText("Moved to next week");
        long now = SystemClock.uptimeMillis();
        cancel.findViewById(R.id.cancel_visit_img_save).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.waitFor(() -> "Visit Cancelled Successfully.".equals(Host.toastText()));
        assertEquals("Visit Cancelled Successfully.", Host.toastText());

        DARCRMActivity again = Robolectric.buildActivity(DARCRMActivity.class, card(R.id.crm_cvCheckIn)).setup().get();
        RecyclerView after = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.crm_fpu_rv);
        Host.waitFor(() -> rowTexts(after).contains("Harbour Clinic"));
        RecyclerView.ViewHolder cancelled = after.getAdapter().createViewHolder(after, 0);
        after.getAdapter().bindViewHolder(cancelled, 0);
        assertEquals(View.VISIBLE, cancelled.itemView.findViewById(R.id.crm_card_cftv_tick).getVisibility());
        assertEquals(View.GONE, cancelled.itemView.findViewById(R.id.crm_card_cftv_cancel_visit).getVisibility());
    }

    @Test
    public void aLeadPlannedFromTheDarCalendarKeepsTheItemPickedFromItsOwnItems() throws Exception {
        CustomizeCalendarActivity calendar = Robolectric.buildActivity(CustomizeCalendarActivity.class, Host.openMenu(dashboard, "DAR")).setup().get();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.HOUR_OF_DAY, 1);
        calendar.onAddEventClicked(start, start);
        pick(calendar, "popup_visit_type", "Lead");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.waitFor(() -> calendar.getFragmentManager().findFragmentByTag(BriefTourPlanningDialog.class.getName()) != null);
        View plan = calendar.getFragmentManager().findFragmentByTag(BriefTourPlanningDialog.class.getName()).getView();
        ((EditText) plan.findViewById(R.id.pbtp_edtSelectVisit)).setText("Rin");
        pick(calendar, "selectvisit", "Ring Road Showroom Fit-out");

        plan.findViewById(R.id.pbtp_rvSelectVisitItem).performClick();
        Host.waitFor(() -> calendar.getFragmentManager().findFragmentByTag("selectvisititem") != null);
        android.app.DialogFragment items = (android.app.DialogFragment) calendar.getFragmentManager().findFragmentByTag("selectvisititem");
        List<String> offered = rowTexts(items.getView().findViewById(R.id.rv_popup_list_with_search));
        assertTrue(offered.contains("Steel Bottle 750 ml") && !offered.contains("Lunch Box 3 Tier"));
        pick(calendar, "selectvisititem", "Thermo Flask 1 L");
        assertEquals("Thermo Flask 1 L", ((EditText) plan.findViewById(R.id.pbtp_edtSelectVisitItem)).getText().toString());
        plan.findViewById(R.id.pbtp_btnAddVisit).performClick();
        Host.waitFor(() -> "Planning Saved Successfully.".equals(Host.toastText()));
        java.util.Map<String, com.google.gson.JsonArray> kept = org.robolectric.util.ReflectionHelpers.getField(server, "collections");
        com.google.gson.JsonArray plans = kept.get("tourplandetails");
        assertEquals("3", plans.get(plans.size() - 1).getAsJsonObject().get("referencechildid").getAsString());
    }

    @Test
    public void theTourPlanFromTheMenuListsThePickedDaysVisitsOfAnyTour() throws Exception {
        // The menu opens the view of every tour (tour "0"), which has no tour dates to limit its
        // date picker: the picker offers any day up to today.
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, Host.openMenu(dashboard, "Foreign Tour Plan")).setup().get();
        RecyclerView visits = tour.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.crm_fpu_rv);
        Host.waitFor(() -> rowTexts(visits).contains("Harbour Clinic"));
        String march = "10/Mar/2025 10:00 To 10/Mar/2025 11:00";
        assertTrue("today's visit only", !rowTexts(visits).contains(march));
        shadowOf(tour).clickMenuItem(R.id.action_select_date);
        pickDate(tour, "datePicker", 2025, 2, 10);
        Host.waitFor(() -> rowTexts(visits).contains(march));
        assertEquals(java.util.Arrays.asList("Harbour Clinic", march, "Cancel visit"), rowTexts(visits));
        assertEquals("10-Mar-2025", ((TextView) tour.findViewById(R.id.crm_dar_txt_date)).getText().toString());
    }

    @Test
    public void aForeignTourOpenedFromTheListIsEditedAndListedUnderItsNewName() throws Exception {
        TourCreationListCRMActivity tours = Robolectric.buildActivity(TourCreationListCRMActivity.class, card(R.id.crm_cvTourCreation)).setup().get();
        RecyclerView rows = tours.findViewById(R.id.crm_tc_rv_list);
        Host.waitFor(() -> rowTexts(rows).contains("Singapore Expo"));
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 1);
        rows.getAdapter().bindViewHolder(row, 1);
        assertTrue(texts(row.itemView).contains("Singapore Expo"));
        row.itemView.findViewById(R.id.ll_crm_panel_edit).performClick();
        Intent toEdit = shadowOf(tours).getNextStartedActivityForResult().intent;
        assertEquals("72", toEdit.getStringExtra("foreigntourid"));
        TourCreationCRMActivity tour = Robolectric.buildActivity(TourCreationCRMActivity.class, toEdit).setup().get();
        EditText name = tour.findViewById(R.id.crm_tc_edt_name);
        Host.waitFor(() -> "Singapore Expo".contentEquals(name.getText()));
        name.setText("Singapore Medical Expo");
        shadowOf(tour).clickMenuItem(R.id.action_save);
        Host.waitFor(tour::isFinishing);
        assertEquals("Saved Successfully.", Host.toastText());

        shadowOf(tours).receiveResult(toEdit, Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(rows).contains("Singapore Medical Expo"));
        assertTrue(!rowTexts(rows).contains("Singapore Expo"));
    }

    @Test
    public void aListedExpenseOfTheTourIsEditedInTheFormAndItsNewAmountListed() throws Exception {
        DayWiseTourExpenseActivity expense = listedFoodExpenseEditedTo135();

        Fragment old = expense.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        if (old != null) expense.getSupportFragmentManager().beginTransaction().remove(old).commitNow();
        expense.findViewById(R.id.crm_dwtc_img_expense_list).performClick();
        List<String> rows = sheetRows(expense);
        assertEquals("Food", rows.get(rows.indexOf("135") - 1));
        assertTrue(!rows.contains("120"));
    }

    @Test
    public void aNewExpenseSavedAfterAnEditedOneIsListedBesideIt() throws Exception {
        DayWiseTourExpenseActivity expense = listedFoodExpenseEditedTo135();
        EditText amount = expense.findViewById(R.id.crm_dwtc_edt_amount);

        // The cleared form takes a new expense of the same type.
        expense.findViewById(R.id.crm_dwtc_rl_expense_type).performClick();
        pick(expense, "popup_expense_type", "Food");
        expense.findViewById(R.id.crm_dwtc_rl_payment_mode).performClick();
        pick(expense, "popup_payment_type", "Cash");
        expense.findViewById(R.id.crm_dwtc_rl_currency_type).performClick();
        pick(expense, "popup_currency_type", "AED");
        amount.setText("45");
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(expense).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Tour Expense Saved Successfully!!!".equals(Host.toastText()));
        assertEquals("Tour Expense Saved Successfully!!!", Host.toastText());

        Fragment old = expense.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        if (old != null) expense.getSupportFragmentManager().beginTransaction().remove(old).commitNow();
        expense.findViewById(R.id.crm_dwtc_img_expense_list).performClick();
        List<String> rows = sheetRows(expense);
        assertTrue(rows.toString(), rows.contains("135"));
        assertTrue(rows.toString(), rows.contains("45"));
    }

    /** The tour's listed Food expense of 120 opened in the form from the expense list, made 135 and saved. */
    private DayWiseTourExpenseActivity listedFoodExpenseEditedTo135() throws Exception {
        DayWiseTourExpenseActivity expense = expenseOfTheCurrentTour();
        expense.findViewById(R.id.crm_dwtc_img_expense_list).performClick();
        assertTrue(sheetRows(expense).contains("120"));
        editFirstSheetRow(expense);
        EditText amount = expense.findViewById(R.id.crm_dwtc_edt_amount);
        Host.waitFor(() -> "120".contentEquals(amount.getText()));
        amount.setText("135");
        shadowOf(expense).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Tour Expense Saved Successfully!!!".equals(Host.toastText()));
        return expense;
    }

    @Test
    public void aVisitCheckedInFromItsContactIsCheckedOutFromTheMenu() throws Exception {
        DAREntryCRMActivity checkOut = harbourClinicOpenedToCheckOut();
        assertTrue(texts(checkOut.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("Check Out", "Ms. Kapoor", "Order follow-up")));
        RecyclerView.ViewHolder catalogue = firstDeliverable(checkOut);
        assertTrue(texts(catalogue.itemView).contains("Hand over the new catalogue"));
        EditText remark = catalogue.itemView.findViewById(R.id.crm_dar_deliverable_edt);
        remark.setText("Handed to Ms. Kapoor");
        remark.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Host.waitFor(() -> "Deliverable Remark Saved Successfully.".equals(Host.toastText()));
        assertEquals("Deliverable Remark Saved Successfully.", Host.toastText());
        ((EditText) checkOut.findViewById(R.id.crm_dare_edt_way_forward)).setText("Send the quotation");
        shadowOf(checkOut).clickMenuItem(R.id.action_save);
        Host.waitFor(checkOut::isFinishing);
        assertEquals("Visit Entry Saved Successfully.", Host.toastText());
        assertEquals(DARCRMActivity.class.getName(), Host.openMenu(dashboard, "Foreign Tour Plan").getComponent().getClassName());

        // Checked out, the visit stays marked with the contacts it was planned with, and the day's DAR lists it.
        DARCRMActivity after = Robolectric.buildActivity(DARCRMActivity.class, card(R.id.crm_cvCheckIn)).setup().get();
        RecyclerView planned = after.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.crm_fpu_rv);
        Host.waitFor(() -> rowTexts(planned).contains("Harbour Clinic"));
        row(planned, 0).findViewById(R.id.crm_cftv_card_parent).performClick();
        assertEquals("You have already marked your visit at Harbour Clinic.", Host.toastText());
        java.util.Map<String, com.google.gson.JsonArray> kept = org.robolectric.util.ReflectionHelpers.getField(server, "collections");
        assertTrue(kept.get("foreignvisits").toString().contains("{\"contactpersonid\":\"802\",\"contactpersonname\":\"Ms. Kapoor\"}"));
        ForeignVisitDARActivity dar = Robolectric.buildActivity(ForeignVisitDARActivity.class, Host.openMenu(dashboard, "Foreign DAR")).setup().get();
        Host.waitFor(() -> rowTexts(dar.findViewById(R.id.foriegn_dar_rv)).contains("Harbour Clinic"));
        assertTrue(rowTexts(dar.findViewById(R.id.foriegn_dar_rv)).contains("9876500044"));
    }

    @Test
    public void aDeliverableRemarkSavedAtCheckOutIsShownWhenTheDeliverablesAreOpenedAgain() throws Exception {
        DAREntryCRMActivity checkOut = harbourClinicOpenedToCheckOut();
        EditText remark = firstDeliverable(checkOut).itemView.findViewById(R.id.crm_dar_deliverable_edt);
        remark.setText("Handed to Ms. Kapoor");
        remark.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Host.waitFor(() -> "Deliverable Remark Saved Successfully.".equals(Host.toastText()));
        checkOut.getSupportFragmentManager().beginTransaction().remove(checkOut.getSupportFragmentManager().findFragmentByTag("deliverable_fragment")).commitNow();
        EditText kept = firstDeliverable(checkOut).itemView.findViewById(R.id.crm_dar_deliverable_edt);
        assertEquals("Handed to Ms. Kapoor", kept.getText().toString());
    }

    /** The tour plan's first row, Harbour Clinic's planned visit, once the plan lists it. */
    private static RecyclerView.ViewHolder harbourClinicRow(DARCRMActivity tour) throws InterruptedException {
        RecyclerView visits = tour.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.crm_fpu_rv);
        Host.waitFor(() -> rowTexts(visits).contains("Harbour Clinic"));
        RecyclerView.ViewHolder row = visits.getAdapter().createViewHolder(visits, 0);
        visits.getAdapter().bindViewHolder(row, 0);
        return row;
    }

    /** Harbour Clinic's planned visit checked in from Ms. Kapoor's row of the tour plan, then opened from the menu to check out. */
    private DAREntryCRMActivity harbourClinicOpenedToCheckOut() throws Exception {
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, tourCard(R.id.crm_cvCheckIn)).setup().get();
        RecyclerView.ViewHolder row = harbourClinicRow(tour);
        row.itemView.findViewById(R.id.crm_cftv_card_parent).performClick();
        RecyclerView contacts = row.itemView.findViewById(R.id.crm_card_cftv_rv);
        RecyclerView.ViewHolder kapoor = contacts.getAdapter().createViewHolder(contacts, 0);
        contacts.getAdapter().bindViewHolder(kapoor, 0);
        kapoor.itemView.findViewById(R.id.crm_card_vwcpl).performClick();
        DAREntryCRMActivity checkIn = Robolectric.buildActivity(DAREntryCRMActivity.class, shadowOf(tour).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(checkIn).clickMenuItem(R.id.action_save);
        Host.waitFor(checkIn::isFinishing);
        assertEquals("Visit Entry Saved Successfully.", Host.toastText());

        Intent toCheckOut = Host.openMenu(dashboard, "Foreign Tour Plan");
        assertEquals(DAREntryCRMActivity.class.getName(), toCheckOut.getComponent().getClassName());
        DAREntryCRMActivity checkOut = Robolectric.buildActivity(DAREntryCRMActivity.class, toCheckOut).setup().get();
        TextView customer = checkOut.findViewById(R.id.crm_dare_txt_customer);
        Host.waitFor(() -> "Harbour Clinic".contentEquals(customer.getText()));
        return checkOut;
    }

    /** The first row of the deliverable sheet the check-out's deliverable card opens. */
    private static RecyclerView.ViewHolder firstDeliverable(DAREntryCRMActivity checkOut) throws InterruptedException {
        checkOut.findViewById(R.id.crm_dare_rl_deliverable).performClick();
        Host.waitFor(() -> checkOut.getSupportFragmentManager().findFragmentByTag("deliverable_fragment") != null);
        RecyclerView deliverables = ((DialogFragment) checkOut.getSupportFragmentManager().findFragmentByTag("deliverable_fragment")).getDialog().findViewById(R.id.crm_deliverable_rv);
        RecyclerView.ViewHolder first = deliverables.getAdapter().createViewHolder(deliverables, 0);
        deliverables.getAdapter().bindViewHolder(first, 0);
        return first;
    }

    /** Taps a card that needs the current tour, once the dashboard has fetched and kept it. */
    private Intent tourCard(int id) throws InterruptedException {
        crm();
        Host.waitFor(() -> !com.meltetec.query.Select.from(TabForeignTourListMaster.class).fetch().isEmpty());
        assertEquals("Gulf Tour", com.meltetec.query.Select.from(TabForeignTourListMaster.class).fetch().get(0).tourname);
        return card(id);
    }

    /** The texts of the rows of the bottom sheet list the screen opened. */
    private static List<String> sheetRows(FragmentActivity activity) throws InterruptedException {
        Host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        return rowTexts(sheet.getView().findViewById(R.id.crm_ftwb_rv_list));
    }

    private static void touch(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.waitFor(() -> true);
    }

    /** Taps this card of the CRM dashboard tab and returns the intent of the screen it starts. */
    private Intent card(int id) throws InterruptedException {
        crm().getView().findViewById(id).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** The CRM dashboard tab (218), shown as a tap on its tab shows it. */
    private CRMDashboard crm() throws InterruptedException {
        ViewPager pager = dashboard.findViewById(R.id.container);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (((FragmentPagerAdapter) pager.getAdapter()).getItem(i) instanceof CRMDashboard) {
                pager.setCurrentItem(i);
                Host.waitFor(() -> true);
                for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                    if (f instanceof CRMDashboard && f.getView() != null) {
                        return (CRMDashboard) f;
                    }
                }
            }
        }
        throw new AssertionError("no CRM dashboard tab");
    }

    /** Ticks (check lists) or taps (lists) the entry with this text in the open popup with this tag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pick(Activity activity, String tag, String label) throws Exception {
        Host.waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        android.app.DialogFragment popup = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        RecyclerView list = popup.getView().findViewById(R.id.rv_popup_list_with_search);
        RecyclerView.Adapter rows = list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(i));
            rows.bindViewHolder(row, i);
            if (texts(row.itemView).contains(label)) {
                android.widget.CheckBox tick = row.itemView.findViewById(R.id.chk_box_popup_list_with_search);
                if (tick != null) {
                    tick.setChecked(true);
                    popup.getView().findViewById(R.id.ll_popup_list_with_search_done).performClick();
                } else {
                    row.itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
                }
                Host.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + label + " in " + tag);
    }

    /** The page of the pager whose class has this simple name. */
    private static Fragment page(FragmentActivity activity, String name) throws InterruptedException {
        Host.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals(name) && f.getView() != null));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f;
            }
        }
        throw new AssertionError("no page " + name);
    }

    /** Sets the date in the open date dialog with this tag and confirms it. */
    private static void pickDate(FragmentActivity activity, String tag, int year, int month, int day) throws InterruptedException {
        Host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void twoPoliciesSavedOneAfterTheOtherForANewMemberAreBothListedUnderHim() throws Exception {
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        Fragment family = familyPageListingRohan(safety);
        RecyclerView members = family.getView().findViewById(R.id.rv_family_member_list);
        family.getView().findViewById(R.id.cv_txt_add_member).performClick();
        Intent toAdd = shadowOf(safety).getNextStartedActivityForResult().intent;
        AddFamilyMemberActivity add = Robolectric.buildActivity(AddFamilyMemberActivity.class, toAdd).setup().get();
        fillInASon(add, "Kiran Mehta", "9800000032", 2012, 3, 9);
        Host.tap(add.getWindow().getDecorView(), add.findViewById(R.id.cv_save_member_data));
        Host.waitFor(() -> add.findViewById(R.id.cv_ll_insurance_data).getVisibility() == View.VISIBLE);

        // Each save clears the number for the next policy.
        EditText policy = add.findViewById(R.id.edt_insurance_number);
        for (String number : new String[] {"POL-1001", "POL-1002"}) {
            policy.setText(number);
            Host.tap(add.getWindow().getDecorView(), add.findViewById(R.id.cv_save_insurance_data));
            Host.waitFor(() -> policy.getText().length() == 0);
        }

        shadowOf(safety).receiveResult(toAdd, Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(members).contains("Kiran Mehta"));
        List<String> policies = new ArrayList<>();
        for (int i = 0; i < members.getAdapter().getItemCount(); i++) {
            View member = row(members, i);
            if (texts(member).contains("Kiran Mehta")) policies = rowTexts(member.findViewById(R.id.rv_member_insurance));
        }
        assertTrue(policies.toString(), policies.contains("POL-1001") && policies.contains("POL-1002"));
    }

    @Test
    public void aPolicyFilePickedFromACloudDriveIsReportedNotFound() throws Exception {
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        familyPageListingRohan(safety).getView().findViewById(R.id.cv_txt_add_member).performClick();
        AddFamilyMemberActivity add = Robolectric.buildActivity(AddFamilyMemberActivity.class, shadowOf(safety).getNextStartedActivityForResult().intent).setup().get();
        fillInASon(add, "Dev Mehta", "9800000033", 2016, 1, 4);
        Host.tap(add.getWindow().getDecorView(), add.findViewById(R.id.cv_save_member_data));
        Host.waitFor(() -> add.findViewById(R.id.cv_ll_insurance_data).getVisibility() == View.VISIBLE);

        // The insurance grid's add cell, then Gallery; the chooser answers with a Drive document.
        RecyclerView grid = add.findViewById(R.id.rv_insurance_attachment);
        Host.tap(add.getWindow().getDecorView(), grid.getChildAt(0).findViewById(R.id.iv_attachment));
        Host.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        DialogFragment sheet = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment");
        Host.tap(sheet.getDialog().getWindow().getDecorView(), "Gallery");
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.google.android.apps.docs.storage/document/acc%3D1%3Bdoc%3Dpolicy")));
        assertEquals("Image not found", Host.toastText());
    }

    /** The safety dashboard turned to its family page, once the page lists Rohan Mehta. */
    private static Fragment familyPageListingRohan(MerilSetuDashboard safety) throws InterruptedException {
        ((ViewPager) safety.findViewById(R.id.merilsetu_dashboard_pager)).setCurrentItem(1);
        Fragment family = page(safety, "MerilSetuDashboard_Family_Assessment_Fragment");
        RecyclerView members = family.getView().findViewById(R.id.rv_family_member_list);
        Host.waitFor(() -> rowTexts(members).contains("Rohan Mehta"));
        return family;
    }

    /** The new member's form filled in, not yet saved, for a son of this name, mobile and birth date (male, relation Son). */
    private static void fillInASon(AddFamilyMemberActivity add, String name, String mobile, int year, int month, int day) throws InterruptedException {
        ((EditText) add.findViewById(R.id.edt_family_member_name)).setText(name);
        ((EditText) add.findViewById(R.id.edt_family_member_mobile)).setText(mobile);
        add.findViewById(R.id.edt_family_member_dob).performClick();
        pickDate(add, "datePicker", year, month, day);
        ((RadioButton) add.findViewById(R.id.rb_member_male)).setChecked(true);
        com.rey.material.widget.Spinner relation = add.findViewById(R.id.spnr_relationship);
        long now = SystemClock.uptimeMillis();
        relation.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Host.waitFor(() -> relation.getAdapter().getCount() > 1);
        relation.setSelection(2);
    }

    @Test
    public void theManualAttendeeDeletedIsTheOneWhoseRowIsTapped() throws Exception {
        // As the safety calendar's empty slot opens the attendees: tomorrow 18:00 to 19:00.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        start.set(java.util.Calendar.HOUR_OF_DAY, 18);
        Intent toUsers = new Intent(dashboard, MeetingUsersListActivity.class).putExtra("start_date", start.getTimeInMillis()).putExtra("end_date", start.getTimeInMillis() + 3_600_000L);
        MeetingUsersListActivity users = Robolectric.buildActivity(MeetingUsersListActivity.class, toUsers).setup().get();
        ((RadioButton) users.findViewById(R.id.rb_other_user)).setChecked(true);
        for (String name : new String[]{"Dr. Farah", "Dr. Mehul"}) {
            ((EditText) users.findViewById(R.id.edt_manual_user_name)).setText(name);
            ((EditText) users.findViewById(R.id.edt_contact_number)).setText("9800000041");
            users.findViewById(R.id.cv_add_user).performClick();
        }
        RecyclerView list = users.findViewById(R.id.rv_meeting_user_list);
        tap(list, "Delete"); // the first row's: Dr. Farah's
        String ask = users.getString(R.string.Delete_Alert);
        Host.waitFor(() -> users.getSupportFragmentManager().findFragmentByTag(ask) != null);
        ((androidx.appcompat.app.AlertDialog) ((DialogFragment) users.getSupportFragmentManager().findFragmentByTag(ask)).getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(java.util.Arrays.asList("Dr. Mehul"), rowTexts(list).subList(0, 1));
    }
}
