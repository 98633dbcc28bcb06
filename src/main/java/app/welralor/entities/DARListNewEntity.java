/*
 * Holds one decoded daily activity list response. It is a Gson-mapped wrapper whose data field
 * holds the day-in and day-out times and a list of activity records, and each record carries
 * optional check-in and check-out location blocks. The nested Data, DARActivityList, Checkin and
 * Checkout types also implement Parcelable, so a Data value can go into an Android Bundle or
 * Intent and be rebuilt on the other side through each type's CREATOR. Every Parcel constructor
 * reads fields in exactly the order its writeToParcel writes them, and nullable Integers and the
 * list travel behind a one-byte presence flag. No field is validated or converted; values stay as
 * Gson or a constructor set them.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Top-level response object. The three-argument constructor passes the success flag and error data
 * to the base class, and the payload sits in obj_data under the JSON key data.
 */
public class DARListNewEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    /**
     * Public and also exposed through a getter and setter, so either route reads and replaces the
     * same reference. Gson leaves it null when the response has no data key.
     */
    @SerializedName("data")
    public Data obj_data;

    /**
     * Only sets the payload. Base-class state comes from the base class's no-argument constructor,
     * which Java calls implicitly here.
     */
    public DARListNewEntity(Data obj_data) {
        this.obj_data = obj_data;
    }

    public DARListNewEntity(boolean success, errordata objerrordata, Data obj_data) {
        super(success, objerrordata);
        this.obj_data = obj_data;
    }

    public Data getObj_data() {
        return obj_data;
    }

    public void setObj_data(Data obj_data) {
        this.obj_data = obj_data;
    }

    /**
     * Static nested, so it can be created without an outer instance, which the CREATOR below needs
     * when rebuilding it from a Parcel.
     */
    public static class Data implements Parcelable{

        /**
         * Kept exactly as the server string; no time parsing or format check happens here, and the
         * same holds for dayouttime.
         */
        @SerializedName("dayintime")
        private String dayintime;

        @SerializedName("dayouttime")
        private String dayouttime;

        /**
         * Null and empty are distinct here, and both survive parcelling. A null list is sent as a
         * 0x00 flag alone, and an empty one as 0x01 followed by a zero-length list.
         */
        @SerializedName("activity")
        private ArrayList<DARActivityList> arr_dar_activity_list;

        public Data(String dayintime, String dayouttime, ArrayList<DARActivityList> arr_dar_activity_list) {
            this.dayintime = dayintime;
            this.dayouttime = dayouttime;
            this.arr_dar_activity_list = arr_dar_activity_list;
        }

        /**
         * Rebuilds Data from a Parcel written by writeToParcel: two strings, then a flag byte.
         * Only 0x01 means a list follows; any other byte yields a null list. The class loader
         * passed to readList lets each element's class and CREATOR be found.
         */
        protected Data(Parcel in) {
            dayintime = in.readString();
            dayouttime = in.readString();
            if (in.readByte() == 0x01) {
                // A fresh list is needed because readList appends into the list it is given rather
                // than creating one.
                arr_dar_activity_list = new ArrayList<DARActivityList>();
                in.readList(arr_dar_activity_list, DARActivityList.class.getClassLoader());
            } else {
                arr_dar_activity_list = null;
            }
        }

        public String getDayintime() {
            return dayintime;
        }

        public void setDayintime(String dayintime) {
            this.dayintime = dayintime;
        }

        public String getDayouttime() {
            return dayouttime;
        }

        public void setDayouttime(String dayouttime) {
            this.dayouttime = dayouttime;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * Data and in anything parcelled from it later.
         */
        public ArrayList<DARActivityList> getArr_dar_activity_list() {
            return arr_dar_activity_list;
        }

        public void setArr_dar_activity_list(ArrayList<DARActivityList> arr_dar_activity_list) {
            this.arr_dar_activity_list = arr_dar_activity_list;
        }

        /**
         * One activity entry. The four id-like fields are boxed Integers so that a missing JSON
         * value stays null. Distance, amount, duration and the other text fields are Strings that
         * are stored as sent and never parsed here.
         */
        public static class DARActivityList implements Parcelable  {
            /**
             * Nullable. When parcelled it is written as a presence byte, plus an int only when a
             * value is present.
             */
            @SerializedName("employeecheckinid")
            private Integer employeecheckinid;

            @SerializedName("employeeid")
            private Integer employeeid;

            @SerializedName("checkindatetime")
            private String checkindatetime;

            @SerializedName("checkoutdatetime")
            private String checkoutdatetime;

            @SerializedName("checkedinplace")
            private Integer checkedinplace;

            @SerializedName("checkedplaceiddetail")
            private Integer checkedplaceiddetail;

            @SerializedName("distanceinkm")
            private String distanceinkm;

            @SerializedName("personname")
            private String personname;

            @SerializedName("visittypename")
            private String visittypename;

            /**
             * Unlike employeeid and the place ids, this id is a String, so comparing it with the
             * Integer ids needs an explicit conversion by the caller.
             */
            @SerializedName("distributorid")
            private String distributorid;

            @SerializedName("distributorname")
            private String distributorname;

            @SerializedName("customername")
            private String customername;

            @SerializedName("productshown")
            private String productshown;

            @SerializedName("sampleproduct")
            private String sampleproduct;

            @SerializedName("amount")
            private String amount;

            @SerializedName("duration")
            private String duration;

            @SerializedName("typedata")
            private String typedata;

            /**
             * Nested location record for the check-in. It may be null, and writeValue and
             * readValue carry that null through the parcel unchanged; obj_checkout behaves the
             * same way.
             */
            @SerializedName("checkin")
            private Checkin obj_checkin;

            @SerializedName("checkout")
            private Checkout obj_checkout;

            /**
             * Assigns every field in parameter order without checks; nulls are accepted for all of
             * them.
             */
            public DARActivityList(Integer employeecheckinid, Integer employeeid, String checkindatetime, String checkoutdatetime, Integer checkedinplace, Integer checkedplaceiddetail, String distanceinkm, String personname, String visittypename, String distributorid, String distributorname, String customername, String productshown, String sampleproduct, String amount, String duration, String typedata, Checkin obj_checkin, Checkout obj_checkout) {
                this.employeecheckinid = employeecheckinid;
                this.employeeid = employeeid;
                this.checkindatetime = checkindatetime;
                this.checkoutdatetime = checkoutdatetime;
                this.checkedinplace = checkedinplace;
                this.checkedplaceiddetail = checkedplaceiddetail;
                this.distanceinkm = distanceinkm;
                this.personname = personname;
                this.visittypename = visittypename;
                this.distributorid = distributorid;
                this.distributorname = distributorname;
                this.customername = customername;
                this.productshown = productshown;
                this.sampleproduct = sampleproduct;
                this.amount = amount;
                this.duration = duration;
                this.typedata = typedata;
                this.obj_checkin = obj_checkin;
                this.obj_checkout = obj_checkout;
            }

            /**
             * Reads fields in the same order writeToParcel writes them: a flag byte for each
             * nullable Integer, where 0x00 means null and any other byte means an int follows,
             * then the strings, then the two location objects. A change to the order or field list
             * on one side must be mirrored on the other, or every later field is read from the
             * wrong bytes.
             */
            public DARActivityList(Parcel in) {
                // Example: employeecheckinid 42 and employeeid null are written as 0x01, int 42,
                // 0x00. This block consumes 0x01 and 42, and the next block consumes 0x00 and
                // leaves employeeid null without reading an int.
                if (in.readByte() == 0x00) {
                    employeecheckinid = null;
                } else {
                    employeecheckinid = in.readInt();
                }
                if (in.readByte() == 0x00) {
                    employeeid = null;
                } else {
                    employeeid = in.readInt();
                }
                // readString returns null when writeString recorded a null, so null strings need
                // no separate flag.
                checkindatetime = in.readString();
                checkoutdatetime = in.readString();
                if (in.readByte() == 0x00) {
                    checkedinplace = null;
                } else {
                    checkedinplace = in.readInt();
                }
                if (in.readByte() == 0x00) {
                    checkedplaceiddetail = null;
                } else {
                    checkedplaceiddetail = in.readInt();
                }
                distanceinkm = in.readString();
                personname = in.readString();
                visittypename = in.readString();
                distributorid = in.readString();
                distributorname = in.readString();
                customername = in.readString();
                productshown = in.readString();
                sampleproduct = in.readString();
                amount = in.readString();
                duration = in.readString();
                typedata = in.readString();
                // readValue reads the type tag and class name that writeValue stored, and it
                // returns null if a null was written. The cast holds only while writeToParcel
                // writes a Checkin in this position and a Checkout after it.
                obj_checkin = (Checkin) in.readValue(Checkin.class.getClassLoader());
                obj_checkout = (Checkout) in.readValue(Checkout.class.getClassLoader());
            }

            public Integer getEmployeecheckinid() {
                return employeecheckinid;
            }

            public void setEmployeecheckinid(Integer employeecheckinid) {
                this.employeecheckinid = employeecheckinid;
            }

            public Integer getEmployeeid() {
                return employeeid;
            }

            public void setEmployeeid(Integer employeeid) {
                this.employeeid = employeeid;
            }

            public String getCheckindatetime() {
                return checkindatetime;
            }

            public void setCheckindatetime(String checkindatetime) {
                this.checkindatetime = checkindatetime;
            }

            public String getCheckoutdatetime() {
                return checkoutdatetime;
            }

            public void setCheckoutdatetime(String checkoutdatetime) {
                this.checkoutdatetime = checkoutdatetime;
            }

            public Integer getCheckedinplace() {
                return checkedinplace;
            }

            public void setCheckedinplace(Integer checkedinplace) {
                this.checkedinplace = checkedinplace;
            }

            public Integer getCheckedplaceiddetail() {
                return checkedplaceiddetail;
            }

            public void setCheckedplaceiddetail(Integer checkedplaceiddetail) {
                this.checkedplaceiddetail = checkedplaceiddetail;
            }

            public String getDistanceinkm() {
                return distanceinkm;
            }

            public void setDistanceinkm(String distanceinkm) {
                this.distanceinkm = distanceinkm;
            }

            public String getPersonname() {
                return personname;
            }

            public void setPersonname(String personname) {
                this.personname = personname;
            }

            public String getVisittypename() {
                return visittypename;
            }

            public void setVisittypename(String visittypename) {
                this.visittypename = visittypename;
            }

            public String getDistributorid() {
                return distributorid;
            }

            public void setDistributorid(String distributorid) {
                this.distributorid = distributorid;
            }

            public String getDistributorname() {
                return distributorname;
            }

            public void setDistributorname(String distributorname) {
                this.distributorname = distributorname;
            }

            public String getCustomername() {
                return customername;
            }

            public void setCustomername(String customername) {
                this.customername = customername;
            }

            public String getProductshown() {
                return productshown;
            }

            public void setProductshown(String productshown) {
                this.productshown = productshown;
            }

            public String getSampleproduct() {
                return sampleproduct;
            }

            public void setSampleproduct(String sampleproduct) {
                this.sampleproduct = sampleproduct;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public Checkin getObj_checkin() {
                return obj_checkin;
            }

            public void setObj_checkin(Checkin obj_checkin) {
                this.obj_checkin = obj_checkin;
            }

            public Checkout getObj_checkout() {
                return obj_checkout;
            }

            public void setObj_checkout(Checkout obj_checkout) {
                this.obj_checkout = obj_checkout;
            }

            public String getTypedata() {
                return typedata;
            }

            public void setTypedata(String typedata) {
                this.typedata = typedata;
            }

            /**
             * Check-out location record with the same five string fields and the same parcel
             * layout as Checkin. Coordinates are kept as strings, not parsed numbers. Creator here
             * is the Parcelable.Creator type, reachable by its short name because the class
             * implements Parcelable.
             */
            public static class Checkout implements Parcelable {
                @SerializedName("timestamp")
                private String timestamp;

                @SerializedName("longitude")
                private String longitude;

                @SerializedName("latitude")
                private String latitude;

                @SerializedName("remarks")
                private String remarks;

                @SerializedName("placename")
                private String placename;

                public Checkout(String timestamp, String longitude, String latitude, String remarks, String placename) {
                    this.timestamp = timestamp;
                    this.longitude = longitude;
                    this.latitude = latitude;
                    this.remarks = remarks;
                    this.placename = placename;
                }

                /**
                 * Order must match writeToParcel: timestamp, longitude, latitude, remarks,
                 * placename.
                 */
                protected Checkout(Parcel in) {
                    timestamp = in.readString();
                    longitude = in.readString();
                    latitude = in.readString();
                    remarks = in.readString();
                    placename = in.readString();
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getPlacename() {
                    return placename;
                }

                public void setPlacename(String placename) {
                    this.placename = placename;
                }

                /**
                 * Returning 0 declares that the parcelled content holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * All five fields go out as strings, nulls included, because writeString records a
                 * null and readString gives it back.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(timestamp);
                    dest.writeString(longitude);
                    dest.writeString(latitude);
                    dest.writeString(remarks);
                    dest.writeString(placename);
                }
                /**
                 * Android's Parcel code finds this field by name when it rebuilds a Checkout, so
                 * it has to stay a public static final field named CREATOR.
                 */
                @SuppressWarnings("unused")
                public static final Creator<Checkout> CREATOR = new Creator<Checkout>() {
                    @Override
                    public Checkout createFromParcel(Parcel in) {
                        return new Checkout(in);
                    }

                    @Override
                    public Checkout[] newArray(int size) {
                        return new Checkout[size];
                    }
                };
            }

            /**
             * Same fields and parcel layout as Checkout, but a separate type. readValue in
             * DARActivityList uses the class name written for each object to choose between the
             * two CREATORs.
             */
            public static class Checkin implements Parcelable{

                @SerializedName("timestamp")
                private String timestamp;

                @SerializedName("longitude")
                private String longitude;

                @SerializedName("latitude")
                private String latitude;

                @SerializedName("remarks")
                private String remarks;

                @SerializedName("placename")
                private String placename;

                public Checkin(String timestamp, String longitude, String latitude, String remarks, String placename) {
                    this.timestamp = timestamp;
                    this.longitude = longitude;
                    this.latitude = latitude;
                    this.remarks = remarks;
                    this.placename = placename;
                }

                /**
                 * Order must match writeToParcel below: timestamp, longitude, latitude, remarks,
                 * placename.
                 */
                protected Checkin(Parcel in) {
                    timestamp = in.readString();
                    longitude = in.readString();
                    latitude = in.readString();
                    remarks = in.readString();
                    placename = in.readString();
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public String getLongitude() {
                    return longitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public String getLatitude() {
                    return latitude;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public String getRemarks() {
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getPlacename() {
                    return placename;
                }

                public void setPlacename(String placename) {
                    this.placename = placename;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the strings in constructor order; a null string is recorded as null
                 * rather than skipped.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(timestamp);
                    dest.writeString(longitude);
                    dest.writeString(latitude);
                    dest.writeString(remarks);
                    dest.writeString(placename);
                }
                /**
                 * Looked up by name by Android's Parcel code to rebuild Checkin objects, including
                 * those read through readValue in DARActivityList.
                 */
                @SuppressWarnings("unused")
                public static final Parcelable.Creator<Checkin> CREATOR = new Parcelable.Creator<Checkin>() {
                    @Override
                    public Checkin createFromParcel(Parcel in) {
                        return new Checkin(in);
                    }

                    @Override
                    public Checkin[] newArray(int size) {
                        return new Checkin[size];
                    }
                };
            }

            /**
             * Returns 0 because no file descriptors are written; Data and the location classes
             * return the same.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes each nullable Integer as a presence byte: 0x01 followed by the int, or 0x00
             * alone. Passing a null Integer straight to writeInt would throw on auto-unboxing, so
             * the null check has to come first.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (employeecheckinid == null) {
                    dest.writeByte((byte) (0x00));
                } else {
                    dest.writeByte((byte) (0x01));
                    dest.writeInt(employeecheckinid);
                }
                if (employeeid == null) {
                    dest.writeByte((byte) (0x00));
                } else {
                    dest.writeByte((byte) (0x01));
                    dest.writeInt(employeeid);
                }
                // Strings need no flag, because writeString handles null itself.
                dest.writeString(checkindatetime);
                dest.writeString(checkoutdatetime);
                if (checkedinplace == null) {
                    dest.writeByte((byte) (0x00));
                } else {
                    dest.writeByte((byte) (0x01));
                    dest.writeInt(checkedinplace);
                }
                if (checkedplaceiddetail == null) {
                    dest.writeByte((byte) (0x00));
                } else {
                    dest.writeByte((byte) (0x01));
                    dest.writeInt(checkedplaceiddetail);
                }
                dest.writeString(distanceinkm);
                dest.writeString(personname);
                dest.writeString(visittypename);
                dest.writeString(distributorid);
                dest.writeString(distributorname);
                dest.writeString(customername);
                dest.writeString(productshown);
                dest.writeString(sampleproduct);
                dest.writeString(amount);
                dest.writeString(duration);
                dest.writeString(typedata);
                // writeValue stores a type tag, and for a Parcelable its class name, before the
                // object's own fields, so readValue can pick the matching CREATOR. A null is
                // written as a null tag.
                dest.writeValue(obj_checkin);
                dest.writeValue(obj_checkout);
            }
            /**
             * Parcel code reaches this CREATOR both directly and through Data's readList when it
             * rebuilds list elements.
             */
            @SuppressWarnings("unused")
            public static final Creator<DARActivityList> CREATOR = new Creator<DARActivityList>() {
                @Override
                public DARActivityList createFromParcel(Parcel in) {
                    return new DARActivityList(in);
                }

                @Override
                public DARActivityList[] newArray(int size) {
                    return new DARActivityList[size];
                }
            };
        }

        /**
         * Returns 0 because the content holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout: dayintime, dayouttime, a flag byte, then the list only when the flag is 0x01.
         * writeList writes the size and then each element through writeValue, so every
         * DARActivityList is tagged with its class name.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dayintime);
            dest.writeString(dayouttime);
            if (arr_dar_activity_list == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                dest.writeList(arr_dar_activity_list);
            }
        }
        /**
         * Android's Parcel code finds this by name when a Data is read from a Bundle or Intent; it
         * delegates to the protected Parcel constructor above.
         */
        @SuppressWarnings("unused")
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }


}
