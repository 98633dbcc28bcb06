/*
 * Lists local check-ins whose IsSync is 0 and, when the submit button is pressed, sends the text
 * from Smart.getAllCheckIn as one JSON array to the CheckInCheckOut endpoint. OnResponse reads a
 * CheckInSubmitEntity. When its statuscode is true it calls updateCheckInSynStatus, which moves
 * each offline row id to the server's check-in id in both the check-in table and the order table,
 * and then closes the screen. Failures show the server's error message or the raw result in a
 * toast.
 */
package app.welralor.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabEmployeeCheckIn;
import app.welralor.SalesDatabaseManager.TabOrderList;
import app.welralor.adapter.DisplayCheckInDataAdapter;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entities.CheckInSubmitEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.RequestBody;

/**
 * Lists check-ins not yet sent to the server and submits them in one request, tagged CHECK_IN_CHECK_OUT_URL_CODE.
 */
public class DisplayCheckInDataActivity extends AppCompatActivity implements WebService.WSResponse {

    private Activity CurrentActivity = this;
    private RecyclerView da_rvCheckInData;
    DisplayCheckInDataAdapter dciAdapter;
    Toolbar da_toolbar;
    ArrayList<TabEmployeeCheckIn> arrParameters;
    private ProgressDialog progressDialog;
    Button da_btn_SubmitCheckinData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_check_in_data);
        da_toolbar = findViewById(R.id.da_toolbar);
        setSupportActionBar(da_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Check In Entries");

        da_rvCheckInData = findViewById(R.id.da_rvCheckInData);
        da_rvCheckInData.setHasFixedSize(true);
        da_btn_SubmitCheckinData = findViewById(R.id.da_btn_SubmitCheckinData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CurrentActivity);
        da_rvCheckInData.setLayoutManager(layoutManager);
        da_rvCheckInData.setLayoutManager(new GridLayoutManager(da_rvCheckInData.getContext(), 1));

        // Only unsynced rows are listed, and rows that updateCheckInSynStatus marks with IsSync
        // '1' drop out of this query.
        arrParameters = Smart.Select(
                "IsSync=0", TabEmployeeCheckIn.class);
        dciAdapter = new DisplayCheckInDataAdapter(CurrentActivity, arrParameters);
        da_rvCheckInData.setAdapter(dciAdapter);
        dciAdapter.notifyDataSetChanged();

        da_btn_SubmitCheckinData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveCheckIn();
            }
        });
    }

    /**
     * Checks the network first and then internet access, each with its own error toast. Only when
     * both checks pass does it show a spinner and send the request.
     */
    private void SaveCheckIn() {
        if (Smart.isNetworkAvailable(CurrentActivity)) {
            if (Smart.isInternetAvailable(CurrentActivity)) {
                String strCheckin = Smart.getAllCheckIn(CurrentActivity);
                // Wrapped in brackets so the request body is a JSON array.
                strCheckin = "[" + strCheckin + "]";
                RequestBody body = RequestBody.create(WebAPIConstants.JSON, strCheckin);
                try {

                    progressDialog = new ProgressDialog(CurrentActivity);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("Please Wait....");

                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "CheckInCheckOut", body, WebURLCode.CHECK_IN_CHECK_OUT_URL_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                CustomToast.makeText(CurrentActivity, getString(R.string.NO_ACTIVE_INTERNET_CONNECTION), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            }
        } else {
            CustomToast.makeText(CurrentActivity, getString(R.string.CONNECTION_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public void OnResponse(String WebServiceCode, String Status, final String result) {


        if (WebServiceCode == WebURLCode.CHECK_IN_CHECK_OUT_URL_CODE) {

            if (Status == "Success") {
                try {

                    if (!Smart.isStringNullOrEmpty(result)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                // The reply is a single object, so wrapping it in a list puts that
                                // object at index 0.
                                CheckInSubmitEntity objJson = Smart.GetGSON().fromJson(result, CheckInSubmitEntity.class);
                                ArrayList<CheckInSubmitEntity> arr_submit = new ArrayList<CheckInSubmitEntity>(Arrays.asList(objJson));

                                // A true statuscode gives the local rows their server ids, calls
                                // SubmitDataActivity.setCounter and closes the screen. A false one
                                // shows errordata.message.
                                if (arr_submit.get(0).statuscode) {
                                    CustomToast.makeText(CurrentActivity, "CheckIn Submited Successfully.!!", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    dciAdapter.refreshData(arrParameters);
                                    updateCheckInSynStatus(arr_submit.get(0).arr_data);
                                    SubmitDataActivity.setCounter();
                                    finish();
                                } else {
                                    CustomToast.makeText(CurrentActivity, arr_submit.get(0).errordata.message, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    }

                    progressDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CustomToast.makeText(CurrentActivity, result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * For each returned pair, the check-in row whose _id equals offlineid gets ServerCheckinID and
     * IsSync '1'. For example, offlineid 5 with EmployeeCheckinID 120 updates row _id '5' to
     * ServerCheckinID '120'. Then orders with check_in_id '5' and order_type offline_checkin
     * change to check_in_id '120' and order_type checkin.
     */
    public static void updateCheckInSynStatus(ArrayList<CheckInSubmitEntity.Data> arr_data) {
        for (CheckInSubmitEntity.Data objData : arr_data) {   // Updating Server Check In ID in TabEmployeeCheckIn after Submitted Data.
            // sqlEscapeString wraps each value in quotes as an SQL string literal, so the ids are
            // written as quoted text.
            String updateVisitData = "ServerCheckinID =" + DatabaseUtils.sqlEscapeString(String.valueOf(objData.EmployeeCheckinID)) + ", IsSync = '1'";
            String whereClauseVpJoinwork = "_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(objData.offlineid));
            Smart.Update(whereClauseVpJoinwork, TabEmployeeCheckIn.class, updateVisitData);
        }
        // This second pass relinks orders made against an offline check-in, whose check_in_id held
        // the local _id and now takes the server id.
        for (CheckInSubmitEntity.Data objData : arr_data) {
            // Updating Server Check In ID in TabOrderList Check In ID. and Order_type to checkin after Submitted Data.
            String updateOrderTypeCheckIN = "check_in_id =" + DatabaseUtils.sqlEscapeString(String.valueOf(objData.EmployeeCheckinID)) + ", order_type ='checkin'";
            String whereClauseOrderType = "check_in_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(objData.offlineid)) + " and order_type ='offline_checkin'";
            Smart.Update(whereClauseOrderType, TabOrderList.class, updateOrderTypeCheckIN);
        }
    }

}
