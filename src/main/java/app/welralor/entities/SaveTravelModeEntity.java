package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One travel mode of a travel expense: the mode, the distance and the fare.
 */
public class SaveTravelModeEntity implements Serializable {
    @SerializedName("TravelModeID")
    private String TravelModeID;

    @SerializedName("TravelMode")
    private String TravelMode;

    @SerializedName("Distance")
    private String Distance;

    @SerializedName("Fare")
    private String Fare;

    public SaveTravelModeEntity(String TravelModeID, String TravelMode, String Distance, String Fare) {
        this.TravelModeID = TravelModeID;
        this.TravelMode = TravelMode;
        this.Distance = Distance;
        this.Fare = Fare;
    }
}
