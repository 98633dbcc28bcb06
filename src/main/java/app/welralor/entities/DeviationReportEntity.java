/*
 * Plain holder for one row of a deviation report, with every value stored as text. A row holds the
 * visit date, the employee's code, name and designation, and the zone, state, city and area. It
 * also holds the visit objective, the place and the visit-type objective name.
 */
package app.welralor.entities;

public class DeviationReportEntity {
    /**
     * The fields are public and are also exposed through accessors; both paths read and write the
     * same field, so a direct write is seen by the getter.
     */
    public String VisitDate;
    public String EmpCode;
    public String EmpName;
    public String Designation;
    public String Zone;
    public String StateName;
    public String CityName;
    public String AreaName;
    public String VisitObjective;
    public String PlaceName;
    public String VisitTypeObjectiveName;

    /**
     * Leaves every field null, for callers that fill the row through setters.
     */
    public DeviationReportEntity() {
    }

    /**
     * All eleven parameters are strings in the same order as the fields, so swapping two arguments
     * compiles without error and silently puts values into the wrong fields.
     */
    public DeviationReportEntity(String visitDate, String empCode, String empName, String designation, String zone, String stateName, String cityName, String areaName, String visitObjective, String placeName, String visitTypeObjectiveName) {
        // The capitalised field names differ from the lowercase parameters, so a plain assignment
        // reaches the field without this.
        VisitDate = visitDate;
        EmpCode = empCode;
        EmpName = empName;
        Designation = designation;
        Zone = zone;
        StateName = stateName;
        CityName = cityName;
        AreaName = areaName;
        VisitObjective = visitObjective;
        PlaceName = placeName;
        VisitTypeObjectiveName = visitTypeObjectiveName;
    }

    public String getVisitDate() {
        return VisitDate;
    }

    public void setVisitDate(String visitDate) {
        VisitDate = visitDate;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getVisitObjective() {
        return VisitObjective;
    }

    public void setVisitObjective(String visitObjective) {
        VisitObjective = visitObjective;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        PlaceName = placeName;
    }

    public String getVisitTypeObjectiveName() {
        return VisitTypeObjectiveName;
    }

    /**
     * Like the other setters, it stores the value as given, with no check for null or empty text.
     */
    public void setVisitTypeObjectiveName(String visitTypeObjectiveName) {
        VisitTypeObjectiveName = visitTypeObjectiveName;
    }
}
