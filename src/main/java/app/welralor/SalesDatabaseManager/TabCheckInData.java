/*
 * Stores one check-in visit as a row of TabCheckInData: time, place, coordinates and accuracy,
 * visit details, check-out fields and two bookkeeping columns. All 21 columns are public Strings
 * read and written directly, with no accessors. The full constructor fills the 19 visit columns
 * and gives the two bookkeeping columns fixed starting values, while the no-arg constructor leaves
 * everything null.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabCheckInData")
public class TabCheckInData extends Model
{
    /**
     * The key column is named "_id" here while the sibling tables use "Id", so queries written for
     * those tables cannot reuse their key column name.
     */
    @PrimaryKey(name = "_id")
    private Long id;

    @Column(name = "CheckInDateTime")
    public String CheckInDateTime;

    @Column(name = "CheckInPlace")
    public String CheckInPlace;


    @Column(name = "CheckedPlaceIdDetail")
    public String CheckedPlaceIdDetail;

    @Column(name = "Longitude")
    public String Longitude;

    @Column(name = "Lattitude")
    public String Lattitude;

    @Column(name = "AccuracyInMeter")
    public String AccuracyInMeter;

    @Column(name = "Remarks")
    public String Remarks;

    @Column(name = "UserId")
    public String UserId;

    /**
     * Flags such as GPSIsOn and IsSystem are Strings, so their values are whatever text the caller
     * chooses, with no boolean conversion here.
     */
    @Column(name = "GPSIsOn")
    public String GPSIsOn;

    @Column(name = "DistanceInKM")
    public String DistanceInKM;

    @Column(name = "PlaceName")
    public String PlaceName;

    @Column(name = "VisitTypeObjective")
    public String VisitTypeObjective;

    @Column(name = "IsSystem")
    public String IsSystem;

    @Column(name = "Username")
    public String Username;

    @Column(name = "VisitTypeName")
    public String VisitTypeName;

    @Column(name = "CheckOutTime")
    public String CheckOutTime;

    @Column(name = "CheckOutRemark")
    public String CheckOutRemark;

    @Column(name = "DistributorName")
    public String DistributorName;

    @Column(name = "CustomerName")
    public String CustomerName;

    @Column(name = "EmployeeCheckinID")
    public String EmployeeCheckinID;

    @Column(name = "IsSync")
    public String IsSync;



    /**
     * Also leaves EmployeeCheckinID and IsSync null, unlike the "" and "0" the full constructor
     * sets, so code that matches on IsSync "0" would not see objects built this way unless the
     * field is assigned.
     */
    public TabCheckInData()
    {

    }

    /**
     * Arguments are taken in column order and all are Strings, so a swapped pair compiles
     * silently.
     */
    public TabCheckInData(String CheckInDateTime,
                          String CheckInPlace,
                          String CheckedPlaceIdDetail,
                          String Longitude,
                          String Lattitude,
                          String AccuracyInMeter,
                          String Remarks,
                          String UserId,
                          String GPSIsOn,
                          String DistanceInKM,
                          String PlaceName,
                          String VisitTypeObjective,
                          String IsSystem,
                          String Username,
                          String VisitTypeName,
                          String CheckOutTime,
                          String CheckOutRemark,
                          String DistributorName,
                          String CustomerName)
    {
        this.CheckInDateTime = CheckInDateTime;
        this.CheckInPlace = CheckInPlace;
        this.CheckedPlaceIdDetail = CheckedPlaceIdDetail;
        this.Longitude = Longitude;
        this.Lattitude = Lattitude;
        this.AccuracyInMeter = AccuracyInMeter;
        this.Remarks = Remarks;
        this.UserId = UserId;
        this.GPSIsOn = GPSIsOn;
        this.DistanceInKM = DistanceInKM;
        this.PlaceName = PlaceName;
        this.VisitTypeObjective = VisitTypeObjective;
        this.IsSystem = IsSystem;
        this.Username = Username;
        this.VisitTypeName = VisitTypeName;
        this.CheckOutTime = CheckOutTime;
        this.CheckOutRemark = CheckOutRemark;
        this.DistributorName = DistributorName;
        this.CustomerName = CustomerName;
        // Every record built here starts with an empty EmployeeCheckinID and IsSync "0"; neither
        // can be passed in, so other starting values have to be assigned to the public fields
        // after construction.
        this.EmployeeCheckinID = "";
        this.IsSync = "0";
    }
}
