/*
 * Maps a response whose "data" array Gson reads into a list of parameter entries. Each entry has
 * an id, a name, a value, a formula string and a required flag. The no-argument outer constructor
 * leaves the list null until setArr_data is called or Gson fills it. The three-argument
 * constructor also passes error state to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProductWiseDistributorStockLevelEntity extends BaseEntity {


    @SerializedName("data")
    private ArrayList<Data> arr_data;


    public GetProductWiseDistributorStockLevelEntity() {
    }

    public GetProductWiseDistributorStockLevelEntity(boolean error, errordata objerrordata, ArrayList<Data> arr_data) {
        super(error, objerrordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Non-static inner class, so Java code creates entries through an outer instance, as in
     * entity.new Data(...).
     */
    public class Data implements Serializable {

        @SerializedName("paramid")
        private String paramid;


        @SerializedName("paramname")
        private String paramname;


        @SerializedName("paramvalue")
        private String paramvalue;

        /**
         * Held as plain text; nothing here evaluates it or links it to paramvalue.
         */
        @SerializedName("formula")
        private String formula;

        /**
         * Stays false when the JSON has no "required" key, and also when the four-argument
         * constructor is used.
         */
        @SerializedName("required")
        private boolean required;

        /**
         * Same as the five-argument constructor with required left false.
         */
        public Data(String paramid, String paramname, String paramvalue, String formula) {
            this.paramid = paramid;
            this.paramname = paramname;
            this.paramvalue = paramvalue;
            this.formula = formula;
        }

        public Data(String paramid, String paramname, String paramvalue, String formula, boolean required) {
            this.paramid = paramid;
            this.paramname = paramname;
            this.paramvalue = paramvalue;
            this.formula = formula;
            this.required = required;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public String getParamid() {
            return paramid;
        }

        public void setParamid(String paramid) {
            this.paramid = paramid;
        }

        public String getParamname() {
            return paramname;
        }

        public void setParamname(String paramname) {
            this.paramname = paramname;
        }

        public String getParamvalue() {
            return paramvalue;
        }

        public void setParamvalue(String paramvalue) {
            this.paramvalue = paramvalue;
        }

        public String getFormula() {
            return formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

    }

}
