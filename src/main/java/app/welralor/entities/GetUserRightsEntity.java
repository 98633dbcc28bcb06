/*
 * Models a reply carrying a user's settings and menu entries, which Gson fills through the
 * @SerializedName keys. The outer entity adds one data object to what BaseEntity holds. Data
 * carries flat settings such as durations, tour plan dates, geofence flags and radii, and city and
 * state, plus a menudata list of MenuData groups. Each group has a menudetail list of MenuDetail
 * items. Data, MenuData and MenuDetail are inner rather than static classes, so each object keeps
 * a reference to the one that encloses it. Values are stored as received; nothing here parses
 * dates, checks ranges or sorts menus.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

/**
 * Adds only the data payload to the success flag and error data that the second constructor hands
 * to BaseEntity.
 */
public class GetUserRightsEntity extends BaseEntity  implements Serializable {

    /**
     * Maps the JSON key data to one object, not to an array as in the list replies further on. The
     * field is public and also reached through getData and setData, so both routes share the same
     * reference.
     */
    @SerializedName("data")
    public Data data;

    /**
     * Returns the stored Data itself, not a copy, so changes made through it show up in this
     * entity. It is null until parsing or setData supplies one.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Gson calls this no-argument constructor when parsing and then sets data from the JSON. If
     * the key is absent, data stays null, so check it before reading any setting.
     */
    public GetUserRightsEntity() {
    }

    /**
     * Builds a reply by hand: success and errorData go to BaseEntity's constructor, and data is
     * stored by reference.
     */
    public GetUserRightsEntity(boolean success, errordata errorData, Data data) {
        super(success, errorData);
        this.data = data;
    }

    /**
     * Inner, not static, class: each Data holds a hidden reference to the GetUserRightsEntity that
     * created it. Code outside therefore needs outer.new Data() to build one, and Java
     * serialization of a Data also writes that enclosing entity.
     */
    public class Data implements Serializable {
        /**
         * Kept exactly as the reply sends it; no format or emptiness check is done here.
         */
        @SerializedName("profileimage")
        public String profileimage;
        /**
         * Primitive int: when the key is missing it stays 0, so a zero cannot be told apart from
         * an absent value. The same holds for reportduration, dayindayoutdiff, checkincheckoutdiff
         * and the other int fields below. This class sets no unit for any of them.
         */
        @SerializedName("timeentryduration")
        public int timeentryduration;
        /**
         * Primitive boolean: a missing key leaves false, so an absent flag reads the same as one
         * sent as false. This holds for every primitive boolean in Data.
         */
        @SerializedName("isprofilepicright")
        public boolean isprofilepicright;
        @SerializedName("reportduration")
        public int reportduration;
        @SerializedName("dayindayoutdiff")
        public int dayindayoutdiff;
        @SerializedName("checkincheckoutdiff")
        public int checkincheckoutdiff;
        /**
         * Free-form string taken as sent; any set of allowed values is decided by the code that
         * reads it.
         */
        @SerializedName("displayviewwise")
        public String displayviewwise;
        @SerializedName("allowautoapproved")
        public boolean allowautoapproved;
        /**
         * Both tour plan dates are plain strings and are never parsed here. Comparing them as
         * strings matches date order only for formats such as yyyy-MM-dd, so ordering needs a
         * parse where they are used.
         */
        @SerializedName("tourplanopendate")
        public String tourplanopendate;
        @SerializedName("tourplanclosedate")
        public String tourplanclosedate;
        @SerializedName("needtourplanblockage")
        public boolean needtourplanblockage;
        @SerializedName("needdarblockage")
        public boolean needdarblockage;
        @SerializedName("needautocheckin")
        public boolean needautocheckin;
        /**
         * Role text as sent; no mapping to a fixed set of roles happens here.
         */
        @SerializedName("personrole")
        public String personrole;
        @SerializedName("allowcheckinwithouttourplan")
        public boolean allowcheckinwithouttourplan;
        @SerializedName("needordersignature")
        public boolean needordersignature;
        @SerializedName("attendancewithselfie")
        public boolean attendancewithselfie;
        @SerializedName("ratehistorytype")
        public String ratehistorytype;
        /**
         * Boxed Boolean, unlike the primitive flags above: it is null when the key is missing or
         * sent as null. Unboxing it, as in if (getIsapplicationonline()), then throws
         * NullPointerException, so test it with Boolean.TRUE.equals(...). The same goes for
         * allowbeatplan and each Boolean field below.
         */
        @SerializedName("isapplicationonline")
        public Boolean isapplicationonline;
        @SerializedName("allowbeatplan")
        public Boolean allowbeatplan;
        /**
         * The menudata JSON array becomes this list of MenuData groups, in the order the reply
         * lists them. It is null, not empty, when the key is absent.
         */
        @SerializedName("menudata")
        public ArrayList<MenuData> arr_menudata;
        /**
         * City and state each arrive as an int id plus a name; a missing id reads as 0, while a
         * missing name is null.
         */
        @SerializedName("cityid")
        public int cityid;
        @SerializedName("city")
        public String city;
        @SerializedName("stateid")
        public int stateid;
        @SerializedName("state")
        public String state;
        /**
         * Each geofence rule pairs a boxed flag with a primitive radius. An absent flag is null,
         * but an absent radius reads as 0, so a true flag with radius 0 may only mean the radius
         * was not sent.
         */
        @SerializedName("implementgeofencingondayinout")
        public Boolean implementgeofencingondayinout;
        @SerializedName("attendancegeofenceradius")
        public int attendancegeofenceradius;
        @SerializedName("implementgeofencingoncheckinout")
        public Boolean implementgeofencingoncheckinout;
        @SerializedName("checkingeofenceradius")
        public int checkingeofenceradius;
        @SerializedName("allowsalespersontoaddgeofencedata")
        public Boolean allowsalespersontoaddgeofencedata;
        /**
         * Kept as the string from the reply; this class does not check it against any set of flow
         * names.
         */
        @SerializedName("orderflow")
        public String orderflow;
        @SerializedName("allowcheckinwithoutgeolocation")
        public Boolean allowcheckinwithoutgeolocation;
        @SerializedName("mediastorage")
        public String mediastorage;

        /**
         * Gson uses this constructor for each Data it parses. Every field starts at its type
         * default (null, 0 or false) until its JSON key is read.
         */
        public Data() {
        }

        /**
         * Assigns all 33 values in declared order. Runs of parameters share a type:
         * reportduration, dayindayoutdiff and checkincheckoutdiff are three ints in a row, and the
         * two tour plan dates are both strings. Passing two of these in the wrong order still
         * compiles and silently swaps the settings, so match each argument to its name.
         */
        public Data(String profileimage, int timeentryduration, boolean isprofilepicright, int reportduration, int dayindayoutdiff, int checkincheckoutdiff, String displayviewwise, boolean allowautoapproved, String tourplanopendate, String tourplanclosedate, boolean needtourplanblockage, boolean needdarblockage, boolean needautocheckin, String personrole, boolean allowcheckinwithouttourplan, boolean needordersignature, boolean attendancewithselfie, String ratehistorytype, Boolean isapplicationonline, Boolean allowbeatplan, ArrayList<MenuData> arr_menudata, int cityid, String city, int stateid, String state, Boolean implementgeofencingondayinout, int attendancegeofenceradius, Boolean implementgeofencingoncheckinout, int checkingeofenceradius, Boolean allowsalespersontoaddgeofencedata, String orderflow, Boolean allowcheckinwithoutgeolocation, String mediastorage) {
            this.profileimage = profileimage;
            this.timeentryduration = timeentryduration;
            this.isprofilepicright = isprofilepicright;
            this.reportduration = reportduration;
            this.dayindayoutdiff = dayindayoutdiff;
            this.checkincheckoutdiff = checkincheckoutdiff;
            this.displayviewwise = displayviewwise;
            this.allowautoapproved = allowautoapproved;
            this.tourplanopendate = tourplanopendate;
            this.tourplanclosedate = tourplanclosedate;
            this.needtourplanblockage = needtourplanblockage;
            this.needdarblockage = needdarblockage;
            this.needautocheckin = needautocheckin;
            this.personrole = personrole;
            this.allowcheckinwithouttourplan = allowcheckinwithouttourplan;
            this.needordersignature = needordersignature;
            this.attendancewithselfie = attendancewithselfie;
            this.ratehistorytype = ratehistorytype;
            this.isapplicationonline = isapplicationonline;
            this.allowbeatplan = allowbeatplan;
            // The list is stored by reference, so later changes to the caller's list show up here.
            this.arr_menudata = arr_menudata;
            this.cityid = cityid;
            this.city = city;
            this.stateid = stateid;
            this.state = state;
            this.implementgeofencingondayinout = implementgeofencingondayinout;
            this.attendancegeofenceradius = attendancegeofenceradius;
            this.implementgeofencingoncheckinout = implementgeofencingoncheckinout;
            this.checkingeofenceradius = checkingeofenceradius;
            this.allowsalespersontoaddgeofencedata = allowsalespersontoaddgeofencedata;
            this.orderflow = orderflow;
            this.allowcheckinwithoutgeolocation = allowcheckinwithoutgeolocation;
            this.mediastorage = mediastorage;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }

        public int getTimeentryduration() {
            return timeentryduration;
        }

        public void setTimeentryduration(int timeentryduration) {
            this.timeentryduration = timeentryduration;
        }

        public boolean isIsprofilepicright() {
            return isprofilepicright;
        }

        public void setIsprofilepicright(boolean isprofilepicright) {
            this.isprofilepicright = isprofilepicright;
        }

        public int getReportduration() {
            return reportduration;
        }

        public void setReportduration(int reportduration) {
            this.reportduration = reportduration;
        }

        public int getDayindayoutdiff() {
            return dayindayoutdiff;
        }

        public void setDayindayoutdiff(int dayindayoutdiff) {
            this.dayindayoutdiff = dayindayoutdiff;
        }

        public int getCheckincheckoutdiff() {
            return checkincheckoutdiff;
        }

        public void setCheckincheckoutdiff(int checkincheckoutdiff) {
            this.checkincheckoutdiff = checkincheckoutdiff;
        }

        public String getDisplayviewwise() {
            return displayviewwise;
        }

        public void setDisplayviewwise(String displayviewwise) {
            this.displayviewwise = displayviewwise;
        }

        public boolean isAllowautoapproved() {
            return allowautoapproved;
        }

        public void setAllowautoapproved(boolean allowautoapproved) {
            this.allowautoapproved = allowautoapproved;
        }

        public String getTourplanopendate() {
            return tourplanopendate;
        }

        public void setTourplanopendate(String tourplanopendate) {
            this.tourplanopendate = tourplanopendate;
        }

        public String getTourplanclosedate() {
            return tourplanclosedate;
        }

        public void setTourplanclosedate(String tourplanclosedate) {
            this.tourplanclosedate = tourplanclosedate;
        }

        public boolean isNeedtourplanblockage() {
            return needtourplanblockage;
        }

        public void setNeedtourplanblockage(boolean needtourplanblockage) {
            this.needtourplanblockage = needtourplanblockage;
        }

        public boolean isNeeddarblockage() {
            return needdarblockage;
        }

        public void setNeeddarblockage(boolean needdarblockage) {
            this.needdarblockage = needdarblockage;
        }

        public boolean isNeedautocheckin() {
            return needautocheckin;
        }

        public void setNeedautocheckin(boolean needautocheckin) {
            this.needautocheckin = needautocheckin;
        }

        /**
         * Returns the live list, so adding or removing groups through it changes this Data. It is
         * null when the reply had no menudata.
         */
        public ArrayList<MenuData> getArr_menudata() {
            return arr_menudata;
        }

        public void setArr_menudata(ArrayList<MenuData> arr_menudata) {
            this.arr_menudata = arr_menudata;
        }

        public String getPersonrole() {
            return personrole;
        }

        public void setPersonrole(String personrole) {
            this.personrole = personrole;
        }

        public boolean isAllowcheckinwithouttourplan() {
            return allowcheckinwithouttourplan;

        }

        public void setAllowcheckinwithouttourplan(boolean allowcheckinwithouttourplan) {
            this.allowcheckinwithouttourplan = allowcheckinwithouttourplan;
        }

        public boolean isNeedordersignature() {
            return needordersignature;
        }

        public void setNeedordersignature(boolean needordersignature) {
            this.needordersignature = needordersignature;
        }

        public boolean isAttendancewithselfie() {
            return attendancewithselfie;
        }

        public void setAttendancewithselfie(boolean attendancewithselfie) {
            this.attendancewithselfie = attendancewithselfie;
        }

        public String getRatehistorytype() {
            return ratehistorytype;
        }

        public void setRatehistorytype(String ratehistorytype) {
            this.ratehistorytype = ratehistorytype;
        }

        /**
         * May return null; see the note on the field before unboxing.
         */
        public Boolean getIsapplicationonline() {
            return isapplicationonline;
        }

        public void setIsapplicationonline(Boolean isapplicationonline) {
            this.isapplicationonline = isapplicationonline;
        }

        public Boolean getAllowbeatplan() {
            return allowbeatplan;
        }

        public void setAllowbeatplan(Boolean allowbeatplan) {
            this.allowbeatplan = allowbeatplan;
        }

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getStateid() {
            return stateid;
        }

        public void setStateid(int stateid) {
            this.stateid = stateid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Boolean getImplementgeofencingondayinout() {
            return implementgeofencingondayinout;
        }

        public void setImplementgeofencingondayinout(Boolean implementgeofencingondayinout) {
            this.implementgeofencingondayinout = implementgeofencingondayinout;
        }

        /**
         * Returns 0 both for an absent radius and for one sent as 0.
         */
        public int getAttendancegeofenceradius() {
            return attendancegeofenceradius;
        }

        public void setAttendancegeofenceradius(int attendancegeofenceradius) {
            this.attendancegeofenceradius = attendancegeofenceradius;
        }

        public Boolean getImplementgeofencingoncheckinout() {
            return implementgeofencingoncheckinout;
        }

        public void setImplementgeofencingoncheckinout(Boolean implementgeofencingoncheckinout) {
            this.implementgeofencingoncheckinout = implementgeofencingoncheckinout;
        }

        public int getCheckingeofenceradius() {
            return checkingeofenceradius;
        }

        public void setCheckingeofenceradius(int checkingeofenceradius) {
            this.checkingeofenceradius = checkingeofenceradius;
        }

        public Boolean getAllowsalespersontoaddgeofencedata() {
            return allowsalespersontoaddgeofencedata;
        }

        public void setAllowsalespersontoaddgeofencedata(Boolean allowsalespersontoaddgeofencedata) {
            this.allowsalespersontoaddgeofencedata = allowsalespersontoaddgeofencedata;
        }

        public String getOrderflow() {
            return orderflow;
        }

        public void setOrderflow(String orderflow) {
            this.orderflow = orderflow;
        }

        public Boolean getAllowcheckinwithoutgeolocation() {
            return allowcheckinwithoutgeolocation;
        }

        public void setAllowcheckinwithoutgeolocation(Boolean allowcheckinwithoutgeolocation) {
            this.allowcheckinwithoutgeolocation = allowcheckinwithoutgeolocation;
        }

        public String getMediastorage() {
            return mediastorage;
        }

        public void setMediastorage(String mediastorage) {
            this.mediastorage = mediastorage;
        }

        /**
         * Inner class of Data, so each MenuData holds a reference to its Data and, through it, to
         * the outer entity. Outside code builds one with data.new MenuData(...).
         */
        public class MenuData implements Serializable {
            /**
             * Group id as an int, 0 if absent; nothing here checks that ids are unique across the
             * list.
             */
            @SerializedName("groupid")
            public int groupid;
            @SerializedName("title")
            public String title;
            /**
             * The group's nested menudetail array, in reply order, or null when the key is
             * missing.
             */
            @SerializedName("menudetail")
            public ArrayList<MenuDetail> arr_menudetail;

            public MenuData() {
            }

            /**
             * Stores the given detail list by reference, without copying it.
             */
            public MenuData(int groupid, String title, ArrayList<MenuDetail> arr_menudetail) {
                this.groupid = groupid;
                this.title = title;
                this.arr_menudetail = arr_menudetail;
            }

            public int getGroupid() {
                return groupid;
            }

            public void setGroupid(int groupid) {
                this.groupid = groupid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public ArrayList<MenuDetail> getArr_menudetail() {
                return arr_menudetail;
            }

            public void setArr_menudetail(ArrayList<MenuDetail> arr_menudetail) {
                this.arr_menudetail = arr_menudetail;
            }

            /**
             * Innermost inner class: each MenuDetail reaches MenuData, Data and the outer entity
             * through hidden references. Its fields are private, yet Gson still fills them, since
             * Gson sets fields by reflection rather than through the setters.
             */
            public class MenuDetail implements Serializable {
                @SerializedName("menuid")
                private int menuid;
                @SerializedName("title")
                private String title;
                /**
                 * isadd, isedit, isdelete and isview are independent primitive flags, each false
                 * when missing. Nothing in this class ties them together, so, for example, isedit
                 * true with isview false can be stored.
                 */
                @SerializedName("isadd")
                private boolean isadd;
                @SerializedName("isedit")
                private boolean isedit;
                @SerializedName("isdelete")
                private boolean isdelete;
                @SerializedName("isview")
                private boolean isview;
                /**
                 * Order number as an int, 0 when missing. Lists are not sorted by it here, so any
                 * ordering has to be applied by the reader.
                 */
                @SerializedName("srno")
                private int srno;
                /**
                 * isforiphone and isforandroid are separate flags, both false when absent; this
                 * class does no filtering by platform.
                 */
                @SerializedName("isforiphone")
                private boolean isforiphone;
                @SerializedName("isforandroid")
                private boolean isforandroid;
                @SerializedName("menucode")
                private String menucode;
                /**
                 * Icon reference kept as the string sent, with no check of its format.
                 */
                @SerializedName("mobilemenuicon")
                private String mobilemenuicon;
                @SerializedName("isfavouritemenu")
                private boolean isfavouritemenu;

                public MenuDetail() {
                }

                /**
                 * Positional constructor with runs of same-typed booleans (isadd through isview,
                 * then isforiphone and isforandroid), so argument order must follow the parameter
                 * names exactly.
                 */
                public MenuDetail(int menuid, String title, boolean isadd, boolean isedit, boolean isdelete, boolean isview, int srno, boolean isforiphone, boolean isforandroid, String menucode, String mobilemenuicon, boolean isfavouritemenu) {
                    this.menuid = menuid;
                    this.title = title;
                    this.isadd = isadd;
                    this.isedit = isedit;
                    this.isdelete = isdelete;
                    this.isview = isview;
                    this.srno = srno;
                    this.isforiphone = isforiphone;
                    this.isforandroid = isforandroid;
                    this.menucode = menucode;
                    this.mobilemenuicon = mobilemenuicon;
                    this.isfavouritemenu = isfavouritemenu;
                }

                public int getMenuid() {
                    return menuid;
                }

                public void setMenuid(int menuid) {
                    this.menuid = menuid;
                }

                /**
                 * Inside MenuDetail, the plain name title means this item's own field, which hides
                 * MenuData's title; MenuData.this.title reaches the group's one.
                 */
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public boolean isIsadd() {
                    return isadd;
                }

                public void setIsadd(boolean isadd) {
                    this.isadd = isadd;
                }

                public boolean isIsedit() {
                    return isedit;
                }

                public void setIsedit(boolean isedit) {
                    this.isedit = isedit;
                }

                public boolean isIsdelete() {
                    return isdelete;
                }

                public void setIsdelete(boolean isdelete) {
                    this.isdelete = isdelete;
                }

                public boolean isIsview() {
                    return isview;
                }

                public void setIsview(boolean isview) {
                    this.isview = isview;
                }

                public int getSrno() {
                    return srno;
                }

                public void setSrno(int srno) {
                    this.srno = srno;
                }

                public boolean isIsforiphone() {
                    return isforiphone;
                }

                public void setIsforiphone(boolean isforiphone) {
                    this.isforiphone = isforiphone;
                }

                public boolean isIsforandroid() {
                    return isforandroid;
                }

                public void setIsforandroid(boolean isforandroid) {
                    this.isforandroid = isforandroid;
                }

                public String getMenucode() {
                    return menucode;
                }

                public void setMenucode(String menucode) {
                    this.menucode = menucode;
                }

                public String getMobilemenuicon() {
                    return mobilemenuicon;
                }

                public void setMobilemenuicon(String mobilemenuicon) {
                    this.mobilemenuicon = mobilemenuicon;
                }

                public boolean isIsfavouritemenu() {
                    return isfavouritemenu;
                }

                public void setIsfavouritemenu(boolean isfavouritemenu) {
                    this.isfavouritemenu = isfavouritemenu;
                }
            }
        }

    }


}
