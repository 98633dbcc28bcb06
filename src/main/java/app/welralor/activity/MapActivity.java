/*
 * Shows the user's recorded visit locations as titled markers on a Google map. onCreate reads the
 * user id, then requests the map asynchronously. Once the map is ready and a location permission
 * is held, the map layers are turned on and GetLocationFromServer posts the user id. The reply is
 * parsed in the network callback into the shared arr field, and the markers are added on the UI
 * thread. The options menu switches the map type once the map exists.
 */
package app.welralor.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.SharedPrefManager;
import app.welralor.common.Smart;
import app.welralor.common.WebService;
import app.welralor.entities.LatLongEntity;
import app.welralor.interfaces.WebAPIConstants;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MapActivity extends AppCompatActivity {
    /**
     * Assigned inside onMapReady and null until then, so code that reads it checks for null first.
     */
    GoogleMap map;
    /**
     * Filled from the server's Location array inside the network callback, then read on the UI
     * thread to place markers.
     */
    ArrayList<LatLongEntity> arr;
    String userid;
    private static final String TAG = "MapActivity";
    TextView tvLocation;
    ArrayList<LatLng> markerPoints;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        userid = new SharedPrefManager(this).GetSPDataString("SP_UserID", "");
        // Initializing
        markerPoints = new ArrayList<LatLng>();
        // Getting reference to the SupportMapFragment
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Getting Map for the SupportMapFragment
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                // Without either fine or coarse location permission, the callback returns before
                // turning on any layer or fetching locations.
                if (ActivityCompat.checkSelfPermission(MapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MapActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // setMyLocationEnabled needs a location permission, which is why the check above
                // comes first.
                map.setMyLocationEnabled(true);
                map.setTrafficEnabled(true);
                map.setIndoorEnabled(true);
                map.setBuildingsEnabled(true);
                map.getUiSettings().setZoomControlsEnabled(true);
                // Locations are fetched only when Smart reports a connection. Otherwise an error
                // box is shown and the map stays empty.
                if (Smart.isInternetAvailable(MapActivity.this)) {
                    GetLocationFromServer(userid);
                } else {
                    Smart.ShowErrorMessageBox(MapActivity.this, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
                }
            }
        });
        if (map != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);

            if (Smart.isInternetAvailable(this)) {
                GetLocationFromServer(userid);
            } else {
                Smart.ShowErrorMessageBox(MapActivity.this, "", getString(R.string.NO_ACTIVE_INTERNET_CONNECTION));
            }
            if (map != null && arr != null) {
                for (int i = 0; i < arr.size(); i++) {
                    LogUtils.printVerbose("Lat long", arr.get(i).Latitude + "--" + arr.get(i).Longitude);
                    map.addMarker(new MarkerOptions()
                            .position(new LatLng(arr.get(i).Latitude, arr.get(i).Longitude))
                            .title(arr.get(i).VisitDate + "-" + arr.get(i).VisitTimeInHH + ":" + arr.get(i).VisitTimeInMM));
                }
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(arr.get(0).Latitude, arr.get(0).Longitude), 13));
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map_type, menu);
        // Returning true makes the inflated map-type menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Switch the map type from the menu
        if (map == null) {
            // Before the map is ready, menu taps fall back to default handling and change nothing.
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.menu_hybrid:
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                // Returning true marks the tap as handled, so it goes no further.
                return true;
            case R.id.menu_terrain:
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return true;
            case R.id.menu_satellite:
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void GetLocationFromServer(String UserID) {
        String URL = WebAPIConstants.MAIN_URL + "GetLocationData";
        LogUtils.printVerbose("url", URL);
        final GsonBuilder builder = new GsonBuilder().serializeNulls();
        builder.setPrettyPrinting();
        final Gson gson = builder.create();
        HashMap<String, String> map = new HashMap<>();
        // Prefixing with an empty string turns a null user id into the text null rather than a
        // JSON null.
        map.put("UserId", "" + UserID);
        final RequestBody body = RequestBody.create(WebAPIConstants.JSON, gson.toJson(map));
        try {
            // The reply comes back through the OkHttp Callback, not as a return value.
            WebService.post(URL, body, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // An OkHttp body can be read only once, and string() both reads and closes
                        // it, so the text is kept before parsing.
                        final String ResposneObj = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(ResposneObj);
                            // Location holds a JSON array encoded as a string. getString returns
                            // the text null for a JSON null, which is checked next and ends the
                            // call with no markers. A missing key throws JSONException, which is
                            // caught below.
                            String LocationData = jsonObject.getString("Location");
                            LogUtils.printVerbose("locationdata", "" + LocationData);
                            if ("null".equals(LocationData)) {
                                return;
                            }
                            // Each array element maps to one LatLongEntity, so a two-element array
                            // yields two markers.
                            LatLongEntity[] objLong = Smart.GetGSON().fromJson(LocationData, LatLongEntity[].class);
                            //Converting the array into arrayList
                            arr = new ArrayList<LatLongEntity>(Arrays.asList(objLong));
                            LogUtils.printVerbose("GetLocation", "" + arr.size());
                            //Redirecting to Ui Thread
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (MapActivity.this.map != null && arr != null) {
                                        for (int i = 0; i < arr.size(); i++) {
                                            // The title joins the visit date, hour and minute as
                                            // stored; for example, hour 9 and minute 5 give -9:5
                                            // after the date, with no padding.
                                            MapActivity.this.map.addMarker(new MarkerOptions()
                                                    .position(new LatLng(arr.get(i).Latitude, arr.get(i).Longitude))
                                                    .title(arr.get(i).VisitDate + "-" + arr.get(i).VisitTimeInHH + ":" + arr.get(i).VisitTimeInMM));
                                        }
                                        // The camera centres on the first location at zoom 13, and
                                        // only when at least one location exists.
                                        if (!arr.isEmpty()) {
                                            MapActivity.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(arr.get(0).Latitude, arr.get(0).Longitude), 13));
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtils.printVerbose("LocationData--->", "Resposnse Failed!!!");
                        // An unsuccessful response is closed here without reading its body, since
                        // string() is never called on it.
                        response.close();
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
