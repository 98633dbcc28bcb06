/*
 * Wraps the reply to inserting a checklist. Result and error data go to the base entity, and the
 * new checklist's numeric id is kept under data.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsertCheckListEntity extends BaseEntity {

    @SerializedName("data")
    private InsertCheckListEntity.Data data;

    public InsertCheckListEntity(boolean result, errordata errorData, Data data) {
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
         * An absent checklistid key leaves the int at 0, which cannot be told apart from an id of
         * 0.
         */
        @SerializedName("checklistid")
        private int checklistId;


        public Data(int checklistId) {
            this.checklistId = checklistId;
        }

        public int getChecklistId() {
            return checklistId;
        }

        public void setChecklistId(int checklistId) {
            this.checklistId = checklistId;
        }
    }
}
