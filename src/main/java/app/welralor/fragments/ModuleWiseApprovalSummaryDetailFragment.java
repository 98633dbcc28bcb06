/*
 * Shows the pending approvals for one module within the date range picked on the summary screen,
 * and opens a person's approval list when a row is tapped. init reads the bundle built by
 * ModuleWiseApprovalSummaryFragment.onClick, and UIComponent uses its dates for the range label.
 * GetModuleWiseSummaryDetail then posts those values plus the module's short name to WebService.
 * The reply comes back through OnResponse, which fills the grid with a new adapter. onClick
 * forwards the same dates, the tapped person and the module name to TourPlanListApprovalActivity.
 */
package app.welralor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.R;
import app.welralor.activity.TourPlanListApprovalActivity;
import app.welralor.adapter.ModuleWiseApprovalSummaryDetailAdapter;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.ModuleWiseApprovalSummaryDetailEntity;
import app.welralor.entities.ModuleWiseApprovalSummaryEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Serves both as the WebService reply callback and as the row click listener named by
 * ModuleWiseApprovalSummaryDetailAdapter.
 */
public class ModuleWiseApprovalSummaryDetailFragment extends Fragment implements WebService.WSResponse, ModuleWiseApprovalSummaryDetailAdapter.OnModuleDetailClickListener {

    /**
     * Filled only from the arguments, each defaulting to "" when its key is absent; the dates stay
     * in the yyyy-MM-dd text they arrived in and are sent to the server and to the next activity
     * unchanged.
     */
    private String userid,companyid,fromdate,todate;
    private TextView txt_date_duration;
    private RecyclerView rv_module_wise_approval_summary;
    /**
     * The summary row the user tapped: its short name selects the module on the server, and its
     * module name is passed on when a person is opened.
     */
    private ModuleWiseApprovalSummaryEntity.Data data;

    /**
     * Callers must supply UserId, CompanyId, start_date, end_date and the parcelable data row, the
     * keys init reads back.
     */
    public static ModuleWiseApprovalSummaryDetailFragment initialize(Bundle bundle) {
        ModuleWiseApprovalSummaryDetailFragment fragment = new ModuleWiseApprovalSummaryDetailFragment();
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
        // init must run first, because the label and the request both read the fields it sets.
        init();
        UIComponent(view);
        GetModuleWiseSummaryDetail();
    }

    @Override
    public void onResume() {
        // The lifecycle calls onResume right after onViewCreated, so the first display sends this
        // request a second time; later resumes refresh the list.
        GetModuleWiseSummaryDetail();
        super.onResume();
    }

    private void init(){
        // Placeholder row, replaced below whenever arguments are present.
        data= new ModuleWiseApprovalSummaryEntity.Data();
        if (getArguments() != null) {
            userid = getArguments().getString("UserId", "");
            companyid = getArguments().getString("CompanyId", "");
            fromdate = getArguments().getString("start_date", "");
            todate = getArguments().getString("end_date", "");
            data = getArguments().getParcelable("data");
        }
    }
    private void UIComponent(View view) {
        txt_date_duration = view.findViewById(R.id.txt_module_wise_approvaol_date_duration);
        rv_module_wise_approval_summary = view.findViewById(R.id.rv_module_wise_approval_summary);
        //adding a layoutmanger
        LinearLayoutManager linearLayoutRequest = new LinearLayoutManager(getActivity());
        linearLayoutRequest.setOrientation(LinearLayoutManager.VERTICAL);
        rv_module_wise_approval_summary.setLayoutManager(linearLayoutRequest);
        //for grid view recyclerview
        rv_module_wise_approval_summary.setLayoutManager(new GridLayoutManager(rv_module_wise_approval_summary.getContext(), 2));

        // Both dates are parsed as yyyy-MM-dd and shown as dd-MMM-yyyy, joined by " To ".
        txt_date_duration.setText(DateTimeUtils.ConvertDateFormat(fromdate, "yyyy-MM-dd", "dd-MMM-yyyy") + " To " + DateTimeUtils.ConvertDateFormat(todate, "yyyy-MM-dd", "dd-MMM-yyyy"));
    }
    private void GetModuleWiseSummaryDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("companyid", companyid);
        params.put("userid", userid);
        params.put("fromdate", fromdate);
        params.put("todate", todate);
        // The module's short name is what limits the server's reply to the tapped module.
        params.put(WebAPIConstants.MODULE_TYPE,data.getShortname());
        JSONObject jsonObj = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            // Request code MODULE_WISE_PENDING_APPROVAL_DETAIL_CODE must match the case in OnResponse, or the reply is ignored.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "v1/Summary/PendingApprovalDetail/DeviceType=Android", body, WebURLCode.MODULE_WISE_PENDING_APPROVAL_DETAIL_CODE);
        } catch (Exception e) {
            // A failure here is only logged; the grid keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String response, final String Result) {
        switch (requestCode) {
            case WebURLCode.MODULE_WISE_PENDING_APPROVAL_DETAIL_CODE:
                try {
                   // Only the Result text is parsed; the response argument is not read here.
                   final ModuleWiseApprovalSummaryDetailEntity moduleWiseApprovalSummaryDetailEntity= Smart.GetGSON().fromJson(Result, ModuleWiseApprovalSummaryDetailEntity.class);
                    // A reply that arrives after the fragment is detached is dropped, since the
                    // views and context below need an activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // The reply may arrive off the main thread, so views are touched only inside
                    // runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(moduleWiseApprovalSummaryDetailEntity.statuscode) {
                                // Each successful reply builds a fresh adapter, replacing any
                                // earlier list rather than merging with it.
                                ModuleWiseApprovalSummaryDetailAdapter adapter = new ModuleWiseApprovalSummaryDetailAdapter(getActivity(),moduleWiseApprovalSummaryDetailEntity.getArr_data());
                                rv_module_wise_approval_summary.setAdapter(adapter);
                            }
                            else {
                                CustomToast.makeText(getActivity(), moduleWiseApprovalSummaryDetailEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Parse failures are only logged and leave the screen as it was.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(ModuleWiseApprovalSummaryDetailEntity.Data dataDetail) {
        Intent intent = new Intent(getActivity(), TourPlanListApprovalActivity.class);
        intent.putExtra("start_date", fromdate);
        intent.putExtra("end_date", todate);
        intent.putExtra("personid", String.valueOf(dataDetail.getUserid()));
        intent.putExtra("personname", String.valueOf(dataDetail.getPersonname()));
        // The module name comes from the summary row held in data, not from the tapped detail row.
        intent.putExtra(Constants.TYPE, data.getModulename());
        startActivity(intent);
    }
}
