/*
 * Holds a parsed sales source type list: the JSON "data" array becomes arr_data, each element a
 * Data with an id, a name and a reference flag, all as strings. Its status arrives as three
 * strings (error flag, code and message), which go to the same-package BaseEntity rather than the
 * entitiesCRM one.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSalesSourceTypeDataEntity extends BaseEntity {

    public GetSalesSourceTypeDataEntity()
    {

    }
    public GetSalesSourceTypeDataEntity(String iserror, String errorcode, String message, ArrayList<Data> arr_data) {
        super(iserror, errorcode, message);
        this.arr_data = arr_data;
    }

    @SerializedName("data")
    public ArrayList<Data> arr_data;
    public static class Data implements Serializable {

        /**
         * Builds an id-only instance that still works as a search key, because equals compares
         * sourceid alone.
         */
        public Data(String sourceid) {
            this.sourceid = sourceid;
        }

        public Data(String sourceid, String sourcename, String isreference) {
            this.sourceid = sourceid;
            this.sourcename = sourcename;
            this.isreference = isreference;
        }

        /**
         * Two Data are equal when their sourceids match, whatever the name or flag, so new
         * Data("3") equals new Data("3", "Web", "0"). A null or non-Data argument gives false, but
         * this side's sourceid must be non-null or the call throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            return getSourceid().equals(data.getSourceid());
        }

        @SerializedName("sourceid")
        private String sourceid;

        public String getSourceid() {
            return sourceid;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcename() {
            return sourcename;
        }

        public void setSourcename(String sourcename) {
            this.sourcename = sourcename;
        }

        public String getIsreference() {
            return isreference;
        }

        public void setIsreference(String isreference) {
            this.isreference = isreference;
        }

        @SerializedName("sourcename")
        private String sourcename;

        @SerializedName("isreference")
        private String isreference;

    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

}
