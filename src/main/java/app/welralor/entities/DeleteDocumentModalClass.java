/*
 * Request body naming a document to delete by user, document id, parent id, type and subtype; it
 * has only a constructor and private fields, which are read through serialization.
 */
package app.welralor.entities;

import java.io.Serializable;

public class DeleteDocumentModalClass implements Serializable {

    private int UserId;

    private int DocumentId;

    private int ParentId;

    private String DocumentType;

    private String DocumentSubType;

    public DeleteDocumentModalClass(int userId, int documentId, int parentId, String documentType, String documentSubType) {
        UserId = userId;
        DocumentId = documentId;
        ParentId = parentId;
        DocumentType = documentType;
        DocumentSubType = documentSubType;
    }
}
