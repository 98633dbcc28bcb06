/*
 * Fetches country, state, city and area lists from the server and hands each list to the hosting
 * activity. Each Get method builds a JSON body from one id, shows a non-cancelable spinner and
 * starts WebService.FetchData tagged with a URL code. Responses reach OnResponse, which matches
 * the code and status, parses the body with Gson, and on the UI thread either passes arr_data to
 * an activity that implements DataFromServerResponse or shows the server's error message. All
 * requests share the single progressDialog field, so each call replaces the reference that
 * OnResponse later dismisses.
 */
package app.welralor.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import app.welralor.controls.CustomToast;
import app.welralor.entitiesCRM.AreaCRMEntity;
import app.welralor.entitiesCRM.CityCRMEntity;
import app.welralor.entitiesCRM.CountryCRMEntity;
import app.welralor.entitiesCRM.StateCRMEntity;
import app.welralor.interfaces.WebAPIConstants;
import app.welralor.interfaces.WebURLCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class GetDataFromServer implements WebService.WSResponse {

    private Activity activity;
    private ProgressDialog progressDialog;

    public ArrayList<CountryCRMEntity> arr;

    /**
     * The URL code tells the host which of the four lists arrived, and arr is the arr_data list
     * from that response.
     */
    public interface DataFromServerResponse {
        void OnResponse(String UrlCode, ArrayList arr);
    }

    public GetDataFromServer(Activity a) {
        activity = a;
    }

    /**
     * Sends {"personid": PersonId} to the ForeignTour country endpoint; the reply is tagged
     * COUNTRY_LIST_URL_CODE.
     */
    public void GetCountryList(String PersonId) {
        Map jsonParams = new HashMap();
        jsonParams.put("personid", PersonId);
        JSONObject jsonObj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            // A new dialog is created on every call and stored in the shared field, so only the
            // most recent one can be dismissed by OnResponse.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Country List...");
            // Because the spinner cannot be cancelled, the screen stays blocked until a branch of
            // OnResponse dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "ForeignTour/GetCountryList/DeviceType=Android", body, WebURLCode.COUNTRY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This sends the same kind of request to the ForeignExchange endpoint, with the foreign tour
     * id added. It reuses COUNTRY_LIST_URL_CODE, so its reply is parsed by the same country branch
     * in OnResponse.
     */
    public void GetExpenseCountryList(String PersonId, String ForeignTourId) {
        Map jsonParams = new HashMap();
        jsonParams.put("personid", PersonId);
        jsonParams.put("foreigntourid", ForeignTourId);
        JSONObject jsonObj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Country List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "ForeignExchange/GetCountryList/DeviceType=Android", body, WebURLCode.COUNTRY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"countryid": CountryId}; the reply is tagged STATE_LIST_URL_CODE.
     */
    public void GetStateList(String CountryId) {
        Map jsonParams = new HashMap();
        jsonParams.put("countryid", CountryId);
        JSONObject jsonObj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching State List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "ForeignTour/GetStateList/DeviceType=Android", body, WebURLCode.STATE_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"stateid": StateId}; the reply is tagged CITY_LIST_URL_CODE.
     */
    public void GetCityList(String StateId) {
        Map jsonParams = new HashMap();
        jsonParams.put("stateid", StateId);
        JSONObject jsonObj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching City List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "ForeignTour/GetCityList/DeviceType=Android", body, WebURLCode.CITY_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"cityid": CityId}; the reply is tagged AREA_LIST_URL_CODE.
     */
    public void GetAreaList(String CityId) {
        Map jsonParams = new HashMap();
        jsonParams.put("cityid", CityId);
        JSONObject jsonObj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObj.toString());
        try {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Fetching Area List...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            WebService.FetchData(activity, WebAPIConstants.MAIN_URL + "ForeignTour/GetAreaList/DeviceType=Android", body, WebURLCode.AREA_LIST_URL_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a URL code, a transport status and the raw body. Each of the four blocks below acts
     * only when its own code matches and the status is exactly "Success"; other codes fall through
     * untouched.
     */
    @Override
    public void OnResponse(String UrlCode, String status, String data) {
        // Hosts pass on every code, so only a failure of this class's own request closes its dialog.
        if (!"Success".equals(status) && progressDialog != null
                && Arrays.asList("188", "189", "190", "191").contains(UrlCode)) {
            // The dismiss goes through runOnUiThread so it happens on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
        if (UrlCode.equals(WebURLCode.COUNTRY_LIST_URL_CODE) && status.equals("Success")) {
            try {
                // An empty body skips parsing and only closes the spinner; the host gets no
                // callback then.
                if (data.length() > 0) {
                    // Gson maps the whole body to one CountryCRMEntity. A malformed body throws
                    // here and is caught below, where the spinner is closed.
                    final CountryCRMEntity countryList = Smart.GetGSON().fromJson(data, CountryCRMEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // statuscode is the server's own success flag, separate from the
                            // transport status. When it is false, errordata carries the message
                            // that is toasted instead.
                            if (countryList.statuscode) {
                                // The single parsed entity is wrapped in a one-element list, and
                                // element 0's arr_data, the country rows, is what the host
                                // receives.
                                ArrayList<CountryCRMEntity> lvList = new ArrayList<>(Arrays.asList(countryList));
                                // A host that does not implement the interface gets no data, but
                                // its spinner is still closed.
                                if (activity instanceof DataFromServerResponse) {
                                    ((DataFromServerResponse) activity).OnResponse(UrlCode, lvList.get(0).arr_data);
                                }
                            } else {
                                CustomToast.makeText(activity, countryList.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            // The dismiss runs inside the posted runnable, after the host has
                            // received the list or the toast has been shown.
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // Parse errors are only printed; the host is not told, but the spinner is closed
                // so the screen is not left blocked.
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }

        // This is the same flow as the country branch, with the body parsed as StateCRMEntity and
        // its arr_data passed on.
        if (UrlCode.equals(WebURLCode.STATE_LIST_URL_CODE) && "Success".equals(status)) {
            try {
                if (data.length() > 0) {
                    final StateCRMEntity stateEntity = Smart.GetGSON().fromJson(data, StateCRMEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateEntity.statuscode) {
                                ArrayList<StateCRMEntity> lvList = new ArrayList<>(Arrays.asList(stateEntity));
                                if (activity instanceof DataFromServerResponse) {
                                    ((DataFromServerResponse) activity).OnResponse(UrlCode, lvList.get(0).arr_data);
                                }
                            } else {
                                CustomToast.makeText(activity, stateEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }

        // This is the same flow again, for city lists parsed as CityCRMEntity.
        if (UrlCode.equals(WebURLCode.CITY_LIST_URL_CODE) && "Success".equals(status)) {
            try {
                if (data.length() > 0) {
                    final CityCRMEntity cityEntity = Smart.GetGSON().fromJson(data, CityCRMEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cityEntity.statuscode) {
                                ArrayList<CityCRMEntity> lvList = new ArrayList<>(Arrays.asList(cityEntity));
                                if (activity instanceof DataFromServerResponse) {
                                    ((DataFromServerResponse) activity).OnResponse(UrlCode, lvList.get(0).arr_data);
                                }
                            } else {
                                CustomToast.makeText(activity, cityEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }

        // This is the last branch, for area lists parsed as AreaCRMEntity, with the same
        // empty-body and error handling.
        if (UrlCode.equals(WebURLCode.AREA_LIST_URL_CODE) && "Success".equals(status)) {
            try {
                if (data.length() > 0) {
                    final AreaCRMEntity areaEntity = Smart.GetGSON().fromJson(data, AreaCRMEntity.class);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (areaEntity.statuscode) {
                                ArrayList<AreaCRMEntity> lvList = new ArrayList<>(Arrays.asList(areaEntity));
                                if (activity instanceof DataFromServerResponse) {
                                    ((DataFromServerResponse) activity).OnResponse(UrlCode, lvList.get(0).arr_data);
                                }
                            } else {
                                CustomToast.makeText(activity, areaEntity.errordata.message, Toast.LENGTH_SHORT, CustomToast.ERROR).show();
                            }
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }

    }

}
