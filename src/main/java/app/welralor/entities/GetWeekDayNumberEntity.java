/*
 * Holds a reply whose data key is a JSON array of week day number entries, each pairing an int id
 * with its text.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetWeekDayNumberEntity extends BaseEntity {
    /**
     * Here data is an array, unlike the single object in GetUserRightsEntity; it is null when the
     * key is missing.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * The only constructor: success and errorData go to BaseEntity, and the list is stored by
     * reference.
     */
    public GetWeekDayNumberEntity(boolean success, errordata errorData, ArrayList<Data> arrayList) {
        super(success, errorData);
        this.arrayList = arrayList;
    }

    /**
     * Static nested class, so it holds no reference to an enclosing reply and can be built with
     * new GetWeekDayNumberEntity.Data(...).
     */
    public static class Data implements Serializable {

        @SerializedName("weekdaynumberid")
        private int weekdaynumberid;
        /**
         * Kept as a string while its id is an int, so numeric comparisons have to use
         * weekdaynumberid or parse this text.
         */
        @SerializedName("weekdaynumber")
        private String weekdaynumber;

        public Data(int weekdaynumberid, String weekdaynumber) {
            this.weekdaynumberid = weekdaynumberid;
            this.weekdaynumber = weekdaynumber;
        }

        public int getWeekdaynumberid() {
            return weekdaynumberid;
        }

        public void setWeekdaynumberid(int weekdaynumberid) {
            this.weekdaynumberid = weekdaynumberid;
        }

        public String getWeekdaynumber() {
            return weekdaynumber;
        }

        public void setWeekdaynumber(String weekdaynumber) {
            this.weekdaynumber = weekdaynumber;
        }
    }
}
