/*
 * Models a cooler list response: BaseEntity's error fields plus a list under "data" whose entries
 * pair an int cooler id with a type string. Constructors take no arguments, the list alone, or the
 * error values with the list. Each stores the list reference as passed.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VisiCoolerListEntity extends BaseEntity implements Serializable {

    public VisiCoolerListEntity() {
    }

    public VisiCoolerListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public VisiCoolerListEntity(boolean isError, errordata errorData, ArrayList<Data> arr_data) {
        super(isError, errorData);
        this.arr_data = arr_data;
    }

    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * An inner class, so each Data needs an enclosing VisiCoolerListEntity. Its no-argument
     * constructor leaves vccoolerid at 0 and vccoolertype null.
     */
    public class Data implements Serializable {
        public Data() {

        }

        public Data(int vccoolerid, String vccoolertype) {
            this.vccoolerid = vccoolerid;
            this.vccoolertype = vccoolertype;
        }

        @SerializedName("vccoolerid")
        private int vccoolerid;

        @SerializedName("vccoolertype")
        private String vccoolertype;

        public int getVccoolerid() {
            return vccoolerid;
        }

        public void setVccoolerid(int vccoolerid) {
            this.vccoolerid = vccoolerid;
        }

        public String getVccoolertype() {
            return vccoolertype;
        }

        public void setVccoolertype(String vccoolertype) {
            this.vccoolertype = vccoolertype;
        }
    }
}
