/*
 * Watches connectivity broadcasts and, when the active network is Wi-Fi, sends every stored
 * TabLatLong row to the SaveLocation web endpoint as one JSON-style array. It deletes the sent
 * rows only after the server confirms the save. onReceive selects the rows into the arr field and
 * hands them to UploadLocationData, whose callback later deletes from that same list. Wi-Fi and
 * mobile connections both produce a toast with the network type name, and no active network
 * produces an error toast.
 */
package app.welralor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.controls.CustomToast;
import app.welralor.databasemanager.TabLatLong;
import app.welralor.interfaces.WebAPIConstants;

import com.meltetec.query.Delete;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiReceiver extends BroadcastReceiver {
    /**
     * Holds the rows from the most recent selection; UploadLocationData receives it through a
     * parameter of the same name.
     */
    ArrayList<TabLatLong> arr;
    @Override
    public void onReceive(Context context, Intent intent) {

        LogUtils.printVerbose("WIFi","Ya");

        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which leads to the
        // error toast below.
        NetworkInfo mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null) {
            if ((mWifi.getType() == ConnectivityManager.TYPE_WIFI)) {
                // The condition 1=1 is true for every row, so the whole table is selected.
                arr=Smart.Select("1=1",TabLatLong.class);
                // An empty table skips the request entirely, so no empty body is posted.
                if (arr.size()>0){
                    LogUtils.printVerbose("LocArrSize-",arr.size()+"");
                    UploadLocationData(arr);
                }

                CustomToast.makeText(context, mWifi.getTypeName(),
                        Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
            } else if ((mWifi.getType() == ConnectivityManager.TYPE_MOBILE)) {
                CustomToast.makeText(context, mWifi.getTypeName(),
                        Toast.LENGTH_SHORT, CustomToast.SUCCESS).show();
            }

        }
        else
        {
            CustomToast.makeText(context, "Not connected to the internet",
                    Toast.LENGTH_SHORT, CustomToast.ERROR).show();
        }
    }

    public void UploadLocationData(ArrayList<TabLatLong> arr)
    {
        String JSONString = "";
        final MediaType JSON
                = MediaType.parse("application/json; charset=utf-8");

        for (int i = 0; i < arr.size(); i++)
        {
            // Each row becomes an object with single-quoted keys and values taken directly from
            // the row's fields, followed by a comma.
            String values = "{'UserID':'" + arr.get(i).UserID + "','VisitDate':'" + arr.get(i).VisitDate + "','VisitTimeInHH':'" + arr.get(i).VisitTimeInHH + "','VisitTimeInMM':'" + arr.get(i).VisitTimeInMM + "','Latitude':'" + arr.get(i).Latitude + "','Longitude':'" + arr.get(i).Longitude + "','Type':'" + arr.get(i).Type + "'},";
            JSONString = JSONString + values;
        }

        if (JSONString.length() > 0) {
            // Drops the trailing comma and wraps the list; two rows "{A},{B}," become "[{A},{B}]".
            // With no rows the string stays empty.
            JSONString = JSONString.substring(0, JSONString.length() - 1);
            JSONString = "[" + JSONString + "]";
        }
        LogUtils.printVerbose("JSONString", JSONString);

        final String wsURL = WebAPIConstants.MAIN_URL + "SaveLocation";

        final String jsonString = JSONString;

        // The body carries the string with the application/json media type and UTF-8 charset.
        final RequestBody requestBody = RequestBody.create(JSON, jsonString);
        LogUtils.printVerbose("requestBody--->", requestBody.toString());

        try {
            //post asycnhronously
            WebService.post(wsURL, requestBody, new Callback() {
                // A failed request deletes nothing, so the rows stay stored and are sent again on
                // a later Wi-Fi broadcast.
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {


                    // Only a 2xx status reads the reply; any other status just logs the body and
                    // keeps the rows.
                    if (response.isSuccessful()) {
                        //we get a response
                        final String myResponse = response.body().string();
                        LogUtils.printVerbose("LocationData---", myResponse);
                        JSONObject postJResult = null;

                        try {
                            // The reply must be a JSON object with a Message string. A non-object
                            // reply or a missing key throws JSONException, which is caught below,
                            // and the rows remain.
                            postJResult = new JSONObject(myResponse);

                            String SaveAction = postJResult.getString("Message");
                            LogUtils.printVerbose("SaveAction--->", SaveAction);
                            // The sent rows are deleted only when Message equals "Save Successfully",
                            // ignoring case. Any other reply keeps the rows for another attempt, and
                            // rows stored while the request was out are kept for the next upload.
                            if (SaveAction.equalsIgnoreCase("Save Successfully"))
                            {
                                for (TabLatLong row : arr) {
                                    // Deletes one row per statement, matching on its Id.
                                    Delete.from(TabLatLong.class).where("Id = ?", row.getId()).execute();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //something wrong happened
                        LogUtils.printVerbose("LocationData--->", "Resposnse Failed!!!---" + response.body().string());
                    }
                }
            });

        } catch (IOException e) {
            LogUtils.printVerbose("LocationData--->", "Resposnse Failed!!!");
        }
    }
}
