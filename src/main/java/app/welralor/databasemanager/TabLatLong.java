/*
 * Maps one row of the TabLatLong table: a latitude and longitude recorded for a user on a visit
 * date. The time is split into hour and minute ints, and a type string is kept alongside.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabLatLong")
public class TabLatLong extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "UserID")
    public String UserID;
    @Column(name = "VisitDate")
    public String VisitDate;
    /**
     * Hours and minutes are separate int columns, so 14:05 is stored as 14 and 5; nothing here
     * checks their ranges.
     */
    @Column(name = "VisitTimeInHH")
    public int VisitTimeInHH;
    @Column(name = "VisitTimeInMM")
    public int VisitTimeInMM;
    @Column(name = "Latitude")
    public double Latitude;
    @Column(name = "Longitude")
    public double Longitude;
    @Column(name = "Type")
    public String Type;

    public TabLatLong() {

    }

    public TabLatLong(String userId, String visitDate, int visitTimeInHh, int visitTimeInMm, double latitude, double longitude, String type) {

        UserID = userId;
        VisitDate = visitDate;
        VisitTimeInHH = visitTimeInHh;
        VisitTimeInMM = visitTimeInMm;
        Latitude = latitude;
        Longitude = longitude;
        Type = type;
    }

    /**
     * Returns the key, which stays null until something assigns it, since no constructor here sets
     * it.
     */
    public Long getId() {
        return Id;
    }
}
