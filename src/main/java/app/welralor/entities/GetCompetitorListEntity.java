/*
 * Wraps a competitor list reply: Gson fills arr_data from the JSON "data" array with id and name
 * pairs. Status and error come from BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetCompetitorListEntity extends BaseEntity implements Serializable {

    /**
     * The public field and the getter and setter reach the same list, so changes through either
     * are seen by both.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public GetCompetitorListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetCompetitorListEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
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
     * Data is a static nested class, so instances can be created without an enclosing entity.
     */
    public static class Data implements Serializable{
        /**
         * competitorid is a boxed Integer, so a missing or null JSON value leaves it null instead
         * of 0. Unboxing it into an int then throws NullPointerException.
         */
        @SerializedName("competitorid")
        public Integer competitorid;
        @SerializedName("competitorname")
        public String competitorname;

        public Data(Integer competitorid, String competitorname) {
            this.competitorid = competitorid;
            this.competitorname = competitorname;
        }

        public Integer getCompetitorid() {
            return competitorid;
        }

        public void setCompetitorid(Integer competitorid) {
            this.competitorid = competitorid;
        }

        public String getCompetitorname() {
            return competitorname;
        }

        public void setCompetitorname(String competitorname) {
            this.competitorname = competitorname;
        }
    }
}
