package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One approver of the tour plan approval list: the person id and the name shown.
 */
public class ApproverListEntity implements Serializable {
    @SerializedName("personid")
    public String personid;

    @SerializedName("name")
    public String name;

    public ApproverListEntity() {
    }
}
