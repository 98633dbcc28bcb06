/*
 * Shows checklist details in one of two modes, picked by the "checklisttype" extra: person-wise,
 * which shows one person's checklists with their point cards, or checklist-wise, which shows one
 * checklist with its persons. init reads the user and company ids from shared preferences and the
 * mode, parent and document fields from the intent. UIComponent then builds the adapter callbacks
 * and sends the first load. Each server call goes through WebService.FetchDataProgressDialog with
 * a WebURLCode, and the reply returns to one of the two OnResponse methods, which switch on that
 * code and update the views on the UI thread. Status changes, deletions and edits set
 * is_Item_Changed and StatusChange_CheckListType, which onBackPressed returns to the caller.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFormatException;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.CheckListDetailPointsAdapter;
import app.welralor.adapter.PersonWiseCheckListDetailAdapter;
import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CheckListDetailEntity;
import app.welralor.entities.CheckListEntity;
import app.welralor.entities.CheckListPersonWiseEntity;
import app.welralor.entities.CheckListWisePersonDetailEntity;
import app.welralor.entities.DeleteCheckListDetailModalClass;
import app.welralor.entities.DeleteDocumentModalClass;
import app.welralor.entities.GetCheckListDocumentEntity;
import app.welralor.entities.PersonWiseCheckListDetailEntity;
import app.welralor.entities.SaveCheckListDetailDocumentModalClass;
import app.welralor.entities.UpdateCheckListStatusModalClass;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.AttachmentPicker;
import app.welralor.utilities.BottomSheetKeyValueDialogFragment;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Besides being the screen, the activity is the listener for web responses, the attachment picker,
 * the attachment bottom sheet, document upload and file download, so all of their results come
 * back into the methods below.
 */
public class CheckListDetailActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener, AttachmentPicker.onAttachmentSelection, WebService.WSResponseWithObject, BottomSheetKeyValueDialogFragment.OnItemSelection, UploadDocument.OnUploadedSuccessfully, FileDownloadWithProgressBar.onDocumentDownload {

    /**
     * Log tag used when the multipart body of SaveDocuments is printed at verbose level.
     */
    private static final String TAG = "CheckListDetailActivity";

    private ArrayList<CheckListDetailEntity.Data.CheckListPoints> checklistpointList;
    private ArrayList<PersonWiseCheckListDetailEntity.Data> personWiseCheckListDetailList;
    private ArrayList<CheckListWisePersonDetailEntity.Data> checkListWisePersonDetailList;
    /**
     * Single callback object handed to every PersonWiseCheckListDetailAdapter built in this class;
     * the adapter calls back into it for delete, view, add attachment, status change and edit.
     */
    private PersonWiseCheckListDetailAdapter.onItemClick onCheckListClick;
    private CheckListDetailPointsAdapter.onItemClick checkPointsItemClick;

    /**
     * Request code for CreateCheckListActivity, started from OnEdit; onActivityResult reacts only
     * to results carrying this code.
     */
    private static final int CHECKLIST_EDIT_CODE = 1000;

    /**
     * txt_checklist_main_option_menu is set to GONE in both modes by UIComponent;
     * txt_person_checklists_status shows the "completed / total" header in person-wise mode only.
     */
    private TextView txt_checklist_main_option_menu,txt_person_or_checklistname,txt_person_checklists_status,txt_checklistpoint_title,txt_no_detail_found;
    private ImageView iv_add_attachment,iv_add_checklistpoint;
    private RecyclerView rv_checkpoints,rv_person_checklists;
    private CheckListDetailPointsAdapter personWiseCheckListDetailPointsAdapter;
    /**
     * Never updated in place: each load or status change builds a new instance and sets it on
     * rv_person_checklists.
     */
    private PersonWiseCheckListDetailAdapter personWiseCheckListDetailAdapter;
    /**
     * Shared by two flows: GET_DOCUMENT_CODE replaces it with the server's documents for the
     * sheet, and onSelection appends picked local files; a successful SAVE_DOCUMENTS_CODE clears
     * it.
     */
    private ArrayList<KeyValueEntity> checkListDetailAttachmentArrayList;

    /**
     * Kept as a field so the DELETE_DOCUMENT_CODE handler can dismiss the sheet that
     * GET_DOCUMENT_CODE opened.
     */
    private BottomSheetDialogFragment attachmentBottomSheetDialog;
    private SharedPrefManager spm;
    /**
     * Read from shared preferences with an empty default; the request builders turn them into ints
     * with Integer.parseInt, so they must hold decimal integer text when a delete, save or status
     * request is built.
     */
    private String UserId, CompanyId;
    /**
     * CheckListDetailId is the id of the card whose attachments were last opened or added;
     * SaveDocuments parses it, so it must be set by ViewAttachment or AddAttachment before an
     * upload is saved.
     */
    private String CheckListType, ParentId, ParentType, DocumentType, DocumentSubType, CheckListDetailId = "";
    /**
     * Together with the person id, gives the current user the right to delete, change status and
     * edit in person-wise mode.
     */
    private String TaskOwnerID = "";

    private CheckBox chk_points;
    /**
     * Reassigned from Smart.GetGSON() at the start of each response case.
     */
    private Gson gson;
    /**
     * Only one of personData and checkListData is filled by init, depending on the mode; the other
     * stays null.
     */
    private CheckListPersonWiseEntity.Data personData;
    private CheckListEntity.Data checkListData;

    /**
     * Alias of this, used as the Context for dialogs, toasts, intents and web requests, including
     * inside anonymous listeners where this would mean the listener.
     */
    private Activity CurrentActivity = this;
    /**
     * Once set to true it is never reset; it decides whether onBackPressed returns RESULT_OK with
     * a reload flag or does a plain back.
     */
    private boolean is_Item_Changed = false;
    /**
     * StatusChange_CheckListType records which mode the last status change, delete or edit
     * belonged to. The UPDATE_CHECKLIST_DETAIL_STATUS_CODE handler uses it to pick the cast for the returned item. onBackPressed
     * hands it back to the caller.
     */
    private String DeletedItem_CheckListType = "",StatusChange_CheckListType = "";

    /**
     * Order matters: the toolbar must be installed before getSupportActionBar is used, and init
     * must run before UIComponent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line above;
        // this shows the up arrow that onOptionsItemSelected handles as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // UIComponent calls CheckListType.equalsIgnoreCase and reads personData or checkListData,
        // so the intent extras must be loaded first.
        init();
        UIComponent();
    }

    /**
     * Loads session ids and the screen's context; any exception while reading the extras is
     * printed and swallowed, which leaves the affected fields null.
     */
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        try {
            // Without extras every intent-based field stays null, including CheckListType.
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                CheckListType = bundle.getString("checklisttype");
                ParentId = bundle.getString("parentid");
                ParentType = bundle.getString("parenttype");
                DocumentType = bundle.getString("documenttype");
                DocumentSubType = bundle.getString("documentsubtype");
                TaskOwnerID = bundle.getString("ownerid");

                // The mode match is case-insensitive against the LBL_PERSONWISE resource; any
                // other value, LBL_CHECKLISTWISE or not, is treated as checklist-wise.
                if (CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                    // The detail object comes as a Serializable extra; a different class under
                    // this key throws ClassCastException, which the catch below absorbs.
                    personData = (CheckListPersonWiseEntity.Data) bundle.getSerializable("persondetail");
                } else {
                    checkListData = (CheckListEntity.Data) bundle.getSerializable("checklistdetail");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * API : GetPersonWiseCheckListDetail
     */
    private void GetPersonWiseCheckListDetail() {
        // Request GET_PERSONWISE_CHECKLIST_DETAIL_CODE needs personData to be non-null; every caller except the DELETE_CHECKLIST_DETAIL_CODE handler
        // checks it first.
        Map<String, String> map = new HashMap<>();
        // Keys are the server's field names; every value is sent as a JSON string, including the
        // numeric ids.
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        // String.valueOf turns a null ParentId into the text "null" instead of leaving the key
        // out.
        map.put("parentid", String.valueOf(ParentId));
        map.put("parenttype", ParentType);
        // The person whose checklists are shown, which may differ from the logged-in user in
        // UserId.
        map.put("SelectedUserId", String.valueOf(personData.getPersonID()));
        map.put("DocumentType", DocumentType);
        map.put("DocumentSubType",DocumentSubType);
        // JSONObject serialises the map, and the body is sent with the WebAPIConstants.JSON media
        // type.
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The reply arrives in the three-argument OnResponse under
            // GET_PERSONWISE_CHECKLIST_DETAIL_CODE.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetPersonWiseCheckListDetail/DeviceType=Android", body, WebURLCode.GET_PERSONWISE_CHECKLIST_DETAIL_CODE);
        } catch (IOException e) {
            // An IOException is only printed; nothing is retried and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * API : GetChecklistWisePersonDetails
     */
    private void GetChecklistWisePersonDetails() {
        // Request GET_CHECKLISTWISE_PERSON_DETAIL_CODE needs checkListData to be non-null.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        // Identifies the checklist whose persons are listed in checklist-wise mode.
        map.put("checklistid", String.valueOf(checkListData.getCheckListId()));
        map.put("DocumentType", DocumentType);
        map.put("DocumentSubType",DocumentSubType);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The reply arrives under GET_CHECKLISTWISE_PERSON_DETAIL_CODE and replaces
            // checkListWisePersonDetailList.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetChecklistWisePersonDetails/DeviceType=Android", body, WebURLCode.GET_CHECKLISTWISE_PERSON_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views, creates the empty lists and the callback object, fills the header and sends
     * the first load for the current mode.
     */
    private void UIComponent() {
        rv_person_checklists = findViewById(R.id.rv_person_checklists);
        txt_person_or_checklistname = findViewById(R.id.txt_person_or_checklistname);
        txt_person_checklists_status = findViewById(R.id.txt_person_checklists_status);
        txt_checklist_main_option_menu = findViewById(R.id.txt_checklist_main_option_menu);
        iv_add_attachment = findViewById(R.id.iv_add_attachment);
        chk_points = findViewById(R.id.chk_points);
        txt_no_detail_found = findViewById(R.id.txt_no_detail_found);

        // Lists start empty rather than null, so the size checks and adapter constructors below
        // never see null before the first response.
        checklistpointList = new ArrayList<>();
        personWiseCheckListDetailList = new ArrayList<>();
        checkListWisePersonDetailList = new ArrayList<>();
        checkListDetailAttachmentArrayList = new ArrayList<>();

        // One vertical linear list; both modes reuse the same RecyclerView and adapter class.
        LinearLayoutManager manager = new LinearLayoutManager(CurrentActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_person_checklists.setLayoutManager(manager);

        onCheckListClick = new PersonWiseCheckListDetailAdapter.onItemClick() {
            @Override
            public void RemovePoint(String documentId, String checkListType, Object obj) {
                // An empty or null id stops here silently, with no dialog.
                if (Smart.isStringNullOrEmpty(documentId) == false) {
                    Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Delete_Alert), "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int dialogID, int buttonID) {
                            // Only buttonID 1 continues; any other button closes the dialog and
                            // nothing is deleted.
                            if (buttonID == 1) {
                                // The adapter passes the mode with each call, and it decides which
                                // class obj is cast to.
                                if (checkListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                                    PersonWiseCheckListDetailEntity.Data.CheckListCardDetails item = (PersonWiseCheckListDetailEntity.Data.CheckListCardDetails) obj;
                                    if (item != null) {
                                        // Rights check: the logged-in user must be the listed
                                        // person or the task owner; ids are compared as text
                                        // ignoring case.
                                        if (UserId.equalsIgnoreCase(String.valueOf(personData.getPersonID())) || UserId.equalsIgnoreCase(TaskOwnerID) ) {
                                            ArrayList<PersonWiseCheckListDetailEntity.Data.CheckListCardDetails> tempList = new ArrayList<>();
                                            if (personWiseCheckListDetailList.size() > 0) {
                                                // Finds the group holding a card with the same
                                                // detail id and keeps that group's card list; if
                                                // several groups match, the last one scanned wins.
                                                for (PersonWiseCheckListDetailEntity.Data entity : personWiseCheckListDetailList) {
                                                    for (PersonWiseCheckListDetailEntity.Data.CheckListCardDetails detailList : entity.getCheckListCardDetails()) {
                                                        if (item.getCheckListDetailId() == detailList.getCheckListDetailId()) {
                                                            tempList = entity.getCheckListCardDetails();
                                                        }
                                                    }
                                                }
                                                // When no group matched, tempList is still the empty
                                                // list and nothing is sent. With exactly one card a
                                                // second confirmation is shown and isLast is sent as
                                                // true; a group of three cards, for example, goes
                                                // straight to DeleteChecklistDetail with isLast
                                                // false.
                                                if (tempList.size() > 0) {
                                                    //Alert Message For Last Item
                                                    if (tempList.size() == 1) {
                                                        Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Last_Item_Alert), "Yes", "No", false, 1002, new YesNoAlertDialogListener() {
                                                            @Override
                                                            public void onYesNoDialogButtonClicked(int dialogID, int buttonID) {
                                                                if (buttonID == 1) {
                                                                    DeleteChecklistDetail(checkListType, obj, true);
                                                                }
                                                            }
                                                        }, getSupportFragmentManager());
                                                    } else {
                                                        DeleteChecklistDetail(checkListType, obj, false);
                                                    }
                                                }
                                            }

                                        } else {
                                            // Shown when the rights check fails; no request is
                                            // made.
                                            CustomToast.makeText(CurrentActivity, getString(R.string.DELETE_CHECKLIST_DETAIL_RIGHTS_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    }
                                } else {
                                    // Checklist-wise branch: it has no rights check and searches
                                    // each checklist's person list in the same way as the
                                    // person-wise branch.
                                    CheckListWisePersonDetailEntity.Data.PersonDetailEntities item = (CheckListWisePersonDetailEntity.Data.PersonDetailEntities) obj;
                                    ArrayList<CheckListWisePersonDetailEntity.Data.PersonDetailEntities> tempList = new ArrayList<>();
                                    if (item != null) {
                                        if (checkListWisePersonDetailList.size() > 0) {
                                            for (CheckListWisePersonDetailEntity.Data entity : checkListWisePersonDetailList) {
                                                for (CheckListWisePersonDetailEntity.Data.PersonDetailEntities detailList : entity.getPersonDetailEntities()) {
                                                    if (item.getCheckListDetailId() == detailList.getCheckListDetailId()) {
                                                        tempList = entity.getPersonDetailEntities();
                                                    }
                                                }
                                            }
                                            // Same rule as above: a single remaining entry asks a
                                            // second time and sends isLast true, and a larger list
                                            // sends isLast false.
                                            if (tempList.size() > 0) {
                                                //Alert Message For Last Item
                                                if (tempList.size() == 1) {
                                                    Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Last_Item_Alert), "Yes", "No", false, 1002, new YesNoAlertDialogListener() {
                                                        @Override
                                                        public void onYesNoDialogButtonClicked(int dialogID, int buttonID) {
                                                            if (buttonID == 1) {
                                                                DeleteChecklistDetail(checkListType, obj, true);
                                                            }
                                                        }
                                                    }, getSupportFragmentManager());
                                                } else {
                                                    DeleteChecklistDetail(checkListType, obj, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, getSupportFragmentManager());
                }
            }

            @Override
            public void ViewAttachment(String documentId, String checkListType, Object obj) {
                // Unlike AddAttachment, this also skips an id of "0", so a card reporting zero has
                // no document request.
                if (Smart.isStringNullOrEmptyOrZero(documentId) == false) {
                    // Stored so an upload started from the sheet that follows is saved against
                    // this card.
                    CheckListDetailId = documentId;
                    // The documents come back under GET_DOCUMENT_CODE and open in the attachment
                    // bottom sheet.
                    GetDocuments(documentId);
                }
            }

            @Override
            public void AddAttachment(String documentId, String checkListType, Object obj) {
                if (Smart.isStringNullOrEmpty(documentId) == false) {
                    // SaveDocuments later parses this id, so it must be stored before the picker
                    // opens.
                    CheckListDetailId = documentId;
                    CustomAttachmentPicker attachmentPicker = new CustomAttachmentPicker().newInstance(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"),
                            new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""),
                            WebAPIConstants.MAIN_URL, "*/*", false);
                    // The activity implements UploadDocument.OnUploadedSuccessfully, and its
                    // onUpload asks for confirmation and then calls SaveDocuments.
                    attachmentPicker.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                }
            }

            @Override
            public void OnStatusChange(Object type, String checkListType, boolean status, int personId) {
                if (type != null) {
                    // Must be set before the request, because the UPDATE_CHECKLIST_DETAIL_STATUS_CODE response uses it to choose
                    // how to cast the returned item.
                    StatusChange_CheckListType = checkListType;
                    // The mode string from the adapter chooses the cast; a mismatched object here
                    // throws ClassCastException.
                    if (checkListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                        PersonWiseCheckListDetailEntity.Data.CheckListCardDetails item = (PersonWiseCheckListDetailEntity.Data.CheckListCardDetails) type;
                        if (item != null) {
                            // Same rights rule as RemovePoint: the listed person or the task
                            // owner.
                            if (UserId.equalsIgnoreCase(String.valueOf(personData.getPersonID())) || UserId.equalsIgnoreCase(TaskOwnerID) ){
                                // The item object goes along with the request, so the response
                                // handler can update that same instance.
                                UpdateCheckListDetailStatus(item, personData.getPersonID(), String.valueOf(item.getCheckListDetailId()), status);
                            } else {
                                //Reset Status via default
                                personWiseCheckListDetailAdapter.notifyDataSetChanged();
                                // The adapter refresh just above redraws the rows from the stored
                                // items, so a toggled checkbox shows its stored state again.
                                CustomToast.makeText(CurrentActivity, getString(R.string.UPDATE_STATUS_RIGHTS_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    } else {
                        // Checklist-wise changes have no rights check on this side.
                        CheckListWisePersonDetailEntity.Data.PersonDetailEntities item = (CheckListWisePersonDetailEntity.Data.PersonDetailEntities) type;
                        if (item != null) {
                            UpdateCheckListDetailStatus(item, personId, String.valueOf(item.getCheckListDetailId()), status);
                        }
                    }
                }
            }

            @Override
            public void OnEdit(Object type, String checkListType) {
                if (type != null) {
                    PersonWiseCheckListDetailEntity.Data item = (PersonWiseCheckListDetailEntity.Data) type;
                    if (item != null) {
                        if (UserId.equalsIgnoreCase(String.valueOf(personData.getPersonID())) || UserId.equalsIgnoreCase(TaskOwnerID) ){
                            // CreateCheckListActivity gets the checklist id together with the same
                            // parent and document context this screen was opened with.
                            Intent i = new Intent(CurrentActivity, CreateCheckListActivity.class);
                            i.putExtra("checklistid", String.valueOf(item.getCheckListId()));
                            i.putExtra("parentid", ParentId);
                            i.putExtra("parenttype", ParentType);
                            i.putExtra("documenttype", DocumentType);
                            i.putExtra("documentsubtype", DocumentSubType);
                            // A result with Constants.IS_EDITED true makes onActivityResult reload
                            // and mark the screen as changed.
                            startActivityForResult(i, CHECKLIST_EDIT_CODE);
                        } else {
                            // Shown when the rights check fails; the editor is not opened.
                            CustomToast.makeText(CurrentActivity, getString(R.string.EDIT_CHECKLIST_DETAIL_RIGHTS_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                }
            }
        };
        // Picks the header content and the first load for the mode; a null detail object means
        // nothing is loaded and the list area stays as laid out.
        if (CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
            if (personData != null) {
                txt_person_or_checklistname.setText(personData.getPersonName());
                txt_checklist_main_option_menu.setVisibility(View.GONE);
                if (txt_person_checklists_status.getVisibility() == View.GONE) {
                    txt_person_checklists_status.setVisibility(View.VISIBLE);
                }
                // Header counter as completed then total, e.g. 3 completed of 5 shows "3 / 5";
                // GET_PERSON_WISE_CHECKlIST_CODE later rewrites it.
                txt_person_checklists_status.setText(personData.getCompletedCheckPoint() + " / " + personData.getTotalCheckPoint());

                // Person-wise loading needs both parent fields; each missing one gets its own
                // toast, and no request is sent until both are present.
                if (Smart.isStringNullOrEmpty(ParentId) || Smart.isStringNullOrEmpty(ParentType)) {
                    if (Smart.isStringNullOrEmpty(ParentId)) {
                        CustomToast.makeText(CurrentActivity, "ParentID is required !", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    if (Smart.isStringNullOrEmpty(ParentType)) {
                        CustomToast.makeText(CurrentActivity, "ParentType is required !", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    GetPersonWiseCheckListDetail();
                }
            }
        } else {
            // Checklist-wise mode needs only the checklist id from checkListData, so no parent
            // check is made.
            if (checkListData != null) {
                txt_person_or_checklistname.setText(checkListData.getCheckListName());
                txt_person_checklists_status.setVisibility(View.GONE);
                txt_checklist_main_option_menu.setVisibility(View.GONE);
                GetChecklistWisePersonDetails();
            }
        }
    }

    /**
     * Request GET_PERSON_WISE_CHECKlIST_CODE only refreshes the completed/total counter in the header, and it needs
     * personData.
     */
    private void GetPersonDetail() {
        // Sent after a status change, delete or edit in person-wise mode to refresh the counter.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        map.put("parentid", ParentId);
        map.put("parenttype", ParentType);
        map.put("personid", String.valueOf(personData.getPersonID()));
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The handler takes only the first element of the returned list for the counter.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetPersonWiseCheckList/DeviceType=Android", body, WebURLCode.GET_PERSON_WISE_CHECKlIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request GET_DOCUMENT_CODE fills the attachment sheet for the given checklist detail id.
     */
    private void GetDocuments(String checkListDetailId) {
        // The checklist detail id and document type fields identify which card's files are wanted.
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        map.put("checklistdetailid", checkListDetailId);
        map.put("DocumentType", DocumentType);
        map.put("DocumentSubType",DocumentSubType);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // A success with an empty list shows nothing, because the handler acts only when at
            // least one document is returned.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetDocuments/DeviceType=Android", body, WebURLCode.GET_DOCUMENT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends the delete for one card or person entry; isLast tells the server whether
     * this is the last entry of its group.
     */
    private void DeleteChecklistDetail(String checkListType, Object obj, boolean isLast) {
        String checkListDetailId = "";
        // Same cast rule as RemovePoint: the mode string decides the item class.
        if (checkListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
            PersonWiseCheckListDetailEntity.Data.CheckListCardDetails item = (PersonWiseCheckListDetailEntity.Data.CheckListCardDetails) obj;
            if (item != null) {
                checkListDetailId = String.valueOf(item.getCheckListDetailId());
            }
        } else {
            CheckListWisePersonDetailEntity.Data.PersonDetailEntities item = (CheckListWisePersonDetailEntity.Data.PersonDetailEntities) obj;
            if (item != null) {
                checkListDetailId = String.valueOf(item.getCheckListDetailId());
            }
        }
        // serializeNulls writes null fields as JSON null instead of dropping them; pretty printing
        // only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // All three ids are parsed to int here, so they must be integer text.
        DeleteCheckListDetailModalClass modalClass = new DeleteCheckListDetailModalClass(Integer.parseInt(CompanyId), Integer.parseInt(UserId), Integer.parseInt(checkListDetailId),isLast,DocumentType,DocumentSubType);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(modalClass));
        try {
            // checkListType and obj go along with the request. The DELETE_CHECKLIST_DETAIL_CODE handler reads
            // checkListType back as result to decide which list to reload.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/DeleteChecklistDetail/DeviceType=Android", body, WebURLCode.DELETE_CHECKLIST_DETAIL_CODE, checkListType, obj);
        } catch (IOException e) {
            // A failed send is only printed; the list keeps the item.
            e.printStackTrace();
        }
    }

    /**
     * Sends the uploaded files' metadata so the server links them to the card in
     * CheckListDetailId.
     */
    private void SaveDocuments(ArrayList<ResponseEntity> docList) {
        try {
            // CompanyId, UserId and CheckListDetailId are parsed as ints, and docList is
            // serialised as part of the model.
            SaveCheckListDetailDocumentModalClass modalClass = new SaveCheckListDetailDocumentModalClass(Integer.parseInt(CompanyId), Integer.parseInt(UserId), Integer.parseInt(CheckListDetailId), DocumentType, DocumentSubType, docList);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.setPrettyPrinting();
            Gson gson = gsonBuilder.create();
            // The model JSON travels as a single form field named "data" in a multipart FORM body
            // rather than as a JSON body.
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", gson.toJson(modalClass))
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(multipartBody));
            // The reply comes under SAVE_DOCUMENTS_CODE, which clears the picked list and reloads
            // the current mode.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1//GeneralDocUpload/SaveDocuments/DeviceType=Android",
                    multipartBody, WebURLCode.SAVE_DOCUMENTS_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * API : DeleteDocument
     */
    private void DeleteDocument(String documentId) {
        // Same Gson setup as the other model-based requests: nulls written, pretty printed.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // documentId is parsed to int, so it must be the numeric id carried by the attachment row.
        DeleteDocumentModalClass modalClass = new DeleteDocumentModalClass(Integer.parseInt(UserId), Integer.parseInt(documentId), 0, DocumentType, DocumentSubType);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(modalClass));
        try {
            // On success the DELETE_DOCUMENT_CODE handler dismisses the sheet and reloads the
            // list.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/GeneralDocUpload/DeleteDocument/DeviceType=Android", body, WebURLCode.DELETE_DOCUMENT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * obj is the card or person entry whose checkbox changed; personId selects whose status is
     * updated.
     */
    private void UpdateCheckListDetailStatus(Object obj, int personId, String checkListDetailId, boolean status) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        // Ids are parsed to int; status is the checkbox state the user asked for.
        UpdateCheckListStatusModalClass modalClass = new UpdateCheckListStatusModalClass(Integer.parseInt(CompanyId),
                Integer.parseInt(UserId), Integer.parseInt(checkListDetailId), personId, status);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(modalClass));
        try {
            // The status goes along as text, and the UPDATE_CHECKLIST_DETAIL_STATUS_CODE handler applies it to the item through
            // Boolean.parseBoolean.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/UpdateCheckListDetailStatus/DeviceType=Android", body, WebURLCode.UPDATE_CHECKLIST_DETAIL_STATUS_CODE, String.valueOf(status), obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles requests sent without a passthrough object. Each case parses ResObject on the
     * calling thread and posts the view work with runOnUiThread; the surrounding try covers only
     * the posting, so exceptions inside a lambda happen later on the UI thread outside that catch.
     */
    @Override
    public void OnResponse(String requestId, String result, String ResObject) {
        switch (requestId) {
            case WebURLCode.GET_PERSON_WISE_CHECKlIST_CODE:
                // Parsed before posting, so a malformed body fails here rather than on the UI
                // thread.
                CheckListPersonWiseEntity entity = (gson = Smart.GetGSON()).fromJson(ResObject, CheckListPersonWiseEntity.class);
                try {
                    runOnUiThread(() -> {
                        // statuscode false means a server error whose message is in errordata.
                        if (entity.statuscode) {
                            if (entity.getArrayList().size() > 0) {
                                // Only the first entry is used; an empty successful list leaves
                                // the header unchanged.
                                CheckListPersonWiseEntity.Data detailEntity = entity.getArrayList().get(0);
                                txt_person_checklists_status.setText(detailEntity.getCompletedCheckPoint() + " / " + detailEntity.getTotalCheckPoint());
                            }
                        } else {
                            // Error message from the server, shown as an error toast.
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_PERSONWISE_CHECKLIST_DETAIL_CODE:
                PersonWiseCheckListDetailEntity entitys = (gson = Smart.GetGSON()).fromJson(ResObject, PersonWiseCheckListDetailEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (entitys.statuscode) {
                            // The list is always replaced, so a successful empty response shows
                            // the "no detail" text instead of the previous rows.
                            personWiseCheckListDetailList = new ArrayList<>();
                            // The new list is copied from the response, so later edits to it do
                            // not touch the parsed entity's list.
                            personWiseCheckListDetailList.addAll(entitys.getArrayList());
                            if (personWiseCheckListDetailList.size() > 0) {
                                if (rv_person_checklists.getVisibility() == View.GONE) {
                                    rv_person_checklists.setVisibility(View.VISIBLE);
                                }
                                txt_no_detail_found.setVisibility(View.GONE);
                                // The adapter always gets both lists and the mode, and the mode
                                // tells it which list to draw.
                                personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                                rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);
                            } else {
                                // An empty adapter is still set so rows from the previous load
                                // disappear, and the "no detail" text takes their place.
                                personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                                rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);
                                rv_person_checklists.setVisibility(View.GONE);
                                txt_no_detail_found.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A server error also clears the list, so the screen never keeps stale
                            // rows after a failed reload.
                            personWiseCheckListDetailList = new ArrayList<>();
                            personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                            rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);

                            rv_person_checklists.setVisibility(View.GONE);
                            txt_no_detail_found.setVisibility(View.VISIBLE);

                            // Shown after the list has been cleared.
                            CustomToast.makeText(CurrentActivity, entitys.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_CHECKLISTWISE_PERSON_DETAIL_CODE:
                // Checklist-wise counterpart of the person-wise case: same flow, filling
                // checkListWisePersonDetailList instead.
                CheckListWisePersonDetailEntity entityCL = (gson = Smart.GetGSON()).fromJson(ResObject, CheckListWisePersonDetailEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (entityCL.statuscode) {
                            // Same rule as GET_PERSONWISE_CHECKLIST_DETAIL_CODE: the list is always replaced, so a successful
                            // empty response shows the "no detail" text instead of the previous
                            // rows.
                            checkListWisePersonDetailList = new ArrayList<>();
                            // Replaced wholesale; the status handler later looks items up in this
                            // new list by equality.
                            checkListWisePersonDetailList.addAll(entityCL.getArrayList());
                            if (checkListWisePersonDetailList.size() > 0) {
                                if (rv_person_checklists.getVisibility() == View.GONE) {
                                    rv_person_checklists.setVisibility(View.VISIBLE);
                                }
                                txt_no_detail_found.setVisibility(View.GONE);
                                // The person-wise list is passed unchanged; the mode string tells
                                // the adapter to draw this one.
                                personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                                rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);
                            } else {
                                personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                                rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);
                                rv_person_checklists.setVisibility(View.GONE);
                                txt_no_detail_found.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Errors empty the list and show the "no detail" text, as in the
                            // person-wise case.
                            checkListWisePersonDetailList = new ArrayList<>();
                            personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                            rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);

                            rv_person_checklists.setVisibility(View.GONE);
                            txt_no_detail_found.setVisibility(View.VISIBLE);

                            CustomToast.makeText(CurrentActivity, entityCL.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.GET_DOCUMENT_CODE:
                // Fills the attachment sheet for the card last stored in CheckListDetailId.
                GetCheckListDocumentEntity documentEntity = (gson = Smart.GetGSON()).fromJson(ResObject, GetCheckListDocumentEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (documentEntity.statuscode) {
                            if (documentEntity.getArrayList().size() > 0) {
                                // Replacing the list here also drops any picked files not yet
                                // saved.
                                checkListDetailAttachmentArrayList = new ArrayList<>();
                                for (GetCheckListDocumentEntity.Data data : documentEntity.getArrayList()) {
                                    // Each row's key is the document's full path and its value is
                                    // the document id as text; OnItemDelete hands that value to
                                    // DeleteDocument, which parses it as the id.
                                    checkListDetailAttachmentArrayList.add(new KeyValueEntity(data.getDocumentFullPath(), String.valueOf(data.getDocumentID()), data));
                                }
                                if (checkListDetailAttachmentArrayList.size() > 0) {
                                    // The sheet gets the rows, three flags, the base download URL
                                    // and a title; row actions come back through OnItemDelete and
                                    // OnImageClick.
                                    attachmentBottomSheetDialog = new BottomSheetKeyValueDialogFragment().newInstance(checkListDetailAttachmentArrayList, true, false, true, WebAPIConstants.DOCUMENT_DOWNLOAD_URL, getString(R.string.ATTACHMENT_Title));
                                    attachmentBottomSheetDialog.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                } else {
                                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_DOCUMENT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, documentEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.SAVE_DOCUMENTS_CODE:
                // Outcome of SaveDocuments; the generic BaseEntity carries only the status and the
                // error.
                BaseEntity saveDocumentEntity = (gson = Smart.GetGSON()).fromJson(ResObject, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (saveDocumentEntity.statuscode) {
                            // Cleared so the next pick starts a new batch.
                            checkListDetailAttachmentArrayList.clear();
                            // The reload fetches the cards again with their new document state.
                            if (CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                                if (personData != null) {
                                    GetPersonWiseCheckListDetail();
                                }
                            } else {
                                if (checkListData != null) {
                                    GetChecklistWisePersonDetails();
                                }
                            }
                            CustomToast.makeText(CurrentActivity, getString(R.string.Document_Upload_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, saveDocumentEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.DELETE_DOCUMENT_CODE:
                // Outcome of DeleteDocument.
                BaseEntity deleteDocumentEntity = (gson = Smart.GetGSON()).fromJson(ResObject, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (deleteDocumentEntity.statuscode) {
                            // Relies on attachmentBottomSheetDialog having been created by
                            // GET_DOCUMENT_CODE, since deletions start from that sheet.
                            attachmentBottomSheetDialog.dismiss();
                            // Reloads the current mode so the card's attachment state is fetched
                            // again.
                            if (CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                                if (personData != null) {
                                    GetPersonWiseCheckListDetail();
                                }
                            } else {
                                if (checkListData != null) {
                                    GetChecklistWisePersonDetails();
                                }
                            }
                            CustomToast.makeText(CurrentActivity, getString(R.string.Document_DELETE_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, deleteDocumentEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_checklist_main_option_menu:
                // The popup is anchored to the menu text view and built from checklist_menu2.
                PopupMenu popupMenu = new PopupMenu(CurrentActivity, txt_checklist_main_option_menu);
                popupMenu.inflate(R.menu.checklist_menu2);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                         }
                        // Returning false reports the click as not handled.
                        return false;
                    }
                });
                popupMenu.show();
                break;
        }
    }

    /**
     * Adds the selected file to the attachment list and asks for the upload confirmation.
     */
    @Override
    public void onSelection(String s, String s1) {
        // s1 is taken as the picked file's path; s is not read.
        File file = new File(s1);
        // Picked files build up in this list until a successful SAVE_DOCUMENTS_CODE save clears it.
        checkListDetailAttachmentArrayList.add(new KeyValueEntity(file.getName(), file.getAbsolutePath(), file));
        // Right after an add, the list holds at least one entry.
        if (checkListDetailAttachmentArrayList.size() > 0) {
            Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Upload_Message), "Yes", "No", false, 1003, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int dialogID, int buttonID) {
                    }
                }, getSupportFragmentManager());
        }
    }

    /**
     * Handles requests sent with a passthrough value and object: result carries the value given at
     * send time and Object the item, so each case works on the exact instance the user touched.
     */
    @Override
    public void OnResponse(String requestId, String result, Object Object, String Status, String ResObject) {
        switch (requestId) {
            case WebURLCode.UPDATE_CHECKLIST_DETAIL_STATUS_CODE:
                // Outcome of UpdateCheckListDetailStatus; result holds "true" or "false".
                BaseEntity baseEntity = (gson = Smart.GetGSON()).fromJson(ResObject, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (baseEntity.statuscode) {
                            // The mode comes from the field set in OnStatusChange, not from the
                            // response.
                            if (StatusChange_CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                                PersonWiseCheckListDetailEntity.Data.CheckListCardDetails item = (PersonWiseCheckListDetailEntity.Data.CheckListCardDetails) Object;
                                if (item != null) {
                                    if (personWiseCheckListDetailList.size() > 0) {
                                        int cardDetailPosition = 0;
                                        int listPosition = 0;
                                        PersonWiseCheckListDetailEntity.Data data = null;
                                        // Finds the group containing this exact card by equality;
                                        // if several contain it, the last match sets the
                                        // positions, and both start at 0.
                                        for (PersonWiseCheckListDetailEntity.Data entity : personWiseCheckListDetailList) {
                                            if (entity.getCheckListCardDetails().contains(item)) {
                                                cardDetailPosition = entity.getCheckListCardDetails().indexOf(item);
                                                listPosition = personWiseCheckListDetailList.indexOf(entity);
                                                data = entity;
                                            }
                                        }
                                        //Update Item Status
                                        item.setCompleted(Boolean.parseBoolean(result));
                                        // item was changed in place above, so writing it back at
                                        // its index keeps the same object in the list; the group
                                        // is likewise set back at its own index.
                                        data.getCheckListCardDetails().set(cardDetailPosition, item);
                                        personWiseCheckListDetailList.set(listPosition, data);
                                        //Update Adapter
                                        personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                                        // Rebuilt with the updated list so the row shows the new
                                        // state.
                                        rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);
                                        //Update person status
                                        if (personData != null) {
                                            // The completed count changed, so the header counter
                                            // is fetched again.
                                            GetPersonDetail();
                                        }

                                    }
                                }
                            } else {
                                // Checklist-wise counterpart: same lookup over person entries,
                                // then setComplete with the parsed result.
                                CheckListWisePersonDetailEntity.Data.PersonDetailEntities item = (CheckListWisePersonDetailEntity.Data.PersonDetailEntities) Object;
                                if (item != null) {
                                    if (checkListWisePersonDetailList.size() > 0) {
                                        int cardDetailPosition = 0;
                                        int listPosition = 0;
                                        CheckListWisePersonDetailEntity.Data data = null;
                                        for (CheckListWisePersonDetailEntity.Data entity : checkListWisePersonDetailList) {
                                            if (entity.getPersonDetailEntities().contains(item)) {
                                                cardDetailPosition = entity.getPersonDetailEntities().indexOf(item);
                                                listPosition = checkListWisePersonDetailList.indexOf(entity);
                                                data = entity;
                                            }
                                        }
                                        //Update Item Status
                                        item.setComplete(Boolean.parseBoolean(result));
                                        // Written back at the found index, as in the person-wise
                                        // branch.
                                        data.getPersonDetailEntities().set(cardDetailPosition, item);
                                        checkListWisePersonDetailList.set(listPosition, data);
                                        //Update Adapter
                                        personWiseCheckListDetailAdapter = new PersonWiseCheckListDetailAdapter(CurrentActivity, personWiseCheckListDetailList, checkListWisePersonDetailList, onCheckListClick,CheckListType);
                                        // Adapter rebuilt with the same two lists and mode.
                                        rv_person_checklists.setAdapter(personWiseCheckListDetailAdapter);
                                    }
                                }
                            }
                            // Marks the screen as changed so onBackPressed returns RESULT_OK with
                            // the reload flag.
                            is_Item_Changed = true;
                            CustomToast.makeText(CurrentActivity, getString(R.string.UPDATE_CHECKLIST_DETAIL_STATUS_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            // The item was left unchanged, so redrawing puts its checkbox back to
                            // the stored state.
                            personWiseCheckListDetailAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WebURLCode.DELETE_CHECKLIST_DETAIL_CODE:
                // Outcome of DeleteChecklistDetail; result carries the checkListType passed when
                // the request was sent.
                BaseEntity deleteBaseObj = (gson = Smart.GetGSON()).fromJson(ResObject, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (deleteBaseObj.statuscode) {
                            // The echoed mode decides which list is reloaded and what
                            // onBackPressed reports.
                            if (result.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {
                                is_Item_Changed = true;
                                // Recorded so the caller learns which mode changed.
                                StatusChange_CheckListType = getString(R.string.LBL_PERSONWISE);
                                //Get Latest Checklist & person detail
                                GetPersonWiseCheckListDetail();
                                if (personData != null) {
                                    GetPersonDetail();
                                }
                            } else {
                                is_Item_Changed = true;
                                StatusChange_CheckListType = getString(R.string.LBL_CHECKLISTWISE);
                                //Get Latest Checklist & person detail
                                GetChecklistWisePersonDetails();
                                // In checklist-wise mode personData is normally null, so the
                                // header refresh is skipped.
                                if (personData != null) {
                                    GetPersonDetail();
                                }
                            }
                        } else {
                            // The list is not reloaded on failure, so the entry stays on screen.
                            CustomToast.makeText(CurrentActivity, deleteBaseObj.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow goes through onBackPressed so it returns the same result as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // super still runs for the home item after onBackPressed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only a changed screen returns a result; otherwise back behaves normally and the caller
        // gets no RESULT_OK.
        if (is_Item_Changed) {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            // Constants.RELOAD is always true on this path, and the mode lets the caller pick
            // which list to refresh.
            bundle.putBoolean(Constants.RELOAD, is_Item_Changed);
            bundle.putString("checklisttype",StatusChange_CheckListType);
            returnIntent.putExtras(bundle);
            setResult(RESULT_OK, returnIntent);
            // finish is called directly so the result set just above is delivered.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Checklist Attachment Remove
     */
    @Override
    public void OnItemDelete(String type, String value, Object obj, String extra) {
        // value is the document id of the row; an empty value shows no dialog.
        if (Smart.isStringNullOrEmpty(value) == false) {
            Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT),
                    getString(R.string.Delete_Alert), "Yes", "No", false, 1006, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int dialogID, int buttonID) {
                            // Only buttonID 1 sends the delete.
                            if (buttonID == 1) {
                                DeleteDocument(value);
                            }
                        }
                    }, getSupportFragmentManager());
        }
    }

    @Override
    public void OnItemEdit(String type, String value, Object obj, String extra) {

    }

    @Override
    public void OnItemSelect(String type, String value, Object obj, String extra) {

    }

    @Override
    public void OnImageClick(String imagePath) {
        // The catch covers only ParcelFormatException; other exceptions from this block propagate.
        try {
            if (!Smart.isStringNullOrEmpty(imagePath)) {
                // The extension is taken from the last dot and lowercased, e.g. "Scan.PNG" gives
                // ".png".
                String path = imagePath.substring(imagePath.lastIndexOf("."));
                path = path.toLowerCase();
                // Only these four extensions open the viewer; anything else, including ".jpeg" and
                // ".pdf", goes down the download path.
                if (path.equals(".jpg") || path.equals(".bmp") || path.equals(".gif") || path.equals(".png")) {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", imagePath);
                    intent.putExtra("FileName", "CheckList Attachment");
                    startActivity(intent);
                } else {
                    // Files are cached under Melvavan/Document on external storage, named by
                    // URLUtil.guessFileName. A file already there is opened without downloading
                    // again.
                    String savedImage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(imagePath, null, null);
                    // The local name comes from URLUtil.guessFileName, so the same URL always maps
                    // to the same cached file.
                    File file = new File(savedImage);
                    // An existing cached file is opened without a download.
                    if (file.exists()) {
                        Smart.OpenDocument(CurrentActivity, savedImage);
                    } else {
                        // Spaces are escaped only in the download URL; the local path keeps the
                        // guessed name.
                        FileDownloadWithProgressBar fileDownloadWithProgressBar = new FileDownloadWithProgressBar(CurrentActivity, imagePath.replace(" ", "%20"), savedImage);
                        // Completion is reported through onDownload, which opens the file or shows
                        // the error.
                        fileDownloadWithProgressBar.run();
                    }
                }
            }
        } catch (ParcelFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownload(Boolean result, String filePath) {
        // Logs the path, or the error text on failure, at verbose level.
        LogUtils.printVerbose("FilePath", filePath);
        // On success filePath is the local file to open; otherwise its text is shown as the error
        // toast.
        if (result == true) {
            Smart.OpenDocument(CurrentActivity, filePath);
        } else {
            CustomToast.makeText(CurrentActivity, filePath, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    /**
     * After an edit, reloads the checklist and person details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from CreateCheckListActivity started by OnEdit are handled.
        if (requestCode == CHECKLIST_EDIT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // data is read only when resultCode is RESULT_OK.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // A missing IS_EDITED key reads as false, leaving the screen unchanged.
                    boolean isEdited = bundle.getBoolean(Constants.IS_EDITED);
                    if (isEdited) {
                        is_Item_Changed = isEdited;
                        // Person-wise mode reloads both the cards and the header counter.
                        if (CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE))) {

                            StatusChange_CheckListType = getString(R.string.LBL_PERSONWISE);
                            //Get Latest Checklist
                            GetPersonWiseCheckListDetail();

                            //Get Latest person detail
                            GetPersonDetail();
                        } else {
                            // Checklist-wise mode only records the mode for the caller and loads
                            // nothing.
                            StatusChange_CheckListType = getString(R.string.LBL_CHECKLISTWISE);
                        }
                    }
                }
            }
        }
        // Called after the handling so the base class still gets the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> arrayList, String requestType) {
        // The same confirmation is asked for each upload batch; requestType is not read.
        Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Upload_Message), "Yes", "No", false, 1003, new YesNoAlertDialogListener() {
            @Override
            public void onYesNoDialogButtonClicked(int dialogID, int buttonID) {
                if (buttonID == 1) {
                    // Only buttonID 1 saves the uploaded files against CheckListDetailId.
                    SaveDocuments(arrayList);
                }
            }
        }, getSupportFragmentManager());
    }
}
