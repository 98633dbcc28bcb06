/*
 * Holds the list of inquiry types, each an id and a name string, read from the JSON key data. The
 * result flag and error data are kept by the base entity.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InquiryTypeEntity extends BaseEntity implements Serializable {

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    public InquiryTypeEntity() {

    }

    public InquiryTypeEntity(boolean result, errordata errorData, ArrayList<Data> arr_data) {
        super(result, errorData);
        this.arr_data = arr_data;
    }

    /**
     * Not static, so each Data is tied to an enclosing InquiryTypeEntity. Code outside must create
     * it as outer.new Data(...), and serializing a Data with Java serialization also serializes
     * that enclosing object.
     */
    public class Data implements Serializable {
        @SerializedName("inquirytypeid")
        private String inquirytypeid;
        @SerializedName("inquirytypename")
        private String inquirytypename;

        /**
         * Leaves both fields null.
         */
        public Data() {

        }

        public Data(String inquirytypeid, String inquirytypename) {
            this.inquirytypeid = inquirytypeid;
            this.inquirytypename = inquirytypename;
        }

        public String getInquirytypeid() {
            return inquirytypeid;
        }

        public void setInquirytypeid(String inquirytypeid) {
            this.inquirytypeid = inquirytypeid;
        }

        public String getInquirytypename() {
            return inquirytypename;
        }

        public void setInquirytypename(String inquirytypename) {
            this.inquirytypename = inquirytypename;
        }
    }
}
