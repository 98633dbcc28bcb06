/*
 * Shows a list of spare approval rows fetched from the server. Each row's amount, serial number,
 * request type and approval action can be saved, and selected rows can be issued through a
 * dispatch dialog. If the activity is started with extras, UIComp copies the filter values and
 * sends the configuration, request type and list requests; without extras the filter fragment is
 * shown instead. Every request goes through WebService with a request code, and OnResponse
 * switches on that code, parses the JSON on the UI thread and updates the shared fields. The
 * dialog views are bound in disPatchDetail and later read by validate, SaveDispatch, onSelection
 * and onPopUpListDoneClick, so the dialog must be opened before those run.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.SpareApprovalLisitAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BranchEntity;
import app.welralor.entities.SaveSpareIssueEntity;
import app.welralor.entities.SpareApprovalConfigurationEntity;
import app.welralor.entities.SpareApprovalListEntity;
import app.welralor.entities.SpareRequestTypeEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.SpareApprovalFilterFragment;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.AttachmentPicker;
import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One activity acts as the listener for web responses, the popup list, the row adapter, the
 * attachment picker, the upload component, and touch and click events on the dispatch dialog. That
 * is why one switch on request code or view id routes each event.
 */
public class SpareApprovalListActivity extends AppCompatActivity implements WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, SpareApprovalLisitAdapter.onSpareApprovalListClick, AttachmentPicker.onAttachmentSelection, View.OnTouchListener, View.OnClickListener, UploadDocument.OnUploadedSuccessfully {
    private Activity CurrentActivity;
    private RecyclerView rv_spare_approval_list;
    private MenuItem mFilter;
    /**
     * Used both to remove an earlier filter fragment and to register the new one in getView, so at
     * most one is meant to live under this tag.
     */
    private static final String CART_FRAGMENT_TAG = "filter_fragment";
    /**
     * Passed as the show tag in LoadBranch and matched in onPopUpListDoneClick to tell destination
     * picks apart from picks forwarded to the filter fragment.
     */
    private static final String POPUP_DESTINATION = "popup_destination";
    /**
     * Rows from every list response are appended here. Nothing in this class removes rows, so the
     * list only grows while the activity lives.
     */
    private ArrayList<SpareApprovalListEntity.Data> arr_spare_approval_list;
    /**
     * Holds a single element: the whole configuration response. It stays null until that response
     * arrives and is passed to the adapter as it stands at that moment.
     */
    private ArrayList<SpareApprovalConfigurationEntity> arr_spare_approval_config;
    /**
     * Like the configuration list, this holds one element, the whole request type response, and is
     * null until that response is handled.
     */
    private ArrayList<SpareRequestTypeEntity> arr_spare_request;
    /**
     * Rows chosen for issue. onSpareApprovalListIssue adds to it, onSpareApprovalListIssueFalse
     * removes from it, a successful issue save clears it, and SaveDispatch sends it whole.
     */
    private ArrayList<SaveSpareIssueEntity.Data.IDList> issueArray;
    /**
     * Cache of destination branches. While it is empty, touching the destination field sends
     * GetBranch; once a non-empty response fills it, later touches open the popup directly.
     */
    private ArrayList<BranchEntity.Data> arr_branch;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Reset to null each time the dispatch dialog opens and replaced by onUpload. It is sent in
     * SaveDispatch as is, so it is null when nothing was uploaded for this dialog.
     */
    private ArrayList<ResponseEntity> documentResponseArrayList;
    private SpareApprovalLisitAdapter spareApprovalLisitAdapter;
    private Bundle bundle;
    /**
     * Read from shared preferences with an empty default. These feed the dispatch and branch
     * requests, while the row save requests use the static personID and compID taken from the
     * extras.
     */
    private String UserId, CompanyId;
    /**
     * Rebound to fresh views by every disPatchDetail call, so they always point at the latest
     * dialog.
     */
    private EditText edt_dialog_courier_name, edt_dialog_docket_no, edt_dialog_remark, edt_dialog_destination;
    private Button btn_choose_file, btn_issue_save, btn_issue_close;
    private TextView txt_doc_file_name;
    /**
     * Id from the last destination pick. It becomes "0" when the Select entry is picked, and is
     * null if nothing was ever picked.
     */
    private String destination_id;
    private AlertDialog alertDialog;
    /**
     * Set in onCreateOptionsMenu. The issue callbacks and the issue save response call setVisible
     * on it, so they rely on the menu already having been created.
     */
    private MenuItem mIssued;
    /**
     * Static, so the filter values outlive a single activity instance and are shared by every
     * instance in the process. UIComp fills them from the extras; GetSpareApprovedlist sends them
     * all, and the row saves send compID and personID.
     */
    private static String compID, personID, pageNum, numRecord, status, startDate, endDate, cusID, stateID, cityID, myAction, itemID, spareID, enggID, franchiseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spare_approval_list);
        CurrentActivity = this;
        Toolbar tbMain = findViewById(R.id.toolbar);
        setSupportActionBar(tbMain);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Spare Approval List");
        // These preference values are independent of the CompanyId and PersonId extras read later
        // in UIComp.
        SharedPrefManager pref = new SharedPrefManager(CurrentActivity);
        UserId = pref.GetSPDataString("SP_UserID", "");
        CompanyId = pref.GetSPDataString("SP_CompanyID", "");
        bundle = getIntent().getExtras();
        mCompositeDisposable = new CompositeDisposable();
        // Extras mean the filter was already chosen, so the list is loaded right away. With no
        // extras, the filter fragment is shown so the user can pick values first.
        if (bundle != null) {
            UIComp();
            compID = bundle.getString("CompanyId");
        } else {
            getView();
        }
    }

    /**
     * Called on start without extras and from the filter menu item. The old fragment is removed
     * first, then the new one replaces the container's content, and the transaction is kept off
     * the back stack.
     */
    private void getView() {
        Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), CART_FRAGMENT_TAG);
        // The fragment is built from the intent's current extras, which are null on the path from
        // onCreate.
        SpareApprovalFilterFragment filterFolloupFragment = SpareApprovalFilterFragment.init(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_spare_cart, filterFolloupFragment, CART_FRAGMENT_TAG)
                .disallowAddToBackStack()
                .commit();
    }

    /**
     * A key that is missing from the bundle leaves its static field null. That null is then put
     * into the list request body as it stands.
     */
    private void UIComp() {
        pageNum = bundle.getString("pagenumber");
        numRecord = bundle.getString("NoOfRecords");
        compID = bundle.getString("CompanyId");
        personID = bundle.getString("PersonId");
        stateID = bundle.getString(Constants.StateId);
        cityID = bundle.getString(Constants.CityId);
        franchiseID = bundle.getString("FranchiseId");
        status = bundle.getString("Status");
        startDate = bundle.getString("StartDate");
        endDate = bundle.getString("EndDate");
        cusID = bundle.getString(Constants.CustomerId);
        myAction = bundle.getString("MyAction");
        itemID = bundle.getString("ItemId");
        spareID = bundle.getString("SpareId");
        enggID = bundle.getString("EngineerId");
        rv_spare_approval_list = (RecyclerView) findViewById(R.id.rv_spare_approval_list);
        rv_spare_approval_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        // The three requests are sent back to back without waiting, so the list response may be
        // handled before or after the configuration and request type responses.
        GetApprovalConfiguration();
        GetSpareType();
        GetSpareApprovedlist();
        // The row, issue and branch lists are created after the requests are sent. The list
        // handler and the row callbacks add to them, so they must exist before those run.
        arr_spare_approval_list = new ArrayList<SpareApprovalListEntity.Data>();
        issueArray = new ArrayList<SaveSpareIssueEntity.Data.IDList>();
        arr_branch = new ArrayList<BranchEntity.Data>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Issue item starts hidden and is shown only by the row selection callbacks.
        getMenuInflater().inflate(R.menu.menu_issue, menu);
        mIssued = menu.findItem(R.id.action_issued);
        mIssued.setVisible(false);
        mFilter = menu.findItem(R.id.menu_filter);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the three menu actions. Filter reopens the filter fragment inside this activity,
     * Issue opens the dispatch dialog only when at least one row is selected, and Home goes
     * through onBackPressed and reports the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_filter:
                getView();
                break;
            case R.id.action_issued:
                // With no selected rows, no dialog is built, so the dialog fields stay unbound or
                // keep their earlier views.
                if (issueArray.size() > 0) {
                    disPatchDetail();
                } else {
                    CustomToast.makeText(CurrentActivity, "Please Select Issue", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }

                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single entry point for every WebService result of this screen. Most handlers skip empty
     * bodies, parse on the UI thread and show the server's error message when statuscode is false.
     * Codes not listed here are ignored.
     */
    @Override
    public void OnResponse(String requestCode, String RequestType, String ResponseData) {

        switch (requestCode) {
            case WebURLCode.GET_SPARE_REQUEST_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            SpareRequestTypeEntity brandEntity = gson.fromJson(ResponseData, SpareRequestTypeEntity.class);
                            if (brandEntity.statuscode) {
                                // The adapter receives this one-element list, whose only element
                                // is the full parsed response, not the items inside it.
                                arr_spare_request = new ArrayList<SpareRequestTypeEntity>(Arrays.asList(brandEntity));
                            } else {
                                CustomToast.makeText(CurrentActivity, brandEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.DEPARTMENT_WISE_ENGINEER_URL_CODE:
                LogUtils.printVerbose("Engg", ResponseData);
                // Codes DEPARTMENT_WISE_ENGINEER_URL_CODE, GET_BRANCH_URL_CODE and SAVE_FILTER_APPROVAL_URL_CODE belong to the filter fragment's own requests. They are
                // forwarded to every attached SpareApprovalFilterFragment on the calling thread,
                // and are dropped if none is attached.
                List<Fragment> fff = getSupportFragmentManager().getFragments();
                if (fff != null) {
                    for (Fragment fragment : fff) {
                        if (fragment instanceof SpareApprovalFilterFragment) {
                            ((SpareApprovalFilterFragment) fragment).OnResponse(requestCode, RequestType, ResponseData);
                        }
                    }
                }
                break;
            case WebURLCode.GET_BRANCH_URL_CODE:
                LogUtils.printVerbose("Branch", ResponseData);
                List<Fragment> ff = getSupportFragmentManager().getFragments();
                if (ff != null) {
                    for (Fragment fragment : ff) {
                        if (fragment instanceof SpareApprovalFilterFragment) {
                            ((SpareApprovalFilterFragment) fragment).OnResponse(requestCode, RequestType, ResponseData);
                        }
                    }
                }
                break;
            case WebURLCode.GET_SPARE_APPROVAL_CONFIGURATION_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            SpareApprovalConfigurationEntity configurationEntity = gson.fromJson(ResponseData, SpareApprovalConfigurationEntity.class);
                            if (configurationEntity.statuscode) {
                                arr_spare_approval_config = new ArrayList<SpareApprovalConfigurationEntity>(Arrays.asList(configurationEntity));
                            } else {
                                CustomToast.makeText(CurrentActivity, configurationEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            // The amount, serial number, request type and action save handlers only show a toast.
            // The row list is not reloaded, so rows keep whatever the adapter already holds.
            case WebURLCode.SAVE_APPROVEAL_AMOUNT_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity baseEntity = gson.fromJson(ResponseData, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Amount Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            } else
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_APPROVEAL_SRNO_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity baseEntity = gson.fromJson(ResponseData, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "SrNo Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            } else
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_SPARE_REQUEST_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity baseEntity = gson.fromJson(ResponseData, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Spare Request Type Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            } else
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_APPROVEAL_ACtiON_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity baseEntity = gson.fromJson(ResponseData, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Action Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                            } else
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_SPARE_APPROVER_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            SpareApprovalListEntity spareApprovalListEntity = gson.fromJson(ResponseData, SpareApprovalListEntity.class);
                            if (spareApprovalListEntity.statuscode) {
                                ArrayList<SpareApprovalListEntity> spare_approval_list = new ArrayList<SpareApprovalListEntity>(Arrays.asList(spareApprovalListEntity));
                                // New rows are appended to the existing list rather than replacing
                                // it, so each GET_SPARE_APPROVER_LIST_URL_CODE response adds to what is already shown. The
                                // response object is wrapped in a one-element list, and index 0 is
                                // that same object.
                                arr_spare_approval_list.addAll(spare_approval_list.get(0).arr_data);
                                // The adapter is rebuilt for every list response. It gets
                                // arr_spare_request and arr_spare_approval_config as they stand at
                                // this moment, filled by the GET_SPARE_REQUEST_TYPE_URL_CODE and GET_SPARE_APPROVAL_CONFIGURATION_URL_CODE handlers.
                                spareApprovalLisitAdapter = new SpareApprovalLisitAdapter(CurrentActivity, arr_spare_approval_list, arr_spare_request, arr_spare_approval_config, getFragmentManager());
                                rv_spare_approval_list.setAdapter(spareApprovalLisitAdapter);
                                spareApprovalLisitAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, spareApprovalListEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            // Parsing runs on the calling thread inside the try, so malformed JSON is caught and
            // logged here, and only the UI work is posted.
            case WebURLCode.GET_DESTINATION_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponseData)) {
                        Gson gson = Smart.GetGSON();
                        BranchEntity branchEntity = gson.fromJson(ResponseData, BranchEntity.class);
                        final ArrayList<BranchEntity> arr = new ArrayList<BranchEntity>(Arrays.asList(branchEntity));
                        this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr.get(0).statuscode) {
                                    // A success with zero branches leaves arr_branch as it was and
                                    // opens no popup, so the next touch on the field sends the
                                    // request again.
                                    if (arr.get(0).arr_data.size() > 0) {
                                        // Cached so that later touches on the destination field
                                        // open the popup without a network call.
                                        arr_branch = arr.get(0).arr_data;
                                        LoadBranch(arr_branch);
                                    }
                                } else {
                                    CustomToast.makeText(CurrentActivity, arr.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.SAVE_FILTER_APPROVAL_URL_CODE:
                LogUtils.printVerbose("save", ResponseData);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof SpareApprovalFilterFragment) {
                            ((SpareApprovalFilterFragment) fragment).OnResponse(requestCode, RequestType, ResponseData);
                        }
                    }
                }
                break;
            case WebURLCode.SAVE_SPARE_APPROVAL_ISSUE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(ResponseData)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gsonBuilder = Smart.GetGSON();
                            LogUtils.printInfo("SpareApprovalListActivity", ResponseData);
                            BaseEntity baseEntity = gsonBuilder.fromJson(ResponseData, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // On success the dispatch dialog is closed and the list is
                                // redrawn. issueArray is emptied so issued rows are not sent again.
                                alertDialog.dismiss();
                                // Rows stay in arr_spare_approval_list after a successful issue.
                                // The redraw below only refreshes their views.
                                issueArray.clear();
                                mIssued.setVisible(false);
                                spareApprovalLisitAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Every pick, whatever its tag, is forwarded to each attached filter fragment. Destination
     * picks are then also applied to the dispatch dialog.
     */
    @Override
    public void onPopUpListDoneClick(String val, String id, String tag) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof SpareApprovalFilterFragment) {
                    ((SpareApprovalFilterFragment) fragment).onPopUpListDoneClick(val, id, tag);
                }
            }
        }
        // A POPUP_DESTINATION popup is only opened by LoadBranch. LoadBranch is reached through
        // the destination field's touch or the GET_DESTINATION_URL_CODE response, and that request is sent only from
        // that touch. So the dialog fields already exist when this runs. The event is still
        // forwarded to the filter fragment first.
        if (tag.equalsIgnoreCase(POPUP_DESTINATION)) {
            // Picking Select (id "0") empties the field, so validate rejects the save with the
            // destination message even though destination_id is stored as "0".
            edt_dialog_destination.setText("0".equals(id) ? "" : val);
            destination_id = id;
            LogUtils.printVerbose("Branch", val + " == " + destination_id);
        }
    }

    @Override
    public void onSpareApprovalListAmount(final String SpareDetailId, final String Amount, final String LevelValue, final String MaxLevelApproval, final String ShowConfiguration) {

        // Each save callback uses its own request code so OnResponse can show the matching success
        // message. Here it is SAVE_APPROVEAL_AMOUNT_URL_CODE for the amount.
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/SaveSpareAmount/DeviceType=Android";
        // A raw map turned into JSON through JSONObject. The keys are the field names the endpoint
        // reads, and compID and personID are the static values from the last UIComp.
        Map hashMap = new HashMap<>();
        hashMap.put("PersonId", personID);
        hashMap.put("CompanyId", compID);
        hashMap.put("SpareDetailId", SpareDetailId);
        hashMap.put("Amount", Amount);
        hashMap.put("LevelValue", LevelValue);
        hashMap.put("MaxLevelApproval", MaxLevelApproval);
        hashMap.put("ShowConfiguration", ShowConfiguration);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // Any exception while sending is only logged, and no toast is shown for it.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.SAVE_APPROVEAL_AMOUNT_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onSpareApprovalListSrno(String SpareDetailId, String SrNo) {
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/SaveRequestedSpareSrNo/DeviceType=Android";
        Map hashMap = new HashMap<>();
        hashMap.put("personid", personID);
        hashMap.put("SpareDetailId", SpareDetailId);
        hashMap.put("SrNo", SrNo);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.SAVE_APPROVEAL_SRNO_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSpareApprovalListSpareReqType(String SpareDetailId, String ConfigurationValue) {
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/SaveSpareRequestType/DeviceType=Android";
        Map hashMap = new HashMap<>();
        hashMap.put("personid", personID);
        hashMap.put("SpareDetailId", SpareDetailId);
        hashMap.put("ConfigurationValue", ConfigurationValue);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.SAVE_SPARE_REQUEST_TYPE_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSpareApprovalListAction(String SpareDetailId, String ApprovalStatus, String LevelValue, String MaxLevelApproval, String showConfiguration) {
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/SaveSpareApprovalStatus/DeviceType=Android";
        Map hashMap = new HashMap<>();
        hashMap.put("PersonId", personID);
        hashMap.put("CompanyId", compID);
        hashMap.put("SpareDetailId", SpareDetailId);
        hashMap.put("ApprovalStatus", ApprovalStatus);
        hashMap.put("LevelValue", LevelValue);
        hashMap.put("MaxLevelApproval", MaxLevelApproval);
        hashMap.put("ShowConfiguration", showConfiguration);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.SAVE_APPROVEAL_ACtiON_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onSpareApprovalListIssue(String spareDetailId, String check) {
        // The Issue item is shown as soon as any row is checked.
        mIssued.setVisible(true);
        // No duplicate check is made. Checking the same id twice adds two entries, and the uncheck
        // callback below removes both. RSD matches the Stage sent in GetApprovalConfiguration.
        issueArray.add(new SaveSpareIssueEntity.Data.IDList(spareDetailId, "RSD", check));

    }

    @Override
    public void onSpareApprovalListIssueFalse(String spareDetailId, String check) {
        // The Issue menu item stays visible while other rows are still selected. The
        // action_issued handler still checks issueArray for emptiness before opening the dialog.
        // Every entry with this id is removed, not just the first. Stepping i back after a removal
        // keeps the element that shifted into slot i from being skipped.
        for (int i = 0; i < issueArray.size(); i++) {
            String ids = issueArray.get(i).getSparedetailid();
            if (spareDetailId.equals(ids)) {
                issueArray.remove(i);
                i--;
            }
        }
        // Visibility follows the list. For example, with two rows checked and one unchecked, one
        // entry is left and the item stays visible.
        mIssued.setVisible(issueArray.size() > 0);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment mFragment = getSupportFragmentManager().getFragments().get(i);
                if (mFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mFragment).commit();
                }
            }
        }
        finish();
        super.onBackPressed();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Log tag for the upload, dispatch and response traces.
     */
    private static final String TAG = "SpareApprovalListActivity";

    /**
     * KEY is a file path. Its full path is kept as a tag on the file name view under
     * R.string.POSITION, and only the name is shown. Values other than the two below are ignored.
     * This relies on the dispatch dialog having been opened.
     */
    @Override
    public void onSelection(String value, String KEY) {
        // This event retrieve value of what user selected for attachment like camera and gallery
        if (value.equals("attachment_camera")) {
            // File camera
            final File file = new File(KEY);
            txt_doc_file_name.setTag(R.string.POSITION, KEY);
            txt_doc_file_name.setText(file.getName());
            txt_doc_file_name.setVisibility(View.VISIBLE);
        }
        if (value.equals("attachment_gallery")) {
            final File file = new File(KEY);
            txt_doc_file_name.setTag(R.string.POSITION, KEY);
            txt_doc_file_name.setText(file.getName());
            txt_doc_file_name.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> responseEntity, String tag) {
        for (ResponseEntity e : responseEntity) {
            LogUtils.printVerbose(TAG, "Response:" + e.toString());
        }
        documentResponseArrayList = responseEntity;
    }

    /**
     * Stage RSD and ShippingCode CF are fixed. CF is also the value SaveDispatch sends, so
     * configuration and issue use the same shipping code.
     */
    private void GetApprovalConfiguration() {
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/GetApprovalConfigurations/DeviceType=Android";
        Map hashMap = new HashMap<>();
        hashMap.put("PersonId", personID);
        hashMap.put("CompanyId", compID);
        hashMap.put("Stage", "RSD");
        hashMap.put("ShippingCode", "CF");
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_SPARE_APPROVAL_CONFIGURATION_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The body is built with Gson instead of JSONObject. serializeNulls writes a null personID or
     * compID as an explicit JSON null, and pretty printing only adds whitespace.
     */
    private void GetSpareType() {
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/SpareRequestTypeList/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        final Gson gson = gsonBuilder.create();
        HashMap hashMap = new HashMap<>();
        hashMap.put("PersonId", personID);
        hashMap.put("CompanyId", compID);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_SPARE_REQUEST_TYPE_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends every stored filter value. The response is appended to the rows already in
     * arr_spare_approval_list.
     */
    private void GetSpareApprovedlist() {
        String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/GetApprovalList/DeviceType=Android";
        Map hashMap = new HashMap<>();
        hashMap.put("PageNumber", pageNum);
        hashMap.put("NoOfRecords", numRecord);
        hashMap.put("CompanyId", compID);
        hashMap.put("PersonId", personID);
        hashMap.put(Constants.StateId, stateID);
        hashMap.put(Constants.CityId, cityID);
        hashMap.put("FranchiseId", franchiseID);
        hashMap.put("Status", status);
        hashMap.put("StartDate", startDate);
        hashMap.put("EndDate", endDate);
        hashMap.put(Constants.CustomerId, cusID);
        hashMap.put("MyAction", myAction);
        hashMap.put("ItemId", itemID);
        hashMap.put("SpareId", spareID);
        hashMap.put("EngineerId", enggID);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_SPARE_APPROVER_LIST_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the destination popup with Select (id "0") first, then each branch with its id as a
     * string. For example, branches with ids 4 and 7 give three rows: Select/0, then the two
     * branches. A null list shows no popup.
     */
    private void LoadBranch(ArrayList<BranchEntity.Data> branchEntity) {
        ArrayList<PopUpKeyValue> popUpKeyValues = new ArrayList<>();
        popUpKeyValues.add(new PopUpKeyValue("Select", "0"));
        if (branchEntity != null) {
            for (int i = 0; i < branchEntity.size(); i++) {
                popUpKeyValues.add(new PopUpKeyValue(branchEntity.get(i).branchname, String.valueOf(branchEntity.get(i).branchid)));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(popUpKeyValues, "Select Destination");
            popUpListWithSearch.setCancelable(true);
            // Shown under POPUP_DESTINATION so the pick is routed back to the destination field in
            // onPopUpListDoneClick.
            popUpListWithSearch.show(getFragmentManager(), POPUP_DESTINATION);
        }
    }

    private void disPatchDetail() {
        // The dialog is inflated fresh on every call, and the field references are rebound to the
        // new views. destination_id is an activity field and is not touched here, so it keeps its
        // earlier value. documentResponseArrayList is cleared so only this dialog's upload is sent.
        documentResponseArrayList = null;
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(CurrentActivity).inflate(R.layout.card_dispatch_detail_view, viewGroup, false);
        edt_dialog_courier_name = (EditText) dialogView.findViewById(R.id.edt_dialog_courier_name);
        edt_dialog_docket_no = (EditText) dialogView.findViewById(R.id.edt_dialog_docket_no);
        edt_dialog_remark = (EditText) dialogView.findViewById(R.id.edt_dialog_remark);
        edt_dialog_destination = (EditText) dialogView.findViewById(R.id.edt_dialog_destination);
        // Touching the destination field opens the branch popup through onTouch instead of taking
        // typed input.
        edt_dialog_destination.setOnTouchListener(this);
        btn_choose_file = (Button) dialogView.findViewById(R.id.btn_choose_file);
        txt_doc_file_name = (TextView) dialogView.findViewById(R.id.txt_doc_file_name);
        btn_issue_save = (Button) dialogView.findViewById(R.id.btn_issue_save);
        btn_issue_close = (Button) dialogView.findViewById(R.id.btn_issue_close);
        // Choose file and Save both go to onClick; Close is handled inline below.
        btn_choose_file.setOnClickListener(this);
        btn_issue_save.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setView(dialogView);
        // show() both creates and displays the dialog. The reference is kept so a successful issue
        // save can dismiss it.
        alertDialog = builder.show();
        btn_issue_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses the dialog. issueArray and the chosen destination stay as
                // they are for the next time it opens.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Reads the current dialog fields and the selected rows and sends them as one issue request.
     * The outer try logs any failure while building or serializing the body.
     */
    private void SaveDispatch() {
        try {
            String URL = WebAPIConstants.MAIN_URL + "SpareRequisition/SaveSpareIssue/DeviceType=Android";
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            final Gson gson = gsonBuilder.create();
            String couriername = edt_dialog_courier_name.getText().toString();
            String docketno = edt_dialog_docket_no.getText().toString();
            String remark = edt_dialog_remark.getText().toString();
            // The file name sent is the text shown in the dialog, not the full path kept in the
            // view's tag.
            String filename = txt_doc_file_name.getText().toString();
            String dest_id = destination_id;
            // UserId and CompanyId come from preferences, not from the extras.
            // documentResponseArrayList is null when nothing was uploaded after this dialog
            // opened.
            SaveSpareIssueEntity.Data data = new SaveSpareIssueEntity.Data(UserId, issueArray, couriername, docketno, remark, filename, CompanyId, "CF", dest_id, documentResponseArrayList);
            LogUtils.printVerbose(TAG, gson.toJson(data));
            // The whole entity goes as a single multipart form field named data that holds its
            // JSON text.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", gson.toJson(data)).build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));
            try {
                WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.SAVE_SPARE_APPROVAL_ISSUE_URL_CODE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Only a finger lift counts, so a single tap fires once instead of on both press and release.
     * It returns false so the field still handles the touch normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_dialog_destination:
                    if (arr_branch.size() > 0) {
                        LoadBranch(arr_branch);
                    } else {
                        GetBranch();
                    }
                    break;

                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choose_file:
                // The picker gets the user id with a "0" default and, as its second argument, the
                // value stored under SP_SERVER_TYPE.
                String UserID = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
                String CompanyID = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", "");
                CustomAttachmentPicker customAttachmentPicker;
                customAttachmentPicker = new CustomAttachmentPicker().newInstance(UserID, CompanyID, WebAPIConstants.MAIN_URL, "image/*", false);
                customAttachmentPicker.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;
            case R.id.btn_issue_save:
                // Nothing is sent unless all four text fields are filled.
                if (validate()) {
                    SaveDispatch();
                }
                break;
        }
    }


    /**
     * Checks the fields in dialog order and stops at the first empty one, shows its message and
     * focuses it. For example, with the courier filled and the docket empty, only the docket
     * message shows and the remark is not checked. No attachment is required.
     */
    private boolean validate() {

        if (Smart.isStringNullOrEmpty(edt_dialog_courier_name.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Courier Name !!!");
            edt_dialog_courier_name.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_dialog_docket_no.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Docket No !!!");
            edt_dialog_docket_no.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_dialog_remark.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Remark !!!");
            edt_dialog_remark.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_dialog_destination.getText().toString())) {
            Smart.ShowErrorMessageBox(CurrentActivity, "Alert", "Please Enter Destination !!!");
            edt_dialog_destination.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Uses the preference ids, with the company key lowercase. The response comes back under
     * GET_DESTINATION_URL_CODE, whose handler fills arr_branch and opens the popup.
     */
    private void GetBranch() {
        Map hashMap = new HashMap<>();
        hashMap.put("companyid", CompanyId);
        hashMap.put("PersonId", UserId);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        String URL = WebAPIConstants.MAIN_URL + "GetMasterBranch/GetBranch/DeviceType=Android";
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_DESTINATION_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // The composite is disposed before the framework tears down the activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
