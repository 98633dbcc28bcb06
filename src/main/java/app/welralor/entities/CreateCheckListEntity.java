/*
 * Holds the data for a new checklist: the task, company, title and creating user, plus lists of
 * assignees and points, where each point has a completion flag and a list of document strings.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class CreateCheckListEntity {
    private int TaskId;
    private int CompanyId;
    private String ChecklistTitle;
    private int UserId;
    private ArrayList<CheckListAssignee> checkListAssignees;
    private ArrayList<CheckListPoints> checkListPoints;

    /**
     * CheckListAssignee and CheckListPoints are inner classes, not static ones, so creating one
     * needs an existing entity, as in entity.new CheckListAssignee(id, name).
     */
    public class CheckListAssignee
    {
        private int PersonId;
        private String PersonName;

        public CheckListAssignee(int personId, String personName) {
            PersonId = personId;
            PersonName = personName;
        }
    }

    public class CheckListPoints
    {
        private boolean Is_Completed;
        private String CheckListPointTitle;
        private ArrayList<String> documentList;

        /**
         * The parameter order, title before flag, differs from the field order.
         */
        public CheckListPoints(String checkListPointTitle, boolean is_completed, ArrayList<String> documentList) {
            CheckListPointTitle = checkListPointTitle;
            Is_Completed = is_completed;
            this.documentList = documentList;
        }
    }
}
