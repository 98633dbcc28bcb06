/*
 * Shows one distributor's merchandise records in a vertical list and opens a form activity to add
 * a record or to open a tapped one. newInstance stores the distributor id and name as arguments.
 * onCreateView reads them, together with the user and company ids from shared preferences, binds
 * the views, and requests the list only when a distributor id is present. The web service reply
 * arrives in OnResponse, which parses it and installs a new adapter on the UI thread. Both form
 * launches use one request code, and a RESULT_OK return triggers a fresh fetch.
 */
package app.welralor.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activity.MerchandisingFormActivity;
import app.welralor.adapter.MerchandiseListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.GetMerchandiseListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class MerchandiseListFragment extends Fragment implements WebService.WSResponse, View.OnClickListener {
    private View v;
    private String DistributorId, DistributorName, UserId, CompanyId;

    /**
     * Shared by the row-tap launch and the add-button launch, so onActivityResult treats a return
     * from either one the same way.
     */
    private final int MERCHANDISE_FORM = 1001;

    private MerchandiseListAdapter.OnMerchandiseClickListener onMerchandiseClickListener;
    private FloatingActionButton fab;
    private RecyclerView frg_ml_merchandise_list_rv;
    private TextView frg_ml_txt_distributor_name;
    private Bundle bundle;

    /**
     * param1 is stored under "distributorid" and param2 under the distributor-name key, and init
     * reads those same two keys back.
     */
    public static MerchandiseListFragment newInstance(String param1, String param2) {
        MerchandiseListFragment fragment = new MerchandiseListFragment();
        Bundle args = new Bundle();
        args.putString("distributorid", param1);
        args.putString(Constants.DISTRIBUTOR_NAME, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = LayoutInflater.from(getActivity()).inflate(R.layout.frg_merchandise_list, container, false);
        // init must run before UIComponent, because UIComponent writes DistributorName into the
        // header. When the id is null or empty, no fetch is made and the RecyclerView keeps no
        // adapter.
        init();
        UIComponent();
        if (!Smart.isStringNullOrEmpty(DistributorId))
            GetMerchandiseList();
        return v;
    }

    private void init() {
        // User and company ids fall back to empty strings when absent and are sent as they are.
        // The distributor fields stay null when the fragment has no arguments.
        SharedPrefManager spm = new SharedPrefManager(getActivity());
        UserId = spm.GetSPDataString("SP_UserID", "");
        CompanyId = spm.GetSPDataString("SP_CompanyID", "");
        bundle = getArguments();
        if (bundle != null) {
            DistributorId = getArguments().getString("distributorid");
            DistributorName = getArguments().getString(Constants.DISTRIBUTOR_NAME);
        }
    }

    private void UIComponent() {
        frg_ml_txt_distributor_name = v.findViewById(R.id.frg_ml_txt_distributor_name);
        frg_ml_merchandise_list_rv = v.findViewById(R.id.frg_ml_merchandise_list_rv);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) linearLayoutManager).setOrientation(RecyclerView.VERTICAL);
        frg_ml_merchandise_list_rv.setLayoutManager(linearLayoutManager);
        // This tells the RecyclerView that its own size does not depend on adapter contents, so
        // item changes need not relayout the whole view.
        frg_ml_merchandise_list_rv.setHasFixedSize(true);

        frg_ml_txt_distributor_name.setText(DistributorName);

        fab = v.findViewById(R.id.fab_add_merchandise);
        fab.setOnClickListener(this);

        // The listener is built once here and handed to every adapter that OnResponse creates.
        // Unlike the add button, it also passes the tapped merchandise id to the form.
        onMerchandiseClickListener = new MerchandiseListAdapter.OnMerchandiseClickListener() {
            @Override
            public void onMerchandiseClick(String merchandiseId) {
                Intent intent = new Intent(getActivity(), MerchandisingFormActivity.class);
                intent.putExtra("merchandiseid", merchandiseId);
                intent.putExtra("distributorid", DistributorId);
                intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorName);
                startActivityForResult(intent, MERCHANDISE_FORM);
            }
        };
    }

    // getting Merchandise list
    private void GetMerchandiseList() {

        // The request body carries three keys, and the distributor id travels under "customerid",
        // e.g. {"UserId":"u","CompanyId":"c","customerid":"d"}.
        Map<String, String> jsonObjMSG = new HashMap<>();
        jsonObjMSG.put("UserId", UserId);
        jsonObjMSG.put("CompanyId", CompanyId);
        jsonObjMSG.put("customerid", DistributorId);

        JSONObject jsonObject = new JSONObject(jsonObjMSG);
        RequestBody JSON_DATA = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        // This code comes back as RequestCode in OnResponse, which matches on
        // GET_MERCHANDISE_LIST_URL_CODE, the same value.
        final String LOGIN_REQUST_CODE = "1031";

        try {
            // The request code given here is what routes the reply back into OnResponse. If
            // starting the request throws, the error is only printed and the list currently shown
            // stays as it is.
            WebService.FetchDataProgressDialog(getActivity(),
                    WebAPIConstants.MAIN_URL + "DistributorMerchandise/GetCustomerMerchandiseList/DeviceType=Android",
                    JSON_DATA, LOGIN_REQUST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Message, String jsonData) {
        // Only the merchandise list code is handled; any other code passes through the switch with
        // no effect.
        switch (RequestCode) {
            case WebURLCode.GET_MERCHANDISE_LIST_URL_CODE:
                try {
                    // Payloads rejected by Smart.isStringNullOrEmptyOrZero are ignored, so the
                    // previous list stays on screen.
                    if (!Smart.isStringNullOrEmptyOrZero(jsonData)) {

                        final GetMerchandiseListEntity getMerchandiseListEntity = Smart.GetGSON().fromJson(jsonData, GetMerchandiseListEntity.class);

                        // Parsing runs on the calling thread and only the view work is posted to
                        // the UI thread. A false statuscode leaves the old adapter in place, while
                        // a true one replaces it with a fresh adapter rather than updating the old
                        // one.
                        getActivity().runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (getMerchandiseListEntity.statuscode) {
                                                                MerchandiseListAdapter merchandiseListAdapter = new MerchandiseListAdapter(getActivity(), getMerchandiseListEntity.getArr_data(), onMerchandiseClickListener);
                                                                frg_ml_merchandise_list_rv.setAdapter(merchandiseListAdapter);
                                                                merchandiseListAdapter.notifyDataSetChanged();
                                                            }

                                                        }
                                                    }

                        );
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the add button registers this fragment as a click listener, so only its id is
        // handled.
        switch (view.getId()){
            case R.id.fab_add_merchandise:
                Intent intent = new Intent(getActivity(), MerchandisingFormActivity.class);
                intent.putExtra("distributorid", DistributorId);
                intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorName);
                startActivityForResult(intent, MERCHANDISE_FORM);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed form leaves the list untouched; only RESULT_OK for this request
        // code refetches it.
        if (requestCode == MERCHANDISE_FORM && resultCode == Activity.RESULT_OK) {
            GetMerchandiseList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
