/*
 * Lists a distributor's contact persons in a RecyclerView, loading them from the server when the
 * fragment becomes visible, and opens CustomerContactPersonActivity from the floating button to
 * add one. setUserVisibleHint and onCreateView share three flags so that exactly one of them sends
 * the load request, depending on whether the fragment was already resumed when it became visible.
 * Each load shows a non-cancelable progress dialog that OnResponse dismisses on every branch. When
 * the activity returns RESULT_OK for request 1001, the list is fetched again.
 */
package app.welralor.fragmentsCRM;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.activitymerilcrm.CustomerContactPersonActivity;
import app.welralor.adaptercm.CustomerContactPersonListAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.GetCustomerContactPersonDetail;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class CustomerContactPersonListFragment extends Fragment implements View.OnClickListener, WebService.WSResponse {
    private static final String TAG = CustomerContactPersonListFragment.class.getSimpleName();
    private RecyclerView rv;
    private FloatingActionButton fab;

    /**
     * Set in onCreateView. setUserVisibleHint reloads the ids from the arguments only once this is
     * non-null, so a visibility change before the view exists leaves them as they are.
     */
    Bundle bundle;

    /**
     * distributorid and customertypeid are read from the arguments only when a load starts. Until
     * then they are null, and the floating button would pass null extras.
     */
    String personid, companyid, distributorid, customertypeid;
    private ProgressDialog progressDialog;

    /**
     * fragmentVisible means visible before resume, so onCreateView must load. fragmentResume means
     * setUserVisibleHint has already loaded, so onCreateView must not load again.
     * fragmentOnCreated records that visibility was reported at least once, so a later hide resets
     * the other two.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    public static CustomerContactPersonListFragment newInstance(String distributorid, String customertypeid) {
        CustomerContactPersonListFragment customerContactPersonListFragment = new CustomerContactPersonListFragment();
        Bundle args = new Bundle();
        args.putString("distributorid", distributorid);
        args.putString("customertypeid", customertypeid);
        customerContactPersonListFragment.setArguments(args);
        return customerContactPersonListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.frg_customer_contact_person_list_crm, container, false);
        // init and UIComponent run before any load, because GetContactPersonData and OnResponse
        // use the stored ids, rv and the dialog.
        init();
        UIComponent(rootView);

        bundle = getArguments();
        // Loads only when the fragment was marked visible before it was resumed. If it became
        // visible while already resumed, setUserVisibleHint has done the load.
        if (!fragmentResume && fragmentVisible) {
            if (bundle != null) {
                distributorid = getArguments().getString("distributorid");
                customertypeid = getArguments().getString("customertypeid");
            }
            GetContactPersonData(distributorid, customertypeid);
        }
        return rootView;
    }

    private void init() {
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        personid = sharedPrefManager.GetSPDataString("SP_UserID", "");
        companyid = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
    }

    private void UIComponent(View rootView) {
        rv = rootView.findViewById(R.id.crm_cust_contact_person_list);
        // The adapter is not set here but in OnResponse, once data has arrived.
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        fab = rootView.findViewById(R.id.fab_add_contact_person);
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_add_contact_person:
                Intent intent = new Intent(getActivity(), CustomerContactPersonActivity.class);
                intent.putExtra("distributorid", distributorid);
                intent.putExtra("customertypeid", customertypeid);
                // The request code 1001 must match the check in onActivityResult, or the list will
                // not refresh after adding a contact.
                startActivityForResult(intent, 1001);
                break;
        }
    }

    /**
     * Sends the customer id, customer type id and NeedDefaultPara set to Constants.FALSE. Each
     * call creates a new progress dialog and replaces the field, which OnResponse later dismisses.
     * setCancelable(false) keeps the user waiting until the reply arrives.
     */
    private void GetContactPersonData(String distributorid, String customertypeid) {
        Map<String, Object> map = new HashMap<>();
        map.put("ForeignCustomerId", distributorid);
        map.put("ForeignCustomerTypeId", customertypeid);
        map.put("NeedDefaultPara", Constants.FALSE);
        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Distributor data...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // GET_CONTACT_PERSON_DETAIL_URL_CODE is the id OnResponse switches on.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "ForeignCustomer/GetContactPersonDetail/DeviceType=Android", body, WebURLCode.GET_CONTACT_PERSON_DETAIL_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String WSId, String status, String response) {
        switch (WSId) {
            case WebURLCode.GET_CONTACT_PERSON_DETAIL_URL_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {
                            final GetCustomerContactPersonDetail contactPersonDetail = Smart.GetGSON().fromJson(response, GetCustomerContactPersonDetail.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (contactPersonDetail.statuscode == true) {
                                        // The single reply is wrapped in a one-element list. Each
                                        // success builds a new adapter, so a reload replaces the
                                        // displayed contacts. A null arr_data keeps the previous
                                        // adapter.
                                        ArrayList<GetCustomerContactPersonDetail> arr_contact_person = new ArrayList<>(Arrays.asList(contactPersonDetail));
                                        if (arr_contact_person.get(0).arr_data != null) {
                                            CustomerContactPersonListAdapter client_adapter = new CustomerContactPersonListAdapter(getActivity(), arr_contact_person.get(0).arr_data);
                                            rv.setAdapter(client_adapter);
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), contactPersonDetail.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }

                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            if (bundle != null) {
                distributorid = getArguments().getString("distributorid");
                customertypeid = getArguments().getString("customertypeid");
            }
            GetContactPersonData(distributorid, customertypeid);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.printVerbose(TAG, "requestCode--" + requestCode + "--resultCode--" + resultCode);

        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                GetContactPersonData(distributorid, customertypeid);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
