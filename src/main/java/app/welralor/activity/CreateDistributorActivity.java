/*
 * Collects a new customer's details on a form, checks them, and posts them as JSON to the server's
 * SaveDistributor endpoint. On success it also stores a local record and opens the next screen.
 * Tapping the type, class, state or city row loads choices from local master tables into a
 * searchable pop-up. The pick comes back through onPopUpListDoneClick, which writes the label into
 * the row and the id into typeid, channelid, stateid or cityid. Save runs Validate, disables the
 * save label and calls SaveDistributor; OnResponse handles the reply and re-enables the label on
 * every failure path. City choices are filtered by stateid, so a state must be picked before a
 * city.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabChannelMaster;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class CreateDistributorActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = "CreateDistributorActivity";
    private EditText EtDistributorName;
    private LinearLayout ll_distributor;
    private EditText EtDistributorContactNo;
    private EditText EtDistributorOnwerEmail;
    private EditText EtDistributorAddress1;
    private EditText EtDistributorAddress2;
    private EditText EtDistributorPincode;
    private TextView tvLblSave;
    private RelativeLayout rvDistributorChannel;
    private RelativeLayout rvDistributorType;
    private RelativeLayout rvDistributorState;
    private RelativeLayout rvDistributorCity;
    private TextView txtDistributorType;
    private TextView txtDistributorChannel;
    private TextView txtDistributorState;
    private TextView txtDistributorCity;
    /**
     * cityid and stateid start as null. A null stateid makes the city row show a warning instead
     * of a list, and a change of state resets cityid to null.
     */
    private String cityid;
    private String stateid;
    /**
     * typeid and channelid start as "0" and are sent as they stand unless a pick replaces them.
     * Validate still requires the matching labels to be filled before a save.
     */
    private String typeid = "0";
    private String channelid = "0";
    private String UserId;
    private String DisplayMessage;
    /**
     * Refers to this activity and serves as the context for toasts, the progress dialog and the
     * web call.
     */
    private Activity CurrentActivity = this;
    /**
     * These tags are passed to show() and come back as popupTag in onPopUpListDoneClick, which
     * uses them to route each pick to the right field.
     */
    private static final String POPUP_TYPE = "popup_type";
    private static final String POPUP_CHANNEL = "popup_channel";
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private RelativeLayout rvDistributorArea;
    private RelativeLayout rvDistributorSubChannel;
    private RelativeLayout rvDistributorMapLocation;
    private RelativeLayout rvOutletAcOrNot;
    private RelativeLayout rvDistributorGSTNo;
    private SwitchCompat SwitchOutletAcOrNot;
    private TextView txtDistributorSubChannel;
    private TextView txtDistributorArea;
    private EditText EtDistributorGSTNo;
    private String CompanyId;
    /**
     * A new dialog is created on each SaveDistributor call, and OnResponse dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * onActivityResult closes this screen when a result with this code comes back as RESULT_OK.
     */
    private static final int REQUEST_CUSTOMER_CHECK_IN = 101;
    private String PersonName;
    private TextView LblDistributorName;
    /**
     * Read from preferences with a default of false. It is stored as text in the local record
     * after a successful save.
     */
    private boolean AutoApprovedCustomer;
    private Boolean flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_distributor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Getting User Details from SharedPreference
        SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
        // Each preference value defaults to an empty string when unset, so an unset user or
        // company id is sent to the server as "".
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        PersonName = prefManager.GetSPDataString("SP_Name", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");
        AutoApprovedCustomer = prefManager.GetSPDataBoolean("SP_ALLOW_AUTO_APPROVED_CUSTOMER",
                false);
        //Getting the id from View
        UIComponent();
        setTitle("Customer");
    }

    /**
     * Binds every form view to its field. Only the type, channel, state and city rows and the save
     * label get this activity as click listener; the other rows and the switch are bound but get
     * no listener here.
     */
    private void UIComponent() {
        //Linear layout
        this.ll_distributor = (LinearLayout) findViewById(R.id.content_create_distributor);
        //lable of fields
        LblDistributorName = (TextView) findViewById(R.id.fcd_itvLblDistributorName);

        //All Edit Text fetch
        this.EtDistributorName = (EditText) findViewById(R.id.fcd_EtDistributorName);
        this.EtDistributorContactNo = (EditText) findViewById(R.id.fcd_EtDistributorContactNo);
        this.EtDistributorOnwerEmail = (EditText) findViewById(R.id.fcd_EtDistributorOnwerEmail);
        this.EtDistributorAddress1 = (EditText) findViewById(R.id.fcd_EtDistributorAddress1);
        this.EtDistributorAddress2 = (EditText) findViewById(R.id.fcd_EtDistributorAddress2);
        this.EtDistributorPincode = (EditText) findViewById(R.id.fcd_EtDistributorPincode);

        //save text view
        this.tvLblSave = (TextView) findViewById(R.id.fcd_tvLblSave);

        //All RelativeLayout
        this.rvDistributorChannel = (RelativeLayout) findViewById(R.id.fcd_rvDistributorChannel);
        this.rvDistributorType = (RelativeLayout) findViewById(R.id.fcd_rvDistributorType);
        this.rvDistributorState = (RelativeLayout) findViewById(R.id.fcd_rvDistributorState);
        this.rvDistributorCity = (RelativeLayout) findViewById(R.id.fcd_rvDistributorCity);
        //All Text view
        this.txtDistributorType = (TextView) findViewById(R.id.fcd_txtDistributorType);
        this.txtDistributorChannel = (TextView) findViewById(R.id.fcd_txtDistributorChannel);
        this.txtDistributorState = (TextView) findViewById(R.id.fcd_txtDistributorState);
        this.txtDistributorCity = (TextView) findViewById(R.id.fcd_txtDistributorCity);

        //onclick
        this.rvDistributorType.setOnClickListener(this);
        this.rvDistributorChannel.setOnClickListener(this);
        this.rvDistributorState.setOnClickListener(this);
        this.rvDistributorCity.setOnClickListener(this);
        this.tvLblSave.setOnClickListener(this);
        //SwitchButton
        SwitchOutletAcOrNot = (SwitchCompat) findViewById(R.id.fcd_SwitchOutletAcOrNot);
        rvDistributorGSTNo = (RelativeLayout) findViewById(R.id.fcd_rvDistributorGSTNo);
        rvOutletAcOrNot = (RelativeLayout) findViewById(R.id.fcd_rvOutletAcOrNot);
        rvDistributorMapLocation = (RelativeLayout) findViewById(R.id.fcd_rvDistributorMapLocation);
        rvDistributorSubChannel = (RelativeLayout) findViewById(R.id.fcd_rvDistributorSubChannel);
        rvDistributorArea = (RelativeLayout) findViewById(R.id.fcd_rvDistributorArea);
        EtDistributorGSTNo = (EditText) findViewById(R.id.fcd_EtDistributorGSTNo);
    }

    private void SaveDistributor() {
        // serializeNulls makes a null value, such as an unset stateid or cityid, appear as JSON
        // null instead of being dropped. Pretty printing only adds whitespace to the body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        //Creating RequestBody with Json
        RequestBody CreateDistributorRequestBody;
        Map<String, String> params = new HashMap<String, String>();
        // Fields the form does not collect are sent as fixed values, either empty strings or "0".
        // Only the name, contact, email, address, pincode and picked ids come from the user.
        params.put("DistributorID", "0");
        params.put("DistributorName", this.EtDistributorName.getText().toString());
        params.put("ShortName", "");
        params.put("DistributorCode", "");
        params.put("OwnerName", "");
        params.put("DistributorTypeID", this.typeid);
        params.put("DistributorSubTypeID", "");
        params.put("CreditinDays", "");
        params.put("CreditLimit", "");
        params.put("DefaultLocation", "");
        params.put("AreaCode", "");
        params.put("lattitude", "0");
        params.put("longitude", "0");
        params.put("UserId", this.UserId);
        params.put("OwnerContactNo", this.EtDistributorContactNo.getText().toString());
        params.put("OwnerEmailID", this.EtDistributorOnwerEmail.getText().toString());
        params.put("ContactPersonName", "");
        params.put("ContactPersonNo", "");
        params.put("ContactPersonEmail", "");
        params.put("Addressline1", this.EtDistributorAddress1.getText().toString());
        params.put("Addressline2", this.EtDistributorAddress2.getText().toString());
        params.put("PinCode", this.EtDistributorPincode.getText().toString());
        params.put("LatLongLocation", "");
        params.put("BirthDate", "");
        params.put("AnniversaryDate", "");
        params.put("CompanyId", CompanyId);
        params.put("channel", channelid);
        // These ids come from the pop-up picks. Validate checks the labels that are set together
        // with them.
        params.put("stateid", stateid);
        params.put("cityid", cityid);
        params.put("devicetype", "Android");
        // The map is serialised to a JSON object and wrapped in a body with the
        // WebAPIConstants.JSON media type.
        CreateDistributorRequestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(params));

        try {
            // The dialog is non-cancelable so the user cannot leave it while the request runs;
            // OnResponse dismisses it on each of its paths.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // SAVE_DISTRIBUTOR_URL_CODE is the request code OnResponse uses to recognise this save's reply.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "SaveDistributor", CreateDistributorRequestBody, WebURLCode.SAVE_DISTRIBUTOR_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String result, final String responceData) {

        if (requestCode == WebURLCode.SAVE_DISTRIBUTOR_URL_CODE) {// Save Distributer
            if (result == "Success") {
                try {
                    if (responceData.length() > 0) {

                        // Parsing happens on the calling thread. The view and toast work is posted
                        // with runOnUiThread because Android views may only be touched on the main
                        // thread.
                        final BaseEntity baseEntities = Smart.GetGSON().fromJson(responceData, BaseEntity.class);
                        CurrentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntities != null) {
                                    // A statuscode of "1" means the save succeeded. In that case
                                    // getMessage() carries the new customer's id, which is used
                                    // both for the local record and for the extra passed to the
                                    // next screen.
                                    if (baseEntities.getStatuscode().equals("1")) {
                                        CustomToast.makeText(CurrentActivity, "Customer Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        // The local record keeps both the picked ids and their
                                        // display labels, plus the auto-approve flag as text and
                                        // the current user's name and id.
                                        TabDistributorCustomerMap.TabDistributorMap map = new TabDistributorCustomerMap.TabDistributorMap("", baseEntities.getMessage(), EtDistributorName.getText().toString(), channelid, typeid, EtDistributorContactNo.getText().toString(), EtDistributorOnwerEmail.getText().toString(), EtDistributorAddress1.getText().toString(), String.valueOf(AutoApprovedCustomer), txtDistributorChannel.getText().toString(), txtDistributorType.getText().toString(), PersonName, UserId);
                                        map.save();
                                        Intent intent = new Intent(CurrentActivity, CreateCustomer.class);
                                        intent.putExtra(Constants.DistributorId, baseEntities.getMessage());
                                        intent.putExtra(Constants.DistributorName, EtDistributorName.getText().toString());
                                        startActivity(intent);
                                        // The form is reset and this screen closed, leaving
                                        // CreateCustomer on top. A back press from there therefore
                                        // does not return to a filled-in form.
                                        ClearAll();
                                        finish();
                                    } else {
                                        // Re-enabling save lets the user correct the data and
                                        // retry after the server rejects it, showing the server's
                                        // message.
                                        tvLblSave.setEnabled(true);
                                        CustomToast.makeText(CurrentActivity, baseEntities.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                } else {
                                    tvLblSave.setEnabled(true);
                                    CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvLblSave.setEnabled(true);
                                CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLblSave.setEnabled(true);
                            CustomToast.makeText(CurrentActivity, getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                        }
                    });
                }
            } else {
                CurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLblSave.setEnabled(true);
                        // The isShowing check avoids dismissing a dialog that is no longer on
                        // screen.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // On this path responceData holds the error text from WebService and is
                        // shown in a long toast.
                        CustomToast.makeText(CurrentActivity, responceData, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * Empties every text field and label and re-enables save. The stored ids typeid, channelid,
     * stateid and cityid keep their values.
     */
    private void ClearAll() {
        EtDistributorName.setText("");
        EtDistributorContactNo.setText("");
        EtDistributorOnwerEmail.setText("");
        EtDistributorAddress1.setText("");
        EtDistributorAddress2.setText("");
        EtDistributorPincode.setText("");
        txtDistributorChannel.setText("");
        txtDistributorType.setText("");
        txtDistributorState.setText("");
        txtDistributorCity.setText("");
        tvLblSave.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for REQUEST_CUSTOMER_CHECK_IN closes the screen; other codes and
        // results leave it open.
        if (requestCode == REQUEST_CUSTOMER_CHECK_IN) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Checks the fields in order: name, type, class, state, city, then email. It stops at the
     * first failure with a warning toast and returns false. For example, a name of "   " trims to
     * empty and fails first, even if other fields are also blank. The pick rows are checked
     * through their labels, which are set together with their ids.
     */
    public Boolean Validate() {
        if (TextUtils.isEmpty(this.EtDistributorName.getText().toString().trim())) {
            // The prompt reuses the name label's own text. A label reading "Customer" gives
            // "Please Enter Customer Name.".
            CustomToast.makeText(CurrentActivity, "Please Enter " + LblDistributorName.getText().toString() + " Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            EtDistributorName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(txtDistributorType.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Select Type.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        if (TextUtils.isEmpty(txtDistributorChannel.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Select Class.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        if (TextUtils.isEmpty(txtDistributorState.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Select State.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        if (TextUtils.isEmpty(txtDistributorCity.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Select City.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        // Email is optional. It is validated only when the trimmed text is non-empty, and
        // Smart.isValidEmail is then given the untrimmed text.
        if (EtDistributorOnwerEmail.getText().toString().trim().length() > 0) {
            if (!Smart.isValidEmail(EtDistributorOnwerEmail.getText().toString())) {
                CustomToast.makeText(CurrentActivity, "Please Enter Valid Email Address.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                EtDistributorOnwerEmail.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Both lists start empty and are replaced by the query result in their own case.
        ArrayList<TabChannelMaster> channelList = new ArrayList<>();
        ArrayList<TabVisitTypeMaster> typeList = new ArrayList<>();
        switch (v.getId()) {
            case R.id.fcd_rvDistributorChannel:
                // The "1=1" condition selects every channel row.
                channelList = Smart.Select("1=1", TabChannelMaster.class);
                ArrayList<PopUpKeyValue> CityList = new ArrayList<>();
                // The pop-up is shown whenever the query returns a list, even an empty one, so the
                // user may see an empty pop-up.
                if (channelList != null) {
                    for (int i = 0; i < channelList.size(); i++) {
                        CityList.add(
                                new PopUpKeyValue(channelList.get(i).ChannelName, channelList.get(i).ChannelID, false));
                    }
                    final PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(CityList, "");
                    popUpListWithSearch.setCancelable(true);
                    popUpListWithSearch.show(getFragmentManager(), POPUP_CHANNEL);

                }
                break;
            case R.id.fcd_rvDistributorType:
                // Type choices are filtered by the condition string, and "Srno" and "VisitTypeId"
                // are passed along to SelectDistinct. The pop-up opens only when at least one row
                // matches.
                typeList = Smart.SelectDistinct("Issystem = '' and ShowInCheckInMenu = 'True' and VisitTypeName<>'Not Listed'", "Srno", "VisitTypeId", TabVisitTypeMaster.class);
                ArrayList<PopUpKeyValue> VisitTypeList = new ArrayList<>();
                if (typeList.size() > 0) {
                    for (int i = 0; i < typeList.size(); i++) {
                        VisitTypeList.add(
                                new PopUpKeyValue(typeList.get(i).VisitTypeName, typeList.get(i).VisitTypeId));
                    }
                    final PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(VisitTypeList, "");
                    popUpListWithSearch.setCancelable(true);
                    popUpListWithSearch.show(getFragmentManager(), POPUP_TYPE);

                }
                break;
            case R.id.fcd_rvDistributorState:
                // Every state row is loaded, shown by name and keyed by state id.
                ArrayList<TabStateMaster> list = Smart.Select("1=1", TabStateMaster.class);
                ArrayList<PopUpKeyValue> popupDatalist = new ArrayList<>();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        popupDatalist.add(
                                new PopUpKeyValue(list.get(i).getStatename(), list.get(i).getStateid(), false));
                    }
                    PopUpListWithSearch populistdialog = PopUpListWithSearch.newInstance(popupDatalist, "Select State");
                    populistdialog.setCancelable(true);
                    populistdialog.show(getFragmentManager(), POPUP_STATE);
                }
                break;
            case R.id.fcd_rvDistributorCity:
                // A null stateid means no state has been picked yet, so the user is asked to pick
                // one first.
                if (this.stateid != null) {
                    // Cities are filtered by placing the picked state id inside quotes in the
                    // condition. With stateid "7" the condition is stateid='7'.
                    ArrayList<TabCityMaster> cityList = Smart.Select("stateid='" + this.stateid + "'", TabCityMaster.class);
                    popupDatalist = new ArrayList<>();
                    if (cityList != null) {
                        for (int i = 0; i < cityList.size(); i++) {
                            popupDatalist.add(
                                    new PopUpKeyValue(cityList.get(i).getCityname(), cityList.get(i).getCityid(), false));
                        }
                        PopUpListWithSearch populistdialog = PopUpListWithSearch.newInstance(popupDatalist, "Select City");
                        populistdialog.setCancelable(true);
                        populistdialog.show(getFragmentManager(), POPUP_CITY);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "First Select State.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                }
                break;
            case R.id.fcd_tvLblSave:
                // Save is disabled before the request so a second tap cannot send a duplicate
                // while waiting. OnResponse re-enables it on failure, and ClearAll re-enables it
                // on success.
                if (Validate()) {
                    tvLblSave.setEnabled(false);
                    SaveDistributor();
                }
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String ItemName, String ItemId, String popupTag) {
        switch (popupTag) {
            case POPUP_TYPE:
                txtDistributorType.setText(ItemName);
                this.typeid = ItemId;
                break;
            case POPUP_CHANNEL:
                txtDistributorChannel.setText(ItemName);
                this.channelid = ItemId;
                break;
            case POPUP_STATE:
                // The city is cleared only when the state id actually changes. If stateid is "5",
                // re-picking "5" keeps the city, while picking "7" empties the city label and sets
                // cityid to null. TextUtils.equals treats two nulls as equal and null against a
                // value as different.
                if (!TextUtils.equals(this.stateid, ItemId)) {
                    txtDistributorCity.setText("");
                    this.cityid = null;
                }
                txtDistributorState.setText(ItemName);
                this.stateid = ItemId;
                break;
            case POPUP_CITY:
                txtDistributorCity.setText(ItemName);
                this.cityid = ItemId;
                break;
        }
    }
}
