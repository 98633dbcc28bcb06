package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to a document download request: "data" holds, in "message", the server path of the
 * file.
 */
public class DocumentDownloadEntity extends BaseEntity implements Serializable {
    @SerializedName("data")
    public Data data;

    public DocumentDownloadEntity() {
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("message")
        public String message;

        public Data() {
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
