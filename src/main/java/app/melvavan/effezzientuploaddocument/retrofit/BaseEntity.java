/*
 * Common response shape that Gson fills from JSON: a success flag, an optional error object and
 * three paging counters, with subclasses such as ResponseEntity adding their own fields on top.
 * The class and its inner errordata implement Serializable, which lets a parsed response be passed
 * whole through Java serialization. Every field is public and also has a getter and a setter, so
 * both kinds of access read the same value.
 */
package app.melvavan.effezzientuploaddocument.retrofit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ************************************************************************************************
 * <h1>BaseEntity</h1>
 * <p>
 * This is common base class for all retrofit entity
 * </p>
 * ************************************************************************************************
 **/

public class BaseEntity implements Serializable
{
    /**
     * Request status, true for success, false for failed
     **/
    @SerializedName("statuscode")
    public boolean statuscode;

    /**
     * Error details, read from "errordata" or "error"
     **/
    @SerializedName(alternate = "error", value = "errordata")
    public errordata errordata;

    /**
     * The paging counters default to 0 when the JSON omits them, which is the same as a real value
     * of zero, so a missing key cannot be told apart from 0.
     */
    @SerializedName("currentpage")
    public int currentpage;

    @SerializedName("lastpage")
    public int lastpage;

    @SerializedName("nextpage")
    public int nextpage;

    public BaseEntity()
    {
    }

    /**
     * This leaves the three paging counters at 0.
     */
    public BaseEntity(boolean statuscode, errordata errordata)
    {
        this.statuscode = statuscode;
        this.errordata = errordata;
    }

    public BaseEntity(boolean statuscode, errordata errordata, int currentpage, int lastpage, int nextpage)
    {
        this.statuscode = statuscode;
        this.errordata = errordata;
        this.currentpage = currentpage;
        this.lastpage = lastpage;
        this.nextpage = nextpage;
    }

    public boolean isStatuscode()
    {
        return statuscode;
    }

    public void setStatuscode(boolean statuscode)
    {
        this.statuscode = statuscode;
    }

    public errordata getErrordata()
    {
        return errordata;
    }

    public void setErrordata(errordata errordata)
    {
        this.errordata = errordata;
    }

    public int getCurrentpage()
    {
        return currentpage;
    }

    public void setCurrentpage(int currentpage)
    {
        this.currentpage = currentpage;
    }

    public int getLastpage()
    {
        return lastpage;
    }

    public void setLastpage(int lastpage)
    {
        this.lastpage = lastpage;
    }

    public int getNextpage()
    {
        return nextpage;
    }

    public void setNextpage(int nextpage)
    {
        this.nextpage = nextpage;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing BaseEntity; building one
     * outside this class needs an outer instance, as in base.new errordata(...).
     */
    public class errordata implements Serializable
    {
        @SerializedName("message")
        public String message;
        /**
         * errorcode defaults to 0 when the key is absent.
         */
        @SerializedName("errorcode")
        public int errorcode;

        public errordata()
        {
        }

        public errordata(String message, int errorcode)
        {
            this.message = message;
            this.errorcode = errorcode;
        }

        public String getMessage()
        {
            return message;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public int getErrorcode()
        {
            return errorcode;
        }

        public void setErrorcode(int errorcode)
        {
            this.errorcode = errorcode;
        }
    }
}
