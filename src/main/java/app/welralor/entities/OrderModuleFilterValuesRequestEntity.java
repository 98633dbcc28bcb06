/*
 * Bundles the same module, user and company fields as the filter request, plus a search text, the
 * selected values, a filtertype and an int pagenumber. The class has no setters or getters, so
 * every value is fixed at construction, and the list is kept by reference.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class OrderModuleFilterValuesRequestEntity {
    private String SubmoduleName;
    private String ModuleName;
    private int userid;
    private int CompanyID;
    private String search;
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;
    private String filtertype;
    private int pagenumber;

    public OrderModuleFilterValuesRequestEntity(String submoduleName, String moduleName, int userid, int companyId, String search, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues, String filtertype, int pagenumber) {
        SubmoduleName = submoduleName;
        ModuleName = moduleName;
        this.userid = userid;
        CompanyID = companyId;
        this.search = search;
        this.selectedValues = selectedValues;
        this.filtertype = filtertype;
        this.pagenumber = pagenumber;
    }
}
