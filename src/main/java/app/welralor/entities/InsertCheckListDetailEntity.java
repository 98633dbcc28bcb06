/*
 * Wraps the reply to inserting a checklist detail. The base entity holds the result flag and error
 * data, and data holds the new detail's numeric id.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsertCheckListDetailEntity extends BaseEntity {

    @SerializedName("data")
    private InsertCheckListDetailEntity.Data data;

    public InsertCheckListDetailEntity(boolean result, errordata errorData, Data data) {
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
         * Read as an int from checklistdetailid. A value that is not an integer within int range
         * fails Gson parsing instead of being stored, and a missing key leaves 0.
         */
        @SerializedName("checklistdetailid")
        private int checklistdetailId;

        public Data(int checklistdetailId) {
            this.checklistdetailId = checklistdetailId;
        }

        public int getChecklistdetailId() {
            return checklistdetailId;
        }

        public void setChecklistdetailId(int checklistdetailId) {
            this.checklistdetailId = checklistdetailId;
        }
    }
}
