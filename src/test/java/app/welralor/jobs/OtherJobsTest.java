package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltetec.query.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import app.welralor.Host;
import app.welralor.HostPlayServices;
import app.welralor.HostTestRunner;
import app.welralor.Location.CallRecordingService;
import app.welralor.Location.FusedLocationService;
import app.welralor.Location.FusedLocationServiceNew;
import app.welralor.Location.LocationService;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.CallEndShowAlertActivity;
import app.welralor.activity.MissedCallPopupActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.SubmitDataActivity;
import app.welralor.activity.DayInOutActivity;
import app.welralor.activity.NewFullscreenNotificationAlertActivity;
import app.welralor.activity.TaskListActivity;
import app.welralor.activity.TeleCallingDashboardActivity;
import app.welralor.activity.VisitActivity;
import app.welralor.activitymerilcrm.DARCRMActivity;
import app.welralor.activitymerilcrm.DAREntryCRMActivity;
import app.welralor.activitymerilcrm.ForeignVisitDARActivity;
import app.welralor.activitymerilcrm.OrderListCRMActivity;
import app.welralor.SalesDatabaseManager.TabCart;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.databasemanager.TabLatLong;
import app.welralor.fcm.FCMListenerService;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.receiver.AlarmReceiver;
import stubserver.StubServer;

/**
 * The foreign tour menus, the push messages, the receivers the manifest registers and the
 * dashboard as a share target, each reached the way the program reaches it.
 */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class OtherJobsTest {

    private StubServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = Host.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** What LoginActivity keeps after asha signs in, for the ways in that come without a screen. */
    private void signedIn() {
        app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).edit()
                .putString("SP_Uname", "asha").putString("SP_Pwd", "Asha@123")
                .putString("SP_UserID", "101").putString("SP_CompanyID", "1")
                .putString("SP_DOMAIN_NAME", "demo.local").commit();
        WebAPIConstants.setDomainName("demo.local");
    }

    @Test
    public void foreignTourPlanDirectOrderIsSavedOnTheServer() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Intent toTour = Host.openMenu(dashboard, "Foreign Tour Plan");
        assertEquals(DARCRMActivity.class.getName(), toTour.getComponent().getClassName());
        DARCRMActivity tour = Robolectric.buildActivity(DARCRMActivity.class, toTour).setup().get();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) tour.findViewById(R.id.viewpager)).getAdapter().getCount());

        // The planned tab's floating menu holds its visit buttons: a finger on its "+" shows Direct
        // order, which opens the entry screen in order mode.
        View planned = tour.getSupportFragmentManager().getFragments().get(0).getView();
        com.github.clans.fab.FloatingActionMenu visitTypes = planned.findViewById(R.id.crm_fpu_fab_menu);
        View directOrder = planned.findViewById(R.id.crm_fpu_fab_direct_order);
        Host.waitFor(() -> !directOrder.isShown());
        assertTrue("Direct order waits in the closed menu", !directOrder.isShown());
        Host.tap(planned, visitTypes.getMenuIconView()); // the "+" is a picture with no words
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(visitTypes.isOpened() && directOrder.isShown());
        Host.tap(planned, "Direct order");
        Intent toEntry = shadowOf(tour).getNextStartedActivityForResult().intent;
        assertEquals(DAREntryCRMActivity.class.getName(), toEntry.getComponent().getClassName());
        DAREntryCRMActivity entry = Robolectric.buildActivity(DAREntryCRMActivity.class, toEntry).setup().get();

        entry.findViewById(R.id.crm_dare_rl_customer).performClick();
        pick(entry, "popup_customer", "Lakeside Hospital");
        assertEquals("Lakeside Hospital", ((TextView) entry.findViewById(R.id.crm_dare_txt_customer)).getText().toString());
        entry.findViewById(R.id.crm_dare_rl_visit_objective).performClick();
        pick(entry, "popup_visit_objective", "Order follow-up");
        ((EditText) entry.findViewById(R.id.crm_dare_edt_unplanned_remark)).setText("Walk-in order");
        shadowOf(entry).clickMenuItem(R.id.action_save);
        Host.waitFor(entry::isFinishing);
        assertEquals("Visit Entry Saved Successfully.", Host.toastText());
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
    }

    @Test
    public void foreignDarListsTheVisitsOfThePickedDate() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        Intent toDar = Host.openMenu(dashboard, "Foreign DAR");
        assertEquals(ForeignVisitDARActivity.class.getName(), toDar.getComponent().getClassName());
        ForeignVisitDARActivity dar = Robolectric.buildActivity(ForeignVisitDARActivity.class, toDar).setup().get();
        TextView noData = dar.findViewById(R.id.foriegn_dar_txt_no_data_found);
        Host.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noData.getVisibility());

        shadowOf(dar).clickMenuItem(R.id.action_select_date);
        Host.waitFor(() -> dar.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) dar.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        picker.updateDate(2025, 2, 10);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        RecyclerView list = dar.findViewById(R.id.foriegn_dar_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals("10-Mar-2025", ((TextView) dar.findViewById(R.id.foriegn_dar_txt_date)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void pushMessagesNotifyOrOpenTheirScreens() throws Exception {
        signedIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FCMListenerService service = Robolectric.buildService(FCMListenerService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Type O notifies with the order list and opens the full-screen alert; type A notifies
        // with the day in/out screen; an update notifies with the store listing.
        service.onMessageReceived(message("notification", "12", "O", "Order 12 was placed"));
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(NewFullscreenNotificationAlertActivity.class.getName(), alert.getComponent().getClassName());
        service.onMessageReceived(message("notification", "0", "A", "Mark your day in"));
        service.onMessageReceived(message("update", "0", "", "A new version is out"));
        java.util.Set<String> opens = new java.util.HashSet<>();
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            Intent target = shadowOf(posted.contentIntent).getSavedIntent();
            opens.add(target.getComponent() != null ? target.getComponent().getClassName() : target.getAction());
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(OrderListCRMActivity.class.getName(),
                DayInOutActivity.class.getName(), Intent.ACTION_VIEW)), opens);

        // A live check-in asks the location service for a fix.
        service.onMessageReceived(message("checkin", "0", "", "Where are you?"));
        assertEquals(FusedLocationServiceNew.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A logout ends the session and records it in the login history.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).edit().putString("SP_RegID", "tok-9").commit();
        service.onMessageReceived(message("logout", "0", "", "Signed out by admin"));
        assertEquals("", app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).getString("SP_Uname", ""));
        Host.waitFor(() -> kept("loginhistory").size() > 0);
        JsonObject logout = kept("loginhistory").get(0).getAsJsonObject();
        assertEquals("Logout", logout.get("action").getAsString());
        assertEquals("101", logout.get("personid").getAsString());
        assertEquals("tok-9", logout.get("deviceregistrationid").getAsString());
    }

    @Test
    public void visitReminderOpensTheVisitScreenAndIsRefusedBeforeTheDayIn() throws Exception {
        Host.signIn("asha", "Asha@123");
        // asha may check in without a tour plan; the synchronised plan still has to be there.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FCMListenerService.PushNotification(app, "notification", "1", "RC", "Visit Shree Traders today", 7);
        Notification reminder = shadowOf(notifications).getNotification(7);
        Intent target = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(VisitActivity.class.getName(), target.getComponent().getClassName());

        // While day-in is compulsory and not marked, the reminder only says so.
        new SharedPrefManagerSetting(app).SetSPDataString("SP_DAY_IN_OUT", Constants.MARK_DAY_IN);
        new SharedPrefManager(app).SetSPDataBoolean("SP_IS_DAY_IN_OUT_COMPULSORY", true);
        FCMListenerService.PushNotification(app, "notification", "1", "RC", "Visit Shree Traders today", 8);
        Host.waitFor(() -> true);
        assertNull(shadowOf(notifications).getNotification(8));
        assertEquals("First Mark Your Attendance.", Host.toastText());
    }

    @Test
    public void offlineOrderIsUploadedFromSubmitOfflineEntryAndMarkedSent() throws Exception {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        // An order placed without a connection, as the cart stores it: its header and one line.
        new TabOrderList("11", "Shree Traders", "420.00", String.valueOf(System.currentTimeMillis()), "", "101", "0", "", "C",
                "2026-12-20", "Deliver before noon", "0", "0", "501", "0", "0", "N", "", "0", "0.0").save();
        new TabCart(String.valueOf(Smart.getLastIdFromTable(TabOrderList.class)), "1", "210.00", "1", "210.00", "2", "0", "0").save();
        SubmitDataActivity submit = Robolectric.buildActivity(SubmitDataActivity.class, Host.openMenu(dashboard, "Submit Offline Entry")).setup().get();
        TextView counter = submit.findViewById(R.id.txt_submit_order_counter);
        assertEquals("1", counter.getText().toString());
        submit.findViewById(R.id.cv_submit_order).performClick();
        Host.waitFor(() -> "0".contentEquals(counter.getText()));
        assertEquals("Order Submited Successfully.", Host.toastText());
        JsonObject sent = kept("salesorders").get(kept("salesorders").size() - 1).getAsJsonObject();
        assertEquals("Deliver before noon", sent.get("remarks").getAsString());
        // Its line is kept among the order lines, under the order's id.
        JsonObject line = null;
        for (com.google.gson.JsonElement e : kept("orderlines")) {
            if (sent.get("orderid").getAsString().equals(e.getAsJsonObject().get("orderid").getAsString())) line = e.getAsJsonObject();
        }
        assertEquals("1", line.get("productid").getAsString());
        TabOrderList stored = Select.from(TabOrderList.class).fetch().get(0);
        assertEquals(java.util.Arrays.asList("1", sent.get("orderid").getAsString()), java.util.Arrays.asList(stored.is_sync, stored.server_order_id));
    }

    @Test
    public void logoutWithoutThePhoneStatePermissionRecordsNoLoginHistory() throws Exception {
        signedIn();
        FCMListenerService.PushNotification(app, "logout", "0", "", "Signed out by admin", 1);
        long settled = System.currentTimeMillis() + 1500;
        Host.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("", app.getSharedPreferences("SharedPref", Context.MODE_PRIVATE).getString("SP_Uname", ""));
        assertEquals(0, kept("loginhistory").size());
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.common", shadows = HostPlayServices.class)
    public void checkInPushesAndTheLocationAlarmPostTheCheckIns() throws Exception {
        signedIn();
        FCMListenerService.PushNotification(app, "checkin", "0", "", "23.0225,72.5714", 1);
        Intent live = shadowOf(app).getNextStartedService();
        assertEquals(FusedLocationServiceNew.class.getName(), live.getComponent().getClassName());
        int seeded = kept("checkins").size();
        Robolectric.buildService(FusedLocationServiceNew.class, live).create().startCommand(0, 1);
        Host.waitFor(() -> kept("checkins").size() > seeded);
        JsonObject checkin = kept("checkins").get(seeded).getAsJsonObject();
        assertEquals("101", checkin.get("personid").getAsString());
        assertEquals("Auto Checkin - GPS Permission is not given by user", checkin.get("remarks").getAsString());

        // The boot's half-hourly alarm starts the location service, which posts an auto check-in.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.waitFor(() -> true);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        }
        Host.waitFor(() -> true);
        Intent auto = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), auto.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, auto).create().startCommand(0, 1);
        Host.waitFor(() -> kept("employeeautocheckins").size() > 0);
        assertEquals("101", kept("employeeautocheckins").get(0).getAsJsonObject().get("personid").getAsString());
    }

    /** The records the stand-in server keeps in this collection. */
    private JsonArray kept(String collection) {
        Map<String, JsonArray> collections = ReflectionHelpers.getField(server, "collections");
        return collections.getOrDefault(collection, new JsonArray());
    }

    private static RemoteMessage message(String notificationType, String id, String type, String text) {
        Bundle data = new Bundle();
        data.putString("notificationtype", notificationType);
        data.putString("id", id);
        data.putString("type", type);
        data.putString("message", text);
        return new RemoteMessage(data);
    }

    @Test
    public void alarmsRemindOfTheDayInAndTrackTheLocation() throws Exception {
        signedIn();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.waitFor(() -> true);
        assertEquals("Alarm Set", Host.toastText());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
            app.sendBroadcast(fired);
        }
        Host.waitFor(() -> true);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("You have not marked your day in.", shadowOf(reminder).getContentText().toString());
        assertEquals(DayInOutActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootSetsTheDayInReminderOnceADay() throws Exception {
        signedIn();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.waitFor(() -> true);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Long every = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if ("attendance".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra(Constants.AlarmType))) every = alarm.getIntervalMs();
        }
        assertEquals(Long.valueOf(AlarmManager.INTERVAL_DAY), every);
    }

    @Test
    public void bootRestartsTheBackgroundLocationServiceWhenItWasRunning() throws Exception {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("runningInBackground", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Host.waitFor(() -> true);
        boolean started = false;
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            started |= FusedLocationService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(started);
    }

    @Test
    public void aTelecallingCallIsRecordedAndItsEndOpensTheCallAlertWithTheNumberWhoseNoCloses() throws Exception {
        TeleCallingDashboardActivity tele = teleCalling();
        RecyclerView rows = tele.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_telecalling_list_call).performClick();
        Intent recorder = shadowOf(app).getNextStartedService();
        assertEquals(CallRecordingService.class.getName(), recorder.getComponent().getClassName());
        Robolectric.buildService(CallRecordingService.class, recorder).create().startCommand(0, 1);

        for (String state : new String[]{TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "9998887776"));
            Host.waitFor(() -> true);
        }
        Intent alert = shadowOf(app).getNextStartedActivity();
        while (alert != null && alert.getComponent() == null) {
            alert = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CallEndShowAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("9998887776", alert.getStringExtra("contactnumber"));
        assertTrue(alert.getStringExtra("FilePath").endsWith(".m4a"));

        CallEndShowAlertActivity end = Robolectric.buildActivity(CallEndShowAlertActivity.class, alert).setup().get();
        assertEquals("Yes", ((TextView) end.findViewById(R.id.txt_call_end_show_alert_yes)).getText().toString());
        assertEquals("No", ((TextView) end.findViewById(R.id.txt_call_end_show_alert_no)).getText().toString());
        end.findViewById(R.id.txt_call_end_show_alert_no).performClick();
        assertTrue(end.isFinishing());
    }

    /** A telecalling's follow-up date is picked no further back than the entry window (30 days) before today. */
    @Test
    public void aTelecallingsFollowUpDatePickerStartsWithinTheEntryWindow() throws Exception {
        TeleCallingDashboardActivity tele = teleCalling();
        Host.tap(tele.getWindow().getDecorView(), "Service Feedback Call");
        app.welralor.activity.TelecallingActivity record = Robolectric.buildActivity(app.welralor.activity.TelecallingActivity.class,
                shadowOf(tele).getNextStartedActivityForResult().intent).setup().get();
        Host.waitFor(() -> "Interested".contentEquals(((TextView) record.findViewById(R.id.edt_update_telecalling_status)).getText()));
        Host.tap(record.getWindow().getDecorView(), record.findViewById(R.id.edt_update_telecalling_followup_date));
        Host.waitFor(() -> record.getFragmentManager().findFragmentByTag("TelecallingChangsDialog") != null);
        android.app.Dialog change = ((android.app.DialogFragment) record.getFragmentManager().findFragmentByTag("TelecallingChangsDialog")).getDialog();
        Host.tap(change.getWindow().getDecorView(), change.findViewById(R.id.edt_dialogue_telecalling_changes_followup_date));
        Host.waitFor(() -> record.getSupportFragmentManager().findFragmentByTag("datepicker_tag_followup") != null);
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) record.getSupportFragmentManager().findFragmentByTag("datepicker_tag_followup")).getDialog();
        long earliest = System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000;
        assertTrue("earliest follow-up " + new java.util.Date(picker.getDatePicker().getMinDate()), picker.getDatePicker().getMinDate() > earliest);
    }

    /** Tele Calling opened from asha's menu, with the microphone granted, once its list shows rows. */
    private TeleCallingDashboardActivity teleCalling() throws InterruptedException {
        DashboardActivity dashboard = Host.signIn("asha", "Asha@123");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TeleCallingDashboardActivity tele = Robolectric.buildActivity(TeleCallingDashboardActivity.class, Host.openMenu(dashboard, "TeleCalling")).setup().get();
        RecyclerView rows = tele.findViewById(R.id.rv_telecalling_list);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return tele;
    }

    @Test
    public void theMissedCallPopupShowsItsFiveOptionsAndCallNowDialsTheCaller() throws Exception {
        signedIn();
        MissedCallPopupActivity popup = Robolectric.buildActivity(MissedCallPopupActivity.class,
                new Intent(app, MissedCallPopupActivity.class).putExtra("Number", "9123400056")).setup().get();
        int[] options = {R.id.ll_missedcall_converttotask, R.id.ll_missedcall_converttoevent, R.id.ll_missedcall_call_now,
                R.id.ll_missedcall_call_later, R.id.ll_missedcall_dismiss};
        String[] labels = {"Convert to task", "Convert to event", "Call now", "Call later", "Dismiss"};
        for (int i = 0; i < options.length; i++) {
            View option = popup.findViewById(options[i]);
            assertEquals(java.util.Collections.singletonList(labels[i]), Host.texts(option));
            assertTrue(option.getHeight() > 0);
        }
        popup.findViewById(R.id.ll_missedcall_call_now).performClick();
        Intent dial = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9123400056", dial.getDataString());
    }

    @Test
    public void wifiUploadsTheSavedLocationsAndClearsThem() throws Exception {
        signedIn();
        new TabLatLong("101", "2025-03-10", 10, 30, 19.07, 72.87, "Auto").save();
        new TabLatLong("101", "2025-03-10", 11, 0, 19.08, 72.88, "Auto").save();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).setActiveNetworkInfo(wifi);

        // The location service stores the next sample while the two are on their way (the server, held, answers after it): it is kept for the next upload.
        synchronized (server) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            new TabLatLong("101", "2025-03-10", 11, 15, 19.09, 72.89, "Auto").save();
        }
        Host.waitFor(() -> Select.from(TabLatLong.class).fetch().size() != 3);
        java.util.List<TabLatLong> left = Select.from(TabLatLong.class).fetch();
        assertEquals(1, left.size());
        assertEquals(15, left.get(0).VisitTimeInMM);
    }

    @Test
    public void sharedPhotosGoToTheTaskList() throws Exception {
        DashboardActivity dashboard = dashboardSharedAPhoto();

        pick(dashboard, "Share Image", "Task");
        Intent toTasks = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), toTasks.getComponent().getClassName());
        ArrayList<?> files = toTasks.getParcelableArrayListExtra("FilePath");
        assertEquals(1, files.size());
    }

    @Test
    public void aSharedPhotoGoesWithTheInstantTaskSavedForIt() throws Exception {
        DashboardActivity dashboard = dashboardSharedAPhoto();

        pick(dashboard, "Share Image", "Instant Task");
        String tag = app.welralor.dialog.InstantTaskDialog.class.getName();
        Host.waitFor(() -> dashboard.getFragmentManager().findFragmentByTag(tag) != null);
        View form = dashboard.getFragmentManager().findFragmentByTag(tag).getView();
        ((TextView) form.findViewById(R.id.edt_it_task_name)).setText("Photos of the Ring Road site");
        form.findViewById(R.id.img_it_save).performClick();
        // Saved, the task's attachments open with the photo, to be sent with it.
        Intent toAttachments = Host.started(dashboard, app.welralor.activity.CommonAttachmentActivity.class);
        ArrayList<?> files = toAttachments.getParcelableArrayListExtra("AttachmentList");
        assertEquals(1, files.size());
    }

    /** The dashboard signed in to (asha's), started by the share of one photo from another app. */
    private DashboardActivity dashboardSharedAPhoto() throws Exception {
        Host.signIn("asha", "Asha@123");
        File photo = new File(app.getFilesDir(), "site.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[2048]);
        }
        Uri uri = FileProvider.getUriForFile(app, "app.welralor.provider", photo);
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(java.util.Collections.singletonList(uri)));
        share.setClipData(ClipData.newRawUri("", uri));
        return Robolectric.buildActivity(DashboardActivity.class, share).setup().get();
    }


    /** Taps the entry with this text in the open PopUpListWithSearch with this tag. */
    @SuppressWarnings("unchecked")
    private static void pick(Activity activity, String tag, String label) throws Exception {
        Host.waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        PopUpListWithSearch popup = (PopUpListWithSearch) activity.getFragmentManager().findFragmentByTag(tag);
        assertNotNull("no popup " + tag, popup);
        RecyclerView list = popup.getView().findViewById(R.id.rv_popup_list_with_search);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.onCreateViewHolder(list, rows.getItemViewType(i));
            rows.onBindViewHolder(row, i);
            TextView text = row.itemView.findViewById(R.id.txt_popup_list_with_search_value);
            if (label.contentEquals(text.getText())) {
                row.itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
                Host.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no entry " + label + " in " + tag);
    }
}
