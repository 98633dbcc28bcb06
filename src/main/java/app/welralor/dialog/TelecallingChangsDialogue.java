/*
 * A dialog that edits one field of a telecalling record: its status, follow-up date and note,
 * assignee, due date, comment, or item. The "Type" argument decides which input group is shown.
 * onViewCreated reads the user and company ids from shared preferences, then hides every group and
 * reveals only the one that matches the type. Touching a field opens a date picker, or a
 * searchable list filled from local tables or from the status web call. List choices come back
 * through onPopUpListDoneClick, which stores the chosen ids in fields. Save hands an id, value and
 * type to the host activity through OnClickSaveChanges and then dismisses the dialog.
 */
package app.welralor.dialog;

import android.app.DatePickerDialog;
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

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCategoryMaster;
import app.welralor.SalesDatabaseManager.TabProductMaster;
import app.welralor.SalesDatabaseManager.TabSubCategoryMaster;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabBrandMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.entities.GetTeleCallingStatusEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The fragment is its own touch, click, list-selection and web-response handler. Every field, both
 * buttons, every popup and the status reply all route into the methods below.
 */
public class TelecallingChangsDialogue extends DialogFragmentResultable implements View.OnTouchListener, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse {

    /**
     * Root of the inflated layout. Every findViewById in UIComponent goes through it, so
     * UIComponent can only run after onCreateView has set it.
     */
    private View itemView;
    private TextView tv_dialogue_telecalling_changes;
    private EditText edt_dialogue_telecalling_changes_assignee, edt_dialogue_telecalling_changes_items, edt_dialogue_telecalling_changes_followup_date, edt_dialogue_telecalling_changes_followup_date_comment, edt_dialogue_telecalling_changes_status, edt_dialogue_telecalling_changes_comment;
    /**
     * These are read from the arguments in UIComponent. type selects the visible group and the
     * branch onClick takes. id is the fallback id sent when nothing new is picked, and value is
     * the current value shown in the field.
     */
    private String type, id, value;
    private Button btn_dialogue_telecalling_changes_save, btn_dialogue_telecalling_changes_close;
    private TextView lbl_dialogue_telecalling_changes_end_date, lbl_dialogue_telecalling_changes_assignee, lbl_dialogue_telecalling_changes_items, lbl_dialogue_telecalling_changes_followup_date, lbl_dialogue_telecalling_changes_followup_date_comment, lbl_dialogue_telecalling_changes_status, lbl_dialogue_telecalling_changes_comment;
    private EditText edt_dialogue_telecalling_changes_end_date;
    private FragmentManager fragmentManager;
    private TextView lbl_dialogue_telecalling_changes_brand, lbl_dialogue_telecalling_changes_category, lbl_dialogue_telecalling_changes_sub_category, lbl_dialogue_telecalling_changes_product;
    private EditText edt_dialogue_telecalling_changes_brand, edt_dialogue_telecalling_changes_category, edt_dialogue_telecalling_changes_sub_category, edt_dialogue_telecalling_changes_product;
    /**
     * Set by list selections in onPopUpListDoneClick. category_id limits the sub-category list,
     * and all four shape the product query in onTouch.
     */
    private String brand_id, category_id, sub_category_id, product_id;
    /**
     * assignee_id and status_id hold the ids of the picked person and status. UserId and CompanyId
     * are loaded by init and posted by GetTeleCallingStatus.
     */
    private String assignee_id, UserId, CompanyId, status_id;
    /**
     * Each constant is used as the fragment tag when a list is shown and comes back as POP_ID.
     * onPopUpListDoneClick compares the assignee and status tags ignoring case, and the other four
     * exactly.
     */
    private final String POPUP_STATUS = "popup_status";
    private final String POPUP_ASSIGNEE = "popup_assignee";
    private final String POPUP_BRAND = "popup_brand";
    private final String POPUP_CATEGORY = "popup_category";
    private final String POPUP_SUBCATEGORY = "popup_subcategory";
    private final String POPUP_PRODUCT = "popup_product";
    /**
     * Created once in UIComponent, so every "today" default and the follow-up start tag use the
     * moment the view was built, not the moment of a touch.
     */
    private Calendar calendar;
    /**
     * The status list starts empty in UIComponent and is filled only by the web reply. The brand,
     * category, sub-category and product lists are rebuilt from local tables on each touch.
     */
    ArrayList<PopUpKeyValue> arrayList_status, arrayList_category, arrayList_sub_category, arrayList_brand, arrayList_product;


    /**
     * The host activity must implement this, because onClick casts getActivity() to it. What Id
     * and Value carry depends on Type, as traced in onClick.
     */
    public interface OnClickSaveChanges {
        public void onSaveClick(String Id, String Value, String Type);
    }

    /**
     * Fragments re-created by the framework are built through a public no-argument constructor, so
     * state has to travel in the arguments bundle.
     */
    public TelecallingChangsDialogue() {
    }

    /**
     * The bundle becomes the fragment's arguments. UIComponent reads the keys Constants.Type, "id"
     * and "Value" from it.
     */
    public static TelecallingChangsDialogue newInstance(Bundle bundle) {
        TelecallingChangsDialogue fragment = new TelecallingChangsDialogue();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Date pickers are shown on this manager; when it is not set (as in a dialog the system
     * re-created), the activity's support fragment manager is used.
     */
    public void setFragmentManager(FragmentManager fragmentManager) { //pass fragment manager object
        this.fragmentManager = fragmentManager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar before the inflated layout becomes the window's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The inflated view is kept in itemView so UIComponent can look up every control later.
        itemView = inflater.inflate(R.layout.card_dialogue_telecalling_changes, container, true);
        return itemView;
    }

    /**
     * Order matters here. init loads the ids before anything can call the web service, and
     * fragmentManager is resolved before a date field can be touched. The cast assumes the host is
     * a FragmentActivity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background means only the inflated layout draws, with no default
        // dialog frame around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
        if (fragmentManager == null) fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        UIComponent();
    }

    @Override
    public void onResume() {
        // Sets the window size on every resume so the dialog spans the screen width while its
        // height follows the content.
        final Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }


    public void init() {
        // A missing preference yields an empty string, and that empty value is posted as-is in the
        // status request.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        calendar = Calendar.getInstance();

        tv_dialogue_telecalling_changes = itemView.findViewById(R.id.tv_dialogue_telecalling_changes);
        lbl_dialogue_telecalling_changes_end_date = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_end_date);

        // Every label and field group starts hidden. The type checks below make exactly the
        // matching group visible again.
        lbl_dialogue_telecalling_changes_end_date.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_end_date = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_end_date);
        edt_dialogue_telecalling_changes_end_date.setVisibility(View.GONE);

        lbl_dialogue_telecalling_changes_assignee = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_assignee);

        lbl_dialogue_telecalling_changes_assignee.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_assignee = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_assignee);
        edt_dialogue_telecalling_changes_assignee.setVisibility(View.GONE);
        // Selects the whole current text of the field, from position 0 to its length.
        edt_dialogue_telecalling_changes_assignee.setSelection(0, edt_dialogue_telecalling_changes_assignee.getText().length());

        lbl_dialogue_telecalling_changes_items = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_items);
        lbl_dialogue_telecalling_changes_items.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_items = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_items);
        edt_dialogue_telecalling_changes_items.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_items.setSelection(0, edt_dialogue_telecalling_changes_items.getText().length());

        lbl_dialogue_telecalling_changes_followup_date = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_followup_date);
        lbl_dialogue_telecalling_changes_followup_date.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_followup_date = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_followup_date);
        edt_dialogue_telecalling_changes_followup_date.setVisibility(View.GONE);

        lbl_dialogue_telecalling_changes_followup_date_comment = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_followup_date_comment);
        lbl_dialogue_telecalling_changes_followup_date_comment.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_followup_date_comment = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_followup_date_comment);
        edt_dialogue_telecalling_changes_followup_date_comment.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_followup_date_comment.setSelection(0, edt_dialogue_telecalling_changes_followup_date_comment.getText().length());

        lbl_dialogue_telecalling_changes_comment = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_comment);
        lbl_dialogue_telecalling_changes_comment.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_comment = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_comment);
        edt_dialogue_telecalling_changes_comment.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_comment.setSelection(0, edt_dialogue_telecalling_changes_comment.getText().length());

        lbl_dialogue_telecalling_changes_status = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_status);
        lbl_dialogue_telecalling_changes_status.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_status = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_status);
        edt_dialogue_telecalling_changes_status.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_status.setSelection(0, edt_dialogue_telecalling_changes_status.getText().length());

        lbl_dialogue_telecalling_changes_brand = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_brand);
        lbl_dialogue_telecalling_changes_brand.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_brand = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_brand);
        edt_dialogue_telecalling_changes_brand.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_brand.setSelection(0, edt_dialogue_telecalling_changes_brand.getText().length());

        lbl_dialogue_telecalling_changes_category = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_category);
        lbl_dialogue_telecalling_changes_category.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_category = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_category);
        edt_dialogue_telecalling_changes_category.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_category.setSelection(0, edt_dialogue_telecalling_changes_category.getText().length());

        lbl_dialogue_telecalling_changes_sub_category = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_sub_category);
        lbl_dialogue_telecalling_changes_sub_category.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_sub_category = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_sub_category);
        edt_dialogue_telecalling_changes_sub_category.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_sub_category.setSelection(0, edt_dialogue_telecalling_changes_sub_category.getText().length());

        lbl_dialogue_telecalling_changes_product = itemView.findViewById(R.id.lbl_dialogue_telecalling_changes_product);
        lbl_dialogue_telecalling_changes_product.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_product = itemView.findViewById(R.id.edt_dialogue_telecalling_changes_product);
        edt_dialogue_telecalling_changes_product.setVisibility(View.GONE);
        edt_dialogue_telecalling_changes_product.setSelection(0, edt_dialogue_telecalling_changes_product.getText().length());

        btn_dialogue_telecalling_changes_save = itemView.findViewById(R.id.btn_dialogue_telecalling_changes_save);
        btn_dialogue_telecalling_changes_close = itemView.findViewById(R.id.btn_dialogue_telecalling_changes_close);
        // Without arguments, type, id and value stay null and every group stays hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(Constants.Type);
            id = bundle.getString("id");
            value = bundle.getString("Value");
            // Status shows only the current value here. The list of statuses is fetched later, on
            // the first touch of the field.
            if (type.equals("Status")) {
                tv_dialogue_telecalling_changes.setText("Change " + type);
                lbl_dialogue_telecalling_changes_status.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_status.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_status.setText(value);
            }
            // FollowupDate shows the date together with its comment field. An empty value defaults
            // the date to today, with the month shifted from Calendar's 0-based form to 1-based.
            if (type.equals("FollowupDate")) {
                tv_dialogue_telecalling_changes.setText("Change " + type);
                lbl_dialogue_telecalling_changes_followup_date.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_followup_date.setVisibility(View.VISIBLE);

                lbl_dialogue_telecalling_changes_followup_date_comment.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_followup_date_comment.setVisibility(View.VISIBLE);
                if (Smart.isStringNullOrEmpty(value)) {
                    edt_dialogue_telecalling_changes_followup_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR)));
                } else {
                    edt_dialogue_telecalling_changes_followup_date.setText(value);
                }
                // The follow-up picker counts its earliest date back from today, by the time entry window.
                edt_dialogue_telecalling_changes_followup_date.setTag(R.string.START_DATE, DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
            }
            if (type.equals("Assignee")) {
                tv_dialogue_telecalling_changes.setText("Change " + type);
                lbl_dialogue_telecalling_changes_assignee.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_assignee.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_assignee.setText(value);
            }
            // Unlike the other types, the title is the type string itself with no "Change "
            // prefix. An empty value again defaults to today.
            if (type.equals(Constants.CHANGE_DUE_DATE)) {
                tv_dialogue_telecalling_changes.setText(type);
                lbl_dialogue_telecalling_changes_end_date.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_end_date.setVisibility(View.VISIBLE);
                if (Smart.isStringNullOrEmpty(value)) {
                    edt_dialogue_telecalling_changes_end_date.setText(DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR)));
                } else {
                    edt_dialogue_telecalling_changes_end_date.setText(value);
                }
            }

            // The comment field is left typeable, because it is not in the TYPE_NULL list below.
            if (type.equals(Constants.Comment)) {
                tv_dialogue_telecalling_changes.setText("Change " + type);

                lbl_dialogue_telecalling_changes_comment.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_comment.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_comment.setText(value);
            }
            // Item reveals the cascade of brand, category, sub-category and product pickers. They
            // are filled one after another through onTouch.
            if (type.equals("Item")) {
                tv_dialogue_telecalling_changes.setText("Change " + type);
                lbl_dialogue_telecalling_changes_brand.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_brand.setVisibility(View.VISIBLE);
                lbl_dialogue_telecalling_changes_category.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_category.setVisibility(View.VISIBLE);
                lbl_dialogue_telecalling_changes_sub_category.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_sub_category.setVisibility(View.VISIBLE);
                lbl_dialogue_telecalling_changes_product.setVisibility(View.VISIBLE);
                edt_dialogue_telecalling_changes_product.setVisibility(View.VISIBLE);
            }
        }

        // Starting empty means the first status touch sees size 0 and calls GetTeleCallingStatus.
        // Later touches with a filled list open it without a network call.
        arrayList_status =new ArrayList<>();
        // TYPE_NULL keeps the soft keyboard from opening, so these fields change only through
        // pickers. The comment and follow-up comment fields are absent from this list and stay
        // editable.
        edt_dialogue_telecalling_changes_end_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_assignee.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_items.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_followup_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_status.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_brand.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_category.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_sub_category.setInputType(InputType.TYPE_NULL);
        edt_dialogue_telecalling_changes_product.setInputType(InputType.TYPE_NULL);


        // The picker fields react to touch rather than click, and onTouch acts only on ACTION_UP.
        // The two buttons use onClick.
        edt_dialogue_telecalling_changes_end_date.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_assignee.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_items.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_followup_date.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_status.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_brand.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_category.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_sub_category.setOnTouchListener(this);
        edt_dialogue_telecalling_changes_product.setOnTouchListener(this);
        btn_dialogue_telecalling_changes_save.setOnClickListener(this);
        btn_dialogue_telecalling_changes_close.setOnClickListener(this);

    }

    /**
     * Posts {"PersonID": UserId, "CompanyId": CompanyId}. serializeNulls writes a null id as null
     * instead of dropping the key. The reply arrives in OnResponse under tag GET_TELECALLING_STATUS_URL_CODE.
     */
    private void GetTeleCallingStatus(){
        // The endpoint path ends with a fixed DeviceType=Android segment appended to MAIN_URL.
        String APIURL = WebAPIConstants.MAIN_URL + "DumpMaster/GetTeleCallingStatus/" + "DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        // Pretty printing only adds whitespace to the JSON body. The keys and values are
        // unchanged.
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, String> map = new HashMap<>();
        map.put("PersonID", UserId);
        map.put("CompanyId", CompanyId);
        // The body is sent with the JSON media type defined in WebAPIConstants.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // This tag has to match the GET_TELECALLING_STATUS_URL_CODE case in OnResponse, or the status list is never
            // filled.
            WebService.FetchDataProgressDialog(getActivity(), APIURL, requestBody, WebURLCode.GET_TELECALLING_STATUS_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each case keys on the touched view's id, and all work happens on ACTION_UP so one tap opens
     * one picker. The end-date, assignee, follow-up and status cases return true and consume the
     * touch. The brand, category, sub-category, product and items cases break and return false, so
     * the EditText also handles the touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passed as the selected flag for every brand, category, sub-category and product entry,
        // so those lists open with nothing ticked.
        Boolean isSelectAll = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {

            switch (v.getId()) {
                case R.id.edt_dialogue_telecalling_changes_end_date:
                    // "-" is turned into "/" before DateTimeUtils.DateSeperator, and the result is
                    // split on Smart.DateSeperator. Parts 0, 1 and 2 are read as day, month and
                    // year. A dd-MM-yyyy text with day 5 and month 3 gives picker day 5 and month
                    // index 2. A part that is not numeric makes parseInt throw.
                    String formatddate = DateTimeUtils.DateSeperator(edt_dialogue_telecalling_changes_end_date.getText().toString().replace("-", "/"));
                    String[] getDate = formatddate.split(Smart.DateSeperator);
                    CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog();
                    customDatePickerDialog.setTitle("Select End Date");
                    customDatePickerDialog.setmSelctedDate(Integer.parseInt(getDate[0]));
                    // The field holds a 1-based month, while the picker uses Calendar's 0-based
                    // months, hence the minus 1.
                    customDatePickerDialog.setmSelectedMonth(Integer.parseInt(getDate[1]) - 1);
                    customDatePickerDialog.setmSelectedYear(Integer.parseInt(getDate[2]));
                    customDatePickerDialog.show(fragmentManager, "datepicker_tag_end");
                    // The minimum is the field's current date, parsed as dd-MM-yyyy after any "/"
                    // becomes "-", plus 10 milliseconds. It is passed to setMinDateLong.
                    customDatePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(edt_dialogue_telecalling_changes_end_date.getText().toString().replace("/", "-"), "dd-MM-yyyy") + 10);
                    customDatePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                            // monthOfYear arrives 0-based, so 1 is added. The stored text uses "-"
                            // separators, which the next touch turns back into "/" before parsing.
                            edt_dialogue_telecalling_changes_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year).replace("/", "-"));
                        }
                    });
                    return true;

                case R.id.edt_dialogue_telecalling_changes_assignee:
                    ArrayList<PopUpKeyValue> AssigneeArrayList = new ArrayList<>();
                    String whereClause = "";
                    // Excludes the placeholder row whose Name is 'Select'. Each remaining person
                    // becomes an entry with Name as its text and PersonID as its id.
                    whereClause += "Name" + " <> " + "'Select'";
                    ArrayList<Object> groupArrayList = Smart.Select(whereClause, TabPersonWithGroupMaster.class);
                    for (int i = 0; i < groupArrayList.size(); i++) {
                        AssigneeArrayList.add(new PopUpKeyValue(((TabPersonWithGroupMaster) groupArrayList.get(i)).Name, String.valueOf(((TabPersonWithGroupMaster) groupArrayList.get(i)).PersonID), false));
                    }
                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(AssigneeArrayList, "Select Person");
                    popUpListWithSearch.setCancelable(true);
                    // Shown on the activity's platform fragment manager. The chosen person returns
                    // as POP_ID POPUP_ASSIGNEE, setting the field text and assignee_id.
                    popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_ASSIGNEE);
                    return true;
                case R.id.edt_dialogue_telecalling_changes_followup_date:
                    String formatddate1 = DateTimeUtils.DateSeperator(edt_dialogue_telecalling_changes_followup_date.getText().toString().replace("-", "/"));
                    String[] getDate1 = formatddate1.split(Smart.DateSeperator);
                    CustomDatePickerDialog customDatePickerDialog1 = new CustomDatePickerDialog();
                    customDatePickerDialog1.setTitle("Select FollowUp Date");
                    customDatePickerDialog1.setmSelctedDate(Integer.parseInt(getDate1[0]));
                    customDatePickerDialog1.setmSelectedMonth(Integer.parseInt(getDate1[1]) - 1);
                    customDatePickerDialog1.setmSelectedYear(Integer.parseInt(getDate1[2]));
                    // The minimum comes from the START_DATE tag set in UIComponent, not from the
                    // field text. It is parsed with dd/MM/yyyy because the tag keeps FormatDate's
                    // form unchanged, and 10 milliseconds are added.
                    customDatePickerDialog1.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(((String) edt_dialogue_telecalling_changes_followup_date.getTag(R.string.START_DATE)), "dd/MM/yyyy") + 10);
                    customDatePickerDialog1.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            edt_dialogue_telecalling_changes_followup_date.setText(DateTimeUtils.FormatDate(dayOfMonth, monthOfYear + 1, year).replace("/", "-"));
                        }
                    });
                    // Here show runs after the minimum and listener are set, under a tag distinct
                    // from the end-date picker's.
                    customDatePickerDialog1.show(fragmentManager, "datepicker_tag_followup");


                    return true;
                // The items field has no handler and returns false like the list cases.
                case R.id.edt_dialogue_telecalling_changes_items:
                    break;
                // "1=1" selects every brand row. A null result from Smart.Select shows no popup at
                // all.
                case R.id.edt_dialogue_telecalling_changes_brand: {
                    String where = "1=1";
                    ArrayList<Object> brand_List = Smart.Select(where, TabBrandMaster.class);
                    arrayList_brand = new ArrayList<>();
                    if (brand_List != null) {
                        for (int i = 0; i < brand_List.size(); i++) {
                            arrayList_brand.add(new PopUpKeyValue(((TabBrandMaster) brand_List.get(i)).getItemmakename(), ((TabBrandMaster) brand_List.get(i)).getItemmakeid(), isSelectAll));
                        }
                        PopUpListWithSearch popUpListWithSearch1 = PopUpListWithSearch.newInstance(arrayList_brand, "Select Brand");
                        popUpListWithSearch1.setCancelable(true);
                        // Shown on this fragment's getFragmentManager, unlike the assignee and
                        // status lists, which use the activity's manager.
                        popUpListWithSearch1.show(getFragmentManager(), POPUP_BRAND);
                    }
                    break;
                }
                // Lists all categories. Picking one returns through onPopUpListDoneClick, where a
                // changed category clears the sub-category.
                case R.id.edt_dialogue_telecalling_changes_category: {
                    String where = "1=1";
                    ArrayList<Object> category_List = Smart.Select(where, TabCategoryMaster.class);
                    arrayList_category = new ArrayList<>();
                    if (category_List != null) {
                        for (int i = 0; i < category_List.size(); i++) {
                            arrayList_category.add(new PopUpKeyValue(((TabCategoryMaster) category_List.get(i)).getCategoryname(), ((TabCategoryMaster) category_List.get(i)).getCategoryid(), isSelectAll));
                        }
                        PopUpListWithSearch popUpListWithSearch1 = PopUpListWithSearch.newInstance(arrayList_category, "Select Category");
                        popUpListWithSearch1.setCancelable(true);
                        popUpListWithSearch1.show(getFragmentManager(), POPUP_CATEGORY);
                    }
                    break;
                }
                // Sub-categories are only offered for a chosen category. The query keeps rows
                // whose categoryid equals category_id, and with no category a warning toast is
                // shown instead.
                case R.id.edt_dialogue_telecalling_changes_sub_category:
                    if (!Smart.isStringNullOrEmpty(category_id)) {
                        String where = "categoryid=" + "'" + category_id + "'";
                        ArrayList<Object> subcategory_List = Smart.Select(where, TabSubCategoryMaster.class);
                        arrayList_sub_category = new ArrayList<>();
                        if (subcategory_List != null) {
                            for (int i = 0; i < subcategory_List.size(); i++) {
                                arrayList_sub_category.add(new PopUpKeyValue(((TabSubCategoryMaster) subcategory_List.get(i)).getSubcategoryname(), ((TabSubCategoryMaster) subcategory_List.get(i)).getSubcategoryid(), isSelectAll));
                            }
                            PopUpListWithSearch popUpListWithSearch1 = PopUpListWithSearch.newInstance(arrayList_sub_category, "Select SubCategory");
                            popUpListWithSearch1.setCancelable(true);
                            popUpListWithSearch1.show(getFragmentManager(), POPUP_SUBCATEGORY);
                        }

                    } else {
                        CustomToast.makeText(getActivity(), "Please Add Category", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    break;
                // A brand must be chosen before products can be listed. Otherwise a warning toast
                // is shown and no query runs.
                case R.id.edt_dialogue_telecalling_changes_product:
                    if (!Smart.isStringNullOrEmpty(brand_id)) {
                        // only the most specific selected filter is applied
                        String where = "1=1";
                        if (!Smart.isStringNullOrEmpty(brand_id)) {
                            where = " makeid=" + "'" + brand_id + "'";
                        }
                        // Example: with brand_id "7", category_id "3" and no sub-category, the
                        // final clause is " categoryid='3'", so brand 7 no longer limits the rows.
                        if (!Smart.isStringNullOrEmpty(category_id)) {
                            where = " categoryid=" + "'" + category_id + "'";
                        }
                        if (!Smart.isStringNullOrEmpty(sub_category_id)) {
                            where = " subcategroryid=" + "'" + sub_category_id + "'";
                        }
                        // Rows are read as TabProductMaster.ProductData. Each becomes an entry
                        // with the product name as text and the product id as id.
                        ArrayList<Object> productArrayList = Smart.Select(where, TabProductMaster.ProductData.class);
                        arrayList_product = new ArrayList<>();
                        if (productArrayList != null) {
                            for (int i = 0; i < productArrayList.size(); i++) {
                                arrayList_product.add(new PopUpKeyValue(((TabProductMaster.ProductData) productArrayList.get(i)).getProductname(), ((TabProductMaster.ProductData) productArrayList.get(i)).getProductid(), isSelectAll));
                            }
                            PopUpListWithSearch popUpListWithSearch1 = PopUpListWithSearch.newInstance(arrayList_product, "Select Product");
                            popUpListWithSearch1.setCancelable(true);
                            popUpListWithSearch1.show(getFragmentManager(), POPUP_PRODUCT);
                        }

                    } else {
                        CustomToast.makeText(getActivity(), "Please Select Brand", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    break;
                // A null or empty status list triggers the web call, and the popup then opens from
                // OnResponse. A filled list opens immediately, without a network round trip.
                case R.id.edt_dialogue_telecalling_changes_status:
                    if(arrayList_status==null){
                        GetTeleCallingStatus();
                    }else if (arrayList_status.size() > 0) {
                        PopUpListWithSearch popUpListWithSearch2 = PopUpListWithSearch.newInstance(arrayList_status, "Select Status");
                        popUpListWithSearch2.setCancelable(true);
                        popUpListWithSearch2.show(getActivity().getFragmentManager(), POPUP_STATUS);
                    }else{
                        GetTeleCallingStatus();
                    }
                    return true;
            }
        }

        return false;
    }

    /**
     * Save casts the host activity to OnClickSaveChanges, calls it once for the matching type,
     * then dismisses. Close only dismisses, so the host is not called.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_telecalling_changes_save:
                OnClickSaveChanges mListener = (OnClickSaveChanges) getActivity();
                if (type.equals("Status")) {
                    // The Id slot gets the picked status id, or the original id if none was
                    // picked. The Value slot gets the original value argument, not the field text.
                    mListener.onSaveClick(Smart.isStringNullOrEmpty(status_id) ? id : status_id, value, type);
                    getDialog().dismiss();
                }
                if (type.equals("FollowupDate")) {
                    // For a follow-up, the Id slot carries the date text and the Value slot
                    // carries the comment text.
                    mListener.onSaveClick(edt_dialogue_telecalling_changes_followup_date.getText().toString(), edt_dialogue_telecalling_changes_followup_date_comment.getText().toString(), type);
                    getDialog().dismiss();
                }
                if (type.equals("Assignee")) {
                    // The Id slot gets the picked person's id, or the original id if none was
                    // picked, and the Value slot gets the shown name.
                    mListener.onSaveClick(Smart.isStringNullOrEmpty(assignee_id) ? id : assignee_id, edt_dialogue_telecalling_changes_assignee.getText().toString(), type);
                    getDialog().dismiss();
                }
                // A due-date change sends an empty Id and the end-date text as Value.
                if (type.equals(Constants.CHANGE_DUE_DATE)) {
                    mListener.onSaveClick("", edt_dialogue_telecalling_changes_end_date.getText().toString(), type);
                    getDialog().dismiss();
                }
                if (type.equals(Constants.Comment)) {
                    // Sends the comment text, with an empty result sent as "".
                    mListener.onSaveClick("", Smart.isStringNullOrEmpty(edt_dialogue_telecalling_changes_comment.getText().toString()) ? "" : edt_dialogue_telecalling_changes_comment.getText().toString(), type);
                    getDialog().dismiss();
                }
                if (type.equals("Item")) {
                    // For an item change, the product id travels in the Value slot with an empty
                    // Id, falling back to the original id when no product was picked.
                    mListener.onSaveClick("", Smart.isStringNullOrEmpty(product_id) ? id : product_id, type);
                    getDialog().dismiss();
                }
                break;
            case R.id.btn_dialogue_telecalling_changes_close:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * SID is the entry's display text and WID its id. POP_ID is the tag the list was shown with,
     * which decides the field and the id variable that are updated.
     */
    @Override
    public void onPopUpListDoneClick(String SID, String WID, String POP_ID) {
        if (POP_ID.equalsIgnoreCase(POPUP_ASSIGNEE)) {
            edt_dialogue_telecalling_changes_assignee.setText(SID);
            assignee_id = WID;
        }
        if (POP_ID.equalsIgnoreCase(POPUP_STATUS)) {
            // The status field shows the chosen text wrapped as "Overdue(" + SID + ")", while
            // status_id keeps the plain id.
            edt_dialogue_telecalling_changes_status.setText("Overdue(" + SID + ")");
            status_id = WID;
        }
        if (POP_ID.equals(POPUP_BRAND)) {
            edt_dialogue_telecalling_changes_brand.setText(SID);
            brand_id = WID;
        }
        if (POP_ID.equals(POPUP_CATEGORY)) {
            edt_dialogue_telecalling_changes_category.setText(SID);
            // Choosing a different category, or a first category when none was set, clears the
            // sub-category text and id. This keeps an old sub-category from filtering the
            // sub-category list or the product query. Re-choosing the same category keeps it.
            if (category_id == null || !category_id.equals(WID)) {
                edt_dialogue_telecalling_changes_sub_category.setText("");
                sub_category_id = null;
            }
            category_id = WID;
        }
        if (POP_ID.equals(POPUP_SUBCATEGORY)) {
            edt_dialogue_telecalling_changes_sub_category.setText(SID);
            sub_category_id = WID;
        }
        if (POP_ID.equals(POPUP_PRODUCT)) {
            edt_dialogue_telecalling_changes_product.setText(SID);
            product_id = WID;
        }
    }

    /**
     * Handles only the status reply tag, and ignores an empty response. The work is posted to the
     * UI thread so the list update and popup happen there whatever thread delivers the reply. The
     * getActivity check skips it once the fragment is detached.
     */
    @Override
    public void OnResponse(String ResTag, String ResFrom, final String response) {
        switch (ResTag) {
            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               // The response is parsed with Smart.GetGSON into
                               // GetTeleCallingStatusEntity.
                               GetTeleCallingStatusEntity baseEntity = Smart.GetGSON().fromJson(response, GetTeleCallingStatusEntity.class);
                               // The list is only filled and shown when statuscode is true and
                               // arr_data has at least one entry. Otherwise arrayList_status stays
                               // as it was, so an empty list leads to another fetch on the next
                               // touch.
                               if(baseEntity.statuscode && baseEntity.getArr_data()!=null && baseEntity.getArr_data().size()>0){
                                   for (int i = 0; i < baseEntity.getArr_data().size(); i++) {
                                       // Appends each status, with its text as the entry text and
                                       // its status id as the entry id, none selected.
                                       arrayList_status.add(new PopUpKeyValue(baseEntity.getArr_data().get(i).getStatus(), baseEntity.getArr_data().get(i).getStatusid(), false));
                                   }
                                   PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrayList_status, "Select Status");
                                   popUpListWithSearch.setCancelable(true);
                                   // Tagged POPUP_STATUS, so the pick lands in the status branch
                                   // of onPopUpListDoneClick.
                                   popUpListWithSearch.show(getFragmentManager(), POPUP_STATUS);
                               }
                            }
                        });
                    }
                }
                break;
        }
    }
}
