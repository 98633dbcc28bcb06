/*
 * Holds one dashboard entry of TabPersonWiseDashboardList in WelralorDb. Unlike the other row
 * types here, it exposes its Long key through getId and setId. The five columns are set together
 * by the full constructor or one at a time through accessors that only read or write their field.
 */
package app.welralor.databasemanager;

import app.welralor.common.WelralorDb;

import com.meltetec.Model;
import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.Table;

@Table(database = WelralorDb.class, name = "TabPersonWiseDashboardList")
public class TabPersonWiseDashboardList extends Model {
    @PrimaryKey(name = "Id")
    private Long Id;

    @Column(name = "dashboardlistid")
    public String dashboardlistid;

    /**
     * This is a primitive int, so an entry built with the no-argument constructor reads 0 here
     * rather than null.
     */
    @Column(name = "dashboardid")
    public int dashboardid;


    @Column(name = "dashboardname")
    public String dashboardname;

    /**
     * Kept as text, so comparing two values as strings puts "10" before "9".
     */
    @Column(name = "srno")
    public String srno;

    /**
     * A primitive boolean that is false until set; its getter is named isStatus.
     */
    @Column(name = "status")
    public boolean status;

    public TabPersonWiseDashboardList() {
    }

    public TabPersonWiseDashboardList(String dashboardlistid, int dashboardid, String dashboardname, String srno, boolean status) {
        this.dashboardlistid = dashboardlistid;
        this.dashboardid = dashboardid;
        this.dashboardname = dashboardname;
        this.srno = srno;
        this.status = status;
    }

    public Long getId() {
        return Id;
    }

    /**
     * Lets a caller assign the key directly; neither constructor does.
     */
    public void setId(Long id) {
        Id = id;
    }

    public String getDashboardlistid() {
        return dashboardlistid;
    }

    public void setDashboardlistid(String dashboardlistid) {
        this.dashboardlistid = dashboardlistid;
    }

    public int getDashboardid() {
        return dashboardid;
    }

    public void setDashboardid(int dashboardid) {
        this.dashboardid = dashboardid;
    }

    public String getDashboardname() {
        return dashboardname;
    }

    public void setDashboardname(String dashboardname) {
        this.dashboardname = dashboardname;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
