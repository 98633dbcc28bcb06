/*
 * Runs one HTTP GET on a background thread against the Google Geocoding API and returns the raw
 * JSON body as a string. doInBackground joins the fixed request URL with the key parameter and
 * opens the connection with timeouts. On status 200 it reads the body through readResponse. Any
 * other status yields an empty string, and any exception yields null, so callers can tell the two
 * failures apart.
 */
package app.welralor.common;

import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import android.content.Context;
import android.location.Address;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReverseGeocoding extends AsyncTask<Void, Void, String> {
    Context context;
    private  Address address;
    private String GEOCODINGKEY = "&key=YOUR_GEOCODING_API_KEY";
    /**
     * The latlng pair is fixed here, so every request asks about the same point; the key string is
     * appended after it and so must start with &.
     */
    private String REVERSE_GEOCODING_URL = "https://maps.googleapis.com/maps/api/geocode/json?latlng=21.1842974,72.8330622";


    public ReverseGeocoding(Context context) {
        this.context = context;
        LogUtils.printVerbose(ReverseGeocoding.class.getSimpleName(), "Hii1111");
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection conn = null;
        try {
            String urlString = REVERSE_GEOCODING_URL + GEOCODINGKEY;
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            // Timeouts are in milliseconds; exceeding either one throws, and the catch below turns
            // that into a null result.
            conn.setConnectTimeout(15000);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.connect();

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                LogUtils.printVerbose(ReverseGeocoding.class.getSimpleName(), "Hii--" + conn.getInputStream());

                StringBuilder is = readResponse(conn.getInputStream());

                return is.toString();

            } else return ("");

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * readLine drops line terminators, so the lines are joined with no separator; the whole body
     * is also logged.
     */
    private StringBuilder readResponse(InputStream inputStream) throws IOException, NullPointerException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder buffer = new StringBuilder();
        String line = "";
        while ((line = reader.readLine()) != null) {
            buffer.append(line);
        }
        LogUtils.printVerbose(ReverseGeocoding.class.getSimpleName(), buffer.toString());
        return buffer;
    }

}
