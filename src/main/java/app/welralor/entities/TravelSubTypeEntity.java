/*
 * Holds a list of expense sub-types under the JSON key "data", passing status and error to the
 * BaseEntity constructor. Each row pairs an int id and a name with a boolean flag read from
 * "distancevisibility".
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TravelSubTypeEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private ArrayList<Data> dataArrayList;

    /**
     * Keeps the given list by reference; null stays null.
     */
    public TravelSubTypeEntity(boolean status, errordata error, ArrayList<Data> dataArrayList) {
        super(status, error);
        this.dataArrayList = dataArrayList;
    }


    public ArrayList<Data> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<Data> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }

    public static class Data implements Serializable {

        /**
         * The lowercase JSON keys differ in case from the field names; the annotation, not the
         * field name, decides the match. A missing id leaves 0.
         */
        @SerializedName("expensesubtypeid")
        private int ExpenseSubTypeId;

        @SerializedName("expensesubtypename")
        private String ExpenseSubTypeName;

        /**
         * A missing key leaves this false, so a row without the flag reads as hidden distance.
         */
        @SerializedName("distancevisibility")
        private boolean DistanceVisibility;

        public Data(int expenseSubTypeId, String expenseSubTypeName, boolean distanceVisibility) {
            ExpenseSubTypeId = expenseSubTypeId;
            ExpenseSubTypeName = expenseSubTypeName;
            DistanceVisibility = distanceVisibility;
        }

        public int getExpenseSubTypeId() {
            return ExpenseSubTypeId;
        }

        public void setExpenseSubTypeId(int expenseSubTypeId) {
            ExpenseSubTypeId = expenseSubTypeId;
        }

        public String getExpenseSubTypeName() {
            return ExpenseSubTypeName;
        }

        public void setExpenseSubTypeName(String expenseSubTypeName) {
            ExpenseSubTypeName = expenseSubTypeName;
        }

        /**
         * Exposed through a get-style name rather than is, so bean-style lookups that expect
         * isDistanceVisibility will not find it.
         */
        public boolean getDistanceVisibility() {
            return DistanceVisibility;
        }

        public void setDistanceVisibility(boolean distanceVisibility) {
            DistanceVisibility = distanceVisibility;
        }
    }

}
