/*
 * Carries a response outcome: a boolean read by Gson from the statuscode key and a message string
 * from message. Both can be set through the constructor or the setters, and the object is
 * Serializable.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewBaseEntity implements Serializable {
    /**
     * If the JSON has no statuscode key, this primitive keeps its default of false.
     */
    @SerializedName("statuscode")
    private boolean Statuscode;
    @SerializedName("message")
    private String Message;

    public boolean getStatuscode() {
        return Statuscode;
    }

    public void setStatuscode(boolean statuscode) {
        Statuscode = statuscode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public NewBaseEntity() {
    }

    public NewBaseEntity(boolean statuscode, String message) {
        Statuscode = statuscode;
        Message = message;
    }
}
