package app.welralor.jobs;

import static app.welralor.Host.rowTexts;
import static app.welralor.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.CustomerWiseTourPlanActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.IdeaDashboardActivity;
import app.welralor.activity.IdeaTypesActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadListActivity;
import app.welralor.activity.PriceListActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.activity.TeleCallingDashboardActivity;
import app.welralor.dialog.BriefTourPlanningDialog;
import app.welralor.dialog.InstantLeadDialog;
import app.welralor.fcm.FCMListenerService;
import app.welralor.utilities.InstantModulesActivity;
import stubserver.StubServer;

/** The dialogs and popups, each opened from the screen that opens it, after asha signs in. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class ServiceJobsTest {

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
    public void ideaFilterSharesWithAPickedUserAndAppliesWithTheDefaultStatus() throws Exception {
        Intent intent = Host.openMenu(dashboard, "IdeaDashboard");
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, intent).setup().get();
        RecyclerView list = ideas.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(ideas).clickMenuItem(R.id.action_idea_filter);
        Host.waitFor(() -> ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog") != null);
        View filter = ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog").getView();

        tap(filter.findViewById(R.id.edt_dialogue_filter_share_with));
        Host.waitFor(() -> ideas.getFragmentManager().findFragmentByTag("Sharable") != null);
        View popup = ideas.getFragmentManager().findFragmentByTag("Sharable").getView();
        RecyclerView users = popup.findViewById(R.id.rv_popup_list_with_search);
        assertEquals(2, users.getAdapter().getItemCount());
        RecyclerView.ViewHolder ravi = users.getAdapter().createViewHolder(users, 0);
        users.getAdapter().bindViewHolder(ravi, 1);
        CheckBox raviBox = ravi.itemView.findViewById(R.id.chk_box_popup_list_with_search);
        assertEquals("Ravi Patel", raviBox.getText().toString());
        raviBox.setChecked(true);
        popup.findViewById(R.id.ll_popup_list_with_search_done).performClick();
        Host.waitFor(() -> true);
        assertEquals("Ravi Patel", ((EditText) filter.findViewById(R.id.edt_dialogue_filter_share_with)).getText().toString());

        ((EditText) filter.findViewById(R.id.edt_dialogue_filter_idea_name)).setText("Weekly");
        filter.findViewById(R.id.btn_dialogue_filter_apply).performClick();
        Host.waitFor(() -> ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog") == null);
        assertNull(ideas.getFragmentManager().findFragmentByTag("IdeaFilterDialog"));
        // Of the ideas shared with Ravi, the one whose name has "Weekly".
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(list).contains("Weekly dealer meet"));
    }

    @Test
    public void instantLeadForANewClientIsSavedAndShowsInTheLeadList() throws Exception {
        shadowOf(dashboard).clickMenuItem(R.id.instanttask);
        Intent toInstant = shadowOf(dashboard).getNextStartedActivity();
        InstantModulesActivity instant = Robolectric.buildActivity(InstantModulesActivity.class, toInstant).setup().get();
        RecyclerView modules = instant.findViewById(R.id.rv_instant_modules);
        RecyclerView.ViewHolder leadRow = modules.getAdapter().createViewHolder(modules, 0);
        modules.getAdapter().bindViewHolder(leadRow, 1);
        assertTrue(texts(leadRow.itemView).contains("Instant Lead"));
        leadRow.itemView.findViewById(R.id.common_textview).performClick();
        Host.waitFor(() -> instant.getFragmentManager().findFragmentByTag(InstantLeadDialog.class.getName()) != null);
        View form = instant.getFragmentManager().findFragmentByTag(InstantLeadDialog.class.getName()).getView();

        // The server knows no client of this name, so the new client's contact rows open.
        ((EditText) form.findViewById(R.id.il_edt_client)).setText("Lakeview Interiors");
        Host.waitFor(() -> "No Such Client Found. ".equals(Host.toastText()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.il_ll_new_client).getVisibility());
        ((EditText) form.findViewById(R.id.il_edt_mobile_no)).setText("9800000077");
        ((EditText) form.findViewById(R.id.il_edt_contact_name)).setText("Kiran Desai");
        ((EditText) form.findViewById(R.id.il_edt_lead_name)).setText("Lobby Lighting");
        tap(form.findViewById(R.id.il_edt_lead_type));
        pick(instant, "leadtype", "Repeat Order");
        assertEquals("Repeat Order", ((EditText) form.findViewById(R.id.il_edt_lead_type)).getText().toString());
        // A finger on the word Save that the dialog shows beside its picture.
        View window = ((InstantLeadDialog) instant.getFragmentManager().findFragmentByTag(InstantLeadDialog.class.getName())).getDialog().getWindow().getDecorView();
        assertTrue(texts(window).contains("Save"));
        Host.tap(window, "Save");
        Host.waitFor(instant::isFinishing);
        assertEquals("Lead Save Successfully", Host.toastText());

        LeadListActivity leads = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        RecyclerView rv = leads.findViewById(R.id.rv_lead_list);
        Host.waitFor(() -> rowTexts(rv).contains("Lobby Lighting"));
        assertTrue(rowTexts(rv).contains("Lakeview Interiors"));
    }

    @Test
    public void instantLeadFromThePriceListWithAPickedClientAndLeadTypeReopensWithItsClient() throws Exception {
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class, Host.openMenu(dashboard, "PriceList")).setup().get();
        View window = instantLeadFromThePriceListForShreeTraders(prices);
        // Cleared, the known client gives way to a new one, whose mobile number is typed where it shows.
        Host.tap(window, window.findViewById(R.id.il_btnclear_client));
        aNewClientTypedIn(window, "Navkar Kitchens");
        ((EditText) window.findViewById(R.id.il_edt_lead_name)).setText("Godown Water Cooler");
        Host.tap(window, window.findViewById(R.id.il_edt_lead_type));
        Host.tap(Host.popUp(prices, "leadtype"), "Repeat Order");
        Host.tap(window, window.findViewById(R.id.il_edt_sale_source_inquiry));
        Host.tap(Host.popUp(prices, "popup_sale_source_inq"), "Reference");
        Host.waitFor(() -> window.findViewById(R.id.il_edt_sale_source_name).isShown());
        Host.tap(window, window.findViewById(R.id.il_edt_sale_source_name));
        Host.tap(Host.popUp(prices, "popup_sale_source_name"), "Mahesh Shah");
        // Given to two people, ticked by finger.
        Host.tap(window, window.findViewById(R.id.il_edt_assignee));
        View persons = Host.popUp(prices, "assignto");
        Host.tap(persons, "Asha Mehta");
        Host.tap(persons, "Ravi Patel");
        Host.tap(persons, "Done");
        assertEquals("Asha Mehta,Ravi Patel", ((EditText) window.findViewById(R.id.il_edt_assignee)).getText().toString());
        Host.tap(window, "Save");
        Host.waitFor(() -> "Lead Save Successfully".equals(Host.toastText()));
        assertEquals("Lead Save Successfully", Host.toastText());

        LeadListActivity leads = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        Host.waitFor(() -> rowTexts(leads.findViewById(R.id.rv_lead_list)).contains("Godown Water Cooler"));
        Host.tap(leads.getWindow().getDecorView(), "Godown Water Cooler");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, shadowOf(leads).getNextStartedActivity()).setup().get();
        TextView client = lead.findViewById(R.id.ccl_edt_client);
        Host.waitFor(() -> "Navkar Kitchens".contentEquals(client.getText()));
        assertEquals("Navkar Kitchens", client.getText().toString());
        assertEquals("Asha Mehta,Ravi Patel", ((TextView) lead.findViewById(R.id.ccl_edt_assigned_to)).getText().toString());
        // The sale source's row is hidden by the seeded form settings; its name's row shows.
        assertEquals("Reference", ((TextView) lead.findViewById(R.id.ccl_edt_sale_source_inquiry)).getText().toString());
        TextView sourceName = lead.findViewById(R.id.ccl_edt_sale_source_name);
        assertTrue(sourceName.isShown());
        assertEquals("Mahesh Shah", sourceName.getText().toString());

        // Edited and saved again, the lead is listed under its new name.
        ((EditText) lead.findViewById(R.id.ccl_edt_lead_name)).setText("Godown Water Cooler Pair");
        Host.tap(lead.getWindow().getDecorView(), lead.findViewById(R.id.ccl_sp_priority));
        Host.tap(Host.popUp(lead, "priority"), "Cold");
        Host.tap(lead.getWindow().getDecorView(), "Save");
        Host.waitFor(lead::isFinishing);
        assertTrue("not saved: " + Host.toastText(), lead.isFinishing());
        LeadListActivity again = Robolectric.buildActivity(LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        Host.waitFor(() -> rowTexts(again.findViewById(R.id.rv_lead_list)).contains("Godown Water Cooler Pair"));
        assertTrue(rowTexts(again.findViewById(R.id.rv_lead_list)).contains("Godown Water Cooler Pair"));
    }

    @Test
    public void aPickedClientEmptiedByTheCrossInItsFieldGivesWayToANewClient() throws Exception {
        PriceListActivity prices = Robolectric.buildActivity(PriceListActivity.class, Host.openMenu(dashboard, "PriceList")).setup().get();
        View window = instantLeadFromThePriceListForShreeTraders(prices);
        EditText client = window.findViewById(R.id.il_edt_client);
        Host.waitFor(() -> client.getCompoundDrawables()[2] != null);
        // A finger on the cross at the field's end empties it.
        long now = SystemClock.uptimeMillis();
        client.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, client.getWidth() - 1, client.getHeight() / 2f, 0));
        assertEquals("", client.getText().toString());
        aNewClientTypedIn(window, "Navkar Kitchens");
        ((EditText) window.findViewById(R.id.il_edt_lead_name)).setText("Showroom Chiller");
        Host.tap(window, "Save");
        Host.waitFor(() -> "Lead Save Successfully".equals(Host.toastText()));
        com.google.gson.JsonObject saved = kept("leads").get(kept("leads").size() - 1).getAsJsonObject();
        assertEquals(java.util.Arrays.asList("Showroom Chiller", "Navkar Kitchens", "", "Bhavesh Desai", "9824455661"),
                java.util.Arrays.asList(saved.get("leadname").getAsString(), saved.get("clientname").getAsString(), saved.get("clientid").getAsString(), saved.get("contactperson").getAsString(), saved.get("contactdetail").getAsString()));
    }

    @Test
    public void newIdeaTypeIsSavedOnTheServer() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        shadowOf(ideas).clickMenuItem(R.id.action_idea_types);
        IdeaTypesActivity types = Robolectric.buildActivity(IdeaTypesActivity.class, shadowOf(ideas).getNextStartedActivity()).setup().get();
        types.findViewById(R.id.btn_idea_type).performClick();
        Host.waitFor(() -> types.getFragmentManager().findFragmentByTag("NewIdeaTypeDialog") != null);
        View form = types.getFragmentManager().findFragmentByTag("NewIdeaTypeDialog").getView();
        ((EditText) form.findViewById(R.id.edt_idea_type_name)).setText("Process");
        form.findViewById(R.id.btn_idea_type_save).performClick();
        Host.waitFor(() -> types.getFragmentManager().findFragmentByTag("NewIdeaTypeDialog") == null);
        assertNull(types.getFragmentManager().findFragmentByTag("NewIdeaTypeDialog"));
        assertEquals("Process", kept("ideatypes").get(kept("ideatypes").size() - 1).getAsJsonObject().get("ideatypename").getAsString());
    }

    @Test
    public void teleCallingFilterByAStatusPickedFromTheServersStatuses() throws Exception {
        TeleCallingDashboardActivity tele = teleCallingWithItsFilterOpen();
        RecyclerView rv = tele.findViewById(R.id.rv_telecalling_list);
        View filter = tele.getFragmentManager().findFragmentByTag("TelecallingFilterDialog").getView();

        tap(filter.findViewById(R.id.edt_dialogue_telecalling_filter_status));
        Host.waitFor(() -> tele.getFragmentManager().findFragmentByTag("popup_status") != null);
        View popup = tele.getFragmentManager().findFragmentByTag("popup_status").getView();
        RecyclerView statuses = popup.findViewById(R.id.rv_popup_list_with_search);
        assertEquals(3, statuses.getAdapter().getItemCount());
        RecyclerView.ViewHolder interested = statuses.getAdapter().createViewHolder(statuses, 0);
        statuses.getAdapter().bindViewHolder(interested, 1);
        CheckBox box = interested.itemView.findViewById(R.id.chk_box_popup_list_with_search);
        assertEquals("Interested", box.getText().toString());
        box.setChecked(true);
        popup.findViewById(R.id.ll_popup_list_with_search_done).performClick();
        Host.waitFor(() -> true);
        assertEquals("Interested", ((EditText) filter.findViewById(R.id.edt_dialogue_telecalling_filter_status)).getText().toString());

        filter.findViewById(R.id.btn_dialogue_telecalling_filter_apply).performClick();
        Host.waitFor(() -> !rowTexts(rv).contains("New Year Offer Call"));
        assertEquals(java.util.Arrays.asList(true, false), java.util.Arrays.asList(
                rowTexts(rv).contains("Service Feedback Call"), rowTexts(rv).contains("New Year Offer Call")));
    }

    /** Telecalling filter: a client picked, then Clear; a name typed once the field takes text again is searched anew, each client listed once. */
    @Test
    public void teleCallingFilterSearchesAClientTypedAfterClear() throws Exception {
        TeleCallingDashboardActivity tele = teleCallingWithItsFilterOpen();
        View filter = tele.getFragmentManager().findFragmentByTag("TelecallingFilterDialog").getView();
        EditText client = filter.findViewById(R.id.edt_dialogue_telecalling_filter_client_name);
        client.setText("Shree");
        pick(tele, "popup_client", "Shree Traders");
        filter.findViewById(R.id.btn_dialogue_telecalling_filter_clear).performClick();
        Host.waitFor(() -> client.getInputType() != android.text.InputType.TYPE_NULL);
        client.setText("Shree");
        RecyclerView found = Host.popUp(tele, "popup_client").findViewById(R.id.rv_popup_list_with_search);
        assertEquals(1, java.util.Collections.frequency(rowTexts(found), "Shree Traders"));
    }

    /** The telecalling list, once it shows its calls, with its filter opened from the menu. */
    private TeleCallingDashboardActivity teleCallingWithItsFilterOpen() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TeleCallingDashboardActivity tele = Robolectric.buildActivity(TeleCallingDashboardActivity.class, Host.openMenu(dashboard, "TeleCalling")).setup().get();
        Host.waitFor(() -> rowTexts(tele.findViewById(R.id.rv_telecalling_list)).contains("New Year Offer Call"));
        shadowOf(tele).clickMenuItem(R.id.menu_telecalling_filter);
        Host.waitFor(() -> tele.getFragmentManager().findFragmentByTag("TelecallingFilterDialog") != null);
        return tele;
    }

    @Test
    public void tagsSavedForATaskAreListedWhenItsTagDialogOpensAgain() throws Exception {
        TaskV2Activity task = taskWithItsTagDialogOpen();
        android.app.Dialog dialog = tagDialog(task);
        RecyclerView found = dialog.findViewById(R.id.rv_dialogue_search_tag_list);
        assertEquals(java.util.Arrays.asList("Urgent", "Follow-up", "Billing"), rowTexts(found));
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) dialog.findViewById(R.id.edt_dialogue_add_tag_search_bar)).setText("Monsoon");
        dialog.findViewById(R.id.btn_dialogue_add_tag_add).performClick();
        dialog.findViewById(R.id.btn_dialogue_add_tag_save).performClick();
        Host.waitFor(() -> "Saved Tag Successfully.".equals(Host.toastText()));
        assertEquals("Saved Tag Successfully.", Host.toastText());

        task.findViewById(R.id.img_at_addtag).performClick();
        RecyclerView using = tagDialog(task).findViewById(R.id.rv_dialogue_using_tag_list);
        Host.waitFor(() -> using.getAdapter().getItemCount() == 2);
        assertEquals(java.util.Arrays.asList("Urgent", "Monsoon"), rowTexts(using));
    }

    @Test
    public void aTagTappedTwiceInQuickSuccessionIsAddedOnce() throws Exception {
        android.app.Dialog dialog = tagDialog(taskWithItsTagDialogOpen());
        RecyclerView found = dialog.findViewById(R.id.rv_dialogue_search_tag_list);

        // The second tap lands before the list is laid out again.
        View urgent = found.findViewHolderForAdapterPosition(0).itemView;
        urgent.performClick();
        urgent.performClick();
        Host.waitFor(() -> true);
        assertEquals(java.util.Arrays.asList("Urgent"), rowTexts(dialog.findViewById(R.id.rv_dialogue_using_tag_list)));
        assertEquals(java.util.Arrays.asList("Follow-up", "Billing"), rowTexts(found));
    }

    @Test
    public void aTagPickedFromItsSearchIsNoLongerOfferedThere() throws Exception {
        android.app.Dialog dialog = tagDialog(taskWithItsTagDialogOpen());
        RecyclerView found = dialog.findViewById(R.id.rv_dialogue_search_tag_list);
        ((EditText) dialog.findViewById(R.id.edt_dialogue_add_tag_search_bar)).setText("Bil");
        Host.waitFor(() -> rowTexts(found).equals(java.util.Arrays.asList("Billing")));

        Host.tap(dialog.getWindow().getDecorView(), "Billing");
        assertEquals(java.util.Arrays.asList("Billing"), rowTexts(dialog.findViewById(R.id.rv_dialogue_using_tag_list)));
        assertEquals(java.util.Arrays.asList(), rowTexts(found));
    }

    @Test
    public void anExistingLeadIsPlannedFromAFreeSlotOfTheDarCalendar() throws Exception {
        // A task of the signed-in person stands on today too: its activity names no distributor.
        com.google.gson.JsonObject task = kept("tasks").get(0).getAsJsonObject().deepCopy();
        task.addProperty("startdate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
        kept("tasks").add(task);
        CustomizeCalendarActivity calendar = Robolectric.buildActivity(CustomizeCalendarActivity.class, Host.openMenu(dashboard, "DAR")).setup().get();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(java.util.Calendar.HOUR_OF_DAY, 15);
        start.set(java.util.Calendar.MINUTE, 0);
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(java.util.Calendar.MINUTE, 30);
        // The day view reports the tapped free slot (today 3 PM) to the screen.
        calendar.onAddEventClicked(start, end);
        pick(calendar, "popup_visit_type", "Lead");
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.waitFor(() -> calendar.getFragmentManager().findFragmentByTag(BriefTourPlanningDialog.class.getName()) != null);
        View plan = calendar.getFragmentManager().findFragmentByTag(BriefTourPlanningDialog.class.getName()).getView();
        assertEquals("Lead", ((TextView) plan.findViewById(R.id.pbtp_tvVisitType)).getText().toString());

        ((EditText) plan.findViewById(R.id.pbtp_edtSelectVisit)).setText("Rin");
        pick(calendar, "selectvisit", "Ring Road Showroom Fit-out");
        plan.findViewById(R.id.pbtp_btnAddVisit).performClick();
        Host.waitFor(() -> "Planning Saved Successfully.".equals(Host.toastText()));
        assertEquals("Planning Saved Successfully.", Host.toastText());
        com.google.gson.JsonObject saved = kept("tourplandetails").get(kept("tourplandetails").size() - 1).getAsJsonObject();
        assertEquals(java.util.Arrays.asList("6", "1"), java.util.Arrays.asList(saved.get("tourplantypeid").getAsString(), saved.get("referenceid").getAsString()));
        // The day, asked again after the save, still lists its customer visit, and the lead plan at its hour in the lead colour.
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.function.Function<String, app.welralor.scheduler.WeekViewEvent> listed = name -> calendar.onMonthChange(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1).stream().filter(e -> name.equals(e.getName())).findFirst().orElse(null);
        Host.waitFor(() -> listed.apply("Ring Road Showroom Fit-out") != null);
        assertTrue(listed.apply("Shree Traders") != null && listed.apply(task.get("taskname").getAsString()) != null);
        app.welralor.scheduler.WeekViewEvent lead = listed.apply("Ring Road Showroom Fit-out");
        assertEquals(java.util.Arrays.asList("L", 15, 30, calendar.getResources().getColor(R.color.LeadColor)), java.util.Arrays.asList(lead.getTaskTypeName(), lead.getStartTime().get(java.util.Calendar.HOUR_OF_DAY), lead.getEndTime().get(java.util.Calendar.MINUTE), lead.getColor()));
        // The Scheduler's day lists it too, and a finger on it opens its lead.
        Activity scheduler = Robolectric.buildActivity(app.welralor.activity.CalendarActivity.class, Host.openMenu(dashboard, "Scheduler")).setup().get();
        Host.waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        Host.tap(scheduler.getWindow().getDecorView(), "Ring Road Showroom Fit-out");
        assertTrue(texts(scheduler.getWindow().getDecorView()).contains("15:00:00 to 15:30:00"));
        Intent toLead = shadowOf(scheduler).getNextStartedActivity();
        assertEquals(java.util.Arrays.asList(LeadActivity.class.getName(), "1"), java.util.Arrays.asList(toLead.getComponent().getClassName(), toLead.getStringExtra("0")));
    }

    @Test
    public void anAreaAddedForTheDaysTownIsOfferedAsAWorkPlace() throws Exception {
        CustomizeCalendarActivity calendar = Robolectric.buildActivity(CustomizeCalendarActivity.class, Host.openMenu(dashboard, "DAR")).setup().get();
        java.util.Calendar start = java.util.Calendar.getInstance();
        calendar.onAddEventClicked(start, start);
        pick(calendar, "popup_visit_type", "Field Visit");
        CustomerWiseTourPlanActivity day = Robolectric.buildActivity(CustomerWiseTourPlanActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        tap(day.findViewById(R.id.cwtp_edtState));
        pick(day, "state", "Gujarat");
        tap(day.findViewById(R.id.cwtp_edtBaseTown));
        pick(day, "city", "Surat");

        day.findViewById(R.id.cwtp_btnAddWorkPlace).performClick();
        Host.waitFor(() -> day.getFragmentManager().findFragmentByTag("AddAreaDialog") != null);
        View form = day.getFragmentManager().findFragmentByTag("AddAreaDialog").getView();
        assertEquals("Surat", ((TextView) form.findViewById(R.id.faa_EtCity)).getText().toString());
        ((TextView) form.findViewById(R.id.faa_mactArea)).setText("Vesu");
        ((TextView) form.findViewById(R.id.faa_EtPincode)).setText("395007");
        form.findViewById(R.id.faa_BtnSubmit).performClick();
        Host.waitFor(() -> day.getFragmentManager().findFragmentByTag("AddAreaDialog") == null);

        tap(day.findViewById(R.id.cwtp_edtWorkPlace));
        pick(day, "area", "Vesu");
        assertEquals("Vesu", ((TextView) day.findViewById(R.id.cwtp_edtWorkPlace)).getText().toString());
    }

    /** The price list's Create Lead for its steel bottle, with the known client Shree Traders picked; the lead form's window. */
    private static View instantLeadFromThePriceListForShreeTraders(PriceListActivity prices) throws Exception {
        Host.waitFor(() -> ((RecyclerView) prices.findViewById(R.id.cpl_rv_price_list)).getAdapter() != null);
        Host.tap(prices.getWindow().getDecorView(), "Steel Bottle 750 ml");
        Host.tap(prices.getWindow().getDecorView(), "Create Lead");
        Host.waitFor(() -> prices.getFragmentManager().findFragmentByTag(InstantLeadDialog.class.getName()) != null);
        InstantLeadDialog dialog = (InstantLeadDialog) prices.getFragmentManager().findFragmentByTag(InstantLeadDialog.class.getName());
        View window = dialog.getDialog().getWindow().getDecorView();

        ((EditText) window.findViewById(R.id.il_edt_client)).setText("Shree");
        Host.tap(Host.popUp(prices, "popup_client"), "Shree Traders");
        assertEquals("Shree Traders", ((EditText) window.findViewById(R.id.il_edt_client)).getText().toString());
        return window;
    }

    /** A client the server doesn't know typed in, and its mobile number and contact typed where they show. */
    private static void aNewClientTypedIn(View window, String name) throws Exception {
        ((EditText) window.findViewById(R.id.il_edt_client)).setText(name);
        Host.waitFor(() -> "No Such Client Found. ".equals(Host.toastText()));
        Host.tap(window, window.findViewById(R.id.il_edt_mobile_no));
        ((EditText) window.findViewById(R.id.il_edt_mobile_no)).setText("9824455661");
        Host.tap(window, window.findViewById(R.id.il_edt_contact_name));
        ((EditText) window.findViewById(R.id.il_edt_contact_name)).setText("Bhavesh Desai");
    }

    /** The tag dialog the task screen shows, once it is open. */
    /** Task 1 opened from its notification, with its tag dialog open once the three tags it can take are listed. */
    private TaskV2Activity taskWithItsTagDialogOpen() throws Exception {
        FCMListenerService.PushNotification(dashboard, "notification", "1", "t", "Task 1 assigned", 5);
        NotificationManager notifications = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent toTask = shadowOf(shadowOf(notifications).getNotification(5).contentIntent).getSavedIntent();
        TaskV2Activity task = Robolectric.buildActivity(TaskV2Activity.class, toTask).setup().get();
        Host.waitFor(() -> ((TextView) task.findViewById(R.id.edt_at_task_name)).length() > 0);
        task.findViewById(R.id.img_at_addtag).performClick();
        RecyclerView found = tagDialog(task).findViewById(R.id.rv_dialogue_search_tag_list);
        Host.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 3);
        return task;
    }

    private static android.app.Dialog tagDialog(TaskV2Activity task) throws InterruptedException {
        Host.waitFor(() -> task.getSupportFragmentManager().findFragmentByTag("AddTagDialog") != null);
        return ((androidx.fragment.app.DialogFragment) task.getSupportFragmentManager().findFragmentByTag("AddTagDialog")).requireDialog();
    }

    /** Taps the entry with this text in the open PopUpListWithSearch with this tag. */
    static void pick(Activity activity, String tag, String label) throws Exception {
        RecyclerView list = Host.popUp(activity, tag).findViewById(R.id.rv_popup_list_with_search);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            if (label.contentEquals(((TextView) row.itemView.findViewById(R.id.txt_popup_list_with_search_value)).getText())) {
                row.itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
                Host.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + label + " in " + tag);
    }

    /** A finger lifted on the view, as the pickers that open on touch read it. */
    static void tap(View view) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Host.waitFor(() -> true);
    }

    /** The records the stand-in server keeps in this collection. */
    private JsonArray kept(String collection) {
        Map<String, JsonArray> collections = ReflectionHelpers.getField(server, "collections");
        return collections.getOrDefault(collection, new JsonArray());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's 1080 x 1920 px
    public void aTapOnTheDarDayHeaderReachesNoTaskScrolledUnderIt() throws Exception {
        // A task of the signed-in person runs all of today, so part of it lies under the day's header once the hours are scrolled.
        com.google.gson.JsonObject task = kept("tasks").get(0).getAsJsonObject().deepCopy();
        task.addProperty("startdate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
        task.addProperty("starttime", "00:00:00");
        task.addProperty("endtime", "23:59:00");
        kept("tasks").add(task);
        CustomizeCalendarActivity calendar = Robolectric.buildActivity(CustomizeCalendarActivity.class, Host.openMenu(dashboard, "DAR")).setup().get();
        View day = calendar.findViewById(R.id.customize_calendar_weekView);
        java.util.Calendar today = java.util.Calendar.getInstance();
        // A phone's screen, too short for all the day's hours: the day asks for its schedule when first drawn.
        View screen = calendar.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        day.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        Host.waitFor(() -> calendar.onMonthChange(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1).stream().anyMatch(e -> task.get("taskname").getAsString().equals(e.getName())));
        assertTrue(day.getHeight() > 0);
        float density = day.getResources().getDisplayMetrics().density;
        // A finger drawn up the hours scrolls them on; then it taps the day's header, then the task in the grid.
        float x = 66 * density;
        touch(day, x, day.getHeight() - 10, day.getHeight() - 10 - 200 * density);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        touch(day, x, 18 * density, 18 * density);
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
        touch(day, x, day.getHeight() / 2f, day.getHeight() / 2f);
        assertEquals("You can not mark CheckIn against City Or Area.", Host.toastText());
    }

    /** A finger put down on the view at (x, from), moved to (x, to) and lifted. */
    private static void touch(View view, float x, float from, float to) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        if (from != to) view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, x, to, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
