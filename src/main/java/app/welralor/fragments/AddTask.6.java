package app.welralor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.activity.TaskActivity;
import app.welralor.adapter.TagMasterAddListAdapter;
import app.welralor.adapter.TagMasterRemoveListAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.DialogFragmentResultable;
import app.welralor.databasemanager.TabCommunicationMaster;
import app.welralor.databasemanager.TabFrequencyIntervalMaster;
import app.welralor.databasemanager.TabMileStone;
import app.welralor.databasemanager.TabTaskStatusMaster;
import app.welralor.dialog.AddTagDialog;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import com.onegravity.contactpicker.contact.ContactDescription;
import com.onegravity.contactpicker.contact.ContactSortOrder;
import com.onegravity.contactpicker.core.ContactPickerActivity;
import com.onegravity.contactpicker.picture.ContactPictureType;
import com.rey.material.widget.RadioButton;
import com.rey.material.widget.Spinner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Form for adding a task or subtask. It handles its own spinners, the pop-up pickers, permission
 * results and the web service callbacks.
 */
public class AddTask extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener,
        View.OnTouchListener, TaskActivity.OnBackPressedListener, View.OnFocusChangeListener,
        PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra,
        AddTagDialog.OnClickAddTagSave, TagMasterAddListAdapter.OnTagMasterLisClick,
        FileDownloadWithProgressBar.onDocumentDownload, DialogFragmentResultable.DialogCallback,
        CustomDrawableEditText.DrawableClickListener, TagMasterRemoveListAdapter.OnTagMasterLisClick,
        UploadDocument.OnUploadedSuccessfully {

    private RadioButton rdb_at_sp_task_time;
    private LinearLayout ll_at_set_time, ll_at_reoccurs, ll_at_reminder_for_client, ll_at_reminder_type,
            ll_at_choose_task_type, ll_at_record;
    private LinearLayout ll_at_reminder_before;
    private Spinner sp_at_reminder_opt_freq, sp_at_reminder_before_freq, sp_at_priority, sp_at_reminder_opt, sp_at_status;
    private EditText edt_at_work_type, edt_at_task_owner;
    private EditText edt_at_reminder_via;
    private NestedScrollView sv_at_nested_scrollview;

    private String Reminder_Selected_opt;
    private boolean[] checkedstatus_reminder;
    private String[] elements, id;
    private List<String> reminder_type;

    private KeyValueSpinner adapter_reminder_opt, adapter_reminder_before_freq, adapter_reminder_opt_freq, adapter_status, adapter_priority;

    private String reminder_opt_id, reminder_before_freq_id, reminder_opt_freq_id, status_id, priority_id;
    private String PersonName;

    private String TaskType;
    private Activity activity;
    private View view;
    public CustomEditText edt_at_task_name;

    /**
     * Each request code maps to one feature: 211 opens the multi-contact picker, 203 the system
     * contact picker, 207 creates the storage directory and 205 switches the form to audio
     * recording. An empty grantResults, as when the request is interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 211:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(activity, ContactPickerActivity.class)
                            .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                            .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                            .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.ADDRESS.name())
                            .putExtra("EXTRA_CONTACT_DESCRIPTION_TYPE", ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                            .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name());

                    // Started from the fragment, so result 101 from the multi-select contact
                    // picker comes back to this fragment's onActivityResult.
                    startActivityForResult(intent, 101);
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);
                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.CONTACTS_ACCESS_DENIED);
                }
                break;
            case 203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Started from the activity rather than the fragment, so the system picker's
                    // result with code 100 goes to the activity's onActivityResult and not to this
                    // fragment's.
                    activity.startActivityForResult(contactPickerIntent, 100);
                    edt_at_task_name.setVisibility(View.VISIBLE);
                    ll_at_record.setVisibility(View.GONE);
                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.CONTACTS_ACCESS_DENIED);
                }
                break;

            case 207:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Smart.CreateDirectory();

                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.STORAGE_ACCESS_DENIED);

                }
                break;
            case 205:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // With audio allowed, the recording panel replaces the typed task name.
                    ll_at_record.setVisibility(View.VISIBLE);
                    ll_at_choose_task_type.setVisibility(View.VISIBLE);
                    edt_at_task_name.setVisibility(View.GONE);

                } else {
                    Smart.ShowSnackbar(view, SnackbarMessages.RECORD_AUDIO_DENIED);
                }
                break;
        }
    }

    /**
     * Shows a multi-choice dialog of communication types, checks the ones already named in
     * edt_at_reminder_via, and on Done writes the checked names back to it as comma-separated
     * text.
     */
    private void CheckListReminderVia() {
        // The 'Select' placeholder row is left out. The three arrays are sized from this result,
        // so one index refers to the same row in each.
        ArrayList<TabCommunicationMaster> ReminderType = Smart.Select("CommunicationType <> 'Select'", TabCommunicationMaster.class);
        checkedstatus_reminder = new boolean[ReminderType.size()];
        elements = new String[ReminderType.size()];
        id = new String[ReminderType.size()];
        String Names = edt_at_reminder_via.getText().toString();
        String[] splited = Names.split(",");
        if (Names == "") {

            for (int i = 0; i < ReminderType.size(); i++) {
                elements[i] = ReminderType.get(i).CommunicationType;
                id[i] = ReminderType.get(i).CommunicationTypeID;
                checkedstatus_reminder[i] = false;
            }
        } else {
            LogUtils.printVerbose("Assignee", "HERE");

            // Every entry starts unchecked, so only names now in the field come out checked.
            for (int i = 0; i < ReminderType.size(); i++) {
                elements[i] = ReminderType.get(i).CommunicationType;
                id[i] = ReminderType.get(i).CommunicationTypeID;
                checkedstatus_reminder[i] = false;
            }

            // Matching is by name, ignoring case. Names not in the table are dropped, and a
            // repeated name just checks the same entry again. For example, the text "a,B" checks
            // the entries named "A" and "b".
            for (String Name : splited) {
                for (int i = 0; i < ReminderType.size(); i++) {
                    LogUtils.printVerbose("I", "HERE " + i + " -- " + ReminderType.get(i).CommunicationType);
                    if (Name.equalsIgnoreCase(ReminderType.get(i).CommunicationType)) {
                        LogUtils.printVerbose("Names ", Name + " -- " + ReminderType.get(i).CommunicationType);
                        checkedstatus_reminder[i] = true;
                    }
                }
            }
        }
        // Wraps elements, so positions here line up with checkedstatus_reminder when the Done
        // handler reads them.
        reminder_type = Arrays.asList(elements);
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle("Select Reminder type");
        alert.setMultiChoiceItems(elements, checkedstatus_reminder, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int indexSelected, boolean isChecked) {
                if (isChecked) {
                    String selectedid = elements[indexSelected];
                    checkedstatus_reminder[indexSelected] = isChecked;
                }
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                edt_at_reminder_via.setText("");
                String data = "";
                // Joins the checked names in list order with a trailing comma. With entries 0 and
                // 2 of "A","B","C" checked, data is "A,C,".
                for (int i = 0; i < checkedstatus_reminder.length; i++) {
                    if (checkedstatus_reminder[i]) {
                        data = data + reminder_type.get(i) + ",";
                    }
                }
                LogUtils.printVerbose("Name", data);
                if (data != "") {
                    // Drops the trailing comma, giving "A,C".
                    edt_at_reminder_via.setText(data.substring(0, data.length() - 1));
                } else {
                    edt_at_reminder_via.setText("");
                }
            }
        });
        alert.show();
    }

    /**
     * Fills every spinner of the form. TaskType must be non-null here because it is compared with
     * equals, and PersonName is copied into the owner field.
     */
    private void LoadSpinnerData() {
        ArrayList<KeyValueEntity> spinner_priority = new ArrayList<>();
        spinner_priority.add(new KeyValueEntity("High", "1"));
        spinner_priority.add(new KeyValueEntity("Medium", "2"));
        spinner_priority.add(new KeyValueEntity("Low", "3"));
        adapter_priority = new KeyValueSpinner(activity, spinner_priority);
        sp_at_priority.setAdapter(adapter_priority);
        sp_at_priority.setOnItemSelectedListener(this);

        ArrayList<KeyValueEntity> spinner_reminder_opt = new ArrayList<>();
        // Id "3" ("No Reminder") is what onItemSelected checks to hide the reminder rows.
        spinner_reminder_opt.add(new KeyValueEntity("For Assignee Only", "1"));
        spinner_reminder_opt.add(new KeyValueEntity("For Owner Only", "2"));
        spinner_reminder_opt.add(new KeyValueEntity("No Reminder", "3"));
        spinner_reminder_opt.add(new KeyValueEntity("Both", "4"));
        spinner_reminder_opt.add(new KeyValueEntity("My Only", "5"));
        adapter_reminder_opt = new KeyValueSpinner(activity, spinner_reminder_opt);
        sp_at_reminder_opt.setAdapter(adapter_reminder_opt);
        sp_at_reminder_opt.setOnItemSelectedListener(this);

        // These values are codes, not positions: "Daily" is "4", so look up by id rather than by
        // index.
        ArrayList<KeyValueEntity> spinner_reminder_opt_freq = new ArrayList<>();
        spinner_reminder_opt_freq.add(new KeyValueEntity("Once", "1"));
        spinner_reminder_opt_freq.add(new KeyValueEntity("Daily", "4"));
        adapter_reminder_opt_freq = new KeyValueSpinner(activity, spinner_reminder_opt_freq);
        sp_at_reminder_opt_freq.setAdapter(adapter_reminder_opt_freq);
        sp_at_reminder_opt_freq.setOnItemSelectedListener(this);

        ArrayList<TabFrequencyIntervalMaster> spinner_reminder_before_freq = Smart.Select("1=1", TabFrequencyIntervalMaster.class);
        ArrayList<KeyValueEntity> list = new ArrayList<>();
        for (int i = 0; i < spinner_reminder_before_freq.size(); i++) {
            list.add(new KeyValueEntity(spinner_reminder_before_freq.get(i).Frequency, spinner_reminder_before_freq.get(i).FrequencyCode));
        }
        // The adapter is only set when the frequency table has rows. The listener is attached
        // either way.
        if (list.size() > 0) {
            adapter_reminder_before_freq = new KeyValueSpinner(activity, list);
            sp_at_reminder_before_freq.setAdapter(adapter_reminder_before_freq);
        }
        sp_at_reminder_before_freq.setOnItemSelectedListener(this);

        // "T" is a task, "ST" a subtask; any other type loads every status
        String OnlyForTask = "";
        if (TaskType.equals("T"))
            OnlyForTask = "fortask=1";
        if (TaskType.equals("ST"))
            OnlyForTask = "forsubtask=1";
        ArrayList<TabTaskStatusMaster> spinner_status = Smart.Select(OnlyForTask, TabTaskStatusMaster.class);
        ArrayList<KeyValueEntity> list_status = new ArrayList<>();
        for (int i = 0; i < spinner_status.size(); i++) {
            list_status.add(new KeyValueEntity(spinner_status.get(i).status, String.valueOf(spinner_status.get(i).statusid)));
        }

        adapter_status = new KeyValueSpinner(activity, list_status);
        sp_at_status.setAdapter(adapter_status);
        sp_at_status.setOnItemSelectedListener(this);

        // The form opens with "No Reminder", so the reminder rows begin hidden.
        sp_at_reminder_opt.setSelection(adapter_reminder_opt.getIndexById("3"));
        sp_at_priority.setSelection(adapter_reminder_opt.getIndexById("2"));

        edt_at_work_type.setText("Select");

        edt_at_task_owner.setText(PersonName);

    }

    /**
     * Each spinner keeps the id of its chosen entry as a string. Positions are turned into ids
     * through the adapter that spinner was given.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        switch (spinner.getId()) {
            case R.id.sp_at_priority:
                sp_at_priority.removeAllViews();
                priority_id = adapter_priority.getIdFromIndex(position);
                break;

            case R.id.sp_at_reminder_opt:
                sp_at_reminder_opt.removeAllViews();
                reminder_opt_id = adapter_reminder_opt.getIdFromIndex(position);
                // Id "3" is "No Reminder" and hides every reminder row. Otherwise a checked
                // task-time option shows the repeat and set-time rows, and an unchecked one shows
                // the reminder-before row instead.
                if (rdb_at_sp_task_time.isChecked()) {
                    if (!reminder_opt_id.equals("3")) {
                        ll_at_reminder_type.setVisibility(View.VISIBLE);
                        ll_at_reminder_for_client.setVisibility(View.VISIBLE);
                        ll_at_reoccurs.setVisibility(View.VISIBLE);
                        ll_at_set_time.setVisibility(View.VISIBLE);
                        // Posted so the scroll runs after the newly visible rows have been laid
                        // out; scrolling at once would use the old, shorter content height.
                        sv_at_nested_scrollview.post(new Runnable() {
                            @Override
                            public void run() {
                                sv_at_nested_scrollview.fullScroll(NestedScrollView.FOCUS_DOWN);
                            }
                        });
                    } else {
                        ll_at_reminder_type.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reoccurs.setVisibility(View.GONE);
                        ll_at_set_time.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                    }
                } else {
                    if (!reminder_opt_id.equals("3")) {
                        ll_at_reminder_type.setVisibility(View.VISIBLE);
                        ll_at_reminder_for_client.setVisibility(View.VISIBLE);
                        ll_at_reminder_before.setVisibility(View.VISIBLE);
                    } else {
                        ll_at_reminder_type.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reoccurs.setVisibility(View.GONE);
                        ll_at_set_time.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                        ll_at_reminder_for_client.setVisibility(View.GONE);
                        ll_at_reminder_before.setVisibility(View.GONE);
                    }
                }
                // The display text is kept as well as the id.
                Reminder_Selected_opt = adapter_reminder_opt.GetDisplayMember(position);
                break;

            case R.id.sp_at_reminder_before_freq:
                sp_at_reminder_before_freq.removeAllViews();
                // Reading an id here needs the adapter that is only set when the frequency table
                // has rows.
                reminder_before_freq_id = adapter_reminder_before_freq.getIdFromIndex(position);
                break;

            case R.id.sp_at_reminder_opt_freq:
                sp_at_reminder_opt_freq.removeAllViews();
                reminder_opt_freq_id = adapter_reminder_opt_freq.getIdFromIndex(position);
                break;

            case R.id.sp_at_status:
                sp_at_status.removeAllViews();
                status_id = adapter_status.getIdFromIndex(position);
                break;

        }
    }

    /**
     * Lists the milestones of ProjectID plus the row with MileStoneID '0', whatever its project.
     * No popup is shown when the query returns nothing.
     */
    private void LoadMilestoneData(String ProjectID) {
        ArrayList<TabMileStone> milestone = Smart.Select(" ProjectID = '" + ProjectID + "' or MileStoneID = '0'", TabMileStone.class);
        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        if (milestone.size() > 0) {
            for (int i = 0; i < milestone.size(); i++) {
                list.add(new PopUpKeyValue(milestone.get(i).MileStoneName, milestone.get(i).MileStoneID, false));
            }
            // Uses the platform FragmentManager because PopUpListWithSearch is shown through it,
            // not through the support manager this fragment belongs to.
            FragmentManager fragmentManager = activity.getFragmentManager();
            PopUpListWithSearch popUp = PopUpListWithSearch.newInstance(list, "Select Milestone");
            popUp.setCancelable(true);
            popUp.show(fragmentManager, "Milestone");
        }
    }
}
