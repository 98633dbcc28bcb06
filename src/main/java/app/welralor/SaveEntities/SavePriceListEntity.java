package app.welralor.SaveEntities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.welralor.entities.TaskModuleCategoryFilterEntity;

/**
 * Request for one page of the price list, with the search text and the filter values chosen.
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

    @SerializedName("filter")
    private ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values;

    public SavePriceListEntity(int pagenumber, int length, String companyid, String userid, String formobile, Search search, ArrayList<TaskModuleCategoryFilterEntity.Data.SelectedValues> selected_category_values) {
        this.pagenumber = pagenumber;
        this.length = length;
        this.companyid = companyid;
        this.userid = userid;
        this.formobile = formobile;
        this.search = search;
        this.selected_category_values = selected_category_values;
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
