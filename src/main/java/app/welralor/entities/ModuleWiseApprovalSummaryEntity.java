/*
 * Models a response listing, per module, a name, a pending count and a short name. The entity is
 * Serializable. Each Data row is both Serializable and Parcelable, so a row can travel through a
 * Parcel or through Java serialization.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleWiseApprovalSummaryEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ModuleWiseApprovalSummaryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Hands the success flag and error to BaseEntity; the list reference is stored without
     * copying.
     */
    public ModuleWiseApprovalSummaryEntity(boolean isSuccess, errordata error, ArrayList<Data> arr_data) {
        super(isSuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so it can be created and parceled without an enclosing entity. Its Parcel
     * form holds three fields in fixed order.
     */
    public static class Data implements Serializable, Parcelable {

        @SerializedName("modulename")
        private String modulename;
        @SerializedName("pendingcount")
        private int pendingcount;
        @SerializedName("shortname")
        private String shortname;

        public Data(String modulename, int pendingcount, String shortname) {
            this.modulename = modulename;
            this.pendingcount = pendingcount;
            this.shortname = shortname;
        }

        /**
         * Leaves modulename and shortname null and pendingcount 0.
         */
        public Data() {
        }

        public String getModulename() {
            return modulename;
        }

        public void setModulename(String modulename) {
            this.modulename = modulename;
        }

        public int getPendingcount() {
            return pendingcount;
        }

        public void setPendingcount(int pendingcount) {
            this.pendingcount = pendingcount;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
        }

        /**
         * Android locates this field by its exact name to rebuild rows. newArray yields an array
         * of nulls of the requested size.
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

        /**
         * Must read in the same order writeToParcel writes: string, int, string. A null string
         * written by writeString reads back as null.
         */
        protected Data(Parcel in) {
            modulename = in.readString();
            pendingcount = in.readInt();
            shortname = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(modulename);
            dest.writeInt(pendingcount);
            dest.writeString(shortname);
        }
    }
}
