/*
 * Holds a decoded server list of tours. Gson reads each element of the JSON "data" array into a
 * Data row that carries the tour id, name, start and end dates, remarks, company id, two yes/no
 * flags and the tour people. Status and error go to the BaseEntity constructor. Dates and the
 * people fields stay as raw Strings, and nothing here parses, validates or splits them.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ForeignTourDataEntity extends BaseEntity implements Serializable {
    /**
     * Null until set, or after decoding a reply with no "data" key.
     */
    @SerializedName("data")
    public ArrayList<ForeignTourDataEntity.Data> arr_data;

    public ArrayList<ForeignTourDataEntity.Data> getArr_data() {
        return arr_data;
    }

    /**
     * Stores the given list itself; no copy is made.
     */
    public void setArr_data(ArrayList<ForeignTourDataEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Leaves arr_data null.
     */
    public ForeignTourDataEntity() {
        super();
    }

    /**
     * Stores arr_data by reference after passing status and error up.
     */
    public ForeignTourDataEntity(boolean status, errordata error, ArrayList<Data> arr_data) {
        super(status, error);
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so rows can be created without an enclosing entity.
     */
    public static class Data implements Serializable {
        public Data() {
            super();
        }

        /**
         * Ten positional arguments, eight of them Strings. Any two String arguments can be swapped
         * without a compile error, for example startdate and enddate.
         */
        public Data(String foreigntourid, String tourname, String startdate, String enddate, String remarks, String companyid, boolean needinsurance, boolean needirom, String tourpersonlist, String tourpersonnamelist) {
            this.foreigntourid = foreigntourid;
            this.tourname = tourname;
            this.startdate = startdate;
            this.enddate = enddate;
            this.remarks = remarks;
            this.companyid = companyid;
            this.needinsurance = needinsurance;
            this.needirom = needirom;
            this.tourpersonlist = tourpersonlist;
            this.tourpersonnamelist = tourpersonnamelist;
        }

        @SerializedName("foreigntourid")
        public String foreigntourid;

        @SerializedName("tourname")
        public String tourname;

        /**
         * Kept as the raw text from the JSON; no date format is enforced or parsed here.
         */
        @SerializedName("startdate")
        public String startdate;

        @SerializedName("enddate")
        public String enddate;

        @SerializedName("remarks")
        public String remarks;

        @SerializedName("companyid")
        public String companyid;

        /**
         * Primitive booleans default to false. When the JSON omits these keys they stay false, so
         * a missing flag cannot be told apart from an explicit false.
         */
        @SerializedName("needinsurance")
        public boolean needinsurance;

        @SerializedName("needirom")
        public boolean needirom;

        /**
         * Holds the whole people value as a single String. Any separators inside it are left as
         * received.
         */
        @SerializedName("tourpersonlist")
        public String tourpersonlist;

        /**
         * Like tourpersonlist, this is one String and is not split or matched against
         * tourpersonlist here.
         */
        @SerializedName("tourpersonnamelist")
        public String tourpersonnamelist;

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public String getTourname() {
            return tourname;
        }

        public void setTourname(String tourname) {
            this.tourname = tourname;
        }

        public String getStartdate() {
            return startdate;
        }

        /**
         * Writes startdate. The class has no method named setStartdate, so callers and bean-style
         * tools must use this name.
         */
        public void setStartString(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        /**
         * Uses the "is" prefix because the field is a primitive boolean.
         */
        public boolean isNeedinsurance() {
            return needinsurance;
        }

        public void setNeedinsurance(boolean needinsurance) {
            this.needinsurance = needinsurance;
        }

        public boolean isNeedirom() {
            return needirom;
        }

        public void setNeedirom(boolean needirom) {
            this.needirom = needirom;
        }

        public String getTourpersonlist() {
            return tourpersonlist;
        }

        public void setTourpersonlist(String tourpersonlist) {
            this.tourpersonlist = tourpersonlist;
        }

        public String getTourpersonnamelist() {
            return tourpersonnamelist;
        }

        public void setTourpersonnamelist(String tourpersonnamelist) {
            this.tourpersonnamelist = tourpersonnamelist;
        }
    }
}
