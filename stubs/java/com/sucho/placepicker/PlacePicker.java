// Stand-in for sucho PlacePicker (not served here): builds the intent that opens the place picker screen.
package com.sucho.placepicker;

import android.app.Activity;
import android.content.Intent;

public final class PlacePicker {

    public static final String ADDRESS_INTENT = "ADDRESS_INTENT";
    static final String EXTRA_LATITUDE = "placepicker.latitude";
    static final String EXTRA_LONGITUDE = "placepicker.longitude";
    static final String EXTRA_ADDRESS_REQUIRED = "placepicker.address_required";

    private PlacePicker() {
    }

    public static class IntentBuilder {
        private double latitude;
        private double longitude;
        private boolean addressRequired = true;

        public IntentBuilder setLatLong(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }

        public IntentBuilder setAddressRequired(boolean addressRequired) {
            this.addressRequired = addressRequired;
            return this;
        }

        /** Look only: the plain picker always shows the coordinates. */
        public IntentBuilder showLatLong(boolean show) {
            return this;
        }

        /** Look only: the plain picker shows no map. */
        public IntentBuilder setMapZoom(float zoom) {
            return this;
        }

        /** Look only: the plain picker shows no map. */
        public IntentBuilder setMarkerDrawable(int drawableRes) {
            return this;
        }

        /** Look only: the plain picker shows no map. */
        public IntentBuilder hideMarkerShadow(boolean hide) {
            return this;
        }

        /** Look only: the plain picker shows no map. */
        public IntentBuilder setMapType(MapType mapType) {
            return this;
        }

        /** Look only: the plain picker keeps the platform's colours. */
        public IntentBuilder setFabColor(int colorRes) {
            return this;
        }

        /** Look only: the plain picker keeps the platform's colours. */
        public IntentBuilder setPrimaryTextColor(int colorRes) {
            return this;
        }

        /** Look only: the plain picker keeps the platform's colours. */
        public IntentBuilder setSecondaryTextColor(int colorRes) {
            return this;
        }

        public Intent build(Activity activity) {
            return new Intent(activity, PlacePickerActivity.class)
                    .putExtra(EXTRA_LATITUDE, latitude)
                    .putExtra(EXTRA_LONGITUDE, longitude)
                    .putExtra(EXTRA_ADDRESS_REQUIRED, addressRequired);
        }
    }
}
