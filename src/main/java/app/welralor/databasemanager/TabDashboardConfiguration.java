/*
 * Stores a per-company dashboard setting in the TabDashboardConfiguration table of WelralorDb as
 * three text columns: company id, display column and status.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabDashboardConfiguration")
public class TabDashboardConfiguration extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "CompanyID")
    public String CompanyID;
    @Column(name = "DisplayColumn")
    public String DisplayColumn;
    @Column(name = "Status")
    public String Status;

    public TabDashboardConfiguration() {

    }

    /**
     * Fills all three columns in that order; status is free text with no enforced values.
     */
    public TabDashboardConfiguration(String companyID, String displayColumn, String status) {
        this.CompanyID = companyID;
        this.DisplayColumn = displayColumn;
        this.Status = status;
    }
}
