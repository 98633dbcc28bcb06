/*
 * Drives an Android screen for adding a new idea or editing an existing one, depending on the
 * type, idea id and owned flag passed to newInstance. onCreateView reads the user and company ids
 * and prepares the lists and fields. In update mode it also sends four lookup requests. Touching
 * the type, status or share-with field sends a list request; OnResponse parses the reply on the UI
 * thread and shows a pick-list popup. The popup reports the pick back through a tag that says
 * which field and id to set. The save menu item validates the fields and posts them to the
 * SaveIdea endpoint, and a success reply closes the activity with RESULT_OK.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.IdeaActivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetIdeaDetailByIdEntity;
import app.welralor.entities.IdeaSharableUserListEntity;
import app.welralor.entities.IdeaStatusListEntity;
import app.welralor.entities.IdeaTypeListEntity;
import app.welralor.entities.IdeaUserAssigneesEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Receives its own network replies through OnResponse, popup picks through onPopUpListDoneClick
 * and onDoneClick, field touches through onTouch, and back presses from IdeaActivity.
 */
public class CreateIdeaFragment extends Fragment implements View.OnTouchListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, IdeaActivity.OnBackPressedListener {

    /**
     * These tags are passed to popup show calls and compared again in the done callbacks, so each
     * must stay unique to route a pick back to the right field.
     */
    private static final String Popup_Idea_Type = "IdeaType";
    private static final String Popup_Status = "Status";
    private static final String Popup_Sharable = "Sharable";

    /**
     * Rebuilt by every request method just before it is serialised, so it only ever holds the body
     * of the latest request.
     */
    private HashMap<String, String> hm;

    /**
     * idea_type_id and status_id stay null until a popup pick, an update-mode lookup or the idea
     * detail reply sets them.
     */
    private String UserId, CompanyId, idea_type_id, status_id;
    /**
     * Starts as "" rather than null, so a save with no share-with pick sends an empty IdeaAssignee
     * string.
     */
    private String sharable_id= "", sharable_name = "";
    /**
     * These are static, so every instance sees the values from the most recent newInstance call
     * that had non-null extras; onCreateView and the menu code read type, so such a call must come
     * first.
     */
    private static String ideaId, type, assignee_id, owned;
    private MenuItem menu_cancel, menu_save;
    private ArrayList<IdeaTypeListEntity.Data> arr_idea_type_list;
    private ArrayList<IdeaStatusListEntity.Data> arr_statu_list;
    private ArrayList<IdeaSharableUserListEntity.Data> arr_share_with_list;
    private ArrayList<IdeaUserAssigneesEntity.Data> arr_assignees;
    private EditText edt_create_idea, edt_create_idea_type, edt_create_status, edt_create_share_with;
    private View itemView;

    /**
     * Stores the bundle as the fragment arguments and also copies type, idea id and owned flag
     * into the static fields; a null bundle leaves the static fields as they were.
     */
    public static CreateIdeaFragment newInstance(Bundle extras) {
        CreateIdeaFragment fragment = new CreateIdeaFragment();
        fragment.setArguments(extras);
        if (extras != null) {
            type = extras.getString(Constants.TYPE);
            ideaId = extras.getString("ideaid");
            owned = extras.getString("owned");
        }
        return fragment;
    }

    /**
     * init must run before UIComponent, because update mode sends requests that read UserId and
     * CompanyId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_create_idea, container, false);
        setHasOptionsMenu(true);
        init();
        UIComponent();
        return itemView;
    }

    /**
     * The four lists are created once here and later cleared and refilled by each matching reply,
     * so they are never null after onCreateView.
     */
    private void init() {
        //Initialization
        SharedPrefManager sp = new SharedPrefManager(getActivity());
        // A missing preference gives "", and that empty string is then sent as personid or
        // CompanyId.
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        arr_idea_type_list = new ArrayList<IdeaTypeListEntity.Data>();
        arr_statu_list = new ArrayList<IdeaStatusListEntity.Data>();
        arr_share_with_list = new ArrayList<IdeaSharableUserListEntity.Data>();
        arr_assignees = new ArrayList<IdeaUserAssigneesEntity.Data>();
    }

    /**
     * Binds the four fields and sets how editable they are from type and owned; a type other than
     * "Add" or "Update" leaves the fields at their layout defaults with no touch listeners.
     */
    private void UIComponent() {
        edt_create_idea = itemView.findViewById(R.id.edt_create_idea);
        edt_create_idea_type = itemView.findViewById(R.id.edt_create_idea_type);
        edt_create_status = itemView.findViewById(R.id.edt_create_status);
        edt_create_share_with = itemView.findViewById(R.id.edt_create_share_with);

        // Update mode fires four requests: assignees (GET_IDEA_ASSIGNEE_LIST_URL_CODE), type list (GET_UPDATE_IDEA_TYPE_LIST_URL_CODE), status list (GET_UPDATE_STATUS_MASTER_URL_CODE)
        // and idea detail (GET_IDEA_DETAIL_BY_ID_URL_CODE). GET_UPDATE_IDEA_TYPE_LIST_URL_CODE and GET_UPDATE_STATUS_MASTER_URL_CODE only match names already in the fields, while GET_IDEA_DETAIL_BY_ID_URL_CODE
        // fills the fields and sets both ids itself.
        if (type.equals("Update")){
            // Only an owner gets touch listeners, so non-owners can never open the type, status or
            // share-with popups.
            if (owned.equals(Constants.TRUE)){
                edt_create_idea.setEnabled(true);
                edt_create_idea_type.setEnabled(true);
                edt_create_share_with.setEnabled(true);
                edt_create_status.setEnabled(true);
                edt_create_idea_type.setOnTouchListener(this);
                edt_create_status.setOnTouchListener(this);
                edt_create_share_with.setOnTouchListener(this);
            } else {
                edt_create_idea.setEnabled(false);
                edt_create_idea_type.setEnabled(false);
                edt_create_share_with.setEnabled(false);
                edt_create_status.setEnabled(false);
                // The fields are disabled here, and their text is forced to black while they stay
                // read-only.
                edt_create_idea.setTextColor(getResources().getColor(R.color.black));
                edt_create_idea_type.setTextColor(getResources().getColor(R.color.black));
                edt_create_share_with.setTextColor(getResources().getColor(R.color.black));
                edt_create_status.setTextColor(getResources().getColor(R.color.black));
            }

            // All four requests go out at once, and their replies can arrive in any order.
            getAssigneeid(ideaId);
            getUpdateTypeID();
            getUpdateStatusID();
            GetIdeaDetailById(ideaId);

        } else if (type.equals("Add")){
            // Add mode starts with empty fields and sends no lookups; ids come only from popup
            // picks.
            edt_create_idea.setEnabled(true);
            edt_create_idea_type.setEnabled(true);
            edt_create_share_with.setEnabled(true);
            edt_create_status.setEnabled(true);
            edt_create_idea_type.setOnTouchListener(this);
            edt_create_status.setOnTouchListener(this);
            edt_create_share_with.setOnTouchListener(this);
        }
    }

    /**
     * Sends the idea id with the user and company ids; the GET_IDEA_DETAIL_BY_ID_URL_CODE branch
     * of OnResponse fills the name, type and status fields from the reply.
     */
    private void GetIdeaDetailById(String ideaId){
        String GetIdeaDetailByIdUrl = WebAPIConstants.MAIN_URL + "IdeaApi/GetIdeaDetailById/DeviceType=Android";
        // serializeNulls makes Gson write null map values as JSON null instead of dropping the
        // key, so every key always appears in the body.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        hm.put("ideaid", ideaId);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), GetIdeaDetailByIdUrl , requestbody, WebURLCode.GET_IDEA_DETAIL_BY_ID_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Web api Method to fetch The idea assignee
    private void getAssigneeid(String ideaId) {
        // Its reply, handled under GET_IDEA_ASSIGNEE_LIST_URL_CODE, fills sharable_id,
        // sharable_name and the share-with field.
        String UrlGetAssigneeid = WebAPIConstants.MAIN_URL + "IdeaApi/GetIdeaAssigneeList/DeviceType=Android";
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        hm.put("ideaid", ideaId);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), UrlGetAssigneeid, requestbody, WebURLCode.GET_IDEA_ASSIGNEE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Inflates the menu only when the save item is not already there, so calling this again
        // does not add duplicate items.
        if (menu.findItem(R.id.action_save) == null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_task, menu);
        }
        menu_save = menu.findItem(R.id.action_save);
        menu_cancel = menu.findItem(R.id.action_cancel);
        // Add mode shows save and cancel. Update mode shows save but leaves cancel at whatever
        // visibility the menu already has. Any other type hides both.
        if (type.equals("Add")) {
            menu_save.setVisible(true);
            menu_cancel.setVisible(true);
        } else if (type.equals("Update")) {
            menu_save.setVisible(true);
        } else {
            menu_save.setVisible(false);
            menu_cancel.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Cancel closes the whole host activity without saving.
            case R.id.action_cancel:
                getActivity().finish();
                break;
            case R.id.action_save:
                // Both branches run Validate first and check connectivity second, so a missing
                // field is reported even when the device is offline.
                if (type.equals("Add")) {
                    if (Validate()) {
                        if (Smart.isInternetAvailable(getActivity())) {
                            SaveIdea();
                        } else {
                            Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Internet Connection!!!");
                        }
                    }
                } else if (type.equals("Update")){
                    if (Validate()) {
                        if (Smart.isInternetAvailable(getActivity())) {
                            UpdateIdea();
                        } else {
                            Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Internet Connection!!!");
                        }
                    }
                }
                break;
        }
        // The save and cancel cases still go on to the superclass, so the result comes from the
        // framework and not from this switch.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends SAVE_IDEA_URL_CODE. ideaId is sent exactly as the arguments gave it, so a missing id goes out as
     * null. idea_type_id and status_id are null until a picker or a response sets them.
     */
    private void SaveIdea() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        String urlSaveIdea = WebAPIConstants.MAIN_URL + "IdeaApi/SaveIdea/DeviceType=Android";
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        hm.put("ideaid", ideaId);
        hm.put("IdeaName", edt_create_idea.getText().toString());
        hm.put("ideaTypeId", idea_type_id);
        hm.put("statusid", status_id);
        // This is either the comma list built from the assignee reply or the value from the
        // share-with popup, whichever came last.
        hm.put("IdeaAssignee", sharable_id);
        hm.put("ForMobile", Constants.TRUE);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlSaveIdea, requestbody, WebURLCode.SAVE_IDEA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint and body as SaveIdea. Only the code UPDATE_IDEA_URL_CODE differs, and that code picks the
     * "updated" success message.
     */
    private void UpdateIdea() {
        // Keeps SaveIdea's body keys in the same order, so the two stay interchangeable apart from
        // the response code.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        String urlSaveIdea = WebAPIConstants.MAIN_URL + "IdeaApi/SaveIdea/DeviceType=Android";
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        hm.put("ideaid", ideaId);
        hm.put("IdeaName", edt_create_idea.getText().toString());
        hm.put("ideaTypeId", idea_type_id);
        hm.put("statusid", status_id);
        hm.put("IdeaAssignee", sharable_id);
        hm.put("ForMobile", Constants.TRUE);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlSaveIdea, requestbody, WebURLCode.UPDATE_IDEA_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Validate Create Idea details before saving
    private boolean Validate() {
        // Checks name, type and status in that order and stops at the first empty one, showing its
        // alert and focusing that field; share-with is optional.
        if (Smart.isStringNullOrEmpty(edt_create_idea.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Idea!!!");
            edt_create_idea.requestFocus();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_create_idea_type.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Idea Type!!!");
            edt_create_idea_type.requestFocus();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_create_status.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Status!!!");
            edt_create_status.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Only the type, status and share-with fields get this listener, and each opens its own list
     * request.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacting on ACTION_UP alone sends one request per tap, and returning true for it
        // consumes the release so the field does not go on to handle that tap itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_create_idea_type:
                    getIdeatype();
                    return true;
                case R.id.edt_create_status:
                    getIdeaStatus();
                    return true;
                case R.id.edt_create_share_with:
                    getSharewith();
                    return true;
            }
        }
        return false;
    }

    //Web Api Method to fetch Sharable
    private void getSharewith() {
        // Sends only the user and company ids; the reply opens a multi-select popup with the names
        // already in the field ticked.
        String urlSharewith = WebAPIConstants.MAIN_URL + "IdeaApi/GetSharableUserList/DeviceType=Android";
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlSharewith, requestBody, WebURLCode.GET_SHARABLE_USER_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Web Api Method to fetch The Status Id

    private void getUpdateStatusID() {
        // Same endpoint and body as getIdeaStatus; only the code GET_UPDATE_STATUS_MASTER_URL_CODE
        // differs, and it makes the reply set status_id by name instead of opening a popup.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        String urlStatusList = WebAPIConstants.MAIN_URL + "IphoneGetMasterStatus_V_1/GetStatusMaster/DeviceType=Android";
        hm = new HashMap<>();
        hm.put("personid",UserId);
        hm.put("CompanyId",CompanyId);
        // Of the entity flags only forIdea is TRUE, which asks the status master for idea
        // statuses; hasFilter is also TRUE.
        hm.put("forSubtask",Constants.FALSE);
        hm.put("forTask",Constants.FALSE);
        hm.put("forEvent",Constants.FALSE);
        hm.put("forInquiry",Constants.FALSE);
        hm.put("forCall",Constants.FALSE);
        hm.put("forIdea",Constants.TRUE);
        hm.put("forStep",Constants.FALSE);
        hm.put("hasFilter",Constants.TRUE);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlStatusList, requestbody, WebURLCode.GET_UPDATE_STATUS_MASTER_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its reply, under GET_STATUS_MASTER_URL_CODE, opens the status popup tagged Popup_Status.
     */
    private void getIdeaStatus() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        String urlStatusList = WebAPIConstants.MAIN_URL + "IphoneGetMasterStatus_V_1/GetStatusMaster/DeviceType=Android";
        hm = new HashMap<>();
        hm.put("personid",UserId);
        hm.put("CompanyId",CompanyId);
        hm.put("forSubtask",Constants.FALSE);
        hm.put("forTask",Constants.FALSE);
        hm.put("forEvent",Constants.FALSE);
        hm.put("forInquiry",Constants.FALSE);
        hm.put("forCall",Constants.FALSE);
        hm.put("forIdea",Constants.TRUE);
        hm.put("forStep",Constants.FALSE);
        hm.put("hasFilter",Constants.TRUE);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlStatusList, requestbody, WebURLCode.GET_STATUS_MASTER_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Web api Method to get the Idea Type Id
    private void getUpdateTypeID() {
        // Same endpoint and body as getIdeatype; the code GET_UPDATE_IDEA_TYPE_LIST_URL_CODE makes
        // the reply look up idea_type_id from the type name already in the field instead of
        // opening a popup.
        String UrlGetUpdateTypeID = WebAPIConstants.MAIN_URL + "IdeaApi/GetIdeaTypeList/DeviceType=Android";
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), UrlGetUpdateTypeID, requestbody, WebURLCode.GET_UPDATE_IDEA_TYPE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Its reply, under GET_IDEA_TYPE_LIST_URL_CODE, opens the type popup tagged Popup_Idea_Type.
     */
    private void getIdeatype() {
        String urlGetIdeaType = WebAPIConstants.MAIN_URL + "IdeaApi/GetIdeaTypeList/DeviceType=Android";
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        hm = new HashMap<>();
        hm.put("personid", UserId);
        hm.put("CompanyId", CompanyId);
        RequestBody requestbody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hm));
        try {
            WebService.FetchDataProgressDialog(getActivity(), urlGetIdeaType, requestbody, WebURLCode.GET_IDEA_TYPE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the code given with each request. Every branch ignores a null or empty
     * response with no message. Each branch then moves its work to the UI thread because it
     * changes views or shows dialogs, and shows the server's error message when statuscode is
     * false.
     */
    @Override
    public void OnResponse(String responsecode, String message, final String response) {
        switch (responsecode) {

            case WebURLCode.GET_IDEA_ASSIGNEE_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            IdeaUserAssigneesEntity idea = gson.fromJson(response, IdeaUserAssigneesEntity.class);
                            if (idea.statuscode) {
                                // The parsed object is wrapped in a one-item list, so data.get(0)
                                // is the same object that was just parsed.
                                List<IdeaUserAssigneesEntity> data = new ArrayList(Arrays.asList(idea));
                                if (arr_assignees != null) {
                                    arr_assignees.clear();
                                }
                                arr_assignees.addAll(data.get(0).getArr_data());

                                // Assignees are joined into comma lists, each item with a trailing
                                // comma. For example, persons 7 "A" and 9 "B" give "7,9," and
                                // "A,B,". These strings are appended to, not reset, so a second
                                // GET_IDEA_ASSIGNEE_LIST_URL_CODE response adds to the first.
                                for (int i = 0; i < arr_assignees.size(); i++) {
                                    sharable_id = sharable_id + arr_assignees.get(i).getPersonId() + ",";
                                    sharable_name = sharable_name + arr_assignees.get(i).getName() + ",";
                                }

                                // The check reads the trimmed name list, so an empty list, or one
                                // made only of blank names, leaves the field and both strings
                                // unchanged, trailing commas included.
                                if (sharable_name.trim().length() > 0 && sharable_id.length() > 0) {
                                    // Each string loses its last character, the trailing comma;
                                    // for example, "A,B," becomes "A,B" and "7,9," becomes "7,9".
                                    sharable_name = sharable_name.trim().substring(0, sharable_name.trim().length() - 1);
                                    sharable_id = sharable_id.substring(0, sharable_id.length() - 1);

                                    edt_create_share_with.setText(sharable_name);
                                }

                            } else {
                                CustomToast.makeText(getActivity(), idea.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                           }
                        }
                    });
                }
                break;

            case WebURLCode.GET_IDEA_TYPE_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            LogUtils.printInfo("IdeaTypeList", response);
                            IdeaTypeListEntity idea = gson.fromJson(response, IdeaTypeListEntity.class);
                            if (idea.statuscode) {
                                List<IdeaTypeListEntity> data = new ArrayList(Arrays.asList(idea));
                                if (arr_idea_type_list != null) {
                                    arr_idea_type_list.clear();
                                }
                                arr_idea_type_list.addAll(data.get(0).getArr_data());
                                // An empty type list shows nothing at all, with no popup and no
                                // message.
                                if (arr_idea_type_list.size() > 0) {
                                    ArrayList<PopUpKeyValue> arr = new ArrayList<>();
                                    for (int i = 0; i < arr_idea_type_list.size(); i++) {
                                        arr.add(new PopUpKeyValue(arr_idea_type_list.get(i).getIdeatypename(),
                                                arr_idea_type_list.get(i).getIdeatypeid(),
                                                false));
                                    }

                                    // Each popup entry pairs the type name shown to the user with
                                    // its id, which comes back as value_member in
                                    // onPopUpListDoneClick.
                                    PopUpListWithSearch pop_up_category = PopUpListWithSearch.newInstance(arr, "Select Idea Type");
                                    pop_up_category.setCancelable(true);
                                    pop_up_category.show(getActivity().getFragmentManager(), Popup_Idea_Type);
                                }
                            } else {
                                CustomToast.makeText(getActivity(), idea.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                           }
                        }
                    });
                }
                break;

            case WebURLCode.GET_STATUS_MASTER_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            IdeaStatusListEntity idea = gson.fromJson(response, IdeaStatusListEntity.class);
                            if (idea.statuscode) {
                                List<IdeaStatusListEntity> data = new ArrayList(Arrays.asList(idea));
                                if (arr_statu_list != null) {
                                    arr_statu_list.clear();
                                }
                                arr_statu_list.addAll(data.get(0).getArr_data());
                                if (arr_statu_list.size() > 0) {
                                    ArrayList<PopUpKeyValue> arr = new ArrayList<>();
                                    for (int i = 0; i < arr_statu_list.size(); i++) {
                                        arr.add(new PopUpKeyValue(arr_statu_list.get(i).getStatus(),
                                                arr_statu_list.get(i).getStatusid(),
                                                false));
                                    }
                                    PopUpListWithSearch pop_up_category = PopUpListWithSearch.newInstance(arr, "Select Status");
                                    pop_up_category.setCancelable(true);
                                    pop_up_category.show(getActivity().getFragmentManager(), Popup_Status);
                                }
                            } else {
                                CustomToast.makeText(getActivity(), idea.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                           }
                        }
                    });
                }
                break;

            case WebURLCode.GET_SHARABLE_USER_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            IdeaSharableUserListEntity idea = gson.fromJson(response, IdeaSharableUserListEntity.class);
                            if (idea.statuscode) {
                                List<IdeaSharableUserListEntity> data = new ArrayList(Arrays.asList(idea));
                                if (arr_share_with_list != null) {
                                    arr_share_with_list.clear();
                                }
                                arr_share_with_list.addAll(data.get(0).getArr_data());
                                if (arr_share_with_list.size() > 0) {
                                    ArrayList<PopUpKeyValue> arr = new ArrayList<>();
                                    for (int i = 0; i < arr_share_with_list.size(); i++) {
                                        // The shown name is first name, a space, then last name,
                                        // and the ticking below compares against exactly that
                                        // text.
                                        arr.add(new PopUpKeyValue(arr_share_with_list.get(i).getFirstname() + " " + arr_share_with_list.get(i).getLastname(),
                                                arr_share_with_list.get(i).getPersonid(),
                                                false));
                                    }

                                    // Splits the current field text on commas to find the names to
                                    // pre-tick. For example, "Ann Lee,Bo Kim" ticks both of those
                                    // people. Parts are not trimmed, so in "Ann Lee, Bo Kim" the
                                    // part " Bo Kim" matches no one.
                                    String[] alertName = null;
                                    if (edt_create_share_with.length() > 0) {
                                        alertName = (edt_create_share_with.getText().toString()).split(",");
                                    }

                                    if (alertName != null && alertName.length > 0) {
                                        for (int m = 0; m < alertName.length; m++) {
                                            for (int n = 0; n < arr.size(); n++) {
                                                // The match ignores case, and every entry with a
                                                // matching name is ticked, so two people who share a
                                                // name are both ticked.
                                                if (alertName[m].equalsIgnoreCase(arr.get(n).getDisplayMember())) {
                                                    arr.get(n).setChecked(true);
                                                }
                                            }
                                        }
                                    }

                                    // Opens a checklist rather than the single pick list, so its
                                    // result comes back through onDoneClick, not
                                    // onPopUpListDoneClick.
                                    PopUpCheckListWithSearch pop_up_category = PopUpCheckListWithSearch.newInstance(arr, "Select Share With");
                                    pop_up_category.setCancelable(true);
                                    pop_up_category.show(getActivity().getFragmentManager(), Popup_Sharable);
                                }
                            } else {
                                CustomToast.makeText(getActivity(), idea.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                           }
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_IDEA_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity idea = gson.fromJson(response, BaseEntity.class);
                            // On success, the message is shown before the activity closes. On
                            // failure the screen stays open with the entered values, so the user
                            // can retry.
                            if (idea.statuscode) {
                                CustomToast.makeText(getActivity(), "Data Saved Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                // RESULT_OK lets the activity that started this screen know that
                                // an idea was saved.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                CustomToast.makeText(getActivity(), idea.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.UPDATE_IDEA_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            BaseEntity idea = gson.fromJson(response, BaseEntity.class);
                            if (idea.statuscode) {
                                // Same success path as SAVE_IDEA_URL_CODE, differing only in the
                                // message text.
                                CustomToast.makeText(getActivity(), "Data Update Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                CustomToast.makeText(getActivity(), idea.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.GET_UPDATE_IDEA_TYPE_LIST_URL_CODE:
                if(!Smart.isStringNullOrEmpty(response)){
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            LogUtils.printInfo("IdeaTypeList",response);
                            IdeaTypeListEntity Statusentity = gson.fromJson(response,IdeaTypeListEntity.class);
                            if(Statusentity.statuscode){
                                List<IdeaTypeListEntity> data = new ArrayList(Arrays.asList(Statusentity));
                                if(arr_idea_type_list !=null)
                                    arr_idea_type_list.clear();
                                arr_idea_type_list.addAll(data.get(0).getArr_data());
                                if (arr_idea_type_list.size() > 0) {
                                    for (int i = 0; i < arr_idea_type_list.size(); i++) {
                                        // The id is set only on an exact, case-sensitive match
                                        // with the text already in the type field; if this reply
                                        // arrives before the detail reply, the field is still
                                        // empty and nothing is set.
                                        if(edt_create_idea_type.length()>0 && edt_create_idea_type.getText().toString().equals(arr_idea_type_list.get(i).getIdeatypename())){
                                            idea_type_id = arr_idea_type_list.get(i).getIdeatypeid();
                                        }
                                    }
                                }
                            }else{
                                CustomToast.makeText(getActivity(), Statusentity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.GET_UPDATE_STATUS_MASTER_URL_CODE:
                if(!Smart.isStringNullOrEmpty(response)){
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            IdeaStatusListEntity Statusentity = gson.fromJson(response,IdeaStatusListEntity.class);
                            if(Statusentity.statuscode){
                                List<IdeaStatusListEntity> data = new ArrayList(Arrays.asList(Statusentity));
                                if(arr_statu_list !=null)
                                    arr_statu_list.clear();
                                arr_statu_list.addAll(data.get(0).getArr_data());
                                if (arr_statu_list.size() > 0) {
                                    for (int i = 0; i < arr_statu_list.size(); i++) {
                                        // Like the type lookup, this sets status_id only when the
                                        // status field already holds an exact name; with several
                                        // matches, the last one in the list wins.
                                        if(edt_create_status.length()>0 && edt_create_status.getText().toString().equals(arr_statu_list.get(i).getStatus())){
                                            status_id = arr_statu_list.get(i).getStatusid();
                                        }
                                    }
                                }
                            }else{
                                CustomToast.makeText(getActivity(), Statusentity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;

            case WebURLCode.GET_IDEA_DETAIL_BY_ID_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Gson gson = Smart.GetGSON();
                            GetIdeaDetailByIdEntity objStatus = gson.fromJson(response, GetIdeaDetailByIdEntity.class);
                            if(objStatus.statuscode) {
                                // Fills the fields and sets both ids straight from the detail.
                                // This does not depend on the GET_UPDATE_IDEA_TYPE_LIST_URL_CODE and GET_UPDATE_STATUS_MASTER_URL_CODE name matching.
                                edt_create_idea.setText(objStatus.getArr_data().getIdeaname());
                                // Setting the text here does not open any popup, because popups
                                // open only from touches and from the non-update list replies.
                                edt_create_idea_type.setText(objStatus.getArr_data().getIdeatype());
                                edt_create_status.setText(objStatus.getArr_data().getStatus());
                                idea_type_id = objStatus.getArr_data().getIdeatypeid();
                                status_id = objStatus.getArr_data().getStatusid();
                            } else {
                                CustomToast.makeText(getActivity(), objStatus.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Called by the single-select popup; the tag picks whether the type or the status field and
     * its id are updated, and any other tag is ignored.
     */
    @Override
    public void onPopUpListDoneClick(String display_member, String value_member, String tag) {
        if (tag.equals(Popup_Idea_Type)) {
            edt_create_idea_type.setText(display_member);
            idea_type_id = value_member;
        } else if (tag.equals(Popup_Status)) {
            edt_create_status.setText(display_member);
            status_id = value_member;
        }
    }

    /**
     * Called by the checklist popup. The shown text replaces the share-with field, and
     * value_member replaces sharable_id completely, including any ids set from the assignee reply.
     */
    @Override
    public void onDoneClick(String display_member, String value_member, String tag) {
        if (tag.equals(Popup_Sharable)) {
            edt_create_share_with.setText(display_member);
            sharable_id = value_member;
        }
    }

    /**
     * Pops one back-stack entry only when more than one is stacked; otherwise the whole activity
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }
}
