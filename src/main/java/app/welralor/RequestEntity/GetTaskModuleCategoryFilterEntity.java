/*
 * Request for the category filter options of a module and submodule. It sends the user's current
 * selections so the result can reflect them.
 */
package app.welralor.RequestEntity;

import app.welralor.entities.TaskModuleCategoryFilterEntity;

import java.util.ArrayList;

public class GetTaskModuleCategoryFilterEntity {

    private String submodulename;
    private String modulename;
    private int userid;
    private int companyid;
    private ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selectedvalues;


    public GetTaskModuleCategoryFilterEntity(String submodulename, String modulename, int userid, int companyid, ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selectedvalues) {
        this.submodulename = submodulename;
        this.modulename = modulename;
        this.userid = userid;
        this.companyid = companyid;
        // Keeps the caller's list reference rather than a copy, so later edits to that list appear
        // in this request.
        this.selectedvalues = selectedvalues;
    }
}
