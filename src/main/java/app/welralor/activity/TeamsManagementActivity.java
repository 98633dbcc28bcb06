package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.TeamsManagementAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetUserGroupListEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Team (user group) management: lists the user's teams with their members, opens
 * TeamMemberSelectionActivity to create a team (type "I") or to change the members of a tapped one
 * (type "U"), and deletes a team after confirmation. The list reloads whenever a team was saved.
 */
public class TeamsManagementActivity extends AppCompatActivity implements WebService.WSResponse, TeamsManagementAdapter.OnTeamsManagementClick, View.OnClickListener {

    /**
     * Screens opened from here that want to act on the back key implement this.
     */
    public interface OnBackPressedListener {
        void onBackPressed();
    }

    private static final int REQUEST_TEAM_MEMBER_SELECTION = 1210;
    private Activity CurrentActivity = this;
    private RecyclerView rv_teams_management;
    private TextView txt_teams_management_no_data;
    private FloatingActionButton fab_teams_management_add;
    private ArrayList<GetUserGroupListEntity.Data> arr_team_list;
    private TeamsManagementAdapter teamsManagementAdapter;
    private String UserId, CompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams_management);
        init();
        UIComponent();
        GetUserGroupList();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Team");
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent() {
        rv_teams_management = (RecyclerView) findViewById(R.id.rv_teams_management);
        txt_teams_management_no_data = (TextView) findViewById(R.id.txt_teams_management_no_data);
        fab_teams_management_add = (FloatingActionButton) findViewById(R.id.fab_teams_management_add);
        rv_teams_management.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        rv_teams_management.addItemDecoration(new DividerItemDecoration(CurrentActivity, DividerItemDecoration.VERTICAL));
        fab_teams_management_add.setOnClickListener(this);

        // The adapter keeps this list by reference; each reload refills it.
        arr_team_list = new ArrayList<>();
        teamsManagementAdapter = new TeamsManagementAdapter(CurrentActivity, arr_team_list);
        rv_teams_management.setAdapter(teamsManagementAdapter);
    }

    private void GetUserGroupList() {
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.GET_USER_GROUP_LIST_URL, body, WebURLCode.GET_USER_GROUP_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void DeleteUserGroup(String groupID) {
        Map<String, String> params = new HashMap<>();
        params.put("personid", UserId);
        params.put("companyid", CompanyId);
        params.put("groupid", groupID);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, new JSONObject(params).toString());
        try {
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + WebAPIConstants.DELETE_USER_GROUP_URL, body, WebURLCode.DELETE_USER_GROUP_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, String response) {
        switch (requestCode) {
            case WebURLCode.GET_USER_GROUP_LIST_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            GetUserGroupListEntity entity = Smart.GetGSON().fromJson(response, GetUserGroupListEntity.class);
                            arr_team_list.clear();
                            if (entity.statuscode && entity.getArr_data() != null) {
                                arr_team_list.addAll(entity.getArr_data());
                            }
                            teamsManagementAdapter.notifyDataSetChanged();
                            // An empty list or a failed reply shows the no-data text.
                            if (arr_team_list.size() > 0) {
                                rv_teams_management.setVisibility(View.VISIBLE);
                                txt_teams_management_no_data.setVisibility(View.GONE);
                            } else {
                                rv_teams_management.setVisibility(View.GONE);
                                txt_teams_management_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
            case WebURLCode.DELETE_USER_GROUP_URL_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseEntity entity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                            if (entity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Team Deleted Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                GetUserGroupList();
                            } else {
                                CustomToast.makeText(CurrentActivity, entity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomToast.makeText(CurrentActivity, response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onSelectTeam(GetUserGroupListEntity.Data data) {
        // The selection screen pre-ticks the comma-separated member ids and saves under this
        // group's id and name.
        Intent intent = new Intent(CurrentActivity, TeamMemberSelectionActivity.class);
        intent.putExtra(Constants.TYPE, "U");
        intent.putExtra("MemberList", data.getMemberid());
        intent.putExtra("groupid", data.getGroupID());
        intent.putExtra("groupname", data.getGroupName());
        startActivityForResult(intent, REQUEST_TEAM_MEMBER_SELECTION);
    }

    @Override
    public void onDeletedClick(final String groupID) {
        Smart.showYesNoDialog(CurrentActivity, "Alert", "Do you want to Delete this Team ?", "Yes", "No", false, 101, (requestCode, result) -> {
            if (result == 1) {
                DeleteUserGroup(groupID);
            }
        }, getSupportFragmentManager());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_teams_management_add) {
            Intent intent = new Intent(CurrentActivity, TeamMemberSelectionActivity.class);
            intent.putExtra(Constants.TYPE, "I");
            startActivityForResult(intent, REQUEST_TEAM_MEMBER_SELECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEAM_MEMBER_SELECTION && resultCode == RESULT_OK) {
            GetUserGroupList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
