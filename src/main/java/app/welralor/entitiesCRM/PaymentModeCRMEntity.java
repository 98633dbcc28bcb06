/*
 * Holds the parsed list of payment modes: the BaseEntity status and error, plus a "data" array of
 * PaymentModeData entries, each an id and a name, both kept as Strings. The nested class is
 * static, so entries can also be created directly without an enclosing entity.
 */
package app.welralor.entitiesCRM;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentModeCRMEntity extends BaseEntity implements Serializable {
    /**
     * Null when the response has no "data" key; callers check before use.
     */
    @SerializedName("data")
    public ArrayList<PaymentModeData> arr_data;

    public PaymentModeCRMEntity() {
    }

    /**
     * The list is stored as given after the status and error go to BaseEntity.
     */
    public PaymentModeCRMEntity(boolean issuccess, errordata error, ArrayList<PaymentModeData> arr_data) {
        super(issuccess, error);
        this.arr_data = arr_data;
    }

    public ArrayList<PaymentModeData> getArr_data() {
        return arr_data;
    }

    public void setArr_data(ArrayList<PaymentModeData> arr_data) {
        this.arr_data = arr_data;
    }

    public static class PaymentModeData implements Serializable {
        @SerializedName("paymentmodeid")
        public String paymentmodeid;

        public String getPaymentmodeid() {
            return paymentmodeid;
        }

        public void setPaymentmodeid(String paymentmodeid) {
            this.paymentmodeid = paymentmodeid;
        }

        public String getPaymentmodename() {
            return paymentmodename;
        }

        public void setPaymentmodename(String paymentmodename) {
            this.paymentmodename = paymentmodename;
        }

        @SerializedName("paymentmodename")
        public String paymentmodename;

        public PaymentModeData() {

        }

        /**
         * Arguments run id then name; both are Strings, so swapping them still compiles.
         */
        public PaymentModeData(String paymentmodeid, String paymentmodename) {
            this.paymentmodeid = paymentmodeid;
            this.paymentmodename = paymentmodename;
        }
    }

}
