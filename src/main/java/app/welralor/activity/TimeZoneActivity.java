/*
 * Shows a searchable list of time zones loaded from the server, posts the user's choice back to
 * the server, and returns the chosen entry to the caller when the screen closes. onCreate reads
 * the stored ids, builds the list and search filter, then requests the list, and the reply fills
 * arr_timezone and installs an adapter. Tapping a row sends an update request, and a successful
 * reply clears every isselected flag, sets the tapped one, stores its standard name in shared
 * preferences and refreshes the list. Back or the toolbar home arrow returns the flagged entry as
 * the "data" extra with RESULT_OK.
 */
package app.welralor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.R;
import app.welralor.adapter.TimeZoneSelectionAdapter;
import app.melvavan.effezzientordermodulelibrary.common.DividerItemDecoration;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.welralor.entities.GetTimeZoneMasterEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TimeZoneActivity extends AppCompatActivity implements WebService.WSResponse, WebService.WSResponseWithObject {

    private Activity CurrentActivity = this;
    private final String TAG = TimeZoneActivity.class.getSimpleName();
    private ConstraintLayout cl_search_bar;
    private TextView txt_cancel;
    private RecyclerView recyclerView;
    private CustomDrawableEditText edt_search_bar;
    private String CompanyId, PersonId;
    /**
     * Full list from the last successful fetch; the update reply edits the isselected flags of its
     * entries in place.
     */
    private ArrayList<GetTimeZoneMasterEntity.Data> arr_timezone;
    /**
     * List currently shown while searching; it is reassigned on each keystroke rather than changed
     * in place, and holds the same Data objects as arr_timezone.
     */
    private ArrayList<GetTimeZoneMasterEntity.Data> arr_timezone_back;
    private TimeZoneSelectionAdapter timeZoneSelectionAdapter;
    /**
     * Handed to every adapter built here, so it must be assigned before the first adapter exists.
     */
    private TimeZoneSelectionAdapter.OnTimeZoneSelectionListener onTimeZoneSelectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The toolbar was set as action bar on the line before, so getSupportActionBar returns it;
        // the home arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // init runs first because UIComponent ends by requesting the list, which sends PersonId.
        init();
        UIComponent();
    }

    private void init() {
        // A missing preference yields an empty string, which is then sent as personid.
        PersonId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_UserID", "");
        CompanyId = new SharedPrefManager(CurrentActivity).GetSPDataString("SP_CompanyID", "");
        arr_timezone = new ArrayList<>();
        arr_timezone_back = new ArrayList<>();
    }

    private void UIComponent() {
        cl_search_bar = findViewById(R.id.frg_time_zone_cl_search_bar);
        txt_cancel = findViewById(R.id.frg_time_zone_txt_cancel);
        recyclerView = findViewById(R.id.frg_time_zone_rv);
        recyclerView.addItemDecoration(new DividerItemDecoration(CurrentActivity, LinearLayoutManager.VERTICAL, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CurrentActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list's own size does not depend on its contents, so RecyclerView can skip relayout
        // when items change.
        recyclerView.setHasFixedSize(true);
        edt_search_bar = findViewById(R.id.frg_time_zone_edt_search_bar);
        edt_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text adds a right-hand cancel icon and filters; empty text removes it
                // and shows the whole list.
                if (charSequence.length() > 0) {
                    edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, R.drawable.cancel_24, 0);
                    // Both the query and the three names are lowercased, so matching ignores case:
                    // typing "PAC" matches a display name containing "Pacific".
                    String text = charSequence.toString().toLowerCase();
                    ArrayList<GetTimeZoneMasterEntity.Data> arr_temp = new ArrayList<>();
                    // Filtering always starts from the full list, not the previous result, so
                    // deleting characters widens the matches again.
                    arr_timezone_back = arr_timezone;
                    for (int position = 0; position < arr_timezone_back.size(); position++) {
                        // Each entry's standard name, display name and alias are all lowercased,
                        // so all three must be set for every entry.
                        String timeZoneName = arr_timezone_back.get(position).getStandardname().toLowerCase();
                        String timeZoneDisplayName = arr_timezone_back.get(position).getDisplayname().toLowerCase();
                        String timeZoneAlias = arr_timezone_back.get(position).getAlias().toLowerCase();
                        if (timeZoneName.contains(text) || timeZoneDisplayName.contains(text) || timeZoneAlias.contains(text)) {
                            arr_temp.add(arr_timezone_back.get(position));
                        }
                    }
                    arr_timezone_back = arr_temp;
                } else {
                    // Shows the full list again without copying it.
                    arr_timezone_back = arr_timezone;
                    edt_search_bar.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black_24dp, 0, 0, 0);
                }
                // A fresh adapter is built on every keystroke; because its rows are the same
                // objects as arr_timezone, a later selection update shows in the filtered view
                // too.
                timeZoneSelectionAdapter = new TimeZoneSelectionAdapter(CurrentActivity, arr_timezone_back, onTimeZoneSelectionListener);
                recyclerView.setAdapter(timeZoneSelectionAdapter);
                timeZoneSelectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Set before the list is requested, because adapters capture the listener when they are
        // built and the GET_TIME_ZONE_MASTER_URL_CODE response builds one.
        onTimeZoneSelectionListener = data -> UpdateTimeZone(data);
        // The list stays empty until the GET_TIME_ZONE_MASTER_URL_CODE reply arrives.
        GetTimeZoneList();
    }

    /**
     * This method used for GetTimeZoneListByPersonId
     */
    private void GetTimeZoneList() {
        String WebserviceURL = WebAPIConstants.MAIN_URL + "User/GetTimeZoneMaster/DeviceType=Android";
        // Pretty printing only adds whitespace to the JSON body; the server receives {"personid":
        // ...}.
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("personid", PersonId);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapRequest));
        try {
            // GET_TIME_ZONE_MASTER_URL_CODE routes the reply to the three-argument OnResponse.
            WebService.FetchDataProgressDialog(CurrentActivity, WebserviceURL, requestBody, WebURLCode.GET_TIME_ZONE_MASTER_URL_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void UpdateTimeZone(GetTimeZoneMasterEntity.Data data) {
        String WebserviceURL = WebAPIConstants.MAIN_URL + "User/UpdateUserTimeZone/DeviceType=Android";
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> mapRequest = new HashMap<>();
        mapRequest.put("personid", PersonId);
        // The id is sent as a string value in the JSON map.
        mapRequest.put("timezonemasterid", String.valueOf(data.getTimezonemasterid()));
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(mapRequest));
        try {
            // UPDATE_TIME_ZONE_URL_CODE routes the reply to the object overload, which receives data back as
            // RquestObject to mark it selected.
            WebService.FetchDataProgressDialog(CurrentActivity, WebserviceURL, requestBody, WebURLCode.UPDATE_TIME_ZONE_URL_CODE, PersonId, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String Message, String Response) {
        // Only the list request is handled here; any other code is ignored.
        switch (requestCode) {
            case WebURLCode.GET_TIME_ZONE_MASTER_URL_CODE:

                try {
                    // An empty reply leaves the list as it was, with no message shown.
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        GetTimeZoneMasterEntity getTimeZoneMasterEntity = Smart.GetGSON().fromJson(Response, GetTimeZoneMasterEntity.class);
                        // Views are touched only inside runOnUiThread, so the parsed reply can be
                        // applied whichever thread delivered it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A false statuscode leaves the current list and adapter untouched
                                // and shows nothing.
                                if (getTimeZoneMasterEntity.statuscode) {
                                    arr_timezone = getTimeZoneMasterEntity.getArr_data();
                                    // Both fields point at the same list object, so an active
                                    // search filter starts from the new data on the next
                                    // keystroke.
                                    arr_timezone_back = getTimeZoneMasterEntity.getArr_data();
                                    timeZoneSelectionAdapter = new TimeZoneSelectionAdapter(CurrentActivity, arr_timezone, onTimeZoneSelectionListener);
                                    recyclerView.setAdapter(timeZoneSelectionAdapter);
                                }
                            }
                        });
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnResponse(String requestCode, String Message, Object RquestObject, String rquestCode, String Response) {
        // The switch uses the first code; only the update request is handled.
        switch (requestCode) {
            case WebURLCode.UPDATE_TIME_ZONE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(Response)) {
                        BaseEntity baseEntity = Smart.GetGSON().fromJson(Response, BaseEntity.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode) {
                                    CustomToast.makeText(CurrentActivity, "Time Zone Updated Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // This is the Data object passed to UpdateTimeZone, the same
                                    // instance the tapped adapter row holds.
                                    GetTimeZoneMasterEntity.Data data = (GetTimeZoneMasterEntity.Data) RquestObject;
                                    // Clearing every flag first keeps exactly one entry selected
                                    // after the update.
                                    for (GetTimeZoneMasterEntity.Data data1 : arr_timezone) {
                                        data1.setIsselected(false);
                                    }
                                    // Finds the tapped entry in arr_timezone; this works because
                                    // the adapters hold the same objects as arr_timezone.
                                    arr_timezone.get(arr_timezone.indexOf(data)).setIsselected(true);
                                    // Stores the standard name so other screens can read the
                                    // user's zone without refetching.
                                    new SharedPrefManager(CurrentActivity).SetSPDataString("SP_USER_TIME_ZONE", data.getStandardname());
                                    // The adapter is absent if no list reply has been applied yet.
                                    if (timeZoneSelectionAdapter != null) {
                                        timeZoneSelectionAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // On failure the server's error message is shown and every
                                    // selection flag stays unchanged.
                                    CustomToast.makeText(CurrentActivity, baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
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

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // If several entries were flagged the last one wins; if none is, the intent carries no
        // "data" extra but the result is still RESULT_OK.
        for (GetTimeZoneMasterEntity.Data data : arr_timezone) {
            if (data.isIsselected())
                intent.putExtra("data", data);
        }
        setResult(Activity.RESULT_OK, intent);
        // Finishes directly, so the result set above reaches the caller without the default back
        // handling.
        finish();
    }

}
