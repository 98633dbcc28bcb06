package app.welralor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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
import org.robolectric.util.ReflectionHelpers;

import app.welralor.Host;
import app.welralor.HostTestRunner;
import app.welralor.R;
import app.welralor.activity.CalendarActivity;
import app.welralor.activity.CommonAttachmentActivity;
import app.welralor.activity.CommonFrequencyActivity;
import app.welralor.activity.CreateLeadActivity;
import app.welralor.activity.CustomizeCalendarActivity;
import app.welralor.activity.DashboardActivity;
import app.welralor.activity.EventListActivity;
import app.welralor.activity.EventModuleActivity;
import app.welralor.activity.MultipleTimeEntryActivity;
import app.welralor.activity.SingleDashboardActivity;
import app.welralor.activity.CheckListActivity;
import app.welralor.activity.CheckListDetailActivity;
import app.welralor.activity.CheckListTemplateActivity;
import app.welralor.activity.CreateCheckListActivity;
import app.welralor.activity.CreateNewTeamActivity;
import app.welralor.activity.IdeaActivity;
import app.welralor.activity.IdeaDashboardActivity;
import app.welralor.activity.IdeaTypesActivity;
import app.welralor.activity.InformationDeskActivity;
import app.welralor.activity.InformationDeskNewActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.MTCTaskListByStatusActivity;
import app.welralor.activity.MonthlyTaskCountActivity;
import app.welralor.activity.SendInformationActivity;
import app.welralor.activity.TeamMemberSelectionActivity;
import app.welralor.activity.TeamsManagementActivity;
import app.welralor.activity.TaskActivity;
import app.welralor.activity.TaskV2Activity;
import app.welralor.activity.TimeLineViewActivity;
import app.welralor.activity.WWNotificationListActivity;
import app.welralor.activity.WorkingWindowCountActivity;
import app.welralor.interfaces.Constants;
import stubserver.StubServer;

/** The task, time entry, scheduler, timeline, working window and global search jobs, opened from the drawer. */
@RunWith(HostTestRunner.class)
@Config(sdk = 35)
public class TaskJobsTest {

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
    public void addedTaskIsSavedAndFoundInTheTaskList() throws Exception {
        TaskActivity task = newTask("Follow up the Surat order", "2");
        shadowOf(task).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
        assertEquals("Task Saved Successfully!!", Host.toastText());

        RecyclerView list = globalSearch("Surat order");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Follow up the Surat order"));

        // Saved with hours only (no minutes), the task reopens, and its History and Sub Task tabs open.
        java.util.Calendar today = java.util.Calendar.getInstance();
        TaskV2Activity saved = openTaskFromCalendar("Follow up the Surat order", today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        View screen = saved.getWindow().getDecorView();
        Host.tap(screen, "History");
        RecyclerView history = waitForView(saved, R.id.rv_history);
        Host.waitFor(() -> history.getAdapter() != null);
        Host.tap(screen, "Sub Task");
        // With no sub task, the page shows its no-data text in place of the list.
        RecyclerView subTasks = waitForView(saved, R.id.rv_task_to_do);
        Host.waitFor(() -> subTasks.getVisibility() == View.GONE);
        assertEquals(java.util.Arrays.asList(View.GONE, View.VISIBLE), java.util.Arrays.asList(subTasks.getVisibility(), saved.findViewById(R.id.txt_task_to_do_no_data_found).getVisibility()));
    }

    @Test
    public void globalSearchListsTheMatchingTasks() throws Exception {
        RecyclerView list = globalSearch("price list");
        assertTrue(shows(list, "Visit Shree Traders for the new price list"));
        // Drawn as a frame does, the day's header over the row.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void timeEntryOfADayIsSavedAndListedAgain() throws Exception {
        MultipleTimeEntryActivity entry = Robolectric.buildActivity(MultipleTimeEntryActivity.class, Host.openMenu(dashboard, "TimeEntry")).setup().get();
        entry.findViewById(R.id.edt_mte_Select_Date).performClick();
        pickDate(entry, 2026, 11, 1);
        RecyclerView rows = entry.findViewById(R.id.rv_mte);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());

        View kra = row(rows, 1);
        ((TextView) kra.findViewById(R.id.cv_edt_mte_hours)).setText("1");
        ((TextView) kra.findViewById(R.id.cv_edt_mte_minute)).setText("15");
        ((TextView) kra.findViewById(R.id.cv_edt_mte_remark)).setText("Prepared the review");
        Thread.sleep(700); // the rows take typed text after a 500 ms pause
        Host.waitFor(() -> true);
        RecyclerView.Adapter<?> typedInto = rows.getAdapter();
        shadowOf(entry).clickMenuItem(R.id.menu_mte_Save);

        // After the save the day is fetched again, and the rows show what the server now holds.
        Host.waitFor(() -> rows.getAdapter() != typedInto);
        View saved = row(rows, 1);
        assertEquals("15", ((TextView) saved.findViewById(R.id.cv_edt_mte_minute)).getText().toString());
        assertEquals("1", ((TextView) saved.findViewById(R.id.cv_edt_mte_hours)).getText().toString());
        assertEquals("Prepared the review", ((TextView) saved.findViewById(R.id.cv_edt_mte_remark)).getText().toString());
    }

    @Test
    public void workingDashboardShowsTheTasksOfTheChosenDay() throws Exception {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, Host.openMenu(dashboard, "WorkingDashboard")).setup().get();
        assertEquals(View.GONE, calendar.findViewById(R.id.fab_calendar_add).getVisibility());
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        Object delegate = ReflectionHelpers.getField(view, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(view, 2026, 11, 1);

        RecyclerView list = calendar.findViewById(R.id.rv_calendar);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0 && shows(list, "Visit Shree Traders for the new price list"));
        assertTrue(shows(list, "Visit Shree Traders for the new price list"));
    }

    @Test
    public void taskOpenedFromTheCalendarShowsItsRecordAndASavedChangeShowsWhenOpenedAgain() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        TextView name = task.findViewById(R.id.edt_at_task_name);
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("Visit Shree Traders for the new price list", name.getText().toString());
        assertEquals("Share the new price list", ((TextView) task.findViewById(R.id.edt_at_desc)).getText().toString());
        assertEquals("1", ((TextView) task.findViewById(R.id.edt_at_estimate_hour)).getText().toString());

        name.setText("Visit Shree Traders with the new price list");
        tap(task.findViewById(R.id.edt_at_work_type));
        pick(task, "WorkType", "Sales");
        tap(task.findViewById(R.id.edt_at_sub_work_type));
        pick(task, "SubWorkType", "Follow-up");
        shadowOf(task).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
        assertEquals("Task Saved Successfully!!", Host.toastText());

        TaskV2Activity again = openTaskFromCalendar("Visit Shree Traders with the new price list");
        TextView reloaded = again.findViewById(R.id.edt_at_task_name);
        Host.waitFor(() -> reloaded.getText().length() > 0);
        assertEquals("Visit Shree Traders with the new price list", reloaded.getText().toString());
    }

    @Test
    public void savedTaskReopensWithItsTimesAndItsTimeTabListsAnEntry() throws Exception {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, Host.openMenu(dashboard, "Task")).setup().get();
        Host.waitFor(() -> task.findViewById(R.id.edt_at_task_name) != null);
        ((TextView) task.findViewById(R.id.edt_at_task_name)).setText("Quote for the Rajkot dealer");
        ((TextView) task.findViewById(R.id.edt_at_estimate_hour)).setText("2");
        ((TextView) task.findViewById(R.id.edt_at_estimate_minute)).setText("30");
        tap(task.findViewById(R.id.edt_at_work_type));
        pick(task, "WorkType", "Sales");
        tap(task.findViewById(R.id.edt_at_sub_work_type));
        pick(task, "SubWorkType", "Follow-up");
        String start = ((TextView) task.findViewById(R.id.edt_at_Start_Time)).getText().toString();
        String end = ((TextView) task.findViewById(R.id.edt_at_End_Time)).getText().toString();
        shadowOf(task).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));

        java.util.Calendar today = java.util.Calendar.getInstance();
        TaskV2Activity saved = openTaskFromCalendar("Quote for the Rajkot dealer", today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        TextView name = saved.findViewById(R.id.edt_at_task_name);
        Host.waitFor(() -> ((TextView) saved.findViewById(R.id.edt_at_End_Time)).getText().toString().equals(end));
        assertEquals("Quote for the Rajkot dealer", name.getText().toString());
        assertEquals("30", ((TextView) saved.findViewById(R.id.edt_at_estimate_minute)).getText().toString());
        assertEquals(start, ((TextView) saved.findViewById(R.id.edt_at_Start_Time)).getText().toString());
        assertEquals(end, ((TextView) saved.findViewById(R.id.edt_at_End_Time)).getText().toString());
        assertFalse(((android.widget.Checkable) saved.findViewById(R.id.chk_at_alldaytask)).isChecked());

        Intent open = new Intent(dashboard, TaskActivity.class).putExtra("ID", saved.getIntent().getStringExtra("ID")).putExtra("taskpagetype", "T");
        TaskActivity again = Robolectric.buildActivity(TaskActivity.class, open).setup().get();
        ((ViewPager) again.findViewById(R.id.task_pager)).setCurrentItem(3);
        RecyclerView times = waitForView(again, R.id.rv_task_time);
        ((TextView) again.findViewById(R.id.edt_task_time_Date)).setText("02-12-2026");
        ((TextView) again.findViewById(R.id.edt_task_time_hr)).setText("2");
        ((TextView) again.findViewById(R.id.edt_task_time_min)).setText("5");
        ((TextView) again.findViewById(R.id.edt_task_time_remark)).setText("Sent the quote");
        again.findViewById(R.id.btn_task_time_save).performClick();
        Host.waitFor(() -> times.getAdapter() != null && times.getAdapter().getItemCount() == 1);
        assertTrue(Host.rowTexts(times).toString(), Host.rowTexts(times).containsAll(java.util.Arrays.asList("02-12-2026", "2.05", "Sent the quote")));

        // A second entry on the same day is one more entry, not the first one changed.
        ((TextView) again.findViewById(R.id.edt_task_time_Date)).setText("02-12-2026");
        ((TextView) again.findViewById(R.id.edt_task_time_hr)).setText("1");
        ((TextView) again.findViewById(R.id.edt_task_time_min)).setText("0");
        ((TextView) again.findViewById(R.id.edt_task_time_remark)).setText("Called the dealer");
        again.findViewById(R.id.btn_task_time_save).performClick();
        Host.waitFor(() -> times.getAdapter().getItemCount() == 2);
        assertTrue(Host.rowTexts(times).toString(), Host.rowTexts(times).containsAll(java.util.Arrays.asList("Sent the quote", "Called the dealer")));
    }

    @Test
    public void anInstantTaskIsFoundByTheSearchAndReopensFromTheCalendar() throws Exception {
        shadowOf(dashboard).clickMenuItem(R.id.instanttask);
        app.welralor.utilities.InstantModulesActivity instant = Robolectric.buildActivity(app.welralor.utilities.InstantModulesActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        bound(instant.findViewById(R.id.rv_instant_modules), 0).findViewById(R.id.common_textview).performClick();
        String tag = app.welralor.dialog.InstantTaskDialog.class.getName();
        Host.waitFor(() -> instant.getFragmentManager().findFragmentByTag(tag) != null);
        View form = instant.getFragmentManager().findFragmentByTag(tag).getView();
        ((TextView) form.findViewById(R.id.edt_it_task_name)).setText("Call back Navsari Electricals");
        String start = ((TextView) form.findViewById(R.id.edt_it_Start_Time)).getText().toString();
        form.findViewById(R.id.img_it_save).performClick();
        Host.waitFor(instant::isFinishing);
        assertTrue(shows(globalSearch("Navsari"), "Call back Navsari Electricals"));

        java.util.Calendar today = java.util.Calendar.getInstance();
        TaskV2Activity saved = openTaskFromCalendar("Call back Navsari Electricals", today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        TextView name = saved.findViewById(R.id.edt_at_task_name);
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("Call back Navsari Electricals", name.getText().toString());
        assertEquals(start, ((TextView) saved.findViewById(R.id.edt_at_Start_Time)).getText().toString());
    }

    @Test
    public void timePageListsAnEntryAddedWithItsType() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        RecyclerView times = timePage(task);
        String[][] entries = {{"1", "40", "Counted bay 1 and 2", "Office Work"}, {"2", "30", "Counted bay 3", "Field Work"}};
        for (String[] entry : entries) {
            View form = newTimeEntryForm(task);
            ((TextView) form.findViewById(R.id.edt_dialogue_time_entry_date)).setText("14-12-2026");
            saveTimeEntry(task, form, times, entry);
        }
        assertTrue(Host.rowTexts(times).toString(), Host.rowTexts(times).containsAll(java.util.Arrays.asList("14-12-2026", "1.40", "Counted bay 1 and 2")));

        // The day's time entry list shows each entry of the task as its own row, with its time and type.
        MultipleTimeEntryActivity day = Robolectric.buildActivity(MultipleTimeEntryActivity.class, Host.openMenu(dashboard, "TimeEntry")).setup().get();
        day.findViewById(R.id.edt_mte_Select_Date).performClick();
        pickDate(day, 2026, 11, 14);
        RecyclerView rows = day.findViewById(R.id.rv_mte);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        for (int i = 0; i < entries.length; i++) {
            View shown = row(rows, i);
            assertEquals(entries[i][3], ((TextView) shown.findViewById(R.id.cv_edt_mte_type)).getText().toString());
            assertEquals(entries[i][0], ((TextView) shown.findViewById(R.id.cv_edt_mte_hours)).getText().toString());
            assertEquals(entries[i][1], ((TextView) shown.findViewById(R.id.cv_edt_mte_minute)).getText().toString());
        }
    }

    @Test
    public void aTimeEntrysDateIsTypedOnTheKeyboard() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        RecyclerView times = timePage(task);
        View form = newTimeEntryForm(task);
        // The new entry's form opens without a date; the soft keyboard types one into its field.
        EditText date = form.findViewById(R.id.edt_dialogue_time_entry_date);
        date.onCreateInputConnection(new EditorInfo()).commitText("15-12-2026", 1);
        saveTimeEntry(task, form, times, new String[] {"0", "45", "Checked the display", "Office Work"});
        assertTrue(Host.rowTexts(times).toString(), Host.rowTexts(times).contains("15-12-2026"));
    }

    @Test
    public void historyTabListsTheCommentsAndAddsOne() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        ViewPager pager = task.findViewById(R.id.task_pager);
        pager.setCurrentItem(1);
        RecyclerView list = waitForView(task, R.id.rv_history);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Price list shared with the owner"));

        ((TextView) task.findViewById(R.id.edt_history_comment)).setText("Owner asked for a second visit");
        RecyclerView.Adapter<?> before = list.getAdapter();
        task.findViewById(R.id.btn_history_Save).performClick();
        Host.waitFor(() -> list.getAdapter() != before);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Owner asked for a second visit"));
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp") // the window of Host.tap's size, so the row stays laid out between the press and the lift
    public void historyCommentsDocumentOpensFromItsRowAndTheNextCommentSendsNone() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(1, false);
        RecyclerView list = waitForView(task, R.id.rv_history);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View screen = task.getWindow().getDecorView();
        ((TextView) task.findViewById(R.id.edt_history_comment)).setText("Vendor quote for the signage received");
        Host.tap(screen, "Attach document");
        Host.waitFor(() -> task.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        Host.tap(((DialogFragment) task.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().getWindow().getDecorView(), "Document");
        java.io.File quote = new java.io.File(task.getFilesDir(), "vendor-quote.pdf");
        java.nio.file.Files.write(quote.toPath(), "%PDF-1.4 Sai Signs quote 48000".getBytes());
        Intent chooser = shadowOf(task).getNextStartedActivityForResult().intent;
        shadowOf(task).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(androidx.core.content.FileProvider.getUriForFile(task, "app.welralor.provider", quote)));
        shadowOf(task).clearNextStartedActivities();
        TextView picked = task.findViewById(R.id.txt_history_file_name);
        Host.waitFor(() -> picked.getText().toString().endsWith(".pdf"));
        task.findViewById(R.id.btn_history_Save).performClick(); // the page's Save, as the toolbar has a Save of its own
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((TextView) task.findViewById(R.id.edt_history_comment)).setText("Asked Sai Signs for a second quote");
        task.findViewById(R.id.btn_history_Save).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 3);

        Host.tap(screen, "Download");
        Host.started(task, Intent.ACTION_VIEW);
        java.io.File[] copies = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Melvavan/Document").listFiles(java.io.File::isFile);
        assertEquals(1, copies.length);
        assertEquals("%PDF-1.4 Sai Signs quote 48000", new String(java.nio.file.Files.readAllBytes(copies[0].toPath())));
        int withDocument = 0;
        for (int i = 0; i < 3; i++) {
            View sent = bound(list, i).findViewById(R.id.task_hsitory_rl_sent);
            if (sent.getVisibility() == View.VISIBLE && sent.findViewById(R.id.sent_img_doc_download).getVisibility() == View.VISIBLE) withDocument++;
        }
        assertEquals(1, withDocument); // the first comment's, and not the one sent after it
        // The comments without a document (the seeded one received, the last one sent) span their rows.
        View received = row(list, 0), sent = row(list, 2);
        assertEquals(received.getWidth() - received.findViewById(R.id.received_img_profile_pic).getWidth(), received.findViewById(R.id.received_txt_task_history).getWidth());
        assertEquals(sent.getWidth() - sent.findViewById(R.id.sent_img_profile_pic).getWidth(), sent.findViewById(R.id.sent_txt_task_history).getWidth());
        // A finger on a comment nobody has read yet opens no read log.
        Host.tap(screen, sent.findViewById(R.id.sent_txt_task_history));
        assertNull(task.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));
    }

    /** A file shared to a task is saved once in its history, though the user leaves the History tab for Time and comes back. */
    @Test
    public void aFileSharedToATaskIsSavedInItsHistoryOnceWhenTheTabIsOpenedAgain() throws Exception {
        java.io.File plan = new java.io.File(dashboard.getFilesDir(), "site-plan.pdf");
        java.nio.file.Files.write(plan.toPath(), "%PDF-1.4 Ring Road site plan".getBytes());
        java.util.ArrayList<app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas> shared = new java.util.ArrayList<>();
        shared.add(new app.welralor.entities.InstantTaskUploadDocumentModelClass.fileDatas("site-plan.pdf", "", false, "", "", "", plan.getPath(), "28"));
        app.welralor.activity.TaskListActivity tasks = Robolectric.buildActivity(app.welralor.activity.TaskListActivity.class,
                new Intent(dashboard, app.welralor.activity.TaskListActivity.class).putParcelableArrayListExtra("FilePath", shared)).setup().get();
        RecyclerView rows = tasks.findViewById(R.id.rv_task_list);
        Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        bound(rows, 0).findViewById(R.id.tsk_itcl_task_view).performClick();
        Host.waitFor(() -> tasks.getSupportFragmentManager().findFragmentByTag("Do You Want to add Image In Task ?") != null);
        ((androidx.appcompat.app.AlertDialog) ((DialogFragment) tasks.getSupportFragmentManager().findFragmentByTag("Do You Want to add Image In Task ?")).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, Host.started(tasks, TaskActivity.class)).setup().get();
        RecyclerView list = waitForView(task, R.id.rv_history);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        ViewPager pager = task.findViewById(R.id.task_pager);
        pager.setCurrentItem(3, false);
        Host.waitFor(() -> task.findViewById(R.id.rv_history) == null);
        pager.setCurrentItem(1, false);
        Host.waitFor(() -> task.findViewById(R.id.rv_history) != null && ((RecyclerView) task.findViewById(R.id.rv_history)).getAdapter() != null);
        long settled = System.currentTimeMillis() + 3000;
        Host.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, ((RecyclerView) task.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    @Test
    public void subTaskAddedFromTheSubTaskTabIsListedThere() throws Exception {
        saved(subTaskForm());

        RecyclerView list = subTasks();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Print the price list"));

        // The working window lists it under Asha's sub tasks.
        app.welralor.activity.SpecificTypeTaskDetailActivity tasks = workingWindowModule(0, 0);
        RecyclerView types = tasks.findViewById(R.id.rv_sttd_task_subtask);
        Host.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2);
        bound(types, 1).findViewById(R.id.sttd_txt_task_subtask_tab).performClick();
        RecyclerView subTasks = tasks.findViewById(R.id.sttl_content_rv_task_detail);
        assertEquals(1, subTasks.getAdapter().getItemCount());
        assertTrue(shows(subTasks, "Print the price list"));
        // Her Task tile counts what the Task module lists: no task of her own, this sub task.
        RecyclerView card = tasks.findViewById(R.id.sttld_content_rv_user_info);
        assertEquals("1", ((TextView) bound(row(card, 0).findViewById(R.id.wwc_rv_module_types), 0).findViewById(R.id.wd_txt_module_count)).getText().toString());
    }

    /** A sub task saved with the status Open picked in its form (the form offers In Progress) is listed with Open. */
    @Test
    public void subTaskIsSavedWithTheStatusPickedInItsForm() throws Exception {
        TaskActivity sub = subTaskForm();
        ((com.rey.material.widget.Spinner) sub.findViewById(R.id.sp_at_status)).setSelection(0);
        saved(sub);
        assertTrue(shows(subTasks(), "Open"));
    }

    /** The sub task tab's "+" of the task Visit Shree Traders: its form, with the name Print the price list, 1 h 30 min, Sales and Follow-up. */
    private TaskActivity subTaskForm() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(2);
        View fab = waitForView(task, R.id.fab_add_to_do);
        fab.performClick();
        Intent add = shadowOf(task).getNextStartedActivity();
        assertEquals("ADD_TODO", add.getStringExtra("taskpagetype"));
        TaskActivity sub = Robolectric.buildActivity(TaskActivity.class, add).setup().get();
        Host.waitFor(() -> sub.findViewById(R.id.edt_at_task_name) != null);
        ((TextView) sub.findViewById(R.id.edt_at_task_name)).setText("Print the price list");
        ((TextView) sub.findViewById(R.id.edt_at_estimate_hour)).setText("1");
        ((TextView) sub.findViewById(R.id.edt_at_estimate_minute)).setText("30");
        tap(sub.findViewById(R.id.edt_at_work_type));
        pick(sub, "WorkType", "Sales");
        tap(sub.findViewById(R.id.edt_at_sub_work_type));
        pick(sub, "SubWorkType", "Follow-up");
        return sub;
    }

    /** The form saved from its menu. */
    private static void saved(TaskActivity form) throws Exception {
        shadowOf(form).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
        assertEquals("Task Saved Successfully!!", Host.toastText());
    }

    /** The task Visit Shree Traders opened again: its sub task tab's list, once it has rows. */
    private RecyclerView subTasks() throws Exception {
        TaskV2Activity reopened = openTaskFromCalendar("Visit Shree Traders for the new price list");
        ((ViewPager) reopened.findViewById(R.id.task_pager)).setCurrentItem(2);
        RecyclerView list = waitForView(reopened, R.id.rv_task_to_do);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void documentUploadedInTheDocumentsTabIsListed() throws Exception {
        TaskV2Activity task = openTaskFromCalendar("Visit Shree Traders for the new price list");
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(3, false);
        RecyclerView list = waitForView(task, R.id.rv_doc_list);
        java.io.File file = new java.io.File(task.getCacheDir(), "signed-order.pdf");
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4 signed order".getBytes());
        // The file name and Upload show only once a file is picked, and go again after the upload.
        View name = task.findViewById(R.id.txt_doc_file_name), upload = task.findViewById(R.id.btn_doc_upload_doc);
        assertEquals(java.util.Arrays.asList(View.GONE, View.GONE), java.util.Arrays.asList(name.getVisibility(), upload.getVisibility()));
        Host.tap(task.getWindow().getDecorView(), "Attach");
        Host.waitFor(() -> task.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        task.onSelection("attachment_gallery", file.getAbsolutePath());
        assertEquals(java.util.Arrays.asList(View.VISIBLE, View.VISIBLE), java.util.Arrays.asList(name.getVisibility(), upload.getVisibility()));
        upload.performClick();
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "signed-order.pdf"));
        assertEquals(java.util.Arrays.asList(View.GONE, View.GONE), java.util.Arrays.asList(name.getVisibility(), upload.getVisibility()));
        // A second document of the same name is kept apart from the first.
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4 other order".getBytes());
        task.onSelection("attachment_gallery", file.getAbsolutePath());
        upload.performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Tapped, the document is fetched from the address the list gives and opened.
        bound(list, 0).findViewById(R.id.txt_cv_doc_file_name).performClick();
        assertEquals("%PDF-1.4 signed order", opened(task, Host.started(task, Intent.ACTION_VIEW)));
        // The second of the same name opens its own bytes, not the first one's copy.
        Host.tap(task.getWindow().getDecorView(), row(list, 1).findViewById(R.id.txt_cv_doc_file_name));
        assertEquals("%PDF-1.4 other order", opened(task, Host.started(task, Intent.ACTION_VIEW)));

        // Deleted, the first is gone from the list, and so it stays when the tab loads the list again; the second is kept.
        String second = ((TextView) bound(list, 1).findViewById(R.id.txt_cv_doc_id)).getText().toString();
        bound(list, 0).findViewById(R.id.btn_cv_doc_delete).performClick();
        String ask = "Are you sure want to delete Documenet?";
        Host.waitFor(() -> task.getSupportFragmentManager().findFragmentByTag(ask) != null);
        ((androidx.appcompat.app.AlertDialog) ((DialogFragment) task.getSupportFragmentManager().findFragmentByTag(ask)).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(0);
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(3);
        Host.waitFor(() -> list.getAdapter() != shown);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(second, ((TextView) bound(list, 0).findViewById(R.id.txt_cv_doc_id)).getText().toString());
    }

    @Test
    public void checklistCreatedForASearchedTaskIsListedAfterItsPeople() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        RecyclerView list = checklists.findViewById(R.id.rv_checkList);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Ravi Patel"));

        checklists.findViewById(R.id.fab_create_checkList).performClick();
        CreateCheckListActivity create = Robolectric.buildActivity(CreateCheckListActivity.class, shadowOf(checklists).getNextStartedActivity()).setup().get();
        ((TextView) create.findViewById(R.id.edt_checklist_title)).setText("Price list display checklist");
        create.findViewById(R.id.txt_save_checklist).performClick();
        TextView name = create.findViewById(R.id.txt_checklist_name);
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("Price list display checklist", name.getText().toString());

        checklists.findViewById(R.id.cv_txt_checkListWise).performClick();
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(shows(list, "Price list display checklist"));
    }

    @Test
    public void checklistsOfAPersonOpenWithTheirPoints() throws Exception {
        RecyclerView list = openChecklistsOfRavi().findViewById(R.id.rv_person_checklists);
        assertTrue(shows(list, "Shop visit checklist"));
        assertTrue(shows(list, "Price list on the counter"));
    }

    @Test
    public void checklistPointTickedGivenADocumentOrDeletedStaysSoWhenOpenedAgain() throws Exception {
        CheckListDetailActivity detail = openChecklistsOfRavi();
        RecyclerView list = detail.findViewById(R.id.rv_person_checklists);
        TextView done = detail.findViewById(R.id.txt_person_checklists_status);
        assertEquals("1 / 3", done.getText().toString()); // the points done of those kept
        shows(list, "");
        ((View) find(list, "Stock of new items").getParent()).findViewById(R.id.chk_checklist_detail).performClick();
        Host.waitFor(() -> detail.getString(R.string.UPDATE_CHECKLIST_DETAIL_STATUS_SUCCESS).equals(Host.toastText()));
        Host.waitFor(() -> "2 / 3".equals(done.getText().toString()));
        assertEquals("2 / 3", done.getText().toString());

        pointAction(list, "Old posters removed", R.id.menu_delete_checklist);
        confirm(detail, R.string.Delete_Alert);
        Host.waitFor(() -> !shows(list, "Old posters removed"));
        Host.waitFor(() -> "2 / 2".equals(done.getText().toString()));
        assertEquals("2 / 2", done.getText().toString());

        pointAction(list, "Price list on the counter", R.id.menu_add_attachment);
        pickAttachmentSource(detail, "Document");
        java.io.File photo = new java.io.File(detail.getFilesDir(), "counter-display.pdf");
        java.nio.file.Files.write(photo.toPath(), "%PDF-1.4 counter".getBytes());
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(androidx.core.content.FileProvider.getUriForFile(detail, "app.welralor.provider", photo)));
        confirm(detail, R.string.Upload_Message);
        Host.waitFor(() -> detail.getString(R.string.Document_Upload_SUCCESS).equals(Host.toastText()));

        CheckListDetailActivity again = openChecklistsOfRavi();
        RecyclerView points = again.findViewById(R.id.rv_person_checklists);
        assertTrue(((android.widget.CheckBox) ((View) find(points, "Stock of new items").getParent()).findViewById(R.id.chk_checklist_detail)).isChecked());
        assertFalse(shows(points, "Old posters removed"));
        assertEquals(View.VISIBLE, ((View) find(points, "Price list on the counter").getParent()).findViewById(R.id.iv_attachment).getVisibility());
        assertEquals(View.GONE, ((View) find(points, "Stock of new items").getParent()).findViewById(R.id.iv_attachment).getVisibility());
        pointAction(points, "Price list on the counter", R.id.menu_view_attachment);
        Host.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        View sheet = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().findViewById(android.R.id.content);
        // The upload library names the file it sends; the sheet shows the name the server kept.
        assertTrue(Host.texts(sheet).toString(), Host.texts(sheet).get(0).endsWith(".pdf"));
        RecyclerView documents = sheet.findViewById(R.id.rv_key_value_list);
        documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_item).performClick();
        confirm(again, R.string.Delete_Alert);
        Host.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") == null);
        assertEquals(again.getString(R.string.Document_DELETE_SUCCESS), Host.toastText());
        pointAction(points, "Price list on the counter", R.id.menu_view_attachment);
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));
    }

    @Test
    public void checklistOpenedChecklistWiseListsItsPeopleWithTheirPoints() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        checklists.findViewById(R.id.cv_txt_checkListWise).performClick();
        RecyclerView list = checklists.findViewById(R.id.rv_checkList);
        Host.waitFor(() -> list.getAdapter() != null && shows(list, "Shop visit checklist"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_checklist_item).performClick();
        CheckListDetailActivity detail = Robolectric.buildActivity(CheckListDetailActivity.class, shadowOf(checklists).getNextStartedActivity()).setup().get();
        RecyclerView people = detail.findViewById(R.id.rv_person_checklists);
        Host.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        assertTrue(shows(people, "Ravi Patel"));
        assertTrue(shows(people, "Stock of new items"));
    }

    /** Opens Ravi's checklists from the task found by global search. */
    private CheckListDetailActivity openChecklistsOfRavi() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        RecyclerView people = checklists.findViewById(R.id.rv_checkList);
        Host.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        shows(people, "");
        people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_checklist_item).performClick();
        CheckListDetailActivity detail = Robolectric.buildActivity(CheckListDetailActivity.class, shadowOf(checklists).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_person_checklists);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        return detail;
    }

    /** Answers Yes in the app's yes/no dialog with this message. */
    private static void confirm(androidx.fragment.app.FragmentActivity activity, int message) throws Exception {
        String tag = activity.getString(message);
        Host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the options of the checklist point with this name and picks one. */
    private static void pointAction(RecyclerView list, String point, int action) {
        shows(list, "");
        ((View) find(list, point).getParent()).findViewById(R.id.txt_detail_option_menu).performClick();
        org.robolectric.shadows.ShadowPopupMenu popup = shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu());
        popup.getOnMenuItemClickListener().onMenuItemClick(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(action));
    }

    @Test
    public void checklistTemplateMadeWhileCreatingAChecklistIsOffered() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        Host.tap(checklists.getWindow().getDecorView(), "New check list");
        Intent toCreate = shadowOf(checklists).getNextStartedActivityForResult().intent;
        CreateCheckListActivity create = Robolectric.buildActivity(CreateCheckListActivity.class, toCreate).setup().get();
        RecyclerView templates = create.findViewById(R.id.rv_checkList_title_list);
        Host.waitFor(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 1);
        create.findViewById(R.id.btn_create_checklist_template).performClick();
        Intent made = shadowOf(create).getNextStartedActivity();
        CheckListTemplateActivity template = Robolectric.buildActivity(CheckListTemplateActivity.class, made).setup().get();
        ((TextView) template.findViewById(R.id.edt_template_title)).setText("Store closing");
        template.findViewById(R.id.txt_save_template).performClick();
        Host.waitFor(() -> "Template Saved Successfully.".equals(Host.toastText()));
        assertEquals("Store closing", ((TextView) template.findViewById(R.id.txt_checklist_template_name)).getText().toString());
        // Two points added to it, and one deleted again.
        for (String point : new String[] {"Lights off", "Shutter down"}) {
            ((TextView) template.findViewById(R.id.edt_checklist_template_detail)).setText(point);
            org.robolectric.shadows.ShadowToast.reset();
            Host.tap(template.getWindow().getDecorView(), template.findViewById(R.id.iv_add_checklist_template_detail));
            Host.waitFor(() -> template.getString(R.string.Template_Detail_SUCCESS).equals(Host.toastText()));
        }
        RecyclerView added = template.findViewById(R.id.rv_checklist_template_detail);
        pointAction(added, "Shutter down", R.id.menu_delete);
        confirm(template, R.string.Delete_Alert);
        Host.waitFor(() -> added.getAdapter().getItemCount() == 1);
        // The point left, corrected through its Edit and the add button, keeps its one row.
        pointAction(added, "Lights off", R.id.menu_edit);
        ((TextView) template.findViewById(R.id.edt_checklist_template_detail)).setText("Lights and fans off");
        org.robolectric.shadows.ShadowToast.reset();
        Host.tap(template.getWindow().getDecorView(), template.findViewById(R.id.iv_add_checklist_template_detail));
        Host.waitFor(() -> template.getString(R.string.Template_Detail_SUCCESS).equals(Host.toastText()));
        assertEquals(1, added.getAdapter().getItemCount());
        template.findViewById(R.id.txt_done_template_creation).performClick();

        shadowOf(create).receiveResult(made, android.app.Activity.RESULT_OK, shadowOf(template).getResultIntent());
        Host.waitFor(() -> templates.getAdapter().getItemCount() == 2);
        assertTrue(shows(templates, "Store closing"));

        // A finger on a template's name picks it: the checklist takes its name.
        Host.tap(create.getWindow().getDecorView(), "Store closing");
        assertEquals("Store closing", ((TextView) create.findViewById(R.id.txt_checklist_name)).getText().toString());
        // It brings the point it kept, as corrected.
        RecyclerView points = create.findViewById(R.id.rv_checkpoints);
        Host.waitFor(() -> points.getAdapter() != null);
        assertEquals(1, points.getAdapter().getItemCount());
        assertTrue(shows(points, "Lights and fans off"));

        // Given to Asha and saved, the checklist made from the template is listed with its point.
        View screen = create.getWindow().getDecorView();
        Host.tap(screen, create.getString(R.string.Select_Capital));
        pick(create, create.POPUP_CHECKLIST_ASSIGNEE, "Asha Mehta");
        Host.tap(screen, "Save");
        Host.waitFor(create::isFinishing);
        shadowOf(checklists).receiveResult(toCreate, android.app.Activity.RESULT_OK, shadowOf(create).getResultIntent());
        RecyclerView list = checklistWise(checklists, "Store closing");
        Host.tap(list, "Store closing");
        CheckListDetailActivity detail = Robolectric.buildActivity(CheckListDetailActivity.class, shadowOf(checklists).getNextStartedActivity()).setup().get();
        RecyclerView people = detail.findViewById(R.id.rv_person_checklists);
        Host.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 1);
        assertTrue(shows(people, "Asha Mehta") && shows(people, "Lights and fans off"));

        // Ravi may edit the checklist given to him, not the one he neither made nor was given.
        dashboard = Host.signIn("ravi", "Ravi@123");
        CheckListActivity his = openChecklistsOfTheFoundTask("price list");
        RecyclerView rows = checklistWise(his, "Store closing");
        shadowOf(his).clearNextStartedActivities();
        Host.tap(row(rows, 1), his.getString(R.string.edit));
        assertEquals(his.getString(R.string.EDIT_CHECKLIST_DETAIL_RIGHTS_ERROR), Host.toastText());
        assertFalse(Host.startedLast(his, CreateCheckListActivity.class));
        Host.tap(row(rows, 0), his.getString(R.string.edit)); // the seeded "Shop visit checklist"
        assertTrue(Host.startedLast(his, CreateCheckListActivity.class));
    }

    @Test
    public void checklistMadeInTheAppReopensForEditWithItsNameAssigneeAndPoints() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        Host.tap(checklists.getWindow().getDecorView(), "New check list");
        Intent toCreate = shadowOf(checklists).getNextStartedActivityForResult().intent;
        CreateCheckListActivity create = newChecklistGivenToRavi(toCreate, "Ring Road handover checklist");
        View screen = create.getWindow().getDecorView();
        for (String point : new String[] {"Keys handed to the owner", "Snag list signed"}) {
            addPoint(create, point);
        }
        RecyclerView added = create.findViewById(R.id.rv_checkpoints);
        assertEquals(2, added.getAdapter().getItemCount());
        assertTrue(shows(added, "Keys handed to the owner") && shows(added, "Snag list signed"));
        Host.tap(screen, create.getString(R.string.done));
        assertTrue(create.isFinishing()); // with no question: it lists its points
        shadowOf(checklists).receiveResult(toCreate, android.app.Activity.RESULT_OK, shadowOf(create).getResultIntent());

        RecyclerView list = checklistWise(checklists, "Ring Road handover checklist");
        Host.tap(row(list, 1), checklists.getString(R.string.edit)); // the new checklist's row, under the seeded one
        Intent toEdit = shadowOf(checklists).getNextStartedActivityForResult().intent;
        CreateCheckListActivity edit = Robolectric.buildActivity(CreateCheckListActivity.class, toEdit).setup().get();
        RecyclerView points = edit.findViewById(R.id.rv_checkpoints), assignees = edit.findViewById(R.id.rv_checklist_assignees);
        Host.waitFor(() -> points.getAdapter() != null && assignees.getAdapter() != null);
        assertEquals("Ring Road handover checklist", ((TextView) edit.findViewById(R.id.txt_checklist_name)).getText().toString());
        assertEquals(2, points.getAdapter().getItemCount());
        assertTrue(shows(points, "Keys handed to the owner") && shows(points, "Snag list signed"));
        Host.waitFor(() -> shows(assignees, "Ravi Patel")); // once the company's people are fetched
        assertTrue(shows(assignees, "Ravi Patel"));

        // Given to Asha as well, it lists them both when opened.
        Host.tap(edit.getWindow().getDecorView(), edit.getString(R.string.Select_Capital));
        pick(edit, edit.POPUP_CHECKLIST_ASSIGNEE, "Asha Mehta");
        Host.waitFor(() -> shows(assignees, "Asha Mehta"));
        Host.tap(list, "Ring Road handover checklist");
        CheckListDetailActivity detail = Robolectric.buildActivity(CheckListDetailActivity.class, shadowOf(checklists).getNextStartedActivity()).setup().get();
        RecyclerView people = detail.findViewById(R.id.rv_person_checklists);
        Host.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        assertTrue(shows(people, "Asha Mehta") && shows(people, "Ravi Patel"));

        // The edit done, the person-wise list gains Asha.
        Host.tap(edit.getWindow().getDecorView(), edit.getString(R.string.done));
        shadowOf(checklists).receiveResult(toEdit, android.app.Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        Host.tap(checklists.getWindow().getDecorView(), checklists.getString(R.string.LBL_PERSONWISE));
        Host.waitFor(() -> shows(list, "Asha Mehta"));
        assertTrue(shows(list, "Asha Mehta") && shows(list, "Ravi Patel"));

        // Her row lists the checklist given to her, not Ravi's alone.
        Host.tap(list, "Asha Mehta");
        CheckListDetailActivity hers = Robolectric.buildActivity(CheckListDetailActivity.class, shadowOf(checklists).getNextStartedActivity()).setup().get();
        RecyclerView given = hers.findViewById(R.id.rv_person_checklists);
        Host.waitFor(() -> given.getAdapter() != null && given.getAdapter().getItemCount() > 0);
        assertEquals(1, given.getAdapter().getItemCount());
        assertTrue(shows(given, "Ring Road handover checklist"));
        assertFalse(shows(given, "Shop visit checklist"));
    }

    @Test
    public void timeTabSavesAnEntryAndListsIt() throws Exception {
        Intent intent = new Intent(dashboard, TaskActivity.class).putExtra("ID", "1").putExtra("taskpagetype", "T");
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(3);
        RecyclerView list = waitForView(task, R.id.rv_task_time);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // The entry already kept for 1 December is refused with the server's word, and save can be tapped again.
        ((TextView) task.findViewById(R.id.edt_task_time_Date)).setText("01-12-2026");
        ((TextView) task.findViewById(R.id.edt_task_time_hr)).setText("1");
        ((TextView) task.findViewById(R.id.edt_task_time_min)).setText("30");
        ((TextView) task.findViewById(R.id.edt_task_time_remark)).setText("Shared the price list");
        task.findViewById(R.id.btn_task_time_save).performClick();
        Host.waitFor(() -> "This time entry is already saved.".equals(Host.toastText()));
        assertEquals("This time entry is already saved.", Host.toastText());
        assertTrue(task.findViewById(R.id.btn_task_time_save).isEnabled());

        ((TextView) task.findViewById(R.id.edt_task_time_Date)).setText("02-12-2026");
        ((TextView) task.findViewById(R.id.edt_task_time_hr)).setText("2");
        ((TextView) task.findViewById(R.id.edt_task_time_min)).setText("15");
        ((TextView) task.findViewById(R.id.edt_task_time_remark)).setText("Collected the signed order");
        RecyclerView.Adapter<?> before = list.getAdapter();
        task.findViewById(R.id.btn_task_time_save).performClick();
        Host.waitFor(() -> list.getAdapter() != before);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Collected the signed order"));
    }

    @Test
    public void ideaDeletedFromTheDashboardLeavesTheList() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        RecyclerView list = ideas.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        shows(list, "");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_idea_dashboard_list_delete).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Idea Deleted Successfully.", Host.toastText());
        assertTrue(shows(list, "Digital catalogue for retailers"));
        assertFalse(shows(list, "Weekly dealer meet"));
    }

    @Test
    public void ideaCreatedAndSharedIsListedWithItsDayFoundByThePersonAndReopensShared() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        ideas.findViewById(R.id.fab_idea_dashboard_add).performClick();
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class, shadowOf(ideas).getNextStartedActivity()).setup().get();
        EditText name = waitForView(idea, R.id.edt_create_idea);
        shadowOf(idea).clickMenuItem(R.id.action_save);
        assertEquals("Please Enter Idea!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        name.setText("Loyalty points for retailers");
        tap(idea.findViewById(R.id.edt_create_idea_type));
        pick(idea, "IdeaType", "Marketing");
        tap(idea.findViewById(R.id.edt_create_status));
        pick(idea, "Status", "Open");
        tap(idea.findViewById(R.id.edt_create_share_with));
        pick(idea, "Sharable", "Ravi Patel");
        shadowOf(idea).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> idea.isFinishing());
        assertEquals("Data Saved Successfully.", Host.toastText());

        IdeaDashboardActivity again = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertTrue(shows(list, "Loyalty points for retailers"));
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date());
        assertTrue(((TextView) bound(list, 2).findViewById(R.id.txt_idea_dashboard_list_create_on)).getText().toString().startsWith(today));

        // Reopened, it names the person it is shared with.
        bound(list, 2).performClick();
        IdeaActivity reopened = Robolectric.buildActivity(IdeaActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TextView shared = waitForView(reopened, R.id.edt_create_share_with);
        Host.waitFor(() -> shared.length() > 0);
        assertEquals("Ravi Patel", shared.getText().toString());

        // The filter by the person it is shared with finds it.
        shadowOf(again).clickMenuItem(R.id.action_idea_filter);
        Host.waitFor(() -> again.getFragmentManager().findFragmentByTag("IdeaFilterDialog") != null);
        View filter = again.getFragmentManager().findFragmentByTag("IdeaFilterDialog").getView();
        tap(filter.findViewById(R.id.edt_dialogue_filter_share_with));
        pick(again, "Sharable", "Ravi Patel");
        ((TextView) filter.findViewById(R.id.edt_dialogue_filter_idea_name)).setText("Loyalty");
        filter.findViewById(R.id.btn_dialogue_filter_apply).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Loyalty points for retailers"));
    }

    @Test
    public void ideaInfoListsItsHistoryWithTheCommentSentThere() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        RecyclerView list = ideas.findViewById(R.id.rv_idea_dashboard);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Host.tap(row(list, 0), "Info"); // Weekly dealer meet's
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class, Host.started(ideas, IdeaActivity.class)).setup().get();
        // The History page it turns to slides in over the next second's frames, as on a device.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        for (int frame = 0; frame < 2; frame++) idea.getWindow().getDecorView().draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        RecyclerView history = waitForView(idea, R.id.rv_history);
        Host.waitFor(() -> history.getAdapter() != null);
        View screen = idea.getWindow().getDecorView();
        ((TextView) idea.findViewById(R.id.edt_history_comment)).setText("Dealers asked to meet every month");
        RecyclerView.Adapter<?> before = history.getAdapter();
        Host.tap(screen, idea.findViewById(R.id.btn_history_Save));
        Host.waitFor(() -> history.getAdapter() != before);
        assertTrue(Host.rowTexts(history).contains("Dealers asked to meet every month"));
        assertFalse(Host.rowTexts(history).contains("Idea created by Asha Mehta"));
        Host.tap(screen, "System generated history");
        assertTrue(Host.rowTexts(history).contains("Idea created by Asha Mehta"));
    }

    @Test
    public void ideaTypeAddedFromTheDashboardsTypesIsListed() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        shadowOf(ideas).clickMenuItem(R.id.action_idea_types);
        IdeaTypesActivity types = Robolectric.buildActivity(IdeaTypesActivity.class, shadowOf(ideas).getNextStartedActivity()).setup().get();
        RecyclerView list = types.findViewById(R.id.rv_idea_type);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(shows(list, "Marketing"));
        types.findViewById(R.id.btn_idea_type).performClick();
        Host.waitFor(() -> types.getFragmentManager().findFragmentByTag("NewIdeaTypeDialog") != null);
        View form = ((android.app.DialogFragment) types.getFragmentManager().findFragmentByTag("NewIdeaTypeDialog")).getDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.edt_idea_type_name)).setText("Service");
        RecyclerView.Adapter<?> before = list.getAdapter();
        form.findViewById(R.id.btn_idea_type_save).performClick();
        Host.waitFor(() -> list.getAdapter() != before && list.getAdapter().getItemCount() == 3);
        assertTrue(shows(list, "Service"));
    }

    @Test
    public void teamDeletedFromTheListLeavesIt() throws Exception {
        TeamsManagementActivity teams = Robolectric.buildActivity(TeamsManagementActivity.class, Host.openMenu(dashboard, "Team")).setup().get();
        RecyclerView list = teams.findViewById(R.id.rv_teams_management);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        shows(list, "");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_teams_management_list_delete).performClick();
        Host.waitFor(() -> teams.getSupportFragmentManager().findFragmentByTag("Do you want to Delete this Team ?") != null);
        DialogFragment confirm = (DialogFragment) teams.getSupportFragmentManager().findFragmentByTag("Do you want to Delete this Team ?");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void teamCreatedFromTheChosenMembersIsListed() throws Exception {
        TeamsManagementActivity teams = Robolectric.buildActivity(TeamsManagementActivity.class, Host.openMenu(dashboard, "Team")).setup().get();
        teams.findViewById(R.id.fab_teams_management_add).performClick();
        TeamMemberSelectionActivity members = Robolectric.buildActivity(TeamMemberSelectionActivity.class, shadowOf(teams).getNextStartedActivity()).setup().get();
        RecyclerView people = members.findViewById(R.id.rv_team_member_selection_list);
        Host.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        View ravi = find(people, "Ravi Patel");
        while (!ravi.hasOnClickListeners()) {
            ravi = (View) ravi.getParent();
        }
        ravi.performClick();
        members.findViewById(R.id.fab_team_member_selection_done).performClick();
        CreateNewTeamActivity create = Robolectric.buildActivity(CreateNewTeamActivity.class, shadowOf(members).getNextStartedActivity()).setup().get();
        ((TextView) create.findViewById(R.id.edt_create_new_team_name)).setText("Vapi Sales");
        create.findViewById(R.id.fab_create_new_team).performClick();
        Host.waitFor(() -> create.isFinishing());
        assertEquals("Team Create Successfully.", Host.toastText());

        TeamsManagementActivity again = Robolectric.buildActivity(TeamsManagementActivity.class, Host.openMenu(dashboard, "Team")).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_teams_management);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(shows(list, "Vapi Sales"));
        assertEquals("Asha Mehta, Ravi Patel", ((TextView) row(list, 0).findViewById(R.id.txt_teams_management_member_name)).getText().toString());
        assertEquals("Ravi Patel", ((TextView) row(list, 1).findViewById(R.id.txt_teams_management_member_name)).getText().toString());
    }

    @Test
    public void infoDeskMessagesDocumentOpensFromItsSheetAndAMessageSentShowsInTheList() throws Exception {
        InformationDeskNewActivity desk = Robolectric.buildActivity(InformationDeskNewActivity.class, Host.openMenu(dashboard, "InformationDesk")).setup().get();
        // The kept message holds a document: its Attachment opens the sheet naming it, and a finger on the name downloads and opens it.
        RecyclerView messages = desk.findViewById(R.id.rv_information_desk_new);
        Host.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        Host.tap(desk.getWindow().getDecorView(), "Attachment");
        Host.waitFor(() -> desk.getSupportFragmentManager().findFragmentByTag("") != null);
        Host.tap(((DialogFragment) desk.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView(), "Holiday list.pdf");
        Host.started(desk, Intent.ACTION_VIEW);
        desk.findViewById(R.id.fab_information_desk_new_msg).performClick();
        SendInformationActivity send = Robolectric.buildActivity(SendInformationActivity.class, shadowOf(desk).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.send_info_fab_send).performClick();
        assertEquals("Please Enter Message.", Host.toastText());
        // No sharing type picked: Public stands checked, with no person to select.
        assertFalse(send.findViewById(R.id.send_info_edt_person).isShown());
        ((TextView) send.findViewById(R.id.send_info_edt_message)).setText("Stock audit on Friday at Surat branch");
        Host.tap(send.getWindow().getDecorView(), send.findViewById(R.id.send_info_fab_send));
        Host.waitFor(() -> send.isFinishing());
        assertEquals("Message Send Successfully.", Host.toastText());

        InformationDeskNewActivity again = Robolectric.buildActivity(InformationDeskNewActivity.class, Host.openMenu(dashboard, "InformationDesk")).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_information_desk_new);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(shows(list, "Stock audit on Friday at Surat branch"));
        assertEquals(R.drawable.public_message, shadowOf(((android.widget.ImageView) row(list, 1).findViewById(R.id.img_info_desk_type)).getDrawable()).getCreatedFromResId());
        String today = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new java.util.Date());
        assertTrue(Host.rowTexts(list).stream().anyMatch(text -> text.startsWith(today)));
        // The old desk (which nothing starts) lists it too, with the sender's picture.
        RecyclerView old = Robolectric.buildActivity(InformationDeskActivity.class).setup().get().findViewById(R.id.send_info_rv);
        Host.waitFor(() -> old.getAdapter() != null);
        assertTrue(Host.rowTexts(old).contains("Stock audit on Friday at Surat branch"));

        // A voice note: Send held two seconds with nothing typed (the recorder writing its file as a device's does), then lifted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        again.findViewById(R.id.fab_information_desk_new_msg).performClick();
        SendInformationActivity voice = Robolectric.buildActivity(SendInformationActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        ((RadioButton) voice.findViewById(R.id.send_info_rdb_public)).setChecked(true);
        View mic = voice.findViewById(R.id.send_info_fab_send);
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        java.io.File note = new java.io.File((String) ReflectionHelpers.getField(voice, "outputFile"));
        note.getParentFile().mkdirs();
        java.nio.file.Files.write(note.toPath(), "ID3 stock audit".getBytes());
        TextView held = voice.findViewById(R.id.recording_time_text);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Host.waitFor(() -> !"00:00".contentEquals(held.getText()));
        mic.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Host.waitFor(voice::isFinishing);
        // Opened again, the desk lists it by the note's address with its Play/stop shown.
        InformationDeskNewActivity third = Robolectric.buildActivity(InformationDeskNewActivity.class, Host.openMenu(dashboard, "InformationDesk")).setup().get();
        RecyclerView notes = third.findViewById(R.id.rv_information_desk_new);
        Host.waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 3);
        View noteRow = row(notes, 2);
        assertTrue(((TextView) noteRow.findViewById(R.id.txt_info_desk_comment)).getText().toString().endsWith(".mp3"));
        assertEquals(View.VISIBLE, noteRow.findViewById(R.id.img_info_desk_play_stop).getVisibility());
    }

    @Test
    public void schedulerOpensTheDayPlannerOfTheChosenDay() throws Exception {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, Host.openMenu(dashboard, "Scheduler")).setup().get();
        // The day's schedule in: its spinner gone.
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A finger on the words Plan the day that the floating button shows under its icon.
        assertTrue(Host.texts(calendar.getWindow().getDecorView()).contains("Plan the day"));
        Host.tap(calendar.getWindow().getDecorView(), "Plan the day");
        Intent planner = shadowOf(calendar).getNextStartedActivity();
        assertEquals(CustomizeCalendarActivity.class.getName(), planner.getComponent().getClassName());
        assertEquals(Constants.VIEW_AS_SCHEDULER, planner.getStringExtra(Constants.VIEW_AS));
    }

    @Test
    public void timelineOfAnEmployeeListsTheTasksSavedUnderTheirDay() throws Exception {
        shadowOf(newTask("Pack Jambusar display kit", "1")).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
        TimeLineViewActivity timeline = Robolectric.buildActivity(TimeLineViewActivity.class, Host.openMenu(dashboard, "Timeline")).setup().get();
        View form = timelineFilter(timeline, R.id.rb_dialogue_time_line_employee);
        timeline.onPopUpListDoneClick("Asha Mehta", "101", "popup_reporting_person");
        form.findViewById(R.id.btn_dialogue_time_line_filter_apply).performClick();   // the last 90 days to today

        RecyclerView days = timeline.findViewById(R.id.rv_time_line);
        Host.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        java.util.List<String> today = Host.texts(row(days, days.getAdapter().getItemCount() - 1));
        assertEquals(new java.text.SimpleDateFormat("dd-MMM-yy", java.util.Locale.US).format(new java.util.Date()), today.get(0));
        assertTrue(today.contains("Pack Jambusar display kit"));
    }

    @Test
    public void timelineOfACustomerListsTheOrdersOfTheTypeChosenFromEveryPerson() throws Exception {
        Host.placeOrder(dashboard);   // for Shree Traders
        TimeLineViewActivity timeline = Robolectric.buildActivity(TimeLineViewActivity.class, Host.openMenu(dashboard, "Timeline")).setup().get();
        View form = timelineFilter(timeline, R.id.rb_dialogue_time_line_customer);
        timeline.onPopUpListDoneClick("Shree Traders", "1", "popup_client");
        timeline.onPopUpListDoneClick("Order", "O", "popup_type");
        form.findViewById(R.id.btn_dialogue_time_line_filter_apply).performClick();

        RecyclerView days = timeline.findViewById(R.id.rv_time_line);
        Host.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        // Asha's and Ravi's kept orders for Shree Traders and the one placed; not her order for Patel Stores, nor a task.
        java.util.List<String> shown = Host.rowTexts(bound(days, 0).findViewById(R.id.rv_sticky_date_list));
        assertEquals(shown.toString(), 3, java.util.Collections.frequency(shown, "Order for Shree Traders"));
        assertFalse(shown.contains("Order for Patel Stores"));
        assertEquals(1, days.getAdapter().getItemCount());
    }

    /** The timeline's filter as it opens first, in the mode of this radio button. */
    private static View timelineFilter(TimeLineViewActivity timeline, int mode) throws Exception {
        Host.waitFor(() -> timeline.getFragmentManager().findFragmentByTag("TimeLineFilterDialog") != null);
        View form = ((android.app.DialogFragment) timeline.getFragmentManager().findFragmentByTag("TimeLineFilterDialog")).getDialog().getWindow().getDecorView();
        form.findViewById(mode).performClick();
        return form;
    }

    @Test
    public void workingWindowListsThePeopleWithTheirCounts() throws Exception {
        WorkingWindowCountActivity window = Robolectric.buildActivity(WorkingWindowCountActivity.class, Host.openMenu(dashboard, "WorkingWindow")).setup().get();
        Host.waitFor(() -> window.findViewById(R.id.rv_work_dash_user_list) != null
                && ((RecyclerView) window.findViewById(R.id.rv_work_dash_user_list)).getAdapter() != null
                && ((RecyclerView) window.findViewById(R.id.rv_work_dash_user_list)).getAdapter().getItemCount() > 0);
        RecyclerView list = window.findViewById(R.id.rv_work_dash_user_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Ravi Patel"));
    }

    /** Opens the working dashboard on 1 December 2026 and taps the task with this name. */
    private TaskV2Activity openTaskFromCalendar(String name) throws Exception {
        return openTaskFromCalendar(name, 2026, 11, 1);
    }

    private TaskV2Activity openTaskFromCalendar(String name, int year, int month, int day) throws Exception {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, Host.openMenu(dashboard, "WorkingDashboard")).setup().get();
        CalendarView view = calendar.findViewById(R.id.calendar_view);
        Object delegate = ReflectionHelpers.getField(view, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(view, year, month, day);
        RecyclerView list = calendar.findViewById(R.id.rv_calendar);
        Host.waitFor(() -> list.getAdapter().getItemCount() > 0 && shows(list, name));
        View row = find(list, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(TaskV2Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TaskV2Activity.class, intent).setup().get();
    }

    /** Finds the task by global search and taps its row's checklist option. */
    private CheckListActivity openChecklistsOfTheFoundTask(String text) throws Exception {
        RecyclerView found = globalSearch(text);
        shows(found, "");
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_cddv2_panel_checklist).performClick();
        Intent open = shadowOf((android.app.Activity) found.getContext()).getNextStartedActivity();
        return Robolectric.buildActivity(CheckListActivity.class, open).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T waitForView(android.app.Activity activity, int id) throws Exception {
        Host.waitFor(() -> activity.findViewById(id) != null);
        return (T) activity.findViewById(id);
    }

    /** The task's time entry page, turned to, once its list shows. */
    private static RecyclerView timePage(TaskV2Activity task) throws Exception {
        ((ViewPager) task.findViewById(R.id.task_pager)).setCurrentItem(4);
        return waitForView(task, R.id.rv_ntte_entry_list);
    }

    /** The time entry form the page's "+" opens, once it shows. */
    private static View newTimeEntryForm(TaskV2Activity task) throws InterruptedException {
        task.findViewById(R.id.fab_ntte_add).performClick();
        Host.waitFor(() -> task.getFragmentManager().findFragmentByTag("AddTimeEntryDialog") != null);
        return ((android.app.DialogFragment) task.getFragmentManager().findFragmentByTag("AddTimeEntryDialog")).getDialog().getWindow().getDecorView();
    }

    /** The entry's hours, minutes, description and type filled into the form and saved, once the page lists it. */
    private static void saveTimeEntry(TaskV2Activity task, View form, RecyclerView times, String[] entry) throws Exception {
        ((TextView) form.findViewById(R.id.edt_dialogue_time_entry_timehh)).setText(entry[0]);
        ((TextView) form.findViewById(R.id.edt_dialogue_time_entry_timemm)).setText(entry[1]);
        ((TextView) form.findViewById(R.id.edt_dialogue_time_entry_description)).setText(entry[2]);
        tap(form.findViewById(R.id.edt_dialogue_time_entry_type));
        pick(task, "TimeEntryType", entry[3]);
        form.findViewById(R.id.btn_dialogue_time_entry_save).performClick();
        Host.waitFor(() -> times.getAdapter() != null && Host.rowTexts(times).contains(entry[2]));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void workingWindowOpensAPersonsTasksUnderTheirDateBucketAndDeletesOne() throws Exception {
        WorkingWindowCountActivity window = workingWindow();
        RecyclerView modules = row(window.findViewById(R.id.rv_work_dash_user_list), 1).findViewById(R.id.wwc_rv_module_types);
        bound(modules, 0).findViewById(R.id.wd_ll_moduletypes_parent).performClick();
        Intent open = shadowOf(window).getNextStartedActivityForResult().intent;
        app.welralor.activity.SpecificTypeTaskDetailActivity tasks = Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, open).setup().get();
        RecyclerView list = tasks.findViewById(R.id.sttl_content_rv_task_detail);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Visit Shree Traders for the new price list"));
        // The seeded task ended on 2026-12-01: the server files it by that day against today.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        String bucket = today.compareTo("2026-12-01") > 0 ? "Overdue" : today.equals("2026-12-01") ? "Today" : "Upcoming";
        assertEquals(bucket, ((app.welralor.adapter.DashboardAdapterV_2) list.getAdapter()).getSectionHeader(0).toString());

        row(list, 0).findViewById(R.id.ll_cddv2_panel_delete).performClick();
        String ask = "Are you sure you want to delete \nVisit Shree Traders for the new price list?";
        Host.waitFor(() -> tasks.getSupportFragmentManager().findFragmentByTag(ask) != null);
        ((androidx.appcompat.app.AlertDialog) ((DialogFragment) tasks.getSupportFragmentManager().findFragmentByTag(ask)).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("Data Deleted successfully!", Host.toastText());
    }

    @Test
    public void workingWindowListsTasksByTheirDayBucketFromStartAndEnd() throws Exception {
        saveTaskOn("Stock audit at Surat depot", 1, 3);      // starts tomorrow
        saveTaskOn("Ahmedabad dealer meet week", -2, 2);   // began two days ago, runs on
        app.welralor.activity.SpecificTypeTaskDetailActivity tasks = workingWindowModule(0, 0);
        RecyclerView list = tasks.findViewById(R.id.sttl_content_rv_task_detail);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        app.welralor.adapter.DashboardAdapterV_2 rows = (app.welralor.adapter.DashboardAdapterV_2) list.getAdapter();
        assertEquals("Ahmedabad dealer meet week", ((TextView) bound(list, 0).findViewById(R.id.txt_cddv2_taskname)).getText().toString());
        assertEquals("Today", rows.getSectionHeader(0).toString());
        assertEquals("Upcoming", rows.getSectionHeader(1).toString());
    }

    @Test
    public void workingWindowLeadModuleListsThePersonsLeadsAndTheirActivities() throws Exception {
        app.welralor.activity.SpecificTypeTaskDetailActivity leads = workingWindowModule(0, 1);
        RecyclerView list = leads.findViewById(R.id.sttl_content_rv_task_detail);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Ring Road Showroom Fit-out"));
        assertEquals("Overdue", ((app.welralor.adapter.DashboardAdapterV_2) list.getAdapter()).getSectionHeader(0).toString()); // it closed on 28 February 2026
        RecyclerView types = leads.findViewById(R.id.rv_sttd_task_subtask);
        bound(types, 1).findViewById(R.id.sttd_txt_task_subtask_tab).performClick();
        assertTrue(shows(list, "Site measurement"));
        // The activity's comment panel opens its history for one with the LeadActivity right.
        shadowOf(leads).clearNextStartedActivities();
        row(list, 0).findViewById(R.id.ll_cddv2_panel_comment).performClick();
        Intent history = shadowOf(leads).getNextStartedActivity();
        assertEquals(app.welralor.activity.LeadActivityActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("1", history.getStringExtra("LeadParentId"));
    }

    @Test
    public void aLeadActivityEditedFromTheWorkingWindowShowsOnTheLeadsActivityPage() throws Exception {
        CreateLeadActivity edit = leadActivityEditFromTheWorkingWindow();
        TextView name = edit.findViewById(R.id.edt_create_lead_activity);
        assertEquals("Site measurement", name.getText().toString());
        name.setText("Site measurement and photos");
        // Its dependency, picked in LeadShowDependencyDialog: after the lead's first activity, two days' lag.
        View dependency = finishToStartAfterTheFirstActivity(edit);
        ((TextView) dependency.findViewById(R.id.edt_dependency_dialog_lag)).setText("2");
        dependency.findViewById(R.id.btn_dependency_dependency_save).performClick();
        assertEquals("1FS + 2D", ((TextView) edit.findViewById(R.id.edt_create_lead_dependency)).getText().toString());
        shadowOf(edit).clickMenuItem(R.id.menu_feedback_Save);
        Host.waitFor(edit::isFinishing);
        assertTrue("not saved: " + Host.toastText(), edit.isFinishing());

        Intent toLead = new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead");
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, toLead).setup().get();
        ((ViewPager) lead.findViewById(R.id.pager)).setCurrentItem(2);
        RecyclerView activities = lead.findViewById(R.id.fcla_rv_activity_list);
        Host.waitFor(() -> Host.rowTexts(activities).contains("1] Site measurement and photos"));
        assertEquals(1, activities.getAdapter().getItemCount());
        assertTrue(Host.rowTexts(activities).contains("1FS + 2D"));
    }

    /** A lag typed in the dependency dialog, then its down arrow: the dependency takes one day less. */
    @Test
    public void aLagTypedInTheDependencyDialogGoesDownByOneWithItsArrow() throws Exception {
        CreateLeadActivity edit = leadActivityEditFromTheWorkingWindow();
        View dependency = finishToStartAfterTheFirstActivity(edit);
        ((TextView) dependency.findViewById(R.id.edt_dependency_dialog_lag)).setText("3");
        dependency.findViewById(R.id.iv_dependency_dialog_down).performClick();
        dependency.findViewById(R.id.btn_dependency_dependency_save).performClick();
        assertEquals("1FS + 2D", ((TextView) edit.findViewById(R.id.edt_create_lead_dependency)).getText().toString());
    }

    /** The working window's lead activity (Asha's, on the Lead tile's activities) opened for edit. */
    private CreateLeadActivity leadActivityEditFromTheWorkingWindow() throws Exception {
        app.welralor.activity.SpecificTypeTaskDetailActivity leads = workingWindowModule(0, 1);
        RecyclerView list = leads.findViewById(R.id.sttl_content_rv_task_detail);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        bound(leads.findViewById(R.id.rv_sttd_task_subtask), 1).findViewById(R.id.sttd_txt_task_subtask_tab).performClick();
        row(list, 0).findViewById(R.id.ll_cddv2_panel_edit).performClick();
        Intent toEdit = Host.started(leads, CreateLeadActivity.class);
        return Robolectric.buildActivity(CreateLeadActivity.class, toEdit).setup().get();
    }

    /** The edit form's dependency dialog, with the lead's first activity picked as predecessor, Finish-to-Start. */
    private static View finishToStartAfterTheFirstActivity(CreateLeadActivity edit) throws Exception {
        edit.findViewById(R.id.edt_create_lead_dependency).performClick();
        Host.waitFor(() -> edit.getFragmentManager().findFragmentByTag("LeadShowDependencyDialog") != null);
        View dependency = edit.getFragmentManager().findFragmentByTag("LeadShowDependencyDialog").getView();
        tap(dependency.findViewById(R.id.edt_dependency_dialog_predecessor));
        pick(edit, "predecessor", "Site measurement");
        tap(dependency.findViewById(R.id.edt_dependency_dialog_dependency));
        pick(edit, "dependency", "Finish-to-Start");
        return dependency;
    }

    @Test
    public void workingWindowLeadModuleCountsTheLeadsAndActivitiesItsListShows() throws Exception {
        WorkingWindowCountActivity window = workingWindow();
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        // Asha's Lead tile, as her row is laid out now.
        java.util.function.Supplier<View> tile = () -> bound(row(people, 0).findViewById(R.id.wwc_rv_module_types), 1);
        assertEquals("2", ((TextView) tile.get().findViewById(R.id.wd_txt_module_count)).getText().toString());
        Host.tap(window.getWindow().getDecorView(), "Lead"); // the first row's, Asha's
        Intent open = shadowOf(window).getNextStartedActivityForResult().intent;
        app.welralor.activity.SpecificTypeTaskDetailActivity leads = Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, open).setup().get();
        RecyclerView list = leads.findViewById(R.id.sttl_content_rv_task_detail);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        bound(leads.findViewById(R.id.rv_sttd_task_subtask), 1).findViewById(R.id.sttd_txt_task_subtask_tab).performClick();
        assertEquals(1, list.getAdapter().getItemCount());   // one lead and one lead activity: the tile's 2

        // A lead saved from the lead form while the list is open: the tile counts it when the list returns.
        app.welralor.activity.LeadListActivity leadList = Robolectric.buildActivity(app.welralor.activity.LeadListActivity.class, Host.openMenu(dashboard, "Leads")).setup().get();
        leadList.findViewById(R.id.fab_create_lead).performClick();
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        app.welralor.activity.LeadActivity lead = Robolectric.buildActivity(app.welralor.activity.LeadActivity.class, shadowOf(leadList).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) lead.findViewById(R.id.ccl_edt_client)).setText("Navsari Electricals");
        Host.waitFor(() -> lead.findViewById(R.id.ccl_ll_mobile_number).getVisibility() == View.VISIBLE);
        ((TextView) lead.findViewById(R.id.ccl_edt_contact_person)).setText("Jignesh Rana");
        ((TextView) lead.findViewById(R.id.ccl_edt_mobile_number)).setText("9800000004");
        ((TextView) lead.findViewById(R.id.ccl_edt_lead_name)).setText("Showroom Lighting");
        shadowOf(lead).clickMenuItem(R.id.action_save);
        Host.waitFor(lead::isFinishing);
        leads.finish();
        shadowOf(window).receiveResult(open, android.app.Activity.RESULT_CANCELED, null);
        Host.waitFor(() -> "3".equals(((TextView) tile.get().findViewById(R.id.wd_txt_module_count)).getText().toString()));
        assertEquals("3", ((TextView) tile.get().findViewById(R.id.wd_txt_module_count)).getText().toString());
    }

    @Test
    public void workingWindowCountsTheTasksAssignedByMeApartFromThoseAssignedByOthers() throws Exception {
        dashboard = Host.signIn("ravi", "Ravi@123");
        givenTo(newTask("Send the Bharuch dealer list", "1"), "Asha Mehta");
        dashboard = Host.signIn("asha", "Asha@123");
        WorkingWindowCountActivity window = workingWindow();
        View screen = window.getWindow().getDecorView();
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        // Asha's Task tile and unread count (none shown: ""), then Ravi's.
        java.util.function.Supplier<java.util.List<String>> counts = () -> java.util.Arrays.asList(taskTile(people, 0), unread(people, 0), taskTile(people, 1), unread(people, 1));
        assertEquals(java.util.Arrays.asList("0", "", "1", "1"), counts.get()); // Asha gave Ravi the seeded task

        Host.tap(screen, "Assigned by others");
        Host.waitFor(() -> people.getAdapter().getItemCount() == 2 && counts.get().equals(java.util.Arrays.asList("1", "1", "0", "")));
        assertEquals(java.util.Arrays.asList("1", "1", "0", ""), counts.get()); // Ravi gave Asha his
        Host.tap(screen, "Task"); // Asha's tile
        app.welralor.activity.SpecificTypeTaskDetailActivity tasks = Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, shadowOf(window).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = tasks.findViewById(R.id.sttl_content_rv_task_detail);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shows(list, "Send the Bharuch dealer list"));

        Host.tap(screen, "Assigned by me");
        Host.waitFor(() -> people.getAdapter().getItemCount() == 2 && counts.get().equals(java.util.Arrays.asList("0", "", "1", "1")));
        assertEquals(java.util.Arrays.asList("0", "", "1", "1"), counts.get());
    }

    /** The unread count shown on this person's row of the working window, "" where none shows. */
    private static String unread(RecyclerView people, int person) {
        TextView count = row(people, person).findViewById(R.id.wwc_txt_unread_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** The count on the Task tile of this person's row of the working window. */
    private static String taskTile(RecyclerView people, int person) {
        return ((TextView) bound(row(people, person).findViewById(R.id.wwc_rv_module_types), 0).findViewById(R.id.wd_txt_module_count)).getText().toString();
    }

    /** Opens the working window once both people are listed. */
    private WorkingWindowCountActivity workingWindow() throws Exception {
        WorkingWindowCountActivity window = Robolectric.buildActivity(WorkingWindowCountActivity.class, Host.openMenu(dashboard, "WorkingWindow")).setup().get();
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        Host.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        return window;
    }

    /** The new task given to these people through its assignee picker, and saved. */
    private static void givenTo(TaskActivity task, String... people) throws Exception {
        tap(task.findViewById(R.id.edt_at_assignee));
        pick(task, "Multiple_Assignee", people);
        shadowOf(task).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
    }

    /** Opens the working window and the list of this person's module (by their places). */
    private app.welralor.activity.SpecificTypeTaskDetailActivity workingWindowModule(int person, int module) throws Exception {
        WorkingWindowCountActivity window = workingWindow();
        RecyclerView modules = row(window.findViewById(R.id.rv_work_dash_user_list), person).findViewById(R.id.wwc_rv_module_types);
        bound(modules, module).findViewById(R.id.wd_ll_moduletypes_parent).performClick();
        return Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, shadowOf(window).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Saves a task of Asha's from the task form, running from this many days from today to that many. */
    private void saveTaskOn(String name, int fromDays, int toDays) throws Exception {
        TaskActivity task = newTask(name, "1");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.add(java.util.Calendar.DAY_OF_MONTH, fromDays);
        java.util.Calendar to = java.util.Calendar.getInstance();
        to.add(java.util.Calendar.DAY_OF_MONTH, toDays);
        ((TextView) task.findViewById(R.id.edt_at_Start_Date)).setText(day.format(from.getTime()));
        ((TextView) task.findViewById(R.id.edt_at_End_Date)).setText(day.format(to.getTime()));
        org.robolectric.shadows.ShadowToast.reset();
        shadowOf(task).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
    }

    @Test
    public void workingWindowOpensAPersonsNotificationsOfTheTasksOthersGaveThem() throws Exception {
        TaskActivity task = newTask("Visit Dahej chemical traders", "1");
        givenTo(task, "Ravi Patel");

        WorkingWindowCountActivity window = workingWindow();
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        shows(people, "");
        View ravi = people.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) ravi.findViewById(R.id.wwc_txt_unread_count)).getText().toString()); // the kept task Asha gave him, and this one
        assertEquals(View.GONE, people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wwc_txt_unread_count).getVisibility()); // Asha's tasks are her own
        ravi.findViewById(R.id.wwc_txt_unread_count).performClick();
        WWNotificationListActivity notes = Robolectric.buildActivity(WWNotificationListActivity.class, shadowOf(window).getNextStartedActivity()).setup().get();
        RecyclerView groups = notes.findViewById(R.id.rv_ww_notification_list);
        Host.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        // Each notification's name, age and giver, in the Task group.
        java.util.List<String> shown = Host.rowTexts(bound(groups, 0).findViewById(R.id.wwnt_rv_group_details));
        assertEquals(6, shown.size());
        assertEquals("Visit Shree Traders for the new price list", shown.get(0));
        assertEquals(java.util.Arrays.asList("Visit Dahej chemical traders", "Today", "By Asha Mehta"), shown.subList(3, 6));
    }

    @Test
    public void eventScheduledFromTheMeetingsTabRepeatsWeeklyShowsInTheEventListAndOpensForEditing() throws Exception {
        app.welralor.activity.MerilSetuDashboard safety = Robolectric.buildActivity(app.welralor.activity.MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        ((ViewPager) safety.findViewById(R.id.merilsetu_dashboard_pager)).setCurrentItem(3);
        Host.waitFor(() -> safety.findViewById(R.id.txt_schedule_meeting) != null);
        safety.findViewById(R.id.txt_schedule_meeting).performClick();
        Intent toEvent = shadowOf(safety).getNextStartedActivityForResult().intent;
        EventModuleActivity event = Robolectric.buildActivity(EventModuleActivity.class, toEvent).setup().get();
        event.findViewById(R.id.cv_submit).performClick();
        assertEquals("Please Enter Event Name", Host.toastText());

        fillEvent(event, "Quarterly review meeting", "Conf", "Conference Room 2", "1", "30");
        // One finger on the start date opens its picker.
        Host.tap(event.getWindow().getDecorView(), event.findViewById(R.id.edt_start_date));
        ((DialogFragment) event.getSupportFragmentManager().findFragmentByTag("datePicker")).dismiss();

        event.findViewById(R.id.cv_add_frequency).performClick();
        Intent toFrequency = shadowOf(event).getNextStartedActivityForResult().intent;
        CommonFrequencyActivity frequency = Robolectric.buildActivity(CommonFrequencyActivity.class, toFrequency).setup().get();
        ((com.rey.material.widget.Spinner) frequency.findViewById(R.id.spnr_frequency)).setSelection(2);
        // The first tap fetches the weekdays and opens their popup.
        tap(frequency.findViewById(R.id.ll_weekday_sub));
        pick(frequency, frequency.POPUP_WITH_WEEKDAY, "Monday");
        frequency.findViewById(R.id.cv_done).performClick();
        assertEquals("2", shadowOf(frequency).getResultIntent().getStringExtra("FrequencyInterval"));
        shadowOf(event).receiveResult(toFrequency, android.app.Activity.RESULT_OK, shadowOf(frequency).getResultIntent());

        event.findViewById(R.id.cv_submit).performClick();
        Host.waitFor(event::isFinishing);
        assertEquals("Event Saved Successfully.", Host.toastText());
        // Back on the Meetings tab the calendar reloads its day, which now holds the meeting by its name.
        shadowOf(safety).receiveResult(toEvent, android.app.Activity.RESULT_OK, shadowOf(event).getResultIntent());
        app.welralor.fragments.MerilSetuCustomizeCalendarFragment meetings = (app.welralor.fragments.MerilSetuCustomizeCalendarFragment) safety.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.welralor.fragments.MerilSetuCustomizeCalendarFragment).findFirst().get();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.function.Supplier<java.util.List<String>> onToday = () -> meetings.onMonthChange(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1).stream()
                .filter(e -> e.getStartTime().get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR)).map(e -> e.getName()).collect(java.util.stream.Collectors.toList());
        Host.waitFor(() -> onToday.get().size() == 2);
        assertEquals(java.util.Arrays.asList("Ravi Patel,", "Quarterly review meeting,"), onToday.get());

        // Nothing in the program starts the event list (the README says so).
        EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_eventList);
        Host.waitFor(() -> list.getAdapter() != null);
        java.util.List<String> shown = Host.rowTexts(list);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Quarterly review meeting", "Conference Room 2", "In Progress")));

        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.cv_edit_event).performClick();
        EventModuleActivity edit = Robolectric.buildActivity(EventModuleActivity.class, shadowOf(events).getNextStartedActivityForResult().intent).setup().get();
        TextView name = edit.findViewById(R.id.edt_event_name);
        Host.waitFor(() -> name.getText().length() > 0);
        assertEquals("Quarterly review meeting", name.getText().toString());
        assertEquals("30", ((TextView) edit.findViewById(R.id.edt_estimate_min)).getText().toString());
    }

    /** The event form as the Safety dashboard's Meetings tab opens it with Schedule Meeting. */
    private EventModuleActivity meetingFormFromTheMeetingsTab() throws Exception {
        app.welralor.activity.MerilSetuDashboard safety = Robolectric.buildActivity(app.welralor.activity.MerilSetuDashboard.class, Host.openMenu(dashboard, "SafetyDashboard")).setup().get();
        ((ViewPager) safety.findViewById(R.id.merilsetu_dashboard_pager)).setCurrentItem(3);
        Host.waitFor(() -> safety.findViewById(R.id.txt_schedule_meeting) != null);
        safety.findViewById(R.id.txt_schedule_meeting).performClick();
        return Robolectric.buildActivity(EventModuleActivity.class, shadowOf(safety).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void eventWithTwoAttendeesOnTwoWeekdaysListsAndReopensWithThem() throws Exception {
        EventModuleActivity event = meetingFormFromTheMeetingsTab();
        fillEvent(event, "Dealer meet at Surat", "Board", "Board Room", "2", "0");

        addAttendees(event, "Asha Mehta", "Ravi Patel");
        RecyclerView people = event.findViewById(R.id.rv_contact_person_detail);
        View ravi = bound(people, 1);
        assertTrue(shows(ravi, "Ravi Patel"));
        TextView distance = ravi.findViewById(R.id.edt_contact_person_distance);
        tap(distance);
        distance.setText("12");
        Thread.sleep(1200); // the distance is taken after a pause in typing
        Host.waitFor(() -> true);

        event.findViewById(R.id.cv_add_frequency).performClick();
        Intent toFrequency = shadowOf(event).getNextStartedActivityForResult().intent;
        CommonFrequencyActivity frequency = Robolectric.buildActivity(CommonFrequencyActivity.class, toFrequency).setup().get();
        ((com.rey.material.widget.Spinner) frequency.findViewById(R.id.spnr_frequency)).setSelection(2);
        tap(frequency.findViewById(R.id.ll_weekday_sub));
        pick(frequency, frequency.POPUP_WITH_WEEKDAY, "Monday", "Wednesday");
        frequency.findViewById(R.id.cv_done).performClick();
        shadowOf(event).receiveResult(toFrequency, android.app.Activity.RESULT_OK, shadowOf(frequency).getResultIntent());
        EventListActivity events = eventListAfterSaving(event);
        RecyclerView list = events.findViewById(R.id.rv_eventList);
        shows(list, "");
        assertTrue(Host.texts(list).toString(), shows(list, "Asha Mehta") && shows(list, "Ravi Patel"));

        RecyclerView.ViewHolder listed = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(listed, 0);
        listed.itemView.findViewById(R.id.cv_edit_event).performClick();
        EventModuleActivity edit = Robolectric.buildActivity(EventModuleActivity.class, shadowOf(events).getNextStartedActivityForResult().intent).setup().get();
        Host.waitFor(() -> ((TextView) edit.findViewById(R.id.edt_event_name)).getText().length() > 0);
        RecyclerView reopened = edit.findViewById(R.id.rv_event_attendees);
        assertTrue(shows(reopened, "Asha Mehta") && shows(reopened, "Ravi Patel"));
        assertEquals("2,4,", ReflectionHelpers.getField(edit, "FrequencyInterval"));
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.rv_contact_person_detail)).getAdapter().getItemCount());

        // Renamed and saved, it is listed once under the new name, with both attendees still.
        ((TextView) edit.findViewById(R.id.edt_event_name)).setText("Dealer meet at Surat and Navsari");
        RecyclerView relisted = eventListAfterSaving(edit).findViewById(R.id.rv_eventList);
        shows(relisted, "");
        assertEquals(1, relisted.getAdapter().getItemCount());
        assertTrue(Host.texts(relisted).toString(), shows(relisted, "Dealer meet at Surat and Navsari") && shows(relisted, "Asha Mehta") && shows(relisted, "Ravi Patel"));
    }

    @Test
    public void monthlyFrequencyReturnsItsIntervalThePickedDateAndWeekdayNumber() throws Exception {
        CommonFrequencyActivity frequency = Robolectric.buildActivity(CommonFrequencyActivity.class, new Intent(dashboard, CommonFrequencyActivity.class)).setup().get();
        ((com.rey.material.widget.Spinner) frequency.findViewById(R.id.spnr_frequency)).setSelection(3);
        ((TextView) frequency.findViewById(R.id.edt_recurs_every_month)).setText("3"); // every 3 months
        tap(frequency.findViewById(R.id.ll_month_date_selection_sub));
        pick(frequency, frequency.POPUP_WITH_MONTH_DATE, "15");
        ((com.rey.material.widget.Spinner) frequency.findViewById(R.id.spnr_month_type)).setSelection(1);
        tap(frequency.findViewById(R.id.ll_weekday_number_sub));
        pick(frequency, frequency.POPUP_WITH_MONTHLY_WEEKDAY_NUMBER, "Second");
        frequency.findViewById(R.id.cv_done).performClick();
        Intent rule = shadowOf(frequency).getResultIntent();
        assertEquals("16", rule.getStringExtra("FrequencyUnitID"));
        assertEquals("15", rule.getStringExtra("FrequencyDate"));
        assertEquals("2", rule.getStringExtra("WeekDayNumber"));
        assertEquals("3", rule.getStringExtra("RecursEvery"));
    }

    @Test
    public void weekdaysTakenOffAWeeklyFrequencyAreNotReturned() throws Exception {
        CommonFrequencyActivity frequency = Robolectric.buildActivity(CommonFrequencyActivity.class, new Intent(dashboard, CommonFrequencyActivity.class)).setup().get();
        ((com.rey.material.widget.Spinner) frequency.findViewById(R.id.spnr_frequency)).setSelection(2);
        tap(frequency.findViewById(R.id.ll_weekday_sub));
        pick(frequency, frequency.POPUP_WITH_WEEKDAY, "Monday", "Wednesday");
        // Wednesday's chip is taken off with its cross.
        View wednesday = row(frequency.findViewById(R.id.rv_weekday), 1);
        assertTrue(shows(wednesday, "Wednesday"));
        wednesday.findViewById(R.id.iv_remove_value).performClick();
        frequency.findViewById(R.id.cv_done).performClick();
        assertEquals("2", shadowOf(frequency).getResultIntent().getStringExtra("FrequencyInterval"));

        // Monday picked, then unticked when the popup opens again: no weekday is left.
        CommonFrequencyActivity again = Robolectric.buildActivity(CommonFrequencyActivity.class, new Intent(dashboard, CommonFrequencyActivity.class)).setup().get();
        ((com.rey.material.widget.Spinner) again.findViewById(R.id.spnr_frequency)).setSelection(2);
        tap(again.findViewById(R.id.ll_weekday_sub));
        pick(again, again.POPUP_WITH_WEEKDAY, "Monday");
        tap(again.findViewById(R.id.ll_weekday_sub));
        Host.waitFor(() -> again.getFragmentManager().findFragmentByTag(again.POPUP_WITH_WEEKDAY) != null);
        android.app.DialogFragment popup = (android.app.DialogFragment) again.getFragmentManager().findFragmentByTag(again.POPUP_WITH_WEEKDAY);
        Host.tap(popup.getDialog().getWindow().getDecorView(), "Monday");
        popup.getView().findViewById(R.id.ll_popup_list_with_search_done).performClick();
        again.findViewById(R.id.cv_done).performClick();
        assertEquals("", shadowOf(again).getResultIntent().getStringExtra("FrequencyInterval"));
    }

    @Test
    public void weeklyMeetingEndingAfterSomeTimesReturnsThatEndChoice() throws Exception {
        EventModuleActivity event = meetingFormFromTheMeetingsTab();
        event.findViewById(R.id.cv_add_frequency).performClick();
        CommonFrequencyActivity frequency = Robolectric.buildActivity(CommonFrequencyActivity.class, shadowOf(event).getNextStartedActivityForResult().intent).setup().get();
        ((com.rey.material.widget.Spinner) frequency.findViewById(R.id.spnr_frequency)).setSelection(2);
        tap(frequency.findViewById(R.id.ll_weekday_sub));
        pick(frequency, frequency.POPUP_WITH_WEEKDAY, "Monday");
        frequency.findViewById(R.id.rb_after).performClick();
        assertEquals(View.VISIBLE, frequency.findViewById(R.id.cl_occurrences).getVisibility());
        frequency.findViewById(R.id.cv_done).performClick();
        assertEquals("endAfter", shadowOf(frequency).getResultIntent().getStringExtra("EndScheduleChoice"));
    }

    @Test
    public void documentAttachedToANewTaskIsUploadedAndListedInItsDocuments() throws Exception {
        TaskActivity task = newTask("Send the signed order copy", "1");

        shadowOf(task).clickMenuItem(R.id.action_attach);
        Intent toAttach = shadowOf(task).getNextStartedActivityForResult().intent;
        CommonAttachmentActivity attach = Robolectric.buildActivity(CommonAttachmentActivity.class, toAttach).setup().get();
        attach.findViewById(R.id.fab_common_attachment).performClick();
        Host.waitFor(() -> attach.getSupportFragmentManager().findFragmentByTag("CommonAttachmentBottomSheetDialogFragment") != null);
        RecyclerView types = ((DialogFragment) attach.getSupportFragmentManager().findFragmentByTag("CommonAttachmentBottomSheetDialogFragment")).getDialog().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder documents = types.getAdapter().createViewHolder(types, 0);
        types.getAdapter().bindViewHolder(documents, 3);
        documents.itemView.findViewById(R.id.common_textview).performClick();
        java.io.File file = new java.io.File(attach.getCacheDir(), "signed-copy.pdf");
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4 signed copy".getBytes());
        Intent picked = shadowOf(attach).getNextStartedActivityForResult().intent;
        shadowOf(attach).receiveResult(picked, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(attach).clickMenuItem(R.id.action_done);
        shadowOf(task).receiveResult(toAttach, android.app.Activity.RESULT_OK, shadowOf(attach).getResultIntent());

        shadowOf(task).clickMenuItem(R.id.action_save);
        Intent toUpload = Host.started(task, CommonAttachmentActivity.class);
        CommonAttachmentActivity upload = Robolectric.buildActivity(CommonAttachmentActivity.class, toUpload).setup().get();
        Host.waitFor(upload::isFinishing);
        assertEquals(upload.getString(R.string.Saved_Successfully), Host.toastText());

        Intent open = new Intent(dashboard, TaskV2Activity.class).putExtra("ID", toUpload.getStringExtra("ID")).putExtra("taskpagetype", "T");
        TaskV2Activity saved = Robolectric.buildActivity(TaskV2Activity.class, open).setup().get();
        ((ViewPager) saved.findViewById(R.id.task_pager)).setCurrentItem(3);
        RecyclerView list = waitForView(saved, R.id.rv_doc_list);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The upload library sends the file under a name of its own; the row shows the name it was picked by and opens it.
        assertEquals(Host.rowTexts(list).toString(), "signed-copy.pdf", Host.rowTexts(list).get(0));
        bound(list, 0).findViewById(R.id.txt_cv_doc_file_name).performClick();
        assertEquals("%PDF-1.4 signed copy", opened(saved, Host.started(saved, Intent.ACTION_VIEW)));
    }

    /** The text of the file the app opened with this intent, read as the viewer reads it. */
    private static String opened(android.app.Activity activity, Intent view) throws Exception {
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(view.getData())) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void monthlyTaskCountOfTheChosenPersonIsWorkedOutFromTheTasksOfTheDates() throws Exception {
        // Nothing in the program starts the monthly task count (the README says so).
        MonthlyTaskCountActivity counts = Robolectric.buildActivity(MonthlyTaskCountActivity.class).setup().get();
        RecyclerView people = counts.findViewById(R.id.mtc_cont_rv_user_task_count);
        Host.waitFor(() -> people.getAdapter() != null);
        assertEquals(1, people.getAdapter().getItemCount()); // the user's own counts
        assertTrue(shows(people, "Asha Mehta"));

        // Ravi's task of 1 December counts in December, not in November.
        assertEquals(java.util.Arrays.asList("Open", "0", "In Progress", "0", "Completed", "0", "Cancelled", "0"), monthlyCounts(counts, "Ravi Patel", 2026, 10));
        assertEquals(java.util.Arrays.asList("Open", "0", "In Progress", "1", "Completed", "0", "Cancelled", "0"), monthlyCounts(counts, "Ravi Patel", 2026, 11));
        assertEquals(1, people.getAdapter().getItemCount());
        assertTrue(shows(people, "Ravi Patel"));
    }

    @Test
    public void monthlyTaskCountOpensTheTasksOfAStatusRunningToday() throws Exception {
        TaskActivity task = newTask("Collect the Surat cheque", "1");
        shadowOf(task).clickMenuItem(R.id.action_save);
        Host.waitFor(() -> "Task Saved Successfully!!".equals(Host.toastText()));
        MonthlyTaskCountActivity counts = Robolectric.buildActivity(MonthlyTaskCountActivity.class).setup().get();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.List<String> asha = monthlyCounts(counts, "Asha Mehta", today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH));
        assertEquals(java.util.Arrays.asList("Open", "0", "In Progress", "1", "Completed", "0", "Cancelled", "0"), asha); // a new task is in progress

        RecyclerView statuses = row(counts.findViewById(R.id.mtc_cont_rv_user_task_count), 0).findViewById(R.id.mtc_card_rv_status_data);
        row(statuses, 1).findViewById(R.id.card_mtcs_txt_count).performClick();
        Intent open = shadowOf(counts).getNextStartedActivity();
        assertEquals("101", open.getStringExtra("personid"));
        assertEquals("In Progress", open.getStringExtra("status"));
        MTCTaskListByStatusActivity tasks = Robolectric.buildActivity(MTCTaskListByStatusActivity.class, open).setup().get();
        RecyclerView list = tasks.findViewById(R.id.mtc_tlbs_rv_task_list);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shows(list, "Collect the Surat cheque"));
    }

    @Test
    public void workTypeAndTaskPerformanceChartsCountThePersonsTasksOfTheLastThirtyDays() throws Exception {
        saveTaskOn("Call the Vapi dealer", 0, 1);
        saveTaskOn("Send the Navsari samples", -10, -5);
        saveTaskOn("Close the spring scheme", -60, -40);
        // The extras MonthlyTaskCountAdapter gives when a person's name is tapped.
        Intent open = new Intent(dashboard, app.welralor.activity.WorktypeBasedPieChartActivity.class).putExtra("personid", "101").putExtra("personname", "Asha Mehta");
        android.app.Activity charts = Robolectric.buildActivity(app.welralor.activity.WorktypeBasedPieChartActivity.class, open).setup().get();
        View performance = charts.findViewById(R.id.wbpc_task_performance_pie_chart);
        Host.waitFor(() -> Host.texts(performance).size() > 1);
        assertEquals(java.util.Arrays.asList("Work Type Based Report of\nAsha Mehta", "Sales: 2", "Service: 0"), Host.texts(charts.findViewById(R.id.wbpc_percentage_pie_chart)));
        assertEquals(java.util.Arrays.asList("Task Performance Report of\nAsha Mehta", "Overdue: 1", "Pending: 1"), Host.texts(performance));
    }

    /** Applies the monthly count's filter for this person (picked from its person list) and the whole month; gives the person's statuses and counts. */
    private java.util.List<String> monthlyCounts(MonthlyTaskCountActivity counts, String person, int year, int month) throws Exception {
        RecyclerView people = counts.findViewById(R.id.mtc_cont_rv_user_task_count);
        Host.waitFor(() -> people.getAdapter() != null);
        counts.findViewById(R.id.mtc_fab_filter).performClick();
        View filter = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        filter.findViewById(R.id.mar_pop_edt_txt_users).performClick();
        pick(counts, "", person);
        filter.findViewById(R.id.mar_pop_edt_txt_start_date).performClick();
        pickDate(counts, "datePicker_todate", year, month, 1);
        filter.findViewById(R.id.mar_pop_edt_txt_end_date).performClick();
        pickDate(counts, "datePicker_todate", year, month, new java.util.GregorianCalendar(year, month, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        Host.waitFor(() -> true); // the picker sets its date after its button's message
        RecyclerView.Adapter<?> before = people.getAdapter();
        filter.findViewById(R.id.mar_pop_btn_apply).performClick();
        Host.waitFor(() -> people.getAdapter() != before);
        assertTrue(shows(people, person));
        return Host.rowTexts(row(people, 0).findViewById(R.id.mtc_card_rv_status_data));
    }

    @Test
    public void oldInformationDeskListsTheCompanysMessages() throws Exception {
        // Nothing in the program starts the old information desk (the README says so).
        InformationDeskActivity desk = Robolectric.buildActivity(InformationDeskActivity.class).setup().get();
        RecyclerView list = desk.findViewById(R.id.send_info_rv);
        Host.waitFor(() -> list.getAdapter() != null);
        assertTrue(shows(list, "Office closed on 26 January for Republic Day."));
        assertTrue(shows(list, "Asha Mehta"));
    }

    private RecyclerView globalSearch(String text) throws Exception {
        SingleDashboardActivity search = Robolectric.buildActivity(SingleDashboardActivity.class, Host.openMenu(dashboard, "GlobalSearch")).setup().get();
        EditText bar = search.findViewById(R.id.frg_tabbed_edt_search_bar);
        bar.requestFocus();
        bar.setText(text);
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.frg_tabbed_rv);
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Sets the date on the date picker the screen opened and presses its OK button. */
    private static void pickDate(androidx.fragment.app.FragmentActivity activity, int year, int month, int day) throws Exception {
        pickDate(activity, "datePicker", year, month, day);
    }

    private static void pickDate(androidx.fragment.app.FragmentActivity activity, String tag, int year, int month, int day) throws Exception {
        Host.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = null; // the latest one: a picker shown again keeps its tag
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tag.equals(f.getTag())) picker = (DialogFragment) f;
        }
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The view of one row, made and bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = rows.createViewHolder(list, rows.getItemViewType(position));
        rows.bindViewHolder(row, position);
        return row.itemView;
    }

    /** The view of one row, the list laid out first. */
    private static View row(RecyclerView list, int position) {
        shows(list, "");
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a laid-out view under root shows this text. */
    private static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 10000);
        // Lists nested in list rows lay out their own rows in a second pass.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 10000);
        return contains(root, text);
    }

    private static boolean contains(View view, String text) {
        return find(view, text) != null;
    }

    /** The task form from the menu with its name, hours and the Sales / Follow-up work type filled. */
    private TaskActivity newTask(String name, String hours) throws Exception {
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, Host.openMenu(dashboard, "Task")).setup().get();
        Host.waitFor(() -> task.findViewById(R.id.edt_at_task_name) != null);
        ((TextView) task.findViewById(R.id.edt_at_task_name)).setText(name);
        ((TextView) task.findViewById(R.id.edt_at_estimate_hour)).setText(hours);
        tap(task.findViewById(R.id.edt_at_work_type));
        pick(task, "WorkType", "Sales");
        tap(task.findViewById(R.id.edt_at_sub_work_type));
        pick(task, "SubWorkType", "Follow-up");
        return task;
    }

    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps the entry with this text in the open popup list with this tag, or ticks it in a check list and confirms. */
    @SuppressWarnings("unchecked")
    private static void pick(android.app.Activity activity, String tag, String... labels) throws Exception {
        Host.waitFor(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        android.app.DialogFragment popup = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        RecyclerView list = popup.getView().findViewById(R.id.rv_popup_list_with_search);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        int ticked = 0;
        for (int i = 0; i < rows.getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.onCreateViewHolder(list, rows.getItemViewType(i));
            rows.onBindViewHolder(row, i);
            android.widget.CheckBox tick = row.itemView.findViewById(R.id.chk_box_popup_list_with_search);
            if (tick != null && java.util.Arrays.asList(labels).contains(tick.getText().toString())) {
                tick.setChecked(true);
                ticked++;
            }
            if (tick == null && labels[0].contentEquals(((TextView) row.itemView.findViewById(R.id.txt_popup_list_with_search_value)).getText())) {
                row.itemView.findViewById(R.id.ll_popup_list_with_search).performClick();
                Host.waitFor(() -> true);
                return;
            }
        }
        if (ticked != labels.length) throw new AssertionError("no entries " + java.util.Arrays.toString(labels) + " in " + tag);
        popup.getView().findViewById(R.id.ll_popup_list_with_search_done).performClick();
        Host.waitFor(() -> true);
    }

    @Test
    public void aTaskGivenToAshaAndRaviTogetherShowsInBothWorkingWindows() throws Exception {
        TaskActivity task = newTask("Joint visit to the Vapi distributors", "2");
        givenTo(task, "Asha Mehta", "Ravi Patel");

        WorkingWindowCountActivity window = workingWindow();
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        assertEquals("2", ((TextView) row(people, 1).findViewById(R.id.wwc_txt_unread_count)).getText().toString()); // the kept task Asha gave Ravi, and this one
        for (int person = 0; person < 2; person++) {
            bound(row(people, person).findViewById(R.id.wwc_rv_module_types), 0).findViewById(R.id.wd_ll_moduletypes_parent).performClick();
            app.welralor.activity.SpecificTypeTaskDetailActivity tasks = Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, shadowOf(window).getNextStartedActivityForResult().intent).setup().get();
            RecyclerView list = tasks.findViewById(R.id.sttl_content_rv_task_detail);
            Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            assertTrue("person " + person, shows(list, "Joint visit to the Vapi distributors"));
        }

        // Ravi's timeline lists it under today.
        TimeLineViewActivity timeline = Robolectric.buildActivity(TimeLineViewActivity.class, Host.openMenu(dashboard, "Timeline")).setup().get();
        View form = timelineFilter(timeline, R.id.rb_dialogue_time_line_employee);
        timeline.onPopUpListDoneClick("Ravi Patel", "102", "popup_reporting_person");
        form.findViewById(R.id.btn_dialogue_time_line_filter_apply).performClick();
        RecyclerView days = timeline.findViewById(R.id.rv_time_line);
        Host.waitFor(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        assertTrue(Host.texts(row(days, days.getAdapter().getItemCount() - 1)).contains("Joint visit to the Vapi distributors"));
    }

    @Test
    public void aLeadActivityGivenToAshaAndRaviTogetherShowsInBothWorkingWindowsLeadModules() throws Exception {
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, new Intent(dashboard, LeadActivity.class).putExtra("0", "1").putExtra("leadtype", "Lead")).setup().get();
        ((ViewPager) lead.findViewById(R.id.pager)).setCurrentItem(2);
        Host.waitFor(() -> ((RecyclerView) lead.findViewById(R.id.fcla_rv_activity_list)).getAdapter() != null);
        lead.findViewById(R.id.fcla_fab_create_activity).performClick();
        Host.waitFor(() -> lead.getFragmentManager().findFragmentByTag("createLeadActivityDialog") != null);
        View form = lead.getFragmentManager().findFragmentByTag("createLeadActivityDialog").getView();
        press(form.findViewById(R.id.dcla_edt_activity_name));
        pick(lead, "activity_name", "Meeting/Visit");
        press(form.findViewById(R.id.dcla_edt_status));
        pick(lead, "status", "Pending");
        press(form.findViewById(R.id.dcla_edt_assignee));
        pick(lead, "assignee", "Ravi Patel"); // beside Asha, the user, ticked already
        press(form.findViewById(R.id.dcla_img_save));
        Host.waitFor(() -> "Lead Activity Added Successfully.".equals(Host.toastText()));

        WorkingWindowCountActivity window = workingWindow();
        RecyclerView people = window.findViewById(R.id.rv_work_dash_user_list);
        for (int person = 0; person < 2; person++) {
            View tile = bound(row(people, person).findViewById(R.id.wwc_rv_module_types), 1);
            // Asha's lead and kept activity, Ravi's lead, and this activity.
            assertEquals("person " + person, person == 0 ? "3" : "2", ((TextView) tile.findViewById(R.id.wd_txt_module_count)).getText().toString());
            tile.findViewById(R.id.wd_ll_moduletypes_parent).performClick();
            app.welralor.activity.SpecificTypeTaskDetailActivity leads = Robolectric.buildActivity(app.welralor.activity.SpecificTypeTaskDetailActivity.class, shadowOf(window).getNextStartedActivityForResult().intent).setup().get();
            RecyclerView list = leads.findViewById(R.id.sttl_content_rv_task_detail);
            String own = person == 0 ? "Ring Road Showroom Fit-out" : "Warehouse Racking";
            Host.waitFor(() -> list.getAdapter() != null && shows(list, own)); // the Lead tab's rows first
            bound(leads.findViewById(R.id.rv_sttd_task_subtask), 1).findViewById(R.id.sttd_txt_task_subtask_tab).performClick();
            Host.waitFor(() -> shows(list, "Meeting/Visit"));
            assertTrue("person " + person, shows(list, "Meeting/Visit"));
        }
    }

    /** A finger's press on a view that acts on the touch going down. */
    private static void press(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void checklistPointCorrectedThenAnotherAddedKeepsBothWhenReopened() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        Host.tap(checklists.getWindow().getDecorView(), "New check list");
        Intent toCreate = shadowOf(checklists).getNextStartedActivityForResult().intent;
        CreateCheckListActivity create = newChecklistGivenToRavi(toCreate, "Godown audit checklist");
        View screen = create.getWindow().getDecorView();
        TextView point = create.findViewById(R.id.edt_checklist_detail);
        RecyclerView added = create.findViewById(R.id.rv_checkpoints);
        addPoint(create, "Stock counted");
        // The point is corrected through its Edit, then another one is added.
        pointAction(added, "Stock counted", R.id.menu_edit_checklist);
        assertEquals("Stock counted", point.getText().toString());
        for (String text : new String[] {"Stock counted and signed", "Expired goods set aside"}) {
            addPoint(create, text);
        }
        assertEquals(2, added.getAdapter().getItemCount());
        assertTrue(shows(added, "Stock counted and signed") && shows(added, "Expired goods set aside"));
        Host.tap(screen, create.getString(R.string.done));
        shadowOf(checklists).receiveResult(toCreate, android.app.Activity.RESULT_OK, shadowOf(create).getResultIntent());

        // Opened again, it keeps the corrected point and the new one.
        RecyclerView list = checklistWise(checklists, "Godown audit checklist");
        Host.tap(row(list, 1), checklists.getString(R.string.edit));
        CreateCheckListActivity edit = Robolectric.buildActivity(CreateCheckListActivity.class, shadowOf(checklists).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView points = edit.findViewById(R.id.rv_checkpoints);
        Host.waitFor(() -> points.getAdapter() != null);
        assertEquals(2, points.getAdapter().getItemCount());
        assertTrue(shows(points, "Stock counted and signed") && shows(points, "Expired goods set aside"));
    }

    /** The checklists turned to their checklist-wise list, once it shows the checklist with this name. */
    private static RecyclerView checklistWise(CheckListActivity checklists, String name) throws Exception {
        RecyclerView list = checklists.findViewById(R.id.rv_checkList);
        Host.tap(checklists.getWindow().getDecorView(), checklists.getString(R.string.LBL_CHECKLISTWISE));
        Host.waitFor(() -> list.getAdapter() != null && shows(list, name));
        return list;
    }

    @Test
    public void checklistPictureAttachedToANewPointStaysWithItAloneAndIsDeletedFromIt() throws Exception {
        CheckListActivity checklists = openChecklistsOfTheFoundTask("price list");
        Host.tap(checklists.getWindow().getDecorView(), "New check list");
        CreateCheckListActivity create = newChecklistGivenToRavi(shadowOf(checklists).getNextStartedActivityForResult().intent, "Shelf check");
        View screen = create.getWindow().getDecorView();
        TextView point = create.findViewById(R.id.edt_checklist_detail);
        RecyclerView added = create.findViewById(R.id.rv_checkpoints);
        // A picture from the gallery is attached to the point being written, before it is added.
        point.setText("Shelf photo taken");
        Host.tap(screen, "Attach");
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_add_attachment));
        pickAttachmentSource(create, "Gallery");
        java.io.File shelf = new java.io.File(create.getFilesDir(), "shelf.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shelf)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(androidx.core.content.FileProvider.getUriForFile(create, "app.welralor.provider", shelf)));
        Host.waitFor(() -> ((java.util.List<?>) ReflectionHelpers.getField(create, "documentResponseArrayList")).size() == 1);
        org.robolectric.shadows.ShadowToast.reset();
        Host.tap(screen, "Add point");
        Host.waitFor(() -> create.getString(R.string.Document_Upload_SUCCESS).equals(Host.toastText()));
        // The next point is added with no picture.
        addPoint(create, "Expired goods set aside");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        pointAction(added, "Expired goods set aside", R.id.menu_view_attachment);
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(create.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));
        pointAction(added, "Shelf photo taken", R.id.menu_view_attachment);
        Host.waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        RecyclerView documents = ((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().findViewById(R.id.rv_key_value_list);
        assertEquals(1, documents.getAdapter().getItemCount());
        // Deleted from its sheet, the picture is gone from the point.
        documents.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete_item).performClick();
        confirm(create, R.string.Delete_Alert);
        Host.waitFor(() -> create.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") == null);
        assertEquals(create.getString(R.string.Document_DELETE_SUCCESS), Host.toastText());
        pointAction(added, "Shelf photo taken", R.id.menu_view_attachment);
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(create.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment"));
    }

    /** The new checklist form this intent opens, saved with this title and given to Ravi. */
    private static CreateCheckListActivity newChecklistGivenToRavi(Intent toCreate, String title) throws Exception {
        CreateCheckListActivity create = Robolectric.buildActivity(CreateCheckListActivity.class, toCreate).setup().get();
        View screen = create.getWindow().getDecorView();
        ((TextView) create.findViewById(R.id.edt_checklist_title)).setText(title);
        Host.tap(screen, "Save");
        Host.waitFor(() -> create.getString(R.string.CheckList_SUCCESS).equals(Host.toastText()));
        Host.tap(screen, create.getString(R.string.Select_Capital));
        pick(create, create.POPUP_CHECKLIST_ASSIGNEE, "Ravi Patel");
        return create;
    }

    /** The checklist form with this point written and added, once it says the point is saved. */
    private static void addPoint(CreateCheckListActivity create, String point) throws Exception {
        ((TextView) create.findViewById(R.id.edt_checklist_detail)).setText(point);
        org.robolectric.shadows.ShadowToast.reset();
        Host.tap(create.getWindow().getDecorView(), "Add point");
        Host.waitFor(() -> create.getString(R.string.CheckList_Detail_SUCCESS).equals(Host.toastText()));
    }

    /** The attachment picker sheet this screen opens, with the tile of this source tapped. */
    private static void pickAttachmentSource(androidx.fragment.app.FragmentActivity screen, String source) throws Exception {
        Host.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment") != null);
        RecyclerView tiles = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Bottom Sheet Dialog Fragment")).getDialog().findViewById(R.id.attachment_picker_rv);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tile = tiles.getAdapter().createViewHolder(tiles, tiles.getAdapter().getItemViewType(i));
            tiles.getAdapter().bindViewHolder(tile, i);
            if (Host.texts(tile.itemView).contains(source)) tile.itemView.findViewById(R.id.attachment_picker_cl_parent).performClick();
        }
    }

    @Test
    public void anAttendeeTakenOffTheMeetingBeforeSavingIsNotSavedWithIt() throws Exception {
        EventModuleActivity event = meetingFormFromTheMeetingsTab();
        fillEvent(event, "Price list briefing at Navsari", "Board", "Board Room", "1", "0");
        addAttendees(event, "Asha Mehta", "Ravi Patel");
        RecyclerView attendees = event.findViewById(R.id.rv_event_attendees);
        // Ravi is taken off again by the cross on his name.
        for (int i = 0; i < attendees.getAdapter().getItemCount(); i++) {
            View chip = bound(attendees, i);
            if ("Ravi Patel".contentEquals(((TextView) chip.findViewById(R.id.txt_event_attendee)).getText())) {
                chip.findViewById(R.id.iv_remove_event_attendee).performClick();
                break;
            }
        }
        assertFalse(shows(attendees, "Ravi Patel"));
        EventListActivity events = eventListAfterSaving(event);
        RecyclerView list = events.findViewById(R.id.rv_eventList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bound(list, i);
            if ("Price list briefing at Navsari".contentEquals(((TextView) row.findViewById(R.id.txt_event_name)).getText())) {
                row.findViewById(R.id.cv_edit_event).performClick();
            }
        }
        EventModuleActivity edit = Robolectric.buildActivity(EventModuleActivity.class, shadowOf(events).getNextStartedActivityForResult().intent).setup().get();
        Host.waitFor(() -> ((TextView) edit.findViewById(R.id.edt_event_name)).getText().length() > 0);
        assertEquals("Price list briefing at Navsari", ((TextView) edit.findViewById(R.id.edt_event_name)).getText().toString());
        RecyclerView reopened = edit.findViewById(R.id.rv_event_attendees);
        assertTrue(shows(reopened, "Asha Mehta"));
        assertFalse(shows(reopened, "Ravi Patel"));
    }

    /** The event form with these people picked as attendees through the chip that adds them. */
    private static void addAttendees(EventModuleActivity event, String... people) throws Exception {
        RecyclerView attendees = event.findViewById(R.id.rv_event_attendees);
        bound(attendees, attendees.getAdapter().getItemCount() - 1).findViewById(R.id.cv_event_attendee_item).performClick();
        pick(event, event.POPUP_WITH_ATTENDEES, people);
    }

    @Test
    public void aMeetingStartingAtHalfPastElevenAtNightEndsAtHalfPastMidnightTheNextDay() throws Exception {
        EventModuleActivity event = meetingFormFromTheMeetingsTab();
        fillEvent(event, "Night shift stock handover", "Conf", "Conference Room 2", "1", "0");
        // One finger on the start time opens its clock; 11:30 PM is set and OK pressed.
        Host.tap(event.getWindow().getDecorView(), event.findViewById(R.id.edt_start_time));
        Host.waitFor(() -> event.getSupportFragmentManager().findFragmentByTag(event.START_TIME_TAG) != null);
        android.app.TimePickerDialog clock = (android.app.TimePickerDialog) ((DialogFragment) event.getSupportFragmentManager().findFragmentByTag(event.START_TIME_TAG)).getDialog();
        clock.updateTime(23, 30);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);

        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US);
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.setTime(day.parse(((TextView) event.findViewById(R.id.edt_start_date)).getText().toString()));
        next.add(java.util.Calendar.DAY_OF_MONTH, 1);
        String nextDay = day.format(next.getTime());
        assertEquals("11:30 PM", ((TextView) event.findViewById(R.id.edt_start_time)).getText().toString());
        assertEquals(nextDay, ((TextView) event.findViewById(R.id.edt_end_date)).getText().toString());
        assertEquals("12:30 AM", ((TextView) event.findViewById(R.id.edt_end_time)).getText().toString());
        EventListActivity events = eventListAfterSaving(event);
        // The event list shows the end that was saved.
        RecyclerView list = events.findViewById(R.id.rv_eventList);
        String end = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bound(list, i);
            if ("Night shift stock handover".contentEquals(((TextView) row.findViewById(R.id.txt_event_name)).getText())) {
                end = ((TextView) row.findViewById(R.id.txt_end_date_time)).getText().toString();
            }
        }
        assertEquals(nextDay + "\n12:30 AM", end);
    }

    /** The event form saved, then the event list (nothing in the program starts it, the README says so) with its rows set. */
    private static EventListActivity eventListAfterSaving(EventModuleActivity event) throws Exception {
        event.findViewById(R.id.cv_submit).performClick();
        Host.waitFor(event::isFinishing);
        assertEquals("Event Saved Successfully.", Host.toastText());
        EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_eventList);
        Host.waitFor(() -> list.getAdapter() != null);
        return events;
    }

    @Test
    public void anEventAddedFromTheEventListShowsInTheListOnReturn() throws Exception {
        // Nothing in the program starts the event list (the README says so).
        EventListActivity events = Robolectric.buildActivity(EventListActivity.class).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_eventList);
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        Host.tap(events.getWindow().getDecorView(), events.findViewById(R.id.fab_add_event));
        org.robolectric.shadows.ShadowActivity.IntentForResult toEvent = shadowOf(events).getNextStartedActivityForResult();
        EventModuleActivity event = Robolectric.buildActivity(EventModuleActivity.class, toEvent.intent).setup().get();
        fillEvent(event, "Godown safety walk at Udhna", "Board", "Board Room", "0", "45");
        event.findViewById(R.id.cv_submit).performClick();
        Host.waitFor(event::isFinishing);
        assertEquals("Event Saved Successfully.", Host.toastText());

        // Back on the list, as the system hands the form's end to the screen that opened it.
        if (toEvent.requestCode >= 0) {
            shadowOf(events).receiveResult(toEvent.intent, shadowOf(event).getResultCode(), shadowOf(event).getResultIntent());
        }
        Host.waitFor(() -> list.getAdapter() != null && Host.rowTexts(list).contains("Godown safety walk at Udhna"));
        assertTrue(Host.rowTexts(list).toString(), Host.rowTexts(list).contains("Godown safety walk at Udhna"));
    }

    /** The event form with this name, the room picked from what was typed in its location, and these hours and minutes. */
    private static void fillEvent(EventModuleActivity event, String name, String typed, String room, String hours, String minutes) throws Exception {
        ((TextView) event.findViewById(R.id.edt_event_name)).setText(name);
        ((TextView) event.findViewById(R.id.autocomplete_event_location)).setText(typed);
        pick(event, "Meeting_Room", room);
        ((TextView) event.findViewById(R.id.edt_estimate_hr)).setText(hours);
        ((TextView) event.findViewById(R.id.edt_estimate_min)).setText(minutes);
    }

    @Test
    public void ideaFormTurnedWithThePhoneClosesOnBack() throws Exception {
        IdeaDashboardActivity ideas = Robolectric.buildActivity(IdeaDashboardActivity.class, Host.openMenu(dashboard, "IdeaDashboard")).setup().get();
        ideas.findViewById(R.id.fab_idea_dashboard_add).performClick();
        org.robolectric.android.controller.ActivityController<IdeaActivity> idea = Robolectric.buildActivity(IdeaActivity.class, shadowOf(ideas).getNextStartedActivity()).setup();
        waitForView(idea.get(), R.id.edt_create_idea);
        // The phone is turned, so the form is built again from its saved state; then its back arrow is pressed.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        idea.recreate();
        IdeaActivity turned = idea.get();
        waitForView(turned, R.id.edt_create_idea);
        shadowOf(turned).clickMenuItem(android.R.id.home);
        assertTrue(turned.isFinishing());
    }

    @Test
    public void attachmentSheetTurnedWithThePhoneStillOpensTheDocumentPicker() throws Exception {
        TaskActivity task = newTask("Send the signed order copy", "1");
        shadowOf(task).clickMenuItem(R.id.action_attach);
        org.robolectric.android.controller.ActivityController<CommonAttachmentActivity> attach = Robolectric.buildActivity(CommonAttachmentActivity.class, shadowOf(task).getNextStartedActivityForResult().intent).setup();
        attach.get().findViewById(R.id.fab_common_attachment).performClick();
        Host.waitFor(() -> attach.get().getSupportFragmentManager().findFragmentByTag("CommonAttachmentBottomSheetDialogFragment") != null);
        // The phone is turned with the sheet open, so the sheet is built again from its saved state; then Documents is tapped.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        attach.recreate();
        CommonAttachmentActivity turned = attach.get();
        Host.waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("CommonAttachmentBottomSheetDialogFragment") != null);
        Host.tap(((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("CommonAttachmentBottomSheetDialogFragment")).getDialog().getWindow().getDecorView(), "Documents");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(turned).getNextStartedActivityForResult().intent.getAction());
    }
}
