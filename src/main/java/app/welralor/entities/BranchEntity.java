package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Branch master list ("GetMasterBranch/GetBranch"), read from the "data" key.
 */
public class BranchEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public BranchEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("branchid")
        public int branchid;

        @SerializedName("branchname")
        public String branchname;

        public Data() {
        }
    }
}
