/*
 * Carries the filter and paging values for a telecalling list request: person and company, a
 * search string, show type, page number and page size, client, follow-up date, campiegid, status,
 * a start and end date, a completion flag and a customer type. Gson @SerializedName fixes each
 * JSON key, and the class implements Serializable.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TelecallingRequestEntity implements Serializable {
    @SerializedName("personid")
    private String personid;
    @SerializedName("companyid")
    private String companyid;
    @SerializedName("search")
    private String search;
    @SerializedName("isshowtype")
    private String isshowtype;
    /**
     * pagenumber and noofrecords are primitives, so they are always written to the JSON, 0
     * included, while null Strings are dropped under Gson's default settings. For example, page 2
     * of 20 records sends "pagenumber":2,"noofrecords":20.
     */
    @SerializedName("pagenumber")
    private int pagenumber;
    @SerializedName("noofrecords")
    private int noofrecords;
    @SerializedName("clientid")
    private String clientid;
    @SerializedName("followupdate")
    private String followupdate;
    /**
     * The key is "campiegid" exactly as spelled here, so changing that spelling changes the JSON
     * key.
     */
    @SerializedName("campiegid")
    private String campiegid;
    @SerializedName("statusid")
    private String statusid;
    @SerializedName("startdate")
    private String startdate;
    @SerializedName("enddate")
    private String enddate;
    /**
     * The boxed Boolean has three states: true, false or null. Under Gson's default settings, null
     * leaves "isComplated" out entirely, which is not the same as sending false.
     */
    @SerializedName("isComplated")
    private Boolean isComplated;
    @SerializedName("customertypeid")
    private String customertypeid;

    /**
     * pagenumber and noofrecords sit next to each other as ints, so passing them in reverse
     * compiles; for page 2 of 20, that would request page 20 of 2.
     */
    public TelecallingRequestEntity(String personid, String companyid, String search, String isshowtype, int pagenumber, int noofrecords, String clientid, String followupdate, String campiegid, String statusid, String startdate, String enddate, Boolean isComplated, String customertypeid) {
        this.personid = personid;
        this.companyid = companyid;
        this.search = search;
        this.isshowtype = isshowtype;
        this.pagenumber = pagenumber;
        this.noofrecords = noofrecords;
        this.clientid = clientid;
        this.followupdate = followupdate;
        this.campiegid = campiegid;
        this.statusid = statusid;
        this.startdate = startdate;
        this.enddate = enddate;
        this.isComplated = isComplated;
        this.customertypeid = customertypeid;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getIsshowtype() {
        return isshowtype;
    }

    public void setIsshowtype(String isshowtype) {
        this.isshowtype = isshowtype;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }

    public int getNoofrecords() {
        return noofrecords;
    }

    public void setNoofrecords(int noofrecords) {
        this.noofrecords = noofrecords;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getFollowupdate() {
        return followupdate;
    }

    public void setFollowupdate(String followupdate) {
        this.followupdate = followupdate;
    }

    public String getCampiegid() {
        return campiegid;
    }

    public void setCampiegid(String campiegid) {
        this.campiegid = campiegid;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * The accessors drop the "is" prefix, but the JSON key stays "isComplated" because it comes
     * from the annotation, not the method name. Unboxing a null result into a boolean throws
     * NullPointerException.
     */
    public Boolean getComplated() {
        return isComplated;
    }

    public void setComplated(Boolean complated) {
        isComplated = complated;
    }

    public String getCustomertypeid() {
        return customertypeid;
    }

    public void setCustomertypeid(String customertypeid) {
        this.customertypeid = customertypeid;
    }
}
