/*
 * Models a response listing product specifications: each Data holds a spec name, a single value, a
 * selected value read from the "defaultvalue" key, and a list of possible values. BaseEntity
 * supplies the success flag and error data, and Gson fills the rest from the JSON.
 */
package app.welralor.entities;

import android.os.Parcel;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleSpecificationListEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> dataList;

    public OrderModuleSpecificationListEntity(boolean success, errordata errorData, ArrayList<Data> dataList) {
        super(success, errorData);
        this.dataList = dataList;
    }

    public ArrayList<Data> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
    }

    public static class Data implements Serializable {


        /**
         * Rebuilds a Data from an Android Parcel by reading name, value, selected value and then
         * the list, in that order; whatever wrote the Parcel must use the same order, or values
         * land in the wrong fields.
         */
        protected Data(Parcel in) {
            specname = in.readString();
            specvalue = in.readString();
            selectedspec = in.readString();
            specvalues = in.createStringArrayList();
        }

        @SerializedName("specname")
        private String specname;

        @SerializedName("specvalue")
        private String specvalue;

        /**
         * The JSON key differs from the field name: the server's "defaultvalue" ends up in
         * selectedspec.
         */
        @SerializedName("defaultvalue")
        private String selectedspec;

        @SerializedName("specvalues")
        private ArrayList<String> specvalues;

        /**
         * Sets only name and value; selectedspec and specvalues stay null.
         */
        public Data(String specname, String specvalue) {
            this.specname = specname;
            this.specvalue = specvalue;
        }

        public Data(String specname, String specvalue, ArrayList<String> specvalues) {
            this.specname = specname;
            this.specvalues = specvalues;
        }

        public ArrayList<String> getSpecvalues() {
            return specvalues;
        }

        public void setSpecvalues(ArrayList<String> specvalues) {
            this.specvalues = specvalues;
        }

        public String getSpecname() {
            return specname;
        }

        public void setSpecname(String specname) {
            this.specname = specname;
        }

        public String getSpecvalue() {
            return specvalue;
        }

        public void setSpecvalue(String specvalue) {
            this.specvalue = specvalue;
        }

        public String getSelectedspec() {
            return selectedspec;
        }

        public void setSelectedspec(String selectedspec) {
            this.selectedspec = selectedspec;
        }

    }
}
