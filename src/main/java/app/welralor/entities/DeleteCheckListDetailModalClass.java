/*
 * Request body for deleting a checklist detail entry, naming the company, user and checklist
 * detail plus the document type and subtype. It has no getters or setters, so its values are set
 * once in the constructor and can only be read through reflection-based serialization such as
 * Gson.
 */
package app.welralor.entities;

import java.io.Serializable;

public class DeleteCheckListDetailModalClass implements Serializable {

    private int CompanyId;

    private int UserId;

    private int CheckListDetailId;

    private boolean IsDeleteChecklist;

    private String DocumentType;

    private String DocumentSubType;

    public DeleteCheckListDetailModalClass(int companyId, int userId, int checkListDetailId, boolean isDeleteChecklist, String documentType, String documentSubType) {
        CompanyId = companyId;
        UserId = userId;
        CheckListDetailId = checkListDetailId;
        IsDeleteChecklist = isDeleteChecklist;
        DocumentType = documentType;
        DocumentSubType = documentSubType;
    }
}
