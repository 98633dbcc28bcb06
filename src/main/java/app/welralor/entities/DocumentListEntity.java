/*
 * Holds one document's id, name and path as strings, which Gson fills from the JSON keys
 * documentid, documentname and docpath, and can be passed on through Java serialization.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentListEntity implements Serializable {

    /**
     * The fields are public and also have getters and setters, so callers may set them either way;
     * each stays null when its key is missing.
     */
    @SerializedName("documentid")
    public String documentid;
    @SerializedName("documentname")
    public String documentname;
    @SerializedName("docpath")
    public String docpath;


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

    public String getDocpath() {
        return docpath;
    }

    public void setDocpath(String docpath) {
        this.docpath = docpath;
    }

    public DocumentListEntity() {
    }

    public DocumentListEntity(String documentid, String documentname, String docpath) {
        this.documentid = documentid;
        this.documentname = documentname;
        this.docpath = docpath;
    }
}
