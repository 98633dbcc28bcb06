/*
 * Holds a list of tour plan rows that Gson maps to and from a JSON object whose key "data" carries
 * an array. Each row is a flat set of String identifiers and values plus two flags. A row is
 * filled either by Gson through the empty constructor and public fields, or by one of two
 * positional constructors. Both the outer object and its rows are Serializable, so the whole list
 * can also pass through Java serialization as one object graph.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveTourPlanEntity implements Serializable {
    /**
     * The JSON key is "data" while the Java name differs, so renaming the field leaves the wire
     * format alone but changing the annotation does not.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Stores the caller's list reference as given, with no copy, so later changes to that list
     * show through getArr_data.
     */
    public SaveTourPlanEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so Gson and Java serialization can create rows without an enclosing
     * SaveTourPlanEntity instance.
     */
    public static class Data implements Serializable {
        @SerializedName("tourplandetailid")
        public String tourplandetailid;
        @SerializedName("visitdate")
        public String visitdate;
        @SerializedName("jointvisitwithids")
        public String jointvisitwithids;
        @SerializedName("stateid")
        public String stateid;
        @SerializedName("cityid")
        public String cityid;
        @SerializedName("userid")
        public String userid;
        @SerializedName("companyid")
        public String companyid;
        @SerializedName("areaid")
        public String areaid;
        @SerializedName("visitobjectiveids")
        public String visitobjectiveids;
        @SerializedName("comment")
        public String comment;
        /**
         * Boxed Boolean, so it can be null when never set, unlike isforallday below, which is a
         * primitive and reads false unless set.
         */
        @SerializedName("onleave")
        public Boolean onleave;
        @SerializedName("leavetype")
        public String leavetype;
        @SerializedName("leavetypetext")
        public String leavetypetext;
        @SerializedName("tourplantypeid")
        public String tourplantypeid;
        @SerializedName("referenceid")
        public String referenceid;
        @SerializedName("customerid")
        public String customerid;
        @SerializedName("devicetype")
        public String devicetype;
        @SerializedName("fromtime")
        public String fromtime;
        @SerializedName("totime")
        public String totime;
        @SerializedName("todate")
        public String todate;
        @SerializedName("isforallday")
        public boolean isforallday;
        @SerializedName("referencechildid")
        public String referencechildid;
        @SerializedName("referencechildtype")
        public String referencechildtype;

        /**
         * Only the 24-argument constructor sets this field; the 23-argument one and the empty one
         * leave it null.
         */
        @SerializedName("vendorassignee")
        public String vendorassignee;


        /**
         * Used by Gson and for building a row field by field; every field starts null except
         * isforallday, which starts false.
         */
        public Data() {
        }

        /**
         * Arguments are positional and almost all share the String type, so a swapped pair still
         * compiles; the order follows the field declarations, without vendorassignee.
         */
        public Data(String tourplandetailid, String visitdate, String jointvisitwithids, String stateid, String cityid,
                    String userid, String companyid, String areaid, String visitobjectiveids, String comment,
                    Boolean onleave, String leavetype, String leavetypetext, String tourplantypeid, String referenceid,
                    String customerid, String devicetype, String fromtime, String totime, String todate, boolean isforallday, String referencechildid, String referencechildtype) {
            this.tourplandetailid = tourplandetailid;
            this.visitdate = visitdate;
            this.jointvisitwithids = jointvisitwithids;
            this.stateid = stateid;
            this.cityid = cityid;
            this.userid = userid;
            this.companyid = companyid;
            this.areaid = areaid;
            this.visitobjectiveids = visitobjectiveids;
            this.comment = comment;
            this.onleave = onleave;
            this.leavetype = leavetype;
            this.leavetypetext = leavetypetext;
            this.tourplantypeid = tourplantypeid;
            this.referenceid = referenceid;
            this.customerid = customerid;
            this.devicetype = devicetype;
            this.fromtime = fromtime;
            this.totime = totime;
            this.todate = todate;
            this.isforallday = isforallday;
            this.referencechildid = referencechildid;
            this.referencechildtype = referencechildtype;
        }

        /**
         * Same assignments as the constructor above, with vendorassignee added as the last
         * argument.
         */
        public Data(String tourplandetailid, String visitdate, String jointvisitwithids, String stateid, String cityid,
                    String userid, String companyid, String areaid, String visitobjectiveids, String comment,
                    Boolean onleave, String leavetype, String leavetypetext, String tourplantypeid, String referenceid,
                    String customerid, String devicetype, String fromtime, String totime, String todate, boolean isforallday,
                    String referencechildid, String referencechildtype, String vendorassignee) {
            this.tourplandetailid = tourplandetailid;
            this.visitdate = visitdate;
            this.jointvisitwithids = jointvisitwithids;
            this.stateid = stateid;
            this.cityid = cityid;
            this.userid = userid;
            this.companyid = companyid;
            this.areaid = areaid;
            this.visitobjectiveids = visitobjectiveids;
            this.comment = comment;
            this.onleave = onleave;
            this.leavetype = leavetype;
            this.leavetypetext = leavetypetext;
            this.tourplantypeid = tourplantypeid;
            this.referenceid = referenceid;
            this.customerid = customerid;
            this.devicetype = devicetype;
            this.fromtime = fromtime;
            this.totime = totime;
            this.todate = todate;
            this.isforallday = isforallday;
            this.referencechildid = referencechildid;
            this.referencechildtype = referencechildtype;
            this.vendorassignee = vendorassignee;
        }
    }
}
