/*
 * Gives a second reply envelope where the status code is an int rather than a boolean and the
 * error object comes only from the JSON key "error". It carries no paging fields and no payload
 * list, and it keeps its own inner errordata type, separate from the one in BaseEntity.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseIphoneEntity implements Serializable {
    @SerializedName("statuscode")
    public int statuscode;

    @SerializedName("error")
    public errordata errordata;


    public BaseIphoneEntity() {
    }

    public BaseIphoneEntity(int statuscode, errordata errordata) {
        this.statuscode = statuscode;
        this.errordata = errordata;
    }

    /**
     * Despite the boolean-style name, returns the raw int status code as parsed, with no test
     * against any value.
     */
    public int isStatuscode() {
        return statuscode;
    }

    public errordata getErrordata() {
        return errordata;
    }

    public void setErrordata(errordata errordata) {
        this.errordata = errordata;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public class errordata implements Serializable {

        @SerializedName("message")
        public String message;

        @SerializedName("errorcode")
        public int errorcode;


        public errordata() {
        }

        public errordata(String message, int errorcode) {
            this.message = message;
            this.errorcode = errorcode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(int errorcode) {
            this.errorcode = errorcode;
        }
    }

}
