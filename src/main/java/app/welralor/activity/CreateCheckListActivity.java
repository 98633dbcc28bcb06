/*
 * Creates or edits a checklist attached to the parent record passed in the intent, either by
 * typing a name and adding points one by one, or by importing a template's points under a chosen
 * set of assignees. Each server call posts JSON, or a multipart "data" field, through WebService
 * with a WebURLCode tag. The reply returns to OnResponse, which parses it with Gson and updates
 * views inside runOnUiThread. The calls share mutable state: CheckListID, CheckListDetailId,
 * SelectedAssignees, an assignee list that usually ends in an empty placeholder entry, and a
 * buffer of uploaded files waiting for their point to be saved.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFormatException;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.R;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.CheckListAssigneeAdapter;
import app.welralor.adapter.CheckListPointsAdapter;
import app.welralor.adapter.CheckListTemplateListAdapter;
import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.entities.CheckListTemplateDetailEntity;
import app.welralor.entities.CheckListTemplateEntity;
import app.welralor.entities.CheckListUsersEntity;
import app.welralor.entities.DeleteCheckListDetailModalClass;
import app.welralor.entities.DeleteDocumentModalClass;
import app.welralor.entities.GetCheckListDocumentEntity;
import app.welralor.entities.InsertCheckListDetailEntity;
import app.welralor.entities.InsertCheckListDetailModalClass;
import app.welralor.entities.InsertCheckListEntity;
import app.welralor.entities.SaveCheckListDetailDocumentModalClass;
import app.welralor.entities.UpdateChecklistForUsersModalClass;
import app.welralor.entities.VisibilityWiseUserCheckListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.BottomSheetKeyValueDialogFragment;
import app.welralor.webservice.FileDownloadWithProgressBar;
import app.melvavan.effezzientuploaddocument.CustomAttachmentPicker;
import app.melvavan.effezzientuploaddocument.UploadDocument;
import app.melvavan.effezzientuploaddocument.retrofit.ResponseEntity;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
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
 * Acts as its own listener for the assignee popup (onDoneClick), both WebService reply forms, view
 * clicks, bottom-sheet item actions, template list clicks, finished uploads (onUpload) and
 * finished downloads (onDownload). A flow started by a request or dialog here therefore continues
 * in one of these callbacks.
 */
public class CreateCheckListActivity extends AppCompatActivity implements PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra,
        View.OnClickListener, BottomSheetKeyValueDialogFragment.OnItemSelection, CheckListTemplateListAdapter.OnClickTemplateList, UploadDocument.OnUploadedSuccessfully, FileDownloadWithProgressBar.onDocumentDownload {


    //Context/Context
    private Activity CurrentActivity = this;
    /**
     * Log tag for the verbose dumps of the multipart bodies built in SaveDocuments and
     * InsertCheckListDetail.
     */
    private static final String TAG = CreateCheckListActivity.class.getSimpleName();

    //Request code for creating a new template
    private static final int CREATE_NEW_TEMPLATE = 1112;


    //TextView/EditText/CustomTextView/CustomEditText
    private TextView txt_save_checklist, txt_checklist_name, txt_checklist_main_option_menu, txt_done_checklist, txt_template_list;
    private CustomTextView txt_add_checklist_assignee, txt_add_checklist_detail_assignee, txt_checklist_points_title, txt_checklist_title;
    private CustomEditText edt_checklist_title, edt_checklist_detail;
    private TextInputLayout txt_inputlayout_checklist_title, txt_inputlayout_checklist_add_checkpoints;

    //SharedPrefManager
    private SharedPrefManager spm;

    //ImageView
    private ImageView iv_add_attachment, iv_add_checklist_detail;

    //BottomSheetDialogFragment
    private BottomSheetDialogFragment documentBottomSheet;

    //String
    public final String POPUP_CHECKLIST_ASSIGNEE = "PopupCheckListAssignee";
    /**
     * Request code used when OnItemEdit opens a template for editing; onActivityResult uses it to
     * tell that result apart from CREATE_NEW_TEMPLATE.
     */
    public final int TEMPLATE_CODE = 1001;
    public final String POPUP_CHECKLIST_DETAIL_ASSIGNEE = "PopupCheckListDetailAssignee";

    /**
     * CheckListID and CheckListDetailId start as "0" and go through Integer.parseInt in several
     * requests, so they must always hold a number. CheckListID is replaced by the server's id in
     * the INSERT_CHECKLIST_CODE and GET_VISIBILITYWISE_USER_CHECKLIST_CODE handlers. SelectedAssignees holds the comma-joined person ids for the
     * request about to be sent and is rebuilt before each use.
     */
    private String ParentId, ParentType, UserId, CompanyId, CheckListID = "0", CheckListTemplateID = "0", CheckListTemplateDetailID = "0", CheckListTemplateName,
            CheckListDetailId = "0", SelectedAssignees = "", SuccessfullyUpdatedAssignees = "", DocumentType = "", DocumentSubType = "";

    //Gson
    private Gson gson;

    //Array List
    private ArrayList<PopUpKeyValue> arr_selected_checklist_assignee, arr_selected_checklist_detail_assignee, arr_successfully_updated_checklist_assignee, checkListDetailUsersArrayList,
            assigneePopUpArrayList;

    /**
     * arr_checkListPoints holds saved points as name plus point id, and its size decides in
     * onDoneClick and the Done click whether assignee changes go to the server.
     * checkListTemplateDetailList holds an imported template's points, and
     * checkListDetailAttachmentList holds the documents of one point as fetched from the server.
     */
    private ArrayList<KeyValueEntity> arr_checkListPoints, checkListTemplateList, checkListDetailAttachmentList, checkListTemplateDetailList;

    /**
     * Cache of people returned by GET_CHECKlIST_USERS_CODE. While it is empty, an add-assignee tap
     * requests the list instead of opening the popup, and it is also the lookup that turns
     * selected ids back into names.
     */
    private ArrayList<CheckListUsersEntity.Data> checkListUsersList;

    /**
     * Files uploaded while CheckListDetailId is "0", appended by onUpload. They go out with the
     * next InsertCheckListDetail, and the list is replaced with an empty one once that point is
     * saved.
     */
    private ArrayList<ResponseEntity> documentResponseArrayList;

    private ArrayList<TabPersonWithGroupMaster> tabChecklistPersonMasters, tabChecklistDetailPersonMasters;

    /**
     * Assignees of the edited checklist, set by the GET_VISIBILITYWISE_USER_CHECKLIST_CODE reply and read when the GET_CHECKlIST_USERS_CODE reply
     * arrives.
     */
    private ArrayList<VisibilityWiseUserCheckListEntity.Data.ChecklistAssignee> editModeSelectedAssignees;

    //Boolean
    private boolean is_Import_CheckList = false, is_Edit_Mode = false, is_Reload_TemplateList = false, is_Any_Change = false, is_Saved_Document_Sheet = false;

    /**
     * Set to true by the template list clicks so that back asks for confirmation. It is cleared
     * before the exits that this code starts itself, so those skip the dialog.
     */
    private Boolean isExitPopup = false;

    //RecyclerView
    private RecyclerView rv_checklist_assignees, rv_checklist_detail_assignees, rv_checkpoints, rv_checkList_title_list;

    //Multiple Adapter
    private CheckListAssigneeAdapter.onItemClick itemCheckListAssigneeClick, itemCheckListDetailAssigneeClick;
    /**
     * Single callback for every action on a point row; the adapter passes the action as a string,
     * which is compared with resource strings.
     */
    private CheckListPointsAdapter.onItemClick pointItemClick;
    /**
     * For most list changes a new adapter is created and set, rather than notifying the existing
     * one.
     */
    private CheckListAssigneeAdapter checkListAsigneeAdapter, checkListDetailAsigneeAdapter;
    private CheckListPointsAdapter pointsAdapter;

    private CardView cv_checklist_assignee, cv_create_checklist_second_part;

    //View
    private View view_checklist_name_indicator;

    //Constraint Layout
    private ConstraintLayout cl_create_checklist_second_part, cl_edt_checklist_detail_name, cl_edt_checklist_name, cl_create_checklist_first_part;

    //Button
    private Button btn_create_checklist_template;

    //LinearLayout
    private LinearLayout ll_bottom_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_check_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run before UIComponent. is_Edit_Mode and the document types are then already
        // known when UIComponent picks which controls to show and whether to load templates.
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        // The user and company ids are read once and reused in every request. Several calls pass
        // them through Integer.parseInt, so they must be numeric strings.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        // Without extras, ParentId, ParentType, DocumentType and DocumentSubType stay null. Adding
        // a point then stops at the document type check in onClick.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                ParentId = bundle.getString("parentid");
                ParentType = bundle.getString("parenttype");
                DocumentType = bundle.getString("documenttype");
                DocumentSubType = bundle.getString("documentsubtype");

                // Any non-empty "checklistid" extra switches to edit mode, and the checklist is
                // fetched (tag GET_VISIBILITYWISE_USER_CHECKLIST_CODE).
                if (!Smart.isStringNullOrEmpty(bundle.getString("checklistid"))) {
                    CheckListID = bundle.getString("checklistid");
                    if (CheckListID != null) {
                        is_Edit_Mode = true;

                        // The GET_VISIBILITYWISE_USER_CHECKLIST_CODE handler fills
                        // arr_checkListPoints and the views, which UIComponent creates, so
                        // UIComponent has to stay in onCreate right after init.
                        GetVisibilityWiseUserCheckList(CheckListID);
                    }
                }

            }
        }

        // Created here rather than in UIComponent, because onUpload appends to it whenever an
        // upload finishes.
        documentResponseArrayList = new ArrayList<>();
    }


    /**
     * Binds the views, creates the lists, wires the click listeners and adapter callbacks, and
     * sets the layout managers. It then shows either the edit-mode controls or the template list,
     * and requests the templates in the second case.
     */
    private void UIComponent() {
        rv_checklist_assignees = findViewById(R.id.rv_checklist_assignees);
        rv_checklist_detail_assignees = findViewById(R.id.rv_checklist_detail_assignees);
        rv_checkpoints = findViewById(R.id.rv_checkpoints);
        rv_checkList_title_list = findViewById(R.id.rv_checkList_title_list);


        edt_checklist_title = findViewById(R.id.edt_checklist_title);
        edt_checklist_detail = findViewById(R.id.edt_checklist_detail);

        txt_save_checklist = findViewById(R.id.txt_save_checklist);
        txt_checklist_name = findViewById(R.id.txt_checklist_name);

        iv_add_checklist_detail = findViewById(R.id.iv_add_checklist_detail);
        iv_add_attachment = findViewById(R.id.iv_add_attachment);


        cl_create_checklist_second_part = findViewById(R.id.cl_create_checklist_second_part);
        cl_create_checklist_first_part = findViewById(R.id.cl_create_checklist_first_part);
        cv_create_checklist_second_part = findViewById(R.id.cv_create_checklist_second_part);

        txt_add_checklist_detail_assignee = findViewById(R.id.txt_add_checklist_detail_assignee);
        txt_add_checklist_assignee = findViewById(R.id.txt_add_checklist_assignee);
        txt_checklist_points_title = findViewById(R.id.txt_checklist_points_title);

        cl_edt_checklist_detail_name = findViewById(R.id.cl_edt_checklist_detail_name);

        txt_template_list = findViewById(R.id.txt_template_list);
        btn_create_checklist_template = findViewById(R.id.btn_create_checklist_template);

        cl_edt_checklist_name = findViewById(R.id.cl_edt_checklist_name);

        view_checklist_name_indicator = findViewById(R.id.view_checklist_name_indicator);

        ll_bottom_layout = findViewById(R.id.ll_bottom_layout);

        txt_checklist_title = findViewById(R.id.txt_checklist_title);
        txt_checklist_main_option_menu = findViewById(R.id.txt_checklist_main_option_menu);
        txt_done_checklist = findViewById(R.id.txt_done_checklist);

        cv_checklist_assignee = findViewById(R.id.cv_checklist_assignee);


        // The per-point assignee list starts empty, unlike the checklist-wide list, which gets the
        // placeholder below.
        arr_selected_checklist_detail_assignee = new ArrayList<>();
        arr_selected_checklist_assignee = new ArrayList<>();
        arr_successfully_updated_checklist_assignee = new ArrayList<>();
        arr_checkListPoints = new ArrayList<>();
        checkListTemplateList = new ArrayList<>();
        checkListDetailAttachmentList = new ArrayList<>();
        checkListTemplateDetailList = new ArrayList<>();
        assigneePopUpArrayList = new ArrayList<>();
        checkListDetailUsersArrayList = new ArrayList<>();
        checkListUsersList = new ArrayList<>();


        // Empty placeholder entry. Checks for size() > 1 elsewhere mean at least one real assignee
        // besides it, and every join into SelectedAssignees skips entries with an empty id.
        arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));


        txt_save_checklist.setOnClickListener(this);
        btn_create_checklist_template.setOnClickListener(this);
        iv_add_attachment.setOnClickListener(this);
        iv_add_checklist_detail.setOnClickListener(this);
        txt_checklist_main_option_menu.setOnClickListener(this);
        txt_done_checklist.setOnClickListener(this);

        // Callbacks for the per-point assignee chips. A removal needs more than one entry and
        // ignores the empty placeholder; the entry to remove is found by comparing ids
        // case-insensitively, and the last match wins.
        itemCheckListDetailAssigneeClick = new CheckListAssigneeAdapter.onItemClick() {
            @Override
            public void removeAssignee(PopUpKeyValue arr_checklist_detail_assignee, int position) {


                if (arr_selected_checklist_detail_assignee.size() > 1) {
                    int removePosition = 0;
                    if (!arr_checklist_detail_assignee.getValueMember().equalsIgnoreCase("")) {
                        for (PopUpKeyValue keyValue : arr_selected_checklist_detail_assignee) {


                            if (keyValue.getValueMember().equalsIgnoreCase(arr_checklist_detail_assignee.getValueMember())) {
                                removePosition = arr_selected_checklist_detail_assignee.indexOf(keyValue);

                            }
                        }

                        // The adapter is recreated so the RecyclerView rebinds from the changed
                        // list.
                        arr_selected_checklist_detail_assignee.remove(removePosition);
                        checkListDetailAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_detail_assignee, itemCheckListDetailAssigneeClick);
                        rv_checklist_detail_assignees.setAdapter(checkListDetailAsigneeAdapter);
                    }
                }


            }

            @Override
            public void addAssignee(int position) {
                // Uses the cached user list when present; otherwise GetCheckListUsers fetches it
                // and the GET_CHECKlIST_USERS_CODE handler carries on.
                if (checkListUsersList.size() > 0) {
                    LoadCheckListDetailPersonMultipleSelection(checkListUsersList);
                } else {
                    GetCheckListUsers();
                }

            }
        };


        // Same pattern for the checklist-wide assignees. Here a removal also sets is_Any_Change,
        // so a later Done tap sends the new set through UpdateChecklistForUsers when points exist.
        itemCheckListAssigneeClick = new CheckListAssigneeAdapter.onItemClick() {
            @Override
            public void removeAssignee(PopUpKeyValue arr_checklist_assignee, int position) {
                if (arr_selected_checklist_assignee.size() > 1) {
                    int removePosition = 0;
                    if (!arr_checklist_assignee.getValueMember().equalsIgnoreCase("")) {
                        for (PopUpKeyValue keyValue : arr_selected_checklist_assignee) {


                            if (keyValue.getValueMember().equalsIgnoreCase(arr_checklist_assignee.getValueMember())) {
                                removePosition = arr_selected_checklist_assignee.indexOf(keyValue);

                            }
                        }

                        arr_selected_checklist_assignee.remove(removePosition);
                        is_Any_Change = true;
                        checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
                        rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
                    }
                }
            }

            @Override
            public void addAssignee(int position) {
                // With users cached, the popup list is rebuilt unchecked and enabled, and
                // LoadCheckListPersonMultipleSelection then ticks the current selection. Otherwise
                // the users are fetched and the GET_CHECKlIST_USERS_CODE handler carries on.
                if (checkListUsersList.size() > 0) {
                    assigneePopUpArrayList = new ArrayList();
                    for (int i = 0; i < checkListUsersList.size(); i++) {
                        assigneePopUpArrayList.add(new PopUpKeyValue(checkListUsersList.get(i).getPersonName(), String.valueOf(checkListUsersList.get(i).getPersonID()), false, false));
                    }
                    LoadCheckListPersonMultipleSelection(assigneePopUpArrayList);
                } else {
                    GetCheckListUsers();
                }
            }
        };


        pointItemClick = new CheckListPointsAdapter.onItemClick() {
            @Override
            public void ItemClick(String ChecklistDetailID, String checklistname, String Action) {
                // ADD_ATTACHMENT on a saved point stores its id. Files arriving in onUpload are
                // then saved straight to that point after a confirmation, instead of being
                // buffered. The picker accepts any MIME type and gets the "AfterCreate" marker.
                if (Action.equalsIgnoreCase(getString(R.string.ADD_ATTACHMENT))) {
                    if (!Smart.isStringNullOrEmptyOrZero(ChecklistDetailID)) {
                        CheckListDetailId = ChecklistDetailID;

                        CustomAttachmentPicker attachmentPicker = new CustomAttachmentPicker().newInstance(new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0"), new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, "*/*", false, "AfterCreate");
                        attachmentPicker.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");


                    }

                } else if (Action.equalsIgnoreCase(getString(R.string.VIEW_ATTACHMENT))) {
                    // The id is also kept in CheckListDetailId, which the GET_DOCUMENT_CODE reply
                    // resets to "0" on either outcome.
                    if (!Smart.isStringNullOrEmptyOrZero(ChecklistDetailID)) {
                        CheckListDetailId = ChecklistDetailID;
                        GetDocuments(ChecklistDetailID);
                    }
                } else if (Action.equalsIgnoreCase(getString(R.string.Edit))) {

                    // Edit only loads the name into the point field and sets CheckListDetailId.
                    // The next add-point tap sends that id, and the INSERT_CHECKLIST_DETAIL_CODE
                    // reply replaces the matching row instead of appending one.
                    CheckListDetailId = ChecklistDetailID;
                    edt_checklist_detail.setText(checklistname);

                } else if (Action.equalsIgnoreCase(getString(R.string.Delete))) {

                    if (!Smart.isStringNullOrEmptyOrZero(ChecklistDetailID)) {
                        CheckListDetailId = ChecklistDetailID;
                        // Deletion runs only after Yes (result 1). The id captured in this
                        // callback is sent, and the reply removes the row with that id.
                        Smart.showYesNoDialog(CurrentActivity, CurrentActivity.getString(R.string.ALERT),getString(R.string.Delete_Alert), "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int requestCode, int mResult) {
                                if (mResult == 1) {
                                    DeleteChecklistDetail(ChecklistDetailID);
                                }
                            }
                        }, getSupportFragmentManager());
                    }

                }
            }
        };


        // Wrapping flexbox rows let the assignee chips flow onto several lines; the checklist-wide
        // list below uses the same setup.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(CurrentActivity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rv_checklist_detail_assignees.setLayoutManager(layoutManager);


        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(CurrentActivity);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        rv_checklist_assignees.setLayoutManager(layoutManager2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_checkpoints.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rv_checkList_title_list.setLayoutManager(linearLayoutManager1);

        // Edit mode shows only Done. Create mode shows save and the template choices and requests
        // the template list.
        if (is_Edit_Mode){
            txt_done_checklist.setVisibility(View.VISIBLE);
            txt_save_checklist.setVisibility(View.GONE);
            btn_create_checklist_template.setVisibility(View.GONE);
            rv_checkList_title_list.setVisibility(View.GONE);
            txt_template_list.setVisibility(View.GONE);
        }
        else {

            txt_save_checklist.setVisibility(View.VISIBLE);
            btn_create_checklist_template.setVisibility(View.VISIBLE);
            rv_checkList_title_list.setVisibility(View.VISIBLE);
            txt_template_list.setVisibility(View.VISIBLE);
            GetCheckListTemplates();
        }

    }


    /**
     * Creates the checklist from the typed name (tag INSERT_CHECKLIST_CODE). CheckListID is sent as is, "0" for a
     * new checklist.
     */
    private void InsertCheckList() {
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);
            postParam.put("parentid", ParentId);
            postParam.put("parenttype", ParentType);
            postParam.put("checklistid", CheckListID);
            // The name is read from the field at send time; the only caller has already passed
            // validation(), so the name is not empty.
            postParam.put("checklistname", edt_checklist_title.getText().toString());


            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            // The INSERT_CHECKLIST_CODE reply stores the new id and opens the points section.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/InsertCheckList/DeviceType=Android", body, WebURLCode.INSERT_CHECKLIST_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads an existing checklist with its points and assignees (tag GET_VISIBILITYWISE_USER_CHECKLIST_CODE).
     */
    private void GetVisibilityWiseUserCheckList(String CheckListId) {

        JSONObject jsonObject = new JSONObject();
        try {

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);
            postParam.put("checklistid", CheckListId);

            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            // The reply closes the screen when its status is false.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetVisibilityWiseUserCheckList/DeviceType=Android", body, WebURLCode.GET_VISIBILITYWISE_USER_CHECKLIST_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the templates for the list (tag GET_CHECKLIST_TEMPLATE_CODE).
     */
    private void GetCheckListTemplates() {
        JSONObject jsonObject = new JSONObject();
        try {

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);

            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            // The template list is also reloaded from onActivityResult after a new template is
            // created.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetCheckListTemplates/DeviceType=Android", body, WebURLCode.GET_CHECKLIST_TEMPLATE_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes one saved document (tag DELETE_DOCUMENT_CODE). UserId and DocumentID must be numeric, because
     * parseInt runs outside the try block.
     */
    private void DeleteDocument(String DocumentID) {

        // serializeNulls makes Gson write fields left null as JSON null instead of omitting them.
        Gson myGson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        DeleteDocumentModalClass deleteDocumentModalClass = new DeleteDocumentModalClass(Integer.parseInt(UserId), Integer.parseInt(DocumentID), 0, DocumentType, DocumentSubType);

        String json = myGson.toJson(deleteDocumentModalClass);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);

        try {
            // On success the reply dismisses the document sheet.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/GeneralDocUpload/DeleteDocument/DeviceType=Android", body, WebURLCode.DELETE_DOCUMENT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the people who can be assigned within the parent record (tag GET_CHECKlIST_USERS_CODE).
     */
    private void GetCheckListUsers() {

        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);
            // The assignable people depend on the parent record, so ParentId and ParentType are
            // sent.
            postParam.put("parentid", ParentId);
            postParam.put("parenttype", ParentType);

            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetCheckListUsers/DeviceType=Android", body, WebURLCode.GET_CHECKlIST_USERS_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists the documents saved on one point (tag GET_DOCUMENT_CODE).
     */
    private void GetDocuments(String ChecklistDetailId) {

        JSONObject jsonObject = new JSONObject();
        try {

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);
            postParam.put("checklistdetailid", ChecklistDetailId);
            postParam.put("DocumentType", DocumentType);
            postParam.put("DocumentSubType", DocumentSubType);
            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            // The reply resets CheckListDetailId to "0" and shows the documents in a bottom sheet.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetDocuments/DeviceType=Android", body, WebURLCode.GET_DOCUMENT_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Deletes a point (tag DELETE_CHECKLIST_DETAIL_CODE). The id is passed as the extra value, so the reply reaches the
     * four-argument OnResponse.
     */
    private void DeleteChecklistDetail(String ChecklistDetailId) {
        Gson myGson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        // CompanyId, UserId and the point id must be numeric. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException, which the IOException catch below does not
        // take.
        DeleteCheckListDetailModalClass deleteCheckListDetailModalClass = new DeleteCheckListDetailModalClass(Integer.parseInt(CompanyId), Integer.parseInt(UserId), Integer.parseInt(ChecklistDetailId), false, DocumentType, DocumentSubType);

        String json = myGson.toJson(deleteCheckListDetailModalClass);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);

        try {

            // The ID argument of the four-argument OnResponse is this same point id, which is used
            // there to find the row to remove.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/DeleteChecklistDetail/DeviceType=Android", body, WebURLCode.DELETE_CHECKLIST_DETAIL_CODE, ChecklistDetailId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the points of one template (tag GET_CHECKLIST_TEMPLATE_DETAIL_CODE).
     */
    private void GetCheckListTemplateDetail(String TemplateId) {
        JSONObject jsonObject = new JSONObject();
        try {

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);
            // The reply adds the template's points to checkListTemplateDetailList and shows them
            // in the points list with the entry controls hidden.
            postParam.put("templateid", TemplateId);

            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetCheckListTemplateDetail/DeviceType=Android", body, WebURLCode.GET_CHECKLIST_TEMPLATE_DETAIL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Attaches uploaded files to the point in CheckListDetailId (tag SAVE_DOCUMENTS_CODE). The JSON goes as the
     * "data" form field of a multipart body.
     */
    private void SaveDocuments(ArrayList<ResponseEntity> responseEntityArrayList) {
        try {

            // CheckListDetailId must hold the target point when this runs. The confirmed path in
            // onUpload and the INSERT_CHECKLIST_DETAIL_CODE reply both set it first, and the
            // SAVE_DOCUMENTS_CODE reply resets it to "0".
            SaveCheckListDetailDocumentModalClass saveCheckListDetailDocumentModalClass = new SaveCheckListDetailDocumentModalClass(Integer.parseInt(CompanyId), Integer.parseInt(UserId), Integer.parseInt(CheckListDetailId), DocumentType, DocumentSubType, responseEntityArrayList);

            Gson myGson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

            String json = myGson.toJson(saveCheckListDetailDocumentModalClass);

            // The request has one form part named "data" holding the JSON, which describes the
            // files the picker has already uploaded.
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", json).build();

            // Dumps the whole body text to the verbose log before sending.
            LogUtils.printVerbose(TAG, WebService.BodyToString(body));

            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1//GeneralDocUpload/SaveDocuments/DeviceType=Android", body, WebURLCode.SAVE_DOCUMENTS_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Creates the checklist from the chosen template with the comma-joined assignee ids (tag
     * INSERT_USER_CHECKLIST_WITH_MASTER_CODE).
     */
    private void InsertUserChecklistWithMaster() {
        JSONObject jsonObject = new JSONObject();
        try {

            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("userid", UserId);
            postParam.put("companyid", CompanyId);
            postParam.put("parentid", ParentId);
            postParam.put("parenttype", ParentType);
            postParam.put("ChecklistTemplateId", CheckListTemplateID);
            // A comma-joined id string such as "7,12", which the save click builds just before
            // this call.
            postParam.put("CheckListUsersIds", SelectedAssignees);
            jsonObject = new JSONObject(postParam);

            RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

            // On success the reply sets RESULT_OK and goes back. The caller has cleared
            // isExitPopup, so no confirm dialog appears.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/InsertUserChecklistWithMaster/DeviceType=Android", body, WebURLCode.INSERT_USER_CHECKLIST_WITH_MASTER_CODE);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the checklist's assignees with SelectedAssignees (tag UPDATE_CHECKLIST_FOR_USER_CODE). Unlike the other
     * calls, it uses FetchData rather than FetchDataProgressDialog.
     */
    private void UpdateChecklistForUsers() {
        Gson myGson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        // CheckListID is parsed here, so it must already hold the id set by INSERT_CHECKLIST_CODE
        // or GET_VISIBILITYWISE_USER_CHECKLIST_CODE. SelectedAssignees is built by the caller just
        // before.
        UpdateChecklistForUsersModalClass updateChecklistForUsersModalClass = new UpdateChecklistForUsersModalClass(Integer.parseInt(CompanyId), Integer.parseInt(UserId), Integer.parseInt(CheckListID), SelectedAssignees, true);

        String json = myGson.toJson(updateChecklistForUsersModalClass);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json);

        try {

            // The Done click sends this and calls onBackPressed straight away, so the
            // UPDATE_CHECKLIST_FOR_USER_CODE reply can arrive while the screen is closing.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/UpdateChecklistForUsers/DeviceType=Android", body, WebURLCode.UPDATE_CHECKLIST_FOR_USER_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves one point (tag INSERT_CHECKLIST_DETAIL_CODE) with the checklist assignees and any buffered files. With no
     * buffered files the documents field is sent as JSON null.
     */
    private void InsertCheckListDetail() {

        try {

            // A CheckListDetailId of "0" adds a new point; an id set by the Edit action updates
            // that point. CompanyId and UserId go in as strings here, while the other models take
            // them parsed to int.
            InsertCheckListDetailModalClass insertCheckListDetailModalClass = new InsertCheckListDetailModalClass(CompanyId, UserId, Integer.parseInt(CheckListDetailId), Integer.parseInt(CheckListID), edt_checklist_detail.getText().toString(), SelectedAssignees, DocumentType, DocumentSubType, documentResponseArrayList.size() > 0 ? documentResponseArrayList : null);

            Gson myGson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

            String json = myGson.toJson(insertCheckListDetailModalClass);

            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("data", json).build();

            LogUtils.printVerbose(TAG, WebService.BodyToString(body));

            // The INSERT_CHECKLIST_DETAIL_CODE reply also forwards any buffered files to
            // SaveDocuments against the new point id.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1//CheckList/InsertCheckListDetail/DeviceType=Android", body, WebURLCode.INSERT_CHECKLIST_DETAIL_CODE);


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh, unchecked list from the users, ticks the people already chosen for the
     * point, and opens the searchable popup under POPUP_CHECKLIST_DETAIL_ASSIGNEE. onDoneClick
     * handles only POPUP_CHECKLIST_ASSIGNEE, so a choice made in this popup is not stored.
     */
    private void LoadCheckListDetailPersonMultipleSelection(ArrayList<CheckListUsersEntity.Data> checkListUsersEntityArrayList) {
        checkListDetailUsersArrayList = new ArrayList<>();
        for (int i = 0; i < checkListUsersEntityArrayList.size(); i++) {
            checkListDetailUsersArrayList.add(new PopUpKeyValue(checkListUsersEntityArrayList.get(i).getPersonName(), String.valueOf(checkListUsersEntityArrayList.get(i).getPersonID()), false));
        }

        // Ticking needs more than one selected entry. Indexing checkListDetailUsersArrayList by
        // the users-list index works because that list was built one-to-one from the same list
        // just above.
        if (arr_selected_checklist_detail_assignee != null && arr_selected_checklist_detail_assignee.size() > 1) {
            for (PopUpKeyValue commentBy : arr_selected_checklist_detail_assignee) {
                for (int index = 0; index < checkListUsersEntityArrayList.size(); index++) {
                    if (commentBy.getValueMember().equalsIgnoreCase(String.valueOf(checkListUsersEntityArrayList.get(index).getPersonID()))) {
                        checkListDetailUsersArrayList.get(index).setChecked(true);
                    }
                }
            }

        }


        PopUpCheckListWithSearch newFragment = PopUpCheckListWithSearch.newInstance(checkListDetailUsersArrayList, "Assignee");
        newFragment.setCancelable(true);
        newFragment.show(getFragmentManager(), POPUP_CHECKLIST_DETAIL_ASSIGNEE);
    }

    /**
     * Ticks the current assignees before showing the popup. The ticks are written to
     * assigneePopUpArrayList by the index found in popUpKeyValues, which works because both
     * callers pass assigneePopUpArrayList itself.
     */
    private void LoadCheckListPersonMultipleSelection(ArrayList<PopUpKeyValue> popUpKeyValues) {
        // In edit mode the people already assigned are also marked disabled; in create mode they
        // are only ticked.
        if (is_Edit_Mode) {

            if (arr_selected_checklist_assignee != null && arr_selected_checklist_assignee.size() > 1) {
                for (int i=0;i<popUpKeyValues.size();i++) {

                    for (PopUpKeyValue commentBy : arr_selected_checklist_assignee) {
                        if (popUpKeyValues.get(i).getValueMember().equalsIgnoreCase(commentBy.getValueMember())){
                            assigneePopUpArrayList.get(i).setChecked(true);
                            assigneePopUpArrayList.get(i).setDisabled(true);
                        }

                    }
                }
            }
        } else {

            if (arr_selected_checklist_assignee != null && arr_selected_checklist_assignee.size() > 1) {
                for (int i=0;i<popUpKeyValues.size();i++) {

                    for (PopUpKeyValue commentBy : arr_selected_checklist_assignee) {
                        if (popUpKeyValues.get(i).getValueMember().equalsIgnoreCase(commentBy.getValueMember())){
                            assigneePopUpArrayList.get(i).setChecked(true);

                        }

                    }
                }
            }
        }

        // Shown through the platform FragmentManager under POPUP_CHECKLIST_ASSIGNEE, the tag
        // onDoneClick matches to handle the result.
        PopUpCheckListWithSearch newFragment = PopUpCheckListWithSearch.newInstance(assigneePopUpArrayList, "Assignee");
        newFragment.setCancelable(true);
        newFragment.show(getFragmentManager(), POPUP_CHECKLIST_ASSIGNEE);
    }

    @Override
    public void onDoneClick(String selectedNames, String CheckValues, String Tag) {
        if (Tag.equalsIgnoreCase(POPUP_CHECKLIST_ASSIGNEE)) {

            // The previous selection is dropped; the new one is built from CheckValues alone.
            if (arr_selected_checklist_assignee.size() > 0) {
                arr_selected_checklist_assignee = new ArrayList<>();
            }

            is_Any_Change = true;

            if (CheckValues.length() > 0) {

                // Several ids are matched against checkListUsersList, so the result follows that
                // list's order. With users 7 A and 12 B and CheckValues "12,7", the result is
                // A(7), B(12), then the placeholder. When the user cache is empty nothing is
                // added, not even the placeholder.
                if (CheckValues.contains(",")) {

                    String strPerson[] = CheckValues.split(",");

                    if (checkListUsersList.size() > 0) {
                         for (CheckListUsersEntity.Data tp : checkListUsersList) {
                            for (String str : strPerson) {
                                if (str.equalsIgnoreCase(String.valueOf(tp.getPersonID()))) {

                                    arr_selected_checklist_assignee.add(new PopUpKeyValue(tp.getPersonName(), String.valueOf(tp.getPersonID())));
                                }
                            }
                        }
                        arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));
                    }

                }else {
                   // A single id takes selectedNames directly as its display name.
                   arr_selected_checklist_assignee.add(new PopUpKeyValue(selectedNames, CheckValues));
                    arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));

                }


            } else {
                // An empty selection leaves only the placeholder.
                arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));

            }


            // Once the checklist has points, the change is sent at once through
            // UpdateChecklistForUsers. Before that it is only shown, and it goes out with the
            // first point or with the template save.
            if (arr_checkListPoints != null) {
                if (arr_checkListPoints.size() > 0) {
                    SelectedAssignees = "";
                    if (arr_selected_checklist_assignee.size() > 1) {
                        // Joins the non-empty ids with trailing commas, for example "7,12,", and
                        // the comma at the end is then cut to give "7,12".
                        for (int i = 0; i < arr_selected_checklist_assignee.size(); i++) {
                            if (!Smart.isStringNullOrEmpty(arr_selected_checklist_assignee.get(i).getValueMember())) {
                                SelectedAssignees = SelectedAssignees + arr_selected_checklist_assignee.get(i).getValueMember() + ",";
                            }
                        }
                    }

                    if (SelectedAssignees.length() > 0) {
                        if (SelectedAssignees.endsWith(",")) {
                            SelectedAssignees = SelectedAssignees.substring(0, SelectedAssignees.length() - 1);
                        }
                        UpdateChecklistForUsers();
                    } else {
                        // With no real assignee left, the update request is not sent.
                        CustomToast.makeText(CurrentActivity,getString(R.string.Assignee_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    if (rv_checklist_assignees.getVisibility() == View.GONE) {
                        rv_checklist_assignees.setVisibility(View.VISIBLE);
                    }
                    checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);

                    rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
                }
            }

        }
    }


    /**
     * Only the checklist name is checked: it must be non-empty, and on failure a toast appears and
     * focus moves to the field.
     */
    private boolean validation() {

        if (Smart.isStringNullOrEmpty(edt_checklist_title.getText().toString())) {
            CustomToast.makeText(CurrentActivity,getString(R.string. CheckList_Name_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            edt_checklist_title.requestFocus();

            return false;
        } else {
            return true;
        }

    }

    @Override
    public void OnResponse(String Response, String WebRequestMethodType, String JsonResponse) {
        switch (Response) {
            case WebURLCode.GET_CHECKlIST_USERS_CODE:
                gson = Smart.GetGSON();
                // Parsing happens before the UI block, on the thread that delivered the reply.
                CheckListUsersEntity checkListUsersEntity = gson.fromJson(JsonResponse, CheckListUsersEntity.class);
                try {
                    runOnUiThread(() -> {
                        // A false status or an empty list changes nothing and leaves the cache
                        // empty, so the next add-assignee tap asks again.
                        if (checkListUsersEntity.statuscode && checkListUsersEntity.getArrayList().size() > 0) {

                            checkListUsersList = new ArrayList<>();
                            checkListUsersList.addAll(checkListUsersEntity.getArrayList());

                            if (checkListUsersList.size() > 0) {
                                assigneePopUpArrayList = new ArrayList<>();
                                for (int i = 0; i < checkListUsersList.size(); i++) {
                                    assigneePopUpArrayList.add(new PopUpKeyValue(checkListUsersList.get(i).getPersonName(), String.valueOf(checkListUsersList.get(i).getPersonID()), false, false));
                                }

                                // In edit mode the selection is rebuilt from the assignees that
                                // GET_VISIBILITYWISE_USER_CHECKLIST_CODE stored in editModeSelectedAssignees. That list is filled
                                // before GET_VISIBILITYWISE_USER_CHECKLIST_CODE calls GetCheckListUsers. This rebuild ends with the
                                // placeholder entry.
                                if (is_Edit_Mode) {
                                    arr_selected_checklist_assignee = new ArrayList<>();
                                    if (assigneePopUpArrayList.size() > 0) {
                                        for (PopUpKeyValue keyValue : assigneePopUpArrayList) {
                                            // The order follows the users list, and saved
                                            // assignees missing from it are dropped.
                                            for (VisibilityWiseUserCheckListEntity.Data.ChecklistAssignee assignee : editModeSelectedAssignees) {
                                                if (keyValue.getValueMember().equalsIgnoreCase(String.valueOf(assignee.getPersonid()))) {
                                                    arr_selected_checklist_assignee.add(new PopUpKeyValue(keyValue.getDisplayMember(), keyValue.getValueMember()));
                                                }
                                            }
                                        }
                                        arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));

                                        checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
                                        rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
                                    }
                                } else {
                                    // Outside edit mode the fetch came from an add-assignee tap,
                                    // so the checklist-assignee popup opens now.
                                    LoadCheckListPersonMultipleSelection(assigneePopUpArrayList);
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.INSERT_CHECKLIST_CODE:
                gson = Smart.GetGSON();
                InsertCheckListEntity insertCheckListEntity = gson.fromJson(JsonResponse, InsertCheckListEntity.class);
                try {

                    runOnUiThread(() -> {
                        if (insertCheckListEntity.statuscode) {

                            // From here on CheckListID holds the server id, which adding points
                            // and UpdateChecklistForUsers parse as a number.
                            CheckListID = String.valueOf(insertCheckListEntity.getData().getChecklistId());

                            is_Import_CheckList = false;
                            // Both flags are cleared: the checklist now exists, and its points are
                            // added one by one, with the points adapter built in non-import mode.
                            is_Edit_Mode = false;
                            cv_create_checklist_second_part.setVisibility(View.VISIBLE);
                            txt_checklist_name.setVisibility(View.VISIBLE);
                            cl_edt_checklist_name.setVisibility(View.GONE);
                            txt_checklist_title.setVisibility(View.GONE);
                            txt_checklist_name.setText(edt_checklist_title.getText().toString());
                            SelectedAssignees ="";

                            cv_checklist_assignee.setVisibility(View.VISIBLE);
                            // The assignee list kept from before creation, often just the
                            // placeholder, becomes visible so people can be added.
                            checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);

                            rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);


                            txt_save_checklist.setVisibility(View.GONE);
                            btn_create_checklist_template.setVisibility(View.GONE);
                            rv_checkList_title_list.setVisibility(View.GONE);
                            txt_template_list.setVisibility(View.GONE);


                            CustomToast.makeText(CurrentActivity,getString(R.string.CheckList_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                break;

            case WebURLCode.INSERT_CHECKLIST_DETAIL_CODE:
                gson = Smart.GetGSON();
                InsertCheckListDetailEntity insertCheckListDetailEntity = gson.fromJson(JsonResponse, InsertCheckListDetailEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (insertCheckListDetailEntity.statuscode) {
                            // A CheckListDetailId of "0" means a new point, appended with the id
                            // returned by the server. Any other value gives the edited name to the
                            // row with that id.
                            if (CheckListDetailId.equals("0")) arr_checkListPoints.add(new KeyValueEntity(edt_checklist_detail.getText().toString(), String.valueOf(insertCheckListDetailEntity.getData().getChecklistdetailId())));
                            else for (int i = 0; i < arr_checkListPoints.size(); i++) {
                                if (arr_checkListPoints.get(i).getValueMember().equalsIgnoreCase(CheckListDetailId)) arr_checkListPoints.set(i, new KeyValueEntity(edt_checklist_detail.getText().toString(), CheckListDetailId));
                            }
                            // Reset so the next tap adds a new point and onUpload buffers files
                            // again.
                            CheckListDetailId = "0";
                            edt_checklist_detail.setText("");
                            SelectedAssignees = "";
                              // Done appears once at least one point has been saved.
                              txt_done_checklist.setVisibility(View.VISIBLE);
                            if (rv_checkpoints.getVisibility() == View.GONE) {
                                rv_checkpoints.setVisibility(View.VISIBLE);
                            }

                            pointsAdapter = new CheckListPointsAdapter(CurrentActivity, arr_checkListPoints, pointItemClick, is_Import_CheckList);
                            rv_checkpoints.setAdapter(pointsAdapter);

                            CustomToast.makeText(CurrentActivity,getString( R.string.CheckList_Detail_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                            // Buffered files go to the new point. The id is set first because
                            // SaveDocuments reads CheckListDetailId, and the buffer is replaced
                            // afterwards so the same files are not sent with the next point.
                            if (documentResponseArrayList.size() > 0) {
                                CheckListDetailId = String.valueOf(insertCheckListDetailEntity.getData().getChecklistdetailId());
                                SaveDocuments(documentResponseArrayList);
                                documentResponseArrayList = new ArrayList<>();
                            }

                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_CHECKLIST_TEMPLATE_CODE:
                gson = Smart.GetGSON();
                CheckListTemplateEntity checkListTemplateEntity = gson.fromJson(JsonResponse, CheckListTemplateEntity.class);

                try {
                    runOnUiThread(() -> {
                        if (checkListTemplateEntity.statuscode) {
                            // Cleared after a successful load; onActivityResult sets it from the
                            // template editor's result.
                            is_Reload_TemplateList = false;
                            // An empty array keeps the current adapter.
                            if (checkListTemplateEntity.getArrayList().size() > 0) {
                                CheckListTemplateListAdapter checkListDetailListAdapter = new CheckListTemplateListAdapter(CurrentActivity, checkListTemplateEntity.getArrayList());

                                rv_checkList_title_list.setAdapter(checkListDetailListAdapter);
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;


            case WebURLCode.GET_CHECKLIST_TEMPLATE_DETAIL_CODE:
                gson = Smart.GetGSON();
                CheckListTemplateDetailEntity checkListTemplateDetailEntity = gson.fromJson(JsonResponse, CheckListTemplateDetailEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (checkListTemplateDetailEntity.statuscode) {

                            if (checkListTemplateDetailEntity.getArrayList().size() > 0) {
                                for (CheckListTemplateDetailEntity.Data data : checkListTemplateDetailEntity.getArrayList()) {
                                    // Appends each template point as name plus template detail id
                                    // and keeps the source object.
                                    checkListTemplateDetailList.add(new KeyValueEntity(data.getTemplateDetailName(), String.valueOf(data.getTemplateDetailId()), data));
                                }

                                if (checkListTemplateDetailList.size() > 0) {
                                    // The point entry and the per-point assignees are hidden,
                                    // since the points come from the template; the assignee card
                                    // and save stay available for the import.
                                    txt_add_checklist_detail_assignee.setVisibility(View.GONE);
                                    txt_template_list.setVisibility(View.GONE);
                                    rv_checkList_title_list.setVisibility(View.GONE);
                                    btn_create_checklist_template.setVisibility(View.GONE);
                                    rv_checklist_detail_assignees.setVisibility(View.GONE);
                                    txt_checklist_points_title.setVisibility(View.GONE);
                                    cl_edt_checklist_detail_name.setVisibility(View.GONE);
                                    cv_create_checklist_second_part.setVisibility(View.VISIBLE);


                                    if (rv_checkpoints.getVisibility() == View.GONE) {
                                        rv_checkpoints.setVisibility(View.VISIBLE);
                                    }

                                    // is_Import_CheckList is true here; the template click
                                    // handlers set it before the request.
                                    pointsAdapter = new CheckListPointsAdapter(CurrentActivity, checkListTemplateDetailList, pointItemClick, is_Import_CheckList);
                                    rv_checkpoints.setAdapter(pointsAdapter);


                                } else {
                                    CustomToast.makeText(CurrentActivity,getString(R.string.  Template_Detail_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }


                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case WebURLCode.GET_DOCUMENT_CODE:
                gson = Smart.GetGSON();
                GetCheckListDocumentEntity getCheckListDocumentEntity = gson.fromJson(JsonResponse, GetCheckListDocumentEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (getCheckListDocumentEntity.statuscode) {
                            // Reset to "0" on any reply, so a later upload is buffered rather than
                            // saved to this point.
                            CheckListDetailId = "0";
                            if (getCheckListDocumentEntity.getArrayList().size() > 0) {

                                checkListDetailAttachmentList = new ArrayList<>();


                                for (GetCheckListDocumentEntity.Data data : getCheckListDocumentEntity.getArrayList()) {
                                    // The display text is the full document path and the value is
                                    // the document id, which OnItemDelete passes to
                                    // DeleteDocument.
                                    checkListDetailAttachmentList.add(new KeyValueEntity(data.getDocumentFullPath(), String.valueOf(data.getDocumentID()), data));
                                }

                                if (checkListDetailAttachmentList.size() > 0) {

                                    // Marks the sheet as holding saved documents, so deletions go
                                    // to the server.
                                    is_Saved_Document_Sheet = true;
                                    documentBottomSheet = new BottomSheetKeyValueDialogFragment().newInstance(checkListDetailAttachmentList, true, false, true, WebAPIConstants.DOCUMENT_DOWNLOAD_URL, getString(R.string.ATTACHMENT_Title));
                                    documentBottomSheet.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                } else {
                                    CustomToast.makeText(CurrentActivity,getString(R.string.  NO_DOCUMENT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        } else {
                            CheckListDetailId = "0";
                            CustomToast.makeText(CurrentActivity,getString(R.string.  NO_DOCUMENT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.INSERT_USER_CHECKLIST_WITH_MASTER_CODE:
                gson = Smart.GetGSON();

                InsertCheckListEntity insertCheckListEntity1 = gson.fromJson(JsonResponse, InsertCheckListEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (insertCheckListEntity1.statuscode) {

                             // Returns RESULT_OK to the caller. onBackPressed then finishes
                             // without a dialog, because the save click cleared isExitPopup and
                             // the import flow runs outside edit mode.
                             setResult(RESULT_OK);
                            onBackPressed();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.SAVE_DOCUMENTS_CODE:
                gson = Smart.GetGSON();
                BaseEntity baseEntity = gson.fromJson(JsonResponse, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (baseEntity.statuscode) {
                            // Reset on both outcomes so the next upload is buffered.
                            CheckListDetailId = "0";
                              // In edit mode the upload counts as a change, so Done sends the
                              // assignee update; in create mode no change is recorded.
                              is_Any_Change = is_Edit_Mode;
                            CustomToast.makeText(CurrentActivity,getString( R.string. Document_Upload_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            CheckListDetailId = "0";
                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.DELETE_DOCUMENT_CODE:
                gson = Smart.GetGSON();
                BaseEntity baseEntity1 = gson.fromJson(JsonResponse, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (baseEntity1.statuscode) {
                            // The sheet is dismissed rather than refreshed; opening the
                            // attachments again fetches the list anew.
                            documentBottomSheet.dismiss();
                            CustomToast.makeText(CurrentActivity,getString(  R.string.Document_DELETE_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                        } else {

                            CustomToast.makeText(CurrentActivity, baseEntity1.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_VISIBILITYWISE_USER_CHECKLIST_CODE:
                gson = Smart.GetGSON();
                VisibilityWiseUserCheckListEntity visibilityWiseUserCheckListEntity = gson.fromJson(JsonResponse, VisibilityWiseUserCheckListEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (visibilityWiseUserCheckListEntity.statuscode) {

                            // Replaces the id taken from the intent with the server's value.
                            CheckListID = String.valueOf(visibilityWiseUserCheckListEntity.getData().getChecklistid());

                            is_Import_CheckList = false;
                            cv_create_checklist_second_part.setVisibility(View.VISIBLE);
                            txt_checklist_name.setVisibility(View.VISIBLE);
                            cl_edt_checklist_name.setVisibility(View.GONE);
                            txt_checklist_title.setVisibility(View.GONE);
                            txt_checklist_name.setText(visibilityWiseUserCheckListEntity.getData().getChecklistname());
                            cv_checklist_assignee.setVisibility(View.VISIBLE);
                            btn_create_checklist_template.setVisibility(View.GONE);
                            txt_template_list.setVisibility(View.GONE);
                            rv_checkList_title_list.setVisibility(View.GONE);
                            txt_save_checklist.setVisibility(View.GONE);



                            // The assignees are stored first and the users fetched afterwards; the
                            // GET_CHECKlIST_USERS_CODE reply maps them to names and fills the
                            // assignee chips.
                            if (visibilityWiseUserCheckListEntity.getData().getChecklistassignee().size() > 0) {

                                editModeSelectedAssignees = new ArrayList<>();

                                editModeSelectedAssignees.addAll(visibilityWiseUserCheckListEntity.getData().getChecklistassignee());

                                GetCheckListUsers();
                            }


                            if (visibilityWiseUserCheckListEntity.getData().getChecklistdetail().size() > 0) {
                                for (VisibilityWiseUserCheckListEntity.Data.ChecklistDetail data : visibilityWiseUserCheckListEntity.getData().getChecklistdetail()) {
                                    // Saved points go into arr_checkListPoints, so Done and the
                                    // assignee popup treat the checklist as having points.
                                    arr_checkListPoints.add(new KeyValueEntity(data.getDetailname(), String.valueOf(data.getChecklistdetailid()), data));
                                }

                                 cv_create_checklist_second_part.setVisibility(View.VISIBLE);

                                if (rv_checkpoints.getVisibility() == View.GONE) {
                                    rv_checkpoints.setVisibility(View.VISIBLE);
                                }

                                pointsAdapter = new CheckListPointsAdapter(CurrentActivity, arr_checkListPoints, pointItemClick, is_Import_CheckList);
                                rv_checkpoints.setAdapter(pointsAdapter);


                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, visibilityWiseUserCheckListEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                            // A failed load closes the screen right after the error toast.
                            finish();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.UPDATE_CHECKLIST_FOR_USER_CODE:
                gson = Smart.GetGSON();
                BaseEntity baseEntity2 = gson.fromJson(JsonResponse, BaseEntity.class);
                try {
                    runOnUiThread(() -> {

                        if (baseEntity2.statuscode) {
                            // The change is saved now, so Done does not send it again.
                            is_Any_Change = false;
                            if (arr_selected_checklist_assignee.size() > 0) {

                                // Snapshot of the accepted set, placeholder included, used to roll
                                // back a later failed update.
                                arr_successfully_updated_checklist_assignee = new ArrayList<>();
                                arr_successfully_updated_checklist_assignee.addAll(arr_selected_checklist_assignee);
                            }


                            checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
                            rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
                        }
                        else {
                            // On failure, the current list is rebuilt from the last accepted set by
                            // looking people up in checkListUsersList. If no set has
                            // been accepted yet, the list is reset to the placeholder alone.
                            if (arr_successfully_updated_checklist_assignee.size()>0){
                                // The rollback needs the user cache to turn ids back into names;
                                // with an empty cache the current list is left as it is.
                                if (checkListUsersList.size() > 0) {
                                    arr_selected_checklist_assignee = new ArrayList<>();
                                    for (CheckListUsersEntity.Data tp : checkListUsersList) {
                                        for (PopUpKeyValue comment3 : arr_successfully_updated_checklist_assignee) {
                                            if (comment3.getValueMember().equalsIgnoreCase(String.valueOf(tp.getPersonID()))) {

                                                arr_selected_checklist_assignee.add(new PopUpKeyValue(tp.getPersonName(), String.valueOf(tp.getPersonID())));
                                            }
                                        }
                                    }
                                    arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));

                                    if (arr_selected_checklist_assignee.size()>0){
                                        checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
                                        rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);

                                    }else {
                                        arr_selected_checklist_assignee = new ArrayList<>();
                                        arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));
                                        checkListAsigneeAdapter.notifyDataSetChanged();
                                    }

                                }
                            }

                            else {

                                arr_selected_checklist_assignee = new ArrayList<>();
                                arr_selected_checklist_assignee.add(new PopUpKeyValue("", ""));
                                checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
                                rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
                            }


                            // The server's error message is shown after the list has been rolled
                            // back.
                            CustomToast.makeText(CurrentActivity, baseEntity2.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button, including the confirm
        // dialog.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        if (isExitPopup) {
            Smart.showYesNoDialog(CurrentActivity, "Alert", "Are you want to Exit ?", "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                @Override
                public void onYesNoDialogButtonClicked(int requestCode, int mResult) {
                    if (mResult == 1) {
                        if (is_Edit_Mode) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean(Constants.IS_EDITED, true);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            setResult(RESULT_OK);
                            // CreateCheckListActivity.super is needed inside the listener to reach
                            // the inherited back handling instead of calling this override again.
                            CreateCheckListActivity.super.onBackPressed();
                        }


                    }
                }
            }, getSupportFragmentManager());
        }else {
            if (is_Edit_Mode) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean(Constants.IS_EDITED, true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                setResult(RESULT_OK);
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_save_checklist:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Without an imported template, save creates an empty checklist by name. With one,
                // it creates the checklist from the template and needs at least one real assignee.
                if (!is_Import_CheckList) {
                    if (validation()) {

                        InsertCheckList();
                    }
                } else {

                    if (arr_selected_checklist_assignee.size() > 0) {
                        SelectedAssignees = "";
                        for (int i = 0; i < arr_selected_checklist_assignee.size(); i++) {
                            if (!Smart.isStringNullOrEmpty(arr_selected_checklist_assignee.get(i).getValueMember())) {
                                SelectedAssignees = SelectedAssignees + arr_selected_checklist_assignee.get(i).getValueMember() + ",";
                            }
                        }

                        if (SelectedAssignees.length() > 0) {
                            if (SelectedAssignees.endsWith(",")) {
                                SelectedAssignees = SelectedAssignees.substring(0, SelectedAssignees.length() - 1);
                            }

                            // Cleared so that the onBackPressed run by the INSERT_USER_CHECKLIST_WITH_MASTER_CODE reply exits without
                            // the confirm dialog.
                            isExitPopup = false;
                            InsertUserChecklistWithMaster();
                        } else {
                            CustomToast.makeText(CurrentActivity,getString(R.string.Assignee_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    }
                }
                break;

            case R.id.btn_create_checklist_template:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // The new-template screen reports back to onActivityResult under
                // CREATE_NEW_TEMPLATE, which reloads the template list on RESULT_OK.
                Intent intent = new Intent(CurrentActivity, CheckListTemplateActivity.class);
                startActivityForResult(intent, CREATE_NEW_TEMPLATE);
                break;

            case R.id.iv_add_attachment:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Attachments can be added only once a point name is typed; files picked here are
                // buffered until the point is saved.
                if (!Smart.isStringNullOrEmpty(edt_checklist_detail.getText().toString())) {

                    PopupMenu popup = new PopupMenu(CurrentActivity, iv_add_attachment);
                    popup.inflate(R.menu.checklist_menu3);
                    // The items at positions 2 and 3 are hidden, and only the add and view actions
                    // are handled below.
                    popup.getMenu().getItem(2).setVisible(false);
                    popup.getMenu().getItem(3).setVisible(false);
                    popup.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.menu_add_attachment:

                                // Accepts image types only and passes the "BeforeCreate" marker.
                                // Finished uploads return to onUpload, which buffers them while
                                // CheckListDetailId is "0".
                                CustomAttachmentPicker attachmentPicker = new CustomAttachmentPicker().newInstance(UserId, new SharedPrefManager(CurrentActivity).GetSPDataString("SP_SERVER_TYPE", ""), WebAPIConstants.MAIN_URL, "image/*", false, "BeforeCreate");
                                attachmentPicker.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");

                                break;

                            case R.id.menu_view_attachment:
                                if (documentResponseArrayList.size() > 0) {

                                    ArrayList<KeyValueEntity> keyValueEntities = new ArrayList<>();

                                    for (ResponseEntity responseEntity : documentResponseArrayList) {
                                        // The value is the file size as text, which OnItemDelete
                                        // matches to find the entry; a file of 20480 bytes gets
                                        // the value "20480".
                                        keyValueEntities.add(new KeyValueEntity(responseEntity.getFileAbsolutePath(), String.valueOf(responseEntity.getSize()), responseEntity));
                                    }

                                    // Marks the sheet as local, so deletions change only the
                                    // buffer.
                                    is_Saved_Document_Sheet = false;
                                    documentBottomSheet = new BottomSheetKeyValueDialogFragment().newInstance(keyValueEntities, true, false, true, WebAPIConstants.DOCUMENT_DOWNLOAD_URL, getString(R.string.ATTACHMENT_Title));
                                    documentBottomSheet.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                                } else {
                                    CustomToast.makeText(CurrentActivity, getString(R.string.NO_DOCUMENT_FOUND), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                                break;

                        }
                        return false;
                    });
                    popup.show();
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.CheckList_Detail_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }

                break;

            case R.id.iv_add_checklist_detail:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                // Adding a point needs a checklist id, a typed name, the document type and subtype
                // from the intent, and at least one checklist assignee, checked in that order.
                if (!Smart.isStringNullOrEmpty(CheckListID)) {
                    if (!Smart.isStringNullOrEmpty(edt_checklist_detail.getText().toString())) {
                        if (!Smart.isStringNullOrEmpty(DocumentType) && !Smart.isStringNullOrEmpty(DocumentSubType)) {
                            // Points get the checklist-wide assignees; the per-point assignee list
                            // is not sent.
                            SelectedAssignees = "";
                            if (arr_selected_checklist_assignee.size() > 0) {
                                for (int i = 0; i < arr_selected_checklist_assignee.size(); i++) {
                                    if (!Smart.isStringNullOrEmpty(arr_selected_checklist_assignee.get(i).getValueMember())) {
                                        SelectedAssignees = SelectedAssignees + arr_selected_checklist_assignee.get(i).getValueMember() + ",";
                                    }
                                }
                            }

                            if (SelectedAssignees.length() > 0) {
                                if (SelectedAssignees.endsWith(",")) {
                                    SelectedAssignees = SelectedAssignees.substring(0, SelectedAssignees.length() - 1);
                                }

                                InsertCheckListDetail();
                            } else {
                                CustomToast.makeText(CurrentActivity,getString( R.string.Assignee_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity,getString( R.string.  DocumentType_SubType_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                        }


                    } else {
                        CustomToast.makeText(CurrentActivity,getString( R.string.CheckList_Detail_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                } else {
                    CustomToast.makeText(CurrentActivity,getString( R.string.CheckList_Create_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }


                break;

            case R.id.txt_checklist_main_option_menu:
                view.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));
                PopupMenu popupMenu = new PopupMenu(CurrentActivity, txt_checklist_main_option_menu);
                popupMenu.inflate(R.menu.checklist_menu2);
                // Item 1 is hidden while a template is being imported. Only menu_edit is handled;
                // it opens the template editor for the current template without asking for a
                // result.
                if (is_Import_CheckList) {
                    popupMenu.getMenu().getItem(1).setVisible(false);
                }
                popupMenu.setOnMenuItemClickListener(item -> {

                    switch (item.getItemId()) {
                        case R.id.menu_edit:
                            Intent intent1 = new Intent(CurrentActivity, CheckListTemplateActivity.class);
                            intent1.putExtra("checklisttemplateid", CheckListTemplateID);
                            intent1.putExtra("checklisttemplatename", CheckListTemplateName);
                            startActivity(intent1);
                            break;
                    }
                    return false;
                });
                popupMenu.show();
                break;

            case R.id.txt_done_checklist:
                // Cleared so the onBackPressed calls below exit without the confirm dialog.
                isExitPopup = false;
                if (is_Any_Change){
                    SelectedAssignees = "";
                    if (arr_selected_checklist_assignee.size() > 0) {
                        for (int i = 0; i < arr_selected_checklist_assignee.size(); i++) {
                            if (!Smart.isStringNullOrEmpty(arr_selected_checklist_assignee.get(i).getValueMember())) {
                                SelectedAssignees = SelectedAssignees + arr_selected_checklist_assignee.get(i).getValueMember() + ",";
                            }
                        }
                    }

                    if (SelectedAssignees.length() > 0) {
                        if (SelectedAssignees.endsWith(",")) {
                            SelectedAssignees = SelectedAssignees.substring(0, SelectedAssignees.length() - 1);
                        }

                        // With points, the assignee update is sent and the screen closes at once.
                        // Without points, the user confirms leaving a checklist that has no
                        // points, and the update is not sent.
                        if (arr_checkListPoints.size() > 0){
                           UpdateChecklistForUsers();
                            onBackPressed();
                        }
                        else {
                            Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.  No_CHECKLIST_DETAIL_POINTS_ERROR), "Yes", "No", false, 102, new YesNoAlertDialogListener() {
                                @Override
                                public void onYesNoDialogButtonClicked(int requestCode, int mResult) {
                                    if (mResult == 1) {
                                        onBackPressed();
                                    }
                                }
                            }, getSupportFragmentManager());
                        }

                    } else {
                        CustomToast.makeText(CurrentActivity, getString(R.string.Assignee_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }

                }
                else {
                    // Nothing changed, so the screen closes, or asks first when the checklist has
                    // no points.
                    if (arr_checkListPoints.size() > 0){
                        onBackPressed();
                    }
                    else {
                        Smart.showYesNoDialog(CurrentActivity, "Alert", getString(R.string.  No_CHECKLIST_DETAIL_POINTS_ERROR), "Yes", "No", false, 101, new YesNoAlertDialogListener() {
                            @Override
                            public void onYesNoDialogButtonClicked(int requestCode, int mResult) {
                                if (mResult == 1) {
                                    onBackPressed();
                                }
                            }
                        }, getSupportFragmentManager());
                    }
                }

                break;

        }
    }


    @Override
    public void OnItemSelect(String DisplayMember, String ValueMember, Object Obj, String From) {
        if (!Smart.isStringNullOrEmpty(ValueMember)) {
            CheckListTemplateID = ValueMember;
            CheckListTemplateName = DisplayMember;
            is_Import_CheckList = true;
            cl_edt_checklist_name.setVisibility(View.GONE);
            txt_checklist_title.setVisibility(View.GONE);
            txt_checklist_name.setVisibility(View.VISIBLE);
            txt_checklist_name.setText(DisplayMember);
            cv_checklist_assignee.setVisibility(View.VISIBLE);
            checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
             rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
            GetCheckListTemplateDetail(ValueMember);
            isExitPopup = false;

        }

    }

    @Override
    public void OnItemDelete(String DisplayMember, String ValueMember, Object Obj, String From) {
        if (!Smart.isStringNullOrEmpty(ValueMember)) {

            // The delete runs only after Yes (result 1).
            Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Delete_Alert), "Yes", "No", false, 1006, new YesNoAlertDialogListener() {
                @Override
                public void onYesNoDialogButtonClicked(int requestCode, int mResult) {
                    if (mResult == 1) {
                        // is_Saved_Document_Sheet means the sheet lists saved documents, removed
                        // on the server. Otherwise the entry is taken out of the local pending
                        // list, matched on its file size.
                        if (is_Saved_Document_Sheet) {
                            DeleteDocument(ValueMember);
                        } else {
                            int removePosition = 0;
                            for (ResponseEntity responseEntity : documentResponseArrayList) {
                                // Entries are matched by size text, so with two buffered files of
                                // equal size the later one is removed.
                                if (ValueMember.equalsIgnoreCase(String.valueOf(responseEntity.getSize()))) {
                                    removePosition = documentResponseArrayList.indexOf(responseEntity);
                                }
                            }
                            documentResponseArrayList.remove(removePosition);
                            documentBottomSheet.dismiss();
                            CustomToast.makeText(CurrentActivity,getString( R.string.Document_DELETE_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        }
                    }
                }
            }, getSupportFragmentManager());
        }

    }

    @Override
    public void OnItemEdit(String DisplayMember, String ValueMember, Object Obj, String From) {
        // Opens the template editor for the chosen template; its result comes back to
        // onActivityResult under TEMPLATE_CODE.
        if (!Smart.isStringNullOrEmpty(ValueMember)) {

            Intent intent1 = new Intent(CurrentActivity, CheckListTemplateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("checklisttemplateid", ValueMember);
            bundle.putString("checklisttemplatename", DisplayMember);
            intent1.putExtras(bundle);
            startActivityForResult(intent1, TEMPLATE_CODE);

        }
    }

    @Override
    public void OnImageClick(String Path) {
        try {
            if (!Smart.isStringNullOrEmpty(Path)) {

                // The extension is taken from the last dot and lower-cased: ".../Report.PDF" gives
                // ".pdf", which is not one of the image types.
                String extension = Path.substring(Path.lastIndexOf(".")).toLowerCase();

                if (extension.equals(".jpg") || extension.equals(".bmp") || extension.equals(".gif") || extension.equals(".png")) {   //Means Photo

                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("FilePath", Path);
                    extras.putString("FileName", "CheckList Attachment");
                    intent.putExtras(extras);
                    startActivity(intent);
                } else {

                    // Non-image files are cached under external storage at "/Melvavan/Document/"
                    // plus the name guessed from the URL, so a second tap opens the local copy.
                    String fileAbslutePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Melvavan/Document/" + URLUtil.guessFileName(Path, null, null);

                    if (new File(fileAbslutePath).exists()) {
                        Smart.OpenDocument(CurrentActivity, fileAbslutePath);
                    } else {
                        // Spaces in the URL are escaped as %20 before downloading; the result
                        // arrives in onDownload.
                        new FileDownloadWithProgressBar(CurrentActivity, Path.replace(" ", "%20"), fileAbslutePath).run();
                    }

                }

            }
        } catch (ParcelFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownload(Boolean isDownLoaded, String FilePath) {
        LogUtils.printVerbose("FilePath", FilePath);
        if (isDownLoaded) {
            Smart.OpenDocument(CurrentActivity, FilePath);
        } else {
            CustomToast.makeText(CurrentActivity, FilePath, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

        }
    }

    @Override
    public void OnResponse(String Response, String ID, String WebRequestMethodType, String JsonResponse) {
        switch (Response) {
            case WebURLCode.DELETE_CHECKLIST_DETAIL_CODE:
                gson = Smart.GetGSON();
                BaseEntity baseEntity = gson.fromJson(JsonResponse, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (baseEntity.statuscode) {
                            CheckListDetailId = "0";
                            // In edit mode a deletion counts as a change for Done.
                            is_Any_Change = is_Edit_Mode;
                            if (arr_checkListPoints.size() > 0) {
                                int removePosition = 0;
                                // The last row whose id matches is removed, and the adapter is
                                // rebuilt.
                                for (KeyValueEntity keyValueEntity : arr_checkListPoints) {
                                    if (keyValueEntity.getValueMember().equalsIgnoreCase(ID)) {
                                        removePosition = arr_checkListPoints.indexOf(keyValueEntity);
                                    }
                                }
                                arr_checkListPoints.remove(removePosition);


                                pointsAdapter = new CheckListPointsAdapter(CurrentActivity, arr_checkListPoints, pointItemClick, is_Import_CheckList);
                                rv_checkpoints.setAdapter(pointsAdapter);

                                CustomToast.makeText(CurrentActivity,getString(R.string.Delete_Checklist_Detail_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                            }

                        } else {
                            CheckListDetailId = "0";
                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TEMPLATE_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = new Bundle();
                        bundle = data.getExtras();

                        if (bundle != null) {
                            is_Reload_TemplateList = bundle.getBoolean(Constants.RELOAD);
                        }
                    }
                }

                break;

            case CREATE_NEW_TEMPLATE:
                if (resultCode == RESULT_OK) {
                    GetCheckListTemplates();
                }

                break;



        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void OnClickTemplateEdit(CheckListTemplateEntity.Data data) {
        if (!Smart.isStringNullOrEmpty(String.valueOf(data.getTemplateId()))) {
            CheckListTemplateID = String.valueOf(data.getTemplateId());
            CheckListTemplateName = data.getTemplateName();
            is_Import_CheckList = true;
            cl_edt_checklist_name.setVisibility(View.GONE);
            txt_checklist_title.setVisibility(View.GONE);
            rv_checkList_title_list.setVisibility(View.GONE);
            txt_checklist_name.setVisibility(View.VISIBLE);
            txt_checklist_name.setText(data.getTemplateName());
            cv_checklist_assignee.setVisibility(View.VISIBLE);
            checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
            rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
            // From here back asks for confirmation, until the save click clears the flag for the
            // import.
            isExitPopup = true;
            GetCheckListTemplateDetail(String.valueOf(data.getTemplateId()));

        }
    }

    @Override
    public void OnClickTemplateSelect(CheckListTemplateEntity.Data data) {
        if (!Smart.isStringNullOrEmpty(String.valueOf(data.getTemplateId()))) {
            CheckListTemplateID = String.valueOf(data.getTemplateId());
            CheckListTemplateName = data.getTemplateName();
            is_Import_CheckList = true;
            cl_edt_checklist_name.setVisibility(View.GONE);
            txt_checklist_title.setVisibility(View.GONE);
            rv_checkList_title_list.setVisibility(View.GONE);
            txt_checklist_name.setVisibility(View.VISIBLE);
            txt_checklist_name.setText(data.getTemplateName());
            cv_checklist_assignee.setVisibility(View.VISIBLE);
            checkListAsigneeAdapter = new CheckListAssigneeAdapter(CurrentActivity, arr_selected_checklist_assignee, itemCheckListAssigneeClick);
            rv_checklist_assignees.setAdapter(checkListAsigneeAdapter);
            isExitPopup = true;
            GetCheckListTemplateDetail(String.valueOf(data.getTemplateId()));

        }
    }

    @Override
    public void onUpload(ArrayList<ResponseEntity> responseEntityArrayList, String ID) {
         if (!Smart.isStringNullOrEmptyOrZero(CheckListDetailId)) {
            Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Upload_Message), "Yes", "No", false, 1003, new YesNoAlertDialogListener() {
            @Override
            public void onYesNoDialogButtonClicked(int requestCode, int mResult) {
                if (mResult == 1) {
                    // SaveDocuments reads CheckListDetailId when Yes is tapped, not when the
                    // upload finished.
                    SaveDocuments(responseEntityArrayList);
                }
            }
        }, getSupportFragmentManager());
        } else {
            if (documentResponseArrayList != null) {
                documentResponseArrayList.addAll(responseEntityArrayList);
            }
        }
    }
}
