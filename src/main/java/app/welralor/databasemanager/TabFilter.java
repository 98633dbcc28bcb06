/*
 * Maps one row of the TabFilter table: a filter's id, name, type, checked state, module name and
 * the kind of control that shows it. Callers build rows through one of the three constructors that
 * take arguments, which differ only in how many of the trailing fields they fill. Fields are read
 * or changed either through the getter and setter pairs or through the public fields directly.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabFilter")
public class TabFilter extends Model {


    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "FilterId")
    public String FilterId;

    @Column(name = "FilterName")
    public String FilterName;

    @Column(name = "FilterType")
    public String FilterType;

    /**
     * Boxed, so the checked state can also be null, and the getter then returns null unchanged.
     */
    @Column(name = "IsChecked")
    public Boolean IsChecked;

    @Column(name = "ModuleName")
    public String ModuleName;

    @Column(name = "FilterControl")
    public String FilterControl;


    public String getFilterId() {
        return FilterId;
    }

    public void setFilterId(String filterId) {
        FilterId = filterId;
    }

    public String getFilterName() {
        return FilterName;
    }

    public void setFilterName(String filterName) {
        FilterName = filterName;
    }

    public String getFilterType() {
        return FilterType;
    }

    public void setFilterType(String filterType) {
        FilterType = filterType;
    }

    /**
     * This accessor pair serves the IsChecked column, though its names drop the Is prefix.
     */
    public Boolean getChecked() {
        return IsChecked;
    }

    public void setChecked(Boolean checked) {
        IsChecked = checked;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public String getFilterControl() {
        return FilterControl;
    }

    public void setFilterControl(String filterControl) {
        FilterControl = filterControl;
    }

    public TabFilter() {
    }

    /**
     * Leaves ModuleName and FilterControl null.
     */
    public TabFilter(String filterId, String filterName, String filterType, Boolean isChecked) {
        FilterId = filterId;
        FilterName = filterName;
        FilterType = filterType;
        IsChecked = isChecked;

    }

    public TabFilter(String filterId, String filterName, String filterType, Boolean isChecked, String moduleName) {
        FilterId = filterId;
        FilterName = filterName;
        FilterType = filterType;
        IsChecked = isChecked;
        ModuleName = moduleName;
        // Without a control argument, the row defaults to the checkbox control.
        FilterControl = "checkbox";

    }
    /**
     * Sets every column except the key, taking the control kind from the caller.
     */
    public TabFilter(String filterId, String filterName, String filterType, Boolean isChecked, String moduleName,String filterControl) {
        FilterId = filterId;
        FilterName = filterName;
        FilterType = filterType;
        IsChecked = isChecked;
        ModuleName = moduleName;
        FilterControl = filterControl;

    }

}
