/*
 * Shows the details of one lead, fetched from the server, and lets the user change its status
 * through four buttons. The lead id comes in through the arguments and is posted with the stored
 * company and user ids; OnResponse parses the reply and fills the views on the main thread.
 * Loading starts either in onCreateView or in setUserVisibleHint, depending on whether the page
 * became visible before or after it was resumed; three flags coordinate the two. Tapping a status
 * button opens a LeadStatusDialogNew. Web responses, popup picks and list clicks that belong to
 * that dialog arrive here and are passed on to it.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.activity.LeadActivity;
import app.welralor.adapter.LeadStatusCategoryAdapter;
import app.welralor.adapter.LeadStatusItemAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.LeadStatusDialog;
import app.welralor.dialog.LeadStatusDialogNew;
import app.welralor.entities.LeadInfoEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Most of the listener interfaces are implemented so the web service, popups and status adapters
 * can call back into this fragment, which then forwards the call to the open status dialog; a call
 * is dropped when no dialog is held.
 */
public class LeadInfoFragment extends Fragment implements WebService.WSResponse, View.OnClickListener, PopUpListWithSearch.PopUpListDialogClickListener, LeadStatusDialog.LeadStatusDialogClickListener, LeadStatusCategoryAdapter.OnSelectLeadStatusCategory, LeadActivity.OnBackPressedListener, LeadStatusItemAdapter.OnSelectLeadStatusItem, WebService.WSResponseWithExtra {

    private static final String LEAD_STATUS_FRAGMENT_TAG = "lead_status_fragment";
    /**
     * Read from shared preferences in onCreateView, defaulting to "" when nothing is stored, and
     * posted with each lead fetch.
     */
    private String UserID;
    private String CompanyID;
    ProgressDialog progressDialog;
    /**
     * Set from argument key "0" only on the two load paths; LeadStatusDialog passes it on as
     * "leadid".
     */
    String LeadId;
    /**
     * Holds the parsed lead array from the last successful fetch; only its first element is
     * displayed.
     */
    ArrayList<LeadInfoEntity> arr_lead_info;
    private TextView lead_info_txt_client;
    private TextView lead_info_txt_priority;
    private TextView lead_info_txt_contact_person;
    private TextView lead_info_txt_contact_detail;
    private TextView lead_info_txt_lead_name;
    private TextView lead_info_txt_lead_stage;
    private TextView lead_info_txt_lead_type;
    private TextView lead_info_txt_estimation;
    private TextView lead_info_txt_start_date, lead_info_txt_end_date;
    private TextView lead_info_txt_brand;
    private TextView lead_info_txt_category;
    private TextView lead_info_txt_template;
    private TextView lead_info_txt_owner;
    private TextView lead_info_txt_lead_assignee;
    private TextView lead_info_txt_description;
    private LinearLayout ll_lead_type;
    private LinearLayout ll_status_panel;
    LeadStatusDialog leadStatusDialog;
    /**
     * Replaced every time LeadStatusDialog runs, so forwarded callbacks always reach the most
     * recently opened dialog.
     */
    private LeadStatusDialogNew leadStatusDialogNew;
    private Button lead_info_btn_won, lead_info_btn_lost, lead_info_btn_active, lead_info_btn_onhold;
    View v;
    /**
     * The three flags decide which lifecycle path loads the lead: onCreateView loads only when
     * fragmentVisible is true and fragmentResume is false.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Cached in onCreateView; setUserVisibleHint reads it only when isResumed() is true, by which
     * point onCreateView has stored it.
     */
    Bundle bundle;
    private ScrollView lead_info_scroll;

    public static LeadInfoFragment newInstance(String leadId, String Contactperson, String ContactDetail) {
        LeadInfoFragment f = new LeadInfoFragment();
        Bundle b = new Bundle();
        // The lead id goes under key "0", the key both load paths read back.
        b.putString("0", leadId);
        b.putString("ContactPerson", Contactperson);
        b.putString("ContactDetail", ContactDetail);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        v = LayoutInflater.from(getActivity()).inflate(R.layout.frg_lead_info, container, false);
        SharedPrefManager spm = new SharedPrefManager(getActivity());
        UserID = spm.GetSPDataString("SP_UserID", "");
        CompanyID = spm.GetSPDataString("SP_CompanyID", "");
        // Views are bound before any request is sent, so SetLeadInfoData and UpdateLeadStatus find
        // them set when a response arrives.
        UIComponent(v);
        bundle = getArguments();
        // This path covers a visibility hint that arrived before the view existed:
        // setUserVisibleHint then left fragmentVisible true and fragmentResume false, so the load
        // happens here instead.
        if ((!fragmentResume) && fragmentVisible) {
            LeadId = bundle.getString("0");
            if (Smart.isInternetAvailable(getActivity())) {
                GetLeadData();
            } else {
                // Without a connection no request is sent; the fields stay empty until the next
                // load path runs.
                Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
        }
        return v;
    }

    private void UIComponent(View v) {
        lead_info_txt_client = (TextView) v.findViewById(R.id.lead_info_txt_client);
        lead_info_txt_priority = (TextView) v.findViewById(R.id.lead_info_txt_priority);
        lead_info_txt_contact_person = (TextView) v.findViewById(R.id.lead_info_txt_contact_person);
        lead_info_txt_contact_detail = (TextView) v.findViewById(R.id.lead_info_txt_contact_detail);
        lead_info_txt_lead_name = (TextView) v.findViewById(R.id.lead_info_txt_lead_name);
        lead_info_txt_estimation = (TextView) v.findViewById(R.id.lead_info_txt_estimation);
        lead_info_txt_start_date = (TextView) v.findViewById(R.id.lead_info_txt_start_date);
        lead_info_txt_end_date = (TextView) v.findViewById(R.id.lead_info_txt_end_date);
        lead_info_txt_brand = (TextView) v.findViewById(R.id.lead_info_txt_brand);
        lead_info_txt_category = (TextView) v.findViewById(R.id.lead_info_txt_category);
        lead_info_txt_template = (TextView) v.findViewById(R.id.lead_info_txt_template);
        lead_info_txt_owner = (TextView) v.findViewById(R.id.lead_info_txt_owner);
        lead_info_txt_lead_assignee = (TextView) v.findViewById(R.id.lead_info_txt_lead_assignee);
        lead_info_txt_description = (TextView) v.findViewById(R.id.lead_info_txt_description);
        lead_info_txt_lead_stage = (TextView) v.findViewById(R.id.lead_info_txt_lead_stage);
        lead_info_txt_lead_type = (TextView) v.findViewById(R.id.lead_info_txt_lead_type);
        lead_info_scroll = (ScrollView) v.findViewById(R.id.lead_info_scroll);
        ll_lead_type = (LinearLayout) v.findViewById(R.id.lead_info_ll_lead_type);
        ll_status_panel = (LinearLayout) v.findViewById(R.id.ll_status_panel);
        lead_info_btn_won = (Button) v.findViewById(R.id.lead_info_btn_won);
        lead_info_btn_lost = (Button) v.findViewById(R.id.lead_info_btn_lost);
        lead_info_btn_active = (Button) v.findViewById(R.id.lead_info_btn_active);
        lead_info_btn_onhold = (Button) v.findViewById(R.id.lead_info_btn_onhold);

        lead_info_btn_won.setOnClickListener(this);
        lead_info_btn_lost.setOnClickListener(this);
        lead_info_btn_active.setOnClickListener(this);
        lead_info_btn_onhold.setOnClickListener(this);
    }

    /**
     * Builds the request body from company id, person id and lead id and posts it to the
     * GetLeadInfo endpoint; the reply arrives asynchronously in OnResponse.
     */
    private void GetLeadData() {
        // serializeNulls makes a null LeadId appear as a JSON null instead of being left out;
        // pretty printing only changes whitespace.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        HashMap<String, Object> postParam = new HashMap<String, Object>();
        postParam.put("companyid", CompanyID);
        postParam.put("personid", UserID);
        postParam.put("leadid", LeadId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(postParam));
        try {
            // The request code GET_LEAD_INFO_URL_CODE is how OnResponse recognises this call's result, so it must
            // match the first branch there.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetLeadInfo", body, WebURLCode.GET_LEAD_INFO_URL_CODE, "");
        } catch (IOException e) {
            // On IOException the stack trace is printed and nothing further happens here, so no
            // error is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String reqcode, String status, String data) {
        // Routing by request code: GET_LEAD_INFO_URL_CODE is the lead fetch handled here. GET_LEAD_STATUS_DATA_URL_CODE, CHANGE_LEAD_STATUS_URL_CODE and GET_LEAD_LOST_REASON_DATA_CODE
        // go to leadStatusDialogNew. Every other code goes to leadStatusDialog, and is dropped if
        // that dialog is null.
        if (WebURLCode.GET_LEAD_INFO_URL_CODE.equals(reqcode)) {
            // The comparison is exact and case-sensitive; any other status text is treated as
            // failure and data is shown as the error message.
            if ("Success".equals(status)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (data.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        // getString throws if the key is missing; the catch below prints it and
                        // leaves the views unchanged.
                        String json_leadinfo = jsonObject.getString("LeadData");
                        // A JSON null under LeadData is returned by getString as the text "null",
                        // which this check skips, so no update happens.
                        if (!json_leadinfo.equalsIgnoreCase("null") && json_leadinfo != null) {
                            LeadInfoEntity[] arr_Lead_info = gson.fromJson(json_leadinfo, LeadInfoEntity[].class);
                            arr_lead_info = new ArrayList<LeadInfoEntity>(Arrays.asList(arr_Lead_info));
                            // View updates are posted with runOnUiThread so the views are touched
                            // on the main thread whichever thread delivers the response.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SetLeadInfoData(arr_lead_info);
                                }
                            });
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the server's data text is shown as a long error toast.
                        CustomToast customToast = CustomToast.makeText(getActivity(), data, Toast.LENGTH_LONG, CustomToast.ERROR);
                        customToast.show();
                    }
                });
            }
        } else if (reqcode.equals(WebURLCode.GET_LEAD_STATUS_DATA_URL_CODE)) {
            // Status-list, lost-reason and change-status replies are only meaningful to an open
            // LeadStatusDialogNew; if none is open they are dropped.
            if (leadStatusDialogNew != null) {
                leadStatusDialogNew.OnResponse(reqcode, status, data);
            }
        } else if (reqcode.equals(WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE)) {
            if (leadStatusDialogNew != null) {
                leadStatusDialogNew.OnResponse(reqcode, status, data);
            }
        } else if (reqcode.equals(WebURLCode.CHANGE_LEAD_STATUS_URL_CODE)) {
            if (leadStatusDialogNew != null) {
                leadStatusDialogNew.OnResponse(reqcode, status, data);
            }
        } else {
            if (leadStatusDialog != null) {
                leadStatusDialog.OnResponse(reqcode, status, data);
            }
        }
    }

    /**
     * Fills every detail field from the first lead only; an empty list returns early and keeps
     * whatever was shown before.
     */
    private void SetLeadInfoData(ArrayList<LeadInfoEntity> leadInfos) {
        if (leadInfos.isEmpty()) return;
        lead_info_txt_client.setText(leadInfos.get(0).ClientName);
        lead_info_txt_contact_person.setText(leadInfos.get(0).ContactPerson);
        lead_info_txt_contact_detail.setText(leadInfos.get(0).contactdetail);
        lead_info_txt_priority.setText(leadInfos.get(0).LeadPriority);
        lead_info_txt_lead_name.setText(leadInfos.get(0).LeadName);
        lead_info_txt_estimation.setText(leadInfos.get(0).EstimatedValue);
        // Both dates are converted from month-first with seconds to day-first without seconds, so
        // only the order of day and month and the precision change.
        lead_info_txt_start_date.setText(DateTimeUtils.ConvertDateFormat(leadInfos.get(0).LeadDate, "MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm a"));
        lead_info_txt_end_date.setText(DateTimeUtils.ConvertDateFormat(leadInfos.get(0).LeadEndDate, "MM/dd/yyyy hh:mm:ss a", "dd/MM/yyyy hh:mm a"));
        lead_info_txt_brand.setText(leadInfos.get(0).getBrandname());
        lead_info_txt_category.setText(leadInfos.get(0).Category);
        lead_info_txt_template.setText(leadInfos.get(0).Template);
        lead_info_txt_owner.setText(leadInfos.get(0).Owner);
        lead_info_txt_lead_assignee.setText(leadInfos.get(0).LeadAssignee);
        lead_info_txt_description.setText(leadInfos.get(0).Remark);
        lead_info_txt_lead_stage.setText(leadInfos.get(0).LeadStageName);
        // The lead-type row is made visible only once lead data has been applied.
        ll_lead_type.setVisibility(View.VISIBLE);
        lead_info_txt_lead_type.setText(leadInfos.get(0).leadtypename);
        // Highlights the status button matching the lead's StatusID, which also sets the activity
        // result.
        UpdateLeadStatus(leadInfos.get(0).StatusID);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // Already resumed: load the lead now, otherwise onCreateView loads it
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            LeadId = bundle.getString("0");
            if (Smart.isInternetAvailable(getActivity())) {
                GetLeadData();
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
    public void onClick(View v) {
        // Active opens the status dialog directly; lost, on-hold and won ask for confirmation
        // first.
        switch (v.getId()) {
            case R.id.lead_info_btn_active:
                LeadStatusDialog(Constants.LEAD_STATUS_ACTIVE);
                break;

            case R.id.lead_info_btn_lost:
                ShowMessageBox(Constants.LEAD_STATUS_LOST);
                break;
            case R.id.lead_info_btn_onhold:
                ShowMessageBox(Constants.LEAD_STATUS_ONHOLD);
                break;
            case R.id.lead_info_btn_won:
                ShowMessageBox(Constants.LEAD_STATUS_WON);
                break;
        }
    }


    /**
     * Asks the user to confirm before opening the status dialog; setCancelable(false) means the
     * box closes only through Yes or No, and only Yes goes on to LeadStatusDialog.
     */
    public void ShowMessageBox(final String LeadStatus) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The status constant itself is placed in the message text.
        builder.setMessage("Are you sure you want to change status of the lead to " + LeadStatus + "?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LeadStatusDialog(LeadStatus);
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens a new status dialog for the given target status, passing the lead id and user id in
     * its arguments; the field keeps it so later callbacks can be forwarded to it.
     */
    private void LeadStatusDialog(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("leadid", LeadId);
        bundle.putString("Status", status);
        bundle.putString("UserId", UserID);
        leadStatusDialogNew = LeadStatusDialogNew.newInstance(bundle);
        // Not cancelable, so the dialog must close itself.
        leadStatusDialogNew.setCancelable(false);
        // Shown through the activity's framework fragment manager rather than this fragment's
        // child manager.
        leadStatusDialogNew.show(getActivity().getFragmentManager(), "LeadStatusDialogNew");
    }


    /**
     * A popup selection is passed to both dialogs when both are held, so each decides whether the
     * Type applies to it.
     */
    @Override
    public void onPopUpListDoneClick(String selectedText, String selectedId, String Type) {
        if (leadStatusDialog != null) {
            leadStatusDialog.onPopUpListDoneClick(selectedText, selectedId, Type);

        }
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.onPopUpListDoneClick(selectedText, selectedId, Type);

        }
    }


    /**
     * Each of the four buttons is checked on its own with a case-insensitive match: the matching
     * one gets the bordered background and accent text, the rest get the filled background and
     * white text. A status matching none leaves all four filled.
     */
    private void UpdateLeadStatus(String status) {
        if (status.equalsIgnoreCase(Constants.LEAD_STATUS_WON)) {
            lead_info_btn_won.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_border));
            lead_info_btn_won.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            lead_info_btn_won.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonclick));
            lead_info_btn_won.setTextColor(getResources().getColor(R.color.white));
        }
        if (status.equalsIgnoreCase(Constants.LEAD_STATUS_LOST)) {
            lead_info_btn_lost.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_border));
            lead_info_btn_lost.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            lead_info_btn_lost.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonclick));
            lead_info_btn_lost.setTextColor(getResources().getColor(R.color.white));
        }
        if (status.equalsIgnoreCase(Constants.LEAD_STATUS_ACTIVE)) {
            lead_info_btn_active.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_border));
            lead_info_btn_active.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            lead_info_btn_active.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonclick));
            lead_info_btn_active.setTextColor(getResources().getColor(R.color.white));
        }
        if (status.equalsIgnoreCase(Constants.LEAD_STATUS_ONHOLD)) {
            lead_info_btn_onhold.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_border));
            lead_info_btn_onhold.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            lead_info_btn_onhold.setBackgroundDrawable(getResources().getDrawable(R.drawable.buttonclick));
            lead_info_btn_onhold.setTextColor(getResources().getColor(R.color.white));
        }
        // RESULT_OK is set on every call, including the first display after loading, so the
        // launching activity sees OK whenever lead data has been shown.
        getActivity().setResult(Activity.RESULT_OK);

    }

    @Override
    public void onClick(String id, String value) {
        UpdateLeadStatus(value);
    }


    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void OnClickLeadItemReason(int position, Context context) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadItemReason(position, context);
        }
    }

    @Override
    public void OnClickLeadItemStatus(int position, int pos) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadItemStatus(position, pos);
        }
    }

    @Override
    public void OnResponse(String reqcode, String status, String data, String Extra) {
        // Of the responses that carry an extra value, only GET_LEAD_LOST_REASON_DATA_CODE is handled; others are ignored.
        switch (reqcode) {
            case WebURLCode.GET_LEAD_LOST_REASON_DATA_CODE:
                if (leadStatusDialogNew != null) {
                    leadStatusDialogNew.OnResponse(reqcode, status, data, Extra);
                }
                break;
        }
    }

    @Override
    public void OnClickLeadCategoryReason(int position, Context context) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadCategoryReason(position, context);
        }
    }

    @Override
    public void OnClickLeadCategoryStatus(int position, int pos) {
        if (leadStatusDialogNew != null) {
            leadStatusDialogNew.OnClickLeadCategoryStatus(position, pos);
        }
    }
}
