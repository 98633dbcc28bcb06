/*
 * Describes one tax on a product, mapped from JSON by Gson: an id, a name, a tax value, an amount
 * and a same-state flag. It implements both Serializable and Parcelable, so it can be passed by
 * either mechanism. The Parcel constructor and writeToParcel share one field order.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class productTaxes implements Serializable,Parcelable {
    @SerializedName("taxid")
    private int taxid;
    @SerializedName("taxname")
    private String taxname;
    @SerializedName("taxvalue")
    private double taxvalue;
    @SerializedName("taxvalueinamt")
    private double taxvalueinamt;
    @SerializedName("hassamestate")
    private boolean hassamestate;

    public productTaxes() {
    }

    /**
     * Sets taxvalueinamt to 0.0, which equals its default, so callers of this form supply no
     * amount.
     */
    public productTaxes(int taxid, String taxname, double taxvalue, boolean hassamestate) {
        this.taxid = taxid;
        this.taxname = taxname;
        this.taxvalue = taxvalue;
        this.taxvalueinamt = 0.0;
        this.hassamestate = hassamestate;
    }

    /**
     * Does not set hassamestate, so it stays false.
     */
    public productTaxes(int taxid, String taxname, double taxvalue, double taxvalueinamt) {
        this.taxid = taxid;
        this.taxname = taxname;
        this.taxvalue = taxvalue;
        this.taxvalueinamt = taxvalueinamt;
    }

    public int getTaxid() {
        return taxid;
    }

    public void setTaxid(int taxid) {
        this.taxid = taxid;
    }

    public String getTaxname() {
        return taxname;
    }

    public void setTaxname(String taxname) {
        this.taxname = taxname;
    }

    public double getTaxvalue() {
        return taxvalue;
    }

    public void setTaxvalue(double taxvalue) {
        this.taxvalue = taxvalue;
    }

    public double getTaxvalueinamt() {
        return taxvalueinamt;
    }

    public void setTaxvalueinamt(double taxvalueinamt) {
        this.taxvalueinamt = taxvalueinamt;
    }

    public boolean isHassamestate() {
        return hassamestate;
    }

    public void setHassamestate(boolean hassamestate) {
        this.hassamestate = hassamestate;
    }

    public productTaxes(int taxid, String taxname, double taxvalue, double taxvalueinamt, boolean hassamestate) {
        this.taxid = taxid;
        this.taxname = taxname;
        this.taxvalue = taxvalue;
        this.taxvalueinamt = taxvalueinamt;
        this.hassamestate = hassamestate;
    }

    /**
     * Reads in the order writeToParcel writes: an int, a string, two doubles, then one byte.
     */
    protected productTaxes(Parcel in) {
        taxid = in.readInt();
        taxname = in.readString();
        taxvalue = in.readDouble();
        taxvalueinamt = in.readDouble();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        hassamestate = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<productTaxes> CREATOR = new Creator<productTaxes>() {
        @Override
        public productTaxes createFromParcel(Parcel in) {
            return new productTaxes(in);
        }

        @Override
        public productTaxes[] newArray(int size) {
            return new productTaxes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taxid);
        dest.writeString(taxname);
        dest.writeDouble(taxvalue);
        dest.writeDouble(taxvalueinamt);
        // The flag is stored as one byte, 1 for true and 0 for false, matching the read in the
        // Parcel constructor.
        dest.writeByte((byte) (hassamestate ? 1 : 0));
    }
}
