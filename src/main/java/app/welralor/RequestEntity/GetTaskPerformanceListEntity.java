/*
 * Carries the paging, date-range, status and search filters for a task performance list query. It
 * has no accessors, so the nine-argument constructor is the only way to fill it.
 */
package app.welralor.RequestEntity;

public class GetTaskPerformanceListEntity {
    private String personid;
    private String endDate;
    private String startDate;
    private int pagenumber;
    private String statusName;
    private String searchstring;
    private int isformobile;
    private String companyid;
    private int noofrecords;

    /**
     * Leaves every String null and pagenumber, isformobile and noofrecords at zero.
     */
    public GetTaskPerformanceListEntity() {
    }

    public GetTaskPerformanceListEntity(String personid, String endDate, String startDate, int pagenumber, String statusName, String searchstring, int isformobile, String companyid, int noofrecords) {
        this.personid = personid;
        this.endDate = endDate;
        this.startDate = startDate;
        this.pagenumber = pagenumber;
        this.statusName = statusName;
        this.searchstring = searchstring;
        this.isformobile = isformobile;
        this.companyid = companyid;
        this.noofrecords = noofrecords;
    }
}
