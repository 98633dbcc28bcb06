/*
 * Describes one dashboard list entry in the TabDashboardList table of WelralorDb as text columns:
 * id, name, filter, code, a child flag, a parent id and an alias.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabDashboardList")
public class TabDashboardList extends Model {

    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "DashboardListID")
    public String DashboardListID;
    @Column(name = "DashboardName")
    public String DashboardName;
    @Column(name = "Filter")
    public String Filter;
    @Column(name = "Code")
    public String Code;
    /**
     * HasChild and ParentID are plain text; nothing here checks that the parent row exists or that
     * the flag matches any children.
     */
    @Column(name = "HasChild")
    public String HasChild;
    @Column(name = "ParentID")
    public String ParentID;
    @Column(name = "Alias")
    public String Alias;

    public TabDashboardList() {

    }

    /**
     * The parameters share the field names, so the this qualifier is required in every assignment
     * below.
     */
    public TabDashboardList(String DashboardListID, String DashboardName, String Filter, String Code, String HasChild, String ParentID, String Alias) {
        this.DashboardListID = DashboardListID;
        this.DashboardName = DashboardName;
        this.Filter = Filter;
        this.Code = Code;
        this.HasChild = HasChild;
        this.ParentID = ParentID;
        this.Alias = Alias;
    }
}
