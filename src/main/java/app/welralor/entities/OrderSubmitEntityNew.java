/*
 * Holds the JSON response to an order submission, read through Gson annotations. The base part
 * gets the success flag and error data from the super constructor. The "data" object carries the
 * customerid, temporderid and orderid values and a message, all as strings.
 */
package app.welralor.entities;

import app.welralor.entitiesCRM.BaseEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSubmitEntityNew extends BaseEntity implements Serializable {

    @SerializedName("data")
    public Data data;

    /**
     * The no-argument constructor leaves data null until Gson or a caller fills it.
     */
    public OrderSubmitEntityNew() {
    }

    public OrderSubmitEntityNew(boolean success, BaseEntity.errordata errorData, Data data) {
        super(success, errorData);
        this.data = data;
    }

    // region helper class
    public class Data implements Serializable {
        /**
         * Data is a non-static inner class, so code outside Gson needs an enclosing entity to
         * create one (entity.new Data()). Java serialization of a Data also writes that enclosing
         * entity.
         */
        @SerializedName("customerid")
        private String customerid;
        @SerializedName("temporderid")
        private String temporderid;
        @SerializedName("message")
        private String message;

        @SerializedName("orderid")
        private String orderid;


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

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
    // endregion helper class

}
