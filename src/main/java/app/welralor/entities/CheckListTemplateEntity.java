/*
 * Holds a checklist-template list response read by Gson. The "data" array becomes Data rows, each
 * with a template id, a name, the creator and modifier, and the two dates. The result flag and
 * error data go to BaseEntity. A row has the same keys as a CheckListTemplateDetailEntity row,
 * minus the detail id, detail name and user id; both row types carry a TemplateId.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListTemplateEntity extends BaseEntity
{
    /**
     * Null, not empty, when the response lacks a "data" key.
     */
    @SerializedName("data")
    private ArrayList<Data> arrayList;

    public CheckListTemplateEntity(boolean _result, errordata data_error, ArrayList<Data> arrayList) {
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
        @SerializedName("templateid")
        private int TemplateId;

        @SerializedName("templatename")
        private String TemplateName;

        /**
         * Held as an int, so a non-numeric "createdby" value makes Gson throw while parsing.
         * ModifiedBy, being a String, takes any value as text.
         */
        @SerializedName("createdby")
        private int CreatedBy;

        @SerializedName("createddate")
        private String CreatedDate;

        @SerializedName("modifiedby")
        private String ModifiedBy;

        @SerializedName("modifieddate")
        private String ModifiedDate;

        /**
         * Arguments are assigned by position in field order. The three trailing Strings (created
         * date, modifier, modified date) can be swapped without any compile error.
         */
        public Data(int templateId, String templateName, int createdBy,
                    String createdDate, String modifiedBy, String modifiedDate) {
            TemplateId = templateId;
            TemplateName = templateName;
            CreatedBy = createdBy;
            CreatedDate = createdDate;
            ModifiedBy = modifiedBy;
            ModifiedDate = modifiedDate;
        }

        public int getTemplateId() {
            return TemplateId;
        }

        public void setTemplateId(int templateId) {
            TemplateId = templateId;
        }

        public String getTemplateName() {
            return TemplateName;
        }

        public void setTemplateName(String templateName) {
            TemplateName = templateName;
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
    }
}
