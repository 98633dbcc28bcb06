package app.welralor.jobs;

import static app.welralor.Host.rowTexts;
import static app.welralor.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.welralor.Host;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.CustomerWiseHistoryActivity;
import app.welralor.activity.CreateDistributorActivity;
import app.welralor.activity.CreateInquiryActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.DistributorProductWiseStageActivity;
import app.welralor.activity.DynamicQuestionFormActivity;
import app.welralor.activity.InquiryListActivity;
import app.welralor.activity.AddProductActivity;
import app.welralor.activity.AddTravelExpenseActivity;
import app.welralor.activity.AddTravelExpensePart2Activity;
import app.welralor.activity.NewTravelExpenseListActivity;
import app.welralor.activity.AddTravelExpenseDocumentActivity;
import app.welralor.activity.ApprovalSummaryActivity;
import app.welralor.activity.CheckInOutActivity;
import app.welralor.activity.ConfirmTravelExpenseActivity;
import app.welralor.activity.CustomerWiseTourPlanActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadActivityActivity;
import app.welralor.activity.LeadCategoryActivity;
import app.welralor.activity.LeadListActivity;
import app.welralor.activity.SalesSourceListActivity;
import app.welralor.activity.ServiceCallActivity;
import app.welralor.activity.ServiceCallListActivity;
import app.welralor.activity.SpareApprovalListActivity;
import app.welralor.activity.TeleCallingDashboardActivity;
import app.welralor.activity.TelecallingActivity;
import app.welralor.activity.TourPlanListActivity;
import app.welralor.activity.TourPlanListApprovalActivity;
import app.welralor.activity.TravelExpenseActivity;
import app.welralor.activity.TravelExpenseListActivity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.Smart;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.entities.DistributorWiseProductStageEntity;
import app.welralor.entities.GetDocumentDataEntity;
import app.welralor.entities.LeadRecordEntity;
import app.welralor.fragments.AddUpdateServiceCall;
import app.welralor.fragments.UpdateTelecallingFragment;
import app.welralor.interfaces.Constants;
import stubserver.StubServer;

/** Leads opened, edited and deleted; service calls, telecalling, approvals, spares and travel expenses. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class LeadJobsTest {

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
    public void aLeadOpensFromTheListWithItsRecordAndAnEditShowsInTheListAfter() throws Exception {
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        clickInRow(rv, 0, R.id.cv_lead_list);
        Intent toLead = shadowOf(list).getNextStartedActivity();
        assertEquals("1", toLead.getStringExtra("0"));

        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        TextView name = lead.findViewById(R.id.ccl_edt_lead_name);
        Host.waitFor(() -> "Ring Road Showroom Fit-out".contentEquals(name.getText()));
        assertEquals("Ring Road Showroom Fit-out", name.getText().toString());
        assertEquals("Shree Traders", ((TextView) lead.findViewById(R.id.ccl_edt_client)).getText().toString());
        assertEquals("Asha Mehta", ((TextView) lead.findViewById(R.id.ccl_edt_owner)).getText().toString());
        // Items follow Lead Name: the empty template list between them leaves no blank band.
        View leadName = lead.findViewById(R.id.ccl_ll_lead_name);
        assertTrue(lead.findViewById(R.id.ccl_ll_lead_item).getTop() - leadName.getBottom() < leadName.getHeight());

        name.setText("Ring Road Showroom Lighting");
        touch(lead.findViewById(R.id.ccl_edt_item));
        Intent toItems = shadowOf(lead).getNextStartedActivityForResult().intent;
        LeadCategoryActivity items = Robolectric.buildActivity(LeadCategoryActivity.class, toItems).setup().get();
        addThermoFlask(items, "2");
        shadowOf(lead).receiveResult(toItems, android.app.Activity.RESULT_OK, shadowOf(items).getResultIntent());
        shadowOf(lead).clickMenuItem(R.id.action_save);
        Host.waitFor(lead::isFinishing);
        assertTrue("not saved: " + Host.toastText(), lead.isFinishing());

        TextView search = list.findViewById(R.id.edt_lead_list_search);
        search.setText("Lighting");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Lighting"));
        assertTrue(rowTexts(rv).contains("Ring Road Showroom Lighting"));
        assertTrue(rowTexts(rv).contains("Shree Traders"));
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("Thermo Flask 1 L"));

        clickInRow(rv, 0, R.id.cv_lead_list);
        LeadActivity again = Robolectric.buildActivity(LeadActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView start = again.findViewById(R.id.ccl_edt_start_date);
        Host.waitFor(() -> "05-01-2026".contentEquals(start.getText()));
        assertEquals("28-02-2026", ((TextView) again.findViewById(R.id.ccl_edt_closure_date)).getText().toString());
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(1);
        TextView contact = again.findViewById(R.id.lead_info_txt_contact_person);
        Host.waitFor(() -> "Mahesh Shah".contentEquals(contact.getText()));
        assertEquals("9800000001", ((TextView) again.findViewById(R.id.lead_info_txt_contact_detail)).getText().toString());
    }

    @Test
    public void aLeadSearchClearedByItsCrossListsTheLeadsFromTheirFirstPage() throws Exception {
        // Eleven new leads that a search for "Cooler" finds: one more than a page holds.
        for (int i = 1; i <= 11; i++) {
            LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, new Intent(dashboard, LeadActivity.class).putExtra("0", "").putExtra("leadtype", "Lead")
                    .putExtra("start_date", System.currentTimeMillis()).putExtra("end_date", System.currentTimeMillis())).setup().get();
            ((TextView) lead.findViewById(R.id.ccl_edt_client)).setText("Navsari Electricals");
            Host.waitFor(() -> lead.findViewById(R.id.ccl_ll_mobile_number).getVisibility() == View.VISIBLE);
            ((TextView) lead.findViewById(R.id.ccl_edt_contact_person)).setText("Jignesh Rana");
            ((TextView) lead.findViewById(R.id.ccl_edt_mobile_number)).setText("9800000004");
            ((TextView) lead.findViewById(R.id.ccl_edt_lead_name)).setText("Water Cooler " + i);
            shadowOf(lead).clickMenuItem(R.id.action_save);
            Host.waitFor(lead::isFinishing);
        }
        LeadListActivity list = searchLeads("Cooler");
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        TextView search = list.findViewById(R.id.edt_lead_list_search);
        Host.waitFor(() -> !rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertEquals(10, rv.getAdapter().getItemCount());

        // A finger on the cross at the field's end.
        long now = SystemClock.uptimeMillis();
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, search.getWidth() - 1, search.getHeight() / 2f, 0));
        assertEquals("", search.getText().toString());
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void aLeadSearchThatMatchesNoLeadLeavesTheListEmpty() throws Exception {
        RecyclerView rv = searchLeads("Cooler").findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).isEmpty());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** The Leads menu's list, once its leads show, searched from the keyboard for this term. */
    private LeadListActivity searchLeads(String term) throws Exception {
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        shadowOf(list).clickMenuItem(R.id.menu_search);
        TextView search = list.findViewById(R.id.edt_lead_list_search);
        Host.tap(list.getWindow().getDecorView(), search);
        search.setText(term);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return list;
    }

    @Test
    public void aLeadsItemsComeBackWhenItIsReopenedAndSavedAgain() throws Exception {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity reopened = savedWithThreeThermoFlasksAndReopened(toLead);
        ((TextView) reopened.findViewById(R.id.ccl_edt_description)).setText("Shelving, lighting and two counters");
        shadowOf(reopened).clickMenuItem(R.id.action_save);
        Host.waitFor(reopened::isFinishing);

        LeadActivity again = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        TextView item = again.findViewById(R.id.ccl_edt_item);
        Host.waitFor(() -> "1 Item Selected".contentEquals(item.getText()));
        assertEquals("1 Item Selected", item.getText().toString());
        touch(item);
        ArrayList<LeadRecordEntity.Item> kept = shadowOf(again).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("arr_data");
        assertEquals("Thermo Flask 1 L", kept.get(0).getItemname());
        assertEquals("3", kept.get(0).getQty());
    }

    @Test
    public void aLeadsInfoActivityAndHistoryPagesShowTheServersRecordsAndANoteIsAdded() throws Exception {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        ViewPager pager = lead.findViewById(R.id.pager);

        pager.setCurrentItem(1);
        TextView client = lead.findViewById(R.id.lead_info_txt_client);
        Host.waitFor(() -> "Shree Traders".contentEquals(client.getText()));
        assertEquals("Shree Traders", client.getText().toString());
        assertEquals("Mahesh Shah", ((TextView) lead.findViewById(R.id.lead_info_txt_contact_person)).getText().toString());
        assertEquals("05/01/2026 12:00 AM", ((TextView) lead.findViewById(R.id.lead_info_txt_start_date)).getText().toString());
        assertEquals("28/02/2026 12:00 AM", ((TextView) lead.findViewById(R.id.lead_info_txt_end_date)).getText().toString());

        pager.setCurrentItem(2);
        RecyclerView activities = lead.findViewById(R.id.fcla_rv_activity_list);
        Host.waitFor(() -> rowTexts(activities).contains("1] Site measurement"));
        assertTrue(rowTexts(activities).contains("1] Site measurement"));

        pager.setCurrentItem(3);
        RecyclerView history = lead.findViewById(R.id.rv_history);
        Host.waitFor(() -> rowTexts(history).contains("Sent the showroom layout to Mahesh"));
        ((TextView) lead.findViewById(R.id.edt_history_comment)).setText("Client asked for a revised quote");
        lead.findViewById(R.id.btn_history_Save).performClick();
        Host.waitFor(() -> rowTexts(history).contains("Client asked for a revised quote"));
        assertTrue(rowTexts(history).contains("Client asked for a revised quote"));
        String today = new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US).format(new java.util.Date());
        assertTrue(rowTexts(history).stream().anyMatch(text -> text.startsWith(today)));
        assertTrue(rowTexts(history).contains("Sent the showroom layout to Mahesh"));
    }

    @Test
    public void aLeadMarkedWonOnItsInfoPageShowsWonInTheList() throws Exception {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        ((ViewPager) lead.findViewById(R.id.pager)).setCurrentItem(1, false);
        Host.waitFor(() -> "Shree Traders".contentEquals(((TextView) lead.findViewById(R.id.lead_info_txt_client)).getText()));
        Host.tap(lead.getWindow().getDecorView(), "Won");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog status = ShadowDialog.getLatestDialog();
        ((TextView) status.findViewById(R.id.edt_dialogue_lead_remark)).setText("Order signed");
        status.findViewById(R.id.btn_dialogue_lead_save).performClick();
        Host.waitFor(() -> "Saved successfully".equals(Host.toastText()));
        assertEquals("Saved successfully", Host.toastText());

        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertTrue(rowTexts(rv).contains("WON"));

        // A won lead opens locked: its form can no longer be changed.
        LeadActivity won = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        TextView name = won.findViewById(R.id.ccl_edt_lead_name);
        Host.waitFor(() -> "Ring Road Showroom Fit-out".contentEquals(name.getText()));
        assertEquals("WON", ((TextView) won.findViewById(R.id.ccl_txt_status)).getText().toString());
        assertFalse(name.isEnabled());
    }

    @Test
    public void aLeadMarkedLostWithAReasonFromTheServerShowsLostInTheList() throws Exception {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        ((ViewPager) lead.findViewById(R.id.pager)).setCurrentItem(1);
        Host.waitFor(() -> "Shree Traders".contentEquals(((TextView) lead.findViewById(R.id.lead_info_txt_client)).getText()));
        lead.findViewById(R.id.lead_info_btn_lost).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog status = ShadowDialog.getLatestDialog();
        View reason = status.findViewById(R.id.edt_dialogue_lead_reason);
        reason.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pick(lead, "Reason", "Went with a competitor");
        assertEquals("Went with a competitor", ((TextView) reason).getText().toString());
        status.findViewById(R.id.btn_dialogue_lead_save).performClick();
        Host.waitFor(() -> "Saved successfully".equals(Host.toastText()));

        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertTrue(rowTexts(rv).contains("LOST"));
    }

    @Test
    public void aLeadActivitysHistoryListsANoteAddedOnIt() throws Exception {
        Intent toActivity = new Intent(dashboard, LeadActivityActivity.class).putExtra("0", "1").putExtra("LeadParentId", "1").putExtra("LeadName", "Site measurement");
        LeadActivityActivity screen = Robolectric.buildActivity(LeadActivityActivity.class, toActivity).setup().get();
        RecyclerView history = screen.findViewById(R.id.rv_history);
        Host.waitFor(() -> history.getAdapter() != null);
        ((TextView) screen.findViewById(R.id.edt_history_comment)).setText("Measured the front wall");
        screen.findViewById(R.id.btn_history_Save).performClick();
        Host.waitFor(() -> rowTexts(history).contains("Measured the front wall"));
        assertTrue(rowTexts(history).contains("Measured the front wall"));
    }

    @Test
    public void anActivityCreatedOnTheLeadsActivityPageIsSavedAndListedThere() throws Exception {
        LeadActivity lead = leadsActivityPage();
        lead.findViewById(R.id.fcla_fab_create_activity).performClick();
        Host.waitFor(() -> lead.getFragmentManager().findFragmentByTag("createLeadActivityDialog") != null);
        View form = lead.getFragmentManager().findFragmentByTag("createLeadActivityDialog").getView();
        press(form.findViewById(R.id.dcla_img_save));
        assertEquals("Please Select Activity Type.", Host.toastText());
        press(form.findViewById(R.id.dcla_edt_activity_name));
        pick(lead, "activity_name", "Phone Call");
        press(form.findViewById(R.id.dcla_edt_status));
        pick(lead, "status", "Pending");
        // Ravi picked as an assignee beside the user: the activity is shared with both.
        press(form.findViewById(R.id.dcla_edt_assignee));
        Host.waitFor(() -> lead.getFragmentManager().findFragmentByTag("assignee") != null);
        tick(lead, "assignee", "Ravi Patel");
        // A finger on the word Save that the form shows beside its picture.
        assertTrue(Host.texts(form).contains("Save"));
        Host.tap(form, "Save");
        Host.waitFor(() -> "Lead Activity Added Successfully.".equals(Host.toastText()));
        assertEquals("Lead Activity Added Successfully.", Host.toastText());

        RecyclerView activities = leadsActivityPage().findViewById(R.id.fcla_rv_activity_list);
        assertEquals(2, activities.getAdapter().getItemCount());
        View added = bindRow(activities, 1).itemView;
        assertEquals("2] Phone Call", ((TextView) added.findViewById(R.id.edt_cv_lead_activity_name)).getText().toString());
        assertEquals("Pending", ((TextView) added.findViewById(R.id.txt_cv_lead_activity_status)).getText().toString());
        assertEquals("1", ((TextView) added.findViewById(R.id.txt_cv_lead_activity_duration)).getText().toString());   // today To today
        assertEquals("Asha Mehta,Ravi Patel", ((TextView) added.findViewById(R.id.txt_cv_lead_activity_assignee)).getText().toString());

        // Ravi's Lead tile in the working window lists it with the lead activities, and its edit opens it (activity 2 of lead 1).
        app.welralor.activity.WorkingWindowCountActivity window = Robolectric.buildActivity(app.welralor.activity.WorkingWindowCountActivity.class, Host.openMenu(dashboard, "WorkingWindow")).setup().get();
        RecyclerView persons = window.findViewById(R.id.rv_work_dash_user_list);
        Host.waitFor(() -> persons.getAdapter() != null && persons.getAdapter().getItemCount() == 2);
        clickInRow(bindRow(persons, 1).itemView.findViewById(R.id.wwc_rv_module_types), 1, R.id.wd_ll_moduletypes_parent);
        app.welralor.activity.SpecificTypeTaskDetailActivity ravis = Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, shadowOf(window).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = ravis.findViewById(R.id.sttl_content_rv_task_detail);
        // The Lead tab's own rows first, so its reply can't come after the Lead Activity tab's.
        Host.waitFor(() -> list.getAdapter() != null && rowTexts(list).contains("Warehouse Racking"));
        clickInRow(ravis.findViewById(R.id.rv_sttd_task_subtask), 1, R.id.sttd_txt_task_subtask_tab);
        Host.waitFor(() -> rowTexts(list).contains("Phone Call"));
        // Its duration, from the dates the form saved (today To today), as the row's nested list lays it out in a second pass.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 10000);
        }
        assertTrue(Host.texts(list).toString(), Host.texts(list).contains(today + " 00:00:00 To " + today + " 00:00:00"));
        clickInRow(list, 0, R.id.ll_cddv2_panel_edit);
        app.welralor.activity.CreateLeadActivity edit = Robolectric.buildActivity(app.welralor.activity.CreateLeadActivity.class, Host.started(ravis, app.welralor.activity.CreateLeadActivity.class)).setup().get();
        assertEquals("Phone Call", ((TextView) edit.findViewById(R.id.edt_create_lead_activity)).getText().toString());
        assertEquals("Asha Mehta,Ravi Patel", ((TextView) edit.findViewById(R.id.edt_create_lead_assignees)).getText().toString());
    }

    /** (WorkingWindowCountFragment 410-415) The working window's menu, its overflow opened twice, still holds its Notification, Add and Search once each. */
    @Test
    public void theWorkingWindowsMenuHoldsEachEntryOnceWhenItsOverflowIsOpenedAgain() throws Exception {
        app.welralor.activity.WorkingWindowCountActivity window = Robolectric.buildActivity(app.welralor.activity.WorkingWindowCountActivity.class, Host.openMenu(dashboard, "WorkingWindow")).setup().get();
        androidx.appcompat.widget.Toolbar bar = window.findViewById(R.id.toolbar);
        for (int opened = 0; opened < 2; opened++) {
            assertTrue(bar.showOverflowMenu());
            ShadowLooper.idleMainLooper();
            bar.hideOverflowMenu();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, bar.getMenu().size());
    }

    @Test
    public void aRowsSaveOnTheActivityPageSavesTheRowsActivityForItsPerson() throws Exception {
        LeadActivity lead = leadsActivityPage();
        clickInRow(lead.findViewById(R.id.fcla_rv_activity_list), 0, R.id.btn_cv_lead_activity_save);
        Host.waitFor(() -> "Lead Activity Added Successfully.".equals(Host.toastText()));

        RecyclerView activities = leadsActivityPage().findViewById(R.id.fcla_rv_activity_list);
        View added = bindRow(activities, 1).itemView;
        assertEquals("2] Site measurement", ((TextView) added.findViewById(R.id.edt_cv_lead_activity_name)).getText().toString());
        assertEquals("Asha Mehta", ((TextView) added.findViewById(R.id.txt_cv_lead_activity_assignee)).getText().toString());
    }

    @Test
    public void anActivitysDependencyOffersTheLeadsActivitiesAsItsPredecessor() throws Exception {
        LeadActivity lead = leadsActivityPage();
        clickInRow(lead.findViewById(R.id.fcla_rv_activity_list), 0, R.id.rl_lead_activity_dependency);
        Host.waitFor(() -> lead.getFragmentManager().findFragmentByTag("leaddependencydialog") != null);
        View form = lead.getFragmentManager().findFragmentByTag("leaddependencydialog").getView();
        touch(form.findViewById(R.id.ld_edt_predecessor));
        pick(lead, "predecessor", "Site measurement");
        assertEquals("Site measurement", ((TextView) form.findViewById(R.id.ld_edt_predecessor)).getText().toString());
    }

    /** Lead 1's Activity page with its activities listed. */
    private LeadActivity leadsActivityPage() throws InterruptedException {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        ((ViewPager) lead.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView activities = lead.findViewById(R.id.fcla_rv_activity_list);
        Host.waitFor(() -> activities.getAdapter() != null);
        return lead;
    }

    @Test
    public void aLeadsCategoryAndThenItsItemArePickedFromTheServersLists() throws Exception {
        // As the lead form's category field opens it, then its item field with the categories picked.
        Intent toCategories = new Intent(dashboard, LeadCategoryActivity.class).putExtra(Constants.Type, "Category").putExtra("Status", "ACTIVE")
                .putParcelableArrayListExtra("data", new ArrayList<LeadRecordEntity.LeadData.CategoryList>());
        LeadCategoryActivity categories = Robolectric.buildActivity(LeadCategoryActivity.class, toCategories).setup().get();
        touch(categories.findViewById(R.id.edt_lc_category));
        pick(categories, "category", "Hot");
        touch(categories.findViewById(R.id.edt_lc_subcategory));
        pick(categories, "subcategory", "Steel Bottles");
        categories.findViewById(R.id.btn_lc_add).performClick();
        assertTrue(rowTexts(categories.findViewById(R.id.rv_lc_catsublist)).contains("Steel Bottles"));
        categories.findViewById(R.id.btn_lc_submit).performClick();
        ArrayList<LeadRecordEntity.LeadData.CategoryList> picked = shadowOf(categories).getResultIntent().getParcelableArrayListExtra("arr_data");
        assertEquals("1", picked.get(0).getSubcategoryid());

        Intent toItems = new Intent(dashboard, LeadCategoryActivity.class).putExtra(Constants.Type, "Item").putExtra("Status", "ACTIVE")
                .putParcelableArrayListExtra("arr_data", new ArrayList<LeadRecordEntity.Item>()).putParcelableArrayListExtra("data", picked);
        LeadCategoryActivity items = Robolectric.buildActivity(LeadCategoryActivity.class, toItems).setup().get();
        addThermoFlask(items, "2");
        ArrayList<LeadRecordEntity.Item> item = shadowOf(items).getResultIntent().getParcelableArrayListExtra("arr_data");
        assertEquals("3", item.get(0).getItemid());
        assertEquals("1040.00", item.get(0).getTotalestimation());
    }

    @Test
    public void aNewSalesSourceIsSavedListedAndKeptInTheLocalTable() throws Exception {
        SalesSourceListActivity sources = Robolectric.buildActivity(SalesSourceListActivity.class, new Intent(dashboard, SalesSourceListActivity.class)).setup().get();
        RecyclerView rv = sources.findViewById(R.id.rv_sales_source_list);
        Host.waitFor(() -> rowTexts(rv).contains("Walk-in"));
        addButton(rv).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog add = ((android.app.DialogFragment) sources.getFragmentManager().findFragmentByTag("AddNewSalesSourceDialog")).getDialog();
        ((TextView) add.findViewById(R.id.edt_dialogue_add_new_sales_source_inquiry_name)).setText("Trade Fair");
        add.findViewById(R.id.btn_dialogue_add_new_sales_source_submit).performClick();
        Host.waitFor(() -> rowTexts(rv).contains("Trade Fair"));
        assertTrue(rowTexts(rv).contains("Walk-in"));
        assertEquals(1, Smart.Select("sourcename = 'Trade Fair'", TabLeadSourceMaster.LeadSourceData.class).size());
        assertEquals("Trade Fair", shadowOf(sources).getResultIntent().getStringExtra("Name"));
    }

    @Test
    public void aSalesSourcesReferenceIsAddedAndDeleted() throws Exception {
        Intent toNames = new Intent(dashboard, SalesSourceListActivity.class).putExtra("id", "2").putExtra("Name", "Reference");
        SalesSourceListActivity names = Robolectric.buildActivity(SalesSourceListActivity.class, toNames).setup().get();
        RecyclerView rv = names.findViewById(R.id.rv_sales_source_list);
        Host.waitFor(() -> rowTexts(rv).contains("Mahesh Shah"));
        addButton(rv).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog add = ((android.app.DialogFragment) names.getFragmentManager().findFragmentByTag("AddNewSalesSourceNameDialog")).getDialog();
        ((TextView) add.findViewById(R.id.edt_dialogue_add_new_sales_source_name_name)).setText("Kunal Desai");
        add.findViewById(R.id.btn_dialogue_add_new_sales_source_name_save).performClick();
        Host.waitFor(() -> rowTexts(rv).contains("Kunal Desai"));

        clickInRow(rv, 0, R.id.iv_sales_source_details_delete);
        clickYes();
        Host.waitFor(() -> !rowTexts(rv).contains("Mahesh Shah"));
        SalesSourceListActivity again = Robolectric.buildActivity(SalesSourceListActivity.class, toNames).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv_sales_source_list);
        Host.waitFor(() -> rowTexts(rv2).contains("Kunal Desai"));
        assertFalse(rowTexts(rv2).contains("Mahesh Shah"));
    }

    @Test
    public void aLeadsProductAndItsStageArePickedFromTheServersLists() throws Exception {
        // As the lead form's product-wise stage field opens it for client 1.
        Intent toStages = new Intent(dashboard, DistributorProductWiseStageActivity.class).putExtra("DistributorID", "1").putExtra(Constants.FROM, "Lead")
                .putParcelableArrayListExtra("data", new ArrayList<DistributorWiseProductStageEntity>());
        DistributorProductWiseStageActivity stages = Robolectric.buildActivity(DistributorProductWiseStageActivity.class, toStages).setup().get();
        ((TextView) stages.findViewById(R.id.bs_prd_wise_stage_edt_product_name)).setText("The");
        pick(stages, "popup_product", "Thermo Flask 1 L");
        View stage = stages.findViewById(R.id.bs_prd_wise_stage_edt_product_stage);
        stage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pick(stages, "popup_stage", "Demo");
        stages.findViewById(R.id.bs_prd_wise_stage_btn_submit).performClick();
        ArrayList<DistributorWiseProductStageEntity> picked = shadowOf(stages).getResultIntent().getParcelableArrayListExtra("arr_data");
        assertEquals("3", picked.get(0).getProductid());
        assertEquals("2", picked.get(0).getStageid());
    }

    @Test
    public void aDeletedLeadLeavesTheListAndTheServer() throws Exception {
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        clickInRow(rv, 0, R.id.btn_cv_lead_list_delete);
        clickYes();
        Host.waitFor(() -> "Lead Deleted Successfully.".equals(Host.toastText()));
        assertFalse(rowTexts(rv).contains("Ring Road Showroom Fit-out"));

        LeadListActivity again = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv_lead_list);
        // An empty answer leaves the list empty; the spinner going marks it.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(rowTexts(rv2).contains("Ring Road Showroom Fit-out"));
    }

    @Test
    public void aLeadsQuestionFormShowsTheServersQuestionsAndTheAnswersAreSaved() throws Exception {
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        clickInRow(rv, 0, R.id.btn_cv_lead_list_dynamic_form);
        Intent toForm = shadowOf(list).getNextStartedActivity();
        assertEquals(DynamicQuestionFormActivity.class.getName(), toForm.getComponent().getClassName());

        DynamicQuestionFormActivity form = Robolectric.buildActivity(DynamicQuestionFormActivity.class, toForm).setup().get();
        Host.waitFor(() -> form.findViewById(R.id.dynamic_quest_editbox) != null);
        assertTrue(texts(form.findViewById(R.id.dynamic_form_questions_rv)).contains("Showroom area (sq. ft.)"));
        ((TextView) form.findViewById(R.id.dynamic_quest_editbox)).setText("1800");
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Saved Successfully....".equals(Host.toastText()));
        assertEquals("Saved Successfully....", Host.toastText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's 1080 x 1920 px
    public void aNewInquiryIsSavedAndShowsUnderItsDayInTheList() throws Exception {
        InquiryListActivity inquiries = Robolectric.buildActivity(InquiryListActivity.class, Host.openMenu(dashboard, "Inquiries")).setup().get();
        ExpandableListView elv = inquiries.findViewById(R.id.elv_inquiry_list);
        Host.waitFor(() -> elv.getExpandableListAdapter() != null);
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        // Laid out and drawn on a phone's screen, the groups' arrow stands clear of the day's date.
        elv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        elv.layout(0, 0, 1080, 1920);
        elv.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        java.lang.reflect.Field arrow = ExpandableListView.class.getDeclaredField("mGroupIndicator");
        arrow.setAccessible(true);
        TextView date = elv.getChildAt(0).findViewById(R.id.txtGroupTitle);
        assertTrue(((android.graphics.drawable.Drawable) arrow.get(elv)).getBounds().right <= date.getLeft() + date.getTotalPaddingLeft());
        inquiries.findViewById(R.id.fab_inquiry_add).performClick();
        Intent toCreate = shadowOf(inquiries).getNextStartedActivityForResult().intent;

        CreateInquiryActivity create = Robolectric.buildActivity(CreateInquiryActivity.class, toCreate).setup().get();
        ((TextView) create.findViewById(R.id.ci_edt_title)).setText("Need 40 purifiers for school");
        // An inquiry of three days ago: a day no other inquiry has.
        ((TextView) create.findViewById(R.id.ci_edt_inquiry_date)).setText(app.welralor.DateTimeControls.DateTimeUtils.GetTodayOrFutureOrPastDate(create, -3));
        ((TextView) create.findViewById(R.id.ci_edt_client_name)).setText("Shree");
        pick(create, CreateInquiryActivity.POPUP_CLIENT, "Shree Traders");
        shadowOf(create).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(() -> "Inquiry Saved Successfully.".equals(Host.toastText()));
        assertEquals("Inquiry Saved Successfully.", Host.toastText());

        shadowOf(inquiries).receiveResult(toCreate, android.app.Activity.RESULT_OK, shadowOf(create).getResultIntent());
        Host.waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(3, elv.getExpandableListAdapter().getGroupCount());
        assertEquals(app.welralor.DateTimeControls.DateTimeUtils.GetTodaysDateForAPIRequest(create, -3), elv.getExpandableListAdapter().getGroup(2));
        assertTrue(texts(elv.getExpandableListAdapter().getChildView(2, 0, true, null, elv)).contains("Need 40 purifiers for school"));

        // Reopened from its row and saved again, it keeps its day.
        elv.getExpandableListAdapter().getChildView(2, 0, true, null, elv).findViewById(R.id.inquiry_child_parent).performClick();
        Intent toEdit = shadowOf(inquiries).getNextStartedActivityForResult().intent;
        CreateInquiryActivity edit = Robolectric.buildActivity(CreateInquiryActivity.class, toEdit).setup().get();
        TextView title = edit.findViewById(R.id.ci_edt_title);
        Host.waitFor(() -> "Need 40 purifiers for school".equals(title.getText().toString()));
        assertEquals(app.welralor.DateTimeControls.DateTimeUtils.GetTodayOrFutureOrPastDate(create, -3), ((TextView) edit.findViewById(R.id.ci_edt_inquiry_date)).getText().toString());
        // Saved again, the form wants the inquirer's email.
        ((TextView) edit.findViewById(R.id.ci_edt_inquirer_email)).setText("purchase@shreetraders.in");
        shadowOf(edit).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(() -> "Inquiry Updated Successfully.".equals(Host.toastText()));
        assertEquals("Inquiry Updated Successfully.", Host.toastText());
        Object before = elv.getExpandableListAdapter();
        shadowOf(inquiries).receiveResult(toEdit, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.waitFor(() -> elv.getExpandableListAdapter() != before);
        assertEquals(app.welralor.DateTimeControls.DateTimeUtils.GetTodaysDateForAPIRequest(create, -3), elv.getExpandableListAdapter().getGroup(2));
    }

    @Test
    public void aSecondInquirySavedFromTheMenuGoesToTheAssigneeItsFormShows() throws Exception {
        CreateInquiryActivity create = saveInquiryAssignedToRavi();
        TextView title = create.findViewById(R.id.ci_edt_title);
        TextView assignee = create.findViewById(R.id.ci_edt_assigned_to);
        assertEquals("Asha Mehta", assignee.getText().toString());

        // The cleared form takes the next inquiry, left with the user as its assignee.
        title.setText("Filter cartridges for Shree");
        ((TextView) create.findViewById(R.id.ci_edt_client_name)).setText("Shree");
        pick(create, CreateInquiryActivity.POPUP_CLIENT, "Shree Traders");
        shadowOf(create).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(() -> title.length() == 0);
        Intent toSecond = new Intent(dashboard, CreateInquiryActivity.class).putExtra("inquiryticketid", "4").putExtra("position", "0");
        CreateInquiryActivity second = Robolectric.buildActivity(CreateInquiryActivity.class, toSecond).setup().get();
        TextView reopened = second.findViewById(R.id.ci_edt_title);
        Host.waitFor(() -> "Filter cartridges for Shree".contentEquals(reopened.getText()));
        assertEquals("Asha Mehta", ((TextView) second.findViewById(R.id.ci_edt_assigned_to)).getText().toString());
    }

    @Test
    public void aPickedClientErasedByHandIsDroppedAndTheNameTypedNextIsSearchedFor() throws Exception {
        InquiryListActivity inquiries = Robolectric.buildActivity(InquiryListActivity.class, Host.openMenu(dashboard, "Inquiries")).setup().get();
        Host.waitFor(() -> ((ExpandableListView) inquiries.findViewById(R.id.elv_inquiry_list)).getExpandableListAdapter() != null);
        inquiries.findViewById(R.id.fab_inquiry_add).performClick();
        CreateInquiryActivity create = Robolectric.buildActivity(CreateInquiryActivity.class, shadowOf(inquiries).getNextStartedActivityForResult().intent).setup().get();
        TextView title = create.findViewById(R.id.ci_edt_title);
        title.setText("Water coolers for the Navsari office");
        TextView client = create.findViewById(R.id.ci_edt_client_name);
        client.setText("Shree");
        pick(create, CreateInquiryActivity.POPUP_CLIENT, "Shree Traders");
        // Erased key by key from its end, the field takes typing again a second later.
        client.requestFocus();
        for (int i = "Shree Traders".length(); i > 0; i--) client.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
        Host.waitFor(() -> client.getInputType() == android.text.InputType.TYPE_CLASS_TEXT);
        client.setText("Navsari Electricals");
        shadowOf(create).clickMenuItem(R.id.menu_mte_Save);
        // Not saved ("Please Wait..."), but turned back for a client from the list.
        assertEquals("Entered client does not belongs to Master. Please Verify!!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Typed again, the name is searched for, and the client picked from the list is saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        client.setText("Shree");
        pick(create, CreateInquiryActivity.POPUP_CLIENT, "Shree Traders");
        shadowOf(create).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(() -> "Inquiry Saved Successfully.".equals(Host.toastText()));
        assertEquals("Inquiry Saved Successfully.", Host.toastText());
    }

    @Test
    public void anInquiryReopenedAndSavedKeepsTheAssigneeItShows() throws Exception {
        saveInquiryAssignedToRavi();

        Intent toEdit = new Intent(dashboard, CreateInquiryActivity.class).putExtra("inquiryticketid", "3").putExtra("position", "0");
        CreateInquiryActivity edit = Robolectric.buildActivity(CreateInquiryActivity.class, toEdit).setup().get();
        TextView assignee = edit.findViewById(R.id.ci_edt_assigned_to);
        Host.waitFor(() -> "Ravi Patel".contentEquals(assignee.getText()));
        ((TextView) edit.findViewById(R.id.ci_edt_inquirer_email)).setText("purchase@shreetraders.in");
        shadowOf(edit).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(edit::isFinishing);
        CreateInquiryActivity again = Robolectric.buildActivity(CreateInquiryActivity.class, toEdit).setup().get();
        TextView email = again.findViewById(R.id.ci_edt_inquirer_email);
        Host.waitFor(() -> "purchase@shreetraders.in".contentEquals(email.getText()));
        assertEquals("Ravi Patel", ((TextView) again.findViewById(R.id.ci_edt_assigned_to)).getText().toString());
    }

    @Test
    public void theSameInquirySavedAgainIsTurnedBackWithTheServersMessage() throws Exception {
        CreateInquiryActivity create = saveInquiryAssignedToRavi();
        TextView title = create.findViewById(R.id.ci_edt_title);
        title.setText("Purifiers for the Adajan branch");
        ((TextView) create.findViewById(R.id.ci_edt_client_name)).setText("Shree");
        pick(create, CreateInquiryActivity.POPUP_CLIENT, "Shree Traders");
        shadowOf(create).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(() -> !"Inquiry Saved Successfully.".equals(Host.toastText()));
        assertEquals("An inquiry of this title for this client stands on that day already.", Host.toastText());
        assertEquals("Purifiers for the Adajan branch", title.getText().toString());
    }

    @Test
    public void aLeadsProductPickedWithItsStageIsSavedWithTheLead() throws Exception {
        // A tenant whose lead form takes its items on the product-wise stage screen.
        dashboard = Host.signIn("asha", "Asha@123", "arkray.local");
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        Host.waitFor(() -> "Ring Road Showroom Fit-out".contentEquals(((TextView) lead.findViewById(R.id.ccl_edt_lead_name)).getText()));
        lead.findViewById(R.id.ccl_ll_lead_item_new).performClick();
        Intent toStages = shadowOf(lead).getNextStartedActivityForResult().intent;
        DistributorProductWiseStageActivity stages = Robolectric.buildActivity(DistributorProductWiseStageActivity.class, toStages).setup().get();
        ((TextView) stages.findViewById(R.id.bs_prd_wise_stage_edt_product_name)).setText("The");
        pick(stages, "popup_product", "Thermo Flask 1 L");
        press(stages.findViewById(R.id.bs_prd_wise_stage_edt_product_stage));
        pick(stages, "popup_stage", "Demo");
        stages.findViewById(R.id.bs_prd_wise_stage_btn_submit).performClick();
        shadowOf(lead).receiveResult(toStages, android.app.Activity.RESULT_OK, shadowOf(stages).getResultIntent());
        shadowOf(lead).clickMenuItem(R.id.action_save);
        Host.waitFor(lead::isFinishing);

        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertTrue(rowTexts(rv).toString(), rowTexts(rv).contains("Thermo Flask 1 L"));
    }

    /** A new inquiry from the Inquiries menu for Shree Traders, assigned to Ravi Patel and saved; its form, cleared for the next one. */
    private CreateInquiryActivity saveInquiryAssignedToRavi() throws Exception {
        InquiryListActivity inquiries = Robolectric.buildActivity(InquiryListActivity.class, Host.openMenu(dashboard, "Inquiries")).setup().get();
        Host.waitFor(() -> ((ExpandableListView) inquiries.findViewById(R.id.elv_inquiry_list)).getExpandableListAdapter() != null);
        inquiries.findViewById(R.id.fab_inquiry_add).performClick();
        CreateInquiryActivity create = Robolectric.buildActivity(CreateInquiryActivity.class, shadowOf(inquiries).getNextStartedActivityForResult().intent).setup().get();
        TextView title = create.findViewById(R.id.ci_edt_title);
        title.setText("Purifiers for the Adajan branch");
        ((TextView) create.findViewById(R.id.ci_edt_client_name)).setText("Shree");
        pick(create, CreateInquiryActivity.POPUP_CLIENT, "Shree Traders");
        touch(create.findViewById(R.id.ci_edt_assigned_to));
        pick(create, "assignedto", "Ravi Patel");
        shadowOf(create).clickMenuItem(R.id.menu_mte_Save);
        Host.waitFor(() -> title.length() == 0);
        return create;
    }

    @Test
    public void aServiceCallOpensFromTheListWithItsDetailAndASaveShowsWhenItIsOpenedAgain() throws Exception {
        ServiceCallListActivity calls = Robolectric.buildActivity(ServiceCallListActivity.class, Host.openMenu(dashboard, "CallEntry")).setup().get();
        RecyclerView rv = calls.findViewById(R.id.rv_service_call_list);
        Host.waitFor(() -> rowTexts(rv).contains("CMP-0001"));
        clickInRow(rv, 0, R.id.cscl_ll_parent);
        Intent toCall = shadowOf(calls).getNextStartedActivity();
        assertEquals("1", toCall.getStringExtra("0"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ServiceCallActivity call = Robolectric.buildActivity(ServiceCallActivity.class, toCall).setup().get();
        TextView title = call.findViewById(R.id.ausc_edt_complaint_title);
        Host.waitFor(() -> "Purifier not cooling the water".contentEquals(title.getText()));
        assertEquals("Purifier not cooling the water", title.getText().toString());
        assertEquals("Shree Traders", ((TextView) call.findViewById(R.id.ausc_edt_client)).getText().toString());
        ((TextView) call.findViewById(R.id.ausc_edt_actual_problem_desc)).setText("Refrigerant gas leaked");
        ((TextView) call.findViewById(R.id.ausc_edt_problem_solution)).setText("Compressor gas refilled");
        // The solution's mic held two seconds, the recorder writing its file as a device's does; the note is uploaded on the lift.
        View mic = call.findViewById(R.id.ausc_problem_solution_btn_mic);
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        java.io.File note = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Audio/ProblemSolution.mp3");
        note.getParentFile().mkdirs();
        java.nio.file.Files.write(note.toPath(), "ID3 compressor gas refilled".getBytes());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        android.app.DialogFragment charges = openCharges(call);
        ((TextView) charges.getView().findViewById(R.id.dcc_edt_supp_charge)).setText("450");
        ((android.widget.CompoundButton) charges.getView().findViewById(R.id.dcc_chk_cnfrm_supp_amt)).setChecked(true);
        charges.getView().findViewById(R.id.dcc_btn_submit).performClick();
        shadowOf(call).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Data Saved Successfully.".equals(Host.toastText()));
        assertEquals("Data Saved Successfully.", Host.toastText());

        ServiceCallActivity again = Robolectric.buildActivity(ServiceCallActivity.class, toCall).setup().get();
        TextView solution = again.findViewById(R.id.ausc_edt_problem_solution);
        Host.waitFor(() -> "Compressor gas refilled".contentEquals(solution.getText()));
        assertEquals("Compressor gas refilled", solution.getText().toString());
        assertEquals("Refrigerant gas leaked", ((TextView) again.findViewById(R.id.ausc_edt_actual_problem_desc)).getText().toString());
        View charged = openCharges(again).getView();
        assertEquals("450", ((TextView) charged.findViewById(R.id.dcc_edt_supp_charge)).getText().toString());
        assertTrue(((android.widget.CompoundButton) charged.findViewById(R.id.dcc_chk_cnfrm_supp_amt)).isChecked());
        assertFalse(((android.widget.CompoundButton) charged.findViewById(R.id.dcc_chk_cnfrm_received_amt)).isChecked());
        charged.findViewById(R.id.dcc_btn_submit).performClick();
        // The note comes back with the call: its Play audio shows (the reported problem's, with none, does not), and plays the kept note.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ausc_problem_solution_play_audio).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ausc_reported_problem_play_audio).getVisibility());
        Host.tap(again.getWindow().getDecorView(), "Play audio");
        Host.started(again, Intent.ACTION_VIEW);
        java.io.File[] copies = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Document").listFiles(java.io.File::isFile);
        assertEquals(1, copies.length);
        assertEquals("ID3 compressor gas refilled", new String(java.nio.file.Files.readAllBytes(copies[0].toPath())));
    }

    /** Opens the call's charge dialog as a finger does: a touch on its row's words, the form scrolled to them. */
    private static android.app.DialogFragment openCharges(ServiceCallActivity call) throws Exception {
        Host.tap(call.getWindow().getDecorView(), "Call Charges");
        Host.waitFor(() -> call.getFragmentManager().findFragmentByTag("CallChargeDialog") != null);
        android.app.DialogFragment charges = (android.app.DialogFragment) call.getFragmentManager().findFragmentByTag("CallChargeDialog");
        assertTrue("a touch on the charge row opens no dialog", charges != null);
        return charges;
    }

    @Test
    public void aNewServiceCallForAClientsProductIsSavedAndListed() throws Exception {
        ServiceCallListActivity calls = Robolectric.buildActivity(ServiceCallListActivity.class, Host.openMenu(dashboard, "CallEntry")).setup().get();
        RecyclerView rv = calls.findViewById(R.id.rv_service_call_list);
        Host.waitFor(() -> rowTexts(rv).contains("CMP-0001"));
        calls.findViewById(R.id.fab_create_call).performClick();
        Intent toCreate = shadowOf(calls).getNextStartedActivityForResult().intent;
        ServiceCallActivity call = Robolectric.buildActivity(ServiceCallActivity.class, toCreate).setup().get();
        ((TextView) call.findViewById(R.id.ausc_edt_client)).setText("Shree");
        pick(call, AddUpdateServiceCall.POPUP_CLIENT, "Shree Traders");
        pick(call, AddUpdateServiceCall.POPUP_PRODUCT, "Water Purifier - WP-7781");
        assertEquals("WP-7781", ((TextView) call.findViewById(R.id.ausc_edt_machine_sr_no)).getText().toString());
        ((TextView) call.findViewById(R.id.ausc_edt_complaint_title)).append("Filter leaking");
        ((TextView) call.findViewById(R.id.ausc_edt_reported_problem)).setText("Water drips under the unit");
        call.findViewById(R.id.ausc_edt_complaint_type).performClick();
        tick(call, AddUpdateServiceCall.POPUP_COMPLAIN_TYPE, "Not Working");
        tick(call, AddUpdateServiceCall.POPUP_PROB_REASON, "No power", "Low water flow");
        Calendar day = Calendar.getInstance();
        String start = String.format(java.util.Locale.US, "%1$td/%1$tm/%1$tY 10:00 AM", day);
        day.add(Calendar.DAY_OF_MONTH, 4);
        ((TextView) call.findViewById(R.id.ausc_edt_start_date)).setText(start);
        ((TextView) call.findViewById(R.id.ausc_edt_end_date)).setText(String.format(java.util.Locale.US, "%1$td/%1$tm/%1$tY 10:00 AM", day));
        shadowOf(call).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Data Saved Successfully.".equals(Host.toastText()));

        ServiceCallListActivity again = Robolectric.buildActivity(ServiceCallListActivity.class, Host.openMenu(dashboard, "CallEntry")).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv_service_call_list);
        Host.waitFor(() -> rowTexts(rv2).contains("CMP-0001"));
        assertEquals(2, rv2.getAdapter().getItemCount());
        assertTrue(rowTexts(rv2).contains("Complaint"));
        assertTrue(rowTexts(rv2).contains("CMP-0003"));
        assertTrue(rowTexts(rv2).contains("5 Days"));

        clickInRow(rv2, 1, R.id.cscl_ll_parent);
        ServiceCallActivity saved = Robolectric.buildActivity(ServiceCallActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TextView title = saved.findViewById(R.id.ausc_edt_complaint_title);
        Host.waitFor(() -> title.getText().toString().endsWith("Filter leaking"));
        assertEquals("Water drips under the unit", ((TextView) saved.findViewById(R.id.ausc_edt_reported_problem)).getText().toString());
        assertEquals("Water Purifier - WP-7781", ((TextView) saved.findViewById(R.id.ausc_edt_product)).getText().toString());
        assertEquals("Not Working", ((TextView) saved.findViewById(R.id.ausc_edt_complaint_type)).getText().toString());
        assertEquals("No power,Low water flow", ((TextView) saved.findViewById(R.id.ausc_edt_prob_reason_code)).getText().toString());
    }

    @Test
    public void aServiceCallsComplaintTypeOffersTheServersProblemReasonsForIt() throws Exception {
        ServiceCallListActivity calls = Robolectric.buildActivity(ServiceCallListActivity.class, Host.openMenu(dashboard, "CallEntry")).setup().get();
        calls.findViewById(R.id.fab_create_call).performClick();
        ServiceCallActivity call = Robolectric.buildActivity(ServiceCallActivity.class, shadowOf(calls).getNextStartedActivityForResult().intent).setup().get();
        call.findViewById(R.id.ausc_edt_complaint_type).performClick();
        tick(call, AddUpdateServiceCall.POPUP_COMPLAIN_TYPE, "Not Working");
        tick(call, AddUpdateServiceCall.POPUP_PROB_REASON, "Low water flow");
        assertEquals("Low water flow", ((TextView) call.findViewById(R.id.ausc_edt_prob_reason_code)).getText().toString());
    }

    @Test
    public void aClientsProductOpensForEditWithItsSerialDealerAndWarranty() throws Exception {
        // As a service call's product edit opens it for the call's client and product.
        Intent toProduct = new Intent(dashboard, AddProductActivity.class).putExtra("clientid", "1").putExtra("productid", "1");
        AddProductActivity product = Robolectric.buildActivity(AddProductActivity.class, toProduct).setup().get();
        TextView serial = product.findViewById(R.id.edt_ap_serial_number);
        Host.waitFor(() -> "WP-7781".contentEquals(serial.getText()));
        assertEquals("Water Purifier", ((TextView) product.findViewById(R.id.edt_ap_model_no)).getText().toString());
        assertEquals("Aqua Point", ((TextView) product.findViewById(R.id.edt_ap_dealer_name)).getText().toString());
        assertEquals("1", ((TextView) product.findViewById(R.id.edt_ap_warranty)).getText().toString());
    }

    @Test
    public void aProductAddedForAClientIsOfferedForItsNextServiceCall() throws Exception {
        // As the service call's product list opens it for client 1.
        Intent toAdd = new Intent(dashboard, AddProductActivity.class).putExtra("clientid", "1");
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, toAdd).setup().get();
        touch(add.findViewById(R.id.edt_ap_category));
        pick(add, "popup_category", "Bottles");
        touch(add.findViewById(R.id.edt_ap_model_no));
        pick(add, "popup_product", "Thermo Flask 1 L");
        touch(add.findViewById(R.id.edt_ap_call_type));
        pick(add, "popup_call_type", "Installation");
        ((TextView) add.findViewById(R.id.edt_ap_serial_number)).setText("TF-5521");
        add.findViewById(R.id.btn_ap_save).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("Product Saved Successfully.", Host.toastText());

        Intent toCall = new Intent(dashboard, ServiceCallActivity.class).putExtra("0", "").putExtra("start_date", 0L).putExtra("service_call_type", "service_call");
        ServiceCallActivity call = Robolectric.buildActivity(ServiceCallActivity.class, toCall).setup().get();
        ((TextView) call.findViewById(R.id.ausc_edt_client)).setText("Shree");
        pick(call, AddUpdateServiceCall.POPUP_CLIENT, "Shree Traders");
        pick(call, AddUpdateServiceCall.POPUP_PRODUCT, "Thermo Flask 1 L - TF-5521");
        assertEquals("TF-5521", ((TextView) call.findViewById(R.id.ausc_edt_machine_sr_no)).getText().toString());
    }

    @Test
    public void aDealerFoundByItsFirstLettersFillsInItsContactNumber() throws Exception {
        Intent toAdd = new Intent(dashboard, AddProductActivity.class).putExtra("clientid", "1");
        AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, toAdd).setup().get();
        ((TextView) add.findViewById(R.id.edt_ap_dealer_name)).setText("Aqu");
        pick(add, "popup_dealer_name", "Aqua Point");
        assertEquals("Aqua Point", ((TextView) add.findViewById(R.id.edt_ap_dealer_name)).getText().toString());
        assertEquals("9800000007", ((TextView) add.findViewById(R.id.edt_ap_dealer_mobile_number)).getText().toString());
    }

    @Test
    public void aServiceCallIsNotSavedWithoutTheActualProblemTheOpenCallAsksFor() throws Exception {
        Intent toCall = new Intent(dashboard, ServiceCallActivity.class).putExtra("0", "1").putExtra("start_date", 0L).putExtra("service_call_type", "service_call");
        ServiceCallActivity call = Robolectric.buildActivity(ServiceCallActivity.class, toCall).setup().get();
        TextView title = call.findViewById(R.id.ausc_edt_complaint_title);
        Host.waitFor(() -> "Purifier not cooling the water".contentEquals(title.getText()));
        ((TextView) call.findViewById(R.id.ausc_edt_problem_solution)).setText("Compressor gas refilled");
        shadowOf(call).clickMenuItem(R.id.action_save);
        assertEquals("Please Enter Actual Problem.", Host.toastText());
        assertFalse(call.isFinishing());
    }

    @Test
    public void aCallsClientOpensTheProductsHistoryWhichTheSearchViewFilters() throws Exception {
        ServiceCallListActivity calls = Robolectric.buildActivity(ServiceCallListActivity.class, Host.openMenu(dashboard, "CallEntry")).setup().get();
        RecyclerView rv = calls.findViewById(R.id.rv_service_call_list);
        Host.waitFor(() -> rowTexts(rv).contains("CMP-0001"));
        clickInRow(rv, 0, R.id.cscl_txt_client_name);
        Intent toHistory = shadowOf(calls).getNextStartedActivity();

        CustomerWiseHistoryActivity history = Robolectric.buildActivity(CustomerWiseHistoryActivity.class, toHistory).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_call_history);
        Host.waitFor(() -> rowTexts(rows).contains("CMP-0001"));
        assertTrue(rowTexts(rows).contains("Water Purifier"));
        assertFalse("another product's call is not listed", rowTexts(rows).contains("CMP-0002"));

        SearchView search = (SearchView) shadowOf(history).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Navsari", false);
        assertEquals(0, rows.getAdapter().getItemCount());
        search.setQuery("shree", false);
        assertTrue(rowTexts(rows).contains("CMP-0001"));
    }

    @Test
    public void aTelecallingRecordOpensFromTheDashboardAndANoteShowsInItsHistory() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TeleCallingDashboardActivity tele = Robolectric.buildActivity(TeleCallingDashboardActivity.class, Host.openMenu(dashboard, "TeleCalling")).setup().get();
        RecyclerView rv = tele.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rowTexts(rv).contains("Service Feedback Call"));
        clickInRow(rv, 1, R.id.txt_telecalling_list_telecalling_name);
        Intent toRecord = shadowOf(tele).getNextStartedActivityForResult().intent;

        TelecallingActivity record = Robolectric.buildActivity(TelecallingActivity.class, toRecord).setup().get();
        TextView name = record.findViewById(R.id.edt_update_telecalling_telecalling_name);
        Host.waitFor(() -> "Service Feedback Call".contentEquals(name.getText()));
        assertEquals("Service Feedback Call", name.getText().toString());
        assertEquals("Shree Traders", ((TextView) record.findViewById(R.id.edt_update_telecalling_client_name)).getText().toString());

        ((ViewPager) record.findViewById(R.id.vp_telecalling)).setCurrentItem(1);
        RecyclerView history = record.findViewById(R.id.rv_telecalling_history_list);
        Host.waitFor(() -> rowTexts(history).contains("Called, the client wants a demo next week"));
        record.findViewById(R.id.fab_telecalling_history_list_add_history).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("00", ((TextView) add.findViewById(R.id.edt_dialogue_telecalling_add_history_timehh)).getText().toString());
        ((TextView) add.findViewById(R.id.edt_dialogue_telecalling_add_history_timemm)).setText("10");
        ((TextView) add.findViewById(R.id.edt_dialogue_telecalling_add_history_comment)).setText("Demo fixed for Monday");
        add.findViewById(R.id.btn_dialogue_telecalling_add_history_save).performClick();
        Host.waitFor(() -> rowTexts(history).contains("Demo fixed for Monday"));
        assertTrue(rowTexts(history).contains("Demo fixed for Monday"));
        String today = String.format(java.util.Locale.US, "%tF ", Calendar.getInstance());
        assertTrue("the note has its date", rowTexts(history).stream().anyMatch(t -> t.startsWith(today)));
        assertTrue(rowTexts(history).contains("Called, the client wants a demo next week"));
    }

    @Test
    public void aTelecallingsStatusAssigneeCommentAndProductEachChangeTheirOwnFieldOfTheRecord() throws Exception {
        Intent toRecord = new Intent(dashboard, TelecallingActivity.class).putExtra(Constants.TELECALLING_ID, "2")
                .putExtra(Constants.TELECALLING_NAME, "Service Feedback Call").putExtra("contactnumber", "9800000001");
        TelecallingActivity record = Robolectric.buildActivity(TelecallingActivity.class, toRecord).setup().get();
        TextView status = record.findViewById(R.id.edt_update_telecalling_status);
        Host.waitFor(() -> "Interested".contentEquals(status.getText()));
        UpdateTelecallingFragment update = null;
        for (androidx.fragment.app.Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateTelecallingFragment) update = (UpdateTelecallingFragment) f;
        }
        // What the change dialog hands back for each kind: the id or text, then the kind.
        update.onSaveClick("3", "Not Interested", "Status");
        Host.waitFor(() -> "Not Interested".contentEquals(status.getText()));
        TextView assignee = record.findViewById(R.id.edt_update_telecalling_assignee);
        update.onSaveClick("102", "Ravi Patel", "Assignee");
        Host.waitFor(() -> "Ravi Patel".contentEquals(assignee.getText()));
        TextView comment = record.findViewById(R.id.edt_update_telecalling_comment);
        update.onSaveClick("", "Call back after the demo", "Comment");
        Host.waitFor(() -> "Call back after the demo".contentEquals(comment.getText()));
        TextView items = record.findViewById(R.id.edt_update_telecalling_items);
        update.onSaveClick("", "1", "Item");
        Host.waitFor(() -> "Steel Bottle 750 ml".contentEquals(items.getText()));
        assertEquals("Not Interested", status.getText().toString());
        assertEquals("Ravi Patel", assignee.getText().toString());
        assertEquals("Call back after the demo", comment.getText().toString());
        assertEquals("Service Feedback Call", ((TextView) record.findViewById(R.id.edt_update_telecalling_telecalling_name)).getText().toString());
    }

    /** A telecalling record that was turned with the device still closes on back. */
    @Test
    public void aTelecallingRecordTurnedWithTheDeviceClosesOnBack() throws Exception {
        Intent toRecord = new Intent(dashboard, TelecallingActivity.class).putExtra(Constants.TELECALLING_ID, "2")
                .putExtra(Constants.TELECALLING_NAME, "Service Feedback Call").putExtra("contactnumber", "9800000001");
        org.robolectric.android.controller.ActivityController<TelecallingActivity> screen = Robolectric.buildActivity(TelecallingActivity.class, toRecord).setup();
        TextView status = screen.get().findViewById(R.id.edt_update_telecalling_status);
        Host.waitFor(() -> "Interested".contentEquals(status.getText()));
        TelecallingActivity turned = screen.recreate().get();
        turned.onBackPressed();
        assertTrue(turned.isFinishing());
    }

    /** Tele Calling without the microphone shows a prompt that can't be cancelled: a finger on its Continue asks the system for the microphone. */
    @Test
    public void teleCallingWithoutTheMicrophoneAsksForItOnThePromptsContinue() throws Exception {
        app.welralor.utilities.StartActivityForMenuCode menu = new app.welralor.utilities.StartActivityForMenuCode(dashboard);
        for (app.welralor.entities.DashboardNewMenuListEntity group : menu.GetMenuList()) {
            for (app.welralor.entities.DashboardNewMenuListEntity.MenuDetail entry : group.getArr_menudetail()) {
                if ("TeleCalling".equals(entry.getMenucode())) menu.StartActivity(entry, dashboard.getSupportFragmentManager());
            }
        }
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment prompt = (android.app.DialogFragment) dashboard.getFragmentManager().findFragmentByTag(app.welralor.dialog.PermissionDialog.class.getName());
        Host.tap(prompt.getDialog().getWindow().getDecorView(), "Continue");
        assertEquals(205, shadowOf(dashboard).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(dashboard).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aSelectedTelecallingIsDeletedOnTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent toDashboard = Host.openMenu(dashboard, "TeleCalling");
        TeleCallingDashboardActivity tele = Robolectric.buildActivity(TeleCallingDashboardActivity.class, toDashboard).setup().get();
        RecyclerView rv = tele.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rowTexts(rv).contains("New Year Offer Call"));
        bindRow(rv, 0).itemView.performClick();
        shadowOf(tele).clickMenuItem(R.id.menu_telecalling_delete);
        clickYes();
        Host.waitFor(() -> "Deleted Successfully.".equals(Host.toastText()));
        assertFalse(rowTexts(rv).contains("New Year Offer Call"));

        TeleCallingDashboardActivity again = Robolectric.buildActivity(TeleCallingDashboardActivity.class, toDashboard).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rowTexts(rv2).contains("Service Feedback Call"));
        assertFalse(rowTexts(rv2).contains("New Year Offer Call"));
    }

    @Test
    public void aTelecallingDeletedElsewhereFirstIsReportedNotFoundAndStaysListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent toDashboard = Host.openMenu(dashboard, "TeleCalling");
        TeleCallingDashboardActivity tele = Robolectric.buildActivity(TeleCallingDashboardActivity.class, toDashboard).setup().get();
        RecyclerView rv = tele.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rowTexts(rv).contains("New Year Offer Call"));
        TeleCallingDashboardActivity elsewhere = Robolectric.buildActivity(TeleCallingDashboardActivity.class, toDashboard).setup().get();
        RecyclerView rv2 = elsewhere.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rowTexts(rv2).contains("New Year Offer Call"));
        bindRow(rv2, 0).itemView.performClick();
        shadowOf(elsewhere).clickMenuItem(R.id.menu_telecalling_delete);
        clickYes();
        Host.waitFor(() -> "Deleted Successfully.".equals(Host.toastText()));

        bindRow(rv, 0).itemView.performClick();
        shadowOf(tele).clickMenuItem(R.id.menu_telecalling_delete);
        clickYes();
        Host.waitFor(() -> "Telecalling Not Found.".equals(Host.toastText()));
        assertEquals("Telecalling Not Found.", Host.toastText());
        assertTrue(rowTexts(rv).contains("New Year Offer Call"));
    }

    @Test
    public void anApprovedSpareLeavesThePendingList() throws Exception {
        SpareApprovalListActivity filter = Robolectric.buildActivity(SpareApprovalListActivity.class, Host.openMenu(dashboard, "SpareAppr")).setup().get();
        filter.findViewById(R.id.btn_spare_filter_apply).performClick();
        Intent toList = shadowOf(filter).getNextStartedActivity();
        SpareApprovalListActivity list = Robolectric.buildActivity(SpareApprovalListActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_spare_approval_list);
        Host.waitFor(() -> rowTexts(rv).contains("CALL-1001"));
        clickInRow(rv, 0, R.id.txt_spare_list_action);
        pick(list, "popup_status", "Approved");
        Host.waitFor(() -> "Action Saved Successfully.".equals(Host.toastText()));
        assertEquals("Action Saved Successfully.", Host.toastText());

        SpareApprovalListActivity again = Robolectric.buildActivity(SpareApprovalListActivity.class, toList).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.rv_spare_approval_list);
        Host.waitFor(() -> rv2.getAdapter() != null);
        assertFalse(rowTexts(rv2).contains("CALL-1001"));
    }

    @Test
    public void aTourPlanSentByAReportIsPendingForTheApproverUntilApproved() throws Exception {
        planTheMonthsFirstDayInSurat(Host.signIn("ravi", "Ravi@123"));
        dashboard = Host.signIn("asha", "Asha@123");
        Intent toApprovals = approvalsOf("Tour Plan");
        TourPlanListApprovalActivity approvals = Robolectric.buildActivity(TourPlanListApprovalActivity.class, toApprovals).setup().get();
        RecyclerView rv = approvals.findViewById(R.id.tplaa_rv_approval_list);
        // Ravi's plan sent, beside his kept plan of today in Ahmedabad, both still pending.
        Host.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        int sent = texts(bindRow(rv, 0).itemView).contains("Surat Gujarat") ? 0 : 1;
        assertTrue(texts(bindRow(rv, sent).itemView).containsAll(java.util.Arrays.asList("Surat Gujarat", "Order Booking", "Ravi Patel-EMP102")));

        approveRow(approvals, rv, sent);
        Host.waitFor(() -> "Tour Plan Approved Successfully.".equals(Host.toastText()));
        assertEquals("Tour Plan Approved Successfully.", Host.toastText());

        TourPlanListApprovalActivity again = Robolectric.buildActivity(TourPlanListApprovalActivity.class, toApprovals).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.tplaa_rv_approval_list);
        Host.waitFor(() -> rv2.getAdapter() != null);
        assertEquals(1, rv2.getAdapter().getItemCount());
        assertFalse(rowTexts(rv2).contains("Surat Gujarat"));
    }

    /** The tour plan menu's month, its first day planned city-wise: Surat, for orders. */
    private static void planTheMonthsFirstDayInSurat(DashboardActivity planner) throws Exception {
        TourPlanListActivity month = Robolectric.buildActivity(TourPlanListActivity.class, Host.openMenu(planner, "TourPlan")).setup().get();
        Calendar today = Calendar.getInstance();
        month.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        press(month.findViewById(R.id.atpl_btn_report));
        RecyclerView days = month.findViewById(R.id.atpl_rv_tour_plan_list);
        Host.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        clickInRow(days, 0, R.id.ctpl_cv_tour_plan);
        CustomerWiseTourPlanActivity day = Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
        day.onPopUpListDoneClick("Gujarat", "1", "state");
        day.onPopUpListDoneClick("Surat", "1", "city");
        day.onDoneClick("Order Booking", "1", "multiple_visit_objective");
        ((TextView) day.findViewById(R.id.cwtp_etRemarks)).setText("Cover the Surat retailers");
        day.findViewById(R.id.cwtp_tvLblSubmit).performClick();
        Host.waitFor(day::isFinishing);
    }

    @Test
    public void theApprovalListOpenedFromItsNotificationOffersTheTypesTheUserMayApprove() throws Exception {
        TourPlanListApprovalActivity approvals = Robolectric.buildActivity(TourPlanListApprovalActivity.class, new Intent(dashboard, TourPlanListApprovalActivity.class)).setup().get();
        TextView type = approvals.findViewById(R.id.tplaa_edt_approval_type);
        touch(type);
        // Asha has the Approvals right and not the customer approval one.
        Host.waitFor(() -> approvals.getFragmentManager().findFragmentByTag("popup_approval_type") != null);
        RecyclerView offered = approvals.getFragmentManager().findFragmentByTag("popup_approval_type").getView().findViewById(R.id.rv_popup_list_with_search);
        assertTrue(rowTexts(offered).toString(), rowTexts(offered).containsAll(java.util.Arrays.asList("Travel Expense", "Tour Plan", "Leave")));
        assertFalse(rowTexts(offered).contains("Customer"));
        pick(approvals, "popup_approval_type", "Tour Plan");
        assertEquals("Tour Plan", type.getText().toString());
        // The type asks for its approvers: the answer comes before the screen is left.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anApprovedTravelExpenseAndCustomerLeaveTheirPendingLists() throws Exception {
        // Ravi adds a customer (the customer form, which the code names, is started by nothing).
        Host.signIn("ravi", "Ravi@123");
        CreateDistributorActivity customer = Robolectric.buildActivity(CreateDistributorActivity.class).setup().get();
        ((TextView) customer.findViewById(R.id.fcd_EtDistributorName)).setText("Navsari Agencies");
        customer.onPopUpListDoneClick("Retail Visit", "5", "popup_type");
        customer.onPopUpListDoneClick("Retail", "1", "popup_channel");
        customer.onPopUpListDoneClick("Gujarat", "1", "popup_state");
        customer.onPopUpListDoneClick("Surat", "1", "popup_city");
        customer.findViewById(R.id.fcd_tvLblSave).performClick();
        Host.waitFor(customer::isFinishing);
        assertEquals("Customer Added Successfully", Host.toastText());
        dashboard = Host.signIn("asha", "Asha@123");
        String[][] jobs = {{"Travel Expense", "Vadodara dealer visits", "Travel Expense Approved Successfully."},
                {"Customer", "Navsari Agencies", "Customer Approved Successfully."}};
        for (String[] job : jobs) {
            TourPlanListApprovalActivity approvals = Robolectric.buildActivity(TourPlanListApprovalActivity.class, approvalsOf(job[0])).setup().get();
            RecyclerView rv = approvals.findViewById(R.id.tplaa_rv_approval_list);
            Host.waitFor(() -> rowTexts(rv).contains(job[1]));
            approveRow(approvals, rv, 0);
            Host.waitFor(() -> job[2].equals(Host.toastText()));
            assertEquals(job[2], Host.toastText());

            TourPlanListApprovalActivity again = Robolectric.buildActivity(TourPlanListApprovalActivity.class, approvalsOf(job[0])).setup().get();
            Host.waitFor(() -> again.findViewById(R.id.tplaa_txt_no_data_found).getVisibility() == View.VISIBLE);
            assertFalse(rowTexts(again.findViewById(R.id.tplaa_rv_approval_list)).contains(job[1]));
        }
    }

    @Test
    public void aLeaveAppliedByAReportIsCountedPendingAndLeavesTheListOnceApproved() throws Exception {
        applyLeave(Host.signIn("ravi", "Ravi@123"), "Cousin's wedding in Vadodara");
        dashboard = Host.signIn("asha", "Asha@123");
        ApprovalSummaryActivity summary = Robolectric.buildActivity(ApprovalSummaryActivity.class, Host.openMenu(dashboard, "Appr")).setup().get();
        RecyclerView modules = summary.findViewById(R.id.rv_module_wise_approval_summary);
        Host.waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 2);
        // What her reports sent that is still pending: Ravi's kept plan of today and his leave (her own
        // pending leave is not hers to approve).
        assertEquals(java.util.Arrays.asList("Tour Plan", "1"), texts(bindRow(modules, 0).itemView));
        assertEquals(java.util.Arrays.asList("Leave", "1"), texts(bindRow(modules, 1).itemView));
        clickInRow(modules, 1, R.id.cv_mwas_parent);
        ShadowLooper.idleMainLooper();
        RecyclerView persons = summary.getSupportFragmentManager().findFragmentByTag("module_wise_approval_summary_detail").getView().findViewById(R.id.rv_module_wise_approval_summary);
        Host.waitFor(() -> persons.getAdapter() != null);
        assertEquals(1, persons.getAdapter().getItemCount());
        assertTrue(texts(bindRow(persons, 0).itemView).containsAll(java.util.Arrays.asList("Ravi Patel", "1")));
        clickInRow(persons, 0, R.id.cv_mwasd_parent);
        Intent toApprovals = shadowOf(summary).getNextStartedActivity();

        TourPlanListApprovalActivity approvals = Robolectric.buildActivity(TourPlanListApprovalActivity.class, toApprovals).setup().get();
        RecyclerView rv = approvals.findViewById(R.id.tplaa_rv_approval_list);
        Host.waitFor(() -> rowTexts(rv).contains("Cousin's wedding in Vadodara"));
        assertTrue(rowTexts(rv).containsAll(java.util.Arrays.asList("Ravi Patel", "Casual Leave")));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clla_leave_action).performClick();
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment dialog = (android.app.DialogFragment) approvals.getFragmentManager().findFragmentByTag("LeaveApproveRejectDialog");
        dialog.getDialog().findViewById(R.id.btn_dialogue_leave_apprej_approved).performClick();
        assertTrue("sent without a remark", dialog.getDialog().isShowing());
        ((TextView) dialog.getDialog().findViewById(R.id.edt_dialogue_leave_apprej_remark)).setText("Enjoy the wedding");
        dialog.getDialog().findViewById(R.id.btn_dialogue_leave_apprej_approved).performClick();
        Host.waitFor(() -> "Leave Status Saved Successfully.".equals(Host.toastText()));
        assertEquals("Leave Status Saved Successfully.", Host.toastText());

        TourPlanListApprovalActivity again = Robolectric.buildActivity(TourPlanListApprovalActivity.class, toApprovals).setup().get();
        Host.waitFor(() -> again.findViewById(R.id.tplaa_txt_no_data_found).getVisibility() == View.VISIBLE);
        assertFalse(rowTexts(again.findViewById(R.id.tplaa_rv_approval_list)).contains("Cousin's wedding in Vadodara"));
    }

    /** The leave application menu: the first leave type for the day, with the phone's location off. */
    private static void applyLeave(DashboardActivity applicant, String reason) throws Exception {
        // A device takes its time from the network unless the user turns that off.
        android.provider.Settings.Global.putInt(applicant.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        CheckInOutActivity screen = Robolectric.buildActivity(CheckInOutActivity.class, Host.openMenu(applicant, "LeaveApplication")).setup().get();
        RecyclerView balances = screen.findViewById(R.id.aci_rvBalanceLeaveList);
        Host.waitFor(() -> balances.getAdapter() != null);
        RecyclerView options = screen.findViewById(R.id.aci_rvRadioButton);
        ((RadioButton) options.getChildAt(0).findViewById(R.id.crb_rbCommon)).setChecked(true);
        ((TextView) screen.findViewById(R.id.aci_etRemark)).setText(reason);
        shadowOf((LocationManager) screen.getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        screen.findViewById(R.id.aci_tvLblCheckIn).performClick();
        Host.waitFor(screen::isFinishing);
    }

    @Test
    public void aTravelExpenseSentForApprovalLeavesTheConfirmListAndReachesTheApprover() throws Exception {
        TravelExpenseListActivity list = addTravelExpense("Dealer visits in the city", "250");
        shadowOf(list).clickMenuItem(R.id.action_request_approval);
        Intent toConfirm = shadowOf(list).getNextStartedActivity();
        Calendar today = Calendar.getInstance();
        ConfirmTravelExpenseActivity confirm = Robolectric.buildActivity(ConfirmTravelExpenseActivity.class, toConfirm).setup().get();
        confirm.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        RecyclerView rv = confirm.findViewById(R.id.ccte_rv_expesne_list);
        Host.waitFor(() -> rowTexts(rv).contains("Dealer visits in the city"));
        approveRow(confirm, rv, 0);
        Host.waitFor(() -> "1 Entry Sent For Approval.".equals(Host.toastText()));

        ConfirmTravelExpenseActivity again = Robolectric.buildActivity(ConfirmTravelExpenseActivity.class, toConfirm).setup().get();
        again.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        // Nothing is left to send: the list gives way to the no-data text.
        Host.waitFor(() -> again.findViewById(R.id.ccte_rv_expesne_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ccte_txt_no_data_found).getVisibility());
        assertFalse(rowTexts(again.findViewById(R.id.ccte_rv_expesne_list)).contains("Dealer visits in the city"));

        Intent toApprovals = new Intent(dashboard, TourPlanListApprovalActivity.class).putExtra("start_date", "").putExtra("end_date", "")
                .putExtra("personid", "101").putExtra("personname", "Asha Mehta").putExtra(Constants.TYPE, "Travel Expense");
        TourPlanListApprovalActivity approvals = Robolectric.buildActivity(TourPlanListApprovalActivity.class, toApprovals).setup().get();
        RecyclerView pending = approvals.findViewById(R.id.tplaa_rv_approval_list);
        Host.waitFor(() -> rowTexts(pending).contains("Dealer visits in the city"));
        assertTrue(rowTexts(pending).contains("Asha Mehta-E101"));
    }

    /** A picture chosen from the gallery through the documents row's attachment picker, as a finger does. */
    private static void attachFromGallery(AddTravelExpenseDocumentActivity add, String file) throws Exception {
        add.findViewById(R.id.fted_rl_documents).performClick();
        Host.waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        RecyclerView tiles = ((androidx.fragment.app.DialogFragment) add.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().findViewById(R.id.attachment_picker_rv);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tile = bindRow(tiles, i);
            if (texts(tile.itemView).contains("Gallery")) clickableIn(tile.itemView).performClick();
        }
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        java.io.File bill = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), file + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(bill)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().setData(androidx.core.content.FileProvider.getUriForFile(add, "app.welralor.provider", bill)));
        Host.waitFor(() -> ((TextView) add.findViewById(R.id.fted_txt_documents)).getText().toString().contains(file));
    }

    @Test
    public void aDocumentAttachedToATravelExpenseIsUploadedAndListedOnItsDocumentsPage() throws Exception {
        AddTravelExpenseDocumentActivity add = documentTaggedWithTheFirstTag();
        assertEquals("Fuel bill", ((TextView) add.findViewById(R.id.fted_mact_doc_tag)).getText().toString());
        ((TextView) add.findViewById(R.id.fted_edt_value)).setText("640");
        ((TextView) add.findViewById(R.id.fted_edt_Remark)).setText("Diesel for the Vadodara trip");

        attachFromGallery(add, "fuel-bill");
        add.findViewById(R.id.fted_txt_save).performClick();
        Host.waitFor(add::isFinishing);
        assertEquals("Document Uploaded Successfully.", Host.toastText());

        TravelExpenseListActivity list = Robolectric.buildActivity(TravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExp")).setup().get();
        list.onDateSet(2026, 2);
        RecyclerView rv = list.findViewById(R.id.atel_rv_travel_expense_list);
        Host.waitFor(() -> rowTexts(rv).contains("Surat market visit"));
        clickInRow(rv, 0, R.id.ctel_card_tarvel_expense);
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((ViewPager) expense.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView documents = expense.findViewById(R.id.fted_rv_expense_lits);
        Host.waitFor(() -> rowTexts(documents).contains("Diesel for the Vadodara trip"));
        assertTrue(rowTexts(documents).contains("640"));
        // The row names its file and its tag.
        assertTrue(rowTexts(documents).toString(), rowTexts(documents).containsAll(java.util.Arrays.asList("fuel-bill.png", "Fuel bill")));
    }

    @Test
    public void aTravelExpensesDocumentOpenedForEditIsSavedWithTheTagItShows() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<android.os.Parcelable> kept = new ArrayList<>();
        kept.add(new GetDocumentDataEntity.Data("1", "hotel-bill.png", "Hotel bill for the meet", "1200", "Hotel bill", "11-03-2026", "Uploads/hotel-bill.png"));
        Intent toEdit = new Intent(dashboard, AddTravelExpenseDocumentActivity.class).putExtra("TravelExpenseId", "2").putParcelableArrayListExtra("arr_data", kept);
        AddTravelExpenseDocumentActivity edit = Robolectric.buildActivity(AddTravelExpenseDocumentActivity.class, toEdit).setup().get();
        attachFromGallery(edit, "hotel-bill-copy");
        Host.tap(edit.getWindow().getDecorView(), edit.findViewById(R.id.fted_txt_save));
        // The tag shows by its name only: the save asks for it from the tag pop-up, which opens with it ticked.
        assertEquals("Please Enter Document Tag.", Host.toastText());
        edit.findViewById(R.id.fted_rl_doc_tag).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Host.waitFor(() -> edit.getFragmentManager().findFragmentByTag("popup_tag_list") != null);
        edit.getFragmentManager().findFragmentByTag("popup_tag_list").getView().findViewById(R.id.ll_popup_list_with_search_done).performClick();
        Host.tap(edit.getWindow().getDecorView(), edit.findViewById(R.id.fted_txt_save));
        Host.waitFor(edit::isFinishing);

        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, toKeptExpense()).setup().get();
        ((ViewPager) expense.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView documents = expense.findViewById(R.id.fted_rv_expense_lits);
        Host.waitFor(() -> rowTexts(documents).contains("hotel-bill-copy.png"));
        List<String> saved = texts(bindRow(documents, 1).itemView);
        assertTrue(saved.toString(), saved.containsAll(java.util.Arrays.asList("hotel-bill-copy.png", "Hotel bill")));
    }

    @Test
    public void aTravelExpensesDocumentDeletedLeavesItsDocumentsPage() throws Exception {
        Intent toExpense = toKeptExpense();
        assertEquals("2", toExpense.getStringExtra("TravelExpenseId"));
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, toExpense).setup().get();
        ((ViewPager) expense.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView documents = expense.findViewById(R.id.fted_rv_expense_lits);
        Host.waitFor(() -> rowTexts(documents).contains("Hotel bill for the meet"));
        clickInRow(documents, 0, R.id.cted_img_doc_delete);
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Document Deleted Successfully.".equals(Host.toastText()));
        assertFalse(rowTexts(documents).contains("Hotel bill for the meet"));

        TravelExpenseActivity again = Robolectric.buildActivity(TravelExpenseActivity.class, toExpense).setup().get();
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView after = again.findViewById(R.id.fted_rv_expense_lits);
        Host.waitFor(() -> after.getAdapter() != null);
        assertEquals(0, after.getAdapter().getItemCount());
    }

    /** With the network gone, a kept expense's Documents tab does not stay blocked behind its wait dialog. */
    @Test
    public void aTravelExpensesDocumentsTabOpenedWithoutANetworkIsNotLeftBlocked() throws Exception {
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, toKeptExpense()).setup().get();
        TextView total = expense.findViewById(R.id.tea_tvTotalExpense);
        Host.waitFor(() -> "1200.0".contentEquals(total.getText()));
        shadowOf((android.net.ConnectivityManager) expense.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((ViewPager) expense.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait instanceof android.app.ProgressDialog);
        assertFalse(wait.isShowing());
    }

    @Test
    public void aTravelExpensesDocumentOpensFromItsAddressOnTheServer() throws Exception {
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, toKeptExpense()).setup().get();
        // The kept expense opens with its lines under their types, their total the list's, and the server's supplement reasons offered.
        TextView total = expense.findViewById(R.id.tea_tvTotalExpense);
        com.rey.material.widget.Spinner reasons = expense.findViewById(R.id.tea_spSupplementReason);
        Host.waitFor(() -> reasons.getAdapter() != null && "1200.0".contentEquals(total.getText()));
        assertEquals("1200.0", total.getText().toString());
        assertEquals("[Food, , 400, Hotel, , 800]", texts(expense.findViewById(R.id.tea_rvExpenseType)).toString());
        assertEquals(2, reasons.getAdapter().getCount());
        ((ViewPager) expense.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView documents = expense.findViewById(R.id.fted_rv_expense_lits);
        Host.waitFor(() -> rowTexts(documents).contains("Hotel bill for the meet"));
        clickInRow(documents, 0, R.id.cted_tct_doc_name);
        Intent open = shadowOf(expense).getNextStartedActivity();
        assertEquals("http://" + server.address() + "/Uploads/hotel-bill.png", open.getStringExtra("FilePath"));
        assertEquals("hotel-bill.png", open.getStringExtra("FileName"));
        android.app.Activity shown = Robolectric.buildActivity(app.welralor.activitymerilcrm.ShowImageActivity.class, open).setup().get();
        Host.waitFor(() -> shown.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, shown.findViewById(R.id.progress).getVisibility());
    }

    /** The intent that the March 2026 expense list sends when its kept "Ahmedabad distributor meet" expense is tapped. */
    private Intent toKeptExpense() throws Exception {
        TravelExpenseListActivity list = Robolectric.buildActivity(TravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExp")).setup().get();
        list.onDateSet(2026, 2);
        RecyclerView rv = list.findViewById(R.id.atel_rv_travel_expense_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ahmedabad distributor meet"));
        clickInRow(rv, 1, R.id.ctel_card_tarvel_expense);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The innermost view with a click listener. */
    private static View clickableIn(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View inner = clickableIn(((ViewGroup) view).getChildAt(i));
            if (inner != null) return inner;
        }
        return view.hasOnClickListeners() ? view : null;
    }

    @Test
    public void aTravelExpenseIsAddedForADayTheServerOffersShowsInTheMonthsListAndIsDeletedByItsWord() throws Exception {
        TravelExpenseListActivity list = addTravelExpense("Dealer visits in the city", "250");
        RecyclerView rv = list.findViewById(R.id.atel_rv_travel_expense_list);
        Host.waitFor(() -> rowTexts(rv).contains("Dealer visits in the city"));
        assertTrue(rowTexts(rv).contains("HQ"));
        assertTrue(rowTexts(rv).contains("Rs 250"));
        // Not yet sent for approval, the row offers its Delete.
        Host.tap(list.getWindow().getDecorView(), "Delete");
        String ask = "Do you want to delete this travel expense?";
        Host.waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(ask) != null);
        ((androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag(ask)).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Travel Expense Deleted Successfully.".equals(Host.toastText()));
        // The month, listed again, has none left: the list gives way to the no-data text.
        Host.waitFor(() -> rv.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.atel_txt_no_data_found).getVisibility());
    }

    @Test
    public void aSavedTravelExpenseOpensWithItsRemarkAndTheAmountOfEachExpenseType() throws Exception {
        TravelExpenseActivity expense = reopen(addTravelExpense("Dealer visits in the city", "250"), "Dealer visits in the city");
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        assertEquals("250.0", ((TextView) rows.getChildAt(0).findViewById(R.id.cet_EtExpenseType)).getText().toString());
    }

    @Test
    public void aTravelExpensesDetailAmountsReopenUnderTheirType() throws Exception {
        TravelExpenseListActivity list = addTravelExpense("Conveyance in the city", "250", "70", "50");
        RecyclerView rv = list.findViewById(R.id.atel_rv_travel_expense_list);
        Host.waitFor(() -> rowTexts(rv).contains("Conveyance in the city"));
        assertTrue(rowTexts(rv).contains("Rs 370"));
        TravelExpenseActivity expense = reopen(list, "Conveyance in the city");
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        Host.waitFor(() -> "120".contentEquals(((TextView) rows.getChildAt(1).findViewById(R.id.cet_EtExpenseType)).getText()));
        RecyclerView details = openDetails(expense, rows).getView().findViewById(R.id.dde_rvDetailExpense);
        assertTrue(rowTexts(details).containsAll(java.util.Arrays.asList("Auto rickshaw", "70.0", "Bus", "50.0")));
    }

    /** (DetailExpenseAdapter 73-80) A detail amount cut down to its decimal point counts as no amount, and the details still close. */
    @Test
    public void aDetailAmountCutDownToItsDecimalPointCountsAsNoAmount() throws Exception {
        TravelExpenseActivity expense = newHqExpense(Robolectric.buildActivity(TravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExp")).setup().get());
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        android.app.DialogFragment details = openDetails(expense, rows);
        RecyclerView lines = details.getView().findViewById(R.id.dde_rvDetailExpense);
        android.widget.EditText first = lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cde_EtDetailExpenseType);
        first.setText("5.");
        // The 5 is deleted, leaving the point.
        first.getText().delete(0, 1);
        details.getView().findViewById(R.id.dde_BtnAdd).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(details.isAdded());
    }

    /** (TravelExpenseFragment 163-172) A new travel expense's screen made again, as when the phone is turned, still takes a day and a travel type. */
    @Test
    public void aNewTravelExpenseMadeAgainStillTakesItsDayAndTravelType() throws Exception {
        TravelExpenseListActivity list = Robolectric.buildActivity(TravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExp")).setup().get();
        Calendar today = Calendar.getInstance();
        list.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        Host.waitFor(() -> {
            list.findViewById(R.id.fab_add_travel_expense).performClick();
            return Host.startedLast(list, TravelExpenseActivity.class);
        });
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, Host.started(list, TravelExpenseActivity.class)).setup().recreate().get();
        ((com.rey.material.widget.Spinner) expense.findViewById(R.id.tea_spVisitDate)).setSelection(1);
        select(expense.findViewById(R.id.tea_spTravelType), "HQ");
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        Host.waitFor(() -> rows.getChildCount() == 2);
    }

    /** (TravelExpenseFragment 1302-1307) The state picked again after its city keeps the city, so the form is checked on past it. */
    @Test
    public void theSameStatePickedAgainKeepsItsCity() throws Exception {
        TravelExpenseActivity expense = newHqExpense(Robolectric.buildActivity(TravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExp")).setup().get());
        select(expense.findViewById(R.id.tea_spTravelType), "Local");
        expense.findViewById(R.id.tea_rvState).performClick();
        pick(expense, "popup_state", "Gujarat");
        expense.findViewById(R.id.tea_rvCity).performClick();
        pick(expense, "popup_city", "Surat");
        ShadowLooper.idleMainLooper();
        expense.findViewById(R.id.tea_rvState).performClick();
        pick(expense, "popup_state", "Gujarat");
        assertEquals("Surat", ((TextView) expense.findViewById(R.id.tea_txtCity)).getText().toString());
        expense.findViewById(R.id.tea_tvLblSubmit).performClick();
        assertEquals("Total is Zero, Please Fill Any Amount.", Host.toastText());
    }

    /** Opens the saved travel expense with this remark from the month's list, once its remark and expense rows show. */
    private TravelExpenseActivity reopen(TravelExpenseListActivity list, String remark) throws Exception {
        RecyclerView rv = list.findViewById(R.id.atel_rv_travel_expense_list);
        Host.waitFor(() -> rowTexts(rv).contains(remark));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (texts(bindRow(rv, i).itemView).contains(remark)) clickInRow(rv, i, R.id.ctel_card_tarvel_expense);
        }
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView remarks = expense.findViewById(R.id.tea_EtRemarks);
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        Host.waitFor(() -> remark.contentEquals(remarks.getText()) && rows.getChildCount() == 2);
        return expense;
    }

    /** Taps the local conveyance row, the one with detail expenses; its detail dialog once its lines show. */
    private static android.app.DialogFragment openDetails(TravelExpenseActivity expense, RecyclerView rows) throws Exception {
        rows.getChildAt(1).findViewById(R.id.cet_rlExpenseType).performClick();
        ShadowLooper.idleMainLooper();
        android.app.DialogFragment details = (android.app.DialogFragment) expense.getFragmentManager().findFragmentByTag("dialog");
        RecyclerView lines = details.getView().findViewById(R.id.dde_rvDetailExpense);
        Host.waitFor(() -> lines.getChildCount() > 0 && lines.getAdapter().getItemCount() == 2);
        return details;
    }

    /**
     * Adds today's HQ travel expense with this remark and food amount (and these amounts of the
     * local conveyance's details) through the list's add button; the list after.
     */
    private TravelExpenseListActivity addTravelExpense(String remark, String food, String... conveyance) throws Exception {
        TravelExpenseListActivity list = Robolectric.buildActivity(TravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExp")).setup().get();
        TravelExpenseActivity expense = newHqExpense(list);
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        ((TextView) rows.getChildAt(0).findViewById(R.id.cet_EtExpenseType)).setText(food);
        if (conveyance.length > 0) {
            android.app.DialogFragment details = openDetails(expense, rows);
            RecyclerView lines = details.getView().findViewById(R.id.dde_rvDetailExpense);
            for (int i = 0; i < conveyance.length; i++) {
                lines.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                ((TextView) lines.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cde_EtDetailExpenseType)).setText(conveyance[i]);
            }
            details.getView().findViewById(R.id.dde_BtnAdd).performClick();
            ShadowLooper.idleMainLooper();
        }
        ((TextView) expense.findViewById(R.id.tea_EtRemarks)).setText(remark);
        expense.findViewById(R.id.tea_tvLblSubmit).performClick();
        Host.waitFor(() -> "Travel Expense Added Successfully".equals(Host.toastText()));
        assertEquals("Travel Expense Added Successfully", Host.toastText());
        // The save turns to the new expense's Documents page, which lists no other expense's documents.
        RecyclerView documents = expense.findViewById(R.id.fted_rv_expense_lits);
        Host.waitFor(() -> documents.getAdapter() != null);
        assertEquals(0, documents.getAdapter().getItemCount());
        Calendar today = Calendar.getInstance();
        list.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        return list;
    }

    /** Today's new HQ travel expense, opened by this list's add button, once its two expense rows show. */
    private static TravelExpenseActivity newHqExpense(TravelExpenseListActivity list) throws Exception {
        Calendar today = Calendar.getInstance();
        list.onDateSet(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        // The add button opens the entry once the month's answer has brought the days it offers.
        Host.waitFor(() -> {
            list.findViewById(R.id.fab_add_travel_expense).performClick();
            return Host.startedLast(list, TravelExpenseActivity.class);
        });
        TravelExpenseActivity expense = Robolectric.buildActivity(TravelExpenseActivity.class, Host.started(list, TravelExpenseActivity.class)).setup().get();
        ((com.rey.material.widget.Spinner) expense.findViewById(R.id.tea_spVisitDate)).setSelection(1);
        select(expense.findViewById(R.id.tea_spTravelType), "HQ");
        RecyclerView rows = expense.findViewById(R.id.tea_rvExpenseType);
        Host.waitFor(() -> rows.getChildCount() == 2);
        return expense;
    }

    @Test
    public void aNewExpenseRequestWithAnEntryIsSavedAndListedUnderItsMonth() throws Exception {
        NewTravelExpenseListActivity list = Robolectric.buildActivity(NewTravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExpenseNew")).setup().get();
        list.findViewById(R.id.fab_travel_expense).performClick();
        Intent toRequest = shadowOf(list).getNextStartedActivity();
        AddTravelExpenseActivity request = Robolectric.buildActivity(AddTravelExpenseActivity.class, toRequest).setup().get();
        outstationTripToAhmedabadWithAnEntry(request);

        Intent toEntry = Host.started(request, AddTravelExpensePart2Activity.class);
        AddTravelExpensePart2Activity entry = Robolectric.buildActivity(AddTravelExpensePart2Activity.class, toEntry).setup().get();
        TextView amount = foodLunch(entry);
        assertEquals("Amount Limit : 500.0", amount.getError().toString());
        amount.setText("350");
        // Each pick asks the server; the entry is added once the last answer has come.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        entry.findViewById(R.id.cv_add_expense).performClick();
        clickYes();
        Host.waitFor(entry::isFinishing);
        shadowOf(request).receiveResult(toEntry, android.app.Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        Host.waitFor(() -> rowTexts(request.findViewById(R.id.rv_expense_entry_list)).contains("Lunch"));
        assertTrue(rowTexts(request.findViewById(R.id.rv_expense_entry_list)).contains("Lunch"));

        ((TextView) request.findViewById(R.id.edt_expense_description)).setText("Ahmedabad dealer meet");
        request.findViewById(R.id.cv_save_expense).performClick();
        Host.waitFor(request::isFinishing);
        shadowOf(list).receiveResult(toRequest, android.app.Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv_new_travel_expense_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ahmedabad"));
        assertTrue(rowTexts(rv).contains("Outstation"));
        assertTrue(rowTexts(rv).contains("350.0"));
    }

    @Test
    public void anExpenseRequestsEntryEditedAndUpdatedChangesTheRequestsAmountInTheList() throws Exception {
        NewTravelExpenseListActivity list = Robolectric.buildActivity(NewTravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExpenseNew")).setup().get();
        RecyclerView rv = editMarchsFirstRequest(list);
        Intent toRequest = shadowOf(list).getNextStartedActivity();
        assertEquals(1, toRequest.getIntExtra("Expense Id", 0));

        AddTravelExpenseActivity request = Robolectric.buildActivity(AddTravelExpenseActivity.class, toRequest).setup().get();
        RecyclerView entries = request.findViewById(R.id.rv_expense_entry_list);
        Host.waitFor(() -> rowTexts(entries).contains("Auto rickshaw"));
        assertEquals("Client visits", ((TextView) request.findViewById(R.id.edt_expense_description)).getText().toString());
        Intent toEntry = editFirstEntry(request, entries);

        AddTravelExpensePart2Activity entry = Robolectric.buildActivity(AddTravelExpensePart2Activity.class, toEntry).setup().get();
        TextView amount = entry.findViewById(R.id.edt_amount);
        Host.waitFor(() -> "900.0".contentEquals(amount.getText()));
        amount.setText("700");
        entry.findViewById(R.id.cv_add_expense).performClick();
        clickYes();
        Host.waitFor(entry::isFinishing);
        shadowOf(request).receiveResult(toEntry, android.app.Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        request.findViewById(R.id.cv_save_expense).performClick();
        Host.waitFor(request::isFinishing);

        shadowOf(list).receiveResult(toRequest, android.app.Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(rv).contains("700.0"));
        assertFalse(rowTexts(rv).contains("900.0"));
    }

    @Test
    public void aLeadActivitysTimeEntryIsListedOnItsTimePageWithItsDayAndHours() throws Exception {
        Intent toActivity = new Intent(dashboard, LeadActivityActivity.class).putExtra("0", "1").putExtra("LeadParentId", "1").putExtra("LeadName", "Site measurement");
        LeadActivityActivity screen = Robolectric.buildActivity(LeadActivityActivity.class, toActivity).setup().get();
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.rv_task_time);
        ((TextView) screen.findViewById(R.id.edt_task_time_Date)).setText("02-12-2026");
        ((TextView) screen.findViewById(R.id.edt_task_time_hr)).setText("1");
        ((TextView) screen.findViewById(R.id.edt_task_time_min)).setText("30");
        ((TextView) screen.findViewById(R.id.edt_task_time_remark)).setText("Measured the showroom front");
        screen.findViewById(R.id.btn_task_time_save).performClick();
        Host.waitFor(() -> rowTexts(list).contains("Measured the showroom front"));
        assertTrue(rowTexts(list).contains("02/12/2026"));
        assertTrue(rowTexts(list).contains("1:30"));
    }

    /** Ravi's pending approvals of this type, as the approval summary's person row opens them. */
    private Intent approvalsOf(String type) {
        return new Intent(dashboard, TourPlanListApprovalActivity.class).putExtra("start_date", "").putExtra("end_date", "")
                .putExtra("personid", "102").putExtra("personname", "Ravi Patel").putExtra(Constants.TYPE, type);
    }

    /** Long-presses the row at this position, which selects it, then approves the selection and confirms. */
    private static void approveRow(android.app.Activity approvals, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        menuItemView(approvals.getWindow().getDecorView(), R.id.action_approve).performClick();
        ShadowLooper.idleMainLooper();
        // The last Yes/No dialog shown: a request's progress dialog may show after it.
        AlertDialog question = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) question = (AlertDialog) shown;
        }
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The action bar's (or action mode's) item view for this menu item. */
    private static View menuItemView(View view, int itemId) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = menuItemView(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the item Thermo Flask 1 L in this quantity on the lead's item screen, and submits it. */
    private static void addThermoFlask(LeadCategoryActivity items, String quantity) throws Exception {
        touch(items.findViewById(R.id.edt_lc_item));
        pick(items, "item", "Thermo Flask 1 L");
        items.findViewById(R.id.btn_lc_add).performClick();
        RecyclerView added = items.findViewById(R.id.rv_lc_catsublist);
        Host.waitFor(() -> added.getChildCount() > 0);
        ((TextView) added.getChildAt(0).findViewById(R.id.edt_lca_item_qty)).setText(quantity);
        items.findViewById(R.id.btn_lc_submit).performClick();
    }

    /** Taps the entry with this text in the open pop-up list (PopUpListWithSearch or its Object twin) with this tag. */
    @SuppressWarnings("unchecked")
    private static void pick(android.app.Activity activity, String tag, String label) throws Exception {
        Host.waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        android.app.Fragment popup = activity.getFragmentManager().findFragmentByTag(tag);
        RecyclerView list = popup.getView().findViewById(R.id.rv_popup_list_with_search);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = bindRow(list, i);
            if (label.contentEquals(((TextView) row.itemView.findViewById(R.id.txt_popup_list_with_search_value)).getText())) {
                row.itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + label + " in " + tag);
    }

    /** Ticks the entries with these texts in the open check-list pop-up with this tag and confirms it. */
    private static void tick(android.app.Activity activity, String tag, String... labels) throws Exception {
        Host.waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        View popup = activity.getFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView list = popup.findViewById(R.id.rv_popup_list_with_search);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = bindRow(list, i);
            if (!java.util.Collections.disjoint(texts(row.itemView), java.util.Arrays.asList(labels))) ((android.widget.CheckBox) row.itemView.findViewById(R.id.chk_box_popup_list_with_search)).setChecked(true);
        }
        popup.findViewById(R.id.ll_popup_list_with_search_done).performClick();
    }

    /** The list's add button. */
    private static View addButton(RecyclerView list) {
        View add = ((View) list.getParent()).findViewById(R.id.fab_sales_source_add);
        if (add == null) throw new AssertionError("no add button");
        return add;
    }

    /** Taps this item of the pop-up menu just opened. */
    private static void popupItem(int itemId) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** Types the text into the box and picks the suggestion the box then holds, as a tap on it does. */
    private static void pickSuggestion(AutoCompleteTextView box, String text) {
        box.setText(text);
        box.getOnItemClickListener().onItemClick(null, box, 0, 0);
    }

    /** Selects the spinner's entry with this text. */
    private static void select(com.rey.material.widget.Spinner spinner, String label) {
        KeyValueSpinner entries = (KeyValueSpinner) spinner.getAdapter();
        for (int i = 0; i < entries.getCount(); i++) {
            if (label.equals(entries.GetDisplayMember(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Answers Yes in the app's Yes/No dialog. */
    private static void clickYes() {
        ShadowLooper.idleMainLooper();
        // The last Yes/No dialog shown: a request's progress dialog may show after it.
        AlertDialog question = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) question = (AlertDialog) shown;
        }
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Binds the row as the list binds it and clicks the view with this id in it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void clickInRow(RecyclerView rv, int position, int id) {
        bindRow(rv, position).itemView.findViewById(id).performClick();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder bindRow(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void anExpenseEntryWithoutItsAmountIsAskedForItAndStaysOpen() throws Exception {
        NewTravelExpenseListActivity list = Robolectric.buildActivity(NewTravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExpenseNew")).setup().get();
        list.findViewById(R.id.fab_travel_expense).performClick();
        AddTravelExpenseActivity request = Robolectric.buildActivity(AddTravelExpenseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        outstationTripToAhmedabadWithAnEntry(request);

        AddTravelExpensePart2Activity entry = Robolectric.buildActivity(AddTravelExpensePart2Activity.class, Host.started(request, AddTravelExpensePart2Activity.class)).setup().get();
        foodLunch(entry);
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The Food limit of 500 applies; the amount is left empty.
        Host.tap(entry.getWindow().getDecorView(), entry.findViewById(R.id.cv_add_expense));
        assertEquals("Please enter the amount.", Host.toastText());
        assertFalse(entry.isFinishing());
    }

    /** Fills this new expense request as today's Outstation trip to Ahmedabad, Gujarat, and adds an entry: its entry screen is started. */
    private static void outstationTripToAhmedabadWithAnEntry(AddTravelExpenseActivity request) throws Exception {
        AutoCompleteTextView state = request.findViewById(R.id.autocomplete_expense_state);
        Host.waitFor(() -> state.getOnItemClickListener() != null);
        request.findViewById(R.id.cv_expense_date_picker).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        pickSuggestion(state, "Gujarat");
        AutoCompleteTextView city = request.findViewById(R.id.autocomplte_expense_city);
        Host.waitFor(() -> city.getOnItemClickListener() != null);
        pickSuggestion(city, "Ahmedabad");
        com.rey.material.widget.Spinner travelType = request.findViewById(R.id.spnr_travel_type);
        Host.waitFor(() -> travelType.getAdapter().getCount() > 1);
        select(travelType, "Outstation");
        request.findViewById(R.id.cv_add_expense).performClick();
    }

    /** Picks Food, then Lunch, on this expense entry; returns its amount field once the limit shows as its error. */
    private static TextView foodLunch(AddTravelExpensePart2Activity entry) throws Exception {
        com.rey.material.widget.Spinner type = entry.findViewById(R.id.spnr_expense_type);
        touch(type);
        Host.waitFor(() -> type.getAdapter().getCount() > 1);
        select(type, "Food");
        com.rey.material.widget.Spinner subtype = entry.findViewById(R.id.spnr_expense_subtype);
        touch(subtype);
        Host.waitFor(() -> subtype.getAdapter().getCount() > 1);
        select(subtype, "Lunch");
        TextView amount = entry.findViewById(R.id.edt_amount);
        Host.waitFor(() -> amount.getError() != null);
        return amount;
    }

    @Test
    public void anExpenseEntryReopenedAndGivenAnotherSubtypeIsUpdatedToIt() throws Exception {
        NewTravelExpenseListActivity list = Robolectric.buildActivity(NewTravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExpenseNew")).setup().get();
        editMarchsFirstRequest(list);
        AddTravelExpenseActivity request = Robolectric.buildActivity(AddTravelExpenseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView entries = request.findViewById(R.id.rv_expense_entry_list);
        Host.waitFor(() -> rowTexts(entries).contains("Auto rickshaw"));
        Intent toEntry = editFirstEntry(request, entries);

        AddTravelExpensePart2Activity entry = Robolectric.buildActivity(AddTravelExpensePart2Activity.class, toEntry).setup().get();
        TextView amount = entry.findViewById(R.id.edt_amount);
        Host.waitFor(() -> "900.0".contentEquals(amount.getText()));
        com.rey.material.widget.Spinner subtype = entry.findViewById(R.id.spnr_expense_subtype);
        touch(subtype);
        Host.waitFor(() -> subtype.getAdapter().getCount() > 1);
        select(subtype, "Own bike");
        // The new subtype's policy comes from the server before the entry is saved.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Host.tap(entry.getWindow().getDecorView(), entry.findViewById(R.id.cv_add_expense));
        clickYes();
        Host.waitFor(entry::isFinishing);
        shadowOf(request).receiveResult(toEntry, android.app.Activity.RESULT_OK, shadowOf(entry).getResultIntent());
        Host.waitFor(() -> rowTexts(entries).contains("Own bike"));
        assertFalse(rowTexts(entries).contains("Auto rickshaw"));
    }

    /** Picks Edit from the menu of the first of March's two expense requests on this list, which starts its request screen; returns the list's rows. */
    private static RecyclerView editMarchsFirstRequest(NewTravelExpenseListActivity list) throws Exception {
        list.onDateSet(2026, 2);
        RecyclerView rv = list.findViewById(R.id.rv_new_travel_expense_list);
        Host.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        clickInRow(rv, 0, R.id.txt_travel_expense_option_menu);
        popupItem(R.id.edit_expense);
        return rv;
    }

    /** Picks Edit from the menu of the first of these request entries; returns the intent of the entry screen it starts for a result. */
    private static Intent editFirstEntry(AddTravelExpenseActivity request, RecyclerView entries) {
        clickInRow(entries, 0, R.id.txt_single_expense_entry_option_menu);
        popupItem(R.id.edit_expense);
        return shadowOf(request).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aDocumentDeletedBeforeTheSaveIsNotSentAndTheSaveAsksForOne() throws Exception {
        AddTravelExpenseDocumentActivity add = documentTaggedWithTheFirstTag();
        ((TextView) add.findViewById(R.id.fted_edt_value)).setText("640");
        ((TextView) add.findViewById(R.id.fted_edt_Remark)).setText("Diesel for the Vadodara trip");
        attachFromGallery(add, "wrong-bill");

        // The wrong bill is deleted before the save.
        bindRow(add.findViewById(R.id.fted_rv_document), 0).itemView.findViewById(R.id.card_crm_doc_img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", ((TextView) add.findViewById(R.id.fted_txt_documents)).getText().toString());
        Host.tap(add.getWindow().getDecorView(), add.findViewById(R.id.fted_txt_save));
        assertEquals("Please Attach Document.", Host.toastText());
        assertFalse(add.isFinishing());
    }

    /** Travel expense 1's add-document screen, as its Documents page opens it, with the first tag of its tag pop-up (Fuel bill) ticked and done. */
    private AddTravelExpenseDocumentActivity documentTaggedWithTheFirstTag() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent toAdd = new Intent(dashboard, AddTravelExpenseDocumentActivity.class).putExtra("TravelExpenseId", "1")
                .putParcelableArrayListExtra("arr_data", new ArrayList<android.os.Parcelable>());
        AddTravelExpenseDocumentActivity add = Robolectric.buildActivity(AddTravelExpenseDocumentActivity.class, toAdd).setup().get();
        add.findViewById(R.id.fted_rl_doc_tag).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Host.waitFor(() -> add.getFragmentManager().findFragmentByTag("popup_tag_list") != null);
        android.app.Fragment tags = add.getFragmentManager().findFragmentByTag("popup_tag_list");
        ((android.widget.CheckBox) bindRow(tags.getView().findViewById(R.id.rv_popup_list_with_search), 0).itemView.findViewById(R.id.chk_box_popup_list_with_search)).setChecked(true);
        tags.getView().findViewById(R.id.ll_popup_list_with_search_done).performClick();
        return add;
    }

    @Test
    public void aLeadsSavedItemTappedAndAddedAgainIsRefusedAsAlreadyListed() throws Exception {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity reopened = savedWithThreeThermoFlasksAndReopened(toLead);

        // Reopened, the saved item's row is tapped and Add pressed, with nothing picked from the pop-up.
        touch(reopened.findViewById(R.id.ccl_edt_item));
        LeadCategoryActivity again = Robolectric.buildActivity(LeadCategoryActivity.class, shadowOf(reopened).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView listed = again.findViewById(R.id.rv_lc_catsublist);
        View screen = again.getWindow().getDecorView();
        Host.tap(screen, "Thermo Flask 1 L");
        assertEquals("Thermo Flask 1 L", ((TextView) again.findViewById(R.id.edt_lc_item)).getText().toString());
        Host.tap(screen, again.findViewById(R.id.btn_lc_add));
        assertEquals(again.getString(R.string.ALL_READY_ADD), Host.toastText());
        assertEquals(1, listed.getAdapter().getItemCount());
    }

    /** The lead this intent opens, given three Thermo Flask 1 L, saved and reopened, once it shows 1 Item Selected. */
    private static LeadActivity savedWithThreeThermoFlasksAndReopened(Intent toLead) throws Exception {
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        Host.waitFor(() -> "Ring Road Showroom Fit-out".contentEquals(((TextView) lead.findViewById(R.id.ccl_edt_lead_name)).getText()));
        touch(lead.findViewById(R.id.ccl_edt_item));
        Intent toItems = shadowOf(lead).getNextStartedActivityForResult().intent;
        LeadCategoryActivity items = Robolectric.buildActivity(LeadCategoryActivity.class, toItems).setup().get();
        addThermoFlask(items, "3");
        shadowOf(lead).receiveResult(toItems, android.app.Activity.RESULT_OK, shadowOf(items).getResultIntent());
        shadowOf(lead).clickMenuItem(R.id.action_save);
        Host.waitFor(lead::isFinishing);

        LeadActivity reopened = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        Host.waitFor(() -> "1 Item Selected".contentEquals(((TextView) reopened.findViewById(R.id.ccl_edt_item)).getText()));
        return reopened;
    }

    @Test
    public void aSurgeryIncentivesHospitalCityIsPickedFromTheHospitalsStateNotTheTrips() throws Exception {
        NewTravelExpenseListActivity list = Robolectric.buildActivity(NewTravelExpenseListActivity.class, Host.openMenu(dashboard, "TravelExpenseNew")).setup().get();
        list.findViewById(R.id.fab_travel_expense).performClick();
        AddTravelExpenseActivity request = Robolectric.buildActivity(AddTravelExpenseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        com.rey.material.widget.Spinner category = request.findViewById(R.id.spnr_expense_category);
        Host.waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() > 2);
        select(category, "Surgery incentives");
        // The trip is to Ahmedabad in Gujarat; the hospital is in Maharashtra.
        outstationTripToAhmedabadWithAnEntry(request);
        AddTravelExpensePart2Activity entry = Robolectric.buildActivity(AddTravelExpensePart2Activity.class, Host.started(request, AddTravelExpensePart2Activity.class)).setup().get();
        com.rey.material.widget.Spinner state = entry.findViewById(R.id.spnr_hospital_state);
        touch(state);
        Host.waitFor(() -> state.getAdapter().getCount() > 1);
        select(state, "Maharashtra");
        com.rey.material.widget.Spinner city = entry.findViewById(R.id.spnr_hospital_city);
        touch(city);
        Host.waitFor(() -> city.getAdapter().getCount() > 1);
        assertEquals("Mumbai", ((KeyValueSpinner) city.getAdapter()).GetDisplayMember(1));
        assertEquals(2, city.getAdapter().getCount());
    }
}
