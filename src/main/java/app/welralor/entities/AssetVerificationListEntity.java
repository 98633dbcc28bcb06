/*
 * Wraps a response whose "data" array lists asset allocations together with their verification
 * state. Status and error come from the inherited BaseEntity. Each Data row is Parcelable so a
 * single allocation can be handed between Android components. The verified flag is a nullable
 * Boolean, so the parcel code stores it as three states in one byte rather than as a plain
 * boolean.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetVerificationListEntity extends app.welralor.entitiesCRM.BaseEntity {


    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public AssetVerificationListEntity() {
    }

    /**
     * Sets only the list; the implicit no-arg super constructor leaves the inherited status and
     * error at whatever BaseEntity starts them as.
     */
    public AssetVerificationListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public AssetVerificationListEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    /**
     * Gson leaves this field null when the response has no "data" key, so getArr_data() may return
     * null.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    /**
     * Data is static, so Gson and the CREATOR can build rows without an outer instance.
     */
    public static class Data implements Parcelable {

        public int getAssetallocationid() {
            return assetallocationid;
        }

        public void setAssetallocationid(int assetallocationid) {
            this.assetallocationid = assetallocationid;
        }

        public int getAssetid() {
            return assetid;
        }

        public void setAssetid(int assetid) {
            this.assetid = assetid;
        }

        public String getAssetsname() {
            return assetsname;
        }

        public void setAssetsname(String assetsname) {
            this.assetsname = assetsname;
        }

        public int getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(int unitprice) {
            this.unitprice = unitprice;
        }

        public String getAllocationdate() {
            return allocationdate;
        }

        public void setAllocationdate(String allocationdate) {
            this.allocationdate = allocationdate;
        }

        public String getInstallationdate() {
            return installationdate;
        }

        public void setInstallationdate(String installationdate) {
            this.installationdate = installationdate;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        /**
         * Returns a Boolean that can be null when the JSON omits or nulls "isverified"; assigning
         * it straight to a boolean unboxes it and throws NullPointerException in that case.
         */
        public Boolean getIsverified() {
            return isverified;
        }

        public void setIsverified(Boolean isverified) {
            this.isverified = isverified;
        }

        public int getVerifiedbyid() {
            return verifiedbyid;
        }

        public void setVerifiedbyid(int verifiedbyid) {
            this.verifiedbyid = verifiedbyid;
        }

        public String getVerifiedby() {
            return verifiedby;
        }

        public void setVerifiedby(String verifiedby) {
            this.verifiedby = verifiedby;
        }

        public String getVerifieddate() {
            return verifieddate;
        }

        public void setVerifieddate(String verifieddate) {
            this.verifieddate = verifieddate;
        }

        @SerializedName("assetallocationid")
        private int assetallocationid ;

        @SerializedName("assetid")
        private int assetid ;

        @SerializedName("assetsname")
        private String assetsname ;

        /**
         * The unit price is an int, so a price with a decimal part in the JSON cannot be read into
         * it.
         */
        @SerializedName("unitprice")
        private int unitprice ;

        @SerializedName("allocationdate")
        private String allocationdate;

        @SerializedName("installationdate")
        private String installationdate;

        @SerializedName("barcode")
        private String barcode;

        @SerializedName("isverified")
        private Boolean isverified;

        @SerializedName("verifiedbyid")
        private int verifiedbyid;

        @SerializedName("verifiedby")
        private String verifiedby;

        @SerializedName("verifieddate")
        private String verifieddate;

        public Data() {
        }

        /**
         * The arguments follow the field order used in the parcel methods, so positional mistakes
         * between the many int and String parameters will still compile.
         */
        public Data(int assetallocationid, int assetid, String assetsname, int unitprice, String allocationdate, String installationdate, String barcode, Boolean isverified, int verifiedbyid, String verifiedby, String verifieddate) {
            this.assetallocationid = assetallocationid;
            this.assetid = assetid;
            this.assetsname = assetsname;
            this.unitprice = unitprice;
            this.allocationdate = allocationdate;
            this.installationdate = installationdate;
            this.barcode = barcode;
            this.isverified = isverified;
            this.verifiedbyid = verifiedbyid;
            this.verifiedby = verifiedby;
            this.verifieddate = verifieddate;
        }

        /**
         * The read order must mirror writeToParcel slot for slot: two ints, a string, an int,
         * three strings, the flag byte, an int and two strings.
         */
        protected Data(Parcel in) {
            assetallocationid = in.readInt();
            assetid = in.readInt();
            assetsname = in.readString();
            unitprice = in.readInt();
            allocationdate = in.readString();
            installationdate = in.readString();
            barcode = in.readString();
            // 2 marks a null value
            byte tmpIsverified = in.readByte();
            // Traced: byte 2 gives null, 0 gives false, 1 gives true; any other nonzero value
            // would also give true.
            isverified = tmpIsverified == 2 ? null : tmpIsverified != 0;
            verifiedbyid = in.readInt();
            verifiedby = in.readString();
            verifieddate = in.readString();
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(assetallocationid);
            dest.writeInt(assetid);
            dest.writeString(assetsname);
            dest.writeInt(unitprice);
            dest.writeString(allocationdate);
            dest.writeString(installationdate);
            dest.writeString(barcode);
            // The explicit null test is needed because the ternary below would unbox a null
            // Boolean and throw.
            if (isverified == null) {
                dest.writeByte((byte) 2);
            } else {
                // A non-null flag is written as 1 or 0, which the reading side tells apart from
                // the 2 used for null.
                dest.writeByte((byte) (isverified ? 1 : 0));
            }
            dest.writeInt(verifiedbyid);
            dest.writeString(verifiedby);
            dest.writeString(verifieddate);
        }
    }
}
