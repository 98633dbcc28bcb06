package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One foreign expense, read for editing, with its documents.
 */
public class GetForeignExpenseDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public ArrayList<Data> arr_data;

    @SerializedName("document")
    public ArrayList<Document> arr_doc;

    public GetForeignExpenseDataEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("foreignexpenseid")
        public String foreignexpenseid;

        @SerializedName("foreigntourid")
        public String foreigntourid;

        @SerializedName("tourname")
        public String tourname;

        @SerializedName("date")
        public String date;

        @SerializedName("personid")
        public String personid;

        @SerializedName("personname")
        public String personname;

        @SerializedName("countryid")
        public String countryid;

        @SerializedName("countryname")
        public String countryname;

        @SerializedName("stateid")
        public String stateid;

        @SerializedName("statename")
        public String statename;

        @SerializedName("cityid")
        public String cityid;

        @SerializedName("cityname")
        public String cityname;

        @SerializedName("areaid")
        public String areaid;

        @SerializedName("areaname")
        public String areaname;

        @SerializedName("foreignexpensetypeid")
        public String foreignexpensetypeid;

        @SerializedName("foreignexpensetypename")
        public String foreignexpensetypename;

        @SerializedName("foreignexpensesubtypeid")
        public String foreignexpensesubtypeid;

        @SerializedName("foreignexpensesubtypename")
        public String foreignexpensesubtypename;

        @SerializedName("paymentmodeid")
        public String paymentmodeid;

        @SerializedName("paymentmodename")
        public String paymentmodename;

        @SerializedName("currencytypeid")
        public String currencytypeid;

        @SerializedName("currencytypename")
        public String currencytypename;

        @SerializedName("amount")
        public String amount;

        @SerializedName("remarks")
        public String remarks;

        @SerializedName("fromlocation")
        public String fromlocation;

        @SerializedName("tolocation")
        public String tolocation;

        @SerializedName("forexcardnumber")
        public String forexcardnumber;

        @SerializedName("ispersonalexpense")
        public boolean ispersonalexpense;

        @SerializedName("conversioncurrencytypeid")
        public String conversioncurrencytypeid;

        @SerializedName("conversioncurrencytypename")
        public String conversioncurrencytypename;

        @SerializedName("conversioncharges")
        public String conversioncharges;

        @SerializedName("refno")
        public String refno;

        @SerializedName("processingcurrencytypeid")
        public String processingcurrencytypeid;

        @SerializedName("processingcurrencytypename")
        public String processingcurrencytypename;

        @SerializedName("processingcharges")
        public String processingcharges;

        public Data() {
        }

        public Data(String foreignexpenseid, String foreigntourid, String tourname, String date, String personid, String personname, String countryid, String countryname, String stateid, String statename, String cityid, String cityname, String areaid, String areaname, String foreignexpensetypeid, String foreignexpensetypename, String foreignexpensesubtypeid, String foreignexpensesubtypename, String paymentmodeid, String paymentmodename, String currencytypeid, String currencytypename, String amount, String remarks, String fromlocation, String tolocation, String forexcardnumber, boolean ispersonalexpense, String conversioncurrencytypeid, String conversioncurrencytypename, String conversioncharges, String refno, String processingcurrencytypeid, String processingcurrencytypename, String processingcharges) {
            this.foreignexpenseid = foreignexpenseid;
            this.foreigntourid = foreigntourid;
            this.tourname = tourname;
            this.date = date;
            this.personid = personid;
            this.personname = personname;
            this.countryid = countryid;
            this.countryname = countryname;
            this.stateid = stateid;
            this.statename = statename;
            this.cityid = cityid;
            this.cityname = cityname;
            this.areaid = areaid;
            this.areaname = areaname;
            this.foreignexpensetypeid = foreignexpensetypeid;
            this.foreignexpensetypename = foreignexpensetypename;
            this.foreignexpensesubtypeid = foreignexpensesubtypeid;
            this.foreignexpensesubtypename = foreignexpensesubtypename;
            this.paymentmodeid = paymentmodeid;
            this.paymentmodename = paymentmodename;
            this.currencytypeid = currencytypeid;
            this.currencytypename = currencytypename;
            this.amount = amount;
            this.remarks = remarks;
            this.fromlocation = fromlocation;
            this.tolocation = tolocation;
            this.forexcardnumber = forexcardnumber;
            this.ispersonalexpense = ispersonalexpense;
            this.conversioncurrencytypeid = conversioncurrencytypeid;
            this.conversioncurrencytypename = conversioncurrencytypename;
            this.conversioncharges = conversioncharges;
            this.refno = refno;
            this.processingcurrencytypeid = processingcurrencytypeid;
            this.processingcurrencytypename = processingcurrencytypename;
            this.processingcharges = processingcharges;
        }

        public String getForeigntourid() {
            return foreigntourid;
        }

        public String getDate() {
            return date;
        }

        public String getCountryid() {
            return countryid;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getStateid() {
            return stateid;
        }

        public String getStatename() {
            return statename;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getCurrencytypeid() {
            return currencytypeid;
        }

        public String getCurrencytypename() {
            return currencytypename;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getConversioncurrencytypeid() {
            return conversioncurrencytypeid;
        }

        public String getConversioncharges() {
            return conversioncharges;
        }

        public String getRefno() {
            return refno;
        }

        public String getProcessingcurrencytypeid() {
            return processingcurrencytypeid;
        }

        public String getProcessingcharges() {
            return processingcharges;
        }
    }

    public static class Document implements Serializable {
        @SerializedName("documentid")
        public String documentid;

        @SerializedName("documentname")
        public String documentname;

        @SerializedName("docpath")
        public String docpath;

        public Document() {
        }

        public Document(String documentid, String documentname, String docpath) {
            this.documentid = documentid;
            this.documentname = documentname;
            this.docpath = docpath;
        }
    }
}
