package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabDistributorCustomerMap.TabDistributorMap;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.DistributorListAdapter;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.interfaces.Constants;

import com.meltetec.query.Select;

import java.util.ArrayList;
import java.util.List;

/**
 * Customers of one visit type from the local customer map (the visit type id is the customer's
 * DistributorTypeID; 0 lists every customer). A customer is checked in, or in "Order" mode taken
 * to the order, through CheckInActivity. In check-in mode a card also offers edit, merchandise,
 * assets and stock list.
 */
public class DistributorListActivity extends AppCompatActivity implements DistributorListAdapter.DistributorClick {

    public static final String VISIT_TYPE_ID = "visit_type_id";
    /**
     * Constants.CheckIn or "Order"; handed on to CheckInActivity as its check_in_out mode.
     */
    public static final String CHECK_IN_OUT_ORDER = "check_in_out_order";
    private static final int REQUEST_CUSTOMER_CHECK_IN = 101;

    private Activity CurrentActivity = this;
    private int VisitTypeId;
    private String CheckInOutOrder;
    private ArrayList<TabDistributorMap> arr_distributor = new ArrayList<>();
    private ArrayList<TabDistributorMap> arr_shown = new ArrayList<>();
    private DistributorListAdapter adapter;
    private RecyclerView rv_distributor_list;
    private TextView txt_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        VisitTypeId = 0;
        CheckInOutOrder = Constants.CheckIn;
        if (getIntent().getExtras() != null) {
            VisitTypeId = getIntent().getExtras().getInt(VISIT_TYPE_ID, 0);
            CheckInOutOrder = getIntent().getExtras().getString(CHECK_IN_OUT_ORDER, Constants.CheckIn);
        }

        String title = "Customer";
        if (VisitTypeId > 0) {
            List<TabVisitTypeMaster> visitTypes = Select.from(TabVisitTypeMaster.class).where("VisitTypeId = ?", String.valueOf(VisitTypeId)).fetch();
            if (visitTypes.size() > 0 && !Smart.isStringNullOrEmpty(visitTypes.get(0).VisitTypeName)) {
                title = visitTypes.get(0).VisitTypeName;
            }
            arr_distributor.addAll(Select.from(TabDistributorMap.class).where("DistributorTypeID = ?", String.valueOf(VisitTypeId)).orderBy("DistributorName").fetch());
        } else {
            arr_distributor.addAll(Select.from(TabDistributorMap.class).orderBy("DistributorName").fetch());
        }
        getSupportActionBar().setTitle(title);

        txt_no_data = findViewById(R.id.adl_txt_no_data);
        rv_distributor_list = findViewById(R.id.adl_rv_distributor_list);
        rv_distributor_list.setLayoutManager(new LinearLayoutManager(CurrentActivity));
        arr_shown.addAll(arr_distributor);
        adapter = new DistributorListAdapter(CurrentActivity, arr_shown, this, CheckInOutOrder);
        rv_distributor_list.setAdapter(adapter);
        txt_no_data.setVisibility(arr_shown.size() > 0 ? View.GONE : View.VISIBLE);

        EditText edt_search = findViewById(R.id.adl_edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String search = s.toString().trim().toLowerCase();
                arr_shown.clear();
                for (TabDistributorMap map : arr_distributor) {
                    if (search.isEmpty() || (map.getDistributorName() != null && map.getDistributorName().toLowerCase().contains(search))) {
                        arr_shown.add(map);
                    }
                }
                adapter.notifyDataSetChanged();
                txt_no_data.setVisibility(arr_shown.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(String DistributorID, String DistributorName, String DistributorTypeID, String StatusID, TabDistributorMap entity) {
        Intent intent;
        switch (StatusID) {
            case "CI":
                // Without a visit type in the extras, the customer's own type is the visit type.
                int visitTypeId = VisitTypeId > 0 ? VisitTypeId : (Smart.isStringNullOrEmpty(DistributorTypeID) ? 0 : Integer.parseInt(DistributorTypeID));
                intent = new Intent(CurrentActivity, CheckInActivity.class);
                intent.putExtra(CheckInActivity.VISIT_TYPE_ID, visitTypeId);
                intent.putExtra(CheckInActivity.CHECK_IN_OUT, CheckInOutOrder);
                intent.putExtra(CheckInActivity.CHECKED_IN_ID, "0");
                intent.putExtra(CheckInActivity.IS_CHECKED_IN_ONLINE, true);
                intent.putExtra(CheckInActivity.CHECKED_IN_FROM, Constants.CheckInAgainstCustomer);
                intent.putExtra(Constants.DistributorId, DistributorID);
                intent.putExtra(Constants.DistributorName, DistributorName);
                startActivityForResult(intent, REQUEST_CUSTOMER_CHECK_IN);
                break;
            case "U":
            case "MERCH":
                intent = new Intent(CurrentActivity, CustomerProfileActivity.class);
                intent.putExtra("distributorid", DistributorID);
                intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorName);
                // The profile opens on its merchandise pages for the merchandise option.
                intent.putExtra("redirect_to", StatusID.equals("MERCH") ? Constants.DOCUMENT_CODE_MERCHANDISE : StatusID);
                startActivity(intent);
                break;
            case "ASSETS":
                intent = new Intent(CurrentActivity, CustomerAssetListActivity.class);
                intent.putExtra("distributorid", DistributorID);
                intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorName);
                intent.putExtra(Constants.CHECK_IN_ID, new SharedPrefManagerSetting(CurrentActivity).GetSPDataString("SP_EmployeeCheckInId", ""));
                startActivity(intent);
                break;
            case "DSTKL":
                intent = new Intent(CurrentActivity, DistributorStockListActivity.class);
                intent.putExtra("distributorid", DistributorID);
                intent.putExtra(Constants.DISTRIBUTOR_NAME, DistributorName);
                startActivity(intent);
                break;
        }
    }

    /**
     * A completed check-in closes this list with OK, so the screen that opened it closes too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMER_CHECK_IN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
