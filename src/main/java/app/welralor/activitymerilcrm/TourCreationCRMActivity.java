/*
 * Lets the user enter a tour's name, remarks, date range, two check box flags, travellers and
 * per-traveller location rows, then posts them as one JSON request. Touches on the travellers
 * field, the two date rows and the add-info row are handled in onTouch, which opens popups,
 * pickers and TravellerInfoFragment. Popup results come back through onDoneClick, and fragment
 * results come back through onSave and the adapter's onEdit. Every server call goes through
 * WebService.FetchData and shows a non-cancelable progress dialog held in the shared
 * progressDialog field, which the matching OnResponse branch dismisses. For an existing tour, the
 * location request is sent only from the tour-data reply, so the form is filled before the rows
 * load. Dates sit in the labels as dd-MMM-yyyy text and are converted to yyyy-MM-dd whenever they
 * leave the activity.
 */
package app.welralor.activitymerilcrm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.adaptercm.TravellerInfoAdapter;
import app.welralor.common.GetDataFromServer;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.entitiesCRM.ForeignTourDataEntity;
import app.welralor.entitiesCRM.SaveTourCRMEntity;
import app.welralor.entitiesCRM.TravellerInfoCRMEntity;
import app.welralor.entitiesCRM.TravellerListCRMEntity;
import app.welralor.fragmentsCRM.TravellerInfoFragment;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Creates a foreign tour when the "foreigntourid" extra is "0" and edits that tour otherwise.
 * Server replies come back through OnResponse, keyed by the type passed to WebService.FetchData:
 * GET_FOREIGN_TRAVELLERS_URL_CODE traveller list, SAVE_FOREIGN_TOUR_URL_CODE save, GET_FOREIGN_TOUR_DATA_URL_CODE tour data, GET_FOREIGN_TOUR_LOCATION_LIST_URL_CODE tour locations.
 */
public class TourCreationCRMActivity extends AppCompatActivity implements
        WebService.WSResponse, View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener,
        GetDataFromServer.DataFromServerResponse, PopUpListWithSearch.PopUpListDialogClickListener, TravellerInfoFragment.onAddTravellerInfo {
    private static final String TAG = TourCreationCRMActivity.class.getSimpleName();
    private EditText edt_name, edt_additional_info, edt_travellers;
    private LinearLayout ll_StartDate, ll_EndDate, ll_add_traveller_info;
    private TextView txt_StartDate, txt_EndDate;
    private CheckBox chk_need_insurance, chk_iRom;
    /**
     * Same object as this, used as the Context for dialogs and toasts and passed to
     * WebService.FetchData.
     */
    private Activity CurrentActivity = this;
    /**
     * personid and companyid come from shared preferences, with "0" as the default; foreigntourid
     * comes from the intent, where "0" means a new tour.
     */
    private String personid, companyid, foreigntourid;
    /**
     * One field serves every request: each fetch replaces it with a new dialog, and each
     * OnResponse branch dismisses whatever the field holds at that moment.
     */
    private ProgressDialog progressDialog;
    private RecyclerView tc_rv;
    private static final String DATEPICKER_START = "datePicker_start";
    private static final String DATEPICKER_END = "datePicker_end";
    /**
     * Tag matched in onDoneClick to route the traveller popup's result.
     */
    private static final String POPUP_TRAVELLER = "popup_traveller";
    /**
     * Cached traveller-list reply wrapped in a one-element list. It stays null until a reply with
     * a true statuscode arrives, after which taps on the travellers field reuse it instead of
     * fetching again.
     */
    private ArrayList<TravellerListCRMEntity> arr_traveller_list;
    /**
     * Comma-separated ids of the chosen travellers, set from the popup or from a loaded tour;
     * while it is empty, the add-info row refuses to open.
     */
    private String traveller_id;
    /**
     * Name/id pairs of the chosen travellers handed to TravellerInfoFragment; rebuilt in
     * onDoneClick, or built in onTouch from the field text and traveller_id when a loaded tour is
     * edited without reopening the popup.
     */
    private ArrayList<PopUpKeyValue> arr_selected_traveller;
    /**
     * Location rows shown in the RecyclerView, pruned when travellers are deselected, checked by
     * Validate and sent by SaveAction.
     */
    private ArrayList<TravellerInfoCRMEntity.Data> arr_traveller_info;
    /**
     * Created only once rows exist (loaded from the server or returned by the fragment), so code
     * that touches it checks for null first.
     */
    private TravellerInfoAdapter travellerInfoAdapter;
    private static final String TRAVELLER_INFO_FRAGMENT_TAG = "traveller_info_fragment_tag";
    /**
     * Edit callback passed to every adapter instance this activity creates.
     */
    private TravellerInfoAdapter.onClickTravellerInfo onClickTravellerInfo;
    /**
     * Index of the row last opened for editing; it stays -1 until onEdit runs, and the add-info
     * row also passes this value to the fragment.
     */
    int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_creation_crm);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init must run first because it reads foreigntourid, which the check below dereferences.
        init();
        // Views are bound before any request so that the tour-data reply can write into them.
        UIComponent();

        // The launching intent must carry the foreigntourid extra; any value other than "0" loads
        // the saved tour into the form.
        if (!foreigntourid.equals("0")) {
            GetTourData(foreigntourid);
        }
    }

    /**
     * Binds the views, sets both date labels to today, routes touches on four views to onTouch,
     * and builds the row edit callback.
     */
    private void UIComponent() {
        edt_name = (EditText) findViewById(R.id.crm_tc_edt_name);
        edt_additional_info = (EditText) findViewById(R.id.crm_tc_edt_additional_info);
        edt_travellers = (EditText) findViewById(R.id.crm_tc_edt_travellers);

        ll_StartDate = (LinearLayout) findViewById(R.id.crm_tc_ll_StartDate);
        ll_EndDate = (LinearLayout) findViewById(R.id.crm_tc_ll_EndDate);
        ll_add_traveller_info = (LinearLayout) findViewById(R.id.crm_tc_ll_add_traveller_info);

        txt_StartDate = (TextView) findViewById(R.id.crm_tc_txt_StartDate);
        txt_EndDate = (TextView) findViewById(R.id.crm_tc_txt_EndDate);

        chk_need_insurance = (CheckBox) findViewById(R.id.crm_tc_chk_need_insurance);
        chk_iRom = (CheckBox) findViewById(R.id.crm_tc_chk_iRom);

        tc_rv = (RecyclerView) findViewById(R.id.crm_tc_rv);
        LinearLayoutManager manager =new LinearLayoutManager(CurrentActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        tc_rv.setLayoutManager(manager);
        tc_rv.setHasFixedSize(true);

        edt_travellers.setInputType(InputType.TYPE_NULL);//It will set editText readOnly.
        Calendar instance = Calendar.getInstance();

        // Both labels start on the current day, so a new tour defaults to a one-day range.
        txt_StartDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(instance.getTimeInMillis(), "dd-MMM-yyyy"));
        txt_EndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(instance.getTimeInMillis(), "dd-MMM-yyyy"));

        // Touches rather than clicks are handled; onTouch consumes ACTION_DOWN for each of these
        // views.
        edt_travellers.setOnTouchListener(this);
        ll_StartDate.setOnTouchListener(this);
        ll_EndDate.setOnTouchListener(this);
        ll_add_traveller_info.setOnTouchListener(this);

        // Given to every TravellerInfoAdapter created later; onEdit opens the fragment in "U" mode
        // on the tapped row.
        onClickTravellerInfo = new TravellerInfoAdapter.onClickTravellerInfo() {
            @Override
            public void onEdit(TravellerInfoCRMEntity.Data data, int _position) {
                LogUtils.printVerbose(TAG, "Hello" + _position);
                // Remembered so that the add-info row passes the same index later.
                position = _position;
                TravellerInfoFragment fragment = new TravellerInfoFragment();
                // The tour dates are passed as yyyy-MM-dd: the dd-MMM-yyyy label has its dashes
                // replaced by slashes, is parsed as dd/MMM/yyyy, and is then reformatted.
                TravellerInfoFragment fragment1 = TravellerInfoFragment.newInstance("U", arr_traveller_info,arr_selected_traveller, _position,
                        DateTimeUtils.ConvertDateFormat(txt_StartDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                        DateTimeUtils.ConvertDateFormat(txt_EndDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"));
                // The fragment receives the framework fragment manager, while it is shown through
                // the support fragment manager.
                fragment1.setFragmentManager(getFragmentManager());
                fragment1.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
        };
    }

    private void init() {
        SharedPrefManager manager = new SharedPrefManager(CurrentActivity);
        // A missing preference value falls back to "0".
        this.personid = manager.GetSPDataString("SP_UserID", "0");
        this.companyid = manager.GetSPDataString("SP_CompanyID", "0");

        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so the caller must always
        // supply this key.
        this.foreigntourid = bundle.getString("foreigntourid");

        // Both lists start empty, so size checks and loops that run before any reply see zero
        // rows.
        arr_traveller_info = new ArrayList<>();
        arr_selected_traveller = new ArrayList<>();
    }

    /**
     * Posts the person and company ids as a JSON object; the reply lands in the
     * GET_FOREIGN_TRAVELLERS_URL_CODE branch of OnResponse, which opens the traveller popup.
     */
    private void GetTravellersList() {
        Map<String, String> map = new HashMap<>();
        map.put("personid", personid);
        map.put("companyid", companyid);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            // The dialog is shown before the request starts and is dismissed only by the matching
            // OnResponse branch.
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Travellers List...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The URL is MAIN_URL plus the endpoint path and a DeviceType=Android segment; the
            // type constant is what routes the reply in OnResponse.
            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignTour/BindForeignTourMasterData"
                    + "/DeviceType=Android", body, WebURLCode.GET_FOREIGN_TRAVELLERS_URL_CODE);
        } catch (IOException e) {
            // An IOException from FetchData is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the saved tour (type GET_FOREIGN_TOUR_DATA_URL_CODE), and its reply then requests the locations (type GET_FOREIGN_TOUR_LOCATION_LIST_URL_CODE).
     */
    private void GetTourData(String foreigntourid) {
        Map<String, String> map = new HashMap<>();
        // The body is a JSON object with the single key foreigntourid.
        map.put("foreigntourid", foreigntourid);

        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Tour Data...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignTour/GetForeignTourData"
                    + "/DeviceType=Android", body, WebURLCode.GET_FOREIGN_TOUR_DATA_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the tour's location rows; it is called only from the tour-data reply, and its own
     * reply fills arr_traveller_info and the RecyclerView.
     */
    private void GetTourLocationData(String foreigntourid) {
        Map<String, String> map = new HashMap<>();
        map.put("foreigntourid", foreigntourid);

        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Travellers List...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignTour/GetForeignTourLocationList"
                    + "/DeviceType=Android", body, WebURLCode.GET_FOREIGN_TOUR_LOCATION_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch parses ResultData with Smart's Gson only when Status is "Success" and the data
     * is non-empty. View work runs inside runOnUiThread so that it happens on the main thread. A
     * non-success status, empty data or a parse exception dismisses the dialog directly; the
     * success path dismisses it inside the runnable.
     */
    @Override
    public void OnResponse(String Type, String Status, final String ResultData) {
        switch (Type) {
            case WebURLCode.GET_FOREIGN_TRAVELLERS_URL_CODE:
                if (Status == "Success") {
                    try {
                        if (ResultData.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            // Declared final so that the runnable can read it.
                            final TravellerListCRMEntity travellerList = gson.fromJson(ResultData, TravellerListCRMEntity.class);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (travellerList.statuscode) {
                                        // Wraps the single reply in a one-element list, so index 0
                                        // below is that same reply.
                                        arr_traveller_list = new ArrayList<TravellerListCRMEntity>(Arrays.asList(travellerList));
                                        // With an empty arr_data the list is still cached but no
                                        // popup opens; later taps then reach LoadTravellerData,
                                        // which shows the no-person toast.
                                        if (arr_traveller_list.get(0).arr_data.size() > 0) {
                                            LoadTravellerData(arr_traveller_list.get(0).arr_data);
                                        }
                                    } else {
                                        // On a false statuscode, arr_traveller_list stays null, so
                                        // the next tap fetches again.
                                        CustomToast.makeText(CurrentActivity, travellerList.errordata.message,
                                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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
                } else {
                    progressDialog.dismiss();
                }
                break;

            case WebURLCode.SAVE_FOREIGN_TOUR_URL_CODE:
                if (Status == "Success") {
                    try {
                        if (ResultData.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            final BaseEntity baseEntity = gson.fromJson(ResultData, BaseEntity.class);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (baseEntity.statuscode) {
                                        CustomToast.makeText(CurrentActivity, "Saved Successfully.",
                                                Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();

                                        // RESULT_OK tells the caller that a tour was saved before
                                        // this screen closes.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        // On failure the form stays open with its data, so the
                                        // user can retry the save.
                                        CustomToast.makeText(CurrentActivity, baseEntity.errordata.message,
                                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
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
                } else {
                    progressDialog.dismiss();
                }
                break;

            case WebURLCode.GET_FOREIGN_TOUR_DATA_URL_CODE:
                if (Status == "Success") {
                    try {
                        if (ResultData.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            final ForeignTourDataEntity tourdata = gson.fromJson(ResultData, ForeignTourDataEntity.class);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (tourdata.statuscode) {
                                        ArrayList<ForeignTourDataEntity> arr_foreigndata = new ArrayList<>(
                                                Arrays.asList(tourdata));
                                        if (arr_foreigndata.get(0).arr_data.size() > 0) {
                                            // setData reads only the first record of this list.
                                            setData(arr_foreigndata.get(0).arr_data);
                                        }
                                    } else {
                                        CustomToast.makeText(CurrentActivity, tourdata.errordata.message,
                                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                    // The old dialog is dismissed before GetTourLocationData
                                    // replaces the shared field with a new one; in the reverse
                                    // order the new dialog would be dismissed and the old one left
                                    // showing. The location request is sent even when statuscode
                                    // is false.
                                    progressDialog.dismiss();

                                    //Once Data Binded To UI, Get Location data.
                                    GetTourLocationData(foreigntourid);
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }
                break;

            case WebURLCode.GET_FOREIGN_TOUR_LOCATION_LIST_URL_CODE:
                if (Status == "Success") {
                    try {
                        if (ResultData.length() > 0) {
                            Gson gson = Smart.GetGSON();
                            final TravellerInfoCRMEntity travellerInfoCRMEntity = gson.fromJson(ResultData, TravellerInfoCRMEntity.class);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A false statuscode or an empty list leaves the current rows
                                    // as they were and shows no toast; otherwise the loaded rows
                                    // replace the list and a fresh adapter is set.
                                    if (travellerInfoCRMEntity.statuscode) {
                                        ArrayList<TravellerInfoCRMEntity> arr_infodata = new ArrayList<>(
                                                Arrays.asList(travellerInfoCRMEntity));
                                        if (arr_infodata.get(0).arr_data.size() > 0) {
                                            arr_traveller_info = arr_infodata.get(0).arr_data;
                                            travellerInfoAdapter = new TravellerInfoAdapter(CurrentActivity, arr_traveller_info, onClickTravellerInfo);
                                            tc_rv.setAdapter(travellerInfoAdapter);
                                            travellerInfoAdapter.notifyDataSetChanged();
                                        }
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
                } else {
                    progressDialog.dismiss();
                }
                break;

            default:
                // Any other reply type is passed to each attached fragment that implements
                // WSResponse.
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof WebService.WSResponse) {
                            ((WebService.WSResponse) fragment).OnResponse(Type, Status, ResultData);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Acts only on ACTION_DOWN and returns true for the four handled views, consuming the gesture;
     * other actions and other views return false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.crm_tc_edt_travellers:
                    // The first tap fetches the list, and the reply (type GET_FOREIGN_TRAVELLERS_URL_CODE) opens the popup.
                    // Later taps reuse the cached list.
                    if (arr_traveller_list == null) {
                        GetTravellersList();
                    } else {
                        LoadTravellerData(arr_traveller_list.get(0).arr_data);
                    }
                    return true;
                case R.id.crm_tc_ll_EndDate:
                    // The end picker's minimum is taken from the current start label, and the
                    // listener below re-checks the range with DateDiff.
                    CustomDatePickerDialog endDatePickerDialog = new CustomDatePickerDialog();
                    endDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_END);
                    endDatePickerDialog.setMinDate(true);
                    endDatePickerDialog.setMinDateWithoutConfig(true);
                    endDatePickerDialog.setSelectedDate(DateTimeUtils
                            .ConvertStringtoDate(txt_EndDate.getText().toString(), "dd-MMM-yyyy"));
                    endDatePickerDialog.setMinDateLong(DateTimeUtils
                            .ConvertDateToMiliSeconds(txt_StartDate.getText().toString(), "dd-MMM-yyyy"));
                    endDatePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            String strStartDate = txt_StartDate.getText().toString();
                            // DatePicker months are zero-based, hence the +1: January arrives as 0
                            // and is written as 1 before being parsed as dd/MM/yyyy and
                            // reformatted to dd-MMM-yyyy.
                            String strEndDate = DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year,
                                    "dd/MM/yyyy", "dd-MMM-yyyy");
                            long dateDiff = DateTimeUtils.DateDiff(strStartDate, strEndDate, "dd-MMM-yyyy");

                            // A difference of zero or more is accepted; a negative difference
                            // leaves the end date unchanged and shows a toast.
                            if (dateDiff >= 0) {
                                txt_EndDate.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year,
                                        "dd/MM/yyyy", "dd-MMM-yyyy"));
                            } else {
                                CustomToast.makeText(CurrentActivity, "End Date Should Be Greater Than Start Date.",
                                        Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                    return true;
                case R.id.crm_tc_ll_StartDate:
                    // Both the selected date and the minimum passed to this picker come from the
                    // current start label.
                    CustomDatePickerDialog startDatePickerDialog = new CustomDatePickerDialog();
                    startDatePickerDialog.setSelectedDate(DateTimeUtils
                            .ConvertStringtoDate(txt_StartDate.getText().toString(), "dd-MMM-yyyy"));
                    startDatePickerDialog.setMinDate(true);
                    startDatePickerDialog.setMinDateWithoutConfig(true);
                    startDatePickerDialog.setMinDateLong(DateTimeUtils
                            .ConvertDateToMiliSeconds(txt_StartDate.getText().toString(), "dd-MMM-yyyy"));
                    startDatePickerDialog.show(getSupportFragmentManager(), DATEPICKER_START);
                    startDatePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                            txt_StartDate.setText(DateTimeUtils.
                                    ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"));
                            // When editing an existing tour, moving the start date also moves the
                            // end date to the same day. For a new tour the end date is left as it
                            // is unless it would fall before the new start date.
                            if(!foreigntourid.equals("0") || DateTimeUtils.DateDiff(txt_StartDate.getText().toString(),
                                    txt_EndDate.getText().toString(), "dd-MMM-yyyy") < 0){
                                txt_EndDate.setText(DateTimeUtils.
                                        ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"));
                            }
                        }
                    });
                    return true;
                case R.id.crm_tc_ll_add_traveller_info:
                    // Travellers must be chosen first; traveller_id is empty until the popup
                    // returns or a loaded tour sets it.
                    if (!TextUtils.isEmpty(traveller_id)) {
                        // After a tour is loaded, the popup may never have run, so the pairs are
                        // built from the comma-separated names in the field and from traveller_id.
                        // The i-th name is paired with the i-th id and marked checked. An index
                        // error from having more names than ids is caught, and the pairs added so
                        // far are kept.
                        if (arr_selected_traveller.size() == 0) {
                            try {
                                String traveller_name[] = edt_travellers.getText().toString().split(",");
                                String id[] = traveller_id.split(",");
                                LogUtils.printVerbose(TAG, "Traveller " + traveller_name.length + "--" + id.length);
                                for (int i = 0; i < traveller_name.length; i++) {
                                    arr_selected_traveller.add(new PopUpKeyValue(traveller_name[i], id[i], true));
                                    LogUtils.printVerbose(TAG, "traveller-- " + traveller_name[i] + "--" + id[i]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        LogUtils.printVerbose(TAG, "arr_selected_traveller "+ arr_selected_traveller.size());
                        TravellerInfoFragment fragment = new TravellerInfoFragment();
                        // Opens the fragment in "I" mode with the current rows, the chosen
                        // travellers, the index last set by onEdit (-1 if none) and the tour dates
                        // as yyyy-MM-dd.
                        TravellerInfoFragment fragment1 = TravellerInfoFragment.newInstance("I", arr_traveller_info,
                                arr_selected_traveller, position,
                                DateTimeUtils.ConvertDateFormat(txt_StartDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                                DateTimeUtils.ConvertDateFormat(txt_EndDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"));
                        fragment1.setFragmentManager(getFragmentManager());
                        fragment1.show(getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
                    } else {
                        CustomToast.makeText(CurrentActivity, "First Select Assignee.",
                                Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
            }
        }
        return false;
    }

    /**
     * Builds one unchecked popup entry per server traveller in server order, then checks each
     * entry whose name matches, ignoring case, a comma-separated name already in the field.
     * Entries and arr_data share indexes, so k addresses both. Example: with field text "A,B" and
     * server names [B, C, A], entries 0 and 2 are checked.
     */
    private void LoadTravellerData(ArrayList<TravellerListCRMEntity.TravellerData> arr_data) {
        String traveller_name[] = null;
        ArrayList<PopUpKeyValue> travellerArrList = new ArrayList<>();
        if (arr_data.size() > 0) {
            // length() here is the text length; an empty field leaves traveller_name null, so
            // nothing is preselected.
            if (edt_travellers.length() > 0) {
                traveller_name = edt_travellers.getText().toString().split(",");
            }
            for (int i = 0; i < arr_data.size(); i++) {
                travellerArrList.add(new PopUpKeyValue(arr_data.get(i).name, arr_data.get(i).personid, false));
            }
            if (traveller_name != null && traveller_name.length > 0) {
                for (int j = 0; j < traveller_name.length; j++) {
                    for (int k = 0; k < arr_data.size(); k++) {
                        if (traveller_name[j].equalsIgnoreCase(arr_data.get(k).name)) {
                            travellerArrList.get(k).setChecked(true);
                        }
                    }
                }
            }
            PopUpCheckListWithSearch popUpTraveller = PopUpCheckListWithSearch.newInstance(travellerArrList);
            popUpTraveller.setCancelable(true);
            // onDoneClick handles this popup's result under the POPUP_TRAVELLER tag.
            popUpTraveller.show(getFragmentManager(), POPUP_TRAVELLER);
        } else {
            // Reached when the cached traveller list came back with no people.
            CustomToast.makeText(CurrentActivity, "You have no person for joint visit.",
                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public void onDoneClick(String valueNames, String valueIds, String tag) {
        switch (tag) {
            case POPUP_TRAVELLER:
                // The field shows the names and traveller_id keeps the ids, both as the popup's
                // comma-separated strings.
                edt_travellers.setText(valueNames);
                traveller_id = valueIds;
                String traveller_name[] = valueNames.split(",");
                String id[] = valueIds.split(",");

                // Pairs are rebuilt only when both strings split to the same count; otherwise the
                // previous pairs stay. An empty selection splits to one empty string on each side,
                // which gives a single empty pair.
                if (traveller_name.length == id.length) {
                    arr_selected_traveller.clear();
                    if (traveller_name.length > 0) {
                        for (int i = 0; i < traveller_name.length; i++) {
                            // Entries are added unchecked here, unlike the lazy rebuild in
                            // onTouch, which marks them checked.
                            arr_selected_traveller.add(new PopUpKeyValue(traveller_name[i], id[i], false));
                            LogUtils.printVerbose(TAG, traveller_name[i] + "--" + id[i]);
                        }
                    }
                }
                for (int i = 0; i < arr_traveller_info.size(); i++) {
                    LogUtils.printVerbose(TAG, "PersonName--" + arr_traveller_info.get(i).personname + "----PersonId--" + arr_traveller_info.get(i).personid);
                }
                // Rows whose personid is no longer among the chosen ids are dropped, and an empty
                // selection drops all rows. Example: with ids "7,9" and rows for persons 7, 8 and
                // 9, the row for 8 is removed; the i-- makes index 1 be checked again, and it now
                // holds 9, which stays.
                if (arr_traveller_info != null) {
                    if (TextUtils.isEmpty(traveller_id)) {
                        arr_traveller_info.clear();
                    } else {
                        for (int i = 0; i < arr_traveller_info.size(); i++) {
                            LogUtils.printVerbose(TAG, "FOR--Size---" + arr_traveller_info.size());
                            if (!Arrays.asList(traveller_id.split(",")).contains(arr_traveller_info.get(i).personid)) {
                                arr_traveller_info.remove(i);
                                // The next entry shifted into this index, so check it again.
                                i--;
                            }
                        }
                    }
                    if (travellerInfoAdapter != null) {
                        LogUtils.printVerbose(TAG, "Size---" + arr_traveller_info.size());
                        travellerInfoAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void OnResponse(String TAG, ArrayList arr_data) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof GetDataFromServer.DataFromServerResponse) {
                    ((GetDataFromServer.DataFromServerResponse) fragment).OnResponse(TAG, arr_data);
                }
            }
        }
    }

    @Override
    public void onPopUpListDoneClick(String ValueName, String ValueID, String Tag) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof PopUpListWithSearch.PopUpListDialogClickListener) {
                    ((PopUpListWithSearch.PopUpListDialogClickListener) fragment).onPopUpListDoneClick(ValueName, ValueID, Tag);
                }
            }
        }
    }

    @Override
    public void onSave(TravellerInfoCRMEntity.Data data, ArrayList<TravellerInfoCRMEntity.Data> arr_data) {
        LogUtils.printVerbose(TAG, "helloooooooo----Here");
        // The fragment's list becomes the activity's rows, and a new adapter is set; this also
        // covers the first row added when no adapter existed yet.
        arr_traveller_info = arr_data;
        travellerInfoAdapter = new TravellerInfoAdapter(CurrentActivity, arr_traveller_info, onClickTravellerInfo);
        tc_rv.setAdapter(travellerInfoAdapter);
        travellerInfoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows on return, but only when both the view and an adapter exist.
        if(tc_rv!=null){
            if(travellerInfoAdapter!=null){
                travellerInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // menu_task supplies the save and cancel actions handled below.
        inflater.inflate(R.menu.menu_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Save runs Validate and calls SaveAction only if it passes; cancel closes without setting
        // a result.
        switch (id) {
            case R.id.action_save:
                if (Validate()) {
                    SaveAction();
                }
                break;
            case R.id.action_cancel:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks, in order, the tour name, the travellers field, and that each row's start and end
     * pass isDateBetween against the tour range. The first failure shows a warning and returns
     * false.
     */
    private boolean Validate() {
        if (TextUtils.isEmpty(edt_name.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Tour Name.",
                    Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (TextUtils.isEmpty(edt_travellers.getText().toString())) {
            CustomToast.makeText(CurrentActivity, "Please Enter Travellers.",
                    Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (arr_traveller_info != null) {
            for (int i = 0; i < arr_traveller_info.size(); i++) {
                // Row dates are yyyy-MM-dd strings, so the tour labels are converted to the same
                // format before comparison.
                String startDate = DateTimeUtils.ConvertDateFormat(txt_StartDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd");
                String endDate = DateTimeUtils.ConvertDateFormat(txt_EndDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd");
                Boolean isStartDate = DateTimeUtils.isDateBetween(startDate, endDate, arr_traveller_info.get(i).startdate, "yyyy-MM-dd");
                Boolean isEndDate = DateTimeUtils.isDateBetween(startDate, endDate, arr_traveller_info.get(i).enddate, "yyyy-MM-dd");
                if (!isStartDate || !isEndDate) {
                    CustomToast.makeText(CurrentActivity, "Please Change Travellers Start Date & End Date According To Tour Date..",
                            Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the save request; the reply arrives as type SAVE_FOREIGN_TOUR_URL_CODE.
     */
    private void SaveAction() {
        // Tour fields are sent with dates as yyyy-MM-dd and the two check boxes as booleans;
        // foreigntourid is sent as it is, which is "0" for a tour opened as new.
        SaveTourCRMEntity.foreigntourdata foreigntourdata = new SaveTourCRMEntity.foreigntourdata(
                foreigntourid,
                edt_name.getText().toString(),
                DateTimeUtils.ConvertDateFormat(txt_StartDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                DateTimeUtils.ConvertDateFormat(txt_EndDate.getText().toString().replace("-", "/"), "dd/MMM/yyyy", "yyyy-MM-dd"),
                edt_additional_info.getText().toString(),
                chk_need_insurance.isChecked(),
                chk_iRom.isChecked(),
                companyid);

        // One location entry per row; an empty state, city or area id is sent as "0".
        ArrayList<SaveTourCRMEntity.locationdata> locationdata = new ArrayList<>();
        for (int i = 0; i < arr_traveller_info.size(); i++) {
            SaveTourCRMEntity.locationdata location = new SaveTourCRMEntity.locationdata(
                    arr_traveller_info.get(i).foreigntourlocationid,
                    arr_traveller_info.get(i).personid,
                    arr_traveller_info.get(i).startdate,
                    arr_traveller_info.get(i).enddate,
                    arr_traveller_info.get(i).countryid,
                    arr_traveller_info.get(i).stateid.equals("") ? "0" : arr_traveller_info.get(i).stateid,
                    arr_traveller_info.get(i).cityid.equals("") ? "0" : arr_traveller_info.get(i).cityid,
                    arr_traveller_info.get(i).areaid.equals("") ? "0" : arr_traveller_info.get(i).areaid);
            locationdata.add(location);
        }

        // traveller_id is sent as the comma-separated id string, together with the SP_UserID
        // preference value.
        SaveTourCRMEntity tourCRMEntity = new SaveTourCRMEntity(foreigntourdata, locationdata,
                traveller_id, personid);

        // serializeNulls writes null fields as JSON null instead of leaving them out; pretty
        // printing only adds whitespace.
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        String tojson = gson.toJson(tourCRMEntity);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, tojson);
        try {
            progressDialog = new ProgressDialog(CurrentActivity);
            progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(CurrentActivity, WebAPIConstants.MAIN_URL + "ForeignTour/SaveForeignTour"
                    + "/DeviceType=Android", body, WebURLCode.SAVE_FOREIGN_TOUR_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from the first record only. Server dates arrive with a T00:00:00 suffix,
     * which is stripped so the rest parses as yyyy-MM-dd and is shown as dd-MMM-yyyy.
     */
    private void setData(ArrayList<ForeignTourDataEntity.Data> arr_data) {
        txt_StartDate.setText(DateTimeUtils.ConvertDateFormat(arr_data.get(0).startdate.replace("T00:00:00", ""),
                "yyyy-MM-dd", "dd-MMM-yyyy"));

        txt_EndDate.setText(DateTimeUtils.ConvertDateFormat(arr_data.get(0).enddate.replace("T00:00:00", ""),
                "yyyy-MM-dd", "dd-MMM-yyyy"));

        edt_name.setText(arr_data.get(0).tourname);
        edt_additional_info.setText(arr_data.get(0).remarks);
        // Names go into the field and ids into traveller_id, so the add-info row opens and onTouch
        // can pair them without the popup having run.
        edt_travellers.setText(arr_data.get(0).tourpersonnamelist);
        this.traveller_id = arr_data.get(0).tourpersonlist;

        chk_need_insurance.setChecked(arr_data.get(0).isNeedinsurance());
        chk_iRom.setChecked(arr_data.get(0).needirom);
    }
}
