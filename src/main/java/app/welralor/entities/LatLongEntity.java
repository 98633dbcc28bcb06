/*
 * Plain holder for one location point tied to a user and a visit. It stores the date string, the
 * visit time split into an hour and a minute, latitude and longitude as doubles, and a type
 * string. It has no JSON annotations or parcel code, and values are set through the full
 * constructor, the setters or the public fields directly.
 */
package app.welralor.entities;

public class LatLongEntity {

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    /**
     * Hour and minute are kept apart, so 14:05 is stored as 14 and 5. Neither setter checks a
     * range, and both stay 0 when never set.
     */
    public int getVisitTimeInHH() {
        return VisitTimeInHH;
    }

    public void setVisitTimeInHH(int visitTimeInHH) {
        VisitTimeInHH = visitTimeInHH;
    }

    public int getVisitTimeInMM() {
        return VisitTimeInMM;
    }

    public void setVisitTimeInMM(int visitTimeInMM) {
        VisitTimeInMM = visitTimeInMM;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }


    public LatLongEntity() {
    }

    public String UserID;
    public String VisitDate;
    public int VisitTimeInHH;
    public int VisitTimeInMM;
    public double Latitude;
    public double Longitude;
    public String Type;

    public LatLongEntity(String userID, String visitDate, int visitTimeInHH, int visitTimeInMM,
                         double latitude, double longitude, String type) {
        UserID = userID;
        VisitDate = visitDate;
        VisitTimeInHH = visitTimeInHH;
        VisitTimeInMM = visitTimeInMM;
        Latitude = latitude;
        Longitude = longitude;
        Type = type;
    }


}
