/*
 * Dialog that lets the user type a state name, posts it with the user id to the server's SaveState
 * endpoint, and on a positive id in the reply stores a matching TabStateMaster row locally.
 * newInstance puts the user id in the arguments, onViewCreated reads it back and wires the
 * buttons, and onClick checks the input before SaveState sends the request. WebService later calls
 * OnResponse, which reads the reply, shows the result toast on the UI thread and closes both the
 * spinner and the dialog.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddStateDialog extends DialogFragment implements View.OnClickListener, WebService.WSResponse {

    EditText fas_EtState;
    Button fas_BtnSubmit, fas_BtnCancel;

    ProgressDialog progressDialog;
    /**
     * StateId is never changed, so every request sends "0"; UserId comes from the arguments, and
     * DisplayMessage holds the id read from the reply.
     */
    String StateId = "0",UserId,DisplayMessage;

    /**
     * The user id goes into the arguments bundle rather than a field, so Android keeps it when it
     * recreates the fragment.
     */
    public static AddStateDialog newInstance(String UserId) {
        AddStateDialog dialogFragment = new AddStateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("UserId",UserId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the layout is added to the window, which is
        // why this comes before the inflate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		View v = null;
        v = inflater.inflate(R.layout.frg_add_state, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on the dialog being built through newInstance, because otherwise
        // getArguments() has no bundle to read.
        UserId = getArguments().getString("UserId");
        UIComponent(view);
    }

    /*----------------------------------------------------
                  UI COMPONENT
        ----------------------------------------------------*/
    private void UIComponent(View v) {
        fas_EtState = (EditText) v.findViewById(R.id.fas_EtState);
        fas_BtnSubmit = (Button) v.findViewById(R.id.fas_BtnSubmit);
        fas_BtnCancel = (Button) v.findViewById(R.id.fas_BtnCancel);

        fas_BtnSubmit.setOnClickListener(this);
        fas_BtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fas_BtnSubmit:

                // Trimming first means a name made only of spaces, such as "   ", becomes "" and
                // gets the error toast instead of being sent.
                if (fas_EtState.getText().toString().trim().equals("") || fas_EtState.getText().toString().length() == 0) {
                    CustomToast.makeText(getActivity(), "Please Enter State Name.",
                            Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                }
                else {
                    SaveState();
                }
                break;

            case R.id.fas_BtnCancel:
                getDialog().dismiss();
                break;

            default:
                break;

        }
    }

    private void SaveState() {
        // The builder is set to write null values, so a null UserId is still sent as a key with
        // the value null.
        final GsonBuilder gsonb = new GsonBuilder().serializeNulls();
        gsonb.setPrettyPrinting();
        Gson gson = gsonb.create();

        Map<String, Object> jsonParams = new HashMap<String, Object>();
        jsonParams.put("StateId", StateId);
        jsonParams.put("StateName", fas_EtState.getText().toString());
        jsonParams.put("UserId", UserId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON,
                gson.toJson(jsonParams));

        try {
            // The spinner cannot be cancelled, so it stays on screen until one of the OnResponse
            // branches dismisses it.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // SAVE_STATE_URL_CODE is the request code OnResponse checks to recognise this call's reply.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SaveState", body, WebURLCode.SAVE_STATE_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String requestCode, String status, final String response) {
        // The request code is what tells this reply apart from other calls that use the same
        // callback.
        if (requestCode == WebURLCode.SAVE_STATE_URL_CODE) {
            if (status == "Success") {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // The reply is searched in lower case, but the value is read under the key
                    // "value". For example, {"value":"12"} gives DisplayMessage "12", while any
                    // reply whose text contains "error" sets it to "1".
                    if (response.length() > 0) {
                        if (response.toLowerCase().contains("Value".toLowerCase())) {
                            DisplayMessage = jsonObj.getString("Value".toLowerCase());
                        }
                        if (response.toLowerCase().contains("Error".toLowerCase())) {
                            DisplayMessage = "1";
                        }
						LogUtils.printVerbose("DIsp",DisplayMessage);
                        // OnResponse may run off the main thread, so the toast and the local save
                        // are posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A parsed id of 12 is greater than 0, so it counts as success,
                                // while "0" leads to the error toast.
                                if (Integer.parseInt(DisplayMessage)>0) {
                                    CustomToast.makeText(getActivity(), "State Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    LogUtils.printVerbose("TabState","Size bf4-"+Smart.Select("1=1", TabStateMaster.class).size());
                                    // The local row is built from the typed name and the id the
                                    // server returned, and the size logs before and after the save
                                    // show whether the row was added.
                                    TabStateMaster tabStateMaster = new TabStateMaster("",fas_EtState.getText().toString(),DisplayMessage);
                                    tabStateMaster.save();
                                    LogUtils.printVerbose("TabState","Size bf4-"+Smart.Select("1=1", TabStateMaster.class).size());
                                }else{
                                    CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

                        // This dismiss runs straight after the runnable is posted, so it can
                        // happen before the toast and the save have run.
                        dismiss();
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismiss();
                    progressDialog.dismiss();
                }
            } else {
                // When the status is not "Success", the raw response text is shown to the user as
                // a long error toast.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        dismiss();
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }
}
