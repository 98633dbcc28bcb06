/*
 * Holds a document listing filled from JSON by Gson: a list of Data groups under data. Each group
 * has a category name, a mobilecontroltype string and a doclist of ContentData entries that pair a
 * document id with a document name. The getters return the stored lists themselves, so edits made
 * through a getter change this object.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class ProductDocumentEntity  extends BaseEntity  {


    /**
     * The field is public and also reachable through getData and setData, so code may replace or
     * change it either way.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ProductDocumentEntity() {
    }

    public ProductDocumentEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Success and error go to BaseEntity first, and then the parameter named data is stored in
     * arr_data by reference.
     */
    public ProductDocumentEntity(boolean success, errordata error, ArrayList<Data> data) {
        super(success, error);
        this.arr_data = data;
    }

    public ArrayList<Data> getData() {
        return arr_data;
    }

    public void setData(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }




    /**
     * Static nested, so groups can be created on their own as new ProductDocumentEntity.Data()
     * without an outer instance.
     */
    public static class Data implements Serializable {

        @SerializedName("documentcategoryname")
        private String documentcategoryname;

        /**
         * Kept as a raw string, and nothing here limits it to known values, so code that switches
         * on it needs a default branch.
         */
        @SerializedName("mobilecontroltype")
        private String mobilecontroltype;

        @SerializedName("doclist")
        private ArrayList<ContentData> doclist;

        public Data() {
        }

        public Data(String documentcategoryname, String mobilecontroltype, ArrayList<ContentData> doclist) {
            this.documentcategoryname = documentcategoryname;
            this.mobilecontroltype = mobilecontroltype;
            this.doclist = doclist;
        }

        public String getDocumentcategoryname() {
            return documentcategoryname;
        }

        public void setDocumentcategoryname(String documentcategoryname) {
            this.documentcategoryname = documentcategoryname;
        }

        public String getMobilecontroltype() {
            return mobilecontroltype;
        }

        public void setMobilecontroltype(String mobilecontroltype) {
            this.mobilecontroltype = mobilecontroltype;
        }

        public ArrayList<ContentData> getDoclist() {
            return doclist;
        }

        public void setDoclist(ArrayList<ContentData> doclist) {
            this.doclist = doclist;
        }

        /**
         * Document ids are strings, not numbers, so comparing them needs equals rather than ==.
         */
        public static class ContentData implements Serializable {
            @SerializedName("documentid")
            private String documentid;

            @SerializedName("documentname")
            private String documentname;

            public ContentData() {
            }

            public String getDocumentname() {
                return documentname;
            }

            public void setDocumentname(String documentname) {
                this.documentname = documentname;
            }

            public String getDocumentid() {
                return documentid;
            }

            public void setDocumentid(String documentid) {
                this.documentid = documentid;
            }

            public ContentData(String documentid, String documentname) {
                this.documentid = documentid;
                this.documentname = documentname;
            }
        }


    }
}
