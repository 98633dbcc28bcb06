/*
 * Holds the two fields common to a response, a statuscode boolean and an "error" object holding a
 * message and an integer code. Gson maps them through @SerializedName, and the fields are public
 * as well as having accessors. The error type is an inner class of this one, and the field that
 * holds it has the same name as the type.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseEntityTemp implements Serializable {

    @SerializedName("statuscode")
    public boolean statuscode;

    /**
     * Gson leaves this null when the JSON has no "error" key, so getErrordata() can return null on
     * a successful response.
     */
    @SerializedName("error")
    public errordata errordata;


    public boolean isStatuscode() {
        return statuscode;
    }

    public void setStatuscode(boolean statuscode) {
        this.statuscode = statuscode;
    }

    public BaseEntityTemp.errordata getErrordata() {
        return errordata;
    }

    public void setErrordata(BaseEntityTemp.errordata errordata) {
        this.errordata = errordata;
    }

    public BaseEntityTemp() {
    }

    public BaseEntityTemp(boolean statuscode, BaseEntityTemp.errordata errordata) {
        this.statuscode = statuscode;
        this.errordata = errordata;
    }


    /**
     * A non-static inner class, so code building one by hand needs an outer instance, as in
     * base.new errordata(msg, code).
     */
    public class errordata implements Serializable {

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

        @SerializedName("message")
        public String message;

        /**
         * Defaults to 0 when the JSON omits "errorcode".
         */
        @SerializedName("errorcode")
        public int errorcode;

        public errordata() {
        }

        public errordata(String message, int errorcode) {
            this.message = message;
            this.errorcode = errorcode;
        }
    }
}
