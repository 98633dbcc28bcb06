/*
 * Carries one sub-checklist point for a task: user, company, task, checklist and point ids, a
 * title, a completion flag and a list of document strings. There are no @SerializedName
 * annotations, so unless the Gson instance sets a naming policy the JSON keys match the field
 * names exactly, such as "Is_Completed" and "documentList".
 */
package app.welralor.entities;

import java.util.ArrayList;

public class AddSubCheckListEntity {

    private int UserId;
    private int CompanyId;
    private int TaskId;
    private int CheckListId;
    private int CheckListPointId;
    private String SubCheckListPointTitle;
    private boolean Is_Completed;


    /**
     * The document list is stored by reference, so later changes the caller makes to that list
     * show up in this object.
     */
    public AddSubCheckListEntity(int userId, int companyId, int taskId, int checkListId, int checkListPointId, String subCheckListPointTitle, boolean isCompleted, ArrayList<String> documentList) {
        this.UserId = userId;
        this.CompanyId = companyId;
        this.TaskId = taskId;
        this.CheckListId = checkListId;
        this.CheckListPointId = checkListPointId;
        this.SubCheckListPointTitle = subCheckListPointTitle;
        this.Is_Completed = isCompleted;
        this.documentList = documentList;
    }

    private ArrayList<String> documentList;

}
