/*
 * Carries a decoded response whose "data" array becomes arr_data. Each Data pairs a
 * subvisittypeobjectiveid and its subvisittypeobjective text with the visittypeobjectiveid it
 * belongs to, plus an isforsuccess flag. Fields in both classes are public and also have getters
 * and setters, so callers can write them directly and bypass the setters.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SubVisitTypeObjectiveEntity extends BaseEntity implements Serializable {


    /**
     * Stays null when the response has no "data" key. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;


    public SubVisitTypeObjectiveEntity()
    {
    }

    public SubVisitTypeObjectiveEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }



    /**
     * A non-static inner class, so each Data keeps a reference to the enclosing entity. It needs
     * one to be created, through the qualified outer.new Data() form.
     */
    public class Data implements Serializable {

        /**
         * The ids are Strings. When the JSON sends a number such as 12, Gson stores its text "12",
         * so comparisons are on text unless the caller parses the value.
         */
        @SerializedName("visittypeobjectiveid")
        public String visittypeobjectiveid;

        @SerializedName("subvisittypeobjectiveid")
        public String subvisittypeobjectiveid;


        @SerializedName("subvisittypeobjective")
        public String subvisittypeobjective;

        /**
         * A boxed Boolean, null when the key is missing or null. A caller that unboxes it in a
         * condition gets a NullPointerException in that case.
         */
        @SerializedName("isforsuccess")
        public Boolean isforsuccess;


        public Data()
        {
        }

        public Data(String visittypeobjectiveid, String subvisittypeobjectiveid, String subvisittypeobjective, Boolean isforsuccess) {
            this.visittypeobjectiveid = visittypeobjectiveid;
            this.subvisittypeobjectiveid = subvisittypeobjectiveid;
            this.subvisittypeobjective = subvisittypeobjective;
            this.isforsuccess = isforsuccess;
        }

        public String getVisittypeobjectiveid() {
            return visittypeobjectiveid;
        }

        public void setVisittypeobjectiveid(String visittypeobjectiveid) {
            this.visittypeobjectiveid = visittypeobjectiveid;
        }

        public String getSubvisittypeobjectiveid() {
            return subvisittypeobjectiveid;
        }

        public void setSubvisittypeobjectiveid(String subvisittypeobjectiveid) {
            this.subvisittypeobjectiveid = subvisittypeobjectiveid;
        }

        public String getSubvisittypeobjective() {
            return subvisittypeobjective;
        }

        public void setSubvisittypeobjective(String subvisittypeobjective) {
            this.subvisittypeobjective = subvisittypeobjective;
        }

        public Boolean getIsforsuccess() {
            return isforsuccess;
        }

        public void setIsforsuccess(Boolean isforsuccess) {
            this.isforsuccess = isforsuccess;
        }
    }
}
