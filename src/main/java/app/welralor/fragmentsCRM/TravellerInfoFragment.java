/*
 * Shows a full-height bottom sheet where the user picks a traveller, a start and end date, and a
 * country, state, city and area, then either appends a new trip entry to the traveller list or
 * edits the entry at a given position. After a successful save it hands the list to the host
 * activity through onAddTravellerInfo.onSave. newInstance packs the arguments, and setupDialog
 * then inflates the layout, sizes the sheet, reads preferences and arguments in init, and wires
 * the views in UIComponent, pre-filling them in "U" mode. Touching a location row fetches its list
 * through GetDataFromServer the first time, caches it in an arr_* field and opens a searchable
 * popup from OnResponse. Popup choices arrive in onPopUpListDoneClick, which clears the lower
 * levels whenever a higher level changes. setFragmentManager has to be called before the user
 * touches any row, because every popup and the add-area dialog are shown on that manager.
 */
package app.welralor.fragmentsCRM;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.GetDataFromServer;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.AddAreaDialog;
import app.welralor.entitiesCRM.AreaCRMEntity;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.StateCRMEntity;
import app.welralor.entitiesCRM.TravellerInfoCRMEntity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import app.welralor.interfaces.WebURLCode;

public class TravellerInfoFragment extends BottomSheetDialogFragment implements View.OnClickListener, View.OnTouchListener,
        WebService.WSResponse, GetDataFromServer.DataFromServerResponse, PopUpListWithSearch.PopUpListDialogClickListener {
    private static final String TAG = "TravellerInfoFragment";
    private GetDataFromServer getDataFromServer;
    /**
     * Set only through setFragmentManager; it is used to show the traveller, country, state, city
     * and area popups and AddAreaDialog, so it must be set before the sheet is used.
     */
    private FragmentManager fragmentManager;
    /**
     * Traveller choices passed in through the arguments; when null, touching the traveller row
     * only shows "No Travellers Found".
     */
    private ArrayList<PopUpKeyValue> arr_travellers;
    /**
     * Entries the sheet works on: in "I" mode a new entry is appended, in any other mode the entry
     * at position is edited in place, and the whole list then goes to onSave.
     */
    private ArrayList<TravellerInfoCRMEntity.Data> arr_traveller_info;
    /**
     * Cached location lists: null means not yet fetched, so the next touch calls the server. A
     * parent selection that changes resets the lower levels back to null.
     */
    private ArrayList<CountryCRMEntity.CountryData> arr_country;
    private ArrayList<StateCRMEntity.StateData> arr_state;
    private ArrayList<CityCRMEntity.CityData> arr_city;
    private ArrayList<AreaCRMEntity.AreaData> arr_area;
    private onAddTravellerInfo onaddTravellerInfo;
    private AddAreaDialog addAreaDialog;
    private RelativeLayout rl_Country, rl_State, rl_City, rl_Area, rl_Traveller_name;
    private TextView txt_Traveller_name, txt_StartDate, txt_EndDate, txt_Country, txt_State, txt_City, txt_Area;
    private Button btn_new_Area;
    /**
     * Location and traveller ids stay null until chosen or pre-filled, and become "" when a
     * higher-level change clears them; TextUtils.isEmpty treats both as not chosen. MaxStartDate
     * and MaxEndDate arrive as yyyy-MM-dd strings.
     */
    private String countryid, stateid, cityid, areaid, travellerid, companyid, personid, Mode, MaxStartDate, MaxEndDate;
    /**
     * Sent with new entries as "0"; in "U" mode it is replaced by the edited entry's own id in
     * UIComponent.
     */
    private String foreign_tour_location_id;
    private LinearLayout ll_StartDate, ll_EndDate, ll_add_traveller_info;

    /**
     * Tags passed to show(); onPopUpListDoneClick switches on the returned PopUpID, so each
     * picker's tag must stay unique.
     */
    private static final String POPUP_COUNTRY = "popup_country";
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";
    private static final String POPUP_AREA = "popup_area";
    private static final String POPUP_TRAVELLER = "popup_Traveller";
    private static final String DATEPICKER_END = "datePicker_end";
    private static final String DATEPICKER_START = "datePicker_start";
    /**
     * Lower and upper bounds for both date pickers, converted from the start_date and end_date
     * arguments in init; they stay 0 when no arguments were supplied.
     */
    Long mindate = 0L, maxdate = 0L;
    /**
     * Index into arr_traveller_info of the entry being edited; read in "U" mode only.
     */
    int position;

    /**
     * Only the hidden state changes anything: a sheet swiped fully away calls dismiss() so the
     * dialog does not linger invisibly; the other states are just logged.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View view, int i) {
            switch (i) {
                case BottomSheetBehavior.STATE_SETTLING:
                    LogUtils.printVerbose(TAG, "State Settling");
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    LogUtils.printVerbose(TAG, "State Hidden");
                    break;
                case BottomSheetBehavior.STATE_EXPANDED:
                    LogUtils.printVerbose(TAG, "State Expanded");
                    break;
                case BottomSheetBehavior.STATE_DRAGGING:
                    LogUtils.printVerbose(TAG, "State Dragging");
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    LogUtils.printVerbose(TAG, "State Collapsed");
                    break;
            }
        }

        @Override
        public void onSlide(View view, float v) {

        }


    };

    /**
     * The keys written here must match the ones init reads back; start_date and end_date are
     * expected as yyyy-MM-dd, as init parses them with that pattern.
     */
    public static TravellerInfoFragment newInstance(String mode, ArrayList<TravellerInfoCRMEntity.Data> arr_data, ArrayList<PopUpKeyValue> arr_travellers_data, int position, String StartDate, String EndDate) {
        TravellerInfoFragment fragment = new TravellerInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Mode", mode);
        bundle.putParcelableArrayList("arr_data", arr_data);
        bundle.putParcelableArrayList("arr_travellers_data", arr_travellers_data);
        bundle.putInt("position", position);
        bundle.putString("start_date", StartDate);
        bundle.putString("end_date", EndDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called by the creator before the user touches the sheet, since the popups and
     * AddAreaDialog are shown on this manager.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The content view must be attached to the dialog before SetMaxHeight, which reads its
        // parent's layout params and behavior.
        View contentView = View.inflate(getContext(), R.layout.frg_traveller_info, null);
        dialog.setContentView(contentView);
        SetMaxHeight(contentView);
        // init runs before UIComponent because UIComponent reads Mode, position, the lists and the
        // date bounds that init fills in.
        init();
        UIComponent(contentView);
    }

    /**
     * Loads the user and company ids from shared preferences, defaulting each to "0", and copies
     * all launch arguments into fields. It also creates the GetDataFromServer instance that the
     * location rows use.
     */
    private void init() {
        SharedPrefManager smg = new SharedPrefManager(getActivity());
        personid = smg.GetSPDataString("SP_UserID", "0");
        companyid = smg.GetSPDataString("SP_CompanyID", "0");
        foreign_tour_location_id = "0";
        // Without arguments Mode, the lists and the date strings stay null and mindate and maxdate
        // stay 0; UIComponent then skips the pre-fill because arr_traveller_info is null.
        if (getArguments() != null) {
            Mode = getArguments().getString("Mode");
            MaxStartDate = getArguments().getString("start_date");
            MaxEndDate = getArguments().getString("end_date");
            position = getArguments().getInt("position");
            arr_travellers = getArguments().getParcelableArrayList("arr_travellers_data");
            arr_traveller_info = getArguments().getParcelableArrayList("arr_data");
            // Both bounds come from the same yyyy-MM-dd strings shown as the default dates, so the
            // pickers cannot leave the allowed range the caller passed in.
            mindate = DateTimeUtils.ConvertDateTimeToLong(MaxStartDate, "yyyy-MM-dd");
            LogUtils.printVerbose(TAG, "mindate--" + mindate);
            maxdate = DateTimeUtils.ConvertDateTimeToLong(MaxEndDate, "yyyy-MM-dd");
            LogUtils.printVerbose(TAG, "maxdate--" + maxdate);
        }
        getDataFromServer = new GetDataFromServer(getActivity());

    }

    /**
     * Registers the state callback on the sheet's behavior and makes the sheet as tall as the
     * screen. Its peek height and layout height both become metrics.heightPixels, so it opens
     * fully expanded; a 1920-pixel display gives a peek and height of 1920.
     */
    private void SetMaxHeight(View contentView) {
        final CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        final View view = (View) contentView.getParent();
        view.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(height);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Binds the views, shows the allowed range as the default dates, attaches the listeners and,
     * in "U" mode, overwrites the defaults with the chosen entry's values.
     */
    private void UIComponent(View contentView) {
        txt_Traveller_name = (TextView) contentView.findViewById(R.id.crm_fti_txt_Traveller_name);
        txt_StartDate = (TextView) contentView.findViewById(R.id.crm_fti_txt_StartDate);
        txt_EndDate = (TextView) contentView.findViewById(R.id.crm_fti_txt_EndDate);
        txt_Country = (TextView) contentView.findViewById(R.id.crm_fti_txt_Country);
        txt_State = (TextView) contentView.findViewById(R.id.crm_fti_txt_State);
        txt_City = (TextView) contentView.findViewById(R.id.crm_fti_txt_City);
        txt_Area = (TextView) contentView.findViewById(R.id.crm_fti_txt_Area);
        ll_StartDate = (LinearLayout) contentView.findViewById(R.id.crm_fti_ll_StartDate);
        ll_EndDate = (LinearLayout) contentView.findViewById(R.id.crm_fti_ll_EndDate);
        ll_add_traveller_info = (LinearLayout) contentView.findViewById(R.id.crm_fti_ll_add_traveller_info);
        rl_Country = (RelativeLayout) contentView.findViewById(R.id.crm_fti_rl_Country);
        rl_State = (RelativeLayout) contentView.findViewById(R.id.crm_fti_rl_State);
        rl_City = (RelativeLayout) contentView.findViewById(R.id.crm_fti_rl_City);
        rl_Area = (RelativeLayout) contentView.findViewById(R.id.crm_fti_rl_Area);
        rl_Traveller_name = (RelativeLayout) contentView.findViewById(R.id.crm_fti_rl_Traveller_name);
        btn_new_Area = (Button) contentView.findViewById(R.id.crm_fti_btn_new_Area);

        // Dates are shown as dd-MMM-yyyy while they are stored as yyyy-MM-dd, so every read of
        // these TextViews converts back before saving.
        txt_StartDate.setText(DateTimeUtils.ConvertDateFormat(MaxStartDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
        txt_EndDate.setText(DateTimeUtils.ConvertDateFormat(MaxEndDate, "yyyy-MM-dd", "dd-MMM-yyyy"));

        // Rows and date fields use touch listeners, so they react on ACTION_DOWN in onTouch; the
        // two buttons use onClick.
        rl_Traveller_name.setOnTouchListener(this);
        rl_Country.setOnTouchListener(this);
        rl_State.setOnTouchListener(this);
        rl_City.setOnTouchListener(this);
        rl_Area.setOnTouchListener(this);
        ll_StartDate.setOnTouchListener(this);
        ll_EndDate.setOnTouchListener(this);
        btn_new_Area.setOnClickListener(this);
        ll_add_traveller_info.setOnClickListener(this);


        // The host activity must implement onAddTravellerInfo; otherwise the cast fails and is
        // rethrown with a message naming the interface.
        try {
            onaddTravellerInfo = (onAddTravellerInfo) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement onAddTravellerInfo interface");
        }

        // Update pre-fill: each stored date has its "T00:00:00" time suffix removed so the plain
        // yyyy-MM-dd part can be reformatted for display. The ids are copied along with the names
        // so that Validate passes without the user choosing again.
        if (arr_traveller_info != null && Mode.equals("U")) {
            foreign_tour_location_id = arr_traveller_info.get(position).foreigntourlocationid;
            txt_Traveller_name.setText(arr_traveller_info.get(position).personname);
            travellerid = arr_traveller_info.get(position).personid;
            txt_StartDate.setText(DateTimeUtils.ConvertDateFormat(arr_traveller_info.get(position).startdate.replace("T00:00:00", ""), "yyyy-MM-dd", "dd-MMM-yyyy"));
            txt_EndDate.setText(DateTimeUtils.ConvertDateFormat(arr_traveller_info.get(position).enddate.replace("T00:00:00", ""), "yyyy-MM-dd", "dd-MMM-yyyy"));
            txt_Country.setText(arr_traveller_info.get(position).countryname);
            countryid = arr_traveller_info.get(position).countryid;
            txt_State.setText(arr_traveller_info.get(position).statename);
            stateid = arr_traveller_info.get(position).stateid;
            txt_City.setText(arr_traveller_info.get(position).cityname);
            cityid = arr_traveller_info.get(position).cityid;
            txt_Area.setText(arr_traveller_info.get(position).areaname);
            areaid = arr_traveller_info.get(position).areaid;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the add-area dialog; its save response returns through OnResponse, which
            // passes SAVE_AREA_URL_CODE results to addAreaDialog.
            case R.id.crm_fti_btn_new_Area:
                addAreaDialog = AddAreaDialog.newInstance(personid, "", "", "");
                addAreaDialog.setCancelable(false);
                addAreaDialog.show(fragmentManager, "AddAreaDialog");
                break;
            case R.id.crm_fti_ll_add_traveller_info:
                // Nothing is saved, and the sheet stays open, unless a traveller and a country are
                // set.
                if (Validate()) {
                    TravellerInfoCRMEntity.Data data = new TravellerInfoCRMEntity.Data();
                    if (Mode.equals("I")) {
                        // Both displayed dates are converted back to yyyy-MM-dd, the format used
                        // by isDateBetween and stored in the entries.
                        String StartDae = DateTimeUtils.ConvertDateFormat(txt_StartDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd");
                        String EndDate = DateTimeUtils.ConvertDateFormat(txt_EndDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd");

                        // Overlap check for the same traveller only: the save is rejected if the
                        // new start or the new end lies within an existing entry's range as
                        // isDateBetween judges it. With an existing trip from day 10 to day 15 and
                        // a new start on day 12, the first match shows a warning naming that
                        // person and returns before anything is added or dismissed.
                        for (int i = 0; i < arr_traveller_info.size(); i++) {
                            LogUtils.printVerbose(TAG, "StartDate--" + arr_traveller_info.get(i).startdate.replace("T00:00:00", "") + "--EndDate--" + arr_traveller_info.get(i).enddate.replace("T00:00:00", ""));
                            if (arr_traveller_info.get(i).personid.equals(travellerid) && (DateTimeUtils.isDateBetween(arr_traveller_info.get(i).startdate.replace("T00:00:00", ""), arr_traveller_info.get(i).enddate.replace("T00:00:00", ""), StartDae, "yyyy-MM-dd") || DateTimeUtils.isDateBetween(arr_traveller_info.get(i).startdate.replace("T00:00:00", ""), arr_traveller_info.get(i).enddate.replace("T00:00:00", ""), EndDate, "yyyy-MM-dd"))) {
                                CustomToast.makeText(getActivity(), "Your Have Alredy Create Tour For This Duration For " + arr_traveller_info.get(i).personname + ".", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                                return;
                            }
                        }

                        // Empty location ids are stored as "" rather than null; the displayed
                        // names are stored exactly as shown.
                        data = new TravellerInfoCRMEntity.Data(foreign_tour_location_id, txt_Traveller_name.getText().toString(), travellerid, StartDae, EndDate, txt_Country.getText().toString(),
                                countryid == null ? "" : countryid, txt_State.getText().toString(), stateid == null ? "" : stateid, txt_City.getText().toString(), cityid == null ? "" : cityid, txt_Area.getText().toString(), areaid == null ? "" : areaid);
                        // The new entry is appended before onSave, so the list handed to the host
                        // already contains it.
                        arr_traveller_info.add(data);
                        onaddTravellerInfo.onSave(data, arr_traveller_info);
                    } else {
                        // Update mode edits the entry at position in place; the data passed to
                        // onSave is the freshly constructed object from above, so the host finds
                        // the edits in the list itself.
                        arr_traveller_info.get(position).setPersonname(txt_Traveller_name.getText().toString());
                        arr_traveller_info.get(position).setPersonid(travellerid);
                        arr_traveller_info.get(position).setStartdate(DateTimeUtils.ConvertDateFormat(txt_StartDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));
                        arr_traveller_info.get(position).setEnddate(DateTimeUtils.ConvertDateFormat(txt_EndDate.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));
                        arr_traveller_info.get(position).setCountryname(txt_Country.getText().toString());
                        arr_traveller_info.get(position).setCountryid(countryid == null ? "" : countryid);
                        arr_traveller_info.get(position).setStatename(txt_State.getText().toString());
                        arr_traveller_info.get(position).setStateid(stateid == null ? "" : stateid);
                        arr_traveller_info.get(position).setCityname(txt_City.getText().toString());
                        arr_traveller_info.get(position).setCityid(cityid == null ? "" : cityid);
                        arr_traveller_info.get(position).setAreaname(txt_Area.getText().toString());
                        arr_traveller_info.get(position).setAreaid(areaid == null ? "" : areaid);

                        LogUtils.printVerbose(TAG, "NewEndDate--" + arr_traveller_info.get(position).getEnddate());

                        onaddTravellerInfo.onSave(data, arr_traveller_info);
                    }
                    // Logs the whole list as pretty-printed JSON, with serializeNulls so that null
                    // fields also appear.
                    GsonBuilder builder = new GsonBuilder().serializeNulls();
                    builder.setPrettyPrinting();
                    Gson gson = builder.create();
                    LogUtils.printVerbose(TAG, TAG + "--" + gson.toJson(arr_traveller_info));

                    // Dismissed only after a save; a failed validation or overlap check returns
                    // earlier and keeps the sheet open.
                    dismiss();

                }

                break;

        }
    }

    /**
     * Only the traveller and the country are required; state, city and area may stay empty and are
     * saved as "". Each failure shows its own warning and stops at the first missing field.
     */
    private boolean Validate() {
        if (TextUtils.isEmpty(travellerid)) {
            CustomToast.makeText(getActivity(), "Please Select Traveller.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(countryid)) {
            CustomToast.makeText(getActivity(), "Please Select Country.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    @Override
    public void OnResponse(String code, String status, String result) {
        // Responses with code SAVE_AREA_URL_CODE go to the add-area dialog. All other codes go to
        // getDataFromServer, which reports list results back through the other OnResponse
        // overload.
        if (WebURLCode.SAVE_AREA_URL_CODE.equals(code)) {
            if (addAreaDialog instanceof WebService.WSResponse) {
                addAreaDialog.OnResponse(code, status, result);
            }
        } else {
            if (getDataFromServer instanceof WebService.WSResponse) {
                getDataFromServer.OnResponse(code, status, result);
            }
        }
    }


    /**
     * Acts on ACTION_DOWN only and returns true for the handled views, so one touch opens a picker
     * once; any other action, or an unknown view, returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.crm_fti_rl_Traveller_name:
                    if (arr_travellers != null) {
                        PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_travellers, "Select Traveller");
                        popUpListWithSearch.setCancelable(true);
                        popUpListWithSearch.show(fragmentManager, POPUP_TRAVELLER);
                    } else {
                        CustomToast.makeText(getActivity(), "No Travellers Found", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
                // First touch requests the country list and the popup opens when the response
                // reaches OnResponse; later touches reuse arr_country without another request.
                case R.id.crm_fti_rl_Country:
                    if(arr_country==null){
                        getDataFromServer.GetCountryList(personid);
                    }else {
                        LoadCountryData(arr_country);
                    }
                    return true;
                // State, city and area each need their parent id first, and each level's cache is
                // fetched for the parent that is currently selected.
                case R.id.crm_fti_rl_State:
                    if (!TextUtils.isEmpty(countryid)) {
                        if(arr_state==null){
                            getDataFromServer.GetStateList(countryid);
                        }else {
                            LoadStateData(arr_state);
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "First Select Country.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
                case R.id.crm_fti_rl_City:
                    if (!TextUtils.isEmpty(stateid)) {
                        if(arr_city==null){
                            getDataFromServer.GetCityList(stateid);
                        }else {
                            LoadCityData(arr_city);
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
                case R.id.crm_fti_rl_Area:
                    if (!TextUtils.isEmpty(cityid)) {
                        if(arr_area==null){
                            getDataFromServer.GetAreaList(cityid);
                        }else {
                            LoadAreaData(arr_area);
                        }
                    } else {
                        CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                    }
                    return true;
                // The start picker is limited to mindate..maxdate and opens on the currently shown
                // start date. monthOfYear is zero-based, so 1 is added: day 5 with monthOfYear 2
                // becomes "5/3/<year>" before being reformatted to dd-MMM-yyyy.
                case R.id.crm_fti_ll_StartDate:
                    CustomDatePickerDialog cpd_start = new CustomDatePickerDialog();
                    cpd_start.setMinDate(true);
                    cpd_start.setMaxDate(true);
                    cpd_start.setMinDateWithoutConfig(true);
                    cpd_start.setMinDateLong(mindate);
                    cpd_start.setMaxDateLong(maxdate);
                    cpd_start.setSelectedDate(DateTimeUtils.ConvertStringtoDate(txt_StartDate.getText().toString(), "dd-MMM-yyyy"));
                    cpd_start.show(getFragmentManager(), DATEPICKER_START);
                    cpd_start.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            txt_StartDate.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"));
                        }
                    });
                    return true;
                // The end picker uses the same bounds as the start picker; the choice is accepted
                // only after comparing it with the start date currently shown.
                case R.id.crm_fti_ll_EndDate:
                    CustomDatePickerDialog cpd_end = new CustomDatePickerDialog();
                    cpd_end.show(getFragmentManager(), DATEPICKER_END);
                    cpd_end.setMinDate(true);
                    cpd_end.setMaxDate(true);
                    cpd_end.setMinDateWithoutConfig(true);
                    cpd_end.setSelectedDate(DateTimeUtils.ConvertStringtoDate(txt_EndDate.getText().toString(), "dd-MMM-yyyy"));
                    cpd_end.setMinDateLong(mindate);
                    cpd_end.setMaxDateLong(maxdate);
                    cpd_end.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DateDiff compares the shown start date with the picked end date,
                            // both as dd-MMM-yyyy. A result of 0 or more updates the end date; a
                            // negative result shows the error and leaves the old end date.
                            long diff = DateTimeUtils.DateDiff(txt_StartDate.getText().toString(), DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"), "dd-MMM-yyyy");
                            if (diff >= 0) {
                                txt_EndDate.setText(DateTimeUtils.ConvertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "dd/MM/yyyy", "dd-MMM-yyyy"));
                            } else {
                                CustomToast.makeText(getActivity(), "End Date Should Be Greater Than Start Date.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }

                        }
                    });

                    return true;
            }
        }
        return false;
    }

    /**
     * Stores each returned list in its cache before opening the popup, so later touches on that
     * row skip the server call; codes not listed here are ignored.
     */
    @Override
    public void OnResponse(String code, ArrayList arrayList) {
        switch (code) {
            case WebURLCode.COUNTRY_LIST_URL_CODE:
                arr_country = arrayList;
                LoadCountryData(arrayList);
                break;
            case WebURLCode.STATE_LIST_URL_CODE:
                arr_state = arrayList;
                LoadStateData(arrayList);
                break;
            case WebURLCode.CITY_LIST_URL_CODE:
                arr_city = arrayList;
                LoadCityData(arrayList);
                break;
            case WebURLCode.AREA_LIST_URL_CODE:
                arr_area = arrayList;
                LoadAreaData(arrayList);
                break;
        }

    }

    /**
     * Maps each country to a PopUpKeyValue of name, id and false and shows the popup under
     * POPUP_COUNTRY. A null list shows nothing, while an empty list still opens an empty popup.
     */
    private void LoadCountryData(ArrayList<CountryCRMEntity.CountryData> arr_country) {
        ArrayList<PopUpKeyValue> arr_list = new ArrayList<>();
        if (arr_country != null) {
            for (int i = 0; i < arr_country.size(); i++) {
                arr_list.add(new PopUpKeyValue(arr_country.get(i).countryname, arr_country.get(i).countryid, false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_list, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(fragmentManager, POPUP_COUNTRY);
        }
    }

    /**
     * Same mapping for states, shown under POPUP_STATE so that the choice is routed to the state
     * branch.
     */
    private void LoadStateData(ArrayList<StateCRMEntity.StateData> arr_state) {
        ArrayList<PopUpKeyValue> arr_list = new ArrayList<>();
        if (arr_state != null) {
            for (int i = 0; i < arr_state.size(); i++) {
                arr_list.add(new PopUpKeyValue(arr_state.get(i).statename, arr_state.get(i).stateid, false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_list, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(fragmentManager, POPUP_STATE);
        }
    }

    /**
     * Same mapping for cities, shown under POPUP_CITY.
     */
    private void LoadCityData(ArrayList<CityCRMEntity.CityData> arr_city) {
        ArrayList<PopUpKeyValue> arr_list = new ArrayList<>();
        if (arr_city != null) {
            for (int i = 0; i < arr_city.size(); i++) {
                arr_list.add(new PopUpKeyValue(arr_city.get(i).cityname, arr_city.get(i).cityid, false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_list, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(fragmentManager, POPUP_CITY);
        }
    }

    /**
     * Same mapping for areas, shown under POPUP_AREA.
     */
    private void LoadAreaData(ArrayList<AreaCRMEntity.AreaData> arr_area) {
        ArrayList<PopUpKeyValue> arr_list = new ArrayList<>();
        if (arr_area != null) {
            for (int i = 0; i < arr_area.size(); i++) {
                arr_list.add(new PopUpKeyValue(arr_area.get(i).areaname, arr_area.get(i).areaid, false));
            }
            PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arr_list, "");
            popUpListWithSearch.setCancelable(true);
            popUpListWithSearch.show(fragmentManager, POPUP_AREA);
        }
    }

    /**
     * Routes a popup choice by its tag. A country, state or city whose id differs from the current
     * one clears every lower level's text, id and cache, so the lower rows must be picked again
     * and their lists refetched for the new parent. Picking the same country again keeps state,
     * city and area as they are.
     */
    @Override
    public void onPopUpListDoneClick(String SelectedString, String SelectedID, String PopUpID) {
        switch (PopUpID) {
            case POPUP_COUNTRY:
                if(!SelectedID.equals(countryid)){
                    txt_State.setText("");
                    txt_City.setText("");
                    txt_Area.setText("");
                    stateid = "";
                    cityid = "";
                    areaid = "";
                    arr_state = null;
                    arr_city = null;
                    arr_area = null;
                }
                txt_Country.setText(SelectedString);
                countryid = SelectedID;
                break;
            case POPUP_STATE:
                if(!SelectedID.equals(stateid)){
                    txt_City.setText("");
                    txt_Area.setText("");
                    cityid = "";
                    areaid = "";
                    arr_city = null;
                    arr_area = null;
                }
                txt_State.setText(SelectedString);
                stateid = SelectedID;
                break;
            case POPUP_CITY:
                if(!SelectedID.equals(cityid)){
                    txt_Area.setText("");
                    areaid = "";
                    arr_area = null;
                }
                txt_City.setText(SelectedString);
                cityid = SelectedID;
                break;
            // Area is the lowest level, so choosing it resets nothing else.
            case POPUP_AREA:
                txt_Area.setText(SelectedString);
                areaid = SelectedID;
                break;
            // The traveller id set here is what Validate checks and what the overlap loop compares
            // with each entry's personid.
            case POPUP_TRAVELLER:
                txt_Traveller_name.setText(SelectedString);
                travellerid = SelectedID;
                break;
        }

    }

    /**
     * Implemented by the host activity. It receives the entry list after each save, which in "I"
     * mode already includes the new entry as data and in other modes holds the edited entry at its
     * position.
     */
    public interface onAddTravellerInfo {
        void onSave(TravellerInfoCRMEntity.Data data, ArrayList<TravellerInfoCRMEntity.Data> traveller_info_data);
    }

}
