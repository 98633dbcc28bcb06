package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.welralor.R;
import app.welralor.adapter.CheckListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CheckListEntity;
import app.welralor.entities.CheckListPersonWiseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows the checklists of one parent record in a single RecyclerView, either grouped by person or
 * listed per checklist, and lets the user switch between the two views with two cards. Data
 * arrives asynchronously: GetCheckList posts a request through WebService, and the result comes
 * back through OnResponse, keyed by a request code. Detail, create and edit screens are opened for
 * a result, and onActivityResult decides whether to fetch again.
 */
public class CheckListActivity extends AppCompatActivity implements View.OnClickListener, WebService.WSResponse {

    private static final String TAG = "CheckListActivity";
    /**
     * Single context reference used for preferences, intents, adapters, toasts and the web service
     * calls.
     */
    private Activity CurrentActivity = CheckListActivity.this;

    private Gson gson;
    private SharedPrefManager spm;
    private String ParentId;
    private String ParentType;
    private String UserId;
    private String CompanyId;
    /**
     * Both strings keep their empty defaults only when the launching intent carries no extras;
     * otherwise they take whatever the bundle holds.
     */
    private String TaskName = "";
    private String TaskOwnerID = "";
    private CheckListAdapter checkListAdapter;
    private DividerItemDecoration itemDecoration;
    private SwipeRefreshLayout swipeRefresh_CheckList;

    private RecyclerView rv_checkList;
    private FloatingActionButton fab_create_checkList;
    private TextView txt_checklist_personwise,txt_checklistwise,txt_checklist_parentType_name,txt_no_data_found;
    private CardView cv_txt_checklistPersonwise,cv_txt_checkListWise;
    /**
     * The two views are cached in separate lists so that switching cards can rebind from memory;
     * every adapter built here receives both lists plus a label that says which one to show.
     */
    private ArrayList<CheckListEntity.Data> arr_checklist;
    private ArrayList<CheckListPersonWiseEntity.Data> arr_personwisechecklist;
    /**
     * Holds the label text of the active card, not a code, and is always compared with the string
     * resources using equalsIgnoreCase.
     */
    private String CheckListType;
    /**
     * Set from the results of the detail and edit screens; when true, the next card click fetches
     * from the server instead of using the cache, and then resets it.
     */
    private boolean is_Reload;
    private String DocumentType = "";
    private String DocumentSubType = "";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they are separate
     * from the WebURLCode codes that identify web responses.
     */
    private static final int CHECKLIST_DETAIL_CODE = 1001;
    private static final int CREATE_CHECKLIST_CODE = 1005;
    private static final int CHECKLIST_EDIT_CODE = 1000;

    /**
     * One listener instance shared by every adapter created in this class, so clicks behave the
     * same after each rebind.
     */
    private CheckListAdapter.onItemClick itemClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first because UIComponent ends with GetCheckList, which reads the user,
        // company and parent values that init loads.
        init();
        UIComponent();
    }

    private void init() {
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        // Starting in person-wise mode makes the first fetch from UIComponent load the person-wise
        // list.
        CheckListType =  getString(R.string.LBL_PERSONWISE);
        // Fixed values that are forwarded unchanged to every detail and create screen opened from
        // here.
        DocumentType = "Task";
        DocumentSubType = "TaskCheckList";


        // Without extras, ParentId and ParentType stay null and the task name and owner keep their
        // defaults.
        if (getIntent().getExtras() != null) {
            Bundle bundle = new Bundle();
            bundle = getIntent().getExtras();
            if (bundle != null) {
                ParentId = bundle.getString("parentid");
                ParentType = bundle.getString("parenttype");
                TaskName = bundle.getString("taskname");
                TaskOwnerID = bundle.getString("ownerid");
            }
        }
    }

    private void UIComponent() {
        rv_checkList = findViewById(R.id.rv_checkList);
        txt_checklist_personwise = findViewById(R.id.txt_checklist_personwise);
        txt_checklistwise = findViewById(R.id.txt_checklistwise);
        cv_txt_checklistPersonwise = findViewById(R.id.cv_txt_checklistPersonwise);
        txt_checklist_parentType_name = findViewById(R.id.txt_checklist_parentType_name);
        cv_txt_checkListWise = findViewById(R.id.cv_txt_checkListWise);
        fab_create_checkList = findViewById(R.id.fab_create_checkList);
        swipeRefresh_CheckList = findViewById(R.id.swipeRefresh_CheckList);
        txt_no_data_found = findViewById(R.id.txt_no_data_found);

        cv_txt_checklistPersonwise.setOnClickListener(this);
        fab_create_checkList.setOnClickListener(this);
        cv_txt_checkListWise.setOnClickListener(this);

        arr_checklist = new ArrayList<>();
        arr_personwisechecklist = new ArrayList<>();

        itemDecoration = new DividerItemDecoration(CurrentActivity, RecyclerView.VERTICAL, 0);
        LinearLayoutManager rvdLayoutManager = new LinearLayoutManager(CurrentActivity);
        rvdLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_checkList.setLayoutManager(rvdLayoutManager);

        // Person rows and checklist rows open the same detail screen, distinguished by the type
        // label and by the extra key that carries the row. Both use CHECKLIST_DETAIL_CODE, so one
        // branch of onActivityResult handles either.
        itemClick = new CheckListAdapter.onItemClick() {
            @Override
            public void onPersonClick(CheckListPersonWiseEntity.Data details, int position) {
                Intent intent = new Intent(CurrentActivity, CheckListDetailActivity.class);
                intent.putExtra("checklisttype",getString(R.string.LBL_PERSONWISE));
                intent.putExtra("parenttype",ParentType);
                intent.putExtra("parentid",ParentId);
                intent.putExtra("documenttype",DocumentType);
                intent.putExtra("documentsubtype",DocumentSubType);
                intent.putExtra("ownerid",TaskOwnerID);
                intent.putExtra("persondetail",details);
                startActivityForResult(intent,CHECKLIST_DETAIL_CODE);
            }
            @Override
            public void onItemClick(CheckListEntity.Data details, int position) {
                Intent intent = new Intent(CurrentActivity, CheckListDetailActivity.class);
                intent.putExtra("checklisttype",getString(R.string.LBL_CHECKLISTWISE));
                intent.putExtra("parenttype",ParentType);
                intent.putExtra("parentid",ParentId);
                intent.putExtra("documenttype",DocumentType);
                intent.putExtra("documentsubtype",DocumentSubType);
                intent.putExtra("ownerid",TaskOwnerID);
                intent.putExtra("checklistdetail",details);
                startActivityForResult(intent,CHECKLIST_DETAIL_CODE);
            }

            @Override
            public void onCheckListEdit(CheckListEntity.Data details, int position) {
                // Editing needs the row's visibility-rights flag; without it only an error toast
                // is shown and nothing is launched.
                if(details != null)
                {
                    if(details.isIsvisibilityrights())
                    {
                        Intent intent = new Intent(CurrentActivity, CreateCheckListActivity.class);
                        // The checklist id is sent as a string; its presence is what separates
                        // this edit launch from the create launch on the floating button.
                        intent.putExtra("checklistid",String.valueOf(details.getCheckListId()));
                        intent.putExtra("parentid",ParentId);
                        intent.putExtra("parenttype",ParentType);
                        intent.putExtra("documenttype",DocumentType);
                        intent.putExtra("documentsubtype",DocumentSubType);
                        startActivityForResult(intent,CHECKLIST_EDIT_CODE);
                    }
                    else {
                        CustomToast.makeText(CurrentActivity,
                                getString(R.string.EDIT_CHECKLIST_DETAIL_RIGHTS_ERROR),
                                Toast.LENGTH_SHORT,CustomToast.ERROR).show();
                    }
                }
            }
        };

        // Pull-to-refresh reloads whichever card is active. The spinner is cleared as soon as the
        // request is posted, not when the response arrives.
        swipeRefresh_CheckList.setOnRefreshListener(() -> {
            GetCheckList(CheckListType);
            swipeRefresh_CheckList.setRefreshing(false);
        });

        // The header shows the task name and is removed from the layout when there is none.
        if(!Smart.isStringNullOrEmpty(TaskName))
        {
            txt_checklist_parentType_name.setText(TaskName);
        }
        else {
            txt_checklist_parentType_name.setVisibility(View.GONE);
        }

        GetCheckList(CheckListType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated like the back button.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each card click swaps the colours so the selected card is accent with white text and the
        // other is white with accent text, then records the new mode.
        switch (view.getId()) {
            case R.id.cv_txt_checkListWise:
                cv_txt_checklistPersonwise.setCardBackgroundColor(getResources().getColor(R.color.white));
                txt_checklist_personwise.setTextColor(getResources().getColor(R.color.colorAccent));

                cv_txt_checkListWise.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
                txt_checklistwise.setTextColor(getResources().getColor(R.color.white));
                CheckListType = getString(R.string.LBL_CHECKLISTWISE);
                // A pending reload flag is consumed by the first card click, whichever card it is,
                // after one forced fetch.
                if(is_Reload)
                {
                    GetCheckList(getString(R.string.LBL_CHECKLISTWISE));
                    is_Reload = false;
                }
                else {

                    // A non-empty cache is rebound with a new adapter and no request; for example,
                    // three cached checklists are shown at once, while an empty cache triggers a
                    // fetch.
                    if(arr_checklist.size() > 0)
                    {
                        checkListAdapter = new CheckListAdapter(CurrentActivity, arr_checklist, arr_personwisechecklist, itemClick, getString(R.string.LBL_CHECKLISTWISE));
                        rv_checkList.setAdapter(checkListAdapter);
                    }
                    else {
                        GetCheckList(getString(R.string.LBL_CHECKLISTWISE));
                    }
                }
                break;

            case R.id.cv_txt_checklistPersonwise:
                cv_txt_checklistPersonwise.setCardBackgroundColor(getResources().getColor(R.color.colorAccent));
                txt_checklist_personwise.setTextColor(getResources().getColor(R.color.white));

                cv_txt_checkListWise.setCardBackgroundColor(getResources().getColor(R.color.white));
                txt_checklistwise.setTextColor(getResources().getColor(R.color.colorAccent));
                CheckListType = getString(R.string.LBL_PERSONWISE);
                if(is_Reload)
                {
                    GetCheckList(getString(R.string.LBL_PERSONWISE));
                    is_Reload = false;
                }
                else {

                    // Same cache rule as the checklist-wise branch, applied to the person-wise
                    // list.
                    if (arr_personwisechecklist.size() > 0) {
                        checkListAdapter = new CheckListAdapter(CurrentActivity, arr_checklist, arr_personwisechecklist, itemClick, getString(R.string.LBL_PERSONWISE));
                        rv_checkList.setAdapter(checkListAdapter);
                    } else {
                        GetCheckList(getString(R.string.LBL_PERSONWISE));
                    }
                }

                break;
            case R.id.fab_create_checkList:
                // Opened without a checklist id, unlike the edit path; a RESULT_OK return reloads
                // the active view.
                Intent intent = new Intent(CurrentActivity,CreateCheckListActivity.class);
                intent.putExtra("parentid",ParentId);
                intent.putExtra("parenttype",ParentType);
                intent.putExtra("documenttype",DocumentType);
                intent.putExtra("documentsubtype",DocumentSubType);
                startActivityForResult(intent,CREATE_CHECKLIST_CODE);
                break;
        }
    }

    /**
     * The parameter shadows the field, so the endpoint depends on the argument passed, not on the
     * active card. Any value other than the person-wise label goes to the checklist-wise endpoint.
     */
    private void GetCheckList(String CheckListType) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserId);
        params.put("companyid", CompanyId);
        params.put("parentid", ParentId);
        params.put("parenttype", ParentType);

        // The JSON body is built from the map here, and the same body is sent to either endpoint.
        JSONObject jobj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jobj.toString());

        try {
            // The request code passed along (GET_PERSON_WISE_CHECKlIST_CODE person-wise, GET_CHECKlIST_CODE checklist-wise) is how
            // OnResponse picks the parser.
            if(CheckListType.equalsIgnoreCase(getString(R.string.LBL_PERSONWISE)))
            {
                params.put("personid",String.valueOf(0));
                WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetPersonWiseCheckList/DeviceType=Android", body, WebURLCode.GET_PERSON_WISE_CHECKlIST_CODE);
            }
            else {
                WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/CheckList/GetCheckList/DeviceType=Android", body, WebURLCode.GET_CHECKlIST_CODE);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String message, String response) {
        switch (requestCode) {
            case WebURLCode.GET_CHECKlIST_CODE:
                gson = Smart.GetGSON();
                final CheckListEntity checkListEntity = gson.fromJson(response, CheckListEntity.class);
                try {
                    runOnUiThread(() -> {
                        // A true status with rows replaces the cache, shows the list, hides the
                        // empty text and binds a checklist-wise adapter. A false status or zero
                        // rows empties the cache and shows the error text, so the next card click
                        // fetches again because the size is 0.
                        if (checkListEntity.statuscode) {
                            if (checkListEntity.getArrayList().size() > 0) {
                                // A fresh list replaces the cached one instead of clearing it in
                                // place.
                                arr_checklist = new ArrayList<>();
                                if(rv_checkList.getVisibility() == View.GONE)
                                {
                                    rv_checkList.setVisibility(View.VISIBLE);
                                }
                                txt_no_data_found.setVisibility(View.GONE);
                                arr_checklist.addAll(checkListEntity.getArrayList());
                                // The person-wise cache is passed along unchanged so both lists
                                // stay available to the adapter.
                                checkListAdapter = new CheckListAdapter(CurrentActivity, arr_checklist, arr_personwisechecklist, itemClick,getString(R.string.LBL_CHECKLISTWISE));
                                rv_checkList.setAdapter(checkListAdapter);
                            }
                            else {
                                arr_checklist = new ArrayList<>();
                                rv_checkList.setVisibility(View.GONE);
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                txt_no_data_found.setText(getString(R.string.CheckList_ERROR));
                            }
                        }
                        else {
                            arr_checklist = new ArrayList<>();
                            rv_checkList.setVisibility(View.GONE);
                            txt_no_data_found.setVisibility(View.VISIBLE);
                            txt_no_data_found.setText(getString(R.string.CheckList_ERROR));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case WebURLCode.GET_PERSON_WISE_CHECKlIST_CODE:
                gson = Smart.GetGSON();
                // Mirrors the checklist-wise branch for the person-wise list, with its own
                // empty-state message.
                final CheckListPersonWiseEntity personWiseEntity = gson.fromJson(response, CheckListPersonWiseEntity.class);
                try {
                    runOnUiThread(() -> {
                        if (personWiseEntity.statuscode) {
                            if (personWiseEntity.getArrayList().size() > 0) {
                                arr_personwisechecklist = new ArrayList<>();
                                if(rv_checkList.getVisibility() == View.GONE)
                                {
                                    rv_checkList.setVisibility(View.VISIBLE);
                                }
                                txt_no_data_found.setVisibility(View.GONE);

                                arr_personwisechecklist.addAll(personWiseEntity.getArrayList());
                                // Bound in person-wise mode; the checklist-wise cache is passed
                                // along untouched.
                                checkListAdapter = new CheckListAdapter(CurrentActivity, arr_checklist, arr_personwisechecklist, itemClick,getString(R.string.LBL_PERSONWISE));
                                rv_checkList.setAdapter(checkListAdapter);
                            }
                            else {
                                arr_personwisechecklist = new ArrayList<>();
                                rv_checkList.setVisibility(View.GONE);
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                // An empty person-wise result leaves the view hidden and the cache
                                // empty until the next fetch.
                                txt_no_data_found.setText(getString(R.string.CheckList_Person_ERROR));
                            }
                        }
                        else {
                            arr_personwisechecklist = new ArrayList<>();
                            rv_checkList.setVisibility(View.GONE);
                            txt_no_data_found.setVisibility(View.VISIBLE);
                            txt_no_data_found.setText(getString(R.string.CheckList_Person_ERROR));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each launched screen has its own reload rule: detail follows the flag and type it
        // returns, create always reloads, and edit reloads only the checklist-wise view.
        switch (requestCode)
        {
            case CHECKLIST_DETAIL_CODE:
                if(resultCode == RESULT_OK)
                {
                    if(data != null) {
                        Bundle bundle = new Bundle();
                        bundle = data.getExtras();
                        if (bundle != null) {
                            // The detail screen returns a reload flag and the type it was opened
                            // with; the fetch uses that returned type, not the active card. The
                            // flag also stays set, so the next card click fetches again.
                            is_Reload = bundle.getBoolean(Constants.RELOAD);
                            String  checklisttype = bundle.getString("checklisttype");
                            if(is_Reload && checklisttype != null)
                            {
                                GetCheckList(checklisttype);
                            }
                        }
                    }
                }
                break;

            case CREATE_CHECKLIST_CODE:
                if(resultCode == RESULT_OK)
                {
                    // Creation reloads whichever view is active when the result arrives.
                    GetCheckList(CheckListType);
                }
                break;

            case CHECKLIST_EDIT_CODE:
                if(resultCode == RESULT_OK)
                {
                    Bundle bundle = new Bundle();
                    bundle = data.getExtras();
                    if (bundle != null)
                    {
                        // The edited flag becomes the reload flag. For example, if the person-wise
                        // card is active, nothing is fetched now, but tapping the checklist-wise
                        // card later fetches and clears it.
                        is_Reload = bundle.getBoolean(Constants.IS_EDITED);
                        if(is_Reload && CheckListType.equalsIgnoreCase(getString(R.string.LBL_CHECKLISTWISE)))
                        {
                            GetCheckList(getString(R.string.LBL_CHECKLISTWISE));
                        }
                    }
                }
                break;
        }
        // The superclass is still called after handling so it receives every result as well.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
