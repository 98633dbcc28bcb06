/*
 * Lets the user name a new team from members passed as a parcelable list in the launching intent,
 * shows those members in a four-column grid, and posts the team to the server. init loads the user
 * id, the company id and the member list before UIComponent builds the adapter over that list, so
 * the order of the calls in onCreate matters. A save click joins the member ids, checks the name,
 * then sends the request. OnResponse handles the reply and closes the screen only when the server
 * reports success.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.TeamMemberSelectionViewAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.TeamMemberListEntity;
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
 * Screen for naming a new team from members passed in the intent. It saves the team through
 * request tag SAVE_USER_GROUP_URL_CODE. Back returns the current member list with result code 1, and a successful
 * save returns RESULT_OK.
 */
public class CreateNewTeamActivity extends AppCompatActivity implements View
                                                                .OnClickListener, WebService.WSResponse,
                                                                TeamMemberSelectionViewAdapter.OnTeamMemberSelectionViewClick {

    private Activity CurrentActivity=this;
    private SharedPrefManager spm;
    /**
     * Both ids are read once in init from shared preferences and sent as personid and companyid on
     * save; a missing preference gives an empty string.
     */
    private String UserId,CompanyId;

    private FloatingActionButton fab_create_new_team;

    private EditText edt_create_new_team_name;
    private RecyclerView rv_create_new_team_list;

    private TeamMemberSelectionViewAdapter teamMemberSelectionViewAdapter;

    /**
     * Members shown in the grid; init replaces it with the intent's list when extras exist, and
     * member deletions, the save ids and the back result all read this field.
     */
    private ArrayList<TeamMemberListEntity> arr_select_team_list= new ArrayList<>();
    /**
     * Comma-joined person ids rebuilt in onClick and read by SaveUserGroup, so it only holds
     * current data right after a save click.
     */
    private String team_member_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_team);
        // init must run first so the member list is in place when UIComponent hands it to the
        // adapter.
        init();
        UIComponent();
    }

    private void init() {
        setSupportActionBar(findViewById(R.id.toolbar));
        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spm=new SharedPrefManager(CurrentActivity);
        UserId=spm.GetSPDataString("SP_UserID","");
        CompanyId=spm.GetSPDataString("SP_CompanyID","");

        arr_select_team_list.clear();
        if (getIntent().getExtras()!=null){
            // Replaces the cleared list outright, so the clear above only has effect when there
            // are no extras.
            arr_select_team_list=getIntent().getParcelableArrayListExtra(Constants.TeamsList);
        }
    }

    private void UIComponent() {
        edt_create_new_team_name = (EditText) findViewById(R.id.edt_create_new_team_name);
        fab_create_new_team=(FloatingActionButton)findViewById(R.id.fab_create_new_team);
        fab_create_new_team.setOnClickListener(this);

        rv_create_new_team_list=(RecyclerView)findViewById(R.id.rv_create_new_team_list);

        // Members are laid out four per row.
        GridLayoutManager layoutManager = new GridLayoutManager(CurrentActivity, 4);
        rv_create_new_team_list.setLayoutManager(layoutManager);
        teamMemberSelectionViewAdapter = new TeamMemberSelectionViewAdapter(CurrentActivity, arr_select_team_list);
        rv_create_new_team_list.setAdapter(teamMemberSelectionViewAdapter);
        teamMemberSelectionViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_create_new_team) {
            // the comma separated member ids are rebuilt on every click
            team_member_id = "";
           // With no members left the save stops here with a toast, before the team name is
           // checked.
           if (arr_select_team_list.size() > 0) {
                for (int i = 0; i < arr_select_team_list.size(); i++) {
                    // For members with person ids 5 and 9 this builds "5,9," and the step below
                    // trims it to "5,9".
                    team_member_id += arr_select_team_list.get(i).getPersonid() + ",";
                }
                if (team_member_id.trim().length() > 0) {
                    // Drops the trailing comma left by the loop.
                    team_member_id = team_member_id.substring(0, team_member_id.length() - 1);
                }
            } else {
                CustomToast.makeText(CurrentActivity, "Select atleast 1 person to continue", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                return;
            }
            // The name is checked only after the ids are built, and the request is sent only if it
            // is non-empty.
            if (Validate()) {
                SaveUserGroup();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Routing the up arrow through onBackPressed returns the member list the same way as
            // the hardware back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private boolean Validate(){
        if (Smart.isStringNullOrEmpty(edt_create_new_team_name.getText().toString())){
            CustomToast.makeText(CurrentActivity, "Please Enter Team Name", Toast.LENGTH_SHORT,CustomToast.ERROR).show();
            edt_create_new_team_name.requestFocus();
            return false;
        }
        return true;
    }

    private void SaveUserGroup() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("personid",UserId);
        params.put("companyid",CompanyId);
        // Every save from this screen sends type P and groupid 0.
        params.put("type","P");

        params.put("groupmemberid",team_member_id);
        params.put("groupid","0");
        params.put("groupname",edt_create_new_team_name.getText().toString());

        // The map becomes a flat JSON object that forms the request body.
        JSONObject data = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data.toString());

        try {
            // The tag SAVE_USER_GROUP_URL_CODE is how OnResponse recognises the reply to this request.
            WebService.FetchDataProgressDialog(CurrentActivity,WebAPIConstants.MAIN_URL + "UserGroup/SaveUserGroup/DeviceType=Android", body,WebURLCode.SAVE_USER_GROUP_URL_CODE);
        } catch (IOException e) {
            // A failed send is only logged, so the screen stays open with no message to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onTeamMemberDelete(int access_id, TeamMemberListEntity member) {
        // ArrayList.remove removes the first element equal to member, by the entity's equals, and
        // the grid is redrawn; the next save builds its ids from what remains.
        arr_select_team_list.remove(member);
        teamMemberSelectionViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnResponse(String response_for, String status, String response_data) {
        switch (response_for) {
            case WebURLCode.SAVE_USER_GROUP_URL_CODE:
                // A null or empty reply is ignored, with no toast and no change to the screen.
                if (!Smart.isStringNullOrEmpty(response_data)) {

                    // Parsing and every UI update for the reply run on the main thread through
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity resposneCodeEnity = Smart.GetGSON().fromJson(response_data, BaseEntity.class);
                            if (resposneCodeEnity.statuscode) {
                                CustomToast.makeText(CurrentActivity, "Team Create Successfully.", Toast.LENGTH_LONG,CustomToast.SUCCESS).show();
                                // RESULT_OK tells the caller a team was saved, as opposed to the
                                // back result.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // The server's error message is shown and the screen stays open so
                                // the user can retry.
                                CustomToast.makeText(CurrentActivity, resposneCodeEnity.errordata.getMessage(), Toast.LENGTH_LONG,CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // hand the (possibly edited) member list back to the caller
        Intent ref= new Intent();
        ref.putParcelableArrayListExtra(Constants.TeamsList,arr_select_team_list);
        setResult(1,ref);
        super.onBackPressed();
    }
}
