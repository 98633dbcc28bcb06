/*
 * Models an upload result: the "uploadedFiles" and "failureFiles" arrays become two separate lists
 * of document id and file path pairs, and BaseEntity carries status and error data. The two
 * element classes have identical fields and keys but are distinct types, so an entry cannot move
 * from one list to the other without copying its values.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadDocumentsEntity extends BaseEntity implements Serializable {

    @SerializedName("uploadedFiles")
    private ArrayList<UploadedFiles> uploadedFilesArrayList;

    @SerializedName("failureFiles")
    private ArrayList<FailureFiles> failureFilesArrayList;


    /**
     * Leaves both lists null. Either list stays null after Gson parsing when its key is absent, so
     * callers must check before iterating.
     */
    public UploadDocumentsEntity() {
    }

    public UploadDocumentsEntity(ArrayList<UploadedFiles> uploadedFilesArrayList, ArrayList<FailureFiles> failureFilesArrayList) {
        this.uploadedFilesArrayList = uploadedFilesArrayList;
        this.failureFilesArrayList = failureFilesArrayList;
    }

    public UploadDocumentsEntity(boolean status, errordata errorData, ArrayList<UploadedFiles> uploadedFilesArrayList, ArrayList<FailureFiles> failureFilesArrayList) {
        super(status, errorData);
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
     * This is a non-static inner class, so building one in Java code needs an enclosing instance,
     * written as entity.new FailureFiles(id, path).
     */
    public class FailureFiles implements Serializable {
        @SerializedName("documentId")
        private String documentId;

        @SerializedName("filePath")
        private String filePath;

        public FailureFiles(String documentId, String filePath) {
            this.documentId = documentId;
            this.filePath = filePath;
        }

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
     * Has the same fields and keys as FailureFiles and is likewise a non-static inner class. Each
     * class is parsed from its own array, so a key change in one must be repeated in the other by
     * hand.
     */
    public class UploadedFiles implements Serializable {
        @SerializedName("documentId")
        private String documentId;

        @SerializedName("filePath")
        private String filePath;

        public UploadedFiles(String documentId, String filePath) {
            this.documentId = documentId;
            this.filePath = filePath;
        }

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
