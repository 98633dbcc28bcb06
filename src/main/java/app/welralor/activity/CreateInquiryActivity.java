/*
 * Lets the user fill in an inquiry form and send it, blank for a new inquiry or filled from the
 * server for an existing one, and hands a result back to the screen that opened it. onCreate reads
 * the ticket id, list position and current user, wires the fields, and then requests the stored
 * record whether the inquiry is new or not. Every request passes a request id, and OnResponse uses
 * it to pick the branch that parses the reply with Gson and posts view changes with runOnUiThread.
 * Three of the four requests put a new ProgressDialog into the shared progressDialog field, and
 * their reply branches dismiss it. The assignee, inquiry type and client popups report back
 * through onPopUpListDoneClick, which fills the field text and the matching id field that
 * SaveInquiry later sends. The fetchClient and clientid fields together decide whether typing in
 * the client box starts a search and which client is saved.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.InquiryRecordEntity;
import app.welralor.entities.InquiryTypeEntity;
import app.welralor.entities.SaveInquiryEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Screen for creating a new inquiry or editing an existing one. An empty InquiryTicketID means a
 * new inquiry. Server replies come back through OnResponse and are told apart by request id: GET_INQUIRY_RECORD_URL_CODE
 * loads the record, SAVE_INQUIRY_URL_CODE saves it, GET_CLIENT_URL_CODE searches clients and GET_INQUIRY_TYPE_URL_CODE lists inquiry types.
 */
public class CreateInquiryActivity extends AppCompatActivity implements WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, YesNoAlertDialogListener, CustomDrawableEditText.DrawableClickListener {

    /**
     * Inquiry type is read only through edt_inquiry_type's touch handler and popup. The assignee
     * field works the same way; the date field opens a picker.
     */
    private EditText txtTitle, txtInquirerEmail, txtDate, txtAssignedTo, txtDesc, edt_inquiry_type;
    private WebView ci_wv_remarks;
    private Button ci_btn_add_client;
    private RelativeLayout content_create_inquiry;
    /**
     * Popup tags passed to show(). onPopUpListDoneClick compares them to learn which popup a
     * choice came from, so each tag must stay distinct.
     */
    private final String POPUP_ASSIGNED_TO = "assignedto";
    private final String POPUP_INQUIRY_TYPE = "inquirytype";
    public static final String POPUP_CLIENT = "popup_client";
    private ProgressDialog progressDialog;
    /**
     * Name, PersonId and CompanyId come from shared preferences and default to empty strings.
     * InquiryTicketID comes from the intent, and an empty value selects the new-inquiry paths in
     * save, validation and back handling.
     */
    private String Name, PersonId, CompanyId, InquiryTicketID;
    /**
     * When false, the client TextWatcher still shows or hides the clear icon but does not search.
     * It is set false after a client is picked or loaded, and true again when the field is
     * emptied.
     */
    private boolean fetchClient;
    private CustomDrawableEditText edtClientName;
    /**
     * Stays null until an assignee is picked or loaded with the record. ClearAll sets it back to
     * null.
     */
    private String assigned_id;
    /**
     * Id of the client chosen from the master list. It is empty while the name is only typed, and
     * Validate refuses to save in that state.
     */
    private String clientid = "";
    private KeyValueSpinner adapter_convert_to, adapter_inq_type;
    /**
     * inquiry_type_id is null until a type is picked or loaded. SaveInquiry then fills in a
     * default and keeps it in this field.
     */
    private String converts_to_id, inquiry_type_id;
    /**
     * Cache of inquiry types from the server. Once it is non-empty, touching the type field reuses
     * it instead of sending another request.
     */
    private ArrayList<InquiryTypeEntity.Data> arr_inqiry_type;
    /**
     * List position handed in by the caller as a string. It is returned unchanged after a
     * successful update.
     */
    private String Position;
    /**
     * Set true only when a save starts from the back-button prompt. The save reply uses it to
     * choose between closing the screen and clearing the form.
     */
    private boolean BackPressed = false;
    private Activity CurrentActivity = this;
    private static final String TAG= CreateInquiryActivity.class.getSimpleName();

    /**
     * Sets up the toolbar with an up arrow. The up arrow is handled in onOptionsItemSelected the
     * same way as the back key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_inquiry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts with client search enabled, so the first name typed triggers a lookup.
        fetchClient = true;
        init();
        UIComponent();
        // Must follow init and UIComponent. The request needs InquiryTicketID and PersonId from
        // init, and its reply writes into the views that UIComponent looks up.
        GetInquiryRecord();
    }

    /**
     * Precondition: the launching intent must carry extras with an inquiryticketid string, empty
     * for a new inquiry. A missing key gives null, and the later InquiryTicketID.equals checks
     * would then throw.
     */
    private void init() {
        InquiryTicketID = getIntent().getExtras().getString("inquiryticketid");
        Position = getIntent().getExtras().getString("position");
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        PersonId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        Name = sharedPrefManager.GetSPDataString("SP_Name", "");
        arr_inqiry_type = new ArrayList<>();
    }

    private void UIComponent() {
        content_create_inquiry = (RelativeLayout) findViewById(R.id.content_create_inquiry);
        txtTitle = (EditText) findViewById(R.id.ci_edt_title);
        txtInquirerEmail = (EditText) findViewById(R.id.ci_edt_inquirer_email);
        txtDate = (EditText) findViewById(R.id.ci_edt_inquiry_date);
        edtClientName = (CustomDrawableEditText) findViewById(R.id.ci_edt_client_name);
        txtAssignedTo = (EditText) findViewById(R.id.ci_edt_assigned_to);
        txtDesc = (EditText) findViewById(R.id.ci_edt_desc);
        edt_inquiry_type = (EditText) findViewById(R.id.ci_edt_inquiry_type);
        ci_btn_add_client = (Button) findViewById(R.id.ci_btn_add_client);
        ci_wv_remarks = (WebView) findViewById(R.id.ci_wv_remarks);

        // The default date is today. For an existing inquiry the loaded record overwrites it.
        txtDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // These three fields route taps to onTouch, which opens a picker or popup. onTouch returns
        // true, so the fields' own touch handling never runs.
        txtDate.setOnTouchListener(this);
        txtAssignedTo.setOnTouchListener(this);
        edt_inquiry_type.setOnTouchListener(this);
        // TYPE_NULL keeps the keyboard from opening, so the assignee can only come from the popup.
        txtAssignedTo.setInputType(InputType.TYPE_NULL);

        // The current user's name is shown while assigned_id is still null. SaveInquiry sends
        // PersonId in that case, so the text and the saved id agree.
        txtAssignedTo.setText(Name);

        edtClientName.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            // Pause before searching. Each keystroke restarts it, so a search runs 1000 ms after
            // the last change.
            private final long DELAY = 1000; // milliseconds
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count){
                try {
                    // restart the delay on every change so the search runs only after typing pauses
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the Timer's own thread, so all view
                                    // changes and the search start are posted to the main thread.
                                    runOnUiThread(() -> {
                                        // For example, typing "Ac" and pausing gives length 2 with
                                        // fetchClient true, so GetClient("Ac") runs. A single "A"
                                        // only shows the clear icon.
                                        if (s.length() > 0) {
                                            // Shows the clear icon on the right. onClick at the
                                            // end of the class handles taps on it.
                                            edtClientName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                            // The delay makes the fetchClient check happen one
                                            // second after a pick or load has set the text. By
                                            // then fetchClient is already false, so the picked
                                            // name does not start another search.
                                            if (s.length() > 1 && fetchClient) {
                                                GetClient(s.toString());
                                            }
                                        } else {
                                            // An empty field loses its clear icon and gets text
                                            // input back. Picking a client sets the input type to
                                            // TYPE_NULL, so this is what lets the user type a new
                                            // name. The picked client goes with its name, so a
                                            // name typed next is not saved under it, and client
                                            // search is turned back on for it.
                                            edtClientName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                            edtClientName.setInputType(InputType.TYPE_CLASS_TEXT);
                                            clientid = "";
                                            fetchClient = true;
                                        }
                                    });
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Right-drawable taps go to this activity's onClick(DrawablePosition, EditText).
        edtClientName.setDrawableClickListener(this);

        // Starts at the root layout so that tapping any non-input area hides the keyboard.
        setupUI(content_create_inquiry);

        // Opens the client master screen with the typed name as the "Client" extra. It uses
        // startActivity, so no result comes back here, and the new client must then be searched
        // and picked.
        ci_btn_add_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent client = new Intent(CurrentActivity, ClientMasterActivity.class);
                client.putExtra("Client",edtClientName.getText().toString());
                startActivity(client);
            }
        });
    }

    /**
     * Walks the view tree depth-first. Every view that is not an EditText, containers included,
     * gets a listener that hides the soft keyboard. The listener returns false, so the touch still
     * reaches the view's normal handling. Any touch listener already set on such a view is
     * replaced.
     */
    public void setupUI(View view) {

        try {
            // Set up touch listener for non-text box views to hide keyboard.
            if (!(view instanceof EditText)) {

                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        Smart.hideSoftKeyboard(CurrentActivity);
                        return false;

                    }

                });
            }

            //If a layout container, iterate over children and seed recursion.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                    View innerView = ((ViewGroup) view).getChildAt(i);

                    setupUI(innerView);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates the menu that holds the save item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_multiple_time_entry, menu);
        return true;
    }

    /**
     * Up repeats the back-key rule: it prompts to save only for a new inquiry that has both a
     * client name and a title. It returns true so that nothing else handles it. Save validates
     * first and leaves BackPressed false, so a successful new save clears the form instead of
     * closing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                if (edtClientName.length() > 0 && txtTitle.length() > 0) {
                    if (InquiryTicketID.equals("")) {
                        Smart.showYesNoDialog(CurrentActivity, "Alert", "Do You Want To Save?", "Yes", "No", true, 101, this, getSupportFragmentManager());
                    } else {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }
                return true;
            case R.id.menu_mte_Save:
                if (Validate()) {
                    SaveInquiry();
                }
                break;
            default:
                break;
        }

        // Save and other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resets the form after a new inquiry is saved without leaving the screen. The date goes back
     * to today, the assignee back to the current user, and the client to a new search.
     */
    public void ClearAll() {
        txtTitle.setText("");
        txtInquirerEmail.setText("");
        txtDate.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // Emptying the client text also makes the TextWatcher, one second later, clear clientid
        // again and switch the field back to text input. It is TYPE_NULL after a pick.
        edtClientName.setText("");
        clientid = "";
        fetchClient = true;
        txtAssignedTo.setText(Name);
        // With assigned_id null, a later save sends PersonId, which matches the Name restored just
        // above.
        assigned_id = null;
        txtDesc.setText("");
        edt_inquiry_type.setText("");
        // With inquiry_type_id null, SaveInquiry again applies its new-inquiry default.
        inquiry_type_id = null;
    }

    /**
     * Acts only on ACTION_UP, so one tap opens a single dialog. Returning true for every event
     * consumes it and keeps these fields from taking focus and showing the keyboard.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.ci_edt_assigned_to:
                    int size;
                    size = 0;
                    // Reads the local person table without rows named 'Select'. Each row becomes a
                    // popup entry with the name as text and PersonID as id.
                    ArrayList<TabPersonMaster> arr_assigned_to = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                    for (size = 0; size < arr_assigned_to.size(); size++) {
                        list.add(new PopUpKeyValue(arr_assigned_to.get(size).Name, arr_assigned_to.get(size).PersonID, false));
                    }
                    PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, "");
                    dialogFragment.setCancelable(true);
                    dialogFragment.show(getFragmentManager(), POPUP_ASSIGNED_TO);
                    break;
                // The picker is seeded from the date text now shown, so reopening it starts at the
                // last chosen date.
                case R.id.ci_edt_inquiry_date:
                    WelralorDatePickerDialog minuteTypePickerDialog = new WelralorDatePickerDialog();
                    minuteTypePickerDialog.setMinDate(false);
                    minuteTypePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(CurrentActivity, txtDate.getText().toString()));
                    minuteTypePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(CurrentActivity, txtDate.getText().toString()));
                    minuteTypePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    minuteTypePickerDialog.setDateControlView(txtDate);
                    break;
                case R.id.ci_edt_inquiry_type:
                    // The first touch fetches the types, and the reply branch opens the popup.
                    // Later touches reuse the cached list.
                    if (arr_inqiry_type.size() > 0) {
                        LoadInquiryType(arr_inqiry_type);
                    } else {
                        GetInquiryType();
                    }
                    break;
            }

        }
        return true;
    }

    /**
     * Sends inquiryticketid and personid as JSON. serializeNulls keeps a null value as an explicit
     * JSON null instead of dropping the key, and pretty printing only adds whitespace. It runs for
     * new inquiries too, with an empty ticket id.
     */
    private void GetInquiryRecord() {
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> param = new HashMap<>();
        param.put("inquiryticketid", InquiryTicketID);
        param.put("personid", PersonId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(param).toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Data...");
            progressDialog.setCancelable(false);
            // The dialog cannot be cancelled by the user. The GET_INQUIRY_RECORD_URL_CODE branch
            // of OnResponse is what dismisses it.
            progressDialog.show();
            // The GET_INQUIRY_RECORD_URL_CODE id routes the reply to the record-loading branch of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "GetInquiryRecord", body, WebURLCode.GET_INQUIRY_RECORD_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body with org.json instead of Gson. FetchDataProgressDialog is used here, so the
     * progressDialog field is not touched, and the type reply branch never dismisses it.
     */
    private void GetInquiryType() {
        Map<String, String> Paramiteams = new HashMap<>();
        Paramiteams.put("companyid", CompanyId);
        Paramiteams.put("personid", PersonId);
        JSONObject json = new JSONObject(Paramiteams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            // The GET_INQUIRY_TYPE_URL_CODE id routes the reply to the inquiry type branch of OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "Inquiry/GetInquiryMaster/DeviceType=Android", body, WebURLCode.GET_INQUIRY_TYPE_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Assembles every form value into one JSON body. The ids come from the fields set by the
     * popups or by the loaded record, not from the visible text.
     */
    private void SaveInquiry() {
        String clientIdToSave = Smart.isStringNullOrEmpty(clientid) ? "" : clientid;
        if (adapter_convert_to != null)
            converts_to_id = "1";

        // The else goes with the inner if. If no type was picked or loaded, a new inquiry sends
        // "2" and an existing one sends "1". The default then stays in the field for later saves.
        if (inquiry_type_id == null)
            if (InquiryTicketID.equals(""))
                inquiry_type_id = "2";
            else
                inquiry_type_id = "1";

        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, String> param = new HashMap<>();
        // The server receives "0" as the ticket id of a new inquiry.
        param.put("inquiryticketid", InquiryTicketID.equals("") ? "0" : InquiryTicketID);
        param.put("title", txtTitle.getText().toString());
        // The shown date is converted by DateTimeUtils from its display form into the request
        // form.
        param.put("date", DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, txtDate.getText().toString()));
        // The inquirer name sent is the logged-in user's name from preferences, not a form field.
        param.put("inquirername", Name);
        param.put("inquireremail", txtInquirerEmail.getText().toString());
        param.put("assignedby", PersonId);

        // If no assignee was picked from the popup or loaded with the inquiry, the inquiry is
        // assigned to the current user. This matches the name shown by default.
        param.put("assignedto", assigned_id == null ? PersonId : assigned_id);
        // Remarks are sent empty. Remarks loaded into the WebView are only shown and are not read
        // back.
        param.put("remarks", "");
        param.put("clientid", clientIdToSave);
        param.put("companyid", CompanyId);
        param.put("inquirytypeid", inquiry_type_id);
        param.put("description", txtDesc.getText().toString());

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(param).toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // The SAVE_INQUIRY_URL_CODE id routes the reply to the save branch of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SaveInquiry", body, WebURLCode.SAVE_INQUIRY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches clients by the typed text within the company. Each call stores a new ProgressDialog
     * in the shared field, and the client reply branch dismisses whichever one the field holds
     * when the reply arrives.
     */
    private void GetClient(String search) {
        Map<String, String> Paramiteams = new HashMap<>();
        Paramiteams.put("CompanyId", CompanyId);
        Paramiteams.put("searchtext", search);
        Paramiteams.put("UserId", PersonId);

        JSONObject json = new JSONObject(Paramiteams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The GET_CLIENT_URL_CODE id routes the reply to the client-search branch of OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies may come off the main thread, so each branch posts its view updates with
     * runOnUiThread. Each branch is an independent if keyed on RequestID, and a reply is handled
     * only by the branch whose code matches.
     */
    @Override
    public void OnResponse(String RequestID, String Status, final String Response) {
        if (RequestID == WebURLCode.GET_INQUIRY_RECORD_URL_CODE) {
            if (Status == "Success") {
                try {
                    // A null body or the literal text "null" is shown to the user as an error
                    // toast.
                    if (Response != null && !Response.equalsIgnoreCase("null")) {
                        if (Response.length() > 0) {
                            // The reply is read twice: org.json reads the statuscode, and Gson
                            // maps the whole body. Only statuscode "1" fills the form, and only
                            // from the first data row.
                            final JSONObject jsonObject = new JSONObject(Response);

                            InquiryRecordEntity record = Smart.GetGSON().fromJson(Response, InquiryRecordEntity.class);
                            final ArrayList<InquiryRecordEntity> arr_inq = new ArrayList<>(Arrays.asList(record));

                            if (jsonObject.getString(WebAPIConstants.statuscode).equalsIgnoreCase("1")) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With no data rows only the dialog is dismissed, and the
                                        // fields keep their defaults: today's date and the current
                                        // user as assignee.
                                        if (arr_inq.get(0).getData() != null) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    txtTitle.setText(arr_inq.get(0).getData().get(0).title);
                                                    txtInquirerEmail.setText(arr_inq.get(0).getData().get(0).inquireremail);
                                                    txtDate.setText(arr_inq.get(0).getData().get(0).date);
                                                    txtDesc.setText(arr_inq.get(0).getData().get(0).description);
                                                    // Keeping the loaded type id means an update resends
                                                    // it unless the user picks another type.
                                                    inquiry_type_id = arr_inq.get(0).getData().get(0).inquirytypeId;
                                                    edt_inquiry_type.setText(arr_inq.get(0).getData().get(0).inquirytypename);
                                                    // Remarks are HTML rendered in the WebView with no
                                                    // base URL. They are display only.
                                                    ci_wv_remarks.loadDataWithBaseURL(null, arr_inq.get(0).getData().get(0).remarks, "text/html", "utf-8", null);
                                                    // "0" means no assignee. The field is blanked and
                                                    // assigned_id stays null, so Validate then asks for
                                                    // an assignee before any save.
                                                    if (arr_inq.get(0).getData().get(0).assignedto.equals("0"))
                                                        txtAssignedTo.setText("");
                                                    else {
                                                        // Looks the assignee up in the local person table,
                                                        // doubling single quotes to keep the SQL literal
                                                        // intact. For example, id 12 gives PersonID = '12'.
                                                        // With no matching row, the field keeps the current
                                                        // user's name and assigned_id stays null.
                                                        ArrayList<TabPersonMaster> tabPersonMasters = Smart.Select("PersonID = '" + arr_inq.get(0).getData().get(0).assignedto.replace("'", "''") + "'", TabPersonMaster.class);
                                                        if (tabPersonMasters.size() > 0) {
                                                            txtAssignedTo.setText(tabPersonMasters.get(0).Name);
                                                            assigned_id = tabPersonMasters.get(0).PersonID;
                                                        }
                                                    }
                                                    ClientEntity clientEntity = new ClientEntity(arr_inq.get(0).getData().get(0).clientid, arr_inq.get(0).getData().get(0).clientname);
                                                    ArrayList<ClientEntity> arr_client = new ArrayList<>();
                                                    arr_client.add(clientEntity);
                                                    // The id is set together with the name, so Validate
                                                    // accepts the loaded client without a new pick.
                                                    clientid = arr_inq.get(0).getData().get(0).clientid;
                                                    edtClientName.setText(arr_inq.get(0).getData().get(0).clientname);
                                                    // Set after setText. The watcher's delayed check
                                                    // sees false and does not search for the loaded
                                                    // name. Unlike a popup pick, the input type is left
                                                    // as text.
                                                    fetchClient = false;
                                                    progressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            progressDialog.dismiss();
                                        }
                                    }
                                });
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                        progressDialog.dismiss();
                    } else {
                        // Runs for a null or "null" reply. The raw reply text becomes the error
                        // message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();


                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // Any status other than "Success" shows the response text as an error.
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();


                    }
                });
            }
        }

        if (RequestID == WebURLCode.GET_CLIENT_URL_CODE) {
            if (Status == "Success") {
                try {
                    if (Response != null && !Response.equalsIgnoreCase("null")) {
                        if (Response.length() > 0) {
                            final JSONObject jsonObject = new JSONObject(Response);
                            if (Response.length() > 0) {
                                Gson gson = Smart.GetGSON();
                                // Clients arrive as an array under the "Client" key. If the key is
                                // missing, getString throws, and the catch dismisses the dialog.
                                String jsonv1 = jsonObject.getString("Client");
                                if (!jsonv1.equalsIgnoreCase("null") && jsonv1 != null) {
                                    ClientEntity[] ClientLoad = gson.fromJson(jsonv1, ClientEntity[].class);
                                    final ArrayList<ClientEntity> arr_client = new ArrayList<ClientEntity>(Arrays.asList(ClientLoad));
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            // An empty result list only dismisses the dialog, and
                                            // no popup is shown.
                                            if (arr_client.size() > 0) {
                                                LoadClient(arr_client);
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    });
                                }
                                progressDialog.dismiss();
                            }
                            progressDialog.dismiss();
                        }
                        progressDialog.dismiss();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            } else {
                // A failed client search shows the response briefly and leaves the typed text as
                // it is.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }
        }
        if (RequestID == WebURLCode.GET_INQUIRY_TYPE_URL_CODE) {

            try {
                // This branch does not check Status. Its statuscode is a boolean, unlike the "1"
                // string checked in the other branches.
                InquiryTypeEntity inquiryTypeEntity = Smart.GetGSON().fromJson(Response, InquiryTypeEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inquiryTypeEntity.statuscode) {
                            // Replaces the cache, so later touches on the type field open the
                            // popup without a request.
                            arr_inqiry_type = inquiryTypeEntity.arr_data;
                            LoadInquiryType(arr_inqiry_type);
                        } else {
                            // On a false statuscode, the server's error message is shown and the
                            // cache stays as it was.
                            CustomToast.makeText(CurrentActivity, inquiryTypeEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (RequestID == WebURLCode.SAVE_INQUIRY_URL_CODE) {
            if (Status == "Success") {
                try {
                    if (Response != null && !Response.equalsIgnoreCase("null")) {
                        if (Response.length() > 0) {
                            // Parsed on the calling thread. All outcomes, including the error
                            // toast, are then decided on the main thread.
                            SaveInquiryEntity saveInquiryEntity = Smart.GetGSON().fromJson(Response, SaveInquiryEntity.class);
                            final ArrayList<SaveInquiryEntity> arr_save_inq = new ArrayList<>(Arrays.asList(saveInquiryEntity));

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    // Statuscode "1" means the save succeeded. A new inquiry saved
                                    // from the back-button prompt closes the screen. A new inquiry
                                    // saved from the menu clears the form and stays open, but
                                    // still sets the Refresh result so the caller reloads when the
                                    // user leaves. An updated inquiry returns its ticket id and
                                    // list position so the caller can update that row. Any other
                                    // code shows the server's message and keeps the form.
                                    if (arr_save_inq.get(0).getStatuscode().equals("1")) {
                                        if (InquiryTicketID.equals("")) {
                                            if (BackPressed) {
                                                CustomToast.makeText(CurrentActivity, "Inquiry Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                                Intent intent = new Intent();
                                                intent.putExtra("Refresh", "Refresh");
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            } else {
                                                CustomToast.makeText(CurrentActivity, "Inquiry Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                                Intent intent = new Intent();
                                                intent.putExtra("Refresh", "Refresh");
                                                setResult(RESULT_OK, intent);
                                                ClearAll();
                                            }

                                        } else {
                                            CustomToast.makeText(CurrentActivity, "Inquiry Updated Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                            // Logs the position and the inquiry id the server
                                            // returned.
                                            LogUtils.printVerbose(TAG,"CreateInq----"+Position+"--Inquiryid--"+arr_save_inq.get(0).getData().get(0).getInquiryid());
                                            Intent intent = new Intent();
                                            // Hands back the caller's own ticket id and position
                                            // so that it can refresh that row.
                                            intent.putExtra("inquiryticketid", InquiryTicketID);
                                            intent.putExtra("position",Position);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }

                                    } else {
                                        CustomToast.makeText(CurrentActivity, arr_save_inq.get(0).getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                        // Dismisses the progress dialog again after the success work has been
                        // posted.
                        progressDialog.dismiss();
                    } else
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();

                            }
                        });
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                    }
                });
            }

        }
    }

    /**
     * Each entry carries the client's name, contact number and id. The popup also gets the title
     * "Select Client" and the text typed so far. The choice comes back tagged POPUP_CLIENT.
     */
    private void LoadClient(ArrayList<ClientEntity> client) {

        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        for (int i = 0; i < client.size(); i++) {
            list.add(new PopUpKeyValue(client.get(i).getClientName(), client.get(i).getContactNum(), client.get(i).getClientID(), false));
        }
        PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, "Select Client", edtClientName.getText().toString());
        dialogFragment.setCancelable(true);
        dialogFragment.show(getFragmentManager(), POPUP_CLIENT);
    }

    /**
     * Builds name and id entries from the cached types. The choice comes back tagged
     * POPUP_INQUIRY_TYPE.
     */
    private void LoadInquiryType(ArrayList<InquiryTypeEntity.Data> arr_data) {

        ArrayList<PopUpKeyValue> list = new ArrayList<>();
        for (int i = 0; i < arr_data.size(); i++) {
            list.add(new PopUpKeyValue(arr_data.get(i).getInquirytypename(), arr_data.get(i).getInquirytypeid(), false));
        }
        PopUpListWithSearch dialogFragment = PopUpListWithSearch.newInstance(list, "");
        dialogFragment.setCancelable(true);
        dialogFragment.show(getFragmentManager(), POPUP_INQUIRY_TYPE);
    }

    /**
     * The tag tells which popup closed. The tags differ, so at most one branch runs, and it sets
     * both the visible text and the id field that SaveInquiry sends.
     */
    @Override
    public void onPopUpListDoneClick(String name, String id, String popupTag) {
        if (popupTag.equalsIgnoreCase(POPUP_ASSIGNED_TO)) {
            txtAssignedTo.setText(name);
            assigned_id = id;
            LogUtils.printVerbose("AssignedTo", name + " == " + assigned_id);
        }
        if (popupTag.equalsIgnoreCase(POPUP_INQUIRY_TYPE)) {
            edt_inquiry_type.setText(name);
            inquiry_type_id = id;
            LogUtils.printVerbose("inquiry_type", name + " == " + inquiry_type_id);
        }

        if (popupTag.equalsIgnoreCase(POPUP_CLIENT)) {
            // Storing the id is what lets Validate accept this client.
            clientid = id;
            edtClientName.setText(name);
            edtClientName.setSelection(edtClientName.length());
            // TYPE_NULL stops the picked name from being edited into another client's name under
            // the same id. Only the clear icon empties it, and the watcher then restores text
            // input and clears clientid.
            edtClientName.setInputType(InputType.TYPE_NULL);
            fetchClient = false;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows an alert and focuses the
     * field. The order is client name, then a picked client id, then assignee, then email, then
     * title. For example, a new inquiry with "Acme" typed but never picked has an empty clientid
     * and gets the master-list alert.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(edtClientName.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Client Name!!!");
            edtClientName.requestFocus();
            return false;
        } else if (!Smart.isStringNullOrEmpty(clientid)) {
            if (clientid.equalsIgnoreCase("")) {
                Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Entered client does not belongs to Master. Please Verify!!!!");
                edtClientName.requestFocus();
                return false;
            }
        } else {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Entered client does not belongs to Master. Please Verify!!!!");
            edtClientName.requestFocus();
            return false;
        }
        if (txtAssignedTo.getText().toString() == "" || txtAssignedTo.length() == 0) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Select Assignee!!");
            txtAssignedTo.requestFocus();
            return false;
        } else if (InquiryTicketID.equals("")) {
            if (txtInquirerEmail.getText().toString().trim().length() > 0)
                if (!Smart.isValidEmail(txtInquirerEmail.getText().toString())) {
                    Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Valid Email Address!!");
                    txtInquirerEmail.requestFocus();
                    return false;
                }
        } else if (txtInquirerEmail.getText().toString() == "" || txtInquirerEmail.length() == 0) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Inquirer Email Address!!");
            txtInquirerEmail.requestFocus();
            return false;
        } else if (!Smart.isValidEmail(txtInquirerEmail.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Valid Email Address!!");
            txtInquirerEmail.requestFocus();
            return false;
        }
        // The title is trimmed, so a title of only spaces fails.
        if (txtTitle.getText().toString().trim().length() == 0) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Title!!");
            txtTitle.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * Prompts to save only for a new inquiry that has both a client name and a title. Edits to an
     * existing inquiry are left without a prompt and are not saved.
     */
    @Override
    public void onBackPressed() {
        if (edtClientName.length() > 0 && txtTitle.length() > 0) {
            if (InquiryTicketID.equals("")) {
                Smart.showYesNoDialog(CurrentActivity, "Alert", "Do You Want To Save?", "Yes", "No", true, 101, this, getSupportFragmentManager());
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Request code 101 is the save prompt from back or up. A which value of 1 is taken as yes: the
     * form is validated and saved with BackPressed set, so success closes the screen. Any other
     * value closes without saving, and a failed validation keeps the screen open.
     */
    @Override
    public void onYesNoDialogButtonClicked(int requestCode, int which) {
        if (requestCode == 101) {
            if (which == 1) {
                if (Validate()) {
                    BackPressed = true;
                    SaveInquiry();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * A tap on the right drawable, the clear icon, empties the client name and re-enables search
     * at once. The watcher clears clientid and restores text input one second later.
     */
    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText view) {
        switch (view.getId()) {
            case R.id.ci_edt_client_name:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    edtClientName.setText("");
                    fetchClient = true;
                }
                break;

        }
    }
}
