/*
 * Holds one unit of measure: its id, name and piece count, all as strings, filled by Gson through
 * the JSON keys shown. It is passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the three strings in the same order, and Android rebuilds
 * instances through CREATOR.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UnitOfMeasure implements Parcelable{

    @SerializedName("unitid")
    String unitId;

    @SerializedName("unitname")
    String unitName;

    @SerializedName("noofpieces")
    String nooFPieces;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getNooFPieces() {
        return nooFPieces;
    }

    public void setNooFPieces(String nooFPieces) {
        this.nooFPieces = nooFPieces;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order unitId, unitName, nooFPieces must match the read order in the Parcel
        // constructor. Swapping one side would, for example, put the name into unitId.
        dest.writeString(unitId);
        dest.writeString(unitName);
        dest.writeString(nooFPieces);
    }

    public UnitOfMeasure() {
    }

    public UnitOfMeasure(String unitId, String unitName, String nooFPieces) {
        this.unitId = unitId;
        this.unitName = unitName;
        this.nooFPieces = nooFPieces;
    }

    protected UnitOfMeasure(Parcel in) {
        this.unitId = in.readString();
        this.unitName = in.readString();
        this.nooFPieces = in.readString();
    }

    public static final Creator<UnitOfMeasure> CREATOR = new Creator<UnitOfMeasure>() {
        @Override
        public UnitOfMeasure createFromParcel(Parcel source) {
            return new UnitOfMeasure(source);
        }

        @Override
        public UnitOfMeasure[] newArray(int size) {
            return new UnitOfMeasure[size];
        }
    };
}
