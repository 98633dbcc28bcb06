package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The older reply envelope: status, statuscode and message all come as strings, and callers test
 * statuscode against "1".
 */
public class BaseEntityOldFormat implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("statuscode")
    public String statuscode;

    @SerializedName("message")
    public String message;

    public BaseEntityOldFormat() {
    }

    public BaseEntityOldFormat(String status, String statuscode, String message) {
        this.status = status;
        this.statuscode = statuscode;
        this.message = message;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public String getMessage() {
        return message;
    }
}
