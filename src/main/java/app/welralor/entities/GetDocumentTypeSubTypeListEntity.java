/*
 * Models a reply listing document types, each carrying its own list of subtypes. Gson reads the
 * types from the "data" key and the subtypes from each type's nested "documentsubtypes" array. The
 * outer entity adds nothing to BaseEntity beyond this list. Its three constructors differ only in
 * whether status and error are passed on to BaseEntity.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetDocumentTypeSubTypeListEntity extends BaseEntity implements Serializable
{
    /**
     * Private, unlike the public list fields of sibling entities, so it is reached only through
     * getArr_data and setArr_data.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetDocumentTypeSubTypeListEntity() {
    }

    /**
     * Sets only the list. BaseEntity's no-argument constructor runs implicitly, so status and
     * error keep whatever that constructor leaves.
     */
    public GetDocumentTypeSubTypeListEntity(ArrayList<Data> arr_data) {

        this.arr_data = arr_data;
    }

    public GetDocumentTypeSubTypeListEntity(boolean statuscode, errordata error, ArrayList<Data> arr_data) {
        super(statuscode, error);
        this.arr_data = arr_data;
    }
    /**
     * Data is an inner class, not a static one, so creating it in code needs an enclosing
     * GetDocumentTypeSubTypeListEntity instance, as in outer.new Data().
     */
    public class Data implements Serializable
    {

        public int getDocumenttypeid() {
            return documenttypeid;
        }

        public void setDocumenttypeid(int documenttypeid) {
            this.documenttypeid = documenttypeid;
        }

        /**
         * An int, so a missing "documenttypeid" key leaves it at 0.
         */
        @SerializedName("documenttypeid")
        private int documenttypeid;

        public String getDocumenttypename() {
            return documenttypename;
        }

        @SerializedName("documenttypename")
        private String documenttypename;

        public void setDocumenttypename(String documenttypename) {
            this.documenttypename = documenttypename;
        }

        public ArrayList<DocumentSubTypes> getArr_documentsubtypes() {
            return arr_documentsubtypes;
        }

        public void setArr_documentsubtypes(ArrayList<DocumentSubTypes> arr_documentsubtypes) {
            this.arr_documentsubtypes = arr_documentsubtypes;
        }

        /**
         * Subtypes of this type, taken from the nested "documentsubtypes" array. It is null when
         * the key is missing and an empty list when the array is empty.
         */
        @SerializedName("documentsubtypes")
        private ArrayList<DocumentSubTypes> arr_documentsubtypes;

        public Data() {
        }

        /**
         * Stores the id, name and subtype list as given. The list reference is kept, not copied.
         */
        public Data(int documenttypeid, String documenttypename, ArrayList<DocumentSubTypes> arr_documentsubtypes) {

            this.documenttypeid = documenttypeid;
            this.documenttypename = documenttypename;
            this.arr_documentsubtypes = arr_documentsubtypes;
        }

        /**
         * Declared private and nested inside Data, so code outside the enclosing entity cannot
         * name this type directly.
         */
        private class DocumentSubTypes implements Serializable{

            /**
             * Subtype id as an int; it stays 0 when the key is absent.
             */
            @SerializedName("subtypeid")
            private int subtypeid;

            @SerializedName("subtypename")
            private String subtypename;

            public DocumentSubTypes() {
            }

            public DocumentSubTypes(int subtypeid, String subtypename) {
                this.subtypeid = subtypeid;
                this.subtypename = subtypename;
            }


            public int getSubtypeid() {
                return subtypeid;
            }

            public void setSubtypeid(int subtypeid) {
                this.subtypeid = subtypeid;
            }

            public String getSubtypename() {
                return subtypename;
            }

            public void setSubtypename(String subtypename) {
                this.subtypename = subtypename;
            }
        }

    }
}
