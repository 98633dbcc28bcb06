package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One foreign exchange entry, read for editing, with its documents.
 */
public class GetForeignExchangeDataEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private ArrayList<Data> arr_data;
    @SerializedName("document")
    public ArrayList<GetForeignExpenseDataEntity.Document> arr_doc;

    public GetForeignExchangeDataEntity() {
    }

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        @SerializedName("foreignexchangeid")
        private String foreignexchangeid;

        @SerializedName("foreigntourid")
        private String foreigntourid;

        @SerializedName("date")
        private String date;

        @SerializedName("countryid")
        private String countryid;

        @SerializedName("countryname")
        private String countryname;

        @SerializedName("stateid")
        private String stateid;

        @SerializedName("statename")
        private String statename;

        @SerializedName("cityid")
        private String cityid;

        @SerializedName("cityname")
        private String cityname;

        @SerializedName("areaid")
        private String areaid;

        @SerializedName("areaname")
        private String areaname;

        @SerializedName("transactiontypeid")
        private String transactiontypeid;

        @SerializedName("transactiontype")
        private String transactiontype;

        @SerializedName("sourcepaymentmodeid")
        private String sourcepaymentmodeid;

        @SerializedName("sourcepaymentmode")
        private String sourcepaymentmode;

        @SerializedName("sourcecurrencytypeid")
        private String sourcecurrencytypeid;

        @SerializedName("sourcecurrencytype")
        private String sourcecurrencytype;

        @SerializedName("sourceforexcardnumber")
        private String sourceforexcardnumber;

        @SerializedName("sourceamount")
        private String sourceamount;

        @SerializedName("targetpaymentmodeid")
        private String targetpaymentmodeid;

        @SerializedName("targetpaymentmode")
        private String targetpaymentmode;

        @SerializedName("targetcurrencytypeid")
        private String targetcurrencytypeid;

        @SerializedName("targetcurrencytype")
        private String targetcurrencytype;

        @SerializedName("targetforexcardnumber")
        private String targetforexcardnumber;

        @SerializedName("targetamount")
        private String targetamount;

        @SerializedName("rate")
        private String rate;

        @SerializedName("conversioncurrencytypeid")
        private String conversioncurrencytypeid;

        @SerializedName("conversioncurrencytype")
        private String conversioncurrencytype;

        @SerializedName("conversioncharges")
        private String conversioncharges;

        @SerializedName("processingcurrencytypeid")
        private String processingcurrencytypeid;

        @SerializedName("processingcurrencytype")
        private String processingcurrencytype;

        @SerializedName("processingcharges")
        private String processingcharges;

        @SerializedName("domesticcurrencytypeid")
        private String domesticcurrencytypeid;

        @SerializedName("domesticcurrencytype")
        private String domesticcurrencytype;

        @SerializedName("domesticcharges")
        private String domesticcharges;

        @SerializedName("refno")
        private String refno;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("documentdescription")
        private String documentdescription;

        public Data() {
        }

        public String getForeignexchangeid() {
            return foreignexchangeid;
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

        public String getTransactiontypeid() {
            return transactiontypeid;
        }

        public String getTransactiontype() {
            return transactiontype;
        }

        public String getSourcepaymentmodeid() {
            return sourcepaymentmodeid;
        }

        public String getSourcepaymentmode() {
            return sourcepaymentmode;
        }

        public String getSourcecurrencytypeid() {
            return sourcecurrencytypeid;
        }

        public String getSourcecurrencytype() {
            return sourcecurrencytype;
        }

        public String getSourceforexcardnumber() {
            return sourceforexcardnumber;
        }

        public String getSourceamount() {
            return sourceamount;
        }

        public String getTargetpaymentmodeid() {
            return targetpaymentmodeid;
        }

        public String getTargetpaymentmode() {
            return targetpaymentmode;
        }

        public String getTargetcurrencytypeid() {
            return targetcurrencytypeid;
        }

        public String getTargetcurrencytype() {
            return targetcurrencytype;
        }

        public String getTargetforexcardnumber() {
            return targetforexcardnumber;
        }

        public String getTargetamount() {
            return targetamount;
        }

        public String getRate() {
            return rate;
        }

        public String getConversioncurrencytypeid() {
            return conversioncurrencytypeid;
        }

        public String getConversioncurrencytype() {
            return conversioncurrencytype;
        }

        public String getConversioncharges() {
            return conversioncharges;
        }

        public String getProcessingcurrencytypeid() {
            return processingcurrencytypeid;
        }

        public String getProcessingcurrencytype() {
            return processingcurrencytype;
        }

        public String getProcessingcharges() {
            return processingcharges;
        }

        public String getDomesticcurrencytypeid() {
            return domesticcurrencytypeid;
        }

        public String getDomesticcurrencytype() {
            return domesticcurrencytype;
        }

        public String getDomesticcharges() {
            return domesticcharges;
        }

        public String getRefno() {
            return refno;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getDocumentdescription() {
            return documentdescription;
        }
    }
}
