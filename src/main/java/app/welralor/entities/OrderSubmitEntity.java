/*
 * Models an order-submit response: a list of Data entries, each pairing a customer id, an order id
 * and a temporary order id, all as strings. With no import for it, BaseEntity resolves to the
 * class in this same package, built from status, message and detail strings, not the one in
 * entitiesCRM.
 */
package app.welralor.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderSubmitEntity extends BaseEntity implements Serializable{

    @SerializedName("data")
    public ArrayList<Data> arr_data;

    public OrderSubmitEntity() {

    }

    public OrderSubmitEntity(String status, String message, String detail, ArrayList<Data> arr_data) {
        super(status, message, detail);
        this.arr_data = arr_data;
    }

    /**
     * An inner class rather than a static one, so each Data holds a reference to an enclosing
     * OrderSubmitEntity, and serializing a Data also writes that outer object.
     */
    public class Data implements Serializable {
        @SerializedName("customerid")
        private String customerid;

        @SerializedName("orderid")
        private String orderid;

        @SerializedName("temporderid")
        private String temporderid;

        public void setCustomerid(String customerid) {
            this.customerid = customerid;
        }

        public void setTemporderid(String temporderid) {
            this.temporderid = temporderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getCustomerid() {
            return customerid;
        }

        public String getTemporderid() {
            return temporderid;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
