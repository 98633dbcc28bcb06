/*
 * Wraps the reply to inserting a checklist template detail. The base entity holds result and error
 * data, and the new template detail id is read from the JSON key templatedetailid.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsertCheckListTemplateDetailEntity extends BaseEntity {


    @SerializedName("data")
    private InsertCheckListTemplateDetailEntity.Data data;

    public InsertCheckListTemplateDetailEntity(boolean result, errordata errorData, Data data) {
        super(result, errorData);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The Java name templateDetailId differs in case from the JSON key, and the annotation
         * keeps the mapping. A missing key leaves 0.
         */
        @SerializedName("templatedetailid")
        private int templateDetailId;

        public Data(int templateDetailId) {
            this.templateDetailId = templateDetailId;
        }

        public int getTemplateDetailId() {
            return templateDetailId;
        }

        public void setTemplateDetailId(int templateDetailId) {
            this.templateDetailId = templateDetailId;
        }
    }

}
