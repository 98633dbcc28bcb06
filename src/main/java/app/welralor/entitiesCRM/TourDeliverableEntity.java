/*
 * Models a response listing tour deliverables: BaseEntity's error fields plus a data array mapped
 * onto arr_data, each element a Data with an id, a deliverable text and remarks. Data can pass
 * between Android components either through Java serialization or as a Parcelable. The Parcel form
 * is the three strings written and read in one fixed order.
 */
package app.welralor.entitiesCRM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TourDeliverableEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public TourDeliverableEntity() {
    }

    public TourDeliverableEntity(boolean error, errordata errordata, ArrayList<Data> arr_data) {
        super(error, errordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Serializable, Parcelable {

        /**
         * Android finds this public static field by name to rebuild a Data from a Parcel; newArray
         * only allocates an empty array of the requested size.
         */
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
        @SerializedName("foreigntourdeliverableid")
        public String foreigntourdeliverableid;
        @SerializedName("deliverable")
        public String deliverable;
        @SerializedName("remarks")
        public String remarks;

        public String getForeigntourdeliverableid() {
            return foreigntourdeliverableid;
        }

        public void setForeigntourdeliverableid(String foreigntourdeliverableid) {
            this.foreigntourdeliverableid = foreigntourdeliverableid;
        }

        public String getDeliverable() {
            return deliverable;
        }

        public void setDeliverable(String deliverable) {
            this.deliverable = deliverable;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public Data() {
        }

        public Data(String foreigntourdeliverableid, String deliverable, String remarks) {
            this.foreigntourdeliverableid = foreigntourdeliverableid;
            this.deliverable = deliverable;
            this.remarks = remarks;
        }

        /**
         * Reads in the same order that writeToParcel writes: id, deliverable, remarks. A Parcel
         * holds no field names, so reading in any other order would put each value into the wrong
         * field.
         */
        protected Data(Parcel in) {
            foreigntourdeliverableid = in.readString();
            deliverable = in.readString();
            remarks = in.readString();
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string is written and read back as null, so unset fields survive the round
            // trip unchanged.
            dest.writeString(foreigntourdeliverableid);
            dest.writeString(deliverable);
            dest.writeString(remarks);
        }
    }
}
