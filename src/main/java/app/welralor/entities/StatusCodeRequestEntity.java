/*
 * Pairs a person id and a company id under the JSON keys "personid" and "companyid". Both are
 * boxed Integer values, so either can be null, and the only constructor takes both at once.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusCodeRequestEntity implements Serializable {

    @SerializedName("personid")
    private Integer personid;

    @SerializedName("companyid")
    private Integer companyid;

    public StatusCodeRequestEntity(Integer personid,Integer companyid) {
        this.personid = personid;
        this.companyid = companyid;
    }

    public Integer getPersonid() {
        return personid;
    }

    public void setPersonid(Integer personid) {
        this.personid = personid;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }
}
