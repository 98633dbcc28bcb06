/*
 * Holds a checklist document reply: Gson maps the JSON "data" array into arrayList. Each element
 * is a static nested Data with a document id, name, creation date, creator and an optional full
 * path. Status and error live in BaseEntity, set by the only constructor shown.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetCheckListDocumentEntity extends BaseEntity {

    /**
     * If the reply has no "data" key, this list stays null rather than empty.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    /**
     * This is the sole constructor, so building the entity in code always supplies status, error
     * and the list.
     */
    public GetCheckListDocumentEntity(boolean status, errordata error, ArrayList<Data> arrayList) {
        super(status, error);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Data is a static nested class, so it can be built without an entity instance, as in new
     * GetCheckListDocumentEntity.Data(3, "Form", date, name).
     */
    public static class Data implements Serializable{
        /**
         * The JSON keys are lowercase while the Java fields DocumentID and DocumentName are
         * capitalised. The annotations, not the field names, decide the mapping.
         */
        @SerializedName("documentid")
        private int DocumentID;
        @SerializedName("documentname")
        private String DocumentName;
        @SerializedName("createddate")
        private String createddate;
        /**
         * The JSON key "createdbyname" is stored in createdby and read through getCreatedby.
         */
        @SerializedName("createdbyname")
        private String createdby;
        @SerializedName("documentfullpath")
        private String documentfullpath;

        /**
         * This constructor leaves documentfullpath null, so getDocumentFullPath returns null for
         * objects built this way.
         */
        public Data(int documentId, String documentName, String createddate, String createdby) {
            DocumentID = documentId;
            DocumentName = documentName;
            this.createddate = createddate;
            this.createdby = createdby;
        }
        /**
         * Same as the four-argument form, but it also stores the document's full path.
         */
        public Data(int documentId, String documentName, String createddate, String createdby, String documentfullpath) {
            DocumentID = documentId;
            DocumentName = documentName;
            this.createddate = createddate;
            this.createdby = createdby;
            this.documentfullpath = documentfullpath;
        }

        public int getDocumentID() {
            return DocumentID;
        }

        public void setDocumentID(int documentId) {
            DocumentID = documentId;
        }

        public String getDocumentName() {
            return DocumentName;
        }

        public void setDocumentName(String documentName) {
            DocumentName = documentName;
        }

        public String getCreateddate() {
            return createddate;
        }

        public void setCreateddate(String createddate) {
            this.createddate = createddate;
        }

        public String getCreatedby() {
            return createdby;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        /**
         * This getter's name is capitalised differently from the field documentfullpath, but it
         * returns that field unchanged.
         */
        public String getDocumentFullPath(){
            return documentfullpath;
        }

        public void setDocumentFullPath(String documentfullpath){
            this.documentfullpath = documentfullpath;
        }
    }
}
