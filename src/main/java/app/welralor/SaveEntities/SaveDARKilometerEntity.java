/*
 * Holds a kilometre reading tied to an employee check-in and a user, ready for Gson to write as
 * JSON and for Java serialization; the constructor sets all three fields, and each getter and
 * setter reads or writes one public field.
 */
package app.welralor.SaveEntities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaveDARKilometerEntity implements Serializable {
    /**
     * The JSON key is spelled "kilomiters" while the field is kilometers; the getter and setter
     * follow the key's spelling.
     */
    @SerializedName("kilomiters")
    public String kilometers;
    @SerializedName("employeecheckinid")
    public Integer employeecheckinid;
    @SerializedName("userid")
    public Integer userid;

    public SaveDARKilometerEntity(String kilometers, Integer employeecheckinid, Integer userid) {
        this.kilometers = kilometers;
        this.employeecheckinid = employeecheckinid;
        this.userid = userid;
    }

    public String getKilomiters() {
        return kilometers;
    }

    public void setKilomiters(String kilometers) {
        this.kilometers = kilometers;
    }

    public Integer getEmployeecheckinid() {
        return employeecheckinid;
    }

    public void setEmployeecheckinid(Integer employeecheckinid) {
        this.employeecheckinid = employeecheckinid;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }
}
