/*
 * Shows a dialog for picking telecalling list filters: client, follow-up date, campaign, person,
 * status, and a start and end date. When the view is created, init reads the user and company ids
 * from shared preferences and any earlier filter from the "data" argument, and only then does
 * UIComponent bind the fields and refill them. Touching a field opens a date picker or a choice
 * popup. Clients, campaigns and statuses come from web requests whose replies reach OnResponse,
 * and persons come from a local table. Popup choices come back through onDoneClick or
 * onPopUpListDoneClick, which store the shown name and a matching id field together. Apply checks
 * the date pair, builds a new filter entity and passes it to the host activity through
 * OnClickApplyFilter before the dialog closes.
 */
package app.welralor.dialog;

import android.app.DatePickerDialog;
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
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomDatePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpCheckListWithSearch;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomDrawableEditText;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.databasemanager.TabPersonMaster;
import app.welralor.entities.ClientEntity;
import app.welralor.entities.GetCampiegnListEntity;
import app.welralor.entities.GetTeleCallingStatusEntity;
import app.welralor.entities.TelecallingFilterDataEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as the listener for its own buttons, field touches, popup results, web replies and
 * right-icon taps, so every handler is a method of this class and tells views apart by id or by
 * popup tag.
 */
public class TelecallingFilterDialog extends DialogFragmentResultable
        implements View.OnClickListener, View.OnTouchListener, PopUpCheckListWithSearch.DialogClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener, CustomDrawableEditText.DrawableClickListener {

    /**
     * CustomDrawableEditText
     * Button
     */
    private Button btn_dialogue_telecalling_filter_apply, btn_dialogue_telecalling_filter_clear, btn_dialogue_telecalling_filter_close;
    /**
     * Every filter field is a CustomDrawableEditText. When a field holds text, its right compound
     * drawable is set to a close icon, and onClick(DrawablePosition, EditText) clears the field
     * when that icon is tapped.
     */
    private CustomDrawableEditText edt_dialogue_telecalling_filter_client_name, edt_dialogue_telecalling_filter_followup_date, edt_dialogue_telecalling_filter_campaign_name,
            edt_dialogue_telecalling_filter_person, edt_dialogue_telecalling_filter_status, edt_dialogue_telecalling_filter_start_date, edt_dialogue_telecalling_filter_end_date;


    /**
     * String
     */
    private String UserId, CompanyId;

    /**
     * Ids that go with the names shown in the client, campaign, person and status fields. They are
     * set from popup choices or from the restored filter, set to "" by ClearData, and sent as ""
     * whenever they are null or empty on Apply.
     */
    private String client_id;
    private String campaign_id;
    private String person_id;
    private String status_id;
    /**
     * ArrayList
     */
    private ArrayList<PopUpKeyValue> array_client_list;
    /**
     * Cached campaign choices. While the list is empty, a tap on the campaign field requests
     * campaigns from the server instead of opening the popup.
     */
    private ArrayList<PopUpKeyValue> array_campaign_list;
    /**
     * Cached status choices. The status reply adds items to this list, and the popup opens only
     * when it holds items.
     */
    private ArrayList<PopUpKeyValue> arrayList_status;
    /**
     * Filter read from the arguments and used to fill the fields. Apply replaces it with the
     * filter it builds.
     */
    private TelecallingFilterDataEntity telecallingFilterDataEntity;


    /**
     * Calendar
     */
    private Calendar calendar;
    /**
     * Manager used to show the three date pickers. The person, client, campaign and status popups
     * are shown with other managers.
     */
    private FragmentManager fragmentManager;

    /**
     * Tags given to the popups. The result callbacks compare them case-insensitively to decide
     * which field and id to fill.
     */
    private static final String POPUP_CAMPAIGN = "popup_campaign";
    private static final String POPUP_CLIENT = "popup_client";
    private final String POPUP_STATUS = "popup_status";
    private final String POPUP_PERSON = "popup_person";
    /**
     * Allows the typed client text to start a server search. It is false after a client is picked
     * or restored and true again once the field is emptied or cleared. While it is false, further
     * typing searches nothing.
     */
    private Boolean fetchClient = true;

    /**
     * View
     */

    private View itemView;

    public TelecallingFilterDialog() {
        // Required empty public constructor
    }

    /**
     * The bundle should hold a TelecallingFilterDataEntity under "data". init reads it back with
     * getSerializable, and without it every field starts empty.
     */
    public static TelecallingFilterDialog newInstance(Bundle args) {
        TelecallingFilterDialog fragment = new TelecallingFilterDialog();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Manager used to show the date pickers; when it is not set (as in a dialog the system
     * re-created), the activity's support fragment manager is used.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes the dialog window's title bar. Window features must be requested before content
        // is added, so this runs ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // UIComponent finds every field and button through itemView.
        itemView = inflater.inflate(R.layout.card_dialogue_telecalling_filter, container,
                true);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // init must come before UIComponent, because ApplyFilterValue there reads the filter
        // entity that init loads.
        init();
        // With no manager set from outside, the host's support fragment manager is used. This cast
        // needs the host to be a FragmentActivity.
        if (fragmentManager == null) fragmentManager = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        UIComponent();
    }

    @Override
    public void onResume() {
        // Each time the dialog resumes, its window is sized to the full screen width and a height
        // that wraps the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }

    /**
     * Reads the user and company ids and the filter passed in the arguments.
     */
    public void init() {
        // Both ids fall back to "" when they are not stored. They are sent unchanged in every
        // request body.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");

        // With no arguments the entity stays null, and ApplyFilterValue fills nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            telecallingFilterDataEntity = (TelecallingFilterDataEntity) bundle.getSerializable("data");
        }
    }


    /**
     * Binds the views and wires the listeners. All fields except client name get TYPE_NULL so that
     * touching them opens a picker or popup rather than a keyboard. ApplyFilterValue runs before
     * any text watcher is attached, so restored text triggers none of them, including the client
     * search.
     */
    private void UIComponent() {
        edt_dialogue_telecalling_filter_client_name = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_client_name);
        edt_dialogue_telecalling_filter_followup_date = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_followup_date);
        edt_dialogue_telecalling_filter_campaign_name = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_campaign_name);
        edt_dialogue_telecalling_filter_person = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_person);
        edt_dialogue_telecalling_filter_status = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_status);
        edt_dialogue_telecalling_filter_start_date = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_start_date);
        edt_dialogue_telecalling_filter_end_date = (CustomDrawableEditText) itemView.findViewById(R.id.edt_dialogue_telecalling_filter_end_date);

        btn_dialogue_telecalling_filter_apply = (Button) itemView.findViewById(R.id.btn_dialogue_telecalling_filter_apply);
        btn_dialogue_telecalling_filter_clear = (Button) itemView.findViewById(R.id.btn_dialogue_telecalling_filter_clear);
        btn_dialogue_telecalling_filter_close = (Button) itemView.findViewById(R.id.btn_dialogue_telecalling_filter_close);

        edt_dialogue_telecalling_filter_client_name.setDrawableClickListener(this);
        edt_dialogue_telecalling_filter_followup_date.setDrawableClickListener(this);
        edt_dialogue_telecalling_filter_start_date.setDrawableClickListener(this);
        edt_dialogue_telecalling_filter_end_date.setDrawableClickListener(this);

        edt_dialogue_telecalling_filter_followup_date.setOnTouchListener(this);
        edt_dialogue_telecalling_filter_followup_date.setInputType(InputType.TYPE_NULL);

        edt_dialogue_telecalling_filter_campaign_name.setOnTouchListener(this);
        edt_dialogue_telecalling_filter_campaign_name.setInputType(InputType.TYPE_NULL);

        edt_dialogue_telecalling_filter_person.setOnTouchListener(this);
        edt_dialogue_telecalling_filter_person.setInputType(InputType.TYPE_NULL);

        edt_dialogue_telecalling_filter_status.setOnTouchListener(this);
        edt_dialogue_telecalling_filter_status.setInputType(InputType.TYPE_NULL);

        edt_dialogue_telecalling_filter_start_date.setOnTouchListener(this);
        edt_dialogue_telecalling_filter_start_date.setInputType(InputType.TYPE_NULL);

        edt_dialogue_telecalling_filter_end_date.setOnTouchListener(this);
        edt_dialogue_telecalling_filter_end_date.setInputType(InputType.TYPE_NULL);

        btn_dialogue_telecalling_filter_apply.setOnClickListener(this);
        btn_dialogue_telecalling_filter_clear.setOnClickListener(this);
        btn_dialogue_telecalling_filter_close.setOnClickListener(this);

        // Taken once, when the views are bound. Every date picker opens at this day, not at the
        // date already in its field.
        calendar = Calendar.getInstance();

        // The lists start empty, so the first tap on client, campaign or status goes to the
        // server.
        array_campaign_list = new ArrayList<PopUpKeyValue>();
        array_client_list = new ArrayList<PopUpKeyValue>();
        arrayList_status = new ArrayList<PopUpKeyValue>();

        ApplyFilterValue();



        // Debounces client search: each text change cancels the pending timer and schedules a new
        // task 1000 ms later, so only the text from the last change within a second is acted on.
        // For example, typing "ab" and then "abc" within a second leads to one search, for "abc".
        edt_dialogue_telecalling_filter_client_name.addTextChangedListener(new TextWatcher() {

            private Timer timer = new Timer();
            private final long DELAY = 1000;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(final CharSequence text, int start, int lengthBefore, int lengthAfter) {
                try {
                    // Search clients only after typing has paused for DELAY ms
                    timer.cancel();
                    // A cancelled java.util.Timer can't schedule more tasks, so every keystroke
                    // needs a new Timer. current keeps a reference for the task to cancel its own
                    // timer.
                    final Timer current = new Timer();
                    timer = current;
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // Only one task is ever scheduled on this Timer, so its
                                    // thread is ended once the task runs.
                                    current.cancel();
                                    // The task may fire after the dialog has been detached. With
                                    // no activity the update is skipped.
                                    if(getActivity() != null)
                                    {
                                        // TimerTask runs on the timer's background thread, so the
                                        // view changes and the request are posted to the UI
                                        // thread.
                                        getActivity().runOnUiThread(() -> {
                                            // Any text shows the close icon. A search needs at
                                            // least two characters and fetchClient set: "a" only
                                            // shows the icon, while "ab" calls GetClient("ab").
                                            if (text.length() > 0) {
                                                edt_dialogue_telecalling_filter_client_name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                                        R.drawable.close_18, 0);
                                                if (text.length() > 1 && fetchClient) {
                                                    GetClient(text.toString());
                                                }

                                                if (text.length() < 1) {
                                                    fetchClient = true;
                                                }
                                            } else {
                                                // Once emptied, the field hides the icon and becomes
                                                // typable again, undoing the TYPE_NULL set when a
                                                // client was picked. It also allows searching again.
                                                edt_dialogue_telecalling_filter_client_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                                edt_dialogue_telecalling_filter_client_name.setInputType(InputType.TYPE_CLASS_TEXT);
                                                fetchClient = true;
                                            }
                                        });
                                    }
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_dialogue_telecalling_filter_client_name.setDrawableClickListener(this);


        // The close icon appears only while a follow-up date is present. When emptied, the field
        // stays TYPE_NULL so it can only be set through the picker.
        edt_dialogue_telecalling_filter_followup_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    edt_dialogue_telecalling_filter_followup_date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.close_18, 0);
                } else {
                    edt_dialogue_telecalling_filter_followup_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    edt_dialogue_telecalling_filter_followup_date.setInputType(InputType.TYPE_NULL);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same icon handling as the follow-up field, for the start date.
        edt_dialogue_telecalling_filter_start_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    edt_dialogue_telecalling_filter_start_date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.close_18, 0);
                } else {
                    edt_dialogue_telecalling_filter_start_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    edt_dialogue_telecalling_filter_start_date.setInputType(InputType.TYPE_NULL);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same icon handling again, for the end date.
        edt_dialogue_telecalling_filter_end_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    edt_dialogue_telecalling_filter_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.close_18, 0);
                } else {
                    edt_dialogue_telecalling_filter_end_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    edt_dialogue_telecalling_filter_end_date.setInputType(InputType.TYPE_NULL);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies each non-empty name from the restored filter into its field, and for client,
     * campaign, person and status also restores the matching id. When a name is empty, neither the
     * text nor the id is taken.
     */
    private void ApplyFilterValue() {
        if (telecallingFilterDataEntity != null) {
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getClientname())) {
                edt_dialogue_telecalling_filter_client_name.setText(telecallingFilterDataEntity.getClientname());
                client_id = telecallingFilterDataEntity.getClientid();
                // Marks the restored client as already chosen, so later edits to the text start no
                // search until the field is emptied.
                fetchClient = false;
            }
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getFollowupdate())) {
                edt_dialogue_telecalling_filter_followup_date.setText(telecallingFilterDataEntity.getFollowupdate());
            }
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getCampaignname())) {
                edt_dialogue_telecalling_filter_campaign_name.setText(telecallingFilterDataEntity.getCampaignname());
                campaign_id = telecallingFilterDataEntity.getCampaignid();
            }
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getEmployeename())) {
                edt_dialogue_telecalling_filter_person.setText(telecallingFilterDataEntity.getEmployeename());
                person_id = telecallingFilterDataEntity.getEmployeeid();
            }
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getStatusname())) {
                edt_dialogue_telecalling_filter_status.setText(telecallingFilterDataEntity.getStatusname());
                status_id = telecallingFilterDataEntity.getStatusid();
            }
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getStartdate())) {
                edt_dialogue_telecalling_filter_start_date.setText(telecallingFilterDataEntity.getStartdate());
            }
            if (!Smart.isStringNullOrEmpty(telecallingFilterDataEntity.getEnddate())) {
                edt_dialogue_telecalling_filter_end_date.setText(telecallingFilterDataEntity.getEnddate());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialogue_telecalling_filter_apply:
                if (Validate()) {
                    // The host activity must implement OnClickApplyFilter. If it doesn't, this
                    // cast throws ClassCastException.
                    OnClickApplyFilter onClickApplyFilter = (OnClickApplyFilter) getActivity();
                    // Null or empty values become "". The argument order is client name, client
                    // id, follow-up date, campaign name, campaign id, person id, person name,
                    // status name, status id, start date, end date. For person the id comes before
                    // the name, unlike the other pairs.
                    TelecallingFilterDataEntity entity = new TelecallingFilterDataEntity(
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_client_name.getText().toString()) ? "" : edt_dialogue_telecalling_filter_client_name.getText().toString(),
                            Smart.isStringNullOrEmpty(client_id) ? "" : client_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_followup_date.getText().toString()) ? "" : edt_dialogue_telecalling_filter_followup_date.getText().toString(),
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_campaign_name.getText().toString()) ? "" : edt_dialogue_telecalling_filter_campaign_name.getText().toString(),
                            Smart.isStringNullOrEmpty(campaign_id) ? "" : campaign_id,
                            Smart.isStringNullOrEmpty(person_id) ? "" : person_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_person.getText().toString()) ? "" : edt_dialogue_telecalling_filter_person.getText().toString(),
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_status.getText().toString()) ? "" : edt_dialogue_telecalling_filter_status.getText().toString(),
                            Smart.isStringNullOrEmpty(status_id) ? "" : status_id,
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_start_date.getText().toString()) ? "" : edt_dialogue_telecalling_filter_start_date.getText().toString(),
                            Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_end_date.getText().toString()) ? "" : edt_dialogue_telecalling_filter_end_date.getText().toString()
                    );
                    // The new filter is stored here and handed to the host before the dialog
                    // closes.
                    telecallingFilterDataEntity = entity;
                    onClickApplyFilter.onApplyClick(entity);
                    getDialog().dismiss();
                }
                break;

            case R.id.btn_dialogue_telecalling_filter_clear:
                // Clearing only empties the fields and ids. The dialog stays open and the host
                // learns of the empty filter only after Apply.
                ClearData();
                break;
            case R.id.btn_dialogue_telecalling_filter_close:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Start and end dates must be both filled or both empty, and the follow-up date is not
     * checked. For example, a start date with an empty end date shows "Please Enter End Date",
     * moves focus to the end field and returns false.
     */
    private boolean Validate() {
        if (!Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_start_date.getText().toString()) && Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_end_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter End Date", Toast.LENGTH_SHORT,
                    CustomToast.WARNING).show();
            edt_dialogue_telecalling_filter_end_date.requestFocus();
            return false;
        } else if (!Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_end_date.getText().toString()) && Smart.isStringNullOrEmpty(edt_dialogue_telecalling_filter_start_date.getText().toString())) {
            CustomToast.makeText(getActivity(), "Please Enter Start Date", Toast.LENGTH_SHORT,
                    CustomToast.WARNING).show();
            edt_dialogue_telecalling_filter_start_date.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Ids are reset to "" rather than null, and Apply treats both the same. Emptying the date
     * fields fires their watchers, which hide the close icons. The client watcher does the same a
     * second later and makes the field typable again.
     */
    private void ClearData() {
        edt_dialogue_telecalling_filter_client_name.setText("");
        client_id = "";
        fetchClient = true;
        edt_dialogue_telecalling_filter_campaign_name.setText("");
        campaign_id = "";
        edt_dialogue_telecalling_filter_person.setText("");
        person_id = "";
        edt_dialogue_telecalling_filter_status.setText("");
        status_id = "";
        edt_dialogue_telecalling_filter_followup_date.setText("");
        edt_dialogue_telecalling_filter_start_date.setText("");
        edt_dialogue_telecalling_filter_end_date.setText("");
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP opens a picker or popup, and returning true consumes that event. For any
        // other action a case has no break, so control falls through into the next cases, each of
        // which also tests ACTION_UP, and the method ends at return false.
        switch (view.getId()) {
            case R.id.edt_dialogue_telecalling_filter_followup_date:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Builds a string for the calendar's day, month and year and splits it on
                    // Smart.DateSeperator. The parts are then read as day, month and year in that
                    // order to preselect the picker.
                    String datestring = DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR));
                    String date = DateTimeUtils.DateSeperator(datestring.replace("-", "/"));
                    String[] sepdate = date.split(Smart.DateSeperator);

                    CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                    datePickerDialog.setTitle("Select FollowUp Date");
                    datePickerDialog.setmSelctedDate(Integer.parseInt(sepdate[0]));
                    // DatePicker months run from zero, so the one-based month from the string is
                    // lowered by one.
                    datePickerDialog.setmSelectedMonth(Integer.parseInt(sepdate[1]) - 1);
                    datePickerDialog.setmSelectedYear(Integer.parseInt(sepdate[2]));
                    // The lower bound is the field's current text parsed with the dd-MM-yyyy
                    // pattern, plus 10 ms.
                    datePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(
                            edt_dialogue_telecalling_filter_followup_date.getText().toString(),"dd-MM-yyyy") + 10);
                    datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int Year, int Month, int DayOfMonth) {
                            // The picker's zero-based month is raised by one. Slashes are changed
                            // to dashes so the text has the same separators as the dd-MM-yyyy
                            // pattern used for parsing.
                            edt_dialogue_telecalling_filter_followup_date.setText(DateTimeUtils.FormatDate(DayOfMonth, (Month + 1), Year).replace("/", "-"));
                        }
                    });
                    datePickerDialog.show(fragmentManager,"datepicker_tag_followup");
                    return true;
                }

            case R.id.edt_dialogue_telecalling_filter_start_date:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same preselection as the follow-up picker, from the calendar taken when the
                    // views were bound.
                    String datestring = DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR));
                    String date = DateTimeUtils.DateSeperator(datestring.replace("-", "/"));
                    String[] sepdate = date.split(Smart.DateSeperator);

                    CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                    datePickerDialog.setTitle("Select Start Date");
                    datePickerDialog.setmSelctedDate(Integer.parseInt(sepdate[0]));
                    datePickerDialog.setmSelectedMonth(Integer.parseInt(sepdate[1]) - 1);
                    datePickerDialog.setmSelectedYear(Integer.parseInt(sepdate[2]));
                    datePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(
                            edt_dialogue_telecalling_filter_start_date.getText().toString(),"dd-MM-yyyy") + 10);
                    datePickerDialog.show(fragmentManager,"datepicker_tag_start");
                    datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // Writes the chosen start date in the same dash-separated form.
                            edt_dialogue_telecalling_filter_start_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year).replace("/", "-"));
                        }
                    });
                    return true;
                }

            case R.id.edt_dialogue_telecalling_filter_end_date:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String datestring = DateTimeUtils.FormatDate(calendar.get(Calendar.DAY_OF_MONTH), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR));
                    String date = DateTimeUtils.DateSeperator(datestring.replace("-", "/"));
                    String[] sepdate = date.split(Smart.DateSeperator);

                    CustomDatePickerDialog datePickerDialog = new CustomDatePickerDialog();
                    datePickerDialog.setTitle("Select End Date");
                    datePickerDialog.setmSelctedDate(Integer.parseInt(sepdate[0]));
                    datePickerDialog.setmSelectedMonth(Integer.parseInt(sepdate[1]) - 1);
                    datePickerDialog.setmSelectedYear(Integer.parseInt(sepdate[2]));
                    // The end picker's lower bound is taken from the start date field, not from
                    // the end field.
                    datePickerDialog.setMinDateLong(DateTimeUtils.ConvertDateToMiliSeconds(
                            edt_dialogue_telecalling_filter_start_date.getText().toString(),"dd-MM-yyyy") + 10);
                    datePickerDialog.show(fragmentManager,"datepicker_tag_end");
                    datePickerDialog.setonDateSetListener(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            edt_dialogue_telecalling_filter_end_date.setText(DateTimeUtils.FormatDate(dayOfMonth, (monthOfYear + 1), year).replace("/", "-"));
                        }
                    });
                    return true;
                }
            case R.id.edt_dialogue_telecalling_filter_person:
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Persons come from the local TabPersonMaster table, leaving out rows whose
                    // Name is 'Select'. Each item shows the name and carries PersonID as a string.
                    ArrayList<PopUpKeyValue> list = new ArrayList<>();
                    ArrayList<TabPersonMaster> tabPersonMasterArrayList = Smart.Select("Name <> 'Select'", TabPersonMaster.class);
                    for (int i = 0; i < tabPersonMasterArrayList.size(); i++) {
                        list.add(new PopUpKeyValue(tabPersonMasterArrayList.get(i).Name, String.valueOf(tabPersonMasterArrayList.get(i).PersonID), false));
                    }

                    PopUpListWithSearch popUpCheckListWithSearch = PopUpListWithSearch.newInstance(list, "Select Person");
                    popUpCheckListWithSearch.setCancelable(true);
                    // Shown with this fragment's own fragment manager. The choice returns through
                    // onPopUpListDoneClick with tag POPUP_PERSON.
                    popUpCheckListWithSearch.show(getFragmentManager(), POPUP_PERSON);
                    return true;
                }
            case R.id.edt_dialogue_telecalling_filter_status:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The list is created in UIComponent, so in practice the branch taken depends
                    // on whether it is empty. An empty list asks the server, and the reply opens
                    // the popup.
                    if (arrayList_status == null) {
                        GetTeleCallingStatus();
                    } else if (arrayList_status.size() > 0) {
                        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList_status, "Select Status");
                        popUpCheckListWithSearch.setCancelable(true);
                        popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_STATUS);
                    } else {
                        GetTeleCallingStatus();
                    }
                    return true;
                }
            case R.id.edt_dialogue_telecalling_filter_client_name:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Results from an earlier search are reused. With none, GetClient("") requests
                    // clients with an empty search text.
                    if (array_client_list.size() > 0) {
                        PopUpListWithSearch popUpCheckListWithSearch = PopUpListWithSearch.newInstance(array_client_list, "Select Client");
                        popUpCheckListWithSearch.setCancelable(true);
                        popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_CLIENT);
                    } else {
                        GetClient("");
                    }
                    return true;
                }
            case R.id.edt_dialogue_telecalling_filter_campaign_name:
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The cached campaigns are shown when present. Otherwise the list is
                    // requested, and the reply opens the popup.
                    if (array_campaign_list.size() > 0) {
                        PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(array_campaign_list, "Select Campaign");
                        popUpCheckListWithSearch.setCancelable(true);
                        popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_CAMPAIGN);
                    } else {
                        GetCampaignList();
                    }
                    return true;
                }
        }
        // Touches on other views, and every event that isn't ACTION_UP, are left to default
        // handling.
        return false;
    }

    /** Web calls*/
    private void GetClient(String text) {
        // Sends CompanyId, searchtext and UserId as JSON. serializeNulls keeps any null value in
        // the body as null instead of dropping the key. The reply comes back to OnResponse under
        // GET_CLIENT_URL_CODE, and an exception here is only printed, so no popup appears.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("CompanyId", CompanyId);
        parameters.put("searchtext", text);
        parameters.put("UserId", UserId);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(parameters));

        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "Client/GetClient",
                    requestBody, WebURLCode.GET_CLIENT_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void GetCampaignList() {
        // The campaign request sends UserId and CompanyId. Its reply, under
        // GET_CAMPAIGN_LIST_URL_CODE, rebuilds array_campaign_list and opens the popup.
        String url = WebAPIConstants.MAIN_URL + "DumpMaster/GetCampiegnList/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("UserId", UserId);
        parameters.put("CompanyId", CompanyId);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON
                , gson.toJson(parameters));

        try {
            WebService.FetchDataProgressDialog(getActivity(), url,
                    requestBody, WebURLCode.GET_CAMPAIGN_LIST_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Requests the first page with at most 500 records, filtered by the given name, type, city,
     * area and beat. The body is built with org.json's JSONObject instead of Gson, and the current
     * user id is sent as personid.
     */
    private void GetDistributorCustomerMapData(String customername, String cityid, String areaid, String beatid, String distributortypeid) {

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("personid", UserId);
        parameters.put("companyid", CompanyId);
        parameters.put("pagenumber", "1");
        parameters.put("noofrecordsperpage", "500");
        parameters.put("beatid", beatid);
        parameters.put("distributorname", customername);
        parameters.put("distributortypeid", distributortypeid);
        parameters.put("cityid", cityid);
        parameters.put("areaid", areaid);

        JSONObject jsonObject = new JSONObject(parameters);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "IphoneDistributorCustomerMap",
                    requestBody, WebURLCode.IPHONE_DISTRIBUTOR_CUSTOMER_MAP_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void GetTeleCallingStatus() {
        // The status request sends the user id under the key PersonID, together with CompanyId.
        // Its reply arrives under GET_TELECALLING_STATUS_URL_CODE.
        String url = WebAPIConstants.MAIN_URL + "DumpMaster/GetTeleCallingStatus/DeviceType=Android";
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("PersonID", UserId);
        parameters.put("CompanyId", CompanyId);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON
                , gson.toJson(parameters));

        try {
            WebService.FetchDataProgressDialog(getActivity(), url,
                    requestBody, WebURLCode.GET_TELECALLING_STATUS_URL_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoneClick(String text, String id, String tag) {
        if (tag.equalsIgnoreCase(POPUP_STATUS)) {
            edt_dialogue_telecalling_filter_status.setText(text);
            status_id = id;
        }
        if (tag.equalsIgnoreCase(POPUP_CAMPAIGN)) {
            edt_dialogue_telecalling_filter_campaign_name.setText(text);
            campaign_id = id;
        }
    }

    @Override
    public void OnResponse(String RequestCode, String Status, String Responce) {
        // Request codes match those passed to WebService.FetchDataProgressDialog: GET_CLIENT_URL_CODE is
        // clients, GET_CAMPAIGN_LIST_URL_CODE is campaigns and GET_TELECALLING_STATUS_URL_CODE is statuses. UI changes are posted with
        // runOnUiThread so they run on the main thread whichever thread delivers this callback.
        switch (RequestCode) {
            case WebURLCode.GET_CLIENT_URL_CODE:
                // The client reply is parsed only when Status is "Success". A reply that is null
                // or the literal text "null" is shown as an error toast. The clients are read from
                // the string under the "Client" key, and a value of "null" there counts as no
                // clients.
                if ("Success".equals(Status)) {
                    try {
                        if (Responce != null && !Responce.equalsIgnoreCase("null")) {
                            if (Responce.length() > 0) {
                                JSONObject Jobject = new JSONObject(Responce);
                                Gson gson = Smart.GetGSON();
                                String jsonarray = Jobject.getString("Client");
                                if (jsonarray != null && !jsonarray.equalsIgnoreCase("null")) {
                                    ClientEntity[] clientEntity = gson.fromJson(jsonarray, ClientEntity[].class);
                                    final ArrayList<ClientEntity> arr_client = new ArrayList<>(Arrays.asList(clientEntity));
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each search replaces the cached list. With no
                                            // matches the list stays empty, so the next tap on the
                                            // field searches again.
                                            array_client_list.clear();
                                            if (arr_client.size() > 0) {
                                                for (int i = 0; i < arr_client.size(); i++) {
                                                    array_client_list.add(new PopUpKeyValue(arr_client.get(i).getClientName(), arr_client.get(i).getClientAddress(), arr_client.get(i).getContactNum(), arr_client.get(i).getClientID(), false));
                                                }
                                                // The popup is opened with the text currently in the
                                                // field, alongside the list.
                                                PopUpListWithSearch popUpCheckListWithSearch = PopUpListWithSearch.newInstance(array_client_list, "Select Client", edt_dialogue_telecalling_filter_client_name.getText().toString());
                                                popUpCheckListWithSearch.setCancelable(true);
                                                popUpCheckListWithSearch.show(getActivity().getFragmentManager(), POPUP_CLIENT);
                                            } else {

                                                CustomToast.makeText(getActivity(), "No Such Client Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();

                                            }
                                        }
                                    });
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
                                    CustomToast.makeText(getActivity(), Responce, Toast.LENGTH_LONG, CustomToast.ERROR).show();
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
                            CustomToast.makeText(getActivity(), Responce, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        }
                    });
                }
                break;

            case WebURLCode.GET_CAMPAIGN_LIST_URL_CODE:

                // An empty reply is ignored. Otherwise parsing runs on the UI thread, and when
                // statuscode is false nothing is shown and the cached list is left unchanged.
                if (!Smart.isStringNullOrEmpty(Responce)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetCampiegnListEntity CampiegnListEntity = Smart.GetGSON().fromJson(Responce, GetCampiegnListEntity.class);
                            if (CampiegnListEntity.statuscode) {
                                // The single parsed entity is wrapped in a list, so arr_ret.get(0)
                                // is that same entity and its data list supplies the campaigns.
                                final ArrayList<GetCampiegnListEntity> arr_ret = new ArrayList<>(Arrays.asList(CampiegnListEntity));

                                array_campaign_list.clear();
                                for (int i = 0; i < arr_ret.get(0).getArr_data().size(); i++) {
                                    array_campaign_list.add(new PopUpKeyValue(arr_ret.get(0).getArr_data().get(i).getCampaignname(), arr_ret.get(0).getArr_data().get(i).getCampaignid(), false));
                                }

                                // Pre-check the campaigns already entered in the field
                                if (array_campaign_list != null) {
                                    String[] campName = null;
                                    if (edt_dialogue_telecalling_filter_campaign_name.length() > 0)
                                        campName = edt_dialogue_telecalling_filter_campaign_name.getText().toString().split(",");

                                    if (campName != null && campName.length > 0) {
                                        for (int k = 0; k < campName.length; k++) {
                                            for (int l = 0; l < array_campaign_list.size(); l++) {
                                                // Each comma-separated part must equal an item's
                                                // display text, ignoring case, to be checked. A
                                                // space after a comma stays in the part: with field
                                                // text "Alpha, Beta", " Beta" does not match an item
                                                // named "Beta".
                                                if (campName[k].equalsIgnoreCase(array_campaign_list.get(l).getDisplayMember())) {
                                                    array_campaign_list.get(l).setChecked(true);
                                                }
                                            }
                                        }
                                    }
                                }
                                PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(array_campaign_list, "Select " + "Campaign");
                                popUpCheckListWithSearch.setCancelable(true);
                                // Shown with this fragment's own manager. The selection returns
                                // through onDoneClick with tag POPUP_CAMPAIGN.
                                popUpCheckListWithSearch.show(getFragmentManager(), POPUP_CAMPAIGN);
                            }
                        }
                    });
                }
                break;
            case WebURLCode.GET_TELECALLING_STATUS_URL_CODE:
                if (!Smart.isStringNullOrEmpty(Responce)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetTeleCallingStatusEntity getTeleCallingStatusEntity = Smart.GetGSON().fromJson(Responce, GetTeleCallingStatusEntity.class);
                            // Statuses are used only when statuscode is true and the data list is
                            // non-empty. Items are added to whatever arrayList_status holds. The
                            // touch handler requests statuses only while that list is empty, so a
                            // fetch from there fills an empty list.
                            if (getTeleCallingStatusEntity.statuscode && getTeleCallingStatusEntity.getArr_data() != null && getTeleCallingStatusEntity.getArr_data().size() > 0) {
                                for (int i = 0; i < getTeleCallingStatusEntity.getArr_data().size(); i++) {
                                    arrayList_status.add(new PopUpKeyValue(getTeleCallingStatusEntity.getArr_data().get(i).getStatus(), getTeleCallingStatusEntity.getArr_data().get(i).getStatusid(), false));
                                }

                                // Pre-check the statuses already entered in the field
                                if (arrayList_status != null) {
                                    String[] stus = null;
                                    if (edt_dialogue_telecalling_filter_status.length() > 0)
                                        stus = edt_dialogue_telecalling_filter_status.getText().toString().split(",");

                                    // Items whose text equals a comma-separated part of the status
                                    // field, ignoring case, start out checked, following the same
                                    // matching rule as for campaigns.
                                    if (stus != null && stus.length > 0) {
                                        for (int k = 0; k < stus.length; k++) {
                                            for (int l = 0; l < arrayList_status.size(); l++) {
                                                if (stus[k].equalsIgnoreCase(arrayList_status.get(l).getDisplayMember())) {
                                                    arrayList_status.get(l).setChecked(true);
                                                }
                                            }
                                        }
                                    }
                                }

                                PopUpCheckListWithSearch popUpCheckListWithSearch = PopUpCheckListWithSearch.newInstance(arrayList_status, "Select Status");
                                popUpCheckListWithSearch.setCancelable(true);
                                popUpCheckListWithSearch.show(getFragmentManager(), POPUP_STATUS);

                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onPopUpListDoneClick(String text, String id, String tag) {
        if (tag.equalsIgnoreCase(POPUP_PERSON)) {
            edt_dialogue_telecalling_filter_person.setText(text);
            person_id = id;
        }
        if (tag.equalsIgnoreCase(POPUP_CLIENT)) {

            edt_dialogue_telecalling_filter_client_name.setText(text);
            client_id = id;
            // Puts the cursor after the chosen name. TYPE_NULL then locks the field, and clearing
            // fetchClient means that when the watcher's delayed task runs for this setText, it
            // shows the icon but starts no search.
            edt_dialogue_telecalling_filter_client_name.setSelection(edt_dialogue_telecalling_filter_client_name.length());
            edt_dialogue_telecalling_filter_client_name.setInputType(InputType.TYPE_NULL);
            fetchClient = false;
        }
    }

    @Override
    public void onClick(DrawablePosition target, EditText editText) {
        switch (editText.getId()){
            case R.id.edt_dialogue_telecalling_filter_start_date:
                if ((target == DrawablePosition.RIGHT)) {
                    edt_dialogue_telecalling_filter_start_date.setText("");
                }
                break;
            case R.id.edt_dialogue_telecalling_filter_end_date:
                if ((target == DrawablePosition.RIGHT)) {
                    edt_dialogue_telecalling_filter_end_date.setText("");
                }
                break;
            case R.id.edt_dialogue_telecalling_filter_followup_date:
                if ((target == DrawablePosition.RIGHT)) {
                    edt_dialogue_telecalling_filter_followup_date.setText("");
                }
                break;
            case R.id.edt_dialogue_telecalling_filter_client_name:
                if ((target == DrawablePosition.RIGHT)) {
                    edt_dialogue_telecalling_filter_client_name.setText("");
                    client_id = "";
                    fetchClient = true;
                }
                break;

        }
    }

    /**
     * Interfaces
     */
    public interface OnClickApplyFilter {
        /**
         * Called with the new filter on Apply, before the dialog is dismissed. Every string in it
         * is non-null, with "" for an unset value.
         */
        void onApplyClick(TelecallingFilterDataEntity telecallingFilterDataEntity);
    }
}
