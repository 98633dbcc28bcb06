/*
 * Holds a checklist-template-detail response read by Gson. The "data" array becomes Data rows, and
 * the result flag and error data go to BaseEntity. Each row ties a detail entry to a template
 * through TemplateId and carries the entry's name, creator, modifier, the two dates and a user id.
 * Dates are kept as the raw strings from the JSON; nothing here parses or formats them.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListTemplateDetailEntity extends BaseEntity
{
    /**
     * Stays null, not empty, when the JSON has no "data" key, because Gson leaves absent fields at
     * their default.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public CheckListTemplateDetailEntity(boolean _result, errordata data_error, ArrayList<Data> arrayList) {
        super(_result, data_error);
        this.arrayList = arrayList;
    }

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<Data> arrayList) {
        this.arrayList = arrayList;
    }

    public static class Data implements Serializable
    {
        @SerializedName("templatedetailid")
        private int TemplateDetailId;

        @SerializedName("templateid")
        private int TemplateId;

        @SerializedName("templatedetailname")
        private String TemplateDetailName;

        @SerializedName("createdby")
        private int CreatedBy;

        @SerializedName("createddate")
        private String CreatedDate;

        /**
         * ModifiedBy is a String while CreatedBy is an int, so the two cannot be compared or
         * swapped without a conversion.
         */
        @SerializedName("modifiedby")
        private String ModifiedBy;

        @SerializedName("modifieddate")
        private String ModifiedDate;

        /**
         * Unlike every other key in this class, this one is capitalised. Gson matches keys
         * case-sensitively, so a lowercase "userid" in the JSON would leave this field null.
         */
        @SerializedName("UserId")
        private String UserId;

        /**
         * The first two parameters are both ints, the detail id before the template id. Passing
         * them the other way round compiles and silently swaps the two ids.
         */
        public Data(int templateDetailId, int templateId, String templateDetailName, int createdBy,
                    String createdDate, String modifiedBy, String modifiedDate,
                    String userId) {

            TemplateDetailId = templateDetailId;
            TemplateId = templateId;
            TemplateDetailName = templateDetailName;
            CreatedBy = createdBy;
            CreatedDate = createdDate;
            ModifiedBy = modifiedBy;
            ModifiedDate = modifiedDate;
            UserId = userId;
        }

        public int getTemplateId() {
            return TemplateId;
        }

        public void setTemplateId(int templateId) {
            TemplateId = templateId;
        }

        public String getTemplateDetailName() {
            return TemplateDetailName;
        }

        public void setTemplateDetailName(String templateDetailName) {
            TemplateDetailName = templateDetailName;
        }

        public int getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(int createdBy) {
            CreatedBy = createdBy;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            ModifiedBy = modifiedBy;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public int getTemplateDetailId() {
            return TemplateDetailId;
        }

        public void setTemplateDetailId(int templateDetailId) {
            TemplateDetailId = templateDetailId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
