/*
 * Shows the assets allocated to one distributor and lets the user start verifying any that are not
 * yet verified. onCreate reads ids from preferences and the intent, sets up the list view, then
 * requests the asset list, and OnResponse fills assetEntity and a new adapter. A row's verify
 * button opens a detail dialog whose verify action launches CustomerAssetVerificationActivity for
 * a result. onActivityResult uses the returned allocation id to mark the matching entry verified
 * and rebuilds the adapter.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.CustomerAssetListAdapter;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.CustomerAssetDetailDialogFragment;
import app.welralor.entities.AssetVerificationListEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Lists a distributor's assets from request ASSET_VERIFICATION_LIST_URL_CODE. Verify on a row opens a detail dialog. For an
 * unverified asset the dialog opens the verification screen, and a successful result there marks
 * that asset verified in the list.
 */
public class CustomerAssetListActivity extends AppCompatActivity implements WebService.WSResponse,
        CustomerAssetListAdapter.OnVerifyBtnClick, CustomerAssetDetailDialogFragment.OnVerifyFromDialogClick {


    private final Activity CurrentActivity = this;

    /**
     * Request code for the verification screen, matched again in onActivityResult.
     */
    private static final int REQEUST_ASSET_VERIFICATION = 1001;

    /**
     * Starts empty in initViews and is replaced wholesale by the server's list; onActivityResult
     * searches it by allocation id.
     */
    private ArrayList<AssetVerificationListEntity.Data> assetEntity;

    private String DistributorId;
    private String UserId;
    private String DistributorName;
    /**
     * Passed through unchanged to the verification screen.
     */
    private String CheckInId;

    private RecyclerView mrvAssetListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_asset_list);
        setSupportActionBar(findViewById(R.id.toolbar));
        getBundleArguments();
        // Runs before the request so the list view already exists when the reply is shown.
        initViews();
        GetAssetVerficationList();
    }

    private void getBundleArguments() {
        // UserId comes from preferences whatever the intent holds; the other three fields stay
        // null when there are no extras.
        UserId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        if (getIntent().getExtras() != null) {
            DistributorId = getIntent().getExtras().getString("distributorid");
            DistributorName = getIntent().getExtras().getString(Constants.DISTRIBUTOR_NAME);
            CheckInId = getIntent().getExtras().getString(Constants.CHECK_IN_ID);
        }
    }

    private void initViews() {
        assetEntity = new ArrayList<>();
        mrvAssetListView = findViewById(R.id.fca_rvAssetList);
        mrvAssetListView.setLayoutManager(new LinearLayoutManager(CurrentActivity, LinearLayoutManager.VERTICAL, false));
    }

    private void GetAssetVerficationList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("personid", UserId);
        params.put("distributorid", DistributorId);

        JSONObject data = new JSONObject(params);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, data.toString());

        try {
            // Any exception is only logged, so the list stays empty and the screen shows no error.
            WebService.FetchDataProgressDialog(CurrentActivity, WebAPIConstants.MAIN_URL + "AssetVerification/GetAssetVerificationList/DeviceType=Android", body, WebURLCode.ASSET_VERIFICATION_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVerifyBtnClick(int filteredPos, AssetVerificationListEntity.Data data) {
        // The transaction returned by the helper shows the new dialog under the tag dialog, the
        // same tag onVerifyFromDialogClick passes back to the helper.
        FragmentTransaction mFragmentTransaction = Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), "dialog");
        DialogFragment mPopup = CustomerAssetDetailDialogFragment.newInstance(filteredPos, data);
        ((CustomerAssetDetailDialogFragment) mPopup).setVerifyOnClick(this);
        mPopup.show(mFragmentTransaction, "dialog");
    }

    @Override
    public void onVerifyFromDialogClick(int filteredPos, AssetVerificationListEntity.Data data) {
        Smart.removeAlreadyAddedFragmentDialog(getSupportFragmentManager(), "dialog");
        // For an asset already verified the dialog is closed and nothing is launched.
        if (data.getIsverified() == false) {
            Intent extra = new Intent(CurrentActivity, CustomerAssetVerificationActivity.class);
            extra.putExtra("customer_id", DistributorId);
            extra.putExtra("customer_type", "");
            extra.putExtra("customer_name", DistributorName);
            extra.putExtra("asset_barcode", data.getBarcode());
            extra.putExtra(Constants.CHECK_IN_ID,CheckInId);
            // The whole row entity goes along as customer_detail, in addition to its barcode.
            extra.putExtra("customer_detail",data);
            startActivityForResult(extra, REQEUST_ASSET_VERIFICATION);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored.
        if (requestCode == REQEUST_ASSET_VERIFICATION && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // mark the verified asset and redraw the list
                int assetallocationId = bundle.getInt("asset_allocation_id");
                for (AssetVerificationListEntity.Data d : assetEntity) {
                    if (assetallocationId == d.getAssetallocationid()) {
                        d.setIsverified(true);
                        break;
                    }
                }
                // A new adapter is built over the updated list rather than notifying the one
                // already set.
                mrvAssetListView.setAdapter(new CustomerAssetListAdapter(CurrentActivity, assetEntity));
                mrvAssetListView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OnResponse(String response_for, String status, String response_string) {

        switch (response_for) {

            case WebURLCode.ASSET_VERIFICATION_LIST_URL_CODE:
                try {

                    // Parsing runs outside the Runnable, so a parse error is caught by the catch
                    // below; an exception inside run happens later on the UI thread and is not
                    // caught there.
                    final AssetVerificationListEntity assetVerificationListEntity = Smart.GetGSON().fromJson(response_string, AssetVerificationListEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A false statuscode shows the no-asset text, hides the list and
                            // toasts the server's message.
                            if (assetVerificationListEntity.statuscode) {
                                assetEntity = assetVerificationListEntity.getArr_data();
                                mrvAssetListView.setAdapter(new CustomerAssetListAdapter(CurrentActivity, assetEntity));
                                findViewById(R.id.achl_tvNoAssetFound).setVisibility(View.GONE);
                                mrvAssetListView.setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.achl_tvNoAssetFound).setVisibility(View.VISIBLE);
                                mrvAssetListView.setVisibility(View.GONE);
                                CustomToast.makeText(CurrentActivity, assetVerificationListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                } catch (Exception error) {
                    // The error is only logged and the screen keeps its current state.
                    error.printStackTrace();
                }
                break;
        }
    }

}
