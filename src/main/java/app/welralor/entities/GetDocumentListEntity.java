/*
 * Carries a document-list reply: BaseEntity's status and error, plus a "data" list of records that
 * hold only an id, a name and a path, all as strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetDocumentListEntity extends BaseEntity {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Passes status and error on to BaseEntity and stores the given list reference as it is,
     * without copying it. This is the only constructor.
     */
    public GetDocumentListEntity(boolean statuscode,errordata error,ArrayList<Data> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }

    /**
     * Returns the live list, or null when the reply had no "data" key.
     */
    public ArrayList<Data> getData() {
        return arr_data;
    }

    public void setData(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * A lighter record than GetDocumentDataEntity.Data. It is Serializable only, not Parcelable,
     * and reads its path from the JSON key "documentpath" rather than "documentfullpath".
     */
    public static class Data implements Serializable {

        @SerializedName("documentid")
        public String documentid;

        @SerializedName("documentname")
        public String documentname;

        @SerializedName("documentpath")
        public String documentpath;

        /**
         * Sets all three strings in the order id, name, path. All three share one type, so swapped
         * arguments are not caught at compile time.
         */
        public Data(String documentid, String documentname, String documentpath) {
            this.documentid = documentid;
            this.documentname = documentname;
            this.documentpath = documentpath;

        }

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

        public String getDocumentpath() {
            return documentpath;
        }

        public void setDocumentpath(String documentpath) {
            this.documentpath = documentpath;
        }
    }



}
