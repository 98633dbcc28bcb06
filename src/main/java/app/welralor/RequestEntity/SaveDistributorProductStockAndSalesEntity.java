/*
 * Packages one product's stock and sales report for a distributor: identifying ids and a reported
 * date, plus a list of StockData entries that each hold a parameter's id, name, value and formula
 * as text. Gson @SerializedName pins every JSON key. Both classes implement Serializable, so the
 * whole object with its ArrayList can also go through Java serialization. Nothing here evaluates
 * formula or checks required; both are only carried.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveDistributorProductStockAndSalesEntity implements Serializable {


    public static class StockData implements Serializable{
        @SerializedName("paramid")
        private String paramid;
        @SerializedName("paramname")
        private String paramname;
        /**
         * paramvalue is a String even for numeric quantities, so a value such as 12.5 is carried
         * as "12.5"; no parsing is done in this class.
         */
        @SerializedName("paramvalue")
        private String paramvalue;
        @SerializedName("formula")
        private String formula;
        @SerializedName("required")
        private boolean required;

        /**
         * Leaves required at false, so entries built this way serialize with "required":false.
         */
        public StockData(String paramid, String paramname, String paramvalue, String formula) {
            this.paramid = paramid;
            this.paramname = paramname;
            this.paramvalue = paramvalue;
            this.formula = formula;
        }

        /**
         * Use this form when an entry must be marked required; the four-argument form can only set
         * it through setRequired afterwards.
         */
        public StockData(String paramid, String paramname, String paramvalue, String formula, boolean required) {
            this.paramid = paramid;
            this.paramname = paramname;
            this.paramvalue = paramvalue;
            this.formula = formula;
            this.required = required;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public String getParamid() {
            return paramid;
        }

        public void setParamid(String paramid) {
            this.paramid = paramid;
        }

        public String getParamname() {
            return paramname;
        }

        public void setParamname(String paramname) {
            this.paramname = paramname;
        }

        public String getParamvalue() {
            return paramvalue;
        }

        public void setParamvalue(String paramvalue) {
            this.paramvalue = paramvalue;
        }

        public String getFormula() {
            return formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }
    }
    @SerializedName("stocktakenid")
    private String stocktakenid;
    @SerializedName("customerproductstockid")
    private String customerproductstockid;
    @SerializedName("distributorid")
    private String distributorid;
    @SerializedName("personid")
    private String personid;
    /**
     * Unlike the other lowercase keys, this one is camelCase, "reportedDate", and keys are
     * case-sensitive.
     */
    @SerializedName("reportedDate")
    private String reportedDate;
    @SerializedName("companyid")
    private String companyid;
    @SerializedName("productid")
    private String productid;
    /**
     * The field is public and named stockData, but its JSON key is "stockdata". Code may read it
     * directly or through getStockData, and both see the same list reference.
     */
    @SerializedName("stockdata")
    public ArrayList<StockData> stockData;

    /**
     * Only stockData is not a String; the seven Strings come first in declaration order, so
     * passing them in the wrong order still compiles.
     */
    public SaveDistributorProductStockAndSalesEntity(String stocktakenid, String customerproductstockid, String distributorid, String personid, String reportedDate, String companyid, String productid, ArrayList<StockData> stockData) {
        this.stocktakenid = stocktakenid;
        this.customerproductstockid = customerproductstockid;
        this.distributorid = distributorid;
        this.personid = personid;
        this.reportedDate = reportedDate;
        this.companyid = companyid;
        this.productid = productid;
        this.stockData = stockData;
    }

    public String getStocktakenid() {
        return stocktakenid;
    }

    public void setStocktakenid(String stocktakenid) {
        this.stocktakenid = stocktakenid;
    }

    public String getCustomerproductstockid() {
        return customerproductstockid;
    }

    public void setCustomerproductstockid(String customerproductstockid) {
        this.customerproductstockid = customerproductstockid;
    }

    public String getDistributorid() {
        return distributorid;
    }

    public void setDistributorid(String distributorid) {
        this.distributorid = distributorid;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getReportedDate() {
        return reportedDate;
    }

    public void setReportedDate(String reportedDate) {
        this.reportedDate = reportedDate;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public ArrayList<StockData> getStockData() {
        return stockData;
    }

    /**
     * Replaces the list reference without copying it, so later changes to the passed list show up
     * in this entity.
     */
    public void setStockData(ArrayList<StockData> stockData) {
        this.stockData = stockData;
    }
}
