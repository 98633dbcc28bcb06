/*
 * Parameters for a filtered, paged task list. One constructor sets status and priority filters,
 * while the shorter one leaves them unset. The class has no accessors, so the constructor used
 * decides every value.
 */
package app.welralor.RequestEntity;

public class GetFilterTaskListEntity {
    private String companyid;
    /**
     * isformobile is an int flag here, not a boolean, so callers pass a number such as 0 or 1.
     */
    private int isformobile;
    private int statusid;
    private String personid;
    private int noofrecords;
    private int pagenumber;
    private int priorityid;
    private String searchstring;

    public GetFilterTaskListEntity() {
    }

    public GetFilterTaskListEntity(String companyid, int isformobile, int statusid, String personid, int noofrecords, int pagenumber, int priorityid, String searchstring) {
        this.companyid = companyid;
        this.isformobile = isformobile;
        this.statusid = statusid;
        this.personid = personid;
        this.noofrecords = noofrecords;
        this.pagenumber = pagenumber;
        this.priorityid = priorityid;
        this.searchstring = searchstring;
    }

    /**
     * Leaves statusid and priorityid at their int default of 0. Any receiver therefore gets 0 for
     * both unless the eight-argument constructor is used.
     */
    public GetFilterTaskListEntity(String companyid, int isformobile, String personid, int noofrecords, int pagenumber, String searchstring) {
        this.companyid = companyid;
        this.isformobile = isformobile;
        this.personid = personid;
        this.noofrecords = noofrecords;
        this.pagenumber = pagenumber;
        this.searchstring = searchstring;
    }
}
