/*
 * Builds a customer form at runtime from a form configuration fetched from the server. onCreate
 * first reads the user and company ids in init, then prepares the RecyclerView, then calls
 * GetFormConfiguration, which shows a spinner and posts the request. The reply arrives in
 * OnResponse, which parses it with Gson. On the UI thread it either hands the field list to
 * GenerateControls, which adds label-and-input rows under the parent LinearLayout, or shows the
 * server's error message.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.FormConfigurationEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class DynamicCustomerActivity extends AppCompatActivity implements WebService.WSResponse {
    private Activity CurrentActivity = this;
    ProgressDialog progressDialog;
    /**
     * Both are set in init and sent as personid and companyid in the configuration request.
     */
    String UserId, CompanyId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_customer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
        // Runs last, so UserId and CompanyId are already filled when the request body is built.
        GetFormConfiguration();
    }
    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }
    private void UIComponent() {
        RecyclerView dynamic_cust_rv=(RecyclerView) findViewById(R.id.dynamic_cust_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dynamic_cust_rv.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that its own size does not change with the adapter's
        // contents, so it can skip relayout when items change.
        dynamic_cust_rv.setHasFixedSize(true);
    }
    /**
     * The tag FORM_CONFIGURATION_URL_CODE is what OnResponse uses to recognise this call. The spinner cannot be
     * cancelled, so each handled response path dismisses it.
     */
    public void GetFormConfiguration() {
        // The request names both the module and the submodule "Foreign Customer" and sends an
        // empty application code alongside the two ids.
        Map<String, String> requestData = new HashMap<>();
        requestData.put("personid", UserId);
        requestData.put("modulename", "Foreign Customer");
        requestData.put("submodulename", "Foreign Customer");
        requestData.put("companyid", CompanyId);
        requestData.put("applicationcode", "");
        JSONObject jsonObject = new JSONObject(requestData);
        // The map becomes a JSON object string, sent with the JSON media type from
        // WebAPIConstants.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Configuration...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "FormConfiguration", requestBody, WebURLCode.FORM_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void OnResponse(String API, String Status, String Message) {
        // Handles only the configuration tag with status "Success"; any other tag or status is
        // ignored by this method.
        if (API==WebURLCode.FORM_CONFIGURATION_URL_CODE && Status=="Success"){
            try {
                // An empty message skips parsing, and the else branch just dismisses the spinner.
                if(Message.length()>0) {
                    final FormConfigurationEntity formConfigurationEntity = Smart.GetGSON().fromJson(Message, FormConfigurationEntity.class);
                    // View building, the toast and the dismissal are posted with runOnUiThread, so
                    // they run on the main thread whatever thread delivered the reply. The
                    // Runnable runs after this try block has finished, so its exceptions are not
                    // caught below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(formConfigurationEntity.statuscode){
                                // Wraps the single parsed entity in a one-element list, so get(0)
                                // below is that same object.
                                ArrayList<FormConfigurationEntity> arrFormConfigurationEntities = new ArrayList<>(Arrays.asList(formConfigurationEntity));
                                // When statuscode is true but arr_data is empty, no rows are built
                                // and the spinner is still dismissed.
                                if(arrFormConfigurationEntities.get(0).arr_data.size()>0){//Data available
                                    GenerateControls(arrFormConfigurationEntities.get(0).arr_data);
                                }
                            }else {
                                // When statuscode is false, the server's text from errordata is
                                // shown as an error toast.
                                CustomToast.makeText(CurrentActivity, formConfigurationEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                }else{
                    progressDialog.dismiss();
                }
            }catch (Exception exception){
                exception.printStackTrace();
                progressDialog.dismiss();
            }
        }
    }
    /**
     * Builds each row as a RelativeLayout holding an icon, a label carrying the entry's
     * newlabelname, and a single-line EditText, then appends the row to the parent LinearLayout.
     * All views are created with this activity as their Context.
     */
    private void GenerateControls(ArrayList<FormConfigurationEntity.Data> arr_data){
        LinearLayout llParent = (LinearLayout) findViewById(R.id.dynamic_cust_ll_parent);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i=0;i<arr_data.size()-1;i++){
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout rvDistributorName = new RelativeLayout(this);
            rvDistributorName.setId(R.id.fcd_rvDistributorName);
            rvDistributorName.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            ImageView ivDistributorName = new ImageView(this);
            ivDistributorName.setId(R.id.fcd_ivDistributorName);
            ivDistributorName.setImageResource(R.drawable.ic_account_box_black_24dp);
            RelativeLayout.LayoutParams layoutParamsIvDistributorName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins set this way are raw pixels, not dp, so 7 means 7 px at every screen
            // density.
            layoutParamsIvDistributorName.bottomMargin=7;
            layoutParamsIvDistributorName.leftMargin=7;
            layoutParamsIvDistributorName.topMargin=7;
            ivDistributorName.setLayoutParams(layoutParamsIvDistributorName);
            relativeLayout.addView(ivDistributorName);

            TextView DistributorName = new TextView(this);
            DistributorName.setId(R.id.fcd_itvLblDistributorName);
            DistributorName.setText(arr_data.get(i).newlabelname);
            DistributorName.setTextColor(getResources().getColor(R.color.LightGrey));
            RelativeLayout.LayoutParams layoutParamsItvLblDistributorName = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // RIGHT_OF refers to the icon by the id set on it above, placing the label just to the
            // icon's right.
            layoutParamsItvLblDistributorName.addRule(RelativeLayout.RIGHT_OF,ivDistributorName.getId());
            DistributorName.setLayoutParams(layoutParamsItvLblDistributorName);
            relativeLayout.addView(DistributorName);

            EditText DistributorNameEt = new EditText(this);
            DistributorNameEt.setId(R.id.fcd_EtDistributorName);
            // setMaxLines(1) caps the field's height at one line of text.
            DistributorNameEt.setMaxLines(1);
            DistributorNameEt.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            relativeLayout.addView(DistributorNameEt);
            // The finished row joins llParent, so rows stack in arr_data order.
            llParent.addView(relativeLayout);
        }
    }
    /**
     * Gives editText full-width, wrap-content RelativeLayout params with margins in pixels. anchor
     * is passed to addRule(int), so it must be a verb that needs no sibling view, such as
     * ALIGN_PARENT_TOP or CENTER_HORIZONTAL.
     */
    private void LayoutAddButton(EditText editText, int anchor, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        layoutParams.addRule(anchor);
        editText.setLayoutParams(layoutParams);
    }
}
