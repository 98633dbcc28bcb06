/*
 * Request for one page of subcategory filter options. It adds a search string, a filter type and a
 * page number to the module, submodule, user and company, and sends the selections already made.
 */
package app.welralor.RequestEntity;

import app.welralor.entities.TaskModuleCategoryFilterEntity;

import java.util.ArrayList;

public class GetTaskModuleSubCategoryFilterEntity {
    private String submodulename;
    private String modulename;
    private int userid;
    private int companyid;
    private String search;
    private ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selectedvalues;
    private String filtertype;
    private int pagenumber;


    public GetTaskModuleSubCategoryFilterEntity(String submodulename, String modulename, int userid, int companyid, String search, ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selectedvalues, String filtertype, int pagenumber) {
        this.submodulename = submodulename;
        this.modulename = modulename;
        this.userid = userid;
        this.companyid = companyid;
        this.search = search;
        // Stores the caller's list reference, so the caller's later changes to the selections
        // carry into this request.
        this.selectedvalues = selectedvalues;
        this.filtertype = filtertype;
        // A primitive int, so the page number is always set, defaulting to 0 only when 0 is
        // passed; there is no null case.
        this.pagenumber = pagenumber;
    }
}
