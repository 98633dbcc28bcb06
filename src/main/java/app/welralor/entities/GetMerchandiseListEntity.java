/*
 * Maps a Gson response whose "data" key holds an array of merchandise rows. Each row has an id, a
 * type id and name, and a creation value kept as text. The wrapper keeps the list in a public
 * field shared by its getter and setter, and the three-argument constructor passes status and
 * Error to the superclass.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMerchandiseListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {
    /**
     * Gson uses the JSON key "data" for this field, not its Java name.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Stores the caller's list itself, so later changes to that list show through getArr_data().
     */
    public GetMerchandiseListEntity(ArrayList<Data> data) {
        this.arr_data = data;
    }

    public GetMerchandiseListEntity(boolean status, errordata Error, ArrayList<Data> data) {
        super(status, Error);
        this.arr_data = data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Inner class; code outside the entity needs an entity instance to create one with new.
     */
    public class Data implements Serializable {
        @SerializedName("merchandiseid")
        public Integer merchandiseid;
        @SerializedName("merchandisetypeid")
        public Integer merchandisetypeid;
        @SerializedName("merchandisetypename")
        public String merchandisetypename;
        /**
         * The JSON key is "createdon" while the field is createdon_date; the value stays a String
         * with no date parsing.
         */
        @SerializedName("createdon")
        public String createdon_date;

        public Data(Integer merchandiseid, Integer merchandisetypeid, String merchandisetypename, String createdon_date) {
            this.merchandiseid = merchandiseid;
            this.merchandisetypeid = merchandisetypeid;
            this.merchandisetypename = merchandisetypename;
            this.createdon_date = createdon_date;
        }

        public Integer getMerchandiseid() {
            return merchandiseid;
        }

        public void setMerchandiseid(Integer merchandiseid) {
            this.merchandiseid = merchandiseid;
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

        public String getCreatedon_date() {
            return createdon_date;
        }

        public void setCreatedon_date(String createdon_date) {
            this.createdon_date = createdon_date;
        }
    }
}
