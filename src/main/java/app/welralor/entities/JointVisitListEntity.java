package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Persons the user can make a joint visit with, read from the "data" key.
 */
public class JointVisitListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr;

    public JointVisitListEntity() {
    }

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data implements Serializable {
        @SerializedName("personid")
        public String personid;

        @SerializedName("name")
        public String name;

        @SerializedName("isactive")
        public String isactive;

        public Data() {
        }

        public String getPersonid() {
            return personid;
        }

        public String getName() {
            return name;
        }

        public String getIsactive() {
            return isactive;
        }
    }
}
