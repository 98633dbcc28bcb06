/*
 * Holds the service-call master lists that Gson reads from a JSON response. The wrapper's "data"
 * key becomes a Data object. Its list fields hold call types, call statuses, engineer/dealer
 * entries, service types, complaint types, service departments and warranties, and it also carries
 * an internal-call flag. Each element type pairs an id with a display name; engineer entries add a
 * code and branch id, and service types and departments add a default flag. Data and all its
 * element types are inner, non-static classes, so building one in code needs an enclosing
 * instance, as in data.new calltype("x", 1).
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing any nested element also writes its enclosing Data and this wrapper, because each
 * inner class keeps a reference to its outer instance, so all three levels have to stay
 * Serializable.
 */
public class ServiceCallMasterDataEntity extends BaseEntity implements Serializable {


    /**
     * Gson fills this from the response's "data" key; when the key is missing it stays null, so
     * callers must check it before reaching the lists.
     */
    @SerializedName("data")
    public Data data;

    public ServiceCallMasterDataEntity() {
    }

    /**
     * Passes success and errordata up to BaseEntity, then keeps the given Data reference as is.
     */
    public ServiceCallMasterDataEntity(boolean success, errordata errordata, Data data) {
        super(success, errordata);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner rather than static, so every Data is tied to a ServiceCallMasterDataEntity instance,
     * and each element type below is in turn tied to a Data instance.
     */
    public class Data implements Serializable {

        /**
         * Each list is null, not empty, when its key is missing from the JSON, and Gson fills it
         * in the order the array arrives.
         */
        @SerializedName("calltype")
        public  ArrayList<calltype> arr_call_type;

        @SerializedName("callstatus")
        public ArrayList<callstatus> arr_call_status;

        @SerializedName("engineerdealer")
        public  ArrayList<engineerdealer> arr_engineer_dealer;

        @SerializedName("servicetype")
        public ArrayList<servicetype> arr_service_type;

        @SerializedName("complaintype")
        public ArrayList<complaintype> arr_complain_type;

        @SerializedName("servicedepartment")
        public ArrayList<servicedepartment> arr_service_department;

        /**
         * Boxed Boolean that is null when the key is missing, so a caller that unboxes it in a
         * condition must handle null first or get a NullPointerException.
         */
        @SerializedName("isinternalcall")
        public Boolean isinternalcall;

        /**
         * Reachable only through this public field: the class has no getter or setter for it, and
         * the seven-argument constructor does not set it.
         */
        @SerializedName("warranty")
        public ArrayList<warranty> arr_warranty;


        public ArrayList<calltype> getArr_call_type() {
            return arr_call_type;
        }

        public void setArr_call_type(ArrayList<calltype> arr_call_type) {
            this.arr_call_type = arr_call_type;
        }

        public ArrayList<callstatus> getArr_call_status() {
            return arr_call_status;
        }

        public void setArr_call_status(ArrayList<callstatus> arr_call_status) {
            this.arr_call_status = arr_call_status;
        }

        public ArrayList<engineerdealer> getArr_engineer_dealer() {
            return arr_engineer_dealer;
        }

        public void setArr_engineer_dealer(ArrayList<engineerdealer> arr_engineer_dealer) {
            this.arr_engineer_dealer = arr_engineer_dealer;
        }

        public ArrayList<servicetype> getArr_service_type() {
            return arr_service_type;
        }

        public void setArr_service_type(ArrayList<servicetype> arr_service_type) {
            this.arr_service_type = arr_service_type;
        }

        public ArrayList<complaintype> getArr_complain_type() {
            return arr_complain_type;
        }

        public void setArr_complain_type(ArrayList<complaintype> arr_complain_type) {
            this.arr_complain_type = arr_complain_type;
        }

        public ArrayList<servicedepartment> getArr_service_department() {
            return arr_service_department;
        }

        public void setArr_service_department(ArrayList<servicedepartment> arr_service_department) {
            this.arr_service_department = arr_service_department;
        }

        public Boolean getIsinternalcall() {
            return isinternalcall;
        }

        public void setIsinternalcall(Boolean isinternalcall) {
            this.isinternalcall = isinternalcall;
        }

        /**
         * Leaves every field null until Gson or the setters fill them.
         */
        public Data() {
        }

        /**
         * Stores the given list references directly; arr_warranty is not a parameter and stays
         * null after this constructor.
         */
        public Data(ArrayList<calltype> arr_call_type, ArrayList<callstatus> arr_call_status, ArrayList<engineerdealer> arr_engineer_dealer, ArrayList<servicetype> arr_service_type, ArrayList<complaintype> arr_complain_type, ArrayList<servicedepartment> arr_service_department, Boolean isinternalcall) {
            this.arr_call_type = arr_call_type;
            this.arr_call_status = arr_call_status;
            this.arr_engineer_dealer = arr_engineer_dealer;
            this.arr_service_type = arr_service_type;
            this.arr_complain_type = arr_complain_type;
            this.arr_service_department = arr_service_department;
            this.isinternalcall = isinternalcall;
        }

        /**
         * Both id and name are Strings here, unlike the int ids of the other element types, so
         * comparing a warranty id with a number needs parsing first.
         */
        public class warranty implements  Serializable{

            @SerializedName("warrantyname")
            public String warrantyname;

            @SerializedName("warrantyid")
            public String warrantyid;

            public String getWarrantyname() {
                return warrantyname;
            }

            public void setWarrantyname(String warrantyname) {
                this.warrantyname = warrantyname;
            }

            public String getWarrantyid() {
                return warrantyid;
            }

            public void setWarrantyid(String warrantyid) {
                this.warrantyid = warrantyid;
            }

            public warranty() {
            }

            public warranty(String warrantyname, String warrantyid) {
                this.warrantyname = warrantyname;
                this.warrantyid = warrantyid;
            }
        }


        /**
         * The field calltype has the same name as its class; Java keeps type and variable names
         * apart, so this.calltype always means the String.
         */
        public class calltype implements Serializable{

            @SerializedName("calltype")
            public String calltype;

            /**
             * Primitive int, so a missing "calltypeid" key leaves 0, which reads the same as a
             * real id of 0.
             */
            @SerializedName("calltypeid")
            public int calltypeid;

            public String getCalltype() {
                return calltype;
            }

            public void setCalltype(String calltypeName) {
                this.calltype = calltypeName;
            }

            public int getCalltypeid() {
                return calltypeid;
            }

            public void setCalltypeid(int calltypeid) {
                this.calltypeid = calltypeid;
            }

            public calltype() {
            }

            public calltype(String calltypeName, int calltypeid) {
                this.calltype = calltypeName;
                this.calltypeid = calltypeid;
            }
        }

        /**
         * Pairs the status text from the "status" key with its numeric id from "statusid"; a
         * missing id reads as 0.
         */
        public class callstatus implements  Serializable{

            @SerializedName("status")
            public String status;

            @SerializedName("statusid")
            public int statusid;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getStatusid() {
                return statusid;
            }

            public void setStatusid(int statusid) {
                this.statusid = statusid;
            }

            public callstatus() {
            }

            public callstatus(String status, int statusid) {
                this.status = status;
                this.statusid = statusid;
            }
        }

        public class engineerdealer implements Serializable {

            /**
             * The JSON key "id" maps to engineerid and "name" maps to engineername. Renaming these
             * fields keeps parsing working, but changing the annotation strings stops it.
             */
            @SerializedName("id")
            public int engineerid;

            @SerializedName("name")
            public String engineername;

            @SerializedName("code")
            public String code;

            @SerializedName("branchid")
            public int branchid;

            public int getEngineerid() {
                return engineerid;
            }

            public void setEngineerid(int engineerid) {
                this.engineerid = engineerid;
            }

            public String getEngineername() {
                return engineername;
            }

            public void setEngineername(String engineername) {
                this.engineername = engineername;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getBranchid() {
                return branchid;
            }

            public void setBranchid(int branchid) {
                this.branchid = branchid;
            }

            public engineerdealer() {
            }

            /**
             * This three-argument form leaves branchid at 0, so it is not possible to tell it
             * apart from an entry whose branch id really is 0.
             */
            public engineerdealer(int engineerid, String engineername, String code) {
                this.engineerid = engineerid;
                this.engineername = engineername;
                this.code = code;
            }

            public engineerdealer(int engineerid, String engineername, String code, int branchid) {
                this.engineerid = engineerid;
                this.engineername = engineername;
                this.code = code;
                this.branchid = branchid;
            }
        }

        public class servicetype implements Serializable{

            @SerializedName("serviceid")
            public int serviceid;

            @SerializedName("servicetype")
            public String servicetype;

            /**
             * Primitive boolean, so a missing "isdefault" key reads as false; servicedepartment
             * maps the same key to a boxed Boolean, which reads as null instead.
             */
            @SerializedName("isdefault")
            public boolean isdefault;

            public int getServiceid() {
                return serviceid;
            }

            public void setServiceid(int serviceid) {
                this.serviceid = serviceid;
            }

            public String getServicetype() {
                return servicetype;
            }

            public void setServicetype(String servicetypeName) {
                this.servicetype = servicetypeName;
            }

            public boolean isIsdefault() {
                return isdefault;
            }

            public void setIsdefault(boolean isdefault) {
                this.isdefault = isdefault;
            }

            public servicetype() {
            }

            public servicetype(int serviceid, String servicetypeName, boolean isdefault) {
                this.serviceid = serviceid;
                this.servicetype = servicetypeName;
                this.isdefault = isdefault;
            }
        }

        /**
         * Maps "complaintypeid" to an int and "complaintype" to the name; the setter and
         * constructor take the name as complaintypeName and store it in the field of the same name
         * as the class.
         */
        public class complaintype implements  Serializable{

            @SerializedName("complaintypeid")
            public int complaintypeid;

            @SerializedName("complaintype")
            public String complaintype;

            public int getComplaintypeid() {
                return complaintypeid;
            }

            public void setComplaintypeid(int complaintypeid) {
                this.complaintypeid = complaintypeid;
            }

            public String getComplaintype() {
                return complaintype;
            }

            public void setComplaintype(String complaintypeName) {
                this.complaintype = complaintypeName;
            }

            public complaintype() {
            }

            public complaintype(int complaintypeid, String complaintypeName) {
                this.complaintypeid = complaintypeid;
                this.complaintype = complaintypeName;
            }
        }

        public class servicedepartment implements  Serializable{

            @SerializedName("servicedepartmentid")
            public int servicedepartmentid;

            @SerializedName("servicedepartment")
            public String servicedepartment;

            /**
             * Boxed Boolean, null when the key is missing; using getIsdefault() directly in a
             * condition then throws NullPointerException.
             */
            @SerializedName("isdefault")
            public Boolean isdefault;

            public int getServicedepartmentid() {
                return servicedepartmentid;
            }

            public void setServicedepartmentid(int servicedepartmentid) {
                this.servicedepartmentid = servicedepartmentid;
            }

            public String getServicedepartment() {
                return servicedepartment;
            }

            public void setServicedepartment(String servicedepartmentName) {
                this.servicedepartment = servicedepartmentName;
            }

            public Boolean getIsdefault() {
                return isdefault;
            }

            public void setIsdefault(Boolean isdefault) {
                this.isdefault = isdefault;
            }

            public servicedepartment() {
            }

            /**
             * Takes isdefault as a Boolean, so null may be passed and is stored unchanged.
             */
            public servicedepartment(int servicedepartmentid, String servicedepartmentName, Boolean isdefault) {
                this.servicedepartmentid = servicedepartmentid;
                this.servicedepartment = servicedepartmentName;
                this.isdefault = isdefault;
            }
        }

    }
}
