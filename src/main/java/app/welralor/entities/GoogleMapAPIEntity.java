package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the Google geocoding service: a status ("OK" on success) and the places found.
 */
public class GoogleMapAPIEntity implements Serializable {
    @SerializedName("status")
    private String status;

    @SerializedName("results")
    private ArrayList<Results> results;

    public GoogleMapAPIEntity() {
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Results> getResults() {
        return results;
    }

    public static class Results implements Serializable {
        @SerializedName("formatted_address")
        private String formatted_address;

        public Results() {
        }

        public String getFormatted_address() {
            return formatted_address;
        }
    }
}
