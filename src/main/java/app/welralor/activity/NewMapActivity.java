/*
 * Shows one location on a Google map, taken from intent extras holding latitude and longitude as
 * strings, plus a date-time and a place name. init reads the extras, UIComponents requests the map
 * asynchronously, and onMapReady centres the camera there and adds a marker. The marker's title is
 * the date-time and its snippet is the place name.
 */
package app.welralor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.welralor.R;
import app.melvavan.effezzientuploaddocument.utilities.LogUtils;
import app.welralor.common.Smart;
import app.welralor.interfaces.Constants;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class NewMapActivity extends AppCompatActivity implements OnMapReadyCallback {
    private final String TAG = NewMapActivity.class.getSimpleName();
    private Activity CurrentActivity = this;

    private String Lattitude, Longitude, datetime, placename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponents();
    }

    private void init() {
        // Without extras, all four values stay null, and onMapReady then leaves the map unchanged.
        if (getIntent().getExtras() != null) {
            Lattitude = getIntent().getExtras().getString(Constants.LATTITUDE);
            Longitude = getIntent().getExtras().getString(Constants.LONGITUDE);
            datetime = getIntent().getExtras().getString("dayinoutdatetime");
            placename = getIntent().getExtras().getString(Constants.PLACE_NAME);
        }
    }

    private void UIComponents() {
        LogUtils.printVerbose(TAG, Lattitude);
        LogUtils.printVerbose(TAG, Longitude);

        // This is the framework MapFragment, so it is looked up through getFragmentManager rather
        // than the support fragment manager.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Both strings must be non-empty before parsing. Double.parseDouble throws
        // NumberFormatException for text that is not a number. For example, "12.5" becomes 12.5.
        if (!Smart.isStringNullOrEmpty(Lattitude) && !Smart.isStringNullOrEmpty(Longitude)) {
            // The camera animates to zoom level 17, a close street-level view.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(Lattitude), Double.parseDouble(Longitude)), 17));
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(Lattitude), Double.parseDouble(Longitude))).title(datetime)
                    .snippet(placename));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow triggers back navigation, and the method then still returns the superclass
        // result.
        if(id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
