package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tags attached to a record. Each tag is Parcelable so the list can travel in a Bundle.
 */
public class GetTagDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public GetTagDataEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Parcelable {
        @SerializedName("tagid")
        private String tagid;

        @SerializedName("tagname")
        private String tagname;

        public Data() {
        }

        public Data(String tagid, String tagname) {
            this.tagid = tagid;
            this.tagname = tagname;
        }

        public String getTagid() {
            return tagid;
        }

        public String getTagname() {
            return tagname;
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

        protected Data(Parcel in) {
            tagid = in.readString();
            tagname = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagid);
            dest.writeString(tagname);
        }
    }
}
