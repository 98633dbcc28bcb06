/*
 * Holds one date entry as two strings, VisitDateDay and VisitDate, which Gson maps from JSON keys
 * of the same names.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TravelExpenseDateListEntity implements Serializable {

    /**
     * The annotation fixes the JSON key, so renaming the field leaves the key unchanged.
     */
    @SerializedName("VisitDateDay")
    private String VisitDateDay;
    @SerializedName("VisitDate")
    private String VisitDate;

    public TravelExpenseDateListEntity(String visitDateDay, String visitDate) {
        this.VisitDateDay = visitDateDay;
        this.VisitDate = visitDate;
    }

    public String getVisitDateDay() {
        return VisitDateDay;
    }

    public void setVisitDateDay(String visitDateDay) {
        VisitDateDay = visitDateDay;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }
}
