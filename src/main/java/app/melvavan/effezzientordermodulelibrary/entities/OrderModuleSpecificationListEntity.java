/*
 * Models a response whose "data" array lists specifications. Each specification has a name, a
 * value, a list of possible values and a "defaultvalue" held in selectedspec. The outer entity
 * passes status and error data up to BaseEntity and stores the given list reference as is.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderModuleSpecificationListEntity extends BaseEntity {

    @SerializedName("data")
    private ArrayList<Data> dataList;


    public OrderModuleSpecificationListEntity(boolean status, errordata errorData, ArrayList<Data> arr_data) {
        super(status, errorData);
        dataList = arr_data;
    }


    public ArrayList<Data> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
    }


    public static class Data implements Serializable {



        @SerializedName("specname")
        private String specname;

        @SerializedName("specvalue")
        private String specvalue;

        @SerializedName("specvalues")
        private ArrayList<String> specvalues;

        /**
         * The JSON key "defaultvalue" fills the field named selectedspec, so a search for the key
         * will not find the getter's name.
         */
        @SerializedName("defaultvalue")
        private String selectedspec;


        public ArrayList<String> getSpecvalues() {
            return specvalues;
        }

        public void setSpecvalues(ArrayList<String> specvalues) {
            this.specvalues = specvalues;
        }

        /**
         * Leaves specvalues and selectedspec null, so code that iterates getSpecvalues on such an
         * item must check for null first.
         */
        public Data(String specname,String specvalue){
            this.specname=specname;
            this.specvalue=specvalue;
        }

        public Data(String specname, String specvalue,ArrayList<String> specvalues) {
            this.specname = specname;
            this.specvalue = specvalue;
            this.specvalues = specvalues;

        }

        /**
         * Reads three strings and then a string list in that fixed order. Whatever wrote the
         * Parcel must write specname, specvalue, selectedspec and the values list in the same
         * order, or the fields receive each other's values.
         */
        protected Data(Parcel in) {
            specname = in.readString();
            specvalue = in.readString();
            selectedspec = in.readString();
            specvalues = in.createStringArrayList();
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
