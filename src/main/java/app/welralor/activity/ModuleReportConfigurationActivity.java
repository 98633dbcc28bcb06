/*
 * Loads the user's report visibility settings from the server, shows them as a checkbox list, and
 * posts the edited settings back. onCreate runs init (IDs from the intent or shared preferences),
 * then UIComponent (list and checkbox listener), then the GET request. Both requests reply through
 * OnResponse, which picks a case by the URL code handed to WebService. The GET reply fills
 * arr_save_configuration_detail and builds save_configuration; each checkbox change rebuilds it,
 * and the Save menu item posts it. A successful save returns save_configuration to the caller as
 * the RESULT_OK extra "modulereportconfiguration".
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SaveEntities.SaveModuleReportConfigurationEntity;
import app.welralor.adapter.ModuleReportConfigurationAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ModuleReportConfigurationEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class ModuleReportConfigurationActivity extends AppCompatActivity implements WebService.WSResponse {
    private static final String TAG = ModuleReportConfigurationActivity.class.getSimpleName();
    /**
     * Holds this activity so the anonymous listener and Runnables can use it as a Context.
     */
    private Activity CurrentActivity;

    private String CompanyId;
    private String UserId;

    /**
     * Stays null until a GET reply with at least one detail row arrives, and
     * SaveModuleReportConfiguration refuses to post while it is null.
     */
    private SaveModuleReportConfigurationEntity save_configuration;

    /**
     * Set from the GET reply and null before it arrives.
     */
    private Integer SubModuleId;
    private RecyclerView mc_rv_configuration_list;
    private ModuleReportConfigurationAdapter.OnCheckChangeListener onCheckChangeListener;
    /**
     * Save-side copy of each detail row, appended in the GET reply and edited in place by the
     * checkbox listener; the same list object is passed into save_configuration.
     */
    private ArrayList<SaveModuleReportConfigurationEntity.ConfigurationDetail> arr_save_configuration_detail;

    /**
     * Sent as the reportFor parameter of the GET request.
     */
    private String ReportFor = "dar";


    public ModuleReportConfigurationActivity() {
        this.CurrentActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_report_configuration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();
        UIComponent();
        GetModuleReportConfigurationData();
    }

    private void init() {
        SharedPrefManager sp = new SharedPrefManager(this.CurrentActivity);
        this.UserId = sp.GetSPDataString("SP_UserID", "");
        // The presence of any extras selects the "CompanyId" extra; if extras exist but lack that
        // key, CompanyId becomes null instead of the stored value.
        if (getIntent().getExtras() != null) {
            this.CompanyId = getIntent().getExtras().getString("CompanyId");
        } else {
            this.CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        }

        arr_save_configuration_detail = new ArrayList<>();
    }

    //Find the id reference of Layout in this method
    private void UIComponent() {
        mc_rv_configuration_list = findViewById(R.id.mc_rv_configuration_list);
        RecyclerView.LayoutManager lyt_call_matrix = new LinearLayoutManager(CurrentActivity);
        ((LinearLayoutManager) lyt_call_matrix).setOrientation(RecyclerView.VERTICAL);
        mc_rv_configuration_list.setLayoutManager(lyt_call_matrix);

        // Finds each saved row whose module report id matches the toggled item, sets its visible
        // flag, then rebuilds save_configuration from the same list. With rows for ids 3 and 7,
        // unchecking id 7 sets that row's isvisible to false and leaves id 3 unchanged. While the
        // list is still empty, before the GET reply fills it, a toggle changes nothing.
        onCheckChangeListener = new ModuleReportConfigurationAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(ModuleReportConfigurationEntity.Data.ConfigurationDetail configuration, boolean isChecked) {
                if (arr_save_configuration_detail.size() > 0) {
                    for (int index = 0; index < arr_save_configuration_detail.size(); index++) {
                        if (configuration.getModulereportid() == arr_save_configuration_detail.get(index).getModuleReportId()) {
                            SaveModuleReportConfigurationEntity.ConfigurationDetail newData = arr_save_configuration_detail.get(index);
                            newData.setIsvisible(isChecked);
                            arr_save_configuration_detail.set(index, newData);
                        }
                    }

                    // CompanyId and UserId are kept as strings and parsed here; parseInt throws
                    // NumberFormatException on an empty or non-numeric value.
                    save_configuration = new SaveModuleReportConfigurationEntity(Integer.parseInt(CompanyId), Integer.parseInt(UserId), SubModuleId, arr_save_configuration_detail);
                }


            }
        };
    }

    private void GetModuleReportConfigurationData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("companyid", this.CompanyId);
        paramsMap.put("UserId", this.UserId);
        paramsMap.put("reportFor", this.ReportFor);

        // The three parameters go to the server as one JSON object body.
        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            String url = WebAPIConstants.MAIN_URL + "ModuleReportConfiguration/GetModuleReportConfiguration" + "/DeviceType=Android";
            // The tag GET_MODULE_REPORT_CONFIGURATION_URL_CODE routes the reply to the matching case in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, url, requestBody, WebURLCode.GET_MODULE_REPORT_CONFIGURATION_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SaveModuleReportConfiguration() {
        if (save_configuration == null) {
            CustomToast.makeText(CurrentActivity, "No configuration to save.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return;
        }

        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them, and
        // the same pretty-printing Gson produces both the verbose log line and the request body.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gsonn = builder.create();
        LogUtils.printVerbose(TAG, gsonn.toJson(save_configuration));
        // save_configuration is not null here, since a missing configuration returns above.
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gsonn.toJson(save_configuration));

        try {
            String url = WebAPIConstants.MAIN_URL + "ModuleReportConfiguration/SaveModuleReportConfiguration" + "/DeviceType=Android";
            WebService.FetchDataProgressDialog(CurrentActivity, url, requestBody, WebURLCode.SAVE_MODULE_REPORT_CONFIGURATION_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The feedback menu is reused here, and its Save item calls SaveModuleReportConfiguration.
        inflater.inflate(R.menu.menu_feedback, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_feedback_Save:
                SaveModuleReportConfiguration();
                break;
        }
        // Handled items still fall through to the superclass, whose return value is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void OnResponse(String HttpName, String HttpMethord, String ResponseString) {
        // HttpName is the URL code given to WebService, and it selects which reply type to parse;
        // screen updates are posted with runOnUiThread.
        switch (HttpName) {
            case WebURLCode.GET_MODULE_REPORT_CONFIGURATION_URL_CODE:
                try {
                    final ModuleReportConfigurationEntity moduleReportConfigurationEntity = Smart.GetGSON().fromJson(ResponseString, ModuleReportConfigurationEntity.class);
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (moduleReportConfigurationEntity.statuscode) {
                                SubModuleId = moduleReportConfigurationEntity.getData().getSubmoduleid();
                                // The server's list is copied before walking it, and each entry is
                                // turned into a save row holding its detail id, report id and
                                // visible flag.
                                ArrayList<ModuleReportConfigurationEntity.Data.ConfigurationDetail> arr_detail = new ArrayList<>(moduleReportConfigurationEntity.getData().getArr_configuration_detail());
                                if (arr_detail.size() > 0) {
                                    for (int index = 0; index < arr_detail.size(); index++) {
                                        ModuleReportConfigurationEntity.Data.ConfigurationDetail detail = arr_detail.get(index);
                                        SaveModuleReportConfigurationEntity.ConfigurationDetail save_detail = new SaveModuleReportConfigurationEntity.ConfigurationDetail(detail.getModulereportdetailid(), detail.getModulereportid(), detail.isIsvisible());
                                        // Rows are appended to the list created in init.
                                        arr_save_configuration_detail.add(save_detail);
                                    }

                                    save_configuration = new SaveModuleReportConfigurationEntity(Integer.parseInt(CompanyId), Integer.parseInt(UserId), SubModuleId, arr_save_configuration_detail);
                                }

                                // The adapter gets the entity's own list, not the copy, and
                                // reports toggles through onCheckChangeListener.
                                ModuleReportConfigurationAdapter moduleReportConfigurationAdapter = new ModuleReportConfigurationAdapter(CurrentActivity, moduleReportConfigurationEntity.getData().getArr_configuration_detail(), onCheckChangeListener);
                                mc_rv_configuration_list.setAdapter(moduleReportConfigurationAdapter);
                                moduleReportConfigurationAdapter.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, moduleReportConfigurationEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while parsing or posting the reply ends in a generic
                    // load-error toast shown on the UI thread.
                    e.printStackTrace();
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(CurrentActivity, "Unable to load configuration.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_MODULE_REPORT_CONFIGURATION_URL_CODE:
                try {
                    // SaveSuccess carries only the BaseEntity status and error fields.
                    final SaveSuccess saveSuccess = Smart.GetGSON().fromJson(ResponseString, SaveSuccess.class);
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (saveSuccess.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Configuration Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                Intent intent = new Intent();
                                // The configuration just sent is handed back to the caller under
                                // this key before the screen closes.
                                intent.putExtra("modulereportconfiguration", save_configuration);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                CustomToast.makeText(CurrentActivity, saveSuccess.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    });

                } catch (Exception e) {
                    // Exceptions in the save branch are only printed, and no toast is shown.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Minimal reply type for the save call, with a no-argument constructor alongside the one that
     * passes status and error to BaseEntity.
     */
    private class SaveSuccess extends BaseEntity implements Serializable {
        public SaveSuccess() {
        }

        public SaveSuccess(boolean statuscode, BaseEntity.errordata errordata) {
            super(statuscode, errordata);
        }
    }
}
