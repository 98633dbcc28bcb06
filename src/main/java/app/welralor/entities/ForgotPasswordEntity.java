package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a forgot-password request: "data" holds the text to show in "message".
 */
public class ForgotPasswordEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;

    public ForgotPasswordEntity() {
    }

    public static class Data implements Serializable {
        @SerializedName("message")
        public String message;

        public Data() {
        }

        public String getMessage() {
            return message;
        }
    }
}
