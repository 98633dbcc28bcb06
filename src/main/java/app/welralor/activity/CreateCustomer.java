package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabFormConfiguration;
import app.welralor.entities.BaseEntity;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;

import com.google.gson.GsonBuilder;
import com.meltetec.query.Select;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Adds a customer (contact person) under a distributor, given by the Constants.DistributorId and
 * Constants.DistributorName extras. The fields follow the "Contact Person" form configuration
 * stored under this class's simple name. On success the server's message carries the new customer
 * id, and the customer is added to the local map so the check-in screen offers it at once.
 */
public class CreateCustomer extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener {

    private Activity CurrentActivity = this;
    private String UserId, CompanyId, DistributorId, DistributorName;
    private LinearLayout ll_parent, ll_mobile_no, ll_landline_no, ll_email;
    private TextView txt_distributor_name;
    private EditText edt_customer_name, edt_mobile_no, edt_landline_no, edt_email;
    private Button btn_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("New Customer");

        SharedPrefManager prefManager = new SharedPrefManager(CurrentActivity);
        UserId = prefManager.GetSPDataString("SP_UserID", "");
        CompanyId = prefManager.GetSPDataString("SP_CompanyID", "");
        DistributorId = "";
        DistributorName = "";
        if (getIntent().getExtras() != null) {
            DistributorId = getIntent().getExtras().getString(Constants.DistributorId, "");
            DistributorName = getIntent().getExtras().getString(Constants.DistributorName, "");
        }

        ll_parent = findViewById(R.id.acc_ll_parent);
        txt_distributor_name = findViewById(R.id.acc_txt_distributor_name);
        edt_customer_name = findViewById(R.id.acc_edt_customer_name);
        ll_mobile_no = findViewById(R.id.acc_ll_mobile_no);
        edt_mobile_no = findViewById(R.id.acc_edt_mobile_no);
        ll_landline_no = findViewById(R.id.acc_ll_landline_no);
        edt_landline_no = findViewById(R.id.acc_edt_landline_no);
        ll_email = findViewById(R.id.acc_ll_email);
        edt_email = findViewById(R.id.acc_edt_email);
        btn_save = findViewById(R.id.acc_btn_save);

        txt_distributor_name.setText(DistributorName);
        edt_mobile_no.setInputType(InputType.TYPE_CLASS_PHONE);
        edt_landline_no.setInputType(InputType.TYPE_CLASS_PHONE);
        edt_email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        btn_save.setOnClickListener(this);

        // Rows without an actualid carry no field and are left out, as on the other forms.
        List<TabFormConfiguration> formConfiguration = Select.from(TabFormConfiguration.class).where("modulename = ?", CreateCustomer.class.getSimpleName()).fetch();
        ArrayList<FormConfigurationEntity.Data> arr_formconfiguration = new ArrayList<>();
        for (TabFormConfiguration t : formConfiguration) {
            if (!Smart.isStringNullOrEmpty(t.actualid)) {
                arr_formconfiguration.add(new FormConfigurationEntity.Data(t.isrequired, t.actualid, t.newlabelname, t.boxid, t.isinstantview, t.visible, t.issystem, t.isfilterable, t.controlid, t.isenable, t.mobileorder));
            }
        }
        Smart.ControlsConfiguration(CurrentActivity, ll_parent, arr_formconfiguration, false);
    }

    /**
     * The name is always required; the other fields when the configuration asks for them.
     */
    private boolean Validate() {
        if (Smart.isStringNullOrEmpty(edt_customer_name.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Customer Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.NeedToCheckValidation(ll_mobile_no, edt_mobile_no) && Smart.isStringNullOrEmpty(edt_mobile_no.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Mobile No.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.NeedToCheckValidation(ll_landline_no, edt_landline_no) && Smart.isStringNullOrEmpty(edt_landline_no.getText().toString().trim())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Landline No.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        String email = edt_email.getText().toString().trim();
        if ((Smart.NeedToCheckValidation(ll_email, edt_email) && Smart.isStringNullOrEmpty(email)) || (!Smart.isStringNullOrEmpty(email) && !Smart.isValidEmail(email))) {
            CustomToast.makeText(CurrentActivity, "Please Enter Valid Email.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    private void SaveCustomer() {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerID", "0");
        params.put("CustomerName", edt_customer_name.getText().toString().trim());
        params.put("DistributorID", DistributorId);
        params.put("MobileNo", edt_mobile_no.getText().toString().trim());
        params.put("LandlineNo", edt_landline_no.getText().toString().trim());
        params.put("EmailID", edt_email.getText().toString().trim());
        params.put("UserId", UserId);
        params.put("CompanyId", CompanyId);
        params.put("devicetype", "Android");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(params));
        try {
            btn_save.setEnabled(false);
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.SAVE_CUSTOMER_URL, body, "118");
        } catch (IOException e) {
            btn_save.setEnabled(true);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.acc_btn_save) {
            if (Validate()) {
                if (Smart.isInternetAvailable(CurrentActivity)) {
                    SaveCustomer();
                } else {
                    Smart.ShowErrorMessageBox(CurrentActivity, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, final String response) {
        if ("118".equals(requestCode)) {
            final BaseEntity baseEntity = Smart.isStringNullOrEmpty(response) ? null : Smart.GetGSON().fromJson(response, BaseEntity.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_save.setEnabled(true);
                    if (baseEntity != null && "1".equals(baseEntity.getStatuscode())) {
                        // The new id serves both as customer id and as the map id the check-in
                        // sends, until the next synchronization brings the server's rows.
                        new TabDistributorCustomerMap.TabCustomerMap(edt_customer_name.getText().toString().trim(), baseEntity.getMessage(), DistributorId, baseEntity.getMessage()).save();
                        CustomToast.makeText(CurrentActivity, "Customer Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        CustomToast.makeText(CurrentActivity, baseEntity != null ? baseEntity.getMessage() : getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
