/*
 * Fetches a lead by id from the server, then lists the device call-log entries for that lead's
 * number and offers dialing. Visibility starts the fetch. setUserVisibleHint records whether the
 * tab became visible before or after resume: onCreateView fetches when the hint came first, and a
 * hint after resume fetches directly using the bundle saved in onCreateView. A successful response
 * fills arr_lead_info. SetLeadInfoData, posted to the UI thread, then shows the lead, reads the
 * call log filtered by that lead and binds the adapter. Both call buttons use ACTION_DIAL, which
 * opens the dialer without placing a call.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.CallHistoryAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CallHistoryEntity;
import app.welralor.entities.LeadInfoEntity;
import app.welralor.interfaces.PermissionRequestCode;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Tab showing the device call-log entries whose number equals the lead's contact number. The lead
 * is fetched first with request GET_CALL_HISTORY_LEAD_INFO_URL_CODE.
 */
public class CallHistory extends Fragment implements WebService.WSResponse {


    private TextView txt_call_history_name, txt_call_history_number;
    private String UserId, CompanyId, LeadId;
    private RecyclerView recyclerView;
    /**
     * Flags shared by setUserVisibleHint and onCreateView that decide which of the two starts the
     * lead fetch.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;
    /**
     * Arguments saved in onCreateView; while it is still null, setUserVisibleHint fetches nothing.
     */
    private Bundle bundle;
    /**
     * Lead records from the last successful response. GetCallHistory matches against the first
     * entry's number and returns no rows while this is null or empty.
     */
    private ArrayList<LeadInfoEntity> arr_lead_info;
    private FloatingActionButton fab_call_list_history;

    private static final int DIALOG_PERMISSION_RESULT = 1001;

    private CallHistoryAdapter.OnCallButtonClick onCallButtonClick;

    public CallHistory() {
    }

    /**
     * The lead id is stored under the key "0", the same key onCreateView and setUserVisibleHint
     * read it back with.
     */
    public static CallHistory newInstance(String LeadId) {
        CallHistory callHistory = new CallHistory();
        Bundle args = new Bundle();
        args.putString("0", LeadId);
        callHistory.setArguments(args);
        return callHistory;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_sms_history, container, false);

        init();
        txt_call_history_name = view.findViewById(R.id.txt_call_history_name);
        txt_call_history_number = view.findViewById(R.id.txt_call_history_number);
        fab_call_list_history = view.findViewById(R.id.fab_call_list_history_call);
        recyclerView = view.findViewById(R.id.rv_frg_tab);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        bundle = getArguments();
        // Fetch here only when the tab was marked visible before it was resumed; a visible hint
        // after resume makes setUserVisibleHint fetch instead.
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                LeadId = bundle.getString("0");
                if (Smart.isInternetAvailable(getActivity())) {
                    GetLeadData();
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        }

        // Row button: opens the dialer filled with that row's number.
        onCallButtonClick = new CallHistoryAdapter.OnCallButtonClick() {
            @Override
            public void onClick(CallHistoryEntity callHistoryEntity) {
                Uri uri = Uri.parse("tel:" + callHistoryEntity.getPhoneNumber());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getActivity().startActivity(intent);
            }
        };

        return view;
    }

    public void init() {
        SharedPrefManager mSPM = new SharedPrefManager(getActivity());
        UserId = mSPM.GetSPDataString("SP_UserID", "");
        CompanyId = mSPM.GetSPDataString("SP_CompanyID", "");
    }

    /**
     * Sends the company id, the user id as personid and the lead id as one JSON object. Since the
     * pairs come from a HashMap, the key order in the body is not fixed; pretty printing only adds
     * whitespace.
     */
    private void GetLeadData() {
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("personid", UserId);
        jsonParams.put("leadid", LeadId);
        String jsonArray = gson.toJson(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonArray);

        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetLeadInfo",
                    body, WebURLCode.GET_CALL_HISTORY_LEAD_INFO_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads every call-log row newest first (DATE DESC) and keeps rows whose number equals the
     * lead's ContactNum by plain string equality, so the same number written with other spacing or
     * a prefix does not match. Any exception, such as a refused call-log permission, is printed
     * and the rows gathered so far are returned.
     */
    public ArrayList<CallHistoryEntity> GetCallHistory() {
        ArrayList<CallHistoryEntity> arr_call_history_data = new ArrayList<>();
        arr_call_history_data.clear();
        try {
            Uri allCalls = Uri.parse("content://call_log/calls");
            Cursor c = getActivity().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");
            while (c.moveToNext()) {
                String phNumber = c.getString(c.getColumnIndex(CallLog.Calls.NUMBER));// mobile number
                String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));// contact name
                String callDate = c.getString(c.getColumnIndex(CallLog.Calls.DATE)); // call date
                /*================ For date formatting ("dd MMM, yyyy hh:mm aa") ==================*/
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.ENGLISH);
                // DATE holds epoch milliseconds, formatted in the device time zone on a 12-hour
                // clock, so a call at 14:05 shows "02:05 PM" after its day, month and year.
                callDate = simpleDateFormat.format(new Date(Long.parseLong(callDate)));
                String callType = c.getString(c.getColumnIndex(CallLog.Calls.TYPE)); // 1.incoming 2. dailed 3. missed
                String is_new = c.getString(c.getColumnIndex(CallLog.Calls.NEW));
                String along = c.getString(c.getColumnIndex(CallLog.Calls.DURATION)); // call duration

                /*==check name==*/
                String call_user_name = name != null && !name.isEmpty() ? name : phNumber;
                if (arr_lead_info != null && arr_lead_info.size() > 0) {
                    if (arr_lead_info.get(0).ContactNum.equals(phNumber)) {
                        CallHistoryEntity callHistoryEntity = new CallHistoryEntity(callType, phNumber, call_user_name, callDate, along);
                        arr_call_history_data.add(callHistoryEntity);
                    }
                }
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr_call_history_data;
    }


    /**
     * A visible hint while resumed fetches at once, provided onCreateView has saved the bundle. A
     * visible hint before resume only marks the tab visible, so onCreateView does the fetch. A
     * hidden hint after any earlier hint clears both flags; a hidden hint before any hint changes
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Make sure that we are currently visible
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            // refresh the lead data
            if (bundle != null) {
                LeadId = bundle.getString("0");
                if (Smart.isInternetAvailable(getActivity())) {
                    GetLeadData();
                } else {
                    Smart.ShowErrorMessageBox(getActivity(), "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }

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
    public void OnResponse(String requestId, String Status, String Response) {
        // Only the lead-info request is handled. A success whose LeadData is the text "null"
        // leaves arr_lead_info as it was, and parse errors are printed and ignored.
        if (requestId == WebURLCode.GET_CALL_HISTORY_LEAD_INFO_URL_CODE) {

                if (Status == "Success") {
                    try {
                        JSONObject jsonObject = new JSONObject(Response);
                        if (Response.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            String LeadData = jsonObject.getString("LeadData");
                            if (!LeadData.equalsIgnoreCase("null") && LeadData != null) {
                                LeadInfoEntity[] lead_info_array;
                                lead_info_array = gson.fromJson(LeadData, LeadInfoEntity[].class);
                                // Kept in the field because GetCallHistory, called from
                                // SetLeadInfoData, filters by it.
                                arr_lead_info = new ArrayList<>(Arrays.asList(lead_info_array));
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SetLeadInfoData(arr_lead_info);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (getActivity() != null) {
                    // On a non-success status, the raw response text is shown as the error
                    // message, unless the tab was left before it came and has no activity.
                    final Activity activity = getActivity();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(activity, Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
        }
    }

    /**
     * Only the first grant result is checked, so the toast reflects the first requested permission
     * alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PermissionRequestCode.CALL_LOG_AND_SMS_AND_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CustomToast.makeText(getActivity(), "PERMISSION GRANTED", Toast.LENGTH_LONG, CustomToast.SUCCESS).show();
                } else {
                    CustomToast.makeText(getActivity(), "PERMISSION NOT GRANTED", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
                break;
            }
        }
    }

    /**
     * Shows the first lead's name and number, so the list must hold at least one entry. It then
     * reads the call log, which needs arr_lead_info already set, and binds the matching rows.
     */
    private void SetLeadInfoData(final ArrayList<LeadInfoEntity> arr_leadEntityList) {

        txt_call_history_name.setText(arr_leadEntityList.get(0).ClientName);
        txt_call_history_number.setText(arr_leadEntityList.get(0).ContactNum);

        ArrayList<CallHistoryEntity> arr_call_data = GetCallHistory();
        CallHistoryAdapter historyAdapter = new CallHistoryAdapter(getActivity(), arr_call_data, onCallButtonClick);
        recyclerView.setAdapter(historyAdapter);

        fab_call_list_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps only the digits before dialing: "+12 (345) 678" becomes "12345678". An
                // empty number shows an error toast instead.
                if (txt_call_history_number.getText().length() > 0) {
                    String number = txt_call_history_number.getText().toString();
                    StringBuilder mobile_number = new StringBuilder();
                    for (int i = 0; i < number.length(); i++) {
                        if (Character.isDigit(number.charAt(i))) {
                            mobile_number.append(number.charAt(i));
                        }
                    }
                    Intent phone_call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobile_number.toString(), null));
                    phone_call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone_call);
                } else {
                    CustomToast.makeText(getActivity(), "Contact Number Not Found", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                }
            }
        });

    }
}
