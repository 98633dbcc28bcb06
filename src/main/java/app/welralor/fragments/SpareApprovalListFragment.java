/*
 * Shows a list of spare requests awaiting approval and sends each approver edit to the server as
 * its own request. The filters arrive in the arguments bundle. Once the view exists, three
 * requests fetch the approval configuration, the request types and the list itself. Every reply
 * comes back through OnResponse, which dispatches on the request code and runs UI work through
 * runOnUiThread. Adapter callbacks post amounts, serial numbers, request types or approval status,
 * or add and remove rows in issueArray. The Issued menu item opens a dispatch dialog, whose
 * fields, chosen branch destination and optional attachment are sent with issueArray in one
 * multipart save.
 */
package app.welralor.fragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.SpareApprovalListActivity;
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
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the listener for the web service, the list adapter, the activity's back key, the
 * destination field's touches, the dialog buttons, the attachment picker, the document upload and
 * the branch popup, so all of these call back into this one instance and share its fields.
 */
public class SpareApprovalListFragment extends Fragment implements WebService.WSResponse, SpareApprovalLisitAdapter.onSpareApprovalListClick,
        SpareApprovalListActivity.OnBackPressedListener, View.OnTouchListener, View.OnClickListener, AttachmentPicker.onAttachmentSelection, UploadDocument.OnUploadedSuccessfully, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = "SpareApprovalListFragment";
    private View itemView;
    private RecyclerView rv_spare_approval_list;
    /**
     * Rows shown by the adapter; when a list reply arrives this same list is cleared and refilled,
     * then passed to a newly built adapter.
     */
    private ArrayList<SpareApprovalListEntity.Data> arr_spare_approval_list;
    /**
     * Each holds the single parsed reply, wrapped as a one-element list, from the request-type or
     * configuration call; it stays null until that reply is handled, and the adapter gets it as it
     * stands when the list reply is processed.
     */
    private ArrayList<SpareRequestTypeEntity> arr_spare_request;
    private ArrayList<SpareApprovalConfigurationEntity> arr_spare_approval_config;

    /**
     * Replaced by a new adapter on every list reply; the issue-save reply calls
     * notifyDataSetChanged on whichever one is current.
     */
    private SpareApprovalLisitAdapter spareApprovalLisitAdapter;
    /**
     * These filter values are read in onCreate from the fragment's arguments, so each instance
     * keeps its own and a fragment the system recreates gets them back.
     */
    private String pageNum,numRecord,compID,personID,stateID, cityID,franchiseID, status, startDate,endDate,cusID,myAction,itemID,spareID,enggID;
    /**
     * Read from shared preferences with empty defaults in onViewCreated; the branch lookup and the
     * issue save use these, while the other requests use personID and compID from the arguments.
     */
    private String UserId,CompanyId;
    /**
     * Label in the dispatch dialog; its text is sent as the document name and its POSITION tag
     * holds the full path of the picked file.
     */
    TextView txt_doc_file_name;
    Boolean Islist=false;
    /**
     * mIssued is found in onPrepareOptionsMenu, and the row callbacks show or hide it, so the menu
     * must be prepared before any row is ticked.
     */
    private MenuItem mfilter,mIssued;
    private Button btn_choose_file, btn_issue_save, btn_issue_close;
    /**
     * These fields are looked up again each time disPatchDetail runs, so validate and saveDispatch
     * always read the dialog that was opened most recently.
     */
    private EditText edt_dialog_courier_name, edt_dialog_docket_no, edt_dialog_remark, edt_dialog_destination;
    /**
     * Kept so the close button and a successful save can dismiss the dialog.
     */
    private AlertDialog alertDialog;
    /**
     * Tag the branch popup is shown under; onPopUpListDoneClick compares against it to know the
     * answer is a destination.
     */
    private static final String POPUP_DESTINATION = "popup_destination";
    /**
     * Set from the popup's second value and sent in the issue payload; null until a destination is
     * picked.
     */
    private String destination_id;
    /**
     * Filled by onUpload and passed into the issue payload as is; null before any upload reports
     * back.
     */
    private ArrayList<ResponseEntity> documentResponseArrayList;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Branch cache: onTouch opens the popup from it when non-empty instead of asking the server
     * again.
     */
    private ArrayList<BranchEntity.Data> arr_branch;
    /**
     * Rows ticked for issue, each stored with stage RSD and the row's action; UIComponent replaces
     * it with a new empty list, and a successful save clears it.
     */
    private ArrayList<SaveSpareIssueEntity.Data.IDList> issueArray;

    /**
     * Keeps the list filters as the fragment's arguments. A key missing from the bundle leaves
     * that field null, and the null is passed on into the request map.
     */
    public static SpareApprovalListFragment newInstance(Bundle intent) {
        SpareApprovalListFragment f = new SpareApprovalListFragment();
        f.setArguments(intent);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments having been set, as newInstance does; every value is read as a
        // String, so a key stored with another type or absent gives null.
        Bundle intent = getArguments();
        pageNum=intent.getString("pagenumber");
        numRecord=intent.getString("NoOfRecords");
        compID=intent.getString("CompanyId");
        personID=intent.getString("PersonId");
        stateID=intent.getString(Constants.StateId);
        cityID=intent.getString(Constants.CityId);
        franchiseID=intent.getString("FranchiseId");
        status=intent.getString("Status");
        startDate=intent.getString("StartDate");
        endDate=intent.getString("EndDate");
        cusID =intent.getString(Constants.CustomerId);
        myAction=intent.getString("MyAction");
        itemID=intent.getString("ItemId");
        spareID=intent.getString("SpareId");
        enggID=intent.getString("EngineerId");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        // With the empty defaults, a missing stored login leaves both ids as empty strings in the
        // branch and issue requests.
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Created here and disposed in onDestroy, so onDestroy expects the view to have been
        // created at least once.
        mCompositeDisposable = new CompositeDisposable();
        UIComponent();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_spare_approval_list, container, false);
        // Needed so the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
        return itemView;
    }

    /**
     * Sends the three startup requests and then resets the three working lists; it runs again
     * after a request type is saved, which drops any ticked issue rows and the cached branches.
     */
    private void UIComponent() {
        rv_spare_approval_list = itemView.findViewById(R.id.rv_spare_approval_list);
        rv_spare_approval_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The three requests are not chained; each reply is routed separately by its request code
        // in OnResponse.
        getApprovalConfiguration();
        getSpareType();
        getSpareApprovedlist();
        arr_spare_approval_list=new ArrayList<>();
        issueArray=new ArrayList<>();
        arr_branch=new ArrayList<>();

    }

    private void getApprovalConfiguration() {
        // Asks for the configuration at stage RSD with shipping code CF; the same stage is stored
        // with each ticked row and the same code is sent in the issue save.
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/GetApprovalConfigurations/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        params.put("personid", personID);
        params.put("CompanyId", compID);
        params.put("Stage","RSD");
        params.put("ShippingCode", "CF");


        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            // Any exception from sending is only printed, so the user sees no message for a failed
            // send.
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_SPARE_APPROVAL_CONFIGURATION_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSpareType() {
        // Only person and company are sent; the reply becomes arr_spare_request.
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/SpareRequestTypeList/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        params.put("personid", personID);
        params.put("CompanyId", compID);

        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_SPARE_REQUEST_TYPE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSpareApprovedlist() {
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/GetApprovalList/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        // Every filter from the arguments is sent unchanged, page number and page size included,
        // so one fragment instance always asks for the same page.
        params.put("pagenumber", pageNum);
        params.put("NoOfRecords", numRecord);
        params.put("CompanyId", compID);
        params.put("PersonId", personID);
        params.put(Constants.StateId, stateID);
        params.put(Constants.CityId, cityID);
        params.put("FranchiseId", franchiseID);
        params.put("Status",status);
        params.put("StartDate",startDate);
        params.put("EndDate",endDate);
        params.put(Constants.CustomerId,cusID);
        params.put("MyAction",myAction);
        params.put("ItemId",itemID);
        params.put("SpareId",spareID);
        params.put("EngineerId",enggID);

        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.GET_SPARE_APPROVER_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated here rather than in onCreateOptionsMenu; Issued starts hidden and a
        // row tick shows it.
        getActivity().getMenuInflater().inflate(R.menu.menu_issue, menu);

        mIssued = menu.findItem(R.id.action_issued);
        mIssued.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_issued) {
            // The dispatch dialog needs at least one ticked row; with none, only a warning toast
            // appears.
            if (issueArray.size() > 0) {
                disPatchDetail();
            }else{
                CustomToast.makeText(getActivity(), "Please Select Issue", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSpareApprovalListAmount(String srdId, String srAmount, String levelId, String maxLevelId, String showConfigValue) {
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/SaveSpareAmount/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        params.put("personid", personID);
        params.put("CompanyId", compID);
        params.put("SpareDetailId", srdId);
        params.put("Amount", srAmount);
        params.put("LevelValue", levelId);
        params.put("MaxLevelApproval", maxLevelId);
        params.put("ShowConfiguration", showConfigValue);

        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.SAVE_APPROVEAL_AMOUNT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSpareApprovalListSrno(String srdId, String srSrNo) {
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/SaveRequestedSpareSrNo/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        params.put("personid", personID);
        params.put("SpareDetailId", srdId);
        params.put("SrNo", srSrNo);

        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.SAVE_APPROVEAL_SRNO_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSpareApprovalListSpareReqType(String srdId, String srSpreType) {
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/SaveSpareRequestType/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        params.put("personid", personID);
        params.put("SpareDetailId", srdId);
        params.put("ConfigurationValue", srSpreType);

        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.SAVE_SPARE_REQUEST_TYPE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSpareApprovalListAction(String srdId, String action, String levelId, String maxLevelId, String showConfigValue) {
        String url=WebAPIConstants.MAIN_URL+"SpareRequisition/SaveSpareApprovalStatus/DeviceType=Android";
        Map<String, String> params = new HashMap<>();
        params.put("personid", personID);
        params.put("CompanyId", compID);
        params.put("SpareDetailId", srdId);
        params.put("ApprovalStatus", action);
        params.put("LevelValue", levelId);
        params.put("MaxLevelApproval", maxLevelId);
        params.put("ShowConfiguration", showConfigValue);

        JSONObject parameters = new JSONObject(params);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), url, body, WebURLCode.SAVE_APPROVEAL_ACtiON_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSpareApprovalListIssue(String srdId, String action) {
        // Adds the row without looking for an existing entry, so ticking the same row twice stores
        // it twice; the untick callback removes every copy.
        mIssued.setVisible(true);
        issueArray.add(new SaveSpareIssueEntity.Data.IDList(srdId, "RSD", action));
    }

    @Override
    public void onSpareApprovalListIssueFalse(String srdId, String action) {
        mIssued.setVisible(false);
        // Removes every entry whose id matches, and after a removal i steps back so the element
        // shifted into slot i is checked too. For ids [A, B, B, C] and srdId B: i=1 removes B, the
        // next pass checks index 1 again and removes the second B, then index 1 holds C and the
        // loop ends.
        for (int i = 0; i < issueArray.size(); i++) {
            if (srdId.equals(issueArray.get(i).getSparedetailid())) {
                issueArray.remove(i);
                i--;
            }
        }
    }


    private void disPatchDetail() {
        ViewGroup viewGroup = itemView.findViewById(android.R.id.content);
        // Inflated without attaching to a parent; the dialog builder below supplies the window the
        // view lives in.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.card_dispatch_detail_view, viewGroup, false);
        edt_dialog_courier_name = (EditText) dialogView.findViewById(R.id.edt_dialog_courier_name);
        edt_dialog_docket_no = (EditText) dialogView.findViewById(R.id.edt_dialog_docket_no);
        edt_dialog_remark = (EditText) dialogView.findViewById(R.id.edt_dialog_remark);
        edt_dialog_destination = (EditText) dialogView.findViewById(R.id.edt_dialog_destination);
        // The destination is chosen from the branch popup that onTouch opens, not typed in.
        edt_dialog_destination.setOnTouchListener(this);


        btn_choose_file = dialogView.findViewById(R.id.btn_choose_file);
        txt_doc_file_name = dialogView.findViewById(R.id.txt_doc_file_name);
        btn_issue_save = dialogView.findViewById(R.id.btn_issue_save);
        btn_issue_close = dialogView.findViewById(R.id.btn_issue_close);
        // Choose-file and save both go to this fragment's onClick, which tells them apart by view
        // id.
        btn_choose_file.setOnClickListener(this);
        btn_issue_save.setOnClickListener(this);
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setView(dialogView);
        // show both builds and displays the dialog; the reference is kept so the close button and
        // a successful save can dismiss it.
        alertDialog = builder1.show();

        // Close only dismisses; issueArray and destination_id stay as they were for the next time
        // the dialog opens.
        btn_issue_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void saveDispatch() {
        try {
            String url = WebAPIConstants.MAIN_URL + "SpareRequisition/SaveSpareIssue/DeviceType=Android";
            // serializeNulls makes Gson write null fields, such as an unset destination_id or
            // document list, as JSON null instead of leaving them out.
            GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            // The document name is the label's text, which onSelection sets to the picked file's
            // name; the full path in the label's tag is not sent.
            SaveSpareIssueEntity.Data spareIssueEntity = new SaveSpareIssueEntity.Data(UserId, issueArray,
                    edt_dialog_courier_name.getText().toString(),
                    edt_dialog_docket_no.getText().toString(),
                    edt_dialog_remark.getText().toString(),
                    txt_doc_file_name.getText().toString(),
                    CompanyId, "CF",
                    destination_id, documentResponseArrayList);


            LogUtils.printVerbose(TAG, gson.toJson(spareIssueEntity));

            // The whole payload travels as one form field named data, not as a JSON body like the
            // other requests.
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(spareIssueEntity))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(requestBody));
            try {
                WebService.FetchDataProgressDialog(getActivity(), url, requestBody, WebURLCode.SAVE_SPARE_APPROVAL_ISSUE_URL_CODE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestcode, String response_code, final String response) {
        // Dispatches on the request code; response_code is not read, and every branch ignores a
        // null or empty response. Most branches parse inside the posted Runnable, while the
        // destination branch parses before posting.
        switch (requestcode) {

            case WebURLCode.GET_SPARE_REQUEST_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SpareRequestTypeEntity spareRequestTypeEntity = Smart.GetGSON().fromJson(response, SpareRequestTypeEntity.class);
                            if (spareRequestTypeEntity.statuscode) {
                                // The whole reply object is wrapped as a single element; the
                                // adapter only receives it when the next list reply builds a new
                                // adapter.
                                arr_spare_request = new ArrayList<SpareRequestTypeEntity>(Arrays.asList(spareRequestTypeEntity));
                            } else {
                                CustomToast.makeText(getActivity(), spareRequestTypeEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_SPARE_APPROVER_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SpareApprovalListEntity spareApprovalListEntity = Smart.GetGSON().fromJson(response, SpareApprovalListEntity.class);
                            if (spareApprovalListEntity.statuscode) {
                                // The reply is wrapped as one element and its arr_data copied into
                                // the row list, so a successful reply replaces every row shown.
                                ArrayList<SpareApprovalListEntity> arr_list = new ArrayList<SpareApprovalListEntity>(Arrays.asList(spareApprovalListEntity));
                                arr_spare_approval_list.clear();
                                arr_spare_approval_list.addAll(arr_list.get(0).arr_data);
                                // A new adapter is built on each list reply, so it takes whatever
                                // request types and configuration have been stored by then.
                                spareApprovalLisitAdapter = new SpareApprovalLisitAdapter(getActivity(),
                                        arr_spare_approval_list, arr_spare_request, arr_spare_approval_config,getActivity().getFragmentManager());
                                rv_spare_approval_list.setAdapter(spareApprovalLisitAdapter);
                                spareApprovalLisitAdapter.notifyDataSetChanged();

                            } else {
                                CustomToast.makeText(getActivity(), spareApprovalListEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_SPARE_APPROVAL_CONFIGURATION_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SpareApprovalConfigurationEntity spareApprovalConfigurationEntity = Smart.GetGSON().fromJson(response, SpareApprovalConfigurationEntity.class);
                            if (spareApprovalConfigurationEntity.statuscode) {
                                arr_spare_approval_config = new ArrayList<SpareApprovalConfigurationEntity>(Arrays.asList(spareApprovalConfigurationEntity));

                            } else {
                                CustomToast.makeText(getActivity(), spareApprovalConfigurationEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_APPROVEAL_AMOUNT_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // statuscode from the shared base fields decides between the success
                            // toast and the server's own error message.
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "Amount Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();

                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_APPROVEAL_SRNO_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "SrNo Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();

                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_SPARE_REQUEST_TYPE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "Spare Request Type Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // Reload the list so the new request type is reflected
                                UIComponent();

                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_APPROVEAL_ACtiON_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "Action Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();

                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.GET_DESTINATION_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        // Parsed before posting, so a malformed reply is caught by the surrounding
                        // try; that catch does not cover the work inside the posted Runnable.
                        BranchEntity serviceEngineerListEntity = Smart.GetGSON().fromJson(response, BranchEntity.class);
                        ArrayList<BranchEntity> arr = new ArrayList<BranchEntity>(Arrays.asList(serviceEngineerListEntity));
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arr.get(0).statuscode) {
                                    // An empty branch list shows nothing and leaves arr_branch
                                    // empty, so the next tap on the field asks the server again.
                                    if (arr.get(0).arr_data.size() > 0) {
                                        arr_branch = arr.get(0).arr_data;
                                        LoadBranch(arr_branch);
                                    }

                                } else {
                                    CustomToast.makeText(getActivity(), arr.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.SAVE_SPARE_APPROVAL_ISSUE_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            LogUtils.printInfo(TAG, response);
                            BaseEntity baseEntity = gson.fromJson(response, BaseEntity.class);

                            if (baseEntity.statuscode) {
                                CustomToast.makeText(getActivity(), "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // On success the dialog closes and the list is redrawn. issueArray
                                // is emptied so issued rows are not sent again.
                                alertDialog.dismiss();
                                issueArray.clear();
                                spareApprovalLisitAdapter.notifyDataSetChanged();

                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP of the destination field, so one tap opens one popup instead of
        // reacting to the down and move events as well.
        final int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_UP && view.getId() == R.id.edt_dialog_destination) {
            // Uses the cached branches when there are any; otherwise it fetches them, and the
            // GET_DESTINATION reply opens the popup.
            if (arr_branch.size() > 0) {
                LoadBranch(arr_branch);
            } else GetBranch();
        }
        // Returning false leaves the touch to the field's own handling.
        return false;
    }

    private void GetBranch() {

        // Uses the preference-based CompanyId and UserId, not the ids from the arguments.
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("personid", UserId);
        JSONObject parameters = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameters.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetMasterBranch/GetBranch/DeviceType=Android", body, WebURLCode.GET_DESTINATION_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void LoadBranch(ArrayList<BranchEntity.Data> arr) {
        ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
        // A Select entry with key 0 always heads the list, so the popup has at least one row even
        // for an empty list.
        arrayList.add(new PopUpKeyValue("Select", "0"));
        // A null list shows no popup at all.
        if (arr != null) {
            for (int i = 0; i < arr.size(); i++) {
                arrayList.add(new PopUpKeyValue(arr.get(i).branchname, String.valueOf(arr.get(i).branchid)));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrayList, "Select Destination");
            popUpListWithSearch.setCancelable(true);
            // Shown through the activity's framework fragment manager, unlike the attachment
            // picker, which uses the support manager.
            popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_DESTINATION);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The save runs only after validate passes; a failed check leaves the dialog open with the
        // empty field focused.
        if (id == R.id.btn_issue_save) {
            if (validate())
                saveDispatch();
        } else if (id == R.id.btn_choose_file) {
            // The picker gets the stored user id (defaulting to 0 here), the server type and the
            // base URL, and is opened for image types only.
            CustomAttachmentPicker customAttachmentPicker = new CustomAttachmentPicker().newInstance(new SharedPrefManager(getActivity()).
                    GetSPDataString("SP_UserID", "0"), new SharedPrefManager(getActivity()).
                    GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, "image/*", false);
            customAttachmentPicker.show(getActivity().getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        }
    }

    private boolean validate() {
        // Checks the fields in a fixed order and stops at the first empty one. With courier and
        // remark both blank, only the courier message shows. The attachment is not required.
        if (Smart.isStringNullOrEmpty(edt_dialog_courier_name.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Courier Name !!!");
            edt_dialog_courier_name.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_dialog_docket_no.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Docket No !!!");
            edt_dialog_docket_no.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_dialog_remark.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Remark !!!");
            edt_dialog_remark.requestFocus();
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_dialog_destination.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Destination !!!");
            edt_dialog_destination.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onSelection(String param, String image_path) {

        // Camera and gallery results are handled the same way: the full path goes into the tag
        // under the POSITION key and only the file name is shown. Any other param is ignored.
        if (param.equals("attachment_camera")) {
            File camera = new File(image_path);
            txt_doc_file_name.setTag(R.string.POSITION, image_path);
            txt_doc_file_name.setText(camera.getName());
            txt_doc_file_name.setVisibility(View.VISIBLE);
        }

        if (param.equals("attachment_gallery")) {
            File gallery = new File(image_path);
            txt_doc_file_name.setTag(R.string.POSITION, image_path);
            txt_doc_file_name.setText(gallery.getName());
            txt_doc_file_name.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onPopUpListDoneClick(String str_id, String str_value, String alertTAG) {

        // Only the destination popup is handled; the first value becomes the field text that
        // validate checks, and the second becomes destination_id for the payload.
        if (alertTAG.equalsIgnoreCase(POPUP_DESTINATION)) {
            edt_dialog_destination.setText(str_id);
            destination_id = str_value;
            LogUtils.printVerbose("Branch", str_id + " == " + destination_id);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the top transaction of the activity's support back stack.
        getActivity().getSupportFragmentManager().popBackStack();
    }


    @Override
    public void onUpload(ArrayList<ResponseEntity> responseEntity, String path) {
        // Each uploaded document is logged, and the new list replaces any earlier one;
        // saveDispatch sends it as the document list.
        for (ResponseEntity responseEntity1 : responseEntity) {
            LogUtils.printVerbose(TAG, "Response:" + responseEntity1.toString());
        }
        this.documentResponseArrayList = responseEntity;

    }
    @Override
    public void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
