/*
 * Models a paged task-list reply: BaseEntity's status and error, the paging markers current, next
 * and last kept as strings, and a "data" list. The list's elements reuse DashboardDataEntity.Data
 * rather than a row type of this class.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entitiesCRM.BaseEntity;

public class GetFilteredTaskListEntity extends BaseEntity implements Serializable {
    /**
     * Each element is a DashboardDataEntity.Data, so any change to that class's fields also
     * changes what this reply can hold.
     */
    @SerializedName("data")
    private ArrayList<DashboardDataEntity.Data> arr_data;

    /**
     * Sets only the list. BaseEntity's no-argument constructor runs implicitly, and the three
     * paging strings stay null.
     */
    public GetFilteredTaskListEntity(ArrayList<DashboardDataEntity.Data> arr_data) {

        this.arr_data = arr_data;
    }

    /**
     * The paging markers are Strings here, unlike the int fields of the lead-list reply, so
     * numeric comparisons between them need parsing first.
     */
    @SerializedName("current")
    private String current;

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    @SerializedName("next")
    private String next;

    @SerializedName("last")
    private String last;

    /**
     * Passes status and error on to BaseEntity, then stores current, next and last in that order
     * followed by the list. The three strings share a type, so swapped arguments compile.
     */
    public GetFilteredTaskListEntity(boolean statuscode, errordata error, String current, String next, String last, ArrayList<DashboardDataEntity.Data> arr_data) {
        super(statuscode, error);
        this.current = current;
        this.next = next;
        this.last = last;
        this.arr_data = arr_data;
    }

    public ArrayList<DashboardDataEntity.Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<DashboardDataEntity.Data> arr_data) {
        this.arr_data = arr_data;
    }
}
