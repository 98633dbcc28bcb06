/*
 * Wraps a response whose "data" key holds a list of title and value rows, and passes status and
 * error on to the BaseEntity constructor. Each row also has a ColorCode that, unlike its siblings,
 * carries no @SerializedName.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelExpenseSummaryEntity extends BaseEntity {

    /**
     * Null when "data" is absent; the getter returns the stored list, not a copy.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public TravelExpenseSummaryEntity(boolean status, errordata error, ArrayList<Data> arrayList) {
        super(status, error);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable {

        @SerializedName("SummaryTitle")
        private String SummaryTitle;

        @SerializedName("SummaryValue")
        private String SummaryValue;

        private String ColorCode;

        /**
         * Takes title, value and colour code in that order; all three are Strings, so swapped
         * arguments still compile.
         */
        public Data(String summaryTitle, String summaryValue, String colorCode) {
            SummaryTitle = summaryTitle;
            SummaryValue = summaryValue;
            ColorCode = colorCode;
        }

        public String getColorCode() {
            return ColorCode;
        }

        public void setColorCode(String colorCode) {
            ColorCode = colorCode;
        }

        public String getSummaryTitle() {
            return SummaryTitle;
        }

        public void setSummaryTitle(String summaryTitle) {
            SummaryTitle = summaryTitle;
        }

        public String getSummaryValue() {
            return SummaryValue;
        }

        public void setSummaryValue(String summaryValue) {
            SummaryValue = summaryValue;
        }
    }
}
