package app.welralor.entitiesCRM;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Travellers of a foreign tour with the dates and location of each one's travel. Each entry is
 * Parcelable so the list can be handed to the traveller sheet.
 */
public class TravellerInfoCRMEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public TravellerInfoCRMEntity() {
    }

    public static class Data implements Parcelable {
        @SerializedName("foreigntourlocationid")
        public String foreigntourlocationid;

        @SerializedName("personname")
        public String personname;

        @SerializedName("personid")
        public String personid;

        @SerializedName("startdate")
        public String startdate;

        @SerializedName("enddate")
        public String enddate;

        @SerializedName("countryname")
        public String countryname;

        @SerializedName("countryid")
        public String countryid;

        @SerializedName("statename")
        public String statename;

        @SerializedName("stateid")
        public String stateid;

        @SerializedName("cityname")
        public String cityname;

        @SerializedName("cityid")
        public String cityid;

        @SerializedName("areaname")
        public String areaname;

        @SerializedName("areaid")
        public String areaid;

        public Data() {
        }

        public Data(String foreigntourlocationid, String personname, String personid, String startdate, String enddate, String countryname, String countryid, String statename, String stateid, String cityname, String cityid, String areaname, String areaid) {
            this.foreigntourlocationid = foreigntourlocationid;
            this.personname = personname;
            this.personid = personid;
            this.startdate = startdate;
            this.enddate = enddate;
            this.countryname = countryname;
            this.countryid = countryid;
            this.statename = statename;
            this.stateid = stateid;
            this.cityname = cityname;
            this.cityid = cityid;
            this.areaname = areaname;
            this.areaid = areaid;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setCountryname(String countryname) {
            this.countryname = countryname;
        }

        public void setCountryid(String countryid) {
            this.countryid = countryid;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public void setStateid(String stateid) {
            this.stateid = stateid;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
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
            foreigntourlocationid = in.readString();
            personname = in.readString();
            personid = in.readString();
            startdate = in.readString();
            enddate = in.readString();
            countryname = in.readString();
            countryid = in.readString();
            statename = in.readString();
            stateid = in.readString();
            cityname = in.readString();
            cityid = in.readString();
            areaname = in.readString();
            areaid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(foreigntourlocationid);
            dest.writeString(personname);
            dest.writeString(personid);
            dest.writeString(startdate);
            dest.writeString(enddate);
            dest.writeString(countryname);
            dest.writeString(countryid);
            dest.writeString(statename);
            dest.writeString(stateid);
            dest.writeString(cityname);
            dest.writeString(cityid);
            dest.writeString(areaname);
            dest.writeString(areaid);
        }
    }
}
