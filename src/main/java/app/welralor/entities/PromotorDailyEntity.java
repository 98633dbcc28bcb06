/*
 * Holds a promoter daily-promotion response. Gson fills arr_data from the JSON "data" array, and
 * each Data row carries its own list of Visitorlist entries under "visitorlist". Data and
 * Visitorlist both implement Parcelable, so rows can be passed between Android components. Each
 * writes its fields in a fixed order, and its Parcel constructor reads them back in that same
 * order; a one-byte flag tells whether the visitor list is present. The outer wrapper is not
 * Parcelable, so only Data rows, not the whole response, can go through a Parcel.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotorDailyEntity extends BaseEntity {
    /**
     * Gson reads the JSON key "data" into this list. It stays null when the key is absent or null,
     * so callers must null-check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Leaves arr_data null. A deserializer such as Gson can create the object through this
     * constructor and then set fields reflectively.
     */
    public PromotorDailyEntity() {

    }

    /**
     * Passes status and errorObject up to the entitiesCRM BaseEntity and stores the given list as
     * is, so later changes to that list show through getArr_data.
     */
    public PromotorDailyEntity(boolean status, errordata errorObject, ArrayList<PromotorDailyEntity.Data> arr_data) {
        super(status, errorObject);
        this.arr_data = arr_data;
    }

    /**
     * Returns the stored list itself, not a copy; a caller that modifies it changes this response.
     */
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One daily promotion row per promoter, promotion and customer. Counts and totalsale are kept
     * as the JSON strings and must be parsed before any arithmetic. This is a static nested
     * class, so no enclosing PromotorDailyEntity is needed.
     */
    public static class Data implements Parcelable {

        @SerializedName("promoterid")
        private String promoterid;
        @SerializedName("promotername")
        private String promotername;
        @SerializedName("promotionid")
        private String promotionid;
        @SerializedName("promotiontype")
        private String promotiontype;
        @SerializedName("customerid")
        private String customerid;
        @SerializedName("customer")
        private String customer;
        @SerializedName("checkinid")
        private String checkinid;
        /**
         * Integer.parseInt on these totals throws NumberFormatException for null, empty or
         * non-numeric text, so guard before parsing.
         */
        @SerializedName("totalcustomervisitedstore")
        private String totalcustomervisitedstore;
        @SerializedName("totalcustomerboughtproduct")
        private String totalcustomerboughtproduct;
        @SerializedName("dailypromotionid")
        private String dailypromotionid;
        @SerializedName("totalsale")
        private String totalsale;
        /**
         * Filled from the JSON "visitorlist" array and null when that key is missing. The parcel
         * code keeps that null through its flag byte rather than turning it into an empty list.
         */
        @SerializedName("visitorlist")
        private ArrayList<Visitorlist> arr_visitor;

        /**
         * Parameters come in a different order from the field declarations (customer first,
         * promotername seventh, totalsale eleventh). All but the last are Strings, so swapped
         * arguments compile silently; match each argument to its parameter name.
         */
        public Data(String customer, String customerid, String checkinid, String totalcustomervisitedstore, String totalcustomerboughtproduct, String dailypromotionid, String promotername, String promoterid, String promotiontype, String promotionid, String totalsale, ArrayList<Visitorlist> arr_visitor) {
            this.customer = customer;
            this.customerid = customerid;
            this.checkinid = checkinid;
            this.totalcustomervisitedstore = totalcustomervisitedstore;
            this.totalcustomerboughtproduct = totalcustomerboughtproduct;
            this.dailypromotionid = dailypromotionid;
            this.promotername = promotername;
            this.promoterid = promoterid;
            this.promotiontype = promotiontype;
            this.promotionid = promotionid;
            this.totalsale = totalsale;
            this.arr_visitor = arr_visitor;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public ArrayList<Visitorlist> getArr_visitor() {
            return arr_visitor;
        }

        public void setArr_visitor(ArrayList<Visitorlist> arr_visitor) {
            this.arr_visitor = arr_visitor;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public String getCheckinid() {
            return checkinid;
        }

        public void setCheckinid(String checkinid) {
            this.checkinid = checkinid;
        }

        public String getTotalcustomerboughtproduct() {
            return totalcustomerboughtproduct;
        }

        public void setTotalcustomerboughtproduct(String totalcustomerboughtproduct) {
            this.totalcustomerboughtproduct = totalcustomerboughtproduct;
        }

        public String getTotalcustomervisitedstore() {
            return totalcustomervisitedstore;
        }

        public void setTotalcustomervisitedstore(String totalcustomervisitedstore) {
            this.totalcustomervisitedstore = totalcustomervisitedstore;
        }

        public String getDailypromotionid() {
            return dailypromotionid;
        }

        public void setDailypromotionid(String dailypromotionid) {
            this.dailypromotionid = dailypromotionid;
        }

        public String getPromotername() {
            return promotername;
        }

        public void setPromotername(String promotername) {
            this.promotername = promotername;
        }

        public String getPromoterid() {
            return promoterid;
        }

        public void setPromoterid(String promoterid) {
            this.promoterid = promoterid;
        }

        public String getPromotiontype() {
            return promotiontype;
        }

        public void setPromotiontype(String promotiontype) {
            this.promotiontype = promotiontype;
        }

        public String getPromotionid() {
            return promotionid;
        }

        public void setPromotionid(String promotionid) {
            this.promotionid = promotionid;
        }

        public String getTotalsale() {
            return totalsale;
        }

        public void setTotalsale(String totalsale) {
            this.totalsale = totalsale;
        }

        /**
         * Rebuilds a row from a Parcel written by writeToParcel. The eleven readString calls must
         * stay in the exact order of the eleven writeString calls, because a Parcel has no field
         * names and one shift moves every later value into the wrong field.
         */
        protected Data(Parcel in) {
            customer = in.readString();
            customerid = in.readString();
            checkinid = in.readString();
            totalcustomervisitedstore = in.readString();
            totalcustomerboughtproduct = in.readString();
            dailypromotionid = in.readString();
            promotername = in.readString();
            promoterid = in.readString();
            promotiontype = in.readString();
            promotionid = in.readString();
            totalsale = in.readString();
            // Reads the presence flag written after totalsale. 0x01 means a list follows; any
            // other byte means no list was written, so nothing more is read.
            if (in.readByte() == 0x01) {
                arr_visitor = new ArrayList<Visitorlist>();
                // Fills the new list from the parcel, using Visitorlist's class loader so each
                // element can be rebuilt through Visitorlist.CREATOR.
                in.readList(arr_visitor, Visitorlist.class.getClassLoader());
            } else {
                arr_visitor = null;
            }

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract for Data(Parcel); a new field must be added at the
            // same position in both methods.
            dest.writeString(customer);
            dest.writeString(customerid);
            dest.writeString(checkinid);
            dest.writeString(totalcustomervisitedstore);
            dest.writeString(totalcustomerboughtproduct);
            dest.writeString(dailypromotionid);
            dest.writeString(promotername);
            dest.writeString(promoterid);
            dest.writeString(promotiontype);
            dest.writeString(promotionid);
            dest.writeString(totalsale);
            // A null list is marked with 0x00 and nothing else. An empty but non-null list gets
            // 0x01 plus a zero-length list, so the reader returns an empty list, not null.
            if (arr_visitor == null) {
                dest.writeByte((byte) (0x00));
            } else {
                dest.writeByte((byte) (0x01));
                // writeList stores each Visitorlist as a Parcelable together with its class name,
                // which is why the reader needs a class loader that can find Visitorlist.
                dest.writeList(arr_visitor);
            }


        }

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors; only strings, a flag byte and
            // nested Parcelables are written.
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild Data from a Parcel,
         * so its name and modifiers must not change. No code here references it directly, hence
         * the suppressed warning.
         */
        @SuppressWarnings("unused")
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill when
                // unparceling arrays of Data.
                return new Data[size];
            }
        };

        /**
         * One visitor entry, with every value stored as a String. It is a static nested class of
         * Data, so no enclosing Data is needed.
         */
        public static class Visitorlist implements Parcelable {
            /**
             * Ten String fields mapped from the JSON keys of one visitor entry; ids such as
             * productid stay text here.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("email")
            private String email;
            @SerializedName("activityname")
            private String activityname;
            @SerializedName("activityid")
            private String activityid;
            @SerializedName("productname")
            private String productname;
            @SerializedName("productid")
            private String productid;
            @SerializedName("documentname")
            private String documentname;
            @SerializedName("documentid")
            private String documentid;

            /**
             * Arguments follow the field declaration order exactly, from id to documentid.
             */
            public Visitorlist(String id, String name, String mobile, String email, String activityname, String activityid, String productname, String productid, String documentname, String documentid) {
                this.id = id;
                this.name = name;
                this.mobile = mobile;
                this.email = email;
                this.activityname = activityname;
                this.activityid = activityid;
                this.productname = productname;
                this.productid = productid;
                this.documentname = documentname;
                this.documentid = documentid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {

                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMobile() {
                return mobile;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getEmail() {
                return email;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            public String getActivityname() {
                return activityname;
            }

            public void setActivityid(String activityid) {
                this.activityid = activityid;
            }

            public String getActivityid() {
                return activityid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getProductname() {
                return productname;
            }

            public String getDocumentname() {
                return documentname;
            }

            public String getDocumentid() {
                return documentid;
            }

            public void setDocumentid(String documentid) {
                this.documentid = documentid;
            }

            /**
             * Reads the ten strings in the same order that writeToParcel below writes them.
             * readString returns null where a null was written, so null fields survive the round
             * trip.
             */
            protected Visitorlist(Parcel in) {
                id = in.readString();
                name = in.readString();
                mobile = in.readString();
                email = in.readString();
                activityname = in.readString();
                activityid = in.readString();
                productname = in.readString();
                productid = in.readString();
                documentname = in.readString();
                documentid = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order must stay in step with Visitorlist(Parcel). There is no nested
                // list here, so no presence flag is needed.
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(mobile);
                dest.writeString(email);
                dest.writeString(activityname);
                dest.writeString(activityid);
                dest.writeString(productname);
                dest.writeString(productid);
                dest.writeString(documentname);
                dest.writeString(documentid);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Plays the same role as Data.CREATOR; Data's readList relies on it to rebuild each
             * visitor entry.
             */
            @SuppressWarnings("unused")
            public static final Creator<Visitorlist> CREATOR = new Creator<Visitorlist>() {
                @Override
                public Visitorlist createFromParcel(Parcel in) {
                    return new Visitorlist(in);
                }

                @Override
                public Visitorlist[] newArray(int size) {
                    return new Visitorlist[size];
                }
            };


        }
    }
}
