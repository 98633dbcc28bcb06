/*
 * Lists the current user's tours in a RecyclerView and lets the user add, edit or delete them.
 * onCreate reads the user id, builds the list and its click callback, then requests the list from
 * the server. OnResponse fills the adapter, or updates it after a deletion. Adding or editing
 * opens TourCreationCRMActivity for a result, and a RESULT_OK return reloads the whole list. Each
 * request shows a non-cancelable progress dialog stored in one field, which the response paths
 * dismiss.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adaptercm.TourListAdapterCRM;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.TourListCRM;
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

public class TourCreationListCRMActivity extends AppCompatActivity implements View.OnClickListener,
        WebService.WSResponse {


    private static final String TAG = "TourCreationListCRMActivity";
    private RecyclerView rv_list;
    private Activity CurrentActivity = this;
    /**
     * Callback handed to each new TourListAdapterCRM. It is built once in UIComponent and reused
     * on every reload.
     */
    private TourListAdapterCRM.OnTourListClick onTourListClick;
    private TourListAdapterCRM tourlist;
    /**
     * Wraps the single parsed TourListCRM response. Element 0's arr_data is the list given to the
     * adapter and the list that deletions remove from.
     */
    private ArrayList<TourListCRM> arr_tour_list;
    private String personid;
    private FloatingActionButton fab;

    /**
     * Request code used for both the create and the edit launches of TourCreationCRMActivity, and
     * checked in onActivityResult.
     */
    private final int TOUR_CREATION = 111;
    /**
     * Holds only the most recently created dialog; a response dismisses whichever dialog is stored
     * at that moment.
     */
    private ProgressDialog progressDialog;
    /**
     * Position of the last tour clicked in the adapter. A successful delete response removes
     * arr_data at this index, so it must still refer to the deleted tour when that response
     * arrives.
     */
    int pos;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_creation_list_crm);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run before GetTourList, which sends personid. UIComponent must run before any
        // response can set the adapter on rv_list.
        init();
        UIComponent();
        GetTourList();
    }

    private void init() {

        // Falls back to "0" when no user id has been saved, and that value is then sent as
        // personid.
        personid = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "0");
    }

    private void UIComponent() {
        rv_list = findViewById(R.id.crm_tc_rv_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.addItemDecoration(new DividerItemDecoration(CurrentActivity, 1, 0));
        onTourListClick = new TourListAdapterCRM.OnTourListClick() {
            @Override
            public void OnTourClick(String tourid, String tourName, String actionType, int pos) {

                // Stored for every action, though only the delete response reads it.
                TourCreationListCRMActivity.this.pos = pos;
                // Matching ignores case, so "u" and "U" both open the editor with the tour's id.
                // Any action type other than U or D does nothing.
                if(actionType.equalsIgnoreCase("U")){
                    Intent tour_cr_intent = new Intent(CurrentActivity, TourCreationCRMActivity.class);
                    tour_cr_intent.putExtra("foreigntourid", tourid);
                    startActivityForResult(tour_cr_intent, TOUR_CREATION);
                }

                if(actionType.equalsIgnoreCase("D")){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CurrentActivity);
                    alertDialogBuilder.setTitle("Delete");
                    alertDialogBuilder.setMessage("Do you want to delete this tour - " + tourName + " ?");

                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {

                            // The tour is removed from the local list only after the server
                            // confirms, in OnResponse.
                            DeleteTour(tourid);
                        }
                    });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialogBuilder.show();
                    alertDialogBuilder.setCancelable(true);
                }
            }
        };
        fab = findViewById(R.id.fab_tour_creation);
        fab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_tour_creation:
                Intent tour_cr_intent = new Intent(CurrentActivity, TourCreationCRMActivity.class);
                // Passes "0" as foreigntourid, where the edit action passes a real tour id.
                tour_cr_intent.putExtra("foreigntourid", "0");
                startActivityForResult(tour_cr_intent, TOUR_CREATION);
                break;
        }
    }

    private void GetTourList() {
        // The request body is a JSON object with one field, for example {"personid":"42"} for user
        // id 42.
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("personid", personid);
        JSONObject obj = new JSONObject(jsonParams);
        RequestBody body = null;
        body = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Tour List...");
            progressDialog.setCancelable(false);
            // The dialog is not cancelable, so the user waits for OnResponse to dismiss it.
            progressDialog.show();

            // GET_FOREIGN_TOUR_LIST_URL_CODE is the request id OnResponse uses to recognise this list response.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL +
                    "ForeignTour/GetForeignTourList/DeviceType=Android", body, WebURLCode.GET_FOREIGN_TOUR_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void DeleteTour(String tourid) {
        Map<String, String> jsonParams = new HashMap<>();
        // Only the tour id is sent; the list position used for the local removal is kept in pos.
        jsonParams.put("foreigntourid", tourid);
        JSONObject obj = new JSONObject(jsonParams);
        RequestBody body = null;
        body = RequestBody.create(WebAPIConstants.JSON, obj.toString());
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // DELETE_FOREIGN_TOUR_CRM_URL_CODE tags the delete response in OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL +
                    "ForeignTour/DeleteForeignTour/DeviceType=Android", body, WebURLCode.DELETE_FOREIGN_TOUR_CRM_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String requestID, String status, String response) {
        // Each of the first two branches handles one request id with a Success status. The third
        // branch dismisses the dialog for either id when the status is anything else.
        if (requestID == WebURLCode.GET_FOREIGN_TOUR_LIST_URL_CODE && status == "Success") {
            try {
                // An empty body skips parsing and just dismisses the dialog. A parse failure is
                // caught below and does the same.
                if (response.length() > 0) {
                    final TourListCRM tourListCRM = Smart.GetGSON().fromJson(response, TourListCRM.class);
                    // Parsing happens on the calling thread; adapter, toast and dialog changes are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tourListCRM.statuscode == true) {
                                arr_tour_list = new ArrayList<TourListCRM>(Arrays.asList(tourListCRM));
                                // An empty arr_data leaves the current adapter in place, so a list
                                // shown earlier stays on screen.
                                if(arr_tour_list.get(0).arr_data.size()>0){
                                    tourlist = new TourListAdapterCRM(CurrentActivity, arr_tour_list.get(0).arr_data, onTourListClick);
                                    rv_list.setAdapter(tourlist);
                                }
                            } else {
                                // When statuscode is false, the server's errordata.message is
                                // shown instead of a list.
                                CustomToast.makeText(CurrentActivity, tourListCRM.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        }

        if (requestID == WebURLCode.DELETE_FOREIGN_TOUR_CRM_URL_CODE && status == "Success") {
            try {
                if (response.length() > 0) {
                    final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (baseEntity.statuscode == true) {
                                CustomToast.makeText(CurrentActivity, "Tour Deleted Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                // For example, if the adapter reported pos 2 for the deleted tour,
                                // index 2 is removed from arr_data. notifyDataSetChanged then
                                // redraws the list without it.
                                arr_tour_list.get(0).arr_data.remove(pos);
                                tourlist.notifyDataSetChanged();
                            } else {
                                CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

        }

        // This also dismisses the blocking dialog when either request returns a status other than
        // Success.
        if ((requestID == WebURLCode.GET_FOREIGN_TOUR_LIST_URL_CODE || requestID == WebURLCode.DELETE_FOREIGN_TOUR_CRM_URL_CODE) && status != "Success") {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with request code 111 reloads the list; a cancelled create or
        // edit leaves the list as it is.
        if(requestCode == TOUR_CREATION && resultCode == RESULT_OK) {
            GetTourList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
