/*
 * Lets the user delete an order after choosing a reason code and adding an optional remark, and
 * returns the outcome to the caller through setResult. Touching the reason field loads the reason
 * list through WebService and caches it in arr_delete_order_reason. The choice comes back through
 * onPopUpListDoneClick and sets reason_code_id. Delete posts the order id, reason id and remark,
 * and OnResponse tells the two replies apart by request code, posting each UI update with
 * runOnUiThread. DisplayMessage is written in OnResponse and then read inside the posted Runnable.
 */
package app.welralor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.melvavan.effezzientuploaddocument.utilities.DialogFragmentResultable;
import app.welralor.entities.DeleteOrderReasonCodeEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class DeleteOrderDialog extends DialogFragmentResultable implements View.OnClickListener,WebService.WSResponse,View.OnTouchListener,PopUpListWithSearch.PopUpListDialogClickListener{
    private static final String TAG = "DeleteOrderDialog";
    /**
     * The reason popup is shown under this tag, and onPopUpListDoneClick accepts only a result
     * whose tag equals it, ignoring case.
     */
    private static final String POPUP_CANCEL_REASON = "CANCEL_REASON";
    private String DisplayMessage = "";
    EditText fdod_edt_ResonCode, fdod_edt_Remark;
    Button fdod_btn_delete, fdod_btn_cancel;
    String UserId, CompanyId,OrderId,reason_code_id;
    /**
     * Cache of the reason codes. It stays empty until a reason list response arrives, and onTouch
     * checks its size to choose between fetching the list and reusing it.
     */
    ArrayList<DeleteOrderReasonCodeEntity.Data> arr_delete_order_reason  ;
    public static DeleteOrderDialog newInstance(String UserId, String CompanyId,String order_id) {
        DeleteOrderDialog fragment = new DeleteOrderDialog();
        Bundle args = new Bundle();
        args.putString("UserId", UserId);
        args.putString("CompanyId", CompanyId);
        args.putString("order_id", order_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.frg_delete_order_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the values that newInstance stored, so the dialog is expected to be created
        // through newInstance.
        UserId = getArguments().getString("UserId");
        CompanyId = getArguments().getString("CompanyId");
        OrderId = getArguments().getString("order_id");
        // Created before UIComponent wires the touch listener, so onTouch always has a list to
        // check.
        arr_delete_order_reason = new ArrayList<>();
        UIComponent(view);
    }

    private void UIComponent(@NonNull View view) {
        fdod_edt_ResonCode = view.findViewById(R.id.fdod_edt_ResonCode);
        fdod_edt_Remark = view.findViewById(R.id.fdod_edt_Remark);
        fdod_btn_delete = view.findViewById(R.id.fdod_btn_delete);
        fdod_btn_cancel = view.findViewById(R.id.fdod_btn_cancel);

        // With TYPE_NULL the field takes no typed input, so it works only as a trigger for the
        // reason popup. Its text comes solely from onPopUpListDoneClick.
        fdod_edt_ResonCode.setInputType(InputType.TYPE_NULL);
        fdod_edt_ResonCode.setOnTouchListener(this);

        fdod_btn_delete.setOnClickListener(this);
        fdod_btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fdod_btn_cancel:
                getDialog().dismiss();
                break;
            case R.id.fdod_btn_delete:
                // Only the reason code is required, and an empty remark is sent as an empty
                // string.
                if(Validate()) {
                    DeleteOrderFromCloud(OrderId);
                }
                break;
        }
    }
    /**
     * reason_code_id is null until the user picks from the popup, so Delete is refused until then.
     */
    private Boolean Validate(){
        if (!Smart.isStringNullOrEmpty(reason_code_id)){
            return true;
        }else{
            CustomToast.makeText(getActivity(), "Please Select Reason Code.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
            return false;
        }
    }
    private void GetDeleteOrderReasonCode(){
        Map<String, String> params = new HashMap<>();
        params.put("companyid", CompanyId);
        params.put("PersonId", UserId);
        params.put("code","OC");
        JSONObject parameter = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, parameter.toString());
        try {
            // Request code ORDER_DELETE_REASON_CODE_URL_CODE routes the response to the reason-list branch of OnResponse. An
            // IOException is only printed, and the user sees nothing.
            WebService.FetchDataProgressDialog(getActivity(),WebAPIConstants.MAIN_URL + "ReasonCodeList/GetReasonCodeList/DeviceType=Android",requestBody,WebURLCode.ORDER_DELETE_REASON_CODE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void DeleteOrderFromCloud(String ServerOrderId){
        Map<String, String> params = new HashMap<>();
        params.put("UserId", UserId);
        params.put("OrderId", ServerOrderId);
        params.put("ReasonCodeId", reason_code_id);
        params.put("Remark", fdod_edt_Remark.getText().toString());
        JSONObject parameter = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, parameter.toString());
        try {
            // Request code DELETE_ORDER_URL_CODE routes the response to the delete branch of OnResponse.
            WebService.FetchDataProgressDialog(getActivity(),WebAPIConstants.MAIN_URL + "DeleteOrder",requestBody,WebURLCode.DELETE_ORDER_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    // DELETE_ORDER_URL_CODE: delete order response, ORDER_DELETE_REASON_CODE_URL_CODE: reason code list response
    @Override
    public void OnResponse(String requestCode, String responseCode, String response) {
        switch (requestCode) {
            case WebURLCode.DELETE_ORDER_URL_CODE:
                if ("Success".equals(responseCode)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The JSON is parsed before this length check, so a reply that is not JSON
                        // goes straight to the catch block and the error toast.
                        if (response.length() > 0) {
                            if(response.toLowerCase().contains("Message".toLowerCase())){
                                DisplayMessage = jsonObject.getString("Message");
                            }
                            if(response.toLowerCase().contains("Value".toLowerCase())){
                                DisplayMessage = jsonObject.getString("Value".toLowerCase());
                            }
                            // These checks search the whole lowercased reply text in order, and a
                            // later match overwrites an earlier one. {"Message":"Deleted
                            // Successfully"} succeeds, but any reply whose text contains "error"
                            // anywhere, even inside the message, ends up as "Error" and shows the
                            // failure toast.
                            if(response.toLowerCase().contains("Error".toLowerCase())){
                                DisplayMessage = "Error";
                            }
                            LogUtils.printVerbose("DIsp",DisplayMessage);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Success is decided only by this exact message, ignoring
                                    // case.
                                    if (DisplayMessage.equalsIgnoreCase("Deleted Successfully")){
                                        CustomToast.makeText(getActivity(), "Order Deleted Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        Intent i = new Intent();
                                        i.putExtra("server_order_id",OrderId);
                                        // RESULT_OK with the server_order_id extra lets the caller
                                        // identify which order was deleted.
                                        setResult(Activity.RESULT_OK,i);
                                        getDialog().dismiss();
                                    }
                                    else {
                                        // 0 equals Activity.RESULT_CANCELED. The dialog stays open
                                        // so the user can try again.
                                        setResult(0);
                                        CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setResult(0);
                                CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                        });
                    }
                } else {
                    // When responseCode is not "Success", the raw response text is shown to the
                    // user as an error toast.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });
                }
                break;
            case WebURLCode.ORDER_DELETE_REASON_CODE_URL_CODE:
                try {
                    if (!Smart.isStringNullOrEmpty(response)) {
                        DeleteOrderReasonCodeEntity deleteOrderReasonCodeEntity = Smart.GetGSON().fromJson(response, DeleteOrderReasonCodeEntity.class);
                        // Only a true statuscode caches the list and opens the popup. Any other
                        // reply, or a parse failure, leaves the cache empty, so the next touch
                        // fetches again.
                        if(deleteOrderReasonCodeEntity.statuscode) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    arr_delete_order_reason = deleteOrderReasonCodeEntity.getArr_data();
                                    LoadDeleteReasonCode(arr_delete_order_reason);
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
    /**
     * Each reason becomes an unchecked PopUpKeyValue with the name as display and the id as value.
     * A null list shows nothing, while an empty list still opens an empty popup.
     */
    private void LoadDeleteReasonCode(ArrayList<DeleteOrderReasonCodeEntity.Data> arr_delete_order_reason ){
        ArrayList<PopUpKeyValue> arr_key_deleteorderreason = new ArrayList<>();
        if(arr_delete_order_reason != null) {
            for (int i = 0; i < arr_delete_order_reason.size(); i++) {
                arr_key_deleteorderreason.add(new PopUpKeyValue(arr_delete_order_reason.get(i).getReasoncodename(), arr_delete_order_reason.get(i).getReasoncodeid(), false));
            }
            PopUpListWithSearch obj = PopUpListWithSearch.newInstance(arr_key_deleteorderreason, "Select");
            obj.setCancelable(true);
            obj.show(getFragmentManager(), POPUP_CANCEL_REASON);
        }
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP, so a single tap opens one popup or sends one request rather than
        // one per touch event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.fdod_edt_ResonCode:
                    if (arr_delete_order_reason.size() > 0) {
                        LoadDeleteReasonCode(arr_delete_order_reason);
                    } else {
                        GetDeleteOrderReasonCode();
                    }
                    break;
            }
        }
        // Returning false leaves the event to the EditText's own handling.
        return false;
    }

    @Override
    public void onPopUpListDoneClick(String displaymember, String valuemember, String tag) {
        if(tag.equalsIgnoreCase(POPUP_CANCEL_REASON)) {
            fdod_edt_ResonCode.setText(displaymember);
            // reason_code_id is what Validate checks and what DeleteOrderFromCloud sends.
            reason_code_id = valuemember;
        }
    }
}
