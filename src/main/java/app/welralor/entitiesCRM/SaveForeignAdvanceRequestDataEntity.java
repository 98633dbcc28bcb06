/*
 * Bundles one advance request header with its list of payment lines, so both go out as a single
 * JSON object with the keys "foreignadvancerequestdata" and "detaildata". No @SerializedName is
 * used, so Gson takes each key from the Java field name, and renaming a field changes the wire
 * format. The header is built as a foreignadvancerequestdata and each line as a detaildata. The
 * two are then handed to the outer constructor or its setters.
 */
package app.welralor.entitiesCRM;

import java.util.ArrayList;

public class SaveForeignAdvanceRequestDataEntity {
    /**
     * The field shares its name with its nested type. Java still reads the declaration's first
     * word as the type, and the field name also serves as the JSON key.
     */
    public foreignadvancerequestdata foreignadvancerequestdata;
    /**
     * Left null until set. With Gson's default settings a null list is omitted from the output,
     * while an empty list is written as [].
     */
    public ArrayList<detaildata> detaildata;

    public foreignadvancerequestdata getForeignadvancerequestdata() {
        return foreignadvancerequestdata;
    }

    public void setForeignadvancerequestdata(foreignadvancerequestdata foreignadvancerequestdata) {
        this.foreignadvancerequestdata = foreignadvancerequestdata;
    }

    /**
     * The accessor names say Arr_detaildata, but they read and write the detaildata field, and
     * that field's name is what sets the JSON key.
     */
    public ArrayList<detaildata> getArr_detaildata() {
        return detaildata;
    }

    public void setArr_detaildata(ArrayList<detaildata> detaildata) {
        this.detaildata = detaildata;
    }

    public SaveForeignAdvanceRequestDataEntity() {
    }

    public SaveForeignAdvanceRequestDataEntity(foreignadvancerequestdata foreignadvancerequestdata, ArrayList<detaildata> detaildata) {
        this.foreignadvancerequestdata = foreignadvancerequestdata;
        this.detaildata = detaildata;
    }


    /**
     * One payment line, made of a payment mode, a currency type and an amount, plus a forex card
     * number and the line's own id. The fields are private, but Gson still reads them by
     * reflection.
     */
    public static class detaildata{

        private String foreignadvancerequestdetailid;
        private String paymentmodeid;
        private String forexcardnumber;
        private String currencytypeid;
        /**
         * The amount is text, so Gson writes it as a JSON string. For example, "250.00" stays
         * "250.00", with no numeric formatting or rounding.
         */
        private String amount;

        public detaildata() {
        }

        public detaildata(String foreignadvancerequestdetailid, String paymentmodeid, String forexcardnumber, String currencytypeid, String amount) {
            this.foreignadvancerequestdetailid = foreignadvancerequestdetailid;
            this.paymentmodeid = paymentmodeid;
            this.forexcardnumber = forexcardnumber;
            this.currencytypeid = currencytypeid;
            this.amount = amount;
        }

        public String getForeignadvancerequestdetailid() {
            return foreignadvancerequestdetailid;
        }

        public void setForeignadvancerequestdetailid(String foreignadvancerequestdetailid) {
            this.foreignadvancerequestdetailid = foreignadvancerequestdetailid;
        }

        public String getPaymentmodeid() {
            return paymentmodeid;
        }

        public void setPaymentmodeid(String paymentmodeid) {
            this.paymentmodeid = paymentmodeid;
        }

        public String getForexcardnumber() {
            return forexcardnumber;
        }

        public void setForexcardnumber(String forexcardnumber) {
            this.forexcardnumber = forexcardnumber;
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

    }

    /**
     * Header of the request, tying it to a tour and a person. Its dates are held as plain strings
     * in whatever format the caller sets.
     */
    public static class foreignadvancerequestdata{

        private String foreignadvancerequestid;
        private String foreigntourid;
        private String personid;
        private String requestdate;
        private String remarks;
        private String typeid;
        private String paymentrequireddate;

        public foreignadvancerequestdata() {
        }

        public foreignadvancerequestdata(String foreignadvancerequestid, String foreigntourid, String personid, String requestdate, String remarks, String typeid, String paymentrequireddate) {
            this.foreignadvancerequestid = foreignadvancerequestid;
            this.foreigntourid = foreigntourid;
            this.personid = personid;
            this.requestdate = requestdate;
            this.remarks = remarks;
            this.typeid = typeid;
            this.paymentrequireddate = paymentrequireddate;
        }

        public String getForeignadvancerequestid() {
            return foreignadvancerequestid;
        }

        public void setForeignadvancerequestid(String foreignadvancerequestid) {
            this.foreignadvancerequestid = foreignadvancerequestid;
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

        public String getRequestdate() {
            return requestdate;
        }

        public void setRequestdate(String requestdate) {
            this.requestdate = requestdate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getPaymentrequireddate() {
            return paymentrequireddate;
        }

        public void setPaymentrequireddate(String paymentrequireddate) {
            this.paymentrequireddate = paymentrequireddate;
        }

    }

}
