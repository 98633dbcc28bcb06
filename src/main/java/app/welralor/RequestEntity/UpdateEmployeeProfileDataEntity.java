/*
 * Carries an employee's profile as one value built in a single constructor call, with every field
 * a String, ids, dates and coordinates included. Nothing converts or checks the values, so their
 * formats are whatever the caller passes. The fields are private and the class has no getters or
 * setters, so nothing in the class reads them back or changes them after construction.
 */
package app.welralor.RequestEntity;

/**
 * Unlike the sibling request entities, no field here has a serialized-name annotation, so a
 * reflection-based serializer would use the Java field names as they stand as keys, and renaming a
 * field would change its key.
 */
public class UpdateEmployeeProfileDataEntity {

    private String personid;
    private String firstname;
    private String lastname;
    private String username;
    private String employeecode;
    private String gender;
    private String mobileno;
    private String officialemailaddress;
    private String personalemailaddress;
    private String companyid;
    private String departmentid;
    private String locationid;
    private String reportingheadid;
    private String dateofjoining;
    private String dateofbirth;
    private String residentialaddress;
    /**
     * Coordinates are kept as text, so their precision and decimal format are fixed by whoever
     * builds the string.
     */
    private String residentialaddresslatitude;
    private String residentialaddressslongitude;
    private String countryid;
    private String stateid;
    private String cityid;

    /**
     * All 21 parameters are String and are assigned in the order they are declared, so swapping
     * two arguments at a call site compiles without warning and puts the value in the wrong field.
     */
    public UpdateEmployeeProfileDataEntity(String personid
            , String firstname
            , String lastname
            , String username
            , String employeecode
            , String gender
            , String mobileno
            , String officialemailaddress
            , String personalemailaddress
            , String companyid
            , String departmentid
            , String locationid
            , String reportingheadid
            , String dateofjoining
            , String dateofbirth
            , String residentialaddress
            , String residentialaddresslatitude
            , String residentialaddressslongitude
            , String countryid
            , String stateid
            , String cityid) {
        this.personid = personid;
        this.firstname = firstname;
        this.lastname = lastname;
        this.username = username;
        this.employeecode = employeecode;
        this.gender = gender;
        this.mobileno = mobileno;
        this.officialemailaddress = officialemailaddress;
        this.personalemailaddress = personalemailaddress;
        this.companyid = companyid;
        this.departmentid = departmentid;
        this.locationid = locationid;
        this.reportingheadid = reportingheadid;
        this.dateofjoining = dateofjoining;
        this.dateofbirth = dateofbirth;
        this.residentialaddress = residentialaddress;
        this.residentialaddresslatitude = residentialaddresslatitude;
        this.residentialaddressslongitude = residentialaddressslongitude;
        this.countryid = countryid;
        this.stateid = stateid;
        this.cityid = cityid;
    }
}
