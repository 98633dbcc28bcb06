/*
 * Request body for fetching per-department working-window counts. Gson writes each field under the
 * key given by its annotation. All values are fixed by the single constructor because the class
 * has no accessors.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

public class GetDepartmentWiseWorkingWindowCountEntity_V_1 {

    @SerializedName("companyid")
    private int companyid;
    @SerializedName("pagenumber")
    private int pagenumber;
    @SerializedName("searchstring")
    private String searchstring;
    /**
     * Unlike companyid, personid and departmentid are carried as Strings, so callers pass them as
     * text, not numbers.
     */
    @SerializedName("personid")
    private String personid;
    @SerializedName("noofrecords")
    private int noofrecords;
    @SerializedName("modulename")
    private String modulename;
    @SerializedName("departmentid")
    private String departmentid;
    /**
     * Boxed Boolean rather than boolean, so null is accepted for these two flags. Under Gson's
     * default settings a null flag is left out of the JSON instead of being sent as false.
     */
    @SerializedName("assignedbyme")
    private Boolean assignedbyme;
    @SerializedName("isformobile")
    private Boolean isformobile;

    public GetDepartmentWiseWorkingWindowCountEntity_V_1(int companyid, int pagenumber, String searchstring, String personid, int noofrecords, String modulename, String departmentid, Boolean assignedbyme, Boolean isformobile) {
        this.companyid = companyid;
        this.pagenumber = pagenumber;
        this.searchstring = searchstring;
        this.personid = personid;
        this.noofrecords = noofrecords;
        this.modulename = modulename;
        this.departmentid = departmentid;
        this.assignedbyme = assignedbyme;
        this.isformobile = isformobile;
    }
}
