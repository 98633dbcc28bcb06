/*
 * Holds a parsed list of document types, each with its own list of subtypes, as a two-level tree
 * read from a response's "data" array. The three-argument constructor hands status and error data
 * to BaseEntity and keeps the list. Each Data pairs a type id and name with a "documentsubtypes"
 * array of DocumentSubTypes entries. Gson fills the fields through the @SerializedName keys.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDocumentTypeSubTypeListEntity extends BaseEntity implements Serializable {
    /**
     * Gson maps the JSON key "data" onto this list. If the key is absent, the list stays null
     * rather than empty, so callers must null-check before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetDocumentTypeSubTypeListEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public GetDocumentTypeSubTypeListEntity() {

    }

    public GetDocumentTypeSubTypeListEntity(boolean status, errordata errordata, ArrayList<Data> arr_data) {
        super(status, errordata);
        this.arr_data = arr_data;
    }

    /**
     * Data is a non-static inner class, so each instance holds a reference to its enclosing
     * entity. Code outside must create one as entity.new Data(...), and Java-serializing a Data
     * also writes that enclosing entity.
     */
    public class Data implements Serializable {
        @SerializedName("documenttypeid")
        private int documenttypeid;
        @SerializedName("documenttypename")
        private String documenttypename;
        @SerializedName("documentsubtypes")
        private ArrayList<DocumentSubTypes> arr_documentsubtypes;

        public int getDocumenttypeid() {
            return documenttypeid;
        }

        public void setDocumenttypeid(int documenttypeid) {
            this.documenttypeid = documenttypeid;
        }

        public String getDocumenttypename() {
            return documenttypename;
        }

        public void setDocumenttypename(String documenttypename) {
            this.documenttypename = documenttypename;
        }

        public ArrayList<DocumentSubTypes> getArr_documentsubtypes() {
            return arr_documentsubtypes;
        }

        public void setArr_documentsubtypes(ArrayList<DocumentSubTypes> arr_documentsubtypes) {
            this.arr_documentsubtypes = arr_documentsubtypes;
        }

        public Data() {

        }

        public Data(int documenttypeid, String documenttypename, ArrayList<DocumentSubTypes> arr_documentsubtypes) {
            this.documenttypeid = documenttypeid;
            this.documenttypename = documenttypename;
            this.arr_documentsubtypes = arr_documentsubtypes;
        }

        /**
         * This class is also non-static, so each subtype is tied to a Data and, through it, to the
         * outer entity. Creating one needs data.new DocumentSubTypes(...).
         */
        public class DocumentSubTypes implements Serializable {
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
