/*
 * Maps a Gson response whose "data" key is an array of merchandise types, each an Integer id and a
 * name. The list sits in a public field that getArr_data and setArr_data share, and the
 * three-argument constructor forwards status and Error to the superclass.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMerchandiseTypeListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetMerchandiseTypeListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetMerchandiseTypeListEntity(boolean status, errordata Error, ArrayList<Data> arr_data) {
        super(status, Error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Inner class, so building one outside the entity needs an enclosing instance (entity.new
     * Data(...)).
     */
    public class Data implements Serializable {
        /**
         * Integer rather than int, so a missing or JSON null id stays null rather than 0.
         */
        @SerializedName("merchandisetypeid")
        public Integer merchandisetypeid;
        @SerializedName("merchandisetypename")
        public String merchandisetypename;

        public Data(Integer merchandisetypeid, String merchandisetypename) {
            this.merchandisetypeid = merchandisetypeid;
            this.merchandisetypename = merchandisetypename;
        }

        public Integer getMerchandisetypeid() {
            return merchandisetypeid;
        }

        public void setMerchandisetypeid(Integer merchandisetypeid) {
            this.merchandisetypeid = merchandisetypeid;
        }

        public String getMerchandisetypename() {
            return merchandisetypename;
        }

        public void setMerchandisetypename(String merchandisetypename) {
            this.merchandisetypename = merchandisetypename;
        }
    }
}
