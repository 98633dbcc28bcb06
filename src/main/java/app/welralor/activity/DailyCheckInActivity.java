/*
 * Shows a check-in report for one person and one date. A filter panel collects the date through a
 * picker and the person through a spinner filled from locally stored person rows. Tapping the
 * report button posts user, company, date and person id as JSON to a web service. The reply comes
 * back through OnResponse, which parses the report into entities, fills a RecyclerView and, once
 * onMapReady has stored the map, draws markers for the entries. The options menu and the back key
 * switch visibility among the filter panel, the list and the map, while prsn_id, map and
 * progressDialog carry state between these callbacks.
 */
package app.welralor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.R;
import app.welralor.adapter.DailyCheckInAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.DailyCheckInEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One instance serves as the web-service callback, the map-ready callback, the touch listener for
 * the date field and report button, and the person spinner's selection listener.
 */
public class DailyCheckInActivity extends AppCompatActivity implements WebService.WSResponse, OnMapReadyCallback, View.OnTouchListener, com.rey.material.widget.Spinner.OnItemSelectedListener {

    private LinearLayout ll_map, ll_dci_parent, ll_btn_reports;
    private TextView dci_txt_no_data_found, dci_txt_date;
    /**
     * Both are read once in onCreate and sent as userid and companyid with every report request.
     */
    private String UserId, CompanyId;
    private RecyclerView dci_rv;
    private KeyValueSpinner adapter_prsn;
    private DailyCheckInAdapter dailyCheckinAdapter;
    private Activity CurrentActivity = this;
    /**
     * A new dialog is created for each request in GetCheckInList; OnResponse and onDestroy dismiss
     * it.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until onMapReady runs; OnResponse skips all marker drawing while it is null.
     */
    private GoogleMap map;
    private FrameLayout frame_report_filter_panel;
    private Spinner sp_report_prsn;
    private ArrayList<LatLng> markerPoints;
    private EditText edt_report_start_date;
    /**
     * Person whose report is requested; starts as the signed-in user and is replaced whenever the
     * spinner selection changes.
     */
    private String prsn_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_check_in);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Get Data from Shared Preference
        SharedPrefManager sharedPrefManager = new SharedPrefManager(this.CurrentActivity);
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        // Until a person is picked in the spinner, the report is for the signed-in user.
        prsn_id = UserId;

        //UI Component
        UIComponent();


    }

    private void UIComponent() {
        ll_map = (LinearLayout) findViewById(R.id.ll_map);
        ll_dci_parent = (LinearLayout) findViewById(R.id.ll_dci_parent);
        dci_txt_date = (TextView) findViewById(R.id.dci_txt_date);
        dci_txt_no_data_found = (TextView) findViewById(R.id.dci_txt_no_data_found);
        dci_rv = (RecyclerView) findViewById(R.id.dci_rv);
        sp_report_prsn = (Spinner) findViewById(R.id.sp_report_prsn);
        edt_report_start_date = (EditText) findViewById(R.id.edt_report_start_date);
        frame_report_filter_panel = (FrameLayout) findViewById(R.id.frame_report_filter_panel);
        ll_btn_reports = (LinearLayout) findViewById(R.id.ll_btn_reports);

        ll_map.setVisibility(View.GONE);

        //LinearLayout Manager
        dci_rv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dci_rv.setLayoutManager(linearLayoutManager);

        //Current Date
        dci_txt_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));
        // Both date views start at today's date, but only the edit text's value is converted and
        // sent with the request.
        edt_report_start_date.setText(DateTimeUtils.GetTodaysDate(CurrentActivity));

        dci_txt_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dci_txt_date.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // TYPE_NULL keeps the soft keyboard from editing the field, so the date changes only
        // through the picker opened in onTouch.
        edt_report_start_date.setInputType(InputType.TYPE_NULL);
        edt_report_start_date.setOnTouchListener(this);
        ll_btn_reports.setOnTouchListener(this);

        //Show Hide
        frame_report_filter_panel.setVisibility(View.VISIBLE);
        ll_map.setVisibility(View.GONE);
        ll_dci_parent.setVisibility(View.GONE);

        //load map
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later, so map may still be null when the first report arrives.
        mapFragment.getMapAsync(this);
        markerPoints = new ArrayList<LatLng>();

        // The condition 1=1 holds for every row, so each stored person becomes a spinner entry of
        // name and PersonID, in the order returned.
        ArrayList<TabPersonMaster> personList = (ArrayList<TabPersonMaster>) Smart.Select("1=1", TabPersonMaster.class);
        ArrayList<KeyValueEntity> personname = new ArrayList<>();
        KeyValueEntity[] arr_person = new KeyValueEntity[personList.size()];
        for (int p = 0; p < personList.size(); p++) {
            personname.add(new KeyValueEntity(personList.get(p).Name, personList.get(p).PersonID));
        }
        // Spinner positions follow the list order, which lets onItemSelected turn a position back
        // into a person id with getIdFromIndex.
        adapter_prsn = new KeyValueSpinner(CurrentActivity, personname);
        sp_report_prsn.setAdapter(adapter_prsn);
        sp_report_prsn.setOnItemSelectedListener(this);

    }

    /**
     * Expects issueDate already in API format, as onTouch converts it first; the dialog shown here
     * stays up until OnResponse or onDestroy dismisses it.
     */
    private void GetCheckInList(String issueDate) {
        Gson gson;
        // serializeNulls writes a null entry as "key": null instead of dropping it, so all four
        // keys are always present; pretty printing only adds whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();

        Map<String, String> mapparam = new HashMap<String, String>();
        mapparam.put("userid", UserId);
        mapparam.put("companyid", CompanyId);
        mapparam.put("date", issueDate);
        mapparam.put("reportuserid", prsn_id);

        RequestBody request = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapparam));

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching List...");
            // Not cancelable, so the user cannot start another report while one is pending.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The tag EMPLOYEE_AUTO_CHECK_IN_REPORT_URL_CODE must match the check in OnResponse, or the result is ignored.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "EmployeeAutoCheckinReport", request, WebURLCode.EMPLOYEE_AUTO_CHECK_IN_REPORT_URL_CODE);
        } catch (IOException exc) {
            // An IOException from FetchData is printed and otherwise ignored.
            exc.printStackTrace();
        }
    }

    /**
     * View changes go through runOnUiThread. Only requests tagged EMPLOYEE_AUTO_CHECK_IN_REPORT_URL_CODE are handled here.
     */
    @Override
    public void OnResponse(String RequestResponseid, String output, String responseresult) {
        if (RequestResponseid == WebURLCode.EMPLOYEE_AUTO_CHECK_IN_REPORT_URL_CODE) {
            // Any output other than "Success" goes to the last branch, which shows responseresult
            // itself as an error toast.
            if (output == "Success") {
                try {
                    // Text that is not a JSON object throws here and lands in the catch, which
                    // prints the error and dismisses the dialog.
                    JSONObject mainObj = new JSONObject(responseresult);
                    if (responseresult.length() > 0) {

                        Gson gson = Smart.GetGSON();
                        if (responseresult.length() > 0) {
                            // getString throws when the key is absent, which also ends in the
                            // catch; the literal text null takes the no-data branch below.
                            String data = mainObj.getString(Constants.REPORT_DATA);
                            if (!data.equalsIgnoreCase("null") && data != null) {

                                // Gson maps the JSON array to entity objects, which are wrapped in
                                // a modifiable ArrayList for the adapter.
                                DailyCheckInEntity[] plist = gson.fromJson(data, DailyCheckInEntity[].class);
                                final ArrayList<DailyCheckInEntity> arr_dcilist = new ArrayList<DailyCheckInEntity>(Arrays.asList(plist));

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog is dismissed on the UI thread first, whatever
                                        // the list size.
                                        progressDialog.dismiss();
                                        // An empty array hides the list, shows the no-data text
                                        // and leaves the map untouched.
                                        if (arr_dcilist.size() > 0) {
                                            dailyCheckinAdapter = new DailyCheckInAdapter(CurrentActivity, arr_dcilist);
                                            dci_rv.setAdapter(dailyCheckinAdapter);
                                            dailyCheckinAdapter.notifyDataSetChanged();

                                            dci_txt_no_data_found.setVisibility(View.GONE);
                                            dci_rv.setVisibility(View.VISIBLE);
                                            //Marker List

                                            if (map != null) {
                                                // Removes the previous report's markers. For three
                                                // entries this draws four markers: the start point
                                                // of the first entry (SLat, SLong) plus the
                                                // destination point of each of the three.
                                                map.clear();
                                                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                                                map.addMarker(new MarkerOptions().position(new LatLng(arr_dcilist.get(0).SLat, arr_dcilist.get(0).SLong)).title("Place:" + arr_dcilist.get(0).SPlaceName + "\n\n Time:" + arr_dcilist.get(0).CheckinTime));
                                                for (int i = 0; i < arr_dcilist.size(); i++) {
                                                    map.addMarker(new MarkerOptions().position(new LatLng(arr_dcilist.get(i).DLat, arr_dcilist.get(i).DLong)).title("Place:" + arr_dcilist.get(i).DPlaceName + "\n\n Time:" + arr_dcilist.get(i).CheckinTime));
                                                }

                                                // Centers the camera on the last entry's destination
                                                // at zoom level 13.
                                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(arr_dcilist.get(arr_dcilist.size() - 1).DLat, arr_dcilist.get(arr_dcilist.size() - 1).DLong), 13));
                                                map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                                    @Override
                                                    public boolean onMarkerClick(Marker marker) {
                                                        // Returning true consumes the click, so the map's
                                                        // default info window and camera move do not happen
                                                        // and only the alert is shown.
                                                        ShowMessageBox("", marker.getTitle());
                                                        return true;
                                                    }
                                                });

                                                // Without either location permission, run() stops
                                                // here after the markers are drawn; only the
                                                // my-location layer is skipped.
                                                if (ActivityCompat.checkSelfPermission(CurrentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(CurrentActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                    return;
                                                }
                                                map.setMyLocationEnabled(true);

                                            }

                                        } else {

                                            dci_rv.setVisibility(View.GONE);
                                            dci_txt_no_data_found.setVisibility(View.VISIBLE);
                                        }


                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dci_rv.setVisibility(View.GONE);
                                        progressDialog.dismiss();
                                        dci_txt_no_data_found.setVisibility(View.VISIBLE);
                                    }
                                });
                            }


                        } else {

                            progressDialog.dismiss();

                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();

                }
            } else {

                progressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(CurrentActivity, responseresult, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside or by the back key, so only Ok closes it;
     * marker clicks pass an empty title.
     */
    public void ShowMessageBox(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CurrentActivity);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_daily_checkin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Shows the map over the list but leaves the filter panel's visibility as it is.
        if (id == R.id.action_map) {
            ll_map.setVisibility(View.VISIBLE);
            ll_dci_parent.setVisibility(View.GONE);
        } else if (id == R.id.action_select_date) {
            // Toggles the filter panel: opening it hides the list and map, and closing it shows
            // the list again.
            if (frame_report_filter_panel.getVisibility() == View.GONE) {
                frame_report_filter_panel.setVisibility(View.VISIBLE);
                ll_map.setVisibility(View.GONE);
                ll_dci_parent.setVisibility(View.GONE);
            } else {
                frame_report_filter_panel.setVisibility(View.GONE);
                ll_map.setVisibility(View.GONE);
                ll_dci_parent.setVisibility(View.VISIBLE);
            }
        }

        // Every item is also passed to the superclass, which handles the home-up button.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP acts, so one tap opens one picker or sends one request; returning true
        // consumes every touch event on both views.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_report_start_date:
                    WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                    // The picker is handed edt_report_start_date, whose text is read when the
                    // report button is tapped.
                    datePickerDialog.setMinDate(false);
                    datePickerDialog.PickerDialog(CurrentActivity, getSupportFragmentManager());
                    datePickerDialog.setDateControlView(edt_report_start_date);
                    break;
                case R.id.ll_btn_reports:
                    // Shows the list before the request, so the old results or the no-data text
                    // stay visible until the reply arrives.
                    frame_report_filter_panel.setVisibility(View.GONE);
                    ll_map.setVisibility(View.GONE);
                    ll_dci_parent.setVisibility(View.VISIBLE);
                    // The displayed date is converted to the API's format before it is sent.
                    GetCheckInList(DateTimeUtils.ConvertDateForAPIRequest(CurrentActivity, edt_report_start_date.getText().toString()));
                    break;
            }
        }
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Starts as hybrid; OnResponse switches to satellite when it draws report markers.
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        // The map is stored before the location permission check, so OnResponse can draw markers
        // without one.
        map = googleMap;

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The traffic, indoor and building layers and the zoom controls are enabled only when a
        // location permission is granted; otherwise the map keeps its defaults.
        googleMap.setMyLocationEnabled(true);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.setBuildingsEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // Back from the map returns to the list instead of closing the activity, without changing
        // the filter panel.
        if (ll_map.getVisibility() == View.VISIBLE) {
            ll_dci_parent.setVisibility(View.VISIBLE);
            ll_map.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps a pending request from leaving a window
        // attached to a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        int selectedid = spinner.getId();
        if (selectedid == R.id.sp_report_prsn) {
            sp_report_prsn.removeAllViews();
            prsn_id = adapter_prsn.getIdFromIndex(position);
        }

    }

}
