/*
 * Holds a customer product stage reply: Gson reads the JSON "data" array into arr_data. Each entry
 * ties an item and its category to a stage, with ids and names for each, plus a serial number, ets
 * and etsdate strings, and a remark. Status and error live in BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetCustomerWiseProductStageListEntity extends BaseEntity implements Serializable {

    /**
     * If the reply has no "data" key, this list stays null.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetCustomerWiseProductStageListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetCustomerWiseProductStageListEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Data is an inner class, so code creating one needs an enclosing entity, as in stages.new
     * Data(). Each instance holds a reference to that entity.
     */
    public class Data implements Serializable{
        /**
         * srno and id are separate JSON keys, so a row's serial number and its id can differ.
         */
        @SerializedName("srno")
        private int srno;
        @SerializedName("id")
        private int id;
        @SerializedName("stagename")
        private String stagename;
        @SerializedName("itemname")
        private String itemname;
        @SerializedName("categoryname")
        private String categoryname;
        /**
         * ets and etsdate are both plain strings from separate keys. Neither is parsed into a date
         * here.
         */
        @SerializedName("ets")
        private String ets;
        @SerializedName("categoryid")
        private int categoryid;
        @SerializedName("itemid")
        private int itemid;
        @SerializedName("etsdate")
        private String etsdate;
        @SerializedName("stageid")
        private int stageid;
        @SerializedName("remark")
        private String remark;

        /**
         * This constructor leaves the ints at 0 and the strings null, so remark and the others
         * stay unset until setters run.
         */
        public Data() {

        }


        /**
         * This ten-argument form does not take a remark, so getRemark returns null for objects
         * built this way.
         */
        public Data(int srno, int id, String stagename, String itemname, String categoryname, String ets, int categoryid, int itemid, String etsdate, int stageid) {
            this.srno = srno;
            this.id = id;
            this.stagename = stagename;
            this.itemname = itemname;
            this.categoryname = categoryname;
            this.ets = ets;
            this.categoryid = categoryid;
            this.itemid = itemid;
            this.etsdate = etsdate;
            this.stageid = stageid;
        }


        /**
         * The same as the ten-argument form, with the remark as the extra last argument.
         */
        public Data(int srno, int id, String stagename, String itemname, String categoryname, String ets, int categoryid, int itemid, String etsdate, int stageid, String remark) {
            this.srno = srno;
            this.id = id;
            this.stagename = stagename;
            this.itemname = itemname;
            this.categoryname = categoryname;
            this.ets = ets;
            this.categoryid = categoryid;
            this.itemid = itemid;
            this.etsdate = etsdate;
            this.stageid = stageid;
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * The parameter is named remarks but is stored into the remark field, which the JSON key
         * "remark" also fills.
         */
        public void setRemark(String remarks) {
            this.remark = remarks;
        }

        public int getSrno() {
            return srno;
        }

        public void setSrno(int srno) {
            this.srno = srno;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStagename() {
            return stagename;
        }

        public void setStagename(String stagename) {
            this.stagename = stagename;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getEts() {
            return ets;
        }

        public void setEts(String ets) {
            this.ets = ets;
        }

        public int getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(int categoryid) {
            this.categoryid = categoryid;
        }

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public String getEtsdate() {
            return etsdate;
        }

        public void setEtsdate(String etsdate) {
            this.etsdate = etsdate;
        }

        public int getStageid() {
            return stageid;
        }

        public void setStageid(int stageid) {
            this.stageid = stageid;
        }
    }
}
