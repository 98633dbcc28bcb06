/*
 * Provides one page of a travel expense entry form: it reads available visit dates, travel types
 * and an expense id from its arguments, fills spinners from them, and asks the server for expense
 * type and travel mode rows once a travel type is picked after a date. Amounts typed into the two
 * lists come back through two callbacks that update shared hash maps; these maps drive the
 * displayed total and the form body posted on save. Every server reply arrives at OnResponse,
 * which branches on request code and posts view work through runOnUiThread. A TravelExpenseId
 * other than "0" puts the page in edit mode, where the saved expense is fetched and copied into
 * the form. State and city are picked from searchable pop-up lists filled from local tables.
 */
package app.welralor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.welralor.activity.TravelExpenseActivity;
import app.welralor.activity.TravelExpenseListActivity;
import app.welralor.adapter.ExpenseTypeAdapter;
import app.welralor.adapter.TravelModeAdapter;
import app.welralor.common.KeyValueEntity;
import app.welralor.common.KeyValueSpinner;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.dialog.AddTravelModeDialog;
import app.welralor.entities.ExpenseListEntity;
import app.welralor.entities.ExpenseMasterEntity;
import app.welralor.entities.SaveTravelModeEntity;
import app.welralor.entities.SupplementReasonEntity;
import app.welralor.entities.TravelExpenseEditEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.rey.material.widget.CheckBox;
import com.rey.material.widget.Spinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The fragment is its own click, spinner, web reply and pop-up listener, so each callback tells
 * its sources apart by view id, spinner id, request code or pop-up tag.
 */
public class TravelExpenseFragment extends Fragment implements View.OnClickListener, Spinner.OnItemSelectedListener, WebService.WSResponse, PopUpListWithSearch.PopUpListDialogClickListener {

    /**
     * Log tag passed to every LogUtils.printVerbose call in this class.
     */
    private static final String TAG = "TravelExpenseFragment";

    /**
     * Both are read from shared preferences in onCreateView; UserId goes with every request, while
     * CompanyId is sent to the reason, master and edit endpoints but not in the save form.
     */
    private String UserId, CompanyId;
    private TextView tea_tvVisitDate, tea_tvTotalExpense, tea_tvLblSubmit, tea_tvLblAddSupplement;
    private EditText tea_EtRemarks, tea_EtSupplementCost, tea_EtSupplementRemark;
    private Spinner tea_spTravelType, tea_spVisitDate, tea_spSupplementReason;
    private RecyclerView tea_rvExpenseType, tea_rvTravelMode;
    /**
     * Raw argument values: the two JSON strings are parsed into arr_ad and arr_tt. An
     * mTravelExpenseId of "0" means a new expense; any other value is edit mode, and after a plain
     * submit it holds the id the server returned.
     */
    private String mTravelExpenseId, mTravelType, mAvailableDates;
    private KeyValueSpinner adapter_travel_type, adapter_visit_date, adapter_supplement_reason;
    /**
     * "0" is the id of the leading "Select" row in every spinner, so these start as nothing
     * chosen, and Validate rejects a visit date or travel type still at "0".
     */
    private String travel_type_id = "0", supplement_reason_id = "0", visit_date = "0";
    /**
     * Key/value rows backing the travel type and visit date spinners, each led by a "Select" row
     * with id "0".
     */
    private ArrayList<KeyValueEntity> arrayList_travel_type, arrayList_availdate;
    private ArrayList<ExpenseListEntity.TravelType> arr_tt;
    /**
     * Holds the single ExpenseMasterEntity from the master reply; every reader uses index 0 only.
     */
    private ArrayList<ExpenseMasterEntity> arr_expense;
    private ArrayList<ExpenseListEntity.AvailableDates> arr_ad;
    /**
     * Saved expense from the edit reply; the master reply reads its arr_expense and arr_travelmode
     * lists to prefill rows in edit mode.
     */
    private TravelExpenseEditEntity.Data data;
    /**
     * DisplayMessage holds the save reply's result, parsed as an integer where above zero means
     * success; NeedFixAmount is copied from the chosen travel type and handed to
     * TravelModeAdapter.
     */
    private String DisplayMessage, NeedFixAmount;
    private ProgressDialog progressDialog;
    private TravelModeAdapter travelModeAdapter;
    private ExpenseTypeAdapter expenseTypeAdapter;
    /**
     * Set by code just before each save: cleared by the submit button and set by the add
     * supplement button, then sent as IsSupplementReason and read again by the save reply handler
     * to pick its branch.
     */
    private CheckBox tea_chkNeedSupplement;
    private TravelModeAdapter.TravelModeAmount travelModeAmount;
    private ExpenseTypeAdapter.ExpenseTypeAmount expenseTypeAmount;
    /**
     * hm_total maps expense type id to amount and becomes the Expense field on save;
     * hm_expensetype maps expense type name, plus the key "OtherCost" for the supplement, to
     * amount and is summed for the shown total; hm_dist_total and hm_fare_total map travel mode id
     * to distance and fare.
     */
    private HashMap<String, Double> hm_total, hm_expensetype, hm_dist_total, hm_fare_total;
    /**
     * Travel mode id to a one-entry map whose key is the mode string passed by the adapter and
     * whose value is the fare; that key decides whether the fare counts toward the capped or the
     * uncapped sum.
     */
    private HashMap<String, Map<String, Double>> hm_fare;
    /**
     * Latest entry per travel mode id; its values are serialized into the TravelMode field on
     * save.
     */
    private HashMap<String, SaveTravelModeEntity> hm_travel_mode;
    private Bundle bundle;
    /**
     * While false, a travel type selection made before a date shows no "First Select Date" toast;
     * that branch sets it back to true after checking it.
     */
    private boolean traveltypemsg = true;
    /**
     * Assigned in onAttach from the host; it remains null when the host does not implement the
     * interface.
     */
    private onSaveTravelExepnse onsaveTravelExepnse;
    /**
     * Save travel mode replies are forwarded to it only when it is non-null, because instanceof is
     * false for null.
     */
    private AddTravelModeDialog addTravelModeDialog;

    /**
     * DefaultState/EmpState and DefaultCity/EmpCity read the same preference keys; the Emp values
     * and ids fill state and city for the HQ and ExHQ travel types.
     */
    private String DefaultState, DefaultCity, EmpCity, EmpState;
    private int EmpCityId, EmpStateId;

    /**
     * Ids picked in the pop-ups, copied from the employee profile or from a saved expense; null
     * before any of these, an empty string after a reset, and sent as "0" on save when empty.
     */
    private RelativeLayout rvState, rvCity;
    private TextView txtState, txtCity;
    private String stateid, cityid;
    /**
     * Tags passed to show() so onPopUpListDoneClick can tell the state list from the city list.
     */
    private static final String POPUP_STATE = "popup_state";
    private static final String POPUP_CITY = "popup_city";

    private LinearLayout tea_llSavePartion;
    /**
     * Not reassigned in this class, so the master request on travel type selection depends only on
     * the visit date.
     */
    private Boolean getTravelType = true;

    /**
     * The bundle should carry AvailableDates and TravelType JSON strings and a TravelExpenseId;
     * onCreateView and setUserVisibleHint both read these keys.
     */
    public static TravelExpenseFragment newInstance(Bundle bundle) {
        TravelExpenseFragment fragment = new TravelExpenseFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Set only by setUserVisibleHint: fragmentVisible marks shown before resume, fragmentResume
     * marks shown while resumed, and fragmentOnCreated marks shown at least once so a later hide
     * can clear the other two.
     */
    private boolean fragmentResume = false;
    private boolean fragmentVisible = false;
    private boolean fragmentOnCreated = false;

    /**
     * Reads the user and location preferences, parses the arguments, then builds the views;
     * UIComponent depends on arr_tt and arr_ad already being set because LoadSpinnerData reads
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater lf = LayoutInflater.from(getActivity());
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = lf.inflate(R.layout.content_travel_expense, container, false);

        // Missing preference keys fall back to an empty string or to 0, so an absent city or state
        // id becomes the string "0" when used for HQ.
        SharedPrefManager sharedPrefManager = new SharedPrefManager(getActivity());
        UserId = sharedPrefManager.GetSPDataString("SP_UserID", "");
        CompanyId = sharedPrefManager.GetSPDataString("SP_CompanyID", "");
        DefaultState = sharedPrefManager.GetSPDataString("SP_State", "");
        DefaultCity = sharedPrefManager.GetSPDataString("SP_City", "");

        EmpCity = sharedPrefManager.GetSPDataString("SP_City", "");
        EmpCityId = sharedPrefManager.GetSPDataInt("SP_CityId", 0);

        EmpState = sharedPrefManager.GetSPDataString("SP_State", "");
        EmpStateId = sharedPrefManager.GetSPDataInt("SP_StateId", 0);

        // Starts empty so LoadSpinnerData has a list even when the TravelType argument is absent
        // or empty.
        arr_tt = new ArrayList<>();

        bundle = getArguments();
        // These flags are set by setUserVisibleHint. Arguments are parsed here when the page
        // became visible before its view existed, or when they have not been parsed yet. When it
        // becomes visible while already resumed, setUserVisibleHint parses them itself.
        if ((fragmentResume == false && fragmentVisible == true) || mTravelExpenseId == null) {
            mAvailableDates = bundle.getString("AvailableDates");
            mTravelType = bundle.getString("TravelType");
            mTravelExpenseId = bundle.getString("TravelExpenseId");

            Gson gson = Smart.GetGSON();
            // Gson yields null for a null JSON string, which this branch turns into an empty date
            // list.
            ExpenseListEntity.AvailableDates[] tAvailableDates = gson.fromJson(mAvailableDates, ExpenseListEntity.AvailableDates[].class);
            if (tAvailableDates != null) {
                arr_ad = new ArrayList<>(Arrays.asList(tAvailableDates));
            } else {
                arr_ad = new ArrayList<>();
            }

            // TravelType is parsed only when non-empty; otherwise arr_tt keeps the empty list
            // created above.
            if (!Smart.isStringNullOrEmpty(mTravelType)) {
                ExpenseListEntity.TravelType[] arr_TravelType = gson.fromJson(mTravelType, ExpenseListEntity.TravelType[].class);
                arr_tt = new ArrayList<>(Arrays.asList(arr_TravelType));
            }
        }

        // Gives data a non-null value until the edit reply replaces it.
        data = new TravelExpenseEditEntity.Data();
        UIComponent(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException for a host without onSaveTravelExepnse; the
        // catch swallows it and the field stays null.
        super.onAttach(context);

        try {
            onsaveTravelExepnse = (onSaveTravelExepnse) context;
        } catch (ClassCastException e) {
            // The context don't implement our interface
        }
    }

    /**
     * Binds views, fills the spinners, sets up both lists, creates the maps and the two amount
     * callbacks, requests supplement reasons and, in edit mode, requests the saved expense. The
     * maps are created before the callbacks that write to them and before any request is sent.
     */
    private void UIComponent(View rootView) {

        tea_tvTotalExpense = (TextView) rootView.findViewById(R.id.tea_tvTotalExpense);
        tea_tvLblSubmit = (TextView) rootView.findViewById(R.id.tea_tvLblSubmit);
        tea_tvLblAddSupplement = (TextView) rootView.findViewById(R.id.tea_tvLblAddSupplement);

        tea_llSavePartion = (LinearLayout) rootView.findViewById(R.id.tea_llSavePartion);

        tea_EtRemarks = (EditText) rootView.findViewById(R.id.tea_EtRemarks);
        tea_EtSupplementCost = (EditText) rootView.findViewById(R.id.tea_EtSupplementCost);
        tea_EtSupplementRemark = (EditText) rootView.findViewById(R.id.tea_EtSupplementRemark);

        tea_spTravelType = (Spinner) rootView.findViewById(R.id.tea_spTravelType);
        tea_spVisitDate = (Spinner) rootView.findViewById(R.id.tea_spVisitDate);
        tea_spSupplementReason = (Spinner) rootView.findViewById(R.id.tea_spSupplementReason);

        tea_rvExpenseType = (RecyclerView) rootView.findViewById(R.id.tea_rvExpenseType);
        tea_rvTravelMode = (RecyclerView) rootView.findViewById(R.id.tea_rvTravelMode);

        tea_chkNeedSupplement = (CheckBox) rootView.findViewById(R.id.tea_chkNeedSupplement);

        rvState = (RelativeLayout) rootView.findViewById(R.id.tea_rvState);
        rvCity = (RelativeLayout) rootView.findViewById(R.id.tea_rvCity);
        txtState = (TextView) rootView.findViewById(R.id.tea_txtState);
        txtCity = (TextView) rootView.findViewById(R.id.tea_txtCity);

        // Both pickers route to onClick, which opens the state or city pop-up.
        rvState.setOnClickListener(this);
        rvCity.setOnClickListener(this);

        // Fill Data to Spinner
        LoadSpinnerData();


        // ExpenseType
        tea_rvExpenseType.setHasFixedSize(true);
        // Each list gets its own vertical LinearLayoutManager, since a layout manager can serve
        // only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tea_rvExpenseType.setLayoutManager(linearLayoutManager);

        // TravelMode
        tea_rvTravelMode.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        tea_rvTravelMode.setLayoutManager(linearLayoutManager2);

        // Created once per view; a travel type change and ClearAll clear them rather than recreate
        // them.
        hm_total = new HashMap<>();
        hm_expensetype = new HashMap<>();
        hm_dist_total = new HashMap<>();
        hm_fare_total = new HashMap<>();
        hm_fare = new HashMap<>();
        hm_travel_mode = new HashMap<>();

        // ExpenseTypeAdapter reports each row's id, name and amount here. hm_total always gets the
        // amount, but hm_expensetype only when isAmountSave is true and the row is not
        // "Distance(KM)", so distance is saved without being counted in the total. Example: Food
        // 200, Fare 150 and OtherCost 50 in hm_expensetype show "400.0".
        expenseTypeAmount = new ExpenseTypeAdapter.ExpenseTypeAmount() {
            @Override
            public void OnLostFoucsGetAmount(String ExpenseTypeID, String ExpenseType, Double Amount, Boolean isAmountSave) {

                hm_total.remove(ExpenseTypeID);
                hm_total.put(ExpenseTypeID, Amount);

                if (isAmountSave && !ExpenseType.equalsIgnoreCase("Distance(KM)")) {
                    hm_expensetype.remove(ExpenseType);
                    hm_expensetype.put(ExpenseType, Amount);
                }

                Double finalamount = 0.00;
                for (Double value : hm_expensetype.values()) {
                    finalamount = finalamount + value;
                }
                tea_tvTotalExpense.setText(String.valueOf(finalamount));

            }
        };

        // TravelModeAdapter reports a mode's id, name, distance and fare here. The mode's entries
        // in all four maps are replaced, then the distance sum and the two fare sums are rebuilt
        // over all modes and written into the "Distance(KM)" and "Fare" rows of the expense list.
        travelModeAmount = new TravelModeAdapter.TravelModeAmount() {
            @Override
            public void OnLostFoucsTravelMode(String TravelModeID, String TravelMode, Double Distance, Double Fare) {
                hm_dist_total.remove(TravelModeID);
                hm_fare_total.remove(TravelModeID);

                hm_fare.remove(TravelModeID);

                hm_travel_mode.remove(TravelModeID);
                hm_travel_mode.put(TravelModeID, new SaveTravelModeEntity(TravelModeID, TravelMode, String.valueOf(Distance), String.valueOf(Fare)));

                hm_dist_total.put(TravelModeID, Distance);
                hm_fare_total.put(TravelModeID, Fare);

                // The inner key is the TravelMode string from the adapter, read again by the loop
                // below to split fares.
                HashMap<String, Double> fare_hm = new HashMap<>();
                fare_hm.put(TravelMode, Fare);
                hm_fare.put(TravelModeID, fare_hm);

                Double TotalDistanceCost = 0.00;
                Double Fare_Cost = 0.00;
                Double Fare_Amount = 0.00;

                // Fares are split by inner key: an empty or "0" key adds to Fare_Amount, any other
                // key adds to Fare_Cost, and only Fare_Cost is capped below.
                Iterator it = hm_fare.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry pair_main = (Map.Entry) it.next();

                    String key = (String) pair_main.getKey();
                    Map<String, Double> faremap = (Map) pair_main.getValue();

                    for (Map.Entry<String, Double> pair_child : faremap.entrySet()) {
                        String key_child = pair_child.getKey();
                        Double value_child = pair_child.getValue();
                        LogUtils.printVerbose(TAG, "Keyy--" + key_child + "--" + value_child);
                        if (key_child.equals("0") || TextUtils.isEmpty(key_child)) {
                            Fare_Amount = Fare_Amount + value_child;
                        } else {
                            Fare_Cost = Fare_Cost + value_child;
                        }
                    }
                }

                // Sum of every mode's distance, written as the amount of the "Distance(KM)" row.
                for (Double value : hm_dist_total.values()) {
                    TotalDistanceCost = TotalDistanceCost + value;
                }

                // Rows are reached through tea_rvExpenseType.getChildAt(i), so position i must
                // match a child view currently attached to that list.
                if (arr_expense.get(0).arr_data.size() > 0) {
                    for (int i = 0; i < arr_expense.get(0).arr_data.size(); i++) {
                        View view = tea_rvExpenseType.getChildAt(i);
                        if (arr_expense.get(0).arr_data == null) {
                            return;
                        }
                        TextView et_ExpensetType = (TextView) view.findViewById(R.id.cet_itvLblExpenseType);
                        EditText et_Amount = (EditText) view.findViewById(R.id.cet_EtExpenseType);

                        // Rows are told apart by their label text, compared without regard to
                        // case.
                        if (et_ExpensetType.getText().toString().equalsIgnoreCase("Distance(KM)")) {
                            et_Amount.setText(String.valueOf(TotalDistanceCost));
                        }
                        if (et_ExpensetType.getText().toString().equalsIgnoreCase("Fare")) {
                            // The fare cap is read from the amount field's tag under
                            // R.string.TAG_AMOUNT, set on that view outside this class.
                            Double Max_Amount = (Double) et_Amount.getTag(R.string.TAG_AMOUNT);

                            LogUtils.printVerbose(TAG, "Keyy--Max_Amt" + Max_Amount);

                            // Example: capped fares 300 and 200 give Fare_Cost 500 and an uncapped
                            // 50 gives Fare_Amount 50; with a cap of 400 the Fare row shows 450.0,
                            // with a cap of 600 it shows 550.0.
                            if (Fare_Cost > Max_Amount) {
                                Fare_Cost = Max_Amount + Fare_Amount;

                                LogUtils.printVerbose(TAG, "Keyy--MAX+Fare_Amount_Cost" + Max_Amount + "--" + Fare_Amount + "--" + Fare_Cost);

                            } else {
                                Fare_Cost = Fare_Cost + Fare_Amount;

                                LogUtils.printVerbose(TAG, "Keyy--Fare_Amount_Cost+Fare_Amount" + Fare_Cost + "--" + Fare_Amount);

                            }

                            et_Amount.setText(String.valueOf(Fare_Cost));
                        }
                    }
                }
            }
        };


        // Requested once per view creation; the reply builds the supplement reason spinner and
        // adapter_supplement_reason.
        GetSupplementReason();

        tea_tvLblSubmit.setOnClickListener(this);
        tea_tvLblAddSupplement.setOnClickListener(this);

        // Recomputes the total on each change to the supplement cost, storing its value under
        // "OtherCost" in hm_expensetype, or 0 when the field is empty.
        tea_EtSupplementCost.addTextChangedListener(new TextWatcher() {
            boolean _ignore = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." would make Double.parseDouble throw, so it is replaced by "0"; that
                // setText re-enters this watcher, which then stores 0 for OtherCost.
                if (s.toString().equals(".")) {
                    tea_EtSupplementCost.setText("0");
                    Smart.ShowErrorMessageBox(getActivity(), "Alert", "Enter Number Only!!");
                } else if (TextUtils.isEmpty(tea_EtSupplementCost.getText().toString()) == false) {
                    hm_expensetype.remove("OtherCost");
                    hm_expensetype.put("OtherCost", Double.parseDouble(tea_EtSupplementCost.getText().toString()));
                } else {
                    hm_expensetype.remove("OtherCost");
                    hm_expensetype.put("OtherCost", Double.parseDouble("0"));
                }

                Double finalamount = 0.00;
                for (Double value : hm_expensetype.values()) {
                    finalamount = finalamount + value;
                }

                LogUtils.printVerbose(TAG, "OtherTotalAmount--" + finalamount);
                tea_tvTotalExpense.setText(String.valueOf(finalamount));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Edit mode fetches the saved expense here; setUserVisibleHint makes the same request when
        // the page becomes visible while already resumed.
        if (!mTravelExpenseId.equals("0")) {
            GetExpenseDataFromServer(mTravelExpenseId);

            tea_tvLblAddSupplement.setVisibility(View.GONE);
            tea_llSavePartion.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        // Filled only by the state and city branches before being handed to the pop-up.
        ArrayList<PopUpKeyValue> data = new ArrayList<>();
        switch (v.getId()) {
            // Both save buttons run the same save; the checkbox is set first so IsSupplementReason
            // is false for submit and true for add supplement, and the reply handler branches on
            // it.
            case R.id.tea_tvLblSubmit:
                if (Validate()) {
                    tea_chkNeedSupplement.setChecked(false);
                    SaveTravelExpense();
                }
                break;
            case R.id.tea_tvLblAddSupplement:
                if (Validate()) {
                    tea_chkNeedSupplement.setChecked(true);
                    SaveTravelExpense();
                }
                break;

            case R.id.tea_rvState:
                // Passes "1=1" as the condition, which matches every state row; no pop-up opens
                // when the result is null.
                ArrayList<TabStateMaster> statelist = (ArrayList<TabStateMaster>) Smart.Select("1=1", TabStateMaster.class);

                if (statelist != null) {
                    for (int i = 0; i < statelist.size(); i++) {
                        data.add(new PopUpKeyValue(statelist.get(i).getStatename(), statelist.get(i).getStateid(), false));
                    }

                    PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(data, "Select State");
                    popUpList.setCancelable(true);
                    popUpList.show(getActivity().getFragmentManager(), POPUP_STATE);
                }
                break;
            case R.id.tea_rvCity:
                // stateid is null until a state is picked or filled by a travel type; after a
                // reset it is an empty string, which passes this check.
                if (stateid == null) {
                    CustomToast.makeText(getActivity(), "First Select State.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                } else {
                    // Cities are filtered by the chosen state id, so the list shown depends on the
                    // current stateid.
                    ArrayList<TabCityMaster> citylist = (ArrayList<TabCityMaster>) Smart.Select("stateid='" + stateid + "'", TabCityMaster.class);

                    if (citylist != null) {
                        for (int i = 0; i < citylist.size(); i++) {
                            data.add(new PopUpKeyValue(citylist.get(i).getCityname(), citylist.get(i).getCityid(), false));
                        }

                        PopUpListWithSearch popUpList = PopUpListWithSearch.newInstance(data, "Select City");
                        popUpList.setCancelable(true);
                        popUpList.show(getActivity().getFragmentManager(), POPUP_CITY);
                    }
                }
                break;

        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a warning toast: date,
     * state, city, travel type, a positive total, every required expense row, remarks, then
     * supplement reason and remark when the supplement cost is above zero.
     */
    private Boolean Validate() {

        if (visit_date.equals("0")) {
            CustomToast.makeText(getActivity(), "Please Select Date.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        if (TextUtils.isEmpty(stateid)) {
            CustomToast.makeText(getActivity(), "Please Select State.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (TextUtils.isEmpty(cityid)) {
            CustomToast.makeText(getActivity(), "Please Select City.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }

        if (visit_date.equals("0")) {
            CustomToast.makeText(getActivity(), "Please Select Date.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (travel_type_id.equals("0")) {
            CustomToast.makeText(getActivity(), "Please Select Travel Type.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        } else if (tea_tvTotalExpense.getText().toString().length() > 0) {
            if (Double.parseDouble(tea_tvTotalExpense.getText().toString()) <= 0) {
                CustomToast.makeText(getActivity(), "Total is Zero, Please Fill Any Amount.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                return false;
            } else {
                // A row marked isrequired "true" fails when its amount field is empty or parses to
                // exactly 0; rows are again reached by position through getChildAt.
                if (arr_expense.get(0).arr_data.size() > 0) {
                    for (int i = 0; i < arr_expense.get(0).arr_data.size(); i++) {
                        View view = tea_rvExpenseType.getChildAt(i);
                        TextView et_ExpensetType = (TextView) view.findViewById(R.id.cet_itvLblExpenseType);
                        EditText et_Amount = (EditText) view.findViewById(R.id.cet_EtExpenseType);

                        if (arr_expense.get(0).arr_data.get(i).isrequired.equalsIgnoreCase("true")) {
                            if (et_Amount.getText().toString().trim().length() > 0) {
                                if (Double.parseDouble(et_Amount.getText().toString().trim()) == 0) {
                                    CustomToast.makeText(getActivity(), et_ExpensetType.getText().toString() + " is compulsory.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                                    return false;
                                }
                            } else {
                                CustomToast.makeText(getActivity(), et_ExpensetType.getText().toString() + " is compulsory.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                                return false;
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(tea_EtRemarks.getText().toString().trim())) {
                    CustomToast.makeText(getActivity(), "Please Enter Remarks.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                    return false;
                } else if (TextUtils.isEmpty(tea_EtSupplementCost.getText().toString().trim()) == false) {
                    if (Double.parseDouble(tea_EtSupplementCost.getText().toString().trim()) > 0) {
                        if (TextUtils.isEmpty(supplement_reason_id) || supplement_reason_id.equals("0")) {
                            CustomToast.makeText(getActivity(), "Please Select Other Reason.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                            return false;
                        } else if (TextUtils.isEmpty(tea_EtSupplementRemark.getText().toString().trim())) {
                            CustomToast.makeText(getActivity(), "Please Enter Other Remarks.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
                            return false;
                        }
                    }
                }
            }
        } else {
            CustomToast.makeText(getActivity(), "Total is Zero, Please Fill Any Amount.", Toast.LENGTH_LONG, CustomToast.WARNING).show();
            return false;
        }
        return true;
    }

    /**
     * Gives each spinner a leading "Select"/"0" row so index 0 means nothing chosen. With no
     * travel types or no dates that spinner gets no adapter, though the travel type listener is
     * attached in any case.
     */
    private void LoadSpinnerData() {
        //Fill Travel Type
        arrayList_travel_type = new ArrayList<>();
        if (arr_tt != null && arr_tt.size() > 0) {

            arrayList_travel_type.add(new KeyValueEntity("Select", "0"));
            for (int i = 0; i < arr_tt.size(); i++) {
                arrayList_travel_type.add(new KeyValueEntity(arr_tt.get(i).TravelType, arr_tt.get(i).TravelTypeID));
            }
            adapter_travel_type = new KeyValueSpinner(getActivity(), arrayList_travel_type);
            tea_spTravelType.setAdapter(adapter_travel_type);
        }
        tea_spTravelType.setOnItemSelectedListener(this);

        //Fill Available Date (Visit Date)
        arrayList_availdate = new ArrayList<>();
        // The date and supplement reason listeners are attached only inside this check on arr_ad.
        if (arr_ad != null) {
            if (arr_ad.size() > 0) {
                arrayList_availdate.add(new KeyValueEntity("Select", "0"));
                for (int i = 0; i < arr_ad.size(); i++) {
                    // The visible text is visitdateday while the id is VisitDate, which becomes
                    // visit_date and is sent to the server.
                    arrayList_availdate.add(new KeyValueEntity(arr_ad.get(i).visitdateday, arr_ad.get(i).VisitDate));
                }
                adapter_visit_date = new KeyValueSpinner(getActivity(), arrayList_availdate);
                tea_spVisitDate.setAdapter(adapter_visit_date);
            }

            tea_spVisitDate.setOnItemSelectedListener(this);

            tea_spSupplementReason.setOnItemSelectedListener(this);
        }
    }

    /**
     * Shared by the travel type, visit date and supplement reason spinners; the switch picks the
     * branch by spinner id.
     */
    @Override
    public void onItemSelected(Spinner spinner, View view, int i, long l) {

        switch (spinner.getId()) {
            case R.id.tea_spTravelType:

                tea_spTravelType.removeAllViews();
                // The id of the chosen row; "0" for the "Select" row.
                travel_type_id = adapter_travel_type.getIdFromIndex(i);

                // The travel type text fixes the location: "HQ" fills state and city from the
                // employee profile and disables both pickers.
                if (adapter_travel_type.GetDisplayMember(i).equalsIgnoreCase("HQ")) {
                    rvCity.setEnabled(false);
                    rvState.setEnabled(false);

                    txtState.setText(EmpState);
                    // String.valueOf of the int id, so a missing preference becomes "0", which is
                    // not empty and passes Validate.
                    stateid = String.valueOf(EmpStateId);

                    cityid = String.valueOf(EmpCityId);
                    txtCity.setText(EmpCity);

                    tea_tvLblAddSupplement.setVisibility(View.VISIBLE);
                } else if (adapter_travel_type.GetDisplayMember(i).equalsIgnoreCase("ExHQ")) {
                    // "ExHQ" keeps the employee's state but clears the city, with both pickers
                    // enabled.
                    rvCity.setEnabled(true);
                    rvState.setEnabled(true);

                    txtCity.setText("");
                    cityid = "";

                    txtState.setText(EmpState);
                    stateid = String.valueOf(EmpStateId);

                    tea_tvLblAddSupplement.setVisibility(View.VISIBLE);

                } else {
                    // Any other type clears state and city and hides the add supplement button.
                    txtCity.setText("");
                    rvCity.setEnabled(true);
                    cityid = "";
                    txtState.setText("");
                    rvState.setEnabled(true);
                    stateid = "";

                    tea_tvLblAddSupplement.setVisibility(View.GONE);
                }

                // Copies NeedFixAmount from the travel type whose id matches; the last match wins,
                // and it keeps its old value when none matches, as for the "Select" row.
                for (int idx = 0; idx < arr_tt.size(); idx++) {
                    if (arr_tt.get(idx).getTravelTypeID().equalsIgnoreCase(travel_type_id)) {
                        NeedFixAmount = arr_tt.get(idx).getNeedFixAmount();
                    }
                }

                // A travel type change drops every amount entered for the previous type and
                // empties the shown total.
                hm_total.clear();
                hm_dist_total.clear();
                hm_fare_total.clear();
                hm_expensetype.clear();
                hm_travel_mode.clear();
                tea_tvTotalExpense.setText("0");
                tea_tvTotalExpense.setText("");

                // The master request goes out only for a real type with a date already chosen;
                // otherwise a toast asks for the date unless traveltypemsg was false. Picking the
                // date afterwards does not send the request by itself, since the date branch only
                // records its id.
                if (!travel_type_id.equals("0")) {
                    if (!visit_date.equals("0") && getTravelType == true) {
                        GetExpenseMaster(travel_type_id);
                    } else {
                        if (traveltypemsg) {
                            CustomToast.makeText(getActivity(), "First Select Date. ", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                        }
                        traveltypemsg = true;
                    }

                } else {
                    // Back on "Select", both lists lose their adapters.
                    tea_rvExpenseType.setAdapter(null);
                    tea_rvTravelMode.setAdapter(null);
                }
                break;

            case R.id.tea_spVisitDate:
                tea_spVisitDate.removeAllViews();
                // Only records the chosen date id; the expense rows are not reloaded here.
                visit_date = adapter_visit_date.getIdFromIndex(i);
                break;

            case R.id.tea_spSupplementReason:
                tea_spSupplementReason.removeAllViews();
                // adapter_supplement_reason exists only after the reason reply has built it.
                if (adapter_supplement_reason != null)
                    supplement_reason_id = adapter_supplement_reason.getIdFromIndex(i);
                break;

        }
    }

    /**
     * Posts the current selections and maps as a form; the reply is handled by the
     * SAVE_TRAVEL_EXPENSE_URL_CODE branch of OnResponse.
     */
    private void SaveTravelExpense() {

        // serializeNulls writes null fields of SaveTravelModeEntity as explicit nulls in the
        // travel mode JSON.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .setPrettyPrinting()
                .create();

        JsonParser parser = new JsonParser();
        ArrayList<SaveTravelModeEntity> mTravelMode = new ArrayList<>();

        // One entry per travel mode id, in HashMap iteration order.
        for (Map.Entry<String, SaveTravelModeEntity> entry : hm_travel_mode.entrySet()) {
            mTravelMode.add(entry.getValue());
        }
        LogUtils.printVerbose(TAG, gson.toJson(mTravelMode));

        // The pretty-printed text is reparsed into a JsonArray whose toString is compact, so the
        // TravelMode field carries compact JSON.
        JsonArray arrJsonTravelMode = parser.parse(gson.toJson(mTravelMode)).getAsJsonArray();
        LogUtils.printVerbose(TAG, arrJsonTravelMode.toString());

        // Builds the Expense array by hand from hm_total: id 5 with 120.0 becomes an object with
        // Expensetypeid "5" and Amount "120.0", and the objects are joined with commas.
        String totalAmountofeachexpensetype = "";
        for (Map.Entry<String, Double> entry : hm_total.entrySet()) {
            totalAmountofeachexpensetype = totalAmountofeachexpensetype + "{\"Expensetypeid\":\"" + entry.getKey() + "\",\"Amount\":\"" + entry.getValue() + "\"},";
        }
        // Cuts the trailing comma; with an empty hm_total the Expense field becomes "[]".
        if (totalAmountofeachexpensetype.length() > 0) {
            totalAmountofeachexpensetype = totalAmountofeachexpensetype.substring(0, totalAmountofeachexpensetype.length() - 1);
        }

        LogUtils.printVerbose(TAG, "tea_spVisitDate-->" + tea_spVisitDate.getSelectedItemPosition());

        // Unset values fall back to defaults: an empty travel mode array is sent as an empty
        // string, an empty state or city as "0", and an empty supplement cost as "0". The response
        // arrives as request code SAVE_TRAVEL_EXPENSE_URL_CODE.
        RequestBody body = new FormBody.Builder()
                .add("VisitDate", visit_date)
                .add("Remark", tea_EtRemarks.getText().toString())
                .add("TravelType", travel_type_id)
                .add("UserId", UserId)
                .add("TravelExpenseId", mTravelExpenseId)
                .add("TravelMode", arrJsonTravelMode.toString().trim().equals("[]") ? "" : arrJsonTravelMode.toString())
                .add("IsSupplementReason", tea_chkNeedSupplement.isChecked() + "")
                .add("SupplementCost", TextUtils.isEmpty(tea_EtSupplementCost.getText().toString()) ? "0" : tea_EtSupplementCost.getText().toString())
                .add("SupplementRemark", tea_EtSupplementRemark.getText().toString())
                .add("SupplementReason", supplement_reason_id)
                .add(WebAPIConstants.FREQ, "D")
                .add("devicetype", "Android")
                .add("stateid", TextUtils.isEmpty(stateid) ? "0" : stateid)
                .add("cityid", TextUtils.isEmpty(cityid) == false ? cityid : "0")
                .add("Expense", "[" + totalAmountofeachexpensetype.replace("\\", "") + "]")
                .build();

        try {
            // Created before the request so the reply handler can dismiss it; it is not
            // cancelable, so the page waits for the reply.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            String url = WebAPIConstants.MAIN_URL + "SaveTravelExpense";
            WebService.FetchData(getActivity(), url, body, WebURLCode.SAVE_TRAVEL_EXPENSE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply code SUPPLEMENT_REASON_URL_CODE fills the supplement reason spinner.
     */
    private void GetSupplementReason() {
        // Sent as a JSON body built from this map, unlike the save, which posts a form body.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("UserId", UserId);
        jsonParams.put("CompanyId", CompanyId);

        JSONObject parameter = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            String url = WebAPIConstants.MAIN_URL + "SupplementReason";
            WebService.FetchData(getActivity(), url, body, WebURLCode.SUPPLEMENT_REASON_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The visit date is sent as visitmonth; the reply comes back as request code EXPENSE_MASTER_URL_CODE.
     */
    private void GetExpenseMaster(String travel_type_id) {
        // Uses the same JSON body shape as the reason request, adding the travel type id and the
        // visit date.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("CompanyId", CompanyId);
        jsonParams.put("UserId", UserId);
        jsonParams.put("traveltypeid", travel_type_id);
        // onItemSelected calls this only when visit_date is not "0".
        jsonParams.put("visitmonth", visit_date);

        JSONObject parameter = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            //Call Method from WebService
            String url = WebAPIConstants.MAIN_URL + "ExpenseMaster";
            WebService.FetchData(getActivity(), url, body, WebURLCode.EXPENSE_MASTER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * All server replies land here; the blocks are independent checks on requestCode, and view
     * updates are posted through runOnUiThread.
     */
    @Override
    public void OnResponse(String requestCode, String status, String response) {

        if (requestCode == WebURLCode.SAVE_TRAVEL_EXPENSE_URL_CODE) {
            if (status == "Success") {//Status == Success OR Exception
                try {
                    JSONObject jsonobj = new JSONObject(response);
                    if (response.length() > 0) {//String Length > 0

                        // DisplayMessage is the reply's "Value" field; any "error" in the reply
                        // text, in any case, replaces it with "0", which is treated as a failure
                        // below.
                        if (response.toLowerCase().contains("value")) {
                            DisplayMessage = jsonobj.getString("Value");
                        }
                        if (response.toLowerCase().contains("error")) {
                            DisplayMessage = "0";
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // A positive value is taken as the saved expense id.
                                if (Integer.parseInt(DisplayMessage) > 0) {
                                    CustomToast.makeText(getActivity(), "Travel Expense Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    try {
                                        // A plain submit removes the used date from the spinner,
                                        // stores the new id in mTravelExpenseId and in the
                                        // arguments, moves the host activity to its next page and
                                        // passes the id to the listener.
                                        if (tea_chkNeedSupplement.isChecked() == false) {
                                            //Here we have to remove Visit Date from visitdatelist.. if Supplement is No
                                            arrayList_availdate.remove(adapter_visit_date.getIndexById(visit_date));
                                            adapter_visit_date = new KeyValueSpinner(getActivity(), arrayList_availdate);
                                            tea_spVisitDate.setAdapter(adapter_visit_date);

                                            mTravelExpenseId = DisplayMessage;

                                            // Writing the id into the arguments means a later
                                            // setUserVisibleHint reads edit mode from the bundle
                                            // and loads this expense.
                                            bundle.remove("TravelExpenseId");
                                            bundle.putString("TravelExpenseId", mTravelExpenseId);
                                            ((TravelExpenseActivity) getActivity()).goToNextPage();

                                            onsaveTravelExepnse.onExpenseIdRecieved(DisplayMessage);

                                        } else {
                                            // A supplement save removes HQ and ExHQ from the
                                            // travel types and hides the add supplement button, so
                                            // those two cannot be picked again on this page.
                                            arrayList_travel_type.remove(adapter_travel_type.getIndexByData("HQ"));
                                            arrayList_travel_type.remove(adapter_travel_type.getIndexByData("ExHQ"));

                                            adapter_travel_type = new KeyValueSpinner(getActivity(), arrayList_travel_type);
                                            tea_spTravelType.setAdapter(adapter_travel_type);
                                            tea_tvLblAddSupplement.setVisibility(View.GONE);
                                        }

                                        // Set after a successful save in either branch.
                                        TravelExpenseListActivity.NEED_SYNC_TE = true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Only a supplement save leaves mTravelExpenseId at "0", so
                                    // this clears the form for the next entry; the checkbox is
                                    // still set, so ClearAll keeps the visit date.
                                    if (mTravelExpenseId.equals("0")) {
                                        ClearAll();
                                    }

                                } else {
                                    CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // A non-success status shows the reply text itself as the error toast.
                progressDialog.dismiss();

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        // Responses for code SAVE_TRAVEL_MODE_URL_CODE are passed on to the travel mode dialog.
        if (requestCode == WebURLCode.SAVE_TRAVEL_MODE_URL_CODE) {
            if (addTravelModeDialog instanceof WebService.WSResponse) {
                addTravelModeDialog.OnResponse(requestCode, status, response);
            }
        }

        try {
            if (requestCode == WebURLCode.SUPPLEMENT_REASON_URL_CODE) {//Request Code
                if (status == "Success") {//Status == Success OR Exception
                    // The reply must be non-null, not the literal "null" and non-empty, and its
                    // message must read "Data Found" before its data is parsed into reasons.
                    if (response != null && !response.equalsIgnoreCase("null") && response.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        JSONObject jsonObject = new JSONObject(response);
                        if (response.length() > 0) {
                            if (jsonObject.getString("message").equalsIgnoreCase("Data Found")) {
                                SupplementReasonEntity[] arrSRE = gson.fromJson(jsonObject.getString("data"), SupplementReasonEntity[].class);
                                final ArrayList<SupplementReasonEntity> arr_sre = new ArrayList<SupplementReasonEntity>(Arrays.asList(arrSRE));
                                getActivity().runOnUiThread(new Runnable() {

                                    public void run() {
                                        ArrayList<KeyValueEntity> arrayList_supplement_reason = new ArrayList<>();
                                        // With no reasons the spinner gets no adapter and
                                        // adapter_supplement_reason is left unchanged.
                                        if (arr_sre.size() > 0) {
                                            arrayList_supplement_reason.add(new KeyValueEntity("Select", "0"));
                                            for (int i = 0; i < arr_sre.size(); i++) {
                                                arrayList_supplement_reason.add(new KeyValueEntity(arr_sre.get(i).SupplementReasonName, arr_sre.get(i).SupplementReasonId));
                                            }

                                            adapter_supplement_reason = new KeyValueSpinner(getActivity(), arrayList_supplement_reason);
                                            tea_spSupplementReason.setAdapter(adapter_supplement_reason);
                                        }
                                    }
                                });
                            }
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (requestCode == WebURLCode.EXPENSE_MASTER_URL_CODE) {//Request Code
            if (status == "Success") {//Status == Success OR Exception
                try {
                    if (response != null && !response.equalsIgnoreCase("null") && response.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        // The whole reply is one ExpenseMasterEntity wrapped into a one-element
                        // list, so every reader uses index 0.
                        final ExpenseMasterEntity arrExpense = gson.fromJson(response, ExpenseMasterEntity.class);
                        arr_expense = new ArrayList<ExpenseMasterEntity>(Arrays.asList(arrExpense));
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // Status code "1" shows both lists; ClearAll hides them again.
                                if (arr_expense.get(0).getStatuscode().equals("1")) {
                                    tea_rvExpenseType.setVisibility(View.VISIBLE);
                                    tea_rvTravelMode.setVisibility(View.VISIBLE);

                                    if (arr_expense.get(0).getArr_data() != null) {
                                        // The adapter is given expenseTypeAmount and reports
                                        // edited amounts through it.
                                        expenseTypeAdapter = new ExpenseTypeAdapter(getActivity(), arr_expense.get(0).getArr_data(), expenseTypeAmount, getActivity().getFragmentManager(), travel_type_id);
                                        tea_rvExpenseType.setAdapter(expenseTypeAdapter);

                                        expenseTypeAdapter.notifyDataSetChanged();

                                        // Seeds hm_total with 0.00 for every expense type and each
                                        // detail type under it, so every id is sent on save even
                                        // if untouched; a type 3 with details 7 and 8 adds three
                                        // keys at 0.0.
                                        for (int i = 0; i < arr_expense.get(0).getArr_data().size(); i++) {
                                            hm_total.put(arr_expense.get(0).getArr_data().get(i).ExpenseTypeID, 0.00);
                                            if (arr_expense.get(0).getArr_data().get(i).getArr_detailexpense().size() > 0) {
                                                for (int j = 0; j < arr_expense.get(0).getArr_data().get(i).getArr_detailexpense().size(); j++) {
                                                    hm_total.put(arr_expense.get(0).getArr_data().get(i).getArr_detailexpense().get(j).expensetypeid, 0.00);
                                                }
                                            }
                                        }
                                    }

                                    if (arr_expense.get(0).getArr_travelmode() != null) {

                                        // The travel mode adapter is given the callback and the
                                        // NeedFixAmount of the chosen travel type.
                                        travelModeAdapter = new TravelModeAdapter(getActivity(), arr_expense.get(0).getArr_travelmode(), travelModeAmount, NeedFixAmount, adapter_travel_type.GetDisplayMember(travel_type_id));
                                        tea_rvTravelMode.setAdapter(travelModeAdapter);

                                        travelModeAdapter.notifyDataSetChanged();
                                    } else {
                                        tea_rvTravelMode.setAdapter(null);
                                    }

                                    // Edit mode copies the saved amounts into the fresh master
                                    // rows by position, so the saved list and the master list must
                                    // list expense types in the same order and count.
                                    if (!mTravelExpenseId.equals("0")) {
                                        for (int i = 0; i < data.arr_expense.size(); i++) {
                                            // Sum of detail amounts, cast to int after each
                                            // addition: details 120.5 and 80.75 give 120, then
                                            // 200.
                                            int UserEnterAmount = 0;

                                            if (arr_expense.get(0).arr_data.get(i).arr_detailexpense != null) {
                                                for (int k = 0; k < data.arr_expense.get(i).arr_detailexpense.size(); k++) {
                                                    arr_expense.get(0).arr_data.get(i).arr_detailexpense.get(k).setAmount(data.arr_expense.get(i).arr_detailexpense.get(k).expense);
                                                    hm_total.remove(data.arr_expense.get(i).arr_detailexpense.get(k).expensetypeid);
                                                    hm_total.put(data.arr_expense.get(i).arr_detailexpense.get(k).expensetypeid, data.arr_expense.get(i).arr_detailexpense.get(k).expense);
                                                    UserEnterAmount = (int) (UserEnterAmount + data.arr_expense.get(i).arr_detailexpense.get(k).expense);
                                                }
                                            }
                                            arr_expense.get(0).arr_data.get(i).setExpense(data.arr_expense.get(i).expense);
                                            arr_expense.get(0).arr_data.get(i).setAmountEnterByUser(UserEnterAmount);

                                            hm_total.remove(data.arr_expense.get(i).ExpenseTypeID);
                                            // Saved amounts arrive as strings and are parsed into
                                            // both maps; hm_expensetype is keyed by type name, so
                                            // later edits are summed with these saved values.
                                            hm_total.put(data.arr_expense.get(i).ExpenseTypeID, Double.parseDouble(data.arr_expense.get(i).Amount));

                                            hm_expensetype.remove(data.arr_expense.get(i).ExpenseType);
                                            hm_expensetype.put(data.arr_expense.get(i).ExpenseType, Double.parseDouble(data.arr_expense.get(i).Amount));

                                        }

                                        if (expenseTypeAdapter != null)
                                            expenseTypeAdapter.notifyDataSetChanged();

                                        // Travel modes are also matched by position; a saved
                                        // distance that is empty or "0" leaves the master row's
                                        // distance as it was.
                                        if (arr_expense.get(0).arr_travelmode != null) {
                                            for (int i = 0; i < data.arr_travelmode.size(); i++) {
                                                if (!TextUtils.isEmpty(data.arr_travelmode.get(i).Distance) && !data.arr_travelmode.get(i).Distance.equals("0")) {
                                                    arr_expense.get(0).arr_travelmode.get(i).setDistance(data.arr_travelmode.get(i).Distance);
                                                }
                                                arr_expense.get(0).arr_travelmode.get(i).setTotal(data.arr_travelmode.get(i).Total);

                                                hm_dist_total.remove(data.arr_travelmode.get(i).TravelModeID);
                                                hm_fare_total.remove(data.arr_travelmode.get(i).TravelModeID);

                                                hm_travel_mode.remove(data.arr_travelmode.get(i).TravelModeID);
                                                hm_travel_mode.put(data.arr_travelmode.get(i).TravelModeID, new SaveTravelModeEntity(data.arr_travelmode.get(i).TravelModeID, data.arr_travelmode.get(i).cost, String.valueOf(data.arr_travelmode.get(i).Distance), String.valueOf(data.arr_travelmode.get(i).Total)));

                                                // An empty saved distance counts as 0.00 in the
                                                // distance map.
                                                hm_dist_total.put(data.arr_travelmode.get(i).TravelModeID, TextUtils.isEmpty(data.arr_travelmode.get(i).Distance) ? 0.00 : Double.parseDouble(data.arr_travelmode.get(i).Distance));
                                                hm_fare_total.put(data.arr_travelmode.get(i).TravelModeID, Double.parseDouble(data.arr_travelmode.get(i).Total));

                                            }
                                        }

                                        if (travelModeAdapter != null)
                                            travelModeAdapter.notifyDataSetChanged();

                                    }
                                } else {
                                    CustomToast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//Exception
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }

        if (requestCode == WebURLCode.GET_TRAVEL_EXPENSE_EDIT_URL_CODE) {//Request Code
            if (status == "Success") {//Status == Success OR Exception
                try {
                    if (response.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        // The edit reply is also one object wrapped into a one-element list.
                        final TravelExpenseEditEntity expenseedit = gson.fromJson(response, TravelExpenseEditEntity.class);
                        final ArrayList<TravelExpenseEditEntity> arr_expenseedit = new ArrayList<TravelExpenseEditEntity>(Arrays.asList(expenseedit));
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                if (arr_expenseedit.get(0).statuscode == true) {
                                    // data is stored before setExpenseData because the
                                    // ExpenseMaster response (code EXPENSE_MASTER_URL_CODE) reads it to fill the
                                    // rows in edit mode.
                                    data = arr_expenseedit.get(0).data;
                                    setExpenseData(arr_expenseedit.get(0).data);
                                } else {
                                    CustomToast.makeText(getActivity(), "No Data Found.", Toast.LENGTH_LONG, CustomToast.ERROR).show();
                                }

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//Exception
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }


    }

    /**
     * Resets the form for another entry after a save: remarks, travel type, all amount maps, the
     * total, supplement fields and both lists.
     */
    private void ClearAll() {
        tea_EtRemarks.setText("");

        // traveltypemsg is false while the travel type is set back to "Select", so that change
        // shows no "First Select Date" toast.
        traveltypemsg = false;
        tea_spTravelType.setSelection(adapter_travel_type.getIndexById("0"));
        travel_type_id = "0";
        traveltypemsg = true;

        hm_total.clear();
        hm_travel_mode.clear();
        hm_dist_total.clear();
        hm_expensetype.clear();
        hm_fare_total.clear();
        // Clearing the supplement cost below runs its watcher, which puts OtherCost back into
        // hm_expensetype at 0 and rewrites the total.
        tea_tvTotalExpense.setText("0");

        tea_EtSupplementCost.setText("");
        tea_EtSupplementRemark.setText("");

        if (adapter_supplement_reason != null)
            tea_spSupplementReason.setSelection(0);

        // The visit date is reset only when the checkbox is clear; after a supplement save the
        // same date stays selected.
        if (tea_chkNeedSupplement.isChecked() == false) {
            tea_spVisitDate.setSelection(0);
            visit_date = "0";
        }

        tea_chkNeedSupplement.setChecked(false);

        // Both lists stay hidden until a master reply with status "1" shows them again.
        tea_rvExpenseType.setVisibility(View.GONE);
        tea_rvTravelMode.setVisibility(View.GONE);


    }

    /**
     * Called as pages change. Shown while resumed, it reparses the arguments, which a plain submit
     * may have updated with the new id, and reloads the saved expense in edit mode; shown before
     * resume, it only sets flags for onCreateView; hidden after having been shown, it clears both
     * flags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;

            // isResumed is true only after onCreateView has run, so bundle has been set.
            mAvailableDates = bundle.getString("AvailableDates");
            mTravelType = bundle.getString("TravelType");
            mTravelExpenseId = bundle.getString("TravelExpenseId");

            Gson gson = Smart.GetGSON();
            ExpenseListEntity.AvailableDates[] tAvailableDates = gson.fromJson(mAvailableDates, ExpenseListEntity.AvailableDates[].class);
            if (tAvailableDates != null) {
                arr_ad = new ArrayList<>(Arrays.asList(tAvailableDates));
            } else {
                arr_ad = new ArrayList<>();
            }

            // A null parse result gives an empty list here, so arr_tt is non-null after this
            // branch.
            ExpenseListEntity.TravelType[] arr_TravelType = gson.fromJson(mTravelType, ExpenseListEntity.TravelType[].class);
            if (arr_TravelType != null) {
                arr_tt = new ArrayList<>(Arrays.asList(arr_TravelType));
            } else {
                arr_tt = new ArrayList<>();
            }
            // Only the fetch runs here; the spinners are not rebuilt from the freshly parsed
            // lists.
            if (!mTravelExpenseId.equals("0")) {
                GetExpenseDataFromServer(mTravelExpenseId);

                tea_tvLblAddSupplement.setVisibility(View.GONE);
                tea_llSavePartion.setVisibility(View.GONE);
            }

        } else if (isVisibleToUser) {
            // Shown before resume: onCreateView sees fragmentVisible true and parses the arguments
            // itself.
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            // Runs only for a page that was shown at least once.
            fragmentVisible = false;
            fragmentResume = false;
        }
    }

    /**
     * Reply code GET_TRAVEL_EXPENSE_EDIT_URL_CODE is handled by setExpenseData.
     */
    private void GetExpenseDataFromServer(String TravelExpenseId) {
        // Uses lower-case keys, unlike the master request's CompanyId and UserId.
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("companyid", CompanyId);
        jsonParams.put("userid", UserId);
        jsonParams.put("travelexpenseid", TravelExpenseId);
        // Sends the current visit_date, which may still be the "0" of the "Select" row.
        jsonParams.put("visitdate", visit_date);

        JSONObject parameter = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, parameter.toString());

        try {
            //Call Method from WebService
            String url = WebAPIConstants.MAIN_URL + "GetTravelExpenseEdit";
            WebService.FetchData(getActivity(), url, body, WebURLCode.GET_TRAVEL_EXPENSE_EDIT_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from the first entry of arr_travelexpense. Setting the supplement cost text
     * runs its watcher, which stores the value under OtherCost and refreshes the total. State and
     * city are copied last, replacing anything a travel type selection filled in.
     */
    private void setExpenseData(TravelExpenseEditEntity.Data data) {
        ArrayList<TravelExpenseEditEntity.Data.TravelExpense> arr_travelexpense = data.arr_travelexpense;

        //setDropDown Data
        //Fill Available Date (Visit Date)
        arrayList_availdate.clear();
        // The date spinner is rebuilt with only "Select" and the saved date, then the saved date
        // is selected.
        arrayList_availdate.add(new KeyValueEntity("Select", "0"));
        arrayList_availdate.add(new KeyValueEntity(arr_travelexpense.get(0).visitdateday, arr_travelexpense.get(0).VisitDate));
        adapter_visit_date = new KeyValueSpinner(getActivity(), arrayList_availdate);
        tea_spVisitDate.setAdapter(adapter_visit_date);
        tea_spVisitDate.setSelection(adapter_visit_date.getIndexById(arr_travelexpense.get(0).VisitDate));
        // The date and travel type spinners are disabled, so an edit cannot move the expense to
        // another date or type.
        tea_spVisitDate.setEnabled(false);


        // Left false when this method returns, so a later travel type selection made before a date
        // shows no toast.
        traveltypemsg = false;
        //Fill Travel Type

        if (adapter_travel_type != null) {
            // Runs only when travel types were loaded, since adapter_travel_type is set only when
            // arr_tt is non-empty.
            if (!arr_travelexpense.get(0).TravelTypeID.equals("0")) {
                LogUtils.printVerbose(TAG, "TravelTypeId--" + arr_travelexpense.get(0).TravelTypeID + "----" + adapter_travel_type.GetDisplayMember(travel_type_id));
                tea_spTravelType.setSelection(adapter_travel_type.getIndexById(arr_travelexpense.get(0).TravelTypeID));
                travel_type_id = arr_travelexpense.get(0).TravelTypeID;
                LogUtils.printVerbose(TAG, "TravelType------" + adapter_travel_type.GetDisplayMember(travel_type_id));

                // After a saved HQ type both pickers are disabled, after ExHQ only the city picker
                // is enabled, and after any other type both are enabled.
                if (adapter_travel_type.GetDisplayMember(travel_type_id).equalsIgnoreCase("HQ")) {
                    rvState.setEnabled(false);
                    rvCity.setEnabled(false);

                } else if (adapter_travel_type.GetDisplayMember(travel_type_id).equalsIgnoreCase("ExHQ")) {
                    rvCity.setEnabled(true);
                    rvState.setEnabled(false);

                } else {
                    rvCity.setEnabled(true);
                    rvState.setEnabled(true);
                }
            } else {
                tea_spTravelType.setSelection(adapter_travel_type.getIndexById("0"));
                travel_type_id = "0";
            }
        }
        tea_spTravelType.setEnabled(false);


        //Expense Setting
        //Remarks
        tea_EtRemarks.setText(arr_travelexpense.get(0).Remarks);

        //SupplementCost
        tea_EtSupplementCost.setText(String.valueOf(arr_travelexpense.get(0).SupplementCost));

        //SupplementRemark
        tea_EtSupplementRemark.setText(arr_travelexpense.get(0).SupplementRemark);

        //SupplementReason
        if (adapter_supplement_reason != null) {
            // Runs only once reasons have arrived; otherwise supplement_reason_id keeps its
            // earlier value.
            if (!arr_travelexpense.get(0).SupplementReason.equals("0")) {
                tea_spSupplementReason.setSelection(adapter_supplement_reason.getIndexById(arr_travelexpense.get(0).SupplementReason));
                supplement_reason_id = arr_travelexpense.get(0).SupplementReason;
            } else {
                tea_spSupplementReason.setSelection(adapter_supplement_reason.getIndexById("0"));
                supplement_reason_id = "0";
            }
        }

        // The checkbox is set to the saved IsSupplementReason value.
        tea_chkNeedSupplement.setChecked(arr_travelexpense.get(0).IsSupplementReason);
        txtState.setText(arr_travelexpense.get(0).statename);
        stateid = arr_travelexpense.get(0).stateid;
        cityid = arr_travelexpense.get(0).cityid;
        txtCity.setText(arr_travelexpense.get(0).cityname);
    }

    /**
     * Implemented by the host activity to receive the id the server returns after a plain submit.
     */
    public interface onSaveTravelExepnse {
        void onExpenseIdRecieved(String expenseID);
    }

    /**
     * PopUpListWithSearch calls this with the chosen row's text, its value and the tag passed to
     * show().
     */
    @Override
    public void onPopUpListDoneClick(String DisplayMember, String ValueMember, String tag) {
        switch (tag) {
            case POPUP_STATE:
                // Once a state has been set, picking a different state clears the city text and
                // id.
                if (!Smart.isStringNullOrEmpty(stateid)) {
                    if (!ValueMember.equalsIgnoreCase(stateid)) {
                        txtCity.setText("");
                        cityid = "";
                    }
                }
                txtState.setText(DisplayMember);
                stateid = ValueMember;
                break;

            case POPUP_CITY:
                // Stores the city id that Validate checks and the save sends.
                txtCity.setText(DisplayMember);
                cityid = ValueMember;
                break;
        }
    }

}
