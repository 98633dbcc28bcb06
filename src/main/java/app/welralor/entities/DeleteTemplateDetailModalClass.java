/*
 * Carries the company, user and template-detail ids plus a flag for also deleting checklists; the
 * fields are private and have no accessors, so only the constructor sets them.
 */
package app.welralor.entities;

import java.io.Serializable;

public class DeleteTemplateDetailModalClass implements Serializable {

    private int CompanyId;
    private int UserId;
    private int TemplateDetailId;
    private boolean IsDeleteChecklist;

    public DeleteTemplateDetailModalClass(int companyId, int userId, int templateDetailId, boolean isDeleteChecklist) {
        this.CompanyId = companyId;
        this.UserId = userId;
        this.TemplateDetailId = templateDetailId;
        IsDeleteChecklist = isDeleteChecklist;
    }
}
