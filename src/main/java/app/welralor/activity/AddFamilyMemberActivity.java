/*
 * Adds a new family member or edits an existing one, then lets the user attach insurance records
 * and answer a questionnaire, sending each part to the server. onCreate runs init and then
 * UIComponent, in that order. init reads the user and company ids from shared preferences and,
 * when the intent has extras, the member to edit. UIComponent binds views and listeners and, in
 * edit mode, fills the form. Saving a member posts JSON; the reply arrives in OnResponse, which
 * stores the server's MemberID and shows the insurance and question sections. Insurance saves and
 * questionnaire submits both use that MemberID. Every reply is parsed in OnResponse, which does
 * its UI work inside runOnUiThread.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.SaveEntities.SaveDynamicQuestionEntity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.CommonGridLayoutAttachmentListAdapter;
import app.welralor.adapter.DynamicQuestionFormAdapter;
import app.welralor.adapter.FamilyMemberInsuranceListAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.controls.EndlessRecyclerViewScrollListener;
import app.welralor.entities.DynamicNewStructuredFormQuestionsListEntity;
import app.welralor.entities.GetFamilyMemberDataEntity;
import app.welralor.entities.RelationshipMasterEntity;
import app.welralor.entities.SaveFamilyMemberDataEntity;
import app.welralor.entities.SaveInsuranceDataEntity;
import app.welralor.entities.SaveInsuranceDataModalClass;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.DynamicForm;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;
import app.welralor.utilities.AttachmentPicker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the listener for its own clicks, web service replies, attachment picks, relationship
 * spinner picks and questionnaire answers, so every flow ends up in one of the methods of this
 * class.
 */
public class AddFamilyMemberActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse, AttachmentPicker.onAttachmentSelection, Spinner.OnItemSelectedListener, DynamicQuestionFormAdapter.OnAnswerDoneListener {

    /**
     * Tag for the verbose logs written before the questionnaire and insurance requests are sent.
     */
    private static final String TAG = AddFamilyMemberActivity.class.getSimpleName();
    /**
     * Context handed to adapters, toasts, dialogs and every WebService call.
     */
    private Activity CurrentActivity = this;
    /**
     * Reassigned from Smart.GetGSON() at the start of each OnResponse branch before parsing.
     */
    private Gson gson;
    private SharedPrefManager spm;
    /**
     * Read once in init with "" as the default and sent with every request; SaveInsuranceData also
     * parses both as integers.
     */
    private String UserId, CompanyId;
    private LinearLayout ll_add_member, ll_family_member_name, ll_family_member_mobile, ll_family_member_dob, ll_insurance_number,
            ll_radio_group_gender, ll_relationship, ll_spnr_relationship, ll_cv_submit, fragment_dynamic_questions;
    private CustomEditText edt_family_member_name, edt_family_member_mobile, edt_family_member_dob, edt_insurance_number;
    private CardView cv_save_member_data, cv_ll_insurance_data, cv_ll_add_member, cv_submit, cv_save_insurance_data, cv_done;
    private CustomTextView txt_family_member_name_title, txt_family_member_mobile_title, txt_family_member_dob, txt_insurance_number_title, txt_radio_group_gender_title, txt_relationship_title;
    private TextView txt_insurance_data_title;
    /**
     * Replaced with a new KeyValueSpinner whenever arr_relationship_master changes; onItemSelected
     * reads ids and names from whichever adapter is current.
     */
    private KeyValueSpinner adapter_relationship_master;
    private Calendar cal_dob;
    private RecyclerView rv_insurance_attachment, rv_saved_insurance_data;
    private ArrayList<String> memberAttachmentList;
    /**
     * arr_relationship_master always starts with one entry: either "select" with id "0", or the
     * edited member's own relation. add_insurance_attachmentList starts with a placeholder whose
     * value is "0", which SaveInsuranceData skips; picked files are added with the file name as
     * display member and the absolute path as value.
     */
    private ArrayList<KeyValueEntity> arr_relationship_master, add_insurance_attachmentList;
    private CommonGridLayoutAttachmentListAdapter gridLayoutAttachmentListAdapter;
    private CommonGridLayoutAttachmentListAdapter.OnModifyListner attachmentModifyListner;
    private FamilyMemberInsuranceListAdapter.OnInsuranceModifyListner insuranceModifyListner;
    private Spinner spnr_relationship;
    private RadioGroup rg_member_gender;
    private RadioButton rb_member_male, rb_member_female;
    /**
     * The member passed in through the intent; it is set only in edit mode, and setUpData copies
     * it into the form.
     */
    private GetFamilyMemberDataEntity.Data memberDataObj;
    private ArrayList<DynamicNewStructuredFormQuestionsListEntity.Data> dynamic_questions_arraylist;
    /**
     * "0" marks a record not yet saved or a relation not yet chosen. MemberID is replaced by the
     * server id after each save, and InsuranceID returns to "0".
     */
    private String selected_relationship = "", selected_relationshipId = "0", MemberID = "0", InsuranceID = "0", selectedGender = "", DOB = "";
    /**
     * Lists the insurance records already saved for the member being edited, with
     * insuranceModifyListner handling taps on them.
     */
    private FamilyMemberInsuranceListAdapter savedInsuranceAdapter;
    private NestedScrollView ns_add_family_member;
    private EndlessRecyclerViewScrollListener scrollListener;
    private int scrollValue;
    /**
     * Answers collected by onAnswer and sent as-is by SaveQuestionFormData; the submit button
     * refuses to send while it is empty.
     */
    private ArrayList<SaveDynamicQuestionEntity.Survey> arr_save_dyna_quest;
    /**
     * Set to true whenever the launching intent has any extras. In edit mode, a successful member
     * or insurance save closes the screen after one second; otherwise the screen stays open.
     */
    boolean is_EditMode = false;
    private ArrayList<GetFamilyMemberDataEntity.Data.InsuranceData> savedInsuranceDataList;

    /**
     * init must run before UIComponent, because UIComponent reads is_EditMode and memberDataObj to
     * decide whether to prefill the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the action bar before getSupportActionBar can return
        // it and show the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
    }

    //initialise all the instance variable and SP data variables
    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");

        // Any extras at all switch on edit mode, so a launching intent that has extras must also
        // carry a Bundle under "bundle" holding the Serializable "MemberData".
        if (getIntent().getExtras() != null) {
            memberDataObj = (GetFamilyMemberDataEntity.Data) getIntent().getBundleExtra("bundle").getSerializable("MemberData");
            is_EditMode = true;
        }
    }

    //used for which component is placed on UI like TextView, EditText, Button, ImageView etc.
    private void UIComponent() {
        // Binds every view first; the listeners and adapters set below need these references.
        edt_family_member_name = findViewById(R.id.edt_family_member_name);
        edt_family_member_mobile = findViewById(R.id.edt_family_member_mobile);
        edt_family_member_dob = findViewById(R.id.edt_family_member_dob);
        edt_insurance_number = findViewById(R.id.edt_insurance_number);

        txt_family_member_name_title = findViewById(R.id.txt_family_member_name_title);
        txt_family_member_mobile_title = findViewById(R.id.txt_family_member_mobile_title);
        txt_family_member_dob = findViewById(R.id.txt_family_member_dob);
        txt_insurance_data_title = findViewById(R.id.txt_insurance_data_title);
        txt_insurance_number_title = findViewById(R.id.txt_insurance_number_title);
        txt_radio_group_gender_title = findViewById(R.id.txt_radio_group_gender_title);
        txt_relationship_title = findViewById(R.id.txt_relationship_title);

        ll_add_member = findViewById(R.id.ll_add_member);
        ll_family_member_name = findViewById(R.id.ll_family_member_name);
        ll_family_member_mobile = findViewById(R.id.ll_family_member_mobile);
        ll_family_member_dob = findViewById(R.id.ll_family_member_dob);
        ll_insurance_number = findViewById(R.id.ll_insurance_number);
        ll_radio_group_gender = findViewById(R.id.ll_radio_group_gender);
        ll_relationship = findViewById(R.id.ll_relationship);
        ll_spnr_relationship = findViewById(R.id.ll_spnr_relationship);
        ll_cv_submit = findViewById(R.id.ll_cv_submit);
        rv_insurance_attachment = findViewById(R.id.rv_insurance_attachment);
        rv_saved_insurance_data = findViewById(R.id.rv_saved_insurance_data);
        cv_save_member_data = findViewById(R.id.cv_save_member_data);
        cv_ll_insurance_data = findViewById(R.id.cv_ll_insurance_data);
        fragment_dynamic_questions = findViewById(R.id.fragment_dynamic_questions);
        cv_ll_add_member = findViewById(R.id.cv_ll_add_member);
        cv_submit = findViewById(R.id.cv_submit);
        cv_save_insurance_data = findViewById(R.id.cv_save_insurance_data);
        cv_done = findViewById(R.id.cv_done);
        ns_add_family_member = findViewById(R.id.ns_add_family_member);
        cal_dob = Calendar.getInstance();

        rg_member_gender = findViewById(R.id.rg_member_gender);
        rb_member_male = findViewById(R.id.rb_member_male);
        rb_member_female = findViewById(R.id.rb_member_female);
        spnr_relationship = findViewById(R.id.spnr_relationship);
        // Spinner picks go to onItemSelected, which copies the chosen id and name into
        // selected_relationshipId and selected_relationship.
        spnr_relationship.setOnItemSelectedListener(this);

        cv_submit.setOnClickListener(this);
        cv_done.setOnClickListener(this);
        cv_save_member_data.setOnClickListener(this);
        cv_save_insurance_data.setOnClickListener(this);
        // The date of birth field opens the date picker in onClick; DOB is filled only from the
        // picker or from the edited member.
        edt_family_member_dob.setOnClickListener(this);

        //initialising all arraylist and add default item in spinner lists
        arr_relationship_master = new ArrayList<>();
        dynamic_questions_arraylist = new ArrayList<>();
        arr_save_dyna_quest = new ArrayList<>();
        memberAttachmentList = new ArrayList<>();
        savedInsuranceDataList = new ArrayList<>();

        // The "select" entry with id "0" comes first, so an untouched spinner leaves the relation
        // at "0", and Validation rejects that.
        arr_relationship_master.add(new KeyValueEntity(getString(R.string.select), "0"));
        adapter_relationship_master = new KeyValueSpinner(CurrentActivity, arr_relationship_master);
        spnr_relationship.setAdapter(adapter_relationship_master);

        //used for on touch of spinner list api call for get results
        spnr_relationship.setOnTouchListener((v, event) -> {

            if (arr_relationship_master.size() > 1)
            {
                adapter_relationship_master = new KeyValueSpinner(CurrentActivity, arr_relationship_master);
                spnr_relationship.setAdapter(adapter_relationship_master);
            }
            else
                GetFamilyRelationMaster();

            return false;
        });

        // Attachments scroll sideways in one row, while saved insurance records stack vertically.
        LinearLayoutManager ll_horizontal_layoutmanager = new LinearLayoutManager(CurrentActivity, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager ll_vertical_layoutmanager = new LinearLayoutManager(CurrentActivity, LinearLayoutManager.VERTICAL, false);
        rv_insurance_attachment.setLayoutManager(ll_horizontal_layoutmanager);
        rv_saved_insurance_data.setLayoutManager(ll_vertical_layoutmanager);


        // Handles taps in the saved insurance list; only the edit action is acted on here.
        insuranceModifyListner = new FamilyMemberInsuranceListAdapter.OnInsuranceModifyListner() {
            @Override
            public void OnAction(GetFamilyMemberDataEntity.Data.InsuranceData insuranceData, String action) {

                // Edit loads the record's number into the form and sets InsuranceID, so the next
                // SaveInsuranceData updates that record instead of creating one. The attachment
                // grid is reset to just the placeholder, so the record's existing files are not
                // loaded back in.
                if (action.equalsIgnoreCase(getString(R.string.edit)))
                {
                    add_insurance_attachmentList = new ArrayList<>();

                    edt_insurance_number.setText(insuranceData.getInsuranceno());
                    cv_ll_insurance_data.requestFocus();
                    InsuranceID = insuranceData.getMemberinsuranceid();

                    add_insurance_attachmentList.add(new KeyValueEntity("", "0"));
                    gridLayoutAttachmentListAdapter = new CommonGridLayoutAttachmentListAdapter(CurrentActivity, add_insurance_attachmentList, attachmentModifyListner);
                    rv_insurance_attachment.setAdapter(gridLayoutAttachmentListAdapter);
                }
            }

            @Override
            public void OnViewImageOnly(String url, String imgPath) {

                // Opens the full-screen viewer only when the record has a non-empty url.
                if (!Smart.isStringNullOrEmpty(url))
                {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", url);
                    intent.putExtra("FileName", imgPath);
                    startActivity(intent);
                }
            }
        };

        // Handles the three attachment grid actions (view, add, delete), matched by action name
        // ignoring case. s is the value compared with each entry's display member.
        attachmentModifyListner = (s, s1, pos, action) -> {
            if (action.equalsIgnoreCase(getString(R.string.action_media)))
            {
                if (!Smart.isStringNullOrEmpty(s))
                {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", s);
                    intent.putExtra("FileName", s1);
                    startActivity(intent);
                }
            }
            else if (action.equalsIgnoreCase(getString(R.string.action_add)))
            {
                // Opens the picker as a bottom sheet; the chosen file comes back through
                // onSelection.
                new AttachmentPicker().newInstance(false).show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
            else if (action.equalsIgnoreCase(getString(R.string.action_delete)))
            {
                // The placeholder has an empty display member and s must be non-empty, so the
                // placeholder cannot match here. The loop keeps the index of the last entry whose
                // name equals s ignoring case.
                if (!Smart.isStringNullOrEmpty(s) && add_insurance_attachmentList.size() > 0)
                {
                    int index = 0;
                    for (KeyValueEntity entity : add_insurance_attachmentList)
                    {
                        if (entity.getDisplayMember().equalsIgnoreCase(s)) {
                            index = add_insurance_attachmentList.indexOf(entity);
                        }
                    }

                    add_insurance_attachmentList.remove(index);
                    // The grid gets a new adapter instead of a change notification, and the same
                    // happens on every change to the list.
                    gridLayoutAttachmentListAdapter = new CommonGridLayoutAttachmentListAdapter(CurrentActivity, add_insurance_attachmentList, attachmentModifyListner);
                    rv_insurance_attachment.setAdapter(gridLayoutAttachmentListAdapter);
                }
            }
        };


        // Maps the checked button's position within the group to a code: child 0 gives "M" and
        // child 1 gives "F", while any other position leaves selectedGender unchanged. This
        // depends on the male and female buttons being the first two children in that order.
        rg_member_gender.setOnCheckedChangeListener((group, i) -> {
            // Get the selected Radio Button
            View radioButton = rg_member_gender.findViewById(i);
            // Get the position of the Selected Item
            int pos = rg_member_gender.indexOfChild(radioButton);

            switch (pos) {
                case 0:
                    selectedGender = "M";
                    break;
                case 1:
                    selectedGender = "F";
                    break;
            }
        });

        // Starts with only the placeholder entry, whose value "0" SaveInsuranceData skips when
        // building the upload.
        add_insurance_attachmentList = new ArrayList<>();
        add_insurance_attachmentList.add(new KeyValueEntity("", "0"));
        gridLayoutAttachmentListAdapter = new CommonGridLayoutAttachmentListAdapter(CurrentActivity, add_insurance_attachmentList, attachmentModifyListner);
        rv_insurance_attachment.setAdapter(gridLayoutAttachmentListAdapter);


        // Edit mode shows the insurance and question sections at once. For a new member they
        // appear only after the member save succeeds (reply SAVE_FAMILY_MEMBER_DETAIL_CODE).
        if (is_EditMode)
        {
            cv_ll_add_member.setVisibility(View.VISIBLE);
            cv_ll_insurance_data.setVisibility(View.VISIBLE);
            fragment_dynamic_questions.setVisibility(View.VISIBLE);

            // Prefills the form only if a member object actually arrived.
            if (memberDataObj != null)
                setUpData(memberDataObj);
        }

    }

    // used for set up the UI with Object data
    private void setUpData(GetFamilyMemberDataEntity.Data memberData) {

        // Copying the ids into state makes SaveMemberData send the existing MemberID and relation,
        // so a save updates this member. DOB is kept in the server's format and sent back
        // unchanged unless the picker sets a new one.
        MemberID = String.valueOf(memberData.getMemberid());
        selected_relationshipId = String.valueOf(memberData.getRelationshipid());
        selected_relationship = memberData.getRelationshipname();
        DOB = memberData.getDob();

        edt_family_member_name.setText(memberData.getMembername());
        edt_family_member_mobile.setText(memberData.getMobileno());
        edt_family_member_dob.setText(memberData.getDob());

        // The spinner gets only the member's current relation, with no "select" entry, so position
        // 0 reports the saved relation id and Validation passes without a new pick.
        arr_relationship_master = new ArrayList<>();
        arr_relationship_master.add(new KeyValueEntity(memberData.getRelationshipname(), String.valueOf(memberData.getRelationshipid())));
        adapter_relationship_master = new KeyValueSpinner(CurrentActivity, arr_relationship_master);
        spnr_relationship.setAdapter(adapter_relationship_master);

        // Any gender text other than the Male string, ignoring case, is treated as female.
        if (memberData.getGender().equalsIgnoreCase(getString(R.string.Male))) {
            selectedGender = "M";
            rb_member_male.setChecked(true);
        } else {
            selectedGender = "F";
            rb_member_female.setChecked(true);
        }

        // The saved insurance header and list are shown only when the member has at least one
        // record.
        if (memberData.getInsuranceDataArrayList().size() > 0) {
            txt_insurance_data_title.setVisibility(View.VISIBLE);
            savedInsuranceDataList = new ArrayList<>();

            savedInsuranceDataList.addAll(memberData.getInsuranceDataArrayList());
            savedInsuranceAdapter = new FamilyMemberInsuranceListAdapter(CurrentActivity, savedInsuranceDataList, insuranceModifyListner, true);
            rv_saved_insurance_data.setVisibility(View.VISIBLE);
            rv_saved_insurance_data.setAdapter(savedInsuranceAdapter);
        }
        // In edit mode MemberID is already known, so the questionnaire can be added at once; for a
        // new member it is added after the first save reply.
        ShowDynamicForm();
        ll_cv_submit.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a DynamicForm fragment for the current MemberID into the question container under the
     * tag "Dynamic". The save reply checks that tag, so the fragment is not added twice. MemberID
     * must be set before this is called.
     */
    private void ShowDynamicForm() {

        //get the instance of a FragmentManager and then call beginTransaction to create FragmentTransaction instance
        FragmentTransaction fTrans = getSupportFragmentManager().beginTransaction();
        DynamicForm dynamicForm = DynamicForm.newInstance(MemberID, "FA", "MerilSetu", "FamilyAssessment", false, false, true);
        fTrans.add(R.id.fragment_dynamic_questions, dynamicForm, "Dynamic");
        fTrans.commit();
    }

    //get the All Family Relation list master
    private void GetFamilyRelationMaster() {

        // Sends companyid and userid as a JSON body. The reply comes back in OnResponse under
        // GET_RELATIONSHIP_MASTER_CODE.
        Map<String, String> parames = new HashMap<>();
        parames.put("companyid", CompanyId);
        parames.put("userid", UserId);

        JSONObject obj = new JSONObject(parames);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, obj.toString());

        try
        {
            // FetchDataProgressDialog is given the reply code that OnResponse switches on. An
            // IOException is only printed, and the spinner keeps its current list.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/FamilyRelationMaster/GetMasterList/DeviceType=Android", requestBody, WebURLCode.GET_RELATIONSHIP_MASTER_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the member form as JSON. memberid is "0" until the first successful save stores the
     * server id, so saving again afterwards sends that id.
     */
    private void SaveMemberData() {
        Map<String, String> parames = new HashMap<>();
        parames.put("companyid", CompanyId);
        parames.put("personid", UserId);
        parames.put("memberid", MemberID);
        // Name and mobile are sent as typed. Validation checks only that they are not empty.
        parames.put("membername", edt_family_member_name.getText().toString());
        parames.put("relationshipid", selected_relationshipId);
        parames.put("gender", selectedGender);
        parames.put("mobileno", edt_family_member_mobile.getText().toString());
        // DOB is the value converted when a date was picked, or the server's value in edit mode,
        // not the text in the field.
        parames.put("dob", DOB);

        JSONObject obj = new JSONObject(parames);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try
        {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/FamilyRelationMaster/SaveFamilyMemberDetail/DeviceType=Android", requestBody, WebURLCode.SAVE_FAMILY_MEMBER_DETAIL_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends every collected answer in one SaveDynamicQuestionEntity. onClick passes MemberID as
     * programid and "FA" as assessmentid. serializeNulls writes null fields as explicit nulls
     * instead of dropping them.
     */
    private void SaveQuestionFormData(String programid, String assessmentid) {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        SaveDynamicQuestionEntity formEntity = new SaveDynamicQuestionEntity(programid, assessmentid, UserId, arr_save_dyna_quest);
        // Logs the exact JSON that is about to be sent.
        LogUtils.printVerbose(TAG, gson.toJson(formEntity));

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(formEntity));
        try
        {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "DynamicForm/SaveForm/DeviceType=Android", requestBody, WebURLCode.SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a multipart form: a "data" part carrying the insurance JSON, plus one part per picked
     * file. The reply comes back under SAVE_INSURANCE_DATA_CODE.
     */
    private void SaveInsuranceData() {

        try
        {
            // UserId, CompanyId, MemberID and InsuranceID must all parse as integers. InsuranceID
            // "0" asks for a new insurance record, while an id set by the edit action targets
            // that record.
            final SaveInsuranceDataModalClass objForm = new SaveInsuranceDataModalClass(Integer.parseInt(UserId), Integer.parseInt(CompanyId), Integer.parseInt(MemberID), Integer.parseInt(InsuranceID), edt_insurance_number.getText().toString());

            GsonBuilder builder = new GsonBuilder().serializeNulls();
            builder.setPrettyPrinting();
            Gson gson = builder.create();

            MultipartBody.Builder builder1 = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // serializeNulls keeps null fields of the modal object in the "data" JSON.
            builder1.addFormDataPart("data", gson.toJson(objForm));

            if (add_insurance_attachmentList.size() > 0)
            {
                for (int i = 0; i < add_insurance_attachmentList.size(); i++)
                {
                    // Entries whose value is empty or "0" are skipped, which keeps the placeholder
                    // out of the upload; any other value is treated as a file path.
                    if (!Smart.isStringNullOrEmptyOrZero(add_insurance_attachmentList.get(i).getValueMember()))
                    {
                        File file = new File(add_insurance_attachmentList.get(i).getValueMember());
                        LogUtils.printVerbose(TAG, "FileName--" + file.getName());

                        // The MIME type comes from a URLConnection opened on the file's URL; its
                        // input stream is closed once the file part has been added.
                        URLConnection urlConnection = file.toURL().openConnection();
                        String mimeType = urlConnection.getContentType();

                        // A path whose file no longer exists is skipped without any message, and
                        // the request goes ahead without it.
                        if (file.exists())
                        {
                            // The part name and the filename are both the file's name, so the
                            // server sees each attachment under its own file name.
                            builder1.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
                            urlConnection.getInputStream().close();
                        }
                    }
                }
            }

            // Built only after every file has been added; a failure to open a file's connection
            // jumps to the catch, and nothing is sent.
            MultipartBody postBodyImage = builder1.build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(postBodyImage));

            //request it to your backend. It is supposed the Content-Type header is set to multipart/form-data
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/FamilyRelationMaster/SaveInsuranceData/DeviceType=Android", postBodyImage, WebURLCode.SAVE_INSURANCE_DATA_CODE);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //------------------------------------ Validations Starts Here -----------------------------------//

    private boolean Validation() {

        // Checks run in a fixed order and stop at the first gap, so the user sees only one error
        // toast at a time. The date check reads the field text, not DOB.
        if (Smart.isStringNullOrEmpty(edt_family_member_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Member Name !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_family_member_mobile.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Mobile Number !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        if (Smart.isStringNullOrEmpty(edt_family_member_dob.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Select Date of Birth !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        if (Smart.isStringNullOrEmpty(selectedGender)) {
            CustomToast.makeText(CurrentActivity, "Please Select Gender !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        // Rejects the "select" placeholder's id "0" as well as an empty id.
        if (Smart.isStringNullOrEmptyOrZero(selected_relationshipId)) {
            CustomToast.makeText(CurrentActivity, "Please Select Relation !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        return true;
    }

    private boolean ValidateInsuranceData() {

        // An insurance number of exactly "0" is rejected as if it were empty. Attachments are
        // optional.
        if (Smart.isStringNullOrEmptyOrZero(edt_insurance_number.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Insurance Number !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }

        return true;
    }

    //------------------------------------ Actions Starts Here -----------------------------------//

    @Override
    public void onClick(View v) {

        // Every branch plays the click animation first and then acts.
        switch (v.getId())
        {
            case R.id.cv_save_member_data:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // For a new member, a successful save reply is what reveals the insurance and
                // question sections.
                if (Validation())
                {
                    SaveMemberData();
                }
                break;

            case R.id.cv_save_insurance_data:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                if (ValidateInsuranceData())
                {
                    SaveInsuranceData();
                }
                break;


            case R.id.edt_family_member_dob:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // The picked date is written to the field and converted into DOB, which is the
                // value SaveMemberData sends.
                WelralorDatePickerDialog mdpf = new WelralorDatePickerDialog();
                mdpf.setMinDate(false);
                mdpf.PickerDialog(CurrentActivity,getSupportFragmentManager());
                mdpf.setmDateListener((year, month, day) -> {
                    cal_dob.set(year, month + 1, day);
                    edt_family_member_dob.setText(DateTimeUtils.FormatDateDDMMYYYY(day, month + 1, year, "-"));
                    // DOB is derived by converting the field text from "dd-mm-yyyy" to
                    // "yyyy/mm/dd" through DateTimeUtils, so it always follows the text just
                    // written.
                    DOB = DateTimeUtils.ConvertDateFormat(edt_family_member_dob.getText().toString(), "dd-mm-yyyy", "yyyy/mm/dd");
                });
                break;

            case R.id.cv_submit:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // Submit needs at least one collected answer, and sends them under the current
                // MemberID with assessment "FA".
                if (arr_save_dyna_quest.size() > 0)
                    SaveQuestionFormData(MemberID, "FA");
                else
                {
                    CustomToast.makeText(CurrentActivity, "You have not select any answer from question list !!", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;


            case R.id.cv_done:
                v.startAnimation(AnimationUtils.loadAnimation(CurrentActivity, R.anim.onclick_animation));

                // Asks before leaving. Only button value 1 sets RESULT_OK and closes the screen;
                // any other answer keeps the screen open.
                Smart.showYesNoDialog(CurrentActivity, "Alert", "Are you sure, you want to exit ?", "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int buttonClicked) {
                        if (buttonClicked == 1) {

                            setResult(RESULT_OK);
                            onBackPressed();
                        }
                    }
                },getSupportFragmentManager());
                break;
        }
    }

    /**
     * The picker returns a path in selectedTitle. Its file name becomes the display member and its
     * absolute path the value that SaveInsuranceData uploads.
     */
    @Override
    public void onSelection(String actionTitle, String selectedTitle) {
        File file = new File(selectedTitle);
        add_insurance_attachmentList.add(new KeyValueEntity(file.getName(), file.getAbsolutePath(), file));

        if (add_insurance_attachmentList.size() > 0)
        {
            gridLayoutAttachmentListAdapter = new CommonGridLayoutAttachmentListAdapter(CurrentActivity, add_insurance_attachmentList, attachmentModifyListner);
            rv_insurance_attachment.setAdapter(gridLayoutAttachmentListAdapter);
        }
    }


    /**
     * Reads the id and name at the picked position from the current adapter. Position 0 of the
     * full list is "select" with id "0", which Validation rejects.
     */
    @Override
    public void onItemSelected(Spinner spinner, View itemView, int position, long id) {

        spnr_relationship.removeAllViews();

        selected_relationshipId = adapter_relationship_master.getIdFromIndex(position);
        selected_relationship = adapter_relationship_master.GetDisplayMember(position);
    }

    @Override
    public void onAnswer(int questionID, String answerIDs, String texboxAnswer, String type) {

        // Type "D" removes the question's answers. The copy has remove called once for each entry
        // in the list, and each call drops the first entry equal to a new Survey(questionID), so
        // every matching entry is gone before the list is refilled.
        if (type.equals("D"))
        {
            ArrayList<SaveDynamicQuestionEntity.Survey> tempList = new ArrayList<>();
            tempList.addAll(arr_save_dyna_quest);

            for (int i = 0; i < arr_save_dyna_quest.size(); i++)
            {
                SaveDynamicQuestionEntity.Survey survey = new SaveDynamicQuestionEntity.Survey(questionID);
                tempList.remove(survey);
            }

            arr_save_dyna_quest.clear();
            arr_save_dyna_quest.addAll(tempList);
        }
        else
        {
            // For any type other than "I", an existing entry for the question is removed before
            // the new one is added, so the new answer replaces the old. Type "I" adds its answer
            // beside any earlier ones.
            if (arr_save_dyna_quest.contains(new SaveDynamicQuestionEntity.Survey(questionID)))
            {
                if (!type.equals("I"))
                {
                    for (int i = 0; i < arr_save_dyna_quest.size(); i++)
                        arr_save_dyna_quest.remove(new SaveDynamicQuestionEntity.Survey(questionID));
                }
            }

            if (!type.equals("D"))
                arr_save_dyna_quest.add(new SaveDynamicQuestionEntity.Survey(questionID, answerIDs, texboxAnswer));
        }
    }


    //------------------------------------ Web Service Starts Here -----------------------------------//

    @Override
    public void OnResponse(String serviceId, String CMD, String Response) {

        switch (serviceId)
        {
            case WebURLCode.GET_RELATIONSHIP_MASTER_CODE:

                try
                {
                    gson = Smart.GetGSON();
                    RelationshipMasterEntity relationshipMasterEntity = gson.fromJson(Response, RelationshipMasterEntity.class);

                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A false statuscode or an empty list leaves the spinner as it was,
                            // and no message is shown.
                            if (relationshipMasterEntity.statuscode) {
                                if (relationshipMasterEntity.getArrayList().size() > 0) {

                                    // The list is rebuilt with "select" first, followed by every
                                    // server relation carrying its id and its data object. In edit
                                    // mode this replaces the one-entry list that setUpData built.
                                    arr_relationship_master = new ArrayList<>();
                                    arr_relationship_master.add(new KeyValueEntity(getString(R.string.select), "0"));

                                    for (RelationshipMasterEntity.Data data : relationshipMasterEntity.getArrayList())
                                        arr_relationship_master.add(new KeyValueEntity(data.getRelationshipname(), String.valueOf(data.getRelationshipid()), data));

                                    if (arr_relationship_master.size() > 0) {
                                        adapter_relationship_master = new KeyValueSpinner(CurrentActivity, arr_relationship_master);
                                        spnr_relationship.removeAllViews();
                                        spnr_relationship.setAdapter(adapter_relationship_master);

                                    }
                                }
                            }
                        }
                    });
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case WebURLCode.SAVE_FAMILY_MEMBER_DETAIL_CODE:

                try
                {
                    gson = Smart.GetGSON();
                    SaveFamilyMemberDataEntity saveFamilyMemberDataEntity = gson.fromJson(Response, SaveFamilyMemberDataEntity.class);

                    CurrentActivity.runOnUiThread(() -> {
                        // On success the code shows a toast, starts a one-second close timer,
                        // stores the new MemberID and opens the insurance and question sections.
                        if (saveFamilyMemberDataEntity.statuscode) {

                            CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                            Timer T = new Timer();
                            try {
                                T.cancel();
                                // The new Timer runs its task once after 1000 ms on the timer's
                                // own thread. The task cancels the timer so that thread ends, then
                                // moves back to the UI thread before touching the activity. It
                                // closes the screen only in edit mode.
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(() -> {
                                            if (is_EditMode)
                                            {
                                                setResult(RESULT_OK);
                                                onBackPressed();
                                            }
                                        });
                                    }
                                }, 1000);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // MemberID must be set before ShowDynamicForm below, because the form
                            // is created with it; later insurance saves and submits send it as
                            // well.
                            MemberID = String.valueOf(saveFamilyMemberDataEntity.data.getMemberid());

                            cv_ll_insurance_data.setVisibility(View.VISIBLE);
                            gridLayoutAttachmentListAdapter = new CommonGridLayoutAttachmentListAdapter(CurrentActivity, add_insurance_attachmentList, attachmentModifyListner);
                            rv_insurance_attachment.setAdapter(gridLayoutAttachmentListAdapter);

                            ll_cv_submit.setVisibility(View.VISIBLE);
                            fragment_dynamic_questions.setVisibility(View.VISIBLE);
                            // In edit mode the form was already added by setUpData, and a repeat
                            // save also finds it, so the tag check keeps the fragment from being
                            // added again.
                            if (getSupportFragmentManager().findFragmentByTag("Dynamic") == null)
                                ShowDynamicForm();
                        }
                        else
                            CustomToast.makeText(CurrentActivity, saveFamilyMemberDataEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                    });
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Insurance save reply: on success, edit mode closes the screen after one second,
            // while a new member stays on the form so more records can be added.
            case WebURLCode.SAVE_INSURANCE_DATA_CODE:

                try
                {
                    gson = Smart.GetGSON();
                    SaveInsuranceDataEntity saveInsuranceDataEntity = gson.fromJson(Response, SaveInsuranceDataEntity.class);

                    CurrentActivity.runOnUiThread(() -> {
                        if (saveInsuranceDataEntity.statuscode) {

                            CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            // InsuranceID goes back to "0", so a further save without
                            // editing another entry creates a new record.
                            InsuranceID = "0";

                            Timer T = new Timer();
                            try {
                                T.cancel();
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(() -> {
                                            if (is_EditMode)
                                            {
                                                setResult(RESULT_OK);
                                                onBackPressed();
                                            }
                                        });
                                    }
                                }, 1000);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            // Clears the number and puts back only the placeholder, so the files
                            // just uploaded are not sent again with the next record.
                            edt_insurance_number.setText("");
                            add_insurance_attachmentList = new ArrayList<>();
                            add_insurance_attachmentList.add(new KeyValueEntity("", "0"));
                            gridLayoutAttachmentListAdapter = new CommonGridLayoutAttachmentListAdapter(CurrentActivity, add_insurance_attachmentList, attachmentModifyListner);
                            rv_insurance_attachment.setAdapter(gridLayoutAttachmentListAdapter);
                        }
                        else
                            CustomToast.makeText(CurrentActivity, saveInsuranceDataEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                    });
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // A successful questionnaire save closes the screen with RESULT_OK after one second,
            // in both new and edit mode.
            case WebURLCode.SAVE_DYNAMIC_FORM_GENERTAION_URL_CODE:
                try
                {
                    gson = Smart.GetGSON();
                    final BaseEntity dynamicFormDataEntity = gson.fromJson(Response, BaseEntity.class);

                    CurrentActivity.runOnUiThread(() -> {
                        // The timer works the same way as in the member save, except that it
                        // closes the screen whether or not edit mode is on.
                        if (dynamicFormDataEntity.statuscode) {
                            CustomToast.makeText(CurrentActivity, getString(R.string.Saved_Successfully), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                            Timer T = new Timer();
                            try {
                                T.cancel();
                                Timer timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                        runOnUiThread(() -> {
                                            setResult(RESULT_OK);
                                            onBackPressed();
                                        });
                                    }
                                }, 1000);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        else
                            CustomToast.makeText(CurrentActivity, dynamicFormDataEntity.getErrordata().message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    });
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Only fragments attached at this moment receive the reply, and every one that
            // implements WebService.WSResponse gets the same three arguments.
            case WebURLCode.DYNAMIC_FORM_NEW_STRUCTURE_URL_CODE:
            {
                // hand the response on to the fragments that listen for it
                List<Fragment> alLFrag = getSupportFragmentManager().getFragments();
                if (alLFrag != null )
                {
                    for (Fragment fragment : alLFrag)
                    {
                        if (fragment instanceof WebService.WSResponse)
                            ((WebService.WSResponse)fragment).OnResponse(serviceId, CMD, Response);
                    }
                }
                break;
            }
        }
    }

    /**
     * The toolbar's up arrow acts as back; the super result is still returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    /**
     * The default back handling finishes the screen, so a result set just before by the dialog or
     * a timer is passed back to the launcher.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
