/*
 * Request parameters for a searched lead list: plain fields set through the constructor or setters
 * and read back through getters, with no annotations, defaults or checks. Paging travels as
 * noofrecords and pagenumber, both Strings, while the two flags showallstatus and isformobile are
 * ints.
 */
package app.welralor.entities;

public class SearchedLeadListRequestEntity {
    /**
     * The ints default to 0 under the empty constructor, so an unset flag and an explicit 0 are
     * the same value.
     */
    private int showallstatus;
    private int isformobile;
    private String personid;
    private String stageid;
    private String priorityid;
    /**
     * Kept as a String although it holds a count; nothing here checks that it parses as a number.
     */
    private String noofrecords;
    private String statusid;
    private String companyid;
    private String pagenumber;


    public int getShowallstatus() {
        return showallstatus;
    }

    public void setShowallstatus(int showallstatus) {
        this.showallstatus = showallstatus;
    }

    public int getIsformobile() {
        return isformobile;
    }

    public void setIsformobile(int isformobile) {
        this.isformobile = isformobile;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getStageid() {
        return stageid;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public String getPriorityid() {
        return priorityid;
    }

    public void setPriorityid(String priorityid) {
        this.priorityid = priorityid;
    }

    public String getNoofrecords() {
        return noofrecords;
    }

    public void setNoofrecords(String noofrecords) {
        this.noofrecords = noofrecords;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(String pagenumber) {
        this.pagenumber = pagenumber;
    }


 /**
  * Leaves every String null and both ints 0, so each field the request needs must be set
  * afterwards.
  */
 public SearchedLeadListRequestEntity() {


    }


    /**
     * Positional: the two ints first, then seven Strings in declaration order. Swapping two String
     * arguments still compiles.
     */
    public SearchedLeadListRequestEntity(int showallstatus, int isformobile, String personid, String stageid, String priorityid, String noofrecords, String statusid, String companyid, String pagenumber) {
        this.showallstatus = showallstatus;
        this.isformobile = isformobile;
        this.personid = personid;
        this.stageid = stageid;
        this.priorityid = priorityid;
        this.noofrecords = noofrecords;
        this.statusid = statusid;
        this.companyid = companyid;
        this.pagenumber = pagenumber;
    }
}
