/*
 * Bundles module and submodule names, user and company ids, and the list of SelectedValues, kept
 * by reference. The class has no getters or setters, so these values can only be set through the
 * constructor.
 */
package app.welralor.entities;

import java.util.ArrayList;

public class OrderModuleFilterRequestEntity {
    private String SubmoduleName;
    private String ModuleName;
    private int userid;
    private int CompanyID;
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;

    public OrderModuleFilterRequestEntity(String submoduleName, String moduleName, int userid, int companyId, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues) {
        SubmoduleName = submoduleName;
        ModuleName = moduleName;
        this.userid = userid;
        CompanyID = companyId;
        this.selectedValues = selectedValues;
    }
}
