/*
 * Carries the paging, filter and search values of a request, which Gson writes as JSON. Every
 * value, numbers included, is a string, and search goes out as a nested object.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdeaDashboardRequestEntity implements Serializable{

    /**
     * start and length are strings, so they are written as JSON strings such as "0" and "10", not
     * as numbers.
     */
    @SerializedName("start")
    private String start;
    @SerializedName("length")
    private String length;
    @SerializedName("companyid")
    private String companyid;
    /**
     * Key casing is mixed (companyid but personId and referenceId); each key is written exactly as
     * its annotation spells it.
     */
    @SerializedName("personId")
    private String personId;
    @SerializedName("referenceId")
    private String referenceId;
    @SerializedName("search")
    private Search search;
    @SerializedName("ideaTypeId")
    private String ideaTypeId;
    @SerializedName("statusId")
    private String statusId;
    @SerializedName("flag")
    private String flag;
    @SerializedName("forMobile")
    private String forMobile;

    /**
     * The only way to set values, since there are no setters or getters. With Gson's default
     * settings, a null argument leaves its key out of the JSON.
     */
    public IdeaDashboardRequestEntity(String start, String length, String companyid, String personId, String referenceId, Search search, String ideaTypeId, String statusId, String flag, String forMobile) {
        this.start = start;
        this.length = length;
        this.companyid = companyid;
        this.personId = personId;
        this.referenceId = referenceId;
        this.search = search;
        this.ideaTypeId = ideaTypeId;
        this.statusId = statusId;
        this.flag = flag;
        this.forMobile = forMobile;
    }


   /**
    * For example, new Search("abc") is written as "search":{"value":"abc"}.
    */
   public static class Search implements Serializable
   {
        @SerializedName("value")
        private String value;

       public Search(String value) {
           this.value = value;
       }
   }
}
