/*
 * Holds one specification value, made of its own id, the id of the specification it belongs to and
 * its text. Gson can fill it from JSON, and Android can pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the three strings in the same
 * order, and the platform rebuilds instances through CREATOR.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductUnitsEntity implements Serializable, Parcelable {

    /**
     * The annotation still applies to the field below, even with the blank line between them.
     */
    @SerializedName("specificationvalueid")

    private String specificationvalueid;

    @SerializedName("specificationid")
    private String specificationid;

    @SerializedName("value")
    private String value;


    public String getSpecificationvalueid() {
        return specificationvalueid;
    }

    public void setSpecificationvalueid(String specificationvalueid) {
        this.specificationvalueid = specificationvalueid;
    }


    public String getSpecificationid() {
        return specificationid;
    }

    public void setSpecificationid(String specificationid) {
        this.specificationid = specificationid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ProductUnitsEntity() {
    }

    public ProductUnitsEntity(String specificationvalueid, String specificationid, String value) {
        this.specificationvalueid = specificationvalueid;
        this.specificationid = specificationid;
        this.value = value;
    }

    /**
     * Reads in the same order that writeToParcel writes: value id, specification id, then value.
     * Reordering either side without the other swaps the fields silently.
     */
    protected ProductUnitsEntity(Parcel in) {
        specificationvalueid = in.readString();
        specificationid = in.readString();
        value = in.readString();
    }

    public static final Creator<ProductUnitsEntity> CREATOR = new Creator<ProductUnitsEntity>() {
        @Override
        public ProductUnitsEntity createFromParcel(Parcel in) {
            return new ProductUnitsEntity(in);
        }

        @Override
        public ProductUnitsEntity[] newArray(int size) {
            // Returns an array whose slots are all null; the platform fills them in.
            return new ProductUnitsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specificationvalueid);
        dest.writeString(specificationid);
        dest.writeString(value);
    }
}
