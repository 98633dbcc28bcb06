/*
 * Models a response listing distributor documents grouped by subtype. The JSON "data" array
 * becomes Data entries, each with a subtype id, subtype name and an "images" array of Documents.
 * Data is Serializable, while Documents is Parcelable, so a single document can be written to a
 * Parcel and rebuilt through its CREATOR.
 */
package app.welralor.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorImageListEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable{

    /**
     * Null until Gson finds a "data" key or setArr_data is called; no constructor here sets it.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public DistributorImageListEntity() {
    }

    /**
     * Forwards only the status to the entitiesCRM BaseEntity; the data list stays null.
     */
    public DistributorImageListEntity(boolean responseSuccess, errordata objErrorData) {
        super(responseSuccess, objErrorData);
    }

    public static class Data implements Serializable{
        /**
         * Subtype id arrives as a String, unlike the int documentid of each entry.
         */
        @SerializedName("documentsubtypeid")
        private String documentsubtypeid;
        @SerializedName("documentsubtypename")
        private String documentsubtypename;
        /**
         * The JSON key is "images", although the entries are modelled as Documents.
         */
        @SerializedName("images")
        private ArrayList<Documents> arr_documents;

        public String getDocumentsubtypeid() {
            return documentsubtypeid;
        }

        public void setDocumentsubtypeid(String documentsubtypeid) {
            this.documentsubtypeid = documentsubtypeid;
        }

        public String getDocumentsubtypename() {
            return documentsubtypename;
        }

        public void setDocumentsubtypename(String documentsubtypename) {
            this.documentsubtypename = documentsubtypename;
        }

        public ArrayList<Documents> getArr_documents() {
            return arr_documents;
        }

        public void setArr_documents(ArrayList<Documents> arr_documents) {
            this.arr_documents = arr_documents;
        }

        public Data() {
        }

        public Data(String documentsubtypeid, String documentsubtypename, ArrayList<Documents> arr_documents) {
            this.documentsubtypeid = documentsubtypeid;
            this.documentsubtypename = documentsubtypename;
            this.arr_documents = arr_documents;
        }

        /**
         * Nested inside Data, so outside code refers to it as
         * DistributorImageListEntity.Data.Documents.
         */
        public static class Documents implements Parcelable{
            @SerializedName("documentid")
            private int documentid;
            @SerializedName("documentname")
            private String documentname;
            @SerializedName("createdby")
            private String createdby;
            @SerializedName("createdbyname")
            private String createdbyname;
            /**
             * Kept as the raw text received; nothing here parses or validates the date.
             */
            @SerializedName("createddate")
            private String createddate;

            public int getDocumentid() {
                return documentid;
            }

            public void setDocumentid(int documentid) {
                this.documentid = documentid;
            }

            public String getDocumentname() {
                return documentname;
            }

            public void setDocumentname(String documentname) {
                this.documentname = documentname;
            }

            public String getCreatedby() {
                return createdby;
            }

            public void setCreatedby(String createdby) {
                this.createdby = createdby;
            }

            public String getCreatedbyname() {
                return createdbyname;
            }

            public void setCreatedbyname(String createdbyname) {
                this.createdbyname = createdbyname;
            }

            public String getCreateddate() {
                return createddate;
            }

            public void setCreateddate(String createddate) {
                this.createddate = createddate;
            }

            public Documents() {
            }

            public Documents(int documentid, String documentname, String createdby, String createdbyname, String createddate) {
                this.documentid = documentid;
                this.documentname = documentname;
                this.createdby = createdby;
                this.createdbyname = createdbyname;
                this.createddate = createddate;
            }

            /**
             * Reads one int and then four Strings in the order writeToParcel writes them; both
             * methods must change together.
             */
            protected Documents(Parcel in) {
                documentid = in.readInt();
                documentname = in.readString();
                createdby = in.readString();
                createdbyname = in.readString();
                createddate = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(documentid);
                dest.writeString(documentname);
                dest.writeString(createdby);
                dest.writeString(createdbyname);
                dest.writeString(createddate);
            }

            /**
             * Android finds this factory by the name CREATOR to rebuild Documents from a parcel.
             */
            @SuppressWarnings("unused")
            public static final Creator<Documents> CREATOR = new Creator<Documents>() {
                @Override
                public Documents createFromParcel(Parcel in) {
                    return new Documents(in);
                }

                @Override
                public Documents[] newArray(int size) {
                    return new Documents[size];
                }
            };

            /**
             * Zero means the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
