/*
 * Shows one telecalling record and lets the user change its status, assignee, follow-up date, end
 * date, comment or items. On view creation it reads the user and company ids from shared
 * preferences and the record id from its arguments. It then posts a fetch whose response fills the
 * fields and stores the status, assignee and item ids. Tapping an editable field opens a
 * TelecallingChangsDialogue, whose save callback onSaveClick maps the change to a server type and
 * posts an update. A successful update sets isDataUpdate and fetches the record again, and that
 * re-read record becomes the activity's RESULT_OK data.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.Location.CallRecordingService;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.TelecallingActivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.TelecallingChangsDialogue;
import app.welralor.entities.GetTeleCaalingReocrdEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * One instance acts as the listener for pop-up picks, web responses, back presses, field touches
 * and dialog saves, so every callback reads and writes the same id fields and dialog reference
 * below.
 */
public class UpdateTelecallingFragment extends Fragment implements PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, TelecallingActivity.OnBackPressedListener, View.OnTouchListener, TelecallingChangsDialogue.OnClickSaveChanges {

    /**
     * Root of the inflated layout; UIComponent looks up every field through it, so it must be set
     * before UIComponent runs.
     */
    private View itemView;
    /**
     * The three visibility flags are only written by setUserVisibleHint.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    private String UserId;
    private String CompanyId;
    /**
     * Request code held for a contact permission result.
     */
    private int DIALOG_CONTACT_PERMISSION_RESULT = 1221;
    /**
     * Record id taken from the arguments under "telecallingid"; it is sent with every fetch and
     * update and returned in the result intent, and it stays null if no arguments were given.
     */
    private String telecallingid;
    /**
     * Server ids that go with the displayed assignee, status and item names; the record fetch
     * fills them, and the dialogs and the result intent read them.
     */
    private String assignee_id;
    private String status_id;
    private String items_id;
    private String client_id;
    private EditText edt_update_telecalling_telecalling_name;
    private EditText edt_update_telecalling_campaign_name;
    private EditText edt_update_telecalling_client_name;
    private EditText edt_update_telecalling_followup_date;
    private EditText edt_update_telecalling_assignee;
    private EditText edt_update_telecalling_status;
    private EditText edt_update_telecalling_start_date;
    private EditText edt_update_telecalling_end_date;
    private EditText edt_update_telecalling_contact_person;
    private EditText edt_update_telecalling_comment;
    private EditText edt_update_telecalling_items;
    /**
     * Only the most recently opened change dialog; pop-up picks and status-list responses are
     * forwarded to it.
     */
    private TelecallingChangsDialogue telecallingChangsDialogue;
    /**
     * Once set to true it is never cleared, so every later record fetch with a non-empty record
     * also sets the activity result.
     */
    private boolean isDataUpdate = false;

    /**
     * The bundle is stored as the fragment arguments; init reads the record id from it under the
     * "telecallingid" key.
     */
    public static UpdateTelecallingFragment newInstance(Bundle bundle) {
        UpdateTelecallingFragment updateTelecallingFragment = new UpdateTelecallingFragment();
        updateTelecallingFragment.setArguments(bundle);
        return updateTelecallingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_update_telecalling, container, false);
        // init runs first because UIComponent may start the fetch right away, and that request
        // needs UserId, CompanyId and telecallingid.
        init();
        UIComponent();
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Records which lifecycle state applied when visibility changed: visible and resumed, visible
     * but not yet resumed, or hidden after having been shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    private void init() {

        // Missing preference values fall back to empty strings, so requests still send both keys
        // with an empty value.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        Bundle bundle = getArguments();
        if (bundle != null) {
            telecallingid = getArguments().getString("telecallingid");
        }
    }

    private void UIComponent() {

        // Name, client, campaign and start and end date fields are disabled and shown read-only;
        // text colours are set by hand because a disabled EditText would otherwise render in its
        // disabled style.
        edt_update_telecalling_telecalling_name = itemView.findViewById(R.id.edt_update_telecalling_telecalling_name);
        edt_update_telecalling_telecalling_name.setEnabled(false);
        edt_update_telecalling_telecalling_name.setTextColor(getResources().getColor(R.color.white));
        edt_update_telecalling_client_name = itemView.findViewById(R.id.edt_update_telecalling_client_name);
        edt_update_telecalling_client_name.setEnabled(false);
        edt_update_telecalling_client_name.setTextColor(getResources().getColor(R.color.white));
        edt_update_telecalling_followup_date = itemView.findViewById(R.id.edt_update_telecalling_followup_date);
        edt_update_telecalling_campaign_name = itemView.findViewById(R.id.edt_update_telecalling_campaign_name);
        edt_update_telecalling_campaign_name.setEnabled(false);
        edt_update_telecalling_campaign_name.setTextColor(getResources().getColor(R.color.black));
        edt_update_telecalling_assignee = itemView.findViewById(R.id.edt_update_telecalling_assignee);
        edt_update_telecalling_status = itemView.findViewById(R.id.edt_update_telecalling_status);
        edt_update_telecalling_start_date = itemView.findViewById(R.id.edt_update_telecalling_start_date);
        edt_update_telecalling_start_date.setEnabled(false);
        edt_update_telecalling_start_date.setTextColor(getResources().getColor(R.color.black));
        edt_update_telecalling_end_date = itemView.findViewById(R.id.edt_update_telecalling_end_date);
        edt_update_telecalling_end_date.setEnabled(false);
        edt_update_telecalling_end_date.setTextColor(getResources().getColor(R.color.black));
        edt_update_telecalling_contact_person = itemView.findViewById(R.id.edt_update_telecalling_contact_person);
        // The contact number is not focusable but is clickable and underlined, so a tap acts like
        // a link and goes to onTouch instead of opening the keyboard.
        edt_update_telecalling_contact_person.setFocusable(false);
        edt_update_telecalling_contact_person.setClickable(true);
        edt_update_telecalling_contact_person.setTextColor(getResources().getColor(R.color.white));
        edt_update_telecalling_contact_person.setPaintFlags(edt_update_telecalling_contact_person.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        edt_update_telecalling_comment = itemView.findViewById(R.id.edt_update_telecalling_comment);
        // InputType.TYPE_NULL stops the soft keyboard for comment and items, so these values
        // change only through the dialog opened in onTouch.
        edt_update_telecalling_comment.setInputType(InputType.TYPE_NULL);
        edt_update_telecalling_items = itemView.findViewById(R.id.edt_update_telecalling_items);
        edt_update_telecalling_items.setInputType(InputType.TYPE_NULL);

        // All seven fields share this fragment as touch listener; onTouch tells them apart by view
        // id.
        edt_update_telecalling_contact_person.setOnTouchListener(this);
        edt_update_telecalling_followup_date.setOnTouchListener(this);
        edt_update_telecalling_status.setOnTouchListener(this);
        edt_update_telecalling_end_date.setOnTouchListener(this);
        edt_update_telecalling_assignee.setOnTouchListener(this);
        edt_update_telecalling_comment.setOnTouchListener(this);
        edt_update_telecalling_items.setOnTouchListener(this);

        // Without a connection only a toast is shown and the fields stay empty, so the ids used by
        // the dialogs stay null.
        if (Smart.isInternetAvailable(getActivity())) {
            GetTeleCallingReocrd();
        } else {
            CustomToast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Posts the PersonID, CompanyId and telecallingid triple as JSON; the reply comes back
     * asynchronously through OnResponse, not as a return value.
     */
    private void GetTeleCallingReocrd() {
        String url = WebAPIConstants.MAIN_URL + "DumpMaster/GetTeleCaalingReocrd/DeviceType=Android";
        // serializeNulls makes a missing id appear as a JSON null instead of dropping the key, so
        // the server always sees all three keys.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> postData = new HashMap<>();
        postData.put("PersonID", UserId);
        postData.put("CompanyId", CompanyId);
        postData.put("telecallingid", telecallingid);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, (gson.toJson(postData)));
        try {
            // The request code GET_TELECALLING_RECORD_URL_CODE is how OnResponse tells this fetch apart from the other
            // calls.
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_TELECALLING_RECORD_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one field change: type names the server field (for example "status" or "enddate") and
     * value its new value. comment is added as "Comment" only when type is "nextfollowupdate" and
     * is ignored otherwise.
     */
    private void UpdateTeleCaalingData(String type, String value, String comment) {
        String url = WebAPIConstants.MAIN_URL + "DumpMaster/UpdateTeleCaalingData/DeviceType=Android";
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> postData = new HashMap<>();
        postData.put("PersonID", UserId);
        postData.put("CompanyId", CompanyId);
        postData.put("telecallingid", telecallingid);
        postData.put("Type", type);
        postData.put("Value", value);
        if (type.equals("nextfollowupdate")) postData.put("Comment", comment);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, (gson.toJson(postData)));
        try {
            // Request code UPDATE_TELECALLING_DATA_URL_CODE is handled in OnResponse, which shows the outcome and refreshes
            // the record on success.
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.UPDATE_TELECALLING_DATA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pick made in a pop-up list is passed on to the open change dialog; if none was ever
     * opened, the pick is dropped.
     */
    @Override
    public void onPopUpListDoneClick(String id, String name, String Flag) {

        if (telecallingChangsDialogue != null)
            telecallingChangsDialogue.onPopUpListDoneClick(id, name, Flag);
    }

    /**
     * Routes each web reply by the request code it was started with; codes not listed here are
     * ignored.
     */
    @Override
    public void OnResponse(String requestCode, String ecodeCode, String response) {

        switch (requestCode) {

            case WebURLCode.GET_TELECALLING_RECORD_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    // Parsing and view updates are posted with runOnUiThread, which runs at once
                    // when already on the UI thread and otherwise queues the work there, because
                    // views may only be touched on that thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTeleCaalingReocrdEntity entity = Smart.GetGSON().fromJson(response, GetTeleCaalingReocrdEntity.class);
                            // Only the first element of arr_data is shown; a false status code or
                            // an empty list leaves every field and id as it was.
                            if (entity.statuscode && entity.getArr_data().size() > 0) {
                                edt_update_telecalling_telecalling_name.setText(entity.getArr_data().get(0).getTelecallingname());
                                edt_update_telecalling_campaign_name.setText(entity.getArr_data().get(0).getCampaignname());
                                edt_update_telecalling_client_name.setText(entity.getArr_data().get(0).getClientname());
                                edt_update_telecalling_followup_date.setText(entity.getArr_data().get(0).getNextfollowupdate());
                                edt_update_telecalling_start_date.setText(entity.getArr_data().get(0).getStartdate());
                                edt_update_telecalling_end_date.setText(entity.getArr_data().get(0).getEnddate());
                                edt_update_telecalling_assignee.setText(entity.getArr_data().get(0).getTelecaalingassigneename());
                                // The ids are kept beside the visible names so that the dialogs
                                // can preselect the current entry and the result intent can report
                                // the ids.
                                assignee_id = entity.getArr_data().get(0).getTelecallingassigneeid();
                                edt_update_telecalling_status.setText(entity.getArr_data().get(0).getStatus());
                                status_id = entity.getArr_data().get(0).getStatusid();
                                edt_update_telecalling_contact_person.setText(entity.getArr_data().get(0).getContactpersonno());
                                edt_update_telecalling_comment.setText(entity.getArr_data().get(0).getRemark());
                                edt_update_telecalling_items.setText(entity.getArr_data().get(0).getTelecallingitems());
                                items_id = entity.getArr_data().get(0).getTelecallingitemsid();

                                // isDataUpdate is set only after a successful UPDATE_TELECALLING_DATA_URL_CODE update, so the
                                // result is built from the record as re-read after that update.
                                // Null ids and names go into the result as empty strings.
                                if (isDataUpdate) {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("telecallingid", telecallingid);
                                    returnIntent.putExtra("itemid", Smart.isStringNullOrEmpty(items_id) ? "" : items_id);
                                    returnIntent.putExtra("Item Name", Smart.isStringNullOrEmpty(edt_update_telecalling_items.getText().toString()) ? "" : edt_update_telecalling_items.getText().toString());
                                    returnIntent.putExtra("statusid", Smart.isStringNullOrEmpty(status_id) ? "" : status_id);
                                    returnIntent.putExtra("statusname", Smart.isStringNullOrEmpty(edt_update_telecalling_status.getText().toString()) ? "" : edt_update_telecalling_status.getText().toString());
                                    // Only the result is set here; the activity is not finished,
                                    // so the caller receives it when the user leaves the screen.
                                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                }
                            }
                        }
                    });
                }
                break;

            case WebURLCode.UPDATE_TELECALLING_DATA_URL_CODE:
                // Unlike GET_TELECALLING_RECORD_URL_CODE, this response is parsed without an empty check.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        // On success the record is read again so the fields show what the server
                        // stored; on failure the server's error message is shown and isDataUpdate
                        // stays unchanged.
                        if (entity.statuscode) {
                            CustomToast.makeText(getActivity(), "Data Update Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            isDataUpdate = true;
                            GetTeleCallingReocrd();
                        } else {
                            CustomToast.makeText(getActivity(), entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;

            // The status list is requested by the dialog, but its reply arrives here because this
            // fragment is the WebService listener, so it is passed on to the dialog.
            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                if (telecallingChangsDialogue != null) {
                    telecallingChangsDialogue.OnResponse(requestCode, ecodeCode, response);
                }
                break;
        }
    }

    /**
     * With more than one back stack entry the top entry is popped; with one or none the activity
     * finishes, for example a count of 1 closes the whole screen.
     */
    @Override
    public void onBackPressed() {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Acts only on ACTION_UP, so a tap opens one dialog once instead of once per touch event.
     * Handled fields return true to consume the touch, and every other action or view returns
     * false so default handling goes on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (view.getId()) {
                    case R.id.edt_update_telecalling_items:
                        // The item dialog receives the type, the current item id and the displayed
                        // names; on save, onSaveClick gets the value back with type "Item".
                        Bundle Itembundle = new Bundle();
                        Itembundle.putString(Constants.Type, "Item");
                        Itembundle.putString("id", items_id);
                        Itembundle.putString("Value", edt_update_telecalling_items.getText().toString());
                        // Each tap replaces the stored dialog, and only that latest dialog gets
                        // forwarded pop-up and GET_TELECALLING_STATUS_URL_CODE callbacks.
                        telecallingChangsDialogue = TelecallingChangsDialogue.newInstance(Itembundle);
                        telecallingChangsDialogue.show(getActivity().getFragmentManager(), "TelecallingChangsDialog");
                        telecallingChangsDialogue.setCancelable(false);
                        telecallingChangsDialogue.setFragmentManager(getActivity().getSupportFragmentManager());
                        return true;

                    case R.id.edt_update_telecalling_comment:
                        // The comment dialog gets no id, only the current remark text.
                        Bundle Commentbundle = new Bundle();
                        Commentbundle.putString(Constants.Type, Constants.Comment);
                        Commentbundle.putString("Value", edt_update_telecalling_comment.getText().toString());
                        telecallingChangsDialogue = TelecallingChangsDialogue.newInstance(Commentbundle);
                        telecallingChangsDialogue.show(getActivity().getFragmentManager(), "TelecallingChangsDialog");
                        telecallingChangsDialogue.setCancelable(false);
                        telecallingChangsDialogue.setFragmentManager(getActivity().getSupportFragmentManager());
                        return true;

                    case R.id.edt_update_telecalling_assignee:
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.Type, "Assignee");
                        bundle.putString("id", assignee_id);
                        bundle.putString("Value", edt_update_telecalling_assignee.getText().toString());
                        telecallingChangsDialogue = TelecallingChangsDialogue.newInstance(bundle);
                        telecallingChangsDialogue.show(getActivity().getFragmentManager(), "TelecallingChangsDialog");
                        telecallingChangsDialogue.setCancelable(false);
                        telecallingChangsDialogue.setFragmentManager(getActivity().getSupportFragmentManager());
                        return true;

                    case R.id.edt_update_telecalling_contact_person:
                        // An empty number only shows a toast; otherwise the call details are saved
                        // before the dialer opens.
                        if (!Smart.isStringNullOrEmpty(edt_update_telecalling_contact_person.getText().toString())) {
                            if (edt_update_telecalling_contact_person.getText().toString().length() > 0) {
                                SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
                                // The number, call type "X" and current status id are written to
                                // shared preferences before CallRecordingService starts.
                                sharedPrefManager.SetSPDataString("SP_CALL_ID", edt_update_telecalling_contact_person.getText().toString());
                                sharedPrefManager.SetSPDataString("SP_CALL_TYPE", "X");
                                sharedPrefManager.SetSPDataString("SP_CALL_STATUS_ID", status_id);
                                Intent intent = new Intent(getActivity(), CallRecordingService.class);
                                getActivity().startService(intent);

                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself; FLAG_ACTIVITY_NEW_TASK starts it as a
                                // separate task.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", edt_update_telecalling_contact_person.getText().toString(), null));
                                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(callIntent);
                            }
                        } else {
                            CustomToast.makeText(getActivity(), "Number Not Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                        return true;

                    case R.id.edt_update_telecalling_followup_date:
                        // The follow-up date dialog receives the displayed date as its starting
                        // value; its save also returns a comment, which is sent together with the
                        // new date.
                        Bundle Datebundle = new Bundle();
                        Datebundle.putString(Constants.Type, "FollowupDate");
                        Datebundle.putString("Value", edt_update_telecalling_followup_date.getText().toString());
                        telecallingChangsDialogue = TelecallingChangsDialogue.newInstance(Datebundle);
                        telecallingChangsDialogue.show(getActivity().getFragmentManager(), "TelecallingChangsDialog");
                        telecallingChangsDialogue.setCancelable(false);
                        telecallingChangsDialogue.setFragmentManager(getActivity().getSupportFragmentManager());
                        return true;

                    case R.id.edt_update_telecalling_status:
                        Bundle statusbundle = new Bundle();
                        statusbundle.putString(Constants.Type, "Status");
                        statusbundle.putString("id", status_id);
                        statusbundle.putString("Value", edt_update_telecalling_status.getText().toString());
                        telecallingChangsDialogue = TelecallingChangsDialogue.newInstance(statusbundle);
                        telecallingChangsDialogue.show(getActivity().getFragmentManager(), "TelecallingChangsDialog");
                        telecallingChangsDialogue.setCancelable(false);
                        telecallingChangsDialogue.setFragmentManager(getActivity().getSupportFragmentManager());
                        return true;

                    case R.id.edt_update_telecalling_end_date:
                        Bundle EndDatebundle = new Bundle();
                        EndDatebundle.putString(Constants.Type, Constants.CHANGE_DUE_DATE);
                        EndDatebundle.putString("Value", edt_update_telecalling_end_date.getText().toString());
                        telecallingChangsDialogue = TelecallingChangsDialogue.newInstance(EndDatebundle);
                        telecallingChangsDialogue.show(getActivity().getFragmentManager(), "TelecallingChangsDialog");
                        telecallingChangsDialogue.setCancelable(false);
                        telecallingChangsDialogue.setFragmentManager(getActivity().getSupportFragmentManager());
                        return true;
                }
                break;
        }
        return false;
    }

    /**
     * Translates the dialog's type into the server field name and sends one update. Each check
     * tests the current value of type, which earlier branches may have rewritten, so the order of
     * the checks matters if a rewritten name ever equals a later label. A type that matches none
     * of them sends nothing.
     */
    @Override
    public void onSaveClick(String value, String comment, String type) {

        if (type.equals("Status")) {
            type = "status";
            UpdateTeleCaalingData(type, value, "");
        }
        if (type.equals("FollowupDate")) {
            type = "nextfollowupdate";
            // Slashes become dashes before conversion, so a picked value of 05/03/2024 is passed
            // as 05-03-2024 together with the patterns dd-MM-yyyy and yyyy-MM-dd.
            String date = value.replace("/", "-");
            String dateconv = DateTimeUtils.ConvertDateFormat(date, "dd-MM-yyyy", "yyyy-MM-dd");
            UpdateTeleCaalingData(type, dateconv, comment);
        }
        if (type.equals("Assignee")) {
            // The assignee change is sent under the type name "Assignee" unchanged, with the value
            // returned by the dialog.
            UpdateTeleCaalingData(type, value, "");
        }
        if (type.equals(Constants.CHANGE_DUE_DATE)) {
            type = "enddate";
            // For the due date the new date is read from the comment argument, not from value, and
            // no slash replacement is done first.
            String dateconv = DateTimeUtils.ConvertDateFormat(comment, "dd-MM-yyyy", "yyyy-MM-dd");
            UpdateTeleCaalingData(type, dateconv, "");
        }
        if (type.equals(Constants.Comment)) {
            type = Constants.COMMENT;
            UpdateTeleCaalingData(type, comment, "");
        }
        if (type.equals("Item")) {
            // The item change is sent as "telecallingproduct", using comment as the new value.
            UpdateTeleCaalingData("telecallingproduct", comment, "");
        }
    }

    /**
     * Writes a one-contact vCard 3.0 file under the Melvavan/Document folder of external storage
     * and then hands its path to Smart.OpenVCFDocument.
     */
    private void GenerateVcf(String vcf_name, String phqoneno) {

        File vcfFile, direct;
        direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Melvavan/Document");

        // mkdirs also creates any missing parent folders.
        if (!direct.exists()) {
            direct.mkdirs();
        }

        // The file name is the given name plus "_contact.vcf", so the name "Sales" gives
        // Sales_contact.vcf; FileWriter replaces any existing file of that name.
        vcfFile = new File(direct, vcf_name + "_" + "contact.vcf");
        long fileSize = vcfFile.length() / 1024;
        try {
            FileWriter fwriter = new FileWriter(vcfFile);
            BufferedWriter out = new BufferedWriter(fwriter);
            StringBuilder buf = new StringBuilder();
            // Each vCard line ends with CRLF, which is the line ending the vCard format uses.
            buf.append("BEGIN:VCARD" + "\r\n");
            buf.append("VERSION:3.0" + "\r\n");
            buf.append("NAME:" + vcf_name + "\r\n");
            buf.append("TEL;TYPE=WORK,VOICE:" + phqoneno + "\r\n");
            buf.append("END:VCARD" + "\r\n");

            out.write(buf.toString());
            out.flush();
            out.close();
            String path = vcfFile.getPath();
            Smart.OpenVCFDocument(getActivity(), path);
        } catch (IOException e) {
            e.printStackTrace();
            CustomToast.makeText(getActivity(), "Error :" + e, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * Passes the result straight to the superclass with no handling of its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
