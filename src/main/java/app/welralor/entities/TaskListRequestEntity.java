/*
 * Bundles the parameters of a task list query, which Gson writes out under lowercase
 * SerializedName keys. They are the company and user ids, paging values (pagenumber, start,
 * noofrecords), export, overdue and mobile flags, a type string, a search string and the chosen
 * filter values. An instance is built through its single all-argument constructor and can then be
 * changed through setters before it is sent.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskListRequestEntity implements Serializable {
    @SerializedName("companyid")
    private String companyid;
    /**
     * Boxed Booleans and Integers may be null, and by default Gson leaves null fields out of the
     * JSON, so the key is missing rather than sent as false or zero.
     */
    @SerializedName("isexport")
    private Boolean Isexport;
    @SerializedName("pagenumber")
    private Integer pagenumber;
    @SerializedName("isoverdue")
    private Boolean IsOverDue;
    /**
     * Each entry is a TaskModuleCategoryFilterEntity filter value, sent under the filter key; a
     * null list is left out of the JSON in the same way.
     */
    @SerializedName("filter")
    private ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values;
    @SerializedName("start")
    private Integer Start;
    @SerializedName("userid")
    private Integer UserId;
    @SerializedName("isformobile")
    private Boolean IsForMobile;
    @SerializedName("type")
    private String Type;
    /**
     * Unlike the boxed paging fields, this is a primitive int, so it is always written, even when
     * zero.
     */
    @SerializedName("noofrecords")
    private int noofrecords;
    @SerializedName("searchstring")
    private String searchstring;

    /**
     * Eleven arguments, several sharing a type: companyid, type and searchstring are Strings;
     * pagenumber, start and userId are Integers; isexport, isOverDue and isForMobile are Booleans.
     * Swapped arguments therefore compile, so check the order against the field list.
     */
    public TaskListRequestEntity(String companyid, Boolean isexport, Integer pagenumber, Boolean isOverDue, ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values, Integer start, Integer userId, Boolean isForMobile, String type, int noofrecords,String searchstring) {
        this.companyid = companyid;
        Isexport = isexport;
        this.pagenumber = pagenumber;
        IsOverDue = isOverDue;
        this.selected_category_values = selected_category_values;
        Start = start;
        UserId = userId;
        IsForMobile = isForMobile;
        Type = type;
        this.noofrecords = noofrecords;
        this.searchstring = searchstring;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public Boolean getIsexport() {
        return Isexport;
    }

    public void setIsexport(Boolean isexport) {
        Isexport = isexport;
    }

    public Integer getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(Integer pagenumber) {
        this.pagenumber = pagenumber;
    }

    /**
     * Accessor names drop the Is prefix of their fields, so getOverDue and getForMobile read
     * IsOverDue and IsForMobile.
     */
    public Boolean getOverDue() {
        return IsOverDue;
    }

    public void setOverDue(Boolean overDue) {
        IsOverDue = overDue;
    }

    public ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> getSelected_category_values() {
        return selected_category_values;
    }

    public void setSelected_category_values(ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values) {
        this.selected_category_values = selected_category_values;
    }

    public Integer getStart() {
        return Start;
    }

    public void setStart(Integer start) {
        Start = start;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public Boolean getForMobile() {
        return IsForMobile;
    }

    public void setForMobile(Boolean forMobile) {
        IsForMobile = forMobile;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSearchstring() {
        return searchstring;
    }

    public void setSearchstring(String searchstring) {
        this.searchstring = searchstring;
    }

    public int getNoofrecords() {
        return noofrecords;
    }

    public void setNoofrecords(int noofrecords) {
        this.noofrecords = noofrecords;
    }
}
