/*
 * Holds the status, error and paging fields that Gson reads from a JSON response envelope.
 * Response classes extend it and add their own data field. The JSON keys come from the
 * @SerializedName annotations, and the nested errordata type carries the error message and code.
 */
package app.melvavan.effezzientordermodulelibrary.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseEntity  implements Serializable {
    /**
     * Read as a JSON boolean, not as a numeric code.
     */
    @SerializedName("statuscode")
    public boolean statuscode;
    @SerializedName("errordata")
    public errordata errordata;
    @SerializedName("currentpage")
    public int currentpage;
    @SerializedName("lastpage")
    public int lastpage;
    /**
     * The paging values stay 0 when the response leaves them out, and nothing here checks them
     * against each other.
     */
    @SerializedName("nextpage")
    public int nextpage;

    public BaseEntity()
    {

    }

    /**
     * Leaves the three paging fields at 0, for responses that carry no paging.
     */
    public BaseEntity(boolean statuscode, BaseEntity.errordata errordata) {
        this.statuscode = statuscode;
        this.errordata = errordata;
    }

    public BaseEntity(boolean statuscode, BaseEntity.errordata errordata, int currentpage, int lastpage, int nextpage) {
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

    public BaseEntity.errordata getErrordata() {
        return errordata;
    }

    public void setErrordata(BaseEntity.errordata errordata) {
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
     * This is a non-static inner class, so code that creates one needs an enclosing instance, as
     * in entity.new errordata(message, code). It must be Serializable because BaseEntity
     * serializes this field.
     */
    public class errordata implements Serializable
    {
        @SerializedName("message")
        public String message;
        @SerializedName("errorcode")
        public int errorcode;

        public errordata()
        {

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
