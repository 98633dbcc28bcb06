/*
 * Holds the parsed reply of a document-data request: BaseEntity's status and error, plus a list of
 * document records that Gson reads from the JSON key "data". Each record keeps seven string
 * fields. A record can pass between Android components either as Serializable or as Parcelable.
 * The Parcel constructor and writeToParcel must use the same field order so that a record written
 * by one is read back field for field by the other.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetDocumentDataEntity extends BaseEntity {


    /**
     * Gson fills this list from the JSON key "data". It stays null when that key is absent, so
     * callers of getData must check for null before iterating.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;


    /**
     * Leaves the list null until setData is called or Gson fills the field.
     */
    public GetDocumentDataEntity() {

    }

    public GetDocumentDataEntity(boolean statuscode,errordata error,ArrayList<Data> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * what every other holder of this entity sees.
     */
    public ArrayList<Data> getData() {
        return arr_data;
    }

    public void setData(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One document record. Every value, including the id and the created date, is kept as the
     * string the server sent, with no parsing or validation.
     */
    public static class Data implements Serializable, Parcelable {

        @SerializedName("documentid")
        public String documentid;

        @SerializedName("documentname")
        public String documentname;

        @SerializedName("remark")
        public String remark;

        @SerializedName("value")
        public String value;

        @SerializedName("tagname")
        public String tagname;

        @SerializedName("createddate")
        public String createddate;

        @SerializedName("documentfullpath")
        public String documentfullpath;

        public String getDocumentid() {
            return documentid;
        }

        public void setDocumentid(String documentid) {
            this.documentid = documentid;
        }

        public String getDocumentname() {
            return documentname;
        }

        public void setDocumentname(String documentname) {
            this.documentname = documentname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }


        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTagname() {
            return tagname;
        }

        public void setTagname(String tagname) {
            this.tagname = tagname;
        }

        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public String getDocumentfullpath() {
            return documentfullpath;
        }

        public void setDocumentfullpath(String documentfullpath) {
            this.documentfullpath = documentfullpath;
        }

        /**
         * Takes the seven strings in the same order the fields are declared. All of them are
         * String, so a swapped pair such as remark and value still compiles.
         */
        public Data(String documentid, String documentname, String remark, String value, String tagname, String createddate, String documentfullpath) {
            this.documentid = documentid;
            this.documentname = documentname;
            this.remark = remark;
            this.value = value;
            this.tagname = tagname;
            this.createddate = createddate;
            this.documentfullpath = documentfullpath;
        }

        public Data() {
        }


        /**
         * Rebuilds a record from a Parcel by reading the seven strings in exactly the order
         * writeToParcel wrote them. Swapping two reads would silently put, for example, the remark
         * into documentname. A field written as null is read back as null.
         */
        protected Data(Parcel in) {
            documentid = in.readString();
            documentname = in.readString();
            remark = in.readString();
            value = in.readString();
            tagname = in.readString();
            createddate = in.readString();
            documentfullpath = in.readString();
        }

        /**
         * Writes the seven fields in a fixed order that the Parcel constructor mirrors. The flags
         * value is not consulted, because every field is a plain string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(documentid);
            dest.writeString(documentname);
            dest.writeString(remark);
            dest.writeString(value);
            dest.writeString(tagname);
            dest.writeString(createddate);
            dest.writeString(documentfullpath);
        }

        /**
         * Returns 0 because a record holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild records from a Parcel,
         * so it must stay public, static and final under this name.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            // Used when an array of records is unparcelled. It returns an array of the requested
            // size filled with nulls, which the framework then fills.
            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }


}
