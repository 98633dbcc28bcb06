/*
 * Holds the envelope fields shared by the CRM replies: a boolean success flag, an error object and
 * three page counters, each bound by Gson to a JSON key. The list entities in this package extend
 * it and add their own "data" list, so one parsed object exposes both the envelope and the
 * payload.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    @SerializedName("statuscode")
    public boolean statuscode;

    /**
     * Gson reads either "errordata" or "error" into this field, so replies using either key land
     * in the same place; when writing JSON it uses "errordata".
     */
    @SerializedName(value = "errordata", alternate = {"error"})
    public errordata errordata;

    /**
     * The three page counters stay 0 when the reply omits them or when a constructor without them
     * is used.
     */
    @SerializedName("currentpage")
    public int currentpage;

    @SerializedName("lastpage")
    public int lastpage;

    @SerializedName("nextpage")
    public int nextpage;


    public BaseEntity() {
    }


    public BaseEntity(boolean statuscode, errordata errordata) {
        this.statuscode = statuscode;
        this.errordata = errordata;
    }

    public BaseEntity(boolean statuscode, errordata errordata, int currentpage, int lastpage, int nextpage) {
        this.statuscode = statuscode;
        this.errordata = errordata;
        this.currentpage = currentpage;
        this.lastpage = lastpage;
        this.nextpage = nextpage;
    }

    public boolean isStatuscode() {
        return statuscode;
    }

    public void setStatuscode(boolean statuscode) {
        this.statuscode = statuscode;
    }

    public errordata getErrordata() {
        return errordata;
    }

    public void setErrordata(errordata errordata) {
        this.errordata = errordata;
    }

    public int getCurrentpage() {
        return currentpage;
    }

    public void setCurrentpage(int currentpage) {
        this.currentpage = currentpage;
    }

    public int getLastpage() {
        return lastpage;
    }

    public void setLastpage(int lastpage) {
        this.lastpage = lastpage;
    }

    public int getNextpage() {
        return nextpage;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    /**
     * Inner, not static, so each errordata instance belongs to an enclosing BaseEntity; it carries
     * the server's message text and a numeric error code.
     */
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
