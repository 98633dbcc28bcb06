/*
 * Maps a paged JSON response of complaint history rows: totalcount, filteredCount, currentPage and
 * lastPage describe the paging, and "data" holds the rows for the current page as static nested
 * Data objects. The success flag, error object and nextpage value come from the CRM base entity;
 * this class overrides the nextpage accessors to read and write that inherited field directly.
 * None of the counters is derived here: each is 0 until set or filled from JSON, and every row
 * value is kept as a string.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerWiseHistoryEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    /**
     * Both counts are stored as received, independent of arr_data's size; for example, totalcount
     * 120, filteredCount 45 and a page of 10 rows are held as three unrelated numbers.
     */
    @SerializedName("totalcount")
    private int totalcount;
    @SerializedName("filteredCount")
    private int filteredCount;
    @SerializedName("currentPage")
    private int currentPage;
    /**
     * currentPage and lastPage are stored, not computed; no method here compares them, so any
     * decision to stop paging belongs to the caller.
     */
    @SerializedName("lastPage")
    private int lastPage;
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public CustomerWiseHistoryEntity() {
    }

    /**
     * Sets success, error and rows only; the four paging counters stay 0 until their setters run.
     */
    public CustomerWiseHistoryEntity(boolean success, errordata error, ArrayList<Data> arr_data) {
        super(success, error);
        this.arr_data = arr_data;
    }

    /**
     * Sets rows only; the base no-arg constructor supplies the success and error defaults, and the
     * counters stay 0.
     */
    public CustomerWiseHistoryEntity(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getFilteredCount() {
        return filteredCount;
    }

    public void setFilteredCount(int filteredCount) {
        this.filteredCount = filteredCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * nextpage is not declared in this class; it resolves to the inherited base-entity field, so
     * this override returns that field directly.
     */
    @Override
    public int getNextpage() {
        return nextpage;
    }

    /**
     * Writes the inherited field directly, so the value is also seen by any base-class code that
     * reads nextpage.
     */
    @Override
    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if none was set or mapped.
     */
    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Static nested, and declares only the full fifteen-argument constructor, so code building a
     * row by hand must pass every value (null is allowed).
     */
    public static class Data implements Serializable {

        @SerializedName("complainno")
        private String complainno;
        @SerializedName("customername")
        private String customername;
        @SerializedName("productname")
        private String productname;
        /**
         * startingdate/estimateddate and startdate/enddate are four distinct keys held side by
         * side; the class does not derive one pair from the other.
         */
        @SerializedName("startingdate")
        private String startingdate;
        @SerializedName("estimateddate")
        private String estimateddate;
        @SerializedName("startdate")
        private String startdate;
        @SerializedName("enddate")
        private String enddate;
        @SerializedName("problem")
        private String problem;
        @SerializedName("solution")
        private String solution;
        @SerializedName("complaintype")
        private String complaintype;
        @SerializedName("engineername")
        private String engineername;
        @SerializedName("remark")
        private String remark;
        @SerializedName("machinesrno")
        private String machinesrno;
        @SerializedName("calltype")
        private String calltype;
        /**
         * rownumber is a string, so sorting rows by it as text puts "10" before "9"; parse it
         * first to get numeric order.
         */
        @SerializedName("rownumber")
        private String rownumber;

        /**
         * Parameters follow field order, and all fifteen are stored as given.
         */
        public Data(String complainno, String customername, String productname, String startingdate, String estimateddate, String startdate, String enddate, String problem, String solution, String complaintype, String engineername, String remark, String machinesrno, String calltype, String rownumber) {
            this.complainno = complainno;
            this.customername = customername;
            this.productname = productname;
            this.startingdate = startingdate;
            this.estimateddate = estimateddate;
            this.startdate = startdate;
            this.enddate = enddate;
            this.problem = problem;
            this.solution = solution;
            this.complaintype = complaintype;
            this.engineername = engineername;
            this.remark = remark;
            this.machinesrno = machinesrno;
            this.calltype = calltype;
            this.rownumber = rownumber;
        }

        public String getComplainno() {
            return complainno;
        }

        public void setComplainno(String complainno) {
            this.complainno = complainno;
        }

        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public String getStartingdate() {
            return startingdate;
        }

        public void setStartingdate(String startingdate) {
            this.startingdate = startingdate;
        }

        public String getEstimateddate() {
            return estimateddate;
        }

        public void setEstimateddate(String estimateddate) {
            this.estimateddate = estimateddate;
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

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getComplaintype() {
            return complaintype;
        }

        public void setComplaintype(String complaintype) {
            this.complaintype = complaintype;
        }

        public String getEngineername() {
            return engineername;
        }

        public void setEngineername(String engineername) {
            this.engineername = engineername;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMachinesrno() {
            return machinesrno;
        }

        public void setMachinesrno(String machinesrno) {
            this.machinesrno = machinesrno;
        }

        public String getCalltype() {
            return calltype;
        }

        public void setCalltype(String calltype) {
            this.calltype = calltype;
        }

        public String getRownumber() {
            return rownumber;
        }

        public void setRownumber(String rownumber) {
            this.rownumber = rownumber;
        }

    }
}
