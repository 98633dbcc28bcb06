/*
 * Maps a JSON response holding one expense record onto Java objects through Gson annotations. The
 * outer wrapper passes status and error data to the BaseEntity constructor and adds a single Data
 * object. Data holds text fields for category, travel type, date and location, four monetary
 * doubles, a flag and three lists of line items built from its static nested classes. Each
 * @SerializedName fixes the JSON key a field is read from and written to, so Java field names can
 * change but the annotation strings must match the response exactly. No method computes, validates
 * or converts anything: constructors store their arguments, getters return the stored value or
 * list reference, and setters overwrite it.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The errordata parameter type resolves through inheritance to the nested type of BaseEntity. This
 * subclass adds only the payload field and its accessors.
 */
public class EditTravelExpenseDataEntity extends app.welralor.entitiesCRM.BaseEntity {
    /**
     * Bound to the JSON key "data". If that key is missing or null in a response, Gson leaves this
     * field null, so callers must check getData() before reading from it.
     */
    @SerializedName("data")
    private Data data;

    /**
     * Builds the wrapper directly rather than from JSON. Status and errorData go to the base
     * constructor, and data is stored as the same reference the caller passed, with null accepted
     * and kept as is.
     */
    public EditTravelExpenseDataEntity(boolean status, errordata errorData,Data data) {
        super(status, errorData);
        this.data = data;
    }
    /**
     * Returns the stored Data reference itself, so calling a setter on the result changes this
     * wrapper's payload as well.
     */
    public Data getData() {
        return data;
    }

    /**
     * Replaces only the reference. The previous Data object is left unchanged for anyone still
     * holding it.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can build it from the "data" object without an outer instance. It has
     * no no-argument constructor, so when Gson creates it the constructor below does not run, and
     * any key absent from the JSON leaves its field at null, 0.0 or false.
     */
    public static class Data implements Serializable {
        /**
         * Category id and name are separate strings. Nothing here checks that they agree, so a
         * caller that changes one through its setter must also update the other to keep them
         * consistent.
         */
        @SerializedName("expensecategoryid")
        private String expensecategoryid;
        @SerializedName("expensecategoryname")
        private String expensecategoryname;
        @SerializedName("traveltypeid")
        private String traveltypeid;
        @SerializedName("traveltypename")
        private String traveltypename;
        /**
         * expensedate and expensedatetext are two independent strings. Neither is parsed or
         * derived from the other in this class, so a date in any format is stored exactly as
         * given.
         */
        @SerializedName("expensedate")
        private String expensedate;
        @SerializedName("expensedatetext")
        private String expensedatetext;
        /**
         * State and city ids are Strings in this class, while SurgeryEntity holds hospitalstateid
         * and hospitalcityid as ints. Moving a value between them needs a conversion, for example
         * "12" here versus 12 there.
         */
        @SerializedName("stateid")
        private String stateid;
        @SerializedName("statename")
        private String statename;
        @SerializedName("cityid")
        private String cityid;
        @SerializedName("cityname")
        private String cityname;
        @SerializedName("remarks")
        private String remarks;
        /**
         * grossamount, previouslevelappamount, netamount and deductedamount are independent
         * doubles filled from JSON. No method here derives one from another, so changing gross by
         * its setter leaves net and deducted as they were.
         */
        @SerializedName("grossamount")
        private double grossamount;
        /**
         * Held as a double although the name says id. A JSON value of 7 reads back as 7.0, and
         * concatenating it into a string gives "7.0" rather than "7".
         */
        @SerializedName("expensepolicyid")
        private double expensepolicyid;
        /**
         * Each of the three lists holds its own element type, and every element carries its own
         * requestno. A missing JSON key leaves the list null rather than empty, so iterate only
         * after a null check.
         */
        @SerializedName("detailentity")
        private ArrayList<DetailEntity> detailEntities;
        @SerializedName("invoiceentity")
        private ArrayList<InvoiceEntity> invoiceEntities;
        @SerializedName("surgeryentity")
        private ArrayList<SurgeryEntity> surgeryEntities;
        /**
         * Primitive double: a missing or null JSON value leaves 0.0, which cannot be told apart
         * from a real zero amount.
         */
        @SerializedName("previouslevelappamount")
        private double previouslevelappamount;
        @SerializedName("netamount")
        private double netamount;
        @SerializedName("deductedamount")
        private double deductedamount;
        /**
         * Primitive boolean, so a missing key reads as false. Absent data and an explicit false
         * look the same to callers of isIssendforapproval().
         */
        @SerializedName("issendforapproval")
        private boolean issendforapproval;
        @SerializedName("deductionremark")
        private String deductionremark;

        /**
         * Assigns all 21 arguments to the fields of the same names. The three lists are stored by
         * reference, so later changes to a list the caller keeps also change this record. Several
         * neighbouring parameters share a type, so swapping two String ids or two doubles compiles
         * without error.
         */
        public Data(String expensecategoryid, String expensecategoryname, String traveltypeid, String traveltypename, String expensedate, String expensedatetext, String stateid, String statename, String cityid, String cityname, String remarks, double grossamount, double expensepolicyid, ArrayList<DetailEntity> detailEntities, ArrayList<InvoiceEntity> invoiceEntities, ArrayList<SurgeryEntity> surgeryEntities, double previouslevelappamount, double netamount, double deductedamount, boolean issendforapproval, String deductionremark) {
            this.expensecategoryid = expensecategoryid;
            this.expensecategoryname = expensecategoryname;
            this.traveltypeid = traveltypeid;
            this.traveltypename = traveltypename;
            this.expensedate = expensedate;
            this.expensedatetext = expensedatetext;
            this.stateid = stateid;
            this.statename = statename;
            this.cityid = cityid;
            this.cityname = cityname;
            this.remarks = remarks;
            this.grossamount = grossamount;
            this.expensepolicyid = expensepolicyid;
            this.detailEntities = detailEntities;
            this.invoiceEntities = invoiceEntities;
            this.surgeryEntities = surgeryEntities;
            this.previouslevelappamount = previouslevelappamount;
            this.netamount = netamount;
            this.deductedamount = deductedamount;
            this.issendforapproval = issendforapproval;
            this.deductionremark = deductionremark;
        }

        public String getExpensecategoryid() {
            return expensecategoryid;
        }

        public void setExpensecategoryid(String expensecategoryid) {
            this.expensecategoryid = expensecategoryid;
        }

        public String getExpensecategoryname() {
            return expensecategoryname;
        }

        public void setExpensecategoryname(String expensecategoryname) {
            this.expensecategoryname = expensecategoryname;
        }

        public String getTraveltypeid() {
            return traveltypeid;
        }

        public void setTraveltypeid(String traveltypeid) {
            this.traveltypeid = traveltypeid;
        }

        public String getTraveltypename() {
            return traveltypename;
        }

        public void setTraveltypename(String traveltypename) {
            this.traveltypename = traveltypename;
        }

        public String getExpensedate() {
            return expensedate;
        }

        public void setExpensedate(String expensedate) {
            this.expensedate = expensedate;
        }

        public String getExpensedatetext() {
            return expensedatetext;
        }

        public void setExpensedatetext(String expensedatetext) {
            this.expensedatetext = expensedatetext;
        }

        public String getStateid() {
            return stateid;
        }

        public void setStateid(String stateid) {
            this.stateid = stateid;
        }

        public String getStatename() {
            return statename;
        }

        public void setStatename(String statename) {
            this.statename = statename;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * Returns the stored gross value only; it is not recomputed from the detail lines.
         */
        public double getGrossamount() {
            return grossamount;
        }

        public void setGrossamount(double grossamount) {
            this.grossamount = grossamount;
        }

        public double getExpensepolicyid() {
            return expensepolicyid;
        }

        public void setExpensepolicyid(double expensepolicyid) {
            this.expensepolicyid = expensepolicyid;
        }

        /**
         * Returns the stored list itself, which may be null. Adding or removing items through it
         * edits this record's detail lines directly.
         */
        public ArrayList<DetailEntity> getDetailEntities() {
            return detailEntities;
        }

        /**
         * Stores the given reference without copying it. Passing null makes later calls to
         * getDetailEntities() return null.
         */
        public void setDetailEntities(ArrayList<DetailEntity> detailEntities) {
            this.detailEntities = detailEntities;
        }

        /**
         * Same live-reference behaviour as the detail list: the caller receives the list this
         * record holds, not a copy.
         */
        public ArrayList<InvoiceEntity> getInvoiceEntities() {
            return invoiceEntities;
        }

        public void setInvoiceEntities(ArrayList<InvoiceEntity> invoiceEntities) {
            this.invoiceEntities = invoiceEntities;
        }

        public ArrayList<SurgeryEntity> getSurgeryEntities() {
            return surgeryEntities;
        }

        public void setSurgeryEntities(ArrayList<SurgeryEntity> surgeryEntities) {
            this.surgeryEntities = surgeryEntities;
        }

        public double getPreviouslevelappamount() {
            return previouslevelappamount;
        }

        public void setPreviouslevelappamount(double previouslevelappamount) {
            this.previouslevelappamount = previouslevelappamount;
        }

        /**
         * The returned net amount is exactly what was stored from JSON or a setter; it is not
         * gross minus deducted computed here.
         */
        public double getNetamount() {
            return netamount;
        }

        public void setNetamount(double netamount) {
            this.netamount = netamount;
        }

        public double getDeductedamount() {
            return deductedamount;
        }

        public void setDeductedamount(double deductedamount) {
            this.deductedamount = deductedamount;
        }

        /**
         * Returns the primitive flag, which is false when it was never set or was absent from the
         * JSON.
         */
        public boolean isIssendforapproval() {
            return issendforapproval;
        }

        public void setIssendforapproval(boolean issendforapproval) {
            this.issendforapproval = issendforapproval;
        }

        public String getDeductionremark() {
            return deductionremark;
        }

        public void setDeductionremark(String deductionremark) {
            this.deductionremark = deductionremark;
        }

        /**
         * One expense line with ids, distance, rate and amounts, from/to locations, dates and
         * guest details, each copied from the JSON key of the same lower-case name. Like Data, it
         * has no no-argument constructor, so keys missing from the JSON leave ints at 0, doubles
         * at 0.0, booleans false and Strings null.
         */
        public static class DetailEntity implements Serializable {
            @SerializedName("requestno")
            private int requestno;
            @SerializedName("expensedetailid")
            private int expensedetailid;
            @SerializedName("expensetypeid")
            private int expensetypeid;
            @SerializedName("expensesubtypeid")
            private int expensesubtypeid;
            /**
             * Declared as int, so Gson fails on a fractional JSON value such as 12.5 in "distance"
             * instead of rounding it.
             */
            @SerializedName("distance")
            private int distance;
            /**
             * rate, amount and finalamount are stored independently. Nothing here multiplies
             * distance by rate or compares amount with finalamount, so distance 10 and rate 8.0 do
             * not set amount to 80.0.
             */
            @SerializedName("rate")
            private double rate;
            @SerializedName("amount")
            private double amount;
            @SerializedName("fromlocation")
            private String fromlocation;
            @SerializedName("tolocation")
            private String tolocation;
            @SerializedName("remarks")
            private String remarks;
            /**
             * Only a flag. Nothing here checks it against the parent Data's invoiceEntities list.
             */
            @SerializedName("invoiceavailable")
            private boolean invoiceavailable;
            @SerializedName("finalamount")
            private double finalamount;
            /**
             * A single String rather than a list; how several attachments are packed into it is
             * decided by whoever writes and reads it.
             */
            @SerializedName("attachments")
            private String attachments;
            @SerializedName("expensetype")
            private String expensetype;
            @SerializedName("expensesubtype")
            private String expensesubtype;
            /**
             * fromdate and todate are unparsed strings, so no check here ensures that todate is
             * not before fromdate.
             */
            @SerializedName("fromdate")
            private String fromdate;
            @SerializedName("todate")
            private String todate;
            @SerializedName("fixedpolicytype")
            private boolean fixedpolicytype;
            /**
             * noofperson, withguest and withwhom are independent. For example, withguest false
             * with a non-empty withwhom, or noofperson 0, is stored as given.
             */
            @SerializedName("noofperson")
            private int noofperson;
            @SerializedName("withguest")
            private boolean withguest;
            @SerializedName("withwhom")
            private String withwhom;

            /**
             * Stores 21 arguments in field order. Several int and String parameters sit side by
             * side, such as the four leading ids, so a swapped argument compiles without error.
             */
            public DetailEntity(int requestno, int expensedetailid, int expensetypeid, int expensesubtypeid, int distance, double rate, double amount, String fromlocation, String tolocation, String remarks, boolean invoiceavailable, double finalamount, String attachments, String expensetype, String expensesubtype, String fromdate, String todate, boolean fixedpolicytype, int noofperson, boolean withguest, String withwhom) {
                this.requestno = requestno;
                this.expensedetailid = expensedetailid;
                this.expensetypeid = expensetypeid;
                this.expensesubtypeid = expensesubtypeid;
                this.distance = distance;
                this.rate = rate;
                this.amount = amount;
                this.fromlocation = fromlocation;
                this.tolocation = tolocation;
                this.remarks = remarks;
                this.invoiceavailable = invoiceavailable;
                this.finalamount = finalamount;
                this.attachments = attachments;
                this.expensetype = expensetype;
                this.expensesubtype = expensesubtype;
                this.fromdate = fromdate;
                this.todate = todate;
                this.fixedpolicytype = fixedpolicytype;
                this.noofperson = noofperson;
                this.withguest = withguest;
                this.withwhom = withwhom;
            }

            /**
             * The getters below follow a different order from the fields, with attachments second.
             * This has no effect on JSON, because Gson maps the annotated fields and not these
             * methods.
             */
            public int getRequestno() {
                return requestno;
            }

            public void setRequestno(int requestno) {
                this.requestno = requestno;
            }

            public String getAttachments() {
                return attachments;
            }

            public void setAttachments(String attachments) {
                this.attachments = attachments;
            }

            public int getExpensedetailid() {
                return expensedetailid;
            }

            public void setExpensedetailid(int expensedetailid) {
                this.expensedetailid = expensedetailid;
            }

            public int getExpensetypeid() {
                return expensetypeid;
            }

            public void setExpensetypeid(int expensetypeid) {
                this.expensetypeid = expensetypeid;
            }

            public int getExpensesubtypeid() {
                return expensesubtypeid;
            }

            public void setExpensesubtypeid(int expensesubtypeid) {
                this.expensesubtypeid = expensesubtypeid;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getFromlocation() {
                return fromlocation;
            }

            public void setFromlocation(String fromlocation) {
                this.fromlocation = fromlocation;
            }

            public String getTolocation() {
                return tolocation;
            }

            public void setTolocation(String tolocation) {
                this.tolocation = tolocation;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            /**
             * Returns the stored flag only; it does not look at any invoice list.
             */
            public boolean isInvoiceavailable() {
                return invoiceavailable;
            }

            public void setInvoiceavailable(boolean invoiceavailable) {
                this.invoiceavailable = invoiceavailable;
            }

            public double getFinalamount() {
                return finalamount;
            }

            public void setFinalamount(double finalamount) {
                this.finalamount = finalamount;
            }


            public String getExpensetype() {
                return expensetype;
            }

            public void setExpensetype(String expensetype) {
                this.expensetype = expensetype;
            }

            public String getExpensesubtype() {
                return expensesubtype;
            }

            public void setExpensesubtype(String expensesubtype) {
                this.expensesubtype = expensesubtype;
            }

            public String getFromdate() {
                return fromdate;
            }

            public void setFromdate(String fromdate) {
                this.fromdate = fromdate;
            }

            public String getTodate() {
                return todate;
            }

            public void setTodate(String todate) {
                this.todate = todate;
            }

            public boolean isFixedpolicytype() {
                return fixedpolicytype;
            }

            public void setFixedpolicytype(boolean fixedpolicytype) {
                this.fixedpolicytype = fixedpolicytype;
            }

            public int getNoofperson() {
                return noofperson;
            }

            public void setNoofperson(int noofperson) {
                this.noofperson = noofperson;
            }

            public boolean isWithguest() {
                return withguest;
            }

            public void setWithguest(boolean withguest) {
                this.withguest = withguest;
            }

            public String getWithwhom() {
                return withwhom;
            }

            public void setWithwhom(String withwhom) {
                this.withwhom = withwhom;
            }
        }

        /**
         * Invoice data for an expense. The Java fields are camel case while the keys are lower
         * case, so the annotation decides the JSON key; for example, requestNo is read from
         * "requestno".
         */
        public static class InvoiceEntity implements Serializable {
            @SerializedName("requestno")
            private int requestNo;
            @SerializedName("invoiceno")
            private String invoiceNo;
            @SerializedName("invoicedate")
            private String invoiceDate;
            /**
             * Ids and display texts are kept as separate pairs: stateId with state,
             * expenseVendorId with vendor, issuedTo with issuedToName, and expenseTaxCodeId with
             * taxCodeName. Updating one member of a pair leaves the other unchanged.
             */
            @SerializedName("stateid")
            private String stateId;
            @SerializedName("expensevendorid")
            private String expenseVendorId;
            @SerializedName("issuedto")
            private String issuedTo;
            /**
             * A primitive boolean whose display text is stored separately in GSTChargedName. A
             * missing key leaves it false.
             */
            @SerializedName("gstcharged")
            private boolean GSTCharged;
            @SerializedName("expensetaxcodeid")
            private String expenseTaxCodeId;
            @SerializedName("state")
            private String state;
            @SerializedName("vendor")
            private String vendor;
            @SerializedName("issuedtoname")
            private String issuedToName;
            @SerializedName("gstchargedname")
            private String GSTChargedName;
            @SerializedName("taxcodename")
            private String taxCodeName;

            /**
             * Stores 13 values as given. The String ids and names beside the single boolean can be
             * swapped with one another without a compile error.
             */
            public InvoiceEntity(int requestNo, String invoiceNo, String invoiceDate, String stateId, String expenseVendorId, String issuedTo, boolean GSTCharged, String expenseTaxCodeId, String state, String vendor, String issuedToName, String GSTChargedName, String taxCodeName) {
                this.requestNo = requestNo;
                this.invoiceNo = invoiceNo;
                this.invoiceDate = invoiceDate;
                this.stateId = stateId;
                this.expenseVendorId = expenseVendorId;
                this.issuedTo = issuedTo;
                this.GSTCharged = GSTCharged;
                this.expenseTaxCodeId = expenseTaxCodeId;
                this.state = state;
                this.vendor = vendor;
                this.issuedToName = issuedToName;
                this.GSTChargedName = GSTChargedName;
                this.taxCodeName = taxCodeName;
            }

            public int getRequestNo() {
                return requestNo;
            }

            public void setRequestNo(int requestNo) {
                this.requestNo = requestNo;
            }

            public String getInvoiceNo() {
                return invoiceNo;
            }

            public void setInvoiceNo(String invoiceNo) {
                this.invoiceNo = invoiceNo;
            }

            public String getInvoiceDate() {
                return invoiceDate;
            }

            public void setInvoiceDate(String invoiceDate) {
                this.invoiceDate = invoiceDate;
            }

            public String getStateId() {
                return stateId;
            }

            public void setStateId(String stateId) {
                this.stateId = stateId;
            }

            public String getExpenseVendorId() {
                return expenseVendorId;
            }

            public void setExpenseVendorId(String expenseVendorId) {
                this.expenseVendorId = expenseVendorId;
            }

            public String getIssuedTo() {
                return issuedTo;
            }

            public void setIssuedTo(String issuedTo) {
                this.issuedTo = issuedTo;
            }

            /**
             * The accessor names keep the field's upper-case GST prefix. Gson still uses the
             * "gstcharged" key, because it binds to the field.
             */
            public boolean isGSTCharged() {
                return GSTCharged;
            }

            public void setGSTCharged(boolean GSTCharged) {
                this.GSTCharged = GSTCharged;
            }

            public String getExpenseTaxCodeId() {
                return expenseTaxCodeId;
            }

            public void setExpenseTaxCodeId(String expenseTaxCodeId) {
                this.expenseTaxCodeId = expenseTaxCodeId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getVendor() {
                return vendor;
            }

            public void setVendor(String vendor) {
                this.vendor = vendor;
            }

            public String getIssuedToName() {
                return issuedToName;
            }

            public void setIssuedToName(String issuedToName) {
                this.issuedToName = issuedToName;
            }

            public String getGSTChargedName() {
                return GSTChargedName;
            }

            public void setGSTChargedName(String GSTChargedName) {
                this.GSTChargedName = GSTChargedName;
            }

            public String getTaxCodeName() {
                return taxCodeName;
            }

            public void setTaxCodeName(String taxCodeName) {
                this.taxCodeName = taxCodeName;
            }
        }

        /**
         * Surgery details for an expense, covering hospital, surgeon, location, patient and
         * product. Here the hospital, surgeon, state and city ids are ints, so a missing key reads
         * as 0 rather than null, and a fractional value makes Gson fail.
         */
        public static class SurgeryEntity implements Serializable {
            @SerializedName("requestno")
            private int requestno;
            @SerializedName("hospitalname")
            private String hospitalname;
            @SerializedName("hospitalid")
            private int hospitalid;
            @SerializedName("surgeonname")
            private String surgeonname;
            @SerializedName("surgeonid")
            private int surgeonid;
            @SerializedName("hospitalstateid")
            private int hospitalstateid;
            @SerializedName("statename")
            private String statename;
            @SerializedName("hospitalcityid")
            private int hospitalcityid;
            @SerializedName("cityname")
            private String cityname;
            @SerializedName("patientname")
            private String patientname;
            /**
             * An int, so a missing age reads as 0 and cannot be told apart from a stored zero.
             */
            @SerializedName("patientage")
            private int patientage;
            /**
             * A boolean; which value stands for which gender is not defined in this class.
             */
            @SerializedName("patientgender")
            private boolean patientgender;
            @SerializedName("productname")
            private String productname;


            /**
             * Copies 13 arguments in field order. Most ids and names alternate between int and
             * String, so passing a name where an id goes fails to compile. The adjacent ints
             * surgeonid and hospitalstateid, however, can be swapped silently.
             */
            public SurgeryEntity(int requestno, String hospitalname, int hospitalid, String surgeonname, int surgeonid, int hospitalstateid, String statename, int hospitalcityid, String cityname, String patientname, int patientage, boolean patientgender, String productname) {
                this.requestno = requestno;
                this.hospitalname = hospitalname;
                this.hospitalid = hospitalid;
                this.surgeonname = surgeonname;
                this.surgeonid = surgeonid;
                this.hospitalstateid = hospitalstateid;
                this.statename = statename;
                this.hospitalcityid = hospitalcityid;
                this.cityname = cityname;
                this.patientname = patientname;
                this.patientage = patientage;
                this.patientgender = patientgender;
                this.productname = productname;
            }

            public int getRequestno() {
                return requestno;
            }

            public void setRequestno(int requestno) {
                this.requestno = requestno;
            }

            public String getHospitalname() {
                return hospitalname;
            }

            public void setHospitalname(String hospitalname) {
                this.hospitalname = hospitalname;
            }

            public int getHospitalid() {
                return hospitalid;
            }

            public void setHospitalid(int hospitalid) {
                this.hospitalid = hospitalid;
            }

            public String getSurgeonname() {
                return surgeonname;
            }

            public void setSurgeonname(String surgeonname) {
                this.surgeonname = surgeonname;
            }

            public int getSurgeonid() {
                return surgeonid;
            }

            public void setSurgeonid(int surgeonid) {
                this.surgeonid = surgeonid;
            }

            public int getHospitalstateid() {
                return hospitalstateid;
            }

            public void setHospitalstateid(int hospitalstateid) {
                this.hospitalstateid = hospitalstateid;
            }

            /**
             * This statename is separate from the parent Data's statename; setting one does not
             * change the other.
             */
            public String getStatename() {
                return statename;
            }

            public void setStatename(String statename) {
                this.statename = statename;
            }

            public int getHospitalcityid() {
                return hospitalcityid;
            }

            public void setHospitalcityid(int hospitalcityid) {
                this.hospitalcityid = hospitalcityid;
            }

            /**
             * Independent of hospitalcityid: changing the id does not update this name.
             */
            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getPatientname() {
                return patientname;
            }

            public void setPatientname(String patientname) {
                this.patientname = patientname;
            }

            public int getPatientage() {
                return patientage;
            }

            public void setPatientage(int patientage) {
                this.patientage = patientage;
            }

            public boolean isPatientgender() {
                return patientgender;
            }

            public void setPatientgender(boolean patientgender) {
                this.patientgender = patientgender;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }

    }
}
