/*
 * Builds the request body for a paged customer-wise history query. It carries company, customer,
 * product and person ids, a date range, page number and length, a mobile flag, and a nested search
 * with value and regex. Fields are set once in the constructor and have no getters or setters, so
 * the values leave only through reflection-based serialization under the @SerializedName keys.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerWiseHistoryDataEntity extends app.welralor.entitiesCRM.BaseEntity {

    @SerializedName("companyid")
    private String companyid;
    @SerializedName("startdate")
    private String startdate;
    @SerializedName("customerid")
    private String customerid;
    @SerializedName("productid")
    private String productid;
    /**
     * pagenumber is an int while length and formobile are strings, so pagenumber serializes as a
     * JSON number and the other two as JSON strings.
     */
    @SerializedName("pagenumber")
    private int pagenumber;
    @SerializedName("search")
    private Search search;
    @SerializedName("personid")
    private String personid;
    @SerializedName("length")
    private String length;
    @SerializedName("formobile")
    private String formobile;
    @SerializedName("enddate")
    private String enddate;

    public CustomerWiseHistoryDataEntity(String companyid, String startdate, String customerid, String productid, int pagenumber, Search search, String personid, String length, String formobile, String enddate) {
        this.companyid = companyid;
        this.startdate = startdate;
        this.customerid = customerid;
        this.productid = productid;
        this.pagenumber = pagenumber;
        this.search = search;
        this.personid = personid;
        this.length = length;
        this.formobile = formobile;
        this.enddate = enddate;
    }

    public static class Search implements Serializable {
        @SerializedName("value")
        private String value;
        @SerializedName("regex")
        private String regex;

        public Search(String value, String regex) {
            this.value = value;
            this.regex = regex;
        }
    }
}
