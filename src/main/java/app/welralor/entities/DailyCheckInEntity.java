/*
 * Plain holder for one check-in leg: a source place and a destination place with their
 * coordinates, plus the distance and the check-in time as text. It has no Gson keys and is not
 * Serializable.
 */
package app.welralor.entities;

public class DailyCheckInEntity {

    public String SPlaceName;
    public String DPlaceName;
    /**
     * Distance is a String, so it must be parsed before legs can be summed.
     */
    public String km;
    public String CheckinTime;
    /**
     * Coordinates are boxed Doubles and may be null; unboxing a null one into a double throws
     * NullPointerException.
     */
    public Double SLat;
    public Double SLong;
    public Double DLat;
    public Double DLong;


    public String getSPlaceName() {
        return SPlaceName;
    }

    public void setSPlaceName(String SPlaceName) {
        this.SPlaceName = SPlaceName;
    }

    public String getDPlaceName() {
        return DPlaceName;
    }

    public void setDPlaceName(String DPlaceName) {
        this.DPlaceName = DPlaceName;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getCheckinTime() {
        return CheckinTime;
    }

    public void setCheckinTime(String checkinTime) {
        CheckinTime = checkinTime;
    }

    public Double getSLat() {
        return SLat;
    }

    public void setSLat(Double SLat) {
        this.SLat = SLat;
    }

    /**
     * The accessors are spelled getSlong/setSlong, and getDlong/setDlong below, while the fields
     * are SLong and DLong, so bean tools see properties named slong and dlong.
     */
    public Double getSlong() {
        return SLong;
    }

    public void setSlong(Double SLong) {
        this.SLong = SLong;
    }

    public Double getDLat() {
        return DLat;
    }

    public void setDLat(Double DLat) {
        this.DLat = DLat;
    }

    public Double getDlong() {
        return DLong;
    }

    public void setDlong(Double DLong) {
        this.DLong = DLong;
    }
    public DailyCheckInEntity(String SPlaceName, String DPlaceName, String km, String checkinTime,
                              Double SLat, Double SLong, Double DLat, Double DLong){
        this.SPlaceName=SPlaceName;
        this.DPlaceName=DPlaceName;
        this.km=km;
        this.CheckinTime=checkinTime;
        this.SLat=SLat;
        this.SLong=SLong;
        this.DLat=DLat;
        this.DLong=DLong;
    }
    public DailyCheckInEntity(){

    }

}
