/*
 * Shows a lead filter form and turns the user's picks into a GetLeadFilterDialogEntity for the
 * host activity. The entity goes through OnClickApplyLeadFilter with the current values on Apply,
 * or with every value empty on Clear. An entity under the "data" argument prefills the form.
 * Picker fields other than client take no typing: a tap opens a popup whose choice returns, by
 * tag, to onDoneClick or onPopUpListDoneClick. Each pick keeps its text in the field and its id in
 * a matching String field. Client matches and sub categories come from web calls answered in
 * OnResponse; stage, person and category lists come from local tables.
 */
package app.welralor.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.GetLeadFilterDialogEntity;
import app.welralor.entities.GetLeadSubCategoryEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
 * Acts as its own click, touch, drawable-click, popup-result and web-response listener, so every
 * callback below shares the same view and id fields.
 */
public class LeadFilterDialog extends DialogFragmentResultable implements View.OnClickListener, View.OnTouchListener, CustomDrawableEditText.DrawableClickListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse {

    private Button btn_dialogue_lead_filter_apply, btn_dialogue_lead_filter_close, btn_dialogue_lead_filter_clear;
    private CustomDrawableEditText edt_dialogue_lead_filter_name;
    private CustomDrawableEditText edt_dialogue_lead_filter_client;
    private CustomDrawableEditText edt_dialogue_lead_filter_stage, edt_dialogue_lead_filter_assignee, edt_dialogue_lead_filter_priority, edt_dialogue_lead_filter_status, edt_dialogue_lead_filter_category, edt_dialogue_lead_filter_subcategory, edt_dialogue_lead_filter_owner;
    /**
     * Popup tags: each popup is shown under one of these, and the result callbacks compare the
     * returned tag case-insensitively to decide which field and id to update.
     */
    private static final String POPUP_PRIORITY = "POPUP_PRIORITY";
    private static final String POPUP_STATUS = "POPUP_STATUS";
    private static final String POPUP_STAGE = "POPUP_STAGE";
    private static final String POPUP_ASSIGNEE = "POPUP_ASSIGNEE";
    private static final String POPUP_CLIENT = "POPUP_CLIENT";
    private final String POPUP_CATEGORY = "POPUP_CATEGORY";
    private final String POPUP_SUBCATEGORY = "POPUP_SUBCATEGORY";
    private final String POPUP_OWNER = "POPUP_OWNER";
    /**
     * Built once in AddDialogData, except the client list, which UIComponent creates and each
     * client search refills. Check marks set in onTouch stay on these shared entries between
     * openings of a popup.
     */
    private ArrayList<PopUpKeyValue> array_stage_list, array_assignee_list, array_priority_list, array_status_list, array_client_list;
    private FragmentManager fragmentManager;
    private View itemView;
    /**
     * Ids and values of the current picks. They stay null until prefilled or picked, and
     * ClearFilter sets them to "". The Apply and Clear handlers turn null into "" before passing
     * them on.
     */
    private String stage_id, assignee_id, priority, client_id, status, subcategory_id, category_id, owner_id;
    /**
     * Gates the client search. True lets typing start a search. False after a client is picked or
     * prefilled, so the chosen name in the field does not search again. It returns to true when
     * the field is emptied or its close icon is tapped.
     */
    private Boolean fetchClient = true;
    /**
     * Holds the prefill read in init, then is replaced by the entity built on Apply or Clear.
     */
    private GetLeadFilterDialogEntity getLeadFilterDialogEntity;
    /**
     * Read from shared preferences in init and sent with the web requests.
     */
    private String CompanyId, UserId;


    /**
     * The bundle is expected to carry a GetLeadFilterDialogEntity under the key "data". init reads
     * it back, and without it the form opens empty.
     */
    public static LeadFilterDialog newInstance(Bundle args) {

        LeadFilterDialog dialog = new LeadFilterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Drops the title bar before the dialog's content is set, as Window.requestFeature requires.
     * The inflated view is kept in itemView for the lookups in UIComponent.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_dialogue_lead_filter, container, true);
        return itemView;

    }

    /**
     * init must run before UIComponent, because SetLeadData inside it reads the entity that init
     * loads, and the web calls read the ids. The transparent window background leaves only the
     * layout's own drawing visible.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        UIComponent();
    }

    /**
     * Sets full width and content height each time the dialog resumes, when its window already
     * exists.
     */
    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    public void init() {
        // Both ids default to "" when the preference is missing, and that empty text is then sent
        // in the web requests.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        Bundle args = getArguments();
        // Without arguments the entity stays null and SetLeadData leaves every field blank.
        if (args != null) {
            getLeadFilterDialogEntity = (GetLeadFilterDialogEntity) args.getSerializable("data");
        }
    }

    /**
     * Order matters: the lists are built first, then the views are looked up, then SetLeadData
     * fills them. Only after that is the client TextWatcher attached, so setting a prefilled
     * client name does not start a search.
     */
    private void UIComponent() {
        AddDialogData();

        edt_dialogue_lead_filter_name = itemView.findViewById(R.id.edt_dialogue_lead_filter_name);

        edt_dialogue_lead_filter_client = itemView.findViewById(R.id.edt_dialogue_lead_filter_client);
        edt_dialogue_lead_filter_client.setDrawableClickListener(this);
        edt_dialogue_lead_filter_stage = itemView.findViewById(R.id.edt_dialogue_lead_filter_stage);
        // Picker fields get TYPE_NULL so no soft keyboard opens, and their touches go to onTouch,
        // which opens the matching popup.
        edt_dialogue_lead_filter_stage.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_stage.setOnTouchListener(this);
        edt_dialogue_lead_filter_assignee = itemView.findViewById(R.id.edt_dialogue_lead_filter_assignee);
        edt_dialogue_lead_filter_assignee.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_assignee.setOnTouchListener(this);
        edt_dialogue_lead_filter_priority = itemView.findViewById(R.id.edt_dialogue_lead_filter_priority);
        edt_dialogue_lead_filter_priority.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_priority.setOnTouchListener(this);
        edt_dialogue_lead_filter_status = itemView.findViewById(R.id.edt_dialogue_lead_filter_status);
        edt_dialogue_lead_filter_status.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_status.setOnTouchListener(this);
        edt_dialogue_lead_filter_owner = itemView.findViewById(R.id.edt_dialogue_lead_filter_owner);
        edt_dialogue_lead_filter_owner.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_owner.setOnTouchListener(this);
        edt_dialogue_lead_filter_category = itemView.findViewById(R.id.edt_dialogue_lead_filter_category);
        edt_dialogue_lead_filter_category.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_category.setOnTouchListener(this);
        edt_dialogue_lead_filter_subcategory = itemView.findViewById(R.id.edt_dialogue_lead_filter_subcategory);
        edt_dialogue_lead_filter_subcategory.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_filter_subcategory.setOnTouchListener(this);
        btn_dialogue_lead_filter_apply = itemView.findViewById(R.id.btn_dialogue_lead_filter_apply);
        btn_dialogue_lead_filter_apply.setOnClickListener(this);
        btn_dialogue_lead_filter_close = itemView.findViewById(R.id.btn_dialogue_lead_filter_close);
        btn_dialogue_lead_filter_close.setOnClickListener(this);
        btn_dialogue_lead_filter_clear = itemView.findViewById(R.id.btn_dialogue_lead_filter_clear);
        btn_dialogue_lead_filter_clear.setOnClickListener(this);

        // Runs after all views are found, because it calls setText on them, and before the watcher
        // below is added.
        SetLeadData();


        // The list is created before any search can run, so OnResponse can always refill it.
        array_client_list = new ArrayList();
        // Debounced client search: only query once typing pauses for DELAY ms
        edt_dialogue_lead_filter_client.addTextChangedListener(new TextWatcher() {

            // Replaced on every keystroke, because a cancelled java.util.Timer cannot schedule new
            // tasks.
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    // Cancelling the previous Timer drops its pending task, so only the last
                    // keystroke within DELAY reaches the search. Example: typing "ab" quickly
                    // cancels the task for "a", and 1000 ms after "b" a search for "ab" runs.
                    timer.cancel();
                    timer = new Timer();
                    // The task keeps its own Timer, since by the time it runs the field may
                    // already point to a newer one.
                    final Timer current = timer;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // Only one task is ever scheduled per Timer, so ending it here
                                    // lets its thread finish.
                                    current.cancel();
                                    // The task runs on the Timer's thread, possibly after the
                                    // dialog is dismissed. It therefore checks for an activity and
                                    // moves the view work onto the UI thread.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            if (s.length() > 0) {
                                                edt_dialogue_lead_filter_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                                // At least two characters are needed, and
                                                // fetchClient must be true. Example: "a" only shows
                                                // the close icon, while "ac" calls GetClient("ac")
                                                // if no client is picked.
                                                if (s.length() > 1 && fetchClient) {
                                                    GetClient(s.toString());
                                                }
                                                if (s.length() < 1) {
                                                    fetchClient = true;
                                                }
                                            } else {
                                                // An empty field hides the close icon, restores the
                                                // typed input that onPopUpListDoneClick turned off
                                                // with TYPE_NULL, and allows searching again.
                                                edt_dialogue_lead_filter_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                edt_dialogue_lead_filter_client.setInputType(InputType.TYPE_CLASS_TEXT);
                                                fetchClient = true;
                                            }
                                        });
                                    }
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    // Any failure while scheduling is only printed, so that keystroke starts no
                    // search.
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edt_dialogue_lead_filter_client.setDrawableClickListener(this);

    }

    /**
     * Builds the entries for the stage, assignee, priority and status check lists. Stage and
     * person rows come from local tables through Smart.Select; priority and status entries come
     * from constants.
     */
    private void AddDialogData() {

        // The where clause "1=1" matches every row, so all stages are listed.
        ArrayList<LeadStageData> arr_stage = (ArrayList<LeadStageData>) Smart.Select("1=1", LeadStageData.class);
        array_stage_list = new ArrayList();
        // Every entry starts unchecked; onTouch sets checks from the field text when a popup
        // opens.
        Boolean isChecked = false;
        for (int i = 0; i < arr_stage.size(); i++) {
            array_stage_list.add(new PopUpKeyValue(arr_stage.get(i).stagename, arr_stage.get(i).stageid, isChecked));
        }

        // Persons whose Name is 'Select' are left out of the assignee list.
        ArrayList<TabPersonMaster> arr_person_list = (ArrayList<TabPersonMaster>) Smart.Select("Name <> 'Select'", TabPersonMaster.class);

        array_assignee_list = new ArrayList();

        for (int i = 0; i < arr_person_list.size(); i++) {
            array_assignee_list.add(new PopUpKeyValue(arr_person_list.get(i).Name, String.valueOf(arr_person_list.get(i).PersonID), isChecked));
        }

        array_priority_list = new ArrayList();
        // The display text is the constant itself and the value is the same text. The value is
        // lowercased for WARM and, below, for ACTIVE, ONHOLD and NOT_INTERESTED, but not for COLD,
        // HOT, WON and LOST.
        array_priority_list.add(new PopUpKeyValue(Constants.LEAD_PRIORITY_COLD, String.valueOf(Constants.LEAD_PRIORITY_COLD), isChecked));
        array_priority_list.add(new PopUpKeyValue(Constants.LEAD_PRIORITY_HOT, String.valueOf(Constants.LEAD_PRIORITY_HOT), isChecked));
        array_priority_list.add(new PopUpKeyValue(Constants.LEAD_PRIORITY_WARM, String.valueOf(Constants.LEAD_PRIORITY_WARM).toLowerCase(), isChecked));

        array_status_list = new ArrayList();
        array_status_list.add(new PopUpKeyValue(Constants.LEAD_STATUS_WON, String.valueOf(Constants.LEAD_STATUS_WON), isChecked));
        array_status_list.add(new PopUpKeyValue(Constants.LEAD_STATUS_LOST, String.valueOf(Constants.LEAD_STATUS_LOST), isChecked));
        array_status_list.add(new PopUpKeyValue(Constants.LEAD_STATUS_ACTIVE, String.valueOf(Constants.LEAD_STATUS_ACTIVE).toLowerCase(), isChecked));
        array_status_list.add(new PopUpKeyValue(Constants.LEAD_STATUS_ONHOLD, String.valueOf(Constants.LEAD_STATUS_ONHOLD).toLowerCase(), isChecked));
        array_status_list.add(new PopUpKeyValue(Constants.LEAD_STATUS_NOT_INTERESTED, String.valueOf(Constants.LEAD_STATUS_NOT_INTERESTED).toLowerCase(), isChecked));
    }

    /**
     * The body carries the company, the search text and the user. The reply is handled under GET_CLIENT_URL_CODE
     * in OnResponse. serializeNulls keeps any null value in the body as JSON null instead of
     * dropping the key.
     */
    private void GetClient(String text) {
        // setPrettyPrinting only adds whitespace to the body.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("CompanyId", CompanyId);
        hashMap.put("searchtext", text);
        hashMap.put("UserId", UserId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(hashMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each non-empty value of the passed entity into its field or id, so a missing value
     * leaves the field blank and the id null. Priority and status get only text here; their check
     * marks are rebuilt from that text in onTouch.
     */
    private void SetLeadData() {
        if (getLeadFilterDialogEntity != null) {
            // A prefilled client name shows the close icon and sets fetchClient to false, so
            // editing that name does not search until the field is cleared.
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_clientname())) {
                edt_dialogue_lead_filter_client.setText(getLeadFilterDialogEntity.getLead_clientname());
                edt_dialogue_lead_filter_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                fetchClient = false;
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_clientid())) {
                client_id = getLeadFilterDialogEntity.getLead_clientid();
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_name())) {
                edt_dialogue_lead_filter_name.setText(getLeadFilterDialogEntity.getLead_name());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_stagename())) {
                edt_dialogue_lead_filter_stage.setText(getLeadFilterDialogEntity.getLead_stagename());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_stageid())) {
                stage_id = getLeadFilterDialogEntity.getLead_stageid();
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_ownername())) {
                edt_dialogue_lead_filter_owner.setText(getLeadFilterDialogEntity.getLead_ownername());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_ownerid())) {
                owner_id = getLeadFilterDialogEntity.getLead_ownerid();
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_assigneename())) {
                edt_dialogue_lead_filter_assignee.setText(getLeadFilterDialogEntity.getLead_assigneename());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_assigneeid())) {
                assignee_id = getLeadFilterDialogEntity.getLead_assigneeid();
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_priority())) {
                edt_dialogue_lead_filter_priority.setText(getLeadFilterDialogEntity.getLead_priority());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_status())) {
                edt_dialogue_lead_filter_status.setText(getLeadFilterDialogEntity.getLead_status());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_categoryname())) {
                edt_dialogue_lead_filter_category.setText(getLeadFilterDialogEntity.getLead_categoryname());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_categoryid())) {
                category_id = getLeadFilterDialogEntity.getLead_categoryid();
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_subcategoryname())) {
                edt_dialogue_lead_filter_subcategory.setText(getLeadFilterDialogEntity.getLead_subcategoryname());
            }
            if (!Smart.isStringNullOrEmpty(getLeadFilterDialogEntity.getLead_subcategoryid())) {
                subcategory_id = getLeadFilterDialogEntity.getLead_subcategoryid();
            }
        }
    }

    /**
     * Handles the three buttons. Apply and Clear each build a new entity, store it in
     * getLeadFilterDialogEntity, pass it to the host activity and dismiss; Close only dismisses.
     */
    @Override
    public void onClick(View v) {
        // The cast runs on every click, so a host activity that does not implement
        // OnClickApplyLeadFilter throws ClassCastException, even for Close.
        OnClickApplyLeadFilter listener = (OnClickApplyLeadFilter) getActivity();
        switch (v.getId()) {
            case R.id.btn_dialogue_lead_filter_apply:
                if (Validate()) {

                    // Arguments in order: lead name, client id, client name, stage id, stage name,
                    // owner id, owner name, assignee id, assignee name, priority text, status
                    // text, category id, category name, sub category id, sub category name. Each
                    // null or empty value becomes "". Example: with no stage picked, stage_id is
                    // null and "" is passed.
                    getLeadFilterDialogEntity = new GetLeadFilterDialogEntity(
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_name.getText().toString()) ? "" : edt_dialogue_lead_filter_name.getText().toString(),
                            Smart.isStringNullOrEmpty(client_id) ? "" : client_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_client.getText().toString()) ? "" : edt_dialogue_lead_filter_client.getText().toString(),
                            Smart.isStringNullOrEmpty(stage_id) ? "" : stage_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_stage.getText().toString()) ? "" : edt_dialogue_lead_filter_stage.getText().toString(),
                            Smart.isStringNullOrEmpty(owner_id) ? "" : owner_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_owner.getText().toString()) ? "" : edt_dialogue_lead_filter_owner.getText().toString(),
                            Smart.isStringNullOrEmpty(assignee_id) ? "" : assignee_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_assignee.getText().toString()) ? "" : edt_dialogue_lead_filter_assignee.getText().toString(),
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_priority.getText().toString()) ? "" : edt_dialogue_lead_filter_priority.getText().toString(),
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_status.getText().toString()) ? "" : edt_dialogue_lead_filter_status.getText().toString(),
                            Smart.isStringNullOrEmpty(category_id) ? "" : category_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_category.getText().toString()) ? "" : edt_dialogue_lead_filter_category.getText().toString(),
                            Smart.isStringNullOrEmpty(subcategory_id) ? "" : subcategory_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_subcategory.getText().toString()) ? "" : edt_dialogue_lead_filter_subcategory.getText().toString());

                    // The listener gets the entity before the dialog is dismissed.
                    listener.onApplyClick(getLeadFilterDialogEntity);
                    getDialog().dismiss();
                }
                break;

            case R.id.btn_dialogue_lead_filter_close:
                getDialog().dismiss();
                break;
            case R.id.btn_dialogue_lead_filter_clear:
                ClearFilter();
                // ClearFilter has already emptied every field and id, so each argument evaluates
                // to "" and the host receives an entity with no filter values.
                getLeadFilterDialogEntity = new GetLeadFilterDialogEntity(
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_name.getText().toString()) ? "" : edt_dialogue_lead_filter_name.getText().toString(),
                        Smart.isStringNullOrEmpty(client_id) ? "" : client_id,
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_client.getText().toString()) ? "" : edt_dialogue_lead_filter_client.getText().toString(),
                        Smart.isStringNullOrEmpty(stage_id) ? "" : stage_id,
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_stage.getText().toString()) ? "" : edt_dialogue_lead_filter_stage.getText().toString(),
                        Smart.isStringNullOrEmpty(owner_id) ? "" : owner_id,
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_owner.getText().toString()) ? "" : edt_dialogue_lead_filter_owner.getText().toString(),
                        Smart.isStringNullOrEmpty(assignee_id) ? "" : assignee_id,
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_assignee.getText().toString()) ? "" : edt_dialogue_lead_filter_assignee.getText().toString(),
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_priority.getText().toString()) ? "" : edt_dialogue_lead_filter_priority.getText().toString(),
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_status.getText().toString()) ? "" : edt_dialogue_lead_filter_status.getText().toString(),
                        Smart.isStringNullOrEmpty(category_id) ? "" : category_id,
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_category.getText().toString()) ? "" : edt_dialogue_lead_filter_category.getText().toString(),
                        Smart.isStringNullOrEmpty(subcategory_id) ? "" : subcategory_id,
                        Smart.isStringNullOrEmpty(edt_dialogue_lead_filter_status.getText().toString()) ? "" : edt_dialogue_lead_filter_status.getText().toString());

                listener.onClearClick(getLeadFilterDialogEntity);
                getDialog().dismiss();
                break;

        }

    }

    /**
     * Empties every field and id. Clearing the client text also fires the TextWatcher, whose task
     * later removes the close icon, restores typed input and sets fetchClient to true.
     */
    private void ClearFilter() {
        edt_dialogue_lead_filter_name.setText("");

        edt_dialogue_lead_filter_client.setText("");
        client_id = "";
        edt_dialogue_lead_filter_stage.setText("");
        stage_id = "";
        edt_dialogue_lead_filter_assignee.setText("");
        assignee_id = "";
        edt_dialogue_lead_filter_owner.setText("");
        owner_id = "";
        edt_dialogue_lead_filter_category.setText("");
        category_id = "";
        edt_dialogue_lead_filter_subcategory.setText("");
        subcategory_id = "";
        edt_dialogue_lead_filter_priority.setText("");
        priority = "";
        edt_dialogue_lead_filter_status.setText("");
        status = "";
    }


    /**
     * Host activity callbacks: onApplyClick gets the current picks, and onClearClick gets an
     * entity whose values are all empty.
     */
    public interface OnClickApplyLeadFilter {
        void onApplyClick(GetLeadFilterDialogEntity lead_model);

        void onClearClick(GetLeadFilterDialogEntity lead_model);
    }

    /**
     * Opens the popup for a tapped picker field. Returning true consumes the touch, so the field
     * does not handle it further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_UP opens a popup, so one tap shows one popup rather than one for each down
        // and up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {

                case R.id.edt_dialogue_lead_filter_assignee:
                    String[] assignee_selected = null;

                    if (array_assignee_list != null) {
                        if (edt_dialogue_lead_filter_assignee.length() > 0) {
                            // The field text is split on commas so the matching entries can be
                            // checked before the popup opens. Example: "A,B" checks the entries
                            // whose display text equals "A" or "B", ignoring case. Pieces are not
                            // trimmed, so text after ", " keeps its leading space and does not
                            // match.
                            assignee_selected = edt_dialogue_lead_filter_assignee.getText().toString().split(",");

                        }
                        if (assignee_selected != null && assignee_selected.length > 0) {
                            for (int i = 0; i < assignee_selected.length; i++) {

                                for (int j = 0; j < array_assignee_list.size(); j++) {
                                    // This only sets checks: an entry checked in an earlier
                                    // opening stays checked even if its name is no longer in the
                                    // field.
                                    if (assignee_selected[i].equalsIgnoreCase(array_assignee_list.get(j).getDisplayMember())) {
                                        array_assignee_list.get(j).setChecked(true);

                                    }
                                }
                            }

                        }
                    }
                    PopUpCheckListWithSearch dialog3 = PopUpCheckListWithSearch.newInstance(array_assignee_list, "Select Assignee");
                    dialog3.setCancelable(true);
                    dialog3.show(getFragmentManager(), POPUP_ASSIGNEE);
                    return true;

                case R.id.edt_dialogue_lead_filter_stage:
                    String[] stagelist_selected = null;

                    // Same matching as for assignee, against the stage list.
                    if (array_stage_list != null) {
                        if (edt_dialogue_lead_filter_stage.length() > 0) {
                            stagelist_selected = edt_dialogue_lead_filter_stage.getText().toString().split(",");

                        }
                        if (stagelist_selected != null && stagelist_selected.length > 0) {
                            for (int i = 0; i < stagelist_selected.length; i++) {

                                for (int j = 0; j < array_stage_list.size(); j++) {
                                    if (stagelist_selected[i].equalsIgnoreCase(array_stage_list.get(j).getDisplayMember())) {
                                        array_stage_list.get(j).setChecked(true);

                                    }
                                }
                            }

                        }
                    }
                    PopUpCheckListWithSearch dialog = PopUpCheckListWithSearch.newInstance(array_stage_list, "Select Stage");
                    dialog.setCancelable(true);
                    dialog.show(getActivity().getFragmentManager(), POPUP_STAGE);
                    return true;
                case R.id.edt_dialogue_lead_filter_priority:
                    String[] priority_selected = null;

                    // Same matching, against the three priority entries.
                    if (array_priority_list != null) {
                        if (edt_dialogue_lead_filter_priority.length() > 0) {
                            priority_selected = edt_dialogue_lead_filter_priority.getText().toString().split(",");

                        }
                        if (priority_selected != null && priority_selected.length > 0) {
                            for (int i = 0; i < priority_selected.length; i++) {

                                for (int j = 0; j < array_priority_list.size(); j++) {
                                    if (priority_selected[i].equalsIgnoreCase(array_priority_list.get(j).getDisplayMember())) {
                                        array_priority_list.get(j).setChecked(true);

                                    }
                                }
                            }

                        }
                    }
                    PopUpCheckListWithSearch dialog2 = PopUpCheckListWithSearch.newInstance(array_priority_list, "Select Priority");
                    dialog2.setCancelable(true);
                    dialog2.show(getFragmentManager(), POPUP_PRIORITY);
                    return true;
                case R.id.edt_dialogue_lead_filter_status:
                    String[] status_selected = null;

                    // Same matching, against the five status entries.
                    if (array_status_list != null) {
                        if (edt_dialogue_lead_filter_status.length() > 0) {
                            status_selected = edt_dialogue_lead_filter_status.getText().toString().split(",");

                        }
                        if (status_selected != null && status_selected.length > 0) {
                            for (int i = 0; i < status_selected.length; i++) {

                                for (int j = 0; j < array_status_list.size(); j++) {
                                    if (status_selected[i].equalsIgnoreCase(array_status_list.get(j).getDisplayMember())) {
                                        array_status_list.get(j).setChecked(true);

                                    }
                                }
                            }

                        }
                    }
                    PopUpCheckListWithSearch dialog11 = PopUpCheckListWithSearch.newInstance(array_status_list, "Select Status");
                    dialog11.setCancelable(true);
                    dialog11.show(getFragmentManager(), POPUP_STATUS);
                    return true;

                case R.id.edt_dialogue_lead_filter_category:
                    // Categories are read from the local table on every tap, so the list follows
                    // the table's current rows.
                    ArrayList<TabLeadCategoryMaster.LeadCategoryData> arr_category = (ArrayList<TabLeadCategoryMaster.LeadCategoryData>) Smart.Select("1=1", TabLeadCategoryMaster.LeadCategoryData.class);
                    ArrayList<PopUpKeyValue> array_category_list = new ArrayList();
                    // The leading "Select" entry has the value "0-0". Picking it stores "0-0" as
                    // category_id like any other value, and that then passes the sub category
                    // check below.
                    array_category_list.add(new PopUpKeyValue("Select", "0-0"));
                    for (int i = 0; i < arr_category.size(); i++) {
                        array_category_list.add(new PopUpKeyValue(arr_category.get(i).categoryname, arr_category.get(i).categoryid));
                    }
                    PopUpListWithSearch dialog5 = PopUpListWithSearch.newInstance(array_category_list, "");
                    dialog5.setCancelable(true);
                    dialog5.show(getActivity().getFragmentManager(), POPUP_CATEGORY);
                    return true;

                case R.id.edt_dialogue_lead_filter_subcategory:
                    // Sub categories depend on the chosen category, so without category_id only a
                    // warning is shown. With it, GetLeadSubCategory fetches them, and the popup
                    // opens from OnResponse.
                    if (!Smart.isStringNullOrEmpty(category_id)) {
                        GetLeadSubCategory(category_id);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select Category First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    return true;
                case R.id.edt_dialogue_lead_filter_owner:
                    // Owners are rebuilt from the person table on each tap as unchecked entries
                    // for a single-choice list. The pick returns through onPopUpListDoneClick
                    // under POPUP_OWNER.
                    ArrayList<TabPersonMaster> arr_owner = (ArrayList<TabPersonMaster>) Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    ArrayList<PopUpKeyValue> array_owner_list = new ArrayList();
                    for (int i = 0; i < arr_owner.size(); i++) {
                        array_owner_list.add(new PopUpKeyValue(arr_owner.get(i).Name, arr_owner.get(i).PersonID, false));
                    }
                    PopUpListWithSearch dialog6 = PopUpListWithSearch.newInstance(array_owner_list, "");
                    dialog6.setCancelable(true);
                    dialog6.show(getActivity().getFragmentManager(), POPUP_OWNER);
                    return true;
            }
        }
        // Other actions and other views return false, leaving the touch to normal handling.
        return false;
    }

    /**
     * Only the right-hand icon of the client field reacts: it empties the text and allows
     * searching again. The emptied text then reaches the TextWatcher, which after its delay hides
     * the icon and restores typed input.
     */
    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText editText) {
    if(editText.getId()==R.id.edt_dialogue_lead_filter_client) {
        if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
            edt_dialogue_lead_filter_client.setText("");
            fetchClient = true;
        }
    }
    }

    /**
     * Receives check-list results. The tag chooses the field that gets name and the id that gets
     * Selectedid; a tag matching none of the four changes nothing.
     */
    @Override
    public void onDoneClick(String name, String Selectedid, String tag) {
        if (tag.equalsIgnoreCase(POPUP_STAGE)) {
            edt_dialogue_lead_filter_stage.setText(name);
            stage_id = Selectedid;
        }
        if (tag.equalsIgnoreCase(POPUP_ASSIGNEE)) {
            edt_dialogue_lead_filter_assignee.setText(name);
            assignee_id = Selectedid;
        }
        if (tag.equalsIgnoreCase(POPUP_PRIORITY)) {
            edt_dialogue_lead_filter_priority.setText(name);
            priority = Selectedid;
        }
        if (tag.equalsIgnoreCase(POPUP_STATUS)) {
            edt_dialogue_lead_filter_status.setText(name);
            status = Selectedid;
        }
    }

    /**
     * Receives single-list results for client, category, sub category and owner, chosen by tag.
     */
    @Override
    public void onPopUpListDoneClick(String clientname, String Clientid, String tag) {
        if (tag.equalsIgnoreCase(POPUP_CLIENT)) {
            // Setting the text starts the TextWatcher's delay, but fetchClient is false long
            // before the task runs, so no new search follows the pick. TYPE_NULL then blocks
            // typing until the field is emptied.
            edt_dialogue_lead_filter_client.setText(clientname);
            client_id = Clientid;
            edt_dialogue_lead_filter_client.setSelection(edt_dialogue_lead_filter_client.length());
            edt_dialogue_lead_filter_client.setInputType(InputType.TYPE_NULL);
            fetchClient = false;
        }
        if (tag.equalsIgnoreCase(POPUP_CATEGORY)) {

            edt_dialogue_lead_filter_category.setText(clientname);
            // A different category clears the sub category, since it was chosen under the old one.
            // Example: with category "5" and a sub category chosen, picking "7" empties the sub
            // category text and id, while picking "5" again keeps them.
            if (category_id == null || !category_id.equals(Clientid)) {
                edt_dialogue_lead_filter_subcategory.setText("");
                subcategory_id = "";
            }
            category_id = Clientid;
        }
        if (tag.equalsIgnoreCase(POPUP_SUBCATEGORY)) {
            edt_dialogue_lead_filter_subcategory.setText(clientname);
            subcategory_id = Clientid;
        }
        if (tag.equalsIgnoreCase(POPUP_OWNER)) {
            edt_dialogue_lead_filter_owner.setText(clientname);
            owner_id = Clientid;
        }
    }

    /**
     * The keys here are lowercase, unlike those in GetClient, and the category id is sent as
     * "itemgroupid". The reply is handled under LEAD_SUB_CATEGORY_URL_CODE in OnResponse. Only IOException is caught
     * here.
     */
    private void GetLeadSubCategory(String ItemcategoryID) {

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("companyid", CompanyId);
        hashMap.put("itemgroupid", ItemcategoryID);
        JSONObject jsonObject = new JSONObject(hashMap);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Items/SubCategory/DeviceType=Android", body, WebURLCode.LEAD_SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives web replies tagged by URL code. Client search results open the client popup or show
     * a toast; sub category results open the sub category popup or show the server message. All
     * view work is posted with runOnUiThread.
     */
    @Override
    public void OnResponse(String resultcode, String result, String JsonResult) {
        switch (resultcode) {
            case WebURLCode.GET_CLIENT_URL_CODE:
                // Any result other than "Success" shows JsonResult as the error toast.
                if ("Success".equals(result)) {
                    try {
                        // A null reply or the text "null" is shown as a toast; an empty reply
                        // shows nothing.
                        if (JsonResult != null && !JsonResult.equalsIgnoreCase("null")) {
                            if (JsonResult.length() > 0) {
                                JSONObject obj = new JSONObject(JsonResult);


                                Gson gson = Smart.GetGSON();
                                // getString throws if the "Client" key is missing. That ends in
                                // the catch below, and nothing is shown.
                                String subclient = obj.getString("Client");
                                if (subclient != null) {
                                    // The text "null" here means no client list and gets the
                                    // not-found toast.
                                    if (!subclient.equalsIgnoreCase("null")) {
                                        ClientEntity[] arrClient_O = gson.fromJson(subclient, ClientEntity[].class);
                                        // The array is copied into a final local list so the UI
                                        // task can read it.
                                        final ArrayList<ClientEntity> arr_client = new ArrayList<>(Arrays.asList(arrClient_O));
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // array_client_list is refilled with the matches. The
                                                // popup opens with the current field text as its
                                                // starting search.
                                                if (arr_client.size() > 0) {
                                                    array_client_list.clear();
                                                    for (int i = 0; i < arr_client.size(); i++) {
                                                        array_client_list.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getClientAddress(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false));
                                                    }
                                                    PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(array_client_list, "Select Client", edt_dialogue_lead_filter_client.getText().toString());
                                                    dialog.setCancelable(true);
                                                    // Tagged POPUP_CLIENT, so the pick comes back
                                                    // through onPopUpListDoneClick.
                                                    dialog.show(getActivity().getFragmentManager(), POPUP_CLIENT);
                                                } else {
                                                    // An empty client array shows the not-found toast
                                                    // instead of an empty popup.
                                                    CustomToast.makeText(getActivity(), "No Such Client Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                }

                                            }
                                        });
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                            }
                                        });
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), JsonResult, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });

                        }
                    } catch (Exception e) {
                        // Parse failures are only printed; the user sees no popup and no toast.
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), JsonResult, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            // Unlike the client case, the result string is not checked; the parsed entity's
            // statuscode decides.
            case WebURLCode.LEAD_SUB_CATEGORY_URL_CODE:                                                                         //Getting sub category
                try {
                    // An empty reply does nothing. A null reply throws inside the try and is only
                    // printed.
                    if (JsonResult.length() > 0) {

                        GetLeadSubCategoryEntity getLeadSubCategoryEntity = Smart.GetGSON().fromJson(JsonResult, GetLeadSubCategoryEntity.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A true statuscode opens the sub category popup; false shows the
                                // message from errordata.
                                if (getLeadSubCategoryEntity.statuscode) {
                                    LoadLeadSubCategory(getLeadSubCategoryEntity.getArr_data());
                                } else {
                                    CustomToast.makeText(getActivity(), getLeadSubCategoryEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Turns the sub category data into popup entries, converting each id to text with
     * String.valueOf. It shows a single-choice list tagged POPUP_SUBCATEGORY, whose pick returns
     * through onPopUpListDoneClick. An empty list still opens the popup.
     */
    private void LoadLeadSubCategory(ArrayList<GetLeadSubCategoryEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> array_sub_category_list = new ArrayList();
        for (int i = 0; i < arr_data.size(); i++) {
            array_sub_category_list.add(new PopUpKeyValue(arr_data.get(i).getSubcategoryname(), String.valueOf(arr_data.get(i).getSubcategoryid())));
        }
        PopUpListWithSearch dialog6 = PopUpListWithSearch.newInstance(array_sub_category_list, "Sub Category");
        dialog6.setCancelable(true);
        dialog6.show(getActivity().getFragmentManager(), POPUP_SUBCATEGORY);
    }

    /**
     * Returns true for every input, so Apply always builds the entity and dismisses.
     */
    private boolean Validate() {

        return true;
    }

}
