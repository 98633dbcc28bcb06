/*
 * Shows a title-less, transparent-backed dialog where the user builds an idea filter and hands it
 * to the host activity. Tapping the type, status or share-with fields posts a JSON request with
 * the person and company ids that init reads from shared preferences. The share-with reply arrives
 * in OnResponse and opens a searchable check list, and picks from popups come back through
 * onDoneClick and onPopUpListDoneClick into the id fields. The three scope buttons set the ideas
 * string, and Apply fills defaults, reads the radio group and calls OnClickApplyFilter on the host
 * activity before dismissing. init must run before any request, since every request body carries
 * UserId and CompanyId.
 */
package app.welralor.dialog;

import android.app.ActionBar;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.IdeaSharableUserListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * The host activity must implement OnClickApplyFilter, because Apply casts getActivity() to it;
 * any other host throws ClassCastException there.
 */
public class IdeaFilterDialog extends DialogFragment implements View.OnTouchListener, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse {

    private static final String TAG = "IdeaFilterDialog";
    private String Username, UserId, CompanyId;
    private View itemView;
    private EditText edt_dialogue_filter_idea_name,edt_dialogue_filter_idea_type,edt_dialogue_filter_status,edt_dialogue_filter_share_with;
    private Button btn_dialogue_filter_apply,btn_dialogue_filter_cancel,btn_dialogue_filter_all_idea,btn_dialogue_filter_my_idea,btn_dialogue_filter_share_idea;
    private RadioGroup rg;
    private RadioButton rbtn_pending,rbtn_completed;
    private AlertDialog alertDialog;
    /**
     * Values that Apply sends. idea_type_id and idea_status_id come from onPopUpListDoneClick,
     * sharable_id from onDoneClick, ideas from the scope buttons and show_id from the radio group;
     * null or empty ids are replaced on Apply.
     */
    private String idea_status_id,idea_type_id,sharable_id,ideas,show_id;
    /**
     * Popup tags compared with the PopTag argument of the popup callbacks.
     */
    private static final String Popup_Idea_Type = "IdeaType";
    private static final String Popup_Status = "Status";
    private static final String Popup_Sharable = "Sharable";
    /**
     * Users from the latest share-with reply; it is cleared and refilled on each successful reply,
     * so it never mixes two replies.
     */
    private ArrayList<IdeaSharableUserListEntity.Data> arr_share_with_list;

    public IdeaFilterDialog() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle; nothing is read from it, since the ids come from shared
     * preferences in init.
     */
    public static IdeaFilterDialog newInstance() {

        IdeaFilterDialog fragment = new IdeaFilterDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title must be dropped before the dialog's content is set, which DialogFragment does
        // after onCreateView, so the request is made here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_dialogue_idea_filter, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the layout's own shape show without the platform
        // dialog background behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // Store access variable for window
        Window window = getDialog().getWindow();
        // Full width with height fitted to the content; doing it in onResume applies it each time
        // the dialog returns to the foreground.
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Call super onResume after sizing
        super.onResume();
    }

    /**
     * Reads the display name, user id and company id, with an empty string when a key is absent;
     * UserId is also the share-with default on Apply.
     */
    public void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        Username = sharedPrefManager.GetSPDataString("SP_Name", "");
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {

        edt_dialogue_filter_idea_name = (EditText) itemView.findViewById(R.id.edt_dialogue_filter_idea_name);
        edt_dialogue_filter_idea_type = (EditText) itemView.findViewById(R.id.edt_dialogue_filter_idea_type);
        edt_dialogue_filter_status = (EditText) itemView.findViewById(R.id.edt_dialogue_filter_status);
        edt_dialogue_filter_share_with = (EditText) itemView.findViewById(R.id.edt_dialogue_filter_share_with);
        rg = (RadioGroup) itemView.findViewById(R.id.rg);
        rbtn_pending = (RadioButton) itemView.findViewById(R.id.rbtn_pending);
        rbtn_completed = (RadioButton) itemView.findViewById(R.id.rbtn_completed);
        btn_dialogue_filter_all_idea = (Button) itemView.findViewById(R.id.btn_dialogue_filter_all_idea);
        btn_dialogue_filter_my_idea = (Button) itemView.findViewById(R.id.btn_dialogue_filter_my_idea);
        btn_dialogue_filter_share_idea = (Button) itemView.findViewById(R.id.btn_dialogue_filter_share_idea);
        btn_dialogue_filter_apply = (Button) itemView.findViewById(R.id.btn_dialogue_filter_apply);
        btn_dialogue_filter_cancel = (Button) itemView.findViewById(R.id.btn_dialogue_filter_cancel);

        // Defaults for the initial state, all ideas and show_id 0, so Apply sends these when the
        // user touches neither the scope buttons nor a recognised radio label.
        ideas="All";
        show_id="0";

        // The three picker fields react to touch instead of typing; the idea-name field has no
        // listener and is edited as plain text.
        edt_dialogue_filter_idea_type.setOnTouchListener(this);
        edt_dialogue_filter_status.setOnTouchListener(this);
        edt_dialogue_filter_share_with.setOnTouchListener(this);

        btn_dialogue_filter_all_idea.setOnClickListener(this);
        btn_dialogue_filter_my_idea.setOnClickListener(this);
        btn_dialogue_filter_share_idea.setOnClickListener(this);
        btn_dialogue_filter_apply.setOnClickListener(this);
        btn_dialogue_filter_cancel.setOnClickListener(this);

        arr_share_with_list = new ArrayList<>();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only the finger-up event starts a request, so one tap sends one request. Returning true
        // consumes that event, keeping the field's own touch handling out of it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()){
                case R.id.edt_dialogue_filter_idea_type:
                    getIdeatype();
                    return true;
                case R.id.edt_dialogue_filter_share_with:
                    getSharewith();
                    return true;
                case R.id.edt_dialogue_filter_status:
                    getIdeaStatus();
                    return true;

                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Callback the host activity implements to receive the filter; "0" is sent for type or status
     * when none was picked, and the user's own id for share-with when no user was picked.
     */
    public interface OnClickApplyFilter {
        void onApplyClick(String strIdeaName, String strSelectedIdeaTypeId, String strSelectedStatusId, String strSelectedUserId, String ideas, String show_id);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // Each scope button sets ideas and restyles all three buttons, so only the chosen one
            // has the filled shape and white text while the others get the blue border and accent
            // text.
            case R.id.btn_dialogue_filter_all_idea:
                ideas="All";
                btn_dialogue_filter_all_idea.setBackgroundResource(R.drawable.round_shape_btn);
                btn_dialogue_filter_all_idea.setTextColor(getResources().getColor(R.color.white));

                btn_dialogue_filter_share_idea.setBackgroundResource(R.drawable.background_border_blue);
                btn_dialogue_filter_my_idea.setBackgroundResource(R.drawable.background_border_blue);

                btn_dialogue_filter_share_idea.setTextColor(getResources().getColor(R.color.colorAccent));
                btn_dialogue_filter_my_idea.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.btn_dialogue_filter_my_idea:
                ideas="MyIdeas";
                btn_dialogue_filter_my_idea.setBackgroundResource(R.drawable.round_shape_btn);
                btn_dialogue_filter_my_idea.setTextColor(getResources().getColor(R.color.white));

                btn_dialogue_filter_all_idea.setBackgroundResource(R.drawable.background_border_blue);
                btn_dialogue_filter_share_idea.setBackgroundResource(R.drawable.background_border_blue);

                btn_dialogue_filter_all_idea.setTextColor(getResources().getColor(R.color.colorAccent));
                btn_dialogue_filter_share_idea.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.btn_dialogue_filter_share_idea:
                ideas="ShareWithMe";
                btn_dialogue_filter_share_idea.setBackgroundResource(R.drawable.round_shape_btn);
                btn_dialogue_filter_share_idea.setTextColor(getResources().getColor(R.color.white));

                btn_dialogue_filter_all_idea.setBackgroundResource(R.drawable.background_border_blue);
                btn_dialogue_filter_my_idea.setBackgroundResource(R.drawable.background_border_blue);

                btn_dialogue_filter_all_idea.setTextColor(getResources().getColor(R.color.colorAccent));
                btn_dialogue_filter_my_idea.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
            case R.id.btn_dialogue_filter_apply:
                String strIdeaName = "";
                // Blank name text is sent as an empty string.
                if (!Smart.isStringNullOrEmpty(edt_dialogue_filter_idea_name.getText().toString())) {
                    strIdeaName = edt_dialogue_filter_idea_name.getText().toString();
                }

                // These defaults are written back into the fields, so they persist on this
                // instance. With nothing picked, Apply sends type 0, status 0 and sharable_id
                // equal to UserId.
                if (Smart.isStringNullOrEmpty(idea_type_id)) {
                    idea_type_id="0";
                }

                if (Smart.isStringNullOrEmpty(idea_status_id)) {
                    idea_status_id="0";
                }

                if (Smart.isStringNullOrEmpty(sharable_id)) {
                    sharable_id=UserId;
                }

                // The checked button's label is compared with "Pending" and "Completed" to choose
                // show_id 0 or 1; with neither, show_id keeps its earlier value, initially 0.
                int selectedId = rg.getCheckedRadioButtonId();
                RadioButton rdb = (RadioButton) rg.findViewById(selectedId);
                if (rdb.getText().equals("Pending")){
                    show_id="0";
                } else if (rdb.getText().equals("Completed")){
                    show_id="1";
                }

                ((OnClickApplyFilter)getActivity()).onApplyClick(strIdeaName, idea_type_id, idea_status_id, sharable_id, ideas, show_id);

                // Dismissed only after the host has received the values.
                getDialog().dismiss();

                break;
            case R.id.btn_dialogue_filter_cancel:
                getDialog().dismiss();
                break;
            default:
                break;
        }

    }

    private void getSharewith() {
        // Posts personid and CompanyId as JSON. The reply comes back in OnResponse under GET_SHARABLE_USER_LIST_URL_CODE.
        // Exceptions are only printed, so the user sees nothing when the call fails.
        String Url = WebAPIConstants.MAIN_URL+"IdeaApi/GetSharableUserList/DeviceType=Android";
        // serializeNulls keeps a null id as a JSON null instead of dropping the key, and pretty
        // printing only adds whitespace to the body.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("personid", UserId);
        hashMap.put("CompanyId", CompanyId);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), Url, requestBody, WebURLCode.GET_SHARABLE_USER_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the status master limited to ideas: of the seven for-flags only forIdea is TRUE,
     * and hasFilter is TRUE as well.
     */
    private void getIdeaStatus() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

        String Url = WebAPIConstants.MAIN_URL+"IphoneGetMasterStatus_V_1/GetStatusMaster/DeviceType=Android";
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("personid", UserId);
        hashMap.put("CompanyId", CompanyId);
        hashMap.put("forSubtask", Constants.FALSE);
        hashMap.put("forTask", Constants.FALSE);
        hashMap.put("forEvent", Constants.FALSE);
        hashMap.put("forInquiry", Constants.FALSE);
        hashMap.put("forCall", Constants.FALSE);
        hashMap.put("forIdea", Constants.TRUE);
        hashMap.put("forStep", Constants.FALSE);
        hashMap.put("hasFilter", Constants.TRUE);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), Url, requestBody, WebURLCode.GET_STATUS_MASTER_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same personid and CompanyId body as getSharewith, posted to the idea-type list endpoint.
     */
    private void getIdeatype() {
        String Url = WebAPIConstants.MAIN_URL+"IdeaApi/GetIdeaTypeList/DeviceType=Android";
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("personid", UserId);
        hashMap.put("CompanyId", CompanyId);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            // GET_IDEA_TYPE_LIST_URL_CODE is the code OnResponse receives for this reply.
            WebService.FetchDataProgressDialog(getActivity(), Url, requestBody, WebURLCode.GET_IDEA_TYPE_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the share-with check list. usernames becomes the field text and userids replaces
     * sharable_id; that text is later split on commas to pre-check users when the list reopens.
     */
    @Override
    public void onDoneClick(String usernames, String userids, String PopTag) {

        if (PopTag.equals(Popup_Sharable)) {
            edt_dialogue_filter_share_with.setText(usernames);
            sharable_id =userids;
        }

    }

    /**
     * Shared by single-choice popups; the tag picks whether the idea type or the status field and
     * id are set, and any other tag changes nothing.
     */
    @Override
    public void onPopUpListDoneClick(String result, String id, String PopTag) {

        if (PopTag.equals(Popup_Idea_Type)){
            edt_dialogue_filter_idea_type.setText(result);
            idea_type_id = id;
        }

        if (PopTag.equals(Popup_Status)){
            edt_dialogue_filter_status.setText(result);
            idea_status_id = id;
        }

    }

    /**
     * Acts on the share-with reply only when its body, the third argument, is non-empty. The work
     * moves to the UI thread because it touches views and shows a fragment.
     */
    @Override
    public void OnResponse(String strResponseCode, String ServiceType, String response) {

        switch (strResponseCode) {

            case WebURLCode.GET_SHARABLE_USER_LIST_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IdeaSharableUserListEntity result = Smart.GetGSON().fromJson(response, IdeaSharableUserListEntity.class);

                            // On a false statuscode the server's error message is shown as a toast
                            // and no popup opens.
                            if (result.statuscode) {
                                // Wrapping the single result in a list and reading item 0 yields
                                // result's own data list.
                                ArrayList<IdeaSharableUserListEntity> arrlstResults = new ArrayList<>(Arrays.asList(result));
                                arr_share_with_list.clear();
                                arr_share_with_list.addAll(arrlstResults.get(0).getArr_data());
                                // An empty user list opens no popup and shows no message.
                                if (arr_share_with_list.size()>0) {
                                    ArrayList<PopUpKeyValue> items = new ArrayList<PopUpKeyValue>();

                                    for (int i = 0; i < arr_share_with_list.size(); i++) {
                                        // Each entry shows first and last name joined by a space
                                        // and carries the person id, unchecked at first.
                                        String fullname = arr_share_with_list.get(i).getFirstname() + " " + arr_share_with_list.get(i).getLastname();
                                        String personaDetailId = arr_share_with_list.get(i).getPersonid();
                                        items.add(new PopUpKeyValue(fullname, personaDetailId, false));
                                    }

                                    // Pre-checks users already named in the field. The text is
                                    // split on commas without trimming, so a piece matches an
                                    // entry only if equal apart from case; text "a b,c d" gives
                                    // pieces "a b" and "c d", each compared with every entry.
                                    String[] conUsernames = null;
                                    if (edt_dialogue_filter_share_with.length() > 0) {
                                        conUsernames = edt_dialogue_filter_share_with.getText().toString().split(",");
                                    }

                                    if (conUsernames != null && conUsernames.length > 0) {
                                        for (int i = 0; i < conUsernames.length; i++) {
                                            for (int j = 0; j < items.size(); j++) {
                                                if (conUsernames[i].equalsIgnoreCase(items.get(j).getDisplayMember())) {
                                                    items.get(j).setChecked(true);
                                                }
                                            }
                                        }
                                    }

                                    // Shown under the tag "Sharable", the same text that
                                    // onDoneClick compares through Popup_Sharable.
                                    PopUpCheckListWithSearch newFragment = PopUpCheckListWithSearch.newInstance(items, "Select Share With");
                                    newFragment.setCancelable(true);
                                    newFragment.show(getFragmentManager(), "Sharable");
                                }
                            } else {
                                CustomToast.makeText(getActivity(), result.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }
}
