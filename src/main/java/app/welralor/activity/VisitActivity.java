/*
 * Shows the visit types flagged for the check-in menu as a two-column grid and sends a tapped type
 * to the right next screen. A tap re-reads that type by id and blocks Leave and Holiday while
 * offline. Otherwise it offers a customer/distributor choice, opens a searchable list of visit
 * types with an empty Issystem, or starts a check-in through the distributor list or
 * CheckInActivity. A child started with REQUEST_CUSTOMER_CHECK_IN that returns OK makes this
 * activity return RESULT_OK and close. A popup choice comes back through onPopUpListDoneClick,
 * which opens the distributor list in order mode.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.welralor.adapter.VisitTypeAdapter;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManagerSetting;
import app.welralor.common.Smart;
import app.welralor.controls.CustomToast;
import app.welralor.controls.GridDividerDecoration;
import app.welralor.interfaces.Constants;

import java.util.ArrayList;

public class VisitActivity extends AppCompatActivity
        implements PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = "VisitActivity";
    private static final int REQUEST_CUSTOMER_CHECK_IN = 101, REQUEST_CUSTOMER_CHECK_OUT = 103;
    /**
     * Used both as the fragment tag when the popup is shown and as the value that
     * onPopUpListDoneClick compares its from argument against.
     */
    public static String POPUP_VISIT_TYPE = "popup_visit_type";
    private Activity CurrentActivity = this;
    private VisitTypeAdapter vtAdapter;
    private VisitTypeAdapter.OnClickVisitType onClickVisitType;
    private RecyclerView rvVisitType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        rvVisitType = findViewById(R.id.va_rvVisitType);
        rvVisitType.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CurrentActivity);
        rvVisitType.setLayoutManager(mLayoutManager);
        // Lays the types out in a two-column grid, with the line_divider drawable drawn between
        // cells.
        rvVisitType.setLayoutManager(new GridLayoutManager(rvVisitType.getContext(), 2));
        rvVisitType.addItemDecoration(new GridDividerDecoration(rvVisitType.getContext(), getResources().getDrawable(R.drawable.line_divider)));


        // Fetches visit types whose ShowInCheckInMenu column holds the text 'True', with Srno and
        // VisitTypeId as the further SelectDistinct arguments. An empty result leaves the grid
        // without an adapter and shows a toast asking for a sync.
        final ArrayList<TabVisitTypeMaster> listVisitType = Smart.SelectDistinct("ShowInCheckInMenu  = 'True'",
                "Srno", "VisitTypeId", TabVisitTypeMaster.class);

        // The adapter's position argument is treated as a visit type id. It goes into the
        // VisitTypeId filter and into the intent extras, so the value passed must be a
        // VisitTypeId.
        onClickVisitType = new VisitTypeAdapter.OnClickVisitType() {
            @Override
            public void onClickListener(int position) {
                // Only the first row is read, so at least one row must match. The int is
                // concatenated into the filter, e.g. position 4 gives VisitTypeId = '4'.
                final ArrayList<TabVisitTypeMaster> list = Smart.SelectDistinct("VisitTypeId = '" + position + "'", "VisitTypeId", "VisitTypeId", TabVisitTypeMaster.class);
                // Leave and Holiday need a network connection. Names are compared ignoring case,
                // so "LEAVE" is blocked as well.
                if (((list.get(0).VisitTypeName.equalsIgnoreCase("Leave"))
                        || (list.get(0).VisitTypeName.equalsIgnoreCase("Holiday"))) && !(Smart.isNetworkAvailable(CurrentActivity))) {
                    // Show Error Message that you can't mark leave or holiday offline..
                    CustomToast.makeText(CurrentActivity, "You can't mark Leave or Holiday in offline mode.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                } else {
                    if (list.get(0).VisitTypeName.equalsIgnoreCase("Create New")) {
                        CustomerStockist();
                    } else if (list.get(0).VisitTypeName.equalsIgnoreCase("Direct Order")) {
                        DirectOrder(position);
                    } else {
                        // Types with an empty Issystem go through the distributor list first. Any
                        // other value opens CheckInActivity directly against a customer, with
                        // checked_in_id "0".
                        if (list.get(0).Issystem.equalsIgnoreCase("")) {
                            Intent intent = new Intent(CurrentActivity, DistributorListActivity.class);
                            intent.putExtra(DistributorListActivity.VISIT_TYPE_ID, position);
                            intent.putExtra(DistributorListActivity.CHECK_IN_OUT_ORDER, Constants.CheckIn);
                            startActivityForResult(intent, REQUEST_CUSTOMER_CHECK_IN);
                        } else {
                            Intent intent = new Intent(CurrentActivity, CheckInActivity.class);
                            intent.putExtra("visit_type_id", position);
                            intent.putExtra("check_in_out", Constants.CheckIn);
                            intent.putExtra("checked_in_id", "0");
                            intent.putExtra("checked_in_from", Constants.CheckInAgainstCustomer);
                            startActivityForResult(intent, REQUEST_CUSTOMER_CHECK_IN);
                        }
                    }
                }
            }
        };

        if (listVisitType.size() > 0) {
            vtAdapter = new VisitTypeAdapter(CurrentActivity, listVisitType, onClickVisitType);
            rvVisitType.setAdapter(vtAdapter);
        } else {
            CustomToast.makeText(CurrentActivity, "Please Sync Sales Master", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }


    }

    /**
     * Offers two choices that both open CustomerProfileActivity with the same extras except
     * TypeData; the "Distributor" label sends "Stockist". Request code 1001 is not matched in
     * onActivityResult, so this screen stays open when the profile returns.
     */
    private void CustomerStockist() {
        String[] arrCustStock = {"Customer", "Distributor"};
        AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity);
        builder.setCancelable(true);
        builder.setItems(arrCustStock, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intent1 = new Intent(CurrentActivity, CustomerProfileActivity.class);
                        intent1.putExtra("redirect_to", "I");
                        intent1.putExtra("distributorid", "0");
                        intent1.putExtra(Constants.DISTRIBUTOR_NAME, "");
                        intent1.putExtra("TypeData", "Customer");
                        startActivityForResult(intent1, 1001);
                        break;
                    case 1:
                        Intent intent2 = new Intent(CurrentActivity, CustomerProfileActivity.class);
                        intent2.putExtra("redirect_to", "I");
                        intent2.putExtra("distributorid", "0");
                        intent2.putExtra(Constants.DISTRIBUTOR_NAME, "");
                        intent2.putExtra("TypeData", "Stockist");
                        startActivityForResult(intent2, 1001);
                        break;


                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lists check-in visit types whose Issystem is empty in a searchable popup, one entry per type
     * built from its name and id. When no such types exist, nothing is shown.
     */
    private void DirectOrder(int VisitTypeID) {
        ArrayList<TabVisitTypeMaster> listVisitType = Smart.SelectDistinct("ShowInCheckInMenu  = 'True'" +
                        " and Issystem=''",
                "Srno", "VisitTypeId", TabVisitTypeMaster.class);

        if (listVisitType.size() > 0) {

            ArrayList<PopUpKeyValue> arrKeyValue = new ArrayList<>();
            for (int i = 0; i < listVisitType.size(); i++) {
                PopUpKeyValue keyValue = new PopUpKeyValue(listVisitType.get(i).VisitTypeName,
                        listVisitType.get(i).VisitTypeId,
                        false);
                arrKeyValue.add(keyValue);
            }

            PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(arrKeyValue, "");
            popUpList.setCancelable(true);
            // Shown through the platform fragment manager with the POPUP_VISIT_TYPE tag. The
            // chosen entry returns through onPopUpListDoneClick.
            popUpList.show(getFragmentManager(), POPUP_VISIT_TYPE);
        }


    }

    /**
     * Opens the distributor list in "Order" mode under the check-in request code, so an OK result
     * from it also closes this activity. It also stores the chosen type name under
     * SP_VisitTypeName in SharedPrefManagerSetting.
     */
    private void GoToDistributor(String VisitTypeName, int VisitTypeID) {

        Intent intent = new Intent(CurrentActivity, DistributorListActivity.class);
        intent.putExtra(DistributorListActivity.VISIT_TYPE_ID, VisitTypeID);
        intent.putExtra(DistributorListActivity.CHECK_IN_OUT_ORDER, "Order");
        startActivityForResult(intent, REQUEST_CUSTOMER_CHECK_IN);

        SharedPrefManagerSetting prefManagerSetting = new SharedPrefManagerSetting(CurrentActivity);
        prefManagerSetting.SetSPDataString("SP_VisitTypeName", VisitTypeName);


    }

    /**
     * Only an OK check-in result is passed on: this activity sets RESULT_OK for its own caller and
     * finishes. Cancelled results and other request codes leave it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMER_CHECK_IN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * from is compared ignoring case with POPUP_VISIT_TYPE. KeyValue is used as the type name and
     * DataValue as its id, so a non-numeric DataValue makes parseInt throw NumberFormatException.
     */
    @Override
    public void onPopUpListDoneClick(String KeyValue, String DataValue, String from) {
        if (from.equalsIgnoreCase(POPUP_VISIT_TYPE)) {
            // Goto Distributor List
            GoToDistributor(KeyValue, Integer.parseInt(DataValue));
            LogUtils.printVerbose("POPUP_VISIT_TYPE", DataValue + " == " + DataValue);
        }

    }

}
