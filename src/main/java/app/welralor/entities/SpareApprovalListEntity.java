/*
 * Models a list payload of spare-part approval rows. The status and error values go to BaseEntity
 * through the super call, and the rows under the JSON key "data" are held in arr_data. Every row
 * field is a String, so values such as amount, dates or flags are stored as text and any parsing
 * is left to the caller. Rows are filled either by JSON mapping through the SerializedName keys or
 * by the long Data constructor, and are then read or changed through plain getters and setters.
 * Both classes implement Serializable, so a payload and its rows can go through Java serialization
 * together.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SpareApprovalListEntity extends BaseEntity implements Serializable {

    /**
     * Maps the JSON array under the key "data". The no-argument constructor leaves it null, so
     * code reading it must allow for null as well as for an empty list.
     */
    @SerializedName("data")
    public ArrayList<SpareApprovalListEntity.Data> arr_data;

    /**
     * Sets nothing itself: arr_data stays null, and the inherited fields get whatever BaseEntity's
     * own no-argument constructor gives them through the implicit super call.
     */
    public SpareApprovalListEntity() {
    }

    /**
     * Passes status and errorList up to BaseEntity, then keeps the given list by reference without
     * copying it. Later changes made to that list by the caller therefore show through arr_data.
     */
    public SpareApprovalListEntity(boolean status, errordata errorList, ArrayList<SpareApprovalListEntity.Data> arr_data) {
        super(status, errorList);
        this.arr_data = arr_data;
    }

    /**
     * Data is a non-static inner class, so each row holds a reference to the
     * SpareApprovalListEntity it was made in and can only be built through an outer instance, as
     * in outer.new Data(...). Serializing a row also serializes that enclosing object, which is
     * why both classes must stay Serializable.
     */
    public class Data implements Serializable {
        @SerializedName("sparedetailid")
        private String sparedetailid;

        @SerializedName("callidcode")
        private String callidcode;

        @SerializedName("mylevel")
        private String mylevel;

        @SerializedName("reqdate")
        private String reqdate;

        @SerializedName("requestby")
        private String requestby;

        @SerializedName("itemname")
        private String itemname;

        @SerializedName("sparename")
        private String sparename;

        @SerializedName("approverid")
        private String approverid;

        @SerializedName("approvername")
        private String approvername;

        @SerializedName("sparerequesttypeid")
        private String sparerequesttypeid;

        @SerializedName("configtext")
        private String configtext;

        @SerializedName("amount")
        private String amount;

        @SerializedName("allowdispatch")
        private String allowdispatch;

        @SerializedName("reqby")
        private String reqby;

        @SerializedName("franchisename")
        private String franchisename;

        @SerializedName("srno")
        private String srno;

        @SerializedName("customername")
        private String customername;

        @SerializedName("dispatch")
        private String dispatch;

        @SerializedName("dispatchdetails")
        private String dispatchdetails;

        @SerializedName("finalstatus")
        private String finalstatus;

        @SerializedName("approvalstatus")
        private String approvalstatus;

        @SerializedName("requiresrno")
        private String requiresrno;

        /**
         * The parameter order is not the field order. mylevel comes after allowdispatch, and
         * approvalstatus comes right after mylevel, yet both fields are declared earlier.
         * Positional callers must follow this parameter list: the thirteenth argument becomes
         * mylevel and the fourteenth becomes approvalstatus. Each value is stored as given, null
         * included.
         */
        public Data(String sparedetailid, String callidcode, String reqdate, String requestby, String itemname, String sparename, String approverid, String approvername, String sparerequesttypeid, String configtext, String amount, String allowdispatch, String mylevel, String approvalstatus, String reqby, String franchisename, String srno, String customername, String dispatch, String dispatchdetails, String finalstatus, String requiresrno) {
            this.sparedetailid = sparedetailid;
            this.callidcode = callidcode;
            this.mylevel = mylevel;
            this.reqdate = reqdate;
            this.requestby = requestby;
            this.itemname = itemname;
            this.sparename = sparename;
            this.approverid = approverid;
            this.approvername = approvername;
            this.sparerequesttypeid = sparerequesttypeid;
            this.configtext = configtext;
            this.amount = amount;
            this.allowdispatch = allowdispatch;
            this.reqby = reqby;
            this.franchisename = franchisename;
            this.srno = srno;
            this.customername = customername;
            this.dispatch = dispatch;
            this.dispatchdetails = dispatchdetails;
            this.finalstatus = finalstatus;
            this.approvalstatus = approvalstatus;
            this.requiresrno = requiresrno;
        }

        /**
         * Each getter returns its raw string field with no trimming, conversion or null check, so
         * a key missing from the JSON comes back as null.
         */
        public String getApproverid() {
            return approverid;
        }

        public String getAllowdispatch() {
            return allowdispatch;
        }

        public String getAmount() {
            return amount;
        }

        public String getApprovalstatus() {
            return approvalstatus;
        }

        public String getApprovername() {
            return approvername;
        }

        public String getSrno() {
            return srno;
        }

        public String getCallidcode() {
            return callidcode;
        }

        public String getConfigtext() {
            return configtext;
        }

        public String getItemname() {
            return itemname;
        }

        public String getCustomername() {
            return customername;
        }

        public String getFranchisename() {
            return franchisename;
        }

        public String getDispatch() {
            return dispatch;
        }

        public String getMylevel() {
            return mylevel;
        }

        public String getReqby() {
            return reqby;
        }

        public String getDispatchdetails() {
            return dispatchdetails;
        }

        public String getReqdate() {
            return reqdate;
        }

        public String getRequestby() {
            return requestby;
        }

        public String getSparedetailid() {
            return sparedetailid;
        }

        public String getFinalstatus() {
            return finalstatus;
        }

        public String getRequiresrno() {
            return requiresrno;
        }

        public String getSparename() {
            return sparename;
        }

        public String getSparerequesttypeid() {
            return sparerequesttypeid;
        }

        /**
         * Each setter replaces one field in place. A row stored in arr_data is the same object the
         * caller holds, so the change shows wherever that row is referenced.
         */
        public void setSrno(String srno) {
            this.srno = srno;
        }

        public void setAllowdispatch(String allowdispatch) {
            this.allowdispatch = allowdispatch;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApprovalstatus(String approvalstatus) {
            this.approvalstatus = approvalstatus;
        }

        public void setApproverid(String approverid) {
            this.approverid = approverid;
        }

        public void setApprovername(String approvername) {
            this.approvername = approvername;
        }

        public void setCallidcode(String callidcode) {
            this.callidcode = callidcode;
        }

        public void setConfigtext(String configtext) {
            this.configtext = configtext;
        }

        public void setFranchisename(String franchisename) {
            this.franchisename = franchisename;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public void setCustomername(String customername) {
            this.customername = customername;
        }

        public void setMylevel(String mylevel) {
            this.mylevel = mylevel;
        }

        public void setDispatch(String dispatch) {
            this.dispatch = dispatch;
        }

        public void setReqby(String reqby) {
            this.reqby = reqby;
        }

        public void setReqdate(String reqdate) {
            this.reqdate = reqdate;
        }

        public void setDispatchdetails(String dispatchdetails) {
            this.dispatchdetails = dispatchdetails;
        }

        public void setRequestby(String requestby) {
            this.requestby = requestby;
        }

        public void setSparedetailid(String sparedetailid) {
            this.sparedetailid = sparedetailid;
        }

        public void setFinalstatus(String finalstatus) {
            this.finalstatus = finalstatus;
        }

        public void setRequiresrno(String requiresrno) {
            this.requiresrno = requiresrno;
        }

        public void setSparename(String sparename) {
            this.sparename = sparename;
        }

        public void setSparerequesttypeid(String sparerequesttypeid) {
            this.sparerequesttypeid = sparerequesttypeid;
        }
    }

}
