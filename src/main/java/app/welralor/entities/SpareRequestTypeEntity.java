/*
 * Wraps a list of spare request types under the JSON key "data", alongside the status and error
 * list that are passed to BaseEntity. Each type is an id and a name, both kept as strings. Data is
 * a non-static inner class, so each entry is tied to the SpareRequestTypeEntity it was created in.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SpareRequestTypeEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<SpareRequestTypeEntity.Data> arr_data;

    /**
     * Returns the stored list itself, not a copy. It is null when the no-argument constructor was
     * used and nothing has filled the list since.
     */
    public ArrayList<SpareRequestTypeEntity.Data> getArr_data() {
        return arr_data;
    }

    public SpareRequestTypeEntity() {
    }

    /**
     * Forwards status and errorList to BaseEntity and keeps the list by reference.
     */
    public SpareRequestTypeEntity(boolean status, errordata errorList, ArrayList<SpareRequestTypeEntity.Data> arr_data) {
        super(status, errorList);
        this.arr_data = arr_data;
    }

    public class Data implements Serializable {

        @SerializedName("requesttypeid")
        private String requesttypeid;

        @SerializedName("requesttypename")
        private String requesttypename;

        public Data(String requesttypeid, String requesttypename) {
            this.requesttypeid = requesttypeid;
            this.requesttypename = requesttypename;
        }

        public String getRequesttypeid() {
            return requesttypeid;
        }

        public String getRequesttypename() {
            return requesttypename;
        }

        public void setRequesttypeid(String requesttypeid) {
            this.requesttypeid = requesttypeid;
        }

        public void setRequesttypename(String requesttypename) {
            this.requesttypename = requesttypename;
        }
    }
}
