/*
 * Plain holder of seven string fields for a document record; unlike the other entities here it has
 * no SerializedName keys, does not extend BaseEntity and is not Serializable.
 */
package app.welralor.entities;

public class TaskDocumentEntity {
    /**
     * The fields are public, so code can read and write them directly as well as through the
     * accessors, and both routes reach the same value.
     */
    public String DocumentID;
    public String DocumentTypeID ;
    public String ParentID;
    public String DocumentName;
    public String CreatedBy;
    public String CreatedDate;
    public String MeetingNo;

    public String getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(String documentID) {
        DocumentID = documentID;
    }

    public String getDocumentTypeID() {
        return DocumentTypeID;
    }

    public void setDocumentTypeID(String documentTypeID) {
        DocumentTypeID = documentTypeID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getMeetingNo() {
        return MeetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        MeetingNo = meetingNo;
    }

    public TaskDocumentEntity(){

    }

    /**
     * Arguments map one to one in field order, and null arguments are stored as null; all seven
     * are strings, so a swapped pair still compiles.
     */
    public TaskDocumentEntity(String documentID, String documentTypeID, String parentID, String documentName, String createdBy, String createdDate, String meetingNo) {
        DocumentID = documentID;
        DocumentTypeID = documentTypeID;
        ParentID = parentID;
        DocumentName = documentName;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        MeetingNo = meetingNo;
    }
}
