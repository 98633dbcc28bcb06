/*
 * Models a paged distributor list reply in the same shape as the customer list: BaseEntity's
 * envelope, the page's distributors under "data", and permission rows under "rights". Each
 * distributor carries a name, an id and the ListConfigDataEntity items from
 * "listconfigurationdata". Its own Rights class has the same fields as the one in
 * CustomerListCRMEntity but is a separate type, so rows from one cannot be assigned to a list of
 * the other.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DistributorListCRMEntity extends BaseEntity implements Serializable {


    /**
     * Holds only the current page's distributors; a reply without "data" leaves this null.
     */
    @SerializedName("data")
    public ArrayList<DistributorList> arr_data;

    @SerializedName("rights")
    public ArrayList<Rights> arr_rights;

    public DistributorListCRMEntity() {
    }

    /**
     * Page counters are assigned straight to the inherited fields after the two-argument super
     * call.
     */
    public DistributorListCRMEntity(boolean statuscode, errordata error, ArrayList<DistributorList> arr_data, ArrayList<Rights> arr_rights, int currentpage, int lastpage, int nextpage) {
        super(statuscode, error);
        this.arr_data = arr_data;
        this.arr_rights = arr_rights;
        this.currentpage = currentpage;
        this.lastpage = lastpage;
        this.nextpage = nextpage;
    }

    public ArrayList<Rights> getArr_rights() {
        return arr_rights;
    }

    public void setArr_rights(ArrayList<Rights> arr_rights) {
        this.arr_rights = arr_rights;
    }

    /**
     * These page accessors match BaseEntity's and act on its fields, so any of them sees the value
     * Gson parsed into currentpage, lastpage or nextpage.
     */
    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }


    public ArrayList<DistributorList> getArr_data() {
        return arr_data;
    }

    /**
     * Replaces the whole list reference; callers holding the old list keep seeing the old rows.
     */
    public void setArr_data(ArrayList<DistributorList> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One permission entry for a person and a submodule. The add, edit, delete and view flags are
     * kept as raw strings, and this class attaches no boolean meaning to them.
     */
    public static class Rights implements Serializable {


        @SerializedName("submoduleid")
        public String submoduleid;

        @SerializedName("submodulename")
        public String submodulename;

        @SerializedName("personid")
        public String personid;

        @SerializedName("isadd")
        public String isadd;

        @SerializedName("isedit")
        public String isedit;

        @SerializedName("isdelete")
        public String isdelete;

        @SerializedName("isview")
        public String isview;

        public String getSubmoduleid() {
            return submoduleid;
        }

        public void setSubmoduleid(String submoduleid) {
            this.submoduleid = submoduleid;
        }

        public String getSubmodulename() {
            return submodulename;
        }

        public void setSubmodulename(String submodulename) {
            this.submodulename = submodulename;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getIsadd() {
            return isadd;
        }

        public void setIsadd(String isadd) {
            this.isadd = isadd;
        }

        public String getIsedit() {
            return isedit;
        }

        public void setIsedit(String isedit) {
            this.isedit = isedit;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getIsview() {
            return isview;
        }

        public void setIsview(String isview) {
            this.isview = isview;
        }

        public Rights() {
        }

        /**
         * Takes the fields in declaration order; the four flags are strings, so boolean values
         * have to be converted before they are passed.
         */
        public Rights(String submoduleid, String submodulename, String personid, String isadd, String isedit, String isdelete, String isview) {
            this.submoduleid = submoduleid;
            this.submodulename = submodulename;
            this.personid = personid;
            this.isadd = isadd;
            this.isedit = isedit;
            this.isdelete = isdelete;
            this.isview = isview;
        }
    }


    /**
     * One distributor row. It is static nested, has a no-argument constructor Gson can use, and
     * leaves fields null for keys absent from the element.
     */
    public static class DistributorList implements Serializable {


        @SerializedName("distributorname")
        public String distributorname;

        @SerializedName("distributorid")
        public String distributorid;

        /**
         * Nested JSON array parsed element by element into ListConfigDataEntity objects, in array
         * order.
         */
        @SerializedName("listconfigurationdata")
        public ArrayList<ListConfigDataEntity> listconfigurationdata;
        public String getDistributorname() {
            return distributorname;
        }

        public void setDistributorname(String distributorname) {
            this.distributorname = distributorname;
        }

        public String getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(String distributorid) {
            this.distributorid = distributorid;
        }

        public ArrayList<ListConfigDataEntity> getListconfigurationdata() {
            return listconfigurationdata;
        }

        public void setListconfigurationdata(ArrayList<ListConfigDataEntity> listconfigurationdata) {
            this.listconfigurationdata = listconfigurationdata;
        }

        public DistributorList() {
        }

        /**
         * Keeps the given list reference rather than copying it.
         */
        public DistributorList(String distributorname, String distributorid, ArrayList<ListConfigDataEntity> listconfigurationdata) {
            this.distributorname = distributorname;
            this.distributorid = distributorid;
            this.listconfigurationdata = listconfigurationdata;
        }
    }

}
