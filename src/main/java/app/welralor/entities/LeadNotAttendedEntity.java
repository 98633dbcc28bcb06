package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Leads not attended yet, grouped by owner.
 */
public class LeadNotAttendedEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public LeadNotAttendedEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("clientname")
        public String clientname;

        @SerializedName("leadname")
        public String leadname;

        @SerializedName("statusid")
        public String statusid;

        @SerializedName("leadpriority")
        public String leadpriority;

        public Data() {
        }
    }
}
