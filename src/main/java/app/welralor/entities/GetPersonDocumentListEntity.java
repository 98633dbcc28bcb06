/*
 * Holds a list of document records that Gson reads from the "data" array. Each record has a
 * document type and type code, an id, a URL, an upload time, and the id, name and parent id of an
 * activity. Every record value is a string, including the ids and the upload time, so any parsing
 * is left to callers. The three-argument constructor hands error state to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPersonDocumentListEntity extends BaseEntity implements Serializable {


    @SerializedName("data")
    private ArrayList<Data> arr_data;


    public GetPersonDocumentListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }


    public GetPersonDocumentListEntity(boolean error, errordata objerrordata, ArrayList<Data> arr_data) {
        super(error, objerrordata);
        this.arr_data = arr_data;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, so records can be created with new and no outer instance.
     */
    public static  class Data implements Serializable {

        @SerializedName("documenttype")
        private String documenttype;

        @SerializedName("typecode")
        private String typecode;

        @SerializedName("documentid")
        private String documentid;

        /**
         * Stored as received; no parsing or checking happens here.
         */
        @SerializedName("documenturl")
        private String documenturl;

        @SerializedName("activityid")
        private String activityid;

        @SerializedName("activityname")
        private String activityname;

        @SerializedName("parentid")
        private String parentid;

        /**
         * Kept as text, so sorting records by it orders them by characters rather than by time
         * unless the caller parses it.
         */
        @SerializedName("uploadedon")
        private String uploadedon;

        /**
         * All eight parameters are strings and follow declaration order. Passing two of them
         * swapped compiles and only shows up as wrong data at run time.
         */
        public Data(String documenttype, String typecode, String documentid, String documenturl, String activityid, String activityname, String parentid, String uploadedon) {
            this.documenttype = documenttype;
            this.typecode = typecode;
            this.documentid = documentid;
            this.documenturl = documenturl;
            this.activityid = activityid;
            this.activityname = activityname;
            this.parentid = parentid;
            this.uploadedon = uploadedon;
        }

        public String getDocumenttype() {
            return documenttype;
        }

        public void setDocumenttype(String documenttype) {
            this.documenttype = documenttype;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public String getDocumentid() {
            return documentid;
        }

        public void setDocumentid(String documentid) {
            this.documentid = documentid;
        }

        public String getDocumenturl() {
            return documenturl;
        }

        public void setDocumenturl(String documenturl) {
            this.documenturl = documenturl;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getUploadedon() {
            return uploadedon;
        }

        public void setUploadedon(String uploadedon) {
            this.uploadedon = uploadedon;
        }
    }



}
