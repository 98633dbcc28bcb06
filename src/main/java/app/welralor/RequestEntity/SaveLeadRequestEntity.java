/*
 * Gathers everything needed to save a lead: client details, category, brand, owner, assignee,
 * source, broker, priority, stage, both date fields, and a list of CategoryList entries. Every
 * field is a String except the list, and Gson @SerializedName fixes every JSON key. Each
 * CategoryList entry repeats a category and subcategory pair with names and an estimation,
 * alongside the single categoryid and subcategoryid on the lead itself. The class and CategoryList
 * both implement Serializable, so the object can pass through Java serialization whole.
 */
package app.welralor.RequestEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveLeadRequestEntity implements Serializable {
    @SerializedName("templateid")
    private String templateid;
    @SerializedName("clientid")
    private String clientid;
    @SerializedName("clientname")
    private String clientname;
    /**
     * clientcontactnumber is a String, so leading zeros and a plus sign survive serialization,
     * which an int or long field would lose.
     */
    @SerializedName("clientcontactperson")
    private String clientcontactperson;
    @SerializedName("clientcontactnumber")
    private String clientcontactnumber;
    /**
     * estimatevalue is text, not a number, so "15000" and "15,000" are both accepted here; any
     * parsing or validation is left to whoever reads it.
     */
    @SerializedName("estimatevalue")
    private String estimatevalue;
    @SerializedName("categoryid")
    private String categoryid;
    @SerializedName("brandid")
    private String brandid;
    @SerializedName("leadname")
    private String leadname;
    @SerializedName("ownerid")
    private String ownerid;
    @SerializedName("remark")
    private String remark;
    /**
     * Like every String field, a null leadid is left out of the JSON under Gson's default settings
     * rather than sent as null.
     */
    @SerializedName("leadid")
    private String leadid;
    @SerializedName("personid")
    private String personid;
    @SerializedName("mode")
    private String mode;
    @SerializedName("sourceinquiryid")
    private String sourceinquiryid;
    @SerializedName("sourcereferenceid")
    private String sourcereferenceid;
    @SerializedName("companyid")
    private String companyid;
    /**
     * Both date fields are plain Strings with no format enforced here, so whatever pattern the
     * caller uses is sent unchanged.
     */
    @SerializedName("leadsdate")
    private String leadsdate;
    @SerializedName("leadedate")
    private String leadedate;
    @SerializedName("leadassignee")
    private String leadassignee;
    @SerializedName("priority")
    private String priority;
    @SerializedName("leadstage")
    private String leadstage;
    /**
     * subcategoryid also appears on each CategoryList entry; this one belongs to the lead itself,
     * and the two are set independently.
     */
    @SerializedName("subcategoryid")
    private String subcategoryid;
    @SerializedName("brokerid")
    private String brokerid;
    /**
     * brokervalue is a String like estimatevalue, so amounts arrive as text.
     */
    @SerializedName("brokervalue")
    private String brokervalue;
    @SerializedName("offerno")
    private String offerno;
    /**
     * item and offerno are free text, and nothing here limits their length or content.
     */
    @SerializedName("item")
    private String item;
    @SerializedName("inquirytypeid")
    private String inquirytypeid;
    /**
     * inquirytypeid and leadtypeid are the last scalar fields, matching their place just before
     * categorylist in the constructor.
     */
    @SerializedName("leadtypeid")
    private String leadtypeid;
    /**
     * The field is public and named categorylist, but its JSON key is "leadcategorylist"; only
     * this annotation keeps the wire format if the field is renamed.
     */
    @SerializedName("leadcategorylist")
    public ArrayList<CategoryList> categorylist;

    /**
     * Takes thirty positional parameters, twenty-nine of them Strings, so swapping two adjacent
     * ones such as clientcontactperson and clientcontactnumber compiles silently. Only
     * categorylist, the last one, has a type that differs from the rest.
     */
    public SaveLeadRequestEntity(String templateid, String clientid, String clientname, String clientcontactperson, String clientcontactnumber, String estimatevalue, String categoryid, String brandid, String leadname, String ownerid, String remark, String leadid, String personid, String mode, String sourceinquiryid, String sourcereferenceid, String companyid, String leadsdate, String leadedate, String leadassignee, String priority, String leadstage, String subcategoryid, String brokerid, String brokervalue, String offerno, String item, String inquirytypeid, String leadtypeid, ArrayList<CategoryList> categorylist) {
        this.templateid = templateid;
        this.clientid = clientid;
        this.clientname = clientname;
        this.clientcontactperson = clientcontactperson;
        this.clientcontactnumber = clientcontactnumber;
        this.estimatevalue = estimatevalue;
        this.categoryid = categoryid;
        this.brandid = brandid;
        this.leadname = leadname;
        this.ownerid = ownerid;
        this.remark = remark;
        this.leadid = leadid;
        this.personid = personid;
        this.mode = mode;
        this.sourceinquiryid = sourceinquiryid;
        this.sourcereferenceid = sourcereferenceid;
        this.companyid = companyid;
        this.leadsdate = leadsdate;
        this.leadedate = leadedate;
        this.leadassignee = leadassignee;
        this.priority = priority;
        this.leadstage = leadstage;
        this.subcategoryid = subcategoryid;
        this.brokerid = brokerid;
        this.brokervalue = brokervalue;
        this.offerno = offerno;
        this.item = item;
        this.inquirytypeid = inquirytypeid;
        this.leadtypeid = leadtypeid;
        this.categorylist = categorylist;
    }

    /**
     * Every getter and setter here reads or writes one field directly with no validation, so
     * setters can leave the object in any mix of null and filled values.
     */
    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getClientid() {
        return clientid;
    }

    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getClientcontactperson() {
        return clientcontactperson;
    }

    public void setClientcontactperson(String clientcontactperson) {
        this.clientcontactperson = clientcontactperson;
    }

    public String getClientcontactnumber() {
        return clientcontactnumber;
    }

    public void setClientcontactnumber(String clientcontactnumber) {
        this.clientcontactnumber = clientcontactnumber;
    }

    public String getEstimatevalue() {
        return estimatevalue;
    }

    public void setEstimatevalue(String estimatevalue) {
        this.estimatevalue = estimatevalue;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getLeadname() {
        return leadname;
    }

    public void setLeadname(String leadname) {
        this.leadname = leadname;
    }

    public String getOwnerid() {
        return ownerid;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLeadid() {
        return leadid;
    }

    public void setLeadid(String leadid) {
        this.leadid = leadid;
    }

    public String getPersonid() {
        return personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSourceinquiryid() {
        return sourceinquiryid;
    }

    public void setSourceinquiryid(String sourceinquiryid) {
        this.sourceinquiryid = sourceinquiryid;
    }

    public String getSourcereferenceid() {
        return sourcereferenceid;
    }

    public void setSourcereferenceid(String sourcereferenceid) {
        this.sourcereferenceid = sourcereferenceid;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getLeadsdate() {
        return leadsdate;
    }

    public void setLeadsdate(String leadsdate) {
        this.leadsdate = leadsdate;
    }

    public String getLeadedate() {
        return leadedate;
    }

    public void setLeadedate(String leadedate) {
        this.leadedate = leadedate;
    }

    public String getLeadassignee() {
        return leadassignee;
    }

    public void setLeadassignee(String leadassignee) {
        this.leadassignee = leadassignee;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getLeadstage() {
        return leadstage;
    }

    public void setLeadstage(String leadstage) {
        this.leadstage = leadstage;
    }

    public String getSubcategoryid() {
        return subcategoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public String getBrokerid() {
        return brokerid;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public String getBrokervalue() {
        return brokervalue;
    }

    public void setBrokervalue(String brokervalue) {
        this.brokervalue = brokervalue;
    }

    public String getOfferno() {
        return offerno;
    }

    public void setOfferno(String offerno) {
        this.offerno = offerno;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getInquirytypeid() {
        return inquirytypeid;
    }

    public void setInquirytypeid(String inquirytypeid) {
        this.inquirytypeid = inquirytypeid;
    }

    public String getLeadtypeid() {
        return leadtypeid;
    }

    public void setLeadtypeid(String leadtypeid) {
        this.leadtypeid = leadtypeid;
    }

    /**
     * Returns the live list, not a copy, so callers who add entries through the getter change what
     * this entity will serialize.
     */
    public ArrayList<CategoryList> getCategorylist() {
        return categorylist;
    }

    /**
     * Stores the given list reference as is; a null list makes Gson's default settings drop the
     * "leadcategorylist" key.
     */
    public void setCategorylist(ArrayList<CategoryList> categorylist) {
        this.categorylist = categorylist;
    }

    /**
     * All fields are public, so code can set them directly without the setters; the getters and
     * setters add no checks.
     */
    public static class CategoryList implements Serializable {
        /**
         * The key is "leadscategoryid" while the field is leadcategoryid. Being an int, it
         * defaults to 0 and is written even then, unlike null Strings. Example: new
         * CategoryList(0, "5", "Tiles", null, null, "1000") serializes under default Gson as
         * {"leadscategoryid":0,"categoryid":"5","categoryname":"Tiles","estimation":"1000"}.
         */
        @SerializedName("leadscategoryid")
        public int leadcategoryid;
        @SerializedName("categoryid")
        public String categoryid;
        @SerializedName("categoryname")
        public String categoryname;
        @SerializedName("subcategoryid")
        public String subcategoryid;
        @SerializedName("subcategoryname")
        public String subcategoryname;
        /**
         * estimation is text, like the lead's estimatevalue; nothing here relates the two or adds
         * up estimations across entries.
         */
        @SerializedName("estimation")
        public String estimation;

        /**
         * Argument order follows field order, and only the first argument is an int, so the five
         * Strings after it can be swapped without a compile error.
         */
        public CategoryList(int leadcategoryid, String categoryid, String categoryname, String subcategoryid, String subcategoryname, String estimation) {
            this.leadcategoryid = leadcategoryid;
            this.categoryid = categoryid;
            this.categoryname = categoryname;
            this.subcategoryid = subcategoryid;
            this.subcategoryname = subcategoryname;
            this.estimation = estimation;
        }

        public int getLeadcategoryid() {
            return leadcategoryid;
        }

        public void setLeadcategoryid(int leadcategoryid) {
            this.leadcategoryid = leadcategoryid;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        public String getSubcategoryid() {
            return subcategoryid;
        }

        public void setSubcategoryid(String subcategoryid) {
            this.subcategoryid = subcategoryid;
        }

        public String getSubcategoryname() {
            return subcategoryname;
        }

        public void setSubcategoryname(String subcategoryname) {
            this.subcategoryname = subcategoryname;
        }

        public String getEstimation() {
            return estimation;
        }

        public void setEstimation(String estimation) {
            this.estimation = estimation;
        }
    }
}
