package app.welralor.activity;

import androidx.fragment.app.Fragment;

import app.welralor.common.Smart;
import app.welralor.dialog.AddTimeEntryDialog;
import app.welralor.adapter.TaskTimeEntryNewAdapter;
import app.welralor.entities.TaskTimeEntryEntity;
import app.welralor.fragments.NewTaskTimeEntry;
import app.welralor.fragments.TaskDocument;

import java.util.ArrayList;

/**
 * Task detail screen opened for an existing task or sub task (taskpagetype "T" or "ST"). Beside
 * the form, history and sub tasks of TaskActivity it shows the task's documents, and time is kept
 * through the newer time entry page. A task comment ("TC") or history notification opens it on the
 * history tab.
 */
public class TaskV2Activity extends TaskActivity implements AddTimeEntryDialog.OnClickAddTimeEntry, TaskTimeEntryNewAdapter.OnNewTimeCardEntryClickListener {

    @Override
    protected boolean OpensOnHistory() {
        return super.OpensOnHistory() || PageType.equalsIgnoreCase("TC") || getIntent().getIntExtra("notification_id", 0) > 0;
    }

    @Override
    protected void AddPages(ArrayList<String> pages) {
        pages.add(PAGE_TASK);
        if (!Smart.isStringNullOrEmpty(TaskID)) {
            pages.add(PAGE_HISTORY);
            if (TaskType.equals("T")) {
                pages.add(PAGE_SUB_TASK);
            }
            pages.add(PAGE_DOCUMENT);
            pages.add(PAGE_TIME);
        }
    }

    @Override
    protected Fragment CreatePage(String page) {
        switch (page) {
            case PAGE_DOCUMENT:
                return TaskDocument.newInstance(TaskID, TaskName, "Task", TaskType, StatusId);
            case PAGE_TIME:
                return NewTaskTimeEntry.newInstance(TaskID, TaskName, TaskType, "", StatusId);
            default:
                return super.CreatePage(page);
        }
    }

    @Override
    public void onSaveTimeEntry(String id, String date, String description, String h, String m, String type) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddTimeEntryDialog.OnClickAddTimeEntry) {
                ((AddTimeEntryDialog.OnClickAddTimeEntry) f).onSaveTimeEntry(id, date, description, h, m, type);
            }
        }
    }

    @Override
    public void onTimeCardClick(TaskTimeEntryEntity.OldDataFormat data_old) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskTimeEntryNewAdapter.OnNewTimeCardEntryClickListener) {
                ((TaskTimeEntryNewAdapter.OnNewTimeCardEntryClickListener) f).onTimeCardClick(data_old);
            }
        }
    }
}
