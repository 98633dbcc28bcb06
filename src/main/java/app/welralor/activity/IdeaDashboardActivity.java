package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.IdeaDashboardAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.IdeaFilterDialog;
import app.welralor.entities.IdeaDashboardRequestEntity;
import app.welralor.entities.IdeaDashboardResponseEntity;
import app.welralor.entities.IdeaStatusListEntity;
import app.welralor.entities.IdeaTypeListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.fragments.IdeaAssigneeBottomSheet;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Idea dashboard: lists ideas (filtered through IdeaFilterDialog), opens IdeaActivity to add, edit
 * or see the history of one, shows an idea's assignees in IdeaAssigneeBottomSheet and deletes owned
 * ideas. Replies and popup picks meant for the filter dialog or the bottom sheet arrive here and are
 * handed on to them.
 */
public class IdeaDashboardActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithExtra, IdeaDashboardAdapter.onIdeaDashboardClick,
        IdeaFilterDialog.OnClickApplyFilter, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener, View.OnClickListener {

    private static final int REQUEST_IDEA = 1200;
    private static final String TAG_FILTER = "IdeaFilterDialog";
    private static final String TAG_ASSIGNEE = "IdeaAssigneeBottomSheet";
    /**
     * Tags the filter dialog checks in onPopUpListDoneClick.
     */
    private static final String Popup_Idea_Type = "IdeaType";
    private static final String Popup_Status = "Status";
    private static final String PAGE_LENGTH = "100";

    private Activity CurrentActivity = this;
    private RecyclerView rv_idea_dashboard;
    private TextView txt_idea_dashboard_no_data;
    private FloatingActionButton fab_idea_dashboard_add;
    private ArrayList<IdeaDashboardResponseEntity.Data> arr_idea_list;
    private IdeaDashboardAdapter ideaDashboardAdapter;
    private String UserId, CompanyId;
    /**
     * The last applied filter. The starting values ask for all pending ideas of the user.
     */
    private String filterIdeaName = "", filterIdeaTypeId = "0", filterStatusId = "0", filterPersonId, filterIdeas = "All", filterShowId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_dashboard);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ideas");

        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        filterPersonId = UserId;

        rv_idea_dashboard = (RecyclerView) findViewById(R.id.rv_idea_dashboard);
        txt_idea_dashboard_no_data = (TextView) findViewById(R.id.txt_idea_dashboard_no_data);
        fab_idea_dashboard_add = (FloatingActionButton) findViewById(R.id.fab_idea_dashboard_add);
        rv_idea_dashboard.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        fab_idea_dashboard_add.setOnClickListener(this);

        arr_idea_list = new ArrayList<>();
        ideaDashboardAdapter = new IdeaDashboardAdapter(CurrentActivity, arr_idea_list);
        rv_idea_dashboard.setAdapter(ideaDashboardAdapter);

        GetIdeaList();
    }

    /**
     * Posts the last applied filter: the share-with person ids (the user's own id when none is
     * picked) as personId, the scope ("All", "MyIdeas", "ShareWithMe") as flag and pending "0" or
     * completed "1" as referenceId.
     */
    private void GetIdeaList() {
        IdeaDashboardRequestEntity request = new IdeaDashboardRequestEntity("0", PAGE_LENGTH, CompanyId, filterPersonId, filterShowId,
                new IdeaDashboardRequestEntity.Search(filterIdeaName), filterIdeaTypeId, filterStatusId, filterIdeas, Constants.TRUE);
        Gson gson = new GsonBuilder().serializeNulls().create();
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(request));
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_IDEA_LIST_URL, body, WebURLCode.GET_IDEA_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void DeleteIdea(String ideaid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("CompanyId", CompanyId);
        params.put("ideaid", ideaid);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new GsonBuilder().serializeNulls().create().toJson(params));
        try {
            // The id travels as the extra so the reply can remove that row.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.DELETE_IDEA_URL, body, WebURLCode.DELETE_IDEA_URL_CODE, ideaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_idea_dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_idea_filter) {
            IdeaFilterDialog.newInstance().show(getFragmentManager(), TAG_FILTER);
            return true;
        } else if (item.getItemId() == R.id.action_idea_types) {
            startActivity(new Intent(CurrentActivity, IdeaTypesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_idea_dashboard_add) {
            Intent intent = new Intent(CurrentActivity, IdeaActivity.class);
            intent.putExtra("ideaid", "0");
            intent.putExtra(Constants.TYPE, "Add");
            intent.putExtra("ideatype", "Idea");
            intent.putExtra("owned", Constants.TRUE);
            startActivityForResult(intent, REQUEST_IDEA);
        }
    }

    @Override
    public void onInformationClick(String ideaid, String ideaname, String createddate) {
        Intent intent = new Intent(CurrentActivity, IdeaActivity.class);
        intent.putExtra("ideaid", ideaid);
        intent.putExtra(Constants.TYPE, "Update");
        intent.putExtra("ideatype", WebAPIConstants.Idea_History);
        intent.putExtra("owned", Constants.FALSE);
        intent.putExtra("ideaname", ideaname);
        startActivityForResult(intent, REQUEST_IDEA);
    }

    @Override
    public void onDeletedClick(String ideaid) {
        DeleteIdea(ideaid);
    }

    @Override
    public void onIdeaDashboardUpdateClick(String ideaid, String ideaname, String ideatype, String status, String owned) {
        Intent intent = new Intent(CurrentActivity, IdeaActivity.class);
        intent.putExtra("ideaid", ideaid);
        intent.putExtra(Constants.TYPE, "Update");
        intent.putExtra("ideatype", "Idea");
        intent.putExtra("owned", owned);
        intent.putExtra("ideaname", ideaname);
        startActivityForResult(intent, REQUEST_IDEA);
    }

    @Override
    public void onUserClick(String ideaid) {
        IdeaAssigneeBottomSheet bottomSheet = new IdeaAssigneeBottomSheet();
        Bundle args = new Bundle();
        args.putString("ideaid", ideaid);
        bottomSheet.setArguments(args);
        bottomSheet.show(getSupportFragmentManager(), TAG_ASSIGNEE);
    }

    @Override
    public void onApplyClick(String strIdeaName, String strSelectedIdeaTypeId, String strSelectedStatusId, String strSelectedUserId, String ideas, String show_id) {
        filterIdeaName = strIdeaName;
        filterIdeaTypeId = strSelectedIdeaTypeId;
        filterStatusId = strSelectedStatusId;
        filterPersonId = strSelectedUserId;
        filterIdeas = ideas;
        filterShowId = show_id;
        GetIdeaList();
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        switch (requestCode) {
            case WebURLCode.GET_IDEA_LIST_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdeaDashboardResponseEntity entity = Smart.GetGSON().fromJson(response, IdeaDashboardResponseEntity.class);
                            arr_idea_list.clear();
                            if (entity.statuscode && entity.getArr_data() != null) {
                                arr_idea_list.addAll(entity.getArr_data());
                            }
                            ideaDashboardAdapter.notifyDataSetChanged();
                            ShowListOrNoData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.GET_IDEA_TYPE_LIST_URL_CODE:
                // Asked by the filter dialog; the picked type goes back to it through
                // onPopUpListDoneClick.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdeaTypeListEntity entity = Smart.GetGSON().fromJson(response, IdeaTypeListEntity.class);
                            if (entity.statuscode) {
                                ArrayList<PopUpKeyValue> items = new ArrayList<>();
                                for (IdeaTypeListEntity.Data data : entity.getArr_data()) {
                                    items.add(new PopUpKeyValue(data.getIdeatypename(), data.getIdeatypeid(), false));
                                }
                                if (items.size() > 0) {
                                    PopUpListWithSearch popUp = PopUpListWithSearch.newInstance(items, "Select Idea Type");
                                    popUp.setCancelable(true);
                                    popUp.show(getFragmentManager(), Popup_Idea_Type);
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case WebURLCode.GET_STATUS_MASTER_URL_CODE:
                // Idea statuses asked by the filter dialog.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdeaStatusListEntity entity = Smart.GetGSON().fromJson(response, IdeaStatusListEntity.class);
                            if (entity.statuscode) {
                                ArrayList<PopUpKeyValue> items = new ArrayList<>();
                                for (IdeaStatusListEntity.Data data : entity.getArr_data()) {
                                    items.add(new PopUpKeyValue(data.getStatus(), data.getStatusid(), false));
                                }
                                if (items.size() > 0) {
                                    PopUpListWithSearch popUp = PopUpListWithSearch.newInstance(items, "Select Status");
                                    popUp.setCancelable(true);
                                    popUp.show(getFragmentManager(), Popup_Status);
                                }
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case WebURLCode.GET_SHARABLE_USER_LIST_URL_CODE:
                IdeaFilterDialog filterDialog = getFilterDialog();
                if (filterDialog != null) {
                    filterDialog.OnResponse(requestCode, status, response);
                }
                break;
            case WebURLCode.GET_IDEA_ASSIGNEE_LIST_URL_CODE:
                Fragment bottomSheet = getSupportFragmentManager().findFragmentByTag(TAG_ASSIGNEE);
                if (bottomSheet instanceof WebService.WSResponse) {
                    ((WebService.WSResponse) bottomSheet).OnResponse(requestCode, status, response);
                }
                break;
        }
    }

    /**
     * Delete replies carry the idea id as extra; a successful delete takes that row off the list.
     */
    @Override
    public void OnResponse(String requestCode, String ideaid, String status, String response) {
        if (WebURLCode.DELETE_IDEA_URL_CODE.equals(requestCode)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        if (entity.statuscode) {
                            arr_idea_list.remove(new IdeaDashboardResponseEntity.Data(ideaid));
                            ideaDashboardAdapter.notifyDataSetChanged();
                            ShowListOrNoData();
                            CustomToast.makeText(CurrentActivity, "Idea Deleted Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                        } else {
                            CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                }
            });
        }
    }

    private void ShowListOrNoData() {
        if (arr_idea_list.size() > 0) {
            rv_idea_dashboard.setVisibility(View.VISIBLE);
            txt_idea_dashboard_no_data.setVisibility(View.GONE);
        } else {
            rv_idea_dashboard.setVisibility(View.GONE);
            txt_idea_dashboard_no_data.setVisibility(View.VISIBLE);
        }
    }

    private IdeaFilterDialog getFilterDialog() {
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag(TAG_FILTER);
        return fragment instanceof IdeaFilterDialog ? (IdeaFilterDialog) fragment : null;
    }

    @Override
    public void onPopUpListDoneClick(String result, String id, String PopTag) {
        IdeaFilterDialog filterDialog = getFilterDialog();
        if (filterDialog != null) {
            filterDialog.onPopUpListDoneClick(result, id, PopTag);
        }
    }

    @Override
    public void onDoneClick(String usernames, String userids, String PopTag) {
        IdeaFilterDialog filterDialog = getFilterDialog();
        if (filterDialog != null) {
            filterDialog.onDoneClick(usernames, userids, PopTag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IDEA && resultCode == RESULT_OK) {
            GetIdeaList();
        }
    }
}
