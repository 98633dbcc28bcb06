package app.welralor.jobs;

import static app.welralor.Host.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import java.util.Arrays;
import java.util.List;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.CRMDatabaseManager.TabForeignTourListMaster;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.EventModuleActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadListActivity;
import app.welralor.activity.MerilSetuDashboard;
import app.welralor.activity.ServiceCallListActivity;
import app.welralor.activity.TeleCallingDashboardActivity;
import app.welralor.activity.TelecallingActivity;
import app.welralor.activitymerilcrm.DayWiseTourExpenseActivity;
import app.welralor.fragments.UpdateTelecallingFragment;
import stubserver.StubServer;

/** The CRM jobs of the drawer: leads, service calls, telecalling, inquiries, ideas, information desk, safety, teams. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class CrmJobsTest {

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
    public void leadsListTheServersLeadsAndANewLeadShowsAfterItIsSaved() throws Exception {
        Intent intent = Host.openMenu(dashboard, "Leads");
        assertEquals(LeadListActivity.class.getName(), intent.getComponent().getClassName());
        LeadListActivity list = Robolectric.buildActivity(LeadListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertTrue(rowTexts(rv).contains("Ring Road Showroom Fit-out"));
        assertTrue("another person's lead is not listed", !rowTexts(rv).contains("Warehouse Racking"));

        // asha is an admin, so the add button asks for the lead type first.
        list.findViewById(R.id.fab_create_lead).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(chooser.getListView()).performItemClick(0);
        Intent toLead = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(LeadActivity.class.getName(), toLead.getComponent().getClassName());

        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        // A client the server does not know opens the contact person and mobile number rows.
        ((TextView) lead.findViewById(R.id.ccl_edt_client)).setText("Navsari Electricals");
        Host.waitFor(() -> lead.findViewById(R.id.ccl_ll_mobile_number).getVisibility() == View.VISIBLE);
        ((TextView) lead.findViewById(R.id.ccl_edt_contact_person)).setText("Jignesh Rana");
        ((TextView) lead.findViewById(R.id.ccl_edt_mobile_number)).setText("9800000004");
        ((TextView) lead.findViewById(R.id.ccl_edt_lead_name)).setText("Showroom Lighting");
        shadowOf(lead).clickMenuItem(R.id.action_save);
        Host.waitFor(lead::isFinishing);
        assertTrue("not saved: " + Host.toastText(), lead.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lead).getResultCode());

        shadowOf(list).receiveResult(toLead, Activity.RESULT_OK, null);
        Host.waitFor(() -> rowTexts(rv).contains("Showroom Lighting"));
        assertTrue(rowTexts(rv).contains("Showroom Lighting"));
        assertTrue(rowTexts(rv).contains("Navsari Electricals"));
    }

    @Test
    public void aLeadWithoutTheMobileNumberTheLeadFormRequiresIsNotSaved() throws Exception {
        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        // The server's form settings hide the brand box, so it is not asked for.
        assertEquals(View.GONE, lead.findViewById(R.id.ccl_ll_lead_brand).getVisibility());
        ((TextView) lead.findViewById(R.id.ccl_edt_client)).setText("Navsari Electricals");
        Host.waitFor(() -> lead.findViewById(R.id.ccl_ll_mobile_number).getVisibility() == View.VISIBLE);
        ((TextView) lead.findViewById(R.id.ccl_edt_contact_person)).setText("Jignesh Rana");
        ((TextView) lead.findViewById(R.id.ccl_edt_lead_name)).setText("Showroom Lighting");
        shadowOf(lead).clickMenuItem(R.id.action_save);
        assertEquals("Please Enter Mobile Number.", Host.toastText());
        assertTrue(!lead.isFinishing());
    }

    @Test
    public void callEntryListsTheServersOpenServiceCalls() throws Exception {
        Intent intent = Host.openMenu(dashboard, "CallEntry");
        ServiceCallListActivity calls = Robolectric.buildActivity(ServiceCallListActivity.class, intent).setup().get();
        RecyclerView rv = calls.findViewById(R.id.rv_service_call_list);
        Host.waitFor(() -> rowTexts(rv).contains("CMP-0001"));
        assertTrue(rowTexts(rv).contains("CMP-0001"));
        assertTrue("a completed call is not listed", !rowTexts(rv).contains("CMP-0002"));
        // A filter by a customer with no call lists none and says so.
        Host.tap(calls.getWindow().getDecorView(), "Filter");
        View filter = Host.popUp(calls, "servicecalldialogfilter");
        ((TextView) filter.findViewById(R.id.edt_scf_cust_name_no)).setText("Patel Stores");
        Host.tap(filter, "Apply");
        TextView none = calls.findViewById(R.id.txt_service_call_list_no_data_found);
        Host.waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void teleCallingShowsTheStatusCountsAndTheUsersCalls() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = Host.openMenu(dashboard, "TeleCalling");
        TeleCallingDashboardActivity tele = Robolectric.buildActivity(TeleCallingDashboardActivity.class, intent).setup().get();
        RecyclerView counts = tele.findViewById(R.id.rv_telecalling_status_count);
        RecyclerView rv = tele.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rowTexts(rv).contains("New Year Offer Call") && counts.getAdapter().getItemCount() == 3);
        assertTrue(rowTexts(rv).contains("Service Feedback Call"));
        // Each of the company's statuses with the number of the user's calls in it, and its share of them.
        assertEquals(Arrays.asList("Pending", "Calls", "1", "Share %", "50", "Interested", "Calls", "1", "Share %", "50", "Not Interested", "Calls", "0", "Share %", "0"), rowTexts(counts));

        // The second call marked Not Interested on its record: the counts move when the record closes.
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(1));
        rv.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.txt_telecalling_list_telecalling_name).performClick();
        Intent toRecord = shadowOf(tele).getNextStartedActivityForResult().intent;
        TelecallingActivity record = Robolectric.buildActivity(TelecallingActivity.class, toRecord).setup().get();
        TextView status = record.findViewById(R.id.edt_update_telecalling_status);
        Host.waitFor(() -> "Interested".contentEquals(status.getText()));
        for (androidx.fragment.app.Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateTelecallingFragment) ((UpdateTelecallingFragment) f).onSaveClick("3", "Not Interested", "Status");
        }
        Host.waitFor(() -> "Not Interested".contentEquals(status.getText()));
        shadowOf(tele).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(record).getResultIntent());
        List<String> moved = Arrays.asList("Pending", "Calls", "1", "Share %", "50", "Interested", "Calls", "0", "Share %", "0", "Not Interested", "Calls", "1", "Share %", "50");
        Host.waitFor(() -> moved.equals(rowTexts(counts)));
        assertEquals(moved, rowTexts(counts));
    }

    @Test
    public void safetyDashboardShowsTheUsersStatusAndPrecautions() throws Exception {
        Intent intent = Host.openMenu(dashboard, "SafetyDashboard");
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, intent).setup().get();
        TextView status = safety.findViewById(R.id.txt_safety_status);
        RecyclerView precautions = safety.findViewById(R.id.rv_precautions);
        Host.waitFor(() -> "Safe".contentEquals(status.getText()));
        assertEquals("Safe", status.getText().toString());
        assertEquals("Precautions", ((TextView) safety.findViewById(R.id.txt_precaution_header)).getText().toString());
        assertEquals(1, precautions.getAdapter().getItemCount());

        // The safety department's entry shows its number, and a finger on it dials it.
        Host.tap(safety.getWindow().getDecorView(), "Call Safety Department");
        Host.waitFor(() -> safety.getSupportFragmentManager().findFragmentByTag("") != null);
        Host.tap(((androidx.fragment.app.DialogFragment) safety.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView(), "9800000009");
        Intent dial = shadowOf(safety).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000009", dial.getDataString());
    }

    @Test
    public void theCrmTabReachedBySwipingFromItsNeighbourListsItsCurrentTour() throws Exception {
        ViewPager pager = dashboard.findViewById(R.id.container);
        int crm = 0;
        while (!"CRM".contentEquals(pager.getAdapter().getPageTitle(crm))) crm++;
        // With Sales shown, the pager builds the CRM page beside it; the answer to its tour comes while Sales shows.
        pager.setCurrentItem(crm + 1);
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A swipe to CRM, its frames run until the pager settles there.
        pager.setCurrentItem(crm, true);
        int at = crm * pager.getWidth();
        Host.waitFor(() -> { pager.computeScroll(); return pager.getScrollX() == at; });
        Host.waitFor(() -> !com.meltetec.query.Select.from(TabForeignTourListMaster.class).fetch().isEmpty());
        Host.tap(dashboard.getWindow().getDecorView(), "Tour Expense");
        assertTrue("answered: " + Host.toastText(), Host.startedLast(dashboard, DayWiseTourExpenseActivity.class));
    }

    @Test
    public void aMeetingOwnerTypedInPartOpensTheListOfPeopleItMatches() throws Exception {
        MerilSetuDashboard safety = Robolectric.buildActivity(MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        ((ViewPager) safety.findViewById(R.id.merilsetu_dashboard_pager)).setCurrentItem(3);
        Host.waitFor(() -> safety.findViewById(R.id.txt_schedule_meeting) != null);
        safety.findViewById(R.id.txt_schedule_meeting).performClick();
        EventModuleActivity event = Robolectric.buildActivity(EventModuleActivity.class, shadowOf(safety).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) event.findViewById(R.id.autocomplete_owner_name)).setText("Ravi");
        // The list opens with the typed name in its search box, and shows only the people it matches.
        View owners = Host.popUp(event, event.Popup_Owner);
        assertEquals("Ravi", ((TextView) owners.findViewById(R.id.edt_search_popup_list_with_search)).getText().toString());
        List<String> shown = rowTexts(owners.findViewById(R.id.rv_popup_list_with_search));
        assertTrue(shown.contains("Ravi Patel"));
        assertTrue("shown: " + shown, !shown.contains("Asha Mehta"));
    }

}
