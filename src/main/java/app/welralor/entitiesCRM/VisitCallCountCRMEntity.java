/*
 * Wraps a response that adds a data list to the success flag and error data kept by BaseEntity;
 * the second constructor passes those two up. Each Data entry carries two count strings, read by
 * Gson from the nooftodayvisit and noofoverallvisit keys.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitCallCountCRMEntity extends BaseEntity {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public VisitCallCountCRMEntity(){}

    public VisitCallCountCRMEntity(boolean success, errordata errordata, ArrayList<Data> arr_data){
        super(success, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Counts are kept as String, so callers must parse them before doing arithmetic. A key absent
     * from the JSON leaves its field null.
     */
    public static class Data implements Serializable {

        @SerializedName("nooftodayvisit")
        public String nooftodayvisit;

        @SerializedName("noofoverallvisit")
        public String noofoverallvisit;

        public String getNooftodayvisit() {
            return nooftodayvisit;
        }

        public void setNooftodayvisit(String nooftodayvisit) {
            this.nooftodayvisit = nooftodayvisit;
        }

        public String getNoofoverallvisit() {
            return noofoverallvisit;
        }

        public void setNoofoverallvisit(String noofoverallvisit) {
            this.noofoverallvisit = noofoverallvisit;
        }

        public Data(){}

        public Data(String nooftodayvisit, String noofoverallvisit){
            this.nooftodayvisit = nooftodayvisit;
            this.noofoverallvisit = noofoverallvisit;
        }
    }
}
