/*
 * Models a paged customer list reply. Besides the envelope from BaseEntity, it carries the
 * customers for the current page under "data" and a list of permission rows under "rights". Each
 * customer has a name, an id and a list of ListConfigDataEntity items read from
 * "listconfigurationdata". The page getters and setters here read and write the inherited
 * currentpage, lastpage and nextpage fields that Gson fills from the reply, so the page counters
 * travel with the list in one object.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerListCRMEntity extends BaseEntity implements Serializable {


    /**
     * Same body as the inherited getter; it returns the field BaseEntity declares, so both names
     * refer to one value.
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

    /**
     * Holds only the rows of the page this reply covers; Gson leaves it null when the key is
     * absent, so readers must check before iterating.
     */
    @SerializedName("data")
    public ArrayList<CustomerList> arr_data;

    /**
     * Rights rows arrive in the same reply as the data, under the key "rights".
     */
    @SerializedName("rights")
    public ArrayList<Rights> arr_rights;

    public ArrayList<Rights> getArr_rights() {
        return arr_rights;
    }

    public void setArr_rights(ArrayList<Rights> arr_rights) {
        this.arr_rights = arr_rights;
    }

    public CustomerListCRMEntity() {
    }

    /**
     * Passes status and error to BaseEntity, then sets the page counters directly on the inherited
     * fields; the result matches the five-argument BaseEntity constructor.
     */
    public CustomerListCRMEntity(boolean statuscode, errordata error, ArrayList<CustomerList> arr_data, ArrayList<Rights> arr_rights, int currentpage, int lastpage, int nextpage) {
        super(statuscode, error);
        this.arr_data = arr_data;
        this.arr_rights = arr_rights;
        this.currentpage = currentpage;
        this.lastpage = lastpage;
        this.nextpage = nextpage;
    }

    public ArrayList<CustomerList> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<CustomerList> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * One permission row: a submodule id and name, a person id, and four flags for add, edit,
     * delete and view. The flags are strings, not booleans, so their meaning depends on the text
     * the server sends; no parsing happens here.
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
     * One customer row; listconfigurationdata is a nested JSON array that Gson turns into
     * ListConfigDataEntity objects, kept in the order the array lists them.
     */
    public static class CustomerList implements Serializable {


        @SerializedName("customername")
        public String customername;

        @SerializedName("customerid")
        public String customerid;

        @SerializedName("listconfigurationdata")
        public ArrayList<ListConfigDataEntity> listconfigurationdata;
        public String getCustomername() {
            return customername;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public String getCustomerid() {
            return customerid;
        }

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public ArrayList<ListConfigDataEntity> getListconfigurationdata() {
            return listconfigurationdata;
        }

        public void setListconfigurationdata(ArrayList<ListConfigDataEntity> listconfigurationdata) {
            this.listconfigurationdata = listconfigurationdata;
        }

        public CustomerList() {
        }

        /**
         * Stores the list reference as given, so later changes to the caller's list show through
         * this row.
         */
        public CustomerList(String customername, String customerid, ArrayList<ListConfigDataEntity> listconfigurationdata) {
            this.customername = customername;
            this.customerid = customerid;
            this.listconfigurationdata = listconfigurationdata;
        }
    }

}
