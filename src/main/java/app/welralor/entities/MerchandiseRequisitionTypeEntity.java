/*
 * Models a JSON response whose "data" array becomes a list of requisition types, each an id paired
 * with a display name. The three-argument constructor hands the success flag and error to
 * BaseEntity. The one-argument form runs BaseEntity's no-argument constructor for those fields.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchandiseRequisitionTypeEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Calls BaseEntity's no-argument constructor implicitly, so the success and error state stay
     * at whatever that constructor sets.
     */
    public MerchandiseRequisitionTypeEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public MerchandiseRequisitionTypeEntity(boolean isSuccess, errordata error, ArrayList<Data> arr_data) {
        super(isSuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * This is a non-static inner class, so code outside the entity must build it as entity.new
     * Data(...). Java serialization of a Data also writes out its enclosing entity.
     */
    public class Data implements Serializable {
        @SerializedName("requisitiontypeid")
        public Integer requisitiontypeid;
        @SerializedName("requisitiontypename")
        public String requisitiontypename;

        public Data(Integer requisitiontypeid, String requisitiontypename) {
            this.requisitiontypeid = requisitiontypeid;
            this.requisitiontypename = requisitiontypename;
        }

        public Integer getRequisitiontypeid() {
            return requisitiontypeid;
        }

        public void setRequisitiontypeid(Integer requisitiontypeid) {
            this.requisitiontypeid = requisitiontypeid;
        }

        public String getRequisitiontypename() {
            return requisitiontypename;
        }

        public void setRequisitiontypename(String requisitiontypename) {
            this.requisitiontypename = requisitiontypename;
        }
    }
}
