/*
 * Records one field visit as a row of the TabEmployeeCheckIn table. It holds where and when the
 * user checked in, the visit type and the customer or distributor involved, along with check-out
 * and visit-outcome columns. Every column is a public String field that can be read and written
 * directly. The two constructors build a new check-in and differ only in whether a server check-in
 * id is supplied. Both set the check-out and outcome columns to empty strings.
 */
package app.welralor.SalesDatabaseManager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class,name = "TabEmployeeCheckIn")
public class TabEmployeeCheckIn extends Model
{
    /**
     * The primary key column is "_id". Neither constructor sets it, so it is null on a newly built
     * object.
     */
    @PrimaryKey(name = "_id")
    public Long id;
    /**
     * Date-times, coordinates, accuracy and the GPS flag are all stored as text with no format
     * applied here. Everything that writes these columns must agree on one textual form, for
     * example for CheckinDatetime.
     */
    @Column(name = "CheckinDatetime")
    public String CheckinDatetime;
    @Column(name = "CheckedinPlace")
    public String CheckedinPlace;
    @Column(name = "CheckedPlaceIdDetail")
    public String CheckedPlaceIdDetail;
    @Column(name = "longitude")
    public String longitude;
    @Column(name = "lattitude")
    public String lattitude;
    @Column(name = "AccuracyInMeters")
    public String AccuracyInMeters;
    @Column(name = "GPSisON")
    public String GPSisON;
    @Column(name = "Remarks")
    public String Remarks;
    @Column(name = "UserId")
    public String UserId;
    @Column(name = "DistanceInKM")
    public String DistanceInKM;
    @Column(name = "PlaceName")
    public String PlaceName;
    @Column(name = "checkinarea")
    public String checkinarea;
    @Column(name = "checkincity")
    public String checkincity;


    @Column(name = "VisitTypeObjective")
    public String VisitTypeObjective;

    @Column(name = "IsSystem")
    public String IsSystem;
    @Column(name = "Username")
    public String Username;
    @Column(name = "VisitTypeName")
    public String VisitTypeName;
    @Column(name = "DistributorName")
    public String DistributorName;
    @Column(name = "CustomerName")
    public String CustomerName;
    /**
     * Set to an empty string by the 23-argument constructor; only the 24-argument constructor
     * takes a value for it.
     */
    @Column(name = "ServerCheckinID")
    public String ServerCheckinID;

    /**
     * Both constructors take this value as given; this class attaches no fixed set of values to
     * it.
     */
    @Column(name = "IsSync")
    public String IsSync;
    @Column(name = "CheckoutDatetime")
    public String CheckoutDatetime;
    @Column(name = "Checkoutlongitude")
    public String Checkoutlongitude;
    @Column(name = "Checkoutlattitude")
    public String Checkoutlattitude;
    @Column(name = "CheckoutAccuracyInMeters")
    public String CheckoutAccuracyInMeters;
    @Column(name = "CheckoutGPSisON")
    public String CheckoutGPSisON;
    @Column(name = "CheckoutRemarks")
    public String CheckoutRemarks;
    @Column(name = "CheckoutPlaceName")
    public String CheckoutPlaceName;
    @Column(name = "checkoutarea")
    public String checkoutarea;
    @Column(name = "checkoutcity")
    public String checkoutcity;
    @Column(name = "productshown")
    public String productshown;
    @Column(name = "sampleproduct")
    public String sampleproduct;
    @Column(name = "customerrating")
    public String customerrating;

    @Column(name = "IsVisitObjectiveMet")
    public String IsVisitObjectiveMet;

    @Column(name = "SubVisitTypeObjective")
    public String SubVisitTypeObjective;

    @Column(name = "NextVisitTypeObjective")
    public String NextVisitTypeObjective;

    @Column(name = "DistributorID")
    public String DistributorID;

    @Column(name = "TourPlanCustomerID")
    public String TourPlanCustomerID;

    @Column(name = "CheckinJointVisit")
    public String CheckinJointVisit;

    /**
     * This field and the seven after it, customerstagelist through itemcategory, are assigned by
     * neither constructor. A constructed row therefore has null here but empty strings in the
     * check-out columns, so code testing for "no value" must handle both null and "".
     */
    @Column(name = "SurgeryIDs")
    public String SurgeryIDs;
    @Column(name = "customerstagelist")
    public String customerstagelist;

    @Column(name = "itembrand")
    public String itembrand;

    @Column(name = "itemsubcategory")
    public String itemsubcategory;

    @Column(name = "IsProductiveCall")
    public String IsProductiveCall;

    @Column(name = "visitobjectivedetail")
    public String visitobjectivedetail;

    @Column(name = "nextvisitdate")
    public String nextvisitdate;

    @Column(name = "itemcategory")
    public String itemcategory;


    /**
     * Leaves every column null, unlike the other two constructors, which blank the check-out and
     * outcome columns.
     */
    public TabEmployeeCheckIn() {
    }

    /**
     * Takes 23 String parameters in a fixed order, with isSync twentieth and DistributorID
     * directly after it. Adding one more argument selects the other constructor instead, and the
     * twenty-first value then lands in ServerCheckinID.
     */
    public TabEmployeeCheckIn(String checkinDatetime, String checkedinPlace, String checkedPlaceIdDetail, String longitude, String lattitude, String accuracyInMeters, String gpsIsOn, String remarks, String userId, String distanceInKm, String placeName, String checkinarea, String checkincity, String visitTypeObjective, String isSystem, String username, String visitTypeName, String distributorName, String customerName, String isSync, String DistributorID, String TourPlanCustomerID,String CheckinJointVisit) {
        CheckinDatetime = checkinDatetime;
        CheckedinPlace = checkedinPlace;
        CheckedPlaceIdDetail = checkedPlaceIdDetail;
        this.longitude = longitude;
        this.lattitude = lattitude;
        AccuracyInMeters = accuracyInMeters;
        GPSisON = gpsIsOn;
        Remarks = remarks;
        UserId = userId;
        DistanceInKM = distanceInKm;
        PlaceName = placeName;
        this.checkinarea = checkinarea;
        this.checkincity = checkincity;
        VisitTypeObjective = visitTypeObjective;
        IsSystem = isSystem;
        Username = username;
        VisitTypeName = visitTypeName;
        DistributorName = distributorName;
        CustomerName = customerName;
        // The empty server id is the only difference in result between this constructor and the
        // 24-argument one.
        ServerCheckinID = "";
        IsSync = isSync;
        // The check-out and outcome columns start as empty text rather than null, so a new
        // check-in has them present but blank.
        CheckoutDatetime = "";
        Checkoutlongitude = "";
        Checkoutlattitude = "";
        CheckoutAccuracyInMeters = "";
        CheckoutGPSisON = "";
        CheckoutRemarks = "";
        CheckoutPlaceName = "";
        checkoutarea = "";
        checkoutcity = "";
        productshown = "";
        sampleproduct = "";
        customerrating = "";
        IsVisitObjectiveMet="";
        SubVisitTypeObjective= "";
        NextVisitTypeObjective= "";
        this.DistributorID = DistributorID;
        this.TourPlanCustomerID = TourPlanCustomerID;
        this.CheckinJointVisit = CheckinJointVisit;
    }

    /**
     * Same as the constructor above, but with ServerCheckinID inserted as the twenty-first
     * argument between isSync and DistributorID. Since every parameter is a String, only the
     * argument count tells the two overloads apart.
     */
    public TabEmployeeCheckIn(String checkinDatetime, String checkedinPlace, String checkedPlaceIdDetail, String longitude, String lattitude, String accuracyInMeters, String gpsIsOn, String remarks, String userId, String distanceInKm, String placeName, String checkinarea, String checkincity, String visitTypeObjective, String isSystem, String username, String visitTypeName, String distributorName, String customerName, String isSync, String ServerCheckinID, String DistributorID, String TourPlanCustomerID,String CheckinJointVisit) {
        CheckinDatetime = checkinDatetime;
        CheckedinPlace = checkedinPlace;
        CheckedPlaceIdDetail = checkedPlaceIdDetail;
        this.longitude = longitude;
        this.lattitude = lattitude;
        AccuracyInMeters = accuracyInMeters;
        GPSisON = gpsIsOn;
        Remarks = remarks;
        UserId = userId;
        DistanceInKM = distanceInKm;
        PlaceName = placeName;
        this.checkinarea = checkinarea;
        this.checkincity = checkincity;
        VisitTypeObjective = visitTypeObjective;
        IsSystem = isSystem;
        Username = username;
        VisitTypeName = visitTypeName;
        DistributorName = distributorName;
        CustomerName = customerName;
        this.ServerCheckinID = ServerCheckinID;
        IsSync = isSync;
        CheckoutDatetime = "";
        Checkoutlongitude = "";
        Checkoutlattitude = "";
        CheckoutAccuracyInMeters = "";
        CheckoutGPSisON = "";
        CheckoutRemarks = "";
        CheckoutPlaceName = "";
        checkoutarea = "";
        checkoutcity = "";
        productshown = "";
        sampleproduct = "";
        customerrating = "";
        IsVisitObjectiveMet="";
        SubVisitTypeObjective= "";
        NextVisitTypeObjective= "";
        this.DistributorID = DistributorID;
        this.TourPlanCustomerID = TourPlanCustomerID;
        this.CheckinJointVisit = CheckinJointVisit;
    }

}
