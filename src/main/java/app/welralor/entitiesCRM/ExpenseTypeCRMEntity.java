/*
 * Holds a decoded server reply that lists expense types, each an id and a name. Gson reads them
 * from the JSON "data" array into arr_data, and status and error go unchanged to the BaseEntity
 * constructor. The id uses the same key that ExpenseSubTypeData rows use to name their parent
 * type.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpenseTypeCRMEntity extends BaseEntity implements Serializable {
    /**
     * Keeps a reference to the given list instead of copying it.
     */
    public ExpenseTypeCRMEntity(boolean status, errordata error, ArrayList<ExpenseTypeData> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    public ExpenseTypeCRMEntity() {
        super();
    }

    /**
     * Stays null rather than empty when the reply has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<ExpenseTypeData> arr_data;

    public ArrayList<ExpenseTypeData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<ExpenseTypeData> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so instances need no enclosing entity.
     */
    public static class ExpenseTypeData implements Serializable {
        /**
         * Both arguments are Strings, so passing name and id in swapped order still compiles and
         * silently mislabels the row.
         */
        public ExpenseTypeData(String foreignexpensetypeid, String foreignexpensetypename) {
            this.foreignexpensetypeid = foreignexpensetypeid;
            this.foreignexpensetypename = foreignexpensetypename;
        }

        public ExpenseTypeData() {
            super();
        }

        @SerializedName("foreignexpensetypeid")
        public String foreignexpensetypeid;

        @SerializedName("foreignexpensetypename")
        public String foreignexpensetypename;

        public String getForeignexpensetypeid() {
            return foreignexpensetypeid;
        }

        public void setForeignexpensetypeid(String foreignexpensetypeid) {
            this.foreignexpensetypeid = foreignexpensetypeid;
        }

        public String getForeignexpensetypename() {
            return foreignexpensetypename;
        }

        public void setForeignexpensetypename(String foreignexpensetypename) {
            this.foreignexpensetypename = foreignexpensetypename;
        }
    }
}
