/*
 * Maps one row of the TabModuleConfiguration table as a default value for a named column, scoped
 * to a company id.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabModuleConfiguration")
public class TabModuleConfiguration extends Model {

    @SuppressWarnings("unused")
    @PrimaryKey(name = "Id")
    private Long Id;
    @Column(name = "CompanyID")
    public String CompanyID;
    @Column(name = "ColumnName")
    public String ColumnName;
    /**
     * Held as a String whatever the named column's type, so callers convert it when they read it.
     */
    @Column(name = "DefaultValue")
    public String DefaultValue;

    public TabModuleConfiguration() {

    }

    public TabModuleConfiguration(String companyId, String columnName, String defaultValue) {

        CompanyID = companyId;
        ColumnName = columnName;
        DefaultValue = defaultValue;
    }
}
