/*
 * Carries one checklist-item status change: company, acting person, checklist detail, selected
 * user and a completed flag, all fixed at construction. The fields are private with no accessors,
 * so only reflection-based serialization can read them, and it uses the names as written, such as
 * CompanyId.
 */
package app.welralor.entities;

import java.io.Serializable;

public class UpdateCheckListStatusModalClass implements Serializable {
    public UpdateCheckListStatusModalClass(int companyId, int personId, int checkListDetailId, int selectedUserId, boolean isCompleted) {
        CompanyId = companyId;
        PersonId = personId;
        CheckListDetailId = checkListDetailId;
        SelectedUserId = selectedUserId;
        IsCompleted = isCompleted;
    }

    private int CompanyId;
    private int PersonId;
    private int CheckListDetailId;
    private int SelectedUserId;
    private boolean IsCompleted;
}
