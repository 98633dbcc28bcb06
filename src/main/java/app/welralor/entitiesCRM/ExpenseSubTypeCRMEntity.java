/*
 * Holds a decoded server reply that lists expense subtypes. Gson fills arr_data from the JSON
 * "data" array and builds one ExpenseSubTypeData per element, while status and error are passed to
 * the BaseEntity constructor. Each subtype holds an id, a display name and a foreignexpensetypeid,
 * which uses the same JSON key as the id in ExpenseTypeCRMEntity.ExpenseTypeData.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpenseSubTypeCRMEntity extends BaseEntity implements Serializable {
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getArr_data.
     */
    public ExpenseSubTypeCRMEntity(boolean status, errordata error, ArrayList<ExpenseSubTypeData> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    /**
     * Leaves arr_data null. It stays null after Gson decoding if the reply has no "data" key, so
     * callers must check before iterating.
     */
    public ExpenseSubTypeCRMEntity() {
        super();
    }

    /**
     * Maps the JSON key "data" onto this field, whose name differs from the key.
     */
    @SerializedName("data")
    public ArrayList<ExpenseSubTypeData> arr_data;

    public ArrayList<ExpenseSubTypeData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<ExpenseSubTypeData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so Gson and callers can create rows without an enclosing entity instance.
     */
    public static class ExpenseSubTypeData implements Serializable {
        public ExpenseSubTypeData(String foreignexpensesubtypeid, String foreignexpensesubtypename, String foreignexpensetypeid) {
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
            this.foreignexpensesubtypename = foreignexpensesubtypename;
            this.foreignexpensetypeid = foreignexpensetypeid;
        }

        public ExpenseSubTypeData() {
            super();
        }

        /**
         * All three values are kept as plain Strings; ids are neither parsed nor validated here.
         */
        @SerializedName("foreignexpensesubtypeid")
        public String foreignexpensesubtypeid;

        @SerializedName("foreignexpensesubtypename")
        public String foreignexpensesubtypename;

        @SerializedName("foreignexpensetypeid")
        public String foreignexpensetypeid;

        public String getForeignexpensesubtypeid() {
            return foreignexpensesubtypeid;
        }

        public void setForeignexpensesubtypeid(String foreignexpensesubtypeid) {
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
        }

        public String getForeignexpensesubtypename() {
            return foreignexpensesubtypename;
        }

        public void setForeignexpensesubtypename(String foreignexpensesubtypename) {
            this.foreignexpensesubtypename = foreignexpensesubtypename;
        }

        public String getForeignexpensetypeid() {
            return foreignexpensetypeid;
        }

        public void setForeignexpensetypeid(String foreignexpensetypeid) {
            this.foreignexpensetypeid = foreignexpensetypeid;
        }
    }
}
