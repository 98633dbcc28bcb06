/*
 * Holds one check-in record: employee and check-in ids, check-in and check-out times, place,
 * coordinates, GPS accuracy and state, distance, visit type, distributor and customer names,
 * remarks and an amount. Every value is a String, coordinates and amount included, so any
 * arithmetic or map use requires the caller to parse them. The twenty-three fields are public and
 * also wrapped by getters and setters that touch the same storage. Three constructors fill 19, 21
 * or 23 fields in declaration order, and fields beyond a constructor's range are left null.
 */
package app.welralor.entities;

public class DARListEntity {

    /**
     * Every constructor with arguments sets the first nineteen fields; the four after the blank
     * line are set only by the longer constructors or by their setters.
     */
    public String EmployeeCheckinID;
    public String EmployeeID;
    /**
     * CheckinDatetime and CheckinTime are separate strings, as are CheckoutDatetime and
     * CheckoutTime; no method derives one from the other, so a setter call on one leaves its
     * partner unchanged.
     */
    public String CheckinDatetime;
    public String CheckedinPlace;
    public String CheckedPlaceIDDetail;
    /**
     * Longitude and Latitude are text; a caller doing math parses them first, for example with
     * Double.parseDouble("72.87"), and that call throws on null or a blank string.
     */
    public String Longitude;
    public String Latitude;
    public String Remarks;
    public String AccuracyInMeters;
    /**
     * IsSystem and GPSisON are flags kept as strings, so they must be compared as text rather than
     * as booleans.
     */
    public String IsSystem;
    public String GPSisON;
    public String DistanceInKM;
    public String PlaceName;
    public String PersonName;
    public String VisitTypeName;
    public String CheckinTime;
    public String CheckoutTime;
    public String DistributorName;
    public String CustomerName;

    public String CheckOutRemarks;
    public String CheckoutDatetime;
    /**
     * Amount is a string, so summing amounts across records needs parsing, and a null Amount,
     * which the shorter constructors leave, must be handled first.
     */
    public String Amount;
    public String DistributorID;


    public String getEmployeeCheckinID() {
        return EmployeeCheckinID;
    }

    /**
     * Setters and public fields write the same storage, so a value assigned directly to
     * EmployeeCheckinID is what getEmployeeCheckinID returns.
     */
    public void setEmployeeCheckinID(String EmployeeCheckinID) {
        this.EmployeeCheckinID = EmployeeCheckinID;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    public String getCheckinDatetime() {
        return CheckinDatetime;
    }

    public void setCheckinDatetime(String CheckinDatetime) {
        this.CheckinDatetime = CheckinDatetime;
    }

    public String getCheckedinPlace() {
        return CheckedinPlace;
    }

    public void setCheckedinPlace(String CheckedinPlace) {
        this.CheckedinPlace = CheckedinPlace;
    }

    public String getCheckedPlaceIDDetail() {
        return CheckedPlaceIDDetail;
    }

    public void setCheckedPlaceIDDetail(String CheckedPlaceIDDetail) {
        this.CheckedPlaceIDDetail = CheckedPlaceIDDetail;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getAccuracyInMeters() {
        return AccuracyInMeters;
    }

    public void setAccuracyInMeters(String AccuracyInMeters) {
        this.AccuracyInMeters = AccuracyInMeters;
    }

    public String getIsSystem() {
        return IsSystem;
    }

    public void setIsSystem(String IsSystem) {
        this.IsSystem = IsSystem;
    }

    public String getGPSisON() {
        return GPSisON;
    }

    public void setGPSisON(String GPSisON) {
        this.GPSisON = GPSisON;
    }

    public String getDistanceInKM() {
        return DistanceInKM;
    }

    public void setDistanceInKM(String DistanceInKM) {
        this.DistanceInKM = DistanceInKM;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String PlaceName) {
        this.PlaceName = PlaceName;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public String getVisitTypeName() {
        return VisitTypeName;
    }

    public void setVisitTypeName(String VisitTypeName) {
        this.VisitTypeName = VisitTypeName;
    }

    public String getCheckinTime() {
        return CheckinTime;
    }

    public void setCheckinTime(String CheckinTime) {
        this.CheckinTime = CheckinTime;
    }

    public String getCheckoutTime() {
        return CheckoutTime;
    }

    public void setCheckoutTime(String CheckoutTime) {
        this.CheckoutTime = CheckoutTime;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String DistributorName) {
        this.DistributorName = DistributorName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }


    public String getCheckOutRemarks() {
        return CheckOutRemarks;
    }

    /**
     * The parameter name differs from the field only in case, so the bare assignment targets the
     * field; the same holds for the three setters below.
     */
    public void setCheckOutRemarks(String checkOutRemarks) {
        CheckOutRemarks = checkOutRemarks;
    }

    public String getCheckoutDatetime() {
        return CheckoutDatetime;
    }

    public void setCheckoutDatetime(String checkoutDatetime) {
        CheckoutDatetime = checkoutDatetime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDistributorID() {
        return DistributorID;
    }

    public void setDistributorID(String distributorID) {
        DistributorID = distributorID;
    }

    /**
     * Leaves all twenty-three fields null.
     */
    public DARListEntity() {
    }

    /**
     * The nineteen-argument form sets fields up to CustomerName and leaves CheckOutRemarks,
     * CheckoutDatetime, Amount and DistributorID null.
     */
    public DARListEntity(String employeeCheckinID, String employeeID, String checkinDatetime, String checkedinPlace, String checkedPlaceIDDetail, String longitude, String latitude, String remarks, String accuracyInMeters, String isSystem, String GPSisON, String distanceInKM, String placeName, String personName, String visitTypeName, String checkinTime, String checkoutTime, String distributorName, String customerName) {
        EmployeeCheckinID = employeeCheckinID;
        EmployeeID = employeeID;
        CheckinDatetime = checkinDatetime;
        CheckedinPlace = checkedinPlace;
        CheckedPlaceIDDetail = checkedPlaceIDDetail;
        Longitude = longitude;
        Latitude = latitude;
        Remarks = remarks;
        AccuracyInMeters = accuracyInMeters;
        IsSystem = isSystem;
        // The parameter GPSisON has the field's exact name and shadows it, so this. is needed;
        // without it the parameter would be assigned to itself and the field would stay null.
        this.GPSisON = GPSisON;
        DistanceInKM = distanceInKM;
        PlaceName = placeName;
        PersonName = personName;
        VisitTypeName = visitTypeName;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
        DistributorName = distributorName;
        CustomerName = customerName;
    }

    /**
     * Takes twenty-one arguments: the nineteen above plus checkOutRemarks and checkoutDatetime. A
     * record built this way still returns null from getAmount and getDistributorID.
     */
    public DARListEntity(String employeeCheckinID, String employeeID, String checkinDatetime, String checkedinPlace, String checkedPlaceIDDetail, String longitude, String latitude, String remarks, String accuracyInMeters, String isSystem, String GPSisON, String distanceInKM, String placeName, String personName, String visitTypeName, String checkinTime, String checkoutTime, String distributorName, String customerName, String checkOutRemarks, String checkoutDatetime) {
        EmployeeCheckinID = employeeCheckinID;
        EmployeeID = employeeID;
        CheckinDatetime = checkinDatetime;
        CheckedinPlace = checkedinPlace;
        CheckedPlaceIDDetail = checkedPlaceIDDetail;
        Longitude = longitude;
        Latitude = latitude;
        Remarks = remarks;
        AccuracyInMeters = accuracyInMeters;
        IsSystem = isSystem;
        this.GPSisON = GPSisON;
        DistanceInKM = distanceInKM;
        PlaceName = placeName;
        PersonName = personName;
        VisitTypeName = visitTypeName;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
        DistributorName = distributorName;
        CustomerName = customerName;
        CheckOutRemarks = checkOutRemarks;
        CheckoutDatetime = checkoutDatetime;
    }


    /**
     * Twenty-three arguments set every field, with amount and distributorID last, after the
     * check-out pair. Argument order must match exactly, since all arguments are Strings and a
     * swap still compiles.
     */
    public DARListEntity(String employeeCheckinID, String employeeID, String checkinDatetime, String checkedinPlace, String checkedPlaceIDDetail, String longitude, String latitude, String remarks, String accuracyInMeters, String isSystem, String GPSisON, String distanceInKM, String placeName, String personName, String visitTypeName, String checkinTime, String checkoutTime, String distributorName, String customerName, String checkOutRemarks, String checkoutDatetime,String amount,String distributorID) {
        EmployeeCheckinID = employeeCheckinID;
        EmployeeID = employeeID;
        CheckinDatetime = checkinDatetime;
        CheckedinPlace = checkedinPlace;
        CheckedPlaceIDDetail = checkedPlaceIDDetail;
        Longitude = longitude;
        Latitude = latitude;
        Remarks = remarks;
        AccuracyInMeters = accuracyInMeters;
        IsSystem = isSystem;
        this.GPSisON = GPSisON;
        DistanceInKM = distanceInKM;
        PlaceName = placeName;
        PersonName = personName;
        VisitTypeName = visitTypeName;
        CheckinTime = checkinTime;
        CheckoutTime = checkoutTime;
        DistributorName = distributorName;
        CustomerName = customerName;
        CheckOutRemarks = checkOutRemarks;
        CheckoutDatetime = checkoutDatetime;
        Amount = amount;
        DistributorID = distributorID;
    }
}
