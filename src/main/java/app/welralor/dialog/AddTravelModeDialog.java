/*
 * Shows a dialog that adds one travel mode by name. A blank name gets an error toast; otherwise
 * SaveTravelMode posts the name with the company and user ids and a zero id as JSON, with a
 * spinner the user cannot cancel. OnResponse reads "value" from the reply as the new id. A
 * positive id gives a success toast and a saved TabTravelModeMaster row; a failure status shows
 * the raw reply. Both dialogs are closed.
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
import app.welralor.SalesDatabaseManager.TabTravelModeMaster;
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

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddTravelModeDialog extends DialogFragment implements View.OnClickListener, WebService.WSResponse {

    /**
     * UserId and CompanyId come from the arguments; DisplayMessage holds the id read from the
     * reply and is used later inside the posted Runnable.
     */
    String UserId, CompanyId, DisplayMessage;
    String StateId = "0";

    Button fas_BtnCancel, fas_BtnSubmit;
    EditText fas_EtTravelMode;
    ProgressDialog progressDialog;

    /**
     * Puts both ids in the arguments bundle under "UserId" and "CompanyId", which onViewCreated
     * reads back.
     */
    public static AddTravelModeDialog newInstance(String userId, String cmpId) {

        AddTravelModeDialog fragment = new AddTravelModeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("UserId", userId);
        bundle.putString("CompanyId", cmpId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view_main = inflater.inflate(R.layout.frg_add_travel_mode, container, false);
        return view_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        UserId = getArguments().getString("UserId");
        CompanyId = getArguments().getString("CompanyId");

        UIComponent(view);
    }

    private void UIComponent(View view_main) {

        fas_EtTravelMode = (EditText) view_main.findViewById(R.id.fas_EtTravelMode);
        fas_BtnSubmit = (Button) view_main.findViewById(R.id.fas_BtnSubmit);
        fas_BtnCancel = (Button) view_main.findViewById(R.id.fas_BtnCancel);

        fas_BtnSubmit.setOnClickListener(this);
        fas_BtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fas_BtnSubmit:

                // Trimming first makes a name of only spaces count as empty, so no request is sent
                // for it.
                if (fas_EtTravelMode.getText().toString().trim().equals("") || fas_EtTravelMode.getText().toString().length() == 0) {
                    CustomToast.makeText(getActivity(), "Please Enter Travel Mode Name.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                } else {
                    SaveTravelMode();
                }
                break;
            case R.id.fas_BtnCancel:
                getDialog().dismiss();
                break;
        }
    }

    private void SaveTravelMode() {
        // serializeNulls sends a null CompanyId or UserId as JSON null instead of leaving the key
        // out; pretty printing changes only whitespace.
        GsonBuilder gsonBuilder = new GsonBuilder().serializeNulls();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        HashMap<String, Object> map = new HashMap<>();

        // The id "0" goes with a new record; the server's reply supplies the real id.
        map.put("TravelModeId", "0");
        map.put("TravelModeName", fas_EtTravelMode.getText().toString());
        map.put("CompanyId", CompanyId);
        map.put("UserId", UserId);

        String LogIn = gson.toJson(map);

        RequestBody requestBody = RequestBody.create(WebAPIConstants.JSON, LogIn);
        try {

            // The user cannot cancel this dialog. OnResponse dismisses it on each path for flag
            // SAVE_TRAVEL_MODE_URL_CODE.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SaveTravelMode", requestBody, WebURLCode.SAVE_TRAVEL_MODE_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnResponse(String flag, String status, final String result) {

        // Only the save request's reply is handled here.
        if (flag == WebURLCode.SAVE_TRAVEL_MODE_URL_CODE) {

                if (status == "Success") {

                    JSONObject jsonObject;

                    try {

                        // Parsing comes before the length check, so an empty or non-JSON reply
                        // throws into the catch, which closes both dialogs with no toast.
                        jsonObject = new JSONObject(result);
                        if (result.length() > 0) {

                            // The substring test is case-insensitive over the whole body, but
                            // getString needs the exact key "value"; a reply keyed "Value" throws
                            // into the catch.
                            if (result.toLowerCase().contains("Value".toLowerCase())) {
                                DisplayMessage = jsonObject.getString("Value".toLowerCase());
                            }

                            // Any "error" text in the body, in any case, sets DisplayMessage to
                            // "1", overriding the value read above.
                            if (result.toLowerCase().contains("Error".toLowerCase())) {
                                DisplayMessage = "1";
                            }
                            LogUtils.printVerbose("DIsp", DisplayMessage);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // For example, a reply value of "12" gives the success toast
                                    // and a local row with id "12", while "0" or a negative number
                                    // gives the error toast.
                                    if (Integer.parseInt(DisplayMessage) > 0) {
                                        CustomToast.makeText(getActivity(), "Travel Mode Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                        LogUtils.printVerbose("TabTravelMode", "Size bf4-" + Smart.Select("1=1", TabTravelModeMaster.class).size());
                                        // The local row takes its name from the text box, which
                                        // still holds the submitted text, and DisplayMessage as
                                        // its id; the log lines around it show the row count
                                        // before and after.
                                        TabTravelModeMaster tabTravelModeMaster = new TabTravelModeMaster(fas_EtTravelMode.getText().toString(), DisplayMessage);
                                        tabTravelModeMaster.save();
                                        LogUtils.printVerbose("TabTravelMode", "Size bf4-" + Smart.Select("1=1", TabTravelModeMaster.class).size());

                                    } else {
                                        CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                }
                            });
                            // Both dialogs are closed from the calling thread once the toast work
                            // has been posted.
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
                    // For a failure status, both dialogs close and the raw reply text is shown as
                    // a long error toast.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            dismiss();
                            CustomToast.makeText(getActivity(), result, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                        }
                    });

                }
        }
    }
}
