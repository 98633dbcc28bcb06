/*
 * Holds a response whose "data" key is a list of entries, each carrying one jointvisitwithvendor
 * string, on top of the state BaseEntity keeps. Gson maps "data" to arr_data, and the
 * three-argument constructor passes the success flag and error data up to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoadVendorListEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * The implicit super() call needs BaseEntity to have a no-arg constructor; arr_data stays null
     * until set.
     */
    public LoadVendorListEntity() {
    }

    /**
     * Static, unlike the nested classes in LeadWonDetailEntity, so a Data can be created without
     * an enclosing LoadVendorListEntity.
     */
    public static class Data implements Serializable{

        @SerializedName("jointvisitwithvendor")
        private String jointvisitwithvendor;

        public String getJointvisitwithvendor() {
            return jointvisitwithvendor;
        }

        public void setJointvisitwithvendor(String jointvisitwithvendor) {
            this.jointvisitwithvendor = jointvisitwithvendor;
        }

        public Data() {
        }

        public Data(String jointvisitwithvendor) {
            this.jointvisitwithvendor = jointvisitwithvendor;
        }
    }

    /**
     * Sets only the list; BaseEntity's own fields get whatever its no-arg constructor gives them.
     */
    public LoadVendorListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public LoadVendorListEntity(boolean isSuccess, BaseEntity.errordata errorData, ArrayList<Data> arr_data) {
        super(isSuccess, errorData);
        this.arr_data = arr_data;
    }
}
