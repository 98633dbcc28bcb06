/*
 * Drives a form that creates or edits a sales lead, or turns a telecalling record into a lead.
 * onCreateView reads the signed-in user from shared preferences, builds the views, asks the server
 * for lead rights and, when the arguments carry a lead id, loads that record through
 * GetLeadRecord; the reply fills the form in SetData. Field values come from three places: local
 * master tables shown in search popups, whose choices return through onDoneClick and
 * onPopUpListDoneClick keyed by popup tag; child activities, whose results return through
 * onActivityResult; and web calls, whose replies reach the two OnResponse methods keyed by URL
 * code. The chosen ids are held in fields such as ClientID, category_id and sales_source_id. When
 * the save menu item passes validation, SaveLead or ConvertTelecallingToLead reads them.
 */
package app.welralor.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.PopUp.PopUpListWithSearchObject;
import app.welralor.R;
import app.welralor.RequestEntity.SaveLeadRequestEntity;
import app.welralor.activity.ClientMasterActivity;
import app.welralor.activity.DistributorProductWiseStageActivity;
import app.welralor.activity.LeadActivity;
import app.welralor.activity.LeadCategoryActivity;
import app.welralor.activity.SalesSourceListActivity;
import app.welralor.adapter.LeadItemAdapter;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.welralor.adapter.TemplateActivityAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.KeyValueEntity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.AutoCompleteTextViewAdapter;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.LeadStageData;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.databasemanager.TabLeadTemplateMaster;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.dialog.AddNewSalesSourceNameDialog;
import app.welralor.dialog.LeadStatusDialogNew;
import app.welralor.dialog.PermissionDialog;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.DistributorWiseProductStageEntity;
import app.welralor.entities.GetLeadSubCategoryEntity;
import app.welralor.entities.GroupWiseItemEntity;
import app.welralor.entities.InquiryTypeEntity;
import app.welralor.entities.LeadBrokerEntity;
import app.welralor.entities.LeadItemEntity;
import app.welralor.entities.LeadRecordEntity;
import app.welralor.entities.LeadRightsEntity;
import app.welralor.entities.LeadSaleSourceNameEntity;
import app.welralor.entities.LeadTemplateActivityEntity;
import app.welralor.entities.LeadTypeListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;

import org.json.JSONObject;

import static app.welralor.interfaces.WebAPIConstants.JSON;
import static app.welralor.interfaces.WebAPIConstants.MAIN_URL;

/**
 * Serves as its own touch, click, popup, drawable, web-response and lead-status listener. Each
 * callback therefore switches on a view id, a popup tag or a URL code to find the case it should
 * handle, and a new case must use a tag or code that no other branch already matches.
 */
public class CreateLeadFragment extends Fragment implements View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener,
        PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse,View.OnClickListener,LeadActivity.OnBackPressedListener,
        PopUpListWithSearchObject.PopUpListDialogClickListener, CustomDrawableEditText.DrawableClickListener,
        LeadStatusCategoryAdapter.OnSelectLeadStatusCategory, LeadStatusItemAdapter.OnSelectLeadStatusItem, WebService.WSResponseWithExtra, DialogFragmentResultable.DialogCallback {
    /**
     * Set only when the attaching context is an Activity. It is the host passed to the lead status
     * dialog's showForResult. Every other call goes through getActivity().
     */
    private Activity activity;
    private Bundle bundle;
    private final String TAG = CreateLeadFragment.class.getSimpleName();
    /**
     * Each popup is shown under one of these tags. The done callbacks compare their `extra`
     * argument against them, ignoring case, to decide which field receives the chosen name and id.
     * Two popups must never share a tag, or one choice would fill both fields.
     */
    private final String popup_assignto="assignto" , popup_owner="owner",popup_category="category", popup_sub_category="subcategory",popup_sale_source_inq="popup_sale_source_inq",popup_sale_source_name="popup_sale_source_name", popup_item="popup_item", popup_stage="popup_stage", popup_template="popup_template", popup_brand="popup_brand", popup_lead_type="leadtype", popup_priority="priority";
    /**
     * Tag of the client popup. onPopUpListDoneClick matches it like the private tags, then stores
     * the client id and locks the client field.
     */
    public static final String POPUP_CLIENT="popup_client";
    public static final String DATEPICKER_TAG = "datepicker";
    /**
     * Rebuilt from each "Data Found" sale source reference reply just before LoadSaleSourceName
     * opens the name popup.
     */
    private ArrayList<LeadSaleSourceNameEntity.ReferenceData> arr_lead_source_name_list;
    /**
     * Product and stage rows passed to DistributorProductWiseStageActivity. Its result replaces
     * them. SetData seeds them from the loaded lead's items, so the screen opens with the current
     * choices.
     */
    private ArrayList<DistributorWiseProductStageEntity> arr_dist_wise_prd_stage;

    /**
     * Request codes for the child screens. onActivityResult tells the results apart only by these
     * values, so each must differ from the others and from PICK_CONTACT and the dialog codes
     * below.
     */
    public static final int REQUEST_SALES_SOURCE_INQUIRY = 10011;
    public static final int REQUEST_SALES_SOURCE_NAME = 10012;
    public static final int DIALOG_CONTACT_PERMISSION_RESULT = 10014;
    public static final int REQUEST_PRODUCT_WISE_STAGE = 10021;
    private static final int PICK_CONTACT = 10013;
    private static final int REQUEST_LEAD_CATEGORY = 10017;
    private static final int REQUEST_LEAD_SUBCATEGORY = 10018;
    private static final int REQUEST_LEAD_ITEM = 10019;
    private static final int DIALOG_STATUS_RESULT = 10020;

    /**
     * arrayList is rebuilt by several touch cases as popup data and is not read back afterwards.
     * arrayList_priority is built once in init with the three fixed priorities.
     */
    private ArrayList<PopUpKeyValue> arrayList, arrayList_priority;
    /**
     * Read from shared preferences in onCreateView. UserId is sent as the person id in every
     * request. UName is the default owner and assignee text.
     */
    private String UserId, CompanyId, UName, IsAdmin;
    /**
     * An empty LeadId means a new lead, and SaveLead then sends leadflag "I"; any other value
     * sends "U". LeadType "UnassignedLead" hides owner and assignee, and every type other than
     * "Lead" saves them empty. A non-empty TelecallingId switches the form to conversion mode.
     */
    private String ClientID, LeadId, LeadType, ClientName,TelecallingId;
    private Long StartDate,EndDate;
    /**
     * Ids of the current picker choices. They stay null until a popup, a child screen or SetData
     * sets them. SaveLead and ConvertTelecallingToLead replace null or empty values with "0" or
     * "", depending on the field.
     */
    private String owner_id, sub_category_id,category_id, item_id, brand_id, item_name,stage_id,template_id;
    /**
     * Items from the last group-wise item reply. Choosing a different category resets it to an
     * empty list.
     */
    private ArrayList<GroupWiseItemEntity.Data> arr_item;
    /**
     * Cached sale source reference reply, always one entity at index 0. Touching the sale source
     * name field reuses its data instead of asking again. Results from SalesSourceListActivity
     * add, rename or remove entries in it.
     */
    private ArrayList<LeadSaleSourceNameEntity> arr_ssn;

    private CustomDrawableEditText ccl_edt_client,ccl_edt_assigned_to;
    private EditText ccl_edt_mobile_number,ccl_edt_contact_person,ccl_edt_lead_name,ccl_edt_category
            ,ccl_edt_sub_category,ccl_edt_closure_date,ccl_edt_start_date,ccl_edt_stage,ccl_edt_owner,ccl_edt_estimation
            , ccl_sp_priority, ccl_edt_brand, ccl_edt_description,ccl_edt_item_qty,ccl_edt_mediator_charge
            , ccl_edt_item, ccl_edt_sale_source_inquiry, ccl_edt_sale_source_name, ccl_edt_offerno,ccl_edt_template,ccl_edt_lead_type;
    private Button ccl_btn_add_client,ccl_btn_add_contacts,ccl_btn_add_item,ccl_btn_clear_item,ccl_btn_add_sale_source_inquiry,ccl_btn_add_sale_source_inquiry_name;

    private ImageView ccl_img_assignee_close;
    private TextView  ccl_lbl_client_name,ccl_lbl_contact_person,ccl_lbl_mobile_number, ccl_lbl_lead_name,ccl_lbl_lead_category,ccl_lbl_sub_category,ccl_lbl_closure_date,ccl_lbl_start_date,ccl_lbl_stage,ccl_lbl_owner,ccl_lbl_assigned_to,ccl_lbl_estimation
            ,ccl_lbl_broker,ccl_lbl_description,ccl_lbl_priority,ccl_lbl_mediator_charge,ccl_lbl_offerno,ccl_txt_no_data_found, ccl_lbl_lead_item, ccl_lbl_lead_brand, ccl_lbl_sale_source_inquiry,ccl_lbl_sale_source_name,ccl_lbl_template,ccl_txt_status,ccl_lbl_lead_type;
    private LinearLayout ccl_ll_assigned_to,ccl_ll_mobile_number,ccl_ll_contact_person,ccl_ll_lead_name,ccl_ll_lead_category,ccl_ll_sub_category,ccl_ll_closure_date,ccl_ll_start_date,ccl_ll_stage,ccl_ll_owner,ccl_ll_estimation,ccl_ll_priority,ccl_ll_description
            ,ccl_ll_broker, ccl_ll_mediator_charge, ccl_ll_rv_template_detail, ccl_ll_template, ccl_ll_lead_item, ccl_ll_rv_item, ccl_ll_lead_brand, ccl_ll_sale_source_inquiry,ccl_ll_sale_source_name,ccl_ll_offerno,ccl_ll_status,ccl_ll_client_name,ccl_ll_lead_type;
    private TextView  ccl_ll_lead_item_new;
    private RecyclerView ccl_rv_activity_template,ccl_rv_item;
    private AutoCompleteTextView ccl_actv_broker;
    private AutoCompleteTextViewAdapter adapter_broker;
    /**
     * item_total holds the last non-empty item total from LeadCategoryActivity. Once it is set,
     * totals returned by the category and sub category screens no longer overwrite the estimation
     * field. source_type is the "D", "U" or "I" flag of a sale source name result.
     */
    private String sales_source_id, source_name_id, item_total, source_name_name,source_type="", broker_id, startdate;
    /**
     * Passed to every LeadItemAdapter built here. Tapping a row copies its name, id and quantity
     * into the item inputs and stores the row position as a tag, so the next Add replaces that row
     * instead of appending.
     */
    private LeadItemAdapter.onClickLeadItem onClickLeadItem;
    /**
     * Rows shown in the item list. They are kept beside arr_lead_item_list, which is what SaveLead
     * serializes, so every add, edit or replace must update both.
     */
    private ArrayList<LeadItemEntity> arr_leaditem;
    /**
     * Created empty in init; nothing in this class fills it.
     */
    private ArrayList<InquiryTypeEntity.Data> arr_inqiry_type;
    /**
     * Items serialized into the save request. SetData, the item screen result and the
     * product-stage result each replace it. ccl_btn_add_item edits it in place.
     */
    private ArrayList<LeadRecordEntity.Item> arr_lead_item_list;
    /**
     * Category and sub category rows. They are passed to LeadCategoryActivity and replaced by its
     * result. SaveLead converts them into request rows unless items are listed.
     */
    private ArrayList<LeadRecordEntity.LeadData.CategoryList> arr_lead_catsub_list;
    private ScrollView content_create_lead;
    private AddNewSalesSourceNameDialog addNewSalesSourceNameDialog;
    /**
     * Filled from the save reply. statuscode "1" is the only value treated as success. Because
     * these fields keep their values between saves, a later reply without "Data Found" reuses the
     * old statuscode.
     */
    private String Data = "", statuscode = "", Message_SaveLead = "";
    /**
     * Visibility flags kept by setUserVisibleHint. onCreateView loads data only when
     * fragmentVisible is true and fragmentResume is false, meaning the fragment became visible
     * before its view existed. When it is already resumed, setUserVisibleHint loads the data
     * itself.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * fetchClient gates the client search. It is false once a client is chosen or prefilled, so
     * text set in code does not trigger a lookup. It becomes true again when the field is emptied,
     * by keyboard or through its right drawable.
     */
    private Boolean InstantView,fetchProduct=true,fetchClient=true;
    /**
     * Lead type id from the lead type popup or from SetData. SaveLead sends "0" when it is empty.
     */
    private String lead_type_id;
    /**
     * Created when the user confirms a status change. Popup results, adapter taps and several web
     * replies are forwarded to it whenever it is non-null.
     */
    private LeadStatusDialogNew leadStatusDialogNew;

    /**
     * The bundle becomes getArguments, which onCreateView reads under the keys "0" (lead id),
     * "leadtype", "start_date", "end_date", "clientid", "clientname", "instantview" and
     * "telecallingid".
     */
    public static CreateLeadFragment newInstance(Bundle args) {
        CreateLeadFragment newFragment = new CreateLeadFragment();
        newFragment.setArguments(args);
        return newFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity){
            activity = (Activity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View content = LayoutInflater.from(getActivity()).inflate(R.layout.content_create_lead, container, false);
        // Missing preference keys give empty strings, except IsAdmin, which defaults to "false".
        SharedPrefManager prefManager=new SharedPrefManager(getActivity());
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");
        UName = prefManager.GetSPDataString("SP_Name", "");
        IsAdmin = prefManager.GetSPDataString("SP_IsAdmin", "false");
        this.bundle = getArguments();
        init();
        setHasOptionsMenu(true);
        // Sent before the views are bound. Its reply changes the add client button and the offer
        // number row later, inside runOnUiThread.
        GetLeadRights();
        UIComponent(content);
            // Starts false so that ControlsConfiguration gets false when no arguments are given,
            // or when the load block is skipped.
            InstantView=false;
            if (!fragmentResume && fragmentVisible) {
                if (this.bundle != null) {
                    LeadId = this.bundle.getString("0");
                    LeadType = this.bundle.getString("leadtype");
                    StartDate = this.bundle.getLong("start_date");
                    EndDate = this.bundle.getLong("end_date");
                    ClientID=this.bundle.getString("clientid");
                    // The client name is assigned inside the test. fetchClient goes false before
                    // setText, so when the one-second TextWatcher timer fires for this text it
                    // does not start a client search.
                    if(!Smart.isStringNullOrEmpty(ClientName = this.bundle.getString("clientname"))){
                        fetchClient=false;
                        ccl_edt_client.setText(ClientName);
                    }
                    InstantView=this.bundle.getBoolean("instantview");
                    // Conversion mode. Only category, sub category, assignee, sale source and
                    // estimation stay visible. The save menu then runs TelecallingToLeadValidate
                    // and ConvertTelecallingToLead instead of Validate and SaveLead.
                    if(!Smart.isStringNullOrEmpty(TelecallingId = this.bundle.getString("telecallingid"))){
                        ccl_ll_lead_category.setVisibility(View.VISIBLE);
                        ccl_ll_sub_category.setVisibility(View.VISIBLE);

                        ccl_ll_assigned_to.setVisibility(View.VISIBLE);
                        ccl_ll_sale_source_inquiry.setVisibility(View.VISIBLE);
                        ccl_ll_estimation.setVisibility(View.VISIBLE);

                        ccl_ll_client_name.setVisibility(View.GONE);
                        ccl_ll_lead_name.setVisibility(View.GONE);
                        ccl_ll_stage.setVisibility(View.GONE);
                        ccl_ll_owner.setVisibility(View.GONE);
                        ccl_ll_lead_name.setVisibility(View.GONE);
                        ccl_ll_closure_date.setVisibility(View.GONE);
                        ccl_ll_priority.setVisibility(View.GONE);
                        ccl_ll_description.setVisibility(View.GONE);
                        ccl_ll_lead_type.setVisibility(View.GONE);
                        ccl_ll_template.setVisibility(View.GONE);
                        ccl_ll_lead_item.setVisibility(View.GONE);
                        ccl_ll_rv_item.setVisibility(View.GONE);
                    }
                    InstantView=this.bundle.getBoolean("instantview");
                    // The status row appears only for an existing lead, because the status dialog
                    // needs a lead id and its result reloads that record.
                    if (!Smart.isStringNullOrEmpty(LeadId)) {
                        ccl_ll_status.setVisibility(View.VISIBLE);
                    } else {
                        ccl_ll_status.setVisibility(View.GONE);
                    }
                } else {
                    // Without arguments the form is a new "Lead", with both dates set to the
                    // current time.
                    LeadId = "";
                    LeadType = "Lead";
                    StartDate = System.currentTimeMillis();
                    EndDate = System.currentTimeMillis();
                }
                // Hides owner and assignee for unassigned leads. For this type SaveLead sends both
                // as empty strings.
                if (LeadType.equalsIgnoreCase("UnassignedLead")) {
                    ccl_ll_assigned_to.setVisibility(View.GONE);
                    ccl_ll_owner.setVisibility(View.GONE);
                }
                // An existing lead keeps the client field enabled so the client can be changed.
                if (!LeadId.equals("")) {
                    ccl_edt_client.setEnabled(true);
                }
                // An existing lead is fetched, and its reply overwrites every field through
                // SetData. A new lead gets its start date from StartDate and its closure date from
                // the three-argument overload with 1.
                if (Smart.isInternetAvailable(getActivity())) {
                    if (!LeadId.equals("")) {
                        GetLeadRecord(LeadId);
                    } else {
                        ccl_edt_start_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(getActivity(), StartDate));
                        ccl_edt_closure_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(getActivity(), StartDate,1));
                    }
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        // Configuration rows are chosen by module name, which is this class's simple name. Rows
        // without an actualid are skipped. Each remaining row becomes a
        // FormConfigurationEntity.Data, and ControlsConfiguration applies them to the views under
        // ccl_ll_parent_view. That call also receives InstantView.
        ArrayList<TabFormConfiguration> formConfigurationEntity = Smart.Select("modulename='"+CreateLeadFragment.class.getSimpleName()+"'",TabFormConfiguration.class);
        ArrayList<FormConfigurationEntity.Data> arr_formconfiguration=new ArrayList<>();
        for (TabFormConfiguration t :  formConfigurationEntity){
            if (!Smart.isStringNullOrEmpty(t.actualid)) {
                arr_formconfiguration.add(new FormConfigurationEntity.Data(t.isrequired, t.actualid, t.newlabelname, t.boxid, t.isinstantview, t.visible, t.issystem,t.isfilterable,t.controlid,t.isenable,t.mobileorder));
            }
        }
        Smart.ControlsConfiguration(getActivity(),content.findViewById(R.id.ccl_ll_parent_view),arr_formconfiguration,InstantView);
        return content;
    }

    /**
     * Callback contract that reports a finished save, with a flag saying whether the caller should
     * refresh.
     */
    public interface RefreshLeadData{
        void onSaveSuccessfully(boolean isRefresh);
    }

    /**
     * Binds every view by id, attaches the listeners and sets the defaults. It must run before any
     * code below touches a view field, since they are all null until then.
     */
    private void UIComponent(View v) {
        content_create_lead = v.findViewById(R.id.content_create_lead);
        ccl_edt_client = v.findViewById(R.id.ccl_edt_client);
        ccl_edt_mobile_number = v.findViewById(R.id.ccl_edt_mobile_number);
        ccl_edt_contact_person = v.findViewById(R.id.ccl_edt_contact_person);
        ccl_edt_lead_name = v.findViewById(R.id.ccl_edt_lead_name);
        ccl_edt_lead_type = v.findViewById(R.id.ccl_edt_lead_type);
        ccl_edt_brand = v.findViewById(R.id.ccl_edt_brand);
        ccl_edt_category = v.findViewById(R.id.ccl_edt_category);
        ccl_edt_sub_category = v.findViewById(R.id.ccl_edt_sub_category);
        ccl_edt_closure_date = v.findViewById(R.id.ccl_edt_closure_date);
        ccl_edt_start_date = v.findViewById(R.id.ccl_edt_start_date);
        ccl_edt_stage = v.findViewById(R.id.ccl_edt_stage);
        ccl_edt_owner = v.findViewById(R.id.ccl_edt_owner);
        ccl_edt_assigned_to = v.findViewById(R.id.ccl_edt_assigned_to);
        ccl_img_assignee_close = v.findViewById(R.id.ccl_img_assignee_close);
        ccl_edt_estimation = v.findViewById(R.id.ccl_edt_estimation);
        // Estimation is not typed here. It is filled from the category, sub category or item
        // totals in onActivityResult, or from the loaded record.
        ccl_edt_estimation.setEnabled(false);
        ccl_actv_broker = v.findViewById(R.id.ccl_actv_broker);
        ccl_edt_mediator_charge = v.findViewById(R.id.ccl_edt_mediator_charge);
        ccl_edt_description = v.findViewById(R.id.ccl_edt_description);
        ccl_edt_template = v.findViewById(R.id.ccl_edt_template);
        ccl_sp_priority = v.findViewById(R.id.ccl_sp_priority);
        ccl_ll_rv_template_detail = v.findViewById(R.id.ccl_ll_rv_template_detail);
        ccl_rv_activity_template = v.findViewById(R.id.ccl_rv_activity_template);
        ccl_txt_no_data_found = v.findViewById(R.id.ccl_txt_no_data_found);
        ccl_btn_add_item= v.findViewById(R.id.ccl_btn_add_item);
        ccl_btn_add_client= v.findViewById(R.id.ccl_btn_add_client);
        ccl_btn_add_contacts= v.findViewById(R.id.ccl_btn_add_contacts);
        ccl_btn_add_contacts.setOnClickListener(this);
        ccl_edt_item=v.findViewById(R.id.ccl_edt_item);
        // The item field does not take typing. onTouch opens LeadCategoryActivity in "Item" mode
        // instead.
        ccl_edt_item.setOnTouchListener(this);
        ccl_btn_clear_item=v.findViewById(R.id.ccl_btn_clear_item);
        ccl_btn_add_sale_source_inquiry=v.findViewById(R.id.ccl_btn_add_sale_source_inquiry);
        ccl_btn_add_sale_source_inquiry_name=v.findViewById(R.id.ccl_btn_add_sale_source_inquiry_name);

        ccl_lbl_client_name=v.findViewById(R.id.ccl_lbl_client_name);
        ccl_lbl_lead_name=v.findViewById(R.id.ccl_lbl_lead_name);
        ccl_lbl_contact_person=v.findViewById(R.id.ccl_lbl_contact_person);
        ccl_lbl_mobile_number=v.findViewById(R.id.ccl_lbl_mobile_number);
        ccl_lbl_lead_brand=v.findViewById(R.id.ccl_lbl_lead_brand);
        ccl_lbl_lead_category=v.findViewById(R.id.ccl_lbl_lead_category);
        ccl_lbl_sub_category=v.findViewById(R.id.ccl_lbl_sub_category);
        ccl_lbl_start_date=v.findViewById(R.id.ccl_lbl_start_date);
        ccl_lbl_closure_date=v.findViewById(R.id.ccl_lbl_closure_date);
        ccl_lbl_stage=v.findViewById(R.id.ccl_lbl_stage);
        ccl_lbl_owner=v.findViewById(R.id.ccl_lbl_owner);
        ccl_lbl_assigned_to=v.findViewById(R.id.ccl_lbl_assigned_to);
        ccl_lbl_estimation=v.findViewById(R.id.ccl_lbl_estimation);
        ccl_lbl_priority=v.findViewById(R.id.ccl_lbl_priority);
        ccl_lbl_sale_source_inquiry =v.findViewById(R.id.ccl_lbl_sale_source_inquiry);
        ccl_lbl_sale_source_name=v.findViewById(R.id.ccl_lbl_sale_source_name);
        ccl_lbl_broker=v.findViewById(R.id.ccl_lbl_broker);
        ccl_lbl_mediator_charge=v.findViewById(R.id.ccl_lbl_mediator_charge);
        ccl_lbl_offerno=v.findViewById(R.id.ccl_lbl_offerno);
        ccl_lbl_description=v.findViewById(R.id.ccl_lbl_description);
        ccl_lbl_lead_type=v.findViewById(R.id.ccl_lbl_lead_type);
        ccl_lbl_template=v.findViewById(R.id.ccl_lbl_template);
        ccl_lbl_lead_item=v.findViewById(R.id.ccl_lbl_lead_item);

        // Row that opens the product-stage screen. It is shown instead of the plain item picker
        // when the server address matches the check at the end of this method.
        ccl_ll_lead_item_new=v.findViewById(R.id.ccl_ll_lead_item_new);
        ccl_ll_lead_item=v.findViewById(R.id.ccl_ll_lead_item);
        ccl_edt_item_qty=v.findViewById(R.id.ccl_edt_item_qty);

        ccl_ll_rv_item=v.findViewById(R.id.ccl_ll_rv_item);
        ccl_rv_item=v.findViewById(R.id.ccl_rv_item);

        ccl_ll_status=v.findViewById(R.id.ccl_ll_status);
        ccl_ll_client_name=v.findViewById(R.id.ccl_ll_client_name);
        ccl_ll_lead_name=v.findViewById(R.id.ccl_ll_lead_name);
        ccl_ll_contact_person=v.findViewById(R.id.ccl_ll_contact_person);
        ccl_ll_mobile_number=v.findViewById(R.id.ccl_ll_mobile_number);

        // Contact person and mobile rows start hidden. They appear when a client search does not
        // settle on one master client, when a search returns an empty list, or when a phone
        // contact is picked, and Validate checks them only while they are visible.
        ccl_ll_contact_person.setVisibility(View.GONE);
        ccl_ll_mobile_number.setVisibility(View.GONE);

        ccl_ll_lead_brand=v.findViewById(R.id.ccl_ll_lead_brand);
        ccl_ll_lead_category=v.findViewById(R.id.ccl_ll_lead_category);
        ccl_ll_sub_category=v.findViewById(R.id.ccl_ll_sub_category);

        ccl_ll_start_date=v.findViewById(R.id.ccl_ll_start_date);
        ccl_ll_closure_date=v.findViewById(R.id.ccl_ll_closure_date);
        ccl_ll_stage=v.findViewById(R.id.ccl_ll_stage);
        ccl_ll_estimation=v.findViewById(R.id.ccl_ll_estimation);
        ccl_ll_priority=v.findViewById(R.id.ccl_ll_priority);
        ccl_ll_sale_source_inquiry =v.findViewById(R.id.ccl_ll_sale_source_inquiry);
        ccl_ll_description=v.findViewById(R.id.ccl_ll_description);
        ccl_ll_lead_type=v.findViewById(R.id.ccl_ll_lead_type);
        ccl_ll_template=v.findViewById(R.id.ccl_ll_template);
        ccl_ll_owner=v.findViewById(R.id.ccl_ll_owner);
        ccl_ll_assigned_to=v.findViewById(R.id.ccl_ll_assigned_to);
        ccl_ll_sale_source_name=v.findViewById(R.id.ccl_ll_sale_source_name);
        ccl_ll_broker=v.findViewById(R.id.ccl_ll_broker);
        ccl_ll_mediator_charge=v.findViewById(R.id.ccl_ll_mediator_charge);
        ccl_ll_offerno=v.findViewById(R.id.ccl_ll_offerno);
        ccl_edt_offerno=v.findViewById(R.id.ccl_edt_offerno);
        ccl_edt_sale_source_inquiry = v.findViewById(R.id.ccl_edt_sale_source_inquiry);
        ccl_edt_sale_source_name = v.findViewById(R.id.ccl_edt_sale_source_name);
        ccl_txt_status=v.findViewById(R.id.ccl_txt_status);
        // Tapping the status row asks for confirmation, then opens the lead status dialog.
        ccl_ll_status.setOnClickListener(this);

        // "Warm" is the default priority, matching one of the three choices created in init.
        ccl_sp_priority.setText("Warm");
        // Both lists use vertical linear layouts with a divider decoration, and their adapters are
        // replaced whole whenever the data changes.
        ccl_rv_activity_template.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        ccl_rv_activity_template.setLayoutManager(mLayoutManager);
        ccl_rv_activity_template.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));

        ccl_rv_item.setHasFixedSize(true);
        RecyclerView.LayoutManager item_mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) item_mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        ccl_rv_item.setLayoutManager(item_mLayoutManager);
        ccl_rv_item.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));

        // These defaults are overwritten later in onCreateView for a new lead, and by SetData for
        // an existing one.
        ccl_edt_start_date.setText(DateTimeUtils.GetTodaysDate(getActivity()));
        ccl_edt_closure_date.setText(DateTimeUtils.GetTodayOrFutureOrPastDate(getActivity(), 1));
        // Each field below opens a popup, picker or child screen on touch. Setting TYPE_NULL keeps
        // the soft keyboard away, so their values can only come from those choices.
        ccl_edt_closure_date.setOnTouchListener(this);
        ccl_edt_owner.setOnTouchListener(this);
        ccl_edt_brand.setOnTouchListener(this);
        ccl_edt_category.setOnTouchListener(this);
        ccl_edt_sub_category.setOnTouchListener(this);
        ccl_edt_lead_type.setOnTouchListener(this);
        ccl_edt_assigned_to.setOnTouchListener(this);
        ccl_img_assignee_close.setOnClickListener(this);
        ccl_edt_sale_source_inquiry.setOnTouchListener(this);
        ccl_edt_sale_source_name.setOnTouchListener(this);
        ccl_edt_template.setOnTouchListener(this);
        ccl_edt_stage.setOnTouchListener(this);
        ccl_sp_priority.setOnTouchListener(this);
        ccl_edt_closure_date.setInputType(InputType.TYPE_NULL);
        ccl_edt_owner.setInputType(InputType.TYPE_NULL);
        ccl_edt_brand.setInputType(InputType.TYPE_NULL);
        ccl_edt_category.setInputType(InputType.TYPE_NULL);
        ccl_edt_sub_category.setInputType(InputType.TYPE_NULL);
        ccl_edt_assigned_to.setInputType(InputType.TYPE_NULL);
        ccl_edt_sale_source_inquiry.setInputType(InputType.TYPE_NULL);
        ccl_edt_sale_source_name.setInputType(InputType.TYPE_NULL);
        ccl_edt_template.setInputType(InputType.TYPE_NULL);
        ccl_edt_stage.setInputType(InputType.TYPE_NULL);
        ccl_edt_lead_type.setInputType(InputType.TYPE_NULL);
        // Owner and assignee default to the user's display name. SaveLead resolves assignee names
        // back to PersonIDs, and a null owner_id falls back to UserId.
        ccl_edt_assigned_to.setText(UName);
        ccl_edt_owner.setText(UName);
        // Debounced client search. Typing "ab" and pausing one second searches with
        // GetClient("ab", "search"). A single character only shows the clear icon. Emptying the
        // field turns searching back on and removes the icon.
        ccl_edt_client.addTextChangedListener(new TextWatcher() {
            // A fresh Timer is created after each cancel, because a cancelled java.util.Timer
            // throws IllegalStateException on any later schedule.
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    // restart the delay on every keystroke so the search runs once typing pauses
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // The task runs on the timer's own thread, possibly after the
                                    // fragment has detached. It therefore checks getActivity() and
                                    // moves all view work to the UI thread.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(() -> {
                                            if (s.length() > 0) {
                                                // The right-hand close icon is what
                                                // onClick(DrawablePosition, EditText) reacts to in
                                                // order to clear the client.
                                                ccl_edt_client.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_person_grey, 0, R.drawable.close_18, 0);
                                                if (s.length() > 1) {
                                                    // fetchClient is false after a client is picked or
                                                    // prefilled, so text set in code for that client
                                                    // does not start a new search.
                                                    if (fetchClient) {
                                                        GetClient(s.toString(), "search");
                                                    }
                                                }
                                            } else {
                                                fetchClient = true;
                                                ccl_edt_client.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_action_person_grey, 0, 0, 0);
                                                // Restores typing, because choosing a client from
                                                // the popup sets the field to TYPE_NULL.
                                                ccl_edt_client.setInputType(InputType.TYPE_CLASS_TEXT);
                                            }
                                        });
                                    }
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Routes taps on the client field's drawables to the DrawableClickListener method of this
        // class.
        ccl_edt_client.setDrawableClickListener(this);

        // The broker dropdown suggests only after at least two characters.
        ccl_actv_broker.setThreshold(2);

        ccl_actv_broker.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // A delete key event first selects the whole broker text. Returning false lets the
                // view still handle the key, so one press removes the whole entry rather than one
                // character.
                if (i == KeyEvent.KEYCODE_DEL) {
                    ccl_actv_broker.setSelection(0, ccl_actv_broker.getText().length());
                }
                return false;
            }
        });
        ccl_actv_broker.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fetches brokers only when the text is exactly three characters long. Typing
                // "abc" calls GetBroker("abc"), while "ab" and "abcd" send nothing.
                if (s.length() == 3) {
                    GetBroker(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        onClickLeadItem = new LeadItemAdapter.onClickLeadItem() {
            @Override
            public void onClick(String name, String id, String qty,int pos) {
                // The tag holds the tapped row's position. ccl_btn_add_item reads it to remove
                // that row before adding the edited one, then sets it back to null.
                ccl_edt_item.setTag(R.string.POSITION, pos);
                ccl_edt_item.setText(name);
                ccl_edt_item_qty.setText(qty);
                item_id = id;
                item_name = name;
            }
        };
        arr_leaditem = new ArrayList<>();
        ccl_btn_add_item.setOnClickListener(this);
        ccl_btn_add_client.setOnClickListener(this);
        ccl_btn_clear_item.setOnClickListener(this);
        ccl_ll_lead_item_new.setOnClickListener(this);
        ccl_btn_add_sale_source_inquiry.setOnClickListener(this);
        ccl_btn_add_sale_source_inquiry_name.setOnClickListener(this);
        arr_item = new ArrayList<>();
        // When MAIN_URL contains a fixed substring, compared in lower case, the product-stage row
        // replaces the item picker and the item list. Otherwise the reverse.
        if(MAIN_URL.toLowerCase().contains("arkray")){
            ccl_ll_lead_item_new.setVisibility(View.VISIBLE);
            ccl_ll_lead_item.setVisibility(View.GONE);
            ccl_ll_rv_item.setVisibility(View.GONE);
        }else{
            ccl_ll_lead_item_new.setVisibility(View.GONE);
            ccl_ll_lead_item.setVisibility(View.VISIBLE);
            ccl_ll_rv_item.setVisibility(View.VISIBLE);
        }

    }

    private void init() {
        // Priority choices carry ids "1" to "3". Only their display text is used: the popup result
        // writes the name into the priority field, and SaveLead sends that text.
        arrayList_priority = new ArrayList<>();
        arrayList_priority.add(new PopUpKeyValue("Hot", "1"));
        arrayList_priority.add(new PopUpKeyValue("Cold", "2"));
        arrayList_priority.add(new PopUpKeyValue("Warm", "3"));
        // The lists start empty rather than null, so later code can clear them, pass them as
        // extras or check their size without null checks.
        arr_inqiry_type = new ArrayList<>();
        arr_dist_wise_prd_stage = new ArrayList<>();
        arr_lead_catsub_list = new ArrayList<>();
        arr_lead_item_list = new ArrayList<>();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.ccl_edt_assigned_to: {
                    // The assignee field's current comma-separated names pre-check matching
                    // entries. For "Ann,Raj" each part is compared to person names, ignoring case,
                    // and the entry at the same index is checked. This works because arrayList is
                    // built in persondata order.
                    String[] arrayListForCheck = null;
                    if (ccl_edt_assigned_to.length() > 0) {
                        arrayListForCheck = ccl_edt_assigned_to.getText().toString().split(",");
                    }
                    // People come from the local TabPersonWithGroupMaster table, leaving out the
                    // row named 'Select'.
                    ArrayList<TabPersonWithGroupMaster> persondata = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < persondata.size(); i++) {
                        arrayList.add(new PopUpKeyValue(persondata.get(i).Name, persondata.get(i).PersonID, false));
                    }
                    if (arrayListForCheck != null && arrayListForCheck.length > 0) {
                        for (String B : arrayListForCheck) {
                            for (int i = 0; i < persondata.size(); i++) {
                                if (B.equalsIgnoreCase(persondata.get(i).Name)) {
                                    arrayList.get(i).setChecked(true);
                                }
                            }

                        }
                    }
                    PopUpCheckListWithSearch fragDialog = PopUpCheckListWithSearch.newInstance(arrayList);
                    fragDialog.setCancelable(true);

                    // Uses the framework fragment manager. The choice returns through onDoneClick
                    // with the popup_assignto tag.
                    fragDialog.show(getActivity().getFragmentManager(), popup_assignto);
                }
                break;

                case R.id.ccl_edt_brand: {
                    // Brands come from the local table, and the popup opens only when the query
                    // returns a list.
                    ArrayList<TabBrandMaster> arr_item = Smart.Select("1=1", TabBrandMaster.class);
                    arrayList = new ArrayList<>();
                    if (arr_item != null) {
                        for (int i = 0; i < arr_item.size(); i++) {
                            arrayList.add(new PopUpKeyValue(arr_item.get(i).getItemmakename(), arr_item.get(i).getItemmakeid(), false));
                        }
                        PopUpListWithSearch popup_list = PopUpListWithSearch.newInstance(arrayList, "Select Brand");
                        popup_list.setCancelable(true);
                        popup_list.show(getActivity().getFragmentManager(), popup_brand);
                    }
                }
                break;

                case R.id.ccl_edt_category:
                    // LeadCategoryActivity receives the status text and the current category rows.
                    // Its result returns under REQUEST_LEAD_CATEGORY with new rows and totals.
                    Intent intent_category = new Intent(getActivity(), LeadCategoryActivity.class);
                    intent_category.putExtra(Constants.Type, "Category");
                    intent_category.putExtra("Status",ccl_txt_status.getText().toString());
                    intent_category.putParcelableArrayListExtra("data", arr_lead_catsub_list);
                    startActivityForResult(intent_category, REQUEST_LEAD_CATEGORY);
                    break;

                case R.id.ccl_edt_closure_date:
                    final WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                    datePickerDialog.setTitle("Select Due Date");
                    datePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(getActivity(), ccl_edt_closure_date.getText().toString()));
                    // TimeEntryDuration from preferences is a number of days added to now to give
                    // the earliest date the picker allows. "3" gives now plus 259,200,000 ms, and
                    // the default "0" allows today.
                    long remainingDays = Integer.parseInt(new SharedPrefManager(getActivity()).GetSPDataString("TimeEntryDuration", "0"));
                    datePickerDialog.setMinDateLong(System.currentTimeMillis() + TimeUnit.MILLISECONDS.convert(remainingDays, TimeUnit.DAYS));
                    datePickerDialog.PickerDialog(getActivity(), getActivity().getSupportFragmentManager());
                    // The picker is bound to the closure date field so it has a field to fill.
                    datePickerDialog.setDateControlView(ccl_edt_closure_date);
                    break;

                case R.id.ccl_edt_item:
                    // Item mode also passes the client id and both lists, so the screen can open
                    // with the current items and categories.
                    Intent intent_item = new Intent(getActivity(), LeadCategoryActivity.class);
                    intent_item.putExtra(Constants.Type, "Item");
                    intent_item.putExtra("clientid",ClientID);
                    intent_item.putExtra("Status",ccl_txt_status.getText().toString());
                    intent_item.putParcelableArrayListExtra("arr_data", arr_lead_item_list);
                    intent_item.putParcelableArrayListExtra("data", arr_lead_catsub_list);
                    startActivityForResult(intent_item, REQUEST_LEAD_ITEM);

                    break;

                case R.id.ccl_edt_lead_type:
                    // Lead types are fetched from the server on every touch. The popup opens only
                    // from the reply.
                    GetLeadTypeList();
                    break;

                case R.id.ccl_edt_owner: {
                    // The owner list comes from TabPersonMaster, unlike the assignee list, and is
                    // held in a local that shadows the arrayList field.
                    ArrayList<TabPersonMaster> persondata = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
                    for (int i = 0; i < persondata.size(); i++) {
                        arrayList.add(new PopUpKeyValue(persondata.get(i).Name, persondata.get(i).PersonID, false));
                    }
                    PopUpListWithSearch popup_list = PopUpListWithSearch.newInstance(arrayList, "");
                    popup_list.setCancelable(true);
                    popup_list.show(getActivity().getFragmentManager(), popup_owner);
                }
                break;

                case R.id.ccl_edt_sale_source_inquiry: {
                    ArrayList<TabLeadSourceMaster.LeadSourceData> arr_leaddata = Smart.Select("1=1", TabLeadSourceMaster.LeadSourceData.class);
                    arrayList = new ArrayList<>();
                    // A "Select" entry with id "0" comes first, so the user can choose no source.
                    arrayList.add(new PopUpKeyValue("Select", "0"));
                    for (int i = 0; i < arr_leaddata.size(); i++) {
                        arrayList.add(new PopUpKeyValue(arr_leaddata.get(i).sourcename, arr_leaddata.get(i).sourceid));
                    }
                    PopUpListWithSearch fragLeadSource = PopUpListWithSearch.newInstance(arrayList, "");
                    fragLeadSource.setCancelable(true);
                    fragLeadSource.show(getActivity().getFragmentManager(), popup_sale_source_inq);
                }
                break;

                case R.id.ccl_edt_sale_source_name: {
                    // Reuses the cached reference list when the last reply had data. Otherwise it
                    // asks the server, but only once a sale source id is known. arr_ssn always
                    // holds exactly one entity, so index 0 exists.
                    if(arr_ssn!=null){
                        if(arr_ssn.get(0).getData()!=null){
                            LoadSaleSourceName(arr_ssn.get(0).getData());
                        }else {
                            if(sales_source_id!=null)
                                GetSaleSourceName(sales_source_id);
                        }
                    }else {
                        if(sales_source_id!=null)
                            GetSaleSourceName(sales_source_id);
                    }

                }
                break;

                case R.id.ccl_edt_stage: {
                    // Stages come from the local LeadStageData table, after a "Select" entry with
                    // id "0".
                    ArrayList<LeadStageData> arr_stagedata = Smart.Select("1=1", LeadStageData.class);
                    arrayList = new ArrayList<>();
                    arrayList.add(new PopUpKeyValue("Select", "0"));
                    for (int i = 0; i < arr_stagedata.size(); i++) {
                        arrayList.add(new PopUpKeyValue(arr_stagedata.get(i).stagename, arr_stagedata.get(i).stageid));
                    }
                    PopUpListWithSearch popup_list_status = PopUpListWithSearch.newInstance(arrayList, "");
                    popup_list_status.setCancelable(true);
                    popup_list_status.show(getActivity().getFragmentManager(), popup_stage);
                }
                break;

                case R.id.ccl_edt_sub_category:
                    Intent intent_subcategory = new Intent(getActivity(), LeadCategoryActivity.class);
                    intent_subcategory.putExtra(Constants.Type, "SubCategory");
                    intent_subcategory.putExtra("Status",ccl_txt_status.getText().toString());
                    intent_subcategory.putParcelableArrayListExtra("data", arr_lead_catsub_list);
                    startActivityForResult(intent_subcategory, REQUEST_LEAD_SUBCATEGORY);
                    break;

                case R.id.ccl_edt_template: {
                    // Templates come from the local table. Choosing "Select" (id "0") clears the
                    // activity list in onPopUpListDoneClick.
                    ArrayList<TabLeadTemplateMaster.LeadTemplateData> arr_leaddata = Smart.Select("1=1", TabLeadTemplateMaster.LeadTemplateData.class);
                    arrayList = new ArrayList<>();
                    arrayList.add(new PopUpKeyValue("Select", "0"));
                    for (int i = 0; i < arr_leaddata.size(); i++) {
                        arrayList.add(new PopUpKeyValue(arr_leaddata.get(i).templatename, arr_leaddata.get(i).templateid));
                    }
                    PopUpListWithSearch popup_list = PopUpListWithSearch.newInstance(arrayList, "");
                    popup_list.setCancelable(true);
                    popup_list.show(getActivity().getFragmentManager(), popup_template);
                }
                break;

                case R.id.ccl_sp_priority: {
                    // Uses the three fixed priorities built in init.
                    PopUpListWithSearch popup_list = PopUpListWithSearch.newInstance(arrayList_priority, "Priority");
                    popup_list.setCancelable(true);
                    popup_list.show(getActivity().getFragmentManager(), popup_priority);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onDoneClick(String data, String id, String extra) {
        if (extra.equalsIgnoreCase(popup_assignto)) {
            if (id.length() > 0) {
                // With several ids, the names are read back in one IN query and joined with ",".
                // For "12,15" the rows for 12 and 15 yield "Ann,Raj". A single id uses the label
                // as it is.
                if (id.contains(",")) {
                    String[] dataname = id.split(",");
                    String assignname = "";
                    ArrayList<TabPersonWithGroupMaster> persondata = Smart.Select("PersonID in (" + id + ")", TabPersonWithGroupMaster.class);
                    if (persondata.size() > 0) {
                        for (int i = 0; i < persondata.size(); i++) {
                            assignname += persondata.get(i).Name + ",";
                        }
                        if (assignname.length() > 0) {
                            assignname = assignname.substring(0, assignname.length() - 1);
                            ccl_edt_assigned_to.setText(assignname);
                        }
                    }
                } else {
                    ccl_edt_assigned_to.setText(data);
                }
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String data, String id, String extra) {
        if (extra.equalsIgnoreCase(popup_owner)) {
            ccl_edt_owner.setText(data);
            owner_id = id;
            LogUtils.printVerbose("Owner", data + " == " + owner_id);
        }
        if (extra.equalsIgnoreCase(popup_sub_category)) {
            ccl_edt_sub_category.setText(data);
            sub_category_id = id;
            LogUtils.printVerbose("Sub Category", data + " == " + sub_category_id);
        }
        // A different category clears the item, the sub category and the fetched item list, since
        // those depend on the category. The first choice, while category_id is still null, clears
        // nothing.
        if (extra.equalsIgnoreCase(popup_category)) {
            if(category_id!=null){
                if(!category_id.equals(id)){
                    ccl_rv_item.setAdapter(null);
                    arr_item=new ArrayList<>();
                    item_id="";
                    sub_category_id="";
                    item_name="";
                    ccl_edt_item.setText("");
                    ccl_edt_sub_category.setText("");
                }
            }
            ccl_edt_category.setText(data);
            category_id = id;
            LogUtils.printVerbose("category", data + " == " + category_id);
        }

        if (extra.equalsIgnoreCase(popup_sale_source_inq)) {
            // Changing the source clears the chosen source name, which belonged to the old source.
            if (sales_source_id != null) {
                if (!sales_source_id.equals(id)) {
                    ccl_edt_sale_source_name.setText("");
                    source_name_id = "";
                }
            }
            ccl_edt_sale_source_inquiry.setText(data);
            sales_source_id = id;
            // The local source row's isreference flag decides the next step. "true" fetches the
            // names for this source. Anything else, including a missing row, hides the name row,
            // and SaveLead then sends name id "0".
            ArrayList<TabLeadSourceMaster.LeadSourceData> table = Smart.Select("sourceid='" + sales_source_id + "'", TabLeadSourceMaster.LeadSourceData.class);
            String isreference = table.size() > 0 ? table.get(0).isreference : "";
            if (isreference.equalsIgnoreCase("true")) {
                GetSaleSourceName(sales_source_id);
            } else
                ccl_ll_sale_source_name.setVisibility(View.GONE);


        }
        if (extra.equalsIgnoreCase(popup_sale_source_name)) {
            ccl_edt_sale_source_name.setText(data);
            source_name_id = id;
            LogUtils.printVerbose("popup_sale_source_name", data + " == " + source_name_id);
        }
        if (extra.equalsIgnoreCase(popup_stage)) {
            stage_id = id;
            ccl_edt_stage.setText(data);
            LogUtils.printVerbose("popup_stage", data + " == " + id);
        }
        if (extra.equalsIgnoreCase(popup_template)) {
            template_id = id;
            ccl_edt_template.setText(data);
            // "0" is the "Select" entry, so the activity list is cleared instead of fetched.
            if (!template_id.equals("0"))
                GetTemplateActivity(template_id);
            else {
                ccl_rv_activity_template.setAdapter(null);
                ccl_ll_rv_template_detail.setVisibility(View.GONE);
            }
        }
        if (extra.equalsIgnoreCase(popup_lead_type)) {
            ccl_edt_lead_type.setText(data);
            lead_type_id = id;
            LogUtils.printVerbose("inquiry_type", data + " == " + lead_type_id);
        }
        if (extra.equalsIgnoreCase(popup_priority)) {
            ccl_sp_priority.setText(data);

        }
        // A client from the popup is a master client. Its id is stored, typing is locked and
        // searching is turned off so the text set here triggers no lookup. The contact and mobile
        // rows are hidden, since those are only for a client that is not in the master.
        if (extra.equalsIgnoreCase(POPUP_CLIENT)) {
            this.ccl_edt_client.setText(data);
            ClientID=id;
            ccl_edt_client.setSelection(ccl_edt_client.length());
            ccl_edt_client.setInputType(InputType.TYPE_NULL);
            fetchClient=false;
            if(ccl_ll_contact_person.getVisibility() == View.VISIBLE){
                ccl_ll_contact_person.setVisibility(View.GONE);
            }
            if(ccl_ll_mobile_number.getVisibility() == View.VISIBLE){
                ccl_ll_mobile_number.setVisibility(View.GONE);
            }
        }
        if (extra.equalsIgnoreCase(popup_brand)) {
            brand_id = id;
            ccl_edt_brand.setText(data);
        }
        if(leadStatusDialogNew!=null){
            leadStatusDialogNew.onPopUpListDoneClick(data, id, extra);
        }
    }

    @Override
    public void onPopUpListDoneClick(String data, String id, String extra, Object obj) {
        if (extra.equalsIgnoreCase(popup_item)) {
            item_id = id;
            item_name = data;
            ccl_edt_item.setText(data);
            ccl_btn_clear_item.setVisibility(View.VISIBLE);
            ccl_edt_item.setInputType(InputType.TYPE_NULL);
            LogUtils.printVerbose("popup_item", data + " == " + id);
            fetchProduct=false;
        }
    }

    /**
     * The response comes back through the four-argument OnResponse under code GET_CLIENT_URL_CODE with `extra`
     * as ExtraData. "search" means typed text. Any other value is used for the phone number from a
     * picked contact.
     */
    private void GetClient(String searchText, String extra) {
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        map.put("searchtext", searchText);
        map.put("UserId", UserId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE,extra);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent with code GET_LEAD_BROKER_URL_CODE; the result fills the broker dropdown through LoadBroker.
     */
    private void GetBroker(String pattern) {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("searchtext", pattern);
        map.put("personid", UserId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "GetLeadBroker", body, WebURLCode.GET_LEAD_BROKER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply arrives under LEAD_SUB_CATEGORY_URL_CODE. When its statuscode is true, it opens
     * the sub category popup through LoadLeadSubCategory.
     */
    private void GetLeadSubCategory(String itemgroupid) {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("itemgroupid", itemgroupid);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "Items/SubCategory/DeviceType=Android", body, WebURLCode.LEAD_SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent with code GET_LEAD_SOURCE_REFRENCE_URL_CODE; the result is cached in arr_ssn and opened as a popup.
     */
    private void GetSaleSourceName(String sourceid) {
        Map<String, String> map = new HashMap<>();
        map.put("personid", UserId);
        map.put("sourceinquiryid", sourceid);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "GetLeadSourceReference", body, WebURLCode.GET_LEAD_SOURCE_REFRENCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent with code GET_TEMPLATE_ACTIVITY_URL_CODE; the result fills the template activity list.
     */
    private void GetTemplateActivity(String templateid) {
        Map<String, String> map = new HashMap<>();
        map.put("templateid", templateid);
        map.put("personid", UserId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "GetTemplateActivity", body, WebURLCode.GET_TEMPLATE_ACTIVITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent with code GET_LEAD_RECORD_URL_CODE; a "Data Found" response goes to SetData.
     */
    private void GetLeadRecord(String leadid) {
        Map<String, String> map = new HashMap<>();
        map.put("leadid", leadid);
        map.put("personid", UserId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "GetLeadRecord", body, WebURLCode.GET_LEAD_RECORD_URL_CODE,"");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sent with code GET_LEAD_RIGHTS_URL_CODE; it can only show the add client button and offer number row, never
     * hide them.
     */
    private void GetLeadRights() {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "GetLeadRights", body, WebURLCode.GET_LEAD_RIGHTS_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sent with code GET_GROUP_WISE_ITEM_CODE. DistributorID is ClientID, or "0" when no client is set.
     */
    private void GetLeadItem(String groupid, String itemname, String pattern) {
        String distributorId = !Smart.isStringNullOrEmpty(this.ClientID) ? this.ClientID : "0";
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("groupid", groupid);
        map.put("subgroupid", itemname);
        map.put("searchstring", pattern);
        map.put("personid", UserId);
        map.put("DistributorID", distributorId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "GetGroupWiseItem", body, WebURLCode.GET_GROUP_WISE_ITEM_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the company and person ids. The reply comes back with an empty extra under
     * GET_INQUIRY_TYPE_URL_CODE.
     */
    private void GetInquiryType() {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", CompanyId);
        map.put("personid", UserId);

        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "Inquiry/GetInquiryMaster/DeviceType=Android", body, WebURLCode.GET_INQUIRY_TYPE_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sent with code GET_LEAD_TYPE_URL_CODE; the result opens the lead type popup.
     */
    private void GetLeadTypeList(){
        String URL_LeadTypeList = MAIN_URL + "LeadActivity/GetLeadType/DeviceType=Android";
        // Null map values are written as JSON null rather than dropped, and the body is
        // pretty-printed.
        GsonBuilder gsonbuilder = new GsonBuilder().serializeNulls();
        gsonbuilder.setPrettyPrinting();
        Gson gson = gsonbuilder.create();
        Map<String, String> map = new HashMap<>();
        map.put("CompanyId", CompanyId);
        RequestBody body = RequestBody.create(JSON, gson.toJson(map));
        try {
            WebService.FetchDataProgressDialog(getActivity(),URL_LeadTypeList,body,WebURLCode.GET_LEAD_TYPE_URL_CODE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Builds and posts the SaveLead request with code GET_SAVE_LEAD_URL_CODE. Without a master ClientID, the typed
     * contact person and mobile are sent instead and the client id becomes "0".
     */
    private void SaveLead() {
        String client_id="", contact_person="", mobile_no="";
        // A master client sends its id. Otherwise the typed contact person and mobile number are
        // sent.
        if(!Smart.isStringNullOrEmpty(ClientID)){
            client_id = ClientID;
        }else {
            contact_person = Smart.isStringNullOrEmpty(ccl_edt_contact_person.getText().toString())?"":ccl_edt_contact_person.getText().toString();
            mobile_no = Smart.isStringNullOrEmpty(ccl_edt_mobile_number.getText().toString())?"":ccl_edt_mobile_number.getText().toString();
        }
        // The broker id comes from the adapter, which maps the typed name to its master id. The
        // result is "" when no broker list was loaded or the text is empty. Validate has already
        // rejected a name that has no id.
        String broker_id = (adapter_broker != null && !ccl_actv_broker.getText().toString().equals("") && ccl_actv_broker.getText().toString().length() != 0) ? (adapter_broker.getItemValue(ccl_actv_broker.getText().toString())) : "";
        // A hidden name row means the source has no reference names, so any earlier choice is
        // dropped. The empty value is later sent as "0".
        if (ccl_ll_sale_source_name.getVisibility() == View.GONE)
            source_name_id = "";

        String assignee="";
        // For "Lead", a missing owner becomes the user. Assignee names are looked up one at a time
        // by exact name, with single quotes doubled for SQL, so "Ann,O'Neil" queries Name='Ann'
        // and Name='O''Neil' and yields PersonIDs such as "12,15".
        if(LeadType.equalsIgnoreCase("Lead")) {
            if (Smart.isStringNullOrEmpty(owner_id))
                owner_id = UserId;

            if (ccl_edt_assigned_to.getText().toString().length() > 0) {
                LogUtils.printVerbose("Assignee", ccl_edt_assigned_to.getText().toString());
                String[] assignee_name = ccl_edt_assigned_to.getText().toString().split(",");
                ArrayList<TabPersonWithGroupMaster> arr = new ArrayList<>();
                for (int i = 0; i < assignee_name.length; i++) {
                    arr = Smart.Select("Name ='" + assignee_name[i].replace("'", "''") + "'", TabPersonWithGroupMaster.class);
                    // Each name must match a row in TabPersonWithGroupMaster, as names written by
                    // the assignee popup do. An unmatched name makes get(0) throw
                    // IndexOutOfBoundsException.
                    assignee = assignee + arr.get(0).PersonID + ",";
                    arr.clear();
                }
                // Drops the trailing comma added by the loop.
                if (assignee != "") {
                    assignee = assignee.substring(0, assignee.length() - 1);
                }
            }
        }else{
            // Other lead types save without an owner or assignee.
            owner_id="";
            assignee="";
        }

        if(source_name_id==null){
            source_name_id="0";
        }
        GsonBuilder gsonbuilder = new GsonBuilder().serializeNulls();
        gsonbuilder.setPrettyPrinting();
        final Gson gson = gsonbuilder.create();
        JsonParser jsonParser = new JsonParser();
        LogUtils.printVerbose(TAG,TAG+"--"+gson.toJson(arr_lead_item_list));
        // The items are serialized with null fields kept. An empty list, "[]", is sent as "" in
        // the item argument below.
        JsonArray gsonArr_item = jsonParser.parse(gson.toJson(arr_lead_item_list)).getAsJsonArray();
        LogUtils.printVerbose(TAG,TAG+"--"+gsonArr_item.toString());
        String leadflag="";
        leadflag=(LeadId.equals(""))?"I":"U";

        ArrayList<SaveLeadRequestEntity.CategoryList> arr_cat= new ArrayList<>();
        // When any item is listed, the category rows are emptied, so the request carries items and
        // no category rows. This clears the field itself, not a copy.
        if(arr_lead_item_list!=null){
            if(arr_lead_item_list.size()>0){
                arr_lead_catsub_list.clear();
            }
        }
        if(arr_lead_catsub_list.size()>0){
            for(int i=0; i<arr_lead_catsub_list.size(); i++){
                arr_cat.add(new SaveLeadRequestEntity.CategoryList(
                        arr_lead_catsub_list.get(i).getLeadcategoryid(),
                        arr_lead_catsub_list.get(i).getCategoryid(),
                        arr_lead_catsub_list.get(i).getCategoryname(),
                        arr_lead_catsub_list.get(i).getSubcategoryid(),
                        arr_lead_catsub_list.get(i).getSubcategoryname(),
                        arr_lead_catsub_list.get(i).getEstimation()));
            }
        }

        // The arguments are positional, so their order must match the SaveLeadRequestEntity
        // constructor. Blank template, client, estimation, sales source, source name, stage and
        // lead type become "0". A blank lead name falls back to the client text. Dates are
        // converted by ConvertDateForAPIRequest, and one position always gets the literal "0".
        SaveLeadRequestEntity leadData = new SaveLeadRequestEntity(
                template_id==null?"0":template_id,
                Smart.isStringNullOrEmpty(client_id)?"0":client_id,
                ccl_edt_client.getText().toString(),
                contact_person,
                mobile_no,
                ccl_edt_estimation.getText().toString().trim().equals("") ? "0" : ccl_edt_estimation.getText().toString().trim(),
                Smart.isStringNullOrEmpty(category_id)?"":category_id,
                Smart.isStringNullOrEmpty(brand_id)?"":brand_id,
                Smart.isStringNullOrEmpty(ccl_edt_lead_name.getText().toString())?ccl_edt_client.getText().toString():ccl_edt_lead_name.getText().toString(),
                owner_id,
                ccl_edt_description.getText().toString(),
                LeadId,
                UserId,
                leadflag,
                Smart.isStringNullOrEmpty(sales_source_id)?"0":sales_source_id,
                Smart.isStringNullOrEmpty(source_name_id)?"0":source_name_id,
                CompanyId,
                DateTimeUtils.ConvertDateForAPIRequest(getActivity(), ccl_edt_start_date.getText().toString()),
                DateTimeUtils.ConvertDateForAPIRequest(getActivity(), ccl_edt_closure_date.getText().toString()),
                assignee,
                ccl_sp_priority.getText().toString(),
                stage_id==null?"0":stage_id,
                Smart.isStringNullOrEmpty(sub_category_id) ? "" : sub_category_id,
                broker_id,
                ccl_edt_mediator_charge.getText().toString(),
                ccl_edt_offerno.getText().toString(),
                gsonArr_item.toString().equalsIgnoreCase("[]") ? "" : gsonArr_item.toString(),
                "0",
                Smart.isStringNullOrEmpty(lead_type_id)?"0":lead_type_id,arr_cat);
        // Serializes with nulls kept, so every request field appears even when unset.
        RequestBody body = RequestBody.create(JSON, gson.toJson(leadData));
        //Save Lead
        try {
            WebService.FetchDataProgressDialog(getActivity(), MAIN_URL + "SaveLead", body, WebURLCode.GET_SAVE_LEAD_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String URLCode, String ResponseCode, String Response){
        LogUtils.printVerbose(TAG,"UrlCode--"+URLCode+"--ResponseCode--"+ResponseCode);
        switch (URLCode) {
            case WebURLCode.GET_LEAD_BROKER_URL_CODE:
                if(ResponseCode == "Success") {
                    try {
                        if (Response != null && Response.length() > 0) {
                            LeadBrokerEntity broker_entity = Smart.GetGSON().fromJson(Response, LeadBrokerEntity.class);
                            // The single parsed entity is wrapped in a one-item list, so the size
                            // check below always sees one element.
                            final ArrayList<LeadBrokerEntity> arr_lc = new ArrayList<>(Arrays.asList(broker_entity));
                            if (broker_entity.getMessage().equalsIgnoreCase("Data Found")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_lc.size() > 0) {
                                            LoadBroker(arr_lc.get(0).getData());
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_LEAD_SOURCE_REFRENCE_URL_CODE:
                if(ResponseCode == "Success") {
                    try {
                        if (Response.length() > 0) {
                            // arr_ssn is cached before the message is checked, so a reply without
                            // "Data Found" still replaces the cache. The sale source name touch
                            // handler then uses its data, or fetches again when that data is null.
                            LeadSaleSourceNameEntity mSSNEntity = Smart.GetGSON().fromJson(Response, LeadSaleSourceNameEntity.class);

                            arr_ssn = new ArrayList<>(Arrays.asList(mSSNEntity));
                            if (mSSNEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_ssn.size() > 0) {
                                            arr_lead_source_name_list = new ArrayList<>();
                                            arr_lead_source_name_list.addAll(arr_ssn.get(0).getData());
                                            LoadSaleSourceName(arr_lead_source_name_list);
                                            // The name row is shown only after the popup is built,
                                            // so it appears only when a "Data Found" reply
                                            // arrived.
                                            ccl_ll_sale_source_name.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_TEMPLATE_ACTIVITY_URL_CODE:
                if(ResponseCode == "Success") {
                    try {
                        if (Response.length() > 0) {
                            LeadTemplateActivityEntity act_entity = Smart.GetGSON().fromJson(Response, LeadTemplateActivityEntity.class);
                            final ArrayList<LeadTemplateActivityEntity> arr_tae = new ArrayList<>(Arrays.asList(act_entity));
                            // "Data Found" fills the template activity list. Any other message
                            // hides it.
                            if (act_entity.getMessage().equalsIgnoreCase("Data Found")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(arr_tae.size()>0) {
                                            TemplateActivityAdapter adapter = new TemplateActivityAdapter(getActivity(), arr_tae.get(0).getData());
                                            ccl_rv_activity_template.setAdapter(adapter);
                                            ccl_ll_rv_template_detail.setVisibility(View.VISIBLE);
                                        }else{
                                            ccl_rv_activity_template.setAdapter(null);
                                            ccl_ll_rv_template_detail.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ccl_rv_activity_template.setAdapter(null);
                                        ccl_ll_rv_template_detail.setVisibility(View.GONE);
                                    }
                                });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            ccl_ll_rv_template_detail.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case WebURLCode.GET_SAVE_LEAD_URL_CODE:
                if(ResponseCode == "Success") {
                    try {
                        // A literal "null" body is treated like no body, so nothing happens and no
                        // toast appears.
                        if (Response != null && !Response.equalsIgnoreCase("null")) {
                            if (Response.length() > 0) {
                                Gson gson = Smart.GetGSON();
                                JSONObject jobj = new JSONObject(Response);
                                if (Response.length() > 0) {
                                    Message_SaveLead = jobj.getString(WebAPIConstants.message);
                                    // data and statuscode are read only from "Data Found" replies.
                                    if (Message_SaveLead.equalsIgnoreCase("Data Found")) {
                                        Data = jobj.getString("data");
                                        statuscode =jobj.getString(WebAPIConstants.statuscode);
                                    }
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Success shows a toast, returns RESULT_OK to the host and
                                        // closes it. Any other code shows the server's message and
                                        // leaves the form open so the user can correct it.
                                        if(statuscode.equalsIgnoreCase("1")){
                                            CustomToast.makeText(getActivity(),"Lead Save Successfully",Toast.LENGTH_SHORT,CustomToast.SUCCESS).show();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }else{
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CustomToast.makeText(getActivity(), Message_SaveLead, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_LEAD_RIGHTS_URL_CODE:
                LogUtils.printVerbose(TAG,"Respoense---"+Response);
                if(ResponseCode == "Success") {
                    try {
                        if (Response.length() > 0) {
                            LeadRightsEntity rightsEntity = Smart.GetGSON().fromJson(Response, LeadRightsEntity.class);
                            final ArrayList<LeadRightsEntity> arr_lr = new ArrayList<>(Arrays.asList(rightsEntity));
                            if (rightsEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_lr.size() > 0) {
                                            // Only the first data row is read. "true" shows the
                                            // add client button and the offer number row, and any
                                            // other value leaves them as they are.
                                            if (arr_lr.get(0).getData().get(0).addclient.equalsIgnoreCase("true")) {
                                                ccl_btn_add_client.setVisibility(View.VISIBLE);
                                            }
                                            if (arr_lr.get(0).getData().get(0).showoffernumber.equalsIgnoreCase("true")) {
                                                ccl_ll_offerno.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_LEAD_RECORD_URL_CODE:
                if(ResponseCode == "Success") {
                    try {
                        if (Response.length() > 0) {
                            LeadRecordEntity leadRecordEntity = Smart.GetGSON().fromJson(Response, LeadRecordEntity.class);
                            final ArrayList<LeadRecordEntity> arr_lr = new ArrayList<>(Arrays.asList(leadRecordEntity));
                            // "Data Found" fills the whole form through SetData. Any other message
                            // only hides the sale source name row.
                            if (leadRecordEntity.getMessage().equalsIgnoreCase("Data Found")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_lr.size() > 0) {
                                            SetData(arr_lr.get(0).getData());
                                        }
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ccl_ll_sale_source_name.setVisibility(View.GONE);

                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            });

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_GROUP_WISE_ITEM_CODE:
                LogUtils.printVerbose(TAG,"Respoense---"+Response);
                if(ResponseCode == "Success") {
                    try {
                        if (Response.length() > 0) {
                            GroupWiseItemEntity data = Smart.GetGSON().fromJson(Response, GroupWiseItemEntity.class);
                            final ArrayList<GroupWiseItemEntity> arr_data = new ArrayList<>(Arrays.asList(data));
                            // statuscode is a boolean here, unlike the string code of the save
                            // reply. False shows "No Data Found."
                            if(arr_data.get(0).getStatuscode()) {
                                arr_item= arr_data.get(0).arr;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arr_item != null) {
                                            ArrayList<PopUpKeyValue> arr_item_popup = new ArrayList<>();
                                            for (int i = 0; i < arr_item.size(); i++) {
                                                // Each entry carries name, unit price, id and the
                                                // item object, and the object returns through the
                                                // four-argument onPopUpListDoneClick.
                                                arr_item_popup.add(new PopUpKeyValue(arr_item.get(i).itemname, arr_item.get(i).getUnitprice(), arr_item.get(i).itemid, false, arr_item.get(i)));
                                            }
                                            // The popup opens with the item field's text as its
                                            // starting search.
                                            PopUpListWithSearchObject popup_list = PopUpListWithSearchObject.newInstance(arr_item_popup, "", ccl_edt_item.getText().toString());
                                            popup_list.setCancelable(true);
                                            popup_list.show(getActivity().getFragmentManager(), popup_item);
                                        }
                                    }
                                });
                            }else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            // This case does not check ResponseCode. It parses any non-empty body and relies on
            // the entity's boolean statuscode and error message.
            case WebURLCode.LEAD_SUB_CATEGORY_URL_CODE:
                try {
                    if (Response.length() > 0) {
                        GetLeadSubCategoryEntity getLeadSubCategoryEntity = Smart.GetGSON().fromJson(Response, GetLeadSubCategoryEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getLeadSubCategoryEntity.statuscode) {
                                    LoadLeadSubCategory(getLeadSubCategoryEntity.getArr_data());
                                }else
                                    CustomToast.makeText(getActivity(), getLeadSubCategoryEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case WebURLCode.GET_LEAD_TYPE_URL_CODE:
                try {
                    if(!Smart.isStringNullOrEmpty(Response)) {
                        LeadTypeListEntity leadTypeListEntity = Smart.GetGSON().fromJson(Response, LeadTypeListEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A true statuscode opens the lead type popup. Otherwise the
                                // server's error text is shown.
                                if(leadTypeListEntity.statuscode) {
                                    LoadLeadTypeList(leadTypeListEntity.getArr_data());
                                }else{
                                    CustomToast.makeText(getActivity(), leadTypeListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Forwarded to the add-sales-source-name dialog only when one exists.
            case WebURLCode.GET_SALES_SOURCE_TYPE_DATA_URL_CODE:
                if(addNewSalesSourceNameDialog!=null) addNewSalesSourceNameDialog.OnResponse(URLCode, ResponseCode, Response);
                break;
            // Only reports the result as a toast. No field here changes.
            case WebURLCode.SAVE_SALES_SOURCE_NAME_DATA_URL_CODE:
                getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                            if (baseEntity.statuscode){
                                CustomToast.makeText(getActivity(),"Data Update Successfully.", Toast.LENGTH_LONG,CustomToast.SUCCESS).show();
                            }else
                                CustomToast.makeText(getActivity(),baseEntity.errordata.getMessage(), Toast.LENGTH_LONG,CustomToast.ERROR).show();
                        }
                    });
                break;
            case WebURLCode.SAVE_SALES_SOURCE_INQUIRY_DATA_URL_CODE:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                        List<TabLeadSourceMaster.LeadSourceData> leadSourceDataList = new ArrayList<>();
                        if (baseEntity.statuscode){
                            CustomToast.makeText(getActivity(),"Data Update Successfully.", Toast.LENGTH_LONG,CustomToast.SUCCESS).show();
                            leadSourceDataList.add(new TabLeadSourceMaster.LeadSourceData("","",""));
                            TabLeadSourceMaster.LeadSourceData.saveAll(TabLeadSourceMaster.LeadSourceData.class, leadSourceDataList);
                        }else
                            CustomToast.makeText(getActivity(),baseEntity.errordata.getMessage(), Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
                break;
            // A successful conversion returns RESULT_OK to the host and closes it, as a successful
            // save does.
            case WebURLCode.CONVERT_TELECALLING_TO_LEAD_URL_CODE:
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                        if (baseEntity.statuscode){
                            CustomToast.makeText(getActivity(),"Data Convert Successfully.", Toast.LENGTH_LONG,CustomToast.SUCCESS).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }else
                            CustomToast.makeText(getActivity(),baseEntity.errordata.getMessage(), Toast.LENGTH_LONG,CustomToast.ERROR).show();
                    }
                });
                break;
            // Status dialog requests come back through this fragment, so their replies are passed
            // on to the dialog.
            case WebURLCode.GET_LEAD_STATUS_DATA_URL_CODE:
                if(leadStatusDialogNew!=null){
                    leadStatusDialogNew.OnResponse(URLCode, ResponseCode, Response);
                }
                break;
            case WebURLCode.CHANGE_LEAD_STATUS_URL_CODE:
                if(leadStatusDialogNew!=null){
                    leadStatusDialogNew.OnResponse(URLCode, ResponseCode, Response);
                }
                break;
            case WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE:
                if(leadStatusDialogNew!=null){
                    leadStatusDialogNew.OnResponse(URLCode, ResponseCode, Response);
                }
                break;


        }

    }

    private void LoadLeadTypeList(ArrayList<LeadTypeListEntity.Data> arr_lead_type){
        ArrayList<PopUpKeyValue> arr_inquiry_lead_type = new ArrayList<>();
        for (int i = 0; i < arr_lead_type.size(); i++) {
            // Lead type ids are numbers and are turned into strings for the popup.
            arr_inquiry_lead_type.add(new PopUpKeyValue(arr_lead_type.get(i).getLeadtypename(), String.valueOf(arr_lead_type.get(i).getLeadtypeid()), false));
        }
        PopUpListWithSearch fragLeadType = PopUpListWithSearch.newInstance(arr_inquiry_lead_type, "");
        fragLeadType.setCancelable(true);
        fragLeadType.show(getActivity().getFragmentManager(), popup_lead_type);
    }

    /**
     * Handles a client lookup reply. extra "search" means typed text. Any other value is the phone
     * number of a picked contact.
     */
    private void LoadClient(ArrayList<ClientEntity> arr_client,String extra) {
        Boolean isSingle=false;
        ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
        for (int i = 0; i < arr_client.size(); i++) {
            String clientContactDisplay = arr_client.get(i).ClientName.trim();
            if (!Smart.isStringNullOrEmpty(arr_client.get(i).getContactNum())) {
                clientContactDisplay += "-" + arr_client.get(i).getContactNum().trim();
            }
            // In the contact path, exactly one match is taken at once. Its id goes into ClientID,
            // its name into the field, and no popup opens.
            if (!extra.equalsIgnoreCase("search")) {
                if (arr_client.size() == 1) {
                    isSingle=true;
                    ClientID = arr_client.get(i).getClientID();
                    ccl_edt_client.setText(arr_client.get(i).getClientName());
                }
            }
            // Popup entries carry name, contact number and client id, and a pick returns through
            // onPopUpListDoneClick under POPUP_CLIENT.
            arrayList.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false));
        }
        // The popup starts with the client field's text as its search.
        PopUpListWithSearch popup_client = PopUpListWithSearch.newInstance(arrayList, "Select Client", ccl_edt_client.getText().toString());
        popup_client.setCancelable(true);
        // A typed search always shows the popup. A contact lookup shows it only when more than one
        // client matched.
        if (extra.equalsIgnoreCase("search")) {
            popup_client.show(getActivity().getFragmentManager(), POPUP_CLIENT);
        } else {
            if (arr_client.size() > 1) {
                popup_client.show(getActivity().getFragmentManager(), POPUP_CLIENT);
            }
            // Set false within this same UI-thread call, before the one-second TextWatcher fires,
            // so the name set above starts no further search.
            fetchClient = false;
        }
        // Without a single settled match, ClientID is cleared and the contact and mobile rows
        // open. After a typed search they stay open until a client is picked from the popup.
        if(isSingle){
            ccl_ll_contact_person.setVisibility(View.GONE);
            ccl_ll_mobile_number.setVisibility(View.GONE);
        }else{
            ClientID="";
            ccl_ll_contact_person.setVisibility(View.VISIBLE);
            ccl_ll_mobile_number.setVisibility(View.VISIBLE);
        }

    }

    private void LoadBroker(ArrayList<LeadBrokerEntity.BrokerData> arr) {
        ArrayList<KeyValueEntity> arr_broker = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            arr_broker.add(new KeyValueEntity(arr.get(i).brokername, arr.get(i).brokerid));
        }
        AutoCompleteTextViewAdapter adapter = new AutoCompleteTextViewAdapter(getActivity(), R.layout.chips_adapter, arr_broker);
        // Kept so Validate and SaveLead can map the typed broker name to its master id.
        adapter_broker=adapter;
        ccl_actv_broker.setAdapter(adapter);
        // A new lead opens the dropdown right away. For an existing lead, SetData passes the saved
        // broker as a single row, and that row's name is written into the field.
        if(LeadId.equals("")) {
            ccl_actv_broker.showDropDown();
        }
        if (!LeadId.equals("")) {
            if (arr.size() == 1) {
                ccl_actv_broker.setText(arr.get(0).brokername.trim());
                ccl_actv_broker.setSelection(arr.get(0).brokername.trim().length());
            }
        }
    }

    private void LoadSaleSourceName(ArrayList<LeadSaleSourceNameEntity.ReferenceData> arr_sale_src_name) {
        LogUtils.printVerbose(TAG, "Check"+arr_sale_src_name.size());
        ArrayList<PopUpKeyValue> arrayList = new ArrayList<>();
        // A "Select" entry with id "0" comes first. SaveLead later sends that id as "0".
        arrayList.add(new PopUpKeyValue("Select", "0"));
        for (int i = 0; i < arr_sale_src_name.size(); i++) {
            arrayList.add(new PopUpKeyValue(arr_sale_src_name.get(i).referencename, arr_sale_src_name.get(i).referenceid));
        }

        PopUpListWithSearch popup_list = PopUpListWithSearch.newInstance(arrayList, "");
        popup_list.setCancelable(true);
        popup_list.show(getActivity().getFragmentManager(), popup_sale_source_name);
    }

    private void LoadLeadSubCategory(ArrayList<GetLeadSubCategoryEntity.Data> arr_lead_subcategory) {
        ArrayList<PopUpKeyValue> arrayList=new ArrayList<>();
        for (int i = 0; i < arr_lead_subcategory.size(); i++) {
            arrayList.add(new PopUpKeyValue(arr_lead_subcategory.get(i).getSubcategoryname(), String.valueOf(arr_lead_subcategory.get(i).getSubcategoryid())));
        }
        PopUpListWithSearch popup_list= PopUpListWithSearch.newInstance(arrayList,"Sub Category");
        popup_list.setCancelable(true);
        popup_list.show(getActivity().getFragmentManager(), popup_sub_category);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu.findItem(R.id.action_save) == null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_task, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save:
                // Conversion mode checks only the assignee and posts to the conversion endpoint.
                // Otherwise the full Validate runs, followed by SaveLead. Both stop, with a
                // message, when there is no internet.
                if (!Smart.isStringNullOrEmpty(TelecallingId)) {
                    if (TelecallingToLeadValidate()) {
                        if (Smart.isInternetAvailable(getActivity())) {
                            ConvertTelecallingToLead();
                        } else
                            Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Internet Connection!!!");
                    }
                } else {
                    if (Validate()) {
                        if (Smart.isInternetAvailable(getActivity())) {
                            SaveLead();
                        } else
                            Smart.ShowErrorMessageBox(getActivity(), "Alert", "No Internet Connection!!!");
                    }
                }
                break;

            // Cancel returns RESULT_CANCELED and closes the host without saving.
            case R.id.action_cancel:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An item must be chosen, and its quantity must be non-empty and not "0", before Add changes
     * the item lists.
     */
    private boolean ValidateItem() {
        if (TextUtils.isEmpty(ccl_edt_item.getText().toString())){
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Item!!!!");
            ccl_edt_item.requestFocus();
            return false;
        }
        else if(TextUtils.isEmpty(ccl_edt_item_qty.getText().toString())||ccl_edt_item_qty.getText().toString().equals("0")){
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Qty!!!!");
            ccl_edt_item_qty.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Requires the client text and a non-empty ClientID, meaning a master client. It then checks
     * lead name, sale source and, when its row is shown, source name, owner and assignee, plus the
     * broker's master match and the configured client and estimation checks. The first failure
     * shows its message and returns false.
     */
    private boolean ValidateOld(){
        if (Smart.isStringNullOrEmpty(ccl_edt_client.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Client Name!!!");
            ccl_edt_client.requestFocus();
            return false;
        }if (!Smart.isStringNullOrEmpty(ClientID)){
            if (ClientID.equalsIgnoreCase("")){
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered client does not belongs to Master. Please Verify!!!!");
                ccl_edt_client.requestFocus();
                return false;
            }
            if (Smart.isStringNullOrEmpty(ccl_edt_lead_name.getText().toString())){
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Lead Name!!!");
                ccl_edt_lead_name.requestFocus();
                return false;
            }
            if (sales_source_id == null) {
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please select Sale Source!!!");
                return false;
            }
            else if (ccl_ll_sale_source_name.getVisibility() == View.VISIBLE && source_name_id == null) {
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please select Sale Source Name!!!");
                return false;
            }
            else if(ccl_ll_owner.getVisibility()==View.VISIBLE && Smart.isStringNullOrEmpty(ccl_edt_owner.getText().toString())){
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Owner Name!!!");
                ccl_edt_owner.requestFocus();
                return false;
            }
            else if(ccl_ll_assigned_to.getVisibility()==View.VISIBLE && Smart.isStringNullOrEmpty(ccl_edt_assigned_to.getText().toString())){
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Select Assigned Name!!!");
                ccl_edt_assigned_to.requestFocus();
                return false;
            }
            else if(ccl_actv_broker.getText().toString().trim().length()>0){
                if(adapter_broker==null){
                    Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered mediator does not belongs to Master. Please Verify!!!!");
                    ccl_actv_broker.requestFocus();
                    return false;
                }else if(adapter_broker.getItemValue(ccl_actv_broker.getText().toString()).equalsIgnoreCase("")){
                    Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered mediator does not belongs to Master. Please Verify!!!!");
                    ccl_actv_broker.requestFocus();
                    return false;
                }
            }

            if (Smart.NeedToCheckValidation(ccl_ll_client_name, ccl_edt_client)) {
                if (Smart.isStringNullOrEmpty(ccl_edt_client.getText().toString().trim())) {
                    CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_client_name.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return false;
                }
            }

            if (Smart.NeedToCheckValidation(ccl_ll_estimation, ccl_edt_estimation)) {
                if (Smart.isStringNullOrEmpty(ccl_edt_estimation.getText().toString().trim())) {
                    CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_estimation.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return false;
                }
            }

            return true;
        }else {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered client does not belongs to Master. Please Verify!!!!");
            ccl_edt_client.requestFocus();
            return false;
        }
    }

    /**
     * Checks run in field order, and the first failure shows a message and returns false. Fixed
     * rules cover the client, the contact and mobile rows and the broker's master match. The other
     * fields are checked only when Smart.NeedToCheckValidation, given the row and the control,
     * says so.
     */
    private boolean Validate(){
        if (Smart.isStringNullOrEmpty(ccl_edt_client.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Client Name!!!");
            ccl_edt_client.requestFocus();
            return false;
        }
        // Contact person and mobile rows are visible only when no master client is settled, so
        // these checks apply only to a client that is not in the master.
        if(ccl_ll_contact_person.getVisibility()==View.VISIBLE && Smart.isStringNullOrEmpty(ccl_edt_contact_person.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_contact_person.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        // The mobile number must be non-empty and pass Smart.isValidPhoneNumber.
        if(ccl_ll_mobile_number.getVisibility()==View.VISIBLE ){
            if(Smart.isStringNullOrEmpty(ccl_edt_mobile_number.getText().toString().trim())){
                CustomToast.makeText(getActivity(),"Please Enter "+ccl_lbl_mobile_number.getText().toString()+".", Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                return false;
            }else if(!Smart.isValidPhoneNumber(ccl_edt_mobile_number.getText().toString().trim())){
                ccl_edt_mobile_number.requestFocus();
                CustomToast.makeText(getActivity(),"Please Enter Valid "+ccl_lbl_mobile_number.getText().toString()+".", Toast.LENGTH_SHORT,CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_lead_name, ccl_edt_lead_name)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_lead_name.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_lead_name.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_lead_brand, ccl_edt_brand)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_brand.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_lead_brand.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_lead_category, ccl_edt_category)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_category.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_lead_category.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_sub_category, ccl_edt_sub_category)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_sub_category.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_sub_category.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_start_date, ccl_edt_start_date)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_start_date.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_start_date.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_closure_date, ccl_edt_closure_date)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_closure_date.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_closure_date.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_stage, ccl_edt_stage)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_stage.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_stage.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_owner, ccl_edt_owner)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_owner.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_owner.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_assigned_to, ccl_edt_assigned_to)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_assigned_to.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_assigned_to.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_estimation, ccl_edt_estimation)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_estimation.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_estimation.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_priority, ccl_sp_priority)) {
            if (Smart.isStringNullOrEmpty(ccl_sp_priority.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_priority.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        // The sale source needs both its text and its id. Text without an id cannot occur through
        // the popups, but a cleared id still fails here.
        if (Smart.NeedToCheckValidation(ccl_ll_sale_source_inquiry, ccl_edt_sale_source_inquiry)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_sale_source_inquiry.getText().toString().trim())||Smart.isStringNullOrEmpty(sales_source_id)) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_sale_source_inquiry.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_sale_source_name, ccl_edt_sale_source_name)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_sale_source_name.getText().toString().trim())||Smart.isStringNullOrEmpty(source_name_id)) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_sale_source_name.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_broker, ccl_actv_broker)) {
            if (Smart.isStringNullOrEmpty(ccl_actv_broker.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_broker.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        // Any broker text must map to a master id through the loaded adapter, whether or not the
        // broker field is configured as required.
        if(ccl_actv_broker.getText().toString().trim().length()>0){
            if(adapter_broker==null){
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered mediator does not belongs to Master. Please Verify!!!!");
                ccl_actv_broker.requestFocus();
                return false;
            }else if(adapter_broker.getItemValue(ccl_actv_broker.getText().toString()).equalsIgnoreCase("")){
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "Entered mediator does not belongs to Master. Please Verify!!!!");
                ccl_actv_broker.requestFocus();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_mediator_charge, ccl_edt_mediator_charge)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_mediator_charge.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_mediator_charge.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_offerno, ccl_edt_offerno)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_offerno.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_offerno.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_description, ccl_edt_description)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_description.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_description.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_lead_type, ccl_edt_lead_type)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_lead_type.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_lead_type.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        if (Smart.NeedToCheckValidation(ccl_ll_template, ccl_edt_template)) {
            if (Smart.isStringNullOrEmpty(ccl_edt_template.getText().toString().trim())) {
                CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_template.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Resets the fields to new-lead defaults. The closure date becomes today in dd-MM-yyyy, owner
     * and assignee become the user's name, and the chosen ids become "".
     */
    private void ClearAll() {
        ccl_edt_client.setText("");
        ccl_edt_lead_name.setText("");
        ccl_edt_closure_date.setText(DateTimeUtils.GetTodaysDate("dd-MM-yyyy"));
        ccl_edt_owner.setText(UName);
        ccl_edt_assigned_to.setText(UName);
        ccl_edt_estimation.setText("");
        ccl_actv_broker.setText("");
        ccl_edt_mediator_charge.setText("");
        ccl_edt_description.setText("");
        ccl_edt_sale_source_inquiry.setText("");
        ccl_edt_sale_source_name.setText("");
        ccl_edt_stage.setText("");
        ccl_edt_template.setText("");
        source_name_id = "";
        sales_source_id = "";
        stage_id = "";
        template_id = "";
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.ccl_btn_add_client:
                // Opens the client master screen with the typed name. It is not started for a
                // result, so nothing here receives the new client.
                startActivity(new Intent(getActivity(), ClientMasterActivity.class).putExtra("Client", ccl_edt_client.getText().toString()).putExtra("redirect_to",""));
                break;

            case R.id.ccl_btn_add_sale_source_inquiry:
                startActivityForResult(new Intent(getActivity(), SalesSourceListActivity.class), REQUEST_SALES_SOURCE_INQUIRY);
                break;

            // The name screen receives the current source's name and id. Its result reports "D",
            // "U" or "I" in Constants.Type.
            case R.id.ccl_btn_add_sale_source_inquiry_name: {
                Intent intent = new Intent(getActivity(), SalesSourceListActivity.class);
                intent.putExtra("Name",ccl_edt_sale_source_inquiry.getText().toString());
                intent.putExtra("id",sales_source_id);
                startActivityForResult(intent, REQUEST_SALES_SOURCE_NAME);
            }
                break;

            // Editing example: with rows A (qty 2) and B (qty 1), tapping B stores position 1.
            // Changing its quantity to 3 and pressing Add removes B from both lists and appends B
            // with qty 3, giving A then B (3).
            case R.id.ccl_btn_add_item:
                if(ValidateItem()){
                    if (ccl_edt_item.getTag(R.string.POSITION) != null) {
                        int pos = (int) ccl_edt_item.getTag(R.string.POSITION);
                        if (arr_leaditem.size() > 0) {
                            // The items sent on save drop the edited row's item; Add lists it again.
                            for (int i = arr_lead_item_list.size() - 1; i >= 0; i--)
                                if (TextUtils.equals(arr_lead_item_list.get(i).itemid, arr_leaditem.get(pos).ItemId)) arr_lead_item_list.remove(i);
                            arr_leaditem.remove(pos);
                        }
                        // Clearing the tag makes the next Add append a new row instead of
                        // replacing one.
                        ccl_edt_item.setTag(R.string.POSITION, null);
                    }
                    arr_leaditem.add(new LeadItemEntity(item_name, item_id, ccl_edt_item_qty.getText().toString(),"","","","",""));
                    // The items sent on save take the new item, or the new quantity of one they hold.
                    boolean listed = false;
                    for (LeadRecordEntity.Item item : arr_lead_item_list) {
                        if (TextUtils.equals(item.itemid, item_id)) {
                            item.qty = ccl_edt_item_qty.getText().toString();
                            listed = true;
                        }
                    }
                    if (!listed)
                        arr_lead_item_list.add(new LeadRecordEntity.Item(item_name, item_id, ccl_edt_item_qty.getText().toString(), "", "", "", "", ""));

                    // The adapter is rebuilt on each add, so the list shows the new contents of
                    // arr_leaditem.
                    LeadItemAdapter adapter = new LeadItemAdapter(getActivity(), arr_leaditem, onClickLeadItem);
                    ccl_rv_item.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    ccl_edt_item.setText("");
                    ccl_edt_item_qty.setText("");
                    ccl_edt_item.setFocusable(true);
                    ccl_btn_clear_item.setVisibility(View.GONE);
                    // Unlocks the item field and turns fetching back on for the next pick.
                    ccl_edt_item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    fetchProduct=true;
                }
                break;
            case R.id.ccl_btn_clear_item:
                ccl_edt_item.setText("");
                ccl_btn_clear_item.setVisibility(View.GONE);
                ccl_edt_item.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                fetchProduct=true;
                break;

            case R.id.ccl_ll_lead_item_new:
                String clientId="0";
                // The product-stage screen is per distributor, so a master client must be chosen
                // first. Without one, a warning is shown and nothing opens.
                if(!Smart.isStringNullOrEmpty(ClientID)){
                    clientId = ClientID;
                }else {
                    CustomToast.makeText(getActivity(),"Please Select "+ccl_lbl_client_name.getText().toString(),Toast.LENGTH_LONG,CustomToast.WARNING).show();
                    return;
                }
                Intent intent_pro = new Intent(getActivity(), DistributorProductWiseStageActivity.class);
                intent_pro.putExtra("data",arr_dist_wise_prd_stage);
                intent_pro.putExtra("DistributorID",clientId);
                intent_pro.putExtra(Constants.FROM,"Lead");
                startActivityForResult(intent_pro,REQUEST_PRODUCT_WISE_STAGE);
                break;

            // Clears the assignee names. Validate then rejects the save if the assignee field is
            // configured as required.
            case R.id.ccl_img_assignee_close:
                ccl_edt_assigned_to.setText("");
                break;

            case R.id.ccl_btn_add_contacts:
                // Without permission, an explanation dialog comes first. Its result
                // (DIALOG_CONTACT_PERMISSION_RESULT) asks for the permission with code READ_CONTACTS, which
                // onRequestPermissionsResult handles.
                if (RunTimePermission.checkPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI);
                    getActivity().startActivityForResult(intent, PICK_CONTACT);
                }else{
                        PermissionDialog dialog = PermissionDialog.newInstance(getString(R.string.permission_contact));
                        dialog.setCancelable(false);
                        dialog.showForResult(getActivity(), DIALOG_CONTACT_PERMISSION_RESULT);
                }
                break;

            case R.id.ccl_ll_status:
                // A yes/no alert asks first. Only "Yes" (i == 1) opens the status dialog.
                Smart.showYesNoDialog(getActivity(), getString(R.string.ALERT), getString(R.string.STATUS_Alert), "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                    @Override
                    public void onYesNoDialogButtonClicked(int requestCode, int i) {
                        if (i == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("leadid", LeadId);
                            bundle.putString("Status", ccl_txt_status.getText().toString());
                            bundle.putString("UserId", UserId);

                            leadStatusDialogNew = LeadStatusDialogNew.newInstance(bundle);
                            leadStatusDialogNew.setCancelable(false);
                            // Shown for a result with DIALOG_STATUS_RESULT on the host activity.
                            // onDialogResult reloads the record when it returns OK, so the status
                            // colour and locks update.
                            leadStatusDialogNew.showForResult(activity, DIALOG_STATUS_RESULT);
                        }
                    }
                }, getActivity().getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // READ_CONTACTS must match the code used in the permission request in onActivityResult.
        if (requestCode == PermissionRequestCode.READ_CONTACTS) {
            // The contact picker is started from the host activity, with PICK_CONTACT as the
            // request code.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                getActivity().startActivityForResult(intent, PICK_CONTACT);
            } else {
                CustomToast.makeText(getActivity(), SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    /**
     * Fills the form from the first record only. It sets the status colour and locks, client,
     * dates, owner, brand, categories, items, assignee, sale source, template, stage, activities
     * and lead type.
     */
    private void SetData(ArrayList<LeadRecordEntity.LeadData> arr_leadData) {
        // This one-client list is built but not passed on to any other call.
        ClientEntity clientEntity=new ClientEntity(arr_leadData.get(0).clientid,arr_leadData.get(0).clientname);
        ArrayList<ClientEntity> arr =new ArrayList<>();
        arr.add(clientEntity);
        // A saved broker is loaded as a single-row list. For an existing lead, LoadBroker then
        // writes its name into the field.
        if(arr_leadData.get(0).brokername.length()>0){
            LeadBrokerEntity.BrokerData data=new LeadBrokerEntity.BrokerData(arr_leadData.get(0).brokerId,arr_leadData.get(0).brokername);
            ArrayList<LeadBrokerEntity.BrokerData> arr_broker=new ArrayList<>();
            arr_broker.add(data);
            LoadBroker(arr_broker);
        }
        ccl_txt_status.setText(arr_leadData.get(0).getStatus());
        if(!Smart.isStringNullOrEmpty(arr_leadData.get(0).getStatus())){
            // The status row's background must be a GradientDrawable for this cast to succeed.
            // Only its fill colour changes with the status.
            GradientDrawable bgShape = (GradientDrawable) ccl_ll_status.getBackground();
            // Won and Lost leads are read-only. Every field is disabled except category, sub
            // category and item, whose touch handlers can still open LeadCategoryActivity, which
            // receives the status text.
            if(arr_leadData.get(0).getStatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)){
                bgShape.setColor(getResources().getColor(R.color.red));
                Smart.EnableDisableAllFields(content_create_lead, false);
                ccl_edt_sub_category.setEnabled(true);
                ccl_edt_category.setEnabled(true);
                ccl_edt_item.setEnabled(true);
            }else if(arr_leadData.get(0).getStatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST)){
                bgShape.setColor(getResources().getColor(R.color.black));
                Smart.EnableDisableAllFields(content_create_lead, false);
                ccl_edt_sub_category.setEnabled(true);
                ccl_edt_category.setEnabled(true);
                ccl_edt_item.setEnabled(true);
            }else if(arr_leadData.get(0).getStatus().equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)){
                bgShape.setColor(getResources().getColor(R.color.GreenColor));
            }else if(arr_leadData.get(0).getStatus().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)){
                bgShape.setColor(getResources().getColor(R.color.yellow));
            }else if(arr_leadData.get(0).getStatus().equalsIgnoreCase(Constants.LEAD_STATUS_NOT_INTERESTED)){
                bgShape.setColor(getResources().getColor(R.color.NotInterested));
            }else{
                bgShape.setColor(getResources().getColor(R.color.colorAccent));
            }
        }
        ClientID = arr_leadData.get(0).clientid;
        ccl_edt_client.setText(arr_leadData.get(0).clientname);
        // Set right after setText, on the same thread, so the TextWatcher that fires one second
        // later starts no search for the loaded name.
        fetchClient=false;
        ccl_edt_lead_name.setText(arr_leadData.get(0).leadname);
        ccl_edt_start_date.setText(arr_leadData.get(0).leaddate);
        ccl_edt_closure_date.setText(arr_leadData.get(0).leadenddate);
        ccl_edt_owner.setText(arr_leadData.get(0).ownername);
        brand_id = arr_leadData.get(0).getBrandid();
        ccl_edt_brand.setText(arr_leadData.get(0).getBrandname());
        category_id=arr_leadData.get(0).categoryid;
        sub_category_id = arr_leadData.get(0).subcategoryid;
        // The field shows counts, not names. Rows with category ids 5 and 7 and sub category ids 0
        // and 9 show "2" categories and "1" sub category, because null, empty and zero ids are not
        // counted.
        arr_lead_catsub_list = arr_leadData.get(0).getCategorylist();
        if(arr_lead_catsub_list!=null){
            if(arr_lead_catsub_list.size() > 0){
                ArrayList<String> arr_category=new ArrayList<>();
                ArrayList<String> arr_sub_category=new ArrayList<>();
                for(int i=0; i<arr_lead_catsub_list.size(); i++){
                    if(!Smart.isStringNullOrEmptyOrZero(arr_lead_catsub_list.get(i).getSubcategoryid()))
                        arr_sub_category.add(arr_lead_catsub_list.get(i).getSubcategoryname());

                    if(!Smart.isStringNullOrEmptyOrZero(arr_lead_catsub_list.get(i).getCategoryid()))
                        arr_category.add(arr_lead_catsub_list.get(i).getCategoryname());
                }
                ccl_edt_category.setText(arr_category.size()+" "+getString(R.string.CATEGORY_SELECT_TAB));
                ccl_edt_sub_category.setText(arr_sub_category.size()+" "+getString(R.string.SUBCATEGORY_SELECT_TAB));
            }
        }else{
            // A record without category rows gets an empty list, so later size checks and extras
            // work.
            arr_lead_catsub_list=new ArrayList<>();
        }

        arr_lead_item_list= arr_leadData.get(0).getArr_item();
        if(arr_lead_item_list!=null){
            // Shows the item count, such as "3" followed by the tab label.
            ccl_edt_item.setText(arr_lead_item_list.size()+" "+getString(R.string.ITEM_SELECT_TAB));
        }else{
            arr_lead_item_list=new ArrayList<>();
        }

        ccl_edt_assigned_to.setText(arr_leadData.get(0).leadassignee);
        ccl_edt_estimation.setText(arr_leadData.get(0).estimatedvalue);
        ccl_edt_mediator_charge.setText(arr_leadData.get(0).brokervalue);
        ccl_edt_description.setText(arr_leadData.get(0).remark);
        ccl_sp_priority.setText(arr_leadData.get(0).leadpriority);
        ccl_edt_sale_source_inquiry.setText(arr_leadData.get(0).sourceinquiryname);
        sales_source_id = arr_leadData.get(0).sourceinquiryid;
        // Source id "0" means no reference name was saved, so the name field and its row stay as
        // they were.
        if (!arr_leadData.get(0).sourceid.equals("0")) {
            ccl_edt_sale_source_name.setText(arr_leadData.get(0).sourcename);
            source_name_id = arr_leadData.get(0).sourceid;
            ccl_ll_sale_source_name.setVisibility(View.VISIBLE);
        }

        // Both the visible rows and the product-stage rows are rebuilt from the record's items, so
        // the two screens start from the same data.
        arr_leaditem.clear();
        arr_dist_wise_prd_stage = new ArrayList<>();
        if(arr_leadData.get(0).arr_item!=null) {
            for (int i = 0; i < arr_leadData.get(0).arr_item.size(); i++) {
                arr_leaditem.add(new LeadItemEntity(arr_leadData.get(0).arr_item.get(i).itemname,
                        arr_leadData.get(0).arr_item.get(i).itemid,
                        arr_leadData.get(0).arr_item.get(i).qty,
                        arr_leadData.get(0).arr_item.get(i).getStageid(),
                        arr_leadData.get(0).arr_item.get(i).getEts(),
                        arr_leadData.get(0).arr_item.get(i).getRemark(),
                        arr_leadData.get(0).arr_item.get(i).getStagename(),
                        arr_leadData.get(0).arr_item.get(i).getEtsdate()
                        ));

                // The first argument is 0 and the fields between name and stage are empty strings,
                // and the stage, date, ets and remark come from the item.
                arr_dist_wise_prd_stage.add(new DistributorWiseProductStageEntity(0,arr_leadData.get(0).arr_item.get(i).itemid,arr_leadData.get(0).arr_item.get(i).itemname,"","",
                        arr_leadData.get(0).arr_item.get(i).stageid,arr_leadData.get(0).arr_item.get(i).stagename,
                        arr_leadData.get(0).arr_item.get(i).etsdate,
                        arr_leadData.get(0).arr_item.get(i).ets,
                        arr_leadData.get(0).arr_item.get(i).remark));
            }
            LeadItemAdapter adapter = new LeadItemAdapter(getActivity(), arr_leaditem, onClickLeadItem);
            ccl_rv_item.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // The template name is read from the local table by id, and the field and template_id are
        // set only when the row exists.
        if (arr_leadData.get(0).templateid.length() > 0) {
            ArrayList<TabLeadTemplateMaster.LeadTemplateData> arr_temp = Smart.Select("templateid='" + arr_leadData.get(0).templateid + "'", TabLeadTemplateMaster.LeadTemplateData.class);
            if (arr_temp.size() > 0) {
                ccl_edt_template.setText(arr_temp.get(0).templatename);
                template_id = arr_leadData.get(0).templateid;
            }
        }
        // The stage name is looked up locally in the same way, by stage id.
        if (arr_leadData.get(0).leadstage.length() > 0) {
            ArrayList<LeadStageData> arr_stage = Smart.Select("stageid='" + arr_leadData.get(0).leadstage + "'", LeadStageData.class);
            if (arr_stage.size() > 0) {
                ccl_edt_stage.setText(arr_stage.get(0).stagename);
                stage_id = arr_leadData.get(0).leadstage;
            }


        }

        // Saved activities are shown directly from the record, without asking for the template's
        // activities again.
        if (arr_leadData.get(0).arr_activity != null) {
            ArrayList<LeadTemplateActivityEntity.TemplateActivityData> arr_ta = new ArrayList<>();
            for (int i = 0; i < arr_leadData.get(0).arr_activity.size(); i++) {
                arr_ta.add(new LeadTemplateActivityEntity.TemplateActivityData(arr_leadData.get(0).arr_activity.get(i).srno,
                        arr_leadData.get(0).arr_activity.get(i).activityname,
                        arr_leadData.get(0).arr_activity.get(i).duration,
                        arr_leadData.get(0).arr_activity.get(i).frequency,
                        arr_leadData.get(0).arr_activity.get(i).personname));
            }
            TemplateActivityAdapter adapter = new TemplateActivityAdapter(getActivity(), arr_ta);
            ccl_rv_activity_template.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            ccl_ll_rv_template_detail.setVisibility(View.VISIBLE);
        }

        // The lead type comes straight from the record, with no local lookup.
        lead_type_id=arr_leadData.get(0).leadtypeid;
        ccl_edt_lead_type.setText(arr_leadData.get(0).leadtypename);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            // Reads only the lead id, type and dates. Client, telecalling and instant view
            // arguments are read only in onCreateView.
            if (this.bundle != null) {
                LeadId = this.bundle.getString("0");
                LeadType = this.bundle.getString("leadtype");
                StartDate=this.bundle.getLong("start_date");
                EndDate=this.bundle.getLong("end_date");
            } else {
                LeadId = "";
                LeadType = "Lead";
                StartDate = System.currentTimeMillis();
                EndDate = System.currentTimeMillis();
            }
            LogUtils.printVerbose(TAG,"LEADTYPE-->>"+LeadType);
            if (LeadType.equalsIgnoreCase("UnassignedLead")) {
                ccl_ll_assigned_to.setVisibility(View.GONE);
                ccl_ll_owner.setVisibility(View.GONE);
            }
            if (!LeadId.equals("")) {
                ccl_edt_client.setEnabled(true);
            }
            if (Smart.isInternetAvailable(getActivity())) {
                if (!LeadId.equals("")) {
                    GetLeadRecord(LeadId);
                } else {
                    ccl_edt_start_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(getActivity(), StartDate));
                    ccl_edt_closure_date.setText(DateTimeUtils.ConvertMiliSecondsToDate(getActivity(), StartDate));
                }
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        } else if (isVisibleToUser) {
            // Marks that the fragment became visible before resuming, which is the one case in
            // which onCreateView runs its load block.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }


    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The product-stage result replaces both item lists. Each product gets quantity "1" along
        // with its stage, ets, date, remark and unit price.
        if(requestCode==REQUEST_PRODUCT_WISE_STAGE && resultCode == Activity.RESULT_OK && data!=null && data.getExtras()!=null){
            arr_dist_wise_prd_stage=data.getExtras().getParcelableArrayList("arr_data");
            arr_leaditem.clear();
            arr_lead_item_list.clear();
            if(arr_dist_wise_prd_stage!=null) {
                for (int i = 0; i < arr_dist_wise_prd_stage.size(); i++) {
                    arr_leaditem.add(new LeadItemEntity(arr_dist_wise_prd_stage.get(i).getProductname(),
                            arr_dist_wise_prd_stage.get(i).getProductid(),
                            "1",
                            arr_dist_wise_prd_stage.get(i).getStageid(),
                            arr_dist_wise_prd_stage.get(i).getEts(),
                            arr_dist_wise_prd_stage.get(i).getRemark(),
                            arr_dist_wise_prd_stage.get(i).getStagename(),
                            arr_dist_wise_prd_stage.get(i).getActualdate(),
                            arr_dist_wise_prd_stage.get(i).getUnitprice()
                            ));
                    // The items sent on save take the same product and stage.
                    LeadRecordEntity.Item item = new LeadRecordEntity.Item(arr_dist_wise_prd_stage.get(i).getProductname(),
                            arr_dist_wise_prd_stage.get(i).getProductid(), "1",
                            arr_dist_wise_prd_stage.get(i).getStageid(),
                            arr_dist_wise_prd_stage.get(i).getStagename(),
                            arr_dist_wise_prd_stage.get(i).getEts(),
                            arr_dist_wise_prd_stage.get(i).getActualdate(),
                            arr_dist_wise_prd_stage.get(i).getRemark());
                    item.setUnitprice(arr_dist_wise_prd_stage.get(i).getUnitprice());
                    arr_lead_item_list.add(item);
                }
                LeadItemAdapter adapter = new LeadItemAdapter(getActivity(), arr_leaditem, onClickLeadItem);
                ccl_rv_item.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

        // The chosen source comes back as its name and id. Its isreference extra decides whether
        // the name row opens and names are fetched, just as the popup choice does in
        // onPopUpListDoneClick.
        if (requestCode == REQUEST_SALES_SOURCE_INQUIRY && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            ccl_edt_sale_source_inquiry.setText(data.getExtras().getString("Name"));
            sales_source_id = data.getExtras().getString("id");
            String isReference= data.getExtras().getString("isreference");
            if (!Smart.isStringNullOrEmpty(isReference)) {
                if (isReference.equalsIgnoreCase("true")) {
                    GetSaleSourceName(sales_source_id);
                    ccl_ll_sale_source_name.setVisibility(View.VISIBLE);
                }else
                    ccl_ll_sale_source_name.setVisibility(View.GONE);
            } else
                ccl_ll_sale_source_name.setVisibility(View.GONE);
        }

        // The name screen reports the change it made. "D" removes the name from the cached list
        // and clears the choice, "U" renames the entry with the same id and "I" appends it. The
        // next sale source name popup then uses the updated cache without fetching.
        if (requestCode == REQUEST_SALES_SOURCE_NAME && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            ccl_edt_sale_source_name.setText(data.getExtras().getString("Name"));
            source_name_id=data.getExtras().getString("id");
            source_name_name=data.getExtras().getString("Name");
            source_type=data.getExtras().getString(Constants.Type);
            if (arr_ssn != null) {
                if(arr_ssn.size()>0){
                    if(arr_ssn.get(0).getData()!=null){
                        switch (source_type){
                            case "D":
                                for(int i=0;i<arr_ssn.get(0).getData().size();i++){
                                    if(source_name_id.equals(arr_ssn.get(0).getData().get(i).getReferenceid())){
                                        arr_ssn.get(0).getData().remove(i);
                                    }
                                }
                                source_name_id="";
                                source_name_name="";
                                ccl_edt_sale_source_name.setText("");
                                break;
                            case "U":
                                for(int i=0;i<arr_ssn.get(0).getData().size();i++){
                                    if(source_name_id.equals(arr_ssn.get(0).getData().get(i).getReferenceid())){
                                        arr_ssn.get(0).getData().set(i,new LeadSaleSourceNameEntity.ReferenceData(source_name_id,source_name_name));
                                    }
                                }
                                break;
                            case "I":
                                arr_ssn.get(0).getData().add(new LeadSaleSourceNameEntity.ReferenceData(source_name_id,source_name_name));
                                break;
                        }
                    }
                }
            }
        }

        // Reads the first row of the picked contact. Only a contact whose HAS_PHONE_NUMBER is "1"
        // continues.
        if (requestCode == PICK_CONTACT ) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = getActivity().managedQuery(contactData, null, null,
                        null, null);
                if (c.moveToFirst()) {
                    String id = c
                            .getString(c
                                    .getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = c
                            .getString(c
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = getActivity().getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = " + id, null, null);
                        // Takes the first phone row's "data1" column as the number.
                        phones.moveToFirst();
                        String cNumber = phones.getString(phones
                                .getColumnIndex("data1"));
                        phones.close();
                        String name = c.getString(c
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        LogUtils.printVerbose("contactinfo:","---"+cNumber+"--"+name);
                        // Strips spaces, parentheses and hyphens, so "(987) 654-3210" becomes
                        // "9876543210".
                        ccl_edt_mobile_number.setText(cNumber.replace(" ","").replace("(","").replace(")","").replace("-",""));
                        // Client and contact person take the contact's name, the manual rows open
                        // and the number is looked up. Passing the number as the extra sends the
                        // reply down LoadClient's contact path.
                        if (!Smart.isStringNullOrEmpty(ccl_edt_mobile_number.getText().toString())) {
                            ccl_edt_client.setText(name);
                            ccl_edt_client.setSelection(ccl_edt_client.getText().length());
                            ccl_edt_contact_person.setText(name);
                            ccl_ll_contact_person.setVisibility(View.VISIBLE);
                            ccl_ll_mobile_number.setVisibility(View.VISIBLE);
                            GetClient(ccl_edt_mobile_number.getText().toString(),
                                    ccl_edt_mobile_number.getText().toString());

                        }else{
                            CustomToast.makeText(getActivity(),getString(R.string.CONTACT_SELECT_WITH_NUMBER),Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                        }
                    }
                }
            }
        }
        // OK from the explanation dialog requests READ_CONTACTS with
        // PermissionRequestCode.READ_CONTACTS, whose answer reaches onRequestPermissionsResult.
        // Any other result shows the denial message.
        if (requestCode == DIALOG_CONTACT_PERMISSION_RESULT){
            if(resultCode== Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.READ_CONTACTS, PermissionRequestCode.READ_CONTACTS))
                    CustomToast.makeText(getActivity(), SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }else{
                CustomToast.makeText(getActivity(), SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }

        if(requestCode==REQUEST_LEAD_CATEGORY && resultCode==Activity.RESULT_OK && data!=null && data.getExtras() != null){

            // The returned rows replace the category list. The extras also carry a HashMap under
            // Constants.Total holding the total and the category and sub category counts.
            arr_lead_catsub_list = data.getParcelableArrayListExtra("arr_data");
            HashMap<String,String> strings= (HashMap<String, String>) data.getExtras().get(Constants.Total);
            // The estimation takes the category total only while no item total exists. After an
            // item total of "500", a category total of "300" is ignored.
            if(Smart.isStringNullOrEmpty(item_total)){
                if(!Smart.isStringNullOrEmpty(strings.get(Constants.Total)))
                    ccl_edt_estimation.setText(strings.get(Constants.Total));
            }
            if(!Smart.isStringNullOrEmpty(strings.get("Category")))
                ccl_edt_category.setText(strings.get("Category")+" "+getString(R.string.CATEGORY_SELECT_TAB));
            if(!Smart.isStringNullOrEmpty(strings.get("SubCategory")))
                ccl_edt_sub_category.setText(strings.get("SubCategory")+" "+getString(R.string.SUBCATEGORY_SELECT_TAB));
        }
        // Applies the sub category result the same way as the category result, replacing the
        // category rows last.
        if(requestCode==REQUEST_LEAD_SUBCATEGORY && resultCode==Activity.RESULT_OK && data!=null && data.getExtras() != null){
            HashMap<String,String> strings= (HashMap<String, String>) data.getExtras().get(Constants.Total);
            if(Smart.isStringNullOrEmpty(item_total)){
                if(!Smart.isStringNullOrEmpty(strings.get(Constants.Total)))
                    ccl_edt_estimation.setText(strings.get(Constants.Total));
            }
            if(!Smart.isStringNullOrEmpty(strings.get("Category")))
                ccl_edt_category.setText(strings.get("Category")+" "+getString(R.string.CATEGORY_SELECT_TAB));
            if(!Smart.isStringNullOrEmpty(strings.get("SubCategory")))
                ccl_edt_sub_category.setText(strings.get("SubCategory")+" "+getString(R.string.SUBCATEGORY_SELECT_TAB));

            arr_lead_catsub_list = data.getParcelableArrayListExtra("arr_data");
        }
        // A non-empty item total is kept in item_total and becomes the estimation. The returned
        // items replace the list sent on save, and the item field shows their count.
        if(requestCode==REQUEST_LEAD_ITEM && resultCode==Activity.RESULT_OK && data!=null && data.getExtras() != null){
            String item_total= data.getExtras().getString(Constants.Total);
            if(!Smart.isStringNullOrEmpty(item_total)){
                this.item_total=item_total;
                ccl_edt_estimation.setText(item_total);
            }
            arr_lead_item_list = data.getParcelableArrayListExtra("arr_data");
            if(arr_lead_catsub_list!=null){
                ccl_edt_item.setText(arr_lead_item_list.size()+" "+getString(R.string.ITEM_SELECT_TAB));
            }
        }
    }

    //region Convert Telecalling To Lead
    private boolean TelecallingToLeadValidate(){
        // Conversion needs only an assignee, since the other visible fields are sent as "0" when
        // empty.
        if (Smart.isStringNullOrEmpty(ccl_edt_assigned_to.getText().toString().trim())) {
            CustomToast.makeText(getActivity(), "Please Enter " + ccl_lbl_assigned_to.getText().toString() + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }
    /**
     * TelecallingId is sent as IDList. Assignee names resolve to PersonIDs the same way as in
     * SaveLead, and missing ids are sent as "0". The response code is CONVERT_TELECALLING_TO_LEAD_URL_CODE.
     */
    private void ConvertTelecallingToLead() {
        String assignee = "";
        if (ccl_edt_assigned_to.getText().toString().length() > 0) {
            LogUtils.printVerbose("Assignee", ccl_edt_assigned_to.getText().toString());
            String[] assignee_name = ccl_edt_assigned_to.getText().toString().split(",");
            ArrayList<TabPersonWithGroupMaster> arr = new ArrayList<>();
            for (int i = 0; i < assignee_name.length; i++) {
                // Each name must exist in TabPersonWithGroupMaster, as in SaveLead, with single
                // quotes doubled for the query.
                arr = Smart.Select("Name ='" + assignee_name[i].replace("'", "''") + "'", TabPersonWithGroupMaster.class);
                assignee = assignee + arr.get(0).PersonID + ",";
                arr.clear();
            }
            if (assignee != "") {
                assignee = assignee.substring(0, assignee.length() - 1);
            }
        }
        String URL_ConvertTelecallingToLead = MAIN_URL + "DumpMaster/ConvertTelecallingToLead/DeviceType=Android";
        GsonBuilder gsonbuilder = new GsonBuilder().serializeNulls();
        gsonbuilder.setPrettyPrinting();
        Gson gson = gsonbuilder.create();

        Map<String, String> map = new HashMap<>();
        map.put("PersonID", UserId);
        map.put("CompanyId", CompanyId);
        map.put("IDList", TelecallingId);
        // The assignee key name comes from WebAPIConstants, and the other keys are literal
        // strings.
        map.put(WebAPIConstants.AssigneeId, assignee);
        map.put("categoryid", Smart.isStringNullOrEmpty(category_id)?"0":category_id);
        map.put("subcategoryid", Smart.isStringNullOrEmpty(sub_category_id)?"0":sub_category_id);
        map.put("SourceID", Smart.isStringNullOrEmpty(source_name_id)?"0":source_name_id);
        map.put("SaleSourceID", Smart.isStringNullOrEmpty(sales_source_id)?"0":sales_source_id);
        map.put("Estimation", ccl_edt_estimation.getText().toString().trim().equals("") ? "0" : ccl_edt_estimation.getText().toString().trim());

        RequestBody body = RequestBody.create(JSON, gson.toJson(map));
        try {
            WebService.FetchDataProgressDialog(getActivity(), URL_ConvertTelecallingToLead, body, WebURLCode.CONVERT_TELECALLING_TO_LEAD_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    //endregion

    //Client clear drawable click
    @Override
    public void onClick(DrawablePosition target, EditText editText) {
        // A tap on the right icon clears the client text, turns searching back on and hides the
        // manual contact rows. Other drawables on this field do nothing.
        switch (editText.getId()) {
            case R.id.ccl_edt_client:
                if (target == DrawablePosition.RIGHT) {
                    ccl_edt_client.setText("");
                    fetchClient=true;
                    if(ccl_ll_contact_person.getVisibility() == View.VISIBLE){
                        ccl_ll_contact_person.setVisibility(View.GONE);
                    }
                    if(ccl_ll_mobile_number.getVisibility() == View.VISIBLE){
                        ccl_ll_mobile_number.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    //Lead Status Dialog response
    @Override
    public void OnClickLeadCategoryReason(int pos, Context context) {
        // These four adapter callbacks only forward to the status dialog, and only while it
        // exists.
        if(leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadCategoryReason(pos, context);
        }
    }

    @Override
    public void OnClickLeadCategoryStatus(int position, int isShowReason) {
        if(leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadCategoryStatus(position, isShowReason);
        }
    }

    @Override
    public void OnClickLeadItemReason(int pos, Context context) {
        if(leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadItemReason(pos, context);
        }
    }

    @Override
    public void OnClickLeadItemStatus(int position, int isShowReason) {
        if(leadStatusDialogNew!=null){
            leadStatusDialogNew.OnClickLeadItemStatus(position, isShowReason);
        }
    }

    /**
     * Responses sent with an extra value. GET_CLIENT_URL_CODE is the client search, and ExtraData is the value
     * given to GetClient.
     */
    @Override
    public void OnResponse(String URLCode, String ExtraData, String ResponseCode, String Response) {
        switch (URLCode) {
            case WebURLCode.GET_CLIENT_URL_CODE:
                if(ResponseCode == "Success") {
                    try {
                        if (Response != null && !Response.equalsIgnoreCase("null")) {
                            if (Response.length() > 0 && getActivity() != null) {
                                JSONObject jobj = new JSONObject(Response);
                                Gson gson = Smart.GetGSON();
                                String dataclient = jobj.getString("Client");
                                final String extra = ExtraData;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dataclient != null) {
                                            if (!dataclient.equalsIgnoreCase("null")) {
                                                ClientEntity[] client_data = gson.fromJson(dataclient, ClientEntity[].class);
                                                // No match at all: the button for picking a phone
                                                // contact appears beside the manual contact fields.
                                                if (client_data.length > 0) {
                                                    final ArrayList<ClientEntity> arr_client = new ArrayList<>(Arrays.asList(client_data));
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (arr_client.size() > 0) {
                                                                LoadClient(arr_client, extra);
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    ccl_ll_contact_person.setVisibility(View.VISIBLE);
                                                    ccl_btn_add_contacts.setVisibility(View.VISIBLE);
                                                    ccl_ll_mobile_number.setVisibility(View.VISIBLE);
                                                }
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
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE:
                if(leadStatusDialogNew!=null){
                    leadStatusDialogNew.OnResponse(URLCode, ExtraData, ResponseCode, Response);
                }
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==DIALOG_STATUS_RESULT && resultCode==Activity.RESULT_OK){
            GetLeadRecord(LeadId);
        }
    }
}
