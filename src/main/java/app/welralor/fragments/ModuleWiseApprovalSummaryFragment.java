/*
 * Lists pending approvals grouped by module for the signed-in user and company over a date range,
 * and opens the per-module detail screen. init takes the ids from shared preferences and sets a
 * default range; the range can later be changed through the search menu item's date range picker.
 * Each request goes through GetModuleWiseSummary, which shows a progress dialog that OnResponse
 * hides on every path, including parse errors. onClick passes the current range and the tapped row
 * to ModuleWiseApprovalSummaryDetailFragment and keeps this screen on the back stack.
 */
package app.welralor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.adapter.ModuleWiseApprovalSummaryAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DeviceNetworkConnectivity;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.melvavan.effezzientuploaddocument.common.CustomProgress;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ModuleWiseApprovalSummaryEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the WebService reply callback, the adapter's row click listener and the owner of the
 * date-range menu.
 */
public class ModuleWiseApprovalSummaryFragment extends Fragment implements WebService.WSResponse, ModuleWiseApprovalSummaryAdapter.OnModuleClickListener {

    private RecyclerView rv_module_wise_approval_summary;

    private TextView txt_date_duration, txt_no_data_found;
    private CustomProgress customProgress;

    /**
     * Hold the range sent to the server; from init they are yyyy-MM-dd, but after the picker runs
     * the month and day are not zero-padded.
     */
    private String FromDate, ToDate, UserId, CompanyId;

    public static ModuleWiseApprovalSummaryFragment initialize(Bundle bundle) {
        ModuleWiseApprovalSummaryFragment fragment = new ModuleWiseApprovalSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module_wise_approval_summary, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        // Without this the fragment's onPrepareOptionsMenu and onOptionsItemSelected are not
        // called, so the date-range picker could not be opened.
        setHasOptionsMenu(true);
        // No request is sent here; onResume sends the first one.
        UIComponent(view);
    }

    private void init() {
        SharedPrefManager sp = new SharedPrefManager(getActivity());
        // Both ids fall back to "" when the preference key is missing, and that empty value is
        // still sent.
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");
        // The default bounds come from DateTimeUtils.GetTodaysDate with offsets -30 and 30, in the
        // yyyy-MM-dd pattern UIComponent and the server expect.
        FromDate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd", -30);
        ToDate = DateTimeUtils.GetTodaysDate("yyyy-MM-dd", 30);
    }

    private void UIComponent(View view) {
        txt_date_duration = view.findViewById(R.id.txt_module_wise_approvaol_date_duration);
        txt_no_data_found = view.findViewById(R.id.txt_module_wise_approvaol_no_data_found);
        rv_module_wise_approval_summary = view.findViewById(R.id.rv_module_wise_approval_summary);
        //adding a layoutmanger
        LinearLayoutManager linearLayoutRequest = new LinearLayoutManager(getActivity());
        linearLayoutRequest.setOrientation(LinearLayoutManager.VERTICAL);
        rv_module_wise_approval_summary.setLayoutManager(linearLayoutRequest);
        // Converts yyyy-MM-dd to dd-MMM-yyyy for both bounds, joined by " To ".
        txt_date_duration.setText(DateTimeUtils.ConvertDateFormat(FromDate, "yyyy-MM-dd", "dd-MMM-yyyy") + " To " + DateTimeUtils.ConvertDateFormat(ToDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
    }

    @Override
    public void onResume() {
        // Runs on first display and again whenever the screen resumes, including after Back from
        // the detail screen, so counts are refreshed each time.
        GetModuleWiseSummary();
        super.onResume();
    }

    private void GetModuleWiseSummary() {
        customProgress = CustomProgress.getInstance();
        // The dialog text is empty on a fast connection and a slow-connection notice otherwise;
        // the last argument is passed as false to showProgress.
        customProgress.showProgress(getActivity(), DeviceNetworkConnectivity.isConnectedFast(getActivity()) ? "" : "Internet connection is slow...\n\n Please wait...", false);
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("userid", UserId);
        params.put("fromdate", FromDate);
        params.put("todate", ToDate);
        JSONObject jsonObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            // Request code MODULE_WISE_PENDING_APPROVAL_LIST_CODE must match the case in OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "Summary/TotalPendingApprovalList/DeviceType=Android", body, WebURLCode.MODULE_WISE_PENDING_APPROVAL_LIST_CODE);
        } catch (Exception e) {
            // If the call throws, the dialog shown above stays up until onDestroyView or onDestroy
            // hides it.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String response, final String Result) {
        switch (requestCode) {
            case WebURLCode.MODULE_WISE_PENDING_APPROVAL_LIST_CODE:
                try {
                    // Only the Result text is parsed; the response argument is not used.
                    final ModuleWiseApprovalSummaryEntity moduleWiseApprovalSummaryEntity = Smart.GetGSON().fromJson(Result, ModuleWiseApprovalSummaryEntity.class);
                    // A reply arriving after detachment is dropped, and the dialog is then left to
                    // the teardown methods to hide.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is hidden before any check, so it closes whatever the
                            // reply holds.
                            if (customProgress != null) {
                                customProgress.hideProgress();
                            }

                            // Gson yields null for a null or empty Result, which leaves the list
                            // and the no-data text untouched.
                            if (moduleWiseApprovalSummaryEntity == null) {
                                return;
                            }

                            if (moduleWiseApprovalSummaryEntity.statuscode) {
                                ModuleWiseApprovalSummaryAdapter adapter = new ModuleWiseApprovalSummaryAdapter(getActivity(), moduleWiseApprovalSummaryEntity.getArr_data());
                                rv_module_wise_approval_summary.setAdapter(adapter);
                                // Hiding the no-data text clears a message left by an earlier
                                // failed request.
                                txt_no_data_found.setVisibility(View.GONE);
                            } else {
                                txt_no_data_found.setVisibility(View.VISIBLE);
                                // On a false status the server's error message replaces the
                                // no-data text; the previous list adapter is left in place.
                                txt_no_data_found.setText(moduleWiseApprovalSummaryEntity.errordata.message);
                            }
                        }
                    });
                } catch (Exception e) {
                    // On a parse error the dialog is still hidden, again on the main thread, so
                    // the screen is not left blocked.
                    e.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customProgress != null) {
                                customProgress.hideProgress();
                            }
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onClick(ModuleWiseApprovalSummaryEntity.Data data) {
        // Rows with a pending count of zero or less open nothing; a count of 0 shows a toast
        // naming the module instead.
        if (data.getPendingcount() > 0) {
            // The keys here must match those ModuleWiseApprovalSummaryDetailFragment.init reads,
            // or the detail screen gets empty ids and dates.
            Bundle bundle = new Bundle();
            bundle.putString("CompanyId", CompanyId);
            bundle.putString("UserId", UserId);
            bundle.putString("start_date", FromDate);
            bundle.putString("end_date", ToDate);
            bundle.putParcelable("data", data);
            Fragment fragment = ModuleWiseApprovalSummaryDetailFragment.initialize(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Replacing the container and adding to the back stack lets Back return here, where
            // onResume reloads the summary.
            fragmentManager.beginTransaction().replace(R.id.activity_approval_flContainer, fragment, "module_wise_approval_summary_detail").addToBackStack("module_wise_approval_summary").commit();
        } else {
            CustomToast.makeText(getActivity(), "No Pending Approval Found For " + data.getModulename(), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu can run many times, so the search menu is inflated only when its
        // item is not already present, avoiding duplicate icons.
        if (menu.findItem(R.id.action_search) == null) {
            getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // calendar
            case R.id.action_search:
                // The listener below is the only place the range changes after init.
                SmoothDateRangePickerFragment dateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(new SmoothDateRangePickerFragment.OnDateRangeSetListener() {

                    @Override
                    public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                               int yearStart, int monthStart,
                                               int dayStart, int yearEnd,
                                               int monthEnd, int dayEnd) {
                        // Months from the picker are zero-based, so 1 is added: year Y, monthStart
                        // 2, dayStart 5 gives "Y-3-5".
                        FromDate = yearStart + "-" + (monthStart + 1) + "-" + dayStart;
                        ToDate = yearEnd + "-" + (monthEnd + 1) + "-" + dayEnd;
                        // The label is updated before the request so it shows the new range while
                        // the reply is pending.
                        txt_date_duration.setText(DateTimeUtils.ConvertDateFormat(FromDate, "yyyy-MM-dd", "dd-MMM-yyyy") + " To " + DateTimeUtils.ConvertDateFormat(ToDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                        // Sends a new request with the chosen range, showing the progress dialog
                        // again.
                        GetModuleWiseSummary();
                    }
                });

                dateRangePickerFragment.show(getActivity().getFragmentManager(), "Datepickerdialog");
                break;
        }
        // Falls through to the superclass for every item, including the search item after it has
        // opened the picker.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides a dialog still up from a request that never produced a reply.
        if (customProgress != null) {
            customProgress.hideProgress();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also hides the dialog when only the view is torn down, as when the detail fragment
        // replaces this one.
        if (customProgress != null) {
            customProgress.hideProgress();
        }
    }
}
