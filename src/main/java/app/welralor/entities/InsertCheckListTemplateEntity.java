package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to saving a checklist template: "data" holds the template id.
 */
public class InsertCheckListTemplateEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    public InsertCheckListTemplateEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("templateid")
        private int templateId;

        public Data() {
        }

        public int getTemplateId() {
            return templateId;
        }
    }
}
