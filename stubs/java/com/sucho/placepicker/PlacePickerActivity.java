// Stand-in for sucho PlacePicker's screen (not served here): the point is typed as latitude and longitude; Select looks up its address and returns both.
package com.sucho.placepicker;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlacePickerActivity extends Activity {

    private EditText latitudeField;
    private EditText longitudeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        latitudeField = coordinateField("Latitude", intent.getDoubleExtra(PlacePicker.EXTRA_LATITUDE, 0));
        longitudeField = coordinateField("Longitude", intent.getDoubleExtra(PlacePicker.EXTRA_LONGITUDE, 0));
        Button select = new Button(this);
        select.setText(android.R.string.ok);
        select.setOnClickListener(v -> pick());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(latitudeField);
        root.addView(longitudeField);
        root.addView(select);
        setContentView(root);
    }

    private EditText coordinateField(String hint, double value) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        field.setText(String.valueOf(value));
        return field;
    }

    private void pick() {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(latitudeField.getText().toString().trim());
            longitude = Double.parseDouble(longitudeField.getText().toString().trim());
        } catch (NumberFormatException e) {
            latitudeField.setError("Enter a number");
            return;
        }
        List<Address> addresses = new ArrayList<>();
        if (getIntent().getBooleanExtra(PlacePicker.EXTRA_ADDRESS_REQUIRED, true) && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (found != null) {
                    addresses.addAll(found);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address for this point: the coordinates are returned alone
            }
        }
        Intent result = new Intent();
        result.putExtra(PlacePicker.ADDRESS_INTENT, new AddressData(latitude, longitude, addresses));
        setResult(RESULT_OK, result);
        finish();
    }
}
