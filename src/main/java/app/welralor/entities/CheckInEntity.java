/*
 * Records a single employee check-in. The two-argument constructor stamps the current time and
 * sets the in/out flag to false, while the no-argument constructor leaves every field at its
 * default until the setters run.
 */
package app.welralor.entities;

public class CheckInEntity {

    public String EmployeeCheckinID;
    public String employeeID;
    /**
     * When the two-argument constructor is used, this holds milliseconds since the Unix epoch from
     * System.currentTimeMillis; after the no-argument constructor it is zero.
     */
    public long checkinDatetime;
    /**
     * Boxed Boolean that is false after the two-argument constructor but null after the
     * no-argument one. A test such as if (getCheckedInOut()) then throws NullPointerException.
     */
    public Boolean CheckedInOut;

    /**
     * The timestamp is taken at the moment of construction, not when the entity is later saved or
     * sent.
     */
    public CheckInEntity(String employeeCheckinID, String employeeID) {
        EmployeeCheckinID = employeeCheckinID;
        this.employeeID = employeeID;
        checkinDatetime = System.currentTimeMillis();
        CheckedInOut = false;

    }

    public CheckInEntity() {
    }

    public String getEmployeeCheckinID() {
        return EmployeeCheckinID;
    }

    public void setEmployeeCheckinID(String employeeCheckinID) {
        EmployeeCheckinID = employeeCheckinID;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public long getCheckinDatetime() {
        return checkinDatetime;
    }

    public void setCheckinDatetime(long checkinDatetime) {
        this.checkinDatetime = checkinDatetime;
    }

    public Boolean getCheckedInOut() {
        return CheckedInOut;
    }

    public void setCheckedInOut(Boolean checkedInOut) {
        CheckedInOut = checkedInOut;
    }
}
