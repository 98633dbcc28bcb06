/*
 * Lets a user pick a city from the locally stored cities of one state, loads that city's areas
 * from the server into a chip autocomplete, and posts a new area with its pincode. newInstance
 * packs the arguments, onViewCreated unpacks them, and UIComponent wires the views; it fetches
 * areas at once when a city was passed in. Touching the city field opens a search popup, and its
 * callback replaces CityId and fetches areas again. Both server calls share the single
 * progressDialog field and reply through OnResponse, which branches on the request id. A
 * successful save casts the host activity to onAreaSaveSuccessfully, so the host must implement
 * it.
 */
package app.welralor.dialog;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import app.welralor.PopUp.PopUpKeyValue;
import app.welralor.PopUp.PopUpListWithSearch;
import app.welralor.R;
import app.welralor.SalesDatabaseManager.TabCityMaster;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.controls.chipsedittext.ChipsAdapter;
import app.welralor.controls.chipsedittext.ChipsAutoCompleteTextview;
import app.welralor.controls.chipsedittext.ChipsItem;
import app.melvavan.effezzientordermodulelibrary.entities.AreaEntity;
import app.welralor.interfaces.Constants;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rey.material.widget.Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddAreaDialog extends DialogFragment implements View.OnClickListener, WebService.WSResponse, View.OnTouchListener, PopUpListWithSearch.PopUpListDialogClickListener {
    /**
     * Rebuilt on every area load, which replaces the adapter held by the chip field.
     */
    ChipsAdapter chipsAdapter_area;
    /**
     * Only AreaId has a starting value. This class never changes it, so SaveArea always sends "0".
     * CityId is filled from the arguments and later overwritten when a city is picked.
     */
    String UserId, CityId, CityName, StateId, AreaId = "0";
    /**
     * Holds the text of the last key read from a save reply.
     */
    String DisplayMessage;

    EditText faa_EtCity;
    EditText faa_EtPincode;
    ChipsAutoCompleteTextview faa_mactArea;
    Button faa_BtnSubmit, faa_BtnCancel;
    /**
     * Shared by both requests. Each request replaces it with a new spinner, and OnResponse
     * dismisses whichever one is current.
     */
    private ProgressDialog progressDialog;
    private static final String TAG = AddAreaDialog.class.getSimpleName();

    /**
     * Used both as the popup's fragment tag and as the FROM value checked in onPopUpListDoneClick.
     */
    private static final String POPUP_CITY = "CITY";

    /**
     * UserId is stored under the literal key "UserId" and the rest under Constants keys.
     * onViewCreated reads them back with the same keys, so the two must change together.
     */
    public static AddAreaDialog newInstance(String userId, String cityName, String cityId, String stateId) {
        AddAreaDialog f = new AddAreaDialog();
        Bundle args = new Bundle();
        args.putString("UserId", userId);
        args.putString(Constants.CityName, cityName);
        args.putString(Constants.CityId, cityId);
        args.putString(Constants.StateId, stateId);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the title bar is removed
        // here before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.frg_add_area, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments holds values only when the dialog was built through newInstance.
        UserId = getArguments().getString("UserId");

        CityName = getArguments().getString(Constants.CityName);
        CityId = getArguments().getString(Constants.CityId);
        StateId = getArguments().getString(Constants.StateId);

        UIComponent(view);
    }

    private void UIComponent(View view) {

        faa_EtCity = view.findViewById(R.id.faa_EtCity);
        faa_EtPincode = view.findViewById(R.id.faa_EtPincode);
        faa_mactArea = view.findViewById(R.id.faa_mactArea);
        faa_BtnSubmit = view.findViewById(R.id.faa_BtnSubmit);
        faa_BtnCancel = view.findViewById(R.id.faa_BtnCancel);

        LogUtils.printVerbose(TAG, "CityId--" + CityId + "--CityName--" + CityName);
        // Prefills the city and loads its areas only when both the id and the name are non-empty.
        // Otherwise the area list stays empty until a city is picked.
        if (CityId.length() > 0 && CityName.length() > 0) {
            faa_EtCity.setText(CityName);
            GetAreaMaster(CityId);
        }

        // City is picked from a popup, not typed
        faa_EtCity.setInputType(InputType.TYPE_NULL);
        // Because input is disabled, touches on this field are the only way to change the city;
        // onTouch turns them into a popup.
        faa_EtCity.setOnTouchListener(this);

        faa_BtnSubmit.setOnClickListener(this);
        faa_BtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.faa_BtnSubmit:
                // SaveArea runs only when all three fields pass.
                if (Validate()) {
                    SaveArea();
                }
                break;
            case R.id.faa_BtnCancel:
                getDialog().dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Checks all three fields without stopping at the first failure. For example, an empty area
     * and an empty pincode show two warnings and return false.
     */
    private Boolean Validate() {
        Boolean isValid = true;
        if (Smart.isStringNullOrEmpty(faa_EtCity.getText().toString())) {
            isValid = false;
            CustomToast.makeText(getActivity(), "Please Enter City Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        if (Smart.isStringNullOrEmpty(faa_mactArea.getText().toString())) {
            isValid = false;
            CustomToast.makeText(getActivity(), "Please Enter Area Name.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        if (Smart.isStringNullOrEmpty(faa_EtPincode.getText().toString())) {
            isValid = false;
            CustomToast.makeText(getActivity(), "Please Enter Pincode.", Toast.LENGTH_SHORT, CustomToast.WARNING).show();
        }
        return isValid;
    }

    /**
     * Asks for page 1 with up to 10000 areas per page, so one reply is expected to hold the whole
     * list for the city. The spinner cannot be cancelled, so it stays until OnResponse dismisses
     * it.
     */
    private void GetAreaMaster(String cityId) {
        RequestBody body;
        Map<String, String> map = new HashMap<>();
        map.put("UserId", UserId);
        map.put("pagenumber", "1");
        map.put("numberofareaperpage", "10000");
        map.put("TimeStamp", "0");
        map.put("CityId", cityId);

        // Built from the map, so the body is one flat JSON object of string values.
        JSONObject jsonObject = new JSONObject(map);
        body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Area Master...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request id ADD_AREA_DIALOG_URL_CODE routes the reply to the area-list branch of OnResponse; the two
            // must match.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "Area", body, WebURLCode.ADD_AREA_DIALOG_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the save body with Gson, unlike GetAreaMaster. serializeNulls keeps a null value in
     * the body as a JSON null instead of dropping its key, and pretty printing only adds
     * whitespace.
     */
    private void SaveArea() {

        GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        Gson gson = builder.create();

        RequestBody body;
        Map<String, String> map = new HashMap<>();
        map.put("AreaId", AreaId);
        // The whole text of the chip field is sent as the area name, whatever chips it holds.
        map.put("AreaName", faa_mactArea.getText().toString());
        map.put("CityId", CityId);
        map.put("pincode", faa_EtPincode.getText().toString());
        map.put("UserId", UserId);


        body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Request id SAVE_AREA_URL_CODE routes the reply to the save branch of OnResponse.
            WebService.FetchData(getActivity(), WebAPIConstants.MAIN_URL + "SaveArea", body, WebURLCode.SAVE_AREA_URL_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The two ifs are independent, and each handles only the reply whose id matches its request.
     */
    @Override
    public void OnResponse(String requestID, String status, String response) {
        if (requestID == WebURLCode.SAVE_AREA_URL_CODE) {
            if (status == "Success") {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // The dialog and the spinner are dismissed right after the UI work is posted,
                    // so any non-empty reply closes the dialog whatever keys it holds.
                    if (response.length() > 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each check searches the whole reply text for the word, then
                                    // reads the lower-case key. For the reply {"value":"Saved"},
                                    // DisplayMessage becomes "Saved" and the host's OnSave(true)
                                    // runs. The checks are not exclusive, so a reply containing
                                    // two of the words runs both branches. If the word is present
                                    // but the lower-case key is not, getString throws and the
                                    // catch closes the dialog.
                                    if (response.toLowerCase().contains("Value".toLowerCase())) {
                                        DisplayMessage = jsonObject.getString("Value".toLowerCase());
                                        ((onAreaSaveSuccessfully) getActivity()).OnSave(true);
                                    }
                                    if (response.toLowerCase().contains("Warning".toLowerCase())) {
                                        DisplayMessage = jsonObject.getString("Warning".toLowerCase());
                                        CustomToast.makeText(getActivity(), DisplayMessage, Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
                                    }
                                    if (response.toLowerCase().contains("Error".toLowerCase())) {
                                        DisplayMessage = jsonObject.getString("Error".toLowerCase());
                                        CustomToast.makeText(getActivity(), DisplayMessage, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    progressDialog.dismiss();
                                    dismiss();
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
                    progressDialog.dismiss();
                    dismiss();
                }
            } else {
                // On a failed save, the raw response is shown as a long error toast and the dialog
                // closes.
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
        if (requestID == WebURLCode.ADD_AREA_DIALOG_URL_CODE) {
            if (status == "Success") {
                try {
                    // A null body or the literal text "null" only closes the spinner and leaves
                    // the area list as it was.
                    if (response == null || response.equalsIgnoreCase("null")) {
                        progressDialog.dismiss();
                    } else if (response.length() > 0) {
                        Gson gson = Smart.GetGSON();
                        final JSONObject jObject = new JSONObject(response);
                        // The reply is parsed twice: as a JSONObject to read "message", and by
                        // Gson into AreaEntity. The entity is wrapped in a one-element list
                        // because LoadWorkPlace reads index 0.
                        final AreaEntity areaEntity = gson.fromJson(response, AreaEntity.class);
                        final ArrayList<AreaEntity> areaList = new ArrayList<>(Arrays.asList(areaEntity));
                        // Only the message "Data Found" (case ignored) loads chips. Any other
                        // message just closes the spinner without a toast. A reply with no
                        // "message" key throws, and the catch closes the spinner.
                        if (jObject.getString("Message".toLowerCase()).equalsIgnoreCase("Data Found")) {
                            progressDialog.dismiss();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadWorkPlace(areaList);
                                }
                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                // On a failed area fetch, the dialog stays open, so the user can pick another city
                // and retry.
                progressDialog.dismiss();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomToast.makeText(getActivity(), response, Toast.LENGTH_LONG, CustomToast.ERROR).show();
                    }
                });
            }
        }
    }

    /**
     * Makes one chip per data entry from its areaname and areaid. When data is null, a "No Area
     * Found." toast is shown and the earlier adapter stays in place.
     */
    private void LoadWorkPlace(final ArrayList<AreaEntity> areaList) {
        if (areaList.get(0).getData() != null) {
            ArrayList<ChipsItem> chipsItemArrayList = new ArrayList<>();
            for (int i = 0; i < areaList.get(0).getData().size(); i++) {
                chipsItemArrayList.add(new ChipsItem(areaList.get(0).getData().get(i).areaname, areaList.get(0).getData().get(i).areaid));
                LogUtils.printVerbose(TAG, areaList.get(0).getData().get(i).areaname + "--" + areaList.get(0).getData().get(i).areaid);
            }
            chipsAdapter_area = new ChipsAdapter(getActivity(), chipsItemArrayList);
            faa_mactArea.setAdapter(chipsAdapter_area);
        } else {
            CustomToast.makeText(getActivity(), "No Area Found.", Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, so a single tap opens one popup and not one each for down and
        // up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.faa_EtCity) {
                // The filter is built by joining StateId into the where text, so it lists only
                // cities stored for the state given to newInstance.
                ArrayList<TabCityMaster> cityList2 = Smart.Select("stateid='" + StateId + "'", TabCityMaster.class);
                ArrayList<PopUpKeyValue> popUpKeyValueList = new ArrayList<>();
                // A null result shows nothing. An empty list still opens a popup with no items.
                if (cityList2 != null) {

                    for (int i = 0; i < cityList2.size(); i++) {
                        popUpKeyValueList.add(new PopUpKeyValue(cityList2.get(i).getCityname(), cityList2.get(i).getCityid(), false));
                    }
                    PopUpListWithSearch popUpListDialog = PopUpListWithSearch.newInstance(popUpKeyValueList, "Select City");
                    popUpListDialog.setCancelable(true);
                    popUpListDialog.show(getFragmentManager(), POPUP_CITY);
                }
            }
        }
        // Returning false leaves the touch unconsumed for the field's own handling.
        return false;
    }

    @Override
    public void onPopUpListDoneClick(String name, String id, String FROM) {
        // Only replies tagged with POPUP_CITY are handled. The picked id replaces CityId, so the
        // next SaveArea sends the new city and a fresh area list is fetched.
        if (FROM.equalsIgnoreCase(POPUP_CITY)) {
            faa_EtCity.setText(name);
            CityId = id;
            GetAreaMaster(CityId);
        }
    }

    /**
     * The host activity must implement this interface, because OnResponse casts getActivity() to
     * it. In this class OnSave is only ever called with true.
     */
    public interface onAreaSaveSuccessfully {
        public void OnSave(Boolean result);
    }
}
