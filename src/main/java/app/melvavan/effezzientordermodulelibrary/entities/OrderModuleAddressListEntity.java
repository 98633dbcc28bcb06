package app.melvavan.effezzientordermodulelibrary.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The customer's delivery addresses, read from the "data" key. Each address is Parcelable so it
 * can be handed between the address screens in an Intent.
 */
public class OrderModuleAddressListEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public OrderModuleAddressListEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Parcelable {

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

        @SerializedName("addressid")
        public String addressid;
        @SerializedName("addresstypeid")
        public String addresstypeid;
        @SerializedName("addresstypename")
        public String addresstypename;
        @SerializedName("address1")
        public String address1;
        @SerializedName("address2")
        public String address2;
        @SerializedName("areaid")
        public String areaid;
        @SerializedName("areaname")
        public String areaname;
        @SerializedName("cityid")
        public String cityid;
        @SerializedName("cityname")
        public String cityname;
        @SerializedName("stateid")
        public String stateid;
        @SerializedName("statename")
        public String statename;
        @SerializedName("pincode")
        public String pincode;
        @SerializedName("isprimary")
        public boolean isprimary;
        @SerializedName("clientbranchid")
        public int clientbranchid;
        @SerializedName("branchname")
        public String branchname;

        public Data() {
        }

        /**
         * Only the id, for finding an address in a list (equals compares addressid alone).
         */
        public Data(String addressid) {
            this.addressid = addressid;
        }

        protected Data(Parcel in) {
            addressid = in.readString();
            addresstypeid = in.readString();
            addresstypename = in.readString();
            address1 = in.readString();
            address2 = in.readString();
            areaid = in.readString();
            areaname = in.readString();
            cityid = in.readString();
            cityname = in.readString();
            stateid = in.readString();
            statename = in.readString();
            pincode = in.readString();
            isprimary = in.readByte() != 0;
            clientbranchid = in.readInt();
            branchname = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressid);
            dest.writeString(addresstypeid);
            dest.writeString(addresstypename);
            dest.writeString(address1);
            dest.writeString(address2);
            dest.writeString(areaid);
            dest.writeString(areaname);
            dest.writeString(cityid);
            dest.writeString(cityname);
            dest.writeString(stateid);
            dest.writeString(statename);
            dest.writeString(pincode);
            dest.writeByte((byte) (isprimary ? 1 : 0));
            dest.writeInt(clientbranchid);
            dest.writeString(branchname);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data that = (Data) o;
            return addressid != null ? addressid.equals(that.addressid) : that.addressid == null;
        }

        @Override
        public int hashCode() {
            return addressid != null ? addressid.hashCode() : 0;
        }
    }
}
