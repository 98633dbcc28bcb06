/*
 * Builds a dialog that collects one exchange entry (payment mode, an optional forex card, a
 * currency and an amount) and passes it to the host activity. newInstance packs preset values into
 * fragment arguments, init copies them into fields, and UIComponent fills the inputs and attaches
 * a single touch listener. Touching a picker field does one of three things: it reuses a list
 * already held, asks the server through WebService, or, when there was no network at creation,
 * reads local master tables. Server replies come back through OnResponse, which parses them on the
 * UI thread and opens a PopUpListWithSearch. The chosen item returns through onPopUpListDoneClick,
 * keyed by the popup's tag, and touching the add row validates and reports to the activity.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.welralor.CRMDatabaseManager.TabCurrencyTypeMaster;
import app.welralor.CRMDatabaseManager.TabForexCardListMaster;
import app.welralor.CRMDatabaseManager.TabPaymentModeMaster;
import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.CurrencyTypeCRMEntity;
import app.welralor.entitiesCRM.ForeignForexCardWiseCurrencyEntity;
import app.welralor.entitiesCRM.ForexCardListEntity;
import app.welralor.entitiesCRM.PaymentModeCRMEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The host activity must implement OnAddSourceTargetExchageClickListener, because onTouch casts
 * getActivity() to it on submit. The three implemented callbacks carry touches, popup picks and
 * web replies back into this one object.
 */
public class SourceTargetExchangeDialog extends DialogFragment implements PopUpListWithSearch.PopUpListDialogClickListener, View.OnTouchListener, WebService.WSResponse {

    private TextInputLayout wrapper_payment_mode, wrapper_card_number, wrapper_currency, wrapper_amount;
    private EditText edt_payment_mode, edt_card_number, edt_currency, edt_amount;
    private LinearLayout ll_add;
    private TextView txt_exchange_type;
    /**
     * The PaymentMode, ForexCard, CurrencyType and Amount fields hold preset display text. The
     * matching Id fields hold the ids that are handed to the activity, and they are overwritten by
     * popup picks.
     */
    private String personid, companyid, tourid, from, PaymentMode, ForexCard, CurrencyType, Amount, PaymentModeId, ForexCardId, CurrencyTypeId;
    /**
     * These tags name the popups when they are shown, and onPopUpListDoneClick switches on the
     * same strings to decide which field a pick fills.
     */
    private static final String POPUP_PAYMENT_TYPE = "popup_payment_type";
    private static final String POPUP_FOREX_CARD_NUMBER = "popup_forex_card_number";
    private static final String POPUP_CURRENCY_TYPE = "popup_currency_type";
    /**
     * A null arr_payment_mode or arr_forex_card_list means no server list is held and the next
     * touch fetches one. arr_currency_type starts empty instead, and emptiness plays the same
     * role.
     */
    private ArrayList<PaymentModeCRMEntity> arr_payment_mode;
    private ArrayList<ForexCardListEntity> arr_forex_card_list;
    private ArrayList<CurrencyTypeCRMEntity.CurrencyTypeData> arr_currency_type;
    /**
     * Set once in init. Later touches keep using this value even if connectivity changes while the
     * dialog is open.
     */
    private boolean isOnline = true;

    /**
     * The argument keys written here must match the keys init reads. The from value is both the
     * header text and the mode switch: "Source" and "Reload" change the currency source, and
     * "Reload" also filters payment modes.
     */
    public static SourceTargetExchangeDialog newInstance(String personid, String companyid, String tourid, String payment_mode,
                                                         String forex_card_number, String currency_type, String exchange_amount,
                                                         String payment_mode_id, String forex_card_id, String currency_type_id, String from) {
        SourceTargetExchangeDialog frag = new SourceTargetExchangeDialog();
        Bundle args = new Bundle();
        args.putString("UserId", personid);
        args.putString("CompanyId", companyid);
        args.putString("foreigntourid", tourid);
        args.putString("payment_mode", payment_mode);
        args.putString("payment_mode_id", payment_mode_id);
        args.putString("forex_card_number", forex_card_number);
        args.putString("forex_card_id", forex_card_id);
        args.putString("currency_type", currency_type);
        args.putString("currency_type_id", currency_type_id);
        args.putString("exchange_amount", exchange_amount);
        args.putString(Constants.FROM, from);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested here because a window feature must be requested before
        // content is attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_source_target_exchange, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init must run before UIComponent, because UIComponent reads from and the preset fields
        // that init fills.
        init();
        UIComponent(view);
    }

    private void init() {
        // This is the single connectivity check for the dialog's lifetime. It decides between
        // server lists and local tables for every picker touch.
        isOnline = Smart.isNetworkAvailable(getActivity());
        this.personid = getArguments().getString("UserId");
        this.companyid = getArguments().getString("CompanyId");
        this.tourid = getArguments().getString("foreigntourid");
        this.from = getArguments().getString(Constants.FROM);
        this.PaymentMode = getArguments().getString("payment_mode");
        this.PaymentModeId = getArguments().getString("payment_mode_id");
        this.ForexCard = getArguments().getString("forex_card_number");
        this.ForexCardId = getArguments().getString("forex_card_id");
        this.CurrencyType = getArguments().getString("currency_type");
        this.CurrencyTypeId = getArguments().getString("currency_type_id");
        this.Amount = getArguments().getString("exchange_amount");
        // Starting with an empty list makes the first currency touch go to the server when online.
        arr_currency_type = new ArrayList<>();
    }

    private void UIComponent(View view) {
        wrapper_payment_mode = (TextInputLayout) view.findViewById(R.id.dste_wrapper_payment_mode);
        wrapper_card_number = (TextInputLayout) view.findViewById(R.id.dste_wrapper_card_number);
        wrapper_currency = (TextInputLayout) view.findViewById(R.id.dste_wrapper_currency);
        wrapper_amount = (TextInputLayout) view.findViewById(R.id.dste_wrapper_amount);
        txt_exchange_type = (TextView)view.findViewById(R.id.dste_txt_exchange_type);
        // The header shows the raw from value, for example "Source" or "Reload".
        txt_exchange_type.setText(from);
        edt_payment_mode = (EditText) view.findViewById(R.id.dste_edt_payment_mode);
        edt_card_number = (EditText) view.findViewById(R.id.dste_edt_card_number);
        edt_currency = (EditText) view.findViewById(R.id.dste_edt_currency);
        edt_amount = (EditText) view.findViewById(R.id.dste_edt_amount);
        ll_add = (LinearLayout) view.findViewById(R.id.dste_ll_add);
        // TYPE_NULL keeps the soft keyboard from appearing, so the three picker fields change only
        // through popups. edt_amount keeps its layout input type and stays typed.
        edt_payment_mode.setInputType(InputType.TYPE_NULL);
        edt_card_number.setInputType(InputType.TYPE_NULL);
        edt_currency.setInputType(InputType.TYPE_NULL);
        edt_payment_mode.setOnTouchListener(this);
        edt_card_number.setOnTouchListener(this);
        edt_currency.setOnTouchListener(this);
        // The add row is handled through touch rather than a click listener, so it goes through
        // the same ACTION_DOWN branch in onTouch.
        ll_add.setOnTouchListener(this);

        edt_payment_mode.setText(PaymentMode);
        // The card row shows only when a preset card number arrived. Otherwise it stays hidden
        // until "Forex Card" is picked in the payment popup.
        if (!Smart.isStringNullOrEmpty(ForexCard)) {
            edt_card_number.setText(ForexCard);
            wrapper_card_number.setVisibility(View.VISIBLE);
        } else {
            wrapper_card_number.setVisibility(View.GONE);
        }
        edt_currency.setText(CurrencyType);
        edt_amount.setText(Amount);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is acted on, so one press opens one popup. The method returns false, so
        // the view still receives the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {

                case R.id.dste_edt_payment_mode:
                    if (isOnline) {
                        // With no list held, the touch fetches one and OnResponse stores it and
                        // opens the popup. Later touches reuse element 0's arr_data without a
                        // network call.
                        if (arr_payment_mode == null) {
                            GetPaymentMode();
                        } else {
                            LoadPaymentTypeData(arr_payment_mode.get(0).arr_data);
                        }
                    } else {
                        // Offline, the "1=1" condition matches every row of the local payment mode
                        // table. Each row is mapped to PaymentModeData so the same popup builder
                        // serves both paths.
                        ArrayList<TabPaymentModeMaster> arr_data_master = Smart.Select("1=1", TabPaymentModeMaster.class);
                        ArrayList<PaymentModeCRMEntity.PaymentModeData> arr_data = new ArrayList<>();
                        for (int k = 0; k < arr_data_master.size(); k++) {
                            arr_data.add(new PaymentModeCRMEntity.PaymentModeData(arr_data_master.get(k).paymentmodeid, arr_data_master.get(k).paymentmodename));
                        }
                        LoadPaymentTypeData(arr_data);
                    }

                    break;
                case R.id.dste_edt_card_number:
                    if (isOnline) {
                        // Only a non-null arr_forex_card_list is reused. The reply branch in
                        // OnResponse passes its card list straight to the popup through a local
                        // list.
                        if (arr_forex_card_list == null) {
                            GetForexCardList();
                        } else {
                            LoadForexCardList(arr_forex_card_list.get(0).arr_data);
                        }
                    } else {
                        // Offline cards are limited to the current tour by building the where
                        // clause from tourid. Only the card number is copied from each row.
                        ArrayList<TabForexCardListMaster> arr_master = Smart.Select("foreigntourid='" + tourid + "'", TabForexCardListMaster.class);
                        ArrayList<ForexCardListEntity.Data> arr_data = new ArrayList<>();
                        for (int k = 0; k < arr_master.size(); k++) {
                            arr_data.add(new ForexCardListEntity.Data(arr_master.get(k).forexcardnumber));
                        }
                        LoadForexCardList(arr_data);
                    }

                    break;
                case R.id.dste_edt_currency:
                    if (isOnline) {
                        // Any currency list already held is reused whichever endpoint filled it.
                        // Otherwise Source and Reload entries ask the tour-and-person endpoint,
                        // and every other from value asks for the general list.
                        if (arr_currency_type.size() > 0) {
                            LoadCurrencyTypeData(arr_currency_type);
                        } else if (from.equalsIgnoreCase("Source") || from.equalsIgnoreCase("Reload")) {
                            GetSourceCurrnecyType();
                        } else {
                            GetCurrnecyType();
                        }
                    } else {
                        // Offline, every local currency row is offered, whatever the from value
                        // is.
                        ArrayList<TabCurrencyTypeMaster> arr = Smart.Select("1=1", TabCurrencyTypeMaster.class);
                        ArrayList<CurrencyTypeCRMEntity.CurrencyTypeData> arr_data = new ArrayList<>();
                        for (int k = 0; k < arr.size(); k++) {
                            arr_data.add(new CurrencyTypeCRMEntity.CurrencyTypeData(arr.get(k).currencytypeid, arr.get(k).currencytypename));
                        }
                        LoadCurrencyTypeData(arr_data);
                    }

                    break;
                case R.id.dste_ll_add:
                    // On success the activity receives the raw from value as the name. Empty card
                    // text is sent as "" and a null or empty ForexCardId as "0". PaymentModeId and
                    // CurrencyTypeId go as stored, taken either from the arguments or from the
                    // last popup pick.
                    if (Validate()) {
                        ((OnAddSourceTargetExchageClickListener) getActivity()).onClick(from, edt_payment_mode.getText().toString(), PaymentModeId,
                                Smart.isStringNullOrEmpty(edt_card_number.getText().toString()) ? "" : edt_card_number.getText().toString(),
                                Smart.isStringNullOrEmpty(ForexCardId) ? "0" : ForexCardId,
                                edt_currency.getText().toString(), CurrencyTypeId, edt_amount.getText().toString());
                        // The dialog closes only after the activity has been called. A failed
                        // validation leaves it open with the error shown.
                        getDialog().dismiss();
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The checks run in order and stop at the first failure, so only one error shows per attempt.
     * For example, payment "forex card" (the match ignores case) with an empty card sets the card
     * error and returns false without looking at currency or amount. Errors set here are not
     * cleared by this method.
     */
    private Boolean Validate() {
        if (Smart.isStringNullOrEmpty(edt_payment_mode.getText().toString())) {
            wrapper_payment_mode.setError("Please Select Payment Mode.");
            return false;
        } else if (edt_payment_mode.getText().toString().equalsIgnoreCase("ForEx Card") && Smart.isStringNullOrEmpty(edt_card_number.getText().toString())) {
            wrapper_card_number.setError("Please Select Card.");
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_currency.getText().toString())) {
            wrapper_currency.setError("Please Select Currency.");
            return false;
        } else if (Smart.isStringNullOrEmpty(edt_amount.getText().toString())) {
            wrapper_amount.setError("Please Enter Amount.");
            return false;
        } else {

            return true;
        }
    }

    /**
     * The name parameter receives the from value, so one activity callback can tell Source, Reload
     * and other entries apart.
     */
    public interface OnAddSourceTargetExchageClickListener {
        void onClick(String name, String payment_type, String payment_mode_id, String forex_card_number, String forex_card_id, String currency_type, String currency_type_id, String exchange_amount);
    }


    private void GetPaymentMode() {

        // The map stays empty, so the posted body is "{}".
        Map<String, Object> jsonParams = new HashMap<>();

        JSONObject request = new JSONObject(jsonParams);
        RequestBody body;

        body = RequestBody.create(WebAPIConstants.JSON, request.toString());

        try {
            // The body is an empty JSON object. PAYMENT_MODE_LIST_URL_CODE is the id OnResponse uses to route this
            // reply.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignExchange/GetPaymentModeList/DeviceType=Android", body, WebURLCode.PAYMENT_MODE_LIST_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetForexCardList() {
        Map<String, Object> jsonParams = new HashMap<>();
        // The same personid and tourid values from the arguments are used by the offline query and
        // the source currency request.
        jsonParams.put("personid", personid);
        jsonParams.put("foreigntourid", tourid);

        JSONObject request = new JSONObject(jsonParams);
        RequestBody body;

        body = RequestBody.create(WebAPIConstants.JSON, request.toString());

        try {
            // FOREX_CARD_LIST_URL_CODE routes this reply in OnResponse. The card list is filtered by person and tour.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignExchange/GetRequestedForexCardList/DeviceType=Android", body, WebURLCode.FOREX_CARD_LIST_URL_CODE, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetCurrnecyType() {
        Map<String, Object> jsonParams = new HashMap<>();


        JSONObject request = new JSONObject(jsonParams);
        RequestBody body;

        body = RequestBody.create(WebAPIConstants.JSON, request.toString());

        try {
            // CURRENCY_TYPE_LIST_URL_CODE routes this reply in OnResponse.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignExchange/GetCurrencyTypeList/DeviceType=Android", body, WebURLCode.CURRENCY_TYPE_LIST_URL_CODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request sends the constant values "1" for paymentmodeid and "0" for forexcardnumber, not
     * the mode or card picked in this dialog.
     */
    private void GetSourceCurrnecyType() {
        Map<String, Object> Params = new HashMap<>();
        Params.put("foreigntourid", tourid);
        Params.put("personid", personid);
        Params.put("paymentmodeid", "1");
        Params.put("forexcardnumber", "0");
        JSONObject request = new JSONObject(Params);
        RequestBody body;

        body = RequestBody.create(WebAPIConstants.JSON, request.toString());

        try {
            // GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE routes this reply in OnResponse.
            WebService.FetchDataProgressDialog(getActivity(), WebAPIConstants.MAIN_URL + "ForeignExchange/GetForeignForexCardWiseCurrency/DeviceType=Android", body, WebURLCode.GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This tag is separate from the three tags that onPopUpListDoneClick switches on.
     */
    private static final String POPUP_SOURCE_CURRENCY_TYPE = "popup_source_currency_type";

    /**
     * For Reload, only modes whose name contains "card" in any case are offered. For example,
     * "Forex Card" is kept and "Cash" is dropped. The popup still opens when filtering leaves
     * nothing, while a null list opens no popup.
     */
    private void LoadPaymentTypeData(ArrayList<PaymentModeCRMEntity.PaymentModeData> card_data) {
        ArrayList<PopUpKeyValue> data = new ArrayList<>();
        if (card_data != null) {
            for (int i = 0; i < card_data.size(); i++) {
                // A reload only offers card-based payment modes
                if (from.equalsIgnoreCase("Reload")) {
                    if (card_data.get(i).paymentmodename.toLowerCase().contains("card")) {
                        data.add(new PopUpKeyValue(card_data.get(i).paymentmodename, card_data.get(i).paymentmodeid, false));
                    }
                } else {
                    data.add(new PopUpKeyValue(card_data.get(i).paymentmodename, card_data.get(i).paymentmodeid, false));
                }

            }
            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(data, "");
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), POPUP_PAYMENT_TYPE);

        }

    }

    /**
     * Each currency name becomes the popup label and its id the key, which comes back as id in
     * onPopUpListDoneClick.
     */
    private void LoadCurrencyTypeData(ArrayList<CurrencyTypeCRMEntity.CurrencyTypeData> currency_data) {
        ArrayList<PopUpKeyValue> data = new ArrayList<>();
        if (currency_data != null) {
            for (int i = 0; i < currency_data.size(); i++) {
                data.add(new PopUpKeyValue(currency_data.get(i).currencytypename, currency_data.get(i).currencytypeid, false));

            }
            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(data, "");
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), POPUP_CURRENCY_TYPE);
        }
    }


    /**
     * The card number is both label and key. After a pick, ForexCardId therefore holds the card
     * number itself rather than a separate id.
     */
    private void LoadForexCardList(ArrayList<ForexCardListEntity.Data> card_data) {
        ArrayList<PopUpKeyValue> data = new ArrayList<>();
        if (card_data != null) {
            for (int i = 0; i < card_data.size(); i++) {
                data.add(new PopUpKeyValue(card_data.get(i).forexcardnumber, card_data.get(i).forexcardnumber, false));
            }
            PopUpListWithSearch dialog = PopUpListWithSearch.newInstance(data, "");
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), POPUP_FOREX_CARD_NUMBER);
        }
    }

    /**
     * The tag picks the target field, and id is the key set in the matching Load method. Picking a
     * mode other than "Forex Card" (compared ignoring case) clears the card text, resets
     * ForexCardId to "0" and hides the card row, so a stale card is not submitted.
     */
    @Override
    public void onPopUpListDoneClick(String item, String id, String tag) {
        switch (tag) {
            case POPUP_PAYMENT_TYPE:
                edt_payment_mode.setText(item);
                PaymentModeId = id;
                if (item.equalsIgnoreCase("Forex Card")) {
                    wrapper_card_number.setVisibility(View.VISIBLE);
                } else {
                    edt_card_number.setText("");
                    ForexCardId = "0";
                    wrapper_card_number.setVisibility(View.GONE);
                }
                break;
            case POPUP_FOREX_CARD_NUMBER:
                edt_card_number.setText(item);
                // Because LoadForexCardList uses the number as key, this stores the card number as
                // ForexCardId.
                ForexCardId = id;
                break;
            case POPUP_CURRENCY_TYPE:
                edt_currency.setText(item);
                CurrencyTypeId = id;
                break;
        }

    }

    @Override
    public void OnResponse(String RequestID, String status, String response) {

        // RequestID carries the code passed by the matching Get method. Each branch parses with
        // Gson first, then posts its view work to runOnUiThread, since popups and toasts must run
        // on the UI thread.
        switch (RequestID) {
            case WebURLCode.PAYMENT_MODE_LIST_URL_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {
                            // An empty response skips parsing, and no popup or toast appears.
                            final PaymentModeCRMEntity obj = Smart.GetGSON().fromJson(response, PaymentModeCRMEntity.class);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        // The single parsed object is wrapped in a list and kept,
                                        // so later payment touches read element 0's arr_data
                                        // instead of fetching again.
                                        arr_payment_mode = new ArrayList<>(Arrays.asList(obj));
                                        // An empty server list opens no popup and shows no
                                        // message.
                                        if (arr_payment_mode.get(0).arr_data.size() > 0) {
                                            LoadPaymentTypeData(arr_payment_mode.get(0).arr_data);
                                        }
                                    } else {
                                        // A false statuscode shows the server's error message as
                                        // an error toast, and nothing is stored.
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });


                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.FOREX_CARD_LIST_URL_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {

                            final ForexCardListEntity obj = Smart.GetGSON().fromJson(response, ForexCardListEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        // This list is local to the reply, so the card list is not
                                        // kept in arr_forex_card_list.
                                        ArrayList<ForexCardListEntity> arr_data = new ArrayList<>(Arrays.asList(obj));
                                        if (arr_data.get(0).arr_data.size() > 0) {
                                            LoadForexCardList(arr_data.get(0).arr_data);

                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });


                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.CURRENCY_TYPE_LIST_URL_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {
                            final CurrencyTypeCRMEntity obj = Smart.GetGSON().fromJson(response, CurrencyTypeCRMEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        ArrayList<CurrencyTypeCRMEntity> arr_currency = new ArrayList<>(Arrays.asList(obj));
                                        if (arr_currency.get(0).arr_data.size() > 0) {
                                            // Storing the list makes later currency touches take
                                            // the size check in onTouch and skip the server.
                                            arr_currency_type = arr_currency.get(0).arr_data;
                                            LoadCurrencyTypeData(arr_currency_type);
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case WebURLCode.GET_FOREIGN_FOREX_CARD_WISE_CURRENCY_CODE:
                try {
                    if (status == "Success") {
                        if (response.length() > 0) {
                            final ForeignForexCardWiseCurrencyEntity obj = Smart.GetGSON().fromJson(response, ForeignForexCardWiseCurrencyEntity.class);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (obj.statuscode) {
                                        ArrayList<ForeignForexCardWiseCurrencyEntity> arr_currency = new ArrayList<>(Arrays.asList(obj));
                                        if (arr_currency.get(0).getArr_data().size() > 0) {
                                            // Source-endpoint items are converted to
                                            // CurrencyTypeData, so they share the general cache
                                            // and popup. The new list replaces any earlier
                                            // contents of arr_currency_type.
                                            arr_currency_type = new ArrayList<>();
                                            for (int i = 0; i < arr_currency.get(0).getArr_data().size(); i++) {
                                                arr_currency_type.add(new CurrencyTypeCRMEntity.CurrencyTypeData(arr_currency.get(0).getArr_data().get(i).getCurrencytypeid(), arr_currency.get(0).getArr_data().get(i).getCurrencytypename()));
                                            }

                                            // Once filled, this cache is reused for every later
                                            // currency touch, because onTouch checks only its
                                            // size.
                                            LoadCurrencyTypeData(arr_currency_type);
                                        }
                                    } else {
                                        CustomToast.makeText(getActivity(), obj.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });

                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }
}
