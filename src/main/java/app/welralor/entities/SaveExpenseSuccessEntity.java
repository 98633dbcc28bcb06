package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to saving an expense: "data" holds the expense id.
 */
public class SaveExpenseSuccessEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    private Data data;

    public SaveExpenseSuccessEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("id")
        private int id;

        public Data() {
        }

        public int getId() {
            return id;
        }
    }
}
