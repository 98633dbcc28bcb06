/*
 * Collects the fields of a new lead activity in a dialog and hands them to an OnLeadActivitySave
 * callback instead of saving them itself. The creator passes user, company, activity and lead ids
 * through newInstance's arguments, onViewCreated reads them back, and UIComponent fills the form
 * with defaults: the user's name as assignee, the given activity type, and today to today as the
 * duration. Every field is read-only and opens a picker on touch. The pickers report back through
 * onPopUpListDoneClick or onDoneClick, which write the chosen text and keep its id in a field.
 * Save runs Validate, splits the duration, converts both dates and calls the callback, which
 * setCallback must have supplied first.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.LeadActivityListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.databasemanager.TabTodoStatusMaster;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the touch listener for every field and both buttons, and as the receiver of both popup
 * kinds' done callbacks, so all selection state lives in the fields below.
 */
public class CreateLeadActivityDialog extends DialogFragment implements View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse {

    /**
     * Rebuilt by each picker case of onTouch before its popup is shown, so it holds only the
     * options of the popup opened most recently.
     */
    private ArrayList<PopUpKeyValue> arrayList;
    private ProgressDialog progressDialog;

    /**
     * Filled from the arguments in onViewCreated, except status_id, assignee_id and stage_id,
     * which stay null until a popup reports a choice. activitytypeid starts as the passed id and
     * is replaced when another activity type is picked.
     */
    private String Username, UserId, CompanyId, status_id, assignee_id, activityid, activitytypeid, activitytype,stage_id, leadid;
    private ImageView dcla_img_save;
    private ImageView dcla_img_cancel;
    private EditText dcla_edt_activity_name;
    private EditText dcla_edt_stage;
    private EditText dcla_edt_assignee;
    private EditText dcla_edt_duration;
    private EditText dcla_edt_status;
    private TextInputLayout dcla_wrapper_activity_name, dcla_wrapper_stage, dcla_wrapper_assignee, dcla_wrapper_duration, dcla_wrapper_status;

    private final String popup_assignee = "assignee";
    private final String popup_status = "status";
    private final String popup_stage = "stage";
    private final String popup_activity_name = "activity_name";
    /**
     * Must be set through setCallback before Save is tapped, because Save calls it without a null
     * check.
     */
    private LeadActivityListAdapter.OnLeadActivitySave onLeadActivitySave;

    public CreateLeadActivityDialog() {
    }

    /**
     * The Activity page's save (CreateLeadActivityFragment's, which a list row's Save also calls):
     * Save hands it the activity to post.
     */
    public void setCallback(LeadActivityListAdapter.OnLeadActivitySave onLeadActivitySave) {
        this.onLeadActivitySave = onLeadActivitySave;
    }

    /**
     * Stores each value under the key that onViewCreated reads back. Arguments survive the
     * fragment being recreated by the system, unlike values set directly on fields.
     */
    public static CreateLeadActivityDialog newInstance(String userName, String userId, String companyId, String activityid, String activitytypeid, String activitytype, String leadid) {
        CreateLeadActivityDialog fragment = new CreateLeadActivityDialog();

        Bundle args = new Bundle();
        args.putString("UserName", userName);
        args.putString("UserId", userId);
        args.putString("CompanyId", companyId);
        args.putString("activityid", activityid);
        args.putString("activitytypeid", activitytypeid);
        args.putString("activitytype", activitytype);
        args.putString("leadid", leadid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, and that
        // happens after onCreateView returns, so it is requested here ahead of inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_create_lead_activity, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, which holds when the dialog is made through
        // newInstance.
        Username = getArguments().getString("UserName");
        UserId = getArguments().getString("UserId");
        CompanyId = getArguments().getString("CompanyId");
        activityid = getArguments().getString("activityid");
        activitytypeid = getArguments().getString("activitytypeid");
        activitytype = getArguments().getString("activitytype");
        leadid = getArguments().getString("leadid");


        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run after the arguments are read, because it writes Username and activitytype into
        // the fields.
        UIComponent(view);
    }

    private void UIComponent(View view) {

        dcla_wrapper_activity_name = (TextInputLayout) view.findViewById(R.id.dcla_wrapper_activity_name);
        dcla_wrapper_stage = (TextInputLayout) view.findViewById(R.id.dcla_wrapper_stage);
        dcla_wrapper_assignee = (TextInputLayout) view.findViewById(R.id.dcla_wrapper_assignee);
        dcla_wrapper_duration = (TextInputLayout) view.findViewById(R.id.dcla_wrapper_duration);
        dcla_wrapper_status = (TextInputLayout) view.findViewById(R.id.dcla_wrapper_status);

        dcla_edt_activity_name = (EditText) view.findViewById(R.id.dcla_edt_activity_name);
        dcla_edt_stage = (EditText) view.findViewById(R.id.dcla_edt_stage);
        dcla_edt_assignee = (EditText) view.findViewById(R.id.dcla_edt_assignee);
        dcla_edt_duration = (EditText) view.findViewById(R.id.dcla_edt_duration);
        dcla_edt_status = (EditText) view.findViewById(R.id.dcla_edt_status);

        // Assignee defaults to the current user's name while assignee_id stays null, so if the
        // assignee is never changed, Save falls back to UserId and posts the current user.
        dcla_edt_assignee.setText(Username);
        dcla_edt_activity_name.setText(activitytype);
        // Pre-filled as a one-day range, today To today, in the same "dd-MM-yyyy To dd-MM-yyyy"
        // shape that Save splits on " To ".
        dcla_edt_duration.setText(DateTimeUtils.GetTodaysDate("dd-MM-yyyy") + " To " + DateTimeUtils.GetTodaysDate("dd-MM-yyyy"));
        dcla_edt_status.setText("");

        dcla_img_save = (ImageView) view.findViewById(R.id.dcla_img_save);
        dcla_img_cancel = (ImageView) view.findViewById(R.id.dcla_img_cancel);

        // One listener serves all seven views, and onTouch tells them apart by view id.
        dcla_img_save.setOnTouchListener(this);
        dcla_img_cancel.setOnTouchListener(this);
        dcla_edt_activity_name.setOnTouchListener(this);
        dcla_edt_assignee.setOnTouchListener(this);
        dcla_edt_duration.setOnTouchListener(this);
        dcla_edt_status.setOnTouchListener(this);
        dcla_edt_stage.setOnTouchListener(this);

        // TYPE_NULL makes these fields non-editable, so each one works only as a button that opens
        // its picker.
        dcla_edt_activity_name.setInputType(InputType.TYPE_NULL);
        dcla_edt_assignee.setInputType(InputType.TYPE_NULL);
        dcla_edt_duration.setInputType(InputType.TYPE_NULL);
        dcla_edt_status.setInputType(InputType.TYPE_NULL);
        dcla_edt_stage.setInputType(InputType.TYPE_NULL);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled, so a tap fires once rather than again on the up event.
        // Every path returns false, which leaves the event unconsumed for the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.dcla_img_cancel: {
                    getDialog().dismiss();
                    break;
                }

                case R.id.dcla_img_save: {
                    // Validate shows its own warning toast for the first empty field, so a failure
                    // just returns here and the dialog stays open.
                    Boolean dcla_img_save = Validate();
                    if (dcla_img_save == false) {
                        return false;
                    }
                    // Splitting "A To B" on " To " gives duration[0] = A, the start, and
                    // duration[1] = B, the end. Both are converted from "dd-MM-yyyy" to
                    // "yyyy-MM-dd".
                    String[] duration = dcla_edt_duration.getText().toString().split(" To ");
                    // OnSave takes the end date before the start date. Its arguments are lead id,
                    // activity name, converted end, "0", assignee text, assignee id (UserId when
                    // none was picked), converted start, status id and activity type id.
                    onLeadActivitySave.OnSave(leadid, dcla_edt_activity_name.getText().toString(), DateTimeUtils.ConvertDateFormat(duration[1], "dd-MM-yyyy", "yyyy-MM-dd"), "0", dcla_edt_assignee.getText().toString(),
                            Smart.isStringNullOrEmpty(assignee_id) ? UserId : assignee_id, DateTimeUtils.ConvertDateFormat(duration[0], "dd-MM-yyyy", "yyyy-MM-dd"), status_id, activitytypeid);
                    // The dialog closes right after handing off; posting the activity is left to
                    // the callback.
                    getDialog().dismiss();
                    break;
                }

                case R.id.dcla_edt_duration: {
                    SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                        @Override
                        public void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart, int yearEnd, int monthEnd, int dayEnd) {
                            // The picker's month is zero-based, hence the +1, and day and month
                            // are not zero-padded: day 5 with monthStart 2 gives "5-3-" followed
                            // by the year.
                            String from_date = dayStart + "-" + (monthStart + 1) + "-" + yearStart;
                            String to_date = dayEnd + "-" + (monthEnd + 1) + "-" + yearEnd;
                            dcla_edt_duration.setText(from_date + " To " + to_date);
                        }
                    });
                    smoothDateRangePickerFragment.show(getFragmentManager(), "Datepickerdialog");
                    break;
                }

                case R.id.dcla_edt_activity_name: {
                    {
                        // Fixed activity types, each name paired with its type id. When one is
                        // chosen, onPopUpListDoneClick stores that id in activitytypeid.
                        arrayList = new ArrayList<>();
                        arrayList.add(new PopUpKeyValue("New Activity", "4"));
                        arrayList.add(new PopUpKeyValue("Email", "2"));
                        arrayList.add(new PopUpKeyValue("Meeting/Visit", "3"));
                        arrayList.add(new PopUpKeyValue("Phone Call", "5"));


                        PopUpListWithSearch popUpState = PopUpListWithSearch.newInstance(arrayList, "");
                        popUpState.setCancelable(true);
                        // The tag "activity_name" is the string that onPopUpListDoneClick tests to
                        // route the choice back to this field.
                        popUpState.show(getActivity().getFragmentManager(), "activity_name");
                    }
                    break;
                }
                case R.id.dcla_edt_stage: {
                    {

                        // The condition "1=1" holds for every row, so all stored stages are
                        // listed, keyed by stageid. An empty table gives an empty popup.
                        ArrayList<LeadStageData> list = Smart.Select("1=1", LeadStageData.class);
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            arrayList.add(new PopUpKeyValue(list.get(i).stagename, list.get(i).stageid));
                        }


                        PopUpListWithSearch popUpState = PopUpListWithSearch.newInstance(arrayList, "");
                        popUpState.setCancelable(true);
                        popUpState.show(getActivity().getFragmentManager(), "stage");
                    }
                    break;
                }
                case R.id.dcla_edt_assignee: {
                    // name stays null when the field is empty, which skips the pre-check step
                    // below.
                    String name[] = null;
                    if (dcla_edt_assignee.length() > 0) {
                        String assignee = dcla_edt_assignee.getText().toString();
                        // Splitting on commas lets several names, written back as one comma-joined
                        // string, be matched again. Each part is compared as it stands, without
                        // trimming.
                        name = assignee.split(",");
                    }

                    // Every person except a row named 'Select' is offered, and each starts
                    // unchecked.
                    ArrayList<TabPersonWithGroupMaster> list = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        arrayList.add(new PopUpKeyValue(list.get(i).Name, list.get(i).PersonID, false));
                    }

                    // Pre-check the people already named in the assignee field
                    if (name != null && name.length > 0) {
                        for (int j = 0; j < name.length; j++) {
                            for (int i = 0; i < list.size(); i++) {
                                if (name[j].equalsIgnoreCase(list.get(i).Name)) {
                                    // arrayList and list are built in the same order, so index i
                                    // names the same person in both.
                                    arrayList.get(i).setChecked(true);
                                }
                            }
                        }
                    }

                    PopUpCheckListWithSearch popUpState = PopUpCheckListWithSearch.newInstance(arrayList);
                    popUpState.setCancelable(true);
                    // This multi-select popup pairs with onDoneClick, which tests for the tag
                    // "assignee".
                    popUpState.show(getActivity().getFragmentManager(), "assignee");
                    break;
                }
                case R.id.dcla_edt_status: {
                    {
                        // Lists all status rows by StatusID. The status field starts empty, so a
                        // status must be picked here before Validate lets Save through.
                        ArrayList<TabTodoStatusMaster> list = Smart.Select("1=1", TabTodoStatusMaster.class);
                        arrayList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            arrayList.add(new PopUpKeyValue(list.get(i).Status, list.get(i).StatusID));
                        }

                        PopUpListWithSearch popUpState = PopUpListWithSearch.newInstance(arrayList, "");
                        popUpState.setCancelable(true);
                        popUpState.show(getActivity().getFragmentManager(), "status");
                    }
                    break;
                }
            }
        }

        return false;
    }

    /**
     * Checks activity type, assignee, duration and status in that order and stops at the first
     * empty one. Stage may be left blank.
     */
    private Boolean Validate() {
        Boolean result = false;
        if (Smart.isStringNullOrEmptyOrZero(dcla_edt_activity_name.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Activity Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return result;
        }
        if (Smart.isStringNullOrEmptyOrZero(dcla_edt_assignee.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Assignee.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return result;
        }
        if (Smart.isStringNullOrEmptyOrZero(dcla_edt_duration.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Activity Duration.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return result;
        }
        if (Smart.isStringNullOrEmptyOrZero(dcla_edt_status.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Select Status.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return result;
        }

        return true;
    }

    @Override
    public void OnResponse(String response, String MODULE, String ResponseCode) {
    }

    @Override
    public void onDoneClick(String name, String activityid, String tag) {

        if (tag.equalsIgnoreCase("assignee")) {
            dcla_edt_assignee.setText(name);
            assignee_id = activityid;
            LogUtils.printVerbose("assignee", name + " == " + assignee_id);
        }
    }

    @Override
    public void onPopUpListDoneClick(String name, String activityid, String tag) {

        if (tag.equalsIgnoreCase("status")) {
            dcla_edt_status.setText(name);
            status_id = activityid;
            LogUtils.printVerbose("status", name + " == " + status_id);

        }
        if (tag.equalsIgnoreCase("stage")) {
            dcla_edt_stage.setText(name);
            stage_id = activityid;
            LogUtils.printVerbose("stage", name + " == " + stage_id);
        }
        if (tag.equalsIgnoreCase("activity_name")) {
            dcla_edt_activity_name.setText(name);
            activitytypeid = activityid;
            LogUtils.printVerbose("activity_name", name + " == " + activitytypeid);
        }
    }
    private void GetPredecessor(String activityid) {
        Map<String, String> postParam = new HashMap<>();
        postParam.put("personid",UserId );
        postParam.put("leadid", activityid);
        JSONObject postDataParam = new JSONObject(postParam);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, postDataParam.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "LeadActivity/GetPredecessorActivity/DeviceType=Android", body, WebURLCode.GET_LEAD_PREDECESSOR_ACTIVITY_URL_CODE);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
