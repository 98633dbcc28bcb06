/*
 * Holds a JSON reply with a status, a status code, a message and a list of rights records. Each
 * record carries three permission values, which Gson fills by field name. The envelope has the
 * same shape as the lead record reply, with status and statuscode kept as Strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LeadRightsEntity implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("statuscode")
    private String statuscode;
    @SerializedName("message")
    private String message;
    /**
     * Rights list under the key "data". The getter returns this list itself, and it is null when
     * the key is absent.
     */
    @SerializedName("data")
    private ArrayList<LeadRightsEntity.RightsData> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<LeadRightsEntity.RightsData> getData() {
        return data;
    }

    public void setData(ArrayList<LeadRightsEntity.RightsData> data) {
        this.data = data;
    }

    public LeadRightsEntity() {
    }

    public LeadRightsEntity(String status, String statuscode, String message, ArrayList<LeadRightsEntity.RightsData> data) {
        this.status = status;
        this.statuscode = statuscode;
        this.message = message;
        this.data = data;
    }

    /**
     * Its fields have no SerializedName, so Gson reads the JSON keys addclient, showbroker and
     * showoffernumber by field name. All three are Strings rather than booleans, so callers
     * compare the text themselves, and no value is checked here.
     */
    public static class RightsData {


        public String getAddclient() {
            return addclient;
        }

        public void setAddclient(String addclient) {
            this.addclient = addclient;
        }

        public String getShowbroker() {
            return showbroker;
        }

        public void setShowbroker(String showbroker) {
            this.showbroker = showbroker;
        }

        public String getShowoffernumber() {
            return showoffernumber;
        }

        public void setShowoffernumber(String showoffernumber) {
            this.showoffernumber = showoffernumber;
        }

        public String addclient;
        public String showbroker;
        public String showoffernumber;

        public RightsData() {
        }

        /**
         * Sets all three values. The no-arg constructor leaves them null for Gson to fill.
         */
        public RightsData(String addclient, String showbroker, String showoffernumber) {
            this.addclient = addclient;
            this.showbroker = showbroker;
            this.showoffernumber = showoffernumber;
        }
    }
}
