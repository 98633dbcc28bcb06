/*
 * Shows a dialog for choosing a timeline filter. The filter is either a client, found by a delayed
 * server search on the typed name, or an employee picked from a server-fetched list, plus an
 * optional record type and a start and end date. init reads the last saved filter from shared
 * preferences and UIComponent restores it into the fields; without one, the dialog opens in client
 * mode. Taps on the read-only fields open list popups or date pickers; popup choices come back
 * through onPopUpListDoneClick and server replies through OnResponse, routed by popup tag and
 * action code. The isClient flag, switched by the radio group, decides which field Validate checks
 * and which id apply saves before reporting to the host activity.
 */
package app.welralor.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.DateTimeControls.WelralorDatePickerDialog;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.CustomerListForApproval;
import app.welralor.entities.TimeLineFilterViewEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own listener for button clicks, field touches, popup results, web replies, drawable
 * taps and radio changes, so each callback switches on the view id, popup tag or action code to
 * find its source.
 */
public class TimeLineFilterDialog extends DialogFragmentResultable implements View.OnClickListener, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener, WebService.WSResponse, CustomDrawableEditText.DrawableClickListener, RadioGroup.OnCheckedChangeListener {
    private SharedPrefManager sp;
    /**
     * Read from shared preferences in init and sent with each server request; a missing preference
     * gives an empty string.
     */
    private String UserId, CompanyId;
    private View itemView;
    private Button btn_dialogue_time_line_filter_apply, btn_dialogue_time_line_filter_close;
    private TextView tv_dialogue_time_line_filter;
    private TextView lbl_dialogue_time_line_filter_client_name, lbl_dialogue_time_line_filter_employee;
    private CustomDrawableEditText edt_dialogue_time_line_filter_client_name, edt_dialogue_time_line_filter_type, edt_dialogue_time_line_filter_employee, edt_dialogue_time_line_filter_start_date, edt_dialogue_time_line_filter_end_date;
    /**
     * Popup items: matches from the latest client search, the fixed record types, and the cached
     * employee list.
     */
    private ArrayList<PopUpKeyValue> arr_client_list, arrayList_type, arr_person;
    /**
     * Ids of the chosen client, type and employee; each stays empty until a popup choice or a
     * restored filter sets it.
     */
    private String client_id = "", type_id = "", employee_id = "";
    /**
     * fetchClient lets the text watcher run a client search. It turns false once a client is
     * picked or restored, so putting the chosen name into the field does not search again, and
     * true again when the field is cleared. isClient starts true, matching the client layout shown
     * by default, and is changed only by isClientView and isEmployeeView.
     */
    private Boolean fetchClient = true, isClient = fetchClient;
    /**
     * Last saved filter, or null when preferences hold none; apply replaces it with the filter it
     * saves.
     */
    private TimeLineFilterViewEntity timeLineFilterViewEntity;
    private FragmentManager fragmentManager;

    /**
     * Popup tags, passed to show and handed back to onPopUpListDoneClick to tell which list a
     * choice came from.
     */
    private static final String POPUP_CLIENT = "popup_client";
    private static final String POPUP_TYPE = "popup_type";
    private static final String POPUP_REPORTING_PERSON = "popup_reporting_person";

    private RadioButton rb_dialogue_time_line_customer, rb_dialogue_time_line_employee;
    /**
     * Pixel padding reapplied to the radio buttons whenever their background resource is swapped.
     */
    private int padding;
    private RadioGroup rg_dialogue_time_line_cusemp;

    /**
     * The host activity must implement this, because apply casts getActivity() to it; a host that
     * does not fails there with ClassCastException. Id is the client or employee id, Name the text
     * shown in its field, and type the chosen type text or an empty string.
     */
    public interface OnTimeLineFilterSave {
        void OnSaveFilter(String Id, String Name, String type, String start_date, String end_date, Boolean isClient);
    }

    public TimeLineFilterDialog() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments bundle; nothing in this class reads it.
     */
    public static TimeLineFilterDialog newInstance() {
        TimeLineFilterDialog fragment = new TimeLineFilterDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The start and end date pickers are shown through this manager; when it is not set (as in a
     * dialog the system re-created), the activity's support fragment manager is used.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated, as window features must
        // be set before the dialog gets its content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        itemView = inflater.inflate(R.layout.card_dialogue_time_line_filter, container, true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// Transparent dialog background.

        // init runs first because UIComponent reads the saved filter it loads, and the fragment
        // manager fallback is set before any date picker can open.
        init();
        if (fragmentManager == null) fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        UIComponent();
    }

    @Override
    public void onResume() {
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// Full width, height wraps content.
        super.onResume();
    }

    public void init() {
        sp = new SharedPrefManager(getActivity());
        UserId = sp.GetSPDataString("SP_UserID", "");
        CompanyId = sp.GetSPDataString("SP_CompanyID", "");

        arr_client_list = new ArrayList<>();
        // The saved filter is the JSON that apply writes; an empty value leaves
        // timeLineFilterViewEntity null, which UIComponent treats as no saved filter.
        String Json = sp.GetSPDataString("SP_TIME_LINE_FILTER_DATA", "");
        if (!Smart.isStringNullOrEmpty(Json)) {
            timeLineFilterViewEntity = Smart.GetGSON().fromJson(Json, TimeLineFilterViewEntity.class);
        }
        // Starts empty so the first tap on the employee field triggers a fetch.
        arr_person = new ArrayList<>();
    }

    private void UIComponent() {

        rg_dialogue_time_line_cusemp = itemView.findViewById(R.id.rg_dialogue_time_line_cusemp);
        rb_dialogue_time_line_customer = itemView.findViewById(R.id.rb_dialogue_time_line_customer);
        rb_dialogue_time_line_employee = itemView.findViewById(R.id.rb_dialogue_time_line_employee);

        padding = getResources().getDimensionPixelOffset(R.dimen.reg_dimen_5dp);

        lbl_dialogue_time_line_filter_client_name = itemView.findViewById(R.id.lbl_dialogue_time_line_filter_client_name);
        // Client mode is the default layout: the client field is shown and the employee field
        // hidden until a restore or a radio change says otherwise.
        lbl_dialogue_time_line_filter_client_name.setVisibility(View.VISIBLE);
        edt_dialogue_time_line_filter_client_name = itemView.findViewById(R.id.edt_dialogue_time_line_filter_client_name);
        edt_dialogue_time_line_filter_client_name.setVisibility(View.VISIBLE);

        lbl_dialogue_time_line_filter_employee = itemView.findViewById(R.id.lbl_dialogue_time_line_filter_employee);
        edt_dialogue_time_line_filter_employee = itemView.findViewById(R.id.edt_dialogue_time_line_filter_employee);
        // TYPE_NULL keeps the soft keyboard from opening, so the employee, type and date fields
        // act only as tap targets, and onTouch opens the matching picker.
        edt_dialogue_time_line_filter_employee.setInputType(InputType.TYPE_NULL);
        lbl_dialogue_time_line_filter_employee.setVisibility(View.GONE);
        edt_dialogue_time_line_filter_employee.setVisibility(View.GONE);
        edt_dialogue_time_line_filter_employee.setOnTouchListener(this);

        edt_dialogue_time_line_filter_type = itemView.findViewById(R.id.edt_dialogue_time_line_filter_type);
        edt_dialogue_time_line_filter_type.setInputType(InputType.TYPE_NULL);
        edt_dialogue_time_line_filter_type.setOnTouchListener(this);

        edt_dialogue_time_line_filter_start_date = itemView.findViewById(R.id.edt_dialogue_time_line_filter_start_date);
        edt_dialogue_time_line_filter_start_date.setInputType(InputType.TYPE_NULL);
        // The start date defaults to what DateTimeUtils returns for an offset of -90 and the end
        // date to its today's date; a restored filter can overwrite both below.
        edt_dialogue_time_line_filter_start_date.setText(DateTimeUtils.GetTodayOrFutureOrPastDate(getActivity(), -90));
        edt_dialogue_time_line_filter_start_date.setOnTouchListener(this);

        edt_dialogue_time_line_filter_end_date = itemView.findViewById(R.id.edt_dialogue_time_line_filter_end_date);
        edt_dialogue_time_line_filter_end_date.setInputType(InputType.TYPE_NULL);
        edt_dialogue_time_line_filter_end_date.setText(DateTimeUtils.GetTodaysDate(getActivity()));
        edt_dialogue_time_line_filter_end_date.setOnTouchListener(this);

        btn_dialogue_time_line_filter_apply = itemView.findViewById(R.id.btn_dialogue_time_line_filter_apply);
        btn_dialogue_time_line_filter_apply.setOnClickListener(this);
        btn_dialogue_time_line_filter_close = itemView.findViewById(R.id.btn_dialogue_time_line_filter_close);
        btn_dialogue_time_line_filter_close.setOnClickListener(this);
        tv_dialogue_time_line_filter = itemView.findViewById(R.id.tv_dialogue_time_line_filter);
        // Registered before the restore below, so setChecked there also fires onCheckedChanged,
        // which applies the same mode again.
        rg_dialogue_time_line_cusemp.setOnCheckedChangeListener(this);

        // Restores the saved filter. A filter type of Client or Employee, in any letter case,
        // selects that mode, and an empty one falls back to client mode. Any other value calls
        // neither method, leaving the default client layout and isClient true. A name and id are
        // restored only when the id is non-empty, and the text is set before the text watcher is
        // attached, so restoring runs no search.
        if (timeLineFilterViewEntity != null) {
            if (!Smart.isStringNullOrEmpty(timeLineFilterViewEntity.getFilter_type())) {
                if (timeLineFilterViewEntity.getFilter_type().equalsIgnoreCase("Client")) {
                    isClientView();
                    if (!Smart.isStringNullOrEmpty(timeLineFilterViewEntity.getClient_id())) {
                        edt_dialogue_time_line_filter_client_name.setText(timeLineFilterViewEntity.getClient_name());
                        // Shows the close icon; a tap on it is handled by the drawable click
                        // handler, which clears the client.
                        edt_dialogue_time_line_filter_client_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                        // Blocks searching until the user clears the restored client.
                        fetchClient = false;
                        client_id = timeLineFilterViewEntity.getClient_id();
                        rb_dialogue_time_line_customer.setChecked(true);
                    }
                } else if (timeLineFilterViewEntity.getFilter_type().equalsIgnoreCase("Employee")) {
                    isEmployeeView();
                    if (!Smart.isStringNullOrEmpty(timeLineFilterViewEntity.getEmployee_id())) {
                        edt_dialogue_time_line_filter_employee.setText(timeLineFilterViewEntity.getEmployee_name());
                        employee_id = timeLineFilterViewEntity.getEmployee_id();
                        rb_dialogue_time_line_employee.setChecked(true);
                    }
                }
            } else {
                isClientView();
            }
            // Type and dates are restored whatever the mode; an empty stored value keeps the
            // field's default.
            if (!Smart.isStringNullOrEmpty(timeLineFilterViewEntity.getType())) {
                edt_dialogue_time_line_filter_type.setText(timeLineFilterViewEntity.getType());
            }
            if (!Smart.isStringNullOrEmpty(timeLineFilterViewEntity.getStart_date())) {
                edt_dialogue_time_line_filter_start_date.setText(timeLineFilterViewEntity.getStart_date());
            }
            if (!Smart.isStringNullOrEmpty(timeLineFilterViewEntity.getEnd_date())) {
                edt_dialogue_time_line_filter_end_date.setText(timeLineFilterViewEntity.getEnd_date());
            }
        } else {
            isClientView();
        }

        // Delays the client search: each change cancels the pending timer and starts a new one, so
        // a search runs only after a pause of DELAY milliseconds. Example: typing a and then b
        // quickly cancels the task for a; one second after b the task sees ab, length 2, and calls
        // GetClient if fetchClient is true. A single character never searches.
        edt_dialogue_time_line_filter_client_name.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            // In milliseconds, the unit Timer.schedule takes.
            private final long DELAY = 1000;

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    timer.cancel();
                    timer = new Timer();
                    // Captured so the task cancels its own Timer rather than a newer one that a
                    // later keystroke stored in the field.
                    final Timer current = timer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Only one task is ever scheduled per Timer, so ending it here lets
                            // its thread finish.
                            current.cancel();
                            // The fragment may be detached by the time the delay ends; the update
                            // is then dropped.
                            if (getActivity() != null) {
                                // Timer tasks run on the timer's own thread, so the view changes
                                // and the request are posted to the UI thread.
                                getActivity().runOnUiThread(() -> {
                                    if (s.length() > 0) {
                                        // Non-empty text shows the close icon used to clear the
                                        // field.
                                        edt_dialogue_time_line_filter_client_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_18, 0);
                                        if (s.length() > 1) {
                                            if (fetchClient)
                                                GetClient(s.toString());// Search clients matching the typed text.
                                        }
                                        if (s.length() < 1)
                                            fetchClient = true;
                                    } else {
                                        // Empty text removes the icon, turns typing back on (a
                                        // pick in onPopUpListDoneClick turns it off) and allows
                                        // searching again.
                                        edt_dialogue_time_line_filter_client_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        edt_dialogue_time_line_filter_client_name.setInputType(InputType.TYPE_CLASS_TEXT);
                                        fetchClient = true;
                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Taps on the field's compound drawables go to the drawable onClick handler below.
        edt_dialogue_time_line_filter_client_name.setDrawableClickListener(this);
    }

    /**
     * Sends CompanyId, searchtext and UserId. The result comes back through OnResponse under
     * action GET_CLIENT_URL_CODE. serializeNulls sends an unset id as JSON null instead of leaving the key out.
     */
    private void GetClient(String client_name) {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map map = new HashMap();
        map.put("CompanyId", CompanyId);
        map.put("searchtext", client_name);
        map.put("UserId", UserId);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // An exception while starting the request is printed and dropped, leaving the field as
            // typed and showing no popup.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Client/GetClient", body, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the two dialog buttons; both dismiss the dialog, but apply does so only after
        // Validate passes.
        switch (v.getId()) {
            case R.id.btn_dialogue_time_line_filter_apply:
                if (Validate()) {
                    OnTimeLineFilterSave onTimeLineFilterSave = (OnTimeLineFilterSave) getActivity();
                    Gson gson = Smart.GetGSON();
                    // isClient decides which id and name are saved; the other mode's fields are
                    // stored as empty strings. The type argument is the type field's text, or an
                    // empty string when it is blank.
                    if (isClient) {
                        // Constructor order as used here: filter type, client id, client name,
                        // employee id, employee name, type, start date, end date.
                        timeLineFilterViewEntity = new TimeLineFilterViewEntity("Client", client_id, edt_dialogue_time_line_filter_client_name.getText().toString(), "", "",
                                Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_type.getText().toString()) ? "" : edt_dialogue_time_line_filter_type.getText().toString(), edt_dialogue_time_line_filter_start_date.getText().toString(),
                                edt_dialogue_time_line_filter_end_date.getText().toString());
                        // Saved before the callback, so the next time the dialog opens, init
                        // restores this filter.
                        sp.SetSPDataString("SP_TIME_LINE_FILTER_DATA", gson.toJson(timeLineFilterViewEntity));
                        // client_id holds whatever the last popup pick, restore or clear set;
                        // Validate checks only the name text, so a name typed without picking from
                        // the popup is sent with an empty id.
                        onTimeLineFilterSave.OnSaveFilter(client_id,
                                edt_dialogue_time_line_filter_client_name.getText().toString(),
                                Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_type.getText().toString()) ? "" : edt_dialogue_time_line_filter_type.getText().toString(),
                                edt_dialogue_time_line_filter_start_date.getText().toString(),
                                edt_dialogue_time_line_filter_end_date.getText().toString(), isClient);
                    } else {
                        timeLineFilterViewEntity = new TimeLineFilterViewEntity("Employee", "", "", employee_id,
                                edt_dialogue_time_line_filter_employee.getText().toString(),
                                Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_type.getText().toString()) ? "" : edt_dialogue_time_line_filter_type.getText().toString(),
                                edt_dialogue_time_line_filter_start_date.getText().toString(),
                                edt_dialogue_time_line_filter_end_date.getText().toString());
                        sp.SetSPDataString("SP_TIME_LINE_FILTER_DATA", gson.toJson(timeLineFilterViewEntity));
                        onTimeLineFilterSave.OnSaveFilter(employee_id,
                                edt_dialogue_time_line_filter_employee.getText().toString(),
                                Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_type.getText().toString()) ? "" : edt_dialogue_time_line_filter_type.getText().toString(),
                                edt_dialogue_time_line_filter_start_date.getText().toString(),
                                edt_dialogue_time_line_filter_end_date.getText().toString(), isClient);
                    }
                    // Reached only after a successful save; a failed Validate leaves the dialog
                    // open with its warning shown.
                    getDialog().dismiss();
                }
                break;
            case R.id.btn_dialogue_time_line_filter_close:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first empty one, focusing it and showing a warning
     * toast. In client mode the client name is checked, otherwise the employee. The dates start
     * pre-filled, so they fail only if cleared. Returns true when every required field has text.
     */
    private boolean Validate() {
        if (isClient) {
            if (Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_client_name.getText().toString())) {
                edt_dialogue_time_line_filter_client_name.requestFocus();
                CustomToast.makeText(getActivity(), "Please Enter Client Name", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        } else {
            if (Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_employee.getText().toString())) {
                edt_dialogue_time_line_filter_employee.requestFocus();
                CustomToast.makeText(getActivity(), "Please Select Employee", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                return false;
            }
        }

        if (Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_start_date.getText().toString())) {
            edt_dialogue_time_line_filter_start_date.requestFocus();
            CustomToast.makeText(getActivity(), "Please Enter Start Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (Smart.isStringNullOrEmpty(edt_dialogue_time_line_filter_end_date.getText().toString())) {
            edt_dialogue_time_line_filter_end_date.requestFocus();
            CustomToast.makeText(getActivity(), "Please Enter End Date", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so one tap opens one picker instead of one for each touch event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.edt_dialogue_time_line_filter_type:
                    // Rebuilt on each tap. Each item pairs a display label with a key, and the
                    // popup hands back both: the label goes into the field and the key into
                    // type_id.
                    arrayList_type = new ArrayList<>();
                    arrayList_type.add(new PopUpKeyValue("Task", "T", false));
                    arrayList_type.add(new PopUpKeyValue("SubTask", "ST", false));
                    arrayList_type.add(new PopUpKeyValue("Lead", "L", false));
                    arrayList_type.add(new PopUpKeyValue("Lead Activity", "LA", false));
                    arrayList_type.add(new PopUpKeyValue("Service Call", "service_call_type", false));
                    arrayList_type.add(new PopUpKeyValue("TeleCalling", "X", false));
                    arrayList_type.add(new PopUpKeyValue(Constants.CheckIn, "CI", false));
                    arrayList_type.add(new PopUpKeyValue("Order", "O", false));
                    arrayList_type.add(new PopUpKeyValue("KRA", "KRA", false));

                    PopUpListWithSearch popUpListWithSearch = PopUpListWithSearch.newInstance(arrayList_type, "Select Type");
                    popUpListWithSearch.setCancelable(true);
                    // This popup and the client popup are shown with the activity's
                    // getFragmentManager(), while the employee popup uses this fragment's
                    // getFragmentManager().
                    popUpListWithSearch.show(getActivity().getFragmentManager(), POPUP_TYPE);
                    break;

                case R.id.edt_dialogue_time_line_filter_employee:
                    // The person list is fetched once and later taps reuse it; on the first tap
                    // the popup is shown from OnResponse after the fetch returns.
                    if (arr_person.size() > 0) {
                        PopUpListWithSearch popUpListForPersonlist = PopUpListWithSearch.newInstance(arr_person, "Select");
                        popUpListForPersonlist.setCancelable(true);
                        popUpListForPersonlist.show(getFragmentManager(), POPUP_REPORTING_PERSON);
                    } else {
                        GetListOfUser();
                    }
                    break;

                case R.id.edt_dialogue_time_line_filter_start_date:
                    WelralorDatePickerDialog datePickerDialog = new WelralorDatePickerDialog();
                    // The start picker has no minimum date; it opens on the date in the start
                    // field and is given that field through setDateControlView.
                    datePickerDialog.setMinDate(false);
                    datePickerDialog.setSelectedDate(DateTimeUtils.ConvertStringtoDate(getActivity(), edt_dialogue_time_line_filter_start_date.getText().toString()));
                    datePickerDialog.PickerDialog(getActivity(), fragmentManager);
                    datePickerDialog.setDateControlView(edt_dialogue_time_line_filter_start_date);
                    break;

                case R.id.edt_dialogue_time_line_filter_end_date:
                    WelralorDatePickerDialog datePickerDialog1 = new WelralorDatePickerDialog();
                    // The end picker's minimum is the start field's date in milliseconds, read
                    // when this picker opens; a later change to the start date does not revisit
                    // the end date.
                    datePickerDialog1.setMinDate(true);
                    datePickerDialog1.setMinDateWithoutConfig(true);
                    datePickerDialog1.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(getActivity(), edt_dialogue_time_line_filter_start_date.getText().toString()));
                    datePickerDialog1.setSelectedDate(DateTimeUtils.ConvertStringtoDate(getActivity(), edt_dialogue_time_line_filter_end_date.getText().toString()));
                    datePickerDialog1.PickerDialog(getActivity(), fragmentManager);
                    datePickerDialog1.setDateControlView(edt_dialogue_time_line_filter_end_date);
                    break;
            }
        }
        // Returning false lets the EditText handle the touch as usual.
        return false;
    }

    /**
     * The flags are sent as the strings "0" and "1". The result comes back through OnResponse
     * under action GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE.
     */
    private void GetListOfUser() {
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        Map map = new HashMap();
        map.put("regionid", "");
        map.put("userid", UserId);
        map.put("companyid", CompanyId);
        map.put("stateid", "");
        map.put("needall", "0");
        map.put("excludeself", "0");
        map.put("isactive", "1");
        map.put("needteam", "0");
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "GetPersonListWithStateCity", body, WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopUpListDoneClick(String value, String ID, String TAG) {
        // TAG is the tag the popup was shown with; value is the chosen item's label and ID its
        // key.
        switch (TAG) {
            case POPUP_CLIENT:
                client_id = ID;
                // setText fires the text watcher, but its task runs a second later, after
                // fetchClient is set false below, so the chosen name does not start a new search.
                edt_dialogue_time_line_filter_client_name.setText(value);
                edt_dialogue_time_line_filter_client_name.setInputType(InputType.TYPE_NULL);
                fetchClient = false;
                break;

            case POPUP_TYPE:
                edt_dialogue_time_line_filter_type.setText(value);
                type_id = ID;
                break;

            case POPUP_REPORTING_PERSON:
                edt_dialogue_time_line_filter_employee.setText(value);
                employee_id = ID;
                break;
        }
    }


    @Override
    public void OnResponse(String Action, String Status, String Response) {
        // Action is the code passed to FetchDataProgressDialog. Every view change in these
        // branches is posted with runOnUiThread rather than made on the calling thread.
        switch (Action) {
            case WebURLCode.GET_CLIENT_URL_CODE:
                // Client replies need Status to be exactly Success; the person branch below
                // ignores case.
                if ("Success".equals(Status)) {
                    try {
                        // A null reply or the text null is shown as an error toast; an empty reply
                        // is ignored.
                        if (Response != null && !Response.equalsIgnoreCase("null")) {
                            if (Response.length() > 0) {
                                // The reply is a JSON object whose Client key holds the array of
                                // clients; a missing key makes getString throw, and the catch
                                // below prints and drops the exception.
                                JSONObject jss = new JSONObject(Response);
                                Gson gson = Smart.GetGSON();
                                String ClientObject = jss.getString("Client");
                                if (ClientObject != null) {
                                    // A JSON null under Client comes back from getString as the
                                    // text null and is reported as no client found.
                                    if (!ClientObject.equalsIgnoreCase("null")) {
                                        ClientEntity[] clientEntities = gson.fromJson(ClientObject, ClientEntity[].class);
                                        ArrayList<ClientEntity> arr_client = new ArrayList<ClientEntity>(Arrays.asList(clientEntities));

                                        if (getActivity() != null) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (arr_client.size() > 0) {
                                                        // Cleared first so the popup lists only the current
                                                        // search's matches. Each client becomes an item
                                                        // holding its name, address, contact number and id;
                                                        // the id comes back as ID when picked.
                                                        arr_client_list.clear();
                                                        for (int i = 0; i < arr_client.size(); i++) {
                                                            arr_client_list.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getClientAddress(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false));
                                                        }
                                                        // The typed text is handed to the popup as its
                                                        // starting search text.
                                                        PopUpListWithSearch popUpListForClients = PopUpListWithSearch.newInstance(arr_client_list, "Select Customer", edt_dialogue_time_line_filter_client_name.getText().toString());
                                                        popUpListForClients.setCancelable(true);
                                                        popUpListForClients.show(getActivity().getFragmentManager(), POPUP_CLIENT);
                                                    } else {
                                                        // An empty array shows a not-found toast instead of
                                                        // an empty popup.
                                                        CustomToast.makeText(getActivity(), "No Such Client Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                            }
                                        });
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(getActivity(), "No Such Client Found. ", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.makeText(getActivity(), Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;

            case WebURLCode.GET_PERSON_LIST_WITH_STATE_CITY_URL_CODE:
                if (Status.equalsIgnoreCase("Success")) {
                    try {
                        if (Response != null && !Response.equalsIgnoreCase("null") && Response.length() > 0) {
                            // The whole reply is one CustomerListForApproval, wrapped in a
                            // one-element list so get(0) reads it.
                            CustomerListForApproval customerListForApprovals = Smart.GetGSON().fromJson(Response, CustomerListForApproval.class);
                            ArrayList<CustomerListForApproval> arr_cust = new ArrayList<CustomerListForApproval>(Arrays.asList(customerListForApprovals));
                            // Status code 1 means the list can be shown; any other code shows a
                            // no-person toast.
                            if (arr_cust.get(0).getStatuscode().equalsIgnoreCase("1")) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {// Fill the person list on the UI thread, then show the picker.
                                        // arr_person is appended to without being cleared; the
                                        // request is only sent while the list is empty.
                                        for (int i = 0; i < arr_cust.get(0).arrayList.size(); i++) {
                                            arr_person.add(new PopUpKeyValue(arr_cust.get(0).arrayList.get(i).name, arr_cust.get(0).arrayList.get(i).personid, false));
                                        }
                                        PopUpListWithSearch popUpListForPersonlist = PopUpListWithSearch.newInstance(arr_person, "Select");
                                        popUpListForPersonlist.setCancelable(true);
                                        popUpListForPersonlist.show(getFragmentManager(), POPUP_REPORTING_PERSON);
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToast.makeText(getActivity(), "You don't have any person to select.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), Response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onClick(CustomDrawableEditText.DrawableClickListener.DrawablePosition target, EditText view) {
        switch (view.getId()) {
            case R.id.edt_dialogue_time_line_filter_client_name:
                if (target == CustomDrawableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
                    // Clearing the text fires the text watcher, which after its delay removes the
                    // icon and turns typing back on; client_id and fetchClient are reset here at
                    // once.
                    edt_dialogue_time_line_filter_client_name.setText("");
                    client_id = "";
                    fetchClient = true;
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_dialogue_time_line_customer) {
            isClientView();
        } else if (checkedId == R.id.rb_dialogue_time_line_employee) {
            isEmployeeView();
        }
    }

    /**
     * Sets isClient, which Validate and apply read, styles the customer button as selected and the
     * employee button as unselected, and shows only the client field.
     */
    private void isClientView() {
        isClient = true;

        rb_dialogue_time_line_customer.setBackgroundResource(R.drawable.background_button_blue);
        rb_dialogue_time_line_customer.setTextColor(getResources().getColor(R.color.BackgroundColor));
        rb_dialogue_time_line_customer.setPadding(padding, padding, padding, padding);

        rb_dialogue_time_line_employee.setBackgroundResource(R.drawable.btn_rect);
        rb_dialogue_time_line_employee.setTextColor(getResources().getColor(R.color.colorAccent));
        rb_dialogue_time_line_employee.setPadding(padding, padding, padding, padding);

        lbl_dialogue_time_line_filter_client_name.setVisibility(View.VISIBLE);
        edt_dialogue_time_line_filter_client_name.setVisibility(View.VISIBLE);

        lbl_dialogue_time_line_filter_employee.setVisibility(View.GONE);
        edt_dialogue_time_line_filter_employee.setVisibility(View.GONE);
    }

    /**
     * Counterpart of isClientView for employee mode: clears isClient, styles the employee button
     * as selected and the customer one as unselected, and shows only the employee field.
     */
    private void isEmployeeView() {
        isClient = false;

        rb_dialogue_time_line_employee.setBackgroundResource(R.drawable.background_button_blue);
        rb_dialogue_time_line_employee.setTextColor(getResources().getColor(R.color.BackgroundColor));
        rb_dialogue_time_line_customer.setPadding(padding, padding, padding, padding);

        rb_dialogue_time_line_customer.setBackgroundResource(R.drawable.btn_rect);
        rb_dialogue_time_line_customer.setTextColor(getResources().getColor(R.color.colorAccent));
        rb_dialogue_time_line_employee.setPadding(padding, padding, padding, padding);

        lbl_dialogue_time_line_filter_employee.setVisibility(View.VISIBLE);
        edt_dialogue_time_line_filter_employee.setVisibility(View.VISIBLE);

        lbl_dialogue_time_line_filter_client_name.setVisibility(View.GONE);
        edt_dialogue_time_line_filter_client_name.setVisibility(View.GONE);
    }
}
