/*
 * Represents a reply that lists rows under "data", each holding a title, totalorderqty, qtrper and
 * amtper. Every value in a row arrives and stays a String, so any arithmetic on the quantities
 * needs parsing by the caller first.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetFilterWiseTargetAchievementDataEntity extends BaseEntity {

    /**
     * Public, so callers may read it directly as well as through getArrayList. It is null if the
     * reply has no "data" key and empty for an empty array.
     */
    @SerializedName("data")
    public ArrayList<Data> arrayList;

    public GetFilterWiseTargetAchievementDataEntity() {
    }

    /**
     * Passes status and error on to BaseEntity and stores the given list reference without copying
     * it.
     */
    public GetFilterWiseTargetAchievementDataEntity(boolean statuscode, errordata error, ArrayList<Data> arrayList) {
        super(statuscode, error);
        this.arrayList = arrayList;
    }

    public  ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * An inner class, not a static one, so building a row in code needs an enclosing entity
     * instance, as in outer.new Data(...).
     */
    public class Data implements Serializable {

        /**
         * Stores the four strings in the order title, totalorderqty, qtrper, amtper. All four
         * share one type, so swapped arguments compile silently and only show up as wrong values
         * on screen.
         */
        public Data(String title, String totalorderqty, String qtrper, String amtper) {
            this.title = title;
            this.totalorderqty = totalorderqty;
            this.qtrper = qtrper;
            this.amtper = amtper;
        }

        @SerializedName("title")
        private String title;

        @SerializedName("totalorderoty")
        private String totalorderqty;

        @SerializedName("qtrper")
        private String qtrper;

        @SerializedName("amtper")
        private String amtper;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalorderqty() {
            return totalorderqty;
        }

        public void setTotalorderqty(String totalorderqty) {
            this.totalorderqty = totalorderqty;
        }

        public String getQtrper() {
            return qtrper;
        }

        public void setQtrper(String qtrper) {
            this.qtrper = qtrper;
        }

        public String getAmtper() {
            return amtper;
        }

        public void setAmtper(String amtper) {
            this.amtper = amtper;
        }
    }
}
