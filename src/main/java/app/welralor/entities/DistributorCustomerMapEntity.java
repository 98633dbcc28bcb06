/*
 * Holds a distributor-to-customer mapping response. Gson fills the top-level list from the JSON
 * "data" array. Each Data entry describes one distributor: owner contact, address, approval,
 * channel, coordinates, beat, assigned person, check-in flags and a nested list of Customer
 * records. Data and Customer implement Parcelable, so each writeToParcel and its matching Parcel
 * constructor must write and read fields in exactly the same sequence. Nullable Boolean, Double
 * and list fields are preceded by a marker byte so that a null value survives the round trip.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response status lives in the entitiesCRM BaseEntity; only the three-argument constructor
 * forwards the success flag and error object to it, the other two use its no-argument constructor.
 */
public class DistributorCustomerMapEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable{

    /**
     * Bound to the JSON key "data"; stays null when the key is absent or the object was built with
     * the no-argument constructor, so callers must null-check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_Data;

    public DistributorCustomerMapEntity() {
    }

    public DistributorCustomerMapEntity(ArrayList<Data> arr_Data) {
        this.arr_Data = arr_Data;
    }

    /**
     * Builds a complete response in code, with status and payload together.
     */
    public DistributorCustomerMapEntity(boolean responseSuccess, errordata objErrorData, ArrayList<Data> arr_Data) {
        super(responseSuccess, objErrorData);
        this.arr_Data = arr_Data;
    }

    public ArrayList<Data> getArr_Data() {
        return arr_Data;
    }

    public void setArr_Data(ArrayList<Data> arr_Data) {
        this.arr_Data = arr_Data;
    }

    /**
     * One customer attached to a distributor; customerid and distributorcustomerid come from
     * separate JSON keys and neither is derived from the other.
     */
    public static class Customer implements Parcelable {
        @SerializedName("customerid")
        private int customerid;
        @SerializedName("customername")
        private String customername;
        @SerializedName("distributorcustomerid")
        private int distributorcustomerid;

        public Customer(int customerid, String customername, int distributorcustomerid) {
            this.customerid = customerid;
            this.customername = customername;
            this.distributorcustomerid = distributorcustomerid;
        }

        public Customer() {
        }

        public int getCustomerid() {
            return customerid;
        }

        public void setCustomerid(int customerid) {
            this.customerid = customerid;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public int getDistributorcustomerid() {
            return distributorcustomerid;
        }

        public void setDistributorcustomerid(int distributorcustomerid) {
            this.distributorcustomerid = distributorcustomerid;
        }

        /**
         * Must read int, String, int in the same order writeToParcel writes them; adding a field
         * means inserting it at the same position in both methods, or every later value is read
         * from the wrong bytes.
         */
        protected Customer(Parcel in) {
            customerid = in.readInt();
            customername = in.readString();
            distributorcustomerid = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(customerid);
            dest.writeString(customername);
            dest.writeInt(distributorcustomerid);
        }

        /**
         * Android rebuilds Parcelable objects through a public static field that must be named
         * CREATOR; it is reached by reflection, which is why the unused warning is suppressed.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
            @Override
            public Customer createFromParcel(Parcel in) {
                return new Customer(in);
            }

            @Override
            public Customer[] newArray(int size) {
                return new Customer[size];
            }
        };

        /**
         * Zero means the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One distributor row; Gson fills it from JSON and it is also passed around as a Parcelable,
     * so every new field needs an annotation, a getter and setter, and matching lines in both
     * parcel methods.
     */
    public static class Data implements Parcelable {
        @SerializedName("distributorname")
        private String distributorname;
        /**
         * The JSON key is "channel", not "channelid", so the field name cannot be used to guess
         * the key.
         */
        @SerializedName("channel")
        private String channelid;
        @SerializedName("distributortypeid")
        private int distributortypeid;
        @SerializedName("distributorid")
        private int distributorid;
        @SerializedName("ownercontactno")
        private String ownercontactno;
        @SerializedName("owneremailid")
        private String owneremailid;
        @SerializedName("addressline1")
        private String addressline1;
        /**
         * Boxed Boolean so that a missing JSON value stays null instead of becoming false.
         */
        @SerializedName("isapproved")
        private Boolean isapproved;
        @SerializedName("channelname")
        private String channelname;
        /**
         * Boxed Double for latitude and longitude so an absent coordinate is null rather than 0.0,
         * which would be a real point.
         */
        @SerializedName("latitude")
        private Double latitude;
        @SerializedName("longitude")
        private Double longitude;
        /**
         * Primitive int, so a missing key leaves it at 0, indistinguishable from a radius sent as
         * 0.
         */
        @SerializedName("checkingeofencingradius")
        private int checkingeofencingradius;
        @SerializedName("beatid")
        private int beatid;
        @SerializedName("beatname")
        private String beatname;
        @SerializedName("personid")
        private int personid;
        @SerializedName("personname")
        private String personname;
        @SerializedName("distributortype")
        private String distributortype;
        @SerializedName("checkinstatus")
        private Boolean checkinstatus;
        /**
         * The JSON key is matched case-sensitively, so it must arrive exactly as "HasSameState".
         */
        @SerializedName("HasSameState")
        private Boolean HasSameState;


        private String tourplanvisitobjective;
        private String tourplancustomerid;
        /**
         * Filled from the nested "customer" array; may be null, and the parcel code keeps that
         * null distinct from an empty list.
         */
        @SerializedName("customer")
        private ArrayList<Customer> arr_customer;

        /**
         * Leaves checkingeofencingradius at 0 and HasSameState at null, since neither is a
         * parameter here.
         */
        public Data(String distributorname, String channelid, int distributortypeid, int distributorid, String ownercontactno, String owneremailid, String addressline1, Boolean isapproved, String channelname, Double latitude, Double longitude, int beatid, String beatname, int personid, String personname, String distributortype, Boolean checkinstatus, String tourplanvisitobjective, String tourplancustomerid, ArrayList<Customer> arr_customer) {
            this.distributorname = distributorname;
            this.channelid = channelid;
            this.distributortypeid = distributortypeid;
            this.distributorid = distributorid;
            this.ownercontactno = ownercontactno;
            this.owneremailid = owneremailid;
            this.addressline1 = addressline1;
            this.isapproved = isapproved;
            this.channelname = channelname;
            this.latitude = latitude;
            this.longitude = longitude;
            this.beatid = beatid;
            this.beatname = beatname;
            this.personid = personid;
            this.personname = personname;
            this.distributortype = distributortype;
            this.checkinstatus = checkinstatus;
            this.tourplanvisitobjective = tourplanvisitobjective;
            this.tourplancustomerid = tourplancustomerid;
            this.arr_customer = arr_customer;
        }

        /**
         * beatid comes before checkingeofencingradius in this parameter list; both are int, so
         * swapped arguments compile without any error.
         */
        public Data(String distributorname, String channelid, int distributortypeid, int distributorid, String ownercontactno, String owneremailid, String addressline1, Boolean isapproved, String channelname, Double latitude, Double longitude, int beatid, int checkingeofencingradius, String beatname, int personid, String personname, String distributortype, Boolean checkinstatus, String tourplanvisitobjective, String tourplancustomerid, ArrayList<Customer> arr_customer, Boolean hasSameState) {
            this.distributorname = distributorname;
            this.channelid = channelid;
            this.distributortypeid = distributortypeid;
            this.distributorid = distributorid;
            this.ownercontactno = ownercontactno;
            this.owneremailid = owneremailid;
            this.addressline1 = addressline1;
            this.isapproved = isapproved;
            this.channelname = channelname;
            this.latitude = latitude;
            this.longitude = longitude;
            this.checkingeofencingradius = checkingeofencingradius;
            this.beatid = beatid;
            this.beatname = beatname;
            this.personid = personid;
            this.personname = personname;
            this.distributortype = distributortype;
            this.checkinstatus = checkinstatus;
            HasSameState = hasSameState;
            this.tourplanvisitobjective = tourplanvisitobjective;
            this.tourplancustomerid = tourplancustomerid;
            this.arr_customer = arr_customer;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public int getDistributortypeid() {
            return distributortypeid;
        }

        public void setDistributortypeid(int distributortypeid) {
            this.distributortypeid = distributortypeid;
        }

        public int getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(int distributorid) {
            this.distributorid = distributorid;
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

        public int getCheckingeofencingradius() {
            return checkingeofencingradius;
        }

        public void setCheckingeofencingradius(int checkingeofencingradius) {
            this.checkingeofencingradius = checkingeofencingradius;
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

        public int getPersonid() {
            return personid;
        }

        public void setPersonid(int personid) {
            this.personid = personid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getDistributortype() {
            return distributortype;
        }

        public void setDistributortype(String distributortype) {
            this.distributortype = distributortype;
        }

        public Boolean getCheckinstatus() {
            return checkinstatus;
        }

        public void setCheckinstatus(Boolean checkinstatus) {
            this.checkinstatus = checkinstatus;
        }

        public String getTourplanvisitobjective() {
            return tourplanvisitobjective;
        }

        public void setTourplanvisitobjective(String tourplanvisitobjective) {
            this.tourplanvisitobjective = tourplanvisitobjective;
        }

        public String getTourplancustomerid() {
            return tourplancustomerid;
        }

        public void setTourplancustomerid(String tourplancustomerid) {
            this.tourplancustomerid = tourplancustomerid;
        }

        public Boolean getHasSameState() {
            return HasSameState;
        }

        public void setHasSameState(Boolean hasSameState) {
            HasSameState = hasSameState;
        }

        public ArrayList<Customer> getArr_customer() {
            return arr_customer;
        }

        public void setArr_customer(ArrayList<Customer> arr_customer) {
            this.arr_customer = arr_customer;
        }

        public Data() {
        }

        /**
         * Sets only the id; every other field keeps its default (null objects, 0 ints).
         */
        public Data(int distributorid) {
            this.distributorid = distributorid;
        }

        /**
         * Id plus customer list, all other fields at their defaults.
         */
        public Data(int distributorid, ArrayList<Customer> arr_customer) {
            this.distributorid = distributorid;
            this.arr_customer = arr_customer;
        }

        /**
         * Mirrors writeToParcel field for field; the order here is the wire format.
         */
        protected Data(Parcel in) {
            distributorname = in.readString();
            channelid = in.readString();
            distributortypeid = in.readInt();
            distributorid = in.readInt();
            ownercontactno = in.readString();
            owneremailid = in.readString();
            addressline1 = in.readString();
            // Tri-state decode: 2 restores null, 0 gives false, any other value gives true; for
            // example a null isapproved was written as 2 and comes back as null.
            byte tmpIsapproved = in.readByte();
            isapproved = tmpIsapproved == 2 ? null : tmpIsapproved != 0;
            channelname = in.readString();
            // A leading 0 means no double follows; 1 means the next eight bytes are the value, so
            // the marker and the double must stay paired.
            if (in.readByte() == 0) {
                latitude = null;
            } else {
                latitude = in.readDouble();
            }
            if (in.readByte() == 0) {
                longitude = null;
            } else {
                longitude = in.readDouble();
            }
            beatid = in.readInt();
            checkingeofencingradius = in.readInt();
            beatname = in.readString();
            personid = in.readInt();
            personname = in.readString();
            distributortype = in.readString();
            byte tmpCheckinstatus = in.readByte();
            checkinstatus = tmpCheckinstatus == 2 ? null : tmpCheckinstatus != 0;
            byte tmpHasSameState = in.readByte();
            HasSameState = tmpHasSameState == 2 ? null : tmpHasSameState != 0;
            tourplanvisitobjective = in.readString();
            tourplancustomerid = in.readString();
            // Only a marker of exactly 1 leads to reading the list; otherwise nothing follows and
            // the field is null.
            if (in.readByte() == 0x01) {
                arr_customer = new ArrayList<Customer>();
                // writeList stored each Customer as a Parcelable value, so readList needs a class
                // loader that can find Customer and its CREATOR.
                in.readList(arr_customer, Customer.class.getClassLoader());
            } else {
                arr_customer = null;
            }
        }

        /**
         * Any change in order or type here must be repeated in the Parcel constructor, because the
         * parcel holds no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(distributorname);
            dest.writeString(channelid);
            dest.writeInt(distributortypeid);
            dest.writeInt(distributorid);
            dest.writeString(ownercontactno);
            dest.writeString(owneremailid);
            dest.writeString(addressline1);
            // Writes 2 for null, 1 for true and 0 for false, so three states fit in one byte.
            if (isapproved == null) {
                dest.writeByte((byte) (2));
            } else {
                dest.writeByte((byte) (isapproved ? 1 : 0));
            }
            dest.writeString(channelname);
            // Writes the presence marker before the value, so a null coordinate costs one byte and
            // no double.
            if (latitude == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(latitude);
            }
            if (longitude == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeDouble(longitude);
            }
            dest.writeInt(beatid);
            dest.writeInt(checkingeofencingradius);
            dest.writeString(beatname);
            dest.writeInt(personid);
            dest.writeString(personname);
            dest.writeString(distributortype);
            if (checkinstatus == null) {
                dest.writeByte((byte) (2));
            } else {
                dest.writeByte((byte) (checkinstatus ? 1 : 0));
            }
            if (HasSameState == null) {
                dest.writeByte((byte) (2));
            } else {
                dest.writeByte((byte) (HasSameState ? 1 : 0));
            }
            dest.writeString(tourplanvisitobjective);
            dest.writeString(tourplancustomerid);
            // Marker 0 with no list for null, marker 1 followed by the list otherwise; an empty
            // list still writes marker 1.
            if (arr_customer == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeList(arr_customer);
            }
        }

        /**
         * Required static factory through which Android rebuilds Data objects from a parcel.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
