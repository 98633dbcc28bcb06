/*
 * Lets the user add one time slot to a tour plan, or view an existing one, by choosing a start and
 * end time, a visit type, a visit found through a server search and, for lead visits, an item. The
 * values from newInstance are read back by init, and UIComponent then binds the views and either
 * prefills them from a WeekViewEvent through SetData or looks up the visit type name in the local
 * TabVisitTypeMaster table. Visit search, lead item list and save requests go out through
 * WebService, and OnResponse handles their replies by transaction code, opening
 * PopUpListWithSearch lists. Picks from those lists come back through onPopUpListDoneClick into
 * the selected id fields. A successful save sets RESULT_OK and dismisses the dialog.
 */
package app.welralor.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.welralor.DateTimeControls.CustomTimePickerDialog;
import app.welralor.DateTimeControls.DateTimeUtils;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabVisitTypeMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.GetLeadItemParentDataEntity;
import app.welralor.entities.PlanningListEntity;
import app.welralor.entities.SaveTourPlanEntity;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;
import app.welralor.scheduler.WeekViewEvent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Acts as its own click listener, web response handler and popup list listener, so one instance
 * routes clicks through onClick, server replies through OnResponse and list picks through
 * onPopUpListDoneClick.
 */
public class BriefTourPlanningDialog extends DialogFragmentResultable implements View.OnClickListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    private static final String TAG = "BriefTourPlanningDialog";
    /**
     * The three popup tags are passed to show() when a list opens and compared case-insensitively
     * in onPopUpListDoneClick to tell which list a pick came from.
     */
    private static final String POPUP_SELECT_VISIT = "selectvisit";
    private static final String POPUP_SELECT_VISIT_ITEM = "selectvisititem";
    private static final String POPUP_VISIT_TYPE = "visittype";
    private final String START_TIME_PICKER_TAG = "start_time";
    private final String END_TIME_PICKER_TAG = "end_time";
    public FragmentManager fragmentManager;
    private LinearLayout llStartDate, llEndDate;
    private TextView tvStartDate, tvEndDate, tvLblSelectVisit;
    private TextView tvVisitType;
    private RelativeLayout rvVisitType, rvSelectVisitItem;
    private EditText edtSelectVisit, edtSelectVisitItem;
    private ImageView btnClose;
    private ImageView btnAddVisit;
    private Button btnclear_item, btnclear_select_item;
    /**
     * Epoch milliseconds from the arguments, defaulting to 0. StartTime seeds the start picker's
     * calendar and supplies the saved date, while later time choices are kept only in the label
     * text.
     */
    private Long StartTime, EndTime;
    /**
     * All ids are held as strings in the form the server receives them. An empty visittypeid or
     * selectedvisitid fails Validate, and nothing here changes TourPlanDetailId from the "0" that
     * init sets.
     */
    private String TourPlanDetailId, visittypeid, TourPlanDate, UserId, CompanyId, selectedvisitid, selectedvisititemid;
    /**
     * Results of the last successful visit search. The clear button resets it to empty, and the
     * edtSelectVisit case in onClick reopens the list only while it is non-empty.
     */
    private ArrayList<PlanningListEntity.Data> arr_visitlist;

    /**
     * Lead items from the last successful item list reply, turned into popup entries keyed by each
     * item's id as a string.
     */
    private ArrayList<GetLeadItemParentDataEntity.Data> arr_visitlistitem;
    /**
     * Spinner created anew by each GetVisitData call. The search reply paths dismiss it, and the
     * save error path dismisses it only if a search has ever created one.
     */
    private ProgressDialog progressDialog;
    /**
     * "I" after init, and "U" once SetData has prefilled an existing event.
     */
    private String Mode;
    /**
     * Gate for the typed search: while it is false, reaching three characters starts no new
     * request. GetVisitData and GetLeadItemList clear it, and the reply handlers, the delete key
     * and the clear button set it again.
     */
    private Boolean fetchVisitList = true;

    private WeekViewEvent event;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, and all
     * input arrives through the arguments Bundle instead.
     */
    public BriefTourPlanningDialog() {

    }

    /**
     * Packs the slot times, the event to show (null for a new slot), the plan date and the visit
     * type id into the arguments. init reads them back under the same keys, with the key
     * "visittype" holding the id.
     */
    public static BriefTourPlanningDialog newInstance(long start_date, long end_date, WeekViewEvent weekViewEvent, String TourPlanDate, String visittypeid) {
        BriefTourPlanningDialog f = new BriefTourPlanningDialog();
        Bundle args = new Bundle();
        args.putLong("start_date", start_date);
        args.putLong("end_date", end_date);
        args.putString(Constants.TourPlanDate, TourPlanDate);
        args.putParcelable("weekview_event", weekViewEvent);

        args.putString("visittype", visittypeid);
        f.setArguments(args);
        return f;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, so this is done
        // while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.popup_brief_tour_planning, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transparent window background lets the inflated layout draw its own background
        // without the default dialog frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init has to run first, because UIComponent formats StartTime and EndTime and reads event
        // and visittypeid, all of which init fills.
        init();
        UIComponent(view);
    }

    private void init() {
        SharedPrefManager spUtill = new SharedPrefManager(getActivity());
        // Both ids fall back to "0" when the preference is missing, and they are sent as-is in
        // every request.
        UserId = spUtill.GetSPDataString("SP_UserID", "0");
        CompanyId = spUtill.GetSPDataString("SP_CompanyID", "0");
        visittypeid = "";
        selectedvisitid = "";
        selectedvisititemid = "";
        TourPlanDetailId = "0";
        // When the key is absent the default is 0 milliseconds, which UIComponent still formats
        // into the time labels.
        StartTime = getArguments().getLong("start_date", 0);
        EndTime = getArguments().getLong("end_date", 0);
        TourPlanDate = getArguments().getString(Constants.TourPlanDate, "");
        // The default "0" is not an empty string, so Validate accepts it as a chosen visit type.
        visittypeid = getArguments().getString("visittype", "0");
        // A null event means a new slot. A non-null event makes UIComponent call SetData instead
        // of looking up the visit type by id.
        event = getArguments().getParcelable("weekview_event");
        arr_visitlist = new ArrayList<>();
        Mode = "I";

    }

    /**
     * Binds the views, writes both times as "hh:mm a" labels, wires the listeners, and then fills
     * in the visit type from the event or from the local table.
     */
    private void UIComponent(View view) {
        llStartDate = view.findViewById(R.id.pbtp_llStartDate);
        tvStartDate = view.findViewById(R.id.pbtp_tvStartDate);

        llEndDate = view.findViewById(R.id.pbtp_llEndDate);
        tvEndDate = view.findViewById(R.id.pbtp_tvEndDate);

        tvVisitType = view.findViewById(R.id.pbtp_tvVisitType);
        rvVisitType = view.findViewById(R.id.pbtp_rvVisitType);

        rvSelectVisitItem = view.findViewById(R.id.pbtp_rvSelectVisitItem);
        edtSelectVisit = view.findViewById(R.id.pbtp_edtSelectVisit);

        edtSelectVisitItem = view.findViewById(R.id.pbtp_edtSelectVisitItem);

        btnclear_item = view.findViewById(R.id.pbtp_btnclear_item);
        btnclear_select_item = view.findViewById(R.id.pbtp_btnclear_select_item);
        btnAddVisit = view.findViewById(R.id.pbtp_btnAddVisit);
        btnClose = view.findViewById(R.id.pbtp_btnClose);
        tvLblSelectVisit = view.findViewById(R.id.pbtp_itvLblSelectVisit);

        // From here on the labels hold the working times. Both pickers parse them back with
        // ConvertTimeTo24Hour, and the save sends them as text.
        tvStartDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(StartTime, "hh:mm a"));
        tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(EndTime, "hh:mm a"));

        // TYPE_NULL keeps the soft keyboard from editing the item field, so it is filled only from
        // the item popup.
        edtSelectVisitItem.setInputType(InputType.TYPE_NULL);
        // The whole item row opens the lead item list, not just the edit text inside it.
        rvSelectVisitItem.setOnClickListener(this);
        btnclear_select_item.setOnClickListener(this);
        btnclear_item.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        rvVisitType.setOnClickListener(this);
        btnAddVisit.setOnClickListener(this);
        btnClose.setOnClickListener(this);


        // Delete selects the whole visit text and re-arms the search, so the next characters typed
        // replace the name and reaching three can search again. Returning false leaves the key to
        // the default handling.
        edtSelectVisit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_DEL) {
                    edtSelectVisit.setSelection(0, edtSelectVisit.getText().length());

                    fetchVisitList = true;
                }
                return false;
            }
        });

        edtSelectVisit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Search the server once exactly three characters have been typed
                if (charSequence.length() == 3) {
                    // For example, typing "abc" searches with "abc". A fourth character gives
                    // length 4 and starts nothing, so changing the search means getting back to
                    // exactly three characters.
                    if (fetchVisitList)
                        GetVisitData(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // With no event, the visit type id from the arguments is looked up locally to show its
        // name and to decide whether the lead item row is visible.
        if (event != null)
            SetData(event);
        else {
            // The id is placed inside quotes in the condition, so id "3" gives VisitTypeId='3'.
            String WhereCon = "VisitTypeId='" + visittypeid + "'";
            ArrayList<TabVisitTypeMaster> arr_visittype = Smart.SelectDistinct(WhereCon, "Srno", "VisitTypeId", TabVisitTypeMaster.class);

            // When no row matches, the labels keep their layout text and the item row keeps its
            // layout visibility.
            if (arr_visittype.size() > 0) {
                tvVisitType.setText(arr_visittype.get(0).getVisitTypeName());

                tvLblSelectVisit.setText("Select " + arr_visittype.get(0).getVisitTypeName());
                // Only a type whose trimmed name equals "lead" in any letter case shows the item
                // row; every other matched type hides it.
                if (arr_visittype.get(0).getVisitTypeName().trim().equalsIgnoreCase("lead"))
                    rvSelectVisitItem.setVisibility(View.VISIBLE);
                else
                    rvSelectVisitItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefills the times, type, visit and ids from an existing event and locks the visit type row
     * and the visit field against changes.
     */
    private void SetData(WeekViewEvent event) {
        tvStartDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(event.getStartTime().getTimeInMillis(), "hh:mm a"));
        tvEndDate.setText(DateTimeUtils.ConvertMiliSecondsToDate(event.getEndTime().getTimeInMillis(), "hh:mm a"));

        tvVisitType.setText(event.getTaskTypeName());

        visittypeid = String.valueOf(event.getTaskTypeId());

        edtSelectVisit.setText(event.getName());
        selectedvisitid = String.valueOf(event.getId());
        selectedvisititemid = String.valueOf(event.getId());

        Mode = "U";

        // With these disabled, the type popup and the typed search cannot start for an event that
        // is being shown.
        rvVisitType.setEnabled(false);
        edtSelectVisit.setEnabled(false);
    }

    /**
     * Dispatches on view id. Each case opens its own picker or popup, resets a selection, or posts
     * a request.
     */
    @Override
    public void onClick(View view) {

        ArrayList<TabVisitTypeMaster> arr_visittype;
        switch (view.getId()) {
            case R.id.pbtp_llStartDate:

                // Seeding the calendar with StartTime means the chosen hour and minute keep
                // StartTime's date when compared against now.
                Calendar mycal = Calendar.getInstance();
                mycal.setTimeInMillis(StartTime);

                String dbstartdato = tvStartDate.getText().toString();
                // The picker starts from the label's time. A 24-hour result such as "14:30" splits
                // into hour 14 and minute 30.
                String[] time = DateTimeUtils.ConvertTimeTo24Hour(dbstartdato).split(":");
                CustomTimePickerDialog.RangeTimePickerDialog timePickerDialog = new CustomTimePickerDialog.RangeTimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // mycal is captured by the listener and changed in place, so every
                                // pick in this picker keeps StartTime's date.
                                mycal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                mycal.set(Calendar.MINUTE, minute);
                                // Only a time later than now updates the labels; an earlier time
                                // shows an error toast and leaves both labels unchanged.
                                if (mycal.getTimeInMillis() > Calendar.getInstance().getTimeInMillis()) {
                                    tvStartDate.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));

                                    // End time defaults to ten minutes after the start time
                                    if (minute < 50)
                                        tvEndDate.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute + 10));
                                    else
                                        tvEndDate.setText(DateTimeUtils.Time12HoursFormat(hourOfDay + 1, minute - 50));
                                } else {
                                    CustomToast.makeText(getActivity(), "You Can't Create Planning In Past Time.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }

                            }
                        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), false);
                timePickerDialog.show();

                break;
            case R.id.pbtp_llEndDate:

                // The end picker opens at the current end label, while its lower bound is computed
                // from the start label below.
                String EnddbstartDate = tvEndDate.getText().toString();
                String[] endtime = DateTimeUtils.ConvertTimeTo24Hour(EnddbstartDate).split(":");

                String StartTimeText = tvStartDate.getText().toString();
                String[] starttime = DateTimeUtils.ConvertTimeTo24Hour(StartTimeText).split(":");
                CustomTimePickerDialog.RangeTimePickerDialog endtimePickerDialog = new CustomTimePickerDialog.RangeTimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // This listener writes whatever time it receives straight into the
                                // end label, with no check of its own.
                                tvEndDate.setText(DateTimeUtils.Time12HoursFormat(hourOfDay, minute));
                            }
                        }, Integer.parseInt(endtime[0]), Integer.parseInt(endtime[1]), false);
                // Earliest allowed end time is ten minutes after the start time
                int minhour = Integer.parseInt(starttime[0]);
                int minMinute = Integer.parseInt(starttime[1]);
                // For example, a start of 14:45 gives a minimum of 14:55, and a start of 14:52
                // rolls over to 15:02.
                if (minMinute < 50)
                    minMinute = minMinute + 10;
                else {
                    minhour = minhour + 1;
                    minMinute = minMinute - 50;
                }

                endtimePickerDialog.setMin(minhour, minMinute);

                endtimePickerDialog.show();
                break;
            case R.id.pbtp_rvVisitType:
                // Only visit types with an empty Issystem and ShowInCheckInMenu 'False' are
                // offered in the popup.
                String WhereCon = "Issystem='' and  ShowInCheckInMenu='False'";
                arr_visittype = Smart.SelectDistinct(WhereCon, "Srno", "VisitTypeId", TabVisitTypeMaster.class);

                ArrayList<PopUpKeyValue> arr_PopUpKeyValuevisittype = new ArrayList<>();
                // If the query returns null, no popup opens.
                if (arr_visittype != null) {

                    // The leading "Select" entry has the key "0". onPopUpListDoneClick ignores
                    // that key, so picking it keeps the current visit type.
                    arr_PopUpKeyValuevisittype.add(new

                            PopUpKeyValue("Select", "0", false));

                    // Each type's name is shown, and its VisitTypeId becomes the key that
                    // onPopUpListDoneClick stores in visittypeid.
                    for (int i = 0; i < arr_visittype.size(); i++)
                        arr_PopUpKeyValuevisittype.add(new

                                PopUpKeyValue(arr_visittype.get(i).getVisitTypeName(), arr_visittype.get(i).getVisitTypeId(), false));

                    PopUpListWithSearch spl = PopUpListWithSearch.newInstance(arr_PopUpKeyValuevisittype, "Select Visit Type");
                    spl.setCancelable(true);
                    spl.show(getFragmentManager(), POPUP_VISIT_TYPE);
                }

                break;
            case R.id.pbtp_edtSelectVisit:

                // Reopens the results of the last search without a new request. Nothing happens
                // when no search has returned results.
                if (arr_visitlist.size() > 0) {

                    ArrayList<PopUpKeyValue> arr_visitlistPopUp = new ArrayList<>();
                    for (int i = 0; i < arr_visitlist.size(); i++)
                        arr_visitlistPopUp.add(new PopUpKeyValue(arr_visitlist.get(i).getValue(), arr_visitlist.get(i).getId()));

                    PopUpListWithSearch spl = PopUpListWithSearch.newInstance(arr_visitlistPopUp, "", edtSelectVisit.getText().toString());
                    spl.setCancelable(true);
                    spl.show(getFragmentManager(), POPUP_SELECT_VISIT);
                }

                break;
            case R.id.pbtp_rvSelectVisitItem:

                // The item request uses the current selectedvisitid, and the popup opens only when
                // the reply arrives in OnResponse.
                GetLeadItemList();


                break;
            case R.id.pbtp_btnclear_select_item:
                // An empty text is shorter than three characters, so the watcher starts no search.
                // Typing is allowed again because a visit pick sets TYPE_NULL.
                edtSelectVisit.setText("");
                btnclear_select_item.setVisibility(View.GONE);
                selectedvisitid = "";
                arr_visitlist = new ArrayList<>();
                fetchVisitList = true;
                edtSelectVisit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                break;

            case R.id.pbtp_btnclear_item:
                // Only the item is dropped; the lead row stays visible and the chosen visit is
                // kept.
                edtSelectVisitItem.setText("");
                btnclear_item.setVisibility(View.GONE);
                selectedvisititemid = "";
                break;
            case R.id.pbtp_btnAddVisit:
                // The save request takes its date from StartTime and both times from the "hh:mm a"
                // label text, so the pickers only need to update the labels. TourPlanDetailId
                // stays "0" from init and the reply comes back as transaction SAVE_TOUR_PLAN_URL_CODE.
                if (Validate()) {
                    // The request carries a one-element list. Apart from the id, date, user,
                    // company, visit type, visit, times and item, every value is a fixed "0", "",
                    // false or literal.
                    ArrayList<SaveTourPlanEntity.Data> arrsaveTourPlan = new ArrayList<>();
                    arrsaveTourPlan.add(new SaveTourPlanEntity.Data(
                            TourPlanDetailId,
                            DateTimeUtils.ConvertMiliSecondsToDate(StartTime, "yyyy-MM-dd"),
                            "0",
                            "0",
                            "0",
                            UserId,
                            CompanyId,
                            "0",
                            "0",
                            "",
                            false,
                            "0",
                            "",
                            visittypeid,
                            selectedvisitid,
                            "",
                            "Android",
                            tvStartDate.getText().toString(),
                            tvEndDate.getText().toString(),
                            "",
                            false,
                            selectedvisititemid,
                            "I",
                            ""
                    ));

                    SaveTourPlanEntity saveTourPlanEntity = new SaveTourPlanEntity(arrsaveTourPlan);

                    // serializeNulls writes null fields as explicit JSON nulls. The same
                    // pretty-printed JSON is both logged and sent as the body.
                    final GsonBuilder builder = new GsonBuilder().serializeNulls();

                    builder.setPrettyPrinting();
                    Gson gson = builder.create();

                    LogUtils.printVerbose(TAG, "BriefTourPlanningDialog--" + gson.toJson(saveTourPlanEntity));

                    RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, gson.toJson(saveTourPlanEntity));

                    try {
                        // If posting throws IOException, the error is only printed and the dialog
                        // stays open with no message.
                        WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "SaveTourPlan/SaveTourPlan", requestBody, WebURLCode.SAVE_TOUR_PLAN_URL_CODE, "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.pbtp_btnClose:
                // Closes without calling setResult; only a successful save reply calls
                // setResult(RESULT_OK).
                getDialog().dismiss();
                break;

        }
    }

    /**
     * Checks the visit type and then the visit, stopping at the first failure with a warning
     * toast. Times and item are not checked here.
     */
    private Boolean Validate() {
        if (TextUtils.isEmpty(visittypeid)) {
            CustomToast.makeText(getActivity(), "Please Select Visit Type.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            return false;
        }
        if (TextUtils.isEmpty(selectedvisitid)) {
            CustomToast.makeText(getActivity(), "Please Select " + edtSelectVisit.getText().toString(), Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            edtSelectVisit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Searches visits of the current visit type for the typed text. State, city and area are sent
     * as "0". The spinner cannot be cancelled by the user, so every GET_PLANNING_LIST_FROM_TYPE_URL_CODE response path dismisses
     * it.
     */
    private void GetVisitData(String searchText) {

        Map<String, String> map = new HashMap<>();
        // The request sends the company, person, visit type and typed text, with the location
        // filters fixed.
        map.put("companyid",
                CompanyId);
        map.put("personid",
                UserId);
        map.put("typeid",
                visittypeid);
        map.put("searchtext",
                searchText);
        map.put("StateId", "0");
        map.put("CityId", "0");
        map.put("AreaId",
                "0");

        // JSONObject over the map gives a flat object whose values are all strings.
        JSONObject jsonObject = new JSONObject(map);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {
            // Each call makes a new spinner and replaces the reference, so the reply handlers
            // dismiss only the latest one.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "TourPlanListData/GetListFromType/DeviceType=Android", requestBody, WebURLCode.GET_PLANNING_LIST_FROM_TYPE_URL_CODE);
            // The flag is cleared only after FetchData returns without throwing, so no second
            // search starts until a reply handler sets it back.
            fetchVisitList = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the items for the chosen visit, sent as parentid with parent type "L". If no visit is
     * chosen, parentid is an empty string. The reply arrives as transaction GET_LEAD_PARENT_DATA_URL_CODE.
     */
    private void GetLeadItemList() {
        Map<String, String> map = new HashMap<>();
        map.put("parentid",
                selectedvisitid);
        map.put("userid",
                UserId);
        map.put(WebAPIConstants.PARENT_TYPE,
                "L");
        map.put(WebAPIConstants.TYPE_DATA, "item");

        JSONObject jsonObject = new JSONObject(map);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());

        try {

            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "DynamicForm/GetParentData/DeviceType=Android", requestBody, WebURLCode.GET_LEAD_PARENT_DATA_URL_CODE);
            // The item reply sets the flag back at the start of its handler, whatever the reply
            // contains.
            fetchVisitList = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests are told apart by TranType: GET_PLANNING_LIST_FROM_TYPE_URL_CODE is the visit search, GET_LEAD_PARENT_DATA_URL_CODE the lead item list and
     * SAVE_TOUR_PLAN_URL_CODE the save. UI work is posted with runOnUiThread because this callback may arrive off
     * the main thread. Only the GET_PLANNING_LIST_FROM_TYPE_URL_CODE path dismisses the local progressDialog.
     */
    @Override
    public void OnResponse(String TranType, String responseType, final String response) {
        // The search, item and save handlers are separate checks, and each runs only when TranType
        // matches its code.
        if (TranType == WebURLCode.GET_PLANNING_LIST_FROM_TYPE_URL_CODE) {
            if (responseType == "Success") {
                try {
                    // An empty reply body shows the server error toast and re-arms the search.
                    if (response.length() > 0) {
                        // The reply is parsed on the callback thread, and only the UI updates are
                        // posted to the main thread.
                        final PlanningListEntity planningListEntity = Smart.GetGSON().fromJson(response, PlanningListEntity.class);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A true statuscode stores the results, opens the visit popup with
                                // the typed text, and shows the clear button. Otherwise the
                                // server's error message is shown.
                                if (planningListEntity.statuscode == true) {
                                    ArrayList<PlanningListEntity> arrWcRoute = new ArrayList<>(Arrays.asList(planningListEntity));

                                    // Arrays.asList wraps the single parsed entity, so get(0) is
                                    // planningListEntity itself and arr_visitlist becomes its
                                    // arr_data.
                                    arr_visitlist = arrWcRoute.get(0).arr_data;

                                    progressDialog.dismiss();

                                    ArrayList<PopUpKeyValue> arr_visitlistPopUp = new ArrayList<>();
                                    for (int i = 0; i < arr_visitlist.size(); i++)
                                        arr_visitlistPopUp.add(new PopUpKeyValue(arr_visitlist.get(i).getValue(), arr_visitlist.get(i).getId()));

                                    PopUpListWithSearch spl = PopUpListWithSearch.newInstance(arr_visitlistPopUp, "", edtSelectVisit.getText().toString());
                                    spl.setCancelable(true);
                                    spl.show(getFragmentManager(), POPUP_SELECT_VISIT);

                                    btnclear_select_item.setVisibility(View.VISIBLE);
                                } else {
                                    progressDialog.dismiss();
                                    CustomToast.makeText(getActivity(), planningListEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        // These lines run on the callback thread right after the runnable is
                        // posted, so they may run before it does; the runnable dismisses the
                        // spinner again.
                        fetchVisitList = true;
                        progressDialog.dismiss();
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                progressDialog.dismiss();
                                fetchVisitList = true;
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            progressDialog.dismiss();
                            fetchVisitList = true;
                        }
                    });
                }
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The non-success path checks isShowing before dismissing and shows the
                        // raw response text as the error message.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        fetchVisitList = true;
                    }
                });
            }
        }
        // Each later handler has its own try, so a parse error in the item reply shows a server
        // error and does not reach the save handling.
        try {
            if (TranType == WebURLCode.GET_LEAD_PARENT_DATA_URL_CODE) {
                fetchVisitList = true;
                // An empty item reply shows nothing and opens no popup.
                if (response.length() > 0) {

                    final GetLeadItemParentDataEntity getLeadItemParentDataEntity = Smart.GetGSON().fromJson(response, GetLeadItemParentDataEntity.class);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (getLeadItemParentDataEntity.statuscode == true) {
                                ArrayList<GetLeadItemParentDataEntity> arrLeadItemList = new ArrayList<>(Arrays.asList(getLeadItemParentDataEntity));

                                // Same single-entity wrapping as the search reply; the items come
                                // from the parsed entity's arr_data.
                                arr_visitlistitem = arrLeadItemList.get(0).arr_data;

                                ArrayList<PopUpKeyValue> arr_visitlistitempopup = new ArrayList<>();
                                for (int i = 0; i < arr_visitlistitem.size(); i++)
                                    arr_visitlistitempopup.add(new PopUpKeyValue(arr_visitlistitem.get(i).getName(), String.valueOf(arr_visitlistitem.get(i).getId())));

                                // No preset text is passed, unlike the visit popup, which gets the
                                // typed text.
                                PopUpListWithSearch spl = PopUpListWithSearch.newInstance(arr_visitlistitempopup, "");
                                spl.setCancelable(true);
                                spl.show(getFragmentManager(), POPUP_SELECT_VISIT_ITEM);
                                // The clear-item button appears as soon as the list opens, before
                                // any item is picked.
                                btnclear_item.setVisibility(View.VISIBLE);

                            } else {
                                CustomToast.makeText(getActivity(), getLeadItemParentDataEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (final Exception ex) {

            ex.printStackTrace();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(getActivity(), getString(R.string.SERVER_ERROR), Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
            });
        }
        try {
            if (TranType == WebURLCode.SAVE_TOUR_PLAN_URL_CODE) {
                // An empty save reply shows nothing and leaves the dialog open.
                if (response.length() > 0) {

                    final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On success the visit field's input type is restored, RESULT_OK is
                            // set and the dialog closes. On failure the server message is shown
                            // and the dialog stays open for another try.
                            if (baseEntity.statuscode == true) {
                                CustomToast.makeText(getActivity(), "Planning Saved Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                edtSelectVisit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                                setResult(Activity.RESULT_OK);
                                getDialog().dismiss();
                            } else {
                                CustomToast.makeText(getActivity(), baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        }
                    });
                }
            }
        } catch (final Exception ex) {
            // The null check covers the case where no search has run yet, because only
            // GetVisitData creates the spinner.
            if (progressDialog != null)
                progressDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Routes a pick by popup tag. An empty key changes nothing for any of the three lists.
     */
    @Override
    public void onPopUpListDoneClick(String text, String Key, String Tag) {
        if (Tag.equalsIgnoreCase(POPUP_SELECT_VISIT)) {
            if (Key.length() > 0) {
                edtSelectVisit.setText(text);
                selectedvisitid = Key;
                btnclear_select_item.setVisibility(View.VISIBLE);
                // TYPE_NULL stops further typing, so the shown name cannot drift from
                // selectedvisitid until the clear button restores input.
                edtSelectVisit.setInputType(InputType.TYPE_NULL);
            }
        }

        if (Tag.equalsIgnoreCase(POPUP_SELECT_VISIT_ITEM)) {
            if (Key.length() > 0) {
                edtSelectVisitItem.setText(text);
                selectedvisititemid = Key;
                btnclear_item.setVisibility(View.VISIBLE);
            }
        }

        if (Tag.equalsIgnoreCase(POPUP_VISIT_TYPE)) {
            // The "Select" entry's key "0" is ignored here, so picking it keeps the current visit
            // type.
            if (Key.length() > 0 && !Key.equals("0")) {

                // A chosen visit belongs to the old type, so switching types drops it. For
                // example, with type "3" and a visit chosen, picking "3" again keeps the visit and
                // picking "5" clears it.
                if (!visittypeid.equals(Key)) {
                    edtSelectVisit.setText("");
                    selectedvisitid = "";
                    btnclear_select_item.setVisibility(View.GONE);
                }

                tvVisitType.setText(text);
                visittypeid = Key;
                // Re-enables the visit field, which SetData disables for an existing event.
                edtSelectVisit.setEnabled(true);

            }
        }

    }

    /**
     * Declares a callback that receives the selected task ids, start date, start and end times,
     * plan id, task and mode, all as strings.
     */
    public interface OnAddPlanningListener {
        void OnAdd(String selectedtaskids, String StartDate, String StartTime, String EndTime, String TourPlanId, String Task, String Mode);
    }
}
