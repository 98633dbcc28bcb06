/*
 * Models a response whose JSON "data" array becomes a list of per-person entries. Each entry has
 * department and person identity, an unread count, a read timestamp string, a profile image string
 * and a list of keyed module values with display names and color codes. Data and its nested
 * Modules implement Parcelable so entries can travel in an Android Parcel. Each writeToParcel and
 * its matching Parcel constructor must write and read the same fields in the same order, with a
 * flag byte marking the nullable parts. Equality of entries depends on personid alone.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkingWindowCountEntity extends BaseEntity implements Serializable {

    /**
     * Public and also behind accessors; null when "data" is absent or the no-argument constructor
     * was used.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public WorkingWindowCountEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public WorkingWindowCountEntity() {
    }

    public WorkingWindowCountEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public static class Data implements Parcelable  {

        @SerializedName("departmentid")
        private int departmentid;
        @SerializedName("departmentname")
        private String departmentname;
        @SerializedName("personid")
        private int personid;
        @SerializedName("personname")
        private String personname;
        @SerializedName("unreadcount")
        private int unreadcount;
        @SerializedName("readdatetime")
        private String readdatetime;
        @SerializedName("profileimg")
        private String profileimg;

        @SerializedName("modules")
        private ArrayList<Modules> arr_moduletypevalue;


        public Data() {
        }

        public Data(int departmentid, String departmentname, int personid, String personname, int unreadcount, String readdatetime, String profileimg, ArrayList<Modules> arr_moduletypevalue) {
            this.departmentid = departmentid;
            this.departmentname = departmentname;
            this.personid = personid;
            this.personname = personname;
            this.unreadcount = unreadcount;
            this.readdatetime = readdatetime;
            this.profileimg = profileimg;
            this.arr_moduletypevalue = arr_moduletypevalue;
        }

        /**
         * Builds a partial entry whose other fields stay 0 or null. Because equals compares
         * personid only, it still matches a full entry for the same person, for example in
         * list.indexOf.
         */
        public Data(int personid, ArrayList<Modules> arr_moduletypevalue) {
            this.personid = personid;
            this.arr_moduletypevalue = arr_moduletypevalue;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in
         * one place without the other shifts every later read.
         */
        protected Data(Parcel in) {
            departmentid = in.readInt();
            departmentname = in.readString();
            personid = in.readInt();
            personname = in.readString();
            unreadcount = in.readInt();
            readdatetime = in.readString();
            profileimg = in.readString();
            // The byte written before the list tells null (0) from present (1), so a null list
            // survives the round trip as null instead of becoming empty.
            if (in.readByte() == 1) {
                arr_moduletypevalue = new ArrayList<>();
                // readList needs the Modules class loader to recreate the Parcelable elements that
                // writeList recorded along with their class names.
                in.readList(arr_moduletypevalue, Modules.class.getClassLoader());
            } else {
                arr_moduletypevalue = null;
            }
        }

        /**
         * Required by the Parcelable contract; Android calls it to rebuild entries and arrays of
         * entries from a Parcel.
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

        public int getDepartmentid() {
            return departmentid;
        }

        public void setDepartmentid(int departmentid) {
            this.departmentid = departmentid;
        }

        public String getDepartmentname() {
            return departmentname;
        }

        public void setDepartmentname(String departmentname) {
            this.departmentname = departmentname;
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

        public int getUnreadcount() {
            return unreadcount;
        }

        public void setUnreadcount(int unreadcount) {
            this.unreadcount = unreadcount;
        }

        public String getReaddatetime() {
            return readdatetime;
        }

        public void setReaddatetime(String readdatetime) {
            this.readdatetime = readdatetime;
        }

        public String getProfileimg() {
            return profileimg;
        }

        public void setProfileimg(String profileimg) {
            this.profileimg = profileimg;
        }

        public ArrayList<Modules> getArr_moduletypevalue() {
            return arr_moduletypevalue;
        }

        public void setArr_moduletypevalue(ArrayList<Modules> arr_moduletypevalue) {
            this.arr_moduletypevalue = arr_moduletypevalue;
        }

        @Override
        public boolean equals(Object obj) {
            // Two entries with personid 7 are equal even if their names, counts or modules differ,
            // so contains, remove and hash sets treat them as the same person.
            return obj instanceof Data && ((Data) obj).personid == personid;
        }

        @Override
        public int hashCode() {
            // Returns personid so equal entries share a hash code, as the equals contract
            // requires.
            return personid;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(departmentid);
            dest.writeString(departmentname);
            dest.writeInt(personid);
            dest.writeString(personname);
            dest.writeInt(unreadcount);
            dest.writeString(readdatetime);
            dest.writeString(profileimg);
            if (arr_moduletypevalue == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeList(arr_moduletypevalue);
            }
        }


        /**
         * One keyed value inside an entry; value is an Integer so the JSON can leave it null.
         */
        public static class Modules  implements Parcelable  {

            @SerializedName("key")
            private String key;

            public Modules(String key, String displayname, Integer value, String colorcode) {
                this.key = key;
                this.displayname = displayname;
                this.value = value;
                this.colorcode = colorcode;
            }

            /**
             * Mirrors writeToParcel below: key, display name, a null flag followed by the int when
             * present, then the color code.
             */
            protected Modules(Parcel in) {
                key = in.readString();
                displayname = in.readString();
                if (in.readByte() == 0) {
                    value = null;
                } else {
                    value = in.readInt();
                }
                colorcode = in.readString();
            }

            public static final Creator<Modules> CREATOR = new Creator<Modules>() {
                @Override
                public Modules createFromParcel(Parcel in) {
                    return new Modules(in);
                }

                @Override
                public Modules[] newArray(int size) {
                    return new Modules[size];
                }
            };

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getDisplayname() {
                return displayname;
            }

            public void setDisplayname(String displayname) {
                this.displayname = displayname;
            }

            public Integer getValue() {
                return value;
            }

            public void setValue(Integer value) {
                this.value = value;
            }

            public String getColorcode() {
                return colorcode;
            }

            public void setColorcode(String colorcode) {
                this.colorcode = colorcode;
            }

            /**
             * These fields sit after the accessors but are ordinary instance fields; Parcel order
             * comes only from writeToParcel, not from where fields are declared.
             */
            @SerializedName("displayname")
            private String displayname;
            @SerializedName("value")
            private Integer value;
            @SerializedName("colorcode")
            private String colorcode;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeString(displayname);
                // A null Integer cannot go through writeInt, so a 0 byte records null and a 1 byte
                // precedes the number; for value 12 the parcel holds flag 1 and then int 12.
                if (value == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(value);
                }
                dest.writeString(colorcode);
            }
        }


    }
}
