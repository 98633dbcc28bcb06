/*
 * Maps a response whose "data" key is a single object, not an array. That object holds person,
 * company, bank and client details, invoice and quotation numbers, and a list of
 * terms-and-conditions text lines. Gson fills each field from the key in its annotation; for one
 * field that key differs from the field name. Apart from Data, the only state is the error flag
 * and details that the three-argument constructor hands to BaseEntity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPriceListCompanyDetailEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    private Data data;


    public GetPriceListCompanyDetailEntity(Data data) {
        this.data = data;
    }

    public GetPriceListCompanyDetailEntity(boolean error, errordata objerrordata, Data data) {
        super(error, objerrordata);
        this.data = data;
    }



    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built with new and no outer instance.
     */
    public static class Data implements Serializable {

        /**
         * One of only two int fields, the other being companyid. A missing key leaves an int at 0,
         * while a missing String field stays null.
         */
        @SerializedName("personid")
        private int personid;


        @SerializedName("personname")
        private String personname;

        /**
         * Stored exactly as the server sends it; nothing here decodes or checks it.
         */
        @SerializedName("personsignature")
        private String personsignature;

        @SerializedName("companyid")
        private int companyid;

        @SerializedName("companyname")
        private String companyname;


        @SerializedName("companynumber")
        private String companynumber;

        @SerializedName("companyemail")
        private String companyemail;


        /**
         * The Java name differs from the JSON key "address". Gson matches on the annotation
         * string, so the field can be renamed safely, but changing the string stops the value from
         * being read.
         */
        @SerializedName("address")
        private String companyaddress;

        /**
         * Gson fills this only from the key written exactly as in the annotation. The same holds
         * for quotataionno and clientadress below, so these strings must be left as they are.
         */
        @SerializedName("companyloogo")
        private String companyloogo;

        @SerializedName("companygstno")
        private String companygstno;

        @SerializedName("companypanno")
        private String companypanno;


        /**
         * Invoice and quotation numbers are kept as text, so any leading zeros or prefixes the
         * server sends are preserved.
         */
        @SerializedName("invoiceno")
        private String invoiceno;


        @SerializedName("quotataionno")
        private String quotataionno;

        /**
         * The three bank fields are separate strings; nothing here requires them to be present
         * together.
         */
        @SerializedName("bankname")
        private String bankname;

        @SerializedName("bankaccountnumber")
        private String bankaccountnumber;


        @SerializedName("bankifsccode")
        private String bankifsccode;

        @SerializedName("clientname")
        private String clientname;

        @SerializedName("clientadress")
        private String clientadress;


        @SerializedName("clientnumber")
        private String clientnumber;

        @SerializedName("clientgstno")
        private String clientgstno;

        @SerializedName("clientpanno")
        private String clientpanno;


        /**
         * Each entry is one line of text. The list is null when the key is absent, and it is
         * stored and returned by reference.
         */
        @SerializedName("termsconditiondata")
        private ArrayList<String> termsconditiondata;


        /**
         * Takes all twenty-two fields in declaration order. Nineteen of them are strings, so two
         * swapped arguments compile and surface only as text in the wrong place.
         */
        public Data(int personid, String personname, String personsignature, int companyid, String companyname, String companynumber, String companyemail, String companyaddress, String companyloogo, String companygstno, String companypanno, String invoiceno, String quotataionno, String bankname, String bankaccountnumber, String bankifsccode, String clientname, String clientadress, String clientnumber, String clientgstno, String clientpanno, ArrayList<String> termsconditiondata) {
            this.personid = personid;
            this.personname = personname;
            this.personsignature = personsignature;
            this.companyid = companyid;
            this.companyname = companyname;
            this.companynumber = companynumber;
            this.companyemail = companyemail;
            this.companyaddress = companyaddress;
            this.companyloogo = companyloogo;
            this.companygstno = companygstno;
            this.companypanno = companypanno;
            this.invoiceno = invoiceno;
            this.quotataionno = quotataionno;
            this.bankname = bankname;
            this.bankaccountnumber = bankaccountnumber;
            this.bankifsccode = bankifsccode;
            this.clientname = clientname;
            this.clientadress = clientadress;
            this.clientnumber = clientnumber;
            this.clientgstno = clientgstno;
            this.clientpanno = clientpanno;
            this.termsconditiondata = termsconditiondata;
        }


        public int getPersonid() {
            return personid;
        }

        public void setPersonid(int personid) {
            this.personid = personid;
        }

        public String getPersonname() {
            return personname;
        }

        public void setPersonname(String personname) {
            this.personname = personname;
        }

        public String getPersonsignature() {
            return personsignature;
        }

        public void setPersonsignature(String personsignature) {
            this.personsignature = personsignature;
        }

        public int getCompanyid() {
            return companyid;
        }

        public void setCompanyid(int companyid) {
            this.companyid = companyid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCompanynumber() {
            return companynumber;
        }

        public void setCompanynumber(String companynumber) {
            this.companynumber = companynumber;
        }

        public String getCompanyemail() {
            return companyemail;
        }

        public void setCompanyemail(String companyemail) {
            this.companyemail = companyemail;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        /**
         * Sets the field that Gson reads from the "address" key.
         */
        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getCompanyloogo() {
            return companyloogo;
        }

        public void setCompanyloogo(String companyloogo) {
            this.companyloogo = companyloogo;
        }

        public String getCompanygstno() {
            return companygstno;
        }

        public void setCompanygstno(String companygstno) {
            this.companygstno = companygstno;
        }

        public String getCompanypanno() {
            return companypanno;
        }

        public void setCompanypanno(String companypanno) {
            this.companypanno = companypanno;
        }

        public String getInvoiceno() {
            return invoiceno;
        }

        public void setInvoiceno(String invoiceno) {
            this.invoiceno = invoiceno;
        }

        public String getQuotataionno() {
            return quotataionno;
        }

        public void setQuotataionno(String quotataionno) {
            this.quotataionno = quotataionno;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankaccountnumber() {
            return bankaccountnumber;
        }

        public void setBankaccountnumber(String bankaccountnumber) {
            this.bankaccountnumber = bankaccountnumber;
        }

        public String getBankifsccode() {
            return bankifsccode;
        }

        public void setBankifsccode(String bankifsccode) {
            this.bankifsccode = bankifsccode;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getClientadress() {
            return clientadress;
        }

        public void setClientadress(String clientadress) {
            this.clientadress = clientadress;
        }

        public String getClientnumber() {
            return clientnumber;
        }

        public void setClientnumber(String clientnumber) {
            this.clientnumber = clientnumber;
        }

        public String getClientgstno() {
            return clientgstno;
        }

        public void setClientgstno(String clientgstno) {
            this.clientgstno = clientgstno;
        }

        public String getClientpanno() {
            return clientpanno;
        }

        public void setClientpanno(String clientpanno) {
            this.clientpanno = clientpanno;
        }

        /**
         * Returns the stored list itself, so a caller that edits it also edits this object.
         */
        public ArrayList<String> getTermsconditiondata() {
            return termsconditiondata;
        }

        public void setTermsconditiondata(ArrayList<String> termsconditiondata) {
            this.termsconditiondata = termsconditiondata;
        }
    }
}
