/*
 * A dialog fragment that collects a quick sales lead and posts it to the server. The client is
 * searched on the server by typed name or taken from a phone contact, and a client with no match
 * needs a contact person and mobile number. Assignees, categories and inquiry sources come from
 * local tables, while sub-categories, lead types and source reference names are fetched on demand.
 * Each picker popup reports back through a shared callback that is routed by the popup's tag, and
 * stores the chosen ids in fields. Web replies arrive on the OnResponse overloads keyed by URL
 * code, and UI work is posted with runOnUiThread. Saving validates, builds one JSON body and
 * reports RESULT_OK or RESULT_CANCELED through setResult.
 */
package app.welralor.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.RunTimePermission;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabLeadCategoryMaster;
import app.welralor.databasemanager.TabLeadSourceMaster;
import app.welralor.databasemanager.TabPersonWithGroupMaster;
import app.welralor.entities.BaseEntity;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.GetLeadSubCategoryEntity;
import app.welralor.entities.LeadSaleSourceNameEntity;
import app.welralor.entities.LeadTypeListEntity;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.SnackbarMessages;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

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
 * All tappable controls share onTouch, the check-list and list popups call back into onDoneClick
 * and onPopUpListDoneClick, and every web reply returns through one of the two OnResponse methods,
 * so the class itself is the listener for every asynchronous step.
 */
public class InstantLeadDialog extends DialogFragmentResultable implements View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, WebService.WSResponseWithExtra, CustomDrawableEditText.DrawableClickListener {

    /**
     * The picker is started through the host activity with this request code, and onActivityResult
     * below reads the picked contact under it.
     */
    public static final int IL_PICK_CONTACT = 100;
    /**
     * Request code passed to the permission rationale dialog, and checked in onActivityResult to
     * decide whether to ask the system for READ_CONTACTS.
     */
    public static final int DIALOG_CONTACT_PERMISSION_RESULT = 101;
    /**
     * Fields set to InputType.TYPE_NULL in UIComponent are filled only from popups, so their text
     * always mirrors a choice stored in one of the id fields.
     */
    private EditText il_edt_assignee, il_edt_category, il_edt_sub_category, il_edt_sale_source_inquiry, il_edt_sale_source_name, il_edt_lead_type;
    private EditText il_edt_contact_name, il_edt_mobile_no;
    private TextInputLayout il_wrapper_assignee, il_wrapper_client_name, il_wrapper_category, il_wrapper_sub_category, il_wrapper_sale_source_name, il_wrapper_lead_type, il_wrapper_sale_source_inquiry, il_wrapper_lead_name, il_wrapper_mobile_no,il_wrapper_remark;
    private CustomDrawableEditText il_edt_client;
    private EditText il_edt_remark, il_edt_lead_name;
    /**
     * Filled once in UIComponent to resolve the assignee passed in newInstance; the assignee tap
     * builds its own fresh list.
     */
    private ArrayList<TabPersonWithGroupMaster> tabPersonMasters;
    private ImageView il_img_save_lead, il_img_cancel;
    /**
     * Scratch list rebuilt before each local-table popup; in the assignee case its index j lines
     * up with the person list it was built from.
     */
    private ArrayList<PopUpKeyValue> arrayList;
    private Button il_btnclear_client;
    private Button il_btn_fetch_contacts;
    private LinearLayout il_ll_new_client;
    /**
     * Latest client search result, replaced on every GET_CLIENT_URL_CODE reply and emptied by the
     * clear button.
     */
    private ArrayList<ClientEntity> arr_client;
    /**
     * Holds the single entity parsed from the last source reference reply; the sale source name
     * tap reads element 0.
     */
    private ArrayList<LeadSaleSourceNameEntity> arr_ssn;
    /**
     * Chosen ids stay null until a popup sets them, and SaveLead sends "0" for an empty category,
     * sub-category or lead type.
     */
    private String sale_source_inq_id, sale_source_name_id, category_id, sub_category_id, ClientId, lead_type_id, UserId, CompanyId, Username, assignee_id;
    /**
     * Each tag names a popup fragment and is compared with equalsIgnoreCase in the callbacks to
     * tell which picker answered.
     */
    private String popup_assignto = "assignto", popup_sale_source_inq = "popup_sale_source_inq", popup_sale_source_name = "popup_sale_source_name";
    private String popup_client = "popup_client", popup_category = "popup_category", popup_sub_category = "popup_sub_category", popup_lead_type = "leadtype";
    /**
     * Gate for the debounced client search: cleared after a search is sent and after a client is
     * picked, so setText from a pick does not search again, and set back when results arrive or
     * the field is emptied.
     */
    private Boolean fetchClientList = true;
    private ArrayList<PopUpKeyValue> arr_client_list;
    /**
     * progressDialog is shared by GetSaleSourceName and SaveLead and dismissed by the matching
     * OnResponse branch.
     */
    private ProgressDialog progressDialog, progressDialog_client;
    private static final String TAG = "InstantLeadDialog";

    /**
     * The id is stored under "assigneeid" and read back in onViewCreated; null or empty means no
     * preset assignee.
     */
    public static InstantLeadDialog newInstance(String assignee_id) {
        InstantLeadDialog fragment = new InstantLeadDialog();
        Bundle args = new Bundle();
        args.putString("assigneeid", assignee_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window.requestFeature must run before the dialog gets its content, which is why the
        // title is removed here rather than in onViewCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootview = inflater.inflate(R.layout.instant_lead, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // UserId and CompanyId, read with "" as default, go into every request body built below.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        Username = sharedPrefManager.GetSPDataString("SP_Name", "");
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // Arguments exist only when the fragment is made through newInstance, so that factory is
        // required.
        assignee_id = getArguments().getString("assigneeid");

        // A transparent window background lets the inflated layout's own background and margins
        // show instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //UI Component created
        UIComponent(view);
    }

    /**
     * Binds the views, wires the listeners, sets up the debounced client search and the contact
     * button, and presets the assignee from the argument.
     */
    private void UIComponent(View view) {
        il_ll_new_client = view.findViewById(R.id.il_ll_new_client);
        il_wrapper_client_name = view.findViewById(R.id.il_wrapper_client_name);
        il_wrapper_mobile_no = view.findViewById(R.id.il_wrapper_mobile_no);
        il_wrapper_lead_name = view.findViewById(R.id.il_wrapper_lead_name);
        il_wrapper_sale_source_inquiry = view.findViewById(R.id.il_wrapper_sale_source_inquiry);
        il_wrapper_sale_source_name = view.findViewById(R.id.il_wrapper_sale_source_name);
        il_wrapper_assignee = view.findViewById(R.id.il_wrapper_assignee);
        il_wrapper_remark = view.findViewById(R.id.il_wrapper_remark);
        il_wrapper_category = view.findViewById(R.id.il_wrapper_category);
        il_wrapper_sub_category = view.findViewById(R.id.il_wrapper_sub_category);
        il_wrapper_lead_type = view.findViewById(R.id.il_wrapper_lead_type);

        il_edt_client = view.findViewById(R.id.il_edt_client);
        il_btnclear_client = view.findViewById(R.id.il_btnclear_client);
        il_edt_mobile_no = view.findViewById(R.id.il_edt_mobile_no);
        il_edt_contact_name = view.findViewById(R.id.il_edt_contact_name);
        il_edt_lead_name = view.findViewById(R.id.il_edt_lead_name);
        il_edt_sale_source_inquiry = view.findViewById(R.id.il_edt_sale_source_inquiry);
        il_edt_sale_source_name = view.findViewById(R.id.il_edt_sale_source_name);
        il_edt_assignee = view.findViewById(R.id.il_edt_assignee);
        il_edt_remark = view.findViewById(R.id.il_edt_remark);
        il_edt_category = view.findViewById(R.id.il_edt_category);
        il_edt_sub_category = view.findViewById(R.id.il_edt_sub_category);
        il_edt_lead_type = view.findViewById(R.id.il_edt_lead_type);
        il_btn_fetch_contacts = view.findViewById(R.id.il_btn_fetch_contacts);

        il_img_save_lead = view.findViewById(R.id.il_img_save_lead);
        il_img_cancel = view.findViewById(R.id.il_img_cancel);

        // Touch is handled on ACTION_UP in onTouch, so each of these views acts once per tap.
        il_btnclear_client.setOnTouchListener(this);
        il_img_cancel.setOnTouchListener(this);
        il_img_save_lead.setOnTouchListener(this);
        il_edt_sale_source_inquiry.setOnTouchListener(this);
        il_edt_sale_source_name.setOnTouchListener(this);
        il_edt_assignee.setOnTouchListener(this);
        il_edt_category.setOnTouchListener(this);
        il_edt_sub_category.setOnTouchListener(this);
        il_edt_lead_type.setOnTouchListener(this);

        // TYPE_NULL keeps the soft keyboard away, so tapping these fields only opens their picker.
        il_edt_sale_source_inquiry.setInputType(InputType.TYPE_NULL);
        il_edt_sale_source_name.setInputType(InputType.TYPE_NULL);
        il_edt_assignee.setInputType(InputType.TYPE_NULL);
        il_edt_category.setInputType(InputType.TYPE_NULL);
        il_edt_sub_category.setInputType(InputType.TYPE_NULL);
        il_edt_lead_type.setInputType(InputType.TYPE_NULL);

        arr_client = new ArrayList<>();
        // Debounce: each change cancels the pending task and schedules a new one 1000 ms later, so
        // only a pause in typing triggers work. Typing "Ac" quickly schedules for 'A', cancels on
        // 'c', and one second after 'c' runs once with length 2, which sends GetClient("Ac") if
        // fetchClientList is set.
        il_edt_client.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 1000; // in ms

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence text, int i, int i1, int i2) {
                try {
                    // A cancelled java.util.Timer cannot schedule again, so a new Timer is created
                    // after every cancel.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs on the Timer's own thread, so view changes are posted
                            // to the UI thread; after the fragment is detached getActivity() is
                            // null and the run is dropped.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    if (text.length() > 0) {
                                        // The right close icon is what onClick(DrawablePosition)
                                        // treats as a clear request.
                                        il_edt_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                        // A search needs at least two characters and an open gate.
                                        if (text.length() > 1) {
                                            if (fetchClientList) {
                                                GetClient(text.toString());
                                            }
                                        }
                                        if (text.length() < 1) {
                                            fetchClientList = true;
                                        }
                                    } else {
                                        // With the text empty, the icon is removed, typing is
                                        // re-enabled after a pick had locked it, and searching is
                                        // allowed again.
                                        il_edt_client.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        il_edt_client.setInputType(InputType.TYPE_CLASS_TEXT);
                                        fetchClientList = true;
                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        il_edt_client.setDrawableClickListener(this);
        il_btn_fetch_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With READ_CONTACTS held the system contact picker opens at once; otherwise a
                // non-cancelable rationale dialog is shown whose result comes back under
                // DIALOG_CONTACT_PERMISSION_RESULT.
                if (RunTimePermission.checkPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    getActivity().startActivityForResult(intent, IL_PICK_CONTACT);
                } else {
                    PermissionDialog newInstance = PermissionDialog.newInstance(getString(R.string.permission_contact));
                    newInstance.setCancelable(false);
                    newInstance.showForResult(getActivity(), DIALOG_CONTACT_PERMISSION_RESULT);
                }
            }
        });

        // Loads every person except a row named 'Select', with PersonID as the value. If
        // assignee_id is "12" and the row with PersonID "12" is named "Alpha", the field shows
        // "Alpha".
        tabPersonMasters = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
        arrayList = new ArrayList<>();
        arrayList.clear();
        for (int i = 0; i < tabPersonMasters.size(); i++) {
            arrayList.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
        }
        if (!Smart.isStringNullOrEmpty(assignee_id)) {
            for (int i = 0; i < arrayList.size(); i++) {
                String valueMember = arrayList.get(i).getValueMember();
                if (assignee_id.equals(valueMember)) {
                    il_edt_assignee.setText(arrayList.get(i).getDisplayMember());
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked contact is read from the returned URI; only contacts flagged with a phone
        // number go on to fill the form.
        if (requestCode == IL_PICK_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtils.printVerbose("contactinfo:", "---" + "Here");
                Uri contactData = data.getData();
                Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // HAS_PHONE_NUMBER is stored as "1" when the contact has at least one number.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Phone rows are filtered by the contact id and only the first row is
                        // read; "data1" is the column that holds Phone.NUMBER.
                        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        phones.moveToFirst();
                        String cNumber = phones.getString(phones.getColumnIndex("data1"));
                        phones.close();

                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        LogUtils.printVerbose("contactinfo:", "---" + cNumber + "--" + name);
                        // The display name fills both the client and contact person fields. The
                        // number loses spaces and dashes, so "98 76-54" becomes "987654", and
                        // GetClient then checks whether a client of that name already exists.
                        il_edt_client.setText(name);
                        il_edt_contact_name.setText(name);
                        il_wrapper_mobile_no.setVisibility(View.VISIBLE);
                        il_edt_mobile_no.setText(cNumber.replace(" ", "").replace("-", ""));
                        // GetClient clears fetchClientList, so the watcher run triggered by the
                        // setText above does not search a second time unless the reply has already
                        // set the flag back.
                        GetClient(name);
                    }
                }
            }
        }

        // The rationale dialog was accepted, so the system permission request is made with code
        // READ_CONTACTS, which onRequestPermissionsResult handles.
        if (requestCode == DIALOG_CONTACT_PERMISSION_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (RunTimePermission.requestPermission(getActivity(), Manifest.permission.READ_CONTACTS, PermissionRequestCode.READ_CONTACTS)) {
                    CustomToast.makeText(getActivity(), SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            } else {
                // A declined rationale ends the flow with a toast and the picker is not opened.
                CustomToast.makeText(getActivity(), SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Android may deliver an empty result array when the request is interrupted, hence the
        // length check. A grant opens the same picker as the button.
        if (requestCode == PermissionRequestCode.READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                getActivity().startActivityForResult(intent, IL_PICK_CONTACT);
            } else {
                CustomToast.makeText(getActivity(), SnackbarMessages.CONTACTS_ACCESS_DENIED, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        }
    }

    /**
     * Checks in order client name, then mobile and contact person when no existing client was
     * chosen, then lead name. The first failure shows a message, focuses that field and returns
     * false, while the other fields are optional and defaulted in SaveLead.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(il_edt_client.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Client Name!!!");
            il_edt_client.requestFocus();
            return false;
        } else {
            // ClientId is set only by picking from the client popup and is emptied by the clear
            // button and the close icon, so an empty id means a new client whose details must be
            // typed.
            if (Smart.isStringNullOrEmpty(ClientId)) {
                // Trimming makes a mobile number or contact person of only spaces count as
                // missing.
                if (il_edt_mobile_no.getText().toString().trim().length() == 0) {
                    Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Mobile Number!!!");
                    il_edt_mobile_no.requestFocus();
                    return false;
                } else if (il_edt_contact_name.getText().toString().trim().length() == 0) {
                    Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Contact Person Name!!!");
                    il_edt_contact_name.requestFocus();
                    return false;
                }
            }
        }



        if (Smart.isStringNullOrEmpty(il_edt_lead_name.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Lead Name!!!");
            il_edt_lead_name.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false below leaves the event unconsumed, so the views keep their normal touch
        // behaviour as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            switch (v.getId()) {
                case R.id.il_img_cancel:
                    // The dialog is dismissed and the caller gets RESULT_CANCELED.
                    getDialog().dismiss();
                    setResult(Activity.RESULT_CANCELED);
                    break;

                case R.id.il_img_save_lead:
                    // Nothing is sent unless validation passes, and the save outcome is handled
                    // later in OnResponse.
                    if (Validate()) {
                        SaveLead();
                    }
                    break;

                case R.id.il_btnclear_client:
                    // Returns the client section to a new search: text, id and results are
                    // cleared, the search gate and typing are re-enabled, the contact fields are
                    // shown empty and the new-client block is hidden.
                    il_edt_client.setText("");
                    il_btnclear_client.setVisibility(View.GONE);
                    ClientId = "";
                    arr_client = new ArrayList<>();
                    fetchClientList = true;
                    il_edt_client.setInputType(InputType.TYPE_CLASS_TEXT);
                    il_edt_contact_name.setText("");
                    il_edt_contact_name.setVisibility(View.VISIBLE);
                    il_edt_mobile_no.setText("");
                    il_edt_mobile_no.setVisibility(View.VISIBLE);
                    il_ll_new_client.setVisibility(View.GONE);
                    break;

                case R.id.il_edt_assignee:
                    // The field holds comma-separated names, so "Alpha,Beta" is split and each
                    // name, ignoring case, checks the row with that name in the rebuilt list.
                    String[] assignee_CheckList = null;
                    if (il_edt_assignee.length() > 0) {
                        assignee_CheckList = il_edt_assignee.getText().toString().split(",");
                    }
                    // This local list shadows the field of the same name, which keeps its startup
                    // contents.
                    ArrayList<TabPersonWithGroupMaster> tabPersonMasters = Smart.Select("Name <> 'Select'", TabPersonWithGroupMaster.class);
                    arrayList = new ArrayList<>();
                    for (int i = 0; i < tabPersonMasters.size(); i++) {
                        arrayList.add(new PopUpKeyValue(tabPersonMasters.get(i).Name, tabPersonMasters.get(i).PersonID, false));
                    }

                    if (assignee_CheckList != null && assignee_CheckList.length > 0) {
                        for (int i = 0; i < assignee_CheckList.length; i++) {
                            for (int j = 0; j < tabPersonMasters.size(); j++) {
                                // The same index j works for both lists because arrayList was
                                // filled from tabPersonMasters in order.
                                if (assignee_CheckList[i].equalsIgnoreCase(tabPersonMasters.get(j).Name))
                                    arrayList.get(j).setChecked(true);
                            }
                        }
                    }

                    PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList);
                    popUpCheckListWithSearch.setCancelable(true);
                    popUpCheckListWithSearch.setCallback(this);
                    // The popup is shown with tag popup_assignto, so its answer reaches
                    // onDoneClick.
                    popUpCheckListWithSearch.show(getActivity().getFragmentManager(), popup_assignto);
                    break;

                case R.id.il_edt_category:
                    // The leading "Select" entry has the value "0-0", and picking it stores "0-0"
                    // in category_id like any other value.
                    ArrayList<TabLeadCategoryMaster.LeadCategoryData> tabLeadCategoryMaster = Smart.Select("1=1", TabLeadCategoryMaster.LeadCategoryData.class);
                    arrayList = new ArrayList<>();
                    arrayList.add(new PopUpKeyValue("Select", "0-0"));
                    for (int i = 0; i < tabLeadCategoryMaster.size(); i++) {
                        arrayList.add(new PopUpKeyValue(tabLeadCategoryMaster.get(i).categoryname, tabLeadCategoryMaster.get(i).categoryid));
                    }
                    PopUpListWithSearch popTransactionStatus = PopUpListWithSearch.newInstance(arrayList, "");
                    popTransactionStatus.setCancelable(true);
                    popTransactionStatus.setCallback(this);
                    popTransactionStatus.show(getActivity().getFragmentManager(), popup_category);
                    break;

                case R.id.il_edt_sub_category:
                    // Sub-categories depend on the category and come from the server; the popup
                    // itself opens from the LEAD_SUB_CATEGORY_URL_CODE reply.
                    if (!Smart.isStringNullOrEmpty(category_id)) {
                        GetLeadSubCategory(category_id);
                    } else {
                        CustomToast.makeText(getActivity(), "Please Select Category First.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    }
                    break;

                case R.id.il_edt_lead_type:
                    // Lead types are fetched again on every tap, and LoadLeadTypeList opens the
                    // popup once the reply arrives.
                    GetLeadTypeList();
                    break;

                case R.id.il_edt_sale_source_inquiry:
                    // Sources come from the local table behind a leading "Select" entry with value
                    // "0".
                    ArrayList<TabLeadSourceMaster.LeadSourceData> tabLeadSourceMaster = Smart.Select("1=1", TabLeadSourceMaster.LeadSourceData.class);
                    arrayList = new ArrayList<>();
                    arrayList.add(new PopUpKeyValue("Select", "0"));
                    for (int i = 0; i < tabLeadSourceMaster.size(); i++) {
                        arrayList.add(new PopUpKeyValue(tabLeadSourceMaster.get(i).sourcename, tabLeadSourceMaster.get(i).sourceid));
                    }
                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrayList, "");
                    popUpListWithSearch.setCancelable(true);
                    popUpListWithSearch.setCallback(this);
                    popUpListWithSearch.show(getActivity().getFragmentManager(), popup_sale_source_inq);
                    break;

                case R.id.il_edt_sale_source_name:
                    // arr_ssn is filled only by the GET_LEAD_SOURCE_REFRENCE_URL_CODE reply. The field is made visible only
                    // after such a reply, and the first entity's data is listed.
                    LoadSaleSourceNameSpinner(arr_ssn.get(0).getData());
                    break;
            }
        }
        return false;
    }

    @Override
    public void onDoneClick(String displayMember, String valueMember, String TAG) {
        if (TAG.equalsIgnoreCase(popup_assignto)) {
            if (valueMember.length() > 0) {
                if (valueMember.contains(",")) {
                    String[] values = valueMember.split(",");
                    ArrayList<TabPersonWithGroupMaster> tabPersonMasters = Smart.Select("PersonID in (" + valueMember + ")", TabPersonWithGroupMaster.class);
                    String Str_names = "";
                    if (tabPersonMasters.size() > 0) {
                        for (int i = 0; i < tabPersonMasters.size(); i++) {
                            Str_names = Str_names + tabPersonMasters.get(i).Name + ",";
                        }
                        if (Str_names.length() > 0) {
                            Str_names = Str_names.substring(0, Str_names.length() - 1);
                            il_edt_assignee.setText(Str_names);
                        }
                    }
                } else {
                    il_edt_assignee.setText(displayMember);
                }
            } else {
                il_edt_assignee.setText("");
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String displayMember, String valueMember, String TAG) {
        if (TAG.equalsIgnoreCase(popup_sale_source_inq)) {
            il_edt_sale_source_inquiry.setText(displayMember);
            sale_source_inq_id = valueMember;
            // Looks up the chosen source's isreference flag; with no matching row the flag is "",
            // which counts as not a reference.
            ArrayList<TabLeadSourceMaster.LeadSourceData> tabLeadSourceMaster = Smart.Select("sourceid='" + sale_source_inq_id + "'", TabLeadSourceMaster.LeadSourceData.class);
            String isreference = tabLeadSourceMaster.size() > 0 ? tabLeadSourceMaster.get(0).isreference : "";

            // Only reference sources have names to pick. Those are fetched as request GET_LEAD_SOURCE_REFRENCE_URL_CODE, and
            // the name field is shown only when that reply says "Data Found".
            if (isreference.equalsIgnoreCase("true")) {
                GetSaleSourceName(sale_source_inq_id);
            } else {
                // Hiding the name field also makes SaveLead drop any reference id chosen earlier.
                il_wrapper_sale_source_name.setVisibility(View.GONE);
            }
        }
        if (TAG.equalsIgnoreCase(popup_sale_source_name)) {
            il_edt_sale_source_name.setText(displayMember);
            sale_source_name_id = valueMember;
            LogUtils.printVerbose("Owner", displayMember + " == " + sale_source_name_id);
        }
        if (TAG.equalsIgnoreCase(popup_category)) {
            // Choosing a different category clears the sub-category so a sub-category from the old
            // category is not saved; the first choice, with category_id still null, skips this.
            if (category_id != null) {
                if (!category_id.equals(valueMember)) {
                    sub_category_id = "";
                    il_edt_sub_category.setText("");
                }
            }
            il_edt_category.setText(displayMember);
            category_id = valueMember;
            LogUtils.printVerbose("category", displayMember + " == " + category_id);
        }
        if (TAG.equalsIgnoreCase(popup_sub_category)) {
            il_edt_sub_category.setText(displayMember);
            sub_category_id = valueMember;
            LogUtils.printVerbose("Sub Category", displayMember + " == " + sub_category_id);
        }
        if (TAG.equalsIgnoreCase(popup_client)) {
            // The gate is closed before setText so the watcher, which fires on that change, does
            // not search again. The field is then locked and the contact fields are hidden and
            // emptied because an existing client is used.
            fetchClientList = false;
            il_edt_client.setText(displayMember);
            ClientId = valueMember;
            LogUtils.printVerbose("category", displayMember + " == " + ClientId);
            il_btnclear_client.setVisibility(View.VISIBLE);
            il_edt_client.setInputType(InputType.TYPE_NULL);
            il_edt_contact_name.setText("");
            il_edt_contact_name.setVisibility(View.GONE);
            il_edt_mobile_no.setText("");
            il_edt_mobile_no.setVisibility(View.GONE);
        }

        if (TAG.equalsIgnoreCase(popup_lead_type)) {
            il_edt_lead_type.setText(displayMember);
            lead_type_id = valueMember;
            LogUtils.printVerbose("inquiry_type", displayMember + " == " + lead_type_id);

        }
    }


    /**
     * Searches clients by name as request GET_CLIENT_URL_CODE. The search text also goes along as the extra
     * parameter handed back in the reply.
     */
    private void GetClient(String SearchText) {
        // The body carries company, search text and user. The flag is cleared only once the
        // request call returns without an IOException, and the reply goes to the OnResponse
        // overload that takes the extra parameter.
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("CompanyId", CompanyId);
        jsonparams.put("searchtext", SearchText);
        jsonparams.put("UserId", UserId);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Client/GetClient", requestBody, WebURLCode.GET_CLIENT_URL_CODE, SearchText);
            fetchClientList=false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the reference names for a source that has them. This request shows its own
     * non-cancelable spinner in progressDialog, which the GET_LEAD_SOURCE_REFRENCE_URL_CODE branch
     * of OnResponse dismisses.
     */
    private void GetSaleSourceName(String SourceInquiryId) {
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("personid", UserId);
        jsonparams.put("sourceinquiryid", SourceInquiryId);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "GetLeadSourceReference", requestBody, WebURLCode.GET_LEAD_SOURCE_REFRENCE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the company id with the chosen category id as "itemgroupid"; the reply is handled
     * under LEAD_SUB_CATEGORY_URL_CODE.
     */
    private void GetLeadSubCategory(String ItemGroupId) {
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("companyid", CompanyId);
        jsonparams.put("itemgroupid", ItemGroupId);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Items/SubCategory/DeviceType=Android", requestBody, WebURLCode.LEAD_SUB_CATEGORY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is built with Gson rather than JSONObject, and serializeNulls makes a null
     * CompanyId appear as a JSON null instead of being left out.
     */
    private void GetLeadTypeList() {
        String url = WebAPIConstants.MAIN_URL + "LeadActivity/GetLeadType/DeviceType=Android";

        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("CompanyId", CompanyId);
        String json = gson.toJson(jsonparams);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, json);
        try {
            WebService.FetchDataProgressDialog(getActivity(), url, requestBody, WebURLCode.GET_LEAD_TYPE_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the save request and sends it as request SAVE_INSTANT_LEAD_URL_CODE. Its result arrives in OnResponse.
     */
    private void SaveLead() {
        // A hidden name field means the current source has no reference, so any earlier reference
        // id is dropped.
        if (il_wrapper_sale_source_name.getVisibility() == View.GONE) {
            sale_source_name_id = "";
        }
        // The assignee field holds names, so each name is looked up again to get its PersonID.
        // "Alpha,Beta" gives "3,7," and then "3,7"; the first row found for a name is used.
        String Assignee = "";
        if (il_edt_assignee.getText().toString().length() > 0) {
            LogUtils.printVerbose("Assignee", il_edt_assignee.getText().toString());
            String[] Data = il_edt_assignee.getText().toString().split(",");
            ArrayList<TabPersonWithGroupMaster> tabPersonMasters = new ArrayList<>();
            Assignee = "";
            for (int i = 0; i < Data.length; i++) {
                // quotes in names are doubled so they stay inside the SQL string literal
                tabPersonMasters = Smart.Select("Name ='" + Data[i].replace("'", "''") + "'", TabPersonWithGroupMaster.class);
                Assignee = Assignee + tabPersonMasters.get(0).PersonID + ",";
                tabPersonMasters.clear();
            }
            if (Assignee != "") {
                Assignee = Assignee.substring(0, Assignee.length() - 1);
            }
        }
        // With no assignee the lead goes to the current user.
        if (Assignee.equals("")) {
            Assignee = UserId;
        }
        // A hidden field has already set "", which is sent as is; a visible field with no choice
        // leaves null, which becomes "0".
        if (sale_source_name_id == null) {
            sale_source_name_id = "0";
        }
        // "Remark".toLowerCase() gives the key "remark", leadstage is always "0", and clientid may
        // be null or empty for a new client, which the server tells apart by the contact fields.
        Map<String, String> jsonparams = new HashMap<>();
        jsonparams.put("leadname", il_edt_lead_name.getText().toString());
        jsonparams.put("clientname", il_edt_client.getText().toString());
        jsonparams.put("clientcontactperson", il_edt_contact_name.getText().toString());
        jsonparams.put("clientcontactnumber", il_edt_mobile_no.getText().toString());
        jsonparams.put("sourceinquiryid", sale_source_inq_id);
        jsonparams.put("leadassignee", Assignee);
        jsonparams.put("Remark".toLowerCase(), il_edt_remark.getText().toString());
        jsonparams.put("sourcereferenceid", sale_source_name_id);
        jsonparams.put("clientid", ClientId);
        jsonparams.put("ownerid", UserId);
        jsonparams.put("companyid", CompanyId);
        jsonparams.put("leadstage", "0");
        jsonparams.put("categoryid", Smart.isStringNullOrEmpty(category_id) ? "0" : category_id);
        jsonparams.put("subcategoryid", Smart.isStringNullOrEmpty(sub_category_id) ? "0" : sub_category_id);
        jsonparams.put("leadtypeid", Smart.isStringNullOrEmpty(lead_type_id) ? "0" : lead_type_id);
        JSONObject jsonObject = new JSONObject(jsonparams);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Only the wording depends on isConnectedFast; in both cases the spinner blocks the
            // dialog until the SAVE_INSTANT_LEAD_URL_CODE reply dismisses it.
            if (DeviceNetworkConnectivity.isConnectedFast(getActivity())) {
                progressDialog.setMessage("Please wait...");
            } else {
                progressDialog.setMessage("Internet connection is slow...\n\n Please wait...");
            }
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SaveInstantLead", requestBody, WebURLCode.SAVE_INSTANT_LEAD_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String URLCode, String Response, String ResponceCode) {
        LogUtils.printVerbose(TAG, "UrlCode--" + URLCode + "--ResponseCode--" + Response);
        switch (URLCode) {
            case WebURLCode.GET_LEAD_SOURCE_REFRENCE_URL_CODE:
                if (Response == "Success") {
                    try {
                        if (ResponceCode.length() > 0) {
                            // Every reply replaces arr_ssn with a one-element list, so the name
                            // picker always lists the references of the latest chosen source.
                            LeadSaleSourceNameEntity leadSaleSourceNameEntity = Smart.GetGSON().fromJson(ResponceCode, LeadSaleSourceNameEntity.class);
                            arr_ssn = new ArrayList<>(Arrays.asList(leadSaleSourceNameEntity));
                            // The name field is shown only when the message is "Data Found"; any
                            // other message leaves it as it was.
                            if (leadSaleSourceNameEntity.getMessage().equalsIgnoreCase("Data Found")) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        il_wrapper_sale_source_name.setVisibility(View.VISIBLE);
                                    }
                                });

                            }
                        }
                        // The spinner is dismissed whether or not data was found.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), ResponceCode, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
                break;

            case WebURLCode.SAVE_INSTANT_LEAD_URL_CODE:
                if (Response == "Success") {
                    try {
                        // An empty or "null" body only removes the spinner and leaves the dialog
                        // open for another try.
                        if (Smart.isStringNullOrEmpty(ResponceCode) || ResponceCode.equalsIgnoreCase("null")) {
                            progressDialog.dismiss();
                        }
                        if (ResponceCode != null) {
                            if (!ResponceCode.equalsIgnoreCase("null")) {
                                if (ResponceCode.length() > 0) {
                                    BaseEntity baseEntity = Smart.GetGSON().fromJson(ResponceCode, BaseEntity.class);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Statuscode "1" means saved, so the caller gets
                                            // RESULT_OK and the dialog closes; any other code
                                            // shows the server's message and keeps the form open
                                            // for correction.
                                            if (baseEntity.getStatuscode().equalsIgnoreCase("1")) {
                                                CustomToast.makeText(getActivity(), "Lead Save Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                                progressDialog.dismiss();
                                                setResult(Activity.RESULT_OK);
                                                getDialog().dismiss();
                                            } else {
                                                progressDialog.dismiss();
                                                // runOnUiThread runs the block at once when already
                                                // on the UI thread, as it is inside this outer
                                                // block.
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        CustomToast.makeText(getActivity(), baseEntity.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    // A failed request shows the error and closes the dialog without setting a
                    // result.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), ResponceCode, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                            getDialog().dismiss();
                        }
                    });
                }
                break;

            // statuscode here is a boolean; true opens the sub-category popup, false shows the
            // server's error message, and a parse failure shows the raw body.
            case WebURLCode.LEAD_SUB_CATEGORY_URL_CODE:
                try {
                    if (ResponceCode.length() > 0) {
                        GetLeadSubCategoryEntity getLeadSubCategoryEntity = Smart.GetGSON().fromJson(ResponceCode, GetLeadSubCategoryEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), ResponceCode, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;

            // Same pattern as the sub-category reply; an empty body or a parse failure shows
            // nothing to the user.
            case WebURLCode.GET_LEAD_TYPE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(ResponceCode)) {
                        LeadTypeListEntity leadTypeListEntity = Smart.GetGSON().fromJson(ResponceCode, LeadTypeListEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (leadTypeListEntity.statuscode) {
                                    LoadLeadTypeList(leadTypeListEntity.getArr_data());
                                } else {
                                    CustomToast.makeText(getActivity(), leadTypeListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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
     * Ids are numeric in the entity and turned into strings for the popup; this list has no
     * "Select" entry and is titled "Sub Category".
     */
    private void LoadLeadSubCategory(ArrayList<GetLeadSubCategoryEntity.Data> arr_data) {
        ArrayList<PopUpKeyValue> arraylist = new ArrayList<>();
        for (int i = 0; i < arr_data.size(); i++) {
            arraylist.add(new PopUpKeyValue(arr_data.get(i).getSubcategoryname(), String.valueOf(arr_data.get(i).getSubcategoryid())));
        }
        PopUpListWithSearch ItemGroup = PopUpListWithSearch.newInstance(arraylist, "Sub Category");
        ItemGroup.setCancelable(true);
        ItemGroup.setCallback(this);
        ItemGroup.show(getActivity().getFragmentManager(), popup_sub_category);
    }

    /**
     * Each entry carries name, address, contact number and ClientID behind a "Select" entry with
     * value "0", and the search text that produced the list is passed to the popup.
     */
    private void LoadClient(ArrayList<ClientEntity> clientEntities, String SearchText) {
        ArrayList<PopUpKeyValue> arraylist = new ArrayList<>();
        arraylist.add(new PopUpKeyValue("Select", "0"));
        for (int i = 0; i < clientEntities.size(); i++) {
            arraylist.add(new PopUpKeyValue(clientEntities.get(i).ClientName, clientEntities.get(i).ClientAddress, clientEntities.get(i).ContactNum, clientEntities.get(i).ClientID, false));
        }
        PopUpListWithSearch ClientPopUp = PopUpListWithSearch.newInstance(arraylist, "", SearchText, true);
        ClientPopUp.setCancelable(true);
        ClientPopUp.setCallback(this);
        ClientPopUp.show(getActivity().getFragmentManager(), popup_client);
    }


    /**
     * Lists the references behind a "Select" entry with value "0"; the choice is stored in
     * sale_source_name_id under tag popup_sale_source_name.
     */
    private void LoadSaleSourceNameSpinner(ArrayList<LeadSaleSourceNameEntity.ReferenceData> data) {
        ArrayList<PopUpKeyValue> arraylist = new ArrayList<>();
        arraylist.add(new PopUpKeyValue("Select", "0"));
        for (int i = 0; i < data.size(); i++) {
            arraylist.add(new PopUpKeyValue(data.get(i).referencename, data.get(i).referenceid));
        }
        PopUpListWithSearch SaleSourceNamePopUp = PopUpListWithSearch.newInstance(arraylist, "");
        SaleSourceNamePopUp.setCancelable(true);
        SaleSourceNamePopUp.setCallback(this);
        SaleSourceNamePopUp.show(getActivity().getFragmentManager(), popup_sale_source_name);
    }

    /**
     * Lead types are listed without a "Select" entry, so a lead type id comes only from a real row
     * or stays empty.
     */
    private void LoadLeadTypeList(ArrayList<LeadTypeListEntity.Data> data) {
        ArrayList<PopUpKeyValue> arraylist = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            arraylist.add(new PopUpKeyValue(data.get(i).getLeadtypename(), String.valueOf(data.get(i).getLeadtypeid()), false));
        }
        PopUpListWithSearch LeadTypePopUp = PopUpListWithSearch.newInstance(arraylist, "");
        LeadTypePopUp.setCancelable(true);
        LeadTypePopUp.setCallback(this);
        LeadTypePopUp.show(getActivity().getFragmentManager(), popup_lead_type);
    }

    @Override
    public void OnResponse(String URLCode, String ExtraParam, String Response, String ResponceCode) {
        if (URLCode.equals(WebURLCode.GET_CLIENT_URL_CODE)) {
            try {
                if (!Smart.isStringNullOrEmpty(ResponceCode)) {
                    JSONObject objects = new JSONObject(ResponceCode);
                    Gson gson = Smart.GetGSON();

                    String client = objects.getString("Client");
                    if (!Smart.isStringNullOrEmpty(client)) {
                        ClientEntity[] clientEntities = gson.fromJson(client, ClientEntity[].class);
                        arr_client = new ArrayList<>(Arrays.asList(clientEntities));

                        // Matches open the client popup and reopen the search gate. An empty array
                        // shows the new-client block and the clear button, so the user types
                        // contact details as a new client.
                        if (arr_client.size() > 0) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (arr_client.size() > 0) {
                                        LoadClient(arr_client, ExtraParam);
                                        fetchClientList = true;
                                    }

                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    il_ll_new_client.setVisibility(View.VISIBLE);
                                    il_btnclear_client.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    } else {
                        // An empty "Client" value is treated like no match.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                il_ll_new_client.setVisibility(View.VISIBLE);
                                il_btnclear_client.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // An empty body shows a long toast with that body.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), ResponceCode, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(DrawablePosition target, EditText editText) {
        if (editText.getId() == R.id.il_edt_client) {
            if (target == DrawablePosition.RIGHT) {
                il_edt_client.setText("");
                if (arr_client_list != null) {
                    arr_client_list.clear();
                }
                fetchClientList = true;
                ClientId = "";
                il_edt_contact_name.setVisibility(View.VISIBLE);
                il_edt_mobile_no.setVisibility(View.VISIBLE);
            }
        }
    }
}
