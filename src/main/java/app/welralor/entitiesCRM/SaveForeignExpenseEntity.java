/*
 * Models the request body for saving one foreign expense as a Gson-mapped pair: a document list
 * string and a nested ForeignExpenseData record. Each field carries a @SerializedName key, so the
 * JSON keys stay fixed even if a Java field is renamed. Gson reads and writes the fields directly
 * by reflection, and the getters and setters serve Java callers only. Both classes implement
 * Serializable, so an instance can also go through Java object serialization as a whole. Nothing
 * here validates, converts or defaults a value; values go out exactly as they were set.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding
 * or renaming a field here stops older serialized instances from being read back.
 */
public class SaveForeignExpenseEntity implements Serializable {

    /**
     * This is a single JSON string, not an array. Whatever list the caller has must already be
     * encoded into this text, because nothing here splits or joins it.
     */
    @SerializedName("documentlist")
    public String documentlist;
    @SerializedName("foreignexpensedata")
    public ForeignExpenseData foreignexpensedata;

    public String getDocumentlist() {
        return documentlist;
    }

    public void setDocumentlist(String documentlist) {
        this.documentlist = documentlist;
    }

    public ForeignExpenseData getForeignexpensedata() {
        return foreignexpensedata;
    }

    public void setForeignexpensedata(ForeignExpenseData foreignexpensedata) {
        this.foreignexpensedata = foreignexpensedata;
    }

    /**
     * Lets Gson and Java code create an empty instance and fill it through the setters; both
     * fields start null.
     */
    public SaveForeignExpenseEntity() {
    }

    /**
     * Stores the given references as they are, so later changes to the passed ForeignExpenseData
     * object also show up in this entity.
     */
    public SaveForeignExpenseEntity(String documentlist, ForeignExpenseData foreignexpensedata) {
        this.documentlist = documentlist;
        this.foreignexpensedata = foreignexpensedata;

    }

    /**
     * Being static, Gson can build it on its own without an enclosing SaveForeignExpenseEntity
     * instance. It is written as the object under the foreignexpensedata key.
     */
    public static class ForeignExpenseData implements Serializable {

        /**
         * All ids, the date and the money amounts below are kept as strings, so the JSON carries
         * them as text values. For example, an amount of 125.50 goes out as "125.50", not as a
         * number. Any formatting or parsing happens outside this class.
         */
        @SerializedName("foreignexpenseid")
        public String foreignexpenseid;
        @SerializedName("foreigntourid")
        public String foreigntourid;
        @SerializedName("personid")
        public String personid;
        @SerializedName("cityid")
        public String cityid;
        @SerializedName("areaid")
        public String areaid;
        @SerializedName("date")
        public String date;
        @SerializedName("paymentmodeid")
        public String paymentmodeid;
        @SerializedName("currencytypeid")
        public String currencytypeid;
        @SerializedName("amount")
        public String amount;
        @SerializedName("foreignexpensetypeid")
        public String foreignexpensetypeid;
        @SerializedName("foreignexpensesubtypeid")
        public String foreignexpensesubtypeid;
        @SerializedName("remarks")
        public String remarks;
        @SerializedName("fromlocation")
        public String fromlocation;
        @SerializedName("tolocation")
        public String tolocation;
        @SerializedName("forexcardnumber")
        public String forexcardnumber;
        /**
         * This is the only primitive field. It can't be null and defaults to false, so Gson always
         * writes it even when it was never set.
         */
        @SerializedName("ispersonalexpense")
        public boolean ispersonalexpense;

        /**
         * The conversion, refno and processing fields below are filled only by the 21-argument
         * constructor or their setters. The shorter constructor leaves them null, and a default
         * Gson instance then omits their keys from the JSON.
         */
        @SerializedName("conversioncurrencytypeid")
        public String conversioncurrencytypeid;
        @SerializedName("conversioncharges")
        public String conversioncharges;
        @SerializedName("refno")
        public String refno;
        @SerializedName("processingcurrencytypeid")
        public String processingcurrencytypeid;
        @SerializedName("processingcharges")
        public String processingcharges;

        public String getForeignexpenseid() {
            return foreignexpenseid;
        }

        public void setForeignexpenseid(String foreignexpenseid) {
            this.foreignexpenseid = foreignexpenseid;
        }

        public String getForeigntourid() {
            return foreigntourid;
        }

        public void setForeigntourid(String foreigntourid) {
            this.foreigntourid = foreigntourid;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPaymentmodeid() {
            return paymentmodeid;
        }

        public void setPaymentmodeid(String paymentmodeid) {
            this.paymentmodeid = paymentmodeid;
        }

        public String getCurrencytypeid() {
            return currencytypeid;
        }

        public void setCurrencytypeid(String currencytypeid) {
            this.currencytypeid = currencytypeid;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getForeignexpensetypeid() {
            return foreignexpensetypeid;
        }

        public void setForeignexpensetypeid(String foreignexpensetypeid) {
            this.foreignexpensetypeid = foreignexpensetypeid;
        }

        public String getForeignexpensesubtypeid() {
            return foreignexpensesubtypeid;
        }

        public void setForeignexpensesubtypeid(String foreignexpensesubtypeid) {
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public String getForexcardnumber() {
            return forexcardnumber;
        }

        public void setForexcardnumber(String forexcardnumber) {
            this.forexcardnumber = forexcardnumber;
        }

        public boolean isIspersonalexpense() {
            return ispersonalexpense;
        }

        public void setIspersonalexpense(boolean ispersonalexpense) {
            this.ispersonalexpense = ispersonalexpense;
        }

        public String getConversioncurrencytypeid() {
            return conversioncurrencytypeid;
        }

        public void setConversioncurrencytypeid(String conversioncurrencytypeid) {
            this.conversioncurrencytypeid = conversioncurrencytypeid;
        }

        public String getConversioncharges() {
            return conversioncharges;
        }

        public void setConversioncharges(String conversioncharges) {
            this.conversioncharges = conversioncharges;
        }

        public String getRefno() {
            return refno;
        }

        public void setRefno(String refno) {
            this.refno = refno;
        }

        public String getProcessingcurrencytypeid() {
            return processingcurrencytypeid;
        }

        public void setProcessingcurrencytypeid(String processingcurrencytypeid) {
            this.processingcurrencytypeid = processingcurrencytypeid;
        }

        public String getProcessingcharges() {
            return processingcharges;
        }

        public void setProcessingcharges(String processingcharges) {
            this.processingcharges = processingcharges;
        }

        /**
         * Starts with every String field null and ispersonalexpense false.
         */
        public ForeignExpenseData() {
        }

        /**
         * Sets the first 16 fields in declaration order and leaves the conversion, refno and
         * processing fields null. Every argument except the boolean is a String, so swapping two
         * neighbouring ids still compiles.
         */
        public ForeignExpenseData(String foreignexpenseid, String foreigntourid, String personid, String cityid,
                                  String areaid, String date, String paymentmodeid, String currencytypeid, String amount, String foreignexpensetypeid,
                                  String foreignexpensesubtypeid, String remarks, String fromlocation, String tolocation,
                                  String forexcardnumber, boolean ispersonalexpense) {
            this.foreignexpenseid = foreignexpenseid;
            this.foreigntourid = foreigntourid;
            this.personid = personid;
            this.cityid = cityid;
            this.areaid = areaid;
            this.date = date;
            this.paymentmodeid = paymentmodeid;
            this.currencytypeid = currencytypeid;
            this.amount = amount;
            this.foreignexpensetypeid = foreignexpensetypeid;
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
            this.remarks = remarks;
            this.fromlocation = fromlocation;
            this.tolocation = tolocation;
            this.forexcardnumber = forexcardnumber;
            this.ispersonalexpense = ispersonalexpense;

        }

        /**
         * Takes the same 16 leading arguments in the same order as the shorter form, then the five
         * conversion, reference and processing values.
         */
        public ForeignExpenseData(String foreignexpenseid, String foreigntourid, String personid, String cityid,
                                  String areaid, String date, String paymentmodeid, String currencytypeid, String amount, String foreignexpensetypeid,
                                  String foreignexpensesubtypeid, String remarks, String fromlocation, String tolocation,
                                  String forexcardnumber, boolean ispersonalexpense, String conversioncurrencytypeid,
                                  String conversioncharges, String refno, String processingcurrencytypeid, String processingcharges) {
            this.foreignexpenseid = foreignexpenseid;
            this.foreigntourid = foreigntourid;
            this.personid = personid;
            this.cityid = cityid;
            this.areaid = areaid;
            this.date = date;
            this.paymentmodeid = paymentmodeid;
            this.currencytypeid = currencytypeid;
            this.amount = amount;
            this.foreignexpensetypeid = foreignexpensetypeid;
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
            this.remarks = remarks;
            this.fromlocation = fromlocation;
            this.tolocation = tolocation;
            this.forexcardnumber = forexcardnumber;
            this.ispersonalexpense = ispersonalexpense;

            this.conversioncurrencytypeid = conversioncurrencytypeid;
            this.conversioncharges = conversioncharges;
            this.refno = refno;
            this.processingcurrencytypeid = processingcurrencytypeid;
            this.processingcharges = processingcharges;
        }

    }

}
