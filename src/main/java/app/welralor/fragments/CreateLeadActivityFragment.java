/*
 * Lists the activities of one lead and lets the user add activities or open a dependency editor.
 * The lead id arrives in the argument bundle under key "0", and a list request goes out once the
 * fragment is both created and shown as the current page, as tracked by three flags. Floating
 * buttons open CreateLeadActivityDialog with a preset activity type, and its save callback, shared
 * with the list rows, posts a save request. Replies return through OnResponse, matched by request
 * code, which fills the list or shows a toast and closes the progress dialog the request opened;
 * pop-up picks and every reply are also passed on to the open dialogs.
 */
package app.welralor.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adapter.LeadActivityListAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.CreateLeadActivityDialog;
import app.welralor.dialog.LeadDependencyDialog;
import app.welralor.entities.LeadActivityEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CreateLeadActivityFragment extends Fragment implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, PopUpCheckListWithSearch.DialogClickListener {
    private static final String TAG = "CreateLeadActivityFragment";
    private FloatingActionButton fcla_fab_create_activity;
    private com.github.clans.fab.FloatingActionButton fcla_fab_new_activity, fcla_fab_email, fcla_fab_meeting_visit, fcla_fab_phone_call;
    private FloatingActionMenu materialDesignFAM;
    private String leadid, personid, personname, companyid;
    private ProgressDialog progressDialog;
    private CreateLeadActivityDialog createLeadActivityDialog;

    private RecyclerView rv_lead_activity;
    private ArrayList<LeadActivityEntity.Data> arr_lead_activity_list;
    private LeadActivityListAdapter.OnLeadActivityClick onLeadActivityClick;
    private LeadActivityListAdapter.OnLeadActivitySave onLeadActivitySave;
    /**
     * fragmentVisible means the page was shown before its view existed, so onCreateView should
     * load; fragmentResume means setUserVisibleHint already loaded while resumed, so onCreateView
     * must not load again; fragmentOnCreated records that a visible hint has arrived at least
     * once.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Set in onCreateView and read by setUserVisibleHint; while it is still null a visibility
     * change uses an empty lead id, which sends no request.
     */
    Bundle bundle;

    private LeadDependencyDialog leadDependencyDialog;

    /**
     * Stores the lead id under the key "0", the same key onCreateView and setUserVisibleHint read
     * back.
     */
    public static CreateLeadActivityFragment newInstance(String leadid) {
        CreateLeadActivityFragment createLeadActivityFragment = new CreateLeadActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("0", leadid);
        createLeadActivityFragment.setArguments(bundle);
        return createLeadActivityFragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frg_create_lead_activity, container, false);
        init();
        UIComponent(view);
        bundle = this.getArguments();
        // Loads only when a visible hint came before this view was created and no resumed load has
        // run; otherwise the load is left to setUserVisibleHint. Missing arguments give an empty
        // id and no request, while with no connection an error box is shown.
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                leadid = bundle.getString("0");
            }else {
                leadid = "";
            }
            if (Smart.isInternetAvailable(getActivity())) {
                if (!leadid.equals("")) {
                    GetLeadActivityList(leadid);
                }
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        }
        return view;
    }

    private void init() {
        // Each value defaults to an empty string; personid goes into every list and save request,
        // and all three ids go to both dialogs.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        personname = sharedPrefManager.GetSPDataString("SP_Name", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        arr_lead_activity_list = new ArrayList<>();
    }

    private void UIComponent(View view) {
        fcla_fab_create_activity = (FloatingActionButton) view.findViewById(R.id.fcla_fab_create_activity);
        materialDesignFAM = (FloatingActionMenu) view.findViewById(R.id.fcla_fab_menu);
        fcla_fab_new_activity = (com.github.clans.fab.FloatingActionButton) view.findViewById(R.id.fcla_fab_new_activity);
        fcla_fab_email = (com.github.clans.fab.FloatingActionButton) view.findViewById(R.id.fcla_fab_email);
        fcla_fab_meeting_visit = (com.github.clans.fab.FloatingActionButton) view.findViewById(R.id.fcla_fab_meeting_visit);
        fcla_fab_phone_call = (com.github.clans.fab.FloatingActionButton) view.findViewById(R.id.fcla_fab_phone_call);

        rv_lead_activity = (RecyclerView)view.findViewById(R.id.fcla_rv_activity_list);

        fcla_fab_create_activity.setOnClickListener(this);
        fcla_fab_new_activity.setOnClickListener(this);
        fcla_fab_email.setOnClickListener(this);
        fcla_fab_meeting_visit.setOnClickListener(this);
        fcla_fab_phone_call.setOnClickListener(this);

        rv_lead_activity.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_lead_activity.setLayoutManager(linearLayoutManager);

        // Rows report a name and a mode; only mode "ED" opens the dependency dialog for the
        // current lead, and any other mode is only logged.
        onLeadActivityClick = new LeadActivityListAdapter.OnLeadActivityClick() {
            @Override
            public void OnClick(String Name, String Mode) {
                LogUtils.printVerbose(TAG, "LeadActivity--"+Name+"--Mode--"+Mode);
                if(Mode.equals("ED")){
                    leadDependencyDialog = LeadDependencyDialog.newInstance(personname, personid, companyid, leadid);
                    leadDependencyDialog.setCancelable(false);
                    leadDependencyDialog.show(getActivity().getFragmentManager(),"leaddependencydialog");
                }

            }
        };

        // Maps the callback's arguments onto the save request: duedate becomes the end date,
        // employeeId the owner, the fourth argument fills activityid and the eighth statusid,
        // while employeeName is not sent and the creator is always the signed-in personid.
        onLeadActivitySave = new LeadActivityListAdapter.OnLeadActivitySave() {
            @Override
            public void OnSave(String leadId, String activity, String duedate, String statusId, String employeeName, String employeeId, String startdate, String statusid, String activityTypeId) {
                // A save from a list row or from CreateLeadActivityDialog posts straight to the
                // server; on success only a toast is shown and the list is not reloaded.
                GetLeadActivityList(leadId, employeeId, duedate, statusId, activity, personid, startdate, statusid, activityTypeId);
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Every button starts from template "0"; the main button passes an empty type and name,
        // and each menu item passes its own type id (new activity "4", email "2", meeting or visit
        // "3", phone call "5") with its label as the type name.
        switch (view.getId()) {
            case R.id.fcla_fab_create_activity:
                EnterNewActivity("0", "", "");
                break;
            case R.id.fcla_fab_new_activity:
                EnterNewActivity("0", "4", fcla_fab_new_activity.getLabelText());
                break;
            case R.id.fcla_fab_meeting_visit:
                EnterNewActivity("0", "3", fcla_fab_meeting_visit.getLabelText());
                break;
            case R.id.fcla_fab_email:
                EnterNewActivity("0", "2", fcla_fab_email.getLabelText());
                break;
            case R.id.fcla_fab_phone_call:
                EnterNewActivity("0", "5", fcla_fab_phone_call.getLabelText());
                break;
        }
    }

    /**
     * Routes the dialog's save through onLeadActivitySave, so dialog saves and list-row saves
     * share one request path. The dialog stays in a field so pop-up picks can reach it, and the
     * menu is closed with animation so it isn't left open behind the dialog.
     */
    private void EnterNewActivity(String TemplateId, String ActivityTypeId, String ActivityTypeName) {
        createLeadActivityDialog = CreateLeadActivityDialog.newInstance(personname, personid, companyid, TemplateId, ActivityTypeId, ActivityTypeName, leadid);
        createLeadActivityDialog.setCallback(onLeadActivitySave);
        createLeadActivityDialog.setCancelable(false);
        createLeadActivityDialog.show(getActivity().getFragmentManager(), "createLeadActivityDialog");
        materialDesignFAM.close(true);
    }

    private void GetLeadActivityList(String leadid) {
        // serializeNulls keeps a null map value in the JSON as null instead of dropping the key,
        // so the body always carries both personid and leadid.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map<String, String> map = new HashMap<>();
        map.put("personid", personid);
        map.put("leadid", leadid);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Only the wording depends on connection speed; either way the dialog can't be
            // cancelled and stays up until OnResponse dismisses it.
            if (DeviceNetworkConnectivity.isConnectedFast(getActivity())) {
                progressDialog.setMessage("Please wait...");
            } else {
                progressDialog.setMessage("Internet connection is slow...\n Please wait...");
            }
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "LeadActivity/GetActivityList/DeviceType=Android", requestBody, WebURLCode.LEAD_ACTIVITY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a single activity rather than loading a list: mode "I" and template "0" are fixed, and
     * the body is built with org.json's JSONObject rather than Gson.
     */
    private void GetLeadActivityList(String LeadId, String OwnerId, String EndDate, String ActivityId, String ActivityName,String CreatedBy, String ActivityStart, String StatusId, String ActivityTypeId){
        Map<String, String> map = new HashMap<>();
        map.put("templateid", "0");
        map.put("leadid", LeadId);
        map.put("activityname", ActivityName);
        map.put("startdate", ActivityStart);
        map.put("enddate", EndDate);
        map.put("ownerid", OwnerId);
        map.put("mode", "I");
        map.put("activityid", ActivityId);
        map.put("statusid", StatusId);
        map.put("userid", CreatedBy);
        map.put("activity_type_id", ActivityTypeId);

        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            if (DeviceNetworkConnectivity.isConnectedFast(getActivity())) {
                progressDialog.setMessage("Please wait...");
            } else {
                progressDialog.setMessage("Internet connection is slow...\n Please wait...");
            }
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "LeadActivity/SaveActivity/DeviceType=Android", requestBody, WebURLCode.SAVE_LEAD_ACTIVITY_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(final String requestID, final String status, final String response) {
        // Request ids tie each response to its call: LEAD_ACTIVITY_LIST_URL_CODE is the list load from the one-argument
        // GetLeadActivityList, and SAVE_LEAD_ACTIVITY_URL_CODE is the save from the nine-argument overload.
        if (requestID == WebURLCode.LEAD_ACTIVITY_LIST_URL_CODE) {
            // Every path in this branch dismisses the progress dialog; a non-success status also
            // shows the raw response text as an error toast.
            if (status == "Success") {
                try {
                    // An empty body or the text "null" in any case just closes the progress
                    // dialog, leaving the list as it was.
                    if (response != null && !response.equalsIgnoreCase("null")) {
                        if (response.length() > 0) {
                            // The reply parses into one LeadActivityEntity, wrapped into a
                            // one-element list so get(0) reads it; a false statuscode closes the
                            // dialog without touching the list.
                            LeadActivityEntity leadActivityEntity = Smart.GetGSON().fromJson(response, LeadActivityEntity.class);
                            final ArrayList<LeadActivityEntity> arrLeadActivity = new ArrayList<>(Arrays.asList(leadActivityEntity));
                            if (arrLeadActivity.get(0).statuscode) {
                                // A new adapter is built on each successful load with both row
                                // callbacks. The work is posted through runOnUiThread so it runs
                                // on the main thread whatever thread delivers the reply.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (arrLeadActivity != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    arr_lead_activity_list = arrLeadActivity.get(0).arr_data;
                                                    LeadActivityListAdapter leadActivityListAdapter = new LeadActivityListAdapter(getActivity(), arr_lead_activity_list, onLeadActivityClick, onLeadActivitySave);
                                                    rv_lead_activity.setAdapter(leadActivityListAdapter);
                                                    leadActivityListAdapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                });
                                progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                            }
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        if(requestID == WebURLCode.SAVE_LEAD_ACTIVITY_URL_CODE){
            if(status == "Success"){
                try {
                    // An empty body closes the dialog silently; otherwise statuscode picks a
                    // success toast or a toast with the server's errordata message.
                    if (response.length() > 0) {
                        final BaseEntity BaseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        final ArrayList<BaseEntity> arrBaseEntity = new ArrayList<>(Arrays.asList(BaseEntity));

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (arrBaseEntity.get(0).statuscode) {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(getActivity(), "Lead Activity Added Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                } else {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(getActivity(), arrBaseEntity.get(0).errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        // Every reply, whatever its request code, also goes to the dependency dialog once one has
        // been opened; the field is only ever assigned, so this goes on after that dialog closes.
        if(leadDependencyDialog != null){
            leadDependencyDialog.OnResponse(requestID, status, response);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while resumed loads at once and sets fragmentResume so a later
        // onCreateView won't load again; becoming visible earlier only sets fragmentVisible. For
        // example, a page shown before its view exists gets (true, not resumed), then onCreateView
        // sees fragmentVisible and sends the request.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            if (bundle != null) {
                leadid = bundle.getString("0");
            }else {
                leadid = "";
            }
            if (Smart.isInternetAvailable(getActivity())) {
                if (!leadid.equals("")) {
                    GetLeadActivityList(leadid);
                }
            } else {
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    @Override
    public void onPopUpListDoneClick(String Id, String Name, String Value) {
        // The same pick goes to both dialogs when both exist.
        if (leadDependencyDialog != null) {
            leadDependencyDialog.onPopUpListDoneClick(Id, Name, Value);
        }

        if (createLeadActivityDialog != null) {
            createLeadActivityDialog.onPopUpListDoneClick(Id, Name, Value);
        }
    }

    @Override
    public void onDoneClick(String Name, String Id, String Tag) {
        // The assignee check list's pick goes to the activity dialog.
        if (createLeadActivityDialog != null) {
            createLeadActivityDialog.onDoneClick(Name, Id, Tag);
        }
    }
}
