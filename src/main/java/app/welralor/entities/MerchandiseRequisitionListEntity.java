/*
 * Models a paged list of requisitions under "data", together with "totalcount" and "filteredcount"
 * from the response. BaseEntity keeps the success flag and error details, plus page fields when
 * the eight-argument constructor is used. Each Data is one requisition: customer, requisition type
 * and service (each as id and name), requisition date, approval flag and date, an image flag, and
 * its items. Data and its Items are non-static inner classes. Each Items keeps a hidden reference
 * to its Data, and each Data one to the outer entity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchandiseRequisitionListEntity extends BaseEntity implements Serializable {

    /**
     * Null when the response has no "data" key.
     */
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    /**
     * Both counts are boxed Integers, so an absent key leaves null instead of 0. Unboxing them
     * into int without a check throws NullPointerException.
     */
    @SerializedName("totalcount")
    public Integer totalcount;

    @SerializedName("filteredcount")
    public Integer filteredcount;

    /**
     * Relies on BaseEntity's no-argument constructor, leaving success, error and paging values at
     * that class's defaults.
     */
    public MerchandiseRequisitionListEntity(ArrayList<Data> arr_data, Integer totalcount, Integer filteredcount) {
        this.arr_data = arr_data;
        this.totalcount = totalcount;
        this.filteredcount = filteredcount;
    }

    public MerchandiseRequisitionListEntity(boolean issuccess, errordata errordata, ArrayList<Data> arr_data, Integer totalcount, Integer filteredcount) {
        super(issuccess, errordata);
        this.arr_data = arr_data;
        this.totalcount = totalcount;
        this.filteredcount = filteredcount;
    }

    /**
     * page, pageSize and pagecount go to BaseEntity's five-argument constructor; this class keeps
     * no paging state of its own.
     */
    public MerchandiseRequisitionListEntity(boolean issuccess, errordata errordata, int page, int pageSize, int pagecount, ArrayList<Data> arr_data, Integer totalcount, Integer filteredcount) {
        super(issuccess, errordata, page, pageSize, pagecount);
        this.arr_data = arr_data;
        this.totalcount = totalcount;
        this.filteredcount = filteredcount;
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public Integer getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Integer totalcount) {
        this.totalcount = totalcount;
    }

    public Integer getFilteredcount() {
        return filteredcount;
    }

    public void setFilteredcount(Integer filteredcount) {
        this.filteredcount = filteredcount;
    }

    /**
     * Non-static inner class, so code outside must create it as entity.new Data(...).
     */
    public class Data implements Serializable {

        @SerializedName("merchandiserequisitionid")
        public Integer merchandiseRequisitionId;

        @SerializedName("customerid")
        public Integer customerId;

        @SerializedName("customername")
        public String customerName;

        @SerializedName("requisitiontypeid")
        public Integer requisitionTypeId;

        @SerializedName("requisitiontypename")
        public String requisitionTypeName;

        @SerializedName("requisitionserviceid")
        public Integer requisitionServiceId;

        @SerializedName("requisitionservicename")
        public String requisitionServiceName;

        /**
         * The field name is capitalised, but the JSON key is the lower-case annotation string. The
         * constructor and setter assign it without this because their parameter name differs in
         * case.
         */
        @SerializedName("requisitiondate")
        public String RequisitionDate;

        /**
         * Boxed Boolean, read through getApproved. It is null when the key is absent, and testing
         * it directly in an if then throws NullPointerException.
         */
        @SerializedName("isapproved")
        public Boolean isApproved;

        @SerializedName("approveddate")
        public String approvedDate;

        /**
         * Also a boxed Boolean, with the same null case as isApproved.
         */
        @SerializedName("hasimage")
        public Boolean hasimage;

        @SerializedName("items")
        public ArrayList<Items> arr_items;

        /**
         * Ids, names, dates and the two Booleans must follow this exact order. Swapping two
         * arguments of the same type, such as customerId and requisitionTypeId, compiles without
         * error.
         */
        public Data(Integer merchandiseRequisitionId, Integer customerId, String customerName, Integer requisitionTypeId, String requisitionTypeName, Integer requisitionServiceId, String requisitionServiceName, String requisitionDate, Boolean isApproved, String approvedDate, Boolean hasimage, ArrayList<Items> arr_items) {
            this.merchandiseRequisitionId = merchandiseRequisitionId;
            this.customerId = customerId;
            this.customerName = customerName;
            this.requisitionTypeId = requisitionTypeId;
            this.requisitionTypeName = requisitionTypeName;
            this.requisitionServiceId = requisitionServiceId;
            this.requisitionServiceName = requisitionServiceName;
            RequisitionDate = requisitionDate;
            this.isApproved = isApproved;
            this.approvedDate = approvedDate;
            this.hasimage = hasimage;
            this.arr_items = arr_items;
        }

        public Integer getMerchandiseRequisitionId() {
            return merchandiseRequisitionId;
        }

        public void setMerchandiseRequisitionId(Integer merchandiseRequisitionId) {
            this.merchandiseRequisitionId = merchandiseRequisitionId;
        }

        public Integer getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Integer customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public Integer getRequisitionTypeId() {
            return requisitionTypeId;
        }

        public void setRequisitionTypeId(Integer requisitionTypeId) {
            this.requisitionTypeId = requisitionTypeId;
        }

        public String getRequisitionTypeName() {
            return requisitionTypeName;
        }

        public void setRequisitionTypeName(String requisitionTypeName) {
            this.requisitionTypeName = requisitionTypeName;
        }

        public Integer getRequisitionServiceId() {
            return requisitionServiceId;
        }

        public void setRequisitionServiceId(Integer requisitionServiceId) {
            this.requisitionServiceId = requisitionServiceId;
        }

        public String getRequisitionServiceName() {
            return requisitionServiceName;
        }

        public void setRequisitionServiceName(String requisitionServiceName) {
            this.requisitionServiceName = requisitionServiceName;
        }

        public String getRequisitionDate() {
            return RequisitionDate;
        }

        public void setRequisitionDate(String requisitionDate) {
            RequisitionDate = requisitionDate;
        }

        /**
         * The getter and setter drop the "is" prefix of the field name. They return and store the
         * boxed value unchanged, null included.
         */
        public Boolean getApproved() {
            return isApproved;
        }

        public void setApproved(Boolean approved) {
            isApproved = approved;
        }

        public String getApprovedDate() {
            return approvedDate;
        }

        public void setApprovedDate(String approvedDate) {
            this.approvedDate = approvedDate;
        }

        public Boolean getHasimage() {
            return hasimage;
        }

        public void setHasimage(Boolean hasimage) {
            this.hasimage = hasimage;
        }

        public ArrayList<Items> getArr_items() {
            return arr_items;
        }

        public void setArr_items(ArrayList<Items> arr_items) {
            this.arr_items = arr_items;
        }

        /**
         * Each item carries only an id and a name in this response. As a non-static inner class of
         * Data, it is created outside as data.new Items(...).
         */
        public class Items implements Serializable {

            @SerializedName("itemid")
            public Integer itemId;

            @SerializedName("itemname")
            public String itemName;

            public Items(Integer itemId, String itemName) {
                this.itemId = itemId;
                this.itemName = itemName;
            }

            public Integer getItemId() {
                return itemId;
            }

            public void setItemId(Integer itemId) {
                this.itemId = itemId;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

        }
    }
}
