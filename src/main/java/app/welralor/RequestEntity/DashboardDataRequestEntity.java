/*
 * Carries the company, dashboard, user, admin flag, paging size, page number and search text for a
 * dashboard data request.
 */
package app.welralor.RequestEntity;

public class DashboardDataRequestEntity {

    private int companyid;
    private int dashboardid;
    private filter filter;
    private boolean isadmin;
    private int noofrecords;
    private int pagenumber;
    private int personid;
    private String searchstring;

    /**
     * Non-static inner class with no members, so an instance can only be created from an existing
     * outer object, as in outer.new filter().
     */
    public class filter {

    }

    public DashboardDataRequestEntity(int companyid, int dashboardid, DashboardDataRequestEntity.filter filter, boolean isadmin, int noofrecords, int pagenumber, int personid, String searchstring) {
        this.companyid = companyid;
        this.dashboardid = dashboardid;
        this.filter = filter;
        this.isadmin = isadmin;
        this.noofrecords = noofrecords;
        this.pagenumber = pagenumber;
        this.personid = personid;
        this.searchstring = searchstring;
    }

    /**
     * Leaves every field at its Java default: the ints are 0, isadmin is false, and filter and
     * searchstring are null.
     */
    public DashboardDataRequestEntity()
    {

    }
}
