/*
 * Gson response model for a schedule: the envelope holds one Data object under "data", which
 * carries a list of titled groups ("SchdularData") plus planned state and city lists, and each
 * group carries activity records under "titlewisedata". Gson fills the tree from the
 * @SerializedName keys, so nothing here validates or derives values, and every getter returns
 * exactly what was parsed or last set. The nested classes share no state and need no call order.
 * Lists are stored and returned by reference, so a caller changing a returned list changes the
 * entity it came from.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The success flag and errordata object go to the BaseEntity in the entitiesCRM package, named in
 * full here; the payload itself is only objData.
 */
public class SchedulerEntity extends app.welralor.entitiesCRM.BaseEntity {
    /**
     * A JSON response without a "data" key leaves objData null, so callers reading
     * getObjData().getArr_data() need to check each level for null.
     */
    @SerializedName("data")
    private Data objData;

    /**
     * The empty constructor leaves objData null until Gson or setObjData fills it.
     */
    public SchedulerEntity() {
    }

    public Data getObjData() {
        return objData;
    }

    public void setObjData(Data objData) {
        this.objData = objData;
    }

    /**
     * Builds the envelope by hand, passing success and errorData up to the base class before
     * storing the payload; objData is stored even when null.
     */
    public SchedulerEntity(boolean success, errordata errorData, Data objData) {
        super(success, errorData);
        this.objData = objData;
    }

    /**
     * Static nested, so it can be built without an enclosing SchedulerEntity; being Serializable,
     * it can be written by Java serialization only if the element types of its three lists are
     * serializable as well.
     */
    public static class Data implements Serializable {

        /**
         * Private, unlike the two planned lists below, so outside code reaches it only through
         * getArr_data and setArr_data. The key "SchdularData" must match what the server sends:
         * renaming the field does not change the key Gson reads, but changing the annotation value
         * does.
         */
        @SerializedName("SchdularData")
        private ArrayList<SchdularData> arr_data;

        /**
         * Planned states reuse the IDName type from TourPlanListEntity.Data, so this response and
         * the tour plan response share one element type; the field is public and also has a getter
         * and setter.
         */
        @SerializedName("plannedstate")
        public ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> arr_plannedstate;

        /**
         * Same element type as arr_plannedstate, read from the "plannedcity" key; an absent key
         * leaves it null rather than empty.
         */
        @SerializedName("plannedcity")
        public ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> arr_plannedcity;


        public ArrayList<SchdularData> getArr_data() {
            return arr_data;
        }

        public void setArr_data(ArrayList<SchdularData> arr_data) {
            this.arr_data = arr_data;
        }

        public ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> getArr_plannedstate() {
            return arr_plannedstate;
        }

        public void setArr_plannedstate(ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> arr_plannedstate) {
            this.arr_plannedstate = arr_plannedstate;
        }

        public ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> getArr_plannedcity() {
            return arr_plannedcity;
        }

        public void setArr_plannedcity(ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> arr_plannedcity) {
            this.arr_plannedcity = arr_plannedcity;
        }


        public Data() {
        }

        /**
         * Stores the three list references as given; none is copied or checked for null.
         */
        public Data(ArrayList<SchdularData> arr_data, ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> arr_plannedstate, ArrayList<app.welralor.NewEntities.TourPlanListEntity.Data.IDName> arr_plannedcity) {
            this.arr_data = arr_data;
            this.arr_plannedstate = arr_plannedstate;
            this.arr_plannedcity = arr_plannedcity;
        }

        /**
         * One titled group of activities; the title is taken verbatim from JSON, and the grouping
         * of activities under it comes entirely from the server, not from any sorting done here.
         */
        public static class SchdularData implements Serializable {
            @SerializedName("title")
            private String title;
            @SerializedName("titlewisedata")
            private ArrayList<TitleWiseData> titlewisedata;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public ArrayList<TitleWiseData> getTitlewisedata() {
                return titlewisedata;
            }

            public void setTitlewisedata(ArrayList<TitleWiseData> titlewisedata) {
                this.titlewisedata = titlewisedata;
            }


            public SchdularData() {

            }

            /**
             * Positional constructor: title first, then the activity list.
             */
            public SchdularData(String title, ArrayList<TitleWiseData> titlewisedata) {
                this.title = title;
                this.titlewisedata = titlewisedata;
            }


            /**
             * One scheduled activity as sent by the server. Dates and times are kept as raw
             * strings, so any parsing or comparison of activityDate, activitystarttime and
             * activityendtime happens in the code that reads them. Boxed types (Integer, Boolean,
             * Double) stay null when their key is absent, while the primitive beatid falls back to
             * 0.
             */
            public static class TitleWiseData implements Serializable {
                @SerializedName("activityname")
                private String activityname;
                @SerializedName("activityid")
                private String activityid;
                @SerializedName("activityDate")
                private String activityDate;
                @SerializedName("activitystarttime")
                private String activitystarttime;
                @SerializedName("activityendtime")
                private String activityendtime;
                @SerializedName("activitytypeid")
                private String activitytypeid;
                @SerializedName("statusid")
                private String statusid;
                @SerializedName("tourplancustomerid")
                private String tourplancustomerid;
                @SerializedName("distributortypeid")
                private String distributortypeid;
                @SerializedName("distributortype")
                private String distributortype;
                /**
                 * Integer, unlike the string ids around it, so a missing "distributorid" key reads
                 * as null, and unboxing it into an int throws NullPointerException.
                 */
                @SerializedName("distributorid")
                private Integer distributorid;
                /**
                 * Boolean wrapper with three states: true, false, or null when the key is absent.
                 * Boolean.TRUE.equals(getCheckinstatus()) avoids an unboxing exception, and the
                 * same holds for isapproved.
                 */
                @SerializedName("checkinstatus")
                private Boolean checkinstatus;
                @SerializedName("activitycolor")
                private String activitycolor;
                /**
                 * Field name and JSON key differ: the value under "channel" lands in channelid,
                 * and getChannelid and setChannelid follow the field name.
                 */
                @SerializedName("channel")
                private String channelid;
                @SerializedName("ownercontactno")
                private String ownercontactno;
                @SerializedName("owneremailid")
                private String owneremailid;
                @SerializedName("addressline1")
                private String addressline1;
                @SerializedName("isapproved")
                private Boolean isapproved;
                @SerializedName("channelname")
                private String channelname;
                /**
                 * Latitude and longitude are boxed Doubles, so an activity without coordinates has
                 * null here rather than 0.0, which keeps a missing location distinct from the
                 * point 0,0.
                 */
                @SerializedName("latitude")
                private Double latitude;
                @SerializedName("longitude")
                private Double longitude;
                /**
                 * Primitive int: a missing "beatid" key leaves 0, so an absent beat and a beat
                 * with id 0 look the same to callers.
                 */
                @SerializedName("beatid")
                private int beatid;
                @SerializedName("beatname")
                private String beatname;
                @SerializedName("tourplanvisitobjective")
                private String tourplanvisitobjective;
                /**
                 * Customers attached to the activity reuse the Customer type from
                 * DistributorCustomerMapEntity; the list is null when the key is absent.
                 */
                @SerializedName("customer")
                private ArrayList<DistributorCustomerMapEntity.Customer> arr_customer;


                public String getActivityname() {
                    return activityname;
                }

                public void setActivityname(String activityname) {
                    this.activityname = activityname;
                }

                public String getActivityid() {
                    return activityid;
                }

                public void setActivityid(String activityid) {
                    this.activityid = activityid;
                }

                public String getActivityDate() {
                    return activityDate;
                }

                public void setActivityDate(String activityDate) {
                    this.activityDate = activityDate;
                }

                public String getActivitystarttime() {
                    return activitystarttime;
                }

                public void setActivitystarttime(String activitystarttime) {
                    this.activitystarttime = activitystarttime;
                }

                public String getActivityendtime() {
                    return activityendtime;
                }

                public void setActivityendtime(String activityendtime) {
                    this.activityendtime = activityendtime;
                }

                public String getActivitytypeid() {
                    return activitytypeid;
                }

                public void setActivitytypeid(String activitytypeid) {
                    this.activitytypeid = activitytypeid;
                }

                public String getStatusid() {
                    return statusid;
                }

                public void setStatusid(String statusid) {
                    this.statusid = statusid;
                }

                public String getTourplancustomerid() {
                    return tourplancustomerid;
                }

                public void setTourplancustomerid(String tourplancustomerid) {
                    this.tourplancustomerid = tourplancustomerid;
                }

                public String getDistributortypeid() {
                    return distributortypeid;
                }

                public void setDistributortypeid(String distributortypeid) {
                    this.distributortypeid = distributortypeid;
                }

                public Integer getDistributorid() {
                    return distributorid;
                }

                public void setDistributorid(Integer distributorid) {
                    this.distributorid = distributorid;
                }

                public Boolean getCheckinstatus() {
                    return checkinstatus;
                }

                public void setCheckinstatus(Boolean checkinstatus) {
                    this.checkinstatus = checkinstatus;
                }

                public String getDistributortype() {
                    return distributortype;
                }

                public void setDistributortype(String distributortype) {
                    this.distributortype = distributortype;
                }


                public String getActivitycolor() {
                    return activitycolor;
                }

                public void setActivitycolor(String activitycolor) {
                    this.activitycolor = activitycolor;
                }

                public String getChannelid() {
                    return channelid;
                }

                public void setChannelid(String channelid) {
                    this.channelid = channelid;
                }

                public String getOwnercontactno() {
                    return ownercontactno;
                }

                public void setOwnercontactno(String ownercontactno) {
                    this.ownercontactno = ownercontactno;
                }

                public String getOwneremailid() {
                    return owneremailid;
                }

                public void setOwneremailid(String owneremailid) {
                    this.owneremailid = owneremailid;
                }

                public String getAddressline1() {
                    return addressline1;
                }

                public void setAddressline1(String addressline1) {
                    this.addressline1 = addressline1;
                }

                public Boolean getIsapproved() {
                    return isapproved;
                }

                public void setIsapproved(Boolean isapproved) {
                    this.isapproved = isapproved;
                }

                public String getChannelname() {
                    return channelname;
                }

                public void setChannelname(String channelname) {
                    this.channelname = channelname;
                }

                public Double getLatitude() {
                    return latitude;
                }

                public void setLatitude(Double latitude) {
                    this.latitude = latitude;
                }

                public Double getLongitude() {
                    return longitude;
                }

                public void setLongitude(Double longitude) {
                    this.longitude = longitude;
                }

                public int getBeatid() {
                    return beatid;
                }

                public void setBeatid(int beatid) {
                    this.beatid = beatid;
                }

                public String getBeatname() {
                    return beatname;
                }

                public void setBeatname(String beatname) {
                    this.beatname = beatname;
                }

                public ArrayList<DistributorCustomerMapEntity.Customer> getArr_customer() {
                    return arr_customer;
                }

                public void setArr_customer(ArrayList<DistributorCustomerMapEntity.Customer> arr_customer) {
                    this.arr_customer = arr_customer;
                }

                public String getTourplanvisitobjective() {
                    return tourplanvisitobjective;
                }

                public void setTourplanvisitobjective(String tourplanvisitobjective) {
                    this.tourplanvisitobjective = tourplanvisitobjective;
                }


                /**
                 * Assigns all twenty-five fields in parameter order with no checks. Many
                 * neighbouring parameters are Strings, so passing, say, activitystarttime and
                 * activityendtime in swapped places still compiles and stores them crosswise.
                 * beatid is the one primitive argument and cannot take null.
                 */
                public TitleWiseData(String activityname, String activityid, String activityDate, String activitystarttime, String activityendtime, String activitytypeid, String statusid, String tourplancustomerid, String distributortypeid, String distributortype, Integer distributorid, Boolean checkinstatus, String activitycolor,
                                     String channelid, String ownercontactno, String owneremailid, String addressline1, Boolean isapproved, String channelname, Double latitude, Double longitude, int beatid, String beatname, String tourplanvisitobjective, ArrayList<DistributorCustomerMapEntity.Customer> arr_customer) {

                    this.activityname = activityname;
                    this.activityid = activityid;
                    this.activityDate = activityDate;
                    this.activitystarttime = activitystarttime;
                    this.activityendtime = activityendtime;
                    this.activitytypeid = activitytypeid;
                    this.statusid = statusid;
                    this.tourplancustomerid = tourplancustomerid;
                    this.distributortypeid = distributortypeid;
                    this.distributortype = distributortype;
                    this.distributorid = distributorid;
                    this.checkinstatus = checkinstatus;
                    this.activitycolor = activitycolor;
                    this.channelid = channelid;
                    this.ownercontactno = ownercontactno;
                    this.owneremailid = owneremailid;
                    this.addressline1 = addressline1;
                    this.isapproved = isapproved;
                    this.channelname = channelname;
                    this.latitude = latitude;
                    this.longitude = longitude;
                    this.beatid = beatid;
                    this.beatname = beatname;
                    this.tourplanvisitobjective = tourplanvisitobjective;
                    this.arr_customer = arr_customer;

                }

                /**
                 * Leaves every reference field null and beatid 0; Gson uses this no-arg
                 * constructor when it builds activities from JSON.
                 */
                public TitleWiseData() {

                }
            }
        }
    }
}
