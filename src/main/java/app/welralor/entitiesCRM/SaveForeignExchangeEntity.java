/*
 * Wraps one foreign exchange record with a document list and description, so the whole thing
 * serializes to JSON with the keys "documentlist", "documentdescription" and
 * "foreignexchangedata". The inner ForeignExchangeData holds 25 string fields covering a source
 * side, a target side, a rate and several charges, each charge paired with its own currency type
 * id. Callers build the inner object first, through its 25-argument constructor or its setters,
 * and then place it in the outer one. No value is parsed, checked or computed here, so amounts,
 * rates and dates are sent exactly as the strings supplied.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson still writes the private fields through reflection. The annotated names fix the JSON keys
 * however the fields or accessors are renamed.
 */
public class SaveForeignExchangeEntity implements Serializable {

    /**
     * documentlist is a single String rather than a collection, so any list of documents must
     * already be encoded into one text value by the caller.
     */
    @SerializedName("documentlist")
    private String documentlist;

    @SerializedName("documentdescription")
    private String documentdescription;

    /**
     * If this stays null, Gson by default omits the key entirely, so the output carries no
     * exchange data at all rather than an empty object.
     */
    @SerializedName("foreignexchangedata")
    private ForeignExchangeData foreignexchangedata;

    public SaveForeignExchangeEntity() {
    }

    public SaveForeignExchangeEntity(String documentlist, String documentdescription, ForeignExchangeData foreignexchangedata) {
        this.documentlist = documentlist;
        this.documentdescription = documentdescription;
        this.foreignexchangedata = foreignexchangedata;
    }

    public String getDocumentlist() {
        return documentlist;
    }

    public void setDocumentlist(String documentlist) {
        this.documentlist = documentlist;
    }

    public String getDocumentdescription() {
        return documentdescription;
    }

    public void setDocumentdescription(String documentdescription) {
        this.documentdescription = documentdescription;
    }

    public ForeignExchangeData getForeignexchangedata() {
        return foreignexchangedata;
    }

    public void setForeignexchangedata(ForeignExchangeData foreignexchangedata) {
        this.foreignexchangedata = foreignexchangedata;
    }

    /**
     * Nested as static so it can be created without an outer instance. It implements Serializable
     * itself because the outer Serializable object holds a reference to it, and Java serialization
     * fails on a non-null field whose type is not serializable.
     */
    public static class ForeignExchangeData implements Serializable {
        @SerializedName("foreignexchangeid")
        private String foreignexchangeid;

        @SerializedName("foreigntourid")
        private String foreigntourid;

        @SerializedName("personid")
        private String personid;

        @SerializedName("cityid")
        private String cityid;

        @SerializedName("areaid")
        private String areaid;

        /**
         * date is a plain string in whatever format the caller sets, and nothing here parses or
         * checks it.
         */
        @SerializedName("date")
        private String date;

        /**
         * Source and target fields form two parallel groups of payment mode, currency type and
         * amount. Each group is completed by a forex card number declared further down.
         */
        @SerializedName("sourcepaymentmodeid")
        private String sourcepaymentmodeid;

        @SerializedName("sourcecurrencytypeid")
        private String sourcecurrencytypeid;

        @SerializedName("sourceamount")
        private String sourceamount;

        @SerializedName("targetpaymentmodeid")
        private String targetpaymentmodeid;

        @SerializedName("targetcurrencytypeid")
        private String targetcurrencytypeid;

        @SerializedName("targetamount")
        private String targetamount;

        /**
         * rate is kept as text and no code here ties it to the amounts. No setter updates another
         * field, so rate, sourceamount and targetamount each change only when that field itself is
         * set.
         */
        @SerializedName("rate")
        private String rate;

        /**
         * Each charge string has a currency type id declared just before it, for conversion,
         * processing and domestic charges alike. The charges may therefore be in different
         * currencies, and no code here combines them.
         */
        @SerializedName("conversioncurrencytypeid")
        private String conversioncurrencytypeid;

        @SerializedName("conversioncharges")
        private String conversioncharges;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("processingcurrencytypeid")
        private String processingcurrencytypeid;

        @SerializedName("processingcharges")
        private String processingcharges;

        @SerializedName("domesticcurrencytypeid")
        private String domesticcurrencytypeid;

        @SerializedName("domesticcharges")
        private String domesticcharges;

        /**
         * transactiontypeid is passed through as given. Nothing here decides which of the source,
         * target or charge fields a given type needs.
         */
        @SerializedName("transactiontypeid")
        private String transactiontypeid;

        @SerializedName("sourceforexcardnumber")
        private String sourceforexcardnumber;

        @SerializedName("targetforexcardnumber")
        private String targetforexcardnumber;

        @SerializedName("refno")
        private String refno;

        /**
         * Separate from conversioncurrencytypeid, which goes with conversioncharges. Setting
         * either one leaves the other unchanged.
         */
        @SerializedName("rateconversioncurrencytypeid")
        private String rateconversioncurrencytypeid;

        /**
         * Used when filling the record through setters. Every field starts null, and Gson omits
         * nulls by default.
         */
        public ForeignExchangeData() {
        }

        /**
         * All 25 parameters are Strings in declaration order, so the compiler cannot catch a swap.
         * For example, passing targetamount in the sourceamount position sends the target value
         * under "sourceamount". refno and rateconversioncurrencytypeid come last, after the two
         * card numbers.
         */
        public ForeignExchangeData(String foreignexchangeid, String foreigntourid, String personid, String cityid, String areaid, String date, String sourcepaymentmodeid, String sourcecurrencytypeid, String sourceamount, String targetpaymentmodeid, String targetcurrencytypeid, String targetamount, String rate, String conversioncurrencytypeid, String conversioncharges, String remarks, String processingcurrencytypeid, String processingcharges, String domesticcurrencytypeid, String domesticcharges, String transactiontypeid, String sourceforexcardnumber,String targetforexcardnumber, String refno, String rateconversioncurrencytypeid) {
            this.foreignexchangeid = foreignexchangeid;
            this.foreigntourid = foreigntourid;
            this.personid = personid;
            this.cityid = cityid;
            this.areaid = areaid;
            this.date = date;
            this.sourcepaymentmodeid = sourcepaymentmodeid;
            this.sourcecurrencytypeid = sourcecurrencytypeid;
            this.sourceamount = sourceamount;
            this.targetpaymentmodeid = targetpaymentmodeid;
            this.targetcurrencytypeid = targetcurrencytypeid;
            this.targetamount = targetamount;
            this.rate = rate;
            this.conversioncurrencytypeid = conversioncurrencytypeid;
            this.conversioncharges = conversioncharges;
            this.remarks = remarks;
            this.processingcurrencytypeid = processingcurrencytypeid;
            this.processingcharges = processingcharges;
            this.domesticcurrencytypeid = domesticcurrencytypeid;
            this.domesticcharges = domesticcharges;
            this.transactiontypeid = transactiontypeid;
            this.sourceforexcardnumber = sourceforexcardnumber;
            this.targetforexcardnumber = targetforexcardnumber;
            this.refno = refno;
            this.rateconversioncurrencytypeid = rateconversioncurrencytypeid;
        }

        /**
         * Each accessor only reads or writes its own field, with no conversion, trimming or
         * validation.
         */
        public String getForeignexchangeid() {
            return foreignexchangeid;
        }

        public void setForeignexchangeid(String foreignexchangeid) {
            this.foreignexchangeid = foreignexchangeid;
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

        public String getSourcepaymentmodeid() {
            return sourcepaymentmodeid;
        }

        public void setSourcepaymentmodeid(String sourcepaymentmodeid) {
            this.sourcepaymentmodeid = sourcepaymentmodeid;
        }

        public String getSourcecurrencytypeid() {
            return sourcecurrencytypeid;
        }

        public void setSourcecurrencytypeid(String sourcecurrencytypeid) {
            this.sourcecurrencytypeid = sourcecurrencytypeid;
        }

        public String getSourceamount() {
            return sourceamount;
        }

        public void setSourceamount(String sourceamount) {
            this.sourceamount = sourceamount;
        }

        public String getTargetpaymentmodeid() {
            return targetpaymentmodeid;
        }

        public void setTargetpaymentmodeid(String targetpaymentmodeid) {
            this.targetpaymentmodeid = targetpaymentmodeid;
        }

        public String getTargetcurrencytypeid() {
            return targetcurrencytypeid;
        }

        public void setTargetcurrencytypeid(String targetcurrencytypeid) {
            this.targetcurrencytypeid = targetcurrencytypeid;
        }

        public String getTargetamount() {
            return targetamount;
        }

        public void setTargetamount(String targetamount) {
            this.targetamount = targetamount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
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

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public String getDomesticcurrencytypeid() {
            return domesticcurrencytypeid;
        }

        public void setDomesticcurrencytypeid(String domesticcurrencytypeid) {
            this.domesticcurrencytypeid = domesticcurrencytypeid;
        }

        public String getDomesticcharges() {
            return domesticcharges;
        }

        public void setDomesticcharges(String domesticcharges) {
            this.domesticcharges = domesticcharges;
        }

        public String getTransactiontypeid() {
            return transactiontypeid;
        }

        public void setTransactiontypeid(String transactiontypeid) {
            this.transactiontypeid = transactiontypeid;
        }

        public String getSourceforexcardnumber() {
            return sourceforexcardnumber;
        }

        public void setSourceforexcardnumber(String sourceforexcardnumber) {
            this.sourceforexcardnumber = sourceforexcardnumber;
        }

        public String getTargetforexcardnumber() {
            return targetforexcardnumber;
        }

        public void setTargetforexcardnumber(String targetforexcardnumber) {
            this.targetforexcardnumber = targetforexcardnumber;
        }



        /**
         * refno is stored as a string like the rest, and no code here generates or checks it.
         */
        public String getRefno() {
            return refno;
        }

        public void setRefno(String refno) {
            this.refno = refno;
        }

        public String getRateconversioncurrencytypeid() {
            return rateconversioncurrencytypeid;
        }

        public void setRateconversioncurrencytypeid(String rateconversioncurrencytypeid) {
            this.rateconversioncurrencytypeid = rateconversioncurrencytypeid;
        }


    }

}
