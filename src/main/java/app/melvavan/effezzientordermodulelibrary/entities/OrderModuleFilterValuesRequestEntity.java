/*
 * Request body for fetching the values of one filter type. It adds a search text and page number
 * to the module, user, company and selected-values context. The fields have no @SerializedName, so
 * a field-based serializer such as Gson would use their names, capitals included, as keys.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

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

    public OrderModuleFilterValuesRequestEntity(String submoduleName, String moduleName, int userid, int companyID, String search, ArrayList<OrderModuleFilterEntity.Data.SelectedValues> selectedValues, String filtertype, int pagenumber) {
        SubmoduleName = submoduleName;
        ModuleName = moduleName;
        this.userid = userid;
        CompanyID = companyID;
        this.search = search;
        this.selectedValues = selectedValues;
        this.filtertype = filtertype;
        this.pagenumber = pagenumber;
    }
}
