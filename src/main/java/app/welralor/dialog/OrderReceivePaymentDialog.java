/*
 * Shows a dialog for recording a payment against an order: it takes the order id, total and
 * remaining amount from its arguments and lets the user enter a received amount and a remark.
 * While the user types, it shows how much of the balance would be left. Tapping save checks the
 * amount, posts a multipart form whose single "data" part holds the fields as JSON, and shows a
 * blocking spinner. The web service reports back through OnResponse. That method closes the
 * spinner and, on a true status code, asks the hosting activity to refresh through
 * OnDialogDismissListener before closing the dialog.
 */
package app.welralor.dialog;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientordermodulelibrary.controls.EditboxInputFilterMinMax;
import app.welralor.entitiesCRM.BaseEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

public class OrderReceivePaymentDialog extends DialogFragment implements View.OnTouchListener, WebService.WSResponse {
    private static final String TAG = OrderReceivePaymentDialog.class.getSimpleName();
    private ImageView img_save, img_cancel;
    private EditText edt_received_amount, edt_remark;
    private TextView txt_total_amount, txt_remaining_amount;
    /**
     * RemainingAmount is only assigned in onViewCreated. The on-screen preview is always computed
     * from it, not from the label's current text.
     */
    private String UserId, OrderId, TotalAmount, RemainingAmount;
    private ProgressDialog progressDialog;

    /**
     * Packs the three values into the argument bundle under the keys read back in onViewCreated.
     * remainingAmount must parse as a double, because UIComponent parses it to build the input
     * filter.
     */
    public static OrderReceivePaymentDialog newInstance(String orderId, String totalAmount, String remainingAmount) {
        OrderReceivePaymentDialog fragment = new OrderReceivePaymentDialog();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putString("total_amount", totalAmount);
        args.putString("remaining_amount", remainingAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only takes effect before the window's content is set, so it is called
        // here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_order_recieve_payment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The logged-in user id comes from shared preferences with an empty default, and it is
        // sent as PersonId on save.
        UserId = new SharedPrefManager(getActivity()).GetSPDataString("SP_UserID", "");
        OrderId = getArguments().getString("order_id");
        TotalAmount = getArguments().getString("total_amount");
        RemainingAmount = getArguments().getString("remaining_amount");
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        UIComponent(view);
    }

    private void UIComponent(final View view) {
        edt_received_amount = (EditText) view.findViewById(R.id.order_rec_pay_edt_received_amount);
        edt_remark = (EditText) view.findViewById(R.id.order_rec_pay_edt_remark);
        txt_total_amount = (TextView) view.findViewById(R.id.order_rec_pay_txt_total_amount);
        txt_remaining_amount = (TextView) view.findViewById(R.id.order_rec_pay_txt_remaining_amount);
        txt_total_amount.setText(TotalAmount);
        txt_remaining_amount.setText(RemainingAmount);
        img_save = (ImageView) view.findViewById(R.id.order_rec_pay_img_save);
        img_cancel = (ImageView) view.findViewById(R.id.order_rec_pay_img_cancel);
        img_save.setOnTouchListener(this);
        img_cancel.setOnTouchListener(this);

        // The amount box gets an EditboxInputFilterMinMax built from 0.0 and the parsed remaining
        // amount. A non-numeric remaining amount throws NumberFormatException at this point.
        edt_received_amount.setFilters(new InputFilter[]{
                new EditboxInputFilterMinMax(0.0, Double.parseDouble(RemainingAmount), 4)});
        edt_received_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the balance as the user types. With RemainingAmount "500" and input "120",
                // the label shows "380.0", which is String.valueOf of a double. An empty box or an
                // input of zero puts the original remaining amount back.
                if (!Smart.isStringNullOrEmpty(String.valueOf(s))) {
                    if (Double.parseDouble(String.valueOf(s)) > 0) {
                        if (!Smart.isStringNullOrEmpty(txt_remaining_amount.getText().toString())) {
                            // If the input is larger than RemainingAmount, the label keeps
                            // whatever it showed after the previous keystroke.
                            if (Double.parseDouble(RemainingAmount) >= Double.parseDouble(String.valueOf(s))) {
                                txt_remaining_amount.setText((String.valueOf(Double.parseDouble(RemainingAmount) - Double.parseDouble(String.valueOf(s)))));
                            }
                        }
                    } else {
                        txt_remaining_amount.setText(RemainingAmount);
                    }
                } else {
                    txt_remaining_amount.setText(RemainingAmount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Rejects an empty amount and any amount at or below zero, shows an alert and moves focus back
     * to the box. SaveAction runs only when this returns true.
     */
    private boolean Validate() {
        if (TextUtils.isEmpty(edt_received_amount.getText().toString())) {
            Smart.ShowErrorMessageBox(getActivity(), "Alert", "Please Enter Received Amount!!!");
            edt_received_amount.requestFocus();
            return false;
        } else {
            if (Double.parseDouble(edt_received_amount.getText().toString()) <= 0) {
                Smart.ShowErrorMessageBox(getActivity(), "Alert", "You Can't Enter Received Amount Less Then Zero!!!");
                edt_received_amount.requestFocus();
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP, so a tap is handled once. Returning false leaves the event to
        // the view's own handling.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                switch (view.getId()) {
                    case R.id.order_rec_pay_img_save:
                        if (Validate()) {
                            SaveAction();
                        }
                        break;
                    case R.id.order_rec_pay_img_cancel:
                        getDialog().dismiss();
                        break;
                }
                break;
        }
        return false;
    }

    /**
     * Combines fixed values (StatusID 5, AssigneeId 0, empty signature and receiver fields) with
     * the entered amount and remark, the order id and the user id.
     */
    private void SaveAction() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("StatusID", "5");
            params.put(WebAPIConstants.AssigneeId, "0");
            params.put(WebAPIConstants.receivedAmount, edt_received_amount.getText().toString());
            params.put("OrderId", OrderId);
            params.put("PersonId", UserId);
            params.put(WebAPIConstants.signatureName, "");
            params.put(WebAPIConstants.ReceiverName, "");
            params.put(WebAPIConstants.ReceiverContact, "");
            params.put(WebAPIConstants.PaymentRemark, edt_remark.getText().toString());
            // Every field travels as one JSON string in a single form part named "data".
            MultipartBody data = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", new JSONObject(params).toString())
                    .build();
            LogUtils.printVerbose(TAG, WebService.BodyToString(data));
            // The spinner cannot be cancelled, so the user stays on this screen until OnResponse
            // dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // UPDATE_VISIT_ORDER_DETAIL_URL_CODE identifies this request when the result comes back in OnResponse
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "v1/UpdateVisitOrderDetails/VisitOrder/DeviceType=Android",
                    data, WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE);
        } catch (IOException e) {
            // Only IOException is caught, and it is just printed; the user sees no message.
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String responseCode, String response) {
        // Only the result of the UPDATE_VISIT_ORDER_DETAIL_URL_CODE request is handled here.
        if (requestCode == WebURLCode.UPDATE_VISIT_ORDER_DETAIL_URL_CODE) {
            if (responseCode == "Success") {
                try {
                    // An empty body or the literal text "null" only hides the spinner.
                    if (response != null && !response.equalsIgnoreCase("null") && response.length() > 0) {
                        // The body is parsed with the shared Gson instance before switching to the
                        // UI thread, where every view change below happens. statuscode decides
                        // success, and errordata.message carries the server's error text.
                        final BaseEntity baseEntity = Smart.GetGSON().fromJson(response, BaseEntity.class);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (baseEntity.statuscode) {
                                    // The host activity must implement OnDialogDismissListener.
                                    // FetchNewData(true) tells it to reload before this dialog
                                    // closes.
                                    CustomToast.makeText(getActivity(), "Payment Received Successfully.", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    progressDialog.dismiss();
                                    ((OnDialogDismissListener) getActivity()).FetchNewData(true);
                                    getDialog().dismiss();
                                } else {
                                    progressDialog.dismiss();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToast.makeText(getActivity(), baseEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                        }
                                    });
                                }
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                    // A parse or UI error inside this block dismisses the spinner and is printed.
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            } else {
                // Any other response code shows the raw response text as an error toast and closes
                // both the spinner and the dialog.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                        progressDialog.dismiss();
                        getDialog().dismiss();
                    }
                });
            }

        }
    }

    /**
     * Implemented by the hosting activity. FetchNewData(true) is called after a payment is
     * recorded successfully.
     */
    public interface OnDialogDismissListener {
        void FetchNewData(boolean isNew);
    }
}
