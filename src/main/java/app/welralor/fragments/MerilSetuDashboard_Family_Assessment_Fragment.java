/*
 * Shows the signed-in user's family members in a list and opens screens to add, edit or view a
 * member's file. When attached, the fragment keeps its host activity; when its view is built, it
 * reads the user and company IDs from shared preferences and wires up the views and click
 * handlers. The list loads from the web service once the tab is both visible and has a view:
 * either straight from setUserVisibleHint, or from UIComponent if visibility came first.
 * OnResponse parses the reply and swaps in a new adapter on the UI thread. Returning from the add
 * or edit screen with RESULT_OK triggers another load.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.AddFamilyMemberActivity;
import app.welralor.activitymerilcrm.ShowImageActivity;
import app.welralor.adapter.FamilyMemberDataListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.GetFamilyMemberDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class MerilSetuDashboard_Family_Assessment_Fragment extends Fragment implements WebService.WSResponse {

    private SharedPrefManager spm;
    private String UserId, CompanyId;

    private ConstraintLayout cl_family_assessment_main;
    private NestedScrollView nested_scrollview_family_assessment;
    private RecyclerView rv_family_member_list;
    private ArrayList<GetFamilyMemberDataEntity.Data> familyMemberDataList;
    private FamilyMemberDataListAdapter familyMemberDataListAdapter;
    private FamilyMemberDataListAdapter.OnActionListner onActionListner;
    private CardView cv_txt_add_member;


    private Gson gson;
    /**
     * These three flags record what setUserVisibleHint saw, so that UIComponent can tell whether a
     * load is still owed once the view exists.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    /**
     * Request codes for startActivityForResult; onActivityResult reloads the list only for these
     * two.
     */
    private final int INTENT_ADD_MEMBER = 1000;
    private final int INTENT_EDIT_MEMBER = 1001;

    /**
     * Set in onAttach and used for every intent, for the layout manager and for runOnUiThread in
     * OnResponse.
     */
    private Activity CurrentActivity;

    public MerilSetuDashboard_Family_Assessment_Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view_1 = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_merilsetu_dashboard_family_assessment, container, false);
        // init must run before UIComponent, because UIComponent may call GetFamilyMemberList,
        // which sends UserId and CompanyId. If a preference key is missing, an empty string is
        // sent.
        init();
        UIComponent(view_1);
        return view_1;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            CurrentActivity = (Activity) context;
        }

    }

    private void init() {
        spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent(final View view_1) {

        nested_scrollview_family_assessment = view_1.findViewById(R.id.nested_scrollview_family_assessment);
        cl_family_assessment_main = view_1.findViewById(R.id.cl_family_assessment_main);
        rv_family_member_list = view_1.findViewById(R.id.rv_family_member_list);
        rv_family_member_list.setLayoutManager(new LinearLayoutManager(CurrentActivity, RecyclerView.VERTICAL, false));
        // No adapter is set here, so the list shows nothing until a successful response arrives.
        familyMemberDataList = new ArrayList<>();

        cv_txt_add_member = view_1.findViewById(R.id.cv_txt_add_member);

        cv_txt_add_member.setOnClickListener((ignore) -> {
            Intent intent = new Intent(CurrentActivity, AddFamilyMemberActivity.class);
            startActivityForResult(intent, INTENT_ADD_MEMBER);
        });

        // Built once per view and handed to every adapter that OnResponse creates.
        onActionListner = new FamilyMemberDataListAdapter.OnActionListner() {
            @Override
            public void OnEdit(GetFamilyMemberDataEntity.Data memberData) {
                if (memberData != null) {
                    Intent intent = new Intent(CurrentActivity, AddFamilyMemberActivity.class);
                    Bundle bundle = new Bundle();
                    // The member is placed inside a nested Bundle under the "bundle" extra, not
                    // directly on the intent.
                    bundle.putSerializable("MemberData", memberData);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, INTENT_EDIT_MEMBER);
                }
            }

            @Override
            public void OnViewOnly(String filePath, String fileName) {
                // With a null or empty path, tapping does nothing.
                if (!Smart.isStringNullOrEmpty(filePath)) {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", filePath);
                    intent.putExtra("FileName", fileName);
                    startActivity(intent);
                }

            }
        };


        // Load now if the tab became visible before the view was created
        if (!fragmentResume && fragmentVisible) {
            GetFamilyMemberList();
        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visible and resumed means load now. Visible but not yet resumed only sets
        // fragmentVisible. For example, if a pager calls this with true before onCreateView,
        // fragmentVisible is true and fragmentResume is false, so UIComponent performs the load.
        // Hiding after creation clears both flags.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            GetFamilyMemberList();

        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * GET_FAMILY_MEMBER_LIST_CODE tags this request, and OnResponse matches on the same code.
     */
    private void GetFamilyMemberList() {
        Map<String, String> map = new HashMap<>();
        // Both values come from init; an empty string is sent if a preference was absent.
        map.put("companyid", CompanyId);
        map.put("personid", UserId);


        JSONObject jsonObject = new JSONObject(map);
        // The map is serialised into a JSON body with the JSON media type from WebAPIConstants.
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {


            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "/FamilyRelationMaster/GetFamilyMemberList/DeviceType=Android", body, WebURLCode.GET_FAMILY_MEMBER_LIST_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(final String requestCode, String message, String responseBody) {
        // Only the family-list code is handled; replies carrying any other code are ignored.
        switch (requestCode) {
            case WebURLCode.GET_FAMILY_MEMBER_LIST_CODE:
                try {
                    gson = Smart.GetGSON();
                    // Parsing happens on the thread that delivered the reply; only the view
                    // changes are posted to the UI thread.
                    final GetFamilyMemberDataEntity familyMemberDataEntity = gson.fromJson(responseBody, GetFamilyMemberDataEntity.class);
                    CurrentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If statuscode is false or the returned list is empty, nothing
                            // changes, so the previously shown members stay on screen.
                            if (familyMemberDataEntity.statuscode)
                                if (familyMemberDataEntity.getArrayList().size() > 0) {
                                    // Each successful reply builds a fresh list and a fresh
                                    // adapter rather than updating the old one.
                                    familyMemberDataList = new ArrayList<>();
                                    familyMemberDataList.addAll(familyMemberDataEntity.getArrayList());
                                    if (familyMemberDataList.size() > 0) {
                                        rv_family_member_list.setVisibility(View.VISIBLE);
                                        familyMemberDataListAdapter = new FamilyMemberDataListAdapter(CurrentActivity, familyMemberDataList, onActionListner);
                                        rv_family_member_list.setAdapter(familyMemberDataListAdapter);
                                    }
                                }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or any other request code leaves the list as it is.
        if ((requestCode == INTENT_ADD_MEMBER || requestCode == INTENT_EDIT_MEMBER) && resultCode == Activity.RESULT_OK) {
            GetFamilyMemberList();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button is routed to the activity's back handling, and the super result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            CurrentActivity.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
