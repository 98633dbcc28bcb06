/*
 * Lets the user create a checklist template, or open an existing one, and then add, edit and
 * delete its points. Each change goes to the server through WebService and appears on screen only
 * when the reply arrives. If the intent carries both an id and a name, the template's points are
 * fetched at once. Otherwise the user first saves a title, and the returned id becomes
 * CheckListTemplateID for later point requests. Replies are matched by WebURLCode: loads and
 * inserts come back through the three-argument OnResponse, and deletes through the four-argument
 * one. The Done button returns is_any_change to the caller.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.CheckListTemplatePointsAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomEditText;
import app.welralor.controls.CustomTextView;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CheckListTemplateDetailEntity;
import app.welralor.entities.DeleteTemplateDetailModalClass;
import app.welralor.entities.InsertCheckListTemplateDetailEntity;
import app.welralor.entities.InsertCheckListTemplateEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.YesNoAlertDialogListener;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CheckListTemplateActivity extends AppCompatActivity implements WebService.WSResponse, View.OnClickListener, WebService.WSResponseWithExtra {
    private final Activity CurrentActivity = this;
    private static final String TAG = "CheckListTemplateActivity";
    /**
     * Starts as "0". When the intent has extras, init replaces it with the extra, which
     * Bundle.getString gives as null if the key is absent. After a template insert it holds the id
     * returned by the server.
     */
    private String CheckListTemplateID = "0";
    private Gson gson;
    private SharedPrefManager spm;
    private TextView txt_checklist_template_name, txt_checklist_template_points_title, txt_done_template_creation, txt_save_template;
    private ConstraintLayout cl_add_checklist_template_point, cl_create_checklist_template_first_part;
    private RecyclerView rv_checklist_template_detail;
    private CheckListTemplatePointsAdapter pointsAdapter;
    /**
     * One callback is shared by every adapter instance, and the adapter is rebuilt after each
     * change. Its third argument picks Edit or Delete by comparing it with the localized strings.
     */
    private CheckListTemplatePointsAdapter.onItemClick pointItemClick;
    private CustomEditText edt_checklist_template_detail, edt_template_title;
    private ImageView iv_add_checklist_template_detail;
    /**
     * Each row holds the point name with the detail id as its value member. The edit and delete
     * replies find rows by that value.
     */
    private ArrayList<KeyValueEntity> checkListTemplateDetailList;
    /**
     * Only CheckListTemplatedetailName is initialised. It stays "" except between picking a point
     * for Edit and the insert reply, so it tells insert requests whether to update or to add.
     */
    private String UserId, CompanyId, CheckListTemplateName, CheckListTemplatedetailName = "";
    /**
     * Set by the Edit and Delete actions, and overwritten by each insert reply with the id the
     * server returned.
     */
    String CheckListTemplateDetailId;
    private CardView cv_rv_checklist_template_detail;
    private CustomTextView txt_template_title;
    /**
     * True when the screen opened on an existing template or when a point was picked for Edit. It
     * is copied into is_any_change on each successful insert or delete.
     */
    private boolean is_Edit_Mode = false;
    /**
     * Sent back under Constants.RELOAD when Done is tapped.
     */
    private boolean is_any_change = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list_template);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init must run first, because UIComponent reads the template id and name that init sets
        // to choose between loading and creating.
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        // The user and company ids default to empty. They go into every request, and the delete
        // request parses them as integers.
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        if (getIntent().getExtras() != null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                CheckListTemplateID = extra.getString("checklisttemplateid");
                CheckListTemplateName = extra.getString("checklisttemplatename");

            }

        }
    }

    private void UIComponent() {
        txt_checklist_template_name = findViewById(R.id.txt_checklist_template_name);
        rv_checklist_template_detail = findViewById(R.id.rv_checklist_template_detail);
        cl_add_checklist_template_point = findViewById(R.id.cl_add_checklist_template_point);
        txt_checklist_template_points_title = findViewById(R.id.txt_checklist_template_points_title);
        edt_checklist_template_detail = findViewById(R.id.edt_checklist_template_detail);
        iv_add_checklist_template_detail = findViewById(R.id.iv_add_checklist_template_detail);
        cl_create_checklist_template_first_part = findViewById(R.id.cl_create_checklist_template_first_part);
        edt_template_title = findViewById(R.id.edt_template_title);
        txt_template_title = findViewById(R.id.txt_template_title);
        txt_save_template = findViewById(R.id.txt_save_template);
        txt_done_template_creation = findViewById(R.id.txt_done_template_creation);
        cv_rv_checklist_template_detail = findViewById(R.id.cv_rv_checklist_template_detail);
        // The list starts empty, and the load reply appends to it.
        checkListTemplateDetailList= new ArrayList<>();
        iv_add_checklist_template_detail.setOnClickListener(this);
        txt_done_template_creation.setOnClickListener(this);
        txt_save_template.setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(CurrentActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_checklist_template_detail.setLayoutManager(llm);
        // The arguments are used as the detail id, the point name and the action label.
        pointItemClick = (data1, data2, data3) -> {
            if (data3.equalsIgnoreCase(getString(R.string.Edit))) {
                // Edit needs a non-empty id. It fills the edit field and remembers the old name,
                // so the next insert is sent as an update of that id.
                if (!Smart.isStringNullOrEmpty(data1)) {
                    is_Edit_Mode = true;
                    CheckListTemplateDetailId = data1;
                    CheckListTemplatedetailName = data2;
                    cl_add_checklist_template_point.setVisibility(View.VISIBLE);
                    txt_checklist_template_points_title.setText(getString(R.string.edit_checkpoints));
                    edt_checklist_template_detail.setText(data2);
                }
            } else if (data3.equalsIgnoreCase(getString(R.string.Delete))) {
                // Delete uses the stricter Smart check and asks for confirmation first; only
                // button number 1 sends the request.
                if (!Smart.isStringNullOrEmptyOrZero(data1)) {
                    CheckListTemplateDetailId = data1;
                    Smart.showYesNoDialog(CurrentActivity, getString(R.string.ALERT), getString(R.string.Delete_Alert), "Yes", "No", false, 1001, new YesNoAlertDialogListener() {
                        @Override
                        public void onYesNoDialogButtonClicked(int dialogID, int buttonNo) {
                            if (buttonNo == 1) {
                                DeleteChecklistTemplateDetail(CheckListTemplateDetailId);
                            }
                        }
                    }, getSupportFragmentManager());
                }
            }
        };
        // An id and a name are both needed to open an existing template; otherwise the title part
        // is shown so that one can be created.
        if (!Smart.isStringNullOrEmpty(CheckListTemplateID) && !Smart.isStringNullOrEmpty(CheckListTemplateName)) {
            cl_create_checklist_template_first_part.setVisibility(View.GONE);
            txt_checklist_template_name.setVisibility(View.VISIBLE);
            txt_checklist_template_name.setText(CheckListTemplateName);
            // Points load asynchronously, so is_Edit_Mode is set right after the request starts
            // and before the reply arrives.
            GetCheckListTemplateDetail(CheckListTemplateID);
            is_Edit_Mode = true;
        } else {
            is_Edit_Mode = false;
            cl_create_checklist_template_first_part.setVisibility(View.VISIBLE);
            txt_checklist_template_name.setVisibility(View.GONE);
        }
    }

    /**
     * Posts user, company and template id as a JSON object; the reply is handled in OnResponse
     * under GET_CHECKLIST_TEMPLATE_DETAIL_CODE.
     */
    private void GetCheckListTemplateDetail(String template_id) {
        Map<String, String> data = new HashMap<>();
        data.put("userid", UserId);
        data.put("companyid", CompanyId);
        data.put("templateid", template_id);
        JSONObject json = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetCheckListTemplateDetail/DeviceType=Android", body, WebURLCode.GET_CHECKLIST_TEMPLATE_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends whatever text is currently in the point field, so CheckListTemplateID must already
     * hold the saved template's id.
     */
    private void InsertCheckListTemplateDetail() {
        Map<String, String> data = new HashMap<>();
        data.put("userid", UserId);
        data.put("companyid", CompanyId);
        data.put("templateid", CheckListTemplateID);
        data.put("templatedetailname", edt_checklist_template_detail.getText().toString());
        // A point picked by Edit is sent with its id so that it is updated; a new point goes with 0.
        data.put("templatedetailid", Smart.isStringNullOrEmpty(CheckListTemplatedetailName) ? "0" : CheckListTemplateDetailId);
        JSONObject json = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/InsertCheckListTemplateDetail/DeviceType=Android", body, WebURLCode.INSERT_CHECKLIST_TEMPLATE_DETAIL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the title. CheckListTemplateID is sent as it stands, and the reply supplies the id
     * that later requests use.
     */
    private void InsertCheckListTemplate() {
        Map<String, String> data = new HashMap<>();
        data.put("userid", UserId);
        data.put("companyid", CompanyId);
        data.put("templateid", CheckListTemplateID);
        data.put("TemplateName", edt_template_title.getText().toString());
        JSONObject json = new JSONObject(data);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/InsertCheckListTemplate/DeviceType=Android", body, WebURLCode.INSERT_CHECKLIST_TEMPLATE_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body with Gson from DeleteTemplateDetailModalClass rather than from a map. The
     * local gson serializes nulls, pretty-prints, and hides the field of the same name.
     */
    final void DeleteChecklistTemplateDetail(String template_detail_id) {

        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        // Integer.parseInt throws NumberFormatException unless company id, user id and detail id
        // are all decimal integers; an empty CompanyId, for example, fails.
        DeleteTemplateDetailModalClass mClassObj = new DeleteTemplateDetailModalClass(Integer.parseInt(CompanyId), Integer.parseInt(UserId), Integer.parseInt
                (template_detail_id), false);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mClassObj));
        try {
            // The detail id is passed as the extra argument so that the four-argument OnResponse
            // can find the row to remove.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/DeleteCheckListTemplateDetail/DeviceType=Android", body, WebURLCode.DELETE_CHECKLIST_TEMPLATE_DETAIL_CODE, template_detail_id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the load and insert replies. Each is parsed with Smart's Gson, and the UI work is
     * posted through runOnUiThread so it runs on the main thread whichever thread delivers the
     * reply.
     */
    @Override
    public void OnResponse(String requestId, String message, String data) {
        CheckListTemplateDetailEntity checkListTemplateDetailEntity;
        InsertCheckListTemplateEntity insertCheckListTemplateEntity;
        InsertCheckListTemplateDetailEntity insertCheckListTemplateDetailEntity;
        switch (requestId) {
            case WebURLCode.GET_CHECKLIST_TEMPLATE_DETAIL_CODE:
                gson = Smart.GetGSON();
                checkListTemplateDetailEntity = gson.fromJson(        // This is json Returned from Api in the form of CheckListTemplateDetailEntity class
                        data,
                        CheckListTemplateDetailEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (checkListTemplateDetailEntity.statuscode) {
                            cl_add_checklist_template_point.setVisibility(View.VISIBLE);
                            txt_save_template.setVisibility(View.GONE);
                            txt_done_template_creation.setVisibility(View.VISIBLE);
                            // A successful reply with no points leaves the list card as it is and
                            // shows no message.
                            if (checkListTemplateDetailEntity.getArrayList().size() > 0) {
                                for (CheckListTemplateDetailEntity.Data dataObj : checkListTemplateDetailEntity.getArrayList()) {
                                    // Rows are appended to the existing list, not swapped for a
                                    // new one, and each row also keeps the full Data object.
                                    checkListTemplateDetailList.add(new KeyValueEntity(dataObj.getTemplateDetailName(),String.valueOf(dataObj.getTemplateDetailId()),dataObj));
                                }
                                if (checkListTemplateDetailList.size() > 0) {
                                    if (cv_rv_checklist_template_detail.getVisibility() == View.GONE) {
                                        cv_rv_checklist_template_detail.setVisibility(View.VISIBLE);
                                    }
                                    // A new adapter is built over the same list instead of
                                    // notifying the old one.
                                    pointsAdapter = new CheckListTemplatePointsAdapter(CurrentActivity, checkListTemplateDetailList, pointItemClick);
                                    rv_checklist_template_detail.setAdapter(pointsAdapter);
                                } else {
                                    CustomToast.makeText(CurrentActivity, getString(R.string.Template_Detail_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.INSERT_CHECKLIST_TEMPLATE_CODE:
                gson = Smart.GetGSON();
                insertCheckListTemplateEntity = gson.fromJson(        // This is json Returned from Api in the form of InsertCheckListTemplateEntity class
                        data,
                        InsertCheckListTemplateEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (insertCheckListTemplateEntity.statuscode) {
                            // The server's id replaces CheckListTemplateID, so later point inserts
                            // attach to this template, and the list is reset for its points.
                            CheckListTemplateID= String.valueOf(insertCheckListTemplateEntity.getData().getTemplateId());
                            checkListTemplateDetailList = new ArrayList<>();
                            CheckListTemplateName=edt_template_title.getText().toString();
                            cl_create_checklist_template_first_part.setVisibility(View.GONE);
                            txt_save_template.setVisibility(View.GONE);
                            txt_checklist_template_name.setVisibility(View.VISIBLE);
                            txt_checklist_template_name.setText(CheckListTemplateName);
                            cl_add_checklist_template_point.setVisibility(View.VISIBLE);
                            CustomToast.makeText(CurrentActivity, getString(R.string.Template_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        } else {
                            // On failure the server's error message is shown and the title part
                            // stays visible.
                            CustomToast.makeText(CurrentActivity, insertCheckListTemplateEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.INSERT_CHECKLIST_TEMPLATE_DETAIL_CODE:
                gson = Smart.GetGSON();
                insertCheckListTemplateDetailEntity = gson.fromJson(        // This is json Returned from Api in the form of InsertCheckListTemplateDetailEntity class
                        data,
                        InsertCheckListTemplateDetailEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (insertCheckListTemplateDetailEntity.statuscode) {
                            CheckListTemplateDetailId=String.valueOf(insertCheckListTemplateDetailEntity.getData().getTemplateDetailId());
                            // Adding points to a new template leaves this false unless a point was
                            // picked for Edit.
                            is_any_change = is_Edit_Mode;
                            // The new or edited row takes its label from the edit field, so the
                            // field must still hold the submitted text when this response arrives.
                            // It is cleared only afterwards. An edited point keeps its row.
                            KeyValueEntity point = new KeyValueEntity(edt_checklist_template_detail.getText().toString(), CheckListTemplateDetailId);
                            // An empty old name means a new point, which is appended. Otherwise
                            // each row whose value member equals the returned id, ignoring case,
                            // is replaced in place. For example, editing the point with id 12,
                            // answered with id 12, swaps only that row.
                            if (Smart.isStringNullOrEmpty(CheckListTemplatedetailName)) {
                                checkListTemplateDetailList.add(point);
                            } else {
                                for (int i = 0; i < checkListTemplateDetailList.size(); i++) {
                                    if (checkListTemplateDetailList.get(i).getValueMember().equalsIgnoreCase(CheckListTemplateDetailId)) {
                                        checkListTemplateDetailList.set(i, point);
                                    }
                                }
                            }
                            // Clearing the old name ends the edit, so the next insert is sent with
                            // id 0.
                            CheckListTemplatedetailName = "";
                            if (checkListTemplateDetailList.size() > 0) {
                                txt_done_template_creation.setVisibility(View.VISIBLE);
                                if (cv_rv_checklist_template_detail.getVisibility() == View.GONE) {
                                    cv_rv_checklist_template_detail.setVisibility(View.VISIBLE);
                                }
                                pointsAdapter = new CheckListTemplatePointsAdapter(CurrentActivity, checkListTemplateDetailList, pointItemClick);
                                rv_checklist_template_detail.setAdapter(pointsAdapter);
                            }
                            edt_checklist_template_detail.setText("");
                            // This result carries no data, so leaving by Back after a change
                            // returns RESULT_OK without the RELOAD extra.
                            setResult(RESULT_OK);
                            CustomToast.makeText(CurrentActivity, getString(R.string.Template_Detail_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_save_template:
                // An empty title is ignored without a message.
                if (!Smart.isStringNullOrEmpty(edt_template_title.getText().toString())) {
                    InsertCheckListTemplate();
                }
                break;
            case R.id.iv_add_checklist_template_detail:
                if (!Smart.isStringNullOrEmpty(CheckListTemplateID)) {
                        // Blocks resubmitting a point whose text equals, ignoring case, the name
                        // last loaded by the Edit action. CheckListTemplatedetailName is "" until
                        // a point is picked for editing and again once it is saved, so an empty
                        // field is then also refused.
                        if (!CheckListTemplatedetailName.equalsIgnoreCase(edt_checklist_template_detail.getText().toString())) {
                            InsertCheckListTemplateDetail();
                        } else {
                            CustomToast.makeText(CurrentActivity, getString(R.string.Template_Detail_Duplication_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                } else {
                    CustomToast.makeText(CurrentActivity, getString(R.string.TemplateID_NULL_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                break;
            case R.id.txt_done_template_creation:
                // Done returns RESULT_OK with is_any_change under Constants.RELOAD and closes the
                // screen.
                Intent intent = new Intent();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean(Constants.RELOAD, is_any_change);
                intent.putExtras(bundle1);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar Up arrow acts as Back, and the super call still runs afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only the delete code is handled here; any other code that reaches this variant is ignored.
     */
    @Override
    public void OnResponse(String requestId, String extraData, String data, String params) {
        BaseEntity baseEntity;
        switch (requestId) {
            case WebURLCode.DELETE_CHECKLIST_TEMPLATE_DETAIL_CODE:
                gson = Smart.GetGSON();
                // This variant is reached only for request DELETE_CHECKLIST_TEMPLATE_DETAIL_CODE. extraData carries the
                // template_detail_id passed at 209, and the status is parsed from params.
                baseEntity = gson.fromJson(params, BaseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (baseEntity.statuscode) {
                            // With no rows, the card is hidden and nothing is removed.
                            if (checkListTemplateDetailList.size() > 0) {
                                // val starts at 0, so when no row matches, row 0 is the one
                                // removed. For example, rows with ids 4, 9 and 15 and an extraData
                                // of "9" give val 1.
                                int val = 0;
                                for (KeyValueEntity item : checkListTemplateDetailList) {
                                    // The echoed detail id is matched case-insensitively against
                                    // each row's value member, and the loop keeps the index of the
                                    // last match. Rows were built with the detail id as their
                                    // second argument, in the load and insert replies.
                                    if (item.getValueMember().equalsIgnoreCase(extraData)) {
                                        val = checkListTemplateDetailList.indexOf(item);
                                    }
                                }
                                checkListTemplateDetailList.remove(val);
                                pointsAdapter = new CheckListTemplatePointsAdapter(CurrentActivity, checkListTemplateDetailList, pointItemClick);
                                if (cv_rv_checklist_template_detail.getVisibility() == View.GONE) {
                                    cv_rv_checklist_template_detail.setVisibility(View.VISIBLE);
                                }
                                rv_checklist_template_detail.setAdapter(pointsAdapter);
                                // Same rule as for inserts: the flag is true only in edit mode.
                                is_any_change = is_Edit_Mode;
                                setResult(RESULT_OK);
                                CustomToast.makeText(CurrentActivity, getString(R.string.Delete_Template_Detail_SUCCESS), Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                            }else{
                                cv_rv_checklist_template_detail.setVisibility(View.GONE);
                            }
                        } else {
                            CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }
}
