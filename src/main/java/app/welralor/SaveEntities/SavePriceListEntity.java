package app.welralor.SaveEntities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request for one page of the price list, with the search text.
 */
public class SavePriceListEntity implements Serializable {
    @SerializedName("pagenumber")
    private int pagenumber;

    @SerializedName("length")
    private int length;

    @SerializedName("companyid")
    private String companyid;

    @SerializedName("userid")
    private String userid;

    @SerializedName("formobile")
    private String formobile;

    @SerializedName("search")
    private Search search;

    public SavePriceListEntity(int pagenumber, int length, String companyid, String userid, String formobile, Search search) {
        this.pagenumber = pagenumber;
        this.length = length;
        this.companyid = companyid;
        this.userid = userid;
        this.formobile = formobile;
        this.search = search;
    }

    public static class Search implements Serializable {
        @SerializedName("value")
        private String value;

        @SerializedName("regex")
        private boolean regex;

        public Search(String value, boolean regex) {
            this.value = value;
            this.regex = regex;
        }
    }
}
