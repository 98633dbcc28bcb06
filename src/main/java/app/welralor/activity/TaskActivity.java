package app.welralor.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.dialog.AddTagDialog;
import app.welralor.entities.GetTagMasterEntity;
import app.welralor.entities.InstantTaskUploadDocumentModelClass;
import app.welralor.fragments.AddTask;
import app.welralor.fragments.TaskHistory;
import app.welralor.fragments.TaskTimeEntry;
import app.welralor.fragments.TaskToDo;
import app.welralor.interfaces.Constants;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Task screen. A new task, or a new sub task (taskpagetype "ADD_TODO"), opens the AddTask form
 * alone. An existing task opens the form with its history, sub tasks and time entries as tabs;
 * taskpagetype "HISTORY" opens it on the history tab. The pages' pop-ups, dialogs, uploads,
 * downloads and web service replies report to this activity, which hands each one on to every
 * attached fragment that implements the same interface.
 */
public class TaskActivity extends AppCompatActivity implements PopUpListWithSearch.PopUpListDialogClickListener, PopUpListWithSearchObject.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick, TagMasterRemoveListAdapter.OnTagMasterLisClick, FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback, UploadDocument.OnUploadedSuccessfully, AttachmentPicker.onAttachmentSelection {

    /**
     * Implemented by the task pages. Back goes to the page that is shown, which decides whether to
     * ask for saving or to close the screen.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    protected static final String PAGE_TASK = "Task";
    protected static final String PAGE_HISTORY = "History";
    protected static final String PAGE_SUB_TASK = "Sub Task";
    protected static final String PAGE_DOCUMENT = "Documents";
    protected static final String PAGE_TIME = "Time";

    /**
     * TaskID empty means a new task. TaskType is "ST" for a sub task and "T" otherwise; PageType is
     * the caller's taskpagetype as given.
     */
    protected String TaskID, TaskName, TaskType, PageType, Extra, CallingFrom, StartDate, StartTime, EndDate, EndTime, ProjectId, ProjectName;
    protected int ParentTaskID, StatusId;
    protected boolean InstantView;
    protected ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> FileList;
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

        // The name and dates shared through AddTask's statics belong to the last task opened. They
        // are cleared so the sub task page of this task waits for this task's own values.
        AddTask.setTaskNameForOtherFragments(null);
        AddTask.setTaskStartDate(null);
        AddTask.setTaskStartTime(null);
        AddTask.setTaskEndDate(null);
        AddTask.setTaskEndTime(null);

        ArrayList<String> pages = new ArrayList<>();
        AddPages(pages);
        TaskPagerAdapter adapter = new TaskPagerAdapter(getSupportFragmentManager(), pages);
        TabLayout tabs = findViewById(R.id.task_tabs);
        mViewPager = findViewById(R.id.task_pager);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(adapter);
        // Set before the first layout, so the history page is the one made visible first and
        // reads its arguments, shared files included, when its view is built.
        if (OpensOnHistory() && pages.contains(PAGE_HISTORY)) {
            mViewPager.setCurrentItem(pages.indexOf(PAGE_HISTORY), false);
        }

        tabs.setupWithViewPager(mViewPager);
        tabs.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);

        if (Smart.isStringNullOrEmpty(TaskID)) {
            getSupportActionBar().setTitle(TaskType.equals("ST") ? "Sub Task" : "Add Task");
        } else {
            getSupportActionBar().setTitle(Smart.isStringNullOrEmpty(TaskName) ? (TaskType.equals("ST") ? "Sub Task" : "Task") : TaskName);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Reads the caller's extras. Numbers and dates are given as ints by some callers and as text
     * by others, so text values are read through GetExtra.
     */
    private void init() {
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        TaskID = GetExtra(extras, "ID");
        TaskName = GetExtra(extras, "TaskName");
        PageType = GetExtra(extras, "taskpagetype");
        Extra = GetExtra(extras, "Extra");
        CallingFrom = GetExtra(extras, Constants.FROM);
        StartDate = GetExtra(extras, "start_date");
        StartTime = GetExtra(extras, "start_time");
        EndDate = GetExtra(extras, "end_date");
        EndTime = GetExtra(extras, "end_time");
        ProjectId = GetExtra(extras, "projectid");
        ProjectName = GetExtra(extras, "projectname");
        ParentTaskID = extras.getInt("ParentTaskID", 0);
        StatusId = extras.getInt("statusid", 0);
        InstantView = extras.getBoolean("instantview", false);
        FileList = extras.getParcelableArrayList("FilePath");
        if (FileList == null) {
            FileList = new ArrayList<>();
        }
        TaskType = (PageType.equalsIgnoreCase("ST") || PageType.equalsIgnoreCase("ADD_TODO")) ? "ST" : "T";
    }

    private String GetExtra(Bundle extras, String key) {
        Object value = extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    protected boolean OpensOnHistory() {
        return PageType.equalsIgnoreCase("HISTORY");
    }

    /**
     * The pages in tab order. A new task or sub task has the form only.
     */
    protected void AddPages(ArrayList<String> pages) {
        pages.add(PAGE_TASK);
        if (!Smart.isStringNullOrEmpty(TaskID) && !PageType.equalsIgnoreCase("ADD_TODO")) {
            pages.add(PAGE_HISTORY);
            if (TaskType.equals("T")) {
                pages.add(PAGE_SUB_TASK);
            }
            pages.add(PAGE_TIME);
        }
    }

    /**
     * Made when the pager first needs the page. The sub task page takes the task's dates from
     * AddTask once the form has loaded them, and the caller's extras until then.
     */
    protected Fragment CreatePage(String page) {
        switch (page) {
            case PAGE_HISTORY:
                // The shared files go to the first history page only; the pager makes the page
                // again after dropping it, and that one must not send them again.
                ArrayList<InstantTaskUploadDocumentModelClass.fileDatas> files = FileList;
                FileList = new ArrayList<>();
                return TaskHistory.newInstance(TaskID, files, TaskType, String.valueOf(StatusId));
            case PAGE_SUB_TASK:
                return TaskToDo.newInstance(TaskID, CallingFrom,
                        Smart.isStringNullOrEmpty(AddTask.getTaskNameForOtherFragments()) ? TaskName : AddTask.getTaskNameForOtherFragments(),
                        Smart.isStringNullOrEmpty(AddTask.getTaskStartDate()) ? StartDate : AddTask.getTaskStartDate(),
                        Smart.isStringNullOrEmpty(AddTask.getTaskStartTime()) ? StartTime : AddTask.getTaskStartTime(),
                        Smart.isStringNullOrEmpty(AddTask.getTaskEndDate()) ? EndDate : AddTask.getTaskEndDate(),
                        Smart.isStringNullOrEmpty(AddTask.getTaskEndTime()) ? EndTime : AddTask.getTaskEndTime(),
                        StatusId, ProjectName, ProjectId);
            case PAGE_TIME:
                return TaskTimeEntry.newInstance(TaskID, TaskName, TaskType, "", StatusId);
            default:
                // A shared file reaches a new task as its image uri; the form takes it as the
                // task's attachment.
                Uri sharedUri = null;
                if (Smart.isStringNullOrEmpty(TaskID) && FileList.size() > 0 && !Smart.isStringNullOrEmpty(FileList.get(0).getImagepath())) {
                    sharedUri = Uri.fromFile(new File(FileList.get(0).getImagepath()));
                }
                return AddTask.newInstance(TaskID, TaskName, ParentTaskID, TaskType, Extra, sharedUri, StartDate, StartTime, EndDate, EndTime, ProjectId, ProjectName, InstantView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back goes to the page shown, the one whose visible hint the pager set. Without such a page
     * the screen closes.
     */
    @Override
    public void onBackPressed() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof OnBackPressedListener && f.getUserVisibleHint() && f.isAdded()) {
                ((OnBackPressedListener) f).onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The form starts its contact pickers on the activity, so their results are handed to it.
        // Results of what the pages start themselves reach them directly.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddTask) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pages ask for permissions on the activity. The answer goes to the page shown, the
        // one that asked.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.isAdded()) {
                f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                ((PopUpListWithSearch.PopUpListDialogClickListener) f).onPopUpListDoneClick(value1, value2, value3);
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String value1, String value2, String value3, Object object) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpListWithSearchObject.PopUpListDialogClickListener) {
                ((PopUpListWithSearchObject.PopUpListDialogClickListener) f).onPopUpListDoneClick(value1, value2, value3, object);
            }
        }
    }

    @Override
    public void onDoneClick(String selectedValues, String selectedArray, String selectedContactArray) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PopUpCheckListWithSearch.DialogClickListener) {
                ((PopUpCheckListWithSearch.DialogClickListener) f).onDoneClick(selectedValues, selectedArray, selectedContactArray);
            }
        }
    }

    @Override
    public void OnResponse(String urlCode, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponse) {
                ((WebService.WSResponse) f).OnResponse(urlCode, status, response);
            }
        }
    }

    @Override
    public void OnResponse(String urlCode, String extraParam, String status, String response) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof WebService.WSResponseWithExtra) {
                ((WebService.WSResponseWithExtra) f).OnResponse(urlCode, extraParam, status, response);
            }
        }
    }

    @Override
    public void onSaveClick(ArrayList<GetTagMasterEntity.Data> masterArr) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddTagDialog.OnClickAddTagSave) {
                ((AddTagDialog.OnClickAddTagSave) f).onSaveClick(masterArr);
            }
        }
    }

    @Override
    public void onTagMasterAdd(GetTagMasterEntity.Data tagmaster) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddTask) {
                ((AddTask) f).onTagMasterAdd(tagmaster);
            }
        }
    }

    @Override
    public void onTagMasterDelete(GetTagMasterEntity.Data tagmaster) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AddTask) {
                ((AddTask) f).onTagMasterDelete(tagmaster);
            }
        }
    }

    @Override
    public void onDownload(Boolean isSucceed, String message) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof FileDownloadWithProgressBar.onDocumentDownload) {
                ((FileDownloadWithProgressBar.onDocumentDownload) f).onDownload(isSucceed, message);
            }
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragmentResultable.DialogCallback) {
                ((DialogFragmentResultable.DialogCallback) f).onDialogResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> arrResponseEntity, String RequestFrom) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof UploadDocument.OnUploadedSuccessfully) {
                ((UploadDocument.OnUploadedSuccessfully) f).onUpload(arrResponseEntity, RequestFrom);
            }
        }
    }

    @Override
    public void onSelection(String type, String selectedValue) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachmentPicker.onAttachmentSelection) {
                ((AttachmentPicker.onAttachmentSelection) f).onSelection(type, selectedValue);
            }
        }
    }

    /**
     * Builds each page on first use through CreatePage. The titles are the page names.
     */
    private class TaskPagerAdapter extends FragmentStatePagerAdapter {
        private final List<String> pages;

        private TaskPagerAdapter(FragmentManager fm, List<String> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return CreatePage(pages.get(position));
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position);
        }
    }
}
