package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Persons reporting to the user (used for approvals and person filters), in the older
 * envelope (statuscode "1" on success).
 */
public class CustomerListForApproval extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arrayList;

    public CustomerListForApproval() {
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        @SerializedName("personid")
        public String personid;

        @SerializedName("name")
        public String name;

        @SerializedName("isactive")
        public Boolean isactive;

        public Data() {
        }

        public String getPersonid() {
            return personid;
        }

        public String getName() {
            return name;
        }

        public Boolean getIsactive() {
            return isactive;
        }
    }
}
