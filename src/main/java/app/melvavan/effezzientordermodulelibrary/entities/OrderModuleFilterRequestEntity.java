/*
 * Carries the module and submodule names, the user and company ids, and the chosen filter values
 * for a filter request; the constructor is the only way to set these fields.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import java.util.ArrayList;

public class OrderModuleFilterRequestEntity {
    private String SubmoduleName;
    private String ModuleName;
    private int userid;
    private int CompanyID;
    private ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues;

    public OrderModuleFilterRequestEntity(String submoduleName, String moduleName, int userid, int companyID, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues) {
        SubmoduleName = submoduleName;
        ModuleName = moduleName;
        this.userid = userid;
        CompanyID = companyID;
        this.selectedValues = selectedValues;
    }
}
