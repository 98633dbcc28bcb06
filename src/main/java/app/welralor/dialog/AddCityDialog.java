/*
 * Lets the user pick a state from chips built from every locally stored state row, type a city
 * name, and submit. Validate must pass before SaveCity sends a JSON body with CityId, CityName,
 * StateId and UserId and shows a non-cancelable spinner. OnResponse, matched by request code,
 * turns the reply into a numeric code in DisplayMessage. A positive code saves a new TabCityMaster
 * row and shows success; anything else shows an error. The spinner is dismissed on each reply path
 * OnResponse handles for this request code.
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
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.welralor.SalesDatabaseManager.TabStateMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.controls.chipsedittext.ChipsAutoCompleteTextview;
import app.welralor.controls.chipsedittext.ChipsItem;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Dialog that collects a state and a city name and posts them to the SaveCity endpoint. The reply
 * comes back through WebService.WSResponse under request code SAVE_CITY_URL_CODE.
 */
public class AddCityDialog extends DialogFragment implements View.OnClickListener, WebService.WSResponse {

    /**
     * State picker. Its text is matched back to a state id through
     * chipsAdapter_state.GetValueMember, and Validate treats an empty string from that call as an
     * unknown state.
     */
    ChipsAutoCompleteTextview fac_cactState;
    EditText fac_EtCity;
    ChipsAdapter chipsAdapter_state;
    Button fac_BtnSubmit,fac_BtnCancel;

    String UserId;
    /**
     * Nothing in this class changes this, so every request sends CityId "0".
     */
    String CityId = "0";
    /**
     * Created in SaveCity and dismissed in OnResponse, so a reply is expected only after SaveCity
     * has run.
     */
    ProgressDialog progressDialog;
    /**
     * Reply code shared with the UI runnable in OnResponse, which parses it with Integer.parseInt,
     * so it must hold an integer string.
     */
    String DisplayMessage;

      /**
       * Stores userID under the "UserId" argument key, which onViewCreated reads back; arguments
       * are kept when the system re-creates the fragment.
       */
      public static AddCityDialog newInstance(String userID) {

        AddCityDialog addCity = new AddCityDialog();
        Bundle args = new Bundle();
        args.putString("UserId", userID);
        addCity.setArguments(args);

        return addCity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frg_add_city, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        UserId = getArguments().getString("UserId");
        UIComponent(itemView);
    }

    private void UIComponent(View itemView) {
        fac_cactState = itemView.findViewById(R.id.fac_mactState);
        fac_EtCity = itemView.findViewById(R.id.fac_EtCity);
        fac_BtnSubmit = itemView.findViewById(R.id.fac_BtnSubmit);
        fac_BtnCancel = itemView.findViewById(R.id.fac_BtnCancel);

        // The "1=1" condition selects every state row. Each row becomes a chip with its name as
        // text and its id as value, so an empty table leaves the picker with no suggestions.
        ArrayList<TabStateMaster> array_state = (ArrayList<TabStateMaster>) Smart.Select("1=1", TabStateMaster.class);
        ArrayList<ChipsItem> array_state_ChipsItem = new ArrayList<>();
        for (int i = 0; i < array_state.size(); i++) {
            array_state_ChipsItem.add(new ChipsItem(array_state.get(i).getStatename(), array_state.get(i).getStateid()));
        }
        chipsAdapter_state = new ChipsAdapter(getActivity(), array_state_ChipsItem);
        fac_cactState.setAdapter(chipsAdapter_state);

        fac_BtnSubmit.setOnClickListener(this);
        fac_BtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fac_BtnSubmit:
                if(Validate()) {
                    SaveCity();
                }
                break;
            case R.id.fac_BtnCancel:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Runs every check rather than stopping at the first, so one submit can show up to two toasts.
     * For example, an unknown state and a blank city give two warnings and false.
     */
    private Boolean Validate() {
        boolean Flag = true;
        // A state entry of only spaces counts as missing; a non-blank entry must also match a
        // known state name.
        if (!fac_cactState.getText().toString().trim().equals("") && fac_cactState.getText().toString().length() != 0) {
            if(chipsAdapter_state.GetValueMember(fac_cactState.getText().toString()).equals("")){
                CustomToast.makeText(getActivity(), "Please Enter Valid State Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
                 Flag = false ;
            }

        } else {
            CustomToast.makeText(getActivity(), "Please Enter State Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
            Flag = false;
        }
        if (fac_EtCity.getText().toString().trim().equals("") || fac_EtCity.getText().toString().length() == 0) {
            CustomToast.makeText(getActivity(), "Please Enter City Name.", Toast.LENGTH_SHORT,CustomToast.WARNING).show();
            Flag = false;
        }
        return Flag;
    }

    private void SaveCity() {
        // serializeNulls writes a null value, such as a missing UserId argument, as JSON null
        // instead of dropping the key; pretty printing only adds whitespace.
        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        Map<String, String> PostData = new HashMap<>();
        PostData.put("CityId", CityId);
        PostData.put("CityName", fac_EtCity.getText().toString());
        PostData.put("StateId", chipsAdapter_state.GetValueMember(fac_cactState.getText().toString()));
        PostData.put("UserId", UserId);

        RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(PostData));

        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            // Not cancelable, so the user cannot close the spinner; OnResponse is what dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // SAVE_CITY_URL_CODE tags this request so OnResponse can tell its reply apart.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SaveCity", body, WebURLCode.SAVE_CITY_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    /**
     * Only replies tagged SAVE_CITY_URL_CODE are handled. On a "Success" result the body is parsed
     * as a JSON object, and invalid JSON lands in the catch, which closes the dialog and spinner
     * without a toast.
     */
    @Override
    public void OnResponse(String requestCode, String Result, String Response) {

        if(requestCode == WebURLCode.SAVE_CITY_URL_CODE) {
            if(Result == "Success") {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(Response);
                    if (Response.length() > 0) {

                        // Checks run in the order Value, Error, Warning on the lowercased text,
                        // and a later match overwrites an earlier one. {"value":"57"} gives "57",
                        // but a body that also contains "error" anywhere gives "-1". The value
                        // itself is read with the lowercase key "value".
                        if(Response.toLowerCase().contains("Value".toLowerCase())){
                            DisplayMessage = jsonObject.getString("Value".toLowerCase());
                        }
                        if(Response.toLowerCase().contains("Error".toLowerCase())) {
                            DisplayMessage = "-1";
                        }
                        if(Response.toLowerCase().contains("Warning".toLowerCase())) {
                            DisplayMessage = "-2";
                        }

                        LogUtils.printVerbose("DIsp",DisplayMessage);

                        // The runnable reads DisplayMessage and the field texts when it runs on
                        // the UI thread, not when it is posted.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a positive code counts as saved; 0, -1 for Error and -2 for
                                // Warning all show the failure toast.
                                if(Integer.parseInt(DisplayMessage) > 0) {
                                    CustomToast.makeText(getActivity(), "City Added Successfully", Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    // Stores the new city locally with its state id, the typed
                                    // name and the id returned in the reply.
                                    new TabCityMaster(chipsAdapter_state.GetValueMember(fac_cactState.getText().toString()), fac_EtCity.getText().toString(), DisplayMessage).save();
                                }
                                else {
                                    CustomToast.makeText(getActivity(), "Something went wrong. \nPlease try again later.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                }
                            }
                        });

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
                // Any other result shows the raw Response text as the error message.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        progressDialog.dismiss();
                        CustomToast.makeText(getActivity(), Response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }
}
