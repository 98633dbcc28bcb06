/*
 * Models an upload result read from JSON as two lists: stored files under "uploadedFiles" and
 * failed ones under "failureFiles". These sit on top of the error flag and error data kept by
 * BaseEntity. Both entry types carry the same two strings, a document id and a file path. The
 * lists are stored and returned by reference, and each stays null when its key is absent.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadDocumentsEntity extends BaseEntity implements Serializable {

    @SerializedName("uploadedFiles")
    private ArrayList<UploadedFiles> uploadedFilesArrayList;

    @SerializedName("failureFiles")
    private ArrayList<FailureFiles> failureFilesArrayList;

    /**
     * Leaves both lists null and lets the BaseEntity part be set by that class's own no-argument
     * constructor.
     */
    public UploadDocumentsEntity() {
    }

    public UploadDocumentsEntity(ArrayList<UploadedFiles> uploadedFilesArrayList, ArrayList<FailureFiles> failureFilesArrayList) {
        this.uploadedFilesArrayList = uploadedFilesArrayList;
        this.failureFilesArrayList = failureFilesArrayList;
    }

    /**
     * Passes isError and errorData to BaseEntity first, as Java requires of a super call, then
     * stores the two lists.
     */
    public UploadDocumentsEntity(boolean isError, errordata errorData, ArrayList<UploadedFiles> uploadedFilesArrayList, ArrayList<FailureFiles> failureFilesArrayList) {
        super(isError, errorData);
        this.uploadedFilesArrayList = uploadedFilesArrayList;
        this.failureFilesArrayList = failureFilesArrayList;
    }

    public ArrayList<UploadedFiles> getUploadedFilesArrayList() {
        return uploadedFilesArrayList;
    }

    public void setUploadedFilesArrayList(ArrayList<UploadedFiles> uploadedFilesArrayList) {
        this.uploadedFilesArrayList = uploadedFilesArrayList;
    }

    public ArrayList<FailureFiles> getFailureFilesArrayList() {
        return failureFilesArrayList;
    }

    public void setFailureFilesArrayList(ArrayList<FailureFiles> failureFilesArrayList) {
        this.failureFilesArrayList = failureFilesArrayList;
    }

    /**
     * A non-static inner class, so creating one needs an UploadDocumentsEntity instance, as in
     * entity.new UploadedFiles(id, path). Java serialization of an entry also writes that
     * enclosing entity.
     */
    public class UploadedFiles implements Serializable {

        public UploadedFiles(String documentId, String filePath) {
            this.documentId = documentId;
            this.filePath = filePath;
        }

        @SerializedName("documentId")
        private String documentId;

        @SerializedName("filePath")
        private String filePath;

        public String getDocumentId() {
            return documentId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Has the same shape and JSON keys as UploadedFiles. Because it is a separate type, the
     * compiler keeps entries of the two lists from being mixed. It is also an inner class bound to
     * an enclosing entity.
     */
    public class FailureFiles implements Serializable {

        public FailureFiles(String documentId, String filePath) {
            this.documentId = documentId;
            this.filePath = filePath;
        }

        @SerializedName("documentId")
        private String documentId;

        @SerializedName("filePath")
        private String filePath;

        public String getDocumentId() {
            return documentId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

    }
}
