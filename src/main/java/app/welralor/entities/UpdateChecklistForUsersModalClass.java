/*
 * Carries a request to assign a checklist to users: company, user, checklist id, the target user
 * ids held as one string, and a mobile flag. Values are set once by the constructor, and with no
 * accessors they can be read only by reflective serialization under their exact field names.
 */
package app.welralor.entities;

import java.io.Serializable;

public class UpdateChecklistForUsersModalClass implements Serializable {

    public UpdateChecklistForUsersModalClass(int companyId, int userId, int checkListId, String checklistUserIds, boolean isForMobile) {
        CompanyId = companyId;
        UserId = userId;
        CheckListId = checkListId;
        ChecklistUserIds = checklistUserIds;
        IsForMobile = isForMobile;
    }

    private int CompanyId;
    private int UserId;
    private int CheckListId;
    private String ChecklistUserIds;
    private boolean IsForMobile;
}
