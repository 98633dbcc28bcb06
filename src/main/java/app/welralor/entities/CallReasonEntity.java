/*
 * Wraps a list of problem codes found under the JSON key "data". It extends this package's
 * BaseEntity, whose constructor takes status, code and message strings rather than the success
 * flag and error object used by the CRM-side entities. Each CallReasonData pairs a problem code
 * with its id, and both are strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CallReasonEntity extends BaseEntity implements Serializable {


    /**
     * Package-private, unlike the public lists in the sibling entities, so code outside this
     * package must use getArr; the value is null when the response has no "data" key.
     */
    @SerializedName("data")
    ArrayList<CallReasonData> arr;

    public ArrayList<CallReasonData> getArr() {
        return arr;
    }

    public void setArr(ArrayList<CallReasonData> arr) {
        this.arr = arr;
    }

    public CallReasonEntity() {
    }

    public CallReasonEntity(String status, String code, String message, ArrayList<CallReasonData> arr) {
        super(status, code, message);
        this.arr = arr;
    }


    /**
     * A static nested class, so rows can be created on their own without an outer CallReasonEntity
     * instance.
     */
    public static class CallReasonData implements Serializable{
        @SerializedName("problemcode")
        public String problemcode;
        @SerializedName("problemcodeid")
        public String problemcodeid;

        public String getProblemcode() {
            return problemcode;
        }

        public void setProblemcode(String problemcode) {
            this.problemcode = problemcode;
        }

        public String getProblemcodeid() {
            return problemcodeid;
        }

        public void setProblemcodeid(String problemcodeid) {
            this.problemcodeid = problemcodeid;
        }

        public CallReasonData() {
        }

        /**
         * The code comes first and its id second, so reversing the two strings compiles silently.
         */
        public CallReasonData(String problemcode, String problemcodeid) {
            this.problemcode = problemcode;
            this.problemcodeid = problemcodeid;
        }
    }
}
