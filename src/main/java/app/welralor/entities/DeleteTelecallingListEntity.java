/*
 * Models the response of a telecalling-list delete request. BaseEntity carries the success flag,
 * the error data and the issue, pending and resolved counts, while the nested Data object carries
 * the delete outcome as text. Gson fills the fields from the JSON keys named in the SerializedName
 * annotations.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteTelecallingListEntity extends BaseEntity {

    @SerializedName("data")
    public Data data;

    /**
     * Forwards the status, the error data and the three counts to the BaseEntity constructor
     * before storing the payload; data may be null, and getData then returns null.
     */
    public DeleteTelecallingListEntity(boolean success, errordata errorData, int totalissue, int totalpending, int totalresolved, Data data) {
        super(success, errorData, totalissue, totalpending, totalresolved);
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so code outside the entity builds one as entity.new
     * Data(...), and each instance is tied to an enclosing DeleteTelecallingListEntity.
     */
    public class Data implements Serializable{

        @SerializedName("SuccessRecord")
        public String successrecord;

        @SerializedName("ErrorRecord")
        public String errorrecord;

        @SerializedName("result")
        public String result;

        /**
         * Gson matches the key exactly, so the spelling SucessDeletedID must stay as written for
         * this field to be filled.
         */
        @SerializedName("SucessDeletedID")
        public String sucessdeletedid;

        @SerializedName("ErrorDeletedID")
        public String errordeletedid;

        public Data(String successrecord, String errorrecord, String result, String sucessdeletedid, String errordeletedid) {
            this.successrecord = successrecord;
            this.errorrecord = errorrecord;
            this.result = result;
            this.sucessdeletedid = sucessdeletedid;
            this.errordeletedid = errordeletedid;
        }

        public String getSuccessrecord() {
            return successrecord;
        }

        public void setSuccessrecord(String successrecord) {
            this.successrecord = successrecord;
        }

        public String getErrorrecord() {
            return errorrecord;
        }

        public void setErrorrecord(String errorrecord) {
            this.errorrecord = errorrecord;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getSucessdeletedid() {
            return sucessdeletedid;
        }

        public void setSucessdeletedid(String sucessdeletedid) {
            this.sucessdeletedid = sucessdeletedid;
        }

        public String getErrordeletedid() {
            return errordeletedid;
        }

        public void setErrordeletedid(String errordeletedid) {
            this.errordeletedid = errordeletedid;
        }
    }
}
