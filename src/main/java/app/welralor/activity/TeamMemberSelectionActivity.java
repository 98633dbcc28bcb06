/*
 * Lets the user pick people for a team. It loads the company's people from a web service into a
 * vertical checkable list and mirrors the checked ones in a horizontal strip above it. init must
 * run first: it reads the user and company ids that the fetch sends and, for type "U", the
 * existing member ids and group details from the intent. UIComponent builds both lists and starts
 * the fetch, whose reply arrives in OnResponse. Check, uncheck and delete callbacks keep the
 * checked flags in array_list_member and the entries in array_view_member in step. The done button
 * either saves the checked ids to an existing group or hands the selection to
 * CreateNewTeamActivity.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.TeamMemberSelectionListAdapter;
import app.welralor.adapter.TeamMemberSelectionViewAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.PersonMasterWithGroupEntity;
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
 * The activity is its own listener for both adapters, the web service replies, the done button and
 * the search field's drawable taps, so every callback works on the same shared lists and adapters.
 */
public class TeamMemberSelectionActivity extends AppCompatActivity implements TeamMemberSelectionListAdapter.OnTeamMemberSelectionListClick, TeamMemberSelectionViewAdapter.OnTeamMemberSelectionViewClick, WebService.WSResponse, TeamsManagementActivity.OnBackPressedListener, View.OnClickListener, CustomDrawableEditText.DrawableClickListener {

    private Activity CurrentActivity = this;
    private CustomDrawableEditText edt_search_bar_team_member_selection;
    private FloatingActionButton fab_team_member_selection_done;
    private RecyclerView rv_team_member_selection_view, rv_team_member_selection_list;
    /**
     * array_list_member holds every fetched person with a checked flag, array_view_member holds
     * the selected people shown in the strip, arrayList_backup holds the current search result,
     * and arr_team_list holds the list returned by CreateNewTeamActivity.
     */
    private ArrayList<TeamMemberListEntity> array_view_member, array_list_member, arrayList_backup,arr_team_list;
    private TeamMemberSelectionViewAdapter teamMemberSelectionViewAdapter;
    private TeamMemberSelectionListAdapter teamMemberSelectionListAdapter;
    /**
     * For type "U", member_list is a comma-separated string of person ids already in the group,
     * used to pre-check them; for other types these three stay null.
     */
    private String userId, companyId,type,member_list,group_id,group_name;
    /**
     * Rebuilt from scratch on each press of the done button in update mode, then sent as
     * groupmemberid.
     */
    private String group_members_id="";
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int CREATE_NEW_TEAM = 1211;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member_selection);
        // init has to come before UIComponent, because UIComponent ends by sending a request that
        // needs userId and companyId.
        init();
        UIComponent();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPrefManager sharedPrefManager = new SharedPrefManager(CurrentActivity);
        // Both ids default to an empty string when the preference is missing, and are sent as-is
        // in every request.
        userId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        companyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        if(getIntent().getExtras()!=null){
            type = getIntent().getExtras().getString(Constants.TYPE);
            if(type.equals("U")){
                member_list = getIntent().getExtras().getString("MemberList");
                group_id = getIntent().getExtras().getString("groupid");
                group_name = getIntent().getExtras().getString("groupname");

            }
        }
    }

    private void UIComponent() {
        edt_search_bar_team_member_selection = findViewById(R.id.edt_search_bar_team_member_selection);
        fab_team_member_selection_done = findViewById(R.id.fab_team_member_selection_done);
        rv_team_member_selection_view = findViewById(R.id.rv_team_member_selection_view);
        // The selected-people strip scrolls sideways, while the full list below scrolls vertically
        // with dividers.
        final LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(CurrentActivity);
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_team_member_selection_view.setLayoutManager(mLayoutManager1);
        rv_team_member_selection_list = findViewById(R.id.rv_team_member_selection_list);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_team_member_selection_list.setLayoutManager(mLayoutManager);
        rv_team_member_selection_list.addItemDecoration(new DividerItemDecoration(rv_team_member_selection_list.getContext(), DividerItemDecoration.VERTICAL));

        array_list_member = new ArrayList<>();
        array_list_member.clear();

        array_view_member = new ArrayList<>();
        array_view_member.clear();

        arr_team_list = new ArrayList<>();
        arr_team_list.clear();

        arrayList_backup = new ArrayList<>();
        arrayList_backup.clear();

        // The strip adapter holds array_view_member itself, so adding to or removing from that
        // list followed by notifyDataSetChanged updates the strip. teamMemberSelectionListAdapter
        // stays null until the first fetch reply or search keystroke creates it.
        teamMemberSelectionViewAdapter = new TeamMemberSelectionViewAdapter(CurrentActivity, array_view_member);
        rv_team_member_selection_view.setAdapter(teamMemberSelectionViewAdapter);
        teamMemberSelectionViewAdapter.notifyDataSetChanged();


        fab_team_member_selection_done.setOnClickListener(this);

        // Taps on the field's compound drawables come back through onClick(DrawablePosition,
        // EditText) at the end of this class.
        edt_search_bar_team_member_selection.setDrawableClickListener(this);
        edt_search_bar_team_member_selection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textlength = s.length();
                if (textlength > 0) {
                    // The cancel icon on the right appears only while there is text, so there is
                    // something for the right-drawable tap to clear.
                    edt_search_bar_team_member_selection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                    // Case-insensitive substring match on the person name: typing "an" keeps both
                    // "Anita" and "Ryan". The filtered list holds the same entity objects as
                    // array_list_member, not copies.
                    String userInput = s.toString().toLowerCase();
                    ArrayList<TeamMemberListEntity> newList = new ArrayList<TeamMemberListEntity>();
                    arrayList_backup = array_list_member;
                    for (int i = 0; i < arrayList_backup.size(); i++) {
                        if (arrayList_backup.get(i).getPersonname().toLowerCase().contains(userInput)) {
                            newList.add(arrayList_backup.get(i));
                        }
                    }
                    arrayList_backup = newList;
                    // A fresh adapter is bound on every keystroke, so the list always shows
                    // exactly the current filter result.
                    teamMemberSelectionListAdapter = new TeamMemberSelectionListAdapter(CurrentActivity, arrayList_backup);
                    rv_team_member_selection_list.setAdapter(teamMemberSelectionListAdapter);
                    teamMemberSelectionListAdapter.notifyDataSetChanged();
                } else {
                    // Empty text removes the cancel icon and rebinds the full list, so the
                    // unfiltered state is restored.
                    edt_search_bar_team_member_selection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                    // Show the full member list again once the search text is cleared
                    teamMemberSelectionListAdapter = new TeamMemberSelectionListAdapter(CurrentActivity, array_list_member);
                    rv_team_member_selection_list.setAdapter(teamMemberSelectionListAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_search_bar_team_member_selection.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering already happens per keystroke, so the search key only hides the
                // keyboard and returns true to consume the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Smart.hideSoftKeyboard(CurrentActivity);
                    return true;
                }
                return false;
            }
        });

        // The fetch starts as soon as the views exist. Nothing is shown in the vertical list until
        // OnResponse fills it.
        GetPersonMasterWithGroup(Constants.ASSIGNEE_WITH_GROUP,"0");
    }

    private void GetPersonMasterWithGroup(String assignee, String projectid) {
        // The four string fields go out as one flat JSON object, such as
        // {"personid":"7","companyid":"3","type":...,"projectid":"0"}, with key order decided by
        // the HashMap.
        Map<String, String> arrJsonObject = new HashMap<>();
        arrJsonObject.put("personid", userId);
        arrJsonObject.put("companyid", companyId);
        arrJsonObject.put("type", assignee);
        arrJsonObject.put("projectid", projectid);
        JSONObject job = new JSONObject(arrJsonObject);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, job.toString());
        try {
            // The request code IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE must match its case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "v1/IphoneGetMasterPersonWithGroup/DeviceType=Android", body, WebURLCode.IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE);
        } catch (IOException e) {
            // An IOException is only printed, so a failed request leaves the list empty with no
            // message to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onTeamMemberChecked(int position, TeamMemberListEntity current_selected, boolean b) {
        if (b) {
            array_view_member.add(current_selected);
            rv_team_member_selection_view.scrollToPosition(rv_team_member_selection_view.getAdapter().getItemCount() - 1);

        } else {
            if (array_view_member != null && array_view_member.size() > 0) {
                for (int i = 0; i < array_view_member.size(); i++) {
                    if (array_view_member.get(i).getPersonid().equals(current_selected.getPersonid())) {
                        array_view_member.remove(i);
                    }
                }
            }
            rv_team_member_selection_view.scrollToPosition(rv_team_member_selection_view.getAdapter().getItemCount() - 1);

        }
        // Both adapters are refreshed so the strip and the checkboxes in the list show the same
        // selection.
        teamMemberSelectionViewAdapter.notifyDataSetChanged();
        teamMemberSelectionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTeamMemberDelete(int position, TeamMemberListEntity current_selected) {
        // Removes the tapped strip entry, then clears the checked flag of the matching person in
        // the full list, matched by person id, so that person's checkbox unticks too.
        array_view_member.remove(current_selected);
        for (int i = 0; i < array_list_member.size(); i++) {
            if (current_selected.getPersonid().equals(array_list_member.get(i).getPersonid())) {
                array_list_member.get(i).setChecked(false);
            }
        }
        teamMemberSelectionViewAdapter.notifyDataSetChanged();
        teamMemberSelectionListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The menu search item only toggles the bar's visibility; hiding it keeps the
                // typed text and any filtered list in place.
                if (edt_search_bar_team_member_selection.getVisibility() == View.VISIBLE) {
                    edt_search_bar_team_member_selection.setVisibility(View.GONE);
                } else {
                    edt_search_bar_team_member_selection.setVisibility(View.VISIBLE);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnResponse(String request_code, String error, String response) {
        switch (request_code) {
            case WebURLCode.IPHONE_GET_MASTER_PERSON_WITH_GROUP_URL_CODE:
                if (!Smart.isStringNullOrEmpty(response)) {
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PersonMasterWithGroupEntity personMasterWithGroupEntity = Smart.GetGSON().fromJson(response, PersonMasterWithGroupEntity.class);
                            if (personMasterWithGroupEntity.statuscode) {
                                // A reply with no data entries leaves the current list and adapter
                                // untouched.
                                if (personMasterWithGroupEntity.getArr_data().size() > 0) {
                                    array_list_member.clear();
                                    for (int i = 0; i < personMasterWithGroupEntity.getArr_data().size(); i++) {
                                        // Only entries whose getIsteam() is exactly the string
                                        // "false" become selectable people. The comparison is
                                        // case-sensitive, and every new entry starts unchecked.
                                        if(personMasterWithGroupEntity.getArr_data().get(i).getIsteam().equals("false")){
                                            array_list_member.add(new TeamMemberListEntity(personMasterWithGroupEntity.getArr_data().get(i).getPersonid(), personMasterWithGroupEntity.getArr_data().get(i).getName(), personMasterWithGroupEntity.getArr_data().get(i).getProfileimage(), false));
                                        }
                                    }
                                    // In update mode the existing members are pre-checked. For
                                    // example, member_list "12,40" ticks persons 12 and 40 in the
                                    // full list and adds an unchecked-list copy of each, with
                                    // checked true, to the strip. Ids are compared ignoring case.
                                    String[] personidList = null;
                                    if(!Smart.isStringNullOrEmpty(member_list)){
                                        if(member_list.length()>0){
                                            personidList = member_list.split(",");
                                        }
                                        if(personidList!=null && personidList.length>0){
                                            for(int j = 0 ; j< personidList.length;j++){
                                                for(int k =0; k< array_list_member.size();k++){
                                                    if(personidList[j].equalsIgnoreCase(array_list_member.get(k).getPersonid())){
                                                        array_list_member.get(k).setChecked(true);
                                                        array_view_member.add(new TeamMemberListEntity(array_list_member.get(k).getPersonid(), array_list_member.get(k).getPersonname(), array_list_member.get(k).getProfileimage(), true));
                                                    }
                                                }
                                            }
                                            teamMemberSelectionViewAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Bound only after the pre-check pass, so the first draw of
                                    // the list already shows the existing members ticked.
                                    teamMemberSelectionListAdapter = new TeamMemberSelectionListAdapter(CurrentActivity, array_list_member);
                                    rv_team_member_selection_list.setAdapter(teamMemberSelectionListAdapter);
                                    teamMemberSelectionListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // When statuscode is false, the server's error message is shown
                                // and the list is left as it was.
                                CustomToast.makeText(CurrentActivity, personMasterWithGroupEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
                break;
            case WebURLCode.SAVE_USER_GROUP_URL_CODE:
                if(!Smart.isStringNullOrEmpty(response)) {
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseEntity baseEntity = Smart.GetGSON().fromJson(response,BaseEntity.class);
                            if(baseEntity.statuscode){
                                // A successful save reports RESULT_OK to the caller and closes
                                // this screen.
                                CustomToast.makeText(CurrentActivity, "Team Update Successfully.", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                                setResult(RESULT_OK);
                                finish();
                            }else{
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.getMessage(), Toast.LENGTH_LONG, CustomToast.ERROR).show();
                            }

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab_team_member_selection_done:
                if (array_view_member.size() > 0) {
                    if(type.equals("U")){
                        if(array_list_member.size() > 0 ){
                            group_members_id = "";
                            for (int i = 0; i < array_list_member.size(); i++) {
                                if (array_list_member.get(i).getChecked()) {
                                    // Builds a comma-joined id string. For example, persons 5 and
                                    // 9 checked give "5,9," first.
                                    group_members_id = group_members_id + array_list_member.get(i).getPersonid()+",";
                                }
                            }
                            // The trailing comma is cut off, so "5,9," becomes "5,9". The length
                            // check leaves an empty string alone, since substring(0, -1) would
                            // throw.
                            if(group_members_id.trim().length()>0){
                                group_members_id = group_members_id.substring(0,group_members_id.length()-1);
                            }

                        }else{
                            CustomToast.makeText(CurrentActivity, "Select atleast 1 person to continue", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                        UpdateGroup();
                    }else{
                        Intent intent = new Intent(CurrentActivity, CreateNewTeamActivity.class);
                        // The selected entities travel to CreateNewTeamActivity as a Parcelable
                        // list under Constants.TeamsList.
                        intent.putParcelableArrayListExtra(Constants.TeamsList, array_view_member);
                        startActivityForResult(intent, CREATE_NEW_TEAM);
                    }
                } else {
                    CustomToast.makeText(CurrentActivity, "Select atleast 1 person to continue", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
        }
    }

    /**
     * Saves the group with the ids, name and group id read from the intent and the freshly joined
     * member ids, with type fixed to "P". The reply is handled in the SAVE_USER_GROUP_URL_CODE
     * case of OnResponse.
     */
    private void UpdateGroup() {
        Map<String, String> arrJsonObject = new HashMap<>();
        arrJsonObject.put("personid", userId);
        arrJsonObject.put("companyid", companyId);
        arrJsonObject.put("type", "P");
        arrJsonObject.put("groupmemberid",group_members_id);
        arrJsonObject.put("groupid",group_id);
        arrJsonObject.put("groupname",group_name);

        JSONObject job = new JSONObject(arrJsonObject);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, job.toString());
        try {
            // The request code SAVE_USER_GROUP_URL_CODE must match its case in OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "UserGroup/SaveUserGroup/DeviceType=Android", body, WebURLCode.SAVE_USER_GROUP_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case CREATE_NEW_TEAM:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }else if(resultCode == 1){
            switch (requestCode){
                case CREATE_NEW_TEAM:
                    if(data.getExtras()!=null){
                        arr_team_list = data.getParcelableArrayListExtra(Constants.TeamsList);
                        // The selection is rebuilt from the returned list. Every person is
                        // unchecked first, then those whose id appears in arr_team_list are
                        // re-checked and re-added to the strip. For example, list [5,9] with [5]
                        // returned leaves 9 unchecked and only 5 in the strip.
                        array_view_member.clear();
                        if(arr_team_list.size() > 0){
                            for(int i =0; i< array_list_member.size();i++){
                                array_list_member.get(i).setChecked(false);
                                for(int j=0; j< arr_team_list.size(); j++){
                                    if(arr_team_list.get(j).getPersonid().equals(array_list_member.get(i).getPersonid())){
                                        array_list_member.get(i).setChecked(true);
                                        array_view_member.add(new TeamMemberListEntity(array_list_member.get(i).getPersonid(), array_list_member.get(i).getPersonname(), array_list_member.get(i).getProfileimage(), true));
                                    }
                                }
                            }
                            teamMemberSelectionViewAdapter.notifyDataSetChanged();
                            teamMemberSelectionListAdapter.notifyDataSetChanged();

                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onClick(DrawablePosition target, EditText editText) {
        // Tapping the right-hand cancel icon clears the text. setText("") fires onTextChanged with
        // length 0, which removes the icon and rebinds the full member list.
        if (target == DrawablePosition.RIGHT) {
            edt_search_bar_team_member_selection.setText("");
            teamMemberSelectionViewAdapter.notifyDataSetChanged();
            teamMemberSelectionListAdapter.notifyDataSetChanged();
        }
    }
}
