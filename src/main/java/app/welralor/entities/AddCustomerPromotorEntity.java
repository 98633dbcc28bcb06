/*
 * Holds the fields of an add-customer request and the list that comes back under the "data" key,
 * both named for Gson through @SerializedName. The request values sit in public fields that
 * callers set directly. Status and error handling come from the inherited BaseEntity, which the
 * three-argument constructor fills through super. The nested Data rows carry an activity id, its
 * name and a productrequired flag, all kept as strings.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AddCustomerPromotorEntity extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

    @SerializedName("UserId")
    public String UserId;

    @SerializedName("CompanyId")
    public String CompanyId;

    @SerializedName("EmployeeCheckInId")
    public String EmployeeCheckInId;

    @SerializedName("CustomerName")
    public String CustomerName;



    @SerializedName("ContactNo")
    public String ContactNo;


    @SerializedName("Email")
    public String Email;


    @SerializedName("Date")
    public String Date;



    @SerializedName("PersonId")
    public String PersonId;

    @SerializedName("ProductId")
    public String ProductId;


    @SerializedName("PromotionActivityId")
    public String PromotionActivityId;


    @SerializedName("DailyPromotionDetailId")
    public String DailyPromotionDetailId;


    @SerializedName("DocumentName")
    public String DocumentName;

    public AddCustomerPromotorEntity() {
    }

    /**
     * Sets only the inherited status and error plus the row list; every request field stays null.
     */
    public AddCustomerPromotorEntity(boolean statuscode, errordata errordata, ArrayList<Data> arr_data) {
        super(statuscode, errordata);
        this.arr_data = arr_data;
    }

    /**
     * Gson fills this private field by reflection from the "data" key and leaves it null when the
     * key is absent, so callers should check for null before iterating.
     */
    @SerializedName("data")
    private ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<Data> arr_data) {
        this.arr_data = arr_data;
    }

    /**
     * Data is a non-static inner class, so creating one in code needs an outer instance, as in
     * entity.new Data(id, name, required).
     */
    public class Data extends app.welralor.entitiesCRM.BaseEntity implements Serializable {

        @SerializedName("promotionactivityid")
        private String promotionactivityid;

        @SerializedName("promotionactivityname")
        private String promotionactivityname;

        @SerializedName("productrequired")
        private String productrequired;

        /**
         * Assigns the three values as given; productrequired stays a string, so any true or false
         * check on it has to compare or parse the text.
         */
        public Data(String promotionactivityid, String promotionactivityname, String productrequired) {
            this.promotionactivityid = promotionactivityid;
            this.promotionactivityname = promotionactivityname;
            this.productrequired = productrequired;
        }

        public String getPromotionactivityid() {
            return promotionactivityid;
        }

        public String getPromotionactivityname() {
            return promotionactivityname;
        }

        public String getProductrequired() {
            return productrequired;
        }

        public void setPromotionactivityid(String promotionactivityid) {
            this.promotionactivityid = promotionactivityid;
        }

        public void setPromotionactivityname(String promotionactivityname) {
            this.promotionactivityname = promotionactivityname;
        }

        public void setProductrequired(String productrequired) {
            this.productrequired = productrequired;
        }
    }

}
