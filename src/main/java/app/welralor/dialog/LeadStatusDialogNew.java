/*
 * Lets the user change a lead's status from a full-screen dialog. Once the view exists, it posts
 * the user and lead ids to the lead status data endpoint, and the reply decides the form's shape:
 * a per-item list, a per-category list, or plain lead-level fields. Touching read-only fields
 * opens date pickers or searchable pick lists for assignee, lost reason and status, and each pick
 * returns through onPopUpListDoneClick keyed by the popup tag. Lost reasons are fetched on first
 * need and kept in arr_lead_status_reason_list. A row status change from an adapter recomputes the
 * won amount, and Save posts the whole form; a successful reply sets RESULT_OK and dismisses.
 */
package app.welralor.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.RequestEntity.ChangeLeadStatusRequestEntity;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.GetLeadLostReasonEntity;
import app.welralor.entities.GetLeadStatusDataEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Dialog fragment that is its own touch, click, web-response, pick-list and row callback target,
 * so every path below ends in one of its methods. The row lists and the cached lost reasons are
 * shared state between the web replies, the pick-list results and the save request.
 */
public class LeadStatusDialogNew extends DialogFragmentResultable implements View.OnTouchListener, WebService.WSResponse, WebService.WSResponseWithExtra, PopUpListWithSearch.PopUpListDialogClickListener, View.OnClickListener, LeadStatusItemAdapter.OnSelectLeadStatusItem, LeadStatusCategoryAdapter.OnSelectLeadStatusCategory {
    /**
     * Fields opened by touch (date, assignee, status, hold date, reason) get TYPE_NULL input in
     * UIComponent, so they only show values chosen through pickers; remark and amount are typed,
     * though amount is disabled whenever rows supply the total.
     */
    private EditText edt_dialogue_lead_date, edt_dialogue_lead_remark, edt_dialogue_lead_amount, edt_dialogue_lead_assignee, edt_dialogue_lead_status, edt_dialogue_lead_onholddate, edt_dialogue_lead_reason;
    private TextView txt_dialogue_lead_status, txt_dialogue_lead_onholddate, txt_dialogue_lead_reason, tv_dialogue_lead_category, tv_dialogue_lead_product;
    private FragmentManager fragmentManager;
    /**
     * Created once in UIComponent with the current time and never moved, so every date picker in
     * this dialog opens on the day the dialog was built.
     */
    private Calendar calendar;
    private View itemView;
    private ConstraintLayout cl_dialogue_lead_catsub_lbl, cl_dialogue_lead_item_lbl;
    private RecyclerView rv_dialogue_lead_proitem_list;
    private LeadStatusItemAdapter leadStatusItemAdapter;
    private LeadStatusCategoryAdapter leadStatusCategoryAdapter;
    private Button btn_dialogue_lead_save, btn_dialogue_lead_cancel;
    /**
     * UserId and CompanyId come from shared preferences; leadid and leadstatus come from the
     * arguments. assignee_id and lost_reason_id stay null until a pick list fills them, and
     * ChangeLeadStatus sends "" in place of null.
     */
    private String UserId, CompanyId, leadstatus, assignee_id, lost_reason_id, leadid;

    /**
     * Popup tags are given to show() and matched case-insensitively against the tag argument of
     * onPopUpListDoneClick; that match is the only way a pick-list result finds its target field
     * or row.
     */
    public static final String Popup_Catesub_Reason = "Catesub_Reason";
    public static final String Popup_Item_Reason = "Item_Reason";
    public static final String Popup_Assignee = "Assignee";
    public static final String Popup_Reason = "Reason";
    public static final String Popup_Status = "Status";
    private CardView cv_dialogue_lead_status_view;
    /**
     * Row index whose reason picker was last opened. The pick-list result carries no position, so
     * onPopUpListDoneClick writes the chosen reason to these rows.
     */
    private int item_position = 0, catsub_position = 0;
    /**
     * Scratch accumulator for the won total. Each pass adds to it, writes the text and then resets
     * it to 0, so it must be zero before each pass or a previous sum would be carried over.
     */
    double amount_sum = 0;
    /**
     * Backing list handed to LeadStatusItemAdapter; setters on its elements reach the screen only
     * after notifyItemChanged, and the save request serializes it whole.
     */
    private ArrayList<GetLeadStatusDataEntity.Data.Item> arr_lead_status_item_list;
    /**
     * Backing list for LeadStatusCategoryAdapter; ChangeLeadStatus copies each element into the
     * request's category entries.
     */
    private ArrayList<GetLeadStatusDataEntity.Data.CategorygrList> arr_lead_status_catgory_list;
    /**
     * Lost-reason cache. It is empty until the first GetLeadLostReason reply with data, and while
     * it stays empty every reason touch triggers a new fetch.
     */
    private ArrayList<GetLeadLostReasonEntity.Data> arr_lead_status_reason_list;
    /**
     * Five status names in a fixed order built in init; adapters report a chosen status as an
     * index into this list, so the order must match what they display.
     */
    private ArrayList<String> arr_lead_status_list;
    /**
     * Holds at most one element, the single data object of the latest status-data reply, which the
     * reply handler then reads at index 0.
     */
    private ArrayList<GetLeadStatusDataEntity.Data> arr_lead_status_data_list;

    /**
     * Expects the bundle to carry "leadid" and "Status" strings; init reads both, and without them
     * the request sends a null lead id.
     */
    public static LeadStatusDialogNew newInstance(Bundle bundle) {
        LeadStatusDialogNew frag = new LeadStatusDialogNew();
        frag.setArguments(bundle);
        return frag;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before content is added, which is why this runs
        // ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_dialoguelead_status_new, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets only the inflated layout's own background show
        // around the card.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init must run before UIComponent, because UIComponent ends by sending the status-data
        // request built from UserId and leadid.
        init();
        UIComponent();
    }

    @Override
    public void onResume() {
        // The size is reapplied on each resume, making the dialog window fill the screen width and
        // height.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onResume();
    }

    /**
     * Reads the arguments and preferences and creates every list before any view or reply can
     * touch them. With no arguments, leadid and leadstatus stay null, the request sends leadid as
     * JSON null, and the Won/Lost lock in UIComponent is skipped.
     */
    private void init() {
        Bundle getarg = getArguments();
        if (getarg != null) {
            leadid = getarg.getString("leadid");
            leadstatus = getarg.getString("Status");
        }
        SharedPrefManager spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        arr_lead_status_data_list = new ArrayList<>();
        arr_lead_status_catgory_list = new ArrayList<>();
        arr_lead_status_item_list = new ArrayList<>();
        arr_lead_status_reason_list = new ArrayList<>();
        arr_lead_status_list = new ArrayList<>();
        // This order fixes the indices behind statusidpos in OnClickLeadItemStatus and
        // OnClickLeadCategoryStatus: 0 Won, 1 Lost, 2 Active, 3 On hold, 4 Not interested.
        arr_lead_status_list.add(Constants.LEAD_STATUS_WON);
        arr_lead_status_list.add(Constants.LEAD_STATUS_LOST);
        arr_lead_status_list.add(Constants.LEAD_STATUS_ACTIVE);
        arr_lead_status_list.add(Constants.LEAD_STATUS_ONHOLD);
        arr_lead_status_list.add(Constants.LEAD_STATUS_NOT_INTERESTED);
    }

    /**
     * Binds the views and hides every conditional part (status, hold date, reason, list headers
     * and labels) so the status-data reply alone decides what becomes visible, then sends that
     * request.
     */
    private void UIComponent() {
        cv_dialogue_lead_status_view = itemView.findViewById(R.id.cv_dialogue_lead_status_view);
        edt_dialogue_lead_date = itemView.findViewById(R.id.edt_dialogue_lead_date);
        // TYPE_NULL keeps the soft keyboard from opening, so a touch only opens the date picker
        // through onTouch.
        edt_dialogue_lead_date.setInputType(InputType.TYPE_NULL);
        calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added before formatting; in March the calendar
        // holds 2 and FormatDate receives 3.
        edt_dialogue_lead_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
        edt_dialogue_lead_date.setOnTouchListener(this);
        edt_dialogue_lead_remark = itemView.findViewById(R.id.edt_dialogue_lead_remark);
        edt_dialogue_lead_amount = itemView.findViewById(R.id.edt_dialogue_lead_amount);
        edt_dialogue_lead_assignee = itemView.findViewById(R.id.edt_dialogue_lead_assignee);
        edt_dialogue_lead_assignee.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_assignee.setOnTouchListener(this);
        edt_dialogue_lead_status = itemView.findViewById(R.id.edt_dialogue_lead_status);
        edt_dialogue_lead_status.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_status.setOnTouchListener(this);
        txt_dialogue_lead_status = itemView.findViewById(R.id.txt_dialogue_lead_status);
        // The lead-level status picker stays hidden unless the reply has non-null but empty item
        // and category lists; while hidden, its text is empty and the save falls back to
        // leadstatus.
        txt_dialogue_lead_status.setVisibility(View.GONE);
        edt_dialogue_lead_status.setVisibility(View.GONE);
        edt_dialogue_lead_onholddate = itemView.findViewById(R.id.edt_dialogue_lead_onholddate);
        edt_dialogue_lead_onholddate.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_onholddate.setOnTouchListener(this);
        txt_dialogue_lead_onholddate = itemView.findViewById(R.id.txt_dialogue_lead_onholddate);
        txt_dialogue_lead_onholddate.setVisibility(View.GONE);
        edt_dialogue_lead_onholddate.setVisibility(View.GONE);
        edt_dialogue_lead_reason = itemView.findViewById(R.id.edt_dialogue_lead_reason);
        edt_dialogue_lead_reason.setInputType(InputType.TYPE_NULL);
        edt_dialogue_lead_reason.setOnTouchListener(this);
        txt_dialogue_lead_reason = itemView.findViewById(R.id.txt_dialogue_lead_reason);
        txt_dialogue_lead_reason.setVisibility(View.GONE);
        edt_dialogue_lead_reason.setVisibility(View.GONE);
        tv_dialogue_lead_category = itemView.findViewById(R.id.tv_dialogue_lead_category);
        tv_dialogue_lead_product = itemView.findViewById(R.id.tv_dialogue_lead_product);
        tv_dialogue_lead_category.setVisibility(View.GONE);
        tv_dialogue_lead_product.setVisibility(View.GONE);
        cl_dialogue_lead_catsub_lbl = itemView.findViewById(R.id.cl_dialogue_lead_catsub_lbl);
        cl_dialogue_lead_item_lbl = itemView.findViewById(R.id.cl_dialogue_lead_item_lbl);
        cl_dialogue_lead_catsub_lbl.setVisibility(View.GONE);
        cl_dialogue_lead_item_lbl.setVisibility(View.GONE);
        btn_dialogue_lead_save = itemView.findViewById(R.id.btn_dialogue_lead_save);
        btn_dialogue_lead_save.setOnClickListener(this);
        btn_dialogue_lead_cancel = itemView.findViewById(R.id.btn_dialogue_lead_cancel);
        btn_dialogue_lead_cancel.setOnClickListener(this);
        cl_dialogue_lead_item_lbl = itemView.findViewById(R.id.cl_dialogue_lead_item_lbl);
        rv_dialogue_lead_proitem_list = itemView.findViewById(R.id.rv_dialogue_lead_proitem_list);
        LinearLayoutManager tasksLayoutManager = new LinearLayoutManager(getActivity());
        tasksLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_dialogue_lead_proitem_list.setLayoutManager(tasksLayoutManager);

        // Sent only after every view is bound, because the reply handler changes their visibility
        // and adapters.
        GetLeadStatusData();

        // A lead already Won or Lost opens read-only: every field under the card is disabled, then
        // Cancel alone is turned back on so the dialog can still be closed.
        if (!Smart.isStringNullOrEmpty(leadstatus) && (leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_WON) || leadstatus.equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
            Smart.EnableDisableAllFields(cv_dialogue_lead_status_view, false);
            btn_dialogue_lead_cancel.setEnabled(true);
        }
    }

    /**
     * Posts {"userid", "leadid"} as JSON; the reply arrives in the three-argument OnResponse under
     * GET_LEAD_STATUS_DATA_URL_CODE. An exception is only printed, so the form stays in its hidden
     * initial state.
     */
    private void GetLeadStatusData() {
        // serializeNulls writes a missing id as JSON null instead of dropping the key; pretty
        // printing only adds whitespace.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("userid", UserId);
        dataMap.put("leadid", leadid);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(dataMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Lead/GetLeadStatusData/DeviceType=Android", body, WebURLCode.GET_LEAD_STATUS_DATA_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                // The picker opens on the dialog's creation day, and setMinDate(now) blocks days
                // before today.
                case R.id.edt_dialogue_lead_date:
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // The picker's month is zero-based, hence the +1 before formatting,
                            // matching UIComponent.
                            edt_dialogue_lead_date.setText(DateTimeUtils.FormatDate(dayOfMonth, month + 1, year));
                        }
                    }, year, month, dayOfMonth);
                    dialog.getDatePicker().setMinDate(new Date().getTime());
                    dialog.show();
                    break;
                case R.id.edt_dialogue_lead_onholddate:
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            edt_dialogue_lead_onholddate.setText(DateTimeUtils.FormatDate(dayOfMonth, month + 1, year));
                        }
                    }, year, month, dayOfMonth);
                    dialog1.getDatePicker().setMinDate(new Date().getTime());
                    dialog1.show();
                    break;
                case R.id.edt_dialogue_lead_assignee:
                    // Reads local person records whose Name is not 'Select'; each entry shows the
                    // Name and carries PersonID as the key that onPopUpListDoneClick stores in
                    // assignee_id.
                    ArrayList<TabPersonMaster> list_person = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    ArrayList<PopUpKeyValue> personlist = new ArrayList<>();
                    for (int i = 0; i < list_person.size(); i++) {
                        personlist.add(new PopUpKeyValue(list_person.get(i).Name, list_person.get(i).PersonID, false));
                    }
                    PopUpListWithSearch assignpopupList = PopUpListWithSearch.newInstance(personlist, "");
                    assignpopupList.setCancelable(true);
                    assignpopupList.show(getActivity().getFragmentManager(), Popup_Assignee);
                    break;
                case R.id.edt_dialogue_lead_reason:
                    // Uses the cached reasons when present; otherwise it fetches them, and
                    // Constants.Reason as the sub-request makes the reply open the Popup_Reason
                    // list itself.
                    if (arr_lead_status_reason_list.size() > 0) {
                        ArrayList<PopUpKeyValue> reasonlist = new ArrayList<>();
                        for (int i = 0; i < arr_lead_status_reason_list.size(); i++) {
                            reasonlist.add(new PopUpKeyValue(arr_lead_status_reason_list.get(i).getReason(), arr_lead_status_reason_list.get(i).getId(), false));
                        }
                        PopUpListWithSearch popupList = PopUpListWithSearch.newInstance(reasonlist, "");
                        popupList.setCancelable(true);
                        popupList.show(getActivity().getFragmentManager(), Popup_Reason);
                    } else {
                        GetLeadLostReason(Constants.Reason);
                    }
                    break;
                case R.id.edt_dialogue_lead_status:
                    // Same five statuses in the same order as arr_lead_status_list, with name and
                    // key equal, so onPopUpListDoneClick receives the status name as selectedName.
                    ArrayList<PopUpKeyValue> statuslist = new ArrayList<>();
                    statuslist.add(new PopUpKeyValue(Constants.LEAD_STATUS_WON, Constants.LEAD_STATUS_WON, false));
                    statuslist.add(new PopUpKeyValue(Constants.LEAD_STATUS_LOST, Constants.LEAD_STATUS_LOST, false));
                    statuslist.add(new PopUpKeyValue(Constants.LEAD_STATUS_ACTIVE, Constants.LEAD_STATUS_ACTIVE, false));
                    statuslist.add(new PopUpKeyValue(Constants.LEAD_STATUS_ONHOLD, Constants.LEAD_STATUS_ONHOLD, false));
                    statuslist.add(new PopUpKeyValue(Constants.LEAD_STATUS_NOT_INTERESTED, Constants.LEAD_STATUS_NOT_INTERESTED, false));
                    PopUpListWithSearch assignpopupList1 = PopUpListWithSearch.newInstance(statuslist, "");
                    assignpopupList1.setCancelable(true);
                    assignpopupList1.show(getActivity().getFragmentManager(), Popup_Status);
                    break;
            }
        }
        return false;
    }

    /**
     * Posts {"CompanyId"} and passes pev along with the request; the four-argument OnResponse
     * compares its subRequestId against Constants.Reason, "Item" and "Category" to pick which
     * popup to open. Each caller passes one of those three values.
     */
    private void GetLeadLostReason(String pev) {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("CompanyId", CompanyId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(dataMap));
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Lead/GetLeadLostReason/DeviceType=Android", body, WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE, pev);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestId, String subRequestId, final String rawResponse) {
        switch (requestId) {
            case WebURLCode.GET_LEAD_STATUS_DATA_URL_CODE:
                if (!Smart.isStringNullOrEmpty(rawResponse)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply whose statuscode is false, or whose data object is null,
                                // leaves the form unchanged.
                                GetLeadStatusDataEntity Entity = Smart.GetGSON().fromJson(rawResponse, GetLeadStatusDataEntity.class);
                                if (Entity.statuscode) {
                                    if (Entity.getArr_data() != null) {
                                        arr_lead_status_data_list.clear();
                                        // Clearing first keeps exactly one data object in the
                                        // list, so index 0 is always the one just received.
                                        arr_lead_status_data_list.add(Entity.getArr_data());
                                        if (arr_lead_status_data_list.get(0).getArr_item_list() != null) {
                                            if (arr_lead_status_data_list.get(0).getArr_item_list().size() > 0) {
                                                // With rows present the amount is derived from them,
                                                // so manual editing is turned off.
                                                edt_dialogue_lead_amount.setEnabled(false);
                                                arr_lead_status_item_list.clear();
                                                arr_lead_status_item_list.addAll(arr_lead_status_data_list.get(0).getArr_item_list());
                                                ArrayList<Boolean> status_value = new ArrayList<>();
                                                for (int i = 0; i < arr_lead_status_item_list.size(); i++) {
                                                    // Only Won rows add to the total; a null, empty or
                                                    // zero estimation counts as "0". With rows Won 1200,
                                                    // Lost 300 and Won "", the sum is 1200 + 0 and the
                                                    // field shows "1200.0".
                                                    if (arr_lead_status_item_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                                                        amount_sum = amount_sum + Double.parseDouble(String.valueOf((Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_status_item_list.get(i).getTotalestimation())) ? "0" : arr_lead_status_item_list.get(i).getTotalestimation())));
                                                    }
                                                    // Builds one flag per row, in the same order as the
                                                    // list: true for rows already Won or Lost, false for
                                                    // any other status.
                                                    if (!(arr_lead_status_item_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON) || arr_lead_status_item_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
                                                        status_value.add(false);
                                                    } else {
                                                        status_value.add(true);
                                                    }
                                                }
                                                // The adapter receives the backing list itself, so
                                                // later setters on its elements appear once
                                                // notifyItemChanged is called for that row.
                                                leadStatusItemAdapter = new LeadStatusItemAdapter(getActivity(), arr_lead_status_item_list, arr_lead_status_list, status_value, leadstatus);
                                                rv_dialogue_lead_proitem_list.setAdapter(leadStatusItemAdapter);

                                                // Item mode shows the item header and product label
                                                // and hides the category ones; category mode below
                                                // does the reverse.
                                                cl_dialogue_lead_catsub_lbl.setVisibility(View.GONE);
                                                cl_dialogue_lead_item_lbl.setVisibility(View.VISIBLE);
                                                tv_dialogue_lead_category.setVisibility(View.GONE);
                                                tv_dialogue_lead_product.setVisibility(View.VISIBLE);

                                                edt_dialogue_lead_amount.setText(String.valueOf(amount_sum));
                                                // Reset so the next recomputation in
                                                // OnClickLeadItemStatus starts at zero.
                                                amount_sum = 0;
                                            } else if (arr_lead_status_data_list.get(0).getArr_categorygrlist() != null) {
                                                if (arr_lead_status_data_list.get(0).getArr_categorygrlist().size() > 0) {
                                                    // Same flow as the item branch, but over categories
                                                    // using categoryestimation; in the Won-or-Lost flag,
                                                    // true again means the row is already closed.
                                                    edt_dialogue_lead_amount.setEnabled(false);
                                                    arr_lead_status_catgory_list.clear();
                                                    arr_lead_status_catgory_list.addAll(arr_lead_status_data_list.get(0).getArr_categorygrlist());
                                                    ArrayList<Boolean> status_value = new ArrayList<>();
                                                    for (int i = 0; i < arr_lead_status_catgory_list.size(); i++) {
                                                        if (arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                                                            amount_sum = amount_sum + Double.parseDouble(String.valueOf((Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_status_catgory_list.get(i).getCategoryestimation())) ? "0" : arr_lead_status_catgory_list.get(i).getCategoryestimation())));
                                                        }
                                                        if (!(arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON) || arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
                                                            status_value.add(false);
                                                        } else {
                                                            status_value.add(true);
                                                        }
                                                    }
                                                    leadStatusCategoryAdapter = new LeadStatusCategoryAdapter(getActivity(), arr_lead_status_catgory_list, arr_lead_status_list, status_value, leadstatus);
                                                    rv_dialogue_lead_proitem_list.setAdapter(leadStatusCategoryAdapter);

                                                    cl_dialogue_lead_catsub_lbl.setVisibility(View.VISIBLE);
                                                    cl_dialogue_lead_item_lbl.setVisibility(View.GONE);
                                                    tv_dialogue_lead_category.setVisibility(View.VISIBLE);
                                                    tv_dialogue_lead_product.setVisibility(View.GONE);

                                                    edt_dialogue_lead_amount.setText(String.valueOf(amount_sum));
                                                    amount_sum = 0;
                                                } else {
                                                    edt_dialogue_lead_amount.setEnabled(true);
                                                    txt_dialogue_lead_status.setVisibility(View.VISIBLE);
                                                    edt_dialogue_lead_status.setVisibility(View.VISIBLE);

                                                    cl_dialogue_lead_catsub_lbl.setVisibility(View.GONE);
                                                    cl_dialogue_lead_item_lbl.setVisibility(View.GONE);
                                                    tv_dialogue_lead_category.setVisibility(View.GONE);
                                                    tv_dialogue_lead_product.setVisibility(View.GONE);
                                                }
                                            } else {
                                                edt_dialogue_lead_amount.setEnabled(true);
                                                txt_dialogue_lead_reason.setVisibility(View.VISIBLE);
                                                edt_dialogue_lead_reason.setVisibility(View.VISIBLE);

                                                cl_dialogue_lead_catsub_lbl.setVisibility(View.GONE);
                                                cl_dialogue_lead_item_lbl.setVisibility(View.GONE);
                                                tv_dialogue_lead_category.setVisibility(View.GONE);
                                                tv_dialogue_lead_product.setVisibility(View.GONE);
                                            }
                                        } else if (arr_lead_status_data_list.get(0).getArr_categorygrlist()!= null) {
                                            if (arr_lead_status_data_list.get(0).getArr_categorygrlist().size() > 0) {
                                                // Duplicates the category handling above: Won
                                                // estimations are summed into amount_sum, row flags
                                                // are built, and the category adapter and labels are
                                                // set.
                                                edt_dialogue_lead_amount.setEnabled(false);
                                                arr_lead_status_catgory_list.clear();
                                                arr_lead_status_catgory_list.addAll(arr_lead_status_data_list.get(0).getArr_categorygrlist());
                                                ArrayList<Boolean> status_value = new ArrayList<>();
                                                for (int i = 0; i < arr_lead_status_catgory_list.size(); i++) {
                                                    if (arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                                                        amount_sum = amount_sum + Double.parseDouble(String.valueOf((Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_status_catgory_list.get(i).getCategoryestimation())) ? "0" : arr_lead_status_catgory_list.get(i).getCategoryestimation())));
                                                    }
                                                    if (!(arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON) || arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST))) {
                                                        status_value.add(false);
                                                    } else {
                                                        status_value.add(true);
                                                    }

                                                }
                                                leadStatusCategoryAdapter = new LeadStatusCategoryAdapter(getActivity(), arr_lead_status_catgory_list, arr_lead_status_list, status_value, leadstatus);
                                                rv_dialogue_lead_proitem_list.setAdapter(leadStatusCategoryAdapter);

                                                cl_dialogue_lead_catsub_lbl.setVisibility(View.VISIBLE);
                                                cl_dialogue_lead_item_lbl.setVisibility(View.GONE);
                                                tv_dialogue_lead_category.setVisibility(View.VISIBLE);
                                                tv_dialogue_lead_product.setVisibility(View.GONE);

                                                edt_dialogue_lead_amount.setText(String.valueOf(amount_sum));
                                                amount_sum = 0;
                                            }
                                        } else {
                                            edt_dialogue_lead_amount.setEnabled(true);
                                            txt_dialogue_lead_reason.setVisibility(View.VISIBLE);
                                            edt_dialogue_lead_reason.setVisibility(View.VISIBLE);

                                            cl_dialogue_lead_catsub_lbl.setVisibility(View.GONE);
                                            cl_dialogue_lead_item_lbl.setVisibility(View.GONE);
                                            tv_dialogue_lead_category.setVisibility(View.GONE);
                                            tv_dialogue_lead_product.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            // On success it shows a confirmation toast, records RESULT_OK and dismisses. On
            // failure it shows the server's errordata message and the dialog stays open for
            // another attempt.
            case WebURLCode.CHANGE_LEAD_STATUS_URL_CODE:
                if (!Smart.isStringNullOrEmpty(rawResponse)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final BaseEntity Entity = Smart.GetGSON().fromJson(rawResponse, BaseEntity.class);
                                if (Entity.statuscode) {
                                    CustomToast.makeText(getActivity(), getString(R.string.Saved_Successfully), Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                    // The result is recorded before dismissing, and Cancel follows
                                    // the same order with RESULT_CANCELED.
                                    setResult(Activity.RESULT_OK);
                                    getDialog().dismiss();
                                } else {
                                    CustomToast.makeText(getActivity(), Entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String selectedName, String id, String tag) {
        if (tag.equalsIgnoreCase(Popup_Assignee)) {
            edt_dialogue_lead_assignee.setText(selectedName);
            // The id, not the shown name, is what ChangeLeadStatus sends for the assignee.
            assignee_id = id;
        }
        if (tag.equalsIgnoreCase(Popup_Reason)) {
            edt_dialogue_lead_reason.setText(selectedName);
            lost_reason_id = id;
        }
        if (tag.equalsIgnoreCase(Popup_Status)) {
            edt_dialogue_lead_status.setText(selectedName);
            // Lost shows the reason field and hides the hold date, On hold does the reverse, and
            // any other status hides both. Values already picked in a hidden field stay in place.
            if (selectedName.equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
                txt_dialogue_lead_reason.setVisibility(View.VISIBLE);
                edt_dialogue_lead_reason.setVisibility(View.VISIBLE);
                txt_dialogue_lead_onholddate.setVisibility(View.GONE);
                edt_dialogue_lead_onholddate.setVisibility(View.GONE);
            } else if (edt_dialogue_lead_status.getText().toString().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                txt_dialogue_lead_onholddate.setVisibility(View.VISIBLE);
                edt_dialogue_lead_onholddate.setVisibility(View.VISIBLE);
                txt_dialogue_lead_reason.setVisibility(View.GONE);
                edt_dialogue_lead_reason.setVisibility(View.GONE);
            } else {
                txt_dialogue_lead_onholddate.setVisibility(View.GONE);
                edt_dialogue_lead_onholddate.setVisibility(View.GONE);
                txt_dialogue_lead_reason.setVisibility(View.GONE);
                edt_dialogue_lead_reason.setVisibility(View.GONE);
            }
        }
        if (tag.equalsIgnoreCase(Popup_Item_Reason)) {
            // Writes to the row saved by OnClickLeadItemReason, then redraws only that row.
            arr_lead_status_item_list.get(item_position).setReasonid(id);
            arr_lead_status_item_list.get(item_position).setReasonname(selectedName);
            leadStatusItemAdapter.notifyItemChanged(item_position);

        }
        if (tag.equalsIgnoreCase(Popup_Catesub_Reason)) {
            // Writes to the category row saved by OnClickLeadCategoryReason and redraws it.
            arr_lead_status_catgory_list.get(catsub_position).setReasonid(id);
            arr_lead_status_catgory_list.get(catsub_position).setReasonname(selectedName);
            leadStatusCategoryAdapter.notifyItemChanged(catsub_position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_lead_save:
                ChangeLeadStatus();
                break;
            case R.id.btn_dialogue_lead_cancel:
                setResult(Activity.RESULT_CANCELED);
                getDialog().dismiss();
                break;
        }
    }

    private boolean Validate() {

        return false;
    }

    /**
     * Collects the form, every category row and every item row into one
     * ChangeLeadStatusRequestEntity and posts it. The reply arrives in OnResponse under
     * CHANGE_LEAD_STATUS_URL_CODE, and an IOException is only printed.
     */
    private void ChangeLeadStatus() {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        String status = edt_dialogue_lead_status.getText().toString();
        String onholddate = "";
        // A hold date is sent only when the lead-level status field reads On hold; it is converted
        // from dd/MM/yyyy to yyyy-MM-dd, and is "" otherwise.
        if (!Smart.isStringNullOrEmpty(status)) {
            if (edt_dialogue_lead_status.getText().toString().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                onholddate = DateTimeUtils.ConvertDateFormat(edt_dialogue_lead_onholddate.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd");
            }
        }
        ArrayList<ChangeLeadStatusRequestEntity.CategorygrList> categorygrLists = new ArrayList<>();
        ChangeLeadStatusRequestEntity model;
        // Each category row is copied field by field, including its current status, estimation,
        // reason id and hold date as set through the adapter callbacks and pickers.
        if (arr_lead_status_catgory_list != null && arr_lead_status_catgory_list.size() > 0) {
            for (int i = 0; i < arr_lead_status_catgory_list.size(); i++) {
                categorygrLists.add(new ChangeLeadStatusRequestEntity.CategorygrList(arr_lead_status_catgory_list.get(i).getLeadcategoryid(), arr_lead_status_catgory_list.get(i).getCategoryid(), arr_lead_status_catgory_list.get(i).getCategoryname(), arr_lead_status_catgory_list.get(i).getSubcategoryid(), arr_lead_status_catgory_list.get(i).getSubcategoryname(),
                        arr_lead_status_catgory_list.get(i).getCategoryestimation(), arr_lead_status_catgory_list.get(i).getCategorystatus(), arr_lead_status_catgory_list.get(i).getReasonid(), arr_lead_status_catgory_list.get(i).getHolddate()));

            }
        }
        // Item rows are serialized with the same null-keeping Gson. If there are no items the
        // array is "[]", and the request then carries "" in its place.
        JsonArray jsonArray = new JsonParser().parse(gson.toJson(arr_lead_status_item_list)).getAsJsonArray();
        // Empty inputs are replaced with defaults: amount becomes "0", remark "", and assignee and
        // reason ids "". An empty status field, which is the case whenever it was never shown,
        // sends the leadstatus that came in the arguments.
        model = new ChangeLeadStatusRequestEntity(Smart.isStringNullOrEmpty(edt_dialogue_lead_amount.getText().toString()) ? "0" : edt_dialogue_lead_amount.getText().toString(), CompanyId, "", "", "", leadid, "", "", onholddate, UserId, Smart.isStringNullOrEmpty(edt_dialogue_lead_remark.getText().toString()) ? "" : edt_dialogue_lead_remark.getText().toString(),
                Smart.isStringNullOrEmpty(edt_dialogue_lead_status.getText().toString()) ? leadstatus : edt_dialogue_lead_status.getText().toString(), Smart.isStringNullOrEmpty(assignee_id) ? "" : assignee_id,
                Smart.isStringNullOrEmpty(lost_reason_id) ? "" : lost_reason_id, (!jsonArray.toString().equalsIgnoreCase("[]") ? jsonArray.toString() : ""), categorygrLists);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(model));
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Lead/ChangeLeadStatus", body, WebURLCode.CHANGE_LEAD_STATUS_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnClickLeadItemReason(int position, Context context) {
        item_position = position;
        Activity mActivity = (Activity) context;
        if (!Smart.isStringNullOrEmpty(arr_lead_status_item_list.get(position).getCategorystatus())) {
            if (arr_lead_status_item_list.get(position).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
                if (arr_lead_status_reason_list.size() > 0) {
                    ArrayList<PopUpKeyValue> reasonlist = new ArrayList<>();
                    for (int i = 0; i < arr_lead_status_reason_list.size(); i++) {
                        reasonlist.add(new PopUpKeyValue(arr_lead_status_reason_list.get(i).getReason(), arr_lead_status_reason_list.get(i).getId(), false));
                    }
                    PopUpListWithSearch assignpopupList = PopUpListWithSearch.newInstance(reasonlist, "");
                    assignpopupList.setCancelable(true);
                    assignpopupList.show(mActivity.getFragmentManager(), Popup_Item_Reason);
                } else {
                    GetLeadLostReason("Item");
                }
            } else if (arr_lead_status_item_list.get(position).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // FormatDate's output is parsed with the pattern dd/MM/yyyy and rewritten
                        // as yyyy-MM-dd before it is stored on the row, so the two formats must
                        // agree. The row written is the one in item_position.
                        arr_lead_status_item_list.get(item_position).setHolddate(DateTimeUtils.ConvertDateFormat(DateTimeUtils.FormatDate(dayOfMonth, month + 1, year), "dd/MM/yyyy", "yyyy-MM-dd"));
                        leadStatusItemAdapter.notifyItemChanged(item_position);
                    }
                }, year, month, dayOfMonth);
                dialog.getDatePicker().setMinDate(new Date().getTime());
                dialog.show();
            }
        }
    }

    @Override
    public void OnResponse(String requestId, String subRequestId, String TagId, final String rawResponse) {
        switch (requestId) {
            case WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE:
                if (!Smart.isStringNullOrEmpty(rawResponse)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final GetLeadLostReasonEntity Entity = Smart.GetGSON().fromJson(rawResponse, GetLeadLostReasonEntity.class);
                                if (Entity.statuscode) {
                                    if (Entity.getArr_data() != null && Entity.getArr_data().size() > 0) {
                                        arr_lead_status_reason_list.clear();
                                        arr_lead_status_reason_list.addAll(Entity.getArr_data());
                                        ArrayList<PopUpKeyValue> reasonlist = new ArrayList<>();
                                        for (int i = 0; i < arr_lead_status_reason_list.size(); i++) {
                                            reasonlist.add(new PopUpKeyValue(arr_lead_status_reason_list.get(i).getReason(), arr_lead_status_reason_list.get(i).getId(), false));
                                        }
                                        PopUpListWithSearch popupList = PopUpListWithSearch.newInstance(reasonlist, "");
                                        popupList.setCancelable(true);
                                        // The sub-request value given to GetLeadLostReason decides
                                        // the popup tag, which in turn decides where
                                        // onPopUpListDoneClick stores the chosen reason.
                                        if (subRequestId.equals(Constants.Reason)) {
                                            popupList.show(getActivity().getFragmentManager(), Popup_Reason);
                                        } else if (subRequestId.equals("Item")) {
                                            popupList.show(getActivity().getFragmentManager(), Popup_Item_Reason);
                                        } else if (subRequestId.equals("Category")) {
                                            popupList.show(getActivity().getFragmentManager(), Popup_Catesub_Reason);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void OnClickLeadCategoryReason(int position, Context context) {
        catsub_position = position;
        Activity mActivity = (Activity) context;
        if (!Smart.isStringNullOrEmpty(arr_lead_status_catgory_list.get(position).getCategorystatus())) {
            if (arr_lead_status_catgory_list.get(position).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
                if (arr_lead_status_reason_list.size() > 0) {

                    ArrayList<PopUpKeyValue> reasonlist = new ArrayList<>();
                    for (int i = 0; i < arr_lead_status_reason_list.size(); i++) {
                        reasonlist.add(new PopUpKeyValue(arr_lead_status_reason_list.get(i).getReason(), arr_lead_status_reason_list.get(i).getId(), false));
                    }
                    PopUpListWithSearch assignpopupList = PopUpListWithSearch.newInstance(reasonlist, "");
                    assignpopupList.setCancelable(true);
                    assignpopupList.show(mActivity.getFragmentManager(), Popup_Catesub_Reason);
                } else {
                    GetLeadLostReason("Category");
                }
            } else if (arr_lead_status_catgory_list.get(position).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Uses the position captured when this picker opened, so the date lands on
                        // the row that was tapped; it is stored in yyyy-MM-dd form like item hold
                        // dates.
                        arr_lead_status_catgory_list.get(position).setHolddate(DateTimeUtils.ConvertDateFormat(DateTimeUtils.FormatDate(dayOfMonth, month + 1, year), "dd/MM/yyyy", "yyyy-MM-dd"));
                        leadStatusCategoryAdapter.notifyItemChanged(position);
                    }
                }, year, month, dayOfMonth);
                dialog.getDatePicker().setMinDate(new Date().getTime());
                dialog.show();
            }
        }
    }

    @Override
    public void OnClickLeadItemStatus(int statusidpos, int pos) {
        arr_lead_status_list.get(statusidpos);
        arr_lead_status_item_list.get(pos).setCategorystatus(arr_lead_status_list.get(statusidpos));
        leadStatusItemAdapter.notifyItemChanged(pos);

        for (int i = 0; i < arr_lead_status_item_list.size(); i++) {
            if (arr_lead_status_item_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                amount_sum = amount_sum + Double.parseDouble(String.valueOf((Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_status_item_list.get(i).getTotalestimation())) ? "0" : arr_lead_status_item_list.get(i).getTotalestimation())));
            }
        }

        // The total is formatted with Constants.TWO_DOTS, not with the String.valueOf form used
        // when the list first loads, and amount_sum is then reset for the next pass.
        edt_dialogue_lead_amount.setText(String.format(Constants.TWO_DOTS, amount_sum));
        amount_sum = 0;

    }

    @Override
    public void OnClickLeadCategoryStatus(int statusidpos, int pos) {
        arr_lead_status_list.get(statusidpos);
        arr_lead_status_catgory_list.get(pos).setCategorystatus(arr_lead_status_list.get(statusidpos));
        leadStatusCategoryAdapter.notifyItemChanged(pos);

        for (int i = 0; i < arr_lead_status_catgory_list.size(); i++) {
            if (arr_lead_status_catgory_list.get(i).getCategorystatus().equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
                amount_sum = amount_sum + Double.parseDouble(String.valueOf((Smart.isStringNullOrEmptyOrZero(String.valueOf(arr_lead_status_catgory_list.get(i).getCategoryestimation())) ? "0" : arr_lead_status_catgory_list.get(i).getCategoryestimation())));
            }

        }
        edt_dialogue_lead_amount.setText(String.format(Constants.TWO_DOTS, amount_sum));
        amount_sum = 0;
    }
}
