/*
 * Holds a response whose "data" array lists merchandise service types as id–name pairs.
 * BaseEntity's constructor receives the success flag and error when the three-argument constructor
 * is used. Otherwise only the list is set.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchandiseServiceTypeEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Leaves the base success and error state to BaseEntity's no-argument constructor, which runs
     * implicitly here.
     */
    public MerchandiseServiceTypeEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public MerchandiseServiceTypeEntity(boolean isSuccess, errordata error, ArrayList<Data> arr_data) {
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
     * Declared as an inner class, not a static one, so each instance holds a reference to an
     * enclosing MerchandiseServiceTypeEntity. Creating one outside the entity therefore needs
     * entity.new Data(...).
     */
    public class Data implements Serializable {
        @SerializedName("merchandiseservicetypeid")
        public Integer merchandiseservicetypeid;
        @SerializedName("merchandiseservicetypename")
        public String merchandiseservicetypename;

        public Data(Integer merchandiseservicetypeid, String merchandiseservicetypename) {
            this.merchandiseservicetypeid = merchandiseservicetypeid;
            this.merchandiseservicetypename = merchandiseservicetypename;
        }

        public Integer getMerchandiseservicetypeid() {
            return merchandiseservicetypeid;
        }

        public void setMerchandiseservicetypeid(Integer merchandiseservicetypeid) {
            this.merchandiseservicetypeid = merchandiseservicetypeid;
        }

        public String getMerchandiseservicetypename() {
            return merchandiseservicetypename;
        }

        public void setMerchandiseservicetypename(String merchandiseservicetypename) {
            this.merchandiseservicetypename = merchandiseservicetypename;
        }
    }
}
